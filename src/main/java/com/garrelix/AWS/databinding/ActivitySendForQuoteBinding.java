/*
 * Binds the views of the send-for-quote screen to typed final fields so callers can use them
 * without calling findViewById. The inflate methods inflate R.layout.activity_send_for_quote and
 * pass the root view to bind. bind looks up each required child by id, in a fixed order, and hands
 * all the views to the private constructor. If any lookup comes back null, bind throws a
 * NullPointerException that names the missing resource, so a binding is never built with some
 * fields unset. getRoot returns the root RelativeLayout, which is the view a host puts on screen.
 */
package com.garrelix.AWS.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrelix.AWS.R;
import com.garrelix.support.MTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot. Instances are made
 * only through bind, directly or via inflate, because the constructor is private.
 */
public final class ActivitySendForQuoteBinding implements ViewBinding {
  /**
   * The root view passed to bind, already cast to RelativeLayout. getRoot returns it, and it is
   * not exposed as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor from the lookups in bind, so it
   * keeps pointing at the same view object for the binding's whole life.
   */
  @NonNull
  public final MTextView address;

  @NonNull
  public final RadioButton bedBugNo;

  @NonNull
  public final RadioButton bedBugYes;

  @NonNull
  public final RadioGroup bedBugsGroup;

  @NonNull
  public final Button btBookNow;

  @NonNull
  public final MTextView businessName;

  @NonNull
  public final CheckBox checkboxGetAQuote;

  @NonNull
  public final CheckBox checkboxSchedule;

  @NonNull
  public final MTextView checkboxText;

  @NonNull
  public final MTextView checkboxTextSchedule;

  @NonNull
  public final FrameLayout dropDownLayout;

  @NonNull
  public final MTextView email;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etApartmentOrUnit;

  @NonNull
  public final TextInputEditText etBusinessName;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final TextInputEditText etComments;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etPromoCode;

  @NonNull
  public final TextInputEditText etState;

  @NonNull
  public final TextInputEditText etTrashOuts;

  @NonNull
  public final TextInputEditText etWhatFloor;

  @NonNull
  public final TextInputEditText etWhatTypeOfUinit;

  @NonNull
  public final TextInputEditText etZipCode;

  @NonNull
  public final MTextView floorText;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final RadioGroup isThePowerGroup;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutTrashout;

  @NonNull
  public final ScrollView mainScroller;

  @NonNull
  public final MTextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final MTextView phone;

  @NonNull
  public final RadioButton powerNo;

  @NonNull
  public final RadioButton powerYes;

  @NonNull
  public final MTextView prefredData;

  @NonNull
  public final MTextView prefredTime;

  @NonNull
  public final MTextView promoCodeText;

  @NonNull
  public final LinearLayout radioBtLayout;

  /**
   * Declared as a plain TextView, unlike the MTextView fields around it. The view with this id may
   * be any TextView subclass.
   */
  @NonNull
  public final TextView secondaryTittle;

  @NonNull
  public final MTextView seconderyText;

  @NonNull
  public final MTextView service;

  @NonNull
  public final MTextView spinnerError;

  @NonNull
  public final MTextView state;

  @NonNull
  public final RelativeLayout subHeader;

  /**
   * Uses the androidx.appcompat Toolbar, not android.widget.Toolbar. The layout element with this
   * id must be of the appcompat class, or the assignment in bind fails its cast.
   */
  @NonNull
  public final Toolbar tbActionBar;

  @NonNull
  public final MTextView tellAbout;

  @NonNull
  public final MTextView textAreThereAny;

  @NonNull
  public final MTextView textIsTherePower;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilAddressLine2;

  @NonNull
  public final TextInputLayout tilBusinessName;

  @NonNull
  public final TextInputLayout tilCity;

  @NonNull
  public final TextInputLayout tilComments;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilPreferredPickupDate;

  @NonNull
  public final TextInputLayout tilPromoCode;

  /**
   * A Spinner despite the til prefix that the TextInputLayout fields share. Code using it should
   * call Spinner methods, such as getSelectedItem, not TextInputLayout ones such as setError.
   */
  @NonNull
  public final Spinner tilServiceTypeSpinner;

  @NonNull
  public final TextInputLayout tilState;

  /**
   * Also a Spinner, not a TextInputLayout. It is the second of two Spinner fields next to the
   * TextInputLayout fields.
   */
  @NonNull
  public final Spinner tilTimeSlotSpinner;

  @NonNull
  public final TextInputLayout tilTrashOuts;

  @NonNull
  public final TextInputLayout tilWhatFloor;

  @NonNull
  public final TextInputLayout tilWhatTypeOfUnit;

  @NonNull
  public final TextInputLayout tilZipCode;

  @NonNull
  public final TextInputLayout tillName;

  @NonNull
  public final TextInputLayout tillSecondName;

  @NonNull
  public final FrameLayout timeSlotLayout;

  @NonNull
  public final MTextView timeSpinnerError;

  @NonNull
  public final MTextView trashout;

  @NonNull
  public final TextInputEditText txDate;

  @NonNull
  public final TextInputEditText txFirstName;

  @NonNull
  public final TextInputEditText txLastName;

  @NonNull
  public final MTextView typeOfUnitText;

  @NonNull
  public final MTextView zip;

  private ActivitySendForQuoteBinding(@NonNull RelativeLayout rootView, @NonNull MTextView address,
      @NonNull RadioButton bedBugNo, @NonNull RadioButton bedBugYes,
      @NonNull RadioGroup bedBugsGroup, @NonNull Button btBookNow, @NonNull MTextView businessName,
      @NonNull CheckBox checkboxGetAQuote, @NonNull CheckBox checkboxSchedule,
      @NonNull MTextView checkboxText, @NonNull MTextView checkboxTextSchedule,
      @NonNull FrameLayout dropDownLayout, @NonNull MTextView email,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etApartmentOrUnit,
      @NonNull TextInputEditText etBusinessName, @NonNull TextInputEditText etCity,
      @NonNull TextInputEditText etComments, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etPhone, @NonNull TextInputEditText etPromoCode,
      @NonNull TextInputEditText etState, @NonNull TextInputEditText etTrashOuts,
      @NonNull TextInputEditText etWhatFloor, @NonNull TextInputEditText etWhatTypeOfUinit,
      @NonNull TextInputEditText etZipCode, @NonNull MTextView floorText,
      @NonNull LinearLayout formLayout, @NonNull RadioGroup isThePowerGroup,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull LinearLayout layoutTrashout,
      @NonNull ScrollView mainScroller, @NonNull MTextView name,
      @NonNull LinearLayout nameLayout, @NonNull MTextView phone, @NonNull RadioButton powerNo,
      @NonNull RadioButton powerYes, @NonNull MTextView prefredData,
      @NonNull MTextView prefredTime, @NonNull MTextView promoCodeText,
      @NonNull LinearLayout radioBtLayout, @NonNull TextView secondaryTittle,
      @NonNull MTextView seconderyText, @NonNull MTextView service,
      @NonNull MTextView spinnerError, @NonNull MTextView state,
      @NonNull RelativeLayout subHeader, @NonNull Toolbar tbActionBar,
      @NonNull MTextView tellAbout, @NonNull MTextView textAreThereAny,
      @NonNull MTextView textIsTherePower, @NonNull TextInputLayout tilAddress,
      @NonNull TextInputLayout tilAddressLine2, @NonNull TextInputLayout tilBusinessName,
      @NonNull TextInputLayout tilCity, @NonNull TextInputLayout tilComments,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPhone,
      @NonNull TextInputLayout tilPreferredPickupDate, @NonNull TextInputLayout tilPromoCode,
      @NonNull Spinner tilServiceTypeSpinner, @NonNull TextInputLayout tilState,
      @NonNull Spinner tilTimeSlotSpinner, @NonNull TextInputLayout tilTrashOuts,
      @NonNull TextInputLayout tilWhatFloor, @NonNull TextInputLayout tilWhatTypeOfUnit,
      @NonNull TextInputLayout tilZipCode, @NonNull TextInputLayout tillName,
      @NonNull TextInputLayout tillSecondName, @NonNull FrameLayout timeSlotLayout,
      @NonNull MTextView timeSpinnerError, @NonNull MTextView trashout,
      @NonNull TextInputEditText txDate, @NonNull TextInputEditText txFirstName,
      @NonNull TextInputEditText txLastName, @NonNull MTextView typeOfUnitText,
      @NonNull MTextView zip) {
    // Plain field assignments with no checks. Order does not matter here because no assignment
    // reads another field.
    this.rootView = rootView;
    this.address = address;
    this.bedBugNo = bedBugNo;
    this.bedBugYes = bedBugYes;
    this.bedBugsGroup = bedBugsGroup;
    this.btBookNow = btBookNow;
    this.businessName = businessName;
    this.checkboxGetAQuote = checkboxGetAQuote;
    this.checkboxSchedule = checkboxSchedule;
    this.checkboxText = checkboxText;
    this.checkboxTextSchedule = checkboxTextSchedule;
    this.dropDownLayout = dropDownLayout;
    this.email = email;
    this.etAddress = etAddress;
    this.etApartmentOrUnit = etApartmentOrUnit;
    this.etBusinessName = etBusinessName;
    this.etCity = etCity;
    this.etComments = etComments;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etPromoCode = etPromoCode;
    this.etState = etState;
    this.etTrashOuts = etTrashOuts;
    this.etWhatFloor = etWhatFloor;
    this.etWhatTypeOfUinit = etWhatTypeOfUinit;
    this.etZipCode = etZipCode;
    this.floorText = floorText;
    this.formLayout = formLayout;
    this.isThePowerGroup = isThePowerGroup;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.layoutTrashout = layoutTrashout;
    this.mainScroller = mainScroller;
    this.name = name;
    this.nameLayout = nameLayout;
    this.phone = phone;
    this.powerNo = powerNo;
    this.powerYes = powerYes;
    this.prefredData = prefredData;
    this.prefredTime = prefredTime;
    this.promoCodeText = promoCodeText;
    this.radioBtLayout = radioBtLayout;
    this.secondaryTittle = secondaryTittle;
    this.seconderyText = seconderyText;
    this.service = service;
    this.spinnerError = spinnerError;
    this.state = state;
    this.subHeader = subHeader;
    this.tbActionBar = tbActionBar;
    this.tellAbout = tellAbout;
    this.textAreThereAny = textAreThereAny;
    this.textIsTherePower = textIsTherePower;
    this.tilAddress = tilAddress;
    this.tilAddressLine2 = tilAddressLine2;
    this.tilBusinessName = tilBusinessName;
    this.tilCity = tilCity;
    this.tilComments = tilComments;
    this.tilEmail = tilEmail;
    this.tilPhone = tilPhone;
    this.tilPreferredPickupDate = tilPreferredPickupDate;
    this.tilPromoCode = tilPromoCode;
    this.tilServiceTypeSpinner = tilServiceTypeSpinner;
    this.tilState = tilState;
    this.tilTimeSlotSpinner = tilTimeSlotSpinner;
    this.tilTrashOuts = tilTrashOuts;
    this.tilWhatFloor = tilWhatFloor;
    this.tilWhatTypeOfUnit = tilWhatTypeOfUnit;
    this.tilZipCode = tilZipCode;
    this.tillName = tillName;
    this.tillSecondName = tillSecondName;
    this.timeSlotLayout = timeSlotLayout;
    this.timeSpinnerError = timeSpinnerError;
    this.trashout = trashout;
    this.txDate = txDate;
    this.txFirstName = txFirstName;
    this.txLastName = txLastName;
    this.typeOfUnitText = typeOfUnitText;
    this.zip = zip;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to RelativeLayout. The cast in bind
   * is what makes that narrowing hold.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance on every call. The activity or parent that shows it owns it.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent the inflater builds no layout
   * params for the root, so the params come from wherever the root is later added, for example
   * setContentView.
   */
  @NonNull
  public static ActivitySendForQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form with parent null and attachToParent false, so
    // parent.addView is never reached on this path.
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null whenever attachToParent is true, since parent.addView is then
   * called on it. A null parent with attachToParent false is allowed.
   */
  @NonNull
  public static ActivitySendForQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with the attach flag false, even when the caller asked to attach.
    // LayoutInflater.inflate returns the parent rather than the inflated root when it attaches,
    // and bind needs the inflated root. When parent is non-null it still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_send_for_quote, parent, false);
    // Attaching is done by hand so that root stays the inflated RelativeLayout. For example,
    // inflate(inflater, container, true) adds root to container and still returns a binding whose
    // getRoot is root, not container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach. If a required view is missing, the exception is thrown
    // while root is already a child of parent.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each required id through
   * ViewBindings.findChildViewById. Each result is assigned to a typed local, so a view of the
   * wrong class fails with a ClassCastException at that assignment rather than returning null.
   * rootView itself must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static ActivitySendForQuoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // A labeled block used as a single exit for every failed lookup. Each break jumps past the
    // return to the code after the block, while id still holds the failing lookup's id, and the
    // later lookups are skipped.
    missingId: {
      // Ids that end in an underscore, such as address_, feed fields without it. Lookups run in
      // the same order as the constructor's parameters.
      id = R.id.address_;
      // A null here means no view with this id exists under rootView.
      MTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bed_bug_no;
      RadioButton bedBugNo = ViewBindings.findChildViewById(rootView, id);
      if (bedBugNo == null) {
        break missingId;
      }

      id = R.id.bed_bug_yes;
      RadioButton bedBugYes = ViewBindings.findChildViewById(rootView, id);
      if (bedBugYes == null) {
        break missingId;
      }

      id = R.id.bedBugsGroup;
      RadioGroup bedBugsGroup = ViewBindings.findChildViewById(rootView, id);
      if (bedBugsGroup == null) {
        break missingId;
      }

      id = R.id.btBookNow;
      // Looked up as a Button, so any Button subclass in the layout also passes the cast.
      Button btBookNow = ViewBindings.findChildViewById(rootView, id);
      if (btBookNow == null) {
        break missingId;
      }

      id = R.id.businessName_;
      MTextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.checkbox_get_a_quote;
      // Both checkboxes are required views. A layout variant that drops either one makes bind
      // throw at that id.
      CheckBox checkboxGetAQuote = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGetAQuote == null) {
        break missingId;
      }

      id = R.id.checkbox_schedule;
      CheckBox checkboxSchedule = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSchedule == null) {
        break missingId;
      }

      id = R.id.checkbox_text;
      MTextView checkboxText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxText == null) {
        break missingId;
      }

      id = R.id.checkbox_text_schedule;
      MTextView checkboxTextSchedule = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTextSchedule == null) {
        break missingId;
      }

      id = R.id.dropDownLayout;
      // The first FrameLayout lookup. Like every other lookup it checks only existence and type,
      // not visibility, so a view marked gone in the layout still binds.
      FrameLayout dropDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropDownLayout == null) {
        break missingId;
      }

      id = R.id.email_;
      MTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.etAddress;
      // The TextInputEditText lookups are separate from the TextInputLayout lookups further down,
      // so each edit text and each layout can be missing on its own and is reported under its own
      // id.
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etApartmentOrUnit;
      TextInputEditText etApartmentOrUnit = ViewBindings.findChildViewById(rootView, id);
      if (etApartmentOrUnit == null) {
        break missingId;
      }

      id = R.id.etBusinessName;
      TextInputEditText etBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (etBusinessName == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etComments;
      TextInputEditText etComments = ViewBindings.findChildViewById(rootView, id);
      if (etComments == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPromoCode;
      TextInputEditText etPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (etPromoCode == null) {
        break missingId;
      }

      id = R.id.etState;
      TextInputEditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.etTrashOuts;
      TextInputEditText etTrashOuts = ViewBindings.findChildViewById(rootView, id);
      if (etTrashOuts == null) {
        break missingId;
      }

      id = R.id.etWhatFloor;
      TextInputEditText etWhatFloor = ViewBindings.findChildViewById(rootView, id);
      if (etWhatFloor == null) {
        break missingId;
      }

      id = R.id.etWhatTypeOfUinit;
      // The id keeps the same spelling as the field, etWhatTypeOfUinit, while the related layout
      // id below is tilWhatTypeOfUnit. Renaming one side alone breaks the match between field and
      // view.
      TextInputEditText etWhatTypeOfUinit = ViewBindings.findChildViewById(rootView, id);
      if (etWhatTypeOfUinit == null) {
        break missingId;
      }

      id = R.id.etZipCode;
      TextInputEditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.floor_text;
      MTextView floorText = ViewBindings.findChildViewById(rootView, id);
      if (floorText == null) {
        break missingId;
      }

      id = R.id.form_layout;
      // A container view. It is bound like the leaf views and must exist even if code only reads
      // its children.
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.isThePowerGroup;
      RadioGroup isThePowerGroup = ViewBindings.findChildViewById(rootView, id);
      if (isThePowerGroup == null) {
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

      id = R.id.layoutTrashout;
      LinearLayout layoutTrashout = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrashout == null) {
        break missingId;
      }

      id = R.id.main_scroller;
      // The ScrollView is required. Its children are found through the same descendant search from
      // rootView, not through this field.
      ScrollView mainScroller = ViewBindings.findChildViewById(rootView, id);
      if (mainScroller == null) {
        break missingId;
      }

      id = R.id.name_;
      MTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.phone_;
      MTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.power_no;
      RadioButton powerNo = ViewBindings.findChildViewById(rootView, id);
      if (powerNo == null) {
        break missingId;
      }

      id = R.id.power_yes;
      RadioButton powerYes = ViewBindings.findChildViewById(rootView, id);
      if (powerYes == null) {
        break missingId;
      }

      id = R.id.prefred_data_;
      MTextView prefredData = ViewBindings.findChildViewById(rootView, id);
      if (prefredData == null) {
        break missingId;
      }

      id = R.id.prefred_time_;
      MTextView prefredTime = ViewBindings.findChildViewById(rootView, id);
      if (prefredTime == null) {
        break missingId;
      }

      id = R.id.promoCodeText;
      MTextView promoCodeText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeText == null) {
        break missingId;
      }

      id = R.id.radio_bt_layout;
      LinearLayout radioBtLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioBtLayout == null) {
        break missingId;
      }

      id = R.id.secondary_tittle;
      // The only lookup typed as plain TextView, matching the field declared above.
      TextView secondaryTittle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTittle == null) {
        break missingId;
      }

      id = R.id.secondery_text;
      MTextView seconderyText = ViewBindings.findChildViewById(rootView, id);
      if (seconderyText == null) {
        break missingId;
      }

      id = R.id.service_;
      MTextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.spinner_error;
      MTextView spinnerError = ViewBindings.findChildViewById(rootView, id);
      if (spinnerError == null) {
        break missingId;
      }

      id = R.id.state_;
      MTextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.subHeader;
      RelativeLayout subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.tbActionBar;
      // Assigned to the androidx Toolbar type. A framework Toolbar with this id would fail the
      // cast here, after all earlier lookups had succeeded.
      Toolbar tbActionBar = ViewBindings.findChildViewById(rootView, id);
      if (tbActionBar == null) {
        break missingId;
      }

      id = R.id.tell_about_;
      MTextView tellAbout = ViewBindings.findChildViewById(rootView, id);
      if (tellAbout == null) {
        break missingId;
      }

      id = R.id.text_are_there_any_;
      MTextView textAreThereAny = ViewBindings.findChildViewById(rootView, id);
      if (textAreThereAny == null) {
        break missingId;
      }

      id = R.id.text_is_there_power;
      MTextView textIsTherePower = ViewBindings.findChildViewById(rootView, id);
      if (textIsTherePower == null) {
        break missingId;
      }

      id = R.id.tilAddress;
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.tilAddressLine2;
      TextInputLayout tilAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tilAddressLine2 == null) {
        break missingId;
      }

      id = R.id.tilBusinessName;
      TextInputLayout tilBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (tilBusinessName == null) {
        break missingId;
      }

      id = R.id.tilCity;
      TextInputLayout tilCity = ViewBindings.findChildViewById(rootView, id);
      if (tilCity == null) {
        break missingId;
      }

      id = R.id.tilComments;
      TextInputLayout tilComments = ViewBindings.findChildViewById(rootView, id);
      if (tilComments == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.tilPreferredPickupDate;
      TextInputLayout tilPreferredPickupDate = ViewBindings.findChildViewById(rootView, id);
      if (tilPreferredPickupDate == null) {
        break missingId;
      }

      id = R.id.tilPromoCode;
      TextInputLayout tilPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (tilPromoCode == null) {
        break missingId;
      }

      id = R.id.tilServiceTypeSpinner;
      // Typed as Spinner. A TextInputLayout with this id, in line with the til prefix, would throw
      // a ClassCastException here rather than reach the missing-view path.
      Spinner tilServiceTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tilServiceTypeSpinner == null) {
        break missingId;
      }

      id = R.id.tilState;
      TextInputLayout tilState = ViewBindings.findChildViewById(rootView, id);
      if (tilState == null) {
        break missingId;
      }

      id = R.id.tilTimeSlotSpinner;
      // Same Spinner rule as the service-type lookup. A wrong class throws a ClassCastException,
      // and only a missing view reaches the missing-view exception.
      Spinner tilTimeSlotSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tilTimeSlotSpinner == null) {
        break missingId;
      }

      id = R.id.tilTrashOuts;
      TextInputLayout tilTrashOuts = ViewBindings.findChildViewById(rootView, id);
      if (tilTrashOuts == null) {
        break missingId;
      }

      id = R.id.tilWhatFloor;
      TextInputLayout tilWhatFloor = ViewBindings.findChildViewById(rootView, id);
      if (tilWhatFloor == null) {
        break missingId;
      }

      id = R.id.tilWhatTypeOfUnit;
      TextInputLayout tilWhatTypeOfUnit = ViewBindings.findChildViewById(rootView, id);
      if (tilWhatTypeOfUnit == null) {
        break missingId;
      }

      id = R.id.tilZipCode;
      TextInputLayout tilZipCode = ViewBindings.findChildViewById(rootView, id);
      if (tilZipCode == null) {
        break missingId;
      }

      id = R.id.tillName;
      // tillName and tillSecondName keep a double-l spelling that the id and the field share. Code
      // must use that spelling to reach these views.
      TextInputLayout tillName = ViewBindings.findChildViewById(rootView, id);
      if (tillName == null) {
        break missingId;
      }

      id = R.id.tillSecondName;
      TextInputLayout tillSecondName = ViewBindings.findChildViewById(rootView, id);
      if (tillSecondName == null) {
        break missingId;
      }

      id = R.id.time_slot_layout;
      FrameLayout timeSlotLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeSlotLayout == null) {
        break missingId;
      }

      id = R.id.time_spinner_error;
      MTextView timeSpinnerError = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinnerError == null) {
        break missingId;
      }

      id = R.id.trashout_;
      MTextView trashout = ViewBindings.findChildViewById(rootView, id);
      if (trashout == null) {
        break missingId;
      }

      id = R.id.tx_date;
      TextInputEditText txDate = ViewBindings.findChildViewById(rootView, id);
      if (txDate == null) {
        break missingId;
      }

      id = R.id.tx_first_name;
      TextInputEditText txFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txFirstName == null) {
        break missingId;
      }

      id = R.id.tx_last_name;
      TextInputEditText txLastName = ViewBindings.findChildViewById(rootView, id);
      if (txLastName == null) {
        break missingId;
      }

      id = R.id.typeOfUnitText;
      MTextView typeOfUnitText = ViewBindings.findChildViewById(rootView, id);
      if (typeOfUnitText == null) {
        break missingId;
      }

      id = R.id.zip_;
      // The last lookup. Reaching the return below means every one of the required views was found
      // with a compatible type.
      MTextView zip = ViewBindings.findChildViewById(rootView, id);
      if (zip == null) {
        break missingId;
      }

      // Runs only when no break happened. The cast of rootView to RelativeLayout is checked only
      // here, so a non-RelativeLayout root that contains all the children still throws a
      // ClassCastException.
      return new ActivitySendForQuoteBinding((RelativeLayout) rootView, address, bedBugNo,
          bedBugYes, bedBugsGroup, btBookNow, businessName, checkboxGetAQuote, checkboxSchedule,
          checkboxText, checkboxTextSchedule, dropDownLayout, email, etAddress, etApartmentOrUnit,
          etBusinessName, etCity, etComments, etEmail, etPhone, etPromoCode, etState, etTrashOuts,
          etWhatFloor, etWhatTypeOfUinit, etZipCode, floorText, formLayout, isThePowerGroup, ivBack,
          ivLogo, layoutTrashout, mainScroller, name, nameLayout, phone, powerNo, powerYes,
          prefredData, prefredTime, promoCodeText, radioBtLayout, secondaryTittle, seconderyText,
          service, spinnerError, state, subHeader, tbActionBar, tellAbout, textAreThereAny,
          textIsTherePower, tilAddress, tilAddressLine2, tilBusinessName, tilCity, tilComments,
          tilEmail, tilPhone, tilPreferredPickupDate, tilPromoCode, tilServiceTypeSpinner, tilState,
          tilTimeSlotSpinner, tilTrashOuts, tilWhatFloor, tilWhatTypeOfUnit, tilZipCode, tillName,
          tillSecondName, timeSlotLayout, timeSpinnerError, trashout, txDate, txFirstName,
          txLastName, typeOfUnitText, zip);
    }
    // Reached only through a break. It turns the numeric id of the first missing view into its
    // full resource name, in the package:type/entry form, so the message shows the id as written
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, not a checked exception. Callers of bind or inflate that
    // want to recover from a mismatched layout have to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
