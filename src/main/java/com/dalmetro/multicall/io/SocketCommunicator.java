/*
 * Keeps one shared TCP connection, with a fallback address from remote config, and sends 256-byte
 * binary request packets over it. Most public methods pass a RequestBuilder payload and a one-byte
 * request code to createAndExecuteRequest. Group, schedule, conferee and instant pickup requests
 * instead wrap their objects in tasks, and those tasks are written as several packets at send
 * time. executeRequest connects on demand with bounded retries, execute writes on a new thread,
 * and written tasks stay in mRequestList until they are removed or re-sent by code. Socket,
 * streams and retry count are static and shared across threads. A timer-driven restore sequence
 * sends one restore request per step.
 */
package com.dalmetro.multicall.io;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalmetro.multicall.callinprogress.CallInProgress;
import com.dalmetro.multicall.common.ApplicationLifecycleHandler;
import com.dalmetro.multicall.fireBaseRemoteConfig.FireBaseRemote;
import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.instantCallPick.InstantPickUp;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.CallStatusRequest;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.profile.ProfileSyncAckn;
import com.dalmetro.multicall.io.test.RequestStatus;
import com.dalmetro.multicall.registration.RegistrationState;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.storage.StorageUtil;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;
import com.dalmetro.multicall.utils.NetworkUtils;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Callers use getInstance, but every connection and request field is static. All threads therefore
 * share one socket, one pair of streams, one retry counter and one request list.
 */
public class SocketCommunicator {

    /**
     * The live connection; null or closed means disconnected. connect, connectSocket(String),
     * executeRequest, execute and handleSocketFailedToConnect all reassign it, either on the
     * caller's thread or on threads they start.
     */
    public static Socket mSocket = null;
    /**
     * Writer over mSocket. connect rebuilds it for every new socket, and execute creates it lazily
     * if it is still null when a write begins.
     */
    public static DataOutputStream mDataOutputStream;
    /**
     * Reader over mSocket, rebuilt together with the writer and cleared whenever the socket is
     * dropped.
     */
    public static DataInputStream mDataInputStream = null;

    /**
     * Connect rounds started by executeRequest since the last hand-off. Because it is static,
     * concurrent requests share one budget. It resets to 0 after a send is started, after an
     * offline failure and after giving up.
     */
    private static int mSocketReconnectCount = 0;
    /**
     * executeRequest gives up once the counter exceeds this, which allows three connect rounds:
     * counts 0, 1 and 2 each trigger a connect, and at 3 the failure is reported.
     */
    public static final int MAX_RETRY_ATTEMPTS = 2;
    /**
     * Created at class load and not reassigned here, so getInstance returns the same object to
     * every caller.
     */
    private static SocketCommunicator sInstance = new SocketCommunicator();

    /**
     * Context used for network checks, storage, toasts and local broadcasts. It is null until init
     * or setContext runs, and while it is null showToast shows nothing.
     */
    private static Context mContext;

    /**
     * Primary gateway host. connect tries it first on each round, and the same PORT is also used
     * for the secondary address.
     */
    public static final String SERVER_ADDRESS = "voice-gateway.example";
    public static final int PORT = 12345;
    /**
     * Every outgoing packet is cut or zero-padded to exactly this length with Arrays.copyOf, so a
     * 200-byte packet gains 56 zero bytes.
     */
    public static final int BUFFER_SIZE = 256;
    /**
     * Seven seconds in milliseconds, cast to int for Socket.connect. A host that does not answer
     * within this time makes connectSocket(String) throw.
     */
    public static final long SOCKET_CONNECT_TIMEOUT = 1000 * 7;
    public static final long WAIT_TIMEOUT = 1000 * 20;
    /**
     * Tasks whose write did not throw, kept for resendRequest and removeRequestFromList. Every
     * access to it in this class goes through sRequestListLock.
     */
    public static ArrayList<RequestTask> mRequestList = new ArrayList<>();
    private static final Object sRequestListLock = new Object();



    /**
     * Schedules the next restore step. stopTimer cancels and nulls it and startTimer recreates it,
     * because a cancelled java.util.Timer rejects new tasks.
     */
    private static Timer mTimer = new Timer();

    public static SocketCommunicator getInstance() {
        return sInstance;
    }

    /**
     * Stores the context and starts a background connect only when no socket object exists yet. An
     * existing socket, even a closed one, is left as it is, and the next request reconnects
     * through executeRequest.
     */
    public void init(Context context) {
        mContext = context;
        if (mSocket == null) {
            Logger.d("connectSocket*** "+"init");
            connectSocket(new ConnectionListener() {

                @Override
                public void onConnected(Socket socket) {

                        Logger.d("***** "+"totalGroupMembers onConnected");
                        // The socket can be null here when every address failed, because
                        // handleSocketFailedToConnect reports null through this same callback.
                        SocketCommunicator.mSocket = socket;
                        if (mSocket != null) {
                            try {
                                Logger.d("***** "+"totalGroupMembers onConnecting");
                                // connect has already built both streams before it calls back, so
                                // these null checks keep those streams instead of wrapping the
                                // socket a second time.
                                if(mDataOutputStream==null && mSocket!=null) {
                                    mDataOutputStream = new DataOutputStream(mSocket.getOutputStream());
                                }
                                if(mDataInputStream==null && mSocket!=null) {
                                    mDataInputStream = new DataInputStream(mSocket.getInputStream());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            });
        }
    }

    public static Context getContext() {

        return mContext;
    }

    /**
     * Later getContext calls, network checks, storage access and toasts use the new context;
     * nothing else is reset.
     */
    public static void setContext(Context context) {

        mContext = context;
    }

    /*
    -----------------------------------------------------------
        METHODS FOR CONNECTION MANAGEMENT
    -----------------------------------------------------------
     */

    public void connectSocket(final ConnectionListener listener) {

        Logger.d("***** "+"totalGroupMembers connectSocket");
        // Each call starts its own thread because connect sleeps and blocks on the network. The
        // listener is therefore called on that thread, not on the caller's.
        Thread thread = new Thread( new Runnable() {

            @Override
            public void run() {

                connect(listener);
            }
        });
        thread.start();
    }

    /**
     * Synchronized on the single instance, so overlapping connect calls run one at a time. A later
     * call finds the open socket left by the first and only reports it through the final else
     * branch.
     */
    private synchronized void connect( ConnectionListener listener) {
        Logger.d("******* connect(final ConnectionListener listener) *****");
        if (mSocket == null || mSocket.isClosed()) {

            // A closed socket is dropped together with its streams, so that the stream creation
            // below works on the new socket and not on stale wrappers.
            if (mSocket != null && mSocket.isClosed()) {
                mSocket = null;
                mDataOutputStream = null;
                mDataInputStream = null;
            }

            boolean isSocketConnected = false;

                try {



                    Logger.d("*******MulticallFirebaseRemote connecting primary *****");
                    // Each connect round starts with a 3000 ms pause on the connecting thread, so
                    // the three rounds executeRequest allows take at least 9 seconds plus any
                    // connect timeouts. An interrupted sleep lands in the catch and moves on to
                    // the secondary address.
                    Thread.sleep(3000);
                    // Assigns mSocket itself. When a registration profile is stored, it also
                    // queues a reconnect request before returning.
                    mSocket = connectSocket(SERVER_ADDRESS);
                    isSocketConnected = true;
                    Logger.d("*******MulticallFirebaseRemote connecting primary success*****");


                } catch (Exception e1) {
                    Logger.d("*******MulticallFirebaseRemote connecting primary failed *****");
                    e1.printStackTrace();


              // The secondary address is looked up only when the device reports being online.
              // Otherwise it stays null and no second attempt is made.
              String ipAddress= null;

              // Fall back to the secondary server address from remote config
              if(NetworkUtils.isOnline(getContext())) {
                  ipAddress = FireBaseRemote.getSecondaryIpAddress();
              }
                    // TextUtils.isEmpty covers both null and an empty remote-config value. Either
                    // one leaves isSocketConnected false, so the failure path runs.
                    if(!TextUtils.isEmpty(ipAddress)){
                        try {
                            Logger.d("*******MulticallFirebaseRemote connecting secondary *****");
                            mSocket = connectSocket(ipAddress);
                            Logger.d("*******MulticallFirebaseRemote connecting secondary success *****");
                            isSocketConnected = true;
                        }
                        catch (Exception e){
                            Logger.d("*******MulticallFirebaseRemote connecting secondary failed *****");
                            Logger.d("***** "+"connectSocket Exception" + e.toString());
                            e.printStackTrace();
                            isSocketConnected = false;
                        }
                    }
                    
                }

            if (isSocketConnected) {


                if (mSocket != null) {

                    try {

                        // Clearing first means that if getOutputStream or getInputStream throws,
                        // both fields stay null and the catch closes the socket, instead of
                        // keeping wrappers from the previous socket.
                        mDataOutputStream = null;
                        mDataInputStream = null;

                        mDataOutputStream = new DataOutputStream(mSocket.getOutputStream());
                        mDataInputStream = new DataInputStream(mSocket.getInputStream());


                        // The listener runs before the reader is started, so a request it sends
                        // may be written before responses are read. Incoming bytes wait in the
                        // socket until reading begins.
                        if (listener != null) {
                            listener.onConnected(mSocket);
                        }

                        SocketListener.clearExtraBytes();
                        // Each successful connect starts a new SocketListener, and every byte
                        // array it delivers goes to ResponseParser.parse.
                        startListeningSocket();

                    } catch (Exception e) {
                        Logger.d("***** "+"init " + "connectSocket Exception" + e.toString());
                        e.printStackTrace();
                        // A failure while wrapping streams, inside the listener or while starting
                        // the reader closes the socket and reports null. That null makes
                        // executeRequest's callback try again.
                        handleSocketFailedToConnect(listener);
                    }
                } else {
                    handleSocketFailedToConnect(listener);
                }
            } else {
                handleSocketFailedToConnect(listener);
            }
        } else {
            // Already connected: the existing socket is reported without touching the streams or
            // starting another reader.
            if (listener != null) {
                listener.onConnected(mSocket);
            }
        }
    }

    /**
     * Opens a new socket to serverAddress on PORT with a 7000 ms timeout. A refusal, an unknown
     * host or a timeout propagates as an exception so that connect can fall back.
     */
    private Socket connectSocket (String serverAddress) throws Exception{

        mSocket = new Socket();
        mSocket.connect(new InetSocketAddress(serverAddress, PORT),(int)SOCKET_CONNECT_TIMEOUT);
        mSocket.setReuseAddress(true);
        // After a successful connect, a stored registration profile triggers reconnect, which
        // sends code 39 through createAndExecuteRequest. executeRequest is not synchronized, so it
        // runs here while connect still holds the lock; it sees the new open socket and writes on
        // its own thread.
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(getContext());
        Log.d("reconnect","*****reconnect connect(final ConnectionListener listener)");
        if (regProfile != null)
            getInstance().reconnect(regProfile);

        return mSocket;
    }

    /**
     * Close the socket after a failed connection and notify the listener with a null socket.
     */
    private void handleSocketFailedToConnect(ConnectionListener listener) {

        // Closes whatever socket the failed round left behind, logging and ignoring close errors,
        // before clearing the field.
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        Logger.d("******* CONNECT SOCKET "+ "***** mSocket = null"+ " connect");
        // Passing null to the listener is the failure signal: executeRequest's callback retries,
        // and init's callback keeps no socket.
        mSocket = null;

        if (listener != null) {
            listener.onConnected(mSocket);
        }
    }

    /**
     * Shows a fixed message through showToast. executeRequest calls it when retries are exhausted
     * and canShowServerErrorToast allows it.
     */
    public void showServerErrorToast() {
        String msg = "Unable to reach the server. Please check your connection.";
        showToast(msg);



    }

    /*
    -----------------------------------------------------------
        START LISTENING FOR RESPONSES
    -----------------------------------------------------------
     */

    private void startListeningSocket() {

        SocketListener listener = new SocketListener();
        listener.setReceiveDataListener(new ReceiveDataInterface() {

            @Override
            public void onReceiveData(byte dataList[]) {
                Logger.d("****** BEFORE PARSING THE RESPONSE ******* ");
                ResponseParser.parse(dataList);
            }
        });
        listener.start();
    }

    /*
    -----------------------------------------------------------
        EXECUTE THE REQUEST
    -----------------------------------------------------------
     */
    private void createAndExecuteRequest(byte requestCode, byte requestBuffer[]) {
        // A null payload from a RequestBuilder method ends the request here, without sending,
        // tracking or posting a failure event.
        Log.d("createAndExecuteRequest","createAndExecuteRequest"+" requestCode ="+requestCode);

        if (requestBuffer == null) {
            return;
        }
        // Single-buffer requests use a plain RequestTask. execute adds the V2 header for the code
        // at send time, so the buffer holds only the body.
        final RequestTask requestTask = new RequestTask();
        requestTask.setRequestCode(requestCode);
        requestTask.setRequest(requestBuffer);
        executeRequest(requestTask);
    }

    /**
     * Tells the screen waiting on requestCode that its request could not be sent: a failed
     * BaseResponse with that action code and the communication error flag set.
     */
    static void postCommunicationFailure(byte requestCode) {
        BaseResponse baseResponse = new BaseResponse(null, null, null, false);
        baseResponse.setActionCode(requestCode);
        baseResponse.setCommunicationError(true);
        EventBus.getDefault().post(baseResponse);
    }

    /**
     * Closes the current socket, which also closes its streams. The fields keep their references;
     * callers clear them.
     */
    public static void closeSocket() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                Logger.e(e, "IOException");
            }
        }
    }

    /**
     * Chooses between sending now and connecting first. When disconnected, it counts a round,
     * connects in the background and re-enters itself from the callback. Failures keep looping
     * back here until the counter passes MAX_RETRY_ATTEMPTS.
     */
    private void executeRequest(final RequestTask requestTask) {
        Log.d("createAndExecuteRequest","**** "+"createAndExecuteRequest"+" ******* "+ CommonUtils.unsignedByteToInt(requestTask.getRequestCode()));

        if (mSocket == null || mSocket.isClosed()) {

            if (mSocket != null && !mSocket.isClosed()) {

                mSocket = null;
                mDataInputStream = null;
                mDataOutputStream = null;
            }
            // Fourth entry without a socket: the request is abandoned, an optional toast is shown
            // and a communication failure is posted for the request code. The shared counter then
            // restarts at 0.
            if (mSocketReconnectCount > MAX_RETRY_ATTEMPTS) {

                // Whether the toast appears depends on the code and the app state, but the failure
                // event below is posted in every give-up case so the waiting screen can react.
                if(canShowServerErrorToast(requestTask.getRequestCode())) {
                    showServerErrorToast();
                }
                postCommunicationFailure(requestTask.getRequestCode());

                mSocketReconnectCount = 0;
                return;
            }

            // Counted before connecting. The success callback resets it, so only back-to-back
            // failed rounds add up, and those rounds may belong to different requests.
            mSocketReconnectCount++;
            Logger.d("connectSocket*** "+"executeRequest "+requestTask.getRequestCode());


            // When offline, no connect is attempted: the failure is posted at once, with no toast
            // and no retry, and the counter is reset.
            if(NetworkUtils.isOnline(getContext()))
            connectSocket(new ConnectionListener() {

                @Override
                public void onConnected(Socket socket) {
                    // Runs on the connecting thread. A null socket means the round failed, and
                    // calling executeRequest again either starts another round or gives up.
                    mSocket = socket;
                    if (mSocket == null) {

                        // Recheck the socket connection status and reconnect
                        executeRequest(requestTask);
                    } else {

                        // Socket is connected successfully. Send the request now
                        execute(requestTask);
                        // The counter resets as soon as the write thread has been started, before
                        // the outcome of the write is known.
                        mSocketReconnectCount = 0;
                    }
                }
            });
            else {
                postCommunicationFailure(requestTask.getRequestCode());
                mSocketReconnectCount = 0;
            }
        } else {
            // Connected: the write is started on a new thread and the counter is cleared, so
            // earlier failed rounds do not count against later requests.
            execute(requestTask);
            mSocketReconnectCount = 0;
        }
    }

    /**
     * Writes one request on a fresh thread. Multi-packet codes go to their own writers, and every
     * other code is sent as one 256-byte packet. Success is judged only by whether the write
     * threw.
     */
    private void execute( final RequestTask requestTask) {

        Logger.d("**** execute requestTask code *******"+requestTask.getRequestCode());

        Thread thread = new Thread( new Runnable() {
            @Override
            public void run() {
                boolean requestFailed = false;
                try {
                    Logger.d("****** sending request **********");
                    // Builds the writer from mSocket if none exists yet. If mSocket is null here,
                    // the NullPointerException is handled like any other failed write.
                    if(mDataOutputStream==null) {
                        mDataOutputStream = new DataOutputStream(mSocket.getOutputStream());
                    }

                    byte requestBuffer[] = requestTask.getRequest();

                    // Send server request
                    switch (requestTask.getRequestCode()) {
                        // These codes cast the task to the subclass built by the matching public
                        // method: 16 and 18 from createOrEditGroup, 40 from schedulePickUp, 54
                        // from changeConfereeList, 34 from instantPickUp and 76 from
                        // scheduleEstimation.
                        case 16:
                            GroupRequestTask groupRequestTask = (GroupRequestTask) requestTask;
                            processGroupRequest(mDataOutputStream, groupRequestTask);
                            break;
                        case 40:
                            SchedulePickUpRequestTask schedulePickUpRequestTask = (SchedulePickUpRequestTask) requestTask;
                            processSchedulePickupRequest(mDataOutputStream, schedulePickUpRequestTask);
                            break;
                        case 54:
                            SchedulePickUpRequestTask schedulePickUpRequestTask1 = (SchedulePickUpRequestTask) requestTask;
                            processChangeConfereeListRequest(mDataOutputStream, schedulePickUpRequestTask1);
                            break;

                        case 18:
                            groupRequestTask = (GroupRequestTask) requestTask;
                            processGroupRequest(mDataOutputStream, groupRequestTask);
                            break;
                        case 34:

                            InstantPickUpRequestTask instantPickUpRequestTask = (InstantPickUpRequestTask) requestTask;
                            // Code 34 tasks are written by the V3 writer, whose packets carry
                            // codes 66 and 67 instead of 34.
                            processInstantPickupRequestV3( mDataOutputStream, instantPickUpRequestTask);
                            break;
                        case 76:

                            SchedulePickUpRequestTask schedulePickUpRequestTaskEst = (SchedulePickUpRequestTask) requestTask;
                            processScheduleEstimationRequest(mDataOutputStream, schedulePickUpRequestTaskEst);
                            break;

                        default:

                            // Default path: the V2 header for the code, then the body, then
                            // padding or truncation to BUFFER_SIZE. For example, a header and body
                            // totalling 300 bytes lose their last 44.
                            byte requestReceived[] = RequestBuilder.buildV2HeaderRequest(requestTask.getRequestCode());
                            byte requestBufferTemp[] = CommonUtils.mergeByteArray(requestReceived, requestBuffer);
                            requestBuffer = Arrays.copyOf(requestBufferTemp, BUFFER_SIZE);
                            mDataOutputStream.write(requestBuffer);
                    }
                }

                catch (final Exception e) {
                    // Marks the failure so that the finally block does not track the task; the
                    // task is retried below instead.
                    requestFailed = true;
                    e.printStackTrace();
                    Logger.d("***** "+"Exception: " + e.toString());
                    if (mSocket != null) {

                        try {
                            // Flushing and closing are best effort. Errors from either are logged,
                            // and the shared fields are cleared regardless.
                            if(mDataOutputStream!=null){
                                mDataOutputStream.flush();
                            }
                            mSocket.close();

                        } catch (IOException e1) {
                            e1.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    Logger.d("******* CONNECT SOCKET "+ "***** mSocket = null"+ " execute");

                    // Clearing the socket and both streams makes the retry below take
                    // executeRequest's reconnect path rather than writing to the broken
                    // connection.
                    mSocket = null;
                    mDataOutputStream = null;
                    mDataInputStream = null;
                    // The same task object is retried, so a multi-packet request is sent again
                    // from its first packet on the new connection.
                    executeRequest(requestTask);
                } finally {
                    // A failed request is retried above and is not tracked here
                    if (!requestFailed) {
                        Logger.d("");
                        // Marking the task, tracking it and starting its timer happen only after a
                        // write that did not throw. addToList skips a task that is already listed,
                        // such as one re-sent by resendRequest.
                        requestTask.setStatus(RequestStatus.IN_PROGRESS);
                        Logger.d("**** ADDING REQUEST TO LIST ******* ");
                        addToList(requestTask);
                        requestTask.startTimer();
                    }
                }
            }
        });
        thread.start();
    }

    /*
    -----------------------------------------------------------
        MANAGE REQUESTS FOR TIMEOUT AND RESENDING OF DATA
    -----------------------------------------------------------
     */
    private void addToList(RequestTask requestTask) {
        // Appends the task unless an equal one is already present, as judged by
        // RequestTask.equals, so re-sending a tracked task does not list it twice.
        synchronized (sRequestListLock) {
        if (mRequestList != null) {

            boolean isRequestAlreadyAdded = mRequestList.contains(requestTask);

            if (isRequestAlreadyAdded == false) {
                mRequestList.add(requestTask);
            }
        }
        }
    }

    /*
    -----------------------------------------------------------
        METHODS FOR USER REGISTRATION SERVICES
    -----------------------------------------------------------
	 */

    /**
     * Send the registration request to server
     */
    public void registerUser(RegistrationProfile regProfile) {
        // Code 5. The whole registration body comes from RequestBuilder and goes out as one
        // packet.
        Logger.d("**** "+"registerUser"+" ******* "+ regProfile);
        byte requestBuffer[] = RequestBuilder.buildV2UserRegReq(regProfile);
        createAndExecuteRequest((byte) 5, requestBuffer);
    }

    /**
     * Send the verification request to server
     */
    public void verifyOTP(RegistrationProfile regProfile, String otp, int verType) {

        // verType 0 selects code 7 and any other value selects 6; verType 1, for example, goes out
        // as 6. The builder also receives verType.
        byte reqCode = (verType == 0)
                ? (byte) 7
                : (byte) 6;
        byte[] requestReceived = RequestBuilder.buildV2OtpVerificationReq(regProfile, otp, verType);
        createAndExecuteRequest(reqCode, requestReceived);
    }

    /**
     * Send the user details request to server
     */
    public void userDetailsRequest(RegistrationProfile regProfile, String code, int codeType, String sName, String fcmAuth) {
        // Code 8. code, codeType, sName and fcmAuth are passed to the builder unchanged.
        byte[] requestReceived = RequestBuilder.buildUserDetailsReq(regProfile, code, codeType, sName, fcmAuth);
        createAndExecuteRequest((byte) 8, requestReceived);
    }

    /*
    -----------------------------------------------------------
        METHODS FOR CALLER PROFILE SERVICES
    -----------------------------------------------------------
	 */
    /**
     * Add New Caller Profile
     * @param profile - Caller Profile to be added
     */
    public void addProfileRequest(CallProfile profile) {

        // Code 9, one packet built from the profile alone.
        byte requestBuffer[] = RequestBuilder.buildV2AddProfileReq(profile);
        createAndExecuteRequest((byte) 9, requestBuffer);
    }

    public void deleteProfileRequest(CallProfile profile) {

        // Code 10, the delete counterpart of addProfileRequest, also built from the profile alone.
        byte requestBuffer[] = RequestBuilder.buildV2DeleteProfileReq(profile);
        createAndExecuteRequest((byte) 10, requestBuffer);
    }

    /*
    -----------------------------------------------------------
        MANAGE REGISTRATION REQUESTS
    -----------------------------------------------------------
     */

    public void resendRequest(byte requestCode) {
        // Re-sends the earliest tracked task with this code. executeRequest is called while
        // sRequestListLock is held, but it only starts threads, so the lock is released before any
        // connect or write, and the write thread's addToList can take it afterwards.
        Logger.d("******** resendRequest ************");
        synchronized (sRequestListLock) {
        if (mRequestList != null && mRequestList.size() > 0) {

            for (int i = 0; i < mRequestList.size(); i++) {

                RequestTask requestTask = mRequestList.get(i);

                if (requestTask.getRequestCode() == requestCode) {
                    executeRequest(requestTask);
                    // Only the first match is re-sent; later tasks with the same code are left
                    // untouched.
                    break;
                }
            }
        }
        }
    }

    /**
     * Finds the earliest tracked task with this code, sets its status to 2, calls stopTheTask and
     * removes it. For codes used by several methods, such as 53 and 91, this affects whichever
     * task was tracked first.
     */
    public void removeRequestFromList(byte requestCode) {
        Logger.d("******** removeRequestFromList ************");
        synchronized (sRequestListLock) {
        if (mRequestList != null && mRequestList.size() > 0) {

            for (int i = 0; i < mRequestList.size(); i++) {

                RequestTask requestTask = mRequestList.get(i);

                if (requestTask != null && requestTask.getRequestCode() == requestCode) {

                    requestTask.setStatus(2);
                    requestTask.stopTheTask();

                    /*
                    Remove the request if state is dead and request has been processed successfully
                     */
                    if (mRequestList.size() > 0 && i < mRequestList.size()) {

                        try {
                            // Exceptions from the removal are swallowed, so the method still logs
                            // and stops after the first match.
                            mRequestList.set(i, requestTask);
                            mRequestList.remove(requestTask);
                        }
                        catch (Exception e){

                        }
                    }
                    Logger.d("******** Request is removed ************");
                    break;
                }
            }
        }
        }
    }

    /**
     * Send the registration email request to server
     */
    public void sendUserIdentifierEmailRequest(RegistrationProfile regProfile, String email) {

        // Code 11. The email is passed to the builder together with the registration profile.
        byte requestBuffer[] = RequestBuilder.buildV2UserIdentifierEmailReg(regProfile, email);
        createAndExecuteRequest((byte) 11, requestBuffer);
    }

    /**
     * Send the verification email OTP request to server
     */
    public void verifyUserIdentifierEmailOTP(RegistrationProfile regProfile, String otp) {

        // Code 12. The otp is passed to the builder unchanged.
        byte requestBuffer[] = RequestBuilder.buildV2UserIdentifierEmailOTPReq(regProfile, otp);
        createAndExecuteRequest((byte) 12, requestBuffer);
    }

    /**
     * Send the registration phone request to server
     */
    public void sendUserIdentifierPhoneRequest(RegistrationProfile regProfile, String newTel) {

        // Code 13 for a phone identifier; newTel is passed to the builder unchanged.
        byte requestBuffer[] = RequestBuilder.buildV2UserIdentifierPhoneReg(regProfile, newTel);
        createAndExecuteRequest((byte) 13, requestBuffer);
    }

    /**
     * Send the verification phone OTP request to server
     */
    public void verifyUserIdentifierPhoneOTP(RegistrationProfile regProfile, String otp) {

        // Code 14, the phone counterpart of code 12.
        byte requestBuffer[] = RequestBuilder.buildV2UserIdentifierPhoneOTPReq(regProfile, otp);
        createAndExecuteRequest((byte) 14, requestBuffer);
    }

    /**
     * Request the OTP to be resent by SMS.
     */
    public void sendResendSmsOtpRequest(RegistrationProfile regProfile, String tel) {

        // Code 36, with the target number passed to the builder.
        byte requestBuffer[] = RequestBuilder.buildV2ResendOtpPhoneReq(regProfile, tel);
        createAndExecuteRequest((byte) 36, requestBuffer);
    }

    /**
     * Request the OTP to be resent by email.
     */
    public void sendResendEmailOtpRequest(RegistrationProfile regProfile, String email) {

        // Code 37, the email counterpart of code 36.
        byte[] requestBuffer = RequestBuilder.buildV2ResendOtpEmailReq(regProfile, email);
        createAndExecuteRequest((byte) 37, requestBuffer);
    }

    /*
    -----------------------------------------------------------
        METHODS FOR GROUP SERVICES
    -----------------------------------------------------------
	 */

    /**
     * Create or edit group.
     */
    public void createOrEditGroup(RegistrationProfile regProfile, Group group, boolean isEdit) {
        // Picks code 18 for an edit and 16 for a create, and hands the task straight to
        // executeRequest. No buffer is built in advance, because processGroupRequest writes the
        // packets on the write thread.
        Logger.d("**** "+"createOrEditGroup"+" ******* ");
        GroupRequestTask groupRequestTask = new GroupRequestTask(regProfile, group);
        byte requestCode = isEdit
                ? (byte) 18
                : (byte) 16;
        groupRequestTask.setRequestCode(requestCode);
        groupRequestTask.setEdit(isEdit);
        executeRequest(groupRequestTask);
    }

    /**
     * Send the Group info to Server for Group creation or editing
     */
    public void processGroupRequest(DataOutputStream outToServer, GroupRequestTask groupRequestTask) {

        // Read the values of header and messages
        RegistrationProfile regProfile = groupRequestTask.getRegistrationProfile();
        // Writes a header packet followed by ceil(members / 2) member packets, in order, on the
        // same stream. The header's packet count equals the number of member packets written after
        // it.
        Group group = groupRequestTask.getGroup();
        boolean isEdit = groupRequestTask.isEdit();

        // Start the packet creation and sending process
        try {

            // regNo is written raw at whatever length the profile holds, while tel and email are
            // forced to 16 and 80 bytes.
            byte[] regNo = regProfile.getRegNo();

            byte[] tel = CommonUtils.getFixedBytesFromString(regProfile.getTelNo(), 16);
            byte[] email = CommonUtils.getFixedBytesFromString(regProfile.getEmail(), 80);

            // Calculate the number of packets to be sent
            List<Member> membersList = group.getMemberList();
            // A null member list counts as zero members: only the header is sent, with a packet
            // count of 0.
            int membersSize = 0;

            if (membersList != null) {
                membersSize = membersList.size();
            }

            int totalMessagePackets = 0;

            int residualPacket = 0;
            if (membersSize != 0) {

                // Two members per packet, rounded up: 5 members give 5 / 2 = 2 plus a residual 1,
                // so 3 packets carrying 2, 2 and 1 members.
                residualPacket = (membersSize % 2 != 0) ? 1 : 0;
                totalMessagePackets = (membersSize / 2) + residualPacket;
            }


            Logger.d("***** "+"IS EDIT = " + isEdit + ", membersSize = " + membersSize + ", totalMessagePackets = " + totalMessagePackets);
            // Create the header for the group
            byte headerBuffer[] = null;
            ByteArrayOutputStream header = new ByteArrayOutputStream();

            // The header's own code byte repeats the request code: 16 for a create, 18 for an
            // edit.
            if (isEdit == false)
                header.write(16);
            else
                header.write(18);

            header.write(regNo);
            header.write(tel);                                                  // byte[16]
            header.write(email);                                                // byte[80]
            // Packet count as a two-byte short from CommonUtils.
            header.write(CommonUtils.getFixedBytesFromShort((short) totalMessagePackets, 2));    // total packets

            // Edits insert the 16-byte old name before the new name. Creates omit it, so every
            // later header field sits 16 bytes earlier in a create.
            if (isEdit)
                header.write(CommonUtils.getFixedBytesFromString(group.getOldName(), 16));

            header.write(CommonUtils.getFixedBytesFromString(group.getName(), 16));


            // Without a call profile, Constants.DEFAULT_PROFILE_NO is written in its place.
            if (group.getProfile() == null)
                header.write(Constants.DEFAULT_PROFILE_NO);
            else
               header.write(group.getProfile().getRefNo());

            // Member count as one byte. The cast keeps the low 8 bits, so 300 members would be
            // written as 44.
            header.write((byte) membersSize);                                   // number of members in group

            headerBuffer = header.toByteArray();

            // Merge the message header also and send the data to server
            byte[] messageBuffer = RequestBuilder.buildV2HeaderRequest(isEdit ? (byte) 18 : (byte) 16);
            // Only this first packet gets the V2 header; the member packets below start directly
            // with their code byte.
            messageBuffer = CommonUtils.mergeByteArray(messageBuffer, headerBuffer);
            messageBuffer = Arrays.copyOf(messageBuffer, BUFFER_SIZE);

            // Send the message to server
            outToServer.write(messageBuffer);
            Logger.d("***** First part of Create Group message is sent ****** ");
            // Send the next packets
            int currentPacketNumber = 1;
            // Member packets are numbered from 1; the header packet carries no number.
            int messagePacketNumber = 2;
            int totalMembersSent = 0;

            while (currentPacketNumber <= totalMessagePackets) {

                // Calculate the members which would be included based on remaining members
                // And prepare member packet buffer message for sending to server
                int totalMembersInGroup = membersList.size();
                // Remaining members, capped at two per packet; with an odd count, the last packet
                // holds one.
                int remainingMembers = totalMembersInGroup - totalMembersSent;
                int numberOFMembersIncludedInMessagePacket = (remainingMembers < 2)
                        ? remainingMembers : 2;

                Logger.d("***** "+"totalMembersInGroup = " + totalMembersInGroup + ", totalMembersSent = " + totalMembersSent + ", remainingMembers = " + remainingMembers);
                Logger.d("***** "+"numberOFMembersIncludedInMessagePacket = " + numberOFMembersIncludedInMessagePacket);
                // Start writing the data messages
                ByteArrayOutputStream messageRequest = new ByteArrayOutputStream();
                // Member packets use 19 for edits and 17 for creates. They repeat the group name,
                // plus the old name when editing.
                byte messageRequestCode = (isEdit) ? (byte) 19 : (byte) 17;
                messageRequest.write(messageRequestCode);
                messageRequest.write(regNo);

                if (isEdit)
                    messageRequest.write(CommonUtils.getFixedBytesFromString(group.getOldName(), 16));

                messageRequest.write(CommonUtils.getFixedBytesFromString(group.getName(), 16));
                messageRequest.write(CommonUtils.getFixedBytesFromShort((short) currentPacketNumber, 2));
                messageRequest.write((byte) numberOFMembersIncludedInMessagePacket);

                // Process all data messages
                for (int i = 1; i <= messagePacketNumber; i++) {

                    // Global member index: packet 3, slot 1 gives (3 - 1) * 2 + 0 = 4, the fifth
                    // member. An index past the end writes nothing for that slot.
                    int index = ((currentPacketNumber - 1) * messagePacketNumber) + (i - 1);

                    if (index < membersList.size()) {

                        Member member = membersList.get(index);

                        // A null entry is written as empty fields so that the slots still match
                        // the count byte.
                        if (member == null) {
                            member = new Member("", "", "");
                        }

                        // Each member takes 16 + 16 + 80 = 112 bytes, so two members fill 224 of
                        // the 256 bytes.
                        byte[] memberName = CommonUtils.getFixedBytesFromString(member.getName(), 16);
                        byte[] memberPhone = CommonUtils.getFixedBytesFromString(member.getPhoneNumber(), 16);
                        byte[] memberEmail = CommonUtils.getFixedBytesFromString(member.getEmail(), 80);

                        messageRequest.write(memberName);
                        messageRequest.write(memberPhone);
                        messageRequest.write(memberEmail);
                    }
                }

                byte[] requestBuffer = messageRequest.toByteArray();
                requestBuffer = Arrays.copyOf(requestBuffer, BUFFER_SIZE);

                // Send the message to server
                outToServer.write(requestBuffer);
                // Update the information so that a new message packet can be formed in the next round
                currentPacketNumber = currentPacketNumber + 1;
                // Advances by two even after a one-member packet; the loop ends on the packet
                // count, not on this total.
                totalMembersSent = totalMembersSent + 2;
            }
        } catch (UnsupportedEncodingException e) {

            // An encoding error is only logged. The remaining packets are skipped, and execute
            // still treats the request as written.
            Logger.e(e,"UnsupportedEncodingException");

        } catch (IOException e) {

            Logger.e(e,"IOException");
            // Rethrowing unchecked lets execute's catch close the socket and retry the whole
            // request, header included.
            throw new RuntimeException(e);

        }
    }

    /*
    -----------------------------------------------------------
        METHODS FOR OFFLINE GROUP SERVICES
    -----------------------------------------------------------
	 */
    public void removeRegistrationRequest() {

        Logger.d("**** "+"removeRegistrationRequest"+" ***");
        if(mContext!=null) {
            RegistrationState.getState(mContext);
        }
    }

    /**
     * Code 15 with the full callMeList; its byte layout is left to the builder.
     */
    public void sendCallMeAddPhoneRequest(RegistrationProfile regProfile, ArrayList<PhoneNumber> callMeList) {
        byte[] requestReceived = RequestBuilder.buildAddCallMeReq(regProfile, callMeList);
        createAndExecuteRequest((byte) 15, requestReceived);
    }

    /**
     * Code 20, identifying the group by name only.
     */
    public void sendDeleteGroupRequest(RegistrationProfile regProfile, String groupName) {
        byte[] requestReceived = RequestBuilder.buildDeleteGRoupReq(regProfile, groupName);
        createAndExecuteRequest((byte) 20, requestReceived);
    }

    /**
     * Code 28. callRefNo and callSessionNo are passed as given, along with the recipient phone.
     */
    public void muteMemberCallRequest(RegistrationProfile regProfile, byte callRefNo[], String recipientPhone, byte callSessionNo[]) {

        byte[] requestReceived = RequestBuilder.buildMuteMemberCallRequest(regProfile, callRefNo, recipientPhone, callSessionNo);
        createAndExecuteRequest((byte) 28, requestReceived);
    }

    /**
     * Code 29, with the same arguments as the mute request.
     */
    public void unmuteMmemberRequest(RegistrationProfile regProfile, byte callRefNo[], String recipientPhone, byte callSessionNo[]) {

        byte[] requestReceived = RequestBuilder.buildUnmuteMemberCallRequest(regProfile, callRefNo, recipientPhone, callSessionNo);
        createAndExecuteRequest((byte) 29, requestReceived);
    }

    /**
     * Code 27. pauseRecordingRequest below uses 26 with the same arguments.
     */
    public void resumeRecordingRequest(RegistrationProfile regProfile, byte callRefNo[], byte callSessionNo[]) {
        byte[] requestReceived = RequestBuilder.buildResumeRecordingCallRequest(regProfile, callRefNo, callSessionNo);
        createAndExecuteRequest((byte) 27, requestReceived);
    }

    public void pauseRecordingRequest(RegistrationProfile regProfile, byte callRefNo[], byte callSessionNo[]) {
        byte[] requestReceived = RequestBuilder.buildPauseRecordingCallRequest(regProfile, callRefNo, callSessionNo);
        createAndExecuteRequest((byte) 26, requestReceived);
    }

    /**
     * Code 31 for one member; redialAllRequest uses 30 and takes no phone.
     */
    public void redialMemberRequest(RegistrationProfile regProfile, byte callRefNo[], String memPhone, byte callSessionNo[]) {

        byte[] requestReceived = RequestBuilder.buildRedailMemberRequest(regProfile, callRefNo, memPhone, callSessionNo);
        createAndExecuteRequest((byte) 31, requestReceived);
    }

    public void redialAllRequest(RegistrationProfile regProfile, byte callRefNo[], byte callSessionNo[]) {

        byte[] requestReceived = RequestBuilder.buildRedailAllRequest(regProfile, callRefNo, callSessionNo);
        createAndExecuteRequest((byte) 30, requestReceived);
    }

    /**
     * Code 32 for one member; endAllCallRequest uses 33.
     */
    public void endMemberCallRequest(RegistrationProfile regProfile, byte callRefNo[], String recipientPhone, byte callSessionNo[]) {

        byte[] requestReceived = RequestBuilder.buildEndMemberCallRequest(regProfile, callRefNo, recipientPhone, callSessionNo);
        createAndExecuteRequest((byte) 32, requestReceived);
    }

    public void endAllCallRequest(RegistrationProfile regProfile, byte callRefNo[], byte callSessionNo[]) {

        byte[] requestReceived = RequestBuilder.buildEndAllCallRequest(regProfile, callRefNo, callSessionNo);
        createAndExecuteRequest((byte) 33, requestReceived);
    }

    /**
     * Code 21, sending the group name with the profile reference number. deleteFavouriteRequest
     * uses 22 and needs only the name.
     */
    public void addFavouriteRequest(RegistrationProfile regProfile, String groupName, byte[] profileRefNo) {

        byte[] requestReceived = RequestBuilder.buildAddFavouriteRequest(regProfile, groupName, profileRefNo);
        createAndExecuteRequest((byte) 21, requestReceived);
    }

    public void deleteFavouriteRequest(RegistrationProfile regProfile, String groupName) {

        byte[] requestReceived = RequestBuilder.buildDeleteFavouriteRequest(regProfile, groupName);
        createAndExecuteRequest((byte) 22, requestReceived);
    }

    /*
    -----------------------------------------------------------
        METHODS FOR INSTANT PICKUP SERVICES
    -----------------------------------------------------------
	 */

    public void instantPickUp(InstantPickUp instantPickUp) {
        // Code 34. Like the other multi-packet requests, the task goes straight to executeRequest,
        // and execute routes it to processInstantPickupRequestV3.
        Logger.d("**** "+"instantPickUp"+" ******* ");
        InstantPickUpRequestTask instantPickupRequestTask = new InstantPickUpRequestTask(instantPickUp);
        instantPickupRequestTask.setRequestCode((byte) 34);
        executeRequest(instantPickupRequestTask);
    }

    private void processInstantPickupRequest(DataOutputStream outToServer, InstantPickUpRequestTask instantPickUpRequestTask) {
        Logger.d("**** "+"processInstantPickupRequest"+" ******* ");
        InstantPickUp instantPickUp = instantPickUpRequestTask.getInstantPickUp();
        RegistrationProfile profile = instantPickUp.getProfile().getRegProfile();

        Logger.d("****** instantPickup Call me on = " + instantPickUp.getCallMe() + ", members list - " + instantPickUp.getMemberList().size());

        // Fill the details and build the header message request for Instant Pickup
        try {

            byte regNo[] = profile.getRegNo();
            byte tel[] = CommonUtils.getFixedBytesFromString(profile.getTelNo(), 16);
            byte email[] = CommonUtils.getFixedBytesFromString(profile.getEmail(), 80);

            // Calculate the number of packets to be sent
            List<Member> membersList = instantPickUp.getMemberList();
            int membersSize = 0;
            if (membersList != null) {
                membersSize = membersList.size();
            }

            int totalMessagePackets = 0;
            int residualPacket = 0;

            if (membersSize != 0) {

                residualPacket = (membersSize % 3 != 0) ? 1 : 0;
                totalMessagePackets = (membersSize / 3) + residualPacket;
            }

            Logger.d("***** membersSize = " + membersSize + ", totalMessagePackets = " + totalMessagePackets);

            // Create the header for the call
            byte[] headerBuffer = null;
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            header.write(34);
            header.write(regNo);
            header.write(tel);                              // byte[16]
            header.write(email);                            // byte[80]
            header.write(CommonUtils.getFixedBytesFromShort((short) totalMessagePackets, 2));
            header.write(CommonUtils.getFixedBytesFromString(instantPickUp.getCallMe(), 16));
            header.write(instantPickUp.getProfile().getRefNo());
            header.write(instantPickUp.getCallType());
            header.write(instantPickUp.getConfStartTime());
            header.write(instantPickUp.getDuration());
            header.write(CommonUtils.getFixedBytesFromInt(instantPickUp.getOtherFeatures(), 4));
            header.write(instantPickUp.getStartType());
            header.write(instantPickUp.getScheduleRefNo());
            header.write((byte) membersSize);
            header.write(CommonUtils.getFixedBytesFromString(instantPickUp.getConfName(), 32));

            headerBuffer = header.toByteArray();

            // The merged result is not used; the header is sent without the message header
            byte[] messageBuffer = RequestBuilder.buildV2HeaderRequest((byte) 34);
            CommonUtils.mergeByteArray(messageBuffer, headerBuffer);
            messageBuffer = header.toByteArray();
            messageBuffer = Arrays.copyOf(messageBuffer, BUFFER_SIZE);

            // Send the message to server
            outToServer.write(messageBuffer);
            Logger.d("***** First part of Instant Pickup message is sent ****** ");
            // Send the next packets
            int currentPacketNumber = 1;
            int messagePacketNumber = 3;
            int totalMembersSent = 0;

            while (currentPacketNumber <= totalMessagePackets) {

                // Calculate the members which would be included based on remaining members
                // And prepare member packet buffer message for sending to server
                int totalMembersInGroup = membersList.size();
                int remainingMembers = totalMembersInGroup - totalMembersSent;
                int numberOFMembersIncludedInMessagePacket = (remainingMembers < 3)
                        ? remainingMembers : 3;

                Logger.d("***** totalMembersInGroup = " + totalMembersInGroup + ", totalMembersSent = " + totalMembersSent + ", remainingMembers = " + remainingMembers);
                Logger.d("***** numberOFMembersIncludedInMessagePacket = " + numberOFMembersIncludedInMessagePacket);
                // Start writing the data messages
                ByteArrayOutputStream messageRequest = new ByteArrayOutputStream();
                messageRequest.write(35);
                messageRequest.write(regNo);
                messageRequest.write(CommonUtils.getFixedBytesFromString(instantPickUp.getCallMe(), 16));
                messageRequest.write(CommonUtils.getFixedBytesFromShort((short) currentPacketNumber, 2));
                messageRequest.write((byte) numberOFMembersIncludedInMessagePacket);

                // Process all data messages
                for (int i = 1; i <= messagePacketNumber; i++) {

                    int index = ((currentPacketNumber - 1) * messagePacketNumber) + (i - 1);

                    if (index < membersList.size()) {

                        Logger.d("***** i = " + currentPacketNumber + ", k = " + (i - 1) + ", index = " + index);
                        Member member = membersList.get(index);
                        if (member == null) {
                            member = new Member("", "", "");
                        }

                        Logger.d("***** name = " + member.getName() + ", no = " + member.getPhoneNumber() + ", email = " + member.getEmail());
                        byte memberName[] = CommonUtils.getFixedBytesFromString(member.getName(), 16);
                        byte memberPhone[] = CommonUtils.getFixedBytesFromString(member.getPhoneNumber(), 16);
                        byte memberEmail[] = CommonUtils.getFixedBytesFromString(member.getEmail(), 32);
                        messageRequest.write(memberName);
                        messageRequest.write(memberPhone);
                        messageRequest.write(memberEmail);
                    }
                }

                byte[] requestBuffer = messageRequest.toByteArray();
                requestBuffer = Arrays.copyOf(requestBuffer, BUFFER_SIZE);

                // Send the message to server
                outToServer.write(requestBuffer);

                // Update the information so that a new message packet can be formed in the next round
                currentPacketNumber = currentPacketNumber + 1;
                totalMembersSent = totalMembersSent + 3;
            }
        } catch (UnsupportedEncodingException e) {

            Logger.e(e,"UnsupportedEncodingException");
        } catch (IOException e) {

            Logger.e(e,"IOException");
        }
    }

    /**
     * Code 38, built from the status request object alone.
     */
    public void getStatusRequest(CallStatusRequest profile) {
        byte requestBuffer[] = RequestBuilder.buildGetCallStatusRequest(profile);
        createAndExecuteRequest((byte) 38, requestBuffer);
    }

    /*
    -----------------------------------------------------------
        METHODS FOR SCHEDULE PICKUP SERVICES
    -----------------------------------------------------------
	 */
    public void schedulePickUp(SchedulePickUp schedulePickUp) {
        // Code 40. The packets are written by processSchedulePickupRequest at send time.
        Logger.d("**** "+"schedulePickUp"+" ******* ");
        SchedulePickUpRequestTask schedulePickUpRequestTask = new SchedulePickUpRequestTask(schedulePickUp);
        schedulePickUpRequestTask.setRequestCode((byte) 40);
        executeRequest(schedulePickUpRequestTask);
    }

    /**
     * Code 76. It uses the same SchedulePickUpRequestTask as schedulePickUp, but execute sends it
     * to processScheduleEstimationRequest.
     */
    public void scheduleEstimation(SchedulePickUp schedulePickUp) {
        Logger.d("**** "+"schedulePickUp"+" ******* ");
        SchedulePickUpRequestTask schedulePickUpRequestTask = new SchedulePickUpRequestTask(schedulePickUp);
        schedulePickUpRequestTask.setRequestCode((byte) 76);
        executeRequest(schedulePickUpRequestTask);
    }

    /*
    Sends the schedule call header packet, followed by conferee packets of two members each.
     */
    private void processSchedulePickupRequest(DataOutputStream outToServer, SchedulePickUpRequestTask schedulePickUpRequestTask) {
        Logger.d("**** "+"processSchedulePickupRequest"+" ******* "+" start");
        SchedulePickUp schedulePickUp = schedulePickUpRequestTask.getSchedulePickUp();
        RegistrationProfile profile = schedulePickUp.getProfile().getRegProfile();
        // Fill the details and build the header message request for Schedule Pickup
        try {

            byte regNo[] = profile.getRegNo();
            byte tel[] = CommonUtils.getFixedBytesFromString(profile.getTelNo(), 16);
            byte email[] = CommonUtils.getFixedBytesFromString(profile.getEmail(), 80);

            // Calculate the number of packets to be sent
            List<Member> membersList = schedulePickUp.getMemberList();
            int membersSize = 0;
            if (membersList != null) {
                membersSize = membersList.size();
            }

            int totalMessagePackets = 0;
            int residualPacket = 0;

            if (membersSize != 0) {

                // Two members per packet, rounded up, as for groups: 4 members give 2 packets and
                // 5 give 3.
                residualPacket = (membersSize % 2 != 0) ? 1 : 0;
                totalMessagePackets = (membersSize / 2) + residualPacket;
            }

            Logger.d("***** membersSize = " + membersSize + ", totalMessagePackets = " + totalMessagePackets);

            // Create the header for the call
            byte[] headerBuffer = null;
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            header.write(40);
            header.write(regNo);
            header.write(tel);                              // byte[16]
            header.write(email);                            // byte[80]
            // Unlike the group header, the call profile reference comes before the two-byte packet
            // count here.
            header.write(schedulePickUp.getProfile().getRefNo());
            header.write(CommonUtils.getFixedBytesFromShort((short) totalMessagePackets, 2));
            header.write(CommonUtils.getFixedBytesFromString(schedulePickUp.getCallMe(), 16));
            // The call detail type is written as the value from getValue, followed by four feature
            // bytes, the start type and the schedule reference as given.
            header.write(schedulePickUp.getCallDetailType().getValue());
            header.write(CommonUtils.getFixedBytesFromInt(schedulePickUp.getOtherFeatures(), 4));
            header.write(schedulePickUp.getStartType());
            header.write(schedulePickUp.getScheduleRefNo());
            // The conference name is cut or padded to 16 bytes here, while the instant pickup
            // header uses 32.
            header.write(CommonUtils.getFixedBytesFromString(schedulePickUp.getConfName(), 16));
            header.write((byte) membersSize);
            header.write(schedulePickUp.getDuration());
            // Schedule date and time are formatted by CommonUtils into one string fixed at 16
            // bytes. The repeat date below gets 10 bytes and the app GUID 4.
            header.write(CommonUtils.getFixedBytesFromString(CommonUtils.getFormattedDateTime(schedulePickUp.getScheduleDate(), schedulePickUp.getScheduleTime()), 16));
            header.write((byte)schedulePickUp.getRepeatType());
            header.write(CommonUtils.getFixedBytesFromString(CommonUtils.getFormattedDate(schedulePickUp.getRepeatDate()), 10));
            header.write(CommonUtils.getFixedBytesFromInt(schedulePickUp.getAppGuid(),4));

            headerBuffer = header.toByteArray();

            // Merge the message header also and send the data to server
            byte[] messageBuffer = RequestBuilder.buildV2HeaderRequest((byte) 40);
            messageBuffer = CommonUtils.mergeByteArray(messageBuffer, headerBuffer);
            messageBuffer = Arrays.copyOf(messageBuffer, BUFFER_SIZE);

            // Send the message to server
            outToServer.write(messageBuffer);
            Logger.d("***** First part of Schedule Pickup message is sent ****** ");
            // Send the next packets
            int currentPacketNumber = 1;
            int messagePacketNumber = 2;
            int totalMembersSent = 0;

            while (currentPacketNumber <= totalMessagePackets) {

                // Calculate the members which would be included based on remaining members
                // And prepare member packet buffer message for sending to server
                int totalMembersInGroup = membersList.size();
                int remainingMembers = totalMembersInGroup - totalMembersSent;
                int numberOFMembersIncludedInMessagePacket = (remainingMembers < 2)
                        ? remainingMembers : 2;

                Logger.d("***** totalMembersInGroup = " + totalMembersInGroup + ", totalMembersSent = " + totalMembersSent + ", remainingMembers = " + remainingMembers);
                Logger.d("***** numberOFMembersIncludedInMessagePacket = " + numberOFMembersIncludedInMessagePacket);
                // Start writing the data messages
                ByteArrayOutputStream messageRequest = new ByteArrayOutputStream();
                // Member packets use code 41 and start directly with that byte, without a V2
                // header. Then come regNo, the 16-byte call-me number, a two-byte packet number
                // and the member count.
                messageRequest.write(41);
                messageRequest.write(regNo);
                messageRequest.write(CommonUtils.getFixedBytesFromString(schedulePickUp.getCallMe(), 16));
                messageRequest.write(CommonUtils.getFixedBytesFromShort((short) currentPacketNumber, 2));
                messageRequest.write((byte) numberOFMembersIncludedInMessagePacket);

                // Process all data messages
                for (int i = 1; i <= messagePacketNumber; i++) {

                    // Same indexing as for groups: packet 2, slot 2 gives (2 - 1) * 2 + 1 = 3, the
                    // fourth member.
                    int index = ((currentPacketNumber - 1) * messagePacketNumber) + (i - 1);

                    if (index < membersList.size()) {

                        Logger.d("***** i = " + currentPacketNumber + ", k = " + (i - 1) + ", index = " + index);
                        Member member = membersList.get(index);
                        if (member == null) {
                            member = new Member("", "", "");
                        }

                        Logger.d("***** name = " + member.getName() + ", no = " + member.getPhoneNumber() + ", email = " + member.getEmail());
                        byte memberName[] = CommonUtils.getFixedBytesFromString(member.getName(), 16);
                        byte memberPhone[] = CommonUtils.getFixedBytesFromString(member.getPhoneNumber(), 16);
                        // 112 bytes per member, as for groups.
                        byte memberEmail[] = CommonUtils.getFixedBytesFromString(member.getEmail(), 80);
                        messageRequest.write(memberName);
                        messageRequest.write(memberPhone);
                        messageRequest.write(memberEmail);
                    }
                }

                byte[] requestBuffer = messageRequest.toByteArray();
                requestBuffer = Arrays.copyOf(requestBuffer, BUFFER_SIZE);

                // Send the message to server
                outToServer.write(requestBuffer);

                // Update the information so that a new message packet can be formed in the next round
                currentPacketNumber = currentPacketNumber + 1;
                totalMembersSent = totalMembersSent + 2;
            }
        } catch (UnsupportedEncodingException e) {

            Logger.e(e,"UnsupportedEncodingException");
        } catch (IOException e) {

            Logger.e(e,"IOException");
            // IO failures escape as RuntimeException so that execute retries the whole request.
            // The end log line below is then skipped.
            throw new RuntimeException(e);
        }
        Logger.d("**** "+"processSchedulePickupRequest"+" ******* "+" end");
    }

    /**
     * Sends the conferee list with the organizer counted as an extra first member. A header packet
     * with code 54 is followed by code 55 packets of two members each, and every member is
     * followed by a role byte.
     */
    private void processChangeConfereeListRequest(DataOutputStream outToServer, SchedulePickUpRequestTask schedulePickUpRequestTask) {
        Logger.d("**** "+"processChangeConfereeListRequest"+" ******* ");
        SchedulePickUp schedulePickUp = schedulePickUpRequestTask.getSchedulePickUp();
        RegistrationProfile profile = schedulePickUp.getProfile().getRegProfile();

        Logger.d("****** schedulePickUp Call me on = " + schedulePickUp.getCallMe() + ", members list - " + schedulePickUp.getMemberList().size());

        try {

            byte regNo[] = profile.getRegNo();
            byte tel[] = CommonUtils.getFixedBytesFromString(profile.getTelNo(), 16);
            byte email[] = CommonUtils.getFixedBytesFromString(profile.getEmail(), 80);

            // Calculate the number of packets to be sent
            List<Member> membersList = schedulePickUp.getMemberList();
            int membersSize = 0;

            //Member of size 1 is added for the organizer of the Meeting
            if (membersList != null) {
                // The organizer adds one to the count, but only when a list exists. A null list
                // gives 0 members and no member packets.
                membersSize = membersList.size() + 1;
            }

            int totalMessagePackets = 0;
            int residualPacket = 0;

            if (membersSize != 0) {

                // With 3 conferees, membersSize is 4 and 4 / 2 = 2 packets with no residual: the
                // organizer and one conferee, then two conferees.
                residualPacket = (membersSize % 2 != 0) ? 1 : 0;
                totalMessagePackets = (membersSize / 2) + residualPacket;
            }

            Logger.d("***** membersSize = " + membersSize + ", totalMessagePackets = " + totalMessagePackets);

            // Create the header for the conferee list
            byte[] headerBuffer = null;
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            header.write(54);
            header.write(regNo);
            header.write(tel);                              // byte[16]
            header.write(email);                            // byte[80]
            header.write(schedulePickUp.getProfile().getRefNo());
            header.write(schedulePickUp.getScheduleRefNo());
            // Here the packet count is a single byte, not the two-byte short the other headers
            // use, and it follows the schedule reference.
            header.write((byte) totalMessagePackets);
            header.write((byte) membersSize);               // number of members in group

            headerBuffer = header.toByteArray();

            // Merge the message header and send the data to server
            byte[] messageBuffer = RequestBuilder.buildV2HeaderRequest((byte) 54);
            messageBuffer = CommonUtils.mergeByteArray(messageBuffer, headerBuffer);
            messageBuffer = Arrays.copyOf(messageBuffer, BUFFER_SIZE);

            // Send the message to server
            outToServer.write(messageBuffer);
            Logger.d("***** First part of Change Conferee list message is sent ****** ");
            // Send the next packets
            int currentPacketNumber = 1;
            int messagePacketNumber = 2;
            int totalMembersSent = 0;

            while (currentPacketNumber <= totalMessagePackets) {

                // Calculate the members which would be included based on remaining members
                // And prepare member packet buffer message for sending to server
                int totalMembers = membersSize;
                // Counts against membersSize, which already includes the organizer.
                int remainingMembers = totalMembers - totalMembersSent;
                int numberOFMembersIncludedInMessagePacket = (remainingMembers < 2) ? remainingMembers : 2;

                Logger.d("***** totalMembers = " + totalMembers + ", totalMembersSent = " + totalMembersSent + ", remainingMembers = " + remainingMembers);
                Logger.d("***** numberOFMembersIncludedInMessagePacket = " + numberOFMembersIncludedInMessagePacket);
                // Start writing the data messages
                ByteArrayOutputStream messageRequest = new ByteArrayOutputStream();
                // Member packets carry the 16-byte tel and a one-byte packet number, unlike the
                // two-byte number in group and schedule packets.
                messageRequest.write(55);
                messageRequest.write(regNo);
                messageRequest.write(tel);
                messageRequest.write((byte) currentPacketNumber);
                messageRequest.write((byte) numberOFMembersIncludedInMessagePacket);

                // On the first packet, the organizer is inserted at index 0 of a copy. The
                // caller's list stays unchanged, and later indices line up with membersSize.
                if (currentPacketNumber == 1) {

                    // The organizer entry is built from the profile's name and email and the
                    // schedule's call-me number.
                    Member member = new Member(profile.getName(), profile.getEmail(), schedulePickUp.getCallMe());
                    membersList = new ArrayList<>(membersList);
                    membersList.add(0, member);
                }

                // Process all data messages
                for (int i = 1; i <= messagePacketNumber; i++) {

                    int index = ((currentPacketNumber - 1) * messagePacketNumber) + (i - 1);

                    if (index < membersList.size()) {

                        Logger.d("***** i = " + currentPacketNumber + ", k = " + (i - 1) + ", index = " + index);
                        Member member = membersList.get(index);
                        if (member == null) {
                            member = new Member("", "", "");
                        }

                        Logger.d("***** name = " + member.getName() + ", no = " + member.getPhoneNumber() + ", email = " + member.getEmail());
                        byte memberName[] = CommonUtils.getFixedBytesFromString(member.getName(), 16);
                        byte memberPhone[] = CommonUtils.getFixedBytesFromString(member.getPhoneNumber(), 16);
                        byte memberEmail[] = CommonUtils.getFixedBytesFromString(member.getEmail(), 80);
                        messageRequest.write(memberName);
                        messageRequest.write(memberPhone);
                        messageRequest.write(memberEmail);

                        // The organizer is marked with 1, other conferees with 2
                        if (currentPacketNumber == 1 && i == 1) {
                            messageRequest.write(1);
                        } else {
                            messageRequest.write(2);
                        }
                    }
                }

                byte[] requestBuffer = messageRequest.toByteArray();
                // Unlike group and schedule member packets, these get the V2 header for code 55
                // before padding.
                requestBuffer = CommonUtils.mergeByteArray(RequestBuilder.buildV2HeaderRequest((byte) 55), requestBuffer);
                requestBuffer = Arrays.copyOf(requestBuffer, BUFFER_SIZE);

                // Send the message to server
                outToServer.write(requestBuffer);

                // Update the information so that a new message packet can be formed in the next round
                currentPacketNumber = currentPacketNumber + 1;
                totalMembersSent = totalMembersSent + 2;
            }
        } catch (UnsupportedEncodingException e) {

            Logger.e(e,"UnsupportedEncodingException");

        } catch (IOException e) {

            Logger.e(e,"IOException");
            throw new RuntimeException(e);

        }
    }

    /**
     * Code 42. The whole schedule is encoded by the builder into one packet.
     */
    public void reschedulePickUp(SchedulePickUp schedulePickUp) {
        byte requestBuffer[] = RequestBuilder.buildRescheduleRequest(schedulePickUp);
        createAndExecuteRequest((byte) 42, requestBuffer);
    }

    /**
     * Code 43; infoSchedule is passed through to the builder.
     */
    public void deleteSchedulePickUp(SchedulePickUp schedulePickUp, boolean infoSchedule) {
        byte requestBuffer[] = RequestBuilder.buildDeleteScheduleRequest(schedulePickUp, infoSchedule);
        createAndExecuteRequest((byte) 43, requestBuffer);
    }

    /**
     * Code 51, built from the schedule alone.
     */
    public void startSchedulePickUp(SchedulePickUp schedulePickUp) {
        byte requestBuffer[] = RequestBuilder.buildStartScheduleRequest(schedulePickUp);
        createAndExecuteRequest((byte) 51, requestBuffer);
    }

    /**
     * Both accept/reject variants use code 53 and differ only in their builder. Code-based removal
     * and resend therefore cannot tell them apart.
     */
    public void acceptRejectCall(SchedulePickUp schedulePickUp, boolean isAccept) {
        byte requestBuffer[] = RequestBuilder.buildAcceptRejectCallRequest(schedulePickUp, isAccept);
        createAndExecuteRequest((byte) 53, requestBuffer);
    }

    public void acceptAllRejectAllCall(SchedulePickUp schedulePickUp, boolean isAccept) {
        byte requestBuffer[] = RequestBuilder.buildAcceptAllRejectAllCallRequest(schedulePickUp, isAccept);
        createAndExecuteRequest((byte) 53, requestBuffer);
    }

    /*
    -----------------------------------------------------------
        GENERAL METHODS
    -----------------------------------------------------------
	 */

     /**
     * Fetch call-in-progress if present
     * */
    public CallInProgress getCallInProgress() {
        // Both this and storeCallInProgress call StorageUtil with the shared mContext, so they
        // rely on init or setContext having run.
        return StorageUtil.getCallInProgress(mContext);
    }

    public void storeCallInProgress(CallInProgress callInProgress) {
        StorageUtil.storeCallInProgress(mContext, callInProgress);
    }

    /**
     * Code 39. connectSocket(String) calls it after each successful connect when a registration
     * profile is stored. A null profile sends nothing.
     */
    public void reconnect(RegistrationProfile regProfile) {
        Log.d("reconnect","*****reconnect");
        if (regProfile == null)
            return;

        byte requestBuffer[] = RequestBuilder.buildV2ReconnectRequest(regProfile);
        createAndExecuteRequest((byte) 39, requestBuffer);
    }

    /**
     * Toasts must be shown on the main thread, so the message is posted to a Handler on the main
     * looper. With no context nothing is posted, and the runnable reads the context again when it
     * runs.
     */
    public void showToast(final String msg) {

        Context context = getContext();

        if (context != null) {
            // get Handler of main thread, by creating Handler using Main looper
            Handler handler = new Handler(Looper.getMainLooper());

            // post a runnable to the Handler of the main thread
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // display the Toast
                    Toast.makeText(SocketCommunicator.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Re-sends groups saved locally. A group not yet uploaded is sent as an edit when isCreated is
     * true and as a create otherwise, and a changed favourite flag sends an add or a delete. The
     * pauses block the caller: 1.5 s before each favourite request and 1 s after every group, so
     * three groups with changed favourites take at least 7.5 s.
     */
    public void createOrEditPendingOfflineGroups() {

        ArrayList<Group> groupList = StorageUtil.getGroupList(getContext());

        if (groupList == null) {
            return;
        }

        // Read once for all groups and passed on as it is, even when null.
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(getContext());

        for (Group group : groupList) {

            if (group != null) {

                if(!group.isUploaded()) {
                    boolean isEdit = group.isCreated();
                    getInstance().createOrEditGroup(regProfile, group, isEdit);
                }

                if (group.isFavoriteChanged()) {
                    sleep(1500);
                    if (group.isFavourite()) {
                        // Adding a favourite needs the group's call profile; without one, no
                        // request is sent. A removal needs only the name.
                        if (group.getProfile() != null)
                            getInstance().addFavouriteRequest(regProfile, group.getName(), group.getProfile().getRefNo());
                    } else
                        getInstance().deleteFavouriteRequest(regProfile, group.getName());
                }
            }
            sleep(1000);
        }
    }

    /**
     * An interrupt ends the pause early and is only logged.
     */
    public void sleep(long time) {

        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void restoreProfile(RegistrationProfile profile) {
        Logger.d("*******parseRestoreProfileResponse:*** "+"restoreProfile request");
        // Code 44. The restore requests below use codes 44 to 50, with both group restores on 45.
        byte messageBuffer[] = RequestBuilder.buildRestoreProfileRequest(profile);
        createAndExecuteRequest((byte) 44, messageBuffer);
    }

    public void restoreUserIndentifierEmail(RegistrationProfile profile) {
        // Code 46, the restore step for the email identifier.
        byte messageBuffer[] = RequestBuilder.buildV2RestoreUserIndentifierEmailRequest(profile);
        createAndExecuteRequest((byte) 46, messageBuffer);
    }

    public void restoreUserIndentifierPhone(RegistrationProfile profile) {
        // Code 47, the phone counterpart of code 46.
        byte messageBuffer[] = RequestBuilder.buildRestoreUserIndentifierPhoneRequest(profile);
        createAndExecuteRequest((byte) 47, messageBuffer);
    }

    public void restoreCallMeOnPhone(RegistrationProfile profile) {
        // Code 50. The restore codes do not follow the order of these methods: history uses 49 and
        // scheduled calls use 48.
        byte messageBuffer[] = RequestBuilder.buildRestoreCallMeOnRequest(profile);
        createAndExecuteRequest((byte) 50, messageBuffer);
    }

    public void restoreCallHistoryOnPhone(RegistrationProfile profile) {
        // Code 49, sent by restore for the history type.
        byte messageBuffer[] = RequestBuilder.buildRestoreCallHistoryOnRequest(profile);
        createAndExecuteRequest((byte) 49, messageBuffer);
    }

    public void restoreScheduledCall(RegistrationProfile profile, byte[] callRefNo) {

        // Code 48. restore passes null as callRefNo and leaves that case to the builder.
        byte[] messageBuffer = RequestBuilder.buildRestoreScheduledCallOnRequest(profile, callRefNo);
        createAndExecuteRequest((byte) 48, messageBuffer);
    }

    public void restoreAllGroups(RegistrationProfile profile) {
        // Shares code 45 with restoreGroup; the only difference is the four-byte reference given
        // to the builder.
        byte[] messageBuffer = RequestBuilder.buildRestoreGroupRequest(profile, new byte[4]);
        createAndExecuteRequest((byte) 45, messageBuffer);
    }

    public void restoreGroup(RegistrationProfile profile, byte[] groupRefNo) {
        byte[] messageBuffer = RequestBuilder.buildRestoreGroupRequest(profile, groupRefNo);
        createAndExecuteRequest((byte) 45, messageBuffer);
    }

    private BroadcastReceiver mStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            int restoreReq = intent.getIntExtra("restore_type", 1);
            int restoreReqStatus = CommonUtils.getRestoreType(mContext);
        }
    };

    public void restoreAll(RegistrationProfile profile) {
        IntentFilter filter = new IntentFilter("com.dalmetro.multicall.ACTION_RESTORE_API_RESPONSE");
        // The receiver is registered on each call and unregistered 5 s after the last restore step
        // in sendRestoreRequest.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mStatusReceiver, filter);

        // Primary registrations start at the history step, others at the email identifier step.
        if (CommonUtils.isPrimaryRegistartion(mContext)) {
            // restore runs before the type is stored. startTimer therefore picks its delay from
            // the previously stored type, while the timer task reads the type stored just below
            // when it fires.
            restore(profile, Constants.RESTORE_TYPE_HISTORY);
            CommonUtils.setRestoreType(mContext, Constants.RESTORE_TYPE_HISTORY);

        } else {
            restore(profile, Constants.RESTORE_TYPE_IDENTIFIER_EMAIL);
            CommonUtils.setRestoreType(mContext, Constants.RESTORE_TYPE_IDENTIFIER_EMAIL);
        }
    }

    /**
     * Runs one restore step: any pending step is cancelled, the next step is scheduled unless this
     * is the profile step, and the matching request is sent when online.
     */
    private void restore(RegistrationProfile profile, int restoreType) {

        // When this runs from a step fired by mTimer, cancelling the timer from inside its own
        // task is allowed, and the current task still finishes.
        stopTimer();
        if (restoreType != Constants.RESTORE_TYPE_PROFILE) {
            // No next step is scheduled for the profile type, so this method does not continue the
            // chain after that step.
            startTimer();
        }
        // For primary registrations, the invitation step sets SYNCING_PULL_INIVITATION and sends
        // code 58 even when offline. The switch below has no case for that type.
        if(CommonUtils.isPrimaryRegistartion(getContext())){
            if(restoreType == Constants.RESTORE_TYPE_INVITATION_SCHEDULE) {
                Constants.SYNCING_PULL_INIVITATION = true;
                getInstance().pullParticipantInvitation(profile);
            }
        }

        // When offline, no request is sent, but the timer started above still fires, so the chain
        // moves to the next type without that step's data.
        if (NetworkUtils.isOnline(getContext())) {
            switch (restoreType) {
                case Constants.RESTORE_TYPE_IDENTIFIER_EMAIL:
                    restoreUserIndentifierEmail(profile);
                    break;
                case Constants.RESTORE_TYPE_IDENTIFIER_PHONE:
                    restoreUserIndentifierPhone(profile);
                    break;
                case Constants.RESTORE_TYPE_CALL_ME_ON:
                    restoreCallMeOnPhone(profile);
                    break;
                case Constants.RESTORE_TYPE_SCHEDULE:
                    restoreScheduledCall(profile, null);
                    break;
                case Constants.RESTORE_TYPE_PROFILE:
                    restoreProfile(profile);
                    break;
                case Constants.RESTORE_TYPE_HISTORY:
                    restoreCallHistoryOnPhone(profile);
                    break;
                case Constants.RESTORE_TYPE_GROUP:
                    restoreAllGroups(profile);
                    break;
            }
        }
    }

    /**
     * Advances the restore chain by one type, storing it and posting an UpdateRestoreDialog. After
     * the last type, it broadcasts completion instead.
     */
    protected void sendRestoreRequest(int restoreType) {
        RegistrationProfile profile = RegistrationUtil.getRegProfile(mContext);

        // The next type is the stored one plus 1; once it passes RESTORE_MAX_REQ, the chain ends.
        int nextRestoreType = restoreType + 1;

        if (nextRestoreType <= Constants.RESTORE_MAX_REQ) {

            UpdateRestoreDialog dialog = new UpdateRestoreDialog();
            // Primary registrations skip the group restore step
            if (CommonUtils.isPrimaryRegistartion(mContext) && nextRestoreType == Constants.RESTORE_TYPE_GROUP) {
                // For a primary registration the group step is skipped: a next type equal to
                // RESTORE_TYPE_GROUP becomes the one after it.
                nextRestoreType = nextRestoreType + 1;
            }
            dialog.setType(nextRestoreType);
            EventBus.getDefault().post(dialog);

            CommonUtils.setRestoreType(mContext, nextRestoreType);

            restore(profile, nextRestoreType);
        } else {
            // A separate Timer waits 5000 ms, then broadcasts completion and unregisters the
            // receiver that restoreAll registered.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.dalmetro.multicall.ACTION_RESTORE_COMPLETED"));
                    LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mStatusReceiver);
                }
            }, 5000);
        }
    }

    /**
     * Schedules the next step after 2000 ms when the stored type is 1, 2, 3 or 5, and after 5500
     * ms otherwise. The task reads the stored type again when it fires and passes it to
     * sendRestoreRequest.
     */
    private void startTimer() {

        if (mTimer == null)
            mTimer = new Timer();

        int restoreType = CommonUtils.getRestoreType(mContext);

        long delay = 5500;
        if (restoreType == 1 ||
                restoreType == 2 ||
                restoreType == 5 ||
                restoreType == 3) {
            delay = 2000;
        }

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                int restoreType = CommonUtils.getRestoreType(mContext);
                sendRestoreRequest(restoreType);
            }
        }, delay);
    }

    /**
     * Cancelling discards every pending restore step, and nulling the field makes startTimer build
     * a fresh Timer.
     */
    private void stopTimer() {

        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    public static Boolean mIsSyncing=false;

    /**
     * Code 54. When written, the packets take their registration data from the schedule's own call
     * profile.
     */
    public void changeConfereeList(RegistrationProfile profile,SchedulePickUp schedulePickUp) {
        Logger.d("**** "+"changeConfereeList"+" ******* ");
        SchedulePickUpRequestTask schedulePickUpRequestTask = new SchedulePickUpRequestTask(schedulePickUp);
        schedulePickUpRequestTask.setRequestCode((byte) 54);
        executeRequest(schedulePickUpRequestTask);
    }

    /**
     * Code 56 for a running call. addConfereeReschedule uses 60 and deleteConfereeReschedule 61,
     * with the same argument shape.
     */
    public void addConfereeToCall(RegistrationProfile profile, CallProfile callMeOnProfile, byte[] callRefNumber, Member member) {

        Logger.d("**** "+"addConfereeToCall"+" ******* ");
        byte[] bytes = RequestBuilder.buildAddConfereeToCallRequest(profile, callMeOnProfile, callRefNumber, member);
        createAndExecuteRequest((byte) 56, bytes);
    }

    /**
     * Code 57; a null profile sends nothing. It is one of the codes whose give-up toast
     * canShowServerErrorToast suppresses.
     */
    public void sendFCMToken(RegistrationProfile context,String fcmToken) {
        if(context==null) {
            return;
        }
        byte[] bytes = RequestBuilder.buildPushTokenRequest(context,fcmToken);
        createAndExecuteRequest((byte) 57,bytes);
    }

    /**
     * Code 58, which restore also sends during the invitation step; give-up toasts are suppressed
     * for it.
     */
    public void pullParticipantInvitation(RegistrationProfile profile) {

        byte[] bytes = RequestBuilder.buildPullParticipantInvitationRequest(profile);
        createAndExecuteRequest((byte) 58,bytes);
    }

    public void pullHistory(RegistrationProfile registrationProfile) {
        byte[] bytes = RequestBuilder.buildPullHistoryRequest(registrationProfile);
        createAndExecuteRequest((byte) 59,bytes);

    }

    public void addConfereeReschedule(RegistrationProfile registrationProfile, CallProfile profile, byte[] callRefNumber, Member member) {
        byte[] bytes = RequestBuilder.buildAddConfereeRescheduleRequest(registrationProfile, profile, callRefNumber, member);
        createAndExecuteRequest((byte) 60, bytes);
    }

    public void deleteConfereeReschedule(RegistrationProfile registrationProfile, CallProfile profile, byte[] callRefNumber, Member member) {
        byte[] bytes = RequestBuilder.buildDeleteConfereeRescheduleRequest(registrationProfile, profile, callRefNumber, member);
        createAndExecuteRequest((byte) 61, bytes);
    }

    /**
     * Code 62 with the last sync time; no toast is shown if it cannot be sent.
     */
    public void fetchGroups(RegistrationProfile context,long lastSyncTime) {
        byte[] bytes = RequestBuilder.buildFetchGroupRequest(context,lastSyncTime);
        createAndExecuteRequest((byte) 62, bytes);
    }

    /**
     * Code 63. The builder gets null as its second argument, and give-up toasts are suppressed for
     * this code.
     */
    public void fetchCanceledScheduleCall(RegistrationProfile registrationProfile) {
        byte[] bytes = RequestBuilder.buildFetchCanceledSchedule(registrationProfile,null);
        createAndExecuteRequest((byte) 63,bytes);
    }



    private ArrayList<Call> getSubset(ArrayList<Call> list, int startRange, int endRange) {
        ArrayList<Call> subList = new ArrayList<>();

        if (list == null) {
            return subList;
        }

        int size = list.size();

        if (size == 0 || endRange > size) {
            return subList;
        }

        for (int i  = startRange; i < endRange; i++) {
            Call call = list.get(i);
            subList.add(call);
            Logger.d("********* " + "parseCanceledScheduleResponse - getSubset - Adding " + i);
        }

        return subList;
    }

    /**
     * Code 64, with the feedback text passed to the builder unchanged.
     */
    public void sendFeedback(RegistrationProfile context, String feedbackString) {

        byte[] bytes = RequestBuilder.buildSendFeedbackRequest(context, feedbackString);
        createAndExecuteRequest((byte) 64, bytes);
    }

    public void profileStatusRequest(CallProfile profile) {
        byte requestBuffer[] = RequestBuilder.buildV2ProfileStatusReq(profile);
        createAndExecuteRequest((byte) 65, requestBuffer);
    }

    /**
     * Writes the instant pickup request as a header packet with code 66 and member packets with
     * code 67, six members per packet. Each member takes a 16-byte name and a 16-byte phone, with
     * no email.
     */
    private void processInstantPickupRequestV3(DataOutputStream outToServer, InstantPickUpRequestTask instantPickUpRequestTask) {
        Logger.d("**** "+"processInstantPickupRequest"+" ******* ");
        InstantPickUp instantPickUp = instantPickUpRequestTask.getInstantPickUp();
        RegistrationProfile profile = instantPickUp.getProfile().getRegProfile();

        Logger.d("****** instantPickup Call me on = " + instantPickUp.getCallMe() + ", members list - " + instantPickUp.getMemberList().size());

        // Fill the details and build the header message request for Instant Pickup
        try {

            byte regNo[] = profile.getRegNo();
            byte tel[] = CommonUtils.getFixedBytesFromString(profile.getTelNo(), 16);
            byte email[] = CommonUtils.getFixedBytesFromString(profile.getEmail(), 80);

            // Calculate the number of packets to be sent
            List<Member> membersList = instantPickUp.getMemberList();
            int membersSize = 0;
            if (membersList != null) {
                membersSize = membersList.size();
            }

            int totalMessagePackets = 0;
            int residualPacket = 0;

            if (membersSize != 0) {

                residualPacket = (membersSize % 6 != 0) ? 1 : 0;
                // Six members per packet, rounded up: 13 members give 13 / 6 = 2 plus 1, so 3
                // packets carrying 6, 6 and 1 members.
                totalMessagePackets = (membersSize / 6) + residualPacket;
            }

            Logger.d("**** processInstantPickupRequest membersSize = " + membersSize + ", totalMessagePackets = " + totalMessagePackets);

            // Create the header for the call, including the message header bytes
            ByteArrayOutputStream header = new ByteArrayOutputStream();

            // These four leading bytes are written inline rather than through
            // buildV2HeaderRequest, and each member packet below starts with the same four.
            header.write(0x0);
            header.write(CommonUtils.getFixedBytesFromShort((short) 8,2));
            header.write(0x00);
            header.write(66);
            header.write(regNo);
            header.write(tel);                              // byte[16]
            header.write(email);                            // byte[80]
            header.write(CommonUtils.getFixedBytesFromShort((short) totalMessagePackets, 2));
            header.write(CommonUtils.getFixedBytesFromString(instantPickUp.getCallMe(), 16));
            header.write(instantPickUp.getProfile().getRefNo());
            header.write(instantPickUp.getCallType());
            header.write(instantPickUp.getConfStartTime());
            header.write(instantPickUp.getDuration());
            header.write(CommonUtils.getFixedBytesFromInt(instantPickUp.getOtherFeatures(), 4));
            header.write(instantPickUp.getStartType());
            header.write(instantPickUp.getScheduleRefNo());
            // Member count in one byte; six members take 6 * 32 = 192 bytes of a member packet.
            header.write((byte) membersSize);
            // A 32-byte conference name, twice the 16 bytes the schedule header uses.
            header.write(CommonUtils.getFixedBytesFromString(instantPickUp.getConfName(), 32));

            byte[] messageBuffer = header.toByteArray();
            messageBuffer = Arrays.copyOf(messageBuffer, BUFFER_SIZE);

            // Send the message to server
            outToServer.write(messageBuffer);
            Logger.d("**** processInstantPickupRequest First part of Instant Pickup message is sent ****** ");
            // Send the next packets
            int currentPacketNumber = 1;
            int messagePacketNumber = 6;
            int totalMembersSent = 0;

            while (currentPacketNumber <= totalMessagePackets) {

                // Calculate the members which would be included based on remaining members
                // And prepare member packet buffer message for sending to server
                int totalMembersInGroup = membersList.size();
                int remainingMembers = totalMembersInGroup - totalMembersSent;
                int numberOFMembersIncludedInMessagePacket = (remainingMembers < 6)
                        ? remainingMembers : 6;

                Logger.d("**** processInstantPickupRequest totalMembersInGroup = " + totalMembersInGroup + ", totalMembersSent = " + totalMembersSent + ", remainingMembers = " + remainingMembers);
                Logger.d("**** processInstantPickupRequest numberOFMembersIncludedInMessagePacket = " + numberOFMembersIncludedInMessagePacket);
                // Start writing the data messages
                ByteArrayOutputStream messageRequest = new ByteArrayOutputStream();
                messageRequest.write(0x00);
                messageRequest.write(CommonUtils.getFixedBytesFromShort((short) 8,2));
                messageRequest.write(0x00);
                messageRequest.write(67);
                messageRequest.write(regNo);
                messageRequest.write(CommonUtils.getFixedBytesFromString(instantPickUp.getCallMe(), 16));
                messageRequest.write(CommonUtils.getFixedBytesFromShort((short) currentPacketNumber, 2));
                messageRequest.write((byte) numberOFMembersIncludedInMessagePacket);

                // Process all data messages
                for (int i = 1; i <= messagePacketNumber; i++) {

                    // Packet 2, slot 3 gives (2 - 1) * 6 + 2 = 8, the ninth member.
                    int index = ((currentPacketNumber - 1) * messagePacketNumber) + (i - 1);

                    if (index < membersList.size()) {

                        Logger.d("***** i = " + currentPacketNumber + ", k = " + (i - 1) + ", index = " + index);
                        Member member = membersList.get(index);
                        if (member == null) {
                            member = new Member("", "", "");
                        }

                        Logger.d("**** processInstantPickupRequest name = " + member.getName() + ", no = " + member.getPhoneNumber() + ", email = " + member.getEmail());
                        byte memberName[] = CommonUtils.getFixedBytesFromString(member.getName(), 16);
                        byte memberPhone[] = CommonUtils.getFixedBytesFromString(member.getPhoneNumber(), 16);
                        messageRequest.write(memberName);
                        messageRequest.write(memberPhone);
                    }
                }

                byte[] requestBuffer = messageRequest.toByteArray();
                Logger.d("**** processInstantPickupRequest name =requestBuffer.length " + requestBuffer.length);
                requestBuffer = Arrays.copyOf(requestBuffer, BUFFER_SIZE);

                // Send the message to server
                outToServer.write(requestBuffer);

                // Update the information so that a new message packet can be formed in the next round
                currentPacketNumber = currentPacketNumber + 1;
                // Advances by six, matching the members per packet.
                totalMembersSent = totalMembersSent + 6;
            }
        } catch (UnsupportedEncodingException e) {

            Logger.e(e,"UnsupportedEncodingException");
        } catch (IOException e) {

            Logger.e(e,"IOException");
            // Rethrown so that execute closes the socket and retries from the header packet.
            throw new RuntimeException(e);
        }
    }

    /**
     * Suppresses the give-up toast for codes 57, 58, 62 and 63, and whenever the app is in the
     * background. executeRequest posts the failure event regardless.
     */
    private boolean canShowServerErrorToast(byte requestCode) {
        if (requestCode == 57
                || requestCode == 58
                || requestCode == 62
                || requestCode == 63
                || ApplicationLifecycleHandler.isInBackground) {
            return false;
        }
        return true;
    }

    /**
     * Send the verification request to server along with pin
     */
    public void verifyOTP(RegistrationProfile regProfile,
                          String otp,
                          int verType,
                          String pin) {

        // Same code choice as the other verifyOTP, 7 for verType 0 and 6 otherwise; only the
        // builder differs, by also taking the pin.
        byte reqCode = (verType == 0)
                ? (byte) 7
                : (byte) 6;

        byte[] requestReceived = RequestBuilder.buildV2OtpVerificationWithPinReq(regProfile, otp, verType,pin);
        createAndExecuteRequest(reqCode, requestReceived);
    }

    /**
     * Code 68 with the group packet index; groupAcknowlegement uses 72 with the same kind of
     * index.
     */
    public void restoreGroupsMember(RegistrationProfile profile, int activeGroupPacketIndex) {
       byte[]bytes = RequestBuilder.buildRestoreGroupMemberRequest(profile,activeGroupPacketIndex);
       createAndExecuteRequest((byte) 68,bytes);
    }

    /**
     * Code 69, built from the registration profile alone.
     */
    public void pullBulkRequest(RegistrationProfile registrationProfile) {

        byte[] requestReceived = RequestBuilder.buildPullBulkRequest(registrationProfile);
        createAndExecuteRequest((byte) 69, requestReceived);
    }

    /**
     * Code 70. cancelParticipantAcknowlegement uses 71 and also takes the session number.
     */
    public void participantAcknowlegement(RegistrationProfile registrationProfile, byte[]callRefNo) {

        byte[] requestReceived = RequestBuilder.buildParticipantAcknowlegementRequest(registrationProfile,callRefNo);
        createAndExecuteRequest((byte) 70, requestReceived);
    }

    public void cancelParticipantAcknowlegement(RegistrationProfile registrationProfile, byte[] callRefNo,byte[] callSessionNo) {

        byte[] requestReceived = RequestBuilder.buildCancelParticipantAcknowlegementRequest(registrationProfile,callRefNo, callSessionNo);
        createAndExecuteRequest((byte) 71, requestReceived);
    }

    public void groupAcknowlegement(RegistrationProfile profile, int activeGroupPacketIndex) {
        byte messageBuffer[] = RequestBuilder.buildGroupAcknowlogementRequest(profile, activeGroupPacketIndex);
        createAndExecuteRequest((byte) 72, messageBuffer);
    }

    /**
     * Code 73; isRecStartOrResume is passed through to the builder.
     */
    public void callRecord(RegistrationProfile profile, byte[]callRefNo,byte[] memRefNo, int isRecStartOrResume, byte[] participantTel) {
        byte messageBuffer[] = RequestBuilder.buildcallRecordRequest(profile, callRefNo, memRefNo, isRecStartOrResume, participantTel);
        createAndExecuteRequest((byte) 73, messageBuffer);
    }

    /**
     * Code 74; muteUnmuteAction is passed through to the builder.
     */
    public void muteUnMuteAll(RegistrationProfile profile, byte[]callRefNo,byte[] memRefNo, int muteUnmuteAction, byte[] participantTel) {
        byte messageBuffer[] = RequestBuilder.buildMuteUnMuteAllRequest(profile, callRefNo, memRefNo, muteUnmuteAction, participantTel);
        createAndExecuteRequest((byte) 74, messageBuffer);
    }

    public void customerCareNumber(RegistrationProfile profile) {
        byte messageBuffer[] = RequestBuilder.buildCustomerCareNumberRequest(profile);
        createAndExecuteRequest((byte) 75, messageBuffer);
    }

    /**
     * Code 80, with planValidity passed as given.
     */
    public void topUp(RegistrationProfile profile, byte[] groupRefNo,String planValidity) {

        byte messageBuffer[] = RequestBuilder.buildTopUpRequest(profile, groupRefNo,planValidity);
        createAndExecuteRequest((byte) 80, messageBuffer);
    }

    /**
     * Writes the estimation request as a header with code 76 and member packets with code 77, two
     * members each. Each member is a 16-byte phone followed by a fixed 0x01 byte.
     */
    private void processScheduleEstimationRequest(DataOutputStream outToServer, SchedulePickUpRequestTask schedulePickUpRequestTask) {
        Logger.d("**** "+"processSchedulePickupRequest"+" ******* "+" start");
        SchedulePickUp schedulePickUp = schedulePickUpRequestTask.getSchedulePickUp();
        RegistrationProfile profile = schedulePickUp.getProfile().getRegProfile();
        // Fill the details and build the header message request for Schedule Estimation
        try {

            byte regNo[] = profile.getRegNo();
            CommonUtils.getFixedBytesFromString(profile.getTelNo(), 16);
            CommonUtils.getFixedBytesFromString(profile.getEmail(), 80);

            // Calculate the number of packets to be sent
            List<Member> membersList = schedulePickUp.getMemberList();
            int membersSize = 0;
            if (membersList != null) {
                membersSize = membersList.size();
            }

            int totalMessagePackets = 0;
            int residualPacket = 0;

            if (membersSize != 0) {

                residualPacket = (membersSize % 2 != 0) ? 1 : 0;
                totalMessagePackets = (membersSize / 2) + residualPacket;
            }

            // Create the header for the estimation
            byte[] headerBuffer = null;
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            // This header has no tel or email: the code, regNo, profile reference and duration
            // come before the two-byte packet count.
            header.write(76);

            header.write(regNo);


            header.write(schedulePickUp.getProfile().getRefNo());           // Ref no of the call profile
            header.write(schedulePickUp.getDuration());


            header.write(CommonUtils.getFixedBytesFromShort((short) totalMessagePackets, 2));
            header.write(CommonUtils.getFixedBytesFromString(schedulePickUp.getCallMe(), 16));
            // A literal 1 is written between the call-me number and the feature bytes.
            header.write(1);
            header.write(CommonUtils.getFixedBytesFromInt(schedulePickUp.getOtherFeatures(), 4));
            header.write(schedulePickUp.getStartType());
            header.write((byte) membersSize);



            headerBuffer = header.toByteArray();

            // Merge the message header also and send the data to server
            byte[] messageBuffer = RequestBuilder.buildV2HeaderRequest((byte) 76);
            messageBuffer = CommonUtils.mergeByteArray(messageBuffer, headerBuffer);
            messageBuffer = Arrays.copyOf(messageBuffer, BUFFER_SIZE);

            // Send the message to server
            outToServer.write(messageBuffer);
            Logger.d("***** First part of Schedule Pickup message is sent ****** ");
            // Send the next packets
            int currentPacketNumber = 1;
            int messagePacketNumber = 2;
            int totalMembersSent = 0;

            while (currentPacketNumber <= totalMessagePackets) {

                // Calculate the members which would be included based on remaining members
                // And prepare member packet buffer message for sending to server
                int totalMembersInGroup = membersSize;
                int remainingMembers = totalMembersInGroup - totalMembersSent;
                int numberOFMembersIncludedInMessagePacket = (remainingMembers < 2)
                        ? remainingMembers : 2;

                // Start writing the data messages
                ByteArrayOutputStream messageRequest = new ByteArrayOutputStream();

                // Member packets use code 77 with regNo, the profile reference and the count;
                // there is no packet number field.
                messageRequest.write(77);
                messageRequest.write(regNo);
                messageRequest.write(schedulePickUp.getProfile().getRefNo());
                messageRequest.write((byte) numberOFMembersIncludedInMessagePacket);

                for (int i = 1; i <= messagePacketNumber; i++) {

                    int index = ((currentPacketNumber - 1) * messagePacketNumber) + (i - 1);

                    if (index < membersList.size()) {

                        Member member = membersList.get(index);
                        if (member == null) {
                            member = new Member("", "", "");
                        }

                        byte memberPhone[] = CommonUtils.getFixedBytesFromString(member.getPhoneNumber(), 16);



                        messageRequest.write(memberPhone);
                        // Each member takes 17 bytes: 16 for the phone and a fixed 0x01.
                        messageRequest.write(0x01);



                    }
                }

                byte[] requestBuffer = messageRequest.toByteArray();
                // As with conferee packets, these get a V2 header, here for code 77, before
                // padding.
                requestBuffer = CommonUtils.mergeByteArray(RequestBuilder.buildV2HeaderRequest((byte) 77), requestBuffer);

                requestBuffer = Arrays.copyOf(requestBuffer, BUFFER_SIZE);

                // Send the message to server
                outToServer.write(requestBuffer);

                // Update the information so that a new message packet can be formed in the next round
                currentPacketNumber = currentPacketNumber + 1;
                totalMembersSent = totalMembersSent + 2;
            }
        } catch (UnsupportedEncodingException e) {

            Logger.e(e,"UnsupportedEncodingException");
        } catch (IOException e) {

            Logger.e(e,"IOException");
            throw new RuntimeException(e);
        }
    }

    /**
     * Code 78 with the last sync time; the acknowledgement below uses 79.
     */
    public void pullProfile(RegistrationProfile registrationProfile, long lastSyncTime) {

        byte messageBuffer[] = RequestBuilder.buildFetchRecentUpdatesOnProfileRequest(registrationProfile, lastSyncTime);
        createAndExecuteRequest((byte) 78, messageBuffer);
    }

    public void sendAckForRspOfFetchRecentProfile(RegistrationProfile registrationProfile, ProfileSyncAckn profileSyncAckn, long newSyncTime) {

        byte messageBuffer[] = RequestBuilder.builAckForRspOfFetchRecentProfileDataRequest(registrationProfile, profileSyncAckn, newSyncTime);
        createAndExecuteRequest((byte) 79, messageBuffer);
    }

     public void errorNotificationRequest(RegistrationProfile registrationProfile, CallProfile callProfile, byte callNotificationAck) {

        byte messageBuffer[] = RequestBuilder.buildErrorNotificationRequest(registrationProfile,callProfile,callNotificationAck);
        createAndExecuteRequest((byte) 82, messageBuffer);
    }

    public void editingProfileRequest(RegistrationProfile registrationProfile, CallProfile callProfile) {
        byte messageBuffer[] = RequestBuilder.buildEditingProfileRequest(registrationProfile,callProfile);
        createAndExecuteRequest((byte) 83, messageBuffer);
    }

    public void setDefaultProfileRequest(RegistrationProfile registrationProfile, CallProfile callProfile){
        byte messageBuffer[] = RequestBuilder.buildSetDefaultProfileRequest(registrationProfile,callProfile);
        createAndExecuteRequest((byte) 86, messageBuffer);
    }

    /**
     * Code 84. Its acknowledgement below uses 85 and adds the profiles bytes.
     */
    public void sendSyncDeletedProfileRequest(RegistrationProfile registrationProfile, long lastSyncTime) {

        byte requestBuffer[] = RequestBuilder.buildSyncDeletedProfileRequest(registrationProfile, lastSyncTime);
        createAndExecuteRequest((byte) 84, requestBuffer);
    }

    public void sendAcknSyncDeletedProfileRequest(RegistrationProfile registrationProfile, byte[] profiles, long lastSyncTime) {

        byte requestBuffer[] = RequestBuilder.buildAcknSyncDeletedProfileRequest(registrationProfile, profiles, lastSyncTime);
        createAndExecuteRequest((byte) 85, requestBuffer);
    }

    /**
     * Code 87; the reset request below uses 88.
     */
    public void setRegistrationStatusRequest(RegistrationProfile registrationProfile) {
        byte requestBuffer[] = RequestBuilder.buildRegistrationStatusRequest(registrationProfile);
        createAndExecuteRequest((byte) 87, requestBuffer);
    }

    public void setRegistrationResetRequest(RegistrationProfile registrationProfile) {

        byte requestBuffer[] = RequestBuilder.buildRegistrationResetRequest(registrationProfile);
        createAndExecuteRequest((byte) 88, requestBuffer);
    }

    public void createProfileRequest(CallProfile profile) {

        byte requestBuffer[] = RequestBuilder.buildV2CreateProfileReq(profile);
        createAndExecuteRequest((byte) 89, requestBuffer);
    }

    public void currentProfileDetailRequest(byte[] userRefNo, byte[] profileRefNo) {

        byte requestBuffer[] = RequestBuilder.buildCurrentProfileDetailReq(userRefNo,profileRefNo);
        createAndExecuteRequest((byte) 90, requestBuffer);
    }

    public void currentPlanDetailRequest(byte[] userRefNo, byte[] profileRefNo,byte[] planRefNo) {

        byte requestBuffer[] = RequestBuilder.buildCurrentPlanDetailReq(userRefNo,profileRefNo,planRefNo);
        createAndExecuteRequest((byte) 91, requestBuffer);
    }

    /**
     * Shares code 91 with currentPlanDetailRequest. resendRequest and removeRequestFromList match
     * by code, so they act on whichever of the two was tracked first.
     */
    public void basePlanDetailRequest(byte[] userRefNo, byte[] profileRefNo, byte[] planRefNo) {
        byte requestBuffer[] = RequestBuilder.buildPlanPlanDetailReq(userRefNo,profileRefNo,planRefNo);
        createAndExecuteRequest((byte) 91, requestBuffer);
    }

    public void ackforBasePlanDetailRequest(byte[] userRefNo, byte[] profileRefNo, byte[] planRefNo,byte[] ackData) {

        byte requestBuffer[] = RequestBuilder.buildAckforBasePlanDetailReq(userRefNo,profileRefNo,planRefNo,ackData);
        createAndExecuteRequest((byte) 93, requestBuffer);
    }

    /**
     * Code 94; its acknowledgement below uses 95 and adds the ack data.
     */
    public void addonPlanDetailsRequest(byte[] userRefNo, byte[] profileRefNo, byte[] basePlanRefNo, byte[] planRefNo) {
        byte requestBuffer[] =  RequestBuilder.buildAddonPlanDetailsReq(userRefNo,profileRefNo,basePlanRefNo,planRefNo);
        createAndExecuteRequest((byte) 94, requestBuffer);
    }
    public void ackforAddonPlanDetailsRequest(byte[] userRefNo, byte[] profileRefNo, byte[] basePlanRefNo, byte[] planRefNo,byte[] ackData) {
        byte requestBuffer[] =  RequestBuilder.buildAckforAddonPlanDetailsReq(userRefNo,profileRefNo,basePlanRefNo,planRefNo,ackData);
        createAndExecuteRequest((byte) 95, requestBuffer);
    }
    public void fetchOverdueAmountRequest(byte[] userRefNo, byte[] profileRefNo) {

        byte requestBuffer[] =  RequestBuilder.fetchOverdueAmountReq(userRefNo,profileRefNo);
        createAndExecuteRequest((byte) 97, requestBuffer);
    }

    /**
     * Code 100, with planType passed through to the builder.
     */
    public void fetchPlanActiveStatusRequest(byte[] userRefNo, byte[] profileRefNo, int planType) {
        byte requestBuffer[] =  RequestBuilder.fetchPlanActiveStatusReq(userRefNo,profileRefNo,planType);
        createAndExecuteRequest((byte) 100, requestBuffer);
    }

    public void retailPaymnetOptionRequest(byte[] userRefNo, byte[] profileRefNo) {
        byte requestBuffer[] =  RequestBuilder.retailPaymnetOption(userRefNo,profileRefNo);
        createAndExecuteRequest((byte) 98, requestBuffer);
    }

    public void switchToFreePlanRequest(byte[] userRefNo, byte[] profileRefNo) {
        byte requestBuffer[] =  RequestBuilder.switchToFreePlan(userRefNo,profileRefNo);
        createAndExecuteRequest((byte) 99, requestBuffer);
    }

    public void paymentHistoryRequest(byte[] userRefNo, byte[] profileRefNo) {
        byte requestBuffer[] =  RequestBuilder.paymentHistory(userRefNo,profileRefNo);
        createAndExecuteRequest((byte) 96, requestBuffer);
    }

    public void ISDActiveStatusRequestRequest(byte[] userRefNo, byte[] profileRefNo) {
        byte requestBuffer[] =  RequestBuilder.ISDActiveStatus(userRefNo,profileRefNo);
        createAndExecuteRequest((byte) 101, requestBuffer);
    }

    /**
     * Returns false for every code.
     */
    public boolean canRetryRequest(byte requestCode) {
        return false;
    }
}
