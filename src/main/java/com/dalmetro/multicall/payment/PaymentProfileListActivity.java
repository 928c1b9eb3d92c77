/*
 * Reuses ProfileListActivity's profile list but hides the adapter's footer; the flag is set after
 * the parent's setup in onPostCreate, and the list is refreshed so the change shows.
 */
package com.dalmetro.multicall.payment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalmetro.multicall.groups.ProfileListActivity;

public class PaymentProfileListActivity extends ProfileListActivity {

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mProfileAdapter.setHideFooter(true);
        mProfileAdapter.notifyDataSetChanged();
    }
}
