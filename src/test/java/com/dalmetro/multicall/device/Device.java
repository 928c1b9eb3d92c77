// Stands in for the phone the app runs on: its host (Android's activity and service manager, which
// Robolectric does not play by itself), its screen (printed as text) and the user's fingers (tap, type,
// list row, menu, dialog button, back), and what reaches the phone from outside the app (the launcher,
// a new install, Firebase's messages, the network, alarms, the notification shade). The start command
// (DeviceSession) and the tests drive the app through it. Real time passes in settle(): the app's
// threads and sockets work for real meanwhile, and the main looper runs the posts that fall due.
package com.dalmetro.multicall.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.utils.NetworkStateChangeReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.io.IOException;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class Device {
    private static final long STEP = 50, SHORT = 300;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<Notification> notes = new HashSet<>();
    private int startId, toasts;
    /** Intents the app started that no screen of the app takes (dialer, camera, ...), oldest first. */
    public final List<Intent> outside = new ArrayList<>();
    /** What the user picks in such a screen when the app asks it for a result, by the screen's action (for a
     *  chooser, the action it offers); each is used once. Without one the user backs out (RESULT_CANCELED). */
    public final Map<String, Intent> answers = new HashMap<>();

    /** An activity on the stack, with the request it was started for and the activity that asked. */
    private static class Entry {
        final ActivityController<? extends Activity> c;
        final int requestCode;
        final Entry caller;
        boolean resumed, stopped;
        Entry(ActivityController<? extends Activity> c, int requestCode, Entry caller) { this.c = c; this.requestCode = requestCode; this.caller = caller; }
        Activity a() { return c.get(); }
    }

    /** Boots: sets up the manifest's content providers, as a device does before the app runs. The user has
     *  allowed the permissions the manifest asks for, so no permission dialog comes up. */
    public Device() {
        shadowOf(app).grantPermissions(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).requestedPermissions);
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class);
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        // The phone's own calendar (CalendarContract), which Robolectric lacks.
        Robolectric.buildContentProvider(provider.CalendarStandIn.class).create("com.android.calendar");
        // The phone's contacts (ContactsContract), which Robolectric lacks too.
        Robolectric.buildContentProvider(provider.ContactsStandIn.class).create("com.android.contacts");
    }

    /** Starts the app as the launcher does. */
    public void launch() { launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())); }

    public void launch(Intent i) {
        start(i, -1, null);
        settle(SHORT);
    }

    /** Starts one of the app's screens by class name (".x.Y" within the app's package), with no extras, as `am start` does. */
    public void start(String name) { launch(new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name)); }

    /** The app installed anew on this phone: its task closed, its alarms, notifications, preferences and files gone. */
    public void install() {
        close();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) am.cancel(a.operation);
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        app.getSharedPreferences("App_Shared_Pref", Context.MODE_PRIVATE).edit().clear().commit();
        for (java.io.File f : app.getFilesDir().listFiles()) f.delete();
    }

    /** Closes the app's task, as swiping it away from the recent apps does: every activity goes, top first. */
    public void close() {
        while (last() != null) end(last(), false);
        settle(SHORT);
    }

    /** The activity on top, or null when the app has closed. */
    public Activity activity() { return last() == null ? null : last().a(); }

    /** What is in front: a popup, a dialog or the top activity. */
    public Object foreground() { return popup() != null ? popup() : dialog() != null ? dialog() : activity(); }

    /** Lets real time pass in steps; after each the main looper runs what fell due and the host acts. */
    public void settle(long ms) {
        pump();
        for (long t = 0; t < ms; t += STEP) {
            LockSupport.parkNanos(STEP * 1_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
            pump();
        }
    }

    /** Plays the host until nothing changes: the main looper, started and stopped services, started and finished activities. */
    public void pump() {
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            for (Intent s; (s = shadowOf(app).getNextStoppedService()) != null; changed = true) {
                ServiceController<? extends Service> c = services.remove(serviceName(s));
                if (c != null) c.destroy();
            }
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; changed = true) {
                String name = serviceName(s);
                if (name == null) {
                    System.out.println("(outside app: service " + describe(s) + ")");
                    continue;
                }
                ServiceController<? extends Service> c = services.get(name);
                s = parcelled(s);
                if (c == null) services.put(name, c = Robolectric.buildService(load(name, Service.class), s).create());
                c.withIntent(s).startCommand(0, ++startId);
            }
            running();
            for (ShadowActivity.IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; changed = true) {
                shadowOf(app).getNextStartedActivity();
                start(r.intent, r.requestCode, last());
            }
            for (Entry e : new ArrayList<>(stack))
                if (e.a().isFinishing() || e.a().isDestroyed()) {
                    end(e, true);
                    changed = true;
                }
        }
    }

    private void start(Intent i, int requestCode, Entry caller) {
        ResolveInfo ri = app.getPackageManager().resolveActivity(i, 0);
        if (ri == null || !ri.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("(outside app: " + describe(i) + ")");
            outside.add(i);
            Intent offered = Intent.ACTION_CHOOSER.equals(i.getAction()) ? i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
            Intent answer = offered == null ? null : answers.remove(offered.getAction());
            if (requestCode >= 0 && caller != null)
                shadowOf(caller.a()).callOnActivityResult(requestCode, answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
            return;
        }
        ComponentName cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        Intent in = parcelled(i).setComponent(cn);
        int f = in.getFlags(), mode = ri.activityInfo.launchMode;
        if ((f & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) while (last() != null) end(last(), false);
        Entry same = null;
        for (Entry e : stack) if (e.a().getClass().getName().equals(cn.getClassName())) same = e;
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (f & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode >= ActivityInfo.LAUNCH_SINGLE_TASK || (f & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (same != null && (clearTop || singleTop && same == last())) {
            while (last() != same) end(last(), false);
            Entry s = same;
            if (mode != ActivityInfo.LAUNCH_MULTIPLE || singleTop) {
                front(s, () -> s.c.newIntent(in));
                return;
            }
            end(s, false); // CLEAR_TOP on a standard activity makes a new one
        }
        Entry below = last(), e = new Entry(Robolectric.buildActivity(load(cn.getClassName(), Activity.class), in), requestCode,
                requestCode >= 0 ? caller : null);
        if (below != null && below.resumed) below.c.pause();
        if (below != null) below.resumed = false;
        stack.add(e);
        shadowOf(e.a()).setIsTaskRoot(stack.size() == 1);
        e.c.create();
        e.stopped = e.a().isFinishing(); // finished in onCreate: never started
        if (e.stopped) return;
        e.c.start().postCreate(null).resume().visible();
        e.resumed = true;
        if (below != null && !below.stopped && !e.a().getWindow().isFloating()) {
            below.c.stop();
            below.stopped = true;
        }
    }

    /** Brings an activity back to the foreground; between() runs just before it resumes. */
    private void front(Entry e, Runnable between) {
        if (e.resumed) e.c.pause();
        if (e.stopped) e.c.restart();
        e.stopped = false;
        between.run();
        e.c.resume();
        e.resumed = true;
    }

    /** Takes a finished (or cleared) activity off the stack; with result, its result goes to its caller. */
    private void end(Entry e, boolean result) {
        boolean wasTop = e == last();
        stack.remove(e);
        if (!stack.isEmpty()) shadowOf(stack.get(0).a()).setIsTaskRoot(true);
        if (e.resumed) e.c.pause();
        e.resumed = false;
        Runnable give = () -> {
            if (result && e.caller != null && stack.contains(e.caller))
                shadowOf(e.caller.a()).callOnActivityResult(e.requestCode, shadowOf(e.a()).getResultCode(), parcelled(shadowOf(e.a()).getResultIntent()));
        };
        if (wasTop && result && last() != null) front(last(), give);
        else give.run();
        if (!e.stopped) e.c.stop();
        e.c.destroy();
    }

    private Entry last() { return stack.isEmpty() ? null : stack.get(stack.size() - 1); }

    /** ActivityManager tells the app which of its services run, as a device does: those the host has started. */
    private void running() {
        List<ActivityManager.RunningServiceInfo> l = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo r = new ActivityManager.RunningServiceInfo();
            r.service = new ComponentName(app, name);
            r.started = true;
            l.add(r);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(l);
    }

    private String serviceName(Intent s) {
        ResolveInfo r = s.getComponent() == null ? app.getPackageManager().resolveService(s, 0) : null;
        return s.getComponent() != null ? s.getComponent().getClassName() : r == null ? null : r.serviceInfo.name;
    }

    /** The receiver's copy of an intent: Android hands intents over through a parcel, so extras are copies. */
    private static Intent parcelled(Intent i) {
        if (i == null) return null;
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            i.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    private <T> Class<? extends T> load(String name, Class<T> type) { return ReflectionHelpers.loadClass(getClass().getClassLoader(), name).asSubclass(type); }

    private static String describe(Intent i) {
        return i.getAction() + (i.getData() == null ? "" : " " + i.getData()) + (i.getType() == null ? "" : " " + i.getType())
                + (i.getExtras() == null ? "" : " " + i.getExtras());
    }

    // ---------------------------------------------------------------- what reaches the phone from outside

    /** Firebase hands the app's messaging service a data message. */
    public void push(Map<String, String> data) {
        messaging().onMessageReceived(new RemoteMessage.Builder("sender@gcm.googleapis.com").setData(data).build());
        settle(SHORT);
    }

    /** Firebase gives the app a new token. */
    public void token(String token) {
        messaging().onNewToken(token);
        settle(SHORT);
    }

    private FirebaseMessagingService messaging() {
        ResolveInfo r = app.getPackageManager().resolveService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        return Robolectric.buildService(load(r.serviceInfo.name, FirebaseMessagingService.class)).create().get();
    }

    private NetworkInfo network;

    /**
     * The phone's network goes off (its connections drop) or comes back. From Android N on, only
     * receivers registered at run time hear of it; each had the state at registration first, as
     * the sticky broadcast, which Robolectric does not give.
     */
    public void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) {
            network = cm.getActiveNetworkInfo();
            NetworkStateChangeReceiver.mNetworkStateChangeReceived = false; // as in a new process
            connectivityBroadcast();
        }
        if (!on) {
            try {
                if (SocketCommunicator.mSocket != null) SocketCommunicator.mSocket.close();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
        connectivityBroadcast();
    }

    private void connectivityBroadcast() {
        Intent i = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Robolectric lists the manifest's receivers first among the registered ones; from Android N on they no longer hear it.
        Set<String> manifest = new HashSet<>();
        try {
            for (ActivityInfo r : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers)
                manifest.add(r.name);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (ShadowApplication.Wrapper w : new ArrayList<>(shadowOf(app).getRegisteredReceivers()))
            if (!manifest.remove(w.getBroadcastReceiver().getClass().getName()) && w.getIntentFilter().hasAction(i.getAction()))
                w.getBroadcastReceiver().onReceive(w.getContext(), i);
        settle(500);
    }

    /** The time of every alarm the app has set comes: each goes off once. */
    public void alarms() {
        ShadowAlarmManager m = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm a : m.getScheduledAlarms()) m.fireAlarm(a);
        settle(SHORT);
    }

    /** Taps the shown notification whose text contains this, as the notification shade does. */
    public boolean notification(String text) {
        for (Notification n : notifications())
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains(text)) {
                try {
                    n.contentIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    return miss("the notification's intent was cancelled");
                }
                settle(SHORT);
                return true;
            }
        return miss("no notification with \"" + text + "\"");
    }

    // ---------------------------------------------------------------- the screen

    private PopupWindow popup() {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        return p != null && p.isShowing() && p.getContentView() != null && ours(p.getContentView().getContext()) ? p : null;
    }

    private Dialog dialog() {
        List<Dialog> l = ShadowDialog.getShownDialogs();
        for (int k = l.size() - 1; k >= 0; k--) if (l.get(k).isShowing() && ours(l.get(k).getContext())) return l.get(k);
        return null;
    }

    /** A window made with this context is in front unless it belongs to an activity other than the top one. */
    private boolean ours(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return !(c instanceof Activity) || c == activity();
    }

    private View root() {
        if (popup() != null) return popup().getContentView();
        Window w = dialog() != null ? dialog().getWindow() : activity() != null ? activity().getWindow() : null;
        View content = w == null ? null : w.getDecorView().findViewById(android.R.id.content);
        return content != null || w == null ? content : w.getDecorView();
    }

    /** The screen as text, then the toasts and notifications that appeared since the last screen(). */
    public String screen() {
        StringBuilder b = new StringBuilder();
        Activity a = activity();
        b.append(a == null ? "== (no activity: the app has closed)\n" : "== " + a.getClass().getSimpleName() + " \"" + a.getTitle() + "\"\n");
        if (popup() != null) b.append("-- popup\n");
        else if (dialog() != null) b.append("-- dialog ").append(dialog().getClass().getSimpleName()).append('\n');
        if (root() != null) views(root(), b);
        for (List<Toast> ts = shadowOf(app).getShownToasts(); toasts < ts.size(); toasts++) {
            String t = ReflectionHelpers.getField(Shadow.extract(ts.get(toasts)), "text");
            View v = ts.get(toasts).getView();
            b.append("  toast:").append(t != null ? " \"" + t + "\"" : v != null ? texts(v, new StringBuilder()) : "").append('\n');
        }
        for (Notification n : notifications())
            if (notes.add(n)) b.append("  notification: ").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(" - ")
                    .append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        return b.toString();
    }

    /** True when a toast or notification appeared that screen() has not shown yet. */
    public boolean news() { return toasts < shadowOf(app).getShownToasts().size() || !notes.containsAll(notifications()); }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private void views(View v, StringBuilder b) {
        String id = idName(v.getId()), t = text(v);
        boolean list = v instanceof RecyclerView || v instanceof AdapterView;
        if (list || v instanceof ViewPager || !t.isEmpty() || id != null && (!(v instanceof ViewGroup) || v.hasOnClickListeners()))
            b.append("  ").append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName()).append(t).append(state(v)).append('\n');
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null)
            b.append("    page ").append(((ViewPager) v).getCurrentItem() + 1).append(" of ").append(((ViewPager) v).getAdapter().getCount()).append('\n');
        if (!list) {
            for (View c : kids(v)) views(c, b);
            return;
        }
        b.append("    ").append(count(v)).append(" rows\n");
        for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
            View c = ((ViewGroup) v).getChildAt(k);
            int pos = v instanceof RecyclerView ? ((RecyclerView) v).getChildAdapterPosition(c) : ((AdapterView<?>) v).getPositionForView(c);
            if (pos >= 0 && c.getVisibility() == View.VISIBLE) b.append("    ").append(pos).append(':').append(texts(c, new StringBuilder())).append('\n');
        }
    }

    private static StringBuilder texts(View v, StringBuilder t) {
        t.append(text(v)).append(v instanceof Checkable ? state(v) : "");
        for (View c : kids(v)) texts(c, t);
        return t;
    }

    /** The visible children; of a ViewPager only the page it shows. */
    private static List<View> kids(View v) {
        List<View> l = new ArrayList<>();
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) {
            View c = ((ViewGroup) v).getChildAt(k);
            if (c.getVisibility() == View.VISIBLE && (!(v instanceof ViewPager) || ((ViewPager.LayoutParams) c.getLayoutParams()).isDecor
                    || (int) ReflectionHelpers.getField(c.getLayoutParams(), "position") == ((ViewPager) v).getCurrentItem())) l.add(c);
        }
        return l;
    }

    private static String text(View v) {
        CharSequence t = v instanceof TextView ? ((TextView) v).getText() : null, hint = v instanceof TextView ? ((TextView) v).getHint() : null;
        if (t != null && t.length() > 0) return " \"" + t.toString().replace('\n', ' ') + "\"";
        return hint != null ? " hint \"" + hint + "\"" : v.getContentDescription() != null ? " desc \"" + v.getContentDescription() + "\"" : "";
    }

    private static String state(View v) {
        return (v instanceof Checkable ? ((Checkable) v).isChecked() ? " [x]" : " [ ]" : "") + (v.isEnabled() ? "" : " (disabled)")
                + (v.isSelected() ? " (selected)" : "");
    }

    private static int count(View v) {
        RecyclerView.Adapter<?> a = v instanceof RecyclerView ? ((RecyclerView) v).getAdapter() : null;
        return v instanceof AdapterView ? ((AdapterView<?>) v).getCount() : a == null ? 0 : a.getItemCount();
    }

    private String idName(int id) {
        try {
            return id == View.NO_ID || id >>> 24 == 0 ? null : app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- the fingers

    /** The first visible view in front with this id name, or null. */
    public View find(String id) { return root() == null ? null : find(root(), v -> id.equals(idName(v.getId()))); }

    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        return kids(v).stream().map(c -> find(c, p)).filter(Objects::nonNull).findFirst().orElse(null);
    }

    private static boolean miss(String why) {
        System.out.println("(" + why + ")");
        return false;
    }

    /** Taps a view; as with a finger, the touch goes to the nearest view around it that takes taps. */
    public boolean tap(String id) { return find(id) == null ? miss("no view '" + id + "' on this screen") : click(find(id), id); }

    private boolean click(View v, String name) {
        if (!v.isEnabled()) return miss("'" + name + "' is disabled");
        View t = v;
        while (!t.hasOnClickListeners() && !(t instanceof Checkable) && t.getParent() instanceof View) t = (View) t.getParent();
        (t.hasOnClickListeners() || t instanceof Checkable ? t : v).performClick();
        settle(SHORT);
        return true;
    }

    /** Types text into a field, in place of what it held. */
    public boolean type(String id, String text) {
        View v = find(id);
        if (!(v instanceof TextView)) return miss(v == null ? "no view '" + id + "' on this screen" : "'" + id + "' takes no text");
        if (!v.isEnabled()) return miss("'" + id + "' is disabled");
        v.requestFocus();
        ((TextView) v).setText(text);
        settle(SHORT);
        return true;
    }

    /** Taps row n (as numbered by screen()) of a list. */
    public boolean row(String id, int n) { return row(find(id), id, n, false); }

    public boolean longRow(String id, int n) { return row(find(id), id, n, true); }

    /** Taps the view named part (a checkbox, a menu icon) inside row n of a list. */
    public boolean row(String id, int n, String part) {
        View v = find(id);
        if (!(v instanceof RecyclerView) || n < 0 || n >= count(v)) return miss("no row " + n + " in list '" + id + "' on this screen");
        RecyclerView rv = (RecyclerView) v;
        if (rv.findViewHolderForAdapterPosition(n) == null) {
            rv.scrollToPosition(n);
            settle(2 * STEP);
        }
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        View t = h == null ? null : find(h.itemView, x -> part.equals(idName(x.getId())));
        return t == null ? miss("no '" + part + "' in row " + n + " of '" + id + "'") : click(t, part);
    }

    /** Taps item n of the list in the dialog or popup in front. */
    public boolean item(int n) {
        View r = popup() != null || dialog() != null ? root() : null;
        return row(r == null ? null : find(r, v -> v instanceof AdapterView || v instanceof RecyclerView), "dialog list", n, false);
    }

    private boolean row(View v, String name, int n, boolean lng) {
        if (!(v instanceof RecyclerView || v instanceof AdapterView)) return miss("no list '" + name + "' on this screen");
        if (n < 0 || n >= count(v)) return miss("'" + name + "' has no row " + n + " (rows 0 to " + (count(v) - 1) + ")");
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            if (rv.findViewHolderForAdapterPosition(n) == null) {
                rv.scrollToPosition(n);
                settle(2 * STEP);
            }
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) return miss("row " + n + " of '" + name + "' is not shown");
            View t = taker(h.itemView, lng) != null ? taker(h.itemView, lng) : h.itemView;
            if (lng) t.performLongClick();
            else t.performClick();
        } else {
            AdapterView<?> a = (AdapterView<?>) v;
            View c = a.getChildAt(n - a.getFirstVisiblePosition());
            if (c == null) c = a.getAdapter().getView(n, null, a);
            if (!lng) a.performItemClick(c, n, a.getItemIdAtPosition(n));
            else if (a.getOnItemLongClickListener() != null) a.getOnItemLongClickListener().onItemLongClick(a, c, n, a.getItemIdAtPosition(n));
            else return miss("rows of '" + name + "' take no long press");
        }
        settle(SHORT);
        return true;
    }

    /** The first view in a row that takes a tap (or a long press). */
    private static View taker(View v, boolean lng) {
        return find(v, x -> lng ? x.isLongClickable() : x.hasOnClickListeners() || x instanceof Checkable);
    }

    /** Chooses an item by title (or id name) in the popup menu in front, else in the options menu. */
    public boolean menu(String title) {
        List<String> seen = new ArrayList<>();
        if (popup() != null) {
            AdapterView<?> l = (AdapterView<?>) find(popup().getContentView(), v -> v instanceof AdapterView);
            for (int k = 0; l != null && k < l.getCount(); k++)
                if (seen.add(String.valueOf(l.getItemAtPosition(k))) && title.equalsIgnoreCase(seen.get(k))) return row(l, "popup", k, false);
            return miss("no item '" + title + "' in the popup; it has " + seen);
        }
        Activity a = activity();
        if (a == null) return miss("no app on the screen");
        Menu m = new MenuBuilder(a);
        a.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, m);
        a.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, m);
        for (int k = 0; k < m.size(); k++) {
            MenuItem it = m.getItem(k);
            if (!it.isVisible()) continue;
            if (!title.equalsIgnoreCase(String.valueOf(it.getTitle())) && !title.equals(idName(it.getItemId()))) seen.add(String.valueOf(it.getTitle()));
            else if (!it.isEnabled()) return miss("menu item '" + title + "' is disabled");
            else {
                a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, it);
                settle(SHORT);
                return true;
            }
        }
        return miss("no menu item '" + title + "'; the menu has " + seen);
    }

    /** Presses a dialog's positive, negative or neutral button (Android's or one with that id name), or a button by its text. */
    public boolean button(String which) {
        String android = "button" + (List.of("positive", "negative", "neutral").indexOf(which.toLowerCase()) + 1);
        View v = root() == null ? null : find(root(), x -> which.equals(idName(x.getId())) || android.equals(idName(x.getId()))
                || x instanceof TextView && which.equalsIgnoreCase(((TextView) x).getText().toString()));
        return v == null ? miss("no button '" + which + "' on this screen") : click(v, which);
    }

    /** The back key: closes the popup or dialog in front, else goes to the top activity. */
    public boolean back() {
        if (popup() != null) popup().dismiss();
        else if (dialog() != null) dialog().onBackPressed();
        else if (activity() != null) activity().onBackPressed();
        else return miss("no app on the screen");
        settle(SHORT);
        return true;
    }
}
