/*
 * Lets the user pick a time of day and returns it to the caller in the "DATA" extra, formatted as
 * "hh:mm a" in English, so 14:05 comes back as "02:05 PM". Optional "title" and "action" extras
 * relabel the header and the confirm button. The picker starts at the current time and a label
 * mirrors every change. Both the confirm button and the system back key return the chosen time
 * with RESULT_OK, while the on-screen back icon closes without setting a result.
 */
package com.garrelix.AWS;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimePickerActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btAction;
    private TimePicker timePicker;
    /**
     * 12-hour pattern with an AM/PM marker; the English locale keeps the marker text the same
     * whatever the device language.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_picker);

        btAction = findViewById(R.id.btAction);
        timePicker = findViewById(R.id.timePicker);
        timePicker.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

        Calendar now = Calendar.getInstance();

        Intent intent = getIntent();
        if(intent.hasExtra("title")){
            TextView tvTitle = findViewById(R.id.tvTitle);
            tvTitle.setText(intent.getStringExtra("title"));
        }
        if(intent.hasExtra("action")){
            btAction.setText(intent.getStringExtra("action"));
        }

        btAction.setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);

        // Registered before setCurrentHour and setCurrentMinute, so setting the start time may
        // already fire it; the label is also set directly afterwards.
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // Only hour and minute replace today's values; seconds are left as they are
                // because the pattern does not show them.
                Calendar now = Calendar.getInstance();
                now.set(Calendar.HOUR_OF_DAY, hourOfDay);
                now.set(Calendar.MINUTE, minute);
                TextView tv_time = findViewById(R.id.tv_time);
                tv_time.setText(timeFormat.format(now.getTime()));
            }
        });

        timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
        TextView tv_time = findViewById(R.id.tv_time);
        tv_time.setText(timeFormat.format(now.getTime()));
    }

    /**
     * System back counts as a confirmation: it returns the selected time with RESULT_OK exactly
     * like the action button.
     */
    @Override
    public void onBackPressed() {
        Intent answerIntent = new Intent();
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        now.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        answerIntent.putExtra("DATA", new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(now.getTime()));
        setResult(RESULT_OK, answerIntent);
        finish();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btAction) {
            Intent answerIntent = new Intent();
            Calendar now = Calendar.getInstance();
            now.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            now.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            answerIntent.putExtra("DATA", new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(now.getTime()));
            setResult(RESULT_OK, answerIntent);
            finish();
        } else if(view.getId() == R.id.ivBack) {
            // Finishing without setResult leaves the caller with the default RESULT_CANCELED and
            // no "DATA" extra.
            finish();
        }
    }

    private Context getContext() {
        return this;
    }
}
