/*
 * Maps the activity_member_points_and_rewards layout to its root plus 28 public final fields. One
 * of those fields is the nested footer, held as a FooterSettingsBinding rather than a plain view.
 * Callers get an instance from inflate, which inflates the layout and passes the root on, or from
 * bind on a tree they already have. bind resolves the 28 ids one after another and either returns
 * a complete binding or throws, naming the first id it could not find. Nothing is reassigned after
 * construction.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrelix.AWS.R;
import com.garrelix.support.MTextView;

public final class ActivityMemberPointsAndRewardsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FooterSettingsBinding bottom;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Like the other text fields here, this is typed as MTextView, so a view of a different class
   * under this id fails at the cast in bind.
   */
  @NonNull
  public final MTextView labelJobOrders;

  @NonNull
  public final MTextView lblAddressLine1;

  @NonNull
  public final MTextView lblAddressLine2;

  @NonNull
  public final MTextView lblEmail;

  @NonNull
  public final MTextView lblPhone;

  @NonNull
  public final MTextView lblZip;

  @NonNull
  public final RelativeLayout rlLabels;

  @NonNull
  public final RelativeLayout rlValue;

  @NonNull
  public final RelativeLayout rrOrders;

  @NonNull
  public final RelativeLayout rrRewards;

  @NonNull
  public final RelativeLayout rrUserDetails;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final SimpleDraweeView sdvImage;

  @NonNull
  public final RelativeLayout subHeader;

  @NonNull
  public final Toolbar tbActionBar;

  @NonNull
  public final MTextView tvAddressLine1;

  @NonNull
  public final MTextView tvAddressLine2;

  @NonNull
  public final MTextView tvBusinessNam;

  @NonNull
  public final MTextView tvEmail;

  @NonNull
  public final MTextView tvMessage;

  @NonNull
  public final MTextView tvName;

  @NonNull
  public final MTextView tvPhone;

  @NonNull
  public final MTextView tvRewardDetails;

  @NonNull
  public final MTextView tvRewardPoint;

  @NonNull
  public final MTextView tvZip;

  /**
   * Arguments are positional: bind passes them in field order. Because many share the MTextView or
   * RelativeLayout type, a reordering among those would still compile but wire the wrong views to
   * the fields.
   */
  private ActivityMemberPointsAndRewardsBinding(@NonNull RelativeLayout rootView,
      @NonNull FooterSettingsBinding bottom, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull MTextView labelJobOrders, @NonNull MTextView lblAddressLine1,
      @NonNull MTextView lblAddressLine2, @NonNull MTextView lblEmail, @NonNull MTextView lblPhone,
      @NonNull MTextView lblZip, @NonNull RelativeLayout rlLabels, @NonNull RelativeLayout rlValue,
      @NonNull RelativeLayout rrOrders, @NonNull RelativeLayout rrRewards,
      @NonNull RelativeLayout rrUserDetails, @NonNull RecyclerView rvOrders,
      @NonNull SimpleDraweeView sdvImage, @NonNull RelativeLayout subHeader,
      @NonNull Toolbar tbActionBar, @NonNull MTextView tvAddressLine1,
      @NonNull MTextView tvAddressLine2, @NonNull MTextView tvBusinessNam,
      @NonNull MTextView tvEmail, @NonNull MTextView tvMessage, @NonNull MTextView tvName,
      @NonNull MTextView tvPhone, @NonNull MTextView tvRewardDetails,
      @NonNull MTextView tvRewardPoint, @NonNull MTextView tvZip) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.labelJobOrders = labelJobOrders;
    this.lblAddressLine1 = lblAddressLine1;
    this.lblAddressLine2 = lblAddressLine2;
    this.lblEmail = lblEmail;
    this.lblPhone = lblPhone;
    this.lblZip = lblZip;
    this.rlLabels = rlLabels;
    this.rlValue = rlValue;
    this.rrOrders = rrOrders;
    this.rrRewards = rrRewards;
    this.rrUserDetails = rrUserDetails;
    this.rvOrders = rvOrders;
    this.sdvImage = sdvImage;
    this.subHeader = subHeader;
    this.tbActionBar = tbActionBar;
    this.tvAddressLine1 = tvAddressLine1;
    this.tvAddressLine2 = tvAddressLine2;
    this.tvBusinessNam = tvBusinessNam;
    this.tvEmail = tvEmail;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRewardDetails = tvRewardDetails;
    this.tvRewardPoint = tvRewardPoint;
    this.tvZip = tvZip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberPointsAndRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberPointsAndRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given. The parent only shapes the layout
    // params, and attaching happens below so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_member_points_and_rewards, parent, false);
    // attachToParent requires a non-null parent. Attaching happens before the binding is built, so
    // the view is already in the parent when bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberPointsAndRewardsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    // Ids are checked in field order, and only the earliest missing one is reported. For example,
    // if both ivBack and tvZip are absent, the message names ivBack and tvZip is never looked up.
    missingId: {
      id = R.id.bottom;
      // Looked up as a plain View because only its presence matters here; typed access to its
      // contents comes from the nested binding.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Built right after the lookup succeeds and before any later id is checked. Whatever
      // FooterSettingsBinding.bind does with an incomplete footer therefore happens before the
      // checks below run.
      FooterSettingsBinding bindingBottom = FooterSettingsBinding.bind(bottom);

      id = R.id.ivBack;
      // From here on each lookup follows the same pattern: set id, search under rootView, and
      // leave the block on null.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.labelJobOrders;
      MTextView labelJobOrders = ViewBindings.findChildViewById(rootView, id);
      if (labelJobOrders == null) {
        break missingId;
      }

      id = R.id.lblAddressLine1;
      MTextView lblAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (lblAddressLine1 == null) {
        break missingId;
      }

      id = R.id.lblAddressLine2;
      MTextView lblAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (lblAddressLine2 == null) {
        break missingId;
      }

      id = R.id.lblEmail;
      MTextView lblEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.lblPhone;
      MTextView lblPhone = ViewBindings.findChildViewById(rootView, id);
      if (lblPhone == null) {
        break missingId;
      }

      id = R.id.lblZip;
      MTextView lblZip = ViewBindings.findChildViewById(rootView, id);
      if (lblZip == null) {
        break missingId;
      }

      id = R.id.rlLabels;
      RelativeLayout rlLabels = ViewBindings.findChildViewById(rootView, id);
      if (rlLabels == null) {
        break missingId;
      }

      id = R.id.rlValue;
      RelativeLayout rlValue = ViewBindings.findChildViewById(rootView, id);
      if (rlValue == null) {
        break missingId;
      }

      id = R.id.rrOrders;
      RelativeLayout rrOrders = ViewBindings.findChildViewById(rootView, id);
      if (rrOrders == null) {
        break missingId;
      }

      id = R.id.rrRewards;
      RelativeLayout rrRewards = ViewBindings.findChildViewById(rootView, id);
      if (rrRewards == null) {
        break missingId;
      }

      id = R.id.rrUserDetails;
      RelativeLayout rrUserDetails = ViewBindings.findChildViewById(rootView, id);
      if (rrUserDetails == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      // The generic lookup casts to RecyclerView at this assignment, so a different view class
      // under rvOrders throws ClassCastException instead of the missing-view error.
      RecyclerView rvOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.sdvImage;
      SimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.subHeader;
      RelativeLayout subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.tbActionBar;
      Toolbar tbActionBar = ViewBindings.findChildViewById(rootView, id);
      if (tbActionBar == null) {
        break missingId;
      }

      id = R.id.tvAddressLine1;
      MTextView tvAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLine1 == null) {
        break missingId;
      }

      id = R.id.tvAddressLine2;
      MTextView tvAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressLine2 == null) {
        break missingId;
      }

      id = R.id.tvBusinessNam;
      MTextView tvBusinessNam = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessNam == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      MTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      MTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      MTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      MTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRewardDetails;
      MTextView tvRewardDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDetails == null) {
        break missingId;
      }

      id = R.id.tvRewardPoint;
      MTextView tvRewardPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardPoint == null) {
        break missingId;
      }

      id = R.id.tvZip;
      MTextView tvZip = ViewBindings.findChildViewById(rootView, id);
      if (tvZip == null) {
        break missingId;
      }

      // Passes bindingBottom, not the raw bottom view, matching the field's type. The root cast
      // requires the layout's outer element to be a RelativeLayout.
      return new ActivityMemberPointsAndRewardsBinding((RelativeLayout) rootView, bindingBottom,
          ivBack, ivLogo, labelJobOrders, lblAddressLine1, lblAddressLine2, lblEmail, lblPhone,
          lblZip, rlLabels, rlValue, rrOrders, rrRewards, rrUserDetails, rvOrders, sdvImage,
          subHeader, tbActionBar, tvAddressLine1, tvAddressLine2, tvBusinessNam, tvEmail, tvMessage,
          tvName, tvPhone, tvRewardDetails, tvRewardPoint, tvZip);
    }
    // Only a break reaches here. id still holds the failed lookup's id, which is converted to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended; no binding is returned for
    // a tree with any required view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
