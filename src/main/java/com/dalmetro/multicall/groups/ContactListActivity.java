/*
 * Shows the device's contacts in a cursor-backed, alphabetically sorted list with sticky letter
 * headers, lets the user tick contacts, and returns the picked ones to the caller as a JSON list
 * under "contact_list". Each cursor row is turned into a Member only when first needed and cached
 * in mContactList at the same position, so that list must always be resized to match whichever
 * cursor the adapter holds. Ticks are validated and stored in a shared id set and an ordered map,
 * and a second adapter shows that map. Normally the Done button returns the whole selection. In
 * call-in-progress mode the first valid pick returns at once. Typing in the search box re-queries
 * the provider on a background thread and swaps the cursor in only if no newer query has started.
 */
package com.dalmetro.multicall.groups;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.collection.ArraySet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.CursorRecyclerAdapter;
import com.dalmetro.multicall.utils.Constants;
import com.google.gson.Gson;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactListActivity extends BaseActivity {


    /**
     * Cache of built Members indexed by cursor position; each slot stays null until
     * getContactMember fills it, and it is refilled with nulls whenever a new cursor is swapped
     * in.
     */
    private ArrayList<Member> mContactList = new ArrayList<>();
    /**
     * Selected contacts keyed by contact id; the LinkedHashMap keeps tick order, which is the
     * order of the JSON list that is returned.
     */
    private Map<Long, Member> mSelectedContactMapList = new LinkedHashMap<>();
    /**
     * Ids whose checkbox should show as ticked when a row is bound or recycled; it is kept
     * alongside the map above and shared with the selected-contacts adapter.
     */
    private Set<Long> mSelectContactId = new ArraySet<>();


    private int mNameFieldColumnIndex;
    private int mAsNumberFieldColumnIndex;
    private int mPhotoFieldColumnIndex;
    private int mEmailFieldColumnIndex;
    /**
     * Number of members the group already has, read from the intent; added to the selection size
     * when it is checked against Constants.MAXIMUM_GROUP_MEMBER.
     */
    private int memberSize;

    private ContactAdapter mContactAdapter;

    @BindView(R.id.contactRecyclview)
    RecyclerView mContactRecyclview;
    @BindView(R.id.selectedContactRecyclview)
    RecyclerView mSelectedContactRecyclview;
    @BindView(R.id.searchIcon)
    LinearLayout mSearchIcon;
    @BindView(R.id.search_view)
    SearchView mSearchView;


    StickyRecyclerHeadersDecoration headersDecor;

    private SelectedContactAdapter mSelectedContactAdapter;
    boolean mIsFromCallInProgress;
    /**
     * Query generation counter; each keystroke increments it so that search results arriving late
     * can tell they are stale.
     */
    private int mSearchQueryCount;
    /**
     * Guards onBindViewHolder so that the header-invalidating observer is registered only once.
     */
    private boolean mHeaderObserverRegistered;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        setTitle(getResources().getString(R.string.contacts));
        // When true the Done button is never shown, and picking a contact (or a number from the
        // chooser) finishes the activity straight away.
        mIsFromCallInProgress = getIntent().getBooleanExtra("is_from_callinprogress", false);
        initRecycleView();

        if (!mIsFromCallInProgress) {
            showDone();
            setDoneListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Done handler: only selected members with a non-empty primary number are
                    // returned; if none qualify, the activity finishes without setting a result.
                    ArrayList<Member> contactList = new ArrayList<Member>();
                    for (Map.Entry<Long, Member> entry : mSelectedContactMapList.entrySet()) {
                        Member member = entry.getValue();
                        if (member != null) {
                            if (!TextUtils.isEmpty(member.getPhoneNumber())) {
                                contactList.add(entry.getValue());
                            }

                        }

                    }
                    if (contactList.size() > 0) {
                        // Cap check, for example memberSize 20 plus 5 picked is 25; if that
                        // exceeds the maximum, a toast is shown and the activity stays open so the
                        // user can untick some.
                        if (memberSize + contactList.size() > Constants.MAXIMUM_GROUP_MEMBER) {
                            AlertDialogUtils.showToast(ContactListActivity.this, getString(R.string.Maximum_number_of_members_can_be_only) + 24);
                            return;
                        }
                        Intent returnIntent = new Intent();

                        returnIntent.putExtra("contact_list", new Gson().toJson(contactList));
                        setResult(Activity.RESULT_OK, returnIntent);
                    }

                    finish();
                }
            });
        }
        // Read after the listener is built, but the listener only reads this field when clicked,
        // so it already holds the intent value by then.
        memberSize = getIntent().getIntExtra("group_memeber_size", 0);

    }

    /**
     * Returns true below API 23, where permissions are granted at install, or when READ_CONTACTS
     * is already held. Otherwise it asks with request code 0 and returns false, and
     * onRequestPermissionsResult continues the flow.
     */
    private boolean asReadContactPermission() {
        boolean PermissionCheck = true;
        ArrayList<String> permissionNeeded = new ArrayList<String>();
        if (Build.VERSION.SDK_INT < 23)
            return PermissionCheck;
        int readContactPermissionStatus = ContextCompat
                .checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (readContactPermissionStatus != PackageManager.PERMISSION_GRANTED) {

            PermissionCheck = false;
            permissionNeeded
                    .add(Manifest.permission.READ_CONTACTS);

            ActivityCompat
                    .requestPermissions(
                            this,
                            permissionNeeded.toArray(new String[permissionNeeded
                                    .size()]),
                            0);

        }
        return PermissionCheck;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0: {

                // On grant the list is built again from scratch; on denial or a cancelled dialog
                // (empty grantResults) the screen closes, because it has nothing to show.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initRecycleView();


                } else {
                    finish();
                }
            }
            default: {

            }

        }
    }

    /**
     * Wired only after the contact adapter exists. Closing the search view brings the search icon
     * back; returning false lets SearchView run its own close behaviour.
     */
    private void initSearchView() {

        EditText searchBox = (EditText) mSearchView.findViewById(R.id.search_src_text);
        searchBox.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                mSearchIcon.setVisibility(View.VISIBLE);

                return false;
            }
        });


        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {

                if (mContactAdapter == null) {
                    return false;
                }

                // Captures this query's generation; any later keystroke changes mSearchQueryCount,
                // which marks this result as outdated.
                final int queryNumber = ++mSearchQueryCount;
                Thread thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;
                        String[] projection = null;
                        String selection = ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?";
                        // The text is passed as a bound LIKE argument wrapped in wildcards, so
                        // "an" matches any display name containing "an", and an empty query
                        // matches every contact.
                        String[] selectionArgs = {"%" + newText + "%"};
                        String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC";

                        final Cursor cursorContacts = getContentResolver().query(CONTENT_URI, projection, selection, selectionArgs, sortOrder);

                        synchronized (mContactAdapter.getCursor()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A newer query has started since this one, so its cursor is
                                    // closed and dropped rather than swapped in.
                                    if (queryNumber != mSearchQueryCount) {
                                        if (cursorContacts != null) {
                                            cursorContacts.close();
                                        }
                                        return;
                                    }
                                    // Resets the Member cache to one null slot per row of the new
                                    // cursor, so positions in the new result set do not return
                                    // Members built for old positions.
                                    mContactList.removeAll(mContactList);
                                    List<Member> tempContactList = Arrays.asList(new Member[cursorContacts.getCount()]);
                                    mContactList.addAll(tempContactList);
                                    // Swapping the cursor and notifying rebinds the rows, and each
                                    // row's Member is rebuilt lazily from the new cursor.
                                    mContactAdapter.swapCursor(cursorContacts);
                                    mContactAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
                thread.start();
                return true;
            }
        });
    }

    private void filterDataList(String query) {
        mContactAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the icon, expands the search view so its text field is shown, and fades it in; the
     * close listener reverses the icon change.
     */
    @OnClick(R.id.searchIcon)
    public void searchIconClicked() {
        Animation fadeIn = AnimationUtils.loadAnimation(ContactListActivity.this, android.R.anim.fade_in);

        mSearchIcon.setVisibility(View.GONE);
        mSearchView.setIconified(false);
        mSearchView.startAnimation(fadeIn);

    }

    /**
     * Runs only with contact permission. It queries every contact sorted by localized display name
     * on the calling thread, then builds the first rows in the background before attaching the
     * adapters on the UI thread.
     */
    private void initRecycleView() {

        if (!asReadContactPermission()) {
            return;
        }
        Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI; //All information about the contacts
        String[] projection = null;
        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " COLLATE LOCALIZED ASC"; //Arrange in alphabetical order

        final Cursor tempCursorContacts = getContentResolver().query(CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        if (tempCursorContacts == null) {
            return;
        }

        // Adds one empty cache slot per contact row; getContactMember fills a slot by position the
        // first time that row is needed.
        mContactList.addAll(Arrays.asList(new Member[tempCursorContacts.getCount()]));
        // Column indexes are taken once from this cursor and reused by getContactMember for search
        // cursors too, which use the same URI with a null (all columns) projection.
        mNameFieldColumnIndex = tempCursorContacts.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
        mAsNumberFieldColumnIndex = tempCursorContacts.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        mPhotoFieldColumnIndex = tempCursorContacts.getColumnIndex(ContactsContract.Contacts.PHOTO_URI);
        mEmailFieldColumnIndex = tempCursorContacts.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
        AlertDialogUtils.showProgressDialog(this, null, getResources().getString(R.string.please_wait_loading), false);

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Prebuilds at most the first 10 Members off the UI thread, so the first screen
                // binds from the cache; later rows are built on demand during binding.
                for (int i = 0, size = tempCursorContacts.getCount(); i < size && i < 10; i++) {
                    //Get name and avatar
                    tempCursorContacts.moveToPosition(i);
                    getContactMember(tempCursorContacts, i);


                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Adapter, dividers, sticky headers and the selected-contacts adapter are
                        // set up here on the UI thread. The selected adapter gets the same map and
                        // id set, so changes made here show up there.
                        AlertDialogUtils.dismissProgressDialog();
                        mContactAdapter = new ContactAdapter(tempCursorContacts);
                        mContactRecyclview.setLayoutManager(new LinearLayoutManager(ContactListActivity.this));
                        mContactRecyclview.addItemDecoration(new DividerItemDecoration(ContactListActivity.this, LinearLayout.VERTICAL));
                        mContactRecyclview.setAdapter(mContactAdapter);
                        headersDecor = new StickyRecyclerHeadersDecoration(mContactAdapter);

                        mContactRecyclview.addItemDecoration(headersDecor);
                        mSelectedContactAdapter = new SelectedContactAdapter(ContactListActivity.this, mContactAdapter, mSelectedContactMapList, mSelectedContactRecyclview, mSelectContactId);
                        mSelectedContactRecyclview.setAdapter(mSelectedContactAdapter);
                        // Search is wired only now, after mContactAdapter is set, because the
                        // query listener swaps cursors on it.
                        initSearchView();
                    }
                });
            }
        });

        thread.start();

    }


    /**
     * Binds one Member into a row and attaches the selection logic. Because holders are recycled,
     * every piece of visible state (checkbox, avatar, arrow) is set on each bind rather than left
     * from the previous contact.
     */
    private void updateContactData(final Member contact, final RecyclerView.ViewHolder holder, final int position) {
        final ContactAdapter.ContactListViewHolder contactvViewHolder = (ContactAdapter.ContactListViewHolder) holder;
        if (mIsFromCallInProgress) {
            contactvViewHolder.checkBox.setVisibility(View.GONE);
        }
        contactvViewHolder.mContactName.setText(contact.getName());
        // Both avatar views are hidden first; exactly one is then shown, the photo if its URI
        // gives a bitmap, otherwise a letter built from the name.
        contactvViewHolder.mContactProfileImage.setVisibility(View.GONE);
        contactvViewHolder.mContactLetter.setVisibility(View.GONE);
        Bitmap bitmap = CommonUtils.getBitmapFromUri(this, contact.getProfilePicUri());
        if (bitmap != null) {

            contactvViewHolder.mContactProfileImage.setImageBitmap(bitmap);
            contactvViewHolder.mContactProfileImage.setVisibility(View.VISIBLE);

        } else {
            contactvViewHolder.mContactLetter.setVisibility(View.VISIBLE);
            GroupUtility.setContactLetter(contactvViewHolder.mContactLetter, contact.getName());
        }

        // The old listener is removed before the checkbox is set from mSelectContactId; otherwise
        // a recycled holder's listener would fire for the previous contact.
        contactvViewHolder.checkBox.setOnCheckedChangeListener(null);

        if (mSelectContactId.contains(contact.getId())) {
            contactvViewHolder.checkBox.setChecked(true);
        } else {
            contactvViewHolder.checkBox.setChecked(false);
        }
        contactvViewHolder.checkBox.setOnCheckedChangeListener(null);
        contactvViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (contact != null) {
                        if (!TextUtils.isEmpty(contact.getPhoneNumber())) {
                            // The primary number must be 10 to 15 characters long as stored, so
                            // "9876543210" (10) passes and "12345" (5) is rejected with a toast.
                            if (contact.getPhoneNumber().length() >= 10 && contact.getPhoneNumber().length() <= 15) {
                                if (checkIfDuplicateNumberSelected(mSelectedContactMapList, contact.getPhoneNumber())) {
                                    AlertDialogUtils.showToast(ContactListActivity.this, "Number already selected");
                                    // Each rejection unticks the box with the listener detached,
                                    // so the untick does not run the removal branch, and then
                                    // reattaches this same listener.
                                    contactvViewHolder.checkBox.setOnCheckedChangeListener(null);
                                    contactvViewHolder.checkBox.setChecked(false);
                                    contactvViewHolder.checkBox.setOnCheckedChangeListener(this);
                                } else {
                                    mSelectContactId.add(contact.getId());
                                    mSelectedContactMapList.put(contact.getId(), contact);
                                    mSelectedContactAdapter.notifyDataSetChanged(true);
                                    // Call-in-progress mode returns the first selected member with
                                    // a number at once; the list holds only that one member.
                                    if (mIsFromCallInProgress) {
                                        // Return the first selected contact that has a number right away
                                        ArrayList<Member> contactList = new ArrayList<Member>();
                                        for (Map.Entry<Long, Member> entry : mSelectedContactMapList.entrySet()) {
                                            Member member = entry.getValue();
                                            if (member != null) {
                                                if (!TextUtils.isEmpty(member.getPhoneNumber())) {
                                                    contactList.add(entry.getValue());
                                                    Intent returnIntent = new Intent();

                                                    returnIntent.putExtra("contact_list", new Gson().toJson(contactList));
                                                    setResult(Activity.RESULT_OK, returnIntent);
                                                    finish();
                                                    return;
                                                } else {
                                                    AlertDialogUtils.showToast(ContactListActivity.this, "No number in this contact");
                                                    contactvViewHolder.checkBox.setOnCheckedChangeListener(null);
                                                    contactvViewHolder.checkBox.setChecked(false);
                                                    contactvViewHolder.checkBox.setOnCheckedChangeListener(this);
                                                }

                                            }

                                        }
                                    }
                                }

                            } else {
                                AlertDialogUtils.showToast(ContactListActivity.this, "Invaild conatct number");
                                contactvViewHolder.checkBox.setOnCheckedChangeListener(null);
                                contactvViewHolder.checkBox.setChecked(false);
                                contactvViewHolder.checkBox.setOnCheckedChangeListener(this);
                            }
                        } else {
                            AlertDialogUtils.showToast(ContactListActivity.this, "No number in this contact");
                            contactvViewHolder.checkBox.setOnCheckedChangeListener(null);
                            contactvViewHolder.checkBox.setChecked(false);
                            contactvViewHolder.checkBox.setOnCheckedChangeListener(this);
                        }
                    } else {
                        AlertDialogUtils.showToast(ContactListActivity.this, "No number in this contact");
                        contactvViewHolder.checkBox.setOnCheckedChangeListener(null);
                        contactvViewHolder.checkBox.setChecked(false);
                        contactvViewHolder.checkBox.setOnCheckedChangeListener(this);
                    }

                } else {
                    // Unticking clears both the id set and the map, and the selected-contacts list
                    // is refreshed only if the contact was actually in the map.
                    mSelectContactId.remove(contact.getId());
                    if (mSelectedContactMapList.containsKey(contact.getId())) {
                        mSelectedContactMapList.remove(contact.getId());
                        mSelectedContactAdapter.notifyDataSetChanged(false);
                    }
                }
            }
        });


        // Tapping anywhere on the row toggles the checkbox, which runs the same validation through
        // the checked-change listener.
        contactvViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contactvViewHolder.checkBox.isChecked()) {
                    contactvViewHolder.checkBox.setChecked(false);
                } else {
                    contactvViewHolder.checkBox.setChecked(true);
                }

            }
        });

        contactvViewHolder.rightArrow.setVisibility(View.GONE);

        // The arrow is shown only when the contact has more than one distinct number. In group
        // mode, tapping it first ticks the box, which runs the usual checks.
        if (contact.getExtraPhoneNumber().size() > 1) {
            contactvViewHolder.rightArrow.setVisibility(View.VISIBLE);
            contactvViewHolder.rightArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mIsFromCallInProgress) {
                        if (!contactvViewHolder.checkBox.isChecked()) {
                            contactvViewHolder.checkBox.setChecked(true);
                        }
                    }
                    // Passes the list position; onActivityResult reads member_position back and
                    // uses it to index mContactList, so it must match this row's cache slot.
                    GroupUtility.changeNumber(contact.getId(), contact.getExtraPhoneNumber(), contact.getPhoneNumber(), ContactListActivity.this, position);

                }
            });
        }

    }

    /**
     * Collects the selected members that have a non-empty primary number and asks
     * CommonUtils.isDuplicateMember whether the given number is already among them.
     */
    private boolean checkIfDuplicateNumberSelected(Map<Long, Member> mSelectedContactMapList, String number) {
        List<Member> contactList = new ArrayList<Member>();
        for (Map.Entry<Long, Member> entry : mSelectedContactMapList.entrySet()) {
            Member member = entry.getValue();
            if (member != null) {
                if (!TextUtils.isEmpty(member.getPhoneNumber())) {
                    contactList.add(entry.getValue());
                }

            }

        }
        return CommonUtils.isDuplicateMember(contactList, number);
    }

    /**
     * Header helper; it goes through getContactMember, so asking for a header can build and cache
     * that row's Member.
     */
    private CharSequence getName(Cursor cursor, int pos) {
        return getContactMember(cursor, pos).getName();
    }

    /**
     * Get Contact Member, building and caching it from the cursor row on first access.
     */
    private Member getContactMember(Cursor cursor, int position) {
        // Locks on the cursor because the prebuild thread and UI-thread binding both move its
        // position before reading columns.
        synchronized (cursor) {
            cursor.moveToPosition(position);
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            long contactLongId = Long.parseLong(contactId);
            // Cache hit: the row was built before, so none of the phone or email queries below run
            // again.
            Member member = mContactList.get(position);
            if (member != null) {
                return member;
            }

            Member contact = new Member();
            //Get Name
            String name = cursor.getString(mNameFieldColumnIndex);
            if (TextUtils.isEmpty(name)) {
                contact.setName("");
            } else {
                // Non-empty names are lowercased and then passed to CommonUtils.capitalizeString;
                // a missing name becomes "" and gets the blank header.
                contact.setName(CommonUtils.capitalizeString(name.toLowerCase()));
            }


            //If has phone numbers
            if (cursor.getString(mAsNumberFieldColumnIndex).equals("1")) {
                //Number Query API
                Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                // The contact id comes from the provider's own _ID column and is inserted into the
                // selection text directly.
                String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId;
                Cursor phonesCursor = getContentResolver().query(uri, null, selection, null, null);

                String extraPhone = "";
                while (phonesCursor.moveToNext()) {
                    String phoneNumber = phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        extraPhone = phoneNumber.trim();
                    } else {
                        extraPhone = "";
                    }
                    // The first number read becomes the primary one. If that number was empty, the
                    // primary stays empty, so the next non-empty number replaces it.
                    if (TextUtils.isEmpty(contact.getPhoneNumber())) {
                        contact.setPhoneNumber(extraPhone);
                    }
                    // Every non-duplicate number is added to the extra list; a contact with two
                    // distinct numbers therefore has a list of size 2 and shows the chooser arrow.
                    if (!CommonUtils.isDuplicateInList(contact.getExtraPhoneNumber(), extraPhone)) {

                        contact.setExtraPhoneNumber(extraPhone);
                    }
                }
                phonesCursor.close();
            }


            // Only the first email row is kept; no email, or a null cursor, leaves the email as
            // "".
            Cursor emailCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId, null, null);
            if (emailCursor != null) {
                if (emailCursor.moveToNext()) {
                    String email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    contact.setEmail(email);
                }
                emailCursor.close();
            }
            if (TextUtils.isEmpty(contact.getEmail())) {
                contact.setEmail("");
            }

            //Get avatar
            String photoPath = cursor.getString(mPhotoFieldColumnIndex);
            contact.setProfilePicUri(photoPath);
            contact.setId(contactLongId);
            contact.setmMemberType(Member.MEMBER_TYPE.CONTACT);
            // Stores the built Member in its cache slot so later binds and header lookups return
            // it directly.
            mContactList.set(position, contact);
            return contact;

        }

    }


    /**
     * Cursor-backed adapter that builds each row's Member through the activity's cache and groups
     * rows under sticky headers keyed by first letter.
     */
    private class ContactAdapter extends CursorRecyclerAdapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, Filterable {

        public ContactAdapter(Cursor cursor) {
            super(cursor);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_contact, parent, false);

            return new ContactListViewHolder(itemView);

        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor, final int position) {


            // Building the Member here can run provider queries on the UI thread for rows that
            // were not prebuilt.
            Member contact = ContactListActivity.this.getContactMember(cursor, position);
            ContactListActivity.this.updateContactData(contact, holder, position);

            // The sticky header decoration caches header views, so they are invalidated on every
            // data change. This is registered on the first bind, when headersDecor already exists.
            if (!mHeaderObserverRegistered) {
                mHeaderObserverRegistered = true;
                mContactAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        headersDecor.invalidateHeaders();
                    }
                });
            }


        }

        @Override
        public long getHeaderId(int position) {
            // Header id is the first character's code, so all names starting with 'A' share id 65
            // and one header; an empty name maps to the space code 32.
            return getName(getCursor(), position).length() > 0 ? getName(getCursor(), position).charAt(0) : ' ';
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View header = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_index, parent, false);
            return new RecyclerView.ViewHolder(header) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setVisibility(View.VISIBLE);
            CharSequence name = getName(getCursor(), position);
            // Shows the same character that getHeaderId groups on, with a space for empty names.
            String index = String.valueOf((name.length() > 0 ? name : " ").charAt(0));
            Log.d("mCursor", "index=" + index);
            ((TextView) holder.itemView).setText(index);
        }

        @Override
        public Filter getFilter() {
            return null;
        }


        private class ContactListViewHolder extends RecyclerView.ViewHolder {

            private TextView mContactName;


            private TextView mContactLetter;
            private CircleImageView mContactProfileImage;
            private AppCompatCheckBox checkBox;
            private ImageView rightArrow;


            public ContactListViewHolder(View itemView) {
                super(itemView);
                mContactName = itemView.findViewById(R.id.contactName);
                mContactLetter = itemView.findViewById(R.id.contactLetter);
                mContactProfileImage = itemView.findViewById(R.id.contactProfileImage);
                checkBox = itemView.findViewById(R.id.checkBox);
                rightArrow = itemView.findViewById(R.id.rightArrow);


            }
        }
    }


    /**
     * Handles request code 18. The chosen number overwrites the cached Member's primary number at
     * member_position, and that Member is added to the selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 18) {
            long memberId = data.getLongExtra("memeber_id", 0);
            String number = data.getStringExtra("phone_number");
            int memberPosition = data.getIntExtra("member_position", 0);


            mContactList.get(memberPosition).setPhoneNumber(number);
            mSelectContactId.add(mContactList.get(memberPosition).getId());
            mSelectedContactMapList.put(mContactList.get(memberPosition).getId(), mContactList.get(memberPosition));
            mSelectedContactAdapter.notifyDataSetChanged(true);

            if (!mIsFromCallInProgress) {
                // In group mode the list is refreshed so the row's checkbox redraws from
                // mSelectContactId.
                mContactAdapter.notifyDataSetChanged();
            }
            // In call-in-progress mode the whole selection is returned without the
            // non-empty-number filter. The group cap is checked first; going over it shows a toast
            // and keeps the screen open.
            if (mIsFromCallInProgress) {
                ArrayList<Member> contactList = new ArrayList<Member>();
                for (Map.Entry<Long, Member> entry : mSelectedContactMapList.entrySet()) {
                    contactList.add(entry.getValue());
                }
                if (memberSize + contactList.size() > Constants.MAXIMUM_GROUP_MEMBER) {
                    AlertDialogUtils.showToast(ContactListActivity.this, getString(R.string.Maximum_number_of_members_can_be_only) + 24);
                    return;
                }
                Intent returnIntent = new Intent();

                returnIntent.putExtra("contact_list", new Gson().toJson(contactList));
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }

        }

    }
}
