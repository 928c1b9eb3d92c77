/*
 * Lets the user choose how a scheduled call repeats, as a code from 0 (no repeat) to 4, and an end
 * date, then returns both to the caller as an activity result. onCreate reads a SchedulePickUp and
 * a begin Calendar from the intent and replays the matching option handler so the ticks, end-date
 * row and minimum date agree. Each option handler stores its code, clears the picked date and
 * calls calculatMiniumEndDate, which sets the picker's lower bound. getMaxMillisecond sets the
 * upper bound when the picker opens. Done will not finish while a repeating code has no end date.
 */
package com.dalmetro.multicall.schedulePickUp;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CallRepeatActivity extends BaseActivity {
  /**
   * Result extra keys: the repeat code as an int, the end date as display text made of day, short
   * month name and year, and the end date as a Serializable Calendar.
   */
  public static final String KEY_REPEAT_TYPE = "TYPE";
  public static final String KEY_REPEAT_DATE = "DATE";
  public static final String KEY_REPEAT_CALENDAR = "CALENDAR";
  /**
   * Display text of the picked end date. Empty means none was picked, and the Done check rejects
   * that when the code is not 0.
   */
  private String mSelectedDate = "";
  /**
   * Repeat code from 0 to 4. Code 0 means no repeat and needs no end date.
   */
  private int mRepeatType = 0;
  /**
   * Earliest end date the picker allows. It is one repeat interval after the begin day. When no
   * schedule was passed in, the begin is the current time, which is also the minimum until a
   * repeat is chosen.
   */
  private long mMinDateMillisecond;
  /**
   * Day the schedule starts, cut to midnight when passed in, or the current time otherwise. Both
   * picker bounds are counted from it.
   */
  private Calendar mCallBeginTime;
  /**
   * Sent back even when no date was picked, in which case it holds the saved end date of the
   * schedule passed in, or else the time this screen was created.
   */
  private Calendar mRepeatEndDate = Calendar.getInstance();
  /**
   * Tick images, one per option. Each option handler shows its own tick and hides the other four.
   */
  @BindView(R.id.everyDay_tick)
  ImageView mEveryDay;
  @BindView(R.id.everyWeek_tick)
  ImageView mEveryWeek;
  @BindView(R.id.everyTwoWeek_tick)
  ImageView mEveryTwoWeek;
  @BindView(R.id.everyMonth_tick)
  ImageView mEveryMonth;
  @BindView(R.id.never_tick)
  ImageView mNever;
  @BindView(R.id.selectedDate)
  TextView mSelectedDateView;
  @BindView(R.id.layoutEndDate)
  LinearLayout mLayoutEndDate;
  /**
   * Schedule being edited, or null when the intent carries none.
   */
  private SchedulePickUp mSchedulePickUp;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_repeat);
    setTitle(getString(R.string.repeat));
    showDone();
    setDoneListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Code 0 may finish with an empty date, but any other code needs one. Example: code 2 with
        // mSelectedDate "" shows a toast and the screen stays open.
        if (mRepeatType != 0
            && TextUtils.isEmpty(mSelectedDate)) {
          AlertDialogUtils.showToast(CallRepeatActivity.this, "Please Select End Date");
          return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_REPEAT_TYPE, mRepeatType);
        intent.putExtra(KEY_REPEAT_DATE, mSelectedDate);
        // The Calendar is sent even for code 0 and holds whatever end date it last had.
        intent.putExtra(KEY_REPEAT_CALENDAR, mRepeatEndDate);
        setResult(RESULT_OK, intent);
        finish();
      }
    });
    mSchedulePickUp = (SchedulePickUp) getIntent().getSerializableExtra("scheduled_pickup");
    if (mSchedulePickUp != null) {
      mRepeatType = mSchedulePickUp.getRepeatType();

      // This must be set before setRepeatType, because the handler it replays reads mCallBeginTime
      // in calculatMiniumEndDate. Only hour, minute and second are cleared, not milliseconds.
      mCallBeginTime = (Calendar) getIntent().getSerializableExtra("key_calendar");
      mCallBeginTime.set(Calendar.HOUR_OF_DAY, 0);
      mCallBeginTime.set(Calendar.MINUTE, 0);
      mCallBeginTime.set(Calendar.SECOND, 0);
      // Replaying the handler clears mSelectedDate and the date text, so the saved end date is
      // restored only after this call.
      setRepeatType();
      if (!TextUtils.isEmpty(mSchedulePickUp.getRepeatDate())) {
        mSelectedDateView.setText(mSchedulePickUp.getRepeatDate());
        mSelectedDate = mSchedulePickUp.getRepeatDate();
        mRepeatEndDate.setTimeInMillis(mSchedulePickUp.getRepeatEndDateCalendar().getTimeInMillis());
      }
      calculatMiniumEndDate();
    } else {
      // No handler is replayed here, so the ticks and end-date row keep their layout defaults.
      mCallBeginTime = Calendar.getInstance();
      mMinDateMillisecond = System.currentTimeMillis();
    }
  }


  /**
   * Code 0 hides the end-date row and leaves mMinDateMillisecond at its previous value.
   */
  @OnClick(R.id.never) public void onNeverClick() {
    mNever.setVisibility(View.VISIBLE);
    mEveryDay.setVisibility(View.INVISIBLE);
    mEveryWeek.setVisibility(View.INVISIBLE);
    mEveryTwoWeek.setVisibility(View.INVISIBLE);
    mEveryMonth.setVisibility(View.INVISIBLE);
    mRepeatType = 0;
    mSelectedDate = "";
    mSelectedDateView.setText(getResources().getString(R.string.date));
    calculatMiniumEndDate();
  }

  /**
   * Each option handler clears the picked date text because the minimum end date moves with the
   * interval. mRepeatEndDate keeps its last value until a new date is set.
   */
  @OnClick(R.id.everyDay) public void onDayClick() {
    mNever.setVisibility(View.INVISIBLE);
    mEveryDay.setVisibility(View.VISIBLE);
    mEveryWeek.setVisibility(View.INVISIBLE);
    mEveryTwoWeek.setVisibility(View.INVISIBLE);
    mEveryMonth.setVisibility(View.INVISIBLE);
    mRepeatType = 1;
    mSelectedDate = "";
    mSelectedDateView.setText(getResources().getString(R.string.date));
    calculatMiniumEndDate();
  }

  /**
   * Code 2 sets the minimum end date one week after the begin day.
   */
  @OnClick(R.id.everyWeek) public void onWeekClick() {
    mNever.setVisibility(View.INVISIBLE);
    mEveryDay.setVisibility(View.INVISIBLE);
    mEveryWeek.setVisibility(View.VISIBLE);
    mEveryTwoWeek.setVisibility(View.INVISIBLE);
    mEveryMonth.setVisibility(View.INVISIBLE);
    mRepeatType = 2;
    mSelectedDate = "";
    mSelectedDateView.setText(getResources().getString(R.string.date));
    calculatMiniumEndDate();
  }

  /**
   * Code 3 sets the minimum end date two weeks after the begin day.
   */
  @OnClick(R.id.everyTwoWeek) public void onTwoWeekClick() {
    mNever.setVisibility(View.INVISIBLE);
    mEveryDay.setVisibility(View.INVISIBLE);
    mEveryWeek.setVisibility(View.INVISIBLE);
    mEveryTwoWeek.setVisibility(View.VISIBLE);
    mEveryMonth.setVisibility(View.INVISIBLE);
    mRepeatType = 3;
    mSelectedDate = "";
    mSelectedDateView.setText(getResources().getString(R.string.date));
    calculatMiniumEndDate();
  }

  /**
   * Code 4 sets the minimum end date one calendar month after the begin day.
   */
  @OnClick(R.id.everyMonth) public void onMonthClick() {
    mNever.setVisibility(View.INVISIBLE);
    mEveryDay.setVisibility(View.INVISIBLE);
    mEveryWeek.setVisibility(View.INVISIBLE);
    mEveryTwoWeek.setVisibility(View.INVISIBLE);
    mEveryMonth.setVisibility(View.VISIBLE);
    mRepeatType = 4;
    mSelectedDate = "";
    mSelectedDateView.setText(getResources().getString(R.string.date));
    calculatMiniumEndDate();
  }

  /**
   * Opens a picker that starts on today's date. It is bounded below by mMinDateMillisecond and
   * above by getMaxMillisecond for the current code.
   */
  @OnClick(R.id.selectEndDate) public void setDate() {
    Calendar cal = Calendar.getInstance();
    int year = cal.get(Calendar.YEAR);
    int month = cal.get(Calendar.MONTH);
    int day = cal.get(Calendar.DAY_OF_MONTH);
    DatePickerDialog toDatePickerDialog =
        new DatePickerDialog(CallRepeatActivity.this, new DatePickerDialog.OnDateSetListener() {
          // i is the year, and month is zero-based, as DatePicker reports it.
          @Override public void onDateSet(DatePicker datePicker, int i, int month, int day) {
            Logger.d("************ year = " + i + ", month = " + month + ", day = " + day);
            Calendar calendar = Calendar.getInstance();
            // Rejects a date in another year but in today's month when its day is later than
            // today's. Example: on 10 March 2024, picking 15 March 2025 shows the toast, while 5
            // March 2025 or 15 April 2025 pass.
            if (calendar.get(Calendar.YEAR) != i && calendar.get(Calendar.MONTH) == month) {
              if (calendar.get(Calendar.DAY_OF_MONTH) < day) {
                AlertDialogUtils.showToast(CallRepeatActivity.this,
                    getString(R.string.select_date_less_year));
                return;
              }
            }
            String getMonth = getMonth(month);
            String selectedDate = day + " " + getMonth + " " + i;
            mSelectedDate = selectedDate;
            mSelectedDateView.setText(day + " " + getMonth + " " + i);
            // Stored as midnight of the picked day. Milliseconds keep the value from when
            // mRepeatEndDate was last set.
            mRepeatEndDate.set(i, month, day);
            mRepeatEndDate.set(Calendar.HOUR_OF_DAY, 0);
            mRepeatEndDate.set(Calendar.MINUTE, 0);
            mRepeatEndDate.set(Calendar.SECOND, 0);
          }
        }, year, month, day);
    toDatePickerDialog.getDatePicker()
        .setMaxDate(getMaxMillisecond(mCallBeginTime, mRepeatType));
    toDatePickerDialog.getDatePicker().setMinDate(mMinDateMillisecond);
    toDatePickerDialog.show();
  }

  /**
   * Formats the full name of a zero-based month in the default locale and passes it to
   * CommonUtils.getShortMonthName. A fixed year and day 2 keep the month from rolling over: if
   * today's day of month stayed at 31, setting month 1 would land in March.
   */
  private String getMonth(int month) {
    Calendar cal = Calendar.getInstance();
    SimpleDateFormat monthDate = new SimpleDateFormat("MMMM");
    cal.set(Calendar.MONTH, month);
    cal.set(Calendar.YEAR, 2018);
    cal.set(Calendar.DAY_OF_MONTH, 2);
    String month_name = monthDate.format(cal.getTime());
    return CommonUtils.getShortMonthName(month_name);
  }

  /**
   * Replays the handler for a restored code. A code outside 0 to 4 matches no case and changes
   * nothing.
   */
  private void setRepeatType() {
    switch (mRepeatType) {
      case 0:
        onNeverClick();
        break;
      case 1:
        onDayClick();
        break;
      case 2:
        onWeekClick();
        break;
      case 3:
        onTwoWeekClick();
        break;
      case 4:
        onMonthClick();
        break;
    }
  }

  /**
   * Works on a copy so mCallBeginTime itself is not moved, then adds one interval. Example: a
   * begin of 10 March 00:00 with code 3 gives 24 March 00:00. Code 4 from 31 January gives the
   * last day of February, because Calendar.add clamps the day.
   */
  private void calculatMiniumEndDate() {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(mCallBeginTime.getTimeInMillis());
    switch (mRepeatType) {
      case 0:
        mLayoutEndDate.setVisibility(View.GONE);
        break;
      case 1:
        mLayoutEndDate.setVisibility(View.VISIBLE);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        mMinDateMillisecond = calendar.getTimeInMillis();
        break;
      case 2:
        mLayoutEndDate.setVisibility(View.VISIBLE);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        mMinDateMillisecond = calendar.getTimeInMillis();
        break;
      case 3:
        mLayoutEndDate.setVisibility(View.VISIBLE);
        calendar.add(Calendar.DAY_OF_MONTH, 14);
        mMinDateMillisecond = calendar.getTimeInMillis();
        break;
      case 4:
        mLayoutEndDate.setVisibility(View.VISIBLE);
        calendar.add(Calendar.MONTH, 1);
        mMinDateMillisecond = calendar.getTimeInMillis();
        break;
    }
  }

  /**
   * Upper bound for the picker: midnight of the day before mCallBeginTime, plus a span from
   * Constants chosen by the code. Example: a begin of 10 March gives 9 March 00:00 before the span
   * is added. A code outside 0 to 4 adds nothing.
   */
  private long getMaxMillisecond(Calendar beginTime, int selectedRepeat) {
    Calendar calendar = Calendar.getInstance();
    // AlarmManager.INTERVAL_DAY is 24 hours in milliseconds, so this steps back one day before the
    // time is cut to midnight.
    calendar.setTimeInMillis(mCallBeginTime.getTimeInMillis() - AlarmManager.INTERVAL_DAY);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    switch (selectedRepeat) {
      case 0:
      case 1:
        // Codes 0 and 1 add days, while 2, 3 and 4 add whole years.
        calendar.add(Calendar.DATE, Constants.MAX_SCHEDULE_FOR_DAY);
        break;
      case 2:
      case 3:
        calendar.add(Calendar.YEAR, Constants.MAX_SCHEDULE_FOR_WEEKLY);
        break;
      case 4:
        calendar.add(Calendar.YEAR, Constants.MAX_SCHEDULE_FOR_MONTH);
        break;
    }
    return calendar.getTimeInMillis();
  }
}
