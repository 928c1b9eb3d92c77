/*
 * Offers call durations in 5-minute steps up to 2 hours and returns the chosen one to the caller
 * as whole minutes. onCreate first fills mDurationList with "h:mm" strings and then attaches the
 * adapter, which turns each string back into minutes for display. A tap puts those minutes into
 * the result Intent under DURATION, sets RESULT_OK and finishes.
 */
package com.dalmetro.multicall.schedulePickUp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class AddCallDurationActivity extends BaseActivity {
  /**
   * Extra key under which the chosen duration in minutes is returned.
   */
  public static final String DURATION = "mDuration";
  DurationAdapter mDurationAdapter;
  @BindView(R.id.durationListView)
  RecyclerView mDurationListView;
  ArrayList<String> mDurationList = new ArrayList<>();
  /**
   * timeslab is the step in minutes and range the upper bound in hours.
   */
  int timeslab = 5;
  int range = 2;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_call_duration);
    setTitle(getString(R.string.select_duration));
    // The list is filled before the adapter is attached, so the first layout already sees every
    // entry.
    getDurationList();
    initDurationView();

  }

  private void initDurationView() {
    mDurationAdapter = new DurationAdapter();
    mDurationListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    mDurationListView.setLayoutManager(new LinearLayoutManager(this));
    mDurationListView.setAdapter(mDurationAdapter);
  }

  private void getDurationList() {
    int rangeInMin = range * 60;
    int startTime = timeslab;
    // The +1 makes the loop include the full range: with range 2, i runs 5, 10, …, 120, giving 24
    // entries.
    int endTime = rangeInMin + 1;
    String hourMinute;

    for (int i = startTime; i < endTime; i = i + timeslab) {
      hourMinute = getStringHourMinute(i);
      mDurationList.add(hourMinute);
    }
  }

  // Formats minutes as "h:mm" by encoding the remaining minutes as the decimal part.
  private String getStringHourMinute(int i) {
    // Example: i = 65 gives hour 1 and 65 % 60 = 5, so diff is 1.05, formatted "1.05", returned as
    // "1:05".
    int hour = i / 60;
    int min = i;
    double hourMin = (double) min % 60;
    double diff = (double) hour + (double) hourMin / (double) 100;
    // Locale.US fixes '.' as the decimal separator, so the replace below always finds it.
    final DecimalFormat dF = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    String format = dF.format(diff);
    format = format.replace('.', ':');
    return format;
  }

  /**
   * Reverses getStringHourMinute: "1:05" gives 1 * 60 + 5 = 65; a string without exactly one ':'
   * gives 0.
   */
  private int getMinutes(String time) {
    String[] split = time.split(":");
    int i = 0;
    if (split.length == 2) {
      i = Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1]);
    }
    return i;
  }

  private class DurationAdapter extends RecyclerView.Adapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      LayoutInflater factory = LayoutInflater.from(parent.getContext());
      final View view = factory.inflate(R.layout.item_duration, parent, false);
      return new DurationViewHolder(view);
    }

    /**
     * Each row shows the entry as plain minutes, such as "65" for "1:05", and a tap returns that
     * same number.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      ((DurationViewHolder) holder).mDuration.setText(getMinutes(mDurationList.get(position)) + "");

      ((DurationViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          final int minutes = getMinutes(mDurationList.get(position));
          Intent intent = new Intent();
          intent.putExtra(DURATION, minutes);
          setResult(RESULT_OK, intent);
          finish();

        }
      });

    }

    @Override
    public int getItemCount() {
      return mDurationList.size();
    }

    private class DurationViewHolder extends RecyclerView.ViewHolder {
      TextView mDuration;

      public DurationViewHolder(final View itemView) {
        super(itemView);
        mDuration = itemView.findViewById(R.id.duration);
        mDuration = (TextView) itemView.findViewById(R.id.duration);
      }
    }
  }

}
