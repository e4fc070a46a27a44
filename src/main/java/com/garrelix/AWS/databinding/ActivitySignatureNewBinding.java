/*
 * Gives typed, non-null references to 29 views of the activity_signature_new layout, among them a
 * SignaturePad, following the same inflate, bind and getRoot path as ActivitySignature2Binding.
 * Callers inflate through either inflate overload, which forwards the new root to bind, or call
 * bind on a root they already have. bind finds every view in a fixed order and builds an instance
 * only when none is missing; otherwise it throws with the name of the first absent ID. Each
 * instance points only into the one view tree it was bound from.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;
import com.garrelix.support.MTextView;
import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * All 30 references, root included, are final and set once by the private constructor, so an
 * instance's set of views cannot change after bind returns.
 */
public final class ActivitySignatureNewBinding implements ViewBinding {
/**
 * Private so the root is reachable only through getRoot, the method the ViewBinding interface
 * defines.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Button btContinue;

/**
 * cbTermsAndConditions and checkboxAccknowledge are plain CheckBox views; this class only locates
 * them and neither reads nor sets their checked state.
 */
@NonNull
public final CheckBox cbTermsAndConditions;

@NonNull
public final CheckBox checkboxAccknowledge;

@NonNull
public final CheckBox checkboxRequirWendorTobeRegister;

@NonNull
public final CheckBox checkboxRequireWendorPacket;

@NonNull
public final CheckBox checkboxRequirerequireNewORUpdated;

@NonNull
public final MTextView checkboxText;

@NonNull
public final MTextView checkboxTextRequireNewORUpdated;

@NonNull
public final MTextView checkboxTextRequireWendorPack;

@NonNull
public final MTextView checkboxTextRequireWendorTobeRegister;

@NonNull
public final MTextView checkboxTextW91;

@NonNull
public final CheckBox checkboxW9;

@NonNull
public final EditText etOther;

@NonNull
public final ImageView ivBack;

@NonNull
public final ProgressBar levelProgress;

@NonNull
public final ConstraintLayout progressLay;

@NonNull
public final RadioButton radioComplianceDepot;

@NonNull
public final RadioGroup radioGroup;

@NonNull
public final RadioButton radioNetvendor;

@NonNull
public final RadioButton radioOther;

@NonNull
public final RadioButton radioRmis;

/**
 * The layout must declare this ID with the SignaturePad class, because bind's generic lookup casts
 * to the declared type and a different widget fails the assignment with ClassCastException.
 */
@NonNull
public final SignaturePad signature;

@NonNull
public final TextView textClearSignature;

@NonNull
public final TextView textSignatour;

@NonNull
public final TextView textView2;

@NonNull
public final TextView tittle;

/**
 * turms, like checkboxText and the other MTextView fields, is of a type from com.garrelix.support
 * rather than the platform TextView; it is located by ID and not configured here.
 */
@NonNull
public final MTextView turms;

@NonNull
public final TextView txPercentage;

@NonNull
public final ConstraintLayout w9Layout;

/**
 * Parameters are positional and many share a type, with six CheckBox and six MTextView parameters,
 * so swapping two of them still compiles; the call in bind must keep this exact order.
 */
private ActivitySignatureNewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btContinue,
    @NonNull CheckBox cbTermsAndConditions, @NonNull CheckBox checkboxAccknowledge,
    @NonNull CheckBox checkboxRequirWendorTobeRegister,
    @NonNull CheckBox checkboxRequireWendorPacket,
    @NonNull CheckBox checkboxRequirerequireNewORUpdated, @NonNull MTextView checkboxText,
    @NonNull MTextView checkboxTextRequireNewORUpdated,
    @NonNull MTextView checkboxTextRequireWendorPack,
    @NonNull MTextView checkboxTextRequireWendorTobeRegister, @NonNull MTextView checkboxTextW91,
    @NonNull CheckBox checkboxW9, @NonNull EditText etOther, @NonNull ImageView ivBack,
    @NonNull ProgressBar levelProgress, @NonNull ConstraintLayout progressLay,
    @NonNull RadioButton radioComplianceDepot, @NonNull RadioGroup radioGroup,
    @NonNull RadioButton radioNetvendor, @NonNull RadioButton radioOther,
    @NonNull RadioButton radioRmis, @NonNull SignaturePad signature,
    @NonNull TextView textClearSignature, @NonNull TextView textSignatour,
    @NonNull TextView textView2, @NonNull TextView tittle, @NonNull MTextView turms,
    @NonNull TextView txPercentage, @NonNull ConstraintLayout w9Layout) {
  this.rootView = rootView;
  this.btContinue = btContinue;
  this.cbTermsAndConditions = cbTermsAndConditions;
  this.checkboxAccknowledge = checkboxAccknowledge;
  this.checkboxRequirWendorTobeRegister = checkboxRequirWendorTobeRegister;
  this.checkboxRequireWendorPacket = checkboxRequireWendorPacket;
  this.checkboxRequirerequireNewORUpdated = checkboxRequirerequireNewORUpdated;
  this.checkboxText = checkboxText;
  this.checkboxTextRequireNewORUpdated = checkboxTextRequireNewORUpdated;
  this.checkboxTextRequireWendorPack = checkboxTextRequireWendorPack;
  this.checkboxTextRequireWendorTobeRegister = checkboxTextRequireWendorTobeRegister;
  this.checkboxTextW91 = checkboxTextW91;
  this.checkboxW9 = checkboxW9;
  this.etOther = etOther;
  this.ivBack = ivBack;
  this.levelProgress = levelProgress;
  this.progressLay = progressLay;
  this.radioComplianceDepot = radioComplianceDepot;
  this.radioGroup = radioGroup;
  this.radioNetvendor = radioNetvendor;
  this.radioOther = radioOther;
  this.radioRmis = radioRmis;
  this.signature = signature;
  this.textClearSignature = textClearSignature;
  this.textSignatour = textSignatour;
  this.textView2 = textView2;
  this.tittle = tittle;
  this.turms = turms;
  this.txPercentage = txPercentage;
  this.w9Layout = w9Layout;
}

/**
 * Returns the ConstraintLayout that bind received, the ancestor of every view held in the fields.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Inflates with a null parent and attachToParent false, so the returned root is unattached and the
 * caller must place it, for example through getRoot.
 */
@NonNull
public static ActivitySignatureNewBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * When attachToParent is true, parent must be non-null, since addView is then called on it.
 */
@NonNull
public static ActivitySignatureNewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attachment is never left to the inflater: passing false makes it return the layout's own root
  // rather than the parent, a non-null parent only supplies layout params, and the addView below
  // attaches, so bind always sees the layout root.
  View root = inflater.inflate(R.layout.activity_signature_new, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Accepts any view whose own type is ConstraintLayout and whose subtree holds all 29 IDs, so a
 * tree from another layout that shares these IDs would also bind.
 */
@NonNull
public static ActivitySignatureNewBinding bind(@NonNull View rootView) {
  // Declared before the labeled block so the ID that failed is still known after a break exits it.
  int id;
  // Lookups run top to bottom and stop at the first null. Example: with every view present up to
  // etOther but no ivBack, id ends as R.id.ivBack, the 14th ID, and the remaining 15 are never
  // searched.
  missingId: {
    id = R.id.btContinue;
    Button btContinue = ViewBindings.findChildViewById(rootView, id);
    if (btContinue == null) {
      break missingId;
    }

    id = R.id.cbTermsAndConditions;
    CheckBox cbTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
    if (cbTermsAndConditions == null) {
      break missingId;
    }

    id = R.id.checkbox_accknowledge;
    CheckBox checkboxAccknowledge = ViewBindings.findChildViewById(rootView, id);
    if (checkboxAccknowledge == null) {
      break missingId;
    }

    id = R.id.checkbox_requirWendorTobeRegister;
    CheckBox checkboxRequirWendorTobeRegister = ViewBindings.findChildViewById(rootView, id);
    if (checkboxRequirWendorTobeRegister == null) {
      break missingId;
    }

    id = R.id.checkbox_requireWendorPacket;
    CheckBox checkboxRequireWendorPacket = ViewBindings.findChildViewById(rootView, id);
    if (checkboxRequireWendorPacket == null) {
      break missingId;
    }

    id = R.id.checkbox_requirerequireNewORUpdated_;
    CheckBox checkboxRequirerequireNewORUpdated = ViewBindings.findChildViewById(rootView, id);
    if (checkboxRequirerequireNewORUpdated == null) {
      break missingId;
    }

    id = R.id.checkbox_text;
    MTextView checkboxText = ViewBindings.findChildViewById(rootView, id);
    if (checkboxText == null) {
      break missingId;
    }

    id = R.id.checkbox_text_requireNewORUpdated_;
    MTextView checkboxTextRequireNewORUpdated = ViewBindings.findChildViewById(rootView, id);
    if (checkboxTextRequireNewORUpdated == null) {
      break missingId;
    }

    id = R.id.checkbox_text_requireWendor_pack;
    MTextView checkboxTextRequireWendorPack = ViewBindings.findChildViewById(rootView, id);
    if (checkboxTextRequireWendorPack == null) {
      break missingId;
    }

    id = R.id.checkbox_text_requireWendorTobeRegister;
    MTextView checkboxTextRequireWendorTobeRegister = ViewBindings.findChildViewById(rootView, id);
    if (checkboxTextRequireWendorTobeRegister == null) {
      break missingId;
    }

    id = R.id.checkbox_text_w91;
    MTextView checkboxTextW91 = ViewBindings.findChildViewById(rootView, id);
    if (checkboxTextW91 == null) {
      break missingId;
    }

    id = R.id.checkbox_w9;
    CheckBox checkboxW9 = ViewBindings.findChildViewById(rootView, id);
    if (checkboxW9 == null) {
      break missingId;
    }

    id = R.id.etOther;
    EditText etOther = ViewBindings.findChildViewById(rootView, id);
    if (etOther == null) {
      break missingId;
    }

    id = R.id.ivBack;
    ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack == null) {
      break missingId;
    }

    id = R.id.level_progress;
    ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
    if (levelProgress == null) {
      break missingId;
    }

    id = R.id.progress_lay;
    ConstraintLayout progressLay = ViewBindings.findChildViewById(rootView, id);
    if (progressLay == null) {
      break missingId;
    }

    id = R.id.radio_compliance_depot;
    RadioButton radioComplianceDepot = ViewBindings.findChildViewById(rootView, id);
    if (radioComplianceDepot == null) {
      break missingId;
    }

    id = R.id.radioGroup;
    RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
    if (radioGroup == null) {
      break missingId;
    }

    id = R.id.radio_netvendor;
    RadioButton radioNetvendor = ViewBindings.findChildViewById(rootView, id);
    if (radioNetvendor == null) {
      break missingId;
    }

    id = R.id.radio_other;
    RadioButton radioOther = ViewBindings.findChildViewById(rootView, id);
    if (radioOther == null) {
      break missingId;
    }

    id = R.id.radio_rmis;
    RadioButton radioRmis = ViewBindings.findChildViewById(rootView, id);
    if (radioRmis == null) {
      break missingId;
    }

    // The library widget goes through the same generic lookup as the platform ones; the declared
    // variable type decides the cast.
    id = R.id.signature;
    SignaturePad signature = ViewBindings.findChildViewById(rootView, id);
    if (signature == null) {
      break missingId;
    }

    id = R.id.text_clear_signature;
    TextView textClearSignature = ViewBindings.findChildViewById(rootView, id);
    if (textClearSignature == null) {
      break missingId;
    }

    id = R.id.text_signatour;
    TextView textSignatour = ViewBindings.findChildViewById(rootView, id);
    if (textSignatour == null) {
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

    id = R.id.turms;
    MTextView turms = ViewBindings.findChildViewById(rootView, id);
    if (turms == null) {
      break missingId;
    }

    id = R.id.tx_percentage;
    TextView txPercentage = ViewBindings.findChildViewById(rootView, id);
    if (txPercentage == null) {
      break missingId;
    }

    // This last lookup finds a nested ConstraintLayout by its own ID, separate from the root that
    // is cast in the constructor call.
    id = R.id.w9_layout;
    ConstraintLayout w9Layout = ViewBindings.findChildViewById(rootView, id);
    if (w9Layout == null) {
      break missingId;
    }

    // Reached only after all 29 lookups found a view; casting rootView here still throws
    // ClassCastException for a root that is not a ConstraintLayout, even though every ID matched.
    return new ActivitySignatureNewBinding((ConstraintLayout) rootView, btContinue,
        cbTermsAndConditions, checkboxAccknowledge, checkboxRequirWendorTobeRegister,
        checkboxRequireWendorPacket, checkboxRequirerequireNewORUpdated, checkboxText,
        checkboxTextRequireNewORUpdated, checkboxTextRequireWendorPack,
        checkboxTextRequireWendorTobeRegister, checkboxTextW91, checkboxW9, etOther, ivBack,
        levelProgress, progressLay, radioComplianceDepot, radioGroup, radioNetvendor, radioOther,
        radioRmis, signature, textClearSignature, textSignatour, textView2, tittle, turms,
        txPercentage, w9Layout);
  }
  // Runs only after a break; getResourceName maps the failing integer id to its package:type/name
  // string for the message.
  String missingId = rootView.getResources().getResourceName(id);
  // Binding fails fast here, so no instance with a null field is ever returned.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
