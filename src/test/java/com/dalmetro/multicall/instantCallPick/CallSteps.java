package com.dalmetro.multicall.instantCallPick;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmetro.multicall.AppTest;
import com.dalmetro.multicall.callinprogress.CallInProgressActivity;

/**
 * Steps the call tests share: a new user on Home's calls tab, numbers typed into a member list, an
 * instant call up to the call screen, and reading the call screen's rows and icons.
 */
public abstract class CallSteps extends AppTest {

    /** Registers a new user through the real screens; Home's calls tab once its first sync has ended. */
    protected void callsTab() {
        registerUser();
        firstVisitHome("instantPickup");
    }

    /** On a member screen: Add Number, the numbers typed one by one, OK. */
    protected void addNumbers(String... numbers) {
        device.tap("addNumber");
        for (String n : numbers) {
            device.type("number", n);
            device.tap("addNumber");
        }
        device.tap("right_text");
    }

    /** From the calls tab: an instant call to the numbers, up to the call screen with everyone in the call. */
    protected void startCall(String... numbers) {
        device.tap("instantPickup");
        addNumbers(numbers);
        device.tap("createInstantPickup");
        assertTrue(device.screen(), waitFor(() -> device.activity() instanceof CallInProgressActivity
                && joined(numbers.length + 1), 10000));
    }

    /** Whether the call screen lists this many members, each in the call. */
    protected boolean joined(int members) {
        RecyclerView list = (RecyclerView) device.find("callMembers");
        if (list == null || list.getAdapter().getItemCount() != members) return false;
        for (int k = 0; k < members; k++) if (!row("callMembers", k).contains("JOINED THE CALL")) return false;
        return true;
    }

    /** The texts of row n of a list on the screen, scrolled into view as a finger would. */
    protected String row(String list, int n) {
        View v = rowView(list, n);
        return v == null ? "" : texts(v, new StringBuilder()).toString();
    }

    /** The view with this id name in row n of a list on the screen. */
    protected View part(String list, int n, String id) {
        View v = rowView(list, n);
        return v == null ? null : v.findViewById(v.getResources().getIdentifier(id, "id", v.getContext().getPackageName()));
    }

    /** The name of the drawable resource an image view shows. */
    protected static String icon(View image) {
        Drawable d = image == null ? null : ((ImageView) image).getDrawable();
        int id = d == null ? 0 : shadowOf(d).getCreatedFromResId();
        return id <= 0 ? "" : image.getResources().getResourceEntryName(id);
    }

    /** The text of a text view on the screen. */
    protected String text(String id) {
        View v = device.find(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    private View rowView(String list, int n) {
        RecyclerView rv = (RecyclerView) device.find(list);
        if (rv == null || n >= rv.getAdapter().getItemCount()) return null;
        if (rv.findViewHolderForAdapterPosition(n) == null) {
            rv.scrollToPosition(n);
            device.settle(100);
        }
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        return h == null ? null : h.itemView;
    }

    private static StringBuilder texts(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return b;
        if (v instanceof TextView) b.append(" \"").append(((TextView) v).getText()).append('"');
        for (int k = 0; v instanceof ViewGroup && k < ((ViewGroup) v).getChildCount(); k++) texts(((ViewGroup) v).getChildAt(k), b);
        return b;
    }
}
