/*
 * An edit text that loads a typeface from the app's assets and sets it on itself in each of its
 * constructors, so it gets the same font whether it is built in code or inflated from a layout.
 */
package com.garrelix.support;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MEditText extends AppCompatEditText {

    public MEditText(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public MEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }
    public void setTextColor(int color) {
        super.setTextColor(color);
    }
    private void applyCustomFont(Context context) {
       try {
           // createFromAsset throws when the asset is missing or unreadable. The catch passes that
           // exception to Print.exception, and the view keeps the typeface the superclass gave it.
           Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaCE.otf");
           setTypeface(customFont);
       }catch (Exception e){
           Print.exception(e);
       }
    }
}
