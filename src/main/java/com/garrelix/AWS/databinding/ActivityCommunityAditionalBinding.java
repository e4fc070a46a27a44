/*
 * Turns the community-additional layout into one object of typed references to fourteen child
 * views plus its ConstraintLayout root. inflate builds the tree and hands the root to bind, which
 * finds each child by id in a fixed order and only then calls the private constructor. Callers set
 * getRoot() as the content view and read or fill the seven EditText inputs, the progress widgets
 * and the labels through the public fields. A single absent id makes bind throw a
 * NullPointerException naming that id, so no binding is returned with unset fields.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;

public final class ActivityCommunityAditionalBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot(). It is a different object from progressLay, even though
   * both are ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor. Because bind creates the object
   * only after every lookup succeeded, none of these fields is null for the life of the binding.
   */
  @NonNull
  public final Button btContinue;

  @NonNull
  public final EditText etAditionalContact;

  @NonNull
  public final EditText etGateCode;

  @NonNull
  public final EditText etMaintPhone;

  @NonNull
  public final EditText etMaintSupervisor;

  @NonNull
  public final EditText etNumberOfUnit;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etSpacialInstructions;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final ConstraintLayout progressLay;

  @NonNull
  public final TextView secondaryTittle;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tittle;

  @NonNull
  public final TextView txPercentage;

  /**
   * The constructor is private, so it is reached only from bind. Several parameters share a type
   * (seven EditTexts and four TextViews), so the argument order at the call in bind must match
   * this list. A swapped pair would still compile and would wire, for example, the gate-code field
   * to the phone-number view.
   */
  private ActivityCommunityAditionalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btContinue, @NonNull EditText etAditionalContact,
      @NonNull EditText etGateCode, @NonNull EditText etMaintPhone,
      @NonNull EditText etMaintSupervisor, @NonNull EditText etNumberOfUnit,
      @NonNull EditText etPhoneNumber, @NonNull EditText etSpacialInstructions,
      @NonNull ImageView ivBack, @NonNull ProgressBar levelProgress,
      @NonNull ConstraintLayout progressLay, @NonNull TextView secondaryTittle,
      @NonNull TextView textView2, @NonNull TextView tittle, @NonNull TextView txPercentage) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.etAditionalContact = etAditionalContact;
    this.etGateCode = etGateCode;
    this.etMaintPhone = etMaintPhone;
    this.etMaintSupervisor = etMaintSupervisor;
    this.etNumberOfUnit = etNumberOfUnit;
    this.etPhoneNumber = etPhoneNumber;
    this.etSpacialInstructions = etSpacialInstructions;
    this.ivBack = ivBack;
    this.levelProgress = levelProgress;
    this.progressLay = progressLay;
    this.secondaryTittle = secondaryTittle;
    this.textView2 = textView2;
    this.tittle = tittle;
    this.txPercentage = txPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityAditionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container supplies layout params and the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityAditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here even when attachToParent is true, so the view is added by the
    // explicit addView below. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_community_aditional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityAditionalBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The order of these lookups decides which id a failure reports. Each result is cast to the
    // variable's declared type, so a view with a matching id but a different class throws
    // ClassCastException rather than this method's NullPointerException.
    missingId: {
      id = R.id.btContinue;
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.etAditionalContact;
      EditText etAditionalContact = ViewBindings.findChildViewById(rootView, id);
      if (etAditionalContact == null) {
        break missingId;
      }

      id = R.id.etGateCode;
      EditText etGateCode = ViewBindings.findChildViewById(rootView, id);
      if (etGateCode == null) {
        break missingId;
      }

      id = R.id.etMaintPhone;
      EditText etMaintPhone = ViewBindings.findChildViewById(rootView, id);
      if (etMaintPhone == null) {
        break missingId;
      }

      id = R.id.etMaintSupervisor;
      EditText etMaintSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (etMaintSupervisor == null) {
        break missingId;
      }

      id = R.id.etNumberOfUnit;
      EditText etNumberOfUnit = ViewBindings.findChildViewById(rootView, id);
      if (etNumberOfUnit == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etSpacialInstructions;
      EditText etSpacialInstructions = ViewBindings.findChildViewById(rootView, id);
      if (etSpacialInstructions == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // From here on, several ids use underscores while the fields use camel case. The lookup and
      // any error message use the id as written, so a missing progress bar is reported as
      // id/level_progress, not levelProgress.
      id = R.id.level_progress;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      // This nested layout is found by searching below the root. The root itself is never the
      // match, even though it is also a ConstraintLayout.
      id = R.id.progress_lay;
      ConstraintLayout progressLay = ViewBindings.findChildViewById(rootView, id);
      if (progressLay == null) {
        break missingId;
      }

      id = R.id.secondary_tittle;
      TextView secondaryTittle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTittle == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tittle;
      TextView tittle = ViewBindings.findChildViewById(rootView, id);
      if (tittle == null) {
        break missingId;
      }

      id = R.id.tx_percentage;
      TextView txPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txPercentage == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups returned views. The root cast throws
      // ClassCastException when the layout's root is not a ConstraintLayout.
      return new ActivityCommunityAditionalBinding((ConstraintLayout) rootView, btContinue,
          etAditionalContact, etGateCode, etMaintPhone, etMaintSupervisor, etNumberOfUnit,
          etPhoneNumber, etSpacialInstructions, ivBack, levelProgress, progressLay,
          secondaryTittle, textView2, tittle, txPercentage);
    }
    // Reached only via break with id still holding the first absent view. getResourceName gives
    // its package:type/entry name for the message, so a missing etGateCode ends the text with
    // id/etGateCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
