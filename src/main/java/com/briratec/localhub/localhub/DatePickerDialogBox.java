/*
 * A dialog fragment that acts as its own date listener: onCreateDialog opens the picker on today's
 * date with this fragment as the callback, and onDateSet puts the chosen date as text into the
 * view given to the constructor.
 */
package com.briratec.localhub.localhub;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker that writes the picked date into the given view as yyyy-MM-dd.
 */
public class DatePickerDialogBox extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private TextView dateView;

    public DatePickerDialogBox() {
    }

    public DatePickerDialogBox(View view) {
        // The view must be a TextView, or the cast throws at once.
        this.dateView = (TextView) view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months count from 0, so month + 1 is written. For example, month 0 and day 7
        // give "-01-07" after the year. Locale.US keeps the digits ASCII whatever the device
        // language is.
        dateView.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
    }
}
