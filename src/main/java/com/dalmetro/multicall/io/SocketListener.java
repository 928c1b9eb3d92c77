/*
 * Runs as a background reader that polls SocketCommunicator's shared static input stream every 5
 * ms and cuts the bytes it finds into 256-byte packets, carrying any trailing partial packet over
 * to the next read. Each batch of whole packets goes to a new worker thread. An ordinary packet is
 * passed to receiveDataListener.onReceiveData, while a packet starting with opcode -91 instead
 * triggers a pull bulk request through SocketCommunicator. For a batch of several packets the
 * reading loop spins on isThreadHandlingBulkPacket until the worker has split them all out. Any
 * exception in the reading loop ends it, closes the socket and clears SocketCommunicator's shared
 * socket and streams.
 */
package com.dalmetro.multicall.io;

import android.os.Handler;

import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.utils.CommonUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

class SocketListener extends Thread {

	private Handler mHandler;
	ReceiveDataInterface receiveDataListener;

    volatile boolean stop = false;

    /**
     * Set true before a multi-packet worker starts and cleared by that worker once it has split
     * every packet; the read loop spins on it, so the next read waits until the split is done.
     */
    private volatile Boolean isThreadHandlingBulkPacket = false;

    String ipAddress = "";

    @Override
    public void run() {
        // With no input stream the thread ends at once, without the teardown in the catch block.
        if (SocketCommunicator.mDataInputStream == null) return;
        try {
            // Holds the trailing bytes of the last read that did not fill a 256-byte packet.
            byte[] excessDataFromPrevoius = new byte[0];
            while (!stop) {
                int dataCount = 0;

                // Polling delay; an interrupt here throws InterruptedException, which the catch
                // below handles by closing the socket.
                Thread.sleep(5);


                // available() does not block, so the loop reads only bytes already buffered and
                // otherwise polls again.
                if ((dataCount = SocketCommunicator.mDataInputStream.available()) <= 0)
                    continue;

                if (SocketCommunicator.mIsSyncing) {
                    SyncingTimmer syncingTimmer = new SyncingTimmer();
                    EventBus.getDefault().post(syncingTimmer);
                }

                byte[] readBuffer = new byte[dataCount];
                int readCount = SocketCommunicator.mDataInputStream.read(readBuffer);
                // read may return fewer bytes than available reported, or -1 at end of stream; the
                // buffer is trimmed to what was read, and -1 gives an empty buffer.
                if (readCount < dataCount) {
                    readBuffer = Arrays.copyOf(readBuffer, Math.max(readCount, 0));
                }


                if (excessDataFromPrevoius != null && excessDataFromPrevoius.length > 0) {


                    // The carried fragment is prepended only if its first byte passes
                    // CommonUtils.isValidOpcode; otherwise it is dropped, and either way the carry
                    // is reset.
                    if (CommonUtils.isValidOpcode(excessDataFromPrevoius[0])) {
                        readBuffer = CommonUtils.mergeByteArray(excessDataFromPrevoius, readBuffer);
                    }
                    excessDataFromPrevoius = new byte[0];
                }

                // Packets are 256 bytes long; keep a trailing partial packet for the next read
                int excessCount = readBuffer.length % 256;
                // Example: 600 bytes give excessCount 88, so bytes 512 to 599 are carried and the
                // buffer is cut to 512 bytes, two packets.
                if (excessCount > 0) {
                    int startingIndex = readBuffer.length - excessCount;
                    excessDataFromPrevoius = Arrays.copyOfRange(readBuffer, startingIndex, readBuffer.length);
                    readBuffer = Arrays.copyOfRange(readBuffer, 0, startingIndex);
                }

                final byte[] bytes = Arrays.copyOfRange(readBuffer, 0, readBuffer.length);
                final int count = bytes.length;
                // Count is 0 when fewer than 256 bytes are on hand; then nothing is dispatched and
                // those bytes wait in the carry.
                if (count > 0) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {


                            if (count == 256) {


                                // -91 is the pull bulk response opcode
                                if (Byte.compare(bytes[0], (byte) -91) == 0) {
                                    // The pull bulk packet's own bytes never reach the listener; a
                                    // new pull bulk request is sent instead.
                                    parsePullBulkResponse();

                                } else {
                                    receiveDataListener.onReceiveData(bytes);
                                }

                            } else if (count > 256) {
                                synchronized (isThreadHandlingBulkPacket) {
                                    isThreadHandlingBulkPacket = true;
                                }

                                byte[] largeBytePacket = bytes;
                                int largeBytePacketSize = count;
                                // Example: 768 bytes give three packets, at 0-256, 256-512 and
                                // 512-768.
                                int packetCount = largeBytePacketSize / 256;
                                Logger.d("***********************************************");
                                Logger.d("****** LARGE PACKET RECEIVED WITH DATA COUNT " + largeBytePacketSize + ", total packets = " + packetCount);
                                Logger.d("***********************************************");
                                int startingIndex = 0;
                                int endIndex = 0;
                                boolean isPullBulkRequested = false;


                                for (int i = 0; i < packetCount; i++) {
                                    endIndex = (i + 1) * 256;
                                    Logger.d("******* startIndex = " + startingIndex + ", endIndex = " + endIndex);
                                    if (endIndex <= largeBytePacketSize) {
                                        final byte[] packet = Arrays.copyOfRange(largeBytePacket, startingIndex, endIndex);

                                        // Only the first pull bulk response in a large packet is handled
                                        if (Byte.compare(packet[0], (byte) -91) == 0) {
                                            if (!isPullBulkRequested) {
                                                parsePullBulkResponse();
                                                isPullBulkRequested = true;
                                            } else {
                                                Logger.d("******************** parsePullBulkResponse: parsePullBulkResponse discarded");
                                            }

                                            // The start index must move past the skipped packet,
                                            // or the next slice would begin at the wrong place.
                                            startingIndex = endIndex;
                                            continue;
                                        }

                                        Runnable packetRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                receiveDataListener.onReceiveData(packet);
                                            }
                                        };

                                        // Each packet gets its own thread, so listener calls may
                                        // run at the same time and finish in any order.
                                        new Thread(packetRunnable).start();
                                        startingIndex = endIndex;
                                    }
                                }

                                synchronized (isThreadHandlingBulkPacket) {
                                    isThreadHandlingBulkPacket = false;
                                }

                            }
                        }
                    };

                    Thread receiveDataThread = new Thread(runnable);
                    if (count > 256) {
                        // The flag is set here before start, not only inside the worker, so the
                        // spin-wait below cannot read false before the worker has run.
                        isThreadHandlingBulkPacket = true;
                    }
                    receiveDataThread.start();

                    // For a single 256-byte packet the flag stays false and the loop goes straight
                    // on to the next read.
                    while (isThreadHandlingBulkPacket) {

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (SocketCommunicator.mSocket != null) {
                try {
                    SocketCommunicator.mSocket.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (NullPointerException eex) {
                    eex.printStackTrace();
                }
            }

            Logger.d("******* CONNECT SOCKET ***** mSocket = null socketllisnter");
            // After these are cleared, a fresh run of this listener returns at once at the
            // null-stream check.
            SocketCommunicator.mSocket = null;
            SocketCommunicator.mDataInputStream = null;
            SocketCommunicator.mDataOutputStream = null;

        }
        Logger.d("***** totalGroupMembers while ended ");
    }

    /**
     * Only sets the flag: the loop ends at its next check, and the socket is left open and a
     * sleeping thread is not interrupted.
     */
    public synchronized void stopThread()
    {

        Logger.d("***** totalGroupMembers stopThread");
        this.stop = true;
    }

    public void setReceiveDataListener(ReceiveDataInterface receiveDataListener) {
        this.receiveDataListener = receiveDataListener;
    }


    /**
     * Looks up the stored registration profile and, when one exists, asks SocketCommunicator to
     * send a pull bulk request for it; with no profile nothing is sent.
     */
    private static void parsePullBulkResponse() {
        Logger.d("******************** parsePullBulkResponse: ********************************");
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(SocketCommunicator.getContext());

        if (regProfile == null)
            return;

        SocketCommunicator.getInstance().pullBulkRequest(regProfile);
    }


    public static void clearExtraBytes() {
    }
	
}
