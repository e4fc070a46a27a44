package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynerix.flexiblewidgets.FlexibleSwitch;
import com.garrelix.AWS.R;

/**
 * Holds the views of activity_insurence that the insurance form reads: the certificate holder's
 * address fields, the two insurance switches and the continue and back buttons.
 */
public final class ActivityInsurenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final EditText etAppartment;

  @NonNull
  public final EditText etCirtificateHolderName;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etStreatAddress;

  @NonNull
  public final EditText etZip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FlexibleSwitch switchAdditional;

  @NonNull
  public final FlexibleSwitch switchSuborgation;

  private ActivityInsurenceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btContinue,
      @NonNull EditText etAppartment, @NonNull EditText etCirtificateHolderName,
      @NonNull EditText etCity, @NonNull EditText etDescription, @NonNull EditText etState,
      @NonNull EditText etStreatAddress, @NonNull EditText etZip, @NonNull ImageView ivBack,
      @NonNull FlexibleSwitch switchAdditional, @NonNull FlexibleSwitch switchSuborgation) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.etAppartment = etAppartment;
    this.etCirtificateHolderName = etCirtificateHolderName;
    this.etCity = etCity;
    this.etDescription = etDescription;
    this.etState = etState;
    this.etStreatAddress = etStreatAddress;
    this.etZip = etZip;
    this.ivBack = ivBack;
    this.switchAdditional = switchAdditional;
    this.switchSuborgation = switchSuborgation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsurenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsurenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_insurence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsurenceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    missingId: {
      id = R.id.btContinue;
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.etAppartment;
      EditText etAppartment = ViewBindings.findChildViewById(rootView, id);
      if (etAppartment == null) {
        break missingId;
      }

      id = R.id.etCirtificateHolderName;
      EditText etCirtificateHolderName = ViewBindings.findChildViewById(rootView, id);
      if (etCirtificateHolderName == null) {
        break missingId;
      }

      id = R.id.etCity;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etState;
      EditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.etStreatAddress;
      EditText etStreatAddress = ViewBindings.findChildViewById(rootView, id);
      if (etStreatAddress == null) {
        break missingId;
      }

      id = R.id.etZip;
      EditText etZip = ViewBindings.findChildViewById(rootView, id);
      if (etZip == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switch_additional;
      FlexibleSwitch switchAdditional = ViewBindings.findChildViewById(rootView, id);
      if (switchAdditional == null) {
        break missingId;
      }

      id = R.id.switch_suborgation;
      FlexibleSwitch switchSuborgation = ViewBindings.findChildViewById(rootView, id);
      if (switchSuborgation == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout.
      return new ActivityInsurenceBinding((ConstraintLayout) rootView, btContinue, etAppartment,
          etCirtificateHolderName, etCity, etDescription, etState, etStreatAddress, etZip, ivBack,
          switchAdditional, switchSuborgation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
