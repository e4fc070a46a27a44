/*
 * Collects a pickup booking or quote request and posts it, with media attachments, to the
 * send-for-quote endpoint. onCreate shapes the form by the session user type: "business" users get
 * the service type and trash-out questions, and everyone else gets a time-slot spinner. It also
 * prefills the form from the saved session and keeps it hidden until one of the two booking
 * checkboxes is ticked. The Book button runs the matching validator. When every field passes,
 * profileUpdate runs first if the session's profile flag is "N", and its success chains into
 * callSendForQuote. Pickup date and time arrive through onActivityResult, and error dialogs log
 * out on status 401.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.garrelix.AWS.databinding.ActivitySendForQuoteBinding;
import com.garrelix.base.BaseActivity;
import com.garrelix.base.Common;
import com.garrelix.model.AttachmentModel;
import com.garrelix.model.NameIdModel;
import com.garrelix.model.vonego.Dates;
import com.garrelix.model.vonego.Day;
import com.garrelix.settings.Config;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.Print;
import com.garrelix.support.USPhoneNumberTextWatcher;
import com.garrelix.support.Validate;
import com.garrelix.volley.VolleyJSONGetRequest;
import com.garrelix.volley.VolleyJSONPostRequest;
import com.garrelix.volley.VolleyMultipartEntityRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendForQuoteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult for the date picker. onActivityResult matches
     * it to read the returned date and time extras.
     */
    private final int REQUEST_CODE_DATE = 32;
    /**
     * A result carrying this request code only replaces pickupTime, taking it from the "DATA"
     * extra.
     */
    private final int REQUEST_CODE_TIME = 33;
    private Validate validate;
    private SessionModel session;
    /**
     * Material input layouts wrapping the form fields. The validators receive the layouts
     * themselves, while the submit methods read the text through getEditText().
     */
    private TextInputLayout tilName, tilLastName, tilBusinessName, tilEmail, tilAddressLine1, tilAddressLine2, tilAddressLine3, tilCity, tilState, tilZipCode, tilPreferredPickupDate, tilPreferredPickupTime, tilComment, tilPhone, tilPromoCode;
    /**
     * pickupDate is filled by onActivityResult, and pickupTime by both onActivityResult and the
     * time-slot spinner. They are sent as pickup_date and pickup_time and stay null until one of
     * those paths sets them.
     */
    private String pickupDate, pickupTime, vonigoToken, jsonData, city, state, zip_code, lock_id;
    ArrayList<Day> dayList = new ArrayList<>();
    private VolleyJSONGetRequest volleyRequest;
    private VolleyJSONPostRequest volleyPostRequest;
    private ArrayList<AttachmentModel> attachmentList;
    private LinearLayout formLayout;
    /**
     * Mirrors whether the session user type is "business". It is set in onCreate before any
     * checkbox can trigger the animation that reads it.
     */
    private Boolean isBusiness_user;
    private Spinner serviceTypeSpinner;
    private RadioButton radioBedBugYes, radioBedBugNo, radioPowerYes, radioPowerNo;
    /**
     * serviceType is the chosen service label for business users, and bookingType is "Book" or
     * "Quote" from the checkboxes. Both go into the request map, as service_type and booking_type.
     */
    private String serviceType, bookingType;
    JSONArray dataJsonArray = null;
    private String login_type;
    /**
     * Hold the split of the session's stored full name, which is prefilled into the two name
     * fields for non-business users. Both stay empty when no name is stored.
     */
    private String firstName = "";
    private String lastName = "";
    private TextInputLayout trashOuts;
    private LinearLayout layoutTrashout;
    private FrameLayout dropDownLayout;
    private TextView textService;
    private EditText etPhone;
    /**
     * A spinner fires onItemSelected once for its initial selection when it is laid out. These
     * flags swallow that first callback so the placeholder does not immediately show the "please
     * select" error.
     */
    private boolean isSpinnerInitialized = false;
    private boolean isTimeSpinnerInitialized = false;
    /**
     * Set by the validators just before submission. It is true only when the session's profile
     * flag is exactly "N", which routes the submission through profileUpdate before the quote is
     * sent.
     */
    private Boolean needProfileUpdate=false;

    /**
     * Index 0 is a placeholder. The validators and the spinner listener treat serviceOptionIndex 0
     * as no choice, so the real services start at index 1.
     */
    String[] serviceOptions= new String[]{
            "Please Select",
            "Bulk Item Removal",
            "Apartment/Unit Trash out",
            "Commercial Junk Removal",
            "Storage Facility Clean out",
            "Eviction Service",
            "Compactor Overflow"
    };
    /**
     * Labels are sent verbatim as pickup_time when picked. Index 0 is the placeholder that keeps
     * isTimeSlot false in validateFields.
     */
    String[] timeSlotOptions = {
            "Please Select",
            "Morning (8 - 11 am)",
            "Mid Day (11 - 2 pm)",
            "Afternoon (2 - 5 pm)"
    };
    /**
     * Position of the last real selection in each spinner, 0 until the user picks. The validators
     * check it together with the stored label.
     */
    private int serviceOptionIndex = 0;
   private Dates selected_slot;
    private int timeSloteIndex =0;
   private ActivitySendForQuoteBinding binding;

    /**
     * Binds the views, switches sections by user type, wires the spinners, checkboxes and buttons,
     * and prefills the fields from the session. The listeners set up here hold most of the
     * screen's state changes, so their order of wiring does not matter, but all of it must finish
     * before the form can be revealed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         volleyRequest = new VolleyJSONGetRequest(getActivity());
        volleyPostRequest = new VolleyJSONPostRequest(getActivity());
        binding=ActivitySendForQuoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The session model is read once here. Both submit paths update this same object and save
        // it back with Session.setDetails.
        session = Session.getDetails(getContext());
        validate = new Validate(getContext());

        formLayout=findViewById(R.id.form_layout);
        layoutTrashout=findViewById(R.id.layoutTrashout);
        dropDownLayout=findViewById(R.id.dropDownLayout);
        textService=findViewById(R.id.service_);
  	    radioBedBugNo = findViewById(R.id.bed_bug_no);
        radioBedBugYes = findViewById(R.id.bed_bug_yes);
        radioPowerYes = findViewById(R.id.power_yes);
        radioPowerNo = findViewById(R.id.power_no);
        serviceTypeSpinner=findViewById(R.id.tilServiceTypeSpinner);

        tilName = findViewById(R.id.tillName);
        tilLastName = findViewById(R.id.tillSecondName);
        tilBusinessName = findViewById(R.id.tilBusinessName);
        tilPhone = findViewById(R.id.tilPhone);
        tilEmail = findViewById(R.id.tilEmail);
        tilAddressLine1 = findViewById(R.id.tilAddress);
        tilAddressLine2 = findViewById(R.id.tilAddressLine2);
        tilCity = findViewById(R.id.tilCity);
        tilState = findViewById(R.id.tilState);
        tilZipCode = findViewById(R.id.tilZipCode);
        trashOuts=findViewById(R.id.tilTrashOuts);
        tilPreferredPickupDate = findViewById(R.id.tilPreferredPickupDate);
        tilComment = findViewById(R.id.tilComments);
        tilPromoCode = findViewById(R.id.tilPromoCode);

        int maxPhoneDigits = 30;
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxPhoneDigits);

        // The form stays hidden until a booking checkbox changes; the checkbox listeners then
        // reveal and animate it.
        binding.formLayout.setVisibility(View.GONE);

        // The user type is compared to the literal "business". Every other value gets the
        // residential layout with the time-slot spinner and no service or trash-out section.
        if (Session.getUserType(getContext()).equals("business")) {
            TextView businessText=findViewById(R.id.businessName_);
            setAsterisk(businessText,getString(R.string.business_or_property_name));
            binding.timeSlotLayout.setVisibility(View.GONE);
            findViewById(R.id.prefred_time_).setVisibility(View.GONE);
              tilBusinessName.setHint("Business Name");
              layoutTrashout.setVisibility(View.VISIBLE);
              binding.seconderyText.setVisibility(View.VISIBLE);
              textService.setVisibility(View.VISIBLE);
              dropDownLayout.setVisibility(View.VISIBLE);

        } else {
              textService.setVisibility(View.GONE);
              layoutTrashout.setVisibility(View.GONE);
              binding.seconderyText.setVisibility(View.GONE);
              dropDownLayout.setVisibility(View.GONE);
              tilName.setVisibility(View.VISIBLE);
              findViewById(R.id.prefred_time_).setVisibility(View.VISIBLE);
              binding.timeSlotLayout.setVisibility(View.VISIBLE);
        }

        // Shows the bed-bug and power radio group only while the trash-out field holds non-blank
        // text. Those two answers are only sent when trash-outs are entered.
        binding.etTrashOuts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = charSequence.toString().trim();
                if (!text.isEmpty()) {
                    binding.radioBtLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.radioBtLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        ArrayAdapter timeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, timeSlotOptions);
        binding.tilTimeSlotSpinner.setAdapter(timeAdapter);
        // Records the chosen slot for residential users, and the error view follows the selection
        // each time it changes.
        binding.tilTimeSlotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!isTimeSpinnerInitialized) {
                    isTimeSpinnerInitialized = true;
                    return;
                }
                Log.d("SpinnerSelection", "Selected: " + timeSlotOptions[position]);
                // Stores the label itself. For example, position 2 stores "Mid Day (11 - 2 pm)",
                // which is later sent as pickup_time. Picking position 0 again stores "Please
                // Select", but index 0 still fails validation.
                pickupTime = timeSlotOptions[position];
                timeSloteIndex = position;

                // Hide error if valid selection
                if (pickupTime != null && timeSloteIndex != 0) {
                    binding.timeSpinnerError.setVisibility(View.GONE);
                } else {
                    binding.timeSpinnerError.setVisibility(View.VISIBLE);
                    binding.dropDownLayout.requestFocus();
                }            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, serviceOptions);
        serviceTypeSpinner.setAdapter(adapter);
        // Default answers for the two radio pairs are no bed bugs and power present.
        // callSendForQuote maps a checked yes button to "Y" and anything else to "N".
        radioBedBugNo.setChecked(true);
        radioPowerYes.setChecked(true);
        // Tracks the business service choice. The first, initial-layout callback is ignored
        // through isSpinnerInitialized.
        serviceTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (!isSpinnerInitialized) {
                    isSpinnerInitialized = true;
                    return;
                }
                Log.d("SpinnerSelection", "Selected: " + serviceOptions[position]);
                // For example, position 3 stores "Commercial Junk Removal" with index 3, which
                // hides spinnerError. Reselecting position 0 shows the error again and moves focus
                // to the dropdown container.
                serviceType = serviceOptions[position];
                serviceOptionIndex = position;

                // Hide error if valid selection
                if (serviceType != null && serviceOptionIndex != 0) {
                    binding.spinnerError.setVisibility(View.GONE);
                } else {
                    binding.spinnerError.setVisibility(View.VISIBLE);
                    binding.dropDownLayout.requestFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        TextView tvDataServiceNeeded=findViewById(R.id.secondary_tittle);
        String tittle=getString(R.string.what_can_we_help_);
        // Each required field label gets a red " *" suffix through setAsterisk.
        setAsterisk(tvDataServiceNeeded, tittle);

        TextView prefferedData=findViewById(R.id.prefred_data_);
        String prefferedDataText= getString(R.string.preferred_date);
        setAsterisk(prefferedData,prefferedDataText);

        TextView prefferedTime=findViewById(R.id.prefred_time_);
        String prefferedTimeText= getString(R.string.preferred_time);
        setAsterisk(prefferedTime,prefferedTimeText);

        TextView businessName=findViewById(R.id.name_);
        String businessNameText= getString(R.string.Name);
        setAsterisk(businessName,businessNameText);

        TextView businessPhone=findViewById(R.id.phone_);
        String businessPhoneText= getString(R.string.phone_number);
        setAsterisk(businessPhone,businessPhoneText);

        TextView email=findViewById(R.id.email_);
        String businessEmailText= getString(R.string.email);
        setAsterisk(email,businessEmailText);

        TextView location=findViewById(R.id.address_);
        String locationText= getString(R.string.address);
        setAsterisk(location,locationText);

        TextView state=findViewById(R.id.state_);
        String stateText= getString(R.string.state);
        setAsterisk(state,stateText);

        TextView zipCode=findViewById(R.id.zip_);
        String zipCodeText= getString(R.string.zip_code);
        setAsterisk(zipCode,zipCodeText);

        TextView serviceNeeded=findViewById(R.id.service_);
        String serviceNeededText= getString(R.string.service_needed);
        setAsterisk(serviceNeeded,serviceNeededText);

        TextView tellAbout=findViewById(R.id.tell_about_);
        String tellAboutText= getString(R.string.tell_us_about_);
        setAsterisk(tellAbout,tellAboutText);

        TextView tittleIsTheirPower=binding.textIsTherePower;
        String isTheirPowerText=getString(R.string.is_there_power_);
        setAsterisk(tittleIsTheirPower,isTheirPowerText);

        TextView tittleFloor=binding.floorText;
        String floorText=getString(R.string.what_floor_is_the_on);
        setAsterisk(tittleFloor,floorText);

        TextView tittletypeOfUnit=binding.typeOfUnitText;
        String typeOdUnit=getString(R.string.what_type_of_unit_is_it);
        setAsterisk(tittletypeOfUnit,typeOdUnit);

        binding.etPhone.addTextChangedListener(new USPhoneNumberTextWatcher(binding.etPhone));

        Log.d("User", "User " +session.getUser_id());

        if (!Session.getUserType(getContext()).equals("business")) {
               // Splits on single spaces. A three-word name fills the first two words and drops
               // the third, and a one-word name leaves the last-name field empty.
               String fullName = session.getFirst_name();
               if(fullName!=null) {
                   String[] nameParts = fullName.split(" ");
                   firstName = nameParts.length > 0 ? nameParts[0] : "";
                   lastName = nameParts.length > 1 ? nameParts[1] : "";
                   tilName.getEditText().setText(firstName);
                   tilLastName.getEditText().setText(lastName);
               }

            tilAddressLine1.getEditText().setText(session.getAddress1());
            tilAddressLine2.getEditText().setText(session.getAddress2());
        }else{
            // For business users, the two address fields are filled from the session's address2
            // and address1 in that swapped order.
            tilAddressLine1.getEditText().setText(session.getAddress2());
            tilAddressLine2.getEditText().setText(session.getAddress1());
        }

        tilBusinessName.getEditText().setText(session.getBusiness_name());
        // The stored phone is reformatted through Validate.formatPhoneNumber only when it is
        // non-empty; otherwise the field stays blank for the US phone watcher.
        if(!session.getPhone().isEmpty()) {
            tilPhone.getEditText().setText(Validate.formatPhoneNumber(session.getPhone()));
        }
          Log.d("PPP", "prefilled " +session.getIs_profile_updated());

        Log.d("PPP", "prefilled " +session.getEmail());
        tilEmail.getEditText().setText(session.getEmail());
         tilCity.getEditText().setText(session.getCity());
         tilState.getEditText().setText(session.getState());
         tilZipCode.getEditText().setText(session.getZip());
        // Attachments come from the launching intent's "DATA" extra. The submit path iterates this
        // list to build the multipart image part.
        attachmentList = (ArrayList<AttachmentModel>) getIntent().getSerializableExtra("DATA");
        findViewById(R.id.etState).setOnClickListener(SendForQuoteActivity.this);
        findViewById(R.id.tx_date).setOnClickListener(SendForQuoteActivity.this);

            // The validator is chosen by user type at click time. Each validator submits only when
            // every field it checks passes.
            findViewById(R.id.btBookNow).setOnClickListener(v -> {
            if (Session.getUserType(getContext()).equals("business")) {
                validateFieldsForBusiness();
            } else {
                validateFields();
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(SendForQuoteActivity.this);
        findViewById(R.id.tilState).setOnClickListener(SendForQuoteActivity.this);
        findViewById(R.id.etState).setOnClickListener(SendForQuoteActivity.this);
        // Both name fields get letterOnlyFilter as their only filter, because setFilters replaces
        // the field's whole filter array.
        setEditTextFilter(tilName, letterOnlyFilter);
        setEditTextFilter(tilLastName, letterOnlyFilter);

        // isBusiness_user picks which list of views animateFormGroups reveals.
        login_type = Session.getUserType(getContext());
        Log.d("CCC"," login_type"+login_type);
        if (login_type.equals("business")) {
            isBusiness_user = true;
        } else {
            isBusiness_user = false;
        }

         CheckBox checkboxSchedule = findViewById(R.id.checkbox_schedule);
         CheckBox checkboxGetAQuote = findViewById(R.id.checkbox_get_a_quote);
         // Tapping the label text forwards a click to its checkbox, so the label toggles the box
         // and fires the same change listener.
         binding.checkboxTextSchedule.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      checkboxSchedule.performClick();
                  }
              });

        binding.checkboxText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkboxGetAQuote.performClick();
            }
        });

        // Checking one box unchecks the other, so the two act as exclusive options. Unchecking
        // does not clear bookingType, so it keeps the last checked value.
        checkboxSchedule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                checkboxGetAQuote.setChecked(false);
                bookingType = "Book";
            }
            // The visibility check makes the reveal and animation run only on the first change.
            // Later toggles only switch bookingType.
            if (formLayout.getVisibility() != View.VISIBLE) {
                formLayout.setVisibility(View.VISIBLE);
                animateFormGroups(isBusiness_user);
            }
        }
    });

    checkboxGetAQuote.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                checkboxSchedule.setChecked(false);
                bookingType = "Quote";
            }
            if (formLayout.getVisibility() != View.VISIBLE) {
                formLayout.setVisibility(View.VISIBLE);
                animateFormGroups(isBusiness_user);
            }
        }
    });
    }

    /**
     * Appends " *" and colours only those two characters red. For "Email" (length 5), the span
     * covers indices 5 to 7, leaving the label text in its default colour.
     */
    private void setAsterisk(TextView textView, String text) {
        SpannableStringBuilder span = new SpannableStringBuilder(text + " *");
        span.setSpan(new ForegroundColorSpan(Color.RED), text.length(), text.length() + " *".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * Casts the layout's field to AppCompatEditText and replaces its filters with the one given. A
     * layout without an edit text is left unchanged.
     */
    private void setEditTextFilter(TextInputLayout inputLayout, InputFilter filter) {
        AppCompatEditText editText = (AppCompatEditText) inputLayout.getEditText();
        if (editText != null) {
            editText.setFilters(new InputFilter[]{filter});
        }
    }

    /**
     * Rejects an entire insertion when any of its characters is neither a letter nor a space.
     * Returning "" drops the inserted text, while null accepts it as is. Typing "a" passes, but
     * pasting "ab1" inserts nothing, not even "ab".
     */
    InputFilter letterOnlyFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                char character = source.charAt(i);
                if (!Character.isLetter(character) && !Character.isSpaceChar(character)) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Validates the business form, then either scrolls to the first failing field or submits.
     * Every validator runs before the first failure is picked, so each field shows its own error
     * at once.
     */
    private void validateFieldsForBusiness() {

      boolean isPickupDate = true;
       View firstInvalidView = null;
       Boolean isTrashOuts=false;

        isPickupDate = validate.isPickupDate(tilPreferredPickupDate);
        boolean isFirstName = validate.isFirstName(tilName);
        boolean isLastName = validate.isLastName(tilLastName);
        boolean isPhone = validate.isPhone(tilPhone);
        boolean isEmail = validate.isEmail(tilEmail);
        boolean isBusinessName = validate.isBusinessName(tilBusinessName);
        boolean isStreetAddress = validate.isStreetAddress(tilAddressLine1);
        boolean isCity = validate.isCity(tilCity);
        boolean isState = validate.isState(tilState);
        boolean isZipCode = validate.validateZip(tilZipCode);

        // Service type is checked here directly rather than through Validate. A failure shows
        // spinnerError and moves focus to the dropdown container.
        boolean isServiceType = false;
        if (serviceType != null && serviceOptionIndex != 0) {
            binding.spinnerError.setVisibility(View.GONE);
            isServiceType = true;
        } else {
            binding.spinnerError.setVisibility(View.VISIBLE);
            binding.dropDownLayout.requestFocus();
        }

        // The trash-out text decides whether floor and unit type are required. Blank or
        // whitespace-only text counts as no trash-outs.
        isTrashOuts=false;
        String trashOutsText=binding.tilTrashOuts.getEditText().getText().toString().trim();

        if(trashOutsText.length()==0){
            isTrashOuts=false;
        }else{
            isTrashOuts=true;
        }

        boolean isWhatFloor = false;
        boolean isWhatType = false;

        // Without trash-outs, the floor and type validators are not run, and their false values
        // are never consulted because the chain below guards both with isTrashOuts.
        if(isTrashOuts){
            isWhatFloor=validate.validateField(binding.tilWhatFloor);
            isWhatType=validate.validateField(binding.tilWhatTypeOfUnit);
        }

        // The comment field is required here: a failing isComment blocks submission like any other
        // field.
        boolean isComment = validate.isComment(tilComment);

        // The chain follows the form's order, so only the highest failing field becomes the scroll
        // target.
        if (!isFirstName) {
            firstInvalidView = tilName;
        }else if (!isLastName)  {
            firstInvalidView = tilLastName;
        } else if (!isPickupDate) {
            firstInvalidView = tilPreferredPickupDate;
        } else if (!isBusinessName) {
            firstInvalidView = tilBusinessName;
        } else if (!isPhone) {
            firstInvalidView = tilPhone;
        } else if (!isEmail) {
            firstInvalidView = tilEmail;
        } else if (!isStreetAddress) {
            firstInvalidView = tilAddressLine1;
        } else if (!isCity) {
            firstInvalidView = tilCity;
        } else if (!isState) {
            firstInvalidView = tilState;
        } else if (!isZipCode) {
            firstInvalidView = tilZipCode;
        } else if (!isServiceType) {
            firstInvalidView = binding.tilServiceTypeSpinner;
        } else if (isTrashOuts && !isWhatFloor) {
            firstInvalidView = binding.tilWhatFloor;
        } else if (isTrashOuts && !isWhatType) {
            firstInvalidView = binding.tilWhatTypeOfUnit;
        } else if (!isComment) {
            firstInvalidView = tilComment;
        }

        if (firstInvalidView != null) {
            ScrollView scrollView = binding.mainScroller;
            View finalFirstInvalidView = firstInvalidView;
            // Posting to the scroll view runs the scroll after pending layout, so getTop reflects
            // the laid-out position. The target keeps 40 pixels of margin above the field and is
            // clamped at 0; for example, a field with top 25 scrolls to 0.
            scrollView.post(() -> {
                int scrollToY = Math.max(finalFirstInvalidView.getTop() - 40, 0);
                scrollView.smoothScrollTo(0, scrollToY);
            });
        } else {
            // A null flag counts as already updated, and only "N" triggers the profile call. That
            // call must succeed before callSendForQuote is reached from its response.
            if(session.getIs_profile_updated()!=null && session.getIs_profile_updated().equals("N")){
                needProfileUpdate=true;
            }else{
                needProfileUpdate=false;
            }
            if(needProfileUpdate){
                Log.d("User", "User " +session.getUser_id());
                profileUpdate();
            }else{
                callSendForQuote();
            }
        }
    }

    /**
     * Hides the chosen form groups, then fades each one in from 50 pixels above over 300 ms, each
     * starting 150 ms after the previous one. The residential list has 11 views, so the last
     * begins at 1500 ms; the business list has 12, so its last begins at 1650 ms.
     */
    private void animateFormGroups( boolean isBusiness_user) {
        View[] subLayouts ;
        if(!isBusiness_user) {
            subLayouts = new View[]{
                    findViewById(R.id.tilPreferredPickupDate),
                    findViewById(R.id.time_slot_layout),
                    findViewById(R.id.name_layout),
                    findViewById(R.id.tilPhone),
                    findViewById(R.id.tilBusinessName),
                    findViewById(R.id.tilEmail),
                    findViewById(R.id.tilAddressLine2),
                    findViewById(R.id.tilState),
                    findViewById(R.id.tilZipCode),
                    findViewById(R.id.tilComments),
                    findViewById(R.id.tilPromoCode)};
        }else{
            subLayouts = new View[]{
                    findViewById(R.id.tilPreferredPickupDate),
                    findViewById(R.id.name_layout),
                    findViewById(R.id.tilPhone),
                    findViewById(R.id.tilBusinessName),
                    findViewById(R.id.tilEmail),
                    findViewById(R.id.tilAddressLine2),
                    findViewById(R.id.tilState),
                    findViewById(R.id.tilZipCode),
                     findViewById(R.id.dropDownLayout),
                    findViewById(R.id.tilTrashOuts),
                    findViewById(R.id.tilComments),
                    findViewById(R.id.tilPromoCode)
        };
    }

        // Hiding every group first keeps each one from showing before its own delayed start.
        // INVISIBLE keeps their space, so the layout does not shift as they appear.
        for (View view : subLayouts) {
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }

        long delay = 0;
        for (final View layout : subLayouts) {
            if (layout != null) {
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.setVisibility(View.VISIBLE);
                        layout.setTranslationY(-50);
                        layout.setAlpha(0f);

                        layout.animate()
                                .translationY(0)
                                .alpha(1f)
                                .setDuration(300)
                                .start();
                    }
                }, delay);

                // The delay grows only for views that were found, so a missing view leaves no gap
                // in the sequence.
                delay += 150;
            }
        }
    }


    /**
     * Validates the residential form, which needs a time slot instead of the business fields. Like
     * the business validator, it runs every check first, then scrolls to the first failure or
     * submits.
     */
    private void validateFields() {

        View firstInvalidView = null;

        boolean isFirstName = validate.isFirstName(tilName);
        boolean isLastName = validate.isLastName(tilLastName);
        boolean isPickupDate=validate.isPickupDate(tilPreferredPickupDate);

        // The slot counts only when a label is stored and its index is not 0. A pickupTime set by
        // the date picker alone still fails here if no spinner slot was picked.
        boolean isTimeSlot=false;
        if (pickupTime != null && timeSloteIndex!=0) {
            binding.timeSpinnerError.setVisibility(View.GONE);
            isTimeSlot = true;
        } else {
            binding.timeSpinnerError.setVisibility(View.VISIBLE);
        }

        boolean isPhone=validate.isPhone(tilPhone);
        boolean isEmail=validate.isEmail(tilEmail);
        boolean isStreetAddress=validate.isStreetAddress(tilAddressLine1);
        boolean isCity=validate.isCity(tilCity);
        boolean isState=validate.isState(tilState);
        boolean isZipCode=validate.validateZip(tilZipCode);
        boolean isComment = validate.isComment(tilComment);

        if (!isFirstName) {
            firstInvalidView = tilName;
        }else if (!isLastName)  {
            firstInvalidView = tilLastName;
        }else if (!isPickupDate)  {
            firstInvalidView = tilPreferredPickupDate;
        }else if (!isTimeSlot)  {
            firstInvalidView = binding.tilTimeSlotSpinner;
        }else if (!isPhone)  {
            firstInvalidView = tilPhone;
        } else if (!isEmail) {
            firstInvalidView = tilEmail;
        } else if (!isStreetAddress) {
            firstInvalidView = tilAddressLine1;
        } else if (!isCity) {
            firstInvalidView = tilCity;
        } else if (!isState) {
            firstInvalidView = tilState;
        } else if (!isZipCode) {
            firstInvalidView = tilZipCode;
        } else if (!isComment) {
            firstInvalidView = tilComment;
        }

        // Uses the same scroll-to-field and profile-or-submit routing as the business validator.
        if (firstInvalidView != null) {
            ScrollView scrollView = binding.mainScroller;
            View finalFirstInvalidView = firstInvalidView;
            scrollView.post(() -> {
                int scrollToY = Math.max(finalFirstInvalidView.getTop() - 40, 0);
                scrollView.smoothScrollTo(0, scrollToY);
            });
        } else {
            if(session.getIs_profile_updated()!=null && session.getIs_profile_updated().equals("N")){
                needProfileUpdate=true;
            }else{
                needProfileUpdate=false;
            }
            if(needProfileUpdate){
                Log.d("User", "User " +session.getUser_id());
                profileUpdate();
            }else{
                callSendForQuote();
            }
        }
    }

    /**
     * Posts the form's profile fields as JSON to the add-profile endpoint, saves the returned
     * profile into the session, and then sends the quote. Business users send the business name as
     * first_name, and email and comment are not part of the body.
     */
    private void profileUpdate() {
        Log.d("YYY","call profile updtate");
        String firstName=tilName.getEditText().getText().toString();
        String businessName=tilBusinessName.getEditText().getText().toString();
        String phone=tilPhone.getEditText().getText().toString();
        String addess1=tilAddressLine1.getEditText().getText().toString();
        String addess2=tilAddressLine2.getEditText().getText().toString();
        String city=tilCity.getEditText().getText().toString();
        String state=tilState.getEditText().getText().toString();
        String zip=tilZipCode.getEditText().getText().toString();
        String comment=tilComment.getEditText().getText().toString();

        VolleyJSONPostRequest volleyPostRequest = new VolleyJSONPostRequest(getActivity());
        LMNProgressDialog lmnProgressDialog = new LMNProgressDialog(getActivity());

        Map<String, String> headers = new HashMap<>();
        // Every request from this screen carries the saved auth token in an "authtoken" header.
        headers.put("authtoken", Session.getAuthToken(getContext()));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", session.getUser_id());
            if(Session.getUserType(getContext()).equals("business")){
                jsonObject.put("first_name", businessName);
            }else{
                jsonObject.put("first_name", firstName);
            }
            jsonObject.put("business_name", businessName);
            jsonObject.put("phone", phone);
            jsonObject.put("address1", addess1);
            jsonObject.put("address2", addess2);
            jsonObject.put("city", city);
            jsonObject.put("state", state);
            jsonObject.put("zipcode", zip);
        } catch (Exception e) {
            Print.exception(e);
        }

        // The listener below receives either the parsed headers and body, or a
        // VolleyResponseError.
        volleyPostRequest.execute(Config.api_add_profile(), headers, jsonObject, lmnProgressDialog, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject headers, JSONObject response) {
                try {
                    Print.response(response);

                    Log.d("YYY", "response " +response);
                    // On status true every listed key must be present. A missing key throws
                    // JSONException and shows the parse-error dialog instead of sending the quote.
                    if (response.getBoolean("status")) {
                        JSONObject data=response.getJSONObject("data");

                        session.setImage(data.getString("image"));
                        session.setFirst_name(data.getString("first_name"));
                        session.setBusiness_name(data.getString("business_name"));
                        session.setPhone(data.getString("phone"));
                        session.setAddress1(data.getString("address1"));
                        session.setAddress2(data.getString("address2"));
                        session.setCity(data.getString("city"));
                        session.setState(data.getString("state"));
                        session.setZip(data.getString("zipcode"));
                        session.setEmail(data.getString("email"));

                        session.setLoyalty_point(data.getInt("loyalty_point"));
                        // Saving the returned is_profile_updated flag lets later submissions skip
                        // this call once the server reports the profile as updated.
                        session.setIs_profile_updated(data.getString("is_profile_updated"));

                        // Session.setDetails stores the updated model so the changes outlive this
                        // screen.
                        Session.setDetails(getContext(), session);

                        Log.d("YYY","first name "+ Session.getDetails(getContext()).getFirst_name());

                        // The quote is only sent after a successful profile save. A false status
                        // or an error stops the flow at its dialog.
                        callSendForQuote();
                    } else {
                        String message = response.getString("message");
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(response.getString("message"))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                } catch (JSONException e) {
                    Print.exception(e);
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            }

            @Override
            public void onErrorResponse(final VolleyResponseError error) {
                Log.d("YYY4", "post " +error.getStatusCode());
                // Close dismisses the dialog and calls forceLogout, which only acts on status 401.
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setFirstButton(getString(R.string.CLOSE))
                        .setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                forceLogout(error.getStatusCode());
                            }
                        })
                        .show();
            }
        });
    }

    private void validate(){
        String firstName=tilName.getEditText().getText().toString();
        String businessName=tilBusinessName.getEditText().getText().toString();
        String phone=tilPhone.getEditText().getText().toString();
        String email=tilEmail.getEditText().getText().toString();
        String addess1=tilAddressLine1.getEditText().getText().toString();
        String addess2=tilAddressLine2.getEditText().getText().toString();
        String city=tilCity.getEditText().getText().toString();
        String state=tilState.getEditText().getText().toString();
        tilZipCode.getEditText().getText().toString();
        String comment=tilComment.getEditText().getText().toString();
        String promoCode=tilPromoCode.getEditText().getText().toString();

        if(comment.isEmpty()){
            comment="";
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("authtoken", Session.getAuthToken(getContext()));

        VolleyMultipartEntityRequest volleyPostRequest = new VolleyMultipartEntityRequest(getActivity());
        LMNProgressDialog lmnProgressDialog = new LMNProgressDialog(getContext());

        Map<String, Object> data = new HashMap<>();
        data.put("user_id", session.getUser_id());
        data.put("first_name", firstName);
        data.put("business_name", businessName);
        data.put("phone", phone);
        data.put("email", email);
        data.put("address1", addess1);
        data.put("address2", addess2);
        data.put("city", city);
        data.put("state", state);
        data.put("zipcode", zip_code);
        data.put("pickup_date", pickupDate);
        data.put("pickup_time", pickupTime);
        data.put("comments", comment);
        data.put("promo_code", promoCode);
        data.put("lat", "");
        data.put("lng", "");
        data.put("book_now", "T");

        ArrayList<FileBody> attachment = new ArrayList<>();

        for (AttachmentModel attachmentModel : attachmentList) {
            FileBody fileBody=null;
            if (attachmentModel.getType() == 1) {
                File file = new File(Uri.parse(attachmentModel.getUri()).getPath());
                fileBody = new FileBody(file, ContentType.create("image/jpg"), file.getName());
            } else if (attachmentModel.getType() == 2) {
                File file = new File(Uri.parse(attachmentModel.getUri()).getPath());
                fileBody = new FileBody(file, ContentType.create("video/mp4"), file.getName());
            }
            attachment.add(fileBody);
        }
        data.put("image", attachment);
        Log.d("DDy","lock id"+ lock_id);
        volleyPostRequest.execute(Config.api_sendForQuote(), headers, data, lmnProgressDialog, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject headers, JSONObject response) {
                Print.response(headers);
                Print.response(response);
                Log.d("DDy","sendforQuote"+ response);
                try {
                    if (response.getBoolean("status")) {

                        JSONObject data=response.getJSONObject("data");
                        session.setImage(data.getString("image"));
                        session.setFirst_name(data.getString("first_name"));
                        session.setBusiness_name(data.getString("business_name"));
                        session.setPhone(data.getString("phone"));
                        session.setAddress1(data.getString("address1"));
                        session.setAddress2(data.getString("address2"));
                        session.setZip(data.getString("zipcode"));
                        session.setEmail(data.getString("email"));
                        session.setLoyalty_point(data.getInt("loyalty_point"));
                        Session.setDetails(getContext(), session);
                        String review_link=response.getString("yelpReviewLink");
                        String message=response.getString("message");

                        Log.d("DDy","sendforQuote"+ message);

                        new LMNDialog.ShowSuccessMessage(getContext())
                                .setTitle("Order Confirmed")
                                 .setMessage(message+" THE JUNKSHOT APP \n\n OUR TEAM WILL CONTACT YOU SHORTLY!")
                                .setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(getContext(), ThankYouActivity.class);
                                        intent.putExtra("DATA",review_link);
                                        startActivity(intent);
                                     }
                                })
                                .show();
                    } else {
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(response.getString("message"))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                } catch (JSONException e) {
                    Print.exception(e);
                    Log.d("DDy","exeption"+ e.getMessage());
                    Log.d("DDy","body"+ response  );
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            }
            @Override
            public void onErrorResponse(final VolleyResponseError error) {
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setFirstButton(getString(R.string.CLOSE))
                        .setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                forceLogout(error.getStatusCode());
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Reads every field and sends the booking as a multipart request to the send-for-quote
     * endpoint with the session auth token. On success it saves the returned profile into the
     * session and shows a confirmation; its OK button opens ThankYouActivity with the response's
     * yelpReviewLink.
     */
    private void callSendForQuote() {

        boolean isUserTypeBusiness = Session.getUserType(getContext()).equals("business");
        String firstName = tilName.getEditText().getText().toString();
        String lastName = tilLastName.getEditText().getText().toString();
        String businessName = tilBusinessName.getEditText().getText().toString();
        String phone = tilPhone.getEditText().getText().toString();
        String email = tilEmail.getEditText().getText().toString();
        String address1 = tilAddressLine1.getEditText().getText().toString();
        String address2 = tilAddressLine2.getEditText().getText().toString();
        String city = tilCity.getEditText().getText().toString();
        String state = tilState.getEditText().getText().toString();
        String zipCode = tilZipCode.getEditText().getText().toString();
        String trashOuts = binding.tilTrashOuts.getEditText().getText().toString();
         // Radio answers become "Y" or "N", and only a checked yes button gives "Y".
         String bedBugs = radioBedBugYes.isChecked() ? "Y" : "N";
         String powerIsThere = radioPowerYes.isChecked() ? "Y" : "N";
        String whatFloor = binding.etWhatFloor.getText().toString();
        String whatTypeOfUnit = binding.etWhatTypeOfUinit.getText().toString();
        String comment = tilComment.getEditText().getText().toString();
        if (comment.isEmpty()) {
            comment = "";
        }
        String promoCode = tilPromoCode.getEditText().getText().toString();

        Map<String, String> headers = new HashMap<>();
        headers.put("authtoken", Session.getAuthToken(getContext()));

        VolleyMultipartEntityRequest volleyPostRequest = new VolleyMultipartEntityRequest(getActivity());
        LMNProgressDialog lmnProgressDialog = new LMNProgressDialog(getActivity());

        Map<String, Object> data = new HashMap<>();
        // bookingType is whichever checkbox was last checked: "Book" or "Quote".
        data.put("booking_type", bookingType);
        data.put("junk_rep", session.getJunkRepEmail());
        data.put("user_id", session.getUser_id());
        // The two name fields are joined with one space, so an empty last name leaves a trailing
        // space in first_name.
        data.put("first_name", firstName+" "+lastName);
        data.put("business_name", businessName);
        data.put("phone", phone);
        data.put("email", email);
        data.put("address1", address1);
        data.put("address2", address2);
        data.put("city", city);
        data.put("state", state);
        data.put("zipcode", zipCode);
        data.put("pickup_date", pickupDate);
        data.put("pickup_time", pickupTime);
        data.put("comments", comment);
        data.put("promo_code", promoCode);

        // Business users always send service_type, floor_of_unit and type_of_unit, but send
        // trash_out and the bed-bug and power answers only when trash-outs are entered. Other
        // users send all six keys with null values.
        if(isUserTypeBusiness){
            data.put("service_type", serviceType);
            if(!trashOuts.isEmpty()) {
                data.put("trash_out", trashOuts);
                data.put("bed_bud_or_fleas", bedBugs);
                data.put("is_there_power_unit", powerIsThere);
            }
             data.put("floor_of_unit", whatFloor);
            data.put("type_of_unit", whatTypeOfUnit);
        }else{
            data.put("service_type", null);
            data.put("trash_out", null);
            data.put("bed_bud_or_fleas", null);
            data.put("is_there_power_unit", null);
            data.put("floor_of_unit", null);
            data.put("type_of_unit", null);
        }

        data.put("lat", "");
        data.put("lng", "");
        data.put("book_now", "T");

        ArrayList<FileBody> attachment = new ArrayList<>();
        // Type 1 attachments go as image/jpg and type 2 as video/mp4, each wrapping the file at
        // the URI's path under that file's own name. All of them go in one list under the "image"
        // key.
        for (AttachmentModel attachmentModel : attachmentList) {
            FileBody fileBody = null;
            if (attachmentModel.getType() == 1) {
                File file = new File(Uri.parse(attachmentModel.getUri()).getPath());
                fileBody = new FileBody(file, ContentType.create("image/jpg"), file.getName());
            } else if (attachmentModel.getType() == 2) {
                File file = new File(Uri.parse(attachmentModel.getUri()).getPath());
                fileBody = new FileBody(file, ContentType.create("video/mp4"), file.getName());
            }
            attachment.add(fileBody);
        }
        data.put("image", attachment);
        // Same listener shape as profileUpdate: status true saves and confirms, status false shows
        // the server message, and a parse failure shows the generic parse error.
        volleyPostRequest.execute(Config.api_sendForQuote(), headers, data, lmnProgressDialog, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject headers, JSONObject response) {
                Print.response(headers);
                Print.response(response);
                Log.d("DDy", "sendforQuote" + response);
                // Logs the request map captured from the enclosing method; the data declared
                // inside the try below is a different local with the same name.
                Log.d("DDy", "parameters" + String.valueOf(data));
                try {
                    // On status true, every listed key of data must be present, or the parse-error
                    // dialog replaces the confirmation and the session is left partly updated.
                    if (response.getBoolean("status")) {
                        JSONObject data = response.getJSONObject("data");
                        session.setFirst_name(data.getString("first_name"));
                        session.setBusiness_name(data.getString("business_name"));
                        session.setPhone(data.getString("phone"));
                        session.setAddress1(data.getString("address1"));
                        session.setAddress2(data.getString("address2"));
                        session.setZip(data.getString("zipcode"));
                        session.setEmail(data.getString("email"));
                        session.setLoyalty_point(data.getInt("loyalty_point"));
                        Session.setDetails(getContext(), session);
                        // The review link is read before the dialog is built so the OK callback
                        // can pass it to ThankYouActivity as "DATA".
                        String review_link = response.getString("yelpReviewLink");
                        String message = response.getString("message");
                        Log.d("YYY","order confirmed");
                        new LMNDialog.ShowSuccessMessage(getContext())
                                .setTitle("Order Confirmed")
                                .setMessage(message + " THE JUNK SHOT APP \n\n OUR TEAM WILL CONTACT YOU SHORTLY!")
                                .setFirstButton(getString(R.string.OK), new LMNDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(getContext(), ThankYouActivity.class);
                                        intent.putExtra("DATA", review_link);
                                        startActivity(intent);
                                    }
                                })
                                .show();


                    } else {
                        // A false status shows the server's message and leaves the form filled, so
                        // the user can correct it and resubmit.
                        Log.d("DDy", "body" + response);
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(response.getString("message"))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                } catch (JSONException e) {
                    Print.exception(e);
                    Log.d("DDy", "exeption" + e.getMessage());
                    Log.d("DDy", "body" + response);
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            }

            @Override
            public void onErrorResponse(final VolleyResponseError error) {
                Log.d("DDy", "error" + error.getDetails());
                Log.d("DDy", "body" + error);
                // Close dismisses the dialog and calls forceLogout, which ignores every status
                // except 401.
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setFirstButton(getString(R.string.CLOSE))
                        .setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                forceLogout(error.getStatusCode());
                            }
                        }).show();
            }
        });
    }

    /**
     * Only status 401 acts. The session is cleared, the login screen starts in a new task with the
     * old task cleared, and this activity finishes; any other code leaves the screen as it is.
     */
    public void forceLogout(int errorStatusCode) {
        if (errorStatusCode == 401) {
            Session.clear(getContext());
            Intent intent = new Intent(getContext(), LogInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens DatePickerActivity under REQUEST_CODE_DATE. It passes the current pickupDate as
     * "preselected_date" whenever one exists, and always sets the boolean extra "user__type" to
     * true.
     */
    private void callDateAndTimePicker() {
        Intent intent = new Intent(getContext(), DatePickerActivity.class);

        if (pickupTime != null && pickupDate != null) {
            intent.putExtra("preselected_date", pickupDate);
        } else if (pickupDate != null) {
            intent.putExtra("preselected_date", pickupDate);
        }

        intent.putExtra("user__type",true);
        startActivityForResult(intent, REQUEST_CODE_DATE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the date text opens the picker, back finishes, and either state
        // view opens the state list.
        int id = v.getId();
        if (id == R.id.tx_date) {
            Log.d("YYY", "tx_date clicked");
            callDateAndTimePicker();
        } else if (id == R.id.ivBack) {

            finish();
        } else if (id == R.id.tilState || id == R.id.etState) {

            ArrayList<NameIdModel> selections = new ArrayList<>();
            // The state picker's ids are the indices into Config.STATES. The current field text is
            // passed in as the existing selection.
            for (int j = 0; j< Config.STATES.length; j++) {
                selections.add(new NameIdModel(j,Config.STATES[j]));
            }
            // The chosen name replaces the field text, and the cursor is placed after its last
            // character.
            Common.DialogCommonSelection(getContext(),getString(R.string.select_your_state),selections,tilState.getEditText().getText().toString(),new Common.CommonSelectionDialogListener() {
                @Override
                public void onSelected(int position, NameIdModel model ) {
                    tilState.getEditText().setText(model.getName());
                    tilState.getEditText().setSelection(model.getName().length());
                }
            });
        }
    }

    public void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    SimpleDateFormat dateFormat_month = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    private String addTime(String timeCome) {
        String finalDate = timeCome;
        try {
            SimpleDateFormat date = new SimpleDateFormat("hh.mm a");
            final Date dateObj = date.parse(timeCome);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dateObj);
            cal.add(Calendar.HOUR_OF_DAY, 2);
            finalDate = timeCome + " - " + date.format(cal.getTime());
        } catch (final ParseException e) {
        }
        return finalDate;
    }


    /**
     * Reads picker results into pickupDate and pickupTime.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without an answer (cancelled, no data) changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_DATE) {
            // A date result sets both values: pickupDate from "DATA" and pickupTime from
            // "PICKUP_TIME". This replaces any time the spinner stored, with null when the extra
            // is absent, and the date field only changes for a non-null date.
            pickupDate = data.getStringExtra("DATA");
            pickupTime = data.getStringExtra("PICKUP_TIME");
            if (pickupDate != null) {
                tilPreferredPickupDate.getEditText().setText(pickupDate);
            }
        } else if (requestCode == REQUEST_CODE_TIME) {
            pickupTime = data.getStringExtra("DATA");
        }
    }

    /**
     * Return this activity so helpers needing an Activity or a Context get this screen.
     */
    private Activity getActivity() {
        return SendForQuoteActivity.this;
    }

    private Context getContext() {
        return SendForQuoteActivity.this;
    }



}
