/*
 * Keeps a US phone number in the form "+1 XXX-XXX-XXXX" and moves the cursor sensibly after
 * single-character typing or deletion. onTextChanged first strips the prefix and dashes. If
 * anything other than digits remains, the field is cleared. Only a one-character insert or a
 * one-character delete is reformatted. Pastes and multi-character replacements are left as
 * entered. The watcher removes itself around each of its own setText calls so those edits do not
 * re-trigger it.
 */
package com.garrelix.support;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class USPhoneNumberTextWatcher implements TextWatcher {
    private EditText editText;
    private static final String COUNTRY_CODE = "+1 ";
    private static final int PHONE_NUMBER_LENGTH = 10;

    public USPhoneNumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any leftover character that is not a digit clears the field. Deleting the space of "+1 "
        // is one example: it leaves a "+", which fails the match.
        String original = s.toString().replace(COUNTRY_CODE, "").replace("-", "");
        if (!original.matches("\\d*")) {
            editText.removeTextChangedListener(this);
            editText.setText("");
            editText.addTextChangedListener(this);
            return;
        }
        editText.removeTextChangedListener(this);
        // before==0 with count==1 is one typed character, and before==1 with count==0 is one
        // deleted character. Every other edit skips formatting but still re-attaches the watcher
        // below.
        if ((before == 0 && count == 1) || (before == 1 && count == 0)) {
            formatPhoneNumber(s, start, before, count);
        }
        editText.addTextChangedListener(this);
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
    private void formatPhoneNumber(CharSequence s, int start, int before, int count) {
        String input = s.toString();
        String digitsOnly = input.replace(COUNTRY_CODE, "").replace("-", "");
        // Deleting the last digit leaves only the prefix or less, so the field is emptied rather
        // than left showing "+1 ".
        if (digitsOnly.isEmpty() && before == 1 && count == 0) {
            editText.setText("");
            return;
        }
        if (digitsOnly.length() > PHONE_NUMBER_LENGTH) {
            digitsOnly = digitsOnly.substring(0, PHONE_NUMBER_LENGTH);
        }
        String part1 = "";
        String part2 = "";
        String part3 = "";
        // Example: the digits "1234567" split into "123", "456" and "7", which gives "+1
        // 123-456-7". With four digits, "1234" gives "+1 123-4".
        if (digitsOnly.length() >= 3) {
            part1 = digitsOnly.substring(0, 3);
        } else {
            part1 = digitsOnly;
        }
        if (digitsOnly.length() >= 6) {
            part2 = digitsOnly.substring(3, 6);
            part3 = digitsOnly.substring(6);
        } else if (digitsOnly.length() > 3) {
            part2 = digitsOnly.substring(3);
        }
        StringBuilder formattedNumber = new StringBuilder(COUNTRY_CODE);
        if (!part1.isEmpty()) {
            formattedNumber.append(part1);
        }
        if (!part2.isEmpty()) {
            formattedNumber.append("-").append(part2);
        }
        if (!part3.isEmpty()) {
            formattedNumber.append("-").append(part3);
        }
        editText.setText(formattedNumber.toString());
        // The position is counted without the prefix (dashes at 3 and 7), and the prefix is added
        // back below.
        int cursorPosition = input.startsWith(COUNTRY_CODE) ? start - COUNTRY_CODE.length() : start;
        cursorPosition = calculateNewCursorPosition(cursorPosition, before, count);
        // The position is clamped to the new text length, since the ten-digit cap can leave the
        // rebuilt text shorter than the computed position.
        cursorPosition = Math.min(cursorPosition + COUNTRY_CODE.length(), editText.getText().length());
        editText.setSelection(cursorPosition);
    }
    private int calculateNewCursorPosition(int cursorPosition, int before, int count) {
        if (before == 0 && count == 1) {
            // In text without the prefix, a dash appears after positions 3 and 7, so typing there
            // skips over the new dash. Example: typing a fourth digit into "+1 123" gives start 6,
            // which becomes 3 without the prefix, then 5, then 8 once the prefix is added back.
            // That puts the cursor at the end of "+1 123-4".
            if (cursorPosition == 3 || cursorPosition == 7) {
                return cursorPosition + 2;
            } else {
                return cursorPosition + 1;
            }
        } else if (before == 1 && count == 0) {
            // A delete just after a dash steps back over it; any other delete leaves the cursor
            // where the removed character was.
            if (cursorPosition == 4 || cursorPosition == 8) {
                return cursorPosition - 1;
            } else {
                return cursorPosition;
            }
        }
        return cursorPosition;
    }

}
