/*
 * Gives typed access to the views of the settings layout, including a nested binding for an
 * included footer layout. Both inflate methods inflate the layout and pass its root to bind, which
 * can also be used on a tree that is already inflated. bind resolves each required view by id in a
 * fixed order, binds the footer through FooterSettingsBinding, and builds the object only when
 * every lookup succeeds. A missing view ends the lookups and raises a NullPointerException naming
 * the first missing id, so a binding that exists never holds a null field.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;
import com.garrelix.support.BTextView;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding object instead of a plain view, so the footer's own views are reached
   * through this field's members rather than through fields of this class.
   */
  @NonNull
  public final FooterSettingsBinding bottom;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgTut;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout rrChangePassword;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout subHeader;

  @NonNull
  public final Toolbar tbActionBar;

  @NonNull
  public final TextView tutorial;

  @NonNull
  public final TextView tvChangePassword;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvInfoText;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSignOut;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvVipMemberPointsRewards;

  @NonNull
  public final BTextView txtTut;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so bind is the only way to get an instance; it stores the nested footer binding and
   * the twenty-one view references exactly as bind found them.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FooterSettingsBinding bottom, @NonNull Button btnOk, @NonNull ImageView imgTut,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull LinearLayout ll,
      @NonNull RelativeLayout rrChangePassword, @NonNull ScrollView scrollView,
      @NonNull LinearLayout subHeader, @NonNull Toolbar tbActionBar, @NonNull TextView tutorial,
      @NonNull TextView tvChangePassword, @NonNull TextView tvDelete,
      @NonNull TextView tvEditProfile, @NonNull TextView tvInfoText, @NonNull TextView tvNotice,
      @NonNull TextView tvSignOut, @NonNull TextView tvTermsConditions,
      @NonNull TextView tvVipMemberPointsRewards, @NonNull BTextView txtTut,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnOk = btnOk;
    this.imgTut = imgTut;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ll = ll;
    this.rrChangePassword = rrChangePassword;
    this.scrollView = scrollView;
    this.subHeader = subHeader;
    this.tbActionBar = tbActionBar;
    this.tutorial = tutorial;
    this.tvChangePassword = tvChangePassword;
    this.tvDelete = tvDelete;
    this.tvEditProfile = tvEditProfile;
    this.tvInfoText = tvInfoText;
    this.tvNotice = tvNotice;
    this.tvSignOut = tvSignOut;
    this.tvTermsConditions = tvTermsConditions;
    this.tvVipMemberPointsRewards = tvVipMemberPointsRewards;
    this.txtTut = txtTut;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Returns the top view passed to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; attaching happens only through addView below,
   * which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block holds the success path: each failed lookup breaks out with id naming the
   * missing view, and full success returns from inside the block.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom;
      // Fetched as a plain View because only its presence is checked here; its contents are
      // resolved by the nested bind call that follows.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The footer is bound right after its container is found, before the remaining lookups; any
      // exception thrown by FooterSettingsBinding.bind is not caught here and passes straight out
      // of this method.
      FooterSettingsBinding bindingBottom = FooterSettingsBinding.bind(bottom);

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Ids keep the spelling used in the layout, mixing snake_case such as img_tut with
      // camelCase, while field names are always camelCase; a renamed id in the layout makes its
      // lookup return null and bind throw.
      id = R.id.img_tut;
      ImageView imgTut = ViewBindings.findChildViewById(rootView, id);
      if (imgTut == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rrChangePassword;
      RelativeLayout rrChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (rrChangePassword == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subHeader;
      LinearLayout subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.tbActionBar;
      Toolbar tbActionBar = ViewBindings.findChildViewById(rootView, id);
      if (tbActionBar == null) {
        break missingId;
      }

      id = R.id.tutorial;
      TextView tutorial = ViewBindings.findChildViewById(rootView, id);
      if (tutorial == null) {
        break missingId;
      }

      id = R.id.tvChangePassword;
      TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEditProfile;
      TextView tvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tv_info_text;
      TextView tvInfoText = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoText == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvSignOut;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.tvTermsConditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tvVipMemberPointsRewards;
      TextView tvVipMemberPointsRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMemberPointsRewards == null) {
        break missingId;
      }

      id = R.id.txt_tut;
      // BTextView is a view class from the app's support package; the generic lookup returns it
      // with that type, and a view of another class under this id fails with a ClassCastException.
      BTextView txtTut = ViewBindings.findChildViewById(rootView, id);
      if (txtTut == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, otherwise this cast throws a
      // ClassCastException after all the lookups have already succeeded.
      return new ActivitySettingsBinding((RelativeLayout) rootView, bindingBottom, btnOk, imgTut,
          ivBack, ivLogo, ll, rrChangePassword, scrollView, subHeader, tbActionBar, tutorial,
          tvChangePassword, tvDelete, tvEditProfile, tvInfoText, tvNotice, tvSignOut,
          tvTermsConditions, tvVipMemberPointsRewards, txtTut, viewFlipper);
    }
    // Example: if the layout lacks tvSignOut, every lookup before it succeeds, id is left as
    // R.id.tvSignOut, and the thrown message ends in "id/tvSignOut".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
