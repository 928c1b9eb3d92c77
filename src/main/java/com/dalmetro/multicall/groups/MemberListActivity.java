/*
 * Shows the members of a group in a searchable list with sticky first-letter headers and a
 * checkbox on each row, then returns the checked members. The members arrive in the launching
 * intent as a JSON list. getMemberList parses that list on a background thread, then on the UI
 * thread fills mMemberList and rebuilds mMemberFilterList through filterDataList; the search view
 * calls the same method on each text change. MemberAdapter reads only mMemberFilterList. Checkbox
 * changes add entries to or remove them from mSelectedMemberList, which is keyed by member id and
 * shared with SelectedContactAdapter. addMembers returns the selection as JSON unless the group
 * would go over the member limit.
 */
package com.dalmetro.multicall.groups;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemberListActivity extends BaseActivity {

    @BindView(R.id.search_view)
    SearchView mSearchView;

    @BindView(R.id.searchIcon)
    LinearLayout mSearchIcon;

    @BindView(R.id.memberRecyclview)
    RecyclerView mMemberRecyclview;

    @BindView(R.id.selectedContactRecyclview)
    RecyclerView mSelectedContactRecyclview;

    /**
     * mMemberList holds every loaded member and mMemberFilterList holds the rows on screen. The
     * selection map is a LinkedHashMap, so addMembers returns members in the order they were
     * checked.
     */
    private ArrayList<Member> mMemberList = new ArrayList<>();
    private ArrayList<Member> mMemberFilterList = new ArrayList<>();
    private Map<Long, Member> mSelectedMemberList = new LinkedHashMap<>();

    private MemberAdapter mMemberAdapter;
    private SelectedContactAdapter mSelectedContactAdapter;
    /**
     * The number of members the group already has, taken from the intent and 0 when absent; only
     * the limit check in addMembers uses it.
     */
    private int memberSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_list);
        setTitle(getIntent().getStringExtra("group_name"));

        // These run before getMemberList because its UI callback reads mSearchView and notifies
        // mMemberAdapter, which must both exist by then.
        initSearchView();
        initRecycleView();
        getMemberList();

        memberSize = getIntent().getIntExtra("group_memeber_size", 0);
    }

    private void getMemberList() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String memberList = getIntent().getStringExtra("member_list");


                // The anonymous TypeToken keeps the generic type, so Gson builds Member objects
                // and not maps.
                List<Member> modelListCreatePlan = new Gson().fromJson(memberList,
                        new TypeToken<List<Member>>() {
                        }.getType());

                // Each id is the member's list index: the first member gets 0, the second 1, and
                // so on. The ids are therefore unique on this screen and can serve as selection
                // keys.
                for (int i = 0; i < modelListCreatePlan.size(); i++) {
                    modelListCreatePlan.get(i).setId(i);
                }

                // The list change and the adapter notification are posted to the UI thread,
                // because a RecyclerView adapter's data must only change there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMemberList.addAll(modelListCreatePlan);
                        // Applies the current query again, so text typed before loading finished
                        // still filters the new rows.
                        filterDataList(mSearchView.getQuery().toString());
                    }
                });
            }
        });
        thread.start();
    }

    private void initSearchView() {

        TextView textView = mSearchView.findViewById(androidx.appcompat.R.id.search_src_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.text_color));

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Shows the search icon again. Returning false lets SearchView carry out its
                // default close behaviour.
                mSearchIcon.setVisibility(View.VISIBLE);
                return false;
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returns true to mark the submit as handled; filtering already happens on every
                // text change.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterDataList(newText);
                return true;
            }
        });
    }

    /**
     * A row matches when its name contains the query, ignoring case. For example, "an" matches
     * "Ann" and "Dan". An empty query matches every member, since every string contains "". A
     * member with an empty name matches only the empty query, because the phone number shown in
     * its row is not searched.
     */
    private void filterDataList(final String query) {

        mMemberFilterList.clear();

        for (Member memberName : mMemberList) {
            if (memberName.getName().toLowerCase().contains(query.toLowerCase())) {
                mMemberFilterList.add(memberName);
            }
        }
        mMemberAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.searchIcon)
    public void searchIconClicked() {
        // Hides the icon, expands the search field with setIconified(false), and fades it in.
        Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        mSearchIcon.setVisibility(View.GONE);
        mSearchView.setIconified(false);
        mSearchView.startAnimation(animation);
    }

    private void initRecycleView() {

        mMemberAdapter = new MemberAdapter();
        mMemberRecyclview.setLayoutManager(new LinearLayoutManager(this));

        mMemberRecyclview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mMemberRecyclview.setAdapter(mMemberAdapter);

        // The sticky header decoration gets its header ids and header views from the same adapter
        // that supplies the rows.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mMemberAdapter);
        mMemberRecyclview.addItemDecoration(headersDecor);

        // The selected-contacts adapter gets the member adapter and the same selection map, so
        // both lists work from one selection.
        mSelectedContactAdapter = new SelectedContactAdapter(this,
                mMemberAdapter, mSelectedMemberList, mSelectedContactRecyclview, new ArraySet<>());

        mSelectedContactRecyclview.setAdapter(mSelectedContactAdapter);
    }

    private class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_group_member, viewGroup, false);
            return new MemberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            MemberViewHolder memberViewHolder = (MemberViewHolder) viewHolder;

            // getName falls back to the phone number when the name is empty.
            memberViewHolder.mMemberName.setText(getName(position));

            // Both avatar views are hidden first, so a recycled row does not keep the avatar of
            // the row it showed before.
            memberViewHolder.mMemberProfileImage.setVisibility(View.GONE);
            memberViewHolder.mMemberLetter.setVisibility(View.GONE);
            // The bitmap is decoded from the profile URI during binding on the UI thread. When the
            // result is null, a letter avatar built from the stored name is shown instead.
            Bitmap profilePic = CommonUtils.getBitmapFromUri(MemberListActivity.this, getImageUri(position));
            if (profilePic != null) {
                memberViewHolder.mMemberProfileImage.setImageBitmap(profilePic);
                memberViewHolder.mMemberProfileImage.setVisibility(View.VISIBLE);
            } else {
                memberViewHolder.mMemberLetter.setVisibility(View.VISIBLE);
                GroupUtility.setContactLetter(memberViewHolder.mMemberLetter, mMemberFilterList.get(position)
                        .getName());
            }

            memberViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            // The old listener is removed before setChecked. Otherwise, setting the box for a
            // recycled row would fire the previous row's listener and change the selection.
            memberViewHolder.checkBox.setOnCheckedChangeListener(null);
            Member member = mMemberFilterList.get(position);
            // A row is checked when its member id is a key in the selection map.
            if (Arrays.asList(mSelectedMemberList.keySet().toArray()).contains(member.getId())) {
                memberViewHolder.checkBox.setChecked(true);
            } else {
                memberViewHolder.checkBox.setChecked(false);
            }
            memberViewHolder.checkBox.setOnCheckedChangeListener(null);
            // The position is captured when the row is bound and used to look up the member when
            // the box changes.
            memberViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    Member member = mMemberFilterList.get(position);

                    if (b) {
                        // Checking a row stores the member under its id, so checking it again only
                        // replaces the same entry.
                        mSelectedMemberList.put(member.getId(), member);
                        mSelectedContactAdapter.notifyDataSetChanged(true);
                    } else {

                        // Unchecking a row removes the member and notifies the selected list only
                        // when that id is actually selected.
                        if (mSelectedMemberList.containsKey(member.getId())) {
                            mSelectedMemberList.remove(member.getId());

                            mSelectedContactAdapter.notifyDataSetChanged(false);
                        }
                    }
                }
            });
        }

        @Override
        public long getHeaderId(int position) {
            // The header id is the code of the first character, so neighbouring rows with the same
            // first letter share a header. For example, "Ann" and "Amy" both give 65. The check is
            // case-sensitive, so "amy" gives 97 and gets its own header.
            return getName(position).charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            ((TextView) viewholder.itemView).setText(String.valueOf(getName(position).charAt(0)));
        }


        /**
         * Returns the name, or the phone number when the name is empty; rows and headers both use
         * this.
         */
        public String getName(int position) {
            if (TextUtils.isEmpty(mMemberFilterList.get(position).getName())) {
                return mMemberFilterList.get(position).getPhoneNumber();
            } else {
                return mMemberFilterList.get(position).getName();
            }
        }

        private String getImageUri(int position) {
            return mMemberFilterList.get(position).getProfilePicUri();
        }

        @Override
        public long getItemId(int position) {
            // Derived from the display name, so two rows showing the same text get the same id.
            return getName(position).hashCode();
        }

        @Override
        public int getItemCount() {
            return mMemberFilterList.size();
        }

        private class MemberViewHolder extends RecyclerView.ViewHolder {
            private TextView mMemberName, mMemberLetter;
            private CircleImageView mMemberProfileImage;
            private AppCompatCheckBox checkBox;

            public MemberViewHolder(View itemView) {
                super(itemView);

                mMemberName = (itemView).findViewById(R.id.memberName);
                mMemberLetter = (itemView).findViewById(R.id.memberLetter);
                mMemberProfileImage = (itemView).findViewById(R.id.memberProfileImage);
                checkBox = (itemView).findViewById(R.id.checkBox);
            }

        }
    }

    @OnClick(R.id.addMembers)
    public void addMembers() {
        // Copies the selected members in the order they were checked.
        ArrayList<Member> memberArrayList = new ArrayList<>();

        for (Map.Entry<Long, Member> entry : mSelectedMemberList.entrySet()) {
            memberArrayList.add(entry.getValue());
        }

        // Compares the existing count plus the new selection with Constants.MAXIMUM_GROUP_MEMBER.
        // For example, 20 existing members plus 5 selected gives 25, and if that is over the limit
        // a toast is shown and the screen stays open.
        if (memberSize + memberArrayList.size() > Constants.MAXIMUM_GROUP_MEMBER) {
            AlertDialogUtils.showToast(MemberListActivity.this, "Maximum number of members can be only 24");
        } else {

            // When nothing is selected, the screen closes without calling setResult, so the caller
            // receives RESULT_CANCELED.
            if (memberArrayList.size() > 0) {
                Intent intent = new Intent();
                // Returned as JSON under the same "member_list" key that the input used.
                intent.putExtra("member_list", new Gson().toJson(memberArrayList));
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }
}
