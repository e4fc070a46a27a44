package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;

/**
 * Holds the three buttons of footer_settings (call, message, browse). The screens that include the
 * footer bind it from the include's root view.
 */
public final class FooterSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBrowse;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivMessage;

  private FooterSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBrowse,
      @NonNull ImageView ivCall, @NonNull ImageView ivMessage) {
    this.rootView = rootView;
    this.ivBrowse = ivBrowse;
    this.ivCall = ivCall;
    this.ivMessage = ivMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    missingId: {
      id = R.id.ivBrowse;
      ImageView ivBrowse = ViewBindings.findChildViewById(rootView, id);
      if (ivBrowse == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      // The root is the footer layout's own root (its id is replaced by the include's id), and it
      // must be a LinearLayout.
      return new FooterSettingsBinding((LinearLayout) rootView, ivBrowse, ivCall, ivMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
