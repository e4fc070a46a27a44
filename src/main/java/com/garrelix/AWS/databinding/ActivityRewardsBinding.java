/*
 * Gives typed access to the three views of the rewards layout: a back image, a toolbar and a
 * WebView. The inflate methods inflate the layout and pass its root to bind, which finds each view
 * by id and returns a binding only when all three exist, otherwise throwing an error that names
 * the first missing id.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;

public final class ActivityRewardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar tbActionBar;

  /**
   * Required like the other views; a layout without this id makes bind throw rather than return a
   * binding with no web view.
   */
  @NonNull
  public final WebView webView;

  private ActivityRewardsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull Toolbar tbActionBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tbActionBar = tbActionBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The block is left early by the first lookup that returns null, and id then holds that view's
    // id for the message after the block.
    missingId: {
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

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root given to bind must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ActivityRewardsBinding((RelativeLayout) rootView, ivBack, tbActionBar, webView);
    }
    // Converts the failing numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
