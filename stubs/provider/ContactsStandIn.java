// Stand-in for the device's contacts provider (ContactsContract, authority "com.android.contacts"),
// which a phone has and Robolectric lacks. The host registers it before the app runs. It keeps the
// contacts in memory as a phone holds them: a raw contact, then data rows for its name, numbers and
// emails (what AddToContactActiivty's batch and a test's setup insert), read back through the
// Contacts, Phone and Email tables the app queries.
package provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;

import java.util.ArrayList;
import java.util.List;

public class ContactsStandIn extends ContentProvider {

    private static final class Contact {
        long id;
        String name = "";
        final List<String> phones = new ArrayList<>(), emails = new ArrayList<>();
    }

    private final List<Contact> mContacts = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String path = uri.getPath();
        if (path.startsWith(Phone.CONTENT_URI.getPath()) || path.startsWith(Email.CONTENT_URI.getPath())) {
            // Rows of one contact: the app asks "contact_id = <id>".
            boolean phones = path.startsWith(Phone.CONTENT_URI.getPath());
            MatrixCursor c = new MatrixCursor(new String[]{Data._ID, Data.CONTACT_ID, Phone.NUMBER});
            Contact x = byId(Long.parseLong(selection.replaceAll("[^0-9]", "")));
            for (String v : x == null ? new ArrayList<String>() : phones ? x.phones : x.emails)
                c.addRow(new Object[]{c.getCount() + 1, x.id, v});
            return c;
        }
        if (path.startsWith(PhoneLookup.CONTENT_FILTER_URI.getPath())) {
            // The contact that holds a number (the last path segment), matched as a phone does: by its last ten digits.
            String digits = uri.getLastPathSegment().replaceAll("[^0-9]", "");
            digits = digits.substring(Math.max(0, digits.length() - 10));
            MatrixCursor c = new MatrixCursor(new String[]{PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_URI});
            for (Contact x : mContacts)
                for (String v : x.phones)
                    if (!digits.isEmpty() && v.replaceAll("[^0-9]", "").endsWith(digits)) {
                        c.addRow(new Object[]{x.name, null});
                        return c;
                    }
            return c;
        }
        // Contacts by name; the search asks "display_name LIKE ?" with "%text%".
        String like = args != null && args.length > 0 ? args[0].replace("%", "").toLowerCase() : "";
        List<Contact> list = new ArrayList<>(mContacts);
        list.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
        MatrixCursor c = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER,
                Contacts.PHOTO_URI});
        for (Contact x : list)
            if (x.name.toLowerCase().contains(like))
                c.addRow(new Object[]{x.id, x.name, x.phones.isEmpty() ? "0" : "1", null});
        return c;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (uri.getPath().startsWith(RawContacts.CONTENT_URI.getPath())) {
            Contact x = new Contact();
            x.id = mContacts.size() + 1;
            mContacts.add(x);
            return ContentUris.withAppendedId(uri, x.id);
        }
        Contact x = byId(values.getAsLong(Data.RAW_CONTACT_ID));
        String type = values.getAsString(Data.MIMETYPE);
        if (StructuredName.CONTENT_ITEM_TYPE.equals(type)) x.name = values.getAsString(StructuredName.DISPLAY_NAME);
        else if (Phone.CONTENT_ITEM_TYPE.equals(type)) x.phones.add(values.getAsString(Phone.NUMBER));
        else if (Email.CONTENT_ITEM_TYPE.equals(type)) x.emails.add(values.getAsString(Email.ADDRESS));
        return ContentUris.withAppendedId(Data.CONTENT_URI, x.id * 100 + x.phones.size() + x.emails.size());
    }

    private Contact byId(long id) {
        for (Contact x : mContacts) if (x.id == id) return x;
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
