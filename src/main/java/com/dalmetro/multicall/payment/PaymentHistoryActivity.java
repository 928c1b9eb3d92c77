/*
 * Fetches a profile's payment history from IOService each time the activity resumes and shows it
 * in a data-bound RecyclerView. The registration and profile numbers come from the launching
 * intent in onCreate and are reused for every request. Binding variable 18 is set true before each
 * request and false once a PaymentHistoryResponse event arrives through EventBus, which is
 * registered from onStart to onStop. Each response installs a new PaymentHistoryListAdapter
 * instead of updating the old one, and it shows or hides the empty-history view.
 */
package com.dalmetro.multicall.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.databinding.ActivityPaymentHistoryBinding;
import com.dalmetro.multicall.databinding.ItemPaymentHistoryListBinding;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.model.PaymentHistoryResponse;
import com.dalmetro.multicall.payment.model.PaymentHistory;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.NetworkUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentHistoryActivity extends BaseActivity {

    ActivityPaymentHistoryBinding mActivityPaymentHistoryBinding;
    /**
     * Raw byte arrays from the launching intent, passed unchanged as extras on every history
     * request.
     */
    private byte[] mRegNum, mProfileRefNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        setTitle(getString(R.string.payment_history));
        mActivityPaymentHistoryBinding = DataBindingUtil.bind(findViewById(R.id.root));
        mRegNum = getIntent().getByteArrayExtra("reg_no");
        mProfileRefNo = getIntent().getByteArrayExtra("profile_no");
        initialize();
    }

    private void initialize() {
        // Variable 18 starts true, the same value sendPaymentHistoryRequest sets, and only
        // initPaymentHistoryListView sets it to false.
        mActivityPaymentHistoryBinding.setVariable(18, true);
        // An empty adapter is installed first, so the RecyclerView has an adapter before any
        // history arrives.
        mActivityPaymentHistoryBinding.setPaymentHistoryListAdapter(new PaymentHistoryListAdapter(new ArrayList<>()));
        mActivityPaymentHistoryBinding.executePendingBindings();
    }

    /**
     * Called only from the response event. An empty list shows emptyHistory and a non-empty one
     * hides it, and then a fresh adapter wraps the received list.
     */
    private void initPaymentHistoryListView(ArrayList<PaymentHistory> paymentHistories) {
        if (paymentHistories.size() == 0)
            mActivityPaymentHistoryBinding.emptyHistory.setVisibility(View.VISIBLE);
        else
            mActivityPaymentHistoryBinding.emptyHistory.setVisibility(View.GONE);
        mActivityPaymentHistoryBinding.setVariable(18, false);
        PaymentHistoryListAdapter paymentHistoryListAdapter = new PaymentHistoryListAdapter(paymentHistories);
        mActivityPaymentHistoryBinding.setPaymentHistoryListAdapter(paymentHistoryListAdapter);
        // the list is reloaded on every resume, so the divider is added only once
        if (mActivityPaymentHistoryBinding.recyclerViewPaymentHistoryList.getItemDecorationCount() == 0)
            mActivityPaymentHistoryBinding.recyclerViewPaymentHistoryList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mActivityPaymentHistoryBinding.executePendingBindings();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requesting here rather than in onCreate reloads the history every time the screen returns to
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sendPaymentHistoryRequest();
    }

    /**
     * Sets variable 18 true and applies it at once before checking the network, then sends request
     * code 96 with the stored profile and registration numbers. When offline, the alert's OK
     * button closes the activity.
     */
    private void sendPaymentHistoryRequest() {
        mActivityPaymentHistoryBinding.setVariable(18, true);
        mActivityPaymentHistoryBinding.executePendingBindings();
        if (NetworkUtils.isOnline(PaymentHistoryActivity.this)) {
            Intent addon_list = new Intent(this, IOService.class);
            addon_list.putExtra("code", (byte) 96);
            addon_list.putExtra("key_profile_no", mProfileRefNo);
            addon_list.putExtra("key_reg_no", mRegNum);
            startService(addon_list);
        } else {
            AlertDialogUtils.showAlertWithOK1(this, getString(R.string.no_network_connection), getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            }, false);
        }
    }

    /**
     * Runs on the main thread, so the binding and RecyclerView can be updated directly from the
     * response's history list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PaymentHistoryResponse response) {
        initPaymentHistoryListView(response.getPaymentHistories());
    }

    /**
     * Holds the list given to its constructor without changing it; getItemCount treats a null list
     * as zero rows.
     */
    public class PaymentHistoryListAdapter extends RecyclerView.Adapter<PaymentHistoryListAdapter.PaymentHistoryViewHolder> {

        ArrayList<PaymentHistory> paymentHistories;

        public PaymentHistoryListAdapter(ArrayList<PaymentHistory> paymentHistories) {
            this.paymentHistories = paymentHistories;
        }

        @NonNull
        @Override
        public PaymentHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ItemPaymentHistoryListBinding itemPaymentHistoryListBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_payment_history_list, parent, false);
            PaymentHistoryListAdapter.PaymentHistoryViewHolder paymentHistoryViewHolder = new PaymentHistoryListAdapter.PaymentHistoryViewHolder(itemPaymentHistoryListBinding);
            return paymentHistoryViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull PaymentHistoryViewHolder holder, int position) {
            holder.bind(paymentHistories.get(position));
        }

        @Override
        public int getItemCount() {
            return paymentHistories == null ? 0 : paymentHistories.size();
        }

        public class PaymentHistoryViewHolder extends RecyclerView.ViewHolder  {
            ItemPaymentHistoryListBinding itemBinding;
            public PaymentHistoryViewHolder(@NonNull ItemPaymentHistoryListBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }

            public void bind(PaymentHistory paymentHistory){
                // Binding variable 7 receives this row's PaymentHistory, and
                // executePendingBindings applies it now, so a recycled row does not briefly show
                // the previous item.
                itemBinding.setVariable(7, paymentHistory);
                itemBinding.executePendingBindings();
            }
        }
    }
}
