/*
 * Holds typed references to the views of the activity_log_in layout, so callers can use them
 * without repeating id lookups. Both inflate overloads create the view tree and hand it to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind looks up every required
 * id under the root in a fixed order and builds an instance only when all of them are found. Each
 * reference is final and set once in the private constructor, so a binding stays tied to the
 * single tree it was built from.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;

public final class ActivityLogInBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as the layout's outer container so getRoot can return it
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomLogo;

  @NonNull
  public final Button btBusiness;

  @NonNull
  public final TextView btBusinessSignup;

  @NonNull
  public final Button btHome;

  @NonNull
  public final Button btLogIN;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final Button ivSignUp;

  @NonNull
  public final CardView popupLayout;

  @NonNull
  public final LinearLayout social;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvContinueWith;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final LinearLayout vPassword;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityLogInBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomLogo,
      @NonNull Button btBusiness, @NonNull TextView btBusinessSignup, @NonNull Button btHome,
      @NonNull Button btLogIN, @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivGoogle, @NonNull ImageView ivLogo,
      @NonNull Button ivSignUp, @NonNull CardView popupLayout, @NonNull LinearLayout social,
      @NonNull TextView textView3, @NonNull TextView tvContinueWith,
      @NonNull TextView tvForgotPassword, @NonNull LinearLayout vPassword) {
    this.rootView = rootView;
    this.bottomLogo = bottomLogo;
    this.btBusiness = btBusiness;
    this.btBusinessSignup = btBusinessSignup;
    this.btHome = btHome;
    this.btLogIN = btLogIN;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivLogo = ivLogo;
    this.ivSignUp = ivSignUp;
    this.popupLayout = popupLayout;
    this.social = social;
    this.textView3 = textView3;
    this.tvContinueWith = tvContinueWith;
    this.tvForgotPassword = tvForgotPassword;
    this.vPassword = vPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params suited to that container, and because attaching is done separately, bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_log_in, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView is called on
    // null. The view is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogInBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the variable already
    // holds the id of the view that failed. For example, if etUsername is absent but the earlier
    // views exist, the block is left there and the message names the etUsername resource.
    missingId: {
      id = R.id.bottom_logo;
      // findChildViewById is generic, so the declared type of the local decides the cast. A view
      // of another class under this id throws ClassCastException here rather than being reported
      // as missing.
      ImageView bottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo == null) {
        break missingId;
      }

      id = R.id.bt_business;
      Button btBusiness = ViewBindings.findChildViewById(rootView, id);
      if (btBusiness == null) {
        break missingId;
      }

      id = R.id.bt_business_signup;
      TextView btBusinessSignup = ViewBindings.findChildViewById(rootView, id);
      if (btBusinessSignup == null) {
        break missingId;
      }

      id = R.id.bt_home;
      Button btHome = ViewBindings.findChildViewById(rootView, id);
      if (btHome == null) {
        break missingId;
      }

      id = R.id.btLogIN;
      Button btLogIN = ViewBindings.findChildViewById(rootView, id);
      if (btLogIN == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivGoogle;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSignUp;
      Button ivSignUp = ViewBindings.findChildViewById(rootView, id);
      if (ivSignUp == null) {
        break missingId;
      }

      id = R.id.popup_layout;
      CardView popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      id = R.id.social;
      LinearLayout social = ViewBindings.findChildViewById(rootView, id);
      if (social == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvContinueWith;
      TextView tvContinueWith = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWith == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.vPassword;
      LinearLayout vPassword = ViewBindings.findChildViewById(rootView, id);
      if (vPassword == null) {
        break missingId;
      }

      // The cast assumes the layout's outer element is a RelativeLayout; any other root type fails
      // here instead of producing the missing-id message.
      return new ActivityLogInBinding((RelativeLayout) rootView, bottomLogo, btBusiness,
          btBusinessSignup, btHome, btLogIN, etPassword, etUsername, ivFacebook, ivGoogle, ivLogo,
          ivSignUp, popupLayout, social, textView3, tvContinueWith, tvForgotPassword, vPassword);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A single missing view fails the whole binding; no partial result is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
