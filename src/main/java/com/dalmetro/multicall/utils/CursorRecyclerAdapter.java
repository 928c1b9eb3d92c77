package com.dalmetro.multicall.utils;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over a Cursor: one item per cursor row. Before a row is bound the cursor is
 * moved to it, and the subclass reads the row from the cursor it is handed.
 */
public abstract class CursorRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Cursor mCursor;

    public CursorRecyclerAdapter(Cursor cursor) {
        mCursor = cursor;
    }

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mCursor.moveToPosition(position);
        onBindViewHolder(holder, mCursor, position);
    }

    @Override
    public int getItemCount() {
        return mCursor.getCount();
    }

    public Cursor getCursor() {
        return mCursor;
    }

    /**
     * Puts a new cursor in place of the current one without closing the old one; the caller
     * notifies the adapter afterwards.
     */
    public void swapCursor(Cursor newCursor) {
        mCursor = newCursor;
    }
}
