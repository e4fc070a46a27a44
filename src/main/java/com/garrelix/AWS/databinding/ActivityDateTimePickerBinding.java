/*
 * Turns the date-time picker layout into one object of typed references to its calendar, time
 * picker, labels, toolbar, back image and action button. inflate builds the tree and passes the
 * root to bind, which finds eight required children by id in a fixed order and only then calls the
 * private constructor. Callers use getRoot() as the content view and the public fields to read or
 * set the chosen date and time. An absent id makes bind throw a NullPointerException naming it,
 * instead of returning a partial binding.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;
import com.garrelix.calender.MaterialCalendarView;
import com.garrelix.support.MTextView;

public final class ActivityDateTimePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btAction;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the custom MaterialCalendarView, so the view under mcvCalender must be that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCalendarView mcvCalender;

  @NonNull
  public final Toolbar tbActionBar;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvCurrentDate;

  /**
   * Unlike the two other labels, this one is the custom MTextView type. A plain TextView under
   * tv_time fails the cast in bind.
   */
  @NonNull
  public final MTextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so it is called only from bind once every lookup has succeeded.
   * Three parameters are TextView or subtypes, so the argument order at the call must match this
   * list.
   */
  private ActivityDateTimePickerBinding(@NonNull RelativeLayout rootView, @NonNull Button btAction,
      @NonNull ImageView ivBack, @NonNull MaterialCalendarView mcvCalender,
      @NonNull Toolbar tbActionBar, @NonNull TimePicker timePicker,
      @NonNull TextView tvCurrentDate, @NonNull MTextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivBack = ivBack;
    this.mcvCalender = mcvCalender;
    this.tbActionBar = tbActionBar;
    this.timePicker = timePicker;
    this.tvCurrentDate = tvCurrentDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params come from a container and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, and attaching is left to addView below. attachToParent true with
    // a null parent fails there.
    View root = inflater.inflate(R.layout.activity_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDateTimePickerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, so only the first absent id is reported. Each result is
    // cast to its declared type, and a wrong class throws ClassCastException.
    missingId: {
      id = R.id.btAction;
      Button btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mcvCalender;
      MaterialCalendarView mcvCalender = ViewBindings.findChildViewById(rootView, id);
      if (mcvCalender == null) {
        break missingId;
      }

      id = R.id.tbActionBar;
      Toolbar tbActionBar = ViewBindings.findChildViewById(rootView, id);
      if (tbActionBar == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The id uses underscores while the field uses camel case, so a failure message names
      // tv_current_date.
      id = R.id.tv_current_date;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityDateTimePickerBinding((RelativeLayout) rootView, btAction, ivBack,
          mcvCalender, tbActionBar, timePicker, tvCurrentDate, tvTime, tvTitle);
    }
    // Reached only via break. getResourceName turns id into package:type/entry, so a missing
    // tvTitle produces a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
