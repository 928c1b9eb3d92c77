/*
 * Shows the add-on plans passed in the starting intent as a data-bound RecyclerView list and turns
 * taps into billing or info screens. onCreate reads the registration, profile and account
 * identifiers as byte arrays. initAddonListView then uses Gson to deserialize the optional base
 * plan, the optional current plan and the add-on list from JSON extras, and installs the adapter
 * through the activity binding. The adapter reads those activity fields at bind and click time, so
 * they must be set before the list is shown.
 */
package com.dalmetro.multicall.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.databinding.ActivityAddOnsBinding;
import com.dalmetro.multicall.databinding.ItemAddonsBinding;
import com.dalmetro.multicall.io.model.AddOnPlanResponse;
import com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse;
import com.dalmetro.multicall.io.model.RechargePlanResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddOnsActivity extends BaseActivity {

    ActivityAddOnsBinding mActivityAddOnsBinding;
    private List<AddOnPlanResponse> mAddOnPlanResponseList;
    private int mBasePlantId;
    /**
     * These three byte arrays are only stored here and handed to startBillingActivity as they are.
     */
    private byte[] mRegNum;
    private byte[] mProfileRefNo;
    private byte[] mAccountId;
    RechargePlanResponse mRechargePlanResponse;
    CurrentPlanDetailsResponse mCurrentPlanDetailsResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ons);
        // Binds to the root view of the content already set, rather than inflating a second copy.
        mActivityAddOnsBinding = DataBindingUtil.bind(findViewById(R.id.root));
        setTitle(getString(R.string.add_ons));

        mRegNum = getIntent().getByteArrayExtra("reg_no");
        mProfileRefNo = getIntent().getByteArrayExtra("profile_no");
        mAccountId = getIntent().getByteArrayExtra("account_id");

        initAddonListView();

    }

    private void initAddonListView() {

        Gson gson = new Gson();
        // Both plan extras are optional. When "base_plan_selected" is absent,
        // mRechargePlanResponse stays null, which hides the skip controls in every row.
        if (getIntent().hasExtra("base_plan_selected")) {
            String rechargePlanObj = getIntent().getStringExtra("base_plan_selected");
            mRechargePlanResponse = gson.fromJson(rechargePlanObj, RechargePlanResponse.class);

        }
        if (getIntent().hasExtra("current_plan")) {
            String currentPlanObj = getIntent().getStringExtra("current_plan");
            mCurrentPlanDetailsResponse = gson.fromJson(currentPlanObj, CurrentPlanDetailsResponse.class);
        }
        String addonPlayObj = getIntent().getStringExtra("addon_list");

        // The anonymous subclass keeps the generic List<AddOnPlanResponse> type at runtime, so
        // Gson builds AddOnPlanResponse elements instead of plain maps.
        Type listType = new TypeToken<List<AddOnPlanResponse>>() {
        }.getType();

        mAddOnPlanResponseList = gson.fromJson(addonPlayObj, listType);
        AddonsListAdapter adapter = new AddonsListAdapter();
        mActivityAddOnsBinding.setAddonsListAdapter(adapter);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events reach this activity only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public class AddonsListAdapter extends RecyclerView.Adapter<AddOnsActivity.AddonsViewHolder> implements CustomClickListener {

        @NonNull
        @Override
        public AddOnsActivity.AddonsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ItemAddonsBinding itemAddonsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_addons, parent, false);
            return new AddOnsActivity.AddonsViewHolder(itemAddonsBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull AddOnsActivity.AddonsViewHolder holder, int position) {

            AddOnPlanResponse addOnPlanResponse = mAddOnPlanResponseList.get(position);
            holder.bind(addOnPlanResponse);
            if (mRechargePlanResponse == null) {
                // INVISIBLE rather than GONE keeps the row's layout space. mRechargePlanResponse
                // does not change after onCreate, so every recycled row gets the same state and no
                // reset branch is needed.
                holder.itemAddonsBinding.skipAddons.setVisibility(View.INVISIBLE);
                holder.itemAddonsBinding.imgSkipAddons.setVisibility(View.INVISIBLE);
            }
            // The adapter itself handles each row's select, skip and info callbacks, so all of
            // them see the activity fields.
            holder.itemAddonsBinding.setAddonClickListener(this);

        }

        @Override
        public int getItemCount() {
            return mAddOnPlanResponseList.size();
        }

        @Override
        public void addOnSelected(AddOnPlanResponse addonPlan) {
            // Selecting passes the chosen add-on and the current plan besides the base plan, which
            // may be null if none was given.
            startBillingActivity(mProfileRefNo, mAccountId, mRegNum, mRechargePlanResponse, addonPlan, mCurrentPlanDetailsResponse);
        }

        @Override
        public void addOnSkiped() {
            // Skipping bills the base plan alone; the skip control is only visible when a base
            // plan exists.
            startBillingActivity(mProfileRefNo, mAccountId, mRegNum, mRechargePlanResponse);
        }

        @Override
        public void addOnInfo() {
            Intent intentAddons = new Intent(AddOnsActivity.this, LoadWebUrlActivity.class);
            intentAddons.putExtra("webview_title", getString(R.string.add_ons));
            intentAddons.putExtra("webview_url", getString(R.string.know_more_link));
            startActivity(intentAddons);
        }

    }

    private class AddonsViewHolder extends RecyclerView.ViewHolder {
        ItemAddonsBinding itemAddonsBinding;

        public AddonsViewHolder(@NonNull ItemAddonsBinding itemAddonsBinding) {
            super(itemAddonsBinding.getRoot());
            this.itemAddonsBinding = itemAddonsBinding;
        }

        public void bind(AddOnPlanResponse addOnPlan) {
            // 23 is the generated data binding id of the plan variable in item_addons
            itemAddonsBinding.setVariable(23, addOnPlan);
            // Applies the new plan immediately instead of on the next frame, so a recycled row
            // never briefly shows the previous plan.
            itemAddonsBinding.executePendingBindings();

        }
    }

    /**
     * Set on each row's binding as its click handler; AddonsListAdapter implements it.
     */
    public interface CustomClickListener {
        void addOnSelected(AddOnPlanResponse addonPlan);

        void addOnSkiped();

        void addOnInfo();
    }
}
