// Stand-in for the device's calendar provider (CalendarContract, authority "com.android.calendar"),
// which a phone has and Robolectric lacks. The host registers it before the app runs. It keeps one
// calendar and the events and reminders the app inserts, in memory.
package provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CalendarStandIn extends ContentProvider {
    private final Map<Long, ContentValues> mEvents = new LinkedHashMap<>();
    private final List<ContentValues> mReminders = new ArrayList<>();
    private long mNextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Any Calendars query gets a single calendar with _ID 1, and any other query gets every
        // event. Projection, selection and order are ignored, unlike the platform calendar
        // provider, which applies them.
        if (uri.getPath().startsWith(CalendarContract.Calendars.CONTENT_URI.getPath())) {
            MatrixCursor c = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            c.addRow(new Object[]{1L});
            return c;
        }
        // Events: _ID, TITLE, DTSTART, DTEND of each event.
        MatrixCursor c = new MatrixCursor(new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE,
                CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND});
        for (Map.Entry<Long, ContentValues> e : mEvents.entrySet())
            c.addRow(new Object[]{e.getKey(), e.getValue().getAsString(CalendarContract.Events.TITLE),
                    e.getValue().getAsLong(CalendarContract.Events.DTSTART), e.getValue().getAsLong(CalendarContract.Events.DTEND)});
        return c;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (uri.getPath().startsWith(CalendarContract.Reminders.CONTENT_URI.getPath())) {
            mReminders.add(values);
            return ContentUris.withAppendedId(uri, mReminders.size());
        }
        long id = mNextId++;
        mEvents.put(id, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        return mEvents.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    /**
     * Changes nothing and returns 0, unlike the platform provider, which updates the matching
     * rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
