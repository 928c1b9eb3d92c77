/*
 * On any broadcast it receives, shows the communication-error toast without reading the intent.
 */
package com.dalmetro.multicall.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.utils.AlertDialogUtils;

public class ServerConnectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlertDialogUtils.showToast(context, context.getString(R.string.communication_error));
    }
}
