/*
 * Shows the repeated occurrences of one scheduled pickup as a list and opens the detail screen for
 * a tapped occurrence. onCreate reads a SchedulePickUp from the launching intent's
 * "scheduled_pickup" extra and copies its repeated calls into mScheduledCallsDataList. The inner
 * adapter reads that list for its item count and for each row's contents, and adds a click
 * listener per row that forwards that row's SchedulePickUp under the same extra key.
 * initScheduleCallList dereferences mScheduleCallsList, so that field has to be bound by the time
 * onCreate calls it.
 */
package com.dalmetro.multicall.schedulePickUp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.model.Call;

import java.util.ArrayList;
import java.util.List;

public class SchedulePickUpRepeatDetailActivity extends BaseActivity {

    /**
     * Filled by the generated view binding from R.id.scheduleCallsList; it is null before binding
     * and again after unbind.
     */
    @BindView(R.id.scheduleCallsList)
    RecyclerView mScheduleCallsList;
    private ScheduledCallsAdapter mScheduledCallsAdapter;
    /**
     * Shared by the activity and the adapter: the adapter keeps no copy, so positions and the item
     * count come straight from this list.
     */
    private ArrayList<Call> mScheduledCallsDataList = new ArrayList<Call>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_pick_up_repeat_detail);
        setTitle(getString(R.string.schedule_pickup));

        Intent intent = getIntent();
        // The launcher must put a SchedulePickUp under "scheduled_pickup", since
        // initScheduleCallList dereferences it without a check.
        SchedulePickUp scheduledPickUp = (SchedulePickUp) intent.getSerializableExtra("scheduled_pickup");

        initScheduleCallList(scheduledPickUp);
    }

    private void initScheduleCallList(SchedulePickUp scheduledPickUp) {
        // Clearing first makes a repeated call replace the contents instead of appending a second
        // copy of every call.
        mScheduledCallsDataList.clear();
        // addAll throws NullPointerException on a null collection, so getRepeatedScheduledCalls
        // has to return a list, possibly empty.
        mScheduledCallsDataList.addAll(scheduledPickUp.getRepeatedScheduledCalls());
        mScheduledCallsAdapter = new ScheduledCallsAdapter();
        // A LinearLayoutManager built from a context stacks rows vertically; an empty data list
        // just shows no rows.
        mScheduleCallsList.setLayoutManager(new LinearLayoutManager(this));
        mScheduleCallsList.setAdapter(mScheduledCallsAdapter);
    }

    private class ScheduledCallsAdapter extends RecyclerView.Adapter<ScheduledCallsAdapter.ViewHolder> {
        @NonNull
        @Override
        public SchedulePickUpRepeatDetailActivity.ScheduledCallsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Passing attachToRoot false lets RecyclerView attach the row itself while the
            // inflater still applies the parent's layout params.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_schedule_call, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            SchedulePickUp call = null;
            Call callBase = mScheduledCallsDataList.get(i);
            if (callBase.getCallDetailType() == Call.CALL_TYPE.SCHEDULE_PICKUP) {
                call = (SchedulePickUp) callBase;
            }
            // Every entry is cast to SchedulePickUp whatever its detail type, so a different Call
            // subtype in the list would throw ClassCastException.
            call = (SchedulePickUp) callBase;
            viewHolder.mConfName.setText(call.getConfName());
            viewHolder.mTimeline.setText(call.getScheduleTime());
            // The date string is split on single spaces: token 0 goes to the date view and token 1
            // to the month view, so "12 Mar" shows "12" and "Mar". A value without a space throws
            // ArrayIndexOutOfBoundsException at index 1.
            viewHolder.mScheduleDate.setText(call.getScheduleDate().split(" ")[0]);
            viewHolder.mScheduleMonth.setText(call.getScheduleDate().split(" ")[1]);

            // Group calls show only the group name; member visibility and text color are set only
            // on the other branch.
            if (call.isGroupCall()) {
                viewHolder.mMembers.setText(call.getGroupCallName());
            } else {
                // Not a group call: show the last members of the list
                List<Member> memberList = call.getMemberList();
                if (memberList != null && memberList.size() > 0) {
                    viewHolder.mMembers.setVisibility(View.VISIBLE);
                    // Takes the last member's name, falling back to its phone number when the name
                    // is null or empty, since TextUtils.isEmpty covers both.
                    String memberOne = memberList.get(memberList.size()-1).getName();
                    if (TextUtils.isEmpty(memberOne)) {
                        memberOne = memberList.get(memberList.size()-1).getPhoneNumber();
                    }
                    if (memberList.size() > 1) {
                        String memberTwo;
                        // With two or more members, the second-to-last is added after the last.
                        // For members [A, B, C] the row shows "C,B and You".
                        if (memberList.size() > 1) {
                            memberTwo = memberList.get(memberList.size()-2).getName();
                            if (TextUtils.isEmpty(memberTwo)) {
                                memberTwo = memberList.get(memberList.size()-2).getPhoneNumber();
                            }
                            viewHolder.mMembers.setText(memberOne + "," + memberTwo + " and You");
                        }
                    } else {
                        // A single member [A] shows "A and You".
                        viewHolder.mMembers.setText(memberOne + " and You");
                    }

                }
                // Runs for every non-group row, including rows whose member list is null or empty
                // and whose member text is therefore not set here.
                viewHolder.mMembers.setTextColor(Color.parseColor("#5E6871"));
            }

            // Copied into a final local so the anonymous click listener can capture it.
            final SchedulePickUp finalSchedule = call;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only SCHEDULE_PICKUP starts navigation; any other detail type matches no
                    // case and the tap does nothing.
                    switch (finalSchedule.getCallDetailType()) {
                        case SCHEDULE_PICKUP:
                            Intent intent = new Intent(SchedulePickUpRepeatDetailActivity.this, SchedulePickUpDetailActivity.class);
                            // Sent under "scheduled_pickup", the same key this activity reads, as
                            // a Serializable extra.
                            intent.putExtra("scheduled_pickup", finalSchedule);
                            startActivity(intent);
                            break;
                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return mScheduledCallsDataList.size();
        }

        /**
         * Looks the row's TextViews up once per inflated view so that rebinding a recycled row
         * repeats no findViewById calls.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mConfName;
            private TextView mMembers;
            private TextView mTimeline;
            private TextView mScheduleDate;
            private TextView mScheduleTypes;
            private TextView mScheduleMonth;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.mConfName = (TextView) itemView.findViewById(R.id.callName);
                this.mMembers = (TextView) itemView.findViewById(R.id.members);
                this.mTimeline = (TextView) itemView.findViewById(R.id.timeline);
                this.mScheduleDate = (TextView) itemView.findViewById(R.id.scheduleDate);
                this.mScheduleMonth = (TextView) itemView.findViewById(R.id.scheduleMonth);
                this.mScheduleTypes = (TextView) itemView.findViewById(R.id.scheduleTypes);
            }
        }
    }
}
