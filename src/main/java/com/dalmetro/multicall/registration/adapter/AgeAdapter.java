/*
 * Shows each string of an age array as one RecyclerView row built from the item_age layout, with
 * one row per array element in array order.
 */
package com.dalmetro.multicall.registration.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetro.multicall.R;

public class AgeAdapter extends RecyclerView.Adapter {
    String[] mAgeArray;

    public AgeAdapter(String[] ageArray) {
        mAgeArray = ageArray;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater factory = LayoutInflater.from(parent.getContext());
        final View view = factory.inflate(R.layout.item_age, parent, false);
        // OccupationViewHolder here is this file's own private holder, which holds the age
        // TextView.
        return new OccupationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OccupationViewHolder) holder).age.setText(mAgeArray[position]);

    }

    @Override
    public int getItemCount() {
        // The array is stored as passed in and must not be null, because its length is read here
        // for the row count.
        return mAgeArray.length;
    }

    private static class OccupationViewHolder extends RecyclerView.ViewHolder {
        TextView age;

        public OccupationViewHolder(final View itemView) {
            super(itemView);
            // The TextView is found once per holder, so each bind only sets its text.
            age = itemView.findViewById(R.id.age);
        }
    }
}
