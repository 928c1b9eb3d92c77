/*
 * Shows the recharge plans for an account and lets the user pick one and buy it. On resume, unless
 * the list is already complete, it asks IOService for the plans. Each plan then arrives as a
 * RechargePlanResponse event on the main thread and is appended to a shared list, until an end
 * marker triggers the default selection, the lowest-amount scan and a redraw. The inner adapter
 * renders that same list and moves the selection through planSelected, which updates
 * mLastSelectedPlan. buyPlan reads that index: plan type 1 opens PayAsYouGoActivity directly,
 * while any other type asks the service for add-ons, which stream back as AddOnPlanResponse events
 * and lead either to AddOnsActivity or to billing.
 */
package com.dalmetro.multicall.payment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.databinding.ActivityPricingPlanBinding;
import com.dalmetro.multicall.databinding.ItemPaymentPlanListBinding;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.AddOnPlanResponse;
import com.dalmetro.multicall.io.model.RechargePlanResponse;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PricingPlanActivity extends BaseActivity {

    /**
     * Data binding for the screen; the recharge list adapter, the loading flag, the list view and
     * the buy button are all reached through it.
     */
    private ActivityPricingPlanBinding mActivityPricingPlanBinding;
    /**
     * Filled and cleared by PricingPlanActivity_ViewBinding.
     */
    @BindView(R.id.recyclerViewPlanList)
    RecyclerView mRecyclerViewPlanList;
    /**
     * Filled only by onMessageEvent(RechargePlanResponse). Once the end marker has arrived, later
     * resumes do not request the plans again.
     */
    private List<RechargePlanResponse> mRechargePlanResponseList = new ArrayList<>();
    /**
     * Only ever set to true, at the base plan end marker, and never reset, so it holds for the
     * rest of this activity instance's life.
     */
    private boolean mBasePlanListComplete = false;
    /**
     * Switches the adapter between two row looks: while false every row is drawn plain, and once
     * true the selected row gets the check mark and the others get the overlay.
     */
    boolean mIsAnyPlanSelected = false;
    /**
     * Index into mRechargePlanResponseList of the selected plan, or -1 for none; buyPlan and the
     * add-on handler both read the plan at this index.
     */
    private int mLastSelectedPlan = -1;
    /**
     * Account identifiers taken from the launching intent and forwarded as extras to IOService and
     * to every activity started from here.
     */
    private byte[] mRegNum, mProfileRefNo, mAccountId;
    /**
     * Smallest non-zero plan amount after dividing the raw amount by 100, or -1 while none has
     * been found; it is passed on to PayAsYouGoActivity.
     */
    int mLowestBasePlanAmount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricing_plan);
        // Binds to the view with id root, so it must run after setContentView has inflated the
        // layout.
        mActivityPricingPlanBinding = DataBindingUtil.bind(findViewById(R.id.root));

        setTitle(getString(R.string.pricing_plan));
        mRegNum = getIntent().getByteArrayExtra("reg_no");
        mProfileRefNo = getIntent().getByteArrayExtra("profile_no");
        mAccountId = getIntent().getByteArrayExtra("account_id");
        initialize();
    }

    private void initialize() {

        initPlanListView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the two @Subscribe handlers run only
        // while the activity is started; events posted while it is stopped are not delivered to
        // it.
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
        // Runs on every resume, but the check below limits the request to times when the list
        // is not complete.
        sendFetchBasePlanDetailRequest();
    }

    private void sendFetchBasePlanDetailRequest() {
        if (mBasePlanListComplete)
            return;
        // Clearing first keeps a retry after a partly received list from appending the same plans
        // twice.
        mRechargePlanResponseList.clear();
        mActivityPricingPlanBinding.setVariable(4, true);
        mActivityPricingPlanBinding.executePendingBindings();
        if (NetworkUtils.isOnline(this)) {
            RegistrationUtil.getRegProfile(this);
            Intent ioMessageIntent = new Intent(this, IOService.class);
            // The extras give IOService the request code and the account identifiers;
            // onMessageEvent(RechargePlanResponse) collects the plan events that follow.
            ioMessageIntent.putExtra("code", (byte) 92);
            ioMessageIntent.putExtra("key_profile_no", mProfileRefNo);
            ioMessageIntent.putExtra("key_reg_no", mRegNum);
            ioMessageIntent.putExtra("account_id", mAccountId);
            startService(ioMessageIntent);
        } else {
            // Without a network the screen has no plans to show, so pressing OK on this alert
            // closes the activity.
            AlertDialogUtils.showAlertWithOK1(PricingPlanActivity.this, getString(R.string.no_network_connection), getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, false);
        }
    }

    private void initPlanListView() {
        // A single adapter instance is stored in the binding, and later code reaches it through
        // getRechargeListAdapter() to refresh it.
        RechargePlanListAdapter rechargePlanListAdapter = new RechargePlanListAdapter();
        mActivityPricingPlanBinding.setRechargeListAdapter(rechargePlanListAdapter);
    }

    /**
     * Ordinary plan events are only appended and the adapter is not notified, so all rows appear
     * together once the marker arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RechargePlanResponse rechargePlanResponse) {

        // A base plan id of -1 marks the end of the plan list
        if (CommonUtils.bytesToIntLE(rechargePlanResponse.getBasePlanID()) == -1) {
            // If more than one plan carries the suggested flag, only the last one stays selected
            // and becomes mLastSelectedPlan.
            for (int i = 0; i < mRechargePlanResponseList.size(); i++) {
                if (mRechargePlanResponseList.get(i).getSuggestedPlanFlag() == 1) {
                    if (mLastSelectedPlan >= 0 && mLastSelectedPlan < i)
                        mRechargePlanResponseList.get(mLastSelectedPlan).setStateSelected(false);
                    mRechargePlanResponseList.get(i).setStateSelected(true);
                    mLastSelectedPlan = i;
                    mIsAnyPlanSelected = true;
                }
                CommonUtils.bytesToIntLE(mRechargePlanResponseList.get(i).getToMmPaymentAmountpPise());
                // Integer division drops the remainder, so a raw 49950 gives 499; a raw 0 is
                // skipped by the check below, so zero-amount plans never count as the lowest.
                int toMmPayment = CommonUtils.bytesToIntLE(mRechargePlanResponseList.get(i).getToMmPaymentAmountpPise()) / 100;
                if (toMmPayment != 0 && (mLowestBasePlanAmount == -1 || mLowestBasePlanAmount > toMmPayment)) {
                    mLowestBasePlanAmount = toMmPayment;
                }
            }
            mActivityPricingPlanBinding.getRechargeListAdapter().notifyDataSetChanged();
            mActivityPricingPlanBinding.setBasePlanLoading(false);
            mActivityPricingPlanBinding.executePendingBindings();
            // Set after the redraw so that later resumes skip the fetch and keep the list and its
            // selection.
            mBasePlanListComplete = true;
            // Brings the suggested plan into view; when no plan was suggested, nothing scrolls.
            if (mLastSelectedPlan != -1)
                mActivityPricingPlanBinding.recyclerViewPlanList.getLayoutManager().scrollToPosition(mLastSelectedPlan);
        } else {
            mRechargePlanResponseList.add(rechargePlanResponse);
        }
    }

    public void buyPlan(View view) {
        // Click handler for the buy button; it needs a selection, made either by a row tap or by a
        // suggested plan.
        if (mLastSelectedPlan == -1) {
            AlertDialogUtils.showAlertWithOK1(PricingPlanActivity.this, getString(R.string.select_plan), getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false);
            return;
        }

        RechargePlanResponse rechargePlanResponse = mRechargePlanResponseList.get(mLastSelectedPlan);

        // Plan type 1 goes straight to PayAsYouGoActivity with the chosen plan serialised by Gson
        // and the lowest base amount; every other type first asks for its add-ons.
        if (rechargePlanResponse.getPlanType() == 1) {
            RegistrationUtil.getRegProfile(this);
            Intent payAsYouGoActivityIntent = new Intent(this, PayAsYouGoActivity.class);
            payAsYouGoActivityIntent.putExtra("profile_no", mProfileRefNo);
            payAsYouGoActivityIntent.putExtra("reg_no", mRegNum);
            payAsYouGoActivityIntent.putExtra("account_id", mAccountId);
            payAsYouGoActivityIntent.putExtra("base_plan_id", rechargePlanResponse.getBasePlanID());
            payAsYouGoActivityIntent.putExtra("base_plan_selected", new Gson().toJson(mRechargePlanResponseList.get(mLastSelectedPlan)));
            payAsYouGoActivityIntent.putExtra("lowest_base_plan_amount", mLowestBasePlanAmount);
            startActivity(payAsYouGoActivityIntent);
        } else {
            sendFetachAddonDetailsRequest(rechargePlanResponse);
        }
    }

    private void sendFetachAddonDetailsRequest(RechargePlanResponse rechargePlanResponse) {
        if (NetworkUtils.isOnline(this)) {
            // The button stays disabled until the add-on end marker or the 4000 ms timer below
            // re-enables it, whichever comes first, so repeated taps cannot send another request
            // meanwhile.
            mActivityPricingPlanBinding.buyPlan.setEnabled(false);
            // Emptied before each request so add-ons from an earlier plan are not mixed into this
            // plan's list.
            mAddOnPlanResponseList.clear();
            RegistrationUtil.getRegProfile(this);
            Intent ioMessageIntent = new Intent(this, IOService.class);
            ioMessageIntent.putExtra("code", (byte) 94);
            ioMessageIntent.putExtra("key_profile_no", mProfileRefNo);
            ioMessageIntent.putExtra("key_reg_no", mRegNum);
            ioMessageIntent.putExtra("account_id", mAccountId);
            ioMessageIntent.putExtra("base_plan_id", rechargePlanResponse.getBasePlanID());
            startService(ioMessageIntent);

            // Handler() takes the current thread's looper, which is the UI thread for a click, so
            // the button is re-enabled even if no reply ever arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivityPricingPlanBinding.buyPlan.setEnabled(true);
                }
            }, 4000);

        } else {
            AlertDialogUtils.showAlertWithOK1(PricingPlanActivity.this, getString(R.string.no_network_connection), getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, false);
        }
    }

    /**
     * Add-on events for the plan being bought; filled by the handler below and emptied before each
     * request and after AddOnsActivity is launched.
     */
    private List<AddOnPlanResponse> mAddOnPlanResponseList = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddOnPlanResponse addOnPlanResponse) {

        // An add-on plan id of -1 marks the end of the add-on list
        if (CommonUtils.bytesToIntLE(addOnPlanResponse.getAddOnPlanIdInt()) == -1) {
            // Re-enabled here as well as by the timer, so a fast reply frees the button before the
            // 4 seconds are up.
            mActivityPricingPlanBinding.buyPlan.setEnabled(true);

            // With add-ons, the user picks them in AddOnsActivity, which gets the list and the
            // base plan as JSON; with none, billing starts directly for the base plan alone.
            if (mAddOnPlanResponseList.size() > 0) {
                Intent addOnsActivityIntent = new Intent(this, AddOnsActivity.class);
                addOnsActivityIntent.putExtra("profile_no", mProfileRefNo);
                addOnsActivityIntent.putExtra("account_id", mAccountId);
                addOnsActivityIntent.putExtra("reg_no", mRegNum);
                Gson gson = new Gson();
                addOnsActivityIntent.putExtra("addon_list", gson.toJson(mAddOnPlanResponseList));
                addOnsActivityIntent.putExtra("base_plan_selected", gson.toJson(mRechargePlanResponseList.get(mLastSelectedPlan)));
                startActivity(addOnsActivityIntent);
                // The JSON strings are already built, so clearing the list does not change the
                // extras.
                mAddOnPlanResponseList.clear();
            } else {
                startBillingActivity(mProfileRefNo, mAccountId, mRegNum, mRechargePlanResponseList.get(mLastSelectedPlan));
            }
        } else {
            mAddOnPlanResponseList.add(addOnPlanResponse);
        }
    }


    /**
     * Opens LoadWebUrlActivity with the screen's title and a fixed page address; knowMore below
     * works the same way.
     */
    public void openMulticallWebsite(View v) {
        Intent loadWebUrlActivity = new Intent(this, LoadWebUrlActivity.class);
        loadWebUrlActivity.putExtra("webview_title", getString(R.string.pricing_plan));
        loadWebUrlActivity.putExtra("webview_url", "https://business.vendor.example");
        startActivity(loadWebUrlActivity);
    }

    public void knowMore(View v) {
        Intent loadWebUrlActivity = new Intent(this, LoadWebUrlActivity.class);
        loadWebUrlActivity.putExtra("webview_title", getString(R.string.pricing_plan));
        loadWebUrlActivity.putExtra("webview_url", "http://vendor.example/retail_base_know_more");
        startActivity(loadWebUrlActivity);
    }

    /**
     * Reads and writes the activity's plan list and selection fields directly, and acts as each
     * row's click listener, so a row tap lands in planSelected on this adapter.
     */
    public class RechargePlanListAdapter extends RecyclerView.Adapter<RechargePlanListAdapter.PlanListViewHolder>
            implements CustomClickListener {


        @NonNull
        @Override
        public PlanListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemPaymentPlanListBinding itemPaymentPlanListBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.item_payment_plan_list, parent, false);
            return new PlanListViewHolder(itemPaymentPlanListBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull PlanListViewHolder holder, int position) {
            holder.bind(mRechargePlanResponseList.get(position), position);
            holder.binding.cardView.setCardBackgroundColor(getBackgroundColor(position));

            holder.binding.knowMore.setPaintFlags(holder.binding.knowMore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            RechargePlanResponse rechargePlan = mRechargePlanResponseList.get(position);

            // Once any plan is selected, the selected row gets the check mark and wider side
            // padding and every other row gets the overlay; before that, every row gets the plain
            // look.
            if (mIsAnyPlanSelected) {
                if (rechargePlan.isStateSelected()) {
                    planSelectedUI(holder.binding);
                } else {
                    planDisabledUI(holder.binding);
                }
            } else {
                planEnabledUI(holder.binding);
            }

            holder.binding.setItemClickListener(this);
        }

        /**
         * Not a plain three-colour cycle: multiples of 3 take the first colour, other even
         * positions the second and the rest the third, so positions 0 to 6 give first, third,
         * second, first, second, third, first.
         */
        private int getBackgroundColor(int position) {
            int backgroundColor;
            if (position % 3 == 0)
                backgroundColor = Color.parseColor("#FE6666");
            else if (position % 2 == 0)
                backgroundColor = Color.parseColor("#4099FE");
            else
                backgroundColor = Color.parseColor("#5BAE00");
            return backgroundColor;
        }

        @Override
        public int getItemCount() {
            return mRechargePlanResponseList.size();
        }

        private void planSelectedUI(ItemPaymentPlanListBinding binding) {
            binding.rlContainer.setPadding(4, 16, 4, 16);
            binding.overLay.setVisibility(View.GONE);
            binding.imageViewSelectedCheckMark.setVisibility(View.VISIBLE);
        }

        private void planDisabledUI(ItemPaymentPlanListBinding binding) {
            binding.rlContainer.setPadding(0, 16, 0, 16);
            binding.overLay.setVisibility(View.VISIBLE);
            binding.imageViewSelectedCheckMark.setVisibility(View.GONE);
        }

        private void planEnabledUI(ItemPaymentPlanListBinding binding) {
            binding.rlContainer.setPadding(0, 16, 0, 16);
            binding.overLay.setVisibility(View.GONE);
            binding.imageViewSelectedCheckMark.setVisibility(View.GONE);
        }


        /**
         * Tapping the row that is already selected returns at once, so the selection can be moved
         * but not cleared.
         */
        @Override
        public void planSelected(RechargePlanResponse rechargePlan, int position) {

            if (position == mLastSelectedPlan) {
                return;
            }
            mIsAnyPlanSelected = true;

            rechargePlan.setStateSelected(true);

            if (mLastSelectedPlan != -1)
                mRechargePlanResponseList.get(mLastSelectedPlan).setStateSelected(false);


            if (position == mLastSelectedPlan) {
                mIsAnyPlanSelected = false;
                mLastSelectedPlan = -1;
            } else {
                mLastSelectedPlan = position;
            }

            // A full refresh is needed because every row changes its look when the selection
            // moves, not only the old and new rows.
            mActivityPricingPlanBinding.getRechargeListAdapter().notifyDataSetChanged();
        }


        private class PlanListViewHolder extends RecyclerView.ViewHolder {

            public ItemPaymentPlanListBinding binding;

            public PlanListViewHolder(ItemPaymentPlanListBinding itemView) {
                super(itemView.getRoot());
                this.binding = itemView;
            }

            public void bind(Object object, int position) {
                binding.setVariable(19, object);
                binding.setVariable(13, position);
                // Applies the values at once, so the row is up to date before onBindViewHolder
                // changes its views right after.
                binding.executePendingBindings();
            }
        }
    }

    /**
     * Implemented by RechargePlanListAdapter, which sets itself as this listener on every row
     * binding.
     */
    public interface CustomClickListener {
        void planSelected(RechargePlanResponse rechargePlan, int position);
    }
}
