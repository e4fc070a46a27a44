/*
 * Connects the business registration layout to typed view references. inflate builds the tree from
 * R.layout.activity_buisness_register and passes it to bind. bind looks up thirteen views by id,
 * including a Toolbar, a Guideline and an MTextView, before calling the private constructor. Every
 * public field is therefore non-null once a binding exists. The first id not found under the root
 * aborts the binding with a NullPointerException that carries that id's resource name.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;
import com.garrelix.support.MTextView;

/**
 * Only bind constructs this type. Callers either inflate a fresh tree or bind one that was already
 * inflated from the same layout.
 */
public final class ActivityBuisnessRegisterBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the supplied root to it. A layout whose top view
   * changes type would make that cast fail.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final CheckBox cbTermsAndConditions;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRePassword;

  /**
   * The Guideline is a view in the tree as well, so bind requires it to be present just like the
   * visible widgets. It is looked up under the id guideline_mid.
   */
  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Toolbar tbActionBar;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tittele;

  /**
   * The type MTextView is declared in the support package. bind assigns whatever view carries this
   * id to that type, so the layout must declare that class for the id.
   */
  @NonNull
  public final MTextView tvTermsAndConditions;

  @NonNull
  public final LinearLayout vRegistration;

  /**
   * All parameters are positional, and three of them are EditText. The call in bind must keep this
   * exact order, because swapping etPassword and etRePassword would still compile but would wire
   * the wrong fields.
   */
  private ActivityBuisnessRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btContinue, @NonNull CheckBox cbTermsAndConditions,
      @NonNull EditText etEmail, @NonNull EditText etPassword, @NonNull EditText etRePassword,
      @NonNull Guideline guidelineMid, @NonNull ImageView ivBack, @NonNull TextView subtitle,
      @NonNull Toolbar tbActionBar, @NonNull LinearLayout titleContainer,
      @NonNull TextView tittele, @NonNull MTextView tvTermsAndConditions,
      @NonNull LinearLayout vRegistration) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.cbTermsAndConditions = cbTermsAndConditions;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.guidelineMid = guidelineMid;
    this.ivBack = ivBack;
    this.subtitle = subtitle;
    this.tbActionBar = tbActionBar;
    this.titleContainer = titleContainer;
    this.tittele = tittele;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.vRegistration = vRegistration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuisnessRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuisnessRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build matching layout
    // params. The manual addView below decides whether the root is actually attached.
    View root = inflater.inflate(R.layout.activity_buisness_register, parent, false);
    // parent may only be null when attachToParent is false. Otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids under a ConstraintLayout root. The search
   * covers views nested at any depth, so moving a widget into another container does not affect
   * bind as long as its id is unchanged.
   */
  @NonNull
  public static ActivityBuisnessRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Looked up under bt_continue. Ids with underscores map to camel-case fields, and
      // guideline_mid maps the same way.
      id = R.id.bt_continue;
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.cbTermsAndConditions;
      CheckBox cbTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (cbTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRePassword;
      EditText etRePassword = ViewBindings.findChildViewById(rootView, id);
      if (etRePassword == null) {
        break missingId;
      }

      id = R.id.guideline_mid;
      Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tbActionBar;
      Toolbar tbActionBar = ViewBindings.findChildViewById(rootView, id);
      if (tbActionBar == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The field keeps the id's spelling exactly, so renaming the id in the layout also renames
      // this field and its uses.
      id = R.id.tittele;
      TextView tittele = ViewBindings.findChildViewById(rootView, id);
      if (tittele == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditions;
      MTextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.vRegistration;
      LinearLayout vRegistration = ViewBindings.findChildViewById(rootView, id);
      if (vRegistration == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed. A root that is not a ConstraintLayout fails
      // here with a ClassCastException, not with the missing-view error.
      return new ActivityBuisnessRegisterBinding((ConstraintLayout) rootView, btContinue,
          cbTermsAndConditions, etEmail, etPassword, etRePassword, guidelineMid, ivBack, subtitle,
          tbActionBar, titleContainer, tittele, tvTermsAndConditions, vRegistration);
    }
    // Resolving the id to its resource name makes the error show which view was absent. Because
    // the checks run in order, with two missing views, such as etEmail and ivBack, only etEmail is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
