// Stand-in for com.chaos.view.PinView (the "PinView" library, not served): the app uses it only
// as the EditText of its 4-digit e-mail code, so this is a plain EditText limited to 4 digits.
package com.chaos.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText for a 4-digit numeric code: number input, at most 4 characters.
 */
public class PinView extends AppCompatEditText {

    private static final int ITEM_COUNT = 4;

    public PinView(Context context) {
        super(context);
        init();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
    }
}
