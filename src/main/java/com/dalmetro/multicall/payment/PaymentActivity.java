/*
 * Lists the stored retail profiles and, when one is tapped, requests its account details from
 * IOService, then opens ManagePlansPaymentsActivity with the result. The list is reloaded from
 * StorageUtil on every resume and on every CallProfile event. The inner adapter reads the outer
 * mProfileDataList field directly, so replacing that field and calling notifyDataSetChanged is
 * enough to refresh the rows. The tapped profile is kept in mSelectedCallProfile because its name
 * is needed when the AccountDetailsResponse event arrives. EventBus registration spans onStart to
 * onStop, so responses are handled only while the activity is started.
 */
package com.dalmetro.multicall.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.AccountDetailsResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.ProfileAccountType;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.NetworkUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentActivity extends BaseActivity {


       /**
        * Profile chosen in managePlanPayment; the response handler reads its name, so it is set
        * before the request is sent.
        */
       CallProfile mSelectedCallProfile;



       /**
        * Assigned by PaymentActivity_ViewBinding from R.id.profileList; it must be bound before
        * initProfileList runs in onCreate.
        */
       @BindView(R.id.profileList)
    RecyclerView mProfileList;

        /**
         * Replaced as a whole rather than changed in place, on resume and on CallProfile events;
         * the adapter always reads whatever list this field holds at that moment.
         */
        ArrayList<CallProfile> mProfileDataList=new ArrayList<>();
    ProfileAdapter mProfileAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        setTitle(getResources().getString(R.string.payment));
        initProfileList();

    }

    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mProfileDataList = StorageUtil.fetchRetailProfileList(this);

        // Storage returning no profiles shows the empty-state view, and any other result hides it;
        // the rows are refreshed in both cases.
        if(mProfileDataList.size()==0)
        {
            findViewById(R.id.noRetailProfile).setVisibility(View.VISIBLE);
        }
        else
            {
                findViewById(R.id.noRetailProfile).setVisibility(View.GONE);
            }
        mProfileAdapter.notifyDataSetChanged();
    }

    private void initProfileList (){
        mProfileList .setLayoutManager(new LinearLayoutManager(this));
        mProfileAdapter = new ProfileAdapter ();
        mProfileList.setAdapter(mProfileAdapter);
    }

    /**
     * The event only signals a reload; the delivered profile itself is not used, and the list
     * comes fresh from storage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallProfile callProfile) {
        mProfileDataList = StorageUtil.fetchRetailProfileList(this);
        mProfileAdapter.notifyDataSetChanged();

    }

        /**
         * Raw adapter type, so onBindViewHolder casts each holder; this works because
         * onCreateViewHolder only creates ProfileViewHolder instances.
         */
        private class ProfileAdapter extends RecyclerView.Adapter {




            private class ProfileViewHolder extends RecyclerView.ViewHolder  {
                TextView mProfileName;
                ImageView imgProfile;
                public ProfileViewHolder(View itemView) {
                    super(itemView);

                    mProfileName =  itemView.findViewById(R.id.profileName);
                    imgProfile =  itemView.findViewById(R.id.imgProfile);


                }


            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                View view = layoutInflater.inflate(R.layout.item_payment, parent, false);
                ProfileViewHolder viewHolder = new ProfileViewHolder(view);

                return viewHolder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ProfileViewHolder profileHolder = (ProfileViewHolder) holder;
                profileHolder.mProfileName.setText(mProfileDataList.get(position).getName());
                // RETAIL_PREPIAD profiles get the retail icon, and every other account type gets
                // the business icon.
                if (mProfileDataList.get(position).getAccountType() == ProfileAccountType.RETAIL_PREPIAD)
                    profileHolder.imgProfile.setImageResource(R.mipmap.retail_profile);
                else
                    profileHolder.imgProfile.setImageResource(R.mipmap.business_profile);
                profileHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                           // Looks up the row by the position given at bind time and hands that
                           // profile to the outer activity's request method.
                           managePlanPayment(mProfileDataList.get(position));

                    }
                });





            }

            @Override
            public int getItemCount() {
                return mProfileDataList.size();
            }
        }

    /**
     * Online, it records the selection and sends request code 90 with the profile's reference
     * number and the registration number from RegistrationUtil. Offline, it only shows an alert
     * with no OK action and leaves the earlier selection in place.
     */
    public void managePlanPayment(CallProfile callProfile) {
        if (NetworkUtils.isOnline(PaymentActivity.this)) {
            mSelectedCallProfile=callProfile;
            RegistrationProfile registrationProfile = RegistrationUtil.getRegProfile(this);
            Intent addon_list = new Intent(this, IOService.class);
            addon_list.putExtra("code", (byte) 90);
            addon_list.putExtra("key_profile_no", callProfile.getRefNo());
            addon_list.putExtra("key_reg_no", registrationProfile.getRegNo());

            startService(addon_list);
        } else {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.no_network_connection), getString(R.string.ok), null, false);
        }
    }

    /**
     * Builds the next screen from the response's profile, account and registration numbers, plus
     * the name of the profile remembered in mSelectedCallProfile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountDetailsResponse accountDetailsResponse) {


        Intent intent = new Intent(PaymentActivity.this, ManagePlansPaymentsActivity.class);
        intent.putExtra("profile_no", accountDetailsResponse.getProfRefNum());
        intent.putExtra("addon_list", mSelectedCallProfile.getName());
        intent.putExtra("account_id", accountDetailsResponse.getAccountId());
        intent.putExtra("reg_no",accountDetailsResponse.getRegNum());
        startActivity(intent);



    }




}
