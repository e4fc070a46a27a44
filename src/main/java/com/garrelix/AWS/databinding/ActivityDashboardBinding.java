/*
 * Turns the dashboard layout into one object of typed references: the RelativeLayout root, a
 * nested footer binding, and a long list of buttons, images, text views, a grid, a scroll view and
 * a view flipper. inflate builds the tree and passes the root to bind, which casts it, binds the
 * included footer, then finds each remaining child by id in a fixed order before calling the
 * private constructor. Callers use getRoot() as the content view and reach every control through
 * the public final fields, with the footer's own views reached through bottom. Any absent id stops
 * bind with a NullPointerException naming it, so no binding is returned with unset fields.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;
import com.garrelix.support.BTextView;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * The root returned by getRoot(). bind passes the same object here and to base.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same RelativeLayout as rootView, because bind's only constructor call passes the
   * root for both. Code may therefore use base and getRoot() interchangeably.
   */
  @NonNull
  public final RelativeLayout base;

  /**
   * Holds a nested binding object, not a View. It is built by FooterDashboardBinding.bind from the
   * view found under R.id.bottom, and the footer's children are reached through its fields.
   */
  @NonNull
  public final FooterDashboardBinding bottom;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final GridLayout gvImageStack;

  @NonNull
  public final ImageView imgTut;

  @NonNull
  public final ImageView ivBroseWeb;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivDropBox;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout ll;

  /**
   * Declared and looked up as a ConstraintLayout. A view under this id of another class makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final RelativeLayout rrCameraButtons;

  @NonNull
  public final ScrollView svStack;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvRec;

  @NonNull
  public final TextView tvRecordTimer;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final BTextView txtTut;

  /**
   * Typed as plain View, so any view class under this id is accepted without a cast failure.
   */
  @NonNull
  public final View viewDeleteShadow;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * The constructor is private, so bind is its only caller. Many parameters share a type (eight
   * ImageViews and six TextViews), so the call in bind must keep this exact order. A swap compiles
   * but wires fields to the wrong views.
   */
  private ActivityDashboardBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout base,
      @NonNull FooterDashboardBinding bottom, @NonNull Button btnOk,
      @NonNull FrameLayout cameraPreview, @NonNull Guideline guideline2,
      @NonNull GridLayout gvImageStack, @NonNull ImageView imgTut, @NonNull ImageView ivBroseWeb,
      @NonNull ImageView ivCapture, @NonNull ImageView ivDropBox, @NonNull ImageView ivRecord,
      @NonNull ImageView ivRecording, @NonNull ImageView ivSend, @NonNull ImageView ivSettings,
      @NonNull LinearLayout ll, @NonNull ConstraintLayout relativeLayout,
      @NonNull RelativeLayout rrCameraButtons, @NonNull ScrollView svStack,
      @NonNull TextView tvMessage, @NonNull TextView tvName, @NonNull TextView tvPoint,
      @NonNull TextView tvRec, @NonNull TextView tvRecordTimer, @NonNull TextView tvSecond,
      @NonNull BTextView txtTut, @NonNull View viewDeleteShadow,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.base = base;
    this.bottom = bottom;
    this.btnOk = btnOk;
    this.cameraPreview = cameraPreview;
    this.guideline2 = guideline2;
    this.gvImageStack = gvImageStack;
    this.imgTut = imgTut;
    this.ivBroseWeb = ivBroseWeb;
    this.ivCapture = ivCapture;
    this.ivDropBox = ivDropBox;
    this.ivRecord = ivRecord;
    this.ivRecording = ivRecording;
    this.ivSend = ivSend;
    this.ivSettings = ivSettings;
    this.ll = ll;
    this.relativeLayout = relativeLayout;
    this.rrCameraButtons = rrCameraButtons;
    this.svStack = svStack;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.tvRec = tvRec;
    this.tvRecordTimer = tvRecordTimer;
    this.tvSecond = tvSecond;
    this.txtTut = txtTut;
    this.viewDeleteShadow = viewDeleteShadow;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, and attaching happens through addView below. A caller
    // passing attachToParent true must supply a non-null parent.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails at once
      // with ClassCastException. base needs no search because it is the root itself.
      RelativeLayout base = (RelativeLayout) rootView;

      id = R.id.bottom;
      // Found as a plain View because the nested binding, not this class, decides what type the
      // footer's root must be.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view. Anything
      // that call throws propagates straight out of this method and skips the missing-id message
      // below.
      FooterDashboardBinding bottomBinding = FooterDashboardBinding.bind(bottom);

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.guideline2;
      // A Guideline is looked up like any other child, so the layout must give it this id or
      // binding fails.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.gvImageStack;
      GridLayout gvImageStack = ViewBindings.findChildViewById(rootView, id);
      if (gvImageStack == null) {
        break missingId;
      }

      id = R.id.img_tut;
      ImageView imgTut = ViewBindings.findChildViewById(rootView, id);
      if (imgTut == null) {
        break missingId;
      }

      id = R.id.ivBroseWeb;
      ImageView ivBroseWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivBroseWeb == null) {
        break missingId;
      }

      id = R.id.ivCapture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.ivDropBox;
      ImageView ivDropBox = ViewBindings.findChildViewById(rootView, id);
      if (ivDropBox == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivRecording;
      ImageView ivRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rrCameraButtons;
      RelativeLayout rrCameraButtons = ViewBindings.findChildViewById(rootView, id);
      if (rrCameraButtons == null) {
        break missingId;
      }

      id = R.id.svStack;
      ScrollView svStack = ViewBindings.findChildViewById(rootView, id);
      if (svStack == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvRec;
      TextView tvRec = ViewBindings.findChildViewById(rootView, id);
      if (tvRec == null) {
        break missingId;
      }

      id = R.id.tvRecordTimer;
      TextView tvRecordTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTimer == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.txt_tut;
      // Cast to the custom BTextView type. A plain TextView under txt_tut would throw
      // ClassCastException here.
      BTextView txtTut = ViewBindings.findChildViewById(rootView, id);
      if (txtTut == null) {
        break missingId;
      }

      id = R.id.viewDeleteShadow;
      View viewDeleteShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDeleteShadow == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // base is passed twice, filling both rootView and base with the root. Reaching this line
      // means every one of the 26 lookups succeeded.
      return new ActivityDashboardBinding(base, base, bottomBinding, btnOk, cameraPreview,
          guideline2, gvImageStack, imgTut, ivBroseWeb, ivCapture, ivDropBox, ivRecord, ivRecording,
          ivSend, ivSettings, ll, relativeLayout, rrCameraButtons, svStack, tvMessage, tvName,
          tvPoint, tvRec, tvRecordTimer, tvSecond, txtTut, viewDeleteShadow, viewFlipper);
    }
    // Reached only through break. id still holds the first absent view, and getResourceName gives
    // its package:type/entry name. A missing footer, for example, yields a message ending in
    // id/bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
