// Stand-in for com.cynerix.flexiblewidgets.FlexibleSwitch (a custom switch library, not served):
// a two-state switch built on SwitchCompat that reports each change to the listeners added with
// addOnStatusChangedListener. It reads the library's attrs that com/cynerix/flexiblewidgets/R.java
// names and that a SwitchCompat can show: android:checked, textOn, textOff and showText.
package com.cynerix.flexiblewidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

/**
 * A two-state switch. Every change of state, by tap or by setChecked, is passed to the status
 * listeners.
 */
public class FlexibleSwitch extends SwitchCompat {

    private final ArrayList<OnStatusChangedListener> statusListeners = new ArrayList<>();

    public interface OnStatusChangedListener {
        void onStatusChanged(boolean status);
    }

    public FlexibleSwitch(Context context) {
        this(context, null);
    }

    public FlexibleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlexibleSwitch);
            setChecked(a.getBoolean(R.styleable.FlexibleSwitch_android_checked, false));
            if (a.hasValue(R.styleable.FlexibleSwitch_textOn)) {
                setTextOn(a.getString(R.styleable.FlexibleSwitch_textOn));
            }
            if (a.hasValue(R.styleable.FlexibleSwitch_textOff)) {
                setTextOff(a.getString(R.styleable.FlexibleSwitch_textOff));
            }
            if (a.hasValue(R.styleable.FlexibleSwitch_showText)) {
                setShowText(a.getBoolean(R.styleable.FlexibleSwitch_showText, false));
            }
            a.recycle();
        }
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (OnStatusChangedListener listener : statusListeners) {
                    listener.onStatusChanged(isChecked);
                }
            }
        });
    }

    public void addOnStatusChangedListener(OnStatusChangedListener listener) {
        statusListeners.add(listener);
    }
}
