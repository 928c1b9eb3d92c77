/*
 * Shows the user's favourite groups as a two-column grid of coloured tiles, and a tap on a tile
 * starts an instant conference call for that group. Each onResume reads the favourites from
 * storage on a background thread and rebuilds the grid on the UI thread, while each tile's
 * overflow menu removes the favourite or opens its details. A tap builds an InstantPickUp, keeps
 * it in mInstantPickUp and hands it to IOService. The results come back as EventBus events, which
 * reach the onMessageEvent handlers only between onStart and onStop, and several of those handlers
 * read that stored request and the tapped group's name and id.
 */
package com.dalmetro.multicall.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.callinprogress.CallInProgressActivity;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.customView.SquareRelativeLayout;
import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.groups.GroupDetailsActivity;
import com.dalmetro.multicall.groups.GroupUtility;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.instantCallPick.InstantPickUp;
import com.dalmetro.multicall.instantCallPick.InsufficientBalance;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.AccountDetailsResponse;
import com.dalmetro.multicall.io.model.ISDAllowStatus;
import com.dalmetro.multicall.io.model.InstantPickupResponse;
import com.dalmetro.multicall.io.model.OverdueAmountResponse;
import com.dalmetro.multicall.io.model.ProfileAccountType;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RetailPaymentOptionResponse;
import com.dalmetro.multicall.io.model.RunningConfBulkState;
import com.dalmetro.multicall.io.model.SwitchToFreePlanResponse;
import com.dalmetro.multicall.payment.PayOverDueAmountActivity;
import com.dalmetro.multicall.payment.PricingPlanActivity;
import com.dalmetro.multicall.profile.RequestTopUpCallBack;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.FirebaseAnalyticsUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.dalmetro.multicall.utils.PreferenceManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavouritesFragment extends Fragment {

    /**
     * ButterKnife.bind fills these views in onCreateView, so they are null before that call.
     */
    @BindView(R.id.groupList)
    RecyclerView mGroupRecyclerView;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.tvRemove)
    TextView mTvRemove;
    @BindView(R.id.lyRemove)
    LinearLayout mLyRemove;

    /**
     * Backing list for the adapter. fetchFavourites clears and refills it in place, and onDestroy
     * sets it to null, which the fetch callback checks before touching it.
     */
    private ArrayList<Group> mGroups = new ArrayList<>();
    private GroupsAdapter mGroupsAdapter;
    /**
     * Name and id of the last tapped group, saved as the current group call when a call succeeds;
     * the id stays -1 until a tile has been tapped.
     */
    private String mGroupName = "";
    private long mGroupId = -1;
    /**
     * Last request sent to IOService; the balance, payment-option and overdue handlers read its
     * profile.
     */
    private InstantPickUp mInstantPickUp;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Intent extra key under which the JSON form of a group is passed to GroupDetailsActivity.
     */
    public static final String KEY_GROUP = "group";

    public static FavouritesFragment newInstance() {
        FavouritesFragment fragment = new FavouritesFragment();
        return fragment;
    }

    public FavouritesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        // Registering here and unregistering in onStop means events posted while the fragment is
        // stopped are not delivered to it.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourites, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every side of every item gets the same spacing; SpacesItemDecoration shows how the gaps
        // add up.
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing);

        mGroupRecyclerView.addItemDecoration(new SpacesItemDecoration(spacing));
        // On first creation mGroups is still empty, so this shows the empty view until the fetch
        // started in onResume fills the list.
        initViews();
        mFirebaseAnalytics = FirebaseAnalyticsUtils.initFirebaseAnalytics(getContext());
    }

    /**
     * Adds the same margin to all four sides of each grid item. Neighbouring tiles both
     * contribute, so the gap between two tiles is twice the margin, while the outer edges get it
     * once. With 8 px spacing, for example, tiles sit 16 px apart and 8 px from the edge.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The colour flags are reset so tile colours start from the same pattern each time the
        // grid is rebuilt.
        evenFlag = true;
        oddFlag = true;
        fetchFavourites();
    }


    private void fetchFavourites() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Storage is read on this worker thread. getActivity may already be null if the
                // fragment has detached, and in that case the result is dropped below.
                final ArrayList<Group> groups = StorageUtil.getFvaouriteList(getActivity());
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // mGroups is null after onDestroy, so a fetch that finishes late
                            // changes nothing.
                            if (mGroups != null) {
                                mGroups.clear();
                                mGroups.addAll(groups);
                                initViews();
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }


    /**
     * Chooses between the grid and the empty view from the current list size. When there are
     * items, each call creates a new adapter and layout manager rather than reusing the old ones.
     */
    private void initViews() {
        if (getActivity() != null) {
            if (mGroups != null && mGroups.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
                mGroupRecyclerView.setVisibility(View.VISIBLE);
                mGroupsAdapter = new GroupsAdapter();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
                mGroupRecyclerView.setLayoutManager(gridLayoutManager);
                mGroupRecyclerView.setAdapter(mGroupsAdapter);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
                mGroupRecyclerView.setVisibility(View.GONE);
            }
        }
    }


    public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.ViewHolder> {

        ImageLoader imageLoader;

        /**
         * Images are cached in memory and on disk, and the view is cleared before loading so a
         * recycled tile does not briefly show the previous group's picture.
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favourites, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Binding does nothing when mGroups is null or empty.
            if (mGroups != null && mGroups.size() > 0) {
                final Group group = mGroups.get(position);

                holder.mGroupName.setText(group.getName());

                // Both the image and the letter are hidden first and exactly one is shown again
                // below, because holders are reused for other groups.
                holder.mGroupProfileImage.setVisibility(View.GONE);
                holder.mGroupLetter.setVisibility(View.GONE);

                // Colours come from two flags that flip on each bind of an even or an odd
                // position. Binding positions 0, 1, 2, 3 in order after a reset gives favourite1,
                // favourite2, favourite2, favourite1, so in the two-column grid each row swaps the
                // colours of the row above. The result follows the order in which tiles have been
                // bound since onResume or removeFavoutite last reset the flags.
                if (position % 2 == 0) {
                    if (evenFlag) {
                        holder.mSquareRelativeLayout.setBackgroundColor(getResources().getColor(R.color.favourite1));
                        evenFlag = false;
                    } else {
                        holder.mSquareRelativeLayout.setBackgroundColor(getResources().getColor(R.color.favourite2));
                        evenFlag = true;
                    }
                } else {
                    if (oddFlag){
                        holder.mSquareRelativeLayout.setBackgroundColor(getResources().getColor(R.color.favourite2));
                        oddFlag = false;
                    } else {
                        holder.mSquareRelativeLayout.setBackgroundColor(getResources().getColor(R.color.favourite1));
                        oddFlag = true;
                    }
                }

                String groupUri = group.getmGroupPicUri();
                // The loader instance is fetched on the first bind and reused after that.
                if (imageLoader == null) {
                    imageLoader = ImageLoader.getInstance();
                }

                // A group with a picture URI shows the image; any other group gets its initial
                // letter drawn from the name.
                if (groupUri != null) {
                    imageLoader.displayImage(groupUri, holder.mGroupProfileImage, options);
                    holder.mGroupProfileImage.setVisibility(View.VISIBLE);
                } else {
                    holder.mGroupLetter.setVisibility(View.VISIBLE);
                    GroupUtility.setContactLetter(holder.mGroupLetter, group.getName());
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The name and id are recorded after startIOService returns, whether or
                        // not it actually sent a request, and the InstantPickupResponse handler
                        // uses them when a call succeeds.
                        if (NetworkUtils.isOnline(getActivity())) {
                            startIOService(group);
                            mGroupName = group.getName();
                            mGroupId = group.getGroupIdId();
                        } else {
                            AlertDialogUtils.showToast(getActivity(), getString(R.string.no_network_connection));
                        }
                    }
                });

                holder.mMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMenuDialog(v, group);
                    }
                });
            }

        }

        /**
         * Attached to the mMore button (three dots) of each favourite item.
         */
        private void showMenuDialog(View v, Group group) {
            // Shows the overflow popup with delete and info actions for one tile; selectedGroup is
            // the final reference the listener closes over.
            PopupMenu popup = new PopupMenu(getActivity(), v);
            final Group selectedGroup = group;
            //Inflating the Popup using xml file
            popup.getMenuInflater()
                    .inflate(R.menu.favourite, popup.getMenu());

            //registering popup with OnMenuItemClickListener
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                // Returning true reports every click as handled, including ids the switch does not
                // match.
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {

                        case R.id.delete:
                            popup.dismiss();
                            removeFavoutite(selectedGroup);
                            break;

                        case R.id.info:
                            Intent intent = new Intent(getActivity(), GroupDetailsActivity.class);
                            // The group is serialized with Gson so GroupDetailsActivity can
                            // rebuild it from the string extra.
                            intent.putExtra(KEY_GROUP, new Gson().toJson(selectedGroup));
                            startActivity(intent);
                            break;
                    }
                    return true;
                }
            });
            popup.show();
        }

        /**
         * NOT using This method yet
         * @param group
         */
        private void showMenuDialog(Group group) {
            // Builds a dialog with no title whose only visible action is remove; the call,
            // change-number and add-to-contact rows of the shared layout are hidden.
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_memeber_option);
            final Group selectedGroup = group;
            TextView mName = (TextView) dialog.findViewById(R.id.memeberName);

            if (!TextUtils.isEmpty(group.getName())) {
                mName.setText(group.getName());
            } else {
                // A fixed label is shown when the group has no name.
                mName.setText("Favorites");
            }

            dialog.findViewById(R.id.call).setVisibility(View.GONE);

            dialog.findViewById(R.id.changeNumber).setVisibility(View.GONE);

            dialog.findViewById(R.id.addToContact).setVisibility(View.GONE);

            dialog.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeFavoutite(selectedGroup);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

        @Override
        public int getItemCount() {
            // The count comes straight from mGroups, the same list removeFavoutite edits before
            // notifying the adapter.
            return mGroups.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mGroupName;
            private TextView mGroupLetter;
            private ImageView mGroupProfileImage;
            private ImageView mMore;
            private SquareRelativeLayout mSquareRelativeLayout;

            /**
             * Child views are looked up once per holder and reused on every bind.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                mGroupName = (TextView) itemView.findViewById(R.id.name);
                mGroupLetter = (TextView) itemView.findViewById(R.id.groupLetter);
                mGroupProfileImage = (ImageView) itemView.findViewById(R.id.img);
                mMore = (ImageView) itemView.findViewById(R.id.more);
                mSquareRelativeLayout = (SquareRelativeLayout) itemView.findViewById(R.id.root);
            }
        }
    }

    /**
     * Colour-alternation flags for the even and odd positions used by onBindViewHolder.
     */
    boolean evenFlag = true , oddFlag = true;

    /**
     * Removes a favourite both locally and on the server. The flag is cleared and saved to
     * storage, IOService is asked to delete it, and then the group leaves mGroups and the grid is
     * refreshed.
     */
    private void removeFavoutite(Group group) {
        group.setFavourite(false);
        StorageUtil.updateGroup(getActivity(), group);
        startIOServiceDeleteFavorite(group);
        // ArrayList.remove(Object) drops the first element that equals group by its equals method.
        mGroups.remove(group);
        // The flags are reset before notifyDataSetChanged so the re-bound tiles restart the colour
        // pattern.
        evenFlag = true;
        oddFlag = true;
        mGroupsAdapter.notifyDataSetChanged();

        // The empty view replaces the grid once the last favourite is gone.
        if (mGroups.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mGroupRecyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mGroupRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drag handler for a group tile. It shows the remove bar while a drag is under way, tints the
     * label while the tile lies over the bar, and removes the group when the tile is dropped
     * there.
     */
    class DragListener implements View.OnDragListener {
        Group group;

        public DragListener(Group group) {
            this.group = group;
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            // The local state supplied when the drag began is treated as the dragged view.
            View dragView = (View)event.getLocalState();

            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    mLyRemove.setVisibility(View.VISIBLE);

                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    // Location events that arrive for the dragged view itself skip the tinting.
                    if (dragView == v){
                        return true;
                    }
                    if (isViewOverlapping(v, event.getX(), event.getY())){
                        mTvRemove.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        mTvRemove.setTextColor(getResources().getColor(R.color.cta));
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    // The group is removed only if the dropped view lies wholly inside the remove
                    // bar.
                    if (isViewOverlapping(v, event.getX(), event.getY())){
                        removeFavoutite(group);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    mTvRemove.setTextColor(getResources().getColor(R.color.cta));
                    mLyRemove.setVisibility(View.GONE);
                    // Visibility is restored in a posted runnable, so it runs after the current
                    // drag event has been handled.
                    dragView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (dragView != null){
                                dragView.setVisibility(View.VISIBLE);
                            }
                        }
                    });


                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Compares hit rectangles in parent coordinates and returns true only when the remove bar's
     * rectangle fully contains firstView's. With the bar at (0,1000)-(1080,1200) and a view at
     * (100,1050)-(300,1150) the result is true; a view reaching y 1250 gives false. The x and y
     * arguments are only logged.
     */
    private boolean isViewOverlapping(View firstView, float xForEntered, float yForEntered) {
        Rect firstPosition = new Rect();
        mLyRemove.getHitRect(firstPosition);
        Rect secondPosition = new Rect();
        firstView.getHitRect(secondPosition);

        Log.d("isViewOverlapping", "x,y= " + xForEntered + " " + yForEntered);

        return firstPosition.contains(secondPosition);
    }


    private void startIOService(Group group) {

        // The group's profile is replaced by the copy currently in storage, looked up by reference
        // number. If that lookup yields null, the toast below is shown and nothing is sent.
        if (group.getProfile() != null) {
            group.setProfile(StorageUtil.getProfile(getActivity(), group.getProfile().getRefNo()));
        }
        if (group.getProfile() == null) {
            Toast.makeText(getActivity(), getString(R.string.select_profile), Toast.LENGTH_SHORT).show();
            return;
        }
        // The size check counts the members plus one, so a group of 4 members is checked as 5.
        if (!CommonUtils.checkForprofileSize((group.getMemberList().size() + 1), group.getProfile(), getActivity(), true, false)) {
            return;
        }

        mInstantPickUp = new InstantPickUp();
        mInstantPickUp.setProfile(group.getProfile());
        mInstantPickUp.setMemberList(group.getMemberList());
        mInstantPickUp.setConfName(group.getName());

        // The call-me number comes from the preference, or from the registered telephone number
        // when that preference is missing or empty.
        String defaultNumberFromPreferences = PreferenceManager.getInstance(getActivity()).getString("call_me_default", "");
        Logger.d("*********** Call me on number = " + defaultNumberFromPreferences);

        if (TextUtils.isEmpty(defaultNumberFromPreferences)){
            defaultNumberFromPreferences = RegistrationUtil.getRegProfile(getActivity()).getTelNo();
            Logger.d("*********** Call me on number setting reg tel no " + defaultNumberFromPreferences);
        }

        mInstantPickUp.setCallMeOn(defaultNumberFromPreferences);

        // When international dialling is disabled for the profile, the call stops if the member
        // list or the call-me number holds an international number.
        if (mInstantPickUp.getProfile().getAllowStatusISD() == ISDAllowStatus.ISD_STATUS_DISABLED && CommonUtils.isInternationalNumberExistsInList(mInstantPickUp.getMemberList(), mInstantPickUp.getCallMe(), mInstantPickUp.getProfile().getRefNo(), getActivity(), mInstantPickUp.getProfile().getAccountType())) {
            return;
        }

        // The call-me number must not also appear among the members.
        if (CommonUtils.isDuplicateMember(mInstantPickUp.getMemberList(), mInstantPickUp.getCallMe().toString())) {
            CommonUtils.showToast(getActivity(), getString(R.string.confreelist_cant_have_callmeon), Toast.LENGTH_SHORT);
            return;
        }

        Intent intent = new Intent(getActivity(), IOService.class);
        // Action code 34 and the pick-up object are the request IOService receives.
        intent.putExtra("code", (byte) 34);
        intent.putExtra("instant_pickup", mInstantPickUp);
        getActivity().startService(intent);
        FirebaseAnalyticsUtils.logMakingCallFromFavorites(mFirebaseAnalytics);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InstantPickupResponse instantPickupResponse) {
        Logger.d("****** Instant Pickup Response");
        // The progress dialog is dismissed for every response, including codes not handled below.
        AlertDialogUtils.dismissProgressDialog();
        if (instantPickupResponse != null) {
            byte responseCode = instantPickupResponse.getResponseActionCode();

            /*
             * Success - launch call in progress
             */
            if (responseCode == 126) {
                // The group name and id stored at tap time are saved as the current group call,
                // replacing any previous one.
                CommonUtils.clearGroupCallName(getActivity());
                CommonUtils.setGroupCallName(getActivity(), mGroupName);
                CommonUtils.setGroupCallID(getActivity(), mGroupId);

                // The call state is copied from the request kept in mInstantPickUp, plus the
                // schedule reference from the response, and passed to CallInProgressActivity.
                RunningConfBulkState runningConfBulkState = new RunningConfBulkState();
                runningConfBulkState.setProfile(mInstantPickUp.getProfile());
                runningConfBulkState.setScheduleRefNo(instantPickupResponse.getScheduleRefNo());
                runningConfBulkState.setConfName(mInstantPickUp.getConfName());
                runningConfBulkState.setCallDetailType(Call.CALL_TYPE.INSTANT_PICKUP);
                runningConfBulkState.setDuration(mInstantPickUp.getDuration());
                runningConfBulkState.setMemberList(mInstantPickUp.getMemberList());
                runningConfBulkState.setCallMeOn(mInstantPickUp.getCallMe());
                runningConfBulkState.setConfStartTime(mInstantPickUp.getConfStartTime());
                runningConfBulkState.setCallType(mInstantPickUp.getCallType());
                runningConfBulkState.setOtherFeatures(mInstantPickUp.getOtherFeatures());
                runningConfBulkState.setStartType(mInstantPickUp.getStartType());

                Intent intent = new Intent(getActivity(), CallInProgressActivity.class);
                intent.putExtra("call_in_progress", runningConfBulkState);
                startActivity(intent);
                Logger.d("****** Starting call In Progress");

            } else if (responseCode == -124) {
                // For this response code, the room alert type in the response selects which
                // message is shown.
                CommonUtils.showRoomAlertMessage(getActivity(), instantPickupResponse.getRoomAlertType());
            }
        } else {
            AlertDialogUtils.showToast(getActivity(), "Failed to Initiate Instant Call");
        }
    }

    /**
     * Sends IOService action code 22 to delete the favourite on the server. The request identifies
     * the group by its old name and carries the registration profile.
     */
    private void startIOServiceDeleteFavorite(Group group) {
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(getActivity());
        Intent intent = new Intent(getActivity(), IOService.class);
        intent.putExtra("code", (byte) 22);
        intent.putExtra("profile", regProfile);
        intent.putExtra("group_name", group.getOldName());
        getActivity().startService(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InsufficientBalance insufficientBalance) {
        // Returns quietly when the fragment is detached or when no call has been attempted yet.
        if (getActivity() == null) {
            return;
        }
        if (mInstantPickUp == null) {
            return;
        }
        if (mInstantPickUp.getProfile() == null) {
            return;
        }
        //If account type is Retail Prepaid go for recharge, otherwise offer to request a top-up
        if (mInstantPickUp.getProfile().getAccountType() == ProfileAccountType.RETAIL_PREPIAD){
            ((BaseActivity) getActivity()).showRechargeOption(mInstantPickUp.getProfile().getRefNo());
        } else{
            // For other account types the user is offered a top-up request. It is sent only if the
            // device is online both when the dialog button is tapped and when the message is
            // submitted.
            AlertDialogUtils.showInsuffientBalanceDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isOnline(getActivity())) {
                        AlertDialogUtils.showAlertRequestTopUp(getActivity(), new RequestTopUpCallBack() {
                            @Override
                            public void requestTopUp(String message) {
                                // The callback may run long after the dialog opened, so the same
                                // guards are repeated here.
                                if (getActivity() == null) {
                                    return;
                                }
                                if (mInstantPickUp == null) {
                                    return;
                                }
                                if (mInstantPickUp.getProfile() == null) {
                                    return;
                                }

                                if (NetworkUtils.isOnline(getActivity())) {
                                    RegistrationProfile registrationProfile = RegistrationUtil.getRegProfile(getActivity());
                                    Intent intent = new Intent(getActivity(), IOService.class);
                                    intent.putExtra("profile", registrationProfile);
                                    // Action code 80, with the profile reference and the user's
                                    // message, sends the top-up request.
                                    intent.putExtra("code", (byte) 80);
                                    intent.putExtra("profile_ref", mInstantPickUp.getProfile().getRefNo());
                                    intent.putExtra("profile_top_up_message", message);
                                    getActivity().startService(intent);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /*
     * Callback for Account Fetch and handle success
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountDetailsResponse accountResp) {
        // Opens the pricing plan screen with the profile, account and registration numbers from
        // the response.
        Intent intent = new Intent(getActivity(), PricingPlanActivity.class);
        intent.putExtra("profile_no", accountResp.getProfRefNum());
        intent.putExtra("account_id", accountResp.getAccountId());
        intent.putExtra("reg_no", accountResp.getRegNum());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RetailPaymentOptionResponse retailPaymentOptionResponse) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // Uses the profile of the last instant call to switch to the free plan or to pay the
        // overdue amount; any other option is ignored.
        if (retailPaymentOptionResponse.getRetailPaymentOption() == RetailPaymentOptionResponse.RetailPaymentOption.SHOW_SWTICH_TO_FREE_PLAN) {
            baseActivity.switchToFreePlan(mInstantPickUp.getProfile().getRefNo());
        } else if (retailPaymentOptionResponse.getRetailPaymentOption() == RetailPaymentOptionResponse.RetailPaymentOption.SHOW_PAY_OVERDUE) {
            baseActivity.payoverdueAmount(mInstantPickUp.getProfile().getRefNo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwitchToFreePlanResponse switchToFreePlanResponse) {
        //switchToFreePlanResponse -> value
        //  1 profile Account switched to free plan
        //  2 – Profile Account plan cannot be switched to free plan
        if (switchToFreePlanResponse.getActionStatus() == 1) {
            // Status values other than 1 and 2 show nothing.
            AlertDialogUtils.showAlertWithOK1(getActivity(), getString(R.string.switch_free_plan_success), getString(R.string.ok), null, false);
        } else if (switchToFreePlanResponse.getActionStatus() == 2) {
            AlertDialogUtils.showAlertWithOK1(getActivity(), getString(R.string.switch_free_plan_not_available), getString(R.string.ok), null, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OverdueAmountResponse overdueAmountResponse) {
        // The account and registration numbers come from the response, while the profile number is
        // that of the last instant call.
        float overdueAmount = overdueAmountResponse.getOverDueAmount();

        Intent intent = new Intent(getActivity(), PayOverDueAmountActivity.class);
        intent.putExtra("account_id", overdueAmountResponse.getAccountID());
        intent.putExtra("reg_no", overdueAmountResponse.getRegNum());
        intent.putExtra("profile_no", mInstantPickUp.getProfile().getRefNo());
        intent.putExtra("overdue_amount", overdueAmount);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Clearing the list makes a fetchFavourites call that is still running skip its UI update.
        mGroups = null;
        mGroupsAdapter = null;
        super.onDestroy();
    }
}
