package com.dalmetro.multicall.registration.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmetro.multicall.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private ArrayList<String> items = new ArrayList<>();


    /**
     * Constructor.
     *
     * @param countries - list of all countries.
     */
    public CountryAdapter(List<String> countries) {
        // The list must really be an ArrayList, or this cast throws ClassCastException; it is
        // kept, not copied.
        this.items = (ArrayList<String>) countries;
    }

    /**
     * Create a RecyclerView.ViewHolder for a country item.
     *
     * @param parent   - The parent viewgroup
     * @param viewType - The view type
     * @return holder - The HolderView
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false);
        return new CountryViewHolder(rowView);
    }

    /**
     * Render the country name at adapter position
     *
     * @param holder   - The holderView for the country item
     * @param position - The adapter position of the country item
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CountryViewHolder) holder).countryName.setText(getItem(position));

    }

    /**
     * Implementation for sticky headers feature
     *
     * @param position - select item position.
     * @return first character of the item.
     */
    @Override
    public long getHeaderId(int position) {
        // Each name must be non-empty, or charAt(0) throws. Consecutive items with the same first
        // character share one header, so the list should be ordered by it.
        return getItem(position).charAt(0);
    }

    /**
     * Implementation for sticky headers feature
     *
     * @param viewGroup - view group.
     * @return header index view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_index, viewGroup, false);

        // The header row needs no holder fields because the whole item view is the TextView bound
        // below.
        return new RecyclerView.ViewHolder(view) { };
    }

    /**
     * Implementation for sticky headers feature
     *
     * @param viewholder - header view holder.
     * @param position   - select item position.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ((TextView) viewholder.itemView).setText(String.valueOf(getItem(position).charAt(0)));

    }

    /**
     * Get item of selected position.
     * @param position item position.
     * @return item of selected position.
     */
    public String getItem(int position) {
        return items.get(position);
    }


    /**
     * Get a stable id for the item.
     *
     * @param position - select item position.
     * @return item hashcode.
     */
    @Override
    public long getItemId(int position) {
        // Equal names get equal IDs. Distinct names can collide, because hashCode is only 32 bits.
        return getItem(position).hashCode();
    }

    /**
     * Get list item count.
     * @return list size.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    private class CountryViewHolder extends RecyclerView.ViewHolder {
        TextView countryName;

        public CountryViewHolder(final View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.countryName);

        }
    }
}
