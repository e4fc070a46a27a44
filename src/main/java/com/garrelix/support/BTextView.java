package com.garrelix.support;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Bold TextView: the bundled asset font of MTextView in its bold style, applied in every
 * constructor.
 */
public class BTextView extends AppCompatTextView {

    public BTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public BTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public BTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    /**
     * If the asset is missing or unreadable, the exception is logged and the default typeface is
     * made bold instead.
     */
    private void applyCustomFont(Context context) {
        try {
            Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaCE.otf");
            setTypeface(customFont, Typeface.BOLD);
        } catch (Exception e) {
            Print.exception(e);
            setTypeface(getTypeface(), Typeface.BOLD);
        }
    }
}
