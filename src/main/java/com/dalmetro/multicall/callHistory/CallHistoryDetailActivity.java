/*
 * Shows the details of one past conference call and lets the user reuse its members for a new
 * instant call, a scheduled pickup or a group. onCreate calls init, which reads the CallHistory
 * extra, fills the labels and builds mMemberList and its adapter; only then does fetchContactName
 * run, because it needs both. fetchContactName fills in missing member names from the phone's
 * contacts on a worker thread, saves the result once, and swaps the list in on the UI thread.
 * Within this activity the caller's own number (getCallMe) is kept last in mMemberList, because
 * the adapter labels the last row as the user. The activity is registered on EventBus between
 * onStart and onStop, and an AccountDetailsResponse event opens the pricing screen.
 */
package com.dalmetro.multicall.callHistory;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.groups.CreateGroupActivity;
import com.dalmetro.multicall.groups.GroupUtility;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.ScheduleDateFormatter;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.home.model.CallHistory;
import com.dalmetro.multicall.instantCallPick.CreateInstantPickActivity;
import com.dalmetro.multicall.io.model.AccountDetailsResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.ISDAllowStatus;
import com.dalmetro.multicall.payment.PricingPlanActivity;
import com.dalmetro.multicall.profile.AddProfileActivity;
import com.dalmetro.multicall.schedulePickUp.CreateSchedulePickUpActivity;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.dalmetro.multicall.utils.FirebaseAnalyticsUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallHistoryDetailActivity extends BaseActivity {
    /**
     * Extra key used only when handing the history to CreateGroupActivity; this activity reads its
     * own input from the "call_history" extra instead.
     */
    public static final String KEY_HISTORY = "history";

    /**
     * The call history which is to be shown in detail
     */
    private CallHistory mCallHistory;
    /**
     * Backing list for MemberAdapter and read by position on the UI thread. It is changed only on
     * that thread, with notifyDataSetChanged after each change, and the caller's own number is
     * expected in the last slot.
     */
    private List<Member> mMemberList = new ArrayList<>();
    /**
     * Created in initCallMemberView during init, so it is null until init has run.
     */
    private MemberAdapter mMemberAdapter;

    @BindView(R.id.call_date)
    TextView mCallDate;

    @BindView(R.id.call_duration)
    TextView mCallDuration;

    @BindView(R.id.profileName)
    TextView mProfileName;

    @BindView(R.id.dialInNumber)
    TextView mDialInNumber;

    @BindView(R.id.callMemberCount)
    TextView mCallMemberCount;

    @BindView(R.id.call_time)
    TextView mCallTime;

    @BindView(R.id.organiser)
    TextView mOrganiser;

    @BindView(R.id.labelFileNo)
    TextView mLabelFileNo;

    @BindView(R.id.callcost)
    TextView mCallcost;

    @BindView(R.id.expireDate)
    TextView mExpireDate;

    @BindView(R.id.memberViewRecycleView)
    RecyclerView mMemberViewRecycleView;

    @BindView(R.id.instantPickup)
    LinearLayout mInstantPickup;

    @BindView(R.id.callOption)
    LinearLayout mCallOption;

    @BindView(R.id.chairpersonName)
    LinearLayout mChairpersonName;

    @BindView(R.id.profile)
    LinearLayout mProfile;

    @BindView(R.id.playBackLy)
    RelativeLayout mPlayBackLy;

    @BindView(R.id.includesCallSetupCosts)
    TextView mIncludesCallSetupCosts;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_history_detail);
        setTitle(getString(R.string.call_history));
        // init must run before fetchContactName, which reads mCallHistory, mMemberList and
        // mMemberAdapter.
        init();
        fetchContactName();
        mFirebaseAnalytics = FirebaseAnalyticsUtils.initFirebaseAnalytics(CallHistoryDetailActivity.this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so onMessageEvent fires only while the activity is
        // visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * When the history is not yet marked as contact-mapped, replaces empty member names with
     * contact names off the UI thread. If the contacts permission is missing it requests it and
     * returns; onRequestPermissionsResult calls this again once the permission is granted.
     */
    private void fetchContactName() {

        if (!asReadContactPermission()) {
            return;
        }
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("please wait...");
        dialog.setCancelable(false);

        // Already-mapped histories skip the contact lookup and the progress dialog entirely.
        if (!mCallHistory.isContactMapped()) {
            dialog.show();
            // The worker edits a copy so the adapter never sees mMemberList change off the UI
            // thread; the copy is swapped in at the end.
            final List<Member> members = new ArrayList<>(mMemberList);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < members.size(); i++) {
                        Member member = members.get(i);
                        // Only members without a name are looked up; named members keep their
                        // names.
                        if (TextUtils.isEmpty(member.getName())) {
                            Member responseMember = CommonUtils.getMappedMember(CallHistoryDetailActivity.this, member);
                            members.set(i, responseMember);
                        }
                    }
                    // Marking the history as mapped before saving means the next opening of this
                    // history skips the lookup.
                    mCallHistory.setContactMapped(true);

                    // In saved order the caller's own number comes first. If it sits last, as init
                    // arranged for the display, it is moved to the front before the save. For
                    // example, [A, B, Me] is saved as [Me, A, B].
                    if (CommonUtils.isPhoneNumberQuals(members.get(members.size() - 1).getPhoneNumber(), mCallHistory.getCallMe())) {
                        Member lastMember = members.get(members.size() - 1);
                        members.remove(members.size() - 1);
                        members.add(0, lastMember);
                        mCallHistory.setMemberList(members);
                    }

                    // Persists the mapped names and the flag, using the caller-first order set
                    // just above.
                    StorageUtil.updateCallHistory(CallHistoryDetailActivity.this, mCallHistory);

                    // Restores the display order after the save, with the caller last so the
                    // adapter's "you" label lands on the right row. For example, [Me, A, B]
                    // becomes [A, B, Me] again.
                    if (CommonUtils.isPhoneNumberQuals(members.get(0).getPhoneNumber(), mCallHistory.getCallMe())) {
                        Member lastMember = members.get(0);
                        members.remove(0);
                        members.add(lastMember);
                        mCallHistory.setMemberList(members);
                    }

                    // Views and mMemberList may only be touched on the UI thread, so the dialog
                    // dismissal and the list swap are posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            mMemberList.clear();
                            mMemberList.addAll(members);
                            mMemberAdapter.notifyDataSetChanged();

                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Fills every label from the CallHistory extra and builds mMemberList. Participant and
     * organiser histories take different branches for the member list, the duration and the
     * visible sections.
     */
    private void init() {
        changeToolbarElevation(0);
        mMemberViewRecycleView.setFocusable(false);

        // The history comes from the "call_history" extra, not KEY_HISTORY. Later code in this
        // class assumes it is present.
        mCallHistory = (CallHistory) getIntent().getSerializableExtra("call_history");
        List<Member> memberList = mCallHistory.getMemberList();

        // A participant sees only their own number as the single member, the participant duration,
        // the chairperson's name, and no call options or group creation.
        if (mCallHistory.getUserTpe() == Call.USER_TYPE.PARTICIPANT) {
            mCallOption.setVisibility(View.GONE);
            mCallMemberCount.setVisibility(View.VISIBLE);
            Member participantMember = new Member();
            participantMember.setPhoneNumber(mCallHistory.getParticipantNumber());
            List<Member> participantMemberList = new ArrayList<>();
            participantMemberList.add(participantMember);
            mMemberList.addAll(participantMemberList);


            // The count always shows 1 in this branch, since the list holds only the participant.
            mCallMemberCount.setText("Call Members - " + participantMemberList.size());
            mCallDuration.setText(getFormattedDuration(mCallHistory.getParticipantDuration()));

            mChairpersonName.setVisibility(View.VISIBLE);
            mOrganiser.setText(mCallHistory.getChairpersonName().trim());
            findViewById(R.id.createGroup).setVisibility(View.GONE);


        } else {
            mProfile.setVisibility(View.VISIBLE);

            // Moves the caller's number from the first slot to the last. For example, [Me, A, B]
            // becomes [A, B, Me], so the adapter's last-row "you" label matches.
            if (CommonUtils.isPhoneNumberQuals(memberList.get(0).getPhoneNumber(), mCallHistory.getCallMe())) {
                Member lastMember = memberList.get(0);
                memberList.remove(0);
                memberList.add(lastMember);
            }

            mMemberList.addAll(memberList);
            mCallMemberCount.setText("Call Members - " + memberList.size());
            mCallDuration.setText(getFormattedDuration(mCallHistory.getConferenceDuration()));
        }

        // A conference name, when set, is the title. Otherwise the schedule reference bytes, read
        // as a little-endian int, pick "Scheduled Call" when above 1 and "Instant Call" otherwise.
        if (TextUtils.isEmpty(mCallHistory.getConfName())) {
            if (CommonUtils.bytesToIntLE(mCallHistory.getScheduleRefNo()) > 1) {
                setTitle("Scheduled Call");
            } else {
                setTitle("Instant Call");
            }
        } else {
            setTitle(mCallHistory.getConfName());
        }


        // With no profile on the history, the profile name label is left as the layout defines it.
        CallProfile mCallProfile = mCallHistory.getProfile();
        if (mCallProfile != null) {
            if (!TextUtils.isEmpty(mCallProfile.getName())) {
                mProfileName.setText(mCallProfile.getName());
            } else {
                mProfileName.setVisibility(View.GONE);
            }
        }

        initCallMemberView();
        // Date and time are both derived from the same start-time bytes, converted to a string
        // first.
        mCallDate.setText(ScheduleDateFormatter.getFormattedDate(CommonUtils.getStringFromBytes(mCallHistory.getConferenceStartTime())));
        mCallTime.setText(ScheduleDateFormatter.getFormattedTime(CommonUtils.getStringFromBytes(mCallHistory.getConferenceStartTime())));

        // A recorded file number of 0 means there is nothing to play back, so the whole playback
        // section is hidden.
        if (mCallHistory.getRecordedFileNumber() == 0) {
            mPlayBackLy.setVisibility(View.GONE);
        } else {
            mDialInNumber.setText(mCallHistory.getDID1());
            mLabelFileNo.setText("File  no : " + mCallHistory.getRecordedFileNumber());

            // Day count to the expiry date: negative means expired, 0 means it expires today, and
            // for example 3 reads "for 3 days".
            int diffInDays = CommonUtils.getDaysFromToday(mCallHistory.getExpireDate());
            if (diffInDays < 0) {
                mExpireDate.setText("The File is no longer available for playback");
            } else if (diffInDays == 0) {
                mExpireDate.setText("File will be available for playback till tonight");
            } else {
                mExpireDate.setText("File will available for playback for " + diffInDays + " days");
            }
        }

        // A zero or negative cost shows no price. INVISIBLE hides the setup-cost note but keeps
        // its space in the layout.
        if (mCallHistory.getCallCost() > 0) {
            mCallcost.setText("₹ " + mCallHistory.getCallCost());
        } else {
            mIncludesCallSetupCosts.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Vertical list with divider lines, bound to mMemberList through MemberAdapter.
     */
    private void initCallMemberView() {
        mMemberAdapter = new MemberAdapter();
        mMemberViewRecycleView.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMemberViewRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mMemberViewRecycleView.setAdapter(mMemberAdapter);
    }

    /**
     * Converts a duration in whole seconds to minutes, rounding any part minute up. For example,
     * "125" gives 125 / 60 = 2 with remainder 5, so "3 mins"; "120" gives "2 mins". An empty
     * string or "0" gives "0 mins" without parsing.
     */
    private String getFormattedDuration(String duration) {
        if (TextUtils.isEmpty(duration))
            return "0 mins";
        if (duration.equals("0"))
            return "0 mins";
        // Expects a plain integer string.
        int sec = Integer.parseInt(duration);
        int minutes = sec / 60;
        if (sec % 60 != 0) {
            minutes++;
        }
        return minutes + " mins";
    }

    /**
     * Lists mMemberList. The last row is always labelled with the "you" string instead of a name,
     * which relies on the caller-last order kept elsewhere in this class.
     */
    private class MemberAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_history_member, parent, false);
            return new MemberViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MemberViewHolder memberViewHolder = (MemberViewHolder) holder;

            Member member = mMemberList.get(position);
            if (member != null) {
                // The last position is labelled "you" whatever name that member has; other rows
                // show a name only when one is set.
                if (position == mMemberList.size() - 1) {
                    memberViewHolder.mMemeberName.setText(getResources().getString(R.string.you));
                } else if (!TextUtils.isEmpty(member.getName())) {
                    memberViewHolder.mMemeberName.setText(member.getName());
                }
                memberViewHolder.mMemeberNumber.setText(member.getPhoneNumber());
                memberViewHolder.mDuration.setText(getFormattedDuration(member.getDuration()));



                memberViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMemberOption(member, position);
                    }
                });
            } else {
                // A null entry is dropped from the backing list and the visible member count is
                // updated to match.
                mMemberList.remove(member);
                mCallMemberCount.setText("Call Members - " + mMemberList.size());
            }
        }

        @Override
        public int getItemCount() {
            return mMemberList.size();
        }

        private class MemberViewHolder extends RecyclerView.ViewHolder {

            TextView mMemeberName;
            TextView mMemeberNumber;
            TextView mDuration;

            public MemberViewHolder(View itemView) {
                super(itemView);
                mMemeberName = itemView.findViewById(R.id.memeberName);
                mDuration = itemView.findViewById(R.id.duration);
                mMemeberNumber = itemView.findViewById(R.id.memeberNumber);
            }

        }
    }

    /**
     * Starts a new instant call with this history's members, minus the caller. It uses the
     * history's profile looked up again by reference number, or the default profile as a fallback.
     * With no profile at all it offers AddProfileActivity under request code 24, and
     * onActivityResult reruns this method on success.
     */
    @OnClick(R.id.instantPickup)
    public void onInstantPickupClick() {
        Logger.d("******* onInstantPickupClick *****");
        CallProfile profile = mCallHistory.getProfile() == null ? null : CommonUtils.getProfile(CallHistoryDetailActivity.this, mCallHistory.getProfile().getRefNo());
        if (profile == null) {
            profile = CommonUtils.getDefaultProfile(CallHistoryDetailActivity.this);
        }

        if (profile != null) {

            // Stops here when checkForprofileSize returns false for this member count and profile;
            // the count includes the caller.
            if (!(CommonUtils.checkForprofileSize(mCallHistory.getMemberList().size(), profile, this, true, false))) {
                return;
            }

            // Keeps the full list so it can be put back if the international-number check below
            // aborts.
            List<Member> previousMembers = mCallHistory.getMemberList();
            removeChairpersonFromMembers();

            // check iternatinal number
            if (profile.getAllowStatusISD() == ISDAllowStatus.ISD_STATUS_DISABLED) {
                // With ISD disabled on the profile, any international member cancels the action,
                // and the caller-stripped list is replaced by the saved full list.
                if (CommonUtils.isInternationalNumberExistsInList(mCallHistory.getMemberList(), mCallHistory.getCallMe(), profile.getRefNo(), this, profile.getAccountType())) {
                    mCallHistory.setMemberList(previousMembers);
                    return;
                }
            }
            // The history is passed on without the caller, and this activity closes.
            Intent intent = new Intent(this, CreateInstantPickActivity.class);
            intent.putExtra("call_history", mCallHistory);
            startActivity(intent);
            finish();
        } else {
            // The negative button does nothing, so the dialog is simply closed.
            AlertDialogUtils.showAlertWithOK1(this, "Add/Create Profile", "You need a profile to make calls. Add one now?", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // open add profile
                    startActivityForResult(new Intent(CallHistoryDetailActivity.this, AddProfileActivity.class), 24);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

    }

    /**
     * Replaces the history's member list with a copy that lacks the first member whose trimmed
     * number contains the caller's number. This is a substring match, so for example "+91 98xxxx"
     * matches a caller number "98xxxx". A null list stays null.
     */
    private void removeChairpersonFromMembers() {
        String chariNumber = mCallHistory.getCallMe();
        List<Member> newMeberlist = mCallHistory.getMemberList() == null ? null : new ArrayList<>(mCallHistory.getMemberList());
        if (newMeberlist != null && newMeberlist.size() > 0) {
            Member remove = null;
            for (Member member : newMeberlist) {
                if (member.getPhoneNumber().trim().contains(chariNumber)) {
                    remove = member;
                    break;
                }
            }

            if (remove != null) {
                newMeberlist.remove(remove);
            }
        }
        mCallHistory.setMemberList(newMeberlist);
    }

    /**
     * Returns true when contacts can be read now. Otherwise it requests READ_CONTACTS with request
     * code 0 and returns false.
     */
    private boolean asReadContactPermission() {
        ArrayList<String> permissionsList = new ArrayList<>();

        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(Manifest.permission.READ_CONTACTS);
            ActivityCompat.requestPermissions(this,
                    permissionsList.toArray(new String[permissionsList.size()]),
                    0);
            return false;
        } else {
            return true;
        }

    }

    /**
     * Code 0 is the contacts request from asReadContactPermission and reruns fetchContactName when
     * granted. Code 2 reruns playBackButton when granted. A denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchContactName();
                }
                break;
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    playBackButton();
                }
                break;
        }
    }

    /**
     * Per-member dialog offering a direct call and, only for plain-number members, adding the
     * number to contacts. Change-number and remove are always hidden here, since a past call's
     * members are read-only.
     */
    private void showMemberOption(Member member, int index) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_memeber_option);
        TextView memeberName = dialog.findViewById(R.id.memeberName);

        if (!TextUtils.isEmpty(member.getName())) {
            memeberName.setText(member.getName());
        } else {
            memeberName.setText(member.getPhoneNumber());
        }


        dialog.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GroupUtility.callNumber(member.getPhoneNumber(), CallHistoryDetailActivity.this);
            }
        });


        dialog.findViewById(R.id.changeNumber).setVisibility(View.GONE);

        // Members of type NUMBER are offered "add to contact"; for every other type the option is
        // hidden.
        if (member.getMemberType() == Member.MEMBER_TYPE.NUMBER) {
            dialog.findViewById(R.id.addToContact).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    GroupUtility.addToConatct(member.getPhoneNumber(), member.getId(), CallHistoryDetailActivity.this);
                }
            });
        } else {
            dialog.findViewById(R.id.addToContact).setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.remove).setVisibility(View.GONE);

        dialog.show();
    }

    /**
     * Only RESULT_OK results are handled. Code 17 carries "member_name" and "memeber_id" and
     * renames the first member with that id, marking it as a contact. Codes 24 and 25 come from
     * the add-profile prompts and retry the instant call or the scheduled pickup.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 17) {
                String memberName = data.getStringExtra("member_name");
                long memberId = data.getLongExtra("memeber_id", 0);
                for (int i = 0; i < mMemberList.size(); i++) {
                    if (mMemberList.get(i).getId() == memberId) {
                        mMemberList.get(i).setName(memberName);
                        mMemberList.get(i).setmMemberType(Member.MEMBER_TYPE.CONTACT);
                        break;
                    }
                }

                mMemberAdapter.notifyDataSetChanged();
            } else if (requestCode == 24) {
                // open instant call again
                onInstantPickupClick();
            } else if (requestCode == 25) {
                createSchedulePickup();
            }
        }
    }

    /**
     * Scheduled-pickup counterpart of onInstantPickupClick, with the same profile fallback, caller
     * removal and ISD check. It differs only in the last checkForprofileSize flag, its target
     * activity, and request code 25 for the add-profile prompt.
     */
    @OnClick(R.id.profile)
    public void createSchedulePickup() {
        CallProfile profile = mCallHistory.getProfile() == null ? null : CommonUtils.getProfile(CallHistoryDetailActivity.this, mCallHistory.getProfile().getRefNo());
        if (profile == null) {
            //return default profile
            profile = CommonUtils.getDefaultProfile(CallHistoryDetailActivity.this);
        }


        if (profile != null) {

            // The final true flag is the only difference from the instant-call check.
            if (!(CommonUtils.checkForprofileSize(mCallHistory.getMemberList().size(), profile, this, true, true))) {
                return;
            }

            List<Member> previousMembers = mCallHistory.getMemberList();
            removeChairpersonFromMembers();

            // check iternatinal number
            if (profile.getAllowStatusISD() == ISDAllowStatus.ISD_STATUS_DISABLED) {
                if (CommonUtils.isInternationalNumberExistsInList(mCallHistory.getMemberList(), mCallHistory.getCallMe(), profile.getRefNo(), this, profile.getAccountType())) {
                    mCallHistory.setMemberList(previousMembers);
                    return;
                }
            }
            Intent intent = new Intent(CallHistoryDetailActivity.this, CreateSchedulePickUpActivity.class);
            intent.putExtra("call_history", mCallHistory);
            startActivity(intent);
            finish();
        } else {
            AlertDialogUtils.showAlertWithOK1(this, "Add/Create Profile", "You need a profile to make calls. Add one now?", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // open add profile
                    startActivityForResult(new Intent(CallHistoryDetailActivity.this, AddProfileActivity.class), 25);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * Opens group creation seeded with this history under KEY_HISTORY, unless the stored group
     * count is already above Constants.MX_GROUP_LIST.
     */
    @OnClick(R.id.createGroup)
    public void createGroup() {

        if (StorageUtil.getGroupListSize(this) > Constants.MX_GROUP_LIST) {
            AlertDialogUtils.showToast(this, getString(R.string.max_group_allowed));
        } else {
            Intent intent = new Intent(this, CreateGroupActivity.class);
            intent.putExtra(KEY_HISTORY, mCallHistory);
            startActivity(intent);

        }
    }

    /**
     * Shows the three dial-in numbers of the call. A recording whose expiry date has passed
     * suppresses the dialog.
     */
    @OnClick(R.id.info)
    public void info() {
        // The expiry check applies only when a recording exists; with no recording the dialog is
        // always shown.
        if (mCallHistory.getRecordedFileNumber() > 0) {
            int diffInDays = CommonUtils.getDaysFromToday(mCallHistory.getExpireDate());
            if (diffInDays < 0) {
                return;
            }
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_callhistory_info, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(dialogView);
        final AlertDialog dialog = alertDialogBuilder.create();
        final TextView ok = dialogView.findViewById(R.id.ok);
        TextView did1 = dialogView.findViewById(R.id.did1);
        TextView did2 = dialogView.findViewById(R.id.did2);
        TextView did3 = dialogView.findViewById(R.id.did3);

        did1.setText(mCallHistory.getDID1());
        did2.setText(mCallHistory.getDID2());
        did3.setText(mCallHistory.getDID3());
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Opens the dialer prefilled with the sequence that plays the recording. ACTION_DIAL only
     * fills in the number, so the user still places the call.
     */
    @OnClick(R.id.playBackLy)
    public void playBackButton() {
        // The playback event is logged before any early return, so expired or profile-less
        // attempts are counted too.
        FirebaseAnalyticsUtils.logCallRecordPlayback(mFirebaseAnalytics);
        if (mCallHistory.getRecordedFileNumber() > 0) {
            int diffInDays = CommonUtils.getDaysFromToday(mCallHistory.getExpireDate());
            if (diffInDays < 0) {
                return;
            }
        }
        List<String> permissionsList = new ArrayList<>();


        String did1 = mCallHistory.getDID1();
        // The chairperson PIN comes from the profile, so nothing is dialled without one.
        if (mCallHistory.getProfile() == null) {
            return;
        }
        String Pin = mCallHistory.getProfile().getChairpersonPin();
        String recordedFileNumber = mCallHistory.getRecordedFileNumber() + "";


        // Commas are dialer pauses and # ends each entry. For example, file number 42 builds DID1
        // + "," + PIN + "#,42#", which Uri.encode escapes for the tel: URI.
        String dialUri = "tel:" + Uri.encode(did1 + "," + Pin + "#," + recordedFileNumber + "#");
        Intent mIntent = new Intent(Intent.ACTION_DIAL);
        mIntent.setData(Uri.parse(dialUri));
        startActivity(mIntent);

    }

    /**
     * Runs on the main thread and opens PricingPlanActivity with the profile number, account id
     * and registration number carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountDetailsResponse message) {

        Intent intent = new Intent(this, PricingPlanActivity.class);
        intent.putExtra("profile_no", message.getProfRefNum());
        intent.putExtra("account_id", message.getAccountId());
        intent.putExtra("reg_no", message.getRegNum());
        startActivity(intent);
    }

}
