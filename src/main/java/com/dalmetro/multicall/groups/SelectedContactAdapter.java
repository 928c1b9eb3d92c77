/*
 * Shows the selected contacts or groups as removable chips, reading from a caller-owned map of
 * selections and a set of selected ids that another adapter also displays. Which map is used
 * depends on the constructor: the group constructor sets mIsGroup and the group map, while the
 * member constructor leaves the group map null. Binding fills the name and either a picture or a
 * letter placeholder. Tapping a chip's cancel icon removes that entry from both the id set and the
 * map, clears its checked flag, and refreshes this list and the source adapter.
 */
package com.dalmetro.multicall.groups;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.ImageOrientationLisnter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;
import java.util.Set;

public class SelectedContactAdapter extends RecyclerView.Adapter<SelectedContactAdapter.SelectedContactListViewHolder> {

    /**
     * Only one of the two maps is set, depending on the constructor, and mIsGroup must match it
     * because every read picks the map by that flag.
     */
    private Map<Long, Group> selectedGroupMapList;
    private Map<Long, Member> selectedContactMapList;
    /**
     * The list the selections came from; it is refreshed after each removal so its check marks
     * follow this list.
     */
    private RecyclerView.Adapter contactAdapter;
    private RecyclerView recyclerView;
    /**
     * Shared with the caller, so removals here also change the caller's set.
     */
    private Set<Long> selectContactId;
    Context context;
    boolean mIsGroup=false;
    ImageLoader imageLoader;
    DisplayImageOptions options;

    public SelectedContactAdapter(Context context, RecyclerView.Adapter contactAdapter, Map<Long, Member> selectedContactMapList, RecyclerView selectedContactRecyclerView, Set<Long> selectContactId) {
        this.contactAdapter = contactAdapter;
        this.selectedContactMapList = selectedContactMapList;
        this.recyclerView = selectedContactRecyclerView;
        this.selectContactId = selectContactId;
        this.context=context;
    }
    public SelectedContactAdapter(Context context, RecyclerView.Adapter contactAdapter, Map<Long, Group> selectedContactMapList, RecyclerView selectedContactRecyclerView, Set<Long> selectContactId,boolean mIsGroup) {
        this.contactAdapter = contactAdapter;
        this.selectedGroupMapList = selectedContactMapList;
        this.recyclerView = selectedContactRecyclerView;
        this.selectContactId = selectContactId;
        this.context=context;
        this.mIsGroup=mIsGroup;
    }
    @Override
    public SelectedContactListViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_selected_contact, parent, false);
        return new SelectedContactListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectedContactListViewHolder holder, final int position) {
        if(mIsGroup){
            showGroupItem(holder,position);
        }else {
            showMemberItem(holder,position);
        }

    }

    private void showGroupItem(final SelectedContactListViewHolder holder, final int position) {
        // The adapter position indexes into the map's iteration order, so position 2 shows the
        // third value; the click handler relies on keySet() giving the same order for the matching
        // key.
        Group group = (Group) selectedGroupMapList.values().toArray()[position];
        holder.mContactName.setText(group.getName());
        holder.mContactProfileImage.setVisibility(View.GONE);
        holder.mContactLetter.setVisibility(View.GONE);
        if (group.getmGroupPicUri() != null) {
            // The loader and options are created on the first bind that has a picture and are
            // reused for later rows.
            if (imageLoader == null) {
                imageLoader = ImageLoader.getInstance();
            }
            if (options == null) {
                options = new DisplayImageOptions.Builder()
                        .cacheOnDisk(true).cacheInMemory(true)
                        .showImageOnFail(R.drawable.profil_pic_bg)
                        .considerExifParams(true)
                        .resetViewBeforeLoading(true).build();
            }
            imageLoader.displayImage(group.getmGroupPicUri(), holder.mContactProfileImage, options, new ImageOrientationLisnter());
            holder.mContactProfileImage.setVisibility(View.VISIBLE);
        } else {
            holder.mContactLetter.setVisibility(View.VISIBLE);
            GroupUtility.setContactLetter(holder.mContactLetter, group.getName());
        }
        holder.mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not taken from the bind, because
                // earlier removals shift entries; NO_POSITION means the holder no longer maps to a
                // row.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The key array is rebuilt for each step, and the checked flag is cleared before
                // the entry is removed because get() needs the entry to still exist; for example,
                // pos 1 with keys [5, 9, 12] removes id 9 everywhere.
                selectContactId.remove(selectedGroupMapList.keySet().toArray()[pos]);
                selectedGroupMapList.get(selectedGroupMapList.keySet().toArray()[pos]).setIsChecked(false);
                selectedGroupMapList.remove(selectedGroupMapList.keySet().toArray()[pos]);
                notifyDataSetChanged();
                // Refreshing the source adapter makes it redraw the unchecked row.
                contactAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showMemberItem(final SelectedContactListViewHolder holder, final int position) {
        Member contact = (Member) selectedContactMapList.values().toArray()[position];
        holder.mContactName.setText(contact.getName());
        holder.mContactProfileImage.setVisibility(View.GONE);
        holder.mContactLetter.setVisibility(View.GONE);
        // The bitmap is loaded right here during binding; a null result falls back to the letter
        // placeholder.
        Bitmap photo = CommonUtils.getBitmapFromUri(context,contact.getProfilePicUri());
        if (photo != null) {
            holder.mContactProfileImage.setImageBitmap(photo);
            holder.mContactProfileImage.setVisibility(View.VISIBLE);
        } else {
            holder.mContactLetter.setVisibility(View.VISIBLE);
            GroupUtility.setContactLetter(holder.mContactLetter, contact.getName());
        }
        holder.mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                selectContactId.remove(selectedContactMapList.keySet().toArray()[pos]);
                selectedContactMapList.get(selectedContactMapList.keySet().toArray()[pos]).setIsChecked(false);
                selectedContactMapList.remove(selectedContactMapList.keySet().toArray()[pos]);
                notifyDataSetChanged();
                contactAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        if(mIsGroup) {
            return selectedGroupMapList.size();
        }else {
            return selectedContactMapList.size();
        }
    }

    /**
     * Refreshes the list and, when isUpdate is true and there are at least two entries, scrolls to
     * the newest last entry; with 3 entries it scrolls to position 2.
     */
    public void notifyDataSetChanged(boolean isUpdate) {
        notifyDataSetChanged();
        if (isUpdate) {
            if(mIsGroup) {
                if (selectedGroupMapList.size() > 1) {
                    recyclerView.smoothScrollToPosition(selectedGroupMapList.size() - 1);
                }
            }else {
                if (selectedContactMapList.size() > 1) {
                    recyclerView.smoothScrollToPosition(selectedContactMapList.size() - 1);
                }
            }
        }
    }

    /**
     * Looks up the row's name, letter, picture and cancel views once, so binding does not search
     * the layout again.
     */
    protected class SelectedContactListViewHolder extends RecyclerView.ViewHolder {
        private final TextView mContactName, mContactLetter;
        private final CircleImageView mContactProfileImage;
        private final ImageView mCancel;

        public SelectedContactListViewHolder(View view) {
            super(view);
            mContactName = (TextView) view.findViewById(R.id.contactName);
            mContactLetter = (TextView) view.findViewById(R.id.contactLetter);
            mContactProfileImage = (CircleImageView) view.findViewById(R.id.contactProfileImage);
            mCancel = (ImageView) view.findViewById(R.id.cancel);

        }
    }
}
