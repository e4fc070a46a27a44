/*
 * Gives typed access to the views of the reset-password layout: two password fields, a continue
 * button, a guideline, a back image and a toolbar. Both inflate methods inflate the layout and
 * pass its root to bind, which can also be called on a tree that is already inflated. bind finds
 * each view by id in a fixed order and either returns a fully filled binding or throws a
 * NullPointerException that names the first missing id.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;

public final class ActivityResetPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRePassword;

  /**
   * A Guideline is a ConstraintLayout helper that other views are positioned against; it is bound
   * and required like the visible views, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar tbActionBar;

  private ActivityResetPassBinding(@NonNull ConstraintLayout rootView, @NonNull Button btContinue,
      @NonNull EditText etPassword, @NonNull EditText etRePassword, @NonNull Guideline guidelineMid,
      @NonNull ImageView ivBack, @NonNull Toolbar tbActionBar) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.guidelineMid = guidelineMid;
    this.ivBack = ivBack;
    this.tbActionBar = tbActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by addView below rather than by the inflater, so with
    // attachToParent true a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_reset_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any failed lookup leaves the block with id naming the missing view; the only way out of the
    // block on success is the return statement inside it.
    missingId: {
      id = R.id.bt_continue;
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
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

      id = R.id.tbActionBar;
      Toolbar tbActionBar = ViewBindings.findChildViewById(rootView, id);
      if (tbActionBar == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, otherwise this cast throws a
      // ClassCastException.
      return new ActivityResetPassBinding((ConstraintLayout) rootView, btContinue, etPassword,
          etRePassword, guidelineMid, ivBack, tbActionBar);
    }
    // The numeric id that caused the break is turned into its package:type/entry name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
