/*
 * Binds the three views of the activity_notice layout, an ImageView, a RecyclerView and a Toolbar,
 * to final fields under a RelativeLayout root. inflate creates the tree and defers to bind, which
 * checks each id in turn and throws on the first one it cannot find.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;

public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Toolbar tbActionBar;

  private ActivityNoticeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvList, @NonNull Toolbar tbActionBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvList = rvList;
    this.tbActionBar = tbActionBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params, so bind gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    // A true attachToParent needs a non-null parent; the view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The layout id is rv_list while the field is rvList, so renaming the id in the layout means
      // changing this reference too.
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tbActionBar;
      Toolbar tbActionBar = ViewBindings.findChildViewById(rootView, id);
      if (tbActionBar == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new ActivityNoticeBinding((RelativeLayout) rootView, ivBack, rvList, tbActionBar);
    }
    // id holds whichever lookup failed, turned into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
