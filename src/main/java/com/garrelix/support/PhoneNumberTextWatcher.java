/*
 * Rewrites an EditText's content as the user types, using the grouping "(XXX) XXX-XXXX". On each
 * change it strips every non-digit, keeps at most ten digits, rebuilds the grouped string, writes
 * it back and moves the cursor to the end. The watcher detaches itself around the rewrite so that
 * its own setText does not call it again.
 */
package com.garrelix.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumberTextWatcher implements TextWatcher {
    private static final int PHONE_NUMBER_LENGTH = 10;
    private final EditText editText;

    public PhoneNumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without this removal, the setText in formatPhoneNumber would fire onTextChanged again
        // and recurse without end.
        editText.removeTextChangedListener(this);
        formatPhoneNumber(s);
        editText.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {}

    private void formatPhoneNumber(CharSequence s) {
        String digits = s.toString().replaceAll("[^\\d]", "");
        if (digits.length() > PHONE_NUMBER_LENGTH) {
            digits = digits.substring(0, PHONE_NUMBER_LENGTH);
        }

        StringBuilder formattedNumber = new StringBuilder();
        int len = digits.length();

        // Each group is added only once enough digits exist. Example: "12345" gives "(123) 45",
        // "1234567" gives "(123) 456-7", and no digits writes an empty field.
        if (len >= 1) {
            formattedNumber.append("(").append(digits.substring(0, Math.min(3, len)));
        }
        if (len >= 4) {
            formattedNumber.append(") ").append(digits.substring(3, Math.min(6, len)));
        }
        if (len >= 7) {
            formattedNumber.append("-").append(digits.substring(6));
        }
        editText.setText(formattedNumber.toString());
        // The cursor always goes to the end, even after an edit in the middle, because the rebuilt
        // text can differ in length from what was typed.
        editText.setSelection(formattedNumber.length());
        }
}
