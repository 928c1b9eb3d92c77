/*
 * Shows the stored groups in a searchable list and opens a group's details screen when a row is
 * tapped. Each resume waits 200 ms and then reloads the groups from StorageUtil into mGroupList.
 * It copies them into mGroupFilterList and then either builds the adapter or notifies the existing
 * one. The search box narrows mGroupFilterList by a case-insensitive match on names in mGroupList.
 * The inner adapter reads mGroupFilterList directly, so that list must change before
 * notifyDataSetChanged is called. onDestroy nulls both lists and the adapter, after which the
 * refresh and filter methods return early.
 */
package com.dalmetro.multicall.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.groups.GroupDetailsActivity;
import com.dalmetro.multicall.groups.GroupUtility;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.ImageOrientationLisnter;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupsFragment extends Fragment {

    /**
     * Intent extra key under which a tapped group is passed to GroupDetailsActivity as a Gson JSON
     * string.
     */
    public static final String KEY_GROUP = "group";

    /**
     * These views are assigned by ButterKnife.bind in onCreateView and stay null before that call.
     */
    @BindView(R.id.groupList)
    RecyclerView mGroupRecyclerView;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.searchIcon)
    LinearLayout mSearchIcon;
    @BindView(R.id.layoutSearch)
    RelativeLayout mLayoutSearch;

    /**
     * Full set of groups last loaded from storage, and the source that filtering searches.
     */
    private List<Group> mGroupList = new ArrayList<>();
    /**
     * Rows the adapter shows: either all of mGroupList or the subset whose names match the current
     * search text.
     */
    private ArrayList<Group> mGroupFilterList = new ArrayList<>();
    /**
     * Created by initViews only when the list is non-empty, so it stays null while nothing has
     * been shown.
     */
    private GroupsAdapter mGroupsAdapter;

    public GroupsFragment() {
    }

    public static GroupsFragment newInstance() {
        return new GroupsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_groups, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Seeds the filter list before the first refresh, which clears and refills it anyway.
        mGroupFilterList.addAll(StorageUtil.getGroupList(getContext()));
        initSearchView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload is posted to the main thread's looper 200 ms later instead of running inside
        // onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refershGroupList();
            }
        }, 200);
    }

    private void refershGroupList() {
        if (mGroupList == null)
            return;
        // Both lists are cleared before reloading, so groups are not duplicated across resumes.
        mGroupList.clear();
        mGroupFilterList.clear();
        mGroupList.addAll(StorageUtil.getGroupList(getContext()));
        if (mGroupList == null)
            return;
        if(mGroupList.size() == 0){
            mGroupList.addAll(StorageUtil.getGroupList(getContext()));
        }
        // The visible list starts unfiltered, and the search query is reset further down to match
        // it.
        mGroupFilterList.addAll(mGroupList);
        // The adapter is built only when none is attached yet; otherwise the existing one is
        // notified. Example: a first resume with 3 stored groups creates the adapter, and a later
        // resume after one group is deleted keeps that adapter and shows 2 rows.
        if (mGroupsAdapter == null || mGroupRecyclerView.getAdapter() == null) {
            initViews();
        } else {
            if (mGroupFilterList != null && mGroupFilterList.size() > 0) {
                mGroupsAdapter.notifyDataSetChanged();
                mEmptyView.setVisibility(View.GONE);
                mLayoutSearch.setVisibility(View.VISIBLE);
                mGroupRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mLayoutSearch.setVisibility(View.GONE);
                mGroupRecyclerView.setVisibility(View.GONE);
            }
        }
        mSearchIcon.setVisibility(View.VISIBLE);
        // Clearing the query without submitting fires the text-change listener with an empty
        // string. Every name contains the empty string, so the full list stays shown.
        mSearchView.setQuery("",false);
        if(getView() != null){
            // Hides the keyboard 200 ms after the search box is reset, and only while the fragment
            // still has a view.
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                }
            }, 200);
        }
    }


    /**
     * Runs only while the list view has no adapter, so the layout manager and divider are added once per view.
     * With an empty list it shows the empty view and creates no adapter.
     */
    private void initViews() {
        if (mGroupFilterList != null && mGroupFilterList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mGroupRecyclerView.setVisibility(View.VISIBLE);
            mLayoutSearch.setVisibility(View.VISIBLE);
            mGroupsAdapter = new GroupsAdapter();
            mGroupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mGroupRecyclerView.setAdapter(mGroupsAdapter);
            mGroupRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mGroupRecyclerView.setVisibility(View.GONE);
            mLayoutSearch.setVisibility(View.GONE);
        }
    }

    private void initSearchView() {
        // Reaches into the SearchView's own text field through its AppCompat id to set the colour
        // of the typed text.
        SearchView.SearchAutoComplete etSearch = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        etSearch.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                mSearchIcon.setVisibility(View.VISIBLE);
                return false;
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, because filtering already follows every keystroke.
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
     * Filtering according to search term.
     */
    private void filterDataList(String text) {
        // Filtering is skipped while no adapter exists, which is the case while the list is empty
        // or after onDestroy.
        if (mGroupFilterList == null || mGroupsAdapter == null)
            return;
        mGroupFilterList.clear();
        // Both the query and the names are lower-cased, giving a case-insensitive substring match;
        // for example "fam" matches "Family Group" but not "Work".
        String query = text.toLowerCase();
        // Filtering reads mGroupList rather than the filtered list, so widening a query brings
        // back rows that were dropped earlier.
        for (Group group : mGroupList) {
            String entry = group.getName().toLowerCase();
            if (entry.contains(query)) {
                mGroupFilterList.add(group);
            }
        }
        mGroupsAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.searchIcon)
    public void searchIconClicked() {
        // Hides the icon and fades in the expanded search view with focus; the close listener
        // later restores the icon.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        mSearchIcon.setVisibility(View.GONE);
        mSearchView.setIconified(false);
        mSearchView.startAnimation(animation);
    }

    private void hideKeyboard() {
        // Returns quietly when the fragment is detached, since the delayed call can fire after
        // that happens.
        if (getActivity() == null) {
            return;
        }
        // The keyboard is dismissed through the focused view's window token; with no focused view
        // nothing is done.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void onDestroy() {
        // Nulling the lists makes refershGroupList and filterDataList return early for any delayed
        // call that runs after destruction.
        synchronized (mGroupList) {
            mGroupList = null;
        }
        synchronized (mGroupFilterList) {
            mGroupFilterList = null;
        }
        if (null != mGroupsAdapter) {
            synchronized (mGroupsAdapter) {
                mGroupsAdapter = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Maps the enclosing fragment's mGroupFilterList to rows without keeping a copy, so that list
     * must be updated before each notify.
     */
    public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.ViewHolder> {

        ImageLoader imageLoader;

        /**
         * Images are cached in memory and on disk and rotated by their EXIF orientation. Each view
         * is reset before loading so a recycled row never shows the previous group's picture. A
         * failed load shows the default profile background.
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.profil_pic_bg)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .build();

        @Override
        public GroupsFragment.GroupsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull GroupsFragment.GroupsAdapter.ViewHolder holder, int position) {
            // Guards against binding after the list has been emptied or nulled while rows are
            // still laid out.
            if (mGroupFilterList == null || mGroupFilterList.size() <= 0)
                return;

            final Group group = mGroupFilterList.get(position);
            holder.mGroupName.setText(group.getName());
            // The picture and the letter are both hidden first, because a recycled holder keeps
            // the visibility set for its previous group.
            holder.mGroupProfileImage.setVisibility(View.GONE);
            holder.mGroupLetter.setVisibility(View.GONE);
            String profileImage = group.getmGroupPicUri();
            // The shared ImageLoader instance is fetched lazily on the first bind.
            if (imageLoader == null) {
                imageLoader = ImageLoader.getInstance();
            }
            // A stored picture URI loads that image; without one, the row shows a letter drawn
            // from the group name by GroupUtility.
            if (profileImage != null) {
                imageLoader.displayImage(profileImage, holder.mGroupProfileImage, options, new ImageOrientationLisnter());
                holder.mGroupProfileImage.setVisibility(View.VISIBLE);
            } else {
                holder.mGroupLetter.setVisibility(View.VISIBLE);
                GroupUtility.setContactLetter(holder.mGroupLetter, group.getName());
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(getActivity(), GroupDetailsActivity.class);
                    // The whole group is serialized to JSON at tap time and passed under
                    // KEY_GROUP.
                    i.putExtra(KEY_GROUP, new Gson().toJson(group));
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the filtered rows, which are the same rows onBindViewHolder indexes into.
            return mGroupFilterList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView mGroupName;
            private TextView mGroupLetter;
            private CircleImageView mGroupProfileImage;
            AppCompatCheckBox mCheckBox;

            public ViewHolder(View itemView) {
                super(itemView);

                mGroupName = itemView.findViewById(R.id.name);
                mGroupLetter = itemView.findViewById(R.id.groupLetter);
                mGroupProfileImage = itemView.findViewById(R.id.img);
                mCheckBox = itemView.findViewById(R.id.checkBox);
                // The row layout's checkbox is hidden, since this list offers no selection.
                mCheckBox.setVisibility(View.GONE);

            }
        }
    }
}
