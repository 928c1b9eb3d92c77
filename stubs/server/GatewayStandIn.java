// Stand-in for the conference-call gateway that the app reaches over TCP at
// SocketCommunicator.SERVER_ADDRESS:PORT (voice-gateway.example:12345; remote-config
// secondary_mgw_ip names the same host). The real gateway dials telephones and cannot run here.
// This plain-Java server speaks the app's own wire format (RequestBuilder, SocketCommunicator and
// ResponseParser are the authority): 256-byte frames, little-endian ints, fixed-width
// zero-padded ASCII. It keeps registrations, accounts, profiles, groups, schedules, invitations,
// identifiers, call-me-on numbers and call history in memory, so restore and sync return what
// earlier requests stored. OTPs are printed to stdout as an SMS or mail would deliver them
// (-Dgateway.otp=NNNN fixes them for scripted runs; -Dgateway.balance=PAISE is the balance new
// profiles start with, e.g. below zero for an account in arrears). A started call is simulated: every member
// "joins", and status, running-conference and history packets are pushed as the gateway would.
// Plan data for the payment queries is the small table below; nothing is ever paid here.
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public final class GatewayStandIn {

    static final int FRAME = 256;
    // Member call states the app's CallStatus knows.
    static final int DIALING = 1, JOINED = 4, LEFT = 5;
    // Tag of a frame that ends a stream (the call pushes are tagged with their conference ref).
    static final int END = -1;
    static final String HELPLINE = "18002003000";
    // Dial-in numbers for playing back a recorded call; recordings are kept for a week.
    static final String[] PLAYBACK = {"18002003001", "18002003002", "18002003003"};

    private static GatewayStandIn sRunning;

    // ---------------------------------------------------------------- plan data (plain table)

    static final class Plan {
        final int id, paise, rate, maxConf, type, priority, suggested, days;
        final String name, desc, talk;

        Plan(int id, String name, String desc, int paise, String talk, int rate, int days, int maxConf,
             int type, int priority, int suggested) {
            this.id = id; this.name = name; this.desc = desc; this.paise = paise; this.talk = talk;
            this.rate = rate; this.days = days; this.maxConf = maxConf; this.type = type;
            this.priority = priority; this.suggested = suggested;
        }
    }

    // Plan type 1 is pay-as-you-go; rate is paise per participant minute.
    static final Plan[] BASE_PLANS = {
            new Plan(1, "PayAsYouGo", "Pay per minute", 0, "As you use", 100, 365, 10, 1, 1, 0),
            new Plan(2, "Silver", "500 mins a month", 49900, "500 mins", 90, 30, 10, 2, 2, 0),
            new Plan(3, "Gold", "1500 mins a month", 129900, "1500 mins", 80, 30, 25, 2, 3, 0)};
    // The welcome plan every new profile starts on; it is not sold, only switched back to (99).
    static final Plan FREE_PLAN = new Plan(4, "Free", "Welcome plan", 10000, "100 mins", 100, 30, 5, 2, 0, 0);
    static final Plan[] ADDONS = {
            new Plan(11, "ISD pack", "International mins", 19900, "100 mins", 500, 30, 10, 0, 0, 0),
            new Plan(12, "Recording", "Call recording", 9900, "Unlimited", 0, 30, 10, 0, 0, 0)};

    static Plan plan(int id) {
        for (Plan p : BASE_PLANS) if (p.id == id) return p;
        for (Plan p : ADDONS) if (p.id == id) return p;
        return FREE_PLAN;
    }

    // ---------------------------------------------------------------- state

    static final class Acc {
        int no;
        String tel, email;
        final List<Reg> regs = new ArrayList<>();
        final List<Prof> profs = new ArrayList<>();
        final List<Grp> groups = new ArrayList<>();
        final List<Hist> history = new ArrayList<>();
        final List<String> emails = new ArrayList<>(), phones = new ArrayList<>();
        final List<String[]> callMe = new ArrayList<>();   // number, label

        boolean done() {
            for (Reg r : regs) if (r.primary && r.status == 4) return true;
            return false;
        }
    }

    static final class Reg {
        int no, status, pin;            // status: 1 email OTP due, 2 SMS OTP due, 4 registered
        Acc acc;
        boolean primary, emailOk, groupSyncOpen;
        String tel, email, name, newEmail, newTel, token, details;
        final Map<String, Integer> otp = new HashMap<>();
        final Set<Integer> groupSync = new LinkedHashSet<>();   // MMIDs changed by another device
        final Set<Prof> profSync = new LinkedHashSet<>();
        final List<Integer> profDeleted = new ArrayList<>();
    }

    static final class Prof {
        // facility bits: 1 recording, 2 scheduling; a new profile has both (the app's own default is 3).
        int ref, chairPin, partPin, accountId, status = 1, type, isd = 2, size = 10, facility = 3, plan, balance;
        boolean dflt;
        String name, tel, email, validity;
        final List<Integer> addons = new ArrayList<>();
    }

    static final class Grp {
        int mmid, profRef;
        boolean fav, deleted;
        String name;
        List<String[]> members = new ArrayList<>();       // name, phone, email
    }

    static final class Sched {
        int ref, profRef, recId, appGuid, access, pin, leader = 1, callType, features, startType, duration, repeat, last;
        String callMe, name, when, repeatDate;
        Reg chair;
        boolean cancelled, started;
        List<String[]> members = new ArrayList<>();       // name, phone, email
        final Map<Integer, Integer> answer = new HashMap<>();   // account no -> 2 accepted, 3 rejected
        final Set<Integer> acked = new HashSet<>(), cancelAcked = new HashSet<>();
    }

    static final class Mem {
        String name, phone;
        int status;
        boolean mute;
        long since, talked;
    }

    static final class Conf {
        int ref, schedRef, profRef, callType, record = 2, muteAll = 2, recFile;
        Reg chair;
        String callMe, name;
        long start;
        final List<Mem> mem = new ArrayList<>();
    }

    static final class Hist {
        int profRef, schedRef, duration;
        String start, end, chair;
        final List<String[]> entries = new ArrayList<>();  // phone, seconds (chairperson first)
    }

    private final ServerSocket mServer;
    private final List<Conn> mConns = new CopyOnWriteArrayList<>();
    private final List<Acc> mAccs = new ArrayList<>();
    private final Map<Integer, Reg> mRegs = new HashMap<>();
    private final Map<Integer, Conn> mOnline = new HashMap<>();
    private final List<Sched> mScheds = new ArrayList<>();
    private final Map<Integer, Conf> mConfs = new HashMap<>();   // chairperson reg no -> call
    private final Random mRandom = new Random();
    private int mRegSeq = 1000, mAccSeq = 100, mProfSeq = 5000, mAccountIdSeq = 800000, mMmidSeq = 300,
            mSchedSeq = 700, mRecSeq = 40, mConfSeq = 9000, mJobSeq = 0, mFileSeq = 60;
    // Business profiles that companies set up for their staff (account types 1-3: corporate postpaid,
    // postpaid, prepaid). A member of staff adds one (9) by its email, which must be among the user's
    // identifiers, and the chairperson PIN the company handed out. A plain table, as the plans are.
    private final List<Prof> mCorporate = new ArrayList<>(List.of(
            corporate("Acme Sales", "sales@acme.example", "02240001111", 1, 2468),
            corporate("Acme Support", "support@acme.example", "02240002222", 3, 1357)));

    private GatewayStandIn(int port) throws IOException {
        mServer = new ServerSocket();
        mServer.setReuseAddress(true);
        // Listens where the hosts file (-Djdk.net.hosts.file) points the app's gateway name.
        mServer.bind(new InetSocketAddress(java.net.InetAddress.getByName("voice-gateway.example"), port));
    }

    // ---------------------------------------------------------------- start / stop

    /** Starts the stand-in on the port (0 picks a free one) and returns the port it listens on. */
    public static synchronized int start(int port) throws IOException {
        stop();
        final GatewayStandIn g = new GatewayStandIn(port);
        sRunning = g;
        Thread t = new Thread(g::accept, "gateway-accept");
        t.setDaemon(true);
        t.start();
        return g.mServer.getLocalPort();
    }

    public static synchronized void stop() {
        if (sRunning == null) return;
        try {
            sRunning.mServer.close();
        } catch (IOException ignored) {
        }
        for (Conn c : sRunning.mConns) c.close();
        sRunning = null;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("gateway.port", 12345);
        System.out.println("Gateway stand-in listening on port " + start(port));
        // Serve until the process is ended.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            stop();
        }
    }

    private void accept() {
        while (!mServer.isClosed()) {
            try {
                Conn c = new Conn(mServer.accept());
                mConns.add(c);
                Thread t = new Thread(c, "gateway-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---------------------------------------------------------------- frames

    static byte[] ascii(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.ISO_8859_1);
    }

    /** An outgoing 256-byte reply: [0] is the code, fields at absolute offsets. */
    static final class Out {
        final byte[] b = new byte[FRAME];

        Out(int code) {
            b[0] = (byte) code;
        }

        Out i(int off, int v) {
            for (int k = 0; k < 4; k++) b[off + k] = (byte) (v >>> (8 * k));
            return this;
        }

        Out sh(int off, int v) {
            b[off] = (byte) v;
            b[off + 1] = (byte) (v >>> 8);
            return this;
        }

        Out b(int off, int v) {
            b[off] = (byte) v;
            return this;
        }

        Out s(int off, int len, String v) {
            byte[] x = ascii(v);
            System.arraycopy(x, 0, b, off, Math.min(len, Math.min(x.length, FRAME - off)));
            return this;
        }
    }

    static int i(byte[] r, int off) {
        return (r[off] & 255) | (r[off + 1] & 255) << 8 | (r[off + 2] & 255) << 16 | (r[off + 3] & 255) << 24;
    }

    static int sh(byte[] r, int off) {
        return (r[off] & 255) | (r[off + 1] & 255) << 8;
    }

    static String s(byte[] r, int off, int len) {
        int e = off, end = Math.min(r.length, off + len);
        while (e < end && r[e] != 0) e++;
        return new String(r, off, e - off, StandardCharsets.ISO_8859_1).trim();
    }

    /** Last ten digits, so "+91 98450 12345" and "9845012345" are the same telephone. */
    static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    static boolean samePhone(String a, String b) {
        return !digits(a).isEmpty() && digits(a).equals(digits(b));
    }

    static String stamp(long ms) {
        return new SimpleDateFormat("yyyyMMddHHmm").format(new Date(ms));
    }

    static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static boolean future(String when) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(when).getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }

    /** OTPs are kept per address: an email in lower case, a telephone by its digits. */
    static String key(String to) {
        return to.contains("@") ? to.toLowerCase() : digits(to);
    }

    String otp(Reg g, String to) {
        // No SMS or mail goes out here; the code only reaches stdout. Without gateway.otp it is
        // 1000 plus a random value below 9000, so 1000 to 9999. With gateway.otp set, every
        // address gets that same fixed code.
        String v = System.getProperty("gateway.otp", String.valueOf(1000 + mRandom.nextInt(9000)));
        g.otp.put(key(to), Integer.parseInt(v.trim()));
        System.out.println("OTP for " + to + ": " + v);
        return v;
    }

    boolean otpOk(Reg g, String to, int got) {
        Integer want = to == null ? null : g.otp.get(key(to));
        if (want == null || want != got) return false;
        g.otp.remove(key(to));
        return true;
    }

    int pin() {
        return 1000 + mRandom.nextInt(9000);
    }

    // ---------------------------------------------------------------- connection

    private static final class Pending implements Delayed {
        final byte[] b;
        final long due, seq;
        final int tag;

        Pending(byte[] b, long due, long seq, int tag) {
            this.b = b; this.due = due; this.seq = seq; this.tag = tag;
        }

        @Override
        public long getDelay(TimeUnit u) {
            return u.convert(due - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed o) {
            Pending p = (Pending) o;
            return due != p.due ? Long.compare(due, p.due) : Long.compare(seq, p.seq);
        }
    }

    /** One client socket: a reader (this thread) and a writer that sends one frame per write(). */
    final class Conn implements Runnable {
        final Socket mSocket;
        final DelayQueue<Pending> mQueue = new DelayQueue<>();
        long mSeq;
        // The queue order of the last running-conference state sent, per call.
        final Map<Integer, Long> mStateSent = new HashMap<>();
        Thread mWriter;
        // A request split over several frames (group, schedule, call, conferee and estimate lists).
        int mHeadCode, mLeft;
        byte[] mHead;
        final List<byte[]> mParts = new ArrayList<>();

        Conn(Socket s) {
            mSocket = s;
        }

        /** Queues a frame no sooner than 20 ms and at least delay ms from now; tag marks call pushes. */
        void send(Out o, long delay, int tag) {
            mQueue.add(new Pending(o.b, System.currentTimeMillis() + Math.max(20, delay), mSeq++, tag));
        }

        void send(Out o, long delay) {
            send(o, delay, 0);
        }

        void close() {
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
            if (mWriter != null) mWriter.interrupt();
        }

        @Override
        public void run() {
            mWriter = new Thread(this::write, "gateway-writer");
            mWriter.setDaemon(true);
            mWriter.start();
            try {
                DataInputStream in = new DataInputStream(mSocket.getInputStream());
                byte[] f = new byte[FRAME];
                while (true) {
                    in.readFully(f);
                    // A header (00, version, 00) puts the code at [4]; follow-on frames start with it.
                    int start = f[0] == 0 ? 4 : 0;
                    byte[] r = Arrays.copyOfRange(f, start, start + FRAME);
                    synchronized (GatewayStandIn.this) {
                        receive(this, r[0] & 255, r);
                    }
                }
            } catch (IOException e) {
                // the app closed or lost the socket
            } finally {
                close();
                mConns.remove(this);
                synchronized (GatewayStandIn.this) {
                    mOnline.values().removeIf(c -> c == this);
                }
            }
        }

        private void write() {
            try {
                OutputStream out = mSocket.getOutputStream();
                while (!mSocket.isClosed()) {
                    Pending p = mQueue.take();
                    // A stream's end marker waits longer, so the app has handled the records first.
                    if (p.tag == END) Thread.sleep(300);
                    // A call's state queued before one already sent is out of date: it is dropped.
                    if (p.b[0] == 52 && p.seq < mStateSent.getOrDefault(p.tag, -1L)) continue;
                    if (p.b[0] == 52) mStateSent.put(p.tag, p.seq);
                    out.write(p.b);
                    out.flush();
                    // Frames are parsed on separate threads in the app, so order needs spacing.
                    Thread.sleep(100);
                }
            } catch (IOException | InterruptedException e) {
                close();
            }
        }
    }

    Conn online(Reg g) {
        return g == null ? null : mOnline.get(g.no);
    }

    // ---------------------------------------------------------------- dispatch

    /** Collects follow-on frames of a split request, then hands the whole request on. */
    void receive(Conn c, int code, byte[] r) {
        int[] split = {16, 17, 18, 19, 40, 41, 54, 55, 66, 67, 76, 77};
        for (int k = 0; k < split.length; k += 2) {
            if (code == split[k]) {
                int parts = code == 40 ? sh(r, 105) : code == 54 ? r[109] & 255 : code == 76 ? sh(r, 10) : sh(r, 101);
                c.mHeadCode = code;
                c.mHead = r;
                c.mParts.clear();
                c.mLeft = parts;
                if (parts == 0) handle(c, code, r, c.mParts);
                return;
            }
            if (code == split[k + 1]) {
                if (c.mHeadCode != split[k] || c.mLeft <= 0) return;
                c.mParts.add(r);
                if (--c.mLeft == 0) handle(c, split[k], c.mHead, new ArrayList<>(c.mParts));
                return;
            }
        }
        handle(c, code, r, null);
    }

    /** Members from follow-on frames: entries of size bytes from first, name/phone/email at offsets. */
    static List<String[]> members(List<byte[]> parts, int first, int size, int perFrame, int phoneOff,
                                  int emailOff, int emailLen, int roleOff, int want) {
        List<String[]> out = new ArrayList<>();
        for (byte[] p : parts) {
            for (int k = 0; k < perFrame && out.size() < want; k++) {
                int at = first + k * size;
                if (at + phoneOff + 16 > FRAME) break;
                String phone = s(p, at + phoneOff, 16);
                if (phone.isEmpty() || (roleOff >= 0 && p[at + roleOff] == 1)) continue;
                String email = emailOff < 0 || at + emailOff >= FRAME ? "" : s(p, at + emailOff, emailLen);
                out.add(new String[]{phoneOff == 0 ? "" : s(p, at, 16), phone, email});
            }
        }
        return out;
    }

    void handle(Conn c, int code, byte[] r, List<byte[]> parts) {
        int no = i(r, 1);
        Reg g = mRegs.get(no);
        if (g != null) mOnline.put(g.no, c);
        if (code == 5) {
            register(c, r);
            return;
        }
        if (code == 87) {
            if (g == null) c.send(new Out(-77).i(1, no).b(102, 3).b(103, 8), 0);
            else c.send(new Out(-77).i(1, no).b(5, g.primary ? 1 : 2).s(6, 16, String.valueOf(g.acc.no))
                    .s(22, 80, g.email).b(102, g.status), 0);
            return;
        }
        if (g == null) {
            // A registration this gateway does not know: the app treats it as deleted.
            System.out.println("Request " + code + " from unknown registration " + no);
            c.send(new Out(-75).i(1, no), 0);
            return;
        }
        Acc a = g.acc;
        switch (code) {
            case 7:
            case 6:
                verify(c, g, code, r);
                break;
            case 36:
            case 37: {
                String to = code == 36 ? s(r, 101, 16) : s(r, 101, 80);
                boolean known = code == 36 ? samePhone(to, g.tel) || samePhone(to, g.newTel)
                        : to.equalsIgnoreCase(g.email) || to.equalsIgnoreCase(g.newEmail);
                if (known) otp(g, to);
                c.send(new Out(code == 36 ? 127 : -128).i(1, no).b(5, known ? 1 : 0), 0);
                break;
            }
            case 88:
                a.regs.remove(g);
                mRegs.remove(g.no);
                mOnline.remove(g.no);
                if (g.primary && g.status != 4) mAccs.remove(a);
                c.send(new Out(-76).i(1, no), 0);
                break;
            case 8:
                g.details = s(r, 101, 32) + "/" + s(r, 133, 32) + "/" + s(r, 165, 15) + "/" + r[180];
                System.out.println("User details from " + g.tel + ": " + g.details);
                break;
            case 57:
                g.token = s(r, 8, Math.min(sh(r, 6), FRAME - 8));
                break;
            case 39:
            case 69: {
                // A reconnect is answered; a call still running is shown again (as pull bulk does).
                if (code == 39) c.send(new Out(-125).i(1, no).b(5, 1), 0);
                Conf f = mConfs.get(g.no);
                if (f != null) for (Out o : running(f)) c.send(o, 100, f.ref);
                break;
            }
            // ---- identifiers and call-me-on numbers
            case 11:
            case 13: {
                String v = code == 11 ? s(r, 101, 80) : s(r, 101, 16);
                boolean free = code == 11 ? accByEmail(v) == null || accByEmail(v) == a : accByTel(v) == null || accByTel(v) == a;
                if (free) {
                    if (code == 11) g.newEmail = v;
                    else g.newTel = v;
                    otp(g, v);
                }
                c.send(new Out(code == 11 ? 106 : 105).i(1, no).b(5, free ? 1 : 0), 0);
                break;
            }
            case 12:
            case 14: {
                String v = code == 12 ? g.newEmail : g.newTel;
                boolean ok = otpOk(g, v, sh(r, 101));
                if (ok) (code == 12 ? a.emails : a.phones).add(v);
                c.send(new Out(code == 12 ? 108 : 107).i(1, no).b(5, ok ? 1 : 2), 0);
                break;
            }
            case 15: {
                a.callMe.clear();
                for (int k = 0, n = r[101] & 255; k < n && 102 + k * 17 + 17 <= FRAME; k++)
                    a.callMe.add(new String[]{s(r, 102 + k * 17, 16), String.valueOf(r[118 + k * 17])});
                List<String> numbers = new ArrayList<>();
                for (String[] m : a.callMe) numbers.add(m[0] + " (label " + m[1] + ")");
                System.out.println("Call-me-on numbers of " + g.tel + ": " + numbers);
                c.send(new Out(104).i(1, no).b(5, 1), 0);
                break;
            }
            case 46:
            case 47:
            case 50: {
                List<String[]> items = new ArrayList<>();
                if (code == 46) {
                    items.add(new String[]{a.email});
                    for (String e : a.emails) items.add(new String[]{e});
                } else if (code == 47) {
                    items.add(new String[]{a.tel});
                    for (String p : a.phones) items.add(new String[]{p});
                } else items.addAll(a.callMe);
                int size = code == 46 ? 80 : code == 47 ? 16 : 17, per = (FRAME - 4) / size;
                int k = 0;
                do {
                    int n = Math.min(per, items.size() - k);
                    Out o = new Out(code == 46 ? -116 : code == 47 ? -115 : -112).b(1, n).b(2, 0);
                    for (int j = 0; j < n; j++) {
                        String[] it = items.get(k + j);
                        o.s(4 + j * size, code == 46 ? 80 : 16, it[0]);
                        if (code == 50) o.b(4 + j * size + 16, Integer.parseInt(it[1]));
                    }
                    c.send(o, 0);
                    k += n;
                } while (k < items.size());
                break;
            }
            // ---- profiles
            case 89: {
                String name = s(r, 101, 32);
                int reason = 0;
                for (Prof p : a.profs) if (p.name.equalsIgnoreCase(name)) reason = 3;
                if (reason == 0 && a.profs.size() >= 5) reason = 1;
                if (reason != 0) {
                    c.send(new Out(-73).i(1, no).b(5, reason), 0);
                    break;
                }
                Prof p = newProf(a, name, s(r, 133, 16), s(r, 149, 80), 4, false);
                changed(g, p);
                c.send(new Out(-74).i(1, no).i(5, p.ref).s(9, 32, p.name).s(41, 16, p.tel).s(57, 80, p.email)
                        .i(137, p.status).b(141, 2).s(142, 4, String.valueOf(p.chairPin)).i(146, p.partPin)
                        .b(150, p.type).b(151, p.isd).b(152, p.size), 0);
                break;
            }
            case 9: {
                String email = s(r, 149, 80);
                int pin = i(r, 229), reason = -1;
                Prof p = null;
                for (Acc x : mAccs) for (Prof q : x.profs) if (q.email.equalsIgnoreCase(email)) p = q;
                for (Prof q : mCorporate) if (q.email.equalsIgnoreCase(email)) p = q;
                if (p != null && a.profs.contains(p)) reason = 3;
                else if (p == null || p.chairPin != pin) reason = 4;
                else if (p.status > 1) reason = 1;
                if (reason >= 0) {
                    c.send(new Out(111).i(1, no).s(5, 32, s(r, 101, 32)).i(37, pin).b(45, reason), 0);
                    break;
                }
                a.profs.add(p);
                changed(g, p);
                c.send(new Out(110).i(1, no).s(5, 80, p.email).s(85, 4, String.valueOf(p.chairPin)).i(89, p.ref)
                        .i(93, p.partPin).b(97, p.type).b(98, p.isd).b(99, p.size).i(100, p.facility).b(104, 2)
                        .i(141, p.status), 0);
                break;
            }
            case 10: {
                Prof p = prof(a, i(r, 101));
                if (p == null || p.dflt) {
                    c.send(new Out(-126).i(1, no).b(5, p == null ? 1 : 2)
                            .s(6, 220, p == null ? "Profile not found." : "The default profile cannot be deleted."), 0);
                    break;
                }
                a.profs.remove(p);
                for (Reg x : a.regs) if (x != g) x.profDeleted.add(p.ref);
                c.send(new Out(112).i(1, no).i(5, p.ref), 0);
                break;
            }
            case 65: {
                Prof p = prof(a, i(r, 101));
                if (p != null) c.send(new Out(-96).i(1, no).i(5, p.ref).i(9, p.chairPin).i(13, p.partPin)
                        .i(17, p.status).b(21, p.type).b(22, p.isd).b(23, p.size).i(24, p.balance)
                        .s(28, 10, p.validity).i(38, p.facility).b(42, p.dflt ? 1 : 2).s(43, 32, p.name), 0);
                break;
            }
            case 83:
            case 86: {
                Prof p = prof(a, i(r, 5));
                if (p != null && code == 83) p.name = s(r, 9, 32);
                if (p != null && code == 86) for (Prof q : a.profs) q.dflt = q == p;
                if (p != null) for (Prof q : a.profs) changed(g, q);
                c.send(new Out(code == 83 ? -80 : -78).i(1, no).i(5, i(r, 5)).b(9, p != null ? 1 : 2)
                        .b(10, p != null ? 0 : 1), 0);
                break;
            }
            case 80:
                System.out.println("Top-up request for profile " + i(r, 5) + ": " + s(r, 9, 150));
                c.send(new Out(-83).i(1, no).i(5, i(r, 5)), 0);
                break;
            case 82:
                System.out.println("Error notification " + r[9] + " for profile " + i(r, 5));
                break;
            case 44: {
                int seq = 0;
                if (a.profs.isEmpty()) c.send(new Out(-119).b(1, 0).b(2, 0), 0);
                for (Prof p : a.profs)
                    c.send(new Out(-119).b(1, a.profs.size()).b(2, 1).b(3, ++seq).i(4, p.ref).i(8, p.ref)
                            .i(12, p.chairPin).i(16, p.partPin).s(20, 16, p.tel).s(36, 80, p.email).s(116, 32, p.name)
                            .b(148, p.type).b(149, p.isd).b(150, p.size).i(151, p.facility).i(155, p.status)
                            .b(159, p.dflt ? 1 : 2), 0);
                break;
            }
            case 78:
                for (Prof p : g.profSync)
                    c.send(new Out(-85).i(1, no).i(5, p.ref).i(9, p.chairPin).i(13, p.partPin).i(17, p.status)
                            .b(21, p.type).b(22, p.isd).b(23, p.size).s(24, 32, p.name).s(56, 16, p.tel)
                            .s(72, 80, p.email).i(152, p.facility).b(156, p.dflt ? 1 : 2), 0);
                g.profSync.clear();
                c.send(new Out(-85).i(1, no).i(5, -1), 0, END);
                break;
            case 84:
                for (int ref : g.profDeleted) c.send(new Out(-79).i(1, no).i(5, ref), 0);
                g.profDeleted.clear();
                c.send(new Out(-79).i(1, no).i(5, -1), 0, END);
                break;
            case 79:
            case 85:
            case 93:
            case 95:
                break;   // acknowledgements
            // ---- groups
            case 16:
            case 18:
                saveGroup(c, g, code, r, parts);
                break;
            case 20:
            case 21:
            case 22: {
                Grp x = group(a, s(r, 101, 16));
                if (x != null) {
                    if (code == 20) x.deleted = true;
                    else x.fav = code == 21;
                    if (code == 21) x.profRef = i(r, 117);
                    for (Reg y : a.regs) if (y != g) y.groupSync.add(x.mmid);
                    System.out.println("Group " + x.name + (code == 20 ? " deleted" : code == 21 ? " made a favourite" : " no longer a favourite"));
                }
                c.send(new Out(code == 20 ? 114 : code == 21 ? 115 : 116).i(1, no).b(5, x != null ? 1 : 0)
                        .s(6, 16, s(r, 101, 16)), 0);
                break;
            }
            case 45: {
                List<Grp> live = new ArrayList<>();
                for (Grp x : a.groups) if (!x.deleted) live.add(x);
                groupPackets(c, live, 0);
                break;
            }
            case 62: {
                List<Grp> live = new ArrayList<>();
                for (int mmid : g.groupSync) {
                    Grp x = group(a, mmid);
                    if (x != null && x.deleted) c.send(groupPacket(List.of(x), 1, 1), 0);
                    else if (x != null) live.add(x);
                }
                g.groupSyncOpen = !g.groupSync.isEmpty();
                if (!live.isEmpty()) groupPackets(c, live, 0);
                else if (!g.groupSyncOpen) groupPackets(c, live, 0);
                break;
            }
            case 68: {
                Grp x = group(a, i(r, 101));
                for (int k = 0; x != null && k < x.members.size(); k++) {
                    String[] m = x.members.get(k);
                    c.send(new Out(-117).b(1, x.members.size()).b(2, 1).b(3, k + 1).i(4, x.mmid).s(8, 16, m[1])
                            .s(24, 80, m[2]).s(104, 32, m[0]), 0);
                }
                break;
            }
            case 72:
                g.groupSync.remove(i(r, 109));
                if (g.groupSyncOpen && g.groupSync.isEmpty()) {
                    g.groupSyncOpen = false;
                    groupPackets(c, new ArrayList<>(), 0);
                }
                break;
            // ---- calls
            case 101: {
                Prof p = prof(a, i(r, 5));
                c.send(new Out(-63).i(1, no).i(5, i(r, 5)).b(9, 1).b(10, p == null ? 2 : p.isd), 0);
                break;
            }
            case 66:
                instantCall(c, g, r, parts);
                break;
            case 28:
            case 29: {
                Conf f = mConfs.get(g.no);
                Mem m = f == null ? null : mem(f, s(r, 105, 16));
                if (m != null) m.mute = code == 28;
                c.send(new Out(code == 28 ? 120 : 121).i(1, no).b(5, m != null ? 1 : 0).s(6, 16, s(r, 105, 16)), 0);
                if (m != null) for (Out o : running(f)) c.send(o, 300, f.ref);
                break;
            }
            case 30:
            case 31: {
                Conf f = mConfs.get(g.no);
                List<Mem> redial = new ArrayList<>();
                if (f != null) for (Mem m : f.mem)
                    if (m.status != JOINED && (code == 30 || samePhone(m.phone, s(r, 105, 16)))) redial.add(m);
                if (code == 31 && redial.isEmpty())
                    c.send(new Out(-101).i(1, no).i(9, i(r, 121)).b(17, 1), 0);
                else if (f != null) dial(c, f, redial, 300);
                break;
            }
            case 32:
            case 33: {
                Conf f = mConfs.get(g.no);
                if (f == null) break;
                Mem m = code == 32 ? mem(f, s(r, 105, 16)) : null;
                if (m != null) leave(m);
                // A member's own state change is pushed as a call status (-127); the call's end pushes its own.
                if (m != null) c.send(leftStatus(f, m), 0);
                boolean anyone = false;
                for (Mem x : f.mem) anyone |= x != f.mem.get(0) && x.status == JOINED;
                if (code == 33 || m == f.mem.get(0) || !anyone) endCall(f);
                else for (Out o : running(f)) c.send(o, 300, f.ref);
                break;
            }
            case 56: {
                Conf f = mConfs.get(g.no);
                String name = s(r, 113, 16), phone = s(r, 129, 16);
                Out o = new Out(-105).i(1, no).i(9, f == null ? 0 : f.mem.size()).s(13, 16, name).s(29, 16, phone)
                        .b(45, f != null && !phone.isEmpty() ? 1 : 0);
                c.send(o, 0);
                if (f != null && !phone.isEmpty()) {
                    Mem m = new Mem();
                    m.name = name;
                    m.phone = phone;
                    f.mem.add(m);
                    dial(c, f, List.of(m), 300);
                }
                break;
            }
            case 73:
            case 74: {
                Conf f = mConfs.get(g.no);
                int action = r[113];
                if (f != null && code == 73) f.record = action;
                if (f != null && code == 73 && action == 1 && f.recFile == 0) f.recFile = ++mFileSeq;
                if (f != null && code == 74) {
                    f.muteAll = action;
                    for (Mem m : f.mem) if (m != f.mem.get(0)) m.mute = action == 1;
                }
                c.send(new Out(code == 73 ? -90 : -89).i(1, no).i(5, i(r, 101)).i(9, i(r, 105)).i(13, i(r, 109))
                        .b(17, action).b(18, f != null ? 1 : 2), 0);
                if (f != null && code == 74) for (Out o : running(f)) c.send(o, 300, f.ref);
                break;
            }
            case 38: {
                Conf f = mConfs.get(g.no);
                for (int k = 0, n = r[105] & 255; k < n && 106 + k * 16 + 16 <= FRAME; k++) {
                    String phone = s(r, 106 + k * 16, 16);
                    Mem m = f == null ? null : mem(f, phone);
                    c.send(new Out(-127).i(1, no).s(5, 16, phone).i(21, i(r, 101)).b(25, m == null ? LEFT : m.status), 0);
                }
                break;
            }
            // ---- scheduled calls and invitations
            case 76: {
                Prof p = prof(a, i(r, 5));
                int members = r[34] & 255;
                int rate = p == null ? FREE_PLAN.rate : plan(p.plan).rate;
                c.send(new Out(-86).i(1, no).i(5, i(r, 5)).i(9, rate * (r[9] & 255) * (members + 1)), 0);
                break;
            }
            case 40:
                schedule(c, g, r, parts);
                break;
            case 42: {
                Sched x = sched(a, i(r, 105));
                if (x != null) {
                    x.when = s(r, 109, 16);
                    for (Reg y : invited(x)) {
                        Conn yc = online(y);
                        if (yc != null) yc.send(invitation(y, x, -99), 0);
                        if (yc != null) x.acked.add(y.no);
                        else x.acked.remove(y.no);
                    }
                }
                c.send(new Out(-121).i(1, no).i(5, i(r, 101)).i(9, x == null ? 0 : x.ref).b(13, x == null ? 4 : 0), 0);
                break;
            }
            case 43: {
                int ref = i(r, 105), rec = i(r, 109);
                List<Sched> gone = new ArrayList<>();
                for (Sched x : mScheds)
                    if (x.chair.acc == a && !x.cancelled && (x.ref == ref || (rec != 0 && x.recId == rec))) gone.add(x);
                for (Sched x : gone) {
                    x.cancelled = true;
                    for (Reg y : invited(x)) {
                        Conn yc = online(y);
                        if (yc != null && x.acked.contains(y.no))
                            yc.send(new Out(-103).i(1, y.no).i(9, x.ref).s(23, 16, x.name).s(39, 16, x.chair.name)
                                    .s(71, 16, x.callMe).b(88, 0), 0);
                    }
                }
                c.send(new Out(-120).i(1, no).i(9, ref).b(13, gone.isEmpty() ? 1 : 0).i(18, rec).b(22, rec != 0 ? 1 : 0)
                        .i(23, rec), 0);
                break;
            }
            case 51: {
                Sched x = sched(a, i(r, 105));
                Prof p = x == null ? null : prof(a, x.profRef);
                int alert = x == null || p == null ? 3 : roomAlert(g, p, x.callMe, x.members.size());
                if (alert != 0) {
                    c.send(new Out(-124).i(1, no).i(5, i(r, 105)).b(13, alert), 0);
                    break;
                }
                x.started = true;
                c.send(new Out(-110).i(1, no).i(9, x.ref), 0);
                startCall(c, g, p, x.ref, x.callMe, x.name, x.members, x.callType);
                break;
            }
            case 53: {
                int st = r[109];
                Sched x = schedByRef(i(r, 105));
                for (Sched y : mScheds)
                    if (y == x || (x != null && st >= 2 && x.recId != 0 && y.recId == x.recId))
                        y.answer.put(a.no, st == 1 || st == 3 ? 2 : 3);
                break;
            }
            case 54: {
                Sched x = sched(a, i(r, 105));
                if (x != null) {
                    x.members = members(parts, 23, 113, 2, 16, 32, 80, 112, 255);
                    pushInvitations(x);
                }
                c.send(new Out(-107).i(1, no).i(5, i(r, 101)).i(9, i(r, 105)), 0);
                break;
            }
            case 60:
            case 61: {
                Sched x = sched(a, i(r, 105));
                String phone = s(r, 125, 16);
                if (x != null) {
                    x.members.removeIf(m -> samePhone(m[1], phone));
                    if (code == 60) x.members.add(new String[]{s(r, 109, 16), phone, s(r, 141, 80)});
                    pushInvitations(x);
                }
                break;
            }
            case 58: {
                Set<Integer> series = new HashSet<>();
                for (Sched x : mScheds) {
                    if (x.cancelled || x.started || x.acked.contains(no) || !future(x.when) || !invited(x).contains(g))
                        continue;
                    if (x.recId != 0 && !series.add(x.recId)) continue;
                    c.send(invitation(g, x, -109), 0);
                }
                c.send(new Out(-109).i(1, no).i(9, -1), 0, END);
                break;
            }
            case 70:
            case 71: {
                Sched x = schedByRef(i(r, 101));
                for (Sched y : mScheds)
                    if (y == x || (x != null && x.recId != 0 && y.recId == x.recId))
                        (code == 70 ? y.acked : y.cancelAcked).add(no);
                break;
            }
            case 63:
                for (Sched x : mScheds)
                    if (x.cancelled && x.acked.contains(no) && !x.cancelAcked.contains(no))
                        c.send(new Out(-98).i(1, no).i(5, x.ref), 0);
                c.send(new Out(-98).i(1, no).i(5, -1), 0, END);
                break;
            case 48: {
                // Own schedules beyond the largest reference the app names at [111] (0: all of them).
                List<Sched> own = new ArrayList<>();
                for (Sched x : mScheds)
                    if (x.chair.acc == a && !x.cancelled && !x.started && future(x.when) && x.ref > i(r, 111)) own.add(x);
                int seq = 0;
                for (Sched x : own) {
                    c.send(new Out(-114).b(1, own.size()).b(2, ++seq).i(3, x.profRef).i(7, x.ref).s(11, 16, x.callMe)
                            .b(27, x.callType).i(28, x.features).b(32, x.startType).s(33, 16, x.name).b(49, x.duration)
                            .s(50, 16, x.when).b(66, x.repeat).s(67, 16, x.repeatDate).i(83, x.recId), 0);
                    if (x.members.isEmpty()) c.send(new Out(-106).b(1, 0).b(2, 0).b(3, x.callType).i(4, x.ref), 0);
                    for (String[] m : x.members)
                        c.send(new Out(-106).b(1, x.members.size()).b(2, 1).b(3, x.callType).i(4, x.ref)
                                .s(8, 16, m[1]).s(24, 80, m[2]).s(104, 32, m[0]), 0);
                }
                c.send(new Out(-114).b(1, own.size()).b(2, 0), 0, END);
                break;
            }
            case 49:
                for (Hist h : a.history) {
                    for (int k = 0; k < h.entries.size(); k += 12) {
                        int n = Math.min(12, h.entries.size() - k);
                        Out o = new Out(-113).b(1, h.entries.size()).b(2, n).i(4, h.profRef).i(8, h.schedRef)
                                .s(12, 12, h.start).sh(28, h.duration).b(255, k + n < h.entries.size() ? 1 : 0);
                        for (int j = 0; j < n; j++)
                            o.s(31 + j * 18, 16, h.entries.get(k + j)[0]).sh(47 + j * 18, Integer.parseInt(h.entries.get(k + j)[1]));
                        c.send(o, 0);
                    }
                }
                break;
            // ---- payment queries, answered from the plan table
            case 90: {
                Prof p = prof(a, i(r, 5));
                if (p != null) c.send(new Out(-72).i(1, no).i(5, p.ref).i(9, p.chairPin).i(13, p.accountId)
                        .b(17, p.type), 0);
                break;
            }
            case 91: {
                Prof p = prof(a, i(r, 5));
                if (p == null) break;
                Plan pl = plan(p.plan);
                Out o = new Out(-71).i(1, no).i(5, p.ref).i(9, p.accountId).i(13, pl.id).s(17, 12, pl.name)
                        .s(29, 20, String.valueOf(p.balance)).s(49, 10, p.validity).i(59, pl.days * 24 * 60)
                        .s(63, 20, pl.days + " days").i(83, Math.min(7, p.addons.size()));
                for (int k = 0; k < p.addons.size() && k < 7; k++)
                    o.s(91 + k * 22, 12, plan(p.addons.get(k)).name).s(103 + k * 22, 10, p.validity);
                c.send(o, 0);
                break;
            }
            case 92:
            case 94: {
                Prof p = prof(a, i(r, 5));
                int account = i(r, 9), base = i(r, 13);
                List<Plan> list = new ArrayList<>();
                if (code == 92) list.addAll(Arrays.asList(BASE_PLANS));
                else if (plan(base).type == 2 && plan(base) != FREE_PLAN) list.addAll(Arrays.asList(ADDONS));
                // Base plans (-70) carry the plan id at 13; add-ons (-69) the base plan there and their id at 21.
                int at = code == 92 ? 21 : 25;
                for (Plan pl : list) {
                    Out o = new Out(code == 92 ? -70 : -69).i(1, no).i(5, i(r, 5)).i(9, account).i(17, ++mJobSeq);
                    if (code == 92) o.i(13, pl.id).b(126, pl.suggested).b(127, pl.priority).b(128, pl.type);
                    else o.i(13, base).i(21, pl.id);
                    o.s(at, 12, pl.name).s(at + 12, 20, pl.desc)
                            .s(at + 32, 20, pl.paise == 0 ? "Any amount" : "Rs. " + pl.paise / 100)
                            .s(at + 52, 20, pl.talk).i(at + 72, pl.rate).s(at + 76, 20, String.valueOf(pl.days))
                            .b(at + 96, pl.maxConf).i(at + 97, pl.paise).i(at + 101, pl.days);
                    c.send(o, 0);
                }
                Out end = new Out(code == 92 ? -70 : -69).i(1, no).i(5, i(r, 5)).i(9, account);
                c.send(code == 92 ? end.i(13, -1) : end.i(13, base).i(21, -1), 0, END);
                if (p == null) System.out.println("Plan query for unknown profile " + i(r, 5));
                break;
            }
            case 96: {
                Prof p = prof(a, i(r, 5));
                // Nothing is ever paid through the stand-ins, so the history is empty.
                c.send(new Out(-68).i(1, no).i(5, i(r, 5)).i(9, p == null ? 0 : p.accountId).b(13, 0), 0);
                break;
            }
            case 97: {
                Prof p = prof(a, i(r, 5));
                c.send(new Out(-67).i(1, no).i(5, i(r, 5)).i(9, p == null ? 0 : p.accountId)
                        .i(13, p == null ? 0 : Math.max(0, -p.balance)), 0);
                break;
            }
            case 98: {
                Prof p = prof(a, i(r, 5));
                int option = p == null ? 3 : p.balance < 0 ? 2 : p.plan != FREE_PLAN.id ? 1 : 3;
                c.send(new Out(-66).i(1, no).i(5, i(r, 5)).b(9, option), 0);
                break;
            }
            case 99: {
                Prof p = prof(a, i(r, 5));
                boolean can = p != null && p.plan != FREE_PLAN.id && p.balance >= 0;
                if (can) {
                    p.plan = FREE_PLAN.id;
                    p.addons.clear();
                }
                c.send(new Out(-65).i(1, no).i(5, i(r, 5)).b(9, can ? 1 : 2), 0);
                break;
            }
            case 100: {
                Prof p = prof(a, i(r, 5));
                int type = r[9];
                int reason = p == null ? 1 : type == 1 ? 0 : type == 2 && p.plan == FREE_PLAN.id ? 2 : p.balance < 0 ? 1 : 0;
                c.send(new Out(-64).i(1, no).i(5, i(r, 5)).b(9, type).b(10, reason == 0 ? 1 : 2).b(11, reason), 0);
                break;
            }
            // ---- other
            case 75:
                c.send(new Out(-88).i(1, no).s(5, 16, HELPLINE), 0);
                break;
            case 64:
                System.out.println("Feedback from " + g.tel + ": " + s(r, 16, FRAME - 16));
                c.send(new Out(-87).i(1, no).s(5, 140, "Thank you for your feedback, " + g.name + "."), 0);
                break;
            default:
                System.out.println("Gateway stand-in: no reply for request code " + code);
        }
    }

    // ---------------------------------------------------------------- operator's console

    /**
     * What the gateway's operator sends the connected devices of the account with this telephone:
     * "update" (-97, a newer app is out), "message" (-87 with the text), "disable" (its default
     * profile is disabled: -84 with the profile's new state), "isd" (international calling is enabled
     * on its default profile: -84 likewise) or "delete" (its registrations are removed: -75).
     */
    public static void notice(String tel, String what, String text) {
        GatewayStandIn g = sRunning;
        synchronized (g) {
            for (Reg r : new ArrayList<>(g.mRegs.values())) {
                if (!samePhone(r.acc.tel, tel)) continue;
                Conn c = g.online(r);
                Prof p = dflt(r.acc);
                if (what.equals("disable")) p.status = 2;
                if (what.equals("isd")) p.isd = 1;
                if (what.equals("delete")) {
                    r.acc.regs.remove(r);
                    g.mRegs.remove(r.no);
                    g.mOnline.remove(r.no);
                }
                if (c == null) continue;
                if (what.equals("update")) c.send(new Out(-97).i(1, r.no), 0);
                if (what.equals("message")) c.send(new Out(-87).i(1, r.no).s(5, 140, text), 0);
                if (what.equals("disable") || what.equals("isd"))
                    c.send(new Out(-84).i(1, r.no).i(5, p.ref).i(9, p.status).b(13, p.type).b(14, p.isd).b(15, p.size)
                            .s(16, 32, p.name).s(48, 16, p.tel).s(64, 80, p.email).i(144, p.facility).b(148, p.dflt ? 1 : 2), 0);
                if (what.equals("delete")) c.send(new Out(-75).i(1, r.no), 0);
            }
        }
    }

    // ---------------------------------------------------------------- registration

    Acc accByTel(String tel) {
        for (Acc a : mAccs) {
            if (samePhone(a.tel, tel)) return a;
            for (String p : a.phones) if (samePhone(p, tel)) return a;
        }
        return null;
    }

    Acc accByEmail(String email) {
        for (Acc a : mAccs) {
            if (a.email.equalsIgnoreCase(email)) return a;
            for (String e : a.emails) if (e.equalsIgnoreCase(email)) return a;
        }
        return null;
    }

    void register(Conn c, byte[] r) {
        String tel = s(r, 5, 16), email = s(r, 21, 80);
        Acc a = accByTel(tel), byMail = accByEmail(email);
        // An account whose first registration never finished verification is started afresh.
        if (a != null && !a.done()) {
            for (Reg x : a.regs) {
                mRegs.remove(x.no);
                mOnline.remove(x.no);
            }
            mAccs.remove(a);
            if (byMail == a) byMail = null;
            a = null;
        }
        if (byMail != null && byMail != a) {
            c.send(new Out(102).i(1, -1).b(7, 2), 0);
            return;
        }
        Reg g = new Reg();
        g.no = ++mRegSeq;
        g.tel = tel;
        g.email = email;
        g.name = s(r, 101, 32);
        g.pin = i(r, 133);
        g.primary = a == null;
        if (a == null) {
            a = new Acc();
            a.no = ++mAccSeq;
            a.tel = tel;
            a.email = email;
            mAccs.add(a);
        }
        g.acc = a;
        a.regs.add(g);
        mRegs.put(g.no, g);
        mOnline.put(g.no, c);
        g.status = g.primary ? 1 : 2;
        if (g.primary) otp(g, email);
        otp(g, tel);
        c.send(new Out(101).i(1, g.no).b(7, g.primary ? 1 : 2), 0);
    }

    void verify(Conn c, Reg g, int code, byte[] r) {
        String to = code == 7 ? g.email : g.tel;
        if (!otpOk(g, to, sh(r, 101))) {
            c.send(new Out(102).i(1, g.no).b(7, code == 7 ? 5 : 4), 0);
            return;
        }
        Prof d = dflt(g.acc);
        if (code == 7) {
            g.emailOk = true;
            c.send(new Out(101).i(1, g.no).b(6, 1).b(7, g.primary ? 1 : 2), 0);
            if (g.primary) g.status = 2;
            else complete(c, g);
        } else if (g.primary) {
            complete(c, g);
        } else {
            c.send(new Out(101).i(1, g.no).b(5, 1).b(7, 2), 0);
            int pin = i(r, 103);
            if (d != null && pin != 0 && (pin == d.chairPin || pin == g.pin)) complete(c, g);
            else {
                // Without the profile PIN the secondary device proves itself by the account's email.
                g.status = 1;
                otp(g, g.email);
                c.send(new Out(-94).i(1, g.no).i(41, d == null ? 0 : d.ref), 0);
            }
        }
    }

    void complete(Conn c, Reg g) {
        g.status = 4;
        Prof d = dflt(g.acc);
        if (d == null) d = newProf(g.acc, g.name, g.tel, g.email, 4, true);
        c.send(new Out(-95).i(1, g.no).s(5, 32, d.name).i(37, d.chairPin).i(41, d.ref).i(45, d.partPin)
                .s(49, 80, d.email).s(129, 16, d.tel).i(145, d.status).b(149, d.type).b(150, d.isd)
                .b(151, d.size).i(152, d.facility).b(156, d.dflt ? 1 : 2), 0);
    }

    // ---------------------------------------------------------------- profiles and groups

    Prof corporate(String name, String email, String tel, int type, int chairPin) {
        Prof p = new Prof();
        p.ref = ++mProfSeq;
        p.chairPin = chairPin;
        p.partPin = pin();
        p.accountId = ++mAccountIdSeq;
        p.name = name;
        p.tel = tel;
        p.email = email;
        p.type = type;
        p.facility = 3;
        p.balance = 50000;
        Calendar v = Calendar.getInstance();
        v.add(Calendar.DATE, 90);
        p.validity = day(v);
        return p;
    }

    Prof newProf(Acc a, String name, String tel, String email, int type, boolean dflt) {
        Prof p = new Prof();
        p.ref = ++mProfSeq;
        p.chairPin = pin();
        p.partPin = pin();
        p.accountId = ++mAccountIdSeq;
        p.name = name;
        p.tel = tel;
        p.email = email;
        p.type = type;
        p.dflt = dflt;
        p.plan = FREE_PLAN.id;
        p.balance = Integer.getInteger("gateway.balance", FREE_PLAN.paise);
        Calendar v = Calendar.getInstance();
        v.add(Calendar.DATE, FREE_PLAN.days);
        p.validity = day(v);
        a.profs.add(p);
        // The reference a push (profile_ref_number) names this profile by.
        System.out.println("Profile " + p.ref + " (" + name + ") of " + a.tel);
        return p;
    }

    static Prof dflt(Acc a) {
        for (Prof p : a.profs) if (p.dflt) return p;
        return a.profs.isEmpty() ? null : a.profs.get(0);
    }

    static Prof prof(Acc a, int ref) {
        for (Prof p : a.profs) if (p.ref == ref) return p;
        return null;
    }

    /** Another device of the account learns of a profile change on its next launch sync (78). */
    static void changed(Reg g, Prof p) {
        for (Reg x : g.acc.regs) if (x != g) x.profSync.add(p);
    }

    static Grp group(Acc a, String name) {
        for (Grp x : a.groups) if (!x.deleted && x.name.equalsIgnoreCase(name)) return x;
        return null;
    }

    static Grp group(Acc a, int mmid) {
        for (Grp x : a.groups) if (x.mmid == mmid) return x;
        return null;
    }

    void saveGroup(Conn c, Reg g, int code, byte[] r, List<byte[]> parts) {
        boolean edit = code == 18;
        String name = s(r, edit ? 119 : 103, 16);
        int n = r[edit ? 139 : 123] & 255;
        Grp x = group(g.acc, edit ? s(r, 103, 16) : name);
        boolean ok = edit || x == null;
        if (ok) {
            if (x == null) {
                x = new Grp();
                x.mmid = ++mMmidSeq;
                g.acc.groups.add(x);
            }
            x.name = name;
            x.profRef = i(r, edit ? 135 : 119);
            x.members = members(parts, edit ? 40 : 24, 112, 2, 16, 32, 80, -1, n);
            for (Reg y : g.acc.regs) if (y != g) y.groupSync.add(x.mmid);
            List<String> phones = new ArrayList<>();
            for (String[] m : x.members) phones.add(m[1]);
            System.out.println("Group " + name + (edit ? " saved" : " created") + " with members " + phones);
        }
        c.send(new Out(edit ? 113 : 109).i(1, g.no).b(5, ok ? 1 : 0).s(6, 16, name), 0);
    }

    static Out groupPacket(List<Grp> list, int total, int deleted) {
        Out o = new Out(-118).b(1, total).b(2, list.size()).b(3, deleted);
        for (int j = 0; j < list.size(); j++) {
            Grp x = list.get(j);
            o.i(4 + j * 29, x.mmid).i(8 + j * 29, x.profRef).b(12 + j * 29, x.fav ? 1 : 0).s(13 + j * 29, 20, x.name);
        }
        return o;
    }

    /** Groups in packets of eight; none at all is told by two empty packets. */
    void groupPackets(Conn c, List<Grp> list, int deleted) {
        if (list.isEmpty()) {
            c.send(groupPacket(list, 0, 0), 0, END);
            c.send(groupPacket(list, 0, 0), 0, END);
        }
        for (int k = 0; k < list.size(); k += 8)
            c.send(groupPacket(list.subList(k, Math.min(list.size(), k + 8)), list.size(), deleted), 0);
    }

    // ---------------------------------------------------------------- schedules and invitations

    Sched schedByRef(int ref) {
        for (Sched x : mScheds) if (x.ref == ref) return x;
        return null;
    }

    Sched sched(Acc a, int ref) {
        Sched x = schedByRef(ref);
        return x != null && x.chair.acc == a && !x.cancelled ? x : null;
    }

    /** Registrations of other accounts whose telephone is among the schedule's members. */
    List<Reg> invited(Sched x) {
        List<Reg> out = new ArrayList<>();
        for (Reg y : mRegs.values()) {
            if (y.acc == x.chair.acc || y.status != 4 || Integer.valueOf(3).equals(x.answer.get(y.acc.no))) continue;
            for (String[] m : x.members) {
                boolean match = samePhone(m[1], y.acc.tel);
                for (String p : y.acc.phones) match |= samePhone(m[1], p);
                if (match) {
                    out.add(y);
                    break;
                }
            }
        }
        return out;
    }

    Out invitation(Reg to, Sched x, int code) {
        Integer answer = x.answer.get(to.acc.no);
        return new Out(code).i(1, to.no).i(5, x.profRef).i(9, x.ref).i(13, x.access).i(17, x.pin).b(21, x.leader)
                .b(22, x.callType).s(23, 16, x.chair.name).s(39, 16, x.callMe).s(55, 16, x.name).s(71, 16, x.when)
                .b(87, x.duration).b(88, x.repeat).s(89, 10, x.repeatDate).i(99, x.last).b(107, answer == null ? 1 : answer)
                .i(108, x.recId);
    }

    void pushInvitations(Sched x) {
        for (Reg y : invited(x)) {
            Conn yc = online(y);
            if (yc != null && !x.acked.contains(y.no) && (x.recId == 0 || x.ref == firstOf(x).ref))
                yc.send(invitation(y, x, -109), 0);
        }
    }

    Sched firstOf(Sched x) {
        for (Sched y : mScheds) if (x.recId != 0 && y.recId == x.recId && !y.cancelled) return y;
        return x;
    }

    void schedule(Conn c, Reg g, byte[] r, List<byte[]> parts) {
        Sched base = new Sched();
        base.chair = g;
        base.profRef = i(r, 101);
        base.callMe = s(r, 107, 16);
        base.callType = r[123];
        base.features = i(r, 124);
        base.startType = r[128];
        base.name = s(r, 133, 16);
        base.duration = r[150] & 255;
        base.when = s(r, 151, 16);
        base.repeat = r[167];
        base.repeatDate = s(r, 168, 10);
        base.appGuid = i(r, 178);
        base.access = 100000 + mRandom.nextInt(900000);
        base.pin = pin();
        base.members = members(parts, 24, 112, 2, 16, 32, 80, -1, r[149] & 255);
        List<String> whens = new ArrayList<>();
        whens.add(base.when);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (base.repeat > 0) {
            base.recId = ++mRecSeq;
            try {
                Calendar at = Calendar.getInstance(), until = Calendar.getInstance();
                at.setTime(f.parse(base.when));
                until.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(base.repeatDate));
                until.add(Calendar.DATE, 1);
                while (whens.size() < 100) {
                    if (base.repeat == 4) at.add(Calendar.MONTH, 1);
                    else at.add(Calendar.DATE, base.repeat == 1 ? 1 : base.repeat == 2 ? 7 : 14);
                    if (!at.before(until)) break;
                    whens.add(f.format(at.getTime()));
                }
            } catch (ParseException e) {
                System.out.println("Schedule with unreadable repeat dates: " + base.when + " / " + base.repeatDate);
            }
        }
        // Instances of a repeating call take every seventh reference, as the app counts them.
        int first = mSchedSeq + 1, last = first + 7 * (whens.size() - 1);
        mSchedSeq = last;
        for (int k = 0; k < whens.size(); k++) {
            Sched x = k == 0 ? base : copy(base);
            x.ref = first + 7 * k;
            x.when = whens.get(k);
            x.last = last;
            mScheds.add(x);
        }
        Out o = new Out(-123).i(1, g.no).i(5, base.profRef).i(9, first).b(13, 0).i(14, base.access).i(18, base.pin)
                .b(22, base.leader);
        if (base.recId != 0) o.i(23, base.recId).i(27, base.appGuid).s(31, 16, base.when).i(47, first).i(51, last);
        c.send(o, 0);
        pushInvitations(base);
    }

    static Sched copy(Sched b) {
        Sched x = new Sched();
        x.chair = b.chair; x.profRef = b.profRef; x.callMe = b.callMe; x.callType = b.callType;
        x.features = b.features; x.startType = b.startType; x.name = b.name; x.duration = b.duration;
        x.repeat = b.repeat; x.repeatDate = b.repeatDate; x.appGuid = b.appGuid; x.access = b.access;
        x.pin = b.pin; x.recId = b.recId; x.members = new ArrayList<>(b.members);
        return x;
    }

    // ---------------------------------------------------------------- calls

    int roomAlert(Reg g, Prof p, String callMe, int members) {
        if (mConfs.containsKey(g.no)) return 2;
        if (p.status > 1) return 4;
        if (digits(callMe).length() < 10) return 8;
        if (members == 0 || members > p.size) return 9;
        if (p.type >= 3 && p.balance <= 0) return 25;
        return 0;
    }

    void instantCall(Conn c, Reg g, byte[] r, List<byte[]> parts) {
        String callMe = s(r, 103, 16);
        List<String[]> mems = members(parts, 24, 32, 6, 16, -1, 0, -1, r[135] & 255);
        Prof p = prof(g.acc, i(r, 119));
        int alert = p == null ? 26 : roomAlert(g, p, callMe, mems.size());
        if (alert != 0) {
            c.send(new Out(-124).i(1, g.no).i(5, i(r, 131)).b(13, alert), 0);
            return;
        }
        Conf f = startCall(null, g, p, i(r, 131), callMe, s(r, 136, 32), mems, r[123]);
        c.send(new Out(126).i(1, g.no).b(5, 1).i(6, f.ref), 0);
        push(c, f);
    }

    /** Opens the conference; the pushes follow the reply (instant) or are sent at once (start now). */
    Conf startCall(Conn c, Reg g, Prof p, int schedRef, String callMe, String name, List<String[]> members, int callType) {
        Conf f = new Conf();
        f.ref = ++mConfSeq;
        f.schedRef = schedRef;
        f.profRef = p.ref;
        f.callType = callType;
        f.chair = g;
        f.callMe = callMe;
        f.name = name;
        f.start = System.currentTimeMillis();
        Mem chair = new Mem();
        chair.name = g.name;
        chair.phone = callMe;
        f.mem.add(chair);
        for (String[] m : members) {
            Mem x = new Mem();
            x.name = m[0];
            x.phone = m[1];
            f.mem.add(x);
        }
        mConfs.put(g.no, f);
        if (c != null) push(c, f);
        return f;
    }

    void push(Conn c, Conf f) {
        c.send(new Out(-92).i(1, f.chair.no).i(5, f.profRef).i(9, f.schedRef).i(13, f.ref).b(17, 1), 300, f.ref);
        c.send(new Out(-92).i(1, f.chair.no).i(5, f.profRef).i(9, f.schedRef).i(13, f.ref).b(17, 3), 900, f.ref);
        dial(c, f, f.mem, 600);
    }

    /** Members ring (pushed now) and then join (pushed a second later); the state is kept joined. */
    void dial(Conn c, Conf f, List<Mem> who, long delay) {
        // No telephone is rung. Each member in who is set to DIALING and then to JOINED in memory
        // only. The app sees each step only through the two running-conference pushes, queued
        // delay and then delay plus 1000 ms ahead. Talk time ("since") is counted from the second
        // of those pushes.
        for (Mem m : who) m.status = DIALING;
        for (Out o : running(f)) c.send(o, delay, f.ref);
        long now = System.currentTimeMillis();
        for (Mem m : who) {
            m.status = JOINED;
            m.since = now + delay + 1000;
        }
        for (Out o : running(f)) c.send(o, delay + 1000, f.ref);
    }

    static void leave(Mem m) {
        if (m.status == JOINED) m.talked += Math.max(0, System.currentTimeMillis() - m.since);
        m.status = LEFT;
    }

    static Mem mem(Conf f, String phone) {
        for (Mem m : f.mem) if (samePhone(m.phone, phone)) return m;
        return null;
    }

    /** Running-conference packets (code 52), thirteen members each, the chairperson first. */
    static List<Out> running(Conf f) {
        List<Out> out = new ArrayList<>();
        for (int k = 0; k < f.mem.size(); k += 13) {
            int n = Math.min(13, f.mem.size() - k);
            Out o = new Out(52).i(1, f.chair.no).i(5, f.profRef).i(9, f.ref).i(13, f.schedRef).b(17, f.callType)
                    .b(18, f.record).b(19, f.muteAll).b(20, n);
            for (int j = 0; j < n; j++) {
                Mem m = f.mem.get(k + j);
                o.s(21 + j * 18, 16, m.phone).b(37 + j * 18, m.status).b(38 + j * 18, m.mute ? 1 : 0);
            }
            out.add(o);
        }
        return out;
    }

    /** Ends the call: history to the chairperson (24) and to joined registered participants (25). */
    /** The call status (-127) that tells the chairperson a member has left. */
    static Out leftStatus(Conf f, Mem m) {
        return new Out(-127).i(1, f.chair.no).s(5, 16, m.phone).i(21, f.schedRef).b(25, LEFT);
    }

    void endCall(Conf f) {
        mConfs.remove(f.chair.no);
        long end = System.currentTimeMillis();
        List<Mem> dropped = new ArrayList<>();
        for (Mem m : f.mem) {
            if (m.status != LEFT) dropped.add(m);
            leave(m);
        }
        Hist h = new Hist();
        h.profRef = f.profRef;
        h.schedRef = f.schedRef;
        h.start = stamp(f.start);
        h.end = stamp(end);
        h.duration = (int) Math.min(65535, (end - f.start) / 1000);
        h.chair = f.callMe;
        List<Mem> parts = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Mem m : f.mem) {
            h.entries.add(new String[]{m.phone, String.valueOf(Math.min(65535, m.talked / 1000))});
            if (m != f.mem.get(0) && seen.add(digits(m.phone)) && parts.size() < 24) parts.add(m);
        }
        f.chair.acc.history.add(h);
        Prof p = prof(f.chair.acc, f.profRef);
        int cost = p != null && p.type >= 3 ? plan(p.plan).rate * parts.size() * Math.max(1, (h.duration + 59) / 60) : 0;
        if (p != null) p.balance -= cost;
        Conn c = online(f.chair);
        if (c != null) {
            c.mQueue.removeIf(q -> q.tag == f.ref);
            // Everyone still on the line drops: a call status (-127) each, then the history.
            for (Mem m : dropped) c.send(leftStatus(f, m), 0);
            // A recorded call carries the playback details at 57..121, so its entries start at 123, seven a packet.
            boolean rec = f.recFile != 0;
            int per = rec ? 7 : 10, at = rec ? 123 : 59;
            for (int k = 0; k == 0 || k < parts.size(); k += per) {
                int n = Math.min(per, parts.size() - k);
                Out o = new Out(24).i(1, f.chair.no).s(5, 16, f.callMe).i(21, f.schedRef).i(25, f.profRef)
                        .s(29, 12, h.start).s(41, 12, h.end).sh(53, h.duration).sh(55, Integer.parseInt(h.entries.get(0)[1]))
                        .b(57, rec ? 1 : 0).b(rec ? 122 : 58, n).b(254, parts.size()).b(255, k + n < parts.size() ? 1 : 0);
                if (rec) o.i(58, f.recFile).s(62, 16, PLAYBACK[0]).s(78, 16, PLAYBACK[1]).s(94, 16, PLAYBACK[2])
                        .s(110, 12, stamp(end + TimeUnit.DAYS.toMillis(7))).i(250, cost);
                for (int j = 0; j < n; j++)
                    o.s(at + j * 18, 16, parts.get(k + j).phone).sh(at + 16 + j * 18, (int) Math.min(65535, parts.get(k + j).talked / 1000));
                c.send(o, 0);
            }
        }
        for (Mem m : parts) {
            for (Reg y : mRegs.values()) {
                Conn yc = online(y);
                if (yc == null || y.acc == f.chair.acc || !samePhone(m.phone, y.acc.tel)) continue;
                yc.send(new Out(25).i(1, y.no).i(5, f.schedRef).s(9, 16, f.callMe).s(25, 12, h.start).s(37, 12, h.end)
                        .sh(49, (int) Math.min(65535, m.talked / 1000)).s(53, 16, f.chair.name), 0);
            }
        }
    }
}
