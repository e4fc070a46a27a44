/*
 * Holds typed references to 26 views of the activity_signature2 layout so callers use fields
 * instead of repeated lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which hand the new root to bind, or passes a root it already has straight to bind.
 * bind finds each view in a fixed order and builds an instance only when all of them are present,
 * so every field of a returned object is non-null. getRoot gives back the top ConstraintLayout
 * that holds all of these views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynerix.flexiblewidgets.FlexibleSwitch;
import com.garrelix.AWS.R;
import com.garrelix.support.MTextView;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so an instance exists only after every required view has been found.
 */
public final class ActivitySignature2Binding implements ViewBinding {
/**
 * Kept private and reachable only through getRoot, the method the ViewBinding interface defines;
 * its type is fixed by the cast in bind.
 */
@NonNull
private final ConstraintLayout rootView;

/**
 * Each public field below is non-null for any instance bind returns, so callers need no null
 * checks before using them.
 */
@NonNull
public final Button btContinue;

@NonNull
public final CheckBox checkboxRequirWendorTobeRegister;

@NonNull
public final CheckBox checkboxRequireWendorPacket;

@NonNull
public final CheckBox checkboxRequirerequireNewORUpdated;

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
public final RelativeLayout innerLay;

@NonNull
public final ImageView ivBack;

@NonNull
public final ProgressBar levelProgress;

@NonNull
public final ConstraintLayout progressLay;

/**
 * The four RadioButton fields and radioGroup are looked up separately by ID; bind does not check
 * that the buttons sit inside that group.
 */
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

@NonNull
public final TextView secondaryTittle;

@NonNull
public final TextView textView2;

@NonNull
public final TextView tittle;

@NonNull
public final TextView txPercentage;

@NonNull
public final TextView txt;

@NonNull
public final ConstraintLayout w9Layout;

/**
 * The view with this ID must actually be a FlexibleSwitch: the generic lookup in bind casts to the
 * declared type, so a different widget under this ID fails with ClassCastException rather than the
 * missing-view error.
 */
@NonNull
public final FlexibleSwitch yesOrNo;

/**
 * Only stores references, since bind has already checked each one; the call in bind passes
 * arguments by position, so adding a view means adding a field, a parameter here and a lookup in
 * bind in matching order.
 */
private ActivitySignature2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btContinue,
    @NonNull CheckBox checkboxRequirWendorTobeRegister, @NonNull CheckBox checkboxRequireWendorPacket,
    @NonNull CheckBox checkboxRequirerequireNewORUpdated,
    @NonNull MTextView checkboxTextRequireNewORUpdated,
    @NonNull MTextView checkboxTextRequireWendorPack,
    @NonNull MTextView checkboxTextRequireWendorTobeRegister, @NonNull MTextView checkboxTextW91,
    @NonNull CheckBox checkboxW9, @NonNull EditText etOther, @NonNull RelativeLayout innerLay,
    @NonNull ImageView ivBack, @NonNull ProgressBar levelProgress,
    @NonNull ConstraintLayout progressLay, @NonNull RadioButton radioComplianceDepot,
    @NonNull RadioGroup radioGroup, @NonNull RadioButton radioNetvendor,
    @NonNull RadioButton radioOther, @NonNull RadioButton radioRmis,
    @NonNull TextView secondaryTittle, @NonNull TextView textView2, @NonNull TextView tittle,
    @NonNull TextView txPercentage, @NonNull TextView txt, @NonNull ConstraintLayout w9Layout,
    @NonNull FlexibleSwitch yesOrNo) {
  this.rootView = rootView;
  this.btContinue = btContinue;
  this.checkboxRequirWendorTobeRegister = checkboxRequirWendorTobeRegister;
  this.checkboxRequireWendorPacket = checkboxRequireWendorPacket;
  this.checkboxRequirerequireNewORUpdated = checkboxRequirerequireNewORUpdated;
  this.checkboxTextRequireNewORUpdated = checkboxTextRequireNewORUpdated;
  this.checkboxTextRequireWendorPack = checkboxTextRequireWendorPack;
  this.checkboxTextRequireWendorTobeRegister = checkboxTextRequireWendorTobeRegister;
  this.checkboxTextW91 = checkboxTextW91;
  this.checkboxW9 = checkboxW9;
  this.etOther = etOther;
  this.innerLay = innerLay;
  this.ivBack = ivBack;
  this.levelProgress = levelProgress;
  this.progressLay = progressLay;
  this.radioComplianceDepot = radioComplianceDepot;
  this.radioGroup = radioGroup;
  this.radioNetvendor = radioNetvendor;
  this.radioOther = radioOther;
  this.radioRmis = radioRmis;
  this.secondaryTittle = secondaryTittle;
  this.textView2 = textView2;
  this.tittle = tittle;
  this.txPercentage = txPercentage;
  this.txt = txt;
  this.w9Layout = w9Layout;
  this.yesOrNo = yesOrNo;
}

/**
 * Returns the same ConstraintLayout that bind received, so placing it in a hierarchy also places
 * every view the fields point to.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Uses no parent and no attachment, so the inflated root has no parent to take layout params from
 * and is left unattached.
 */
@NonNull
public static ActivitySignature2Binding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * If attachToParent is true, parent must be non-null, because addView is then called on it
 * directly.
 */
@NonNull
public static ActivitySignature2Binding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // false is always passed so that the inflater returns the layout's own root rather than the
  // parent; a non-null parent only supplies layout params, and the explicit addView below does any
  // attaching.
  View root = inflater.inflate(R.layout.activity_signature2, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Works on any root already inflated; rootView must be a ConstraintLayout, because the constructor
 * call casts it, and it must contain every ID below or a NullPointerException is thrown.
 */
@NonNull
public static ActivitySignature2Binding bind(@NonNull View rootView) {
  // Declared outside the labeled block so it still holds the last ID tried when a break leaves the
  // block; the error message at the end reads it.
  int id;
  // Each step sets id, looks the view up below rootView and breaks out on null, so the first
  // missing view in this order ends the search and later IDs go unchecked. Example: if btContinue
  // exists but checkbox_requirWendorTobeRegister does not, id stays at that checkbox's ID and the
  // exception names it.
  missingId: {
    id = R.id.btContinue;
    Button btContinue = ViewBindings.findChildViewById(rootView, id);
    if (btContinue == null) {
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

    // The resource name keeps a trailing underscore that the field name drops, so searching the
    // layout by the field name will not find this ID.
    id = R.id.checkbox_requirerequireNewORUpdated_;
    CheckBox checkboxRequirerequireNewORUpdated = ViewBindings.findChildViewById(rootView, id);
    if (checkboxRequirerequireNewORUpdated == null) {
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

    id = R.id.inner_lay;
    RelativeLayout innerLay = ViewBindings.findChildViewById(rootView, id);
    if (innerLay == null) {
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

    id = R.id.txt;
    TextView txt = ViewBindings.findChildViewById(rootView, id);
    if (txt == null) {
      break missingId;
    }

    id = R.id.w9_layout;
    ConstraintLayout w9Layout = ViewBindings.findChildViewById(rootView, id);
    if (w9Layout == null) {
      break missingId;
    }

    id = R.id.yesOrNo;
    FlexibleSwitch yesOrNo = ViewBindings.findChildViewById(rootView, id);
    if (yesOrNo == null) {
      break missingId;
    }

    // Reached only when all 26 lookups succeeded; a root of another type fails here with
    // ClassCastException, a separate failure from the missing-ID path below.
    return new ActivitySignature2Binding((ConstraintLayout) rootView, btContinue,
        checkboxRequirWendorTobeRegister, checkboxRequireWendorPacket,
        checkboxRequirerequireNewORUpdated, checkboxTextRequireNewORUpdated,
        checkboxTextRequireWendorPack, checkboxTextRequireWendorTobeRegister, checkboxTextW91,
        checkboxW9, etOther, innerLay, ivBack, levelProgress, progressLay, radioComplianceDepot,
        radioGroup, radioNetvendor, radioOther, radioRmis, secondaryTittle, textView2, tittle,
        txPercentage, txt, w9Layout, yesOrNo);
  }
  // Only reached through a break; getResourceName turns the numeric id into its package:type/name
  // form, so the message names the missing view instead of showing a number.
  String missingId = rootView.getResources().getResourceName(id);
  // Failing here means a missing view is reported at bind time, never later as a null field on
  // first use.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
