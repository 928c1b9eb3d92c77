/*
 * Tells DiffUtil how two lists of calls differ, so a RecyclerView can animate changes instead of
 * redrawing everything. Items count as the same call when their schedule reference byte arrays
 * have equal content. Contents count as unchanged when the reference, member count and schedule
 * time all match. Both lists are held by reference, so they should not change while a diff runs.
 */
package com.dalmetro.multicall.home;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;

import java.util.ArrayList;
import java.util.Arrays;

public class CallDiffCallback extends DiffUtil.Callback {

    private final ArrayList<Call> oldList;
    private final ArrayList<Call> newList;

    public CallDiffCallback(ArrayList<Call> oldList, ArrayList<Call> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Any exception, such as an index outside either list, makes the pair count as different
        // items rather than failing the diff.
        try {
            Call obj1 = oldList.get(oldItemPosition);
            Call obj2 = newList.get(newItemPosition);
            byte[] scheduleRefNo1 = obj1.getScheduleRefNo();
            byte[] scheduleRefNo2 = obj2.getScheduleRefNo();
            return Arrays.equals(scheduleRefNo1, scheduleRefNo2);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Both elements are cast to SchedulePickUp, and a null schedule time on either side makes
        // the pair count as changed, so the row is rebound.
        SchedulePickUp obj1 = (SchedulePickUp) oldList.get(oldItemPosition);
        SchedulePickUp obj2 = (SchedulePickUp) newList.get(newItemPosition);
        return Arrays.equals(obj1.getScheduleRefNo(), obj2.getScheduleRefNo())
                && obj1.getMemberList().size() == obj2.getMemberList().size()
                && obj1.getScheduleDateTime() != null && obj2.getScheduleDateTime() != null
                && obj1.getScheduleDateTime().equals(obj2.getScheduleDateTime());
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
