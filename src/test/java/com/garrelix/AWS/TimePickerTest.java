/*
 * Checks that the time picker screen returns the picked time as its result, both from its action
 * button and from the back key. Each test builds the screen through picker, which sets hour and
 * minute on its TimePicker. It then makes the screen finish. The ResultAtFinish shadow, installed
 * for the whole class by the Config annotation, records the "DATA" extra of the result intent at
 * the moment finish runs, and the assertions read that record.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TimePickerTest.ResultAtFinish.class)
public class TimePickerTest {

    @Test
    public void actionButtonReturnsThePickedTime() {
        TimePickerActivity picker = picker(14, 5);
        Button action = picker.findViewById(R.id.btAction);
        // The button label comes from the "action" extra set in picker, so this also checks that
        // the extra reaches the button.
        assertEquals("Set time", action.getText().toString());

        action.performClick();

        // Hour 14, minute 5 must come back in 12-hour form: 14 minus 12 gives 2, padded to "02",
        // with the minute padded to "05" and a PM marker.
        assertEquals("02:05 PM", ((ResultAtFinish) shadowOf(picker)).dataAtFinish);
    }

    @Test
    public void backReturnsThePickedTimeToo() {
        TimePickerActivity picker = picker(9, 30);

        picker.onBackPressed();

        // A morning hour keeps its value, padded to "09", with AM, in the same format as the
        // button path.
        assertEquals("09:30 AM", ((ResultAtFinish) shadowOf(picker)).dataAtFinish);
    }

    /** Keeps the result an activity has when it finishes: what a device hands to the caller. */
    @Implements(Activity.class)
    public static class ResultAtFinish extends ShadowActivity {
        String dataAtFinish;

        @Implementation
        @Override
        protected void finish() {
            // Only the first finish records: once the activity is finishing, a repeated call
            // leaves the stored value as it was, and a missing result intent leaves it null.
            if (!isFinishing() && getResultIntent() != null)
                dataAtFinish = getResultIntent().getStringExtra("DATA");
            super.finish();
        }
    }

    private static TimePickerActivity picker(int hour, int minute) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimePickerActivity.class)
                .putExtra("title", "Pickup time").putExtra("action", "Set time");
        TimePickerActivity picker = Drive.start(TimePickerActivity.class, intent);
        TimePicker timePicker = picker.findViewById(R.id.timePicker);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        return picker;
    }
}
