/*
 * Holds the nine views of the activity_otp_verification layout, among them a PinView and a
 * Guideline, as final fields under a ConstraintLayout root. inflate builds the tree and passes it
 * to bind. bind resolves the ids in declaration order and throws on the first one that is absent,
 * so any instance it returns has every field set.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.garrelix.AWS.R;
import com.garrelix.support.MTextView;

public final class ActivityOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field has the same name as its type. Where MTextView could mean either in an expression,
   * Java takes the field; in declarations it still names the type.
   */
  @NonNull
  public final MTextView MTextView;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final PinView firstPinView;

  /**
   * A Guideline has an id like any other view here, so it is required: a layout without it makes
   * bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar tbActionBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MTextView txOtpError;

  @NonNull
  public final TextView txtRecentOtp;

  /**
   * Private; reached only from bind after all nine lookups succeeded, with arguments in field
   * order.
   */
  private ActivityOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView MTextView, @NonNull Button btContinue, @NonNull PinView firstPinView,
      @NonNull Guideline guideline, @NonNull ImageView ivBack, @NonNull Toolbar tbActionBar,
      @NonNull TextView textView, @NonNull MTextView txOtpError, @NonNull TextView txtRecentOtp) {
    this.rootView = rootView;
    this.MTextView = MTextView;
    this.btContinue = btContinue;
    this.firstPinView = firstPinView;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.tbActionBar = tbActionBar;
    this.textView = textView;
    this.txOtpError = txOtpError;
    this.txtRecentOtp = txtRecentOtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Passing parent only provides layout params, and the
    // explicit addView below keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    // attachToParent with a null parent would call addView on null, so a parent is required
    // whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    // Each id is assigned before its lookup, so on a break it names the missing view. If
    // txOtpError and txtRecentOtp are both absent, only txOtpError is reported.
    missingId: {
      id = R.id.MTextView;
      // The local MTextView hides the type name in expressions for the rest of the block. Later
      // declarations such as txOtpError still read MTextView as the type because it stands in type
      // position.
      MTextView MTextView = ViewBindings.findChildViewById(rootView, id);
      if (MTextView == null) {
        break missingId;
      }

      id = R.id.bt_continue;
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.firstPinView;
      // The generic lookup casts to PinView at this assignment, so a different view class under
      // this id throws ClassCastException rather than the missing-view error.
      PinView firstPinView = ViewBindings.findChildViewById(rootView, id);
      if (firstPinView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tx_otp_error;
      MTextView txOtpError = ViewBindings.findChildViewById(rootView, id);
      if (txOtpError == null) {
        break missingId;
      }

      id = R.id.txt_recent_otp;
      TextView txtRecentOtp = ViewBindings.findChildViewById(rootView, id);
      if (txtRecentOtp == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a ConstraintLayout.
      return new ActivityOtpVerificationBinding((ConstraintLayout) rootView, MTextView, btContinue,
          firstPinView, guideline, ivBack, tbActionBar, textView, txOtpError, txtRecentOtp);
    }
    // Reached only by a break; getResourceName turns the failed id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
