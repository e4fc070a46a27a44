/*
 * Builds and holds typed references to the views of the registration screen's layout, so calling
 * code can reach them without its own id lookups. Callers enter through either inflate method,
 * which inflates the layout and hands its root to bind, or call bind directly on a view tree that
 * is already inflated. bind looks up every required view by id in a fixed order and builds the
 * object only when all twenty-two are found. If any is missing it throws instead, so a binding
 * that exists never holds a null view. Every field is final and set once by the private
 * constructor.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;
import com.garrelix.support.MTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, kept private and exposed through getRoot; bind casts the
   * view it was given to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final CheckBox cbTermsAndConditions;

  @NonNull
  public final AppCompatEditText etCity;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etState;

  @NonNull
  public final AppCompatEditText etZip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar tbActionBar;

  @NonNull
  public final TextInputLayout tilAddressLine1;

  @NonNull
  public final TextInputLayout tilAddressLine2;

  @NonNull
  public final TextInputLayout tilBusinessName;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPassword1;

  @NonNull
  public final TextInputLayout tilPassword2;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilState;

  @NonNull
  public final TextInputLayout tilZipCode;

  @NonNull
  public final MTextView tvPrivacyPolicy;

  @NonNull
  public final MTextView tvTermsAndConditions;

  /**
   * Looked up by id among the root's descendants like every other field, so it is a separate
   * object from the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout vRegistration;

  /**
   * Private, so bind is the only place instances are built, and it runs only after every lookup
   * has succeeded; each argument is stored unchanged in its matching field.
   */
  private ActivityRegistrationBinding(@NonNull RelativeLayout rootView, @NonNull Button btContinue,
      @NonNull CheckBox cbTermsAndConditions, @NonNull AppCompatEditText etCity,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etState,
      @NonNull AppCompatEditText etZip, @NonNull ImageView ivBack, @NonNull Toolbar tbActionBar,
      @NonNull TextInputLayout tilAddressLine1, @NonNull TextInputLayout tilAddressLine2,
      @NonNull TextInputLayout tilBusinessName, @NonNull TextInputLayout tilCity,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilPassword1, @NonNull TextInputLayout tilPassword2,
      @NonNull TextInputLayout tilPhone, @NonNull TextInputLayout tilState,
      @NonNull TextInputLayout tilZipCode, @NonNull MTextView tvPrivacyPolicy,
      @NonNull MTextView tvTermsAndConditions, @NonNull RelativeLayout vRegistration) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.cbTermsAndConditions = cbTermsAndConditions;
    this.etCity = etCity;
    this.etPhone = etPhone;
    this.etState = etState;
    this.etZip = etZip;
    this.ivBack = ivBack;
    this.tbActionBar = tbActionBar;
    this.tilAddressLine1 = tilAddressLine1;
    this.tilAddressLine2 = tilAddressLine2;
    this.tilBusinessName = tilBusinessName;
    this.tilCity = tilCity;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.tilPassword1 = tilPassword1;
    this.tilPassword2 = tilPassword2;
    this.tilPhone = tilPhone;
    this.tilState = tilState;
    this.tilZipCode = tilZipCode;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.vRegistration = vRegistration;
  }

  /**
   * Declared with the narrower RelativeLayout return type, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the result's root is not yet in any hierarchy.
   */
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must not be null, because parent.addView is then called
   * on it and a null parent fails there with a NullPointerException.
   */
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so attaching is done separately by addView below; the parent, when
    // given, is still used by LayoutInflater to build layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Running bind on the freshly inflated root means a layout missing any required id fails right
    // away with a named error.
    return bind(root);
  }

  /**
   * The labeled block holds the success path: each failed lookup breaks out of it with id still
   * holding the failing resource id, while full success returns from inside the block, so the code
   * after it runs only on failure.
   */
  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so if several views are missing
    // only the earliest one in this sequence is reported.
    missingId: {
      id = R.id.bt_continue;
      // The generic lookup returns whatever type the assignment asks for; if the view with this id
      // is of another class, the assignment fails with a ClassCastException instead of returning
      // null.
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.cbTermsAndConditions;
      CheckBox cbTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.etCity;
      AppCompatEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      // Example: if the layout has no et_phone, the four lookups above succeed, this one returns
      // null, the block is left with id equal to R.id.et_phone, and the thrown message ends in
      // "id/et_phone".
      id = R.id.et_phone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etState;
      AppCompatEditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.etZip;
      AppCompatEditText etZip = ViewBindings.findChildViewById(rootView, id);
      if (etZip == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tbActionBar;
      Toolbar tbActionBar = ViewBindings.findChildViewById(rootView, id);
      if (tbActionBar == null) {
        break missingId;
      }

      id = R.id.tilAddressLine1;
      TextInputLayout tilAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tilAddressLine1 == null) {
        break missingId;
      }

      id = R.id.tilAddressLine2;
      TextInputLayout tilAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tilAddressLine2 == null) {
        break missingId;
      }

      id = R.id.tilBusinessName;
      TextInputLayout tilBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (tilBusinessName == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPassword1;
      TextInputLayout tilPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword1 == null) {
        break missingId;
      }

      id = R.id.tilPassword2;
      TextInputLayout tilPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword2 == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tilState;
      TextInputLayout tilState = ViewBindings.findChildViewById(rootView, id);
      if (tilState == null) {
        break missingId;
      }

      id = R.id.tilZipCode;
      TextInputLayout tilZipCode = ViewBindings.findChildViewById(rootView, id);
      if (tilZipCode == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      MTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditions;
      MTextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.vRegistration;
      RelativeLayout vRegistration = ViewBindings.findChildViewById(rootView, id);
      if (vRegistration == null) {
        break missingId;
      }

      // The cast needs the given root to be a RelativeLayout; any other root type fails here with
      // a ClassCastException, even when all the child lookups succeeded.
      return new ActivityRegistrationBinding((RelativeLayout) rootView, btContinue,
          cbTermsAndConditions, etCity, etPhone, etState, etZip, ivBack, tbActionBar,
          tilAddressLine1, tilAddressLine2, tilBusinessName, tilCity, tilEmail, tilName,
          tilPassword1, tilPassword2, tilPhone, tilState, tilZipCode, tvPrivacyPolicy,
          tvTermsAndConditions, vRegistration);
    }
    // getResourceName turns the numeric id into its full name in the form package:type/entry,
    // which makes the error readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
