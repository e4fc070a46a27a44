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
 * Holds the four buttons of footer_dashboard (browse notices, call, gallery, message). The
 * dashboard binds it from the include's root view.
 */
public final class FooterDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBrowse;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivMessage;

  private FooterDashboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBrowse,
      @NonNull ImageView ivCall, @NonNull ImageView ivGallery, @NonNull ImageView ivMessage) {
    this.rootView = rootView;
    this.ivBrowse = ivBrowse;
    this.ivCall = ivCall;
    this.ivGallery = ivGallery;
    this.ivMessage = ivMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterDashboardBinding bind(@NonNull View rootView) {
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

      id = R.id.ivGallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      // The root is the footer layout's own root (its id is replaced by the include's id), and it
      // must be a LinearLayout.
      return new FooterDashboardBinding((LinearLayout) rootView, ivBrowse, ivCall, ivGallery,
          ivMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
