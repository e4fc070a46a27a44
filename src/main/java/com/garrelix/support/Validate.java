/*
 * Form-field validators. Each check reads the trimmed text of a TextInputLayout or an EditText and
 * clears the error left from before. When the check fails, it requests focus, sets an error
 * message and returns false. When it passes, it returns true and shows no error. Most rules only
 * require non-empty text, while phone, zip, email and password checks add format rules. Messages
 * come mostly from string resources through the stored Context. When several checks run in a row,
 * focus ends on the last one that failed.
 */
package com.garrelix.support;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garrelix.AWS.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The only state is the Context, so one instance can serve any number of checks on any fields.
 */
public class Validate {


    /**
     * Used only for getString when building error messages. The static helpers below do not touch
     * it.
     */
    private Context context;

    public Validate(Context context) {
        this.context = context;
    }

    /**
     * Validation for name fields
     */
    public boolean isName(TextInputLayout til) {
        // Whitespace-only input trims to an empty string and fails here, as it does in every
        // non-empty check in this class.
        String name = til.getEditText().getText().toString().trim();
        // Disabling the error clears any message from an earlier failed check. A later setError
        // with a message shows the error again.
        til.setErrorEnabled(false);
        if (name.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_first_name));
            return false;
        } else {
            return true;
        }

    }

    public boolean isName(TextInputLayout til, boolean update) {
        String name = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        // With update set to false, an empty name passes. Only update set to true makes the field
        // required.
        if (name.length() == 0 && update) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_name_empty));
            return false;
        } else {
            return true;
        }
    }


    public boolean isFirstName(TextInputLayout til) {
        String name = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        if (name.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_first_name));
            return false;
        } else {
            return true;
        }

    }

    public boolean isLastName(TextInputLayout til, boolean update) {
        String name = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        // Like the name check above, the update flag decides whether an empty last name is an
        // error.
        if (name.length() == 0 && update) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_last_name));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same empty check as the name validators, but the message is a fixed English text, not a
     * string resource.
     */
    public boolean validateField(TextInputLayout til) {
        String note = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        if (note.length() == 0) {
            til.requestFocus();
            til.setError("Field is empty.");
            return false;
        } else {
            return true;
        }
    }

    public boolean isLastName(TextInputLayout til) {
        String name = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        if (name.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_last_name));
            return false;
        } else {
            return true;
        }
    }
    public boolean isValid(EditText til) {
        String note = til.getText().toString().trim();
        // EditText has no separate error flag, so the EditText variants clear the previous message
        // with setError(null).
        til.setError(null);
        if (note.length() == 0) {
            til.requestFocus();
            til.setError("please add the details");
            return false;
        } else {
            return true;
        }
    }
    /**
     * This is the EditText form of validateField, with the same fixed message.
     */
    public boolean validateField(EditText til) {
        String note = til.getText().toString().trim();
        til.setError(null);
        if (note.length() == 0) {
            til.requestFocus();
            til.setError("Field is empty.");
            return false;
        } else {
            return true;
        }
    }
    public boolean isComment(TextInputLayout til) {
        til.setErrorEnabled(false);
        if (til.getEditText().getText().toString().trim().length() == 0) {
            til.requestFocus();
            // Shares the generic empty-field message with checkFiledIsEmpty below.
            til.setError(context.getString(R.string.validation_this_feild_is_empty));
            return false;
        } else {
            return true;
        }
    }

    public boolean isNote(TextInputLayout til) {
        String note = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        if (note.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_note_empty));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same check and same message as isComment. It applies to any TextInputLayout.
     */
    public boolean checkFiledIsEmpty(TextInputLayout til) {
        String type = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        if (type.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_this_feild_is_empty));
            return false;
        } else {
            return true;
        }
    }

    public boolean isBusinessName(TextInputLayout til, boolean update) {
        String businessName = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        // The update flag works as in isName: when it is false, an empty business name is
        // accepted.
        if (businessName.length() == 0 && update) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_business_name_empty));
            return false;
        } else {
            return true;
        }
    }

    public boolean isBusinessName(TextInputLayout til) {
        String businessName = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        if (businessName.length() == 0) {
            til.requestFocus();
            // The one-argument form always requires the field and uses its own message resource.
            til.setError(context.getString(R.string.validation_business_name_empty_));
            return false;
        } else {
            return true;
        }
    }

    public boolean isPhone(TextInputLayout til) {
        String originalPhone = til.getEditText().getText().toString().trim();
        // digitsOnly removes the "+1 " prefix and the dashes and is used only for the all-zero
        // check. The length check works on the full text.
        String digitsOnly = originalPhone.replace("+1 ", "").replace("-", "");
        Log.d("YYY", "length" + originalPhone.length());
        til.setErrorEnabled(false);

        if (originalPhone.isEmpty()) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_phone_empty));
            return false;
        }
        // 15 is the length of the USPhoneNumberTextWatcher format: 3 characters for "+1 ", ten
        // digits and two dashes, for example "+1 123-456-7890". Shorter or longer text is reported
        // as invalid, not as empty.
        if (originalPhone.length() != 15) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_phone_invalid));
            return false;
        }
        // A full-length number made only of zeros, "+1 000-000-0000", is rejected.
        if (digitsOnly.matches("0{10}")) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_phone_invalid));
            return false;
        }

        return true;
    }
    /**
     * Same three rules as the TextInputLayout version, with the message set on the EditText
     * itself.
     */
    public boolean isPhone(EditText til) {
        String originalPhone = til.getText().toString().trim();
        String digitsOnly = originalPhone.replace("+1 ", "").replace("-", "");
        Log.d("YYY", "length" + originalPhone.length());
        til.setError(null);

        if (originalPhone.isEmpty()) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_phone_empty));
            return false;
        }
        if (originalPhone.length() != 15) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_phone_invalid));
            return false;
        }
        if (digitsOnly.matches("0{10}")) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_phone_invalid));
            return false;
        }

        return true;
    }
    public boolean isZipSize(EditText til) {
        String zip = til.getText().toString().trim();
        til.setError(null);
        if (zip.isEmpty()) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_zip_empty));
            return false;
        } else if (zip.length() < 5 || zip.matches("0{5}")) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_zip_invalid));
            return false;
        }
        return true;
    }
    /**
     * Uses the window token of the currently focused view to close the soft keyboard. With no
     * focused view, it does nothing.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isEmail(EditText til) {
        String email = til.getText().toString().trim();
        til.setError(null);
        if (email.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_email_empty));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_email_invalid));
            return false;
        } else {
            return true;
        }
    }

    public boolean validateEmail(EditText til) {
        String email = til.getText().toString().trim();
        til.setError(null);
         // Unlike isEmail, empty text passes here. Only non-empty text has to match the email
         // pattern.
         if (email.length() != 0 && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_email_invalid));
            return false;
        } else {
            return true;
        }
    }

    /**
     * TextInputLayout form of isEmail, with the same empty check first and pattern check second.
     */
    public boolean isEmail(TextInputLayout til) {
        String email = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        if (email.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_email_empty));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_email_invalid));
            return false;
        } else {
            return true;
        }
    }

    public boolean isAddress(TextInputLayout til) {
        String addres = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        // The address, street, city, apartment and state checks below each only reject empty text,
        // each with its own message.
        if (addres.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_address_empty));
            return false;
        } else {
            return true;
        }
    }

    public boolean isStreetAddress(TextInputLayout til) {
        String street_addres = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        if (street_addres.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_street_address));
            return false;
        } else {
            return true;
        }
    }

    public boolean isCity(TextInputLayout til) {
        String city = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        if (city.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_city_empty));
            return false;
        } else {
            return true;
        }

    }

    public boolean isAppartmet(TextInputLayout til) {
        String apartment = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        if (apartment.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_appartment));
            return false;
        } else {
            return true;
        }
    }

    public boolean isState(TextInputLayout til) {
        String state = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        if (state.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_state_empty));
            return false;
        } else {
            return true;
        }

    }

    public boolean isZip(TextInputLayout til) {
        String zipcode = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        // Checks only that the zip is present. Its length is checked separately by isZipSize.
        if (zipcode.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_zip_empty));
            return false;
        } else {
            return true;
        }

    }

    public boolean isZipSize(TextInputLayout til) {
        String zipcode = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        // Empty text also fails here, because a length of 0 is below 5, but it gets the invalid
        // message rather than the empty one. Only length is checked, not content.
        if (zipcode.length() < 5) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_zip_invalid));
            return false;
        } else {
            return true;
        }
    }

    public boolean validateZip(TextInputLayout til) {
        String zip = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        // Combines presence and length in one check: empty text gets validation_zip_empty1, and
        // one to four characters get validation_zip.
        if (zip.length() == 0) {
            til.setError(context.getString(R.string.validation_zip_empty1));
            return false;
        } else if (zip.length() < 5) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_zip));
            return false;
        } else {
            return true;
        }

    }

    /**
     * Validation for password and confirm password
     */

    public boolean isPasswordFound(TextInputLayout til) {
        // Checks are ordered so that an empty field gets the empty message before the format rule
        // runs.
        String password = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        if (password.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_password_empty));
            return false;
        } else if (!password.matches("^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d@$!%*?&.,#^?():;~`'\"\\[\\]{}<>|\\\\/+=_-]{8,}$")) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_password_warning));
            return false;
        } else {
            return true;
        }
    }
    public boolean isPasswordFound(EditText til) {
        String password = til.getText().toString().trim();
        til.setError(null);
        if (password.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_password_empty));
            return false;
        } else if (!password.matches("^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d@$!%*?&.,#^?():;~`'\"\\[\\]{}<>|\\\\/+=_-]{8,}$")) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_password_warning));
            return false;
        } else {
            return true;
        }
    }

    public boolean isPassword(TextInputLayout til) {
        String password = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        // Checks length only: after trimming, 8 to 16 characters pass, whatever the characters
        // are. For example, 7 characters get the short message and 17 get the long one.
        if (password.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_password_empty));
            return false;
        } else if (password.length() < 8) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_password_short));
            return false;
        } else if (password.length() > 16) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_password_long));
            return false;
        } else {
            return true;
        }

    }

    public boolean isPasswordLogin(EditText til) {
        String password = til.getText().toString().trim();
        til.setError(null);
        // Only requires that something was typed. No length or format rule applies here.
        if (password.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_password_empty));
            return false;
        } else {
            return true;
        }
    }


    public boolean isPasswordConfirmed(EditText til) {
        String confirmpassword = til.getText().toString().trim();
        til.setError(null);
        // Only checks that the confirmation field is filled. Matching is done by
        // isPasswordMatching.
        if (confirmpassword.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_password_confirm_empty));
            return false;
        } else {
            return true;
        }

    }

    public boolean isPasswordMatching(EditText til_password, EditText til_confirmpassword) {
        String password = til_password.getText().toString().trim();
        String confirmpassword = til_confirmpassword.getText().toString().trim();
        til_password.setError(null);
        til_confirmpassword.setError(null);
        // Trimmed values are compared, so spaces at either end are ignored. On a mismatch, focus
        // and the error go to the confirm field, and neither field's text is changed.
        if (!password.equals(confirmpassword)) {
            til_confirmpassword.requestFocus();
            til_confirmpassword.setError(context.getString(R.string.validation_password_mismatch));
            return false;
        } else {
            return true;
        }
    }

    public boolean isPasswordConfirmed(TextInputLayout til) {
        String confirmpassword = til.getEditText().getText().toString().trim();
        til.setErrorEnabled(false);
        if (confirmpassword.length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_password_confirm_empty));
            return false;
        } else {
            return true;
        }

    }

    public boolean isPasswordMatching(TextInputLayout til_password, TextInputLayout til_confirmpassword) {
        String password = til_password.getEditText().getText().toString().trim();
        String confirmpassword = til_confirmpassword.getEditText().getText().toString().trim();
        til_password.setErrorEnabled(false);
        til_confirmpassword.setErrorEnabled(false);
        // Unlike the EditText version, a mismatch clears both fields and puts focus and the error
        // on the password layout, not on the confirm one.
        if (!password.equals(confirmpassword)) {
            til_password.getEditText().setText(null);
            til_confirmpassword.getEditText().setText(null);
            til_password.requestFocus();
            til_password.setError(context.getString(R.string.validation_password_mismatch));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validation for pick up date and pickup time
     */

    public boolean isPickupDate(TextInputLayout til) {
        til.setErrorEnabled(false);
        // Only checks that some date text exists. The text is not parsed as a date.
        if (til.getEditText().getText().toString().trim().length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_pickup_date_new));
            return false;
        } else {
            return true;
        }

    }

    public boolean isPickupTime(TextInputLayout til) {
        til.setErrorEnabled(false);
        // Only checks that some time text exists. The text is not parsed as a time.
        if (til.getEditText().getText().toString().trim().length() == 0) {
            til.requestFocus();
            til.setError(context.getString(R.string.validation_pickup_time_new));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds "+1 XXX-XXX-XXXX" from input with or without the prefix and dashes. For example,
     * "1234567890" becomes "+1 123-456-7890", and "+1 123-456-7890" is rebuilt to the same string.
     * Any digits past the sixth all go into the last group. Input needs at least six characters
     * after stripping, or substring throws StringIndexOutOfBoundsException.
     */
    public static String formatPhoneNumber(String input) {
        String digitsOnly = input
                .replace("+1 ", "")
                .replace("-", "")
                .trim();
        // A stripped string of exactly 15 characters is returned as given, without formatting.
        if (digitsOnly.length() == 15) {
            return input;
        } else {
            return "+1 "
                    + digitsOnly.substring(0, 3)
                    + "-"
                    + digitsOnly.substring(3, 6)
                    + "-"
                    + digitsOnly.substring(6);
        }
    }
}
