/*
 * Shows two call lists on the home screen. One is a history of past calls, with any running
 * conference pinned on top. The other is a list of scheduled calls. Each list is a RecyclerView
 * inside its own swipe-to-refresh layout, and a two-button tab bar switches between them. Both
 * lists are read from StorageUtil on worker threads and handed to the UI thread; the history list
 * is always rebuilt with notifyDataSetChanged, while the scheduled list can also be diffed through
 * UpdateScheduleTask and DiffUtil, at most once per five seconds. New schedule data is requested
 * from the server over the socket, and EventBus responses, received only between onStart and
 * onStop, reload whichever tab is current. Both adapters read the fragment's two list fields
 * directly, so those lists are the state that every loader refills and that onDestroy sets to
 * null.
 */
package com.dalmetro.multicall.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.callHistory.CallHistoryDetailActivity;
import com.dalmetro.multicall.callinprogress.CallInProgressActivity;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.home.model.CallHistory;
import com.dalmetro.multicall.instantCallPick.CreateInstantPickActivity;
import com.dalmetro.multicall.invitation.PickupInvitationActivity;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RunningConfBulkState;
import com.dalmetro.multicall.profile.AddProfileActivity;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.schedulePickUp.CreateSchedulePickUpActivity;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUpDetailActivity;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.BadgeManager;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Nothing is loaded in onCreateView; the first delayed onResume callback builds the lists, so the
 * ButterKnife-bound views already exist when any loader touches them.
 */
public class MultiCallFragment extends Fragment {

    /**
     * No arguments Bundle is set; everything the fragment shows is rebuilt from storage when it
     * resumes.
     */
    public static MultiCallFragment newInstance() {
        return new MultiCallFragment();
    }

    private Context context;
    @BindView(R.id.tabView)
    LinearLayout mTabView;
    @BindView(R.id.allCalls)
    TextView mAllCalls;
    @BindView(R.id.scheduleCalls)
    TextView mScheduleCalls;
    @BindView(R.id.allCallsList)
    RecyclerView mAllCallsList;
    @BindView(R.id.scheduleCallsList)
    RecyclerView mScheduleCallsList;
    private AllCallsAdapter mAllCallsAdapter;
    private ScheduledCallsAdapter mScheduledCallsAdapter;
    /**
     * Backing list for AllCallsAdapter, indexed directly by adapter position. Loaders normally
     * refill it in place, but initAllCallList swaps in a new ArrayList when the stored history is
     * empty and a call is running. onDestroy sets it to null, which is why every worker checks it
     * before use.
     */
    private List<CallHistory> mAllCallsDataList = new ArrayList<>();
    /**
     * Backing list for ScheduledCallsAdapter, refilled in place by initScheduleCallList,
     * refreshScheduleCallsTab and updateItems, so the adapter keeps reading the same reference.
     */
    private ArrayList<Call> mScheduledCallsDataList = new ArrayList<>();
    /**
     * Decides which list onResume and the EventBus handler reload, and which swipe layout the
     * show/hide helpers make visible; starts on the history tab.
     */
    private Tabs mCurrentTab = Tabs.ALL_CALL;
    /**
     * True until the first delayed onResume callback runs init; every later resume only reloads
     * the current tab instead of building adapters again.
     */
    private boolean mLoadFristTime = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params are generated for the root from
        // container; the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_muticall, null);
        // Binds every @BindView field and @OnClick method; this must run before any of those views
        // is used, including the post in onActivityCreated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting delays the measurement until after layout, so getLocationOnScreen and getHeight
        // return real values instead of zeros.
        mTabView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                mTabView.getLocationOnScreen(location);
                if (getContext() != null) {
                    // Stores the tab bar's top relative to the bottom of the status bar, e.g. a
                    // screen y of 300 with a 72 px status bar stores 228, in static fields on
                    // Constants.
                    Constants.tabViewPostionY = location[1] - CommonUtils.getStatusBarHeight(getContext());
                }
                // The height is stored even when there is no context, in which case the Y offset
                // keeps whatever value it had before.
                Constants.tabViewPostionHeight = mTabView.getHeight();
            }
        });
    }

    /**
     * Only the history list is built here; the scheduled list's adapter is created the first time
     * its tab is opened, in setSelectedTab.
     */
    private void init() {
        if (getActivity() != null){
            initAllCallList();
        }

    }

    /**
     * Minimum gap in milliseconds between two UpdateScheduleTask runs, checked in
     * updateScheduleCallsTab.
     */
    private static final long MIN_TIME_INTERVAL = 5000;// 5 sec
    /**
     * Static, so the five-second window is shared by all instances and survives fragment
     * recreation; it starts at 0, so the first check always passes.
     */
    private static long mScheduleLastUpdatedTime;

    /**
     * Builds the history adapter the first time. It reads stored history on a worker thread, sorts
     * it and pins any running call at index 0. On the UI thread it then adds the divider, layout
     * manager and adapter, and it installs the pull-to-refresh listener.
     */
    private void initAllCallList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is null only after onDestroy, so the worker stops instead of filling a
                // destroyed fragment.
                if (mAllCallsDataList == null) {
                    return;
                }
                mAllCallsDataList.clear();
                // Refilled in place so the adapter, which reads this field directly, sees the new
                // rows once it is attached.
                mAllCallsDataList.addAll(StorageUtil.getCallHistoryCalls(getActivity()));
                if (mAllCallsDataList == null) {
                    return;
                }

                // Sorting happens before the active call is inserted, so the pinned entry stays at
                // index 0 whatever order the sort produces.
                CommonUtils.sortCallHistory(mAllCallsDataList);

                // Turns the running conference into a history row flagged active; its member total
                // is the size after getActiveCall dropped the first member, e.g. 4 stored members
                // give 3.
                Call call = getActiveCall();
                if (call != null) {
                    CallHistory callHistory = new CallHistory();
                    callHistory.setProfile(call.getProfile());
                    callHistory.setMemberList(call.getMemberList());
                    callHistory.setScheduleRefNo(call.getScheduleRefNo());
                    callHistory.setActive(true);
                    callHistory.setTotaMember(call.getMemberList().size());
                    callHistory.setConfName(call.getConfName());
                    callHistory.setCallType(call.getCallType());

                    // An empty history gets a fresh list holding only the active row; otherwise
                    // the row is inserted at the front so it is drawn first.
                    if(mAllCallsDataList == null || mAllCallsDataList.size() < 1) {
                        mAllCallsDataList = new ArrayList<>();
                        mAllCallsDataList.add(callHistory);
                    } else {
                        mAllCallsDataList.add(0, callHistory);
                    }

                }

                // The fragment can detach during the storage read; without an activity there is no
                // UI thread to post the adapter setup to.
                if (getActivity() == null){
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter takes no data; it reads mAllCallsDataList on every bind and
                        // count.
                        mAllCallsAdapter = new AllCallsAdapter();
                       if (getActivity() != null){
                           // The divider is added each time this runs, which is once, because init
                           // only runs while mLoadFristTime is still true.
                           mAllCallsList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
                           mAllCallsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                           mAllCallsList.setAdapter(mAllCallsAdapter);
                       }
                        // Only swaps the two swipe layouts' visibility for the current tab; an
                        // empty history is shown by the adapter's footer row, not here.
                        showHideAllCallsEmptyView();
                    }
                });

                // Pull-to-refresh on history reconnects the socket with the stored registration
                // profile and does not reload the list itself. The spinner is cleared after 3000
                // ms online, or at once when offline.
                mSwiperefreshallCallsList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        if (NetworkUtils.isOnline(getActivity())) {
                            RegistrationProfile regProfile = RegistrationUtil.getRegProfile(getActivity());
                            SocketCommunicator.getInstance().reconnect(regProfile);
                            // Created inside the refresh callback, which runs on the UI thread, so
                            // the delayed spinner reset also runs there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mSwiperefreshallCallsList.isRefreshing()){
                                        mSwiperefreshallCallsList.setRefreshing(false);
                                    }

                                }
                            }, 3000);
                        } else {
                            if (mSwiperefreshallCallsList.isRefreshing()){
                                mSwiperefreshallCallsList.setRefreshing(false);
                            }

                        }

                    }
                });


            }
        }).start();

    }

    /**
     * Container for the history list; setSelectedTab and the show/hide helpers swap its visibility
     * with the schedule container.
     */
    @BindView(R.id.swiperefreshallCallsList)
    SwipeRefreshLayout mSwiperefreshallCallsList;

    /**
     * Creates the schedule adapter the first time its tab is shown. A worker refills and sorts the
     * list from storage. The UI thread then wires paging and pull-to-refresh, sets the adapter and
     * calls updateScheduleCallsTab, which may start a diffed reload.
     */
    private void initScheduleCallList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.d("**** initScheduleCallList getScheduledCalls");
                if (mScheduledCallsDataList == null) {
                    return;
                }
                mScheduledCallsDataList.clear();
                mScheduledCallsDataList.addAll(StorageUtil.getScheduledCalls(getActivity()));
                CommonUtils.sortScheduleCallHistory(mScheduledCallsDataList);
                Logger.d("**** initScheduleCallList mScheduledCallsDataList size " + mScheduledCallsDataList.size());


                // Nulled lists mean onDestroy ran while storage was being read, so nothing is
                // posted to the UI.
                if (mScheduledCallsDataList == null) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mScheduledCallsAdapter = new ScheduledCallsAdapter();
                        mScheduleCallsList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
                        mScheduleCallsList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // Paging hook that checkIfLastItem fires while the last row binds. The ref
                        // number it receives is not forwarded; pullscheduleCall instead sends the
                        // largest stored ref number.
                        mScheduledCallsAdapter.setOnBottomReachedListener(new OnBottomReachedListener() {
                            @Override
                            public void onBottomReached(byte[] scheduleRefNo) {
                                // On Bottom reaching of Recycler View, restore the next set of schedule.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // sendPullScheduleRequestMsg starts its own worker, which
                                        // sleeps 1000 ms before sending, so this outer thread only
                                        // launches that one.
                                        sendPullScheduleRequestMsg();
                                    }
                                }).start();
                            }
                        });
                        // Schedule pull-to-refresh sends the pull request and stops the spinner
                        // after 3000 ms, unless updateScheduleCallsTab has already stopped it.
                        mSwiperefreshScheduleCalls.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                sendPullScheduleRequestMsg();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mSwiperefreshScheduleCalls.isRefreshing()){
                                            mSwiperefreshScheduleCalls.setRefreshing(false);
                                        }
                                    }
                                }, 3000);
                            }
                        });
                        // The adapter is set only after the listeners are wired, so the first bind
                        // of the last row can already fire the paging hook.
                        mScheduleCallsList.setAdapter(mScheduledCallsAdapter);
                        updateScheduleCallsTab();
                    }
                });
            }
        }).start();

    }

    /**
     * Handles both tab buttons. It records the tab, swaps the selected and unselected styling of
     * the two labels, shows only the matching swipe layout and reloads the chosen list.
     */
    @OnClick({R.id.allCalls, R.id.scheduleCalls})
    public void setSelectedTab(View view) {
        switch (view.getId()) {
            case R.id.allCalls:
                mCurrentTab = Tabs.ALL_CALL;
                mAllCalls.setTextColor(Color.parseColor("#FFFFFF"));
                // Goes through the padding-preserving helper so swapping drawables does not change
                // the label's padding.
                setBackgroundResource(mAllCalls, R.drawable.call_history_selected);

                mScheduleCalls.setTextColor(Color.parseColor("#FF7171"));
                setBackgroundResource(mScheduleCalls, R.drawable.call_history_unselected);

                mSwiperefreshallCallsList.setVisibility(View.VISIBLE);
                mSwiperefreshScheduleCalls.setVisibility(View.GONE);
                // Reloads history each time its tab is chosen, since calls may have ended while
                // the other tab was open.
                refreshAllCallsTab(view);
                break;
            case R.id.scheduleCalls:
                mCurrentTab = Tabs.SCHEDULE_CALL;
                // The server pull is requested before the local reload; its worker waits 1000 ms,
                // and the stored list is shown in the meantime.
                sendPullScheduleRequestMsg();
                mScheduleCalls.setTextColor(Color.parseColor("#FFFFFF"));
                setBackgroundResource(mScheduleCalls, R.drawable.call_history_selected);

                mAllCalls.setTextColor(Color.parseColor("#FF7171"));
                setBackgroundResource(mAllCalls, R.drawable.call_history_unselected);

                mSwiperefreshScheduleCalls.setVisibility(View.VISIBLE);
                mSwiperefreshallCallsList.setVisibility(View.GONE);
                // Opening the schedule tab counts as seeing the invitations, so the stored count
                // is set to 0 and the home badge is redrawn with that count.
                BadgeManager.setInvitationCount(getActivity(), 0);

                if(HomeActivity.badgeView != null) {
                    BadgeManager.setBadge(getActivity(), BadgeManager.getInvitationCount(getActivity()), HomeActivity.badgeView);
                }

                // The first visit builds the adapter; later visits only reload data.
                // showHideScheduledCallsEmptyView is called right away because
                // initScheduleCallList's UI step runs later.
                if (mScheduledCallsAdapter == null) {
                    initScheduleCallList();
                    showHideScheduledCallsEmptyView();
                } else {
                    refreshScheduleCallsTab(view);
                }
                break;
        }
    }

    @BindView(R.id.swiperefreshScheduleCalls)
    SwipeRefreshLayout mSwiperefreshScheduleCalls;

    /**
     * Reloads scheduled calls from storage on a worker and swaps them into the adapter's list on
     * the UI thread. The synchronized modifier only covers starting the thread; the load itself
     * runs outside that lock.
     */
    synchronized private void refreshScheduleCallsTab(View view) {
        if (mScheduleCallsList == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mScheduleCallsList == null || mScheduledCallsDataList == null) return;
                // Read into a separate copy so the list the adapter is drawing is untouched until
                // the UI-thread swap.
                final ArrayList<Call> scheduledCalls = new ArrayList<>(StorageUtil.getScheduledCalls(getActivity()));
                // An empty first read is tried once more; if it is still empty, the swap leaves an
                // empty list and the adapter shows its footer row.
                if (scheduledCalls.size() == 0) {
                    scheduledCalls.addAll(StorageUtil.getScheduledCalls(getActivity()));
                }
                if (getActivity() == null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("**** getScheduledCalls refreshScheduleCallsTab");
                        // The adapter and list are null after onDestroy, so a late post does
                        // nothing.
                        if (mScheduledCallsAdapter == null || mScheduledCallsDataList == null) return;
                        // Replacing the list contents, sorting, the elapsed check and the notify
                        // all run on the UI thread.
                        synchronized (mScheduledCallsDataList) {
                            mScheduledCallsDataList.clear();
                            mScheduledCallsDataList.addAll(scheduledCalls);
                        }
                        // Sorting happens after the swap, on the UI thread, so the adapter's list
                        // is never reordered while a bind is running.
                        CommonUtils.sortScheduleCallHistory(mScheduledCallsDataList);
                        if (mScheduledCallsDataList.size() > 0) {
                            // Skipped for an empty list, so the elapsed check only ever receives
                            // sorted, non-empty data.
                            CommonUtils.checkForElapsedScheduleCall(getActivity(), mScheduledCallsDataList, 10);
                        }
                        // A full rebind happens at once. updateScheduleCallsTab may then start a
                        // diffed reload as well, if five seconds have passed since the last one.
                        mScheduledCallsAdapter.notifyDataSetChanged();
                        updateScheduleCallsTab();
                        showHideScheduledCallsEmptyView();
                    }
                });
            }
        }).start();
    }

    /**
     * Builds a complete new history list on a worker and swaps its contents into mAllCallsDataList
     * on the UI thread, so the adapter never binds from a half-filled list.
     */
    private void refreshAllCallsTab(View view) {
        Logger.d("***********+++ refreshAllCallsTab");

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Read into a local list, not the adapter's, so the visible rows stay intact until
                // the swap.
                ArrayList<CallHistory> allCalls = StorageUtil.getCallHistoryCalls(getActivity());

                if (mAllCallsDataList == null) {
                    return;
                }

                // Sorted before the active row is inserted, keeping that row at index 0.
                CommonUtils.sortCallHistory(allCalls);

                Call call = getActiveCall();
                if (call != null) {
                    CallHistory callHistory = new CallHistory();
                    callHistory.setProfile(call.getProfile());
                    callHistory.setMemberList(call.getMemberList());
                    callHistory.setScheduleRefNo(call.getScheduleRefNo());
                    callHistory.setActive(true);
                    callHistory.setTotaMember(call.getMemberList().size());
                    callHistory.setConfName(call.getConfName());
                    callHistory.setCallType(call.getCallType());

                    // Same pinning rule as initAllCallList: an empty or null result becomes a
                    // one-row list, otherwise the active row goes to the front.
                    if(allCalls == null || allCalls.size() < 1) {
                        allCalls = new ArrayList<>();
                        allCalls.add(callHistory);
                    } else {
                        allCalls.add(0, callHistory);
                    }

                }

                // Final copy so the UI-thread runnable can capture the possibly reassigned list.
                final ArrayList<CallHistory> newCalls = allCalls;
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mAllCallsDataList == null) {
                                return;
                            }
                            // Cleared and refilled while holding the list's monitor, so other code
                            // that synchronizes on the same list never sees it half filled.
                            synchronized (mAllCallsDataList) {
                                mAllCallsDataList.clear();
                                mAllCallsDataList.addAll(newCalls);
                            }
                            if (mAllCallsAdapter != null) {
                                mAllCallsAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }

                // Setting the adapter again makes the RecyclerView discard its current views and
                // bind every row from scratch.
                if (mAllCallsAdapter != null && getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAllCallsList.setAdapter(mAllCallsAdapter);
                        }
                    });
                }

                // The three runnables are posted in order, so the UI thread swaps the data, then
                // resets the adapter, then stops the spinner.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSwiperefreshallCallsList.setRefreshing(false);
                            showHideAllCallsEmptyView();
                        }
                    });
                }

            }
        }).start();



    }


    /**
     * Some backgrounds, such as nine-patch drawables, replace a view's padding with their own.
     * Saving the four paddings and setting them again keeps the tab labels' spacing unchanged when
     * the drawable is swapped.
     */
    public static void setBackgroundResource(@NonNull View view, @DrawableRes int backgroundResource) {
        int paddingTop = view.getPaddingTop();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        view.setBackgroundResource(backgroundResource);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Requires at least one stored profile. Without one, an alert's confirm button opens
     * AddProfileActivity with request code 24, and onActivityResult calls this method again on
     * RESULT_OK so the user goes on to instant call creation.
     */
    @OnClick(R.id.createFromHome)
    public void craeteInstantPickup() {
        if (isProfileCreated()){
            startActivity(new Intent(getActivity(), CreateInstantPickActivity.class));
        } else {
            AlertDialogUtils.showAlertWithOK1(getActivity(), "Add/Create Profile", getResources().getString(R.string.your_need_profile_call), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The alert can outlive the fragment's attachment; starting an activity needs
                    // an attached activity.
                    if (getActivity() != null){
                        startActivityForResult(new Intent(getActivity(), AddProfileActivity.class), 24);
                    }

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    /**
     * Same profile gate as craeteInstantPickup, using request code 25 so onActivityResult resumes
     * schedule creation instead.
     */
    @OnClick(R.id.createSchedulePickup)
    public void createSchedulePickup() {
        if (isProfileCreated()){
            startActivity(new Intent(getActivity(), CreateSchedulePickUpActivity.class));
        } else {
            AlertDialogUtils.showAlertWithOK1(getActivity(), "Add/Create Profile", getResources().getString(R.string.your_need_profile_call), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(getActivity(), AddProfileActivity.class), 25);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


    }

    /**
     * Reads mAllCallsDataList directly. An empty list is shown as one footer row holding an empty
     * message, not as zero rows.
     */
    public class AllCallsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Footer type; call rows use the default type 0 returned by super.getItemViewType.
         */
        private static final int FOOTER_VIEW = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // define a view
            View view;

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            if (viewType == FOOTER_VIEW) {
                view = inflater.inflate(R.layout.multicall_footer, parent, false);

                // set the view's size, margins, paddings and layout parameters
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                return new FooterViewHolder(view);

            }
            view = inflater.inflate(R.layout.item_call, parent, false);
            return new CallHolder(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
            if (holder instanceof CallHolder){
                final int position = position1;

                // Position indexes mAllCallsDataList directly; this holds because getItemCount
                // returns its size whenever it is non-empty.
                final CallHistory callHistory = mAllCallsDataList.get(position);
                Call.USER_TYPE callUserType = callHistory.getUserTpe();
                Call.USER_TYPE userType = Call.USER_TYPE.PARTICIPANT;
                String lastMemberPhone = "Phone Number";
                List<Member> memberList = callHistory.getMemberList();
                if (memberList != null && memberList.size() > 0) {
                    int memberCount = memberList.size();
                }
                CallProfile profile = callHistory.getProfile();
                if (profile != null) {
                    // Replaces the row's profile with the currently stored one looked up by ref
                    // number, so renamed profiles show their new name; the entry is written back
                    // at the same position.
                    CallProfile pro = CommonUtils.getProfile(getActivity(), profile.getRefNo());
                    if (pro != null) {
                        callHistory.setProfile(pro);
                        mAllCallsDataList.set(position, callHistory);
                        profile = pro;
                    }
                }
                String name = "";
                if (profile != null) {
                    name = profile.getName();
                }
                String confName = "";
                CallHolder cHolder = (CallHolder) holder;
                // The ref number bytes are read as a little-endian int, and values above 1 mark a
                // scheduled call. For example, bytes 05 00 00 00 give 5 and the title uses the
                // conference name (or "Scheduled Call" when blank), while 0 or 1 titles the row
                // "Instant Call".
                int refNo = CommonUtils.bytesToIntLE(callHistory.getScheduleRefNo());
                if (refNo > 1) {
                    confName = callHistory.getConfName();
                    if (TextUtils.isEmpty(confName)) {
                        confName = "Scheduled Call";
                    }
                } else {
                    confName = "Instant Call";
                }
                // The profile name is appended after a comma, e.g. "Instant Call, Work".
                if (!TextUtils.isEmpty(name)) {
                    confName = confName + ", " + name;
                }

                if (callHistory.isActive() && callHistory.getCallType() == 0) {
                    cHolder.mCallName.setText(confName);
                } else {
                    cHolder.mCallName.setText(confName);
                }

                // Participant rows show only "You"; other rows show the group name, or up to two
                // members taken from the end of the list.
                if (callHistory.getUserTpe() == Call.USER_TYPE.PARTICIPANT) {
                    cHolder.mMembers.setText("You");
                } else {
                    if (callHistory.isGroupCall()){
                        cHolder.mMembers.setText(callHistory.getGroupCallName());
                    } else {
                        memberList = callHistory.getMemberList();
                        if (memberList != null && memberList.size() > 0) {
                            memberList = callHistory.getMemberList();
                            // Names come from the end of the member list, falling back to phone
                            // numbers when a name is empty. For members A, B, C, D the text is "D,
                            // C... and You"; for A, B, C it is "C, B and You"; for A, B it is "B
                            // and You"; for A it is "A and You".
                            if (memberList != null && memberList.get(memberList.size() - 1) != null) {
                                String lastMemberName = memberList.get(memberList.size() - 1).getName();
                                if (memberList.size() > 1) {
                                    if (TextUtils.isEmpty(lastMemberName)) {
                                        lastMemberName = memberList.get(memberList.size() - 1).getPhoneNumber();
                                    }
                                    if (memberList.size() > 2) {
                                        lastMemberPhone = memberList.get(memberList.size() - 2).getName();
                                        if (TextUtils.isEmpty(lastMemberPhone)) {
                                            lastMemberPhone = memberList.get(memberList.size() - 2).getPhoneNumber();
                                        }
                                        if (memberList.size() > 3) {
                                            cHolder.mMembers.setText(lastMemberName + ", " + lastMemberPhone + "... and You");
                                        } else {
                                            cHolder.mMembers.setText(lastMemberName + ", " + lastMemberPhone + " and You");
                                        }
                                    } else {
                                        cHolder.mMembers.setText(lastMemberName + " and You");
                                    }
                                } else {
                                    if (TextUtils.isEmpty(lastMemberName)) {
                                        lastMemberName = memberList.get(0).getPhoneNumber();
                                    }
                                    cHolder.mMembers.setText(lastMemberName + " and You");
                                }
                            } else {
                                cHolder.mMembers.setText("You");
                            }
                        } else {
                            cHolder.mMembers.setText("You");
                        }
                    }


                }


                // An active row shows the active-call text in the cta color. Other rows show
                // relative time in the holder's original colors, which must be restored because a
                // recycled holder may have been an active row.
                if (callHistory.isActive()) {
                    cHolder.mTimeline.setText(getResources().getString(R.string.active_Call));
                    cHolder.mTimeline.setTextColor(ContextCompat.getColor(getContext(), R.color.cta));
                } else {
                    cHolder.mTimeline.setText(CommonUtils.getTimeline(callHistory.getConferenceStartTime()));
                    cHolder.mTimeline.setTextColor(cHolder.mTimelineColors);
                }

                cHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // For the active row, the first entry flagged active is removed from the
                        // list and from storage before the in-progress screen opens with the
                        // stored running conference state.
                        if (callHistory.isActive()) {
                            for (int index = 0; index < mAllCallsDataList.size(); index++) {
                                CallHistory history = mAllCallsDataList.get(index);
                                if (history != null && history.isActive()) {
                                    history.setActive(false);
                                    mAllCallsDataList.remove(index);
                                    notifyDataSetChanged();
                                    // The cast holds because the field is only ever assigned
                                    // ArrayList instances.
                                    StorageUtil.updateCallHistoryCalls(getContext(), (ArrayList<CallHistory>) mAllCallsDataList);
                                    break;
                                }
                            }
                            Intent intent = new Intent(getActivity(), CallInProgressActivity.class);
                            RunningConfBulkState state = StorageUtil.getRunningBulkConf(getActivity());
                            if (state == null) {
                                // A null state is read once more; if it is still null, a null
                                // extra is passed.
                                state = StorageUtil.getRunningBulkConf(getActivity());
                            }
                            intent.putExtra("buld_conf", state);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), CallHistoryDetailActivity.class);
                            intent.putExtra("call_history", callHistory);
                            startActivity(intent);
                        }
                    }
                });

                // A long press opens the removal dialog for this row's history entry.
                cHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showMenuDialog(callHistory);
                        // Returning true consumes the long press.
                        return true;
                    }
                });


                // Elapsed scheduled pickups get the red arrow; every other detail type gets the
                // green one.
                if (callHistory.getCallDetailType() == Call.CALL_TYPE.SCHEDULE_PICKUP_ELAPSED) {
                    cHolder.mArrow.setImageResource(R.drawable.incoming_arrow_red);
                } else {
                    cHolder.mArrow.setImageResource(R.drawable.incoming_arrow_green);
                }


            } else {
                // Only footer holders reach this branch, because getItemViewType returns the
                // footer type only for an empty list.
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                footerHolder.emptyView.setText("No calls made!");


            }

        }

        /**
         * Reuses the member option dialog for a history entry. Its call, change-number and
         * add-to-contact actions are hidden, and its title is the conference name or "Call
         * History".
         */
        private void showMenuDialog(CallHistory callHistory) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_memeber_option);
            TextView memberNameView = dialog.findViewById(R.id.memeberName);
            if (!TextUtils.isEmpty(callHistory.getConfName())) {
                memberNameView.setText(callHistory.getConfName());
            } else {
                memberNameView.setText("Call History");
            }
            dialog.findViewById(R.id.call).setVisibility(View.GONE);
            dialog.findViewById(R.id.changeNumber).setVisibility(View.GONE);
            dialog.findViewById(R.id.addToContact).setVisibility(View.GONE);
            dialog.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removed by object equality, and the recycled view pool is cleared before the
                    // rebind. The shortened list is then persisted, so the row stays removed after
                    // a reload.
                    mAllCallsDataList.remove(callHistory);
                    mAllCallsList.getRecycledViewPool().clear();
                    mAllCallsAdapter.notifyDataSetChanged();
                    showHideAllCallsEmptyView();
                    StorageUtil.updateCallHistoryCalls(getActivity(), (ArrayList<CallHistory>) mAllCallsDataList);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        @Override
        public int getItemCount() {
            // An empty list still reports one item, the footer; getItemViewType tells that case
            // apart from a single call.
            if (mAllCallsDataList.size() == 0) {
                return 1;
            }
            return mAllCallsDataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The null check lets a bind that runs after onDestroy fall through to the footer type
            // instead of dereferencing the list.
            if (mAllCallsDataList == null || mAllCallsDataList.size() == 0) {
                return FOOTER_VIEW;
            }
            return super.getItemViewType(position);
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {

            TextView emptyView;

            public FooterViewHolder(View itemView) {
                super(itemView);
                emptyView = itemView.findViewById(R.id.empty_view);
            }
        }

        /**
         * Holds the row views; mTimelineColors keeps the layout's default timeline colors so
         * inactive rows can restore them after an active row changed the color.
         */
        private class CallHolder extends RecyclerView.ViewHolder {
            TextView mCallName;
            TextView mMembers;
            TextView mTimeline;
            ImageView mArrow;
            ColorStateList mTimelineColors;

            public CallHolder(View itemView) {
                super(itemView);
                mCallName = itemView.findViewById(R.id.callName);
                mMembers = itemView.findViewById(R.id.members);
                mTimeline = itemView.findViewById(R.id.timeline);
                mArrow = itemView.findViewById(R.id.arrow);
                mTimelineColors = mTimeline.getTextColors();

            }
        }
    }

    /**
     * Which list is showing; read by onResume, onMessageEvent and both show/hide helpers.
     */
    private enum Tabs {
        ALL_CALL,
        SCHEDULE_CALL
    }

    /**
     * Acts only when history is the current tab, so a loader for history that finishes late cannot
     * hide the schedule list the user switched to.
     */
    private void showHideAllCallsEmptyView() {

        if (mCurrentTab == Tabs.ALL_CALL){
            mSwiperefreshScheduleCalls.setVisibility(View.GONE);
            mSwiperefreshallCallsList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only on the schedule tab, for the same reason as showHideAllCallsEmptyView.
     */
    private void showHideScheduledCallsEmptyView() {
        if (mCurrentTab == Tabs.SCHEDULE_CALL){
            mSwiperefreshallCallsList.setVisibility(View.GONE);
            mSwiperefreshScheduleCalls.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter for the scheduled tab. It reads mScheduledCallsDataList directly; getDiffResult
     * computes the diff, and updateItems replaces that list's contents and applies the matching diff.
     */
    private class ScheduledCallsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int FOOTER_VIEW = 1;

        // Define a view holder
        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView mConfName;
            private TextView mMembers;
            private TextView mTimeline;
            private TextView mScheduleDate;
            private TextView mScheduleMonth;
            private TextView mScheduleTypes;
            /**
             * Shown on participant rows until the invitation is seen or accepted.
             */
            private TextView mNewInvitationIndicator;

            public ViewHolder(View itemView) {
                super(itemView);
                mConfName = itemView.findViewById(R.id.callName);
                mMembers = itemView.findViewById(R.id.members);
                mTimeline = itemView.findViewById(R.id.timeline);
                mScheduleDate = itemView.findViewById(R.id.scheduleDate);
                mScheduleMonth = itemView.findViewById(R.id.scheduleMonth);
                mScheduleTypes = itemView.findViewById(R.id.scheduleTypes);
                mNewInvitationIndicator = itemView.findViewById(R.id.newInvitationIndicator);
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {

            TextView emptyView;

            public FooterViewHolder(View itemView) {
                super(itemView);
                emptyView = itemView.findViewById(R.id.empty_view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // define a view
            View view;

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == FOOTER_VIEW) {
                view = inflater.inflate(R.layout.multicall_footer, parent, false);

                // set the view's size, margins, paddings and layout parameters
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                return new ScheduledCallsAdapter.FooterViewHolder(view);
            }
            view = inflater.inflate(R.layout.item_schedule_call, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position2) {
            if (holder instanceof ViewHolder){
                final int position = position2;
                ViewHolder viewHolder = (ViewHolder) holder;
                // Guards the footer case if a call row is bound after the list was emptied.
                if (mScheduledCallsDataList.size() == 0) {
                    return;
                }
                final Call call = mScheduledCallsDataList.get(position);
                if (call == null) {
                    return;
                }

                // Binding the last row fires the paging listener, which requests more schedules
                // from the server.
                checkIfLastItem(position, call);

                // Both branches cast to SchedulePickUp, so every entry in the scheduled list must
                // be one, or the cast throws ClassCastException.
                final SchedulePickUp schedule;
                if (call.getCallDetailType() == Call.CALL_TYPE.SCHEDULE_PICKUP) {
                    schedule = (SchedulePickUp) call;
                } else {
                    schedule = (SchedulePickUp) call;
                }
                viewHolder.mConfName.setText(schedule.getConfName());
                viewHolder.mTimeline.setText(schedule.getScheduleTime());
                if (schedule.getScheduleDate() != null) {
                    // The date string must hold at least two space-separated tokens: the first
                    // goes to the day view and the second to the month view, e.g. "12 Mar" gives
                    // "12" and "Mar".
                    viewHolder.mScheduleDate.setText(schedule.getScheduleDate().split(" ")[0]);
                    viewHolder.mScheduleMonth.setText(schedule.getScheduleDate().split(" ")[1]);
                } else {
                    viewHolder.mScheduleDate.setText("");
                    viewHolder.mScheduleMonth.setText("");
                }

                // Participant rows show no member text, in red, and show the new-invitation marker
                // until the invitation is seen or accepted.
                if (schedule.getUserTpe() == Call.USER_TYPE.PARTICIPANT) {
                    viewHolder.mMembers.setText("");
                    viewHolder.mMembers.setTextColor(Color.parseColor("#FF0000"));
                    if (call.isInvitationSeen() || ((SchedulePickUp) call).isInvitationStatusAccepted()) {
                        viewHolder.mNewInvitationIndicator.setVisibility(View.GONE);
                    } else {
                        viewHolder.mNewInvitationIndicator.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Organiser rows never show the invitation marker; the member text is the
                    // group name or up to two members from the end of the list.
                    viewHolder.mNewInvitationIndicator.setVisibility(View.GONE);
                    if (schedule.isGroupCall()){
                        viewHolder.mMembers.setText(schedule.getGroupCallName());
                    } else {
                        List<Member> memberList = schedule.getMemberList();
                        if (memberList != null && memberList.size() > 0) {
                            viewHolder.mMembers.setVisibility(View.VISIBLE);
                            String lastMemberName = memberList.get(memberList.size() - 1).getName();
                            if (TextUtils.isEmpty(lastMemberName)) {
                                lastMemberName = memberList.get(memberList.size() - 1).getPhoneNumber();
                            }
                            if (memberList.size() > 1) {
                                String lastMemberNameSecond = memberList.get(memberList.size() - 2).getName();
                                // When the second-to-last member's number matches the schedule's
                                // call-me number, that member is left out. For example, members A,
                                // B with B's number as call-me read "B and You", not "B, A and
                                // You".
                                if (!CommonUtils.isPhoneNumberQuals(memberList.get(memberList.size() - 2).getPhoneNumber(), schedule.getCallMe())) {
                                    if (TextUtils.isEmpty(lastMemberNameSecond)) {
                                        lastMemberNameSecond = memberList.get(memberList.size() - 2).getPhoneNumber();
                                    }
                                    if (memberList.size() > 2) {
                                        viewHolder.mMembers.setText(lastMemberName + ", " + lastMemberNameSecond + "... and You");
                                    } else {
                                        viewHolder.mMembers.setText(lastMemberName + ", " + lastMemberNameSecond + " and You");
                                    }
                                } else {
                                    viewHolder.mMembers.setText(lastMemberName + " and You");
                                }
                            } else {
                                viewHolder.mMembers.setText(lastMemberName + " and You");
                            }
                        } else {
                            viewHolder.mMembers.setText("");
                        }
                    }
                    // The grey color is set again because a recycled holder may have come from a
                    // participant row with red text.
                    viewHolder.mMembers.setTextColor(Color.parseColor("#5E6871"));
                }



                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        // Invitations open PickupInvitationActivity and scheduled pickups open
                        // SchedulePickUpDetailActivity; any other detail type ignores the tap.
                        switch (schedule.getCallDetailType()) {
                            case INVITATION_SCHEDULE_PICKUP:
                                // Marks the invitation seen on both the captured object and the
                                // current list entry. The size check covers a list that shrank
                                // after this row was bound.
                                if ((mScheduledCallsDataList.size() > position) && !(mScheduledCallsDataList.get(position)).isInvitationSeen()) {
                                    schedule.setInvitationSeen(true);
                                    (mScheduledCallsDataList.get(position)).setInvitationSeen(true);
                                }
                                viewHolder.mNewInvitationIndicator.setVisibility(View.GONE);
                                intent = new Intent(getActivity(), PickupInvitationActivity.class);
                                intent.putExtra("invitation", schedule);
                                startActivity(intent);
                                break;
                            case SCHEDULE_PICKUP:
                                intent = new Intent(getActivity(), SchedulePickUpDetailActivity.class);
                                intent.putExtra("scheduled_pickup", schedule);
                                startActivity(intent);
                                break;
                        }
                    }
                });
            } else {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.emptyView.setText("No Scheduled Calls");
            }

        }

        /**
         * Fires the paging listener only for the last row at a position above 0. With 10 items,
         * binding position 9 triggers it; a one-item list never does.
         */
        private void checkIfLastItem(int position, Call call) {
            if (mScheduledCallsDataList == null) {
                return;
            }
            if (position > 0 && position == mScheduledCallsDataList.size() - 1) {
                if (mOnBottomReachedListener != null && call != null){
                    // Last item
                    mOnBottomReachedListener.onBottomReached(call.getScheduleRefNo());
                }
            }
        }

        @Override
        public int getItemCount() {
            // An empty list reports one item, the footer row, just as in AllCallsAdapter.
            if (mScheduledCallsDataList.size() == 0) {
                return 1;
            }
            return mScheduledCallsDataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (mScheduledCallsDataList == null || mScheduledCallsDataList.size() == 0) {
                return FOOTER_VIEW;
            }
            return super.getItemViewType(position);
        }


        /**
         * Set once by initScheduleCallList; while it is null, reaching the bottom does nothing.
         */
        private OnBottomReachedListener mOnBottomReachedListener;

        public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {

            mOnBottomReachedListener = onBottomReachedListener;
        }

        /**
         * The list the last computed diff was made against; updateItems installs exactly this
         * list, and null means no diff is waiting.
         */
        private ArrayList<Call> mPendingList;

        /**
         * Called on the UI thread from onPostExecute. The list contents are replaced before the
         * diff is dispatched, so the adapter's counts match the diff's new list. Both this method
         * and getDiffResult are synchronized, so the pending list cannot change between computing
         * and applying.
         */
        public synchronized void updateItems(DiffUtil.DiffResult diffResult) {

            if (mPendingList != null) {
                mScheduledCallsDataList.clear();
                mScheduledCallsDataList.addAll(mPendingList);
                mPendingList = null;
            }
            if (diffResult != null){
                diffResult.dispatchUpdatesTo(this);
            }
        }

        /**
         * Runs on the AsyncTask's worker thread. It compares the list currently shown with the
         * freshly read one through CallDiffCallback and keeps the new list pending for
         * updateItems.
         */
        public synchronized DiffUtil.DiffResult getDiffResult(ArrayList<Call> list) {

            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CallDiffCallback(mScheduledCallsDataList, list));
            mPendingList = list;
            return diffResult;
        }
    }

    /**
     * Paging callback taking the ref number of the last bound schedule.
     */
    public interface OnBottomReachedListener {
        void onBottomReached(byte[] lastScheduleRefNo);
    }

    /**
     * Redraws the invitation badge right away. After 200 ms on the main thread, the first resume
     * builds the history list, and later resumes reload whichever tab is current.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(HomeActivity.badgeView != null) {
            BadgeManager.setBadge(getActivity(), BadgeManager.getInvitationCount(getActivity()), HomeActivity.badgeView);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoadFristTime) {
                    init();
                    mLoadFristTime = false;
                } else {
                    if (mCurrentTab == Tabs.ALL_CALL){
                        refreshAllCallsTab(mAllCalls);
                    } else {
                        refreshScheduleCallsTab(mScheduleCalls);
                    }
                }
            }
        }, 200);
    }

    /**
     * True when at least one profile is stored; null and empty lists both count as having no
     * profile.
     */
    private boolean isProfileCreated(){
        ArrayList<CallProfile> allProfiles = StorageUtil.fetchProfileList(getActivity());
        if (allProfiles != null && allProfiles.size() > 0){
            return true;
        }
        return false;
    }

    /**
     * Builds a Call for the running conference from the stored bulk state, or returns null when no
     * state is stored or it has no members. Every path removes the first member from the list it
     * uses before storing it on the call, e.g. [X, A, B] becomes [A, B].
     */
    private Call getActiveCall() {

        RunningConfBulkState state = StorageUtil.getRunningBulkConf(getActivity());

        if (state == null || state.getMemberList() == null || state.getMemberList().size() <= 0) {
            return null;
        }

        Call call = null;
        // Call type 1 builds the call from the state, with a profile looked up by ref number and
        // the active flag set. Other types prefer the stored schedule details for the same ref
        // number and fall back to the state's members when none are found.
        if (state.getCallType() == 1) {
            call = new Call();
            List<Member> memberList = state.getMemberList();
            if (memberList != null && memberList.size() > 0) {
                memberList.remove(0);
            }
            call.setMemberList(memberList);
            call.setProfile(CommonUtils.getProfile(getActivity(), state.getProfileRefNo()));
            call.setScheduleRefNo(state.getScheduleRefNo());
            call.setActive(true);

        } else {
            call = StorageUtil.getScheduleCallDetailsFor(getActivity(), state.getScheduleRefNo());
            if (call == null) {
                call = new Call();
                List<Member> memberList = state.getMemberList();
                if (memberList != null && memberList.size() > 0) {
                    memberList.remove(0);
                }
                call.setMemberList(memberList);
                call.setScheduleRefNo(state.getScheduleRefNo());
            } else {
                List<Member> memberList = call.getMemberList();
                if (memberList != null && memberList.size() > 0) {
                    memberList.remove(0);
                }
                call.setMemberList(memberList);
                call.setScheduleRefNo(state.getScheduleRefNo());
            }

            // A non-empty conference name in the state replaces the stored schedule's name; this
            // happens only on the non-type-1 path.
            String confName = state.getConfName();
            if (!TextUtils.isEmpty(confName)) {
                call.setConfName(confName);
            }

        }
        return call;
    }

    @Override
    public void onStart() {

        // Registration here and unregistration in onStop must pair. EventBus throws if the same
        // subscriber registers twice, and events are only received while the fragment is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        // The background loaders, posted runnables and adapters check these fields for null, so
        // clearing them makes late callbacks return early.
        mAllCallsDataList = null;
        mScheduledCallsDataList = null;
        mScheduledCallsAdapter = null;
        mAllCallsAdapter = null;
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Each listed action code reloads only the tab that is current,
     * and some also require a successful status; unlisted codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onMessageEvent(BaseResponse baseResponse) {
        switch (baseResponse.getResponseActionCode()) {
            case -109:
                if (baseResponse.getStatus()) {
                    if (mCurrentTab == Tabs.SCHEDULE_CALL) {
                        refreshScheduleCallsTab(mScheduleCalls);
                    }
                }
                break;
            case 48:
                if (baseResponse.getStatus() && mCurrentTab == Tabs.SCHEDULE_CALL) {
                    refreshScheduleCallsTab(mScheduleCalls);
                }
                break;
            case 25:
                if (baseResponse.getStatus()) {
                    if (mCurrentTab == Tabs.ALL_CALL) {
                        refreshAllCallsTab(mAllCalls);
                    }
                }

                break;
            case 52:
                // Code 52 reloads history only when it is empty or its first row is not active, so
                // a list that already shows a pinned active call is left alone.
                if (mCurrentTab == Tabs.ALL_CALL && (mAllCallsDataList.size() == 0 || !mAllCallsDataList.get(0).isActive())) {
                    refreshAllCallsTab(mAllCalls);
                }
                break;
            case 24:
                if (mCurrentTab == Tabs.ALL_CALL) {
                    refreshAllCallsTab(mAllCalls);
                }
                break;
        }
    }

    /**
     * Checks connectivity on a worker, waits 1000 ms and then sends the restore request. An
     * interrupted sleep is logged and the request is still sent, while an offline device sends
     * nothing.
     */
    private void sendPullScheduleRequestMsg() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isOnline(getContext())) {
                    Logger.d("************ pullscheduleCall - sendPullScheduleRequestMsg");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    pullscheduleCall();
                }
            }
        }).start();
    }

    /**
     * Stops the schedule spinner, then starts a diffed reload if at least five seconds have
     * passed. For example, with a last run at 10000 ms, a call at 13000 only adjusts visibility,
     * while one at 15000 runs the task.
     */
    private void updateScheduleCallsTab() {
        if (mSwiperefreshScheduleCalls.isRefreshing()) {
            mSwiperefreshScheduleCalls.setRefreshing(false);
        }
        long diff = System.currentTimeMillis() - mScheduleLastUpdatedTime;
        Logger.d("************ restore - updateScheduleCallsTab - diff = " + diff);
        if (diff >= MIN_TIME_INTERVAL) { // 5 seconds
            mScheduleLastUpdatedTime = System.currentTimeMillis();
            new UpdateScheduleTask().execute();
        } else {
            showHideScheduledCallsEmptyView();
        }

    }

    /**
     * Reads and sorts scheduled calls in doInBackground and applies the DiffUtil result in
     * onPostExecute; the timing fields only feed log lines.
     */
    private class UpdateScheduleTask extends AsyncTask<Object, Object, DiffUtil.DiffResult> {

        long beforeElapsed = 0;
        long afterElapsed = 0;
        long beforeSort = 0;
        long afterSort = 0;
        long beforeUpdate = 0;
        long afterUpdate = 0;

        @Override
        protected DiffUtil.DiffResult doInBackground(Object... objects) {
            Logger.d("************ UpdateScheduleTask - UpdateScheduleTask");
            beforeElapsed = System.currentTimeMillis();
            // beforeSort and afterElapsed take the same timestamp, so the first logged difference
            // is always 0.
            beforeSort = afterElapsed = System.currentTimeMillis();
            long diff = afterElapsed - beforeElapsed;
            Logger.d("************ UpdateScheduleTask - beforeElapsed = " + beforeElapsed + ", afterElapsed = " + afterElapsed + ", DIFF(ms) = " + diff);
            ArrayList<Call> scheduledCalls = StorageUtil.getScheduledCalls(getContext());
            if (scheduledCalls != null) {
                CommonUtils.sortScheduleCallHistory(scheduledCalls);
            }
            afterSort = System.currentTimeMillis();
            diff = afterSort - beforeSort;
            Logger.d("************ UpdateScheduleTask - beforeSort = " + beforeSort + ", afterSort = " + afterSort + ", DIFF(ms) = " + diff);
            // The adapter is null after onDestroy; returning null gives onPostExecute no diff to
            // dispatch.
            if (mScheduledCallsAdapter == null) {
                return null;
            }
            // Stores scheduledCalls as the adapter's pending list, which updateItems later copies
            // into the visible list.
            DiffUtil.DiffResult diffResult = mScheduledCallsAdapter.getDiffResult(scheduledCalls);


            Logger.d("************ UpdateScheduleTask - Total : " + scheduledCalls.size());
            return diffResult;
        }

        @Override
        protected void onPostExecute(DiffUtil.DiffResult diffResult) {
            // The update is applied only while the activity is alive and not finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                beforeUpdate = System.currentTimeMillis();
                mScheduledCallsAdapter.updateItems(diffResult);
                showHideScheduledCallsEmptyView();
                afterUpdate = System.currentTimeMillis();
                long diff = afterUpdate - beforeUpdate;
                Logger.d("************ UpdateScheduleTask - beforeUpdate = " + beforeUpdate + ", afterUpdate = " + afterUpdate + ", DIFF(ms) = " + diff);
            }

            Logger.d("************ UpdateScheduleTask - Start = " + beforeElapsed + ", End = " + afterUpdate + ", DIFF(ms) = " + (afterUpdate - beforeElapsed));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 24 and 25 come from the profile prompts. On RESULT_OK the action that was
        // blocked is started again, this time passing the profile check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 24: {

                    craeteInstantPickup();

                    break;
                }
                case 25: {
                    createSchedulePickup();
                    break;
                }
            }

        }
    }


    /**
     * Sends the largest stored schedule ref number, packed into 4 bytes by getFixedBytesFromInt,
     * with the stored registration profile through the shared socket communicator.
     */
    private void pullscheduleCall() {
        int largestScheduleRefNo = CommonUtils.getLargestScheduleRefNo(getContext());
        Logger.d("************ pullscheduleCall - " + largestScheduleRefNo);
        SocketCommunicator.getInstance().restoreScheduledCall(RegistrationUtil.getRegProfile(getContext()), CommonUtils.getFixedBytesFromInt(largestScheduleRefNo, 4));
    }
}
