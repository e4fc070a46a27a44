package com.garrelix.AWS;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.garrelix.AWS.databinding.ActivityDateTimePickerBinding;
import com.garrelix.calender.MaterialCalendarView;
import com.garrelix.settings.Constant;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lets the user pick a pickup date on a month calendar and a time. Both the action button and
 * back return them: "DATA" holds the date as "MM/dd/yyyy" and "PICKUP_TIME" the time as
 * "hh:mm a". The calendar starts on the "preselected_date" extra when there is one, else on
 * today; days before today cannot be picked.
 */
public class DatePickerActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityDateTimePickerBinding binding;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    /**
     * The picked date and time of day.
     */
    private final Calendar picked = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDateTimePickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String preselectedDate = getIntent().getStringExtra(Constant.PRE_SELECTED_DATE);
        if (preselectedDate != null) {
            try {
                Calendar date = Calendar.getInstance();
                date.setTime(dateFormat.parse(preselectedDate));
                picked.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                // Not a date in the expected form: today is shown instead.
            }
        }

        binding.mcvCalender.setMinimumDate(Calendar.getInstance());
        binding.mcvCalender.setSelectedDate(picked);
        binding.mcvCalender.setOnDateSelectedListener(new MaterialCalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, Calendar date) {
                picked.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
                binding.tvCurrentDate.setText(dateFormat.format(picked.getTime()));
            }
        });
        binding.tvCurrentDate.setText(dateFormat.format(picked.getTime()));

        // The listener is registered before the initial hour and minute are set, so those calls
        // also fill tvTime.
        binding.timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                picked.set(Calendar.MINUTE, minute);
                binding.tvTime.setText(timeFormat.format(picked.getTime()));
            }
        });
        binding.timePicker.setCurrentHour(picked.get(Calendar.HOUR_OF_DAY));
        binding.timePicker.setCurrentMinute(picked.get(Calendar.MINUTE));
        binding.tvTime.setText(timeFormat.format(picked.getTime()));

        binding.btAction.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    /**
     * Puts the shown date and time in the result. It must be set before the screen finishes.
     */
    private void setPickedResult() {
        Intent answerIntent = new Intent();
        answerIntent.putExtra(Constant.INTENT_TAG_DATA, dateFormat.format(picked.getTime()));
        answerIntent.putExtra(Constant.INTENT_PICKUP_TIME, timeFormat.format(picked.getTime()));
        setResult(RESULT_OK, answerIntent);
    }

    @Override
    public void onBackPressed() {
        setPickedResult();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btAction) {
            setPickedResult();
            finish();
        } else if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }
}
