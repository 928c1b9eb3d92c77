/*
 * Reacts to connectivity-change broadcasts by rebuilding or tearing down the shared
 * SocketCommunicator connection and telling other components over EventBus. When online, it shows
 * a toast and posts Boolean true. It then closes any existing socket and asks SocketCommunicator
 * to connect. Once connected and registration is complete, a background thread pushes pending
 * offline groups. When offline, it closes the socket, clears the socket and stream fields, and
 * posts a NetworkInfo with online false. Subscribers tell the two notifications apart by type:
 * Boolean for online, NetworkInfo for offline.
 */
package com.dalmetro.multicall.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.io.ConnectionListener;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.registration.RegistrationState;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.Socket;

import org.greenrobot.eventbus.EventBus;

public class NetworkStateChangeReceiver extends BroadcastReceiver {
    /**
     * Static, so it is shared by every receiver instance in the process; once set, every later
     * broadcast in the process is handled.
     */
    public static boolean mNetworkStateChangeReceived = false;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // On N and above the first broadcast arrives on registration and is skipped
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                mNetworkStateChangeReceived == false) {
            // Nothing else happens on this skipped broadcast: no toast, no event and no socket
            // change.
            mNetworkStateChangeReceived = true;
        } else {

            if (NetworkUtils.isOnline(context)) {

                Toast.makeText(context,context.getString(R.string.internet_connected),Toast.LENGTH_SHORT).show();
                // Posts a plain Boolean, so only subscribers registered for Boolean events get the
                // online notice.
                EventBus.getDefault().post(true);
                if (SocketCommunicator.getInstance()!=null) {

                    // Closing and nulling the old socket first means the connectSocket call below
                    // builds a new connection instead of reusing a dead one.
                    if (SocketCommunicator.getInstance().mSocket != null) {

                        try {
                            SocketCommunicator.getInstance().mSocket.close();
                            Logger.d("******* CONNECT SOCKET ***** mSocket = null NetworkStateChangeReceiver");
                            SocketCommunicator.getInstance().mSocket = null;
                        } catch (IOException e) {
                            // If close throws, the null assignment above is skipped and mSocket
                            // still refers to the old socket when connectSocket runs.
                            e.printStackTrace();
                        }
                    }
                }
                Logger.d("connectSocket*** NetworkStateChangeReceiver");
                SocketCommunicator.getInstance().connectSocket(new ConnectionListener() {
                    @Override
                    public void onConnected(Socket socket) {
                        // A null socket means the connection did not succeed, and a null context
                        // means registration state can't be read; in either case no offline groups
                        // are sent.
                        if (socket != null && SocketCommunicator.getContext() != null) {
                            if (RegistrationState.isRegCompleted(SocketCommunicator.getContext())) {

                                // A separate thread keeps the 3000 ms sleep off the connection
                                // callback's thread; if the sleep is interrupted, the pending
                                // groups are still sent right away.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(3000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        SocketCommunicator.getInstance().createOrEditPendingOfflineGroups();
                                    }
                                }).start();
                            }
                        }
                    }
                });
            }
            else{
                // The socket is closed, which also closes its streams, and references are
                // dropped; the next online broadcast creates a new socket.
                SocketCommunicator.closeSocket();
                SocketCommunicator.getInstance().mSocket=null;
                SocketCommunicator.getInstance().mDataInputStream=null;
                SocketCommunicator.getInstance().mDataOutputStream=null;

                Toast.makeText(context,context.getString(R.string.no_network_connection),Toast.LENGTH_SHORT).show();
                // The full package name is needed because android.net has a class of the same
                // simple name.
                com.dalmetro.multicall.utils.NetworkInfo networkInfo = new com.dalmetro.multicall.utils.NetworkInfo();
                networkInfo.setOnline(false);
                EventBus.getDefault().post(networkInfo);
            }
        }
    }
}
