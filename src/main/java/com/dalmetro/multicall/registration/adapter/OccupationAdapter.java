/*
 * Shows each occupation string of a list as one RecyclerView row built from the item_occupation
 * layout, in list order. The holder finds its TextView once, and each bind sets that view's text
 * from the list entry at the row position.
 */
package com.dalmetro.multicall.registration.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetro.multicall.R;

import java.util.List;

public class OccupationAdapter extends RecyclerView.Adapter {
    List<String> mOccupationDataList;

    /**
     * The list is kept by reference, so later changes to it show up only after the adapter is
     * notified of them.
     */
    public OccupationAdapter(List<String> mOccupationDataList) {
        this.mOccupationDataList = mOccupationDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater factory = LayoutInflater.from(parent.getContext());
        final View view = factory.inflate(R.layout.item_occupation, parent, false);
        return new OccupationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OccupationViewHolder) holder).occupationName.setText(mOccupationDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // Row count follows the list size at call time; a null list would throw here.
        return mOccupationDataList.size();
    }

    private static class OccupationViewHolder extends RecyclerView.ViewHolder {
        TextView occupationName;

        public OccupationViewHolder(final View itemView) {
            super(itemView);
            // The lookup runs once per holder, so binding a recycled row only replaces the text.
            occupationName = itemView.findViewById(R.id.occupationName);
        }
    }
}
