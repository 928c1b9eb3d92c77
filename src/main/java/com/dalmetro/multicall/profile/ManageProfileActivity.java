/*
 * Shows one call profile's details and drives its server actions: status refresh, default
 * selection, deletion, top-up request and plan payment. Each action starts IOService with an
 * intent carrying a byte code and profile data, and results return as EventBus events, handled on
 * the main thread by the onMessageEvent overload matching the event type. mCallProfile is the
 * shared state: loaded in onCreate, reloaded from storage in onResume, replaced by a matching
 * CallProfile event, and read by every action. Deletion runs as confirmation, delete request, then
 * on the success code local removal, default reassignment, group cleanup and a background
 * schedule-call purge before the activity finishes.
 */
package com.dalmetro.multicall.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.customView.FullWidthFooterButton;
import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.home.HomeActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.AccountDetailsResponse;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.DeleteProfileFailureResponse;
import com.dalmetro.multicall.io.model.ProfileAccountType;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.profile.DefaultProfileResponse;
import com.dalmetro.multicall.payment.ManagePlansPaymentsActivity;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageProfileActivity extends BaseActivity {

   @BindView(R.id.type)
   TextView mType;

   @BindView(R.id.status)
   TextView mStatus;

   @BindView(R.id.chairpersonPinNumber)
   TextView mChairpersonPinNumber;
   @BindView(R.id.participantPin)
   TextView mParticipantPin;
   @BindView(R.id.emailId)
   TextView mEmailId;
   @BindView(R.id.telephoneNumber)
   TextView mTelephoneNumber;
   @BindView(R.id.balance)
   TextView mBalance;
   @BindView(R.id.validity)
   TextView mValidity;
   @BindView(R.id.profileInfo)
   ImageView mProfileInfo;

   @BindView(R.id.balanceDetails)
   LinearLayout mBalanceDetails;

   @BindView(R.id.payment)
   LinearLayout mPayment;

   @BindView(R.id.requestForTopUp)
   FullWidthFooterButton mRequestForTopUp;

   /**
    * Current profile; every handler and request reads it, so it must be non-null once onCreate has
    * run.
    */
   CallProfile mCallProfile;

   @BindView(R.id.managePlanPayment)
   FullWidthFooterButton mManagePlanPayment;
    /**
     * Set only when the activity was opened with a stored profile number; onBackPressed then goes
     * to HomeActivity instead of the previous screen.
     */
    boolean isFromPaymnetPage =false;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_manage_profile);
      // A serialized profile extra wins; otherwise the profile is looked up in storage by its
      // reference-number bytes.
      if (getIntent().hasExtra("profile")) {
         mCallProfile = (CallProfile) getIntent().getSerializableExtra("profile");
      } else if(getIntent().hasExtra("profile_no")) {
          isFromPaymnetPage = true;
          mCallProfile = StorageUtil.getProfile(this,getIntent().getByteArrayExtra("profile_no"));
      }
      setTitle(mCallProfile.getName());
      CommonUtils.bytesToIntLE(mCallProfile.getRefNo());
      init();
         // The edit action passes the current profile to ProfileNameEditActivity; onResume later
         // reloads it so an edited name reaches the title.
         showeEdit(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(mCallProfile!=null) {
                  Intent intent = new Intent(ManageProfileActivity.this, ProfileNameEditActivity.class);
                  intent.putExtra("profile", mCallProfile);
                  startActivity(intent);
               }
            }
         });
            // Sends a code 86 request naming this profile; the answer arrives as a
            // DefaultProfileResponse.
            showDefaultProfile(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startIOService(mCallProfile);
                }
            });
            updateDefaultProfile();
   }

   /**
    * Switches the default-profile indicator to match the profile's flag; it is called again when a
    * set-default request succeeds.
    */
   private void updateDefaultProfile() {
      if(mCallProfile.isDefaultProfile()) {
            showDefaultProfileActive();
      } else {
          showDefaultProfileDeactive();
      }
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Reloads by reference number so changes stored by other screens, such as a renamed profile,
      // are shown after returning here.
      mCallProfile =  StorageUtil.getProfile(this, mCallProfile.getRefNo());
      setTitle(mCallProfile.getName());
   }

   protected void init() {
      // The status request (code 65) is sent only when online; its reply comes back as a
      // CallProfile event that refreshes the fields.
      if (NetworkUtils.isOnline(this))
      startIOServiceForProdileStatus();
      setData();
      // The visibility rules overlap, so order matters. For CORPORATE_PREPIAD: balance shown,
      // top-up shown, plan payment hidden. For either postpaid type both buttons are invisible,
      // and any other type keeps the layout defaults.
      if(ProfileAccountType.CORPORATE_PREPIAD == mCallProfile.getAccountType() ||
              ProfileAccountType.RETAIL_PREPIAD == mCallProfile.getAccountType())  {
         mBalanceDetails.setVisibility(View.VISIBLE);
      }
      if(ProfileAccountType.RETAIL_PREPIAD == mCallProfile.getAccountType())  {
         mPayment.setVisibility(View.GONE);
      }
      if(ProfileAccountType.CORPORATE_PREPIAD == mCallProfile.getAccountType()) {
         mRequestForTopUp.setVisibility(View.VISIBLE);
         mManagePlanPayment.setVisibility(View.INVISIBLE);
      }
      if (ProfileAccountType.CORPORATE_POSTPAID_1 == mCallProfile.getAccountType() || ProfileAccountType.CORPORATE_POSTPAID_2 == mCallProfile.getAccountType()) {
         mRequestForTopUp.setVisibility(View.INVISIBLE);
         mManagePlanPayment.setVisibility(View.INVISIBLE);
      }
      // For RETAIL_PREPIAD this runs last and hides the balance block that the first check made
      // visible, leaving only the plan-payment button.
      if(mCallProfile.getAccountType() == ProfileAccountType.RETAIL_PREPIAD) {
         mRequestForTopUp.setVisibility(View.INVISIBLE);
         mValidity.setVisibility(View.GONE);
         mBalanceDetails.setVisibility(View.GONE);
         mManagePlanPayment.setVisibility(View.VISIBLE);
      }
      showMore(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            showMenuDialog(view);
         }
      });
      mProfileInfo.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            AlertDialogUtils.showProifleFeatures(ManageProfileActivity.this, mCallProfile, new View.OnClickListener() {
               @Override
               public void onClick(View view) {

               }
            });
         }
      });
   }

   @Override
   public void onStart() {
      super.onStart();
      // Registering here and unregistering in onStop means replies posted while the activity is
      // stopped are not delivered to it.
      EventBus.getDefault().register(this);
   }

   @Override
   public void onStop() {
      super.onStop();
      EventBus.getDefault().unregister(this);
   }

   /**
    * The computed type label is also written back into the profile before being shown, so later
    * reads of getType return it.
    */
   private void setData() {
      String type = CommonUtils.getAccountTypeString(mCallProfile.getAccountType());
      mCallProfile.setType(type);
      mType.setText(mCallProfile.getType());
      mStatus.setText(mCallProfile.getStatus());
      mChairpersonPinNumber.setText(mCallProfile.getChairpersonPin());
      // The concatenation turns the value into a String, so the CharSequence overload of setText
      // is used.
      mParticipantPin.setText(mCallProfile.getParticipantPin() +"");
      mEmailId.setText(mCallProfile.getEmail());
      mTelephoneNumber.setText(mCallProfile.getTelNo());
      mBalance.setText("\u20B9 "+String.valueOf(mCallProfile.getBalanceAmount()));
      mValidity.setText(mCallProfile.getEndOfValidity());
   }

    // Requests deletion of the current profile
    private void startIOService() {
        Intent intent = new Intent(this, IOService.class);
        intent.putExtra("code", (byte) 10);
        intent.putExtra("profile", mCallProfile);
        startService(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent (BaseResponse response){
        Logger.d("**** response = " + response.toString());
        // Only action code 112 triggers local cleanup; any other BaseResponse is just logged.
        if(response.getResponseActionCode()==112) {
            int rowCount = StorageUtil.deleteProfile(this, mCallProfile);
            // A positive row count confirms the local delete. If the deleted profile was the
            // default, the first profile still in storage is sent a set-default request, and
            // nothing is sent when none remain.
            if(mCallProfile.isDefaultProfile() && rowCount >0){
                ArrayList profileList = StorageUtil.fetchProfileList(this);
                if (profileList != null && !profileList.isEmpty()) {
                    makeProfileAsDefault((CallProfile) profileList.get(0));
                }
            }
            // Runs while mCallProfile still holds the deleted profile, because group matching uses
            // its name.
            updateGroupWithThisProfile();
            handleScheduleCall(mCallProfile.getRefNo());
        }
    }

   /**
    * Any group whose attached profile has the same name, compared ignoring case (so "Sales"
    * matches "sales"), is unfavourited and loses its profile.
    */
   private void updateGroupWithThisProfile() {
      if(mCallProfile!=null) {
         String profileName = mCallProfile.getName();
         ArrayList<Group> groupList = StorageUtil.getGroupList(this);
         if (groupList != null) {
            for (Group group: groupList) {
               if (group != null) {
                  CallProfile profile = group.getProfile();
                  if (profile != null) {
                     if (profile.getName().equalsIgnoreCase(profileName)) {
                        Logger.d("**** Match found, unfavouriting and removing profile");
                        group.setFavourite(false);
                        group.setProfile(null);
                     }
                  }
               }
            }
            // The whole list is stored back even when no group matched.
            StorageUtil.storeGroupList(this, groupList);
         }
      }
   }

   private void startIOServiceForProdileStatus() {
      Intent intent = new Intent(this, IOService.class);
      intent.putExtra("code", (byte) 65);
      intent.putExtra("profile", mCallProfile);
      startService(intent);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onMessageEvent (CallProfile recProfile){
      // Profiles are matched by reference-number bytes, so replies about other profiles are
      // ignored.
      byte[] profileNumberInPS = recProfile.getRefNo();
      if (Arrays.equals(profileNumberInPS, mCallProfile.getRefNo())) {
         // Email and telephone number are copied from the local profile onto the received one
         // before it replaces the local profile and is stored.
         recProfile.setEmail(mCallProfile.getEmail());
         recProfile.setTelNo(mCallProfile.getTelNo());
         mCallProfile = recProfile;
         StorageUtil.storeProfile(this, mCallProfile);

         setData();
      }
   }

   private void showMenuDialog(View view) {
      PopupMenu popup = new PopupMenu(this, view);

      popup.getMenuInflater().inflate(R.menu.menu_profile, popup.getMenu());

      popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

         @Override
         public boolean onMenuItemClick(MenuItem item) {

            int id = item.getItemId();

            if (id == R.id.delete) {
               popup.dismiss();
               confirmDeleteProfile();
            }
            // Returning true consumes every item click, but only the delete item does anything.
            return true;
         }
      });
      popup.show();
   }

   private void confirmDeleteProfile() {
      // The sole-profile check comes first, so a last profile that is also the default gets the
      // last-profile message. In all three cases OK sends the delete request and cancel does
      // nothing.
      if(StorageUtil.getProfileCount(this) ==1)
      AlertDialogUtils.showAlertWithOK1(this, "Delete Confirmation",
              getResources().getString(R.string.delete_last_profile_confirmation),
              new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            startIOService();
         }
      }, new View.OnClickListener() {
         @Override
         public void onClick(View view) {
         }
      });
      else if(mCallProfile.isDefaultProfile())
         AlertDialogUtils.showAlertWithOK1(this, "Delete Confirmation",
                 getResources().getString(R.string.delete_default_profile_confirmation), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       startIOService();
                    }
                 }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                 });
      else
         AlertDialogUtils.showAlertWithOK1(this, "Delete Confirmation",
                 getResources().getString(R.string.delete_profile_confirmation), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       startIOService();
                    }
                 }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                 });
   }

   @OnClick(R.id.requestForTopUp)
   public void requestTopUp(View v){
      // When offline the tap does nothing and shows no message.
      if(NetworkUtils.isOnline(this)){
         AlertDialogUtils.showAlertRequestTopUp(this, new RequestTopUpCallBack() {
            @Override
            public void requestTopUp(String message) {
               // The code 80 request carries the registration profile, this profile's reference
               // number and the entered message.
               RegistrationProfile regProfile = RegistrationUtil.getRegProfile(ManageProfileActivity.this);
               Intent intent = new Intent(ManageProfileActivity.this, IOService.class);
               intent.putExtra("profile", regProfile);
               intent.putExtra("code", (byte) 80);
               intent.putExtra("profile_ref", mCallProfile.getRefNo());
               intent.putExtra("profile_top_up_message", message);
               startService(intent);
            }
         });
      }
   }

    @Override
    public void onBackPressed() {
        // When this activity is the task root, back opens HomeActivity and nothing else runs.
        if (isTaskRoot()) {
            startActivity(new Intent(ManageProfileActivity.this ,HomeActivity.class));
            finish();
            return;
        }
        if (isFromPaymnetPage){
            startActivity(new Intent(ManageProfileActivity.this ,HomeActivity.class));
            finish();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Called after a successful delete. It records the reference number, purges that profile's
     * scheduled calls on a background thread, then on the UI thread clears the record, dismisses
     * the progress dialog, toasts and finishes the activity.
     */
    private void handleScheduleCall(final byte[] profileRefNo) {
        // The saved reference number stays in storage only until the background purge completes.
        CommonUtils.saveLastDeletedProfileRefNo(this, profileRefNo);
        AlertDialogUtils.showProgressDialog(this, null, getResources().getString(R.string.deleting_schedule_call), false);
        Thread sceduleCall=new Thread(new Runnable() {
            @Override
            public void run() {
                StorageUtil.deleteScheduleCallBasedOnProfile(getApplicationContext(), profileRefNo);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.removeLastDeletedProfileRefNo(ManageProfileActivity.this);
                        AlertDialogUtils.dismissProgressDialog();
                        AlertDialogUtils.showToast(ManageProfileActivity.this,getString(R.string
                                .delete_profile_success));
                        finish();
                    }
                });
            }
        });
        sceduleCall.start();
    }

    // Requests that the given profile becomes the default one
    private void startIOService(CallProfile mProfile) {
        RegistrationProfile mRegProfiles = RegistrationUtil.getRegProfile(this);
        Intent intent = new Intent(this, IOService.class);
        intent.putExtra("code", (byte) 86);
        intent.putExtra("profile", mRegProfiles);
        intent.putExtra("call_profile", mProfile);
        startService(intent);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent (DefaultProfileResponse response){
            if(response.isActionStatus()) {
               AlertDialogUtils.showToast(this, getString(R.string.default_profile_set));
               mCallProfile.setIsDefaultProfile(true);
               updateDefaultProfile();
            }else {
                // Only failure reasons 1 and 2 produce a toast; any other reason is silent.
                if(response.getFailureReason()== 1)
                    Toast.makeText(this, getString(R.string.profile_not_exists),Toast.LENGTH_SHORT).show();
                else if(response.getFailureReason()== 2)
                    Toast.makeText(this, getString(R.string.profile_isabled),Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Builds the same code 86 request as startIOService(CallProfile), for the profile chosen after
     * deleting the default one.
     */
    private void makeProfileAsDefault(CallProfile mProfile) {
        RegistrationProfile mRegProfiles = RegistrationUtil.getRegProfile(this);
        Intent intent = new Intent(this, IOService.class);
        intent.putExtra("code", (byte) 86);
        intent.putExtra("profile", mRegProfiles);
        intent.putExtra("call_profile", mProfile);
        startService(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent (DeleteProfileFailureResponse data){
        // Only action code -126 shows the server's error message in an alert.
        if(data.getResponseActionCode()==-126){
             AlertDialogUtils.showAlertWithOK1(ManageProfileActivity.this,data.getErrorMessage(),getString(R.string.ok),null,false);
        }
    }

   @OnClick(R.id.managePlanPayment)
   public void managePlanPayment(View v) {
      if(NetworkUtils.isOnline(this)) {
         // The button stays disabled until either an AccountDetailsResponse arrives or 4000 ms
         // pass, whichever is first, which blocks repeated requests.
         mManagePlanPayment.setEnabled(false);
         RegistrationProfile regProfile = RegistrationUtil.getRegProfile(this);
         Intent intent = new Intent(this, IOService.class);
         intent.putExtra("code", (byte) 90);
         intent.putExtra("key_profile_no", mCallProfile.getRefNo());
         intent.putExtra("key_reg_no", regProfile.getRegNo());
         startService(intent);
         // A Handler made with no arguments uses the calling thread's looper, here the main
         // thread, so the re-enable runs on the UI thread.
         new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               mManagePlanPayment.setEnabled(true);
            }
         }, 4000);
      } else {
         AlertDialogUtils.showAlertWithOK1(this, getString(R.string.no_network_connection),getString(R.string.ok),null,false);
      }
   }

   /**
    * Opens the plans and payments screen with the account details from the reply; the current
    * profile's name goes under the addon_list key.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onMessageEvent (AccountDetailsResponse accResponse){
      mManagePlanPayment.setEnabled(true);
      Intent intent = new Intent(this, ManagePlansPaymentsActivity.class);
      intent.putExtra("profile_no", accResponse.getProfRefNum());
      intent.putExtra("addon_list", mCallProfile.getName());
      intent.putExtra("account_id", accResponse.getAccountId());
      intent.putExtra("reg_no", accResponse.getRegNum());
      startActivity(intent);
   }

}
