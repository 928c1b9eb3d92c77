package com.dalmetro.multicall.invitation;

import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.io.SocketCommunicator;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Another person's phone, the chairperson who invites the user of the tested app: it registers
 * with the gateway and schedules, moves and cancels calls, sending the frames its own copy of the
 * app would send (header 00 08 00 00, then code, registration number, fixed-width fields).
 */
public final class OtherPhone implements Closeable {
    private final Socket mSocket;
    private final BlockingQueue<byte[]> mReplies = new LinkedBlockingQueue<>();
    private final String mTel;
    private byte[] mRegNo = {-1, -1, -1, -1};
    private int mProfileRef;

    /** Registers a new primary user, through both OTPs (the gateway's are fixed to 1234 here). */
    public OtherPhone(String name, String email, String tel) throws IOException {
        mTel = tel;
        System.setProperty("gateway.otp", "1234");
        mSocket = new Socket(SocketCommunicator.SERVER_ADDRESS, SocketCommunicator.PORT);
        Thread reader = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(mSocket.getInputStream());
                for (byte[] f = new byte[256]; ; f = new byte[256]) {
                    in.readFully(f);
                    mReplies.add(f);
                }
            } catch (IOException e) {
                // closed
            }
        }, "other-phone");
        reader.setDaemon(true);
        reader.start();
        byte[] r = frame(5);
        text(r, 5, 16, tel);
        text(r, 21, 80, email);
        text(r, 101, 32, name);
        System.arraycopy(reply(r, 101), 1, mRegNo, 0, 4);
        r = frame(7);
        r[101] = (byte) 1234;
        r[102] = (byte) (1234 >> 8);
        reply(r, 101);
        r = frame(6);
        r[101] = (byte) 1234;
        r[102] = (byte) (1234 >> 8);
        mProfileRef = in(reply(r, -95), 41);
    }

    /** Schedules a call with these members; repeat 0 none, 1 daily, 2 weekly, 3 two weeks, 4 monthly. Returns its (first) reference. */
    public int schedule(String name, Calendar at, int repeat, Calendar until, String... members) throws IOException {
        int packets = (members.length + 1) / 2;
        byte[] r = frame(40);
        put(r, 101, mProfileRef);
        r[105] = (byte) packets;
        text(r, 107, 16, mTel);
        r[123] = (byte) Call.CALL_TYPE.SCHEDULE_PICKUP.getValue();
        r[128] = 1;
        text(r, 133, 16, name);
        r[149] = (byte) members.length;
        r[150] = 5;
        text(r, 151, 16, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(at.getTime()));
        r[167] = (byte) repeat;
        text(r, 168, 10, until == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(until.getTime()));
        send(r);
        for (int p = 0; p < packets; p++) {
            byte[] m = new byte[256];
            m[0] = 41;
            System.arraycopy(mRegNo, 0, m, 1, 4);
            text(m, 5, 16, mTel);
            m[21] = (byte) (p + 1);
            m[23] = (byte) Math.min(2, members.length - 2 * p);
            for (int k = 0; k < m[23]; k++) text(m, 24 + 112 * k + 16, 16, members[2 * p + k]);
            mSocket.getOutputStream().write(m);
        }
        return in(reply(null, -123), 9);
    }

    /** Moves a scheduled call to another time. */
    public void reschedule(int ref, Calendar at) throws IOException {
        byte[] r = frame(42);
        put(r, 101, mProfileRef);
        put(r, 105, ref);
        text(r, 109, 16, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(at.getTime()));
        reply(r, -121);
    }

    /** Cancels a scheduled call. */
    public void cancel(int ref) throws IOException {
        byte[] r = frame(43);
        put(r, 101, mProfileRef);
        put(r, 105, ref);
        reply(r, -120);
    }

    @Override
    public void close() throws IOException {
        mSocket.close();
    }

    /** A request frame: the header, then the code and the registration number. */
    private byte[] frame(int code) {
        byte[] r = new byte[256];
        r[0] = (byte) code;
        System.arraycopy(mRegNo, 0, r, 1, 4);
        return r;
    }

    private void send(byte[] body) throws IOException {
        byte[] f = new byte[256];
        f[1] = 8;
        System.arraycopy(body, 0, f, 4, 252);
        OutputStream out = mSocket.getOutputStream();
        out.write(f);
        out.flush();
    }

    /** Sends the request (if any) and waits for the reply with this code; other frames are passed over. */
    private byte[] reply(byte[] request, int code) throws IOException {
        if (request != null) send(request);
        try {
            for (byte[] f; (f = mReplies.poll(10, TimeUnit.SECONDS)) != null; )
                if (f[0] == (byte) code) return f;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        throw new IOException("no reply " + code + " from the gateway");
    }

    private static void text(byte[] b, int off, int len, String s) {
        byte[] t = s.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(t, 0, b, off, Math.min(len, t.length));
    }

    private static void put(byte[] b, int off, int v) {
        for (int k = 0; k < 4; k++) b[off + k] = (byte) (v >>> (8 * k));
    }

    private static int in(byte[] b, int off) {
        return (b[off] & 255) | (b[off + 1] & 255) << 8 | (b[off + 2] & 255) << 16 | (b[off + 3] & 255) << 24;
    }
}
