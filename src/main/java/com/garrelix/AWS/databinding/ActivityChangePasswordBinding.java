/*
 * Turns the change-password layout into one object of typed view references. inflate builds the
 * view tree and passes its root to bind, which looks up six required children by id and passes
 * them, with the root, to the private constructor. Callers show getRoot() as the content view and
 * reach the inputs, toolbar, back image and submit button through the public final fields. If any
 * child is absent, bind throws instead of returning a partly filled binding.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The layout's root view. It is kept private and exposed through getRoot(), which narrows the
   * interface's View return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar tbActionBar;

  @NonNull
  public final TextInputLayout tilPasswordConfirm;

  @NonNull
  public final TextInputLayout tilPasswordCurrent;

  @NonNull
  public final TextInputLayout tilPasswordNew;

  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button btSubmit,
      @NonNull ImageView ivBack, @NonNull Toolbar tbActionBar,
      @NonNull TextInputLayout tilPasswordConfirm, @NonNull TextInputLayout tilPasswordCurrent,
      @NonNull TextInputLayout tilPasswordNew) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.ivBack = ivBack;
    this.tbActionBar = tbActionBar;
    this.tilPasswordConfirm = tilPasswordConfirm;
    this.tilPasswordCurrent = tilPasswordCurrent;
    this.tilPasswordNew = tilPasswordNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build layout params from, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true. The parent still shapes the
    // layout params, and the view is then added explicitly below. A caller passing true must also
    // pass a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, which decides which id is reported when several are
    // absent. The generic result of findChildViewById is cast to the declared type, so a view with
    // the right id but another class throws ClassCastException.
    missingId: {
      id = R.id.btSubmit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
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

      id = R.id.tilPasswordConfirm;
      TextInputLayout tilPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tilPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.tilPasswordCurrent;
      TextInputLayout tilPasswordCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tilPasswordCurrent == null) {
        break missingId;
      }

      id = R.id.tilPasswordNew;
      TextInputLayout tilPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (tilPasswordNew == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, btSubmit, ivBack,
          tbActionBar, tilPasswordConfirm, tilPasswordCurrent, tilPasswordNew);
    }
    // Reached only through break. getResourceName turns the int id into its package:type/entry
    // form, so a missing btSubmit yields a message ending in id/btSubmit. The String may share the
    // label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
