/*
 * A time picker dialog that, on API 21 and later when the theme's time picker mode is 1, uses
 * reflection to replace the TimePicker's internal delegate and then snaps minute changes to
 * five-minute steps. The constructor calls fixSpinner right after the parent constructor.
 * fixSpinner captures the dialog's picker and, when it swaps the delegate, registers this dialog
 * as the picker's time-changed listener so that onTimeChanged sees every change. Once a picker is
 * captured, the positive button reports its hour and minute straight to the stored callback; in
 * all other cases onClick defers to the parent.
 */
package com.dalmetro.multicall.utils;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TimePicker;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class CustomTimePickerDialog extends TimePickerDialog {

    /**
     * This is the step in minutes used by onTimeChanged. Sixty is a multiple of 5, so the top step
     * rolls over to 0 exactly.
     */
    private static final int TIME_PICKER_INTERVAL = 5;
    /**
     * This is kept separately because onClick calls it directly instead of going through the
     * parent dialog.
     */
    private final OnTimeSetListener callback;
    /**
     * This is set only on API 21 and later when the mode is 1. While it is null, onClick leaves
     * the positive button to the parent.
     */
    private TimePicker timePicker;
    // minimum time set through setMinTime, -1 when unset
    private int minHour = -1;
    private int minMinute = -1;
    /**
     * Both fields are updated on every onTimeChanged call, before the rounding step reads
     * currentMinute.
     */
    private int currentHour;
    private int currentMinute;
    public CustomTimePickerDialog(Context context, OnTimeSetListener callBack, int hourOfDay, int minute,
                                  boolean is24HourView) {
        super(context, callBack, hourOfDay, minute, is24HourView);
        callback = callBack;
        // This must run after super, because the parent constructor creates the picker that
        // findField reads out of it.
        fixSpinner(context, hourOfDay, minute, is24HourView);
        currentHour = hourOfDay;
        currentMinute = hourOfDay;
    }

    public void setMinTime(int hour, int min) {
        minHour = hour;
        minMinute = min;
    }

    /**
     * Swaps the picker's internal delegate by reflection on API 21 and later when the theme asks for spinner mode
     */
    private void fixSpinner(Context context, int hourOfDay, int minute, boolean is24HourView) {
        // Below API 21, timePicker stays null, so onClick leaves the callback to the parent.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            try {
                // Get the theme's android:timePickerMode
                Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
                Field timePickerStyleableField = styleableClass.getField("TimePicker");
                // The field is static, so get takes null. The array holds the attribute ids that
                // obtainStyledAttributes resolves against the theme.
                int[] timePickerStyleable = (int[]) timePickerStyleableField.get(null);
                final TypedArray a = context.obtainStyledAttributes(null, timePickerStyleable,
                        android.R.attr.timePickerStyle, 0);
                Field timePickerModeStyleableField = styleableClass.getField("TimePicker_timePickerMode");
                int timePickerModeStyleable = timePickerModeStyleableField.getInt(null);
                // The index is also looked up by reflection. The value 1 is the fallback when the
                // theme sets no mode.
                final int mode = a.getInt(timePickerModeStyleable, 1);
                // recycle returns the TypedArray to the pool, so it must not be read after this
                // line.
                a.recycle();

                if (mode == 1) {
                    // Get the actual TimePicker instance
                    Field field = findField(TimePickerDialog.class, TimePicker.class, "mTimePicker");
                    timePicker = (TimePicker) field.get(this);

                    // Change out the internal delegate
                    Field delegateField = findField(TimePicker.class,
                            Class.forName("android.widget.TimePicker$TimePickerDelegate"), "mDelegate");
                    Object oldDelegate = delegateField.get(timePicker);
                    Class<?> newDelegateClass;
                    if (Build.VERSION.SDK_INT != 21) {
                        newDelegateClass = Class.forName("android.widget.TimePickerSpinnerDelegate");
                    } else {
                        // L-specific class name
                        newDelegateClass = Class.forName("android.widget.TimePickerClockDelegate");
                    }

                    // The swap is skipped when the picker already uses the target delegate, which
                    // leaves its views and state untouched.
                    if (oldDelegate.getClass() != newDelegateClass) {
                        // The old delegate's views are removed before the new delegate is built
                        // inside the same picker.
                        delegateField.set(timePicker, null);
                        timePicker.removeAllViews();
                        Constructor ctor = newDelegateClass.getConstructor(TimePicker.class, Context.class,
                                AttributeSet.class, int.class, int.class);
                        ctor.setAccessible(true);
                        Object newDelegate = ctor.newInstance(timePicker, context, null,
                                android.R.attr.timePickerStyle, 0);
                        delegateField.set(timePicker, newDelegate);
                        // The new delegate starts from its defaults, so 24-hour mode, hour, minute
                        // and the listener are applied to it again.
                        timePicker.setIs24HourView(is24HourView);
                        timePicker.setCurrentHour(hourOfDay);
                        timePicker.setCurrentMinute(minute);
                        timePicker.setOnTimeChangedListener(this);
                    }
                }
            } catch (Exception e) {
                // Any reflection failure, such as a missing class or field, is rethrown unchecked,
                // so constructing the dialog fails.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Tries the exact field name first, then falls back to the first field of the given type. Only
     * fields declared on clazz itself are searched, not those of superclasses, and the method
     * returns null when nothing matches.
     */
    private static Field findField(Class<?> clazz, Class<?> type, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
        }
        // Search for it if it wasn't found under the expected name
        for (Field field : clazz.getDeclaredFields()) {
            if (field.getType() == type) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // clearFocus commits any value still being typed into a field, so the hour and minute read
        // next are current.
        if (which == DialogInterface.BUTTON_POSITIVE && callback != null && timePicker != null) {
            timePicker.clearFocus();
            callback.onTimeSet(timePicker, timePicker.getCurrentHour(),
                    timePicker.getCurrentMinute());
        } else {
            super.onClick(dialog, which);
        }
    }

    /**
     * Snaps the picked minute to the 5-minute interval
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minuteOfHour) {
        currentHour = hourOfDay;
        currentMinute = minuteOfHour;
        // this.currentMinute was just set to the raw minute, so the +5 branch runs only when the
        // raw value is one past a multiple of 5. For example, 36 becomes 40, 37 to 39 become 35,
        // and 56 becomes 60, which wraps to 0 and advances the hour.
        int minute = minuteOfHour % TIME_PICKER_INTERVAL;
        minuteOfHour = minuteOfHour - minute;

        if (minute != 0) {
            int currentMinute = minuteOfHour;

            if (this.currentMinute == minuteOfHour + 1) {
                currentMinute += 5;
            }
            if (currentMinute == 60) {
                currentMinute = 0;
                hourOfDay = (hourOfDay + 1) % 24;
            }
            // Writing the minute back fires the listener again. The new value is a multiple of 5,
            // so that nested call finds a remainder of 0 and changes nothing.
            view.setCurrentMinute(currentMinute);
            // The hour is written only when the roll-over changed it, which avoids one more
            // listener call.
            if (hourOfDay != view.getCurrentHour()) {
                view.setCurrentHour(hourOfDay);
            }
        }


    }

    /**
     * The body is empty, so the parent dialog's onStop is not called.
     */
    @Override
    protected void onStop() {

    }

}
