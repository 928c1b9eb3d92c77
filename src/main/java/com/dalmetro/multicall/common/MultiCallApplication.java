/*
 * Sets up the process: it keeps a static instance, starts crash reporting, logging, the socket
 * layer, the image loader and remote config on a background thread, and provides a lazily built
 * Volley request queue. On Android N and later, a connectivity receiver reconnects the socket and
 * pushes pending offline groups when the device comes back online with registration complete. A
 * process-lifecycle observer resets the socket fields when the app comes to the foreground, starts
 * IOService if it isn't running, and opens a fresh socket connection.
 */
package com.dalmetro.multicall.common;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.dalmetro.multicall.fireBaseRemoteConfig.FireBaseRemote;
import com.dalmetro.multicall.io.ConnectionListener;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.registration.RegistrationState;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class MultiCallApplication extends Application implements LifecycleObserver {

    /**
     * Because this is false, the second log adapter in initLogger drops every message.
     */
    public static final boolean DEMO = false;
    public static String TAG = "MultiCall";
    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static MultiCallApplication mInstance;
    private RequestQueue mRequestQueue;

    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both conditions must hold, so going online before registration is complete does
            // nothing.
            if (NetworkUtils.isOnline(context) && RegistrationState.isRegCompleted(context)) {
                RegistrationProfile regProfile = RegistrationUtil.getRegProfile(context);
                Log.d("reconnect", "*****reconnect mNetworkReceiver");
                SocketCommunicator.getInstance().reconnect(regProfile);
                // Runs after reconnect is requested, so that pending offline groups go out over
                // the new connection.
                SocketCommunicator.getInstance().createOrEditPendingOfflineGroups();
            }
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;
        // Runs on a separate thread, so onCreate returns before crash reporting, the logger, the
        // socket, the image loader and remote config are ready. Code that runs right after
        // onCreate can't assume they are set up.
        init();
        setupLifecycleListener();
        registerNetworkBroadcast();
    }

    /* <Singleton pattern>*/
    public static synchronized MultiCallApplication getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Built on first use and reused for every request after that.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack() {
                @Override
                protected HttpURLConnection createConnection(URL url) throws IOException {
                    // The cast requires https URLs, because a plain http connection is not an
                    // HttpsURLConnection and the cast throws.
                    HttpsURLConnection connection = (HttpsURLConnection) super.createConnection(url);
                    return connection;
                }
            });
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same TAG, so they can all be handled as one group by tag.
        req.setTag(TAG);

        getRequestQueue().add(req);
    }

    private void init() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Fabric.with(MultiCallApplication.this, new Crashlytics());
                initLogger();
                SocketCommunicator.getInstance().init(getBaseContext());
                initImageLoader();
                FireBaseRemote.initFirebaseRemoteConfig();
                FireBaseRemote.fetchFirebaseConfig(getBaseContext());
            }
        }).start();
    }

    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheOnDisc(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new FadeInBitmapDisplayer(300)).build();
        // The disk cache is 100 * 1024 * 1024 = 104,857,600 bytes. The weak memory cache lets the
        // garbage collector reclaim bitmaps, and images fade in over 300 ms.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new WeakMemoryCache())
                .discCacheSize(100 * 1024 * 1024).build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onTerminate() {
        // Uses the same version check as registerNetworkBroadcast, so the receiver is unregistered
        // only when it was registered.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(mNetworkReceiver);
        }
        super.onTerminate();
    }

    private void registerNetworkBroadcast() {
        // Below Android N no receiver is registered here, so mNetworkReceiver never fires on those
        // versions.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mNetworkReceiver, filter);
        }
    }

    private void initLogger() {
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder()
                .methodCount(1)
                .methodOffset(1)
                .tag(TAG)
                .build()));
        // isLoggable returns DEMO, so this adapter prints only when DEMO is true.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return DEMO;
            }
        });
    }

    // region Lifecycle listener
    private void setupLifecycleListener() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Fires when the whole process reaches RESUMED, that is, when its first activity comes to the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onMoveToForeground() {

        Logger.d("******* CONNECT SOCKET ***** mSocket = null onMoveToForeground");

        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            //<Call service Code>
            if (!CommonUtils.isServiceRunning(this)) {
                // Outside the first visit to the home screen, the old socket and its streams are
                // cleared before IOService starts.
                if (!CommonUtils.isFirstTimeVisitToHomeScreen(this)) {
                    SocketCommunicator.getInstance();
                    SocketCommunicator.closeSocket();
                    SocketCommunicator.mSocket = null;
                    SocketCommunicator.getInstance();
                    SocketCommunicator.mDataInputStream = null;
                    SocketCommunicator.getInstance();
                    SocketCommunicator.mDataOutputStream = null;
                }
                // A failure to start the service is ignored, and the socket connection below still
                // goes ahead.
                try {
                    startService(new Intent(this, IOService.class));
                } catch (Exception e) {

                }
            }
            //</Call service Code>


            //<Connect Socket Code>
            if (!CommonUtils.isFirstTimeVisitToHomeScreen(this)) {
                SocketCommunicator.closeSocket();
                SocketCommunicator.mSocket = null;
                SocketCommunicator.mDataInputStream = null;
                SocketCommunicator.mDataOutputStream = null;
                if (NetworkUtils.isOnline(this)) {
                    AlertDialogUtils.showProgressDialog(this, null, "Connecting to Server ...", false);
                    SocketCommunicator.getInstance().connectSocket(new ConnectionListener() {
                        @Override
                        public void onConnected(Socket socket) {

                        }
                    });
                }
            }
            //</Connect Socket Code>
        }
    }

    /**
     * Does nothing when the process goes to the background, so the socket stays as it was.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
    }
    //endregion

}
