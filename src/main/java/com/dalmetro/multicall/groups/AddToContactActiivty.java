package com.dalmetro.multicall.groups;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.utils.AlertDialogUtils;

import java.util.ArrayList;

public class AddToContactActiivty extends BaseActivity {
    @BindView(R.id.contactName)
    EditText mContactName;
    private String mPhoneNumber;
    private long mMemberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_contact_actiivty);
        setTitle(getResources().getString(R.string.add_to_contact));
        mPhoneNumber = getIntent().getStringExtra("phone_number");
        // The id comes back in the result under the same key, "memeber_id", so the sender must use
        // that spelling. It defaults to 0 when the extra is absent.
        mMemberId =  getIntent().getLongExtra("memeber_id",0);
        showDone();
        setDoneText(getResources().getString(R.string.add));
        setDoneListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContact();
            }
        });
    }

    private void addContact() {
        String contactName = mContactName.getText().toString();
        // The name is not trimmed, so a name made only of spaces passes this check.
        if (TextUtils.isEmpty(contactName)) {
            AlertDialogUtils.showToast(this, getString(R.string.enter_contact_number));
        } else {
            // Creates a new array of ContentProviderOperation objects.
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

            // A null account type and name create a raw contact that belongs to no account.
            ContentProviderOperation.Builder op = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null).withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null);

            // Builds a raw contact entry without an account.
            ops.add(op.build());

            // Back reference 0 points to the raw contact insert at index 0 of ops, whose generated
            // id fills RAW_CONTACT_ID. That insert must stay first in the list.
            if (contactName != null) {
                // Builds a name entry from the UI fields.
                op = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(
                        ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID,
                        0).withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE).withValue(
                        ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contactName);

                // Adds the operation to the list.
                ops.add(op.build());
            }
            // Builds a phonenumber entry from the UI fields.
            if (mPhoneNumber != null) {
                // The phone row uses the same back reference and is stored as a mobile number.
                // Without a phone extra, the contact has only a name.
                op = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference(
                        ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID,
                        0).withValue(
                        ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE).withValue(
                        ContactsContract.CommonDataKinds.Phone.NUMBER, mPhoneNumber).withValue(
                        ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);

                // Adds the operation to the list.
                ops.add(op.build());
            }
            // Gets the content resolver
            ContentResolver mContentResolver = getContentResolver();
            // The result is set only after the batch succeeds. On an exception the trace is
            // printed, a message is shown and the screen stays open with no result.
            try {
                // Applies each ContentProviderOperation or ContactsContract.RawContacts in the ArrayList to the corresponding ContentProvider,
                mContentResolver.applyBatch(ContactsContract.AUTHORITY, ops);

                Intent intent = new Intent();
                intent.putExtra("member_name", contactName);
                intent.putExtra("memeber_id",mMemberId);
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception exc) {
                exc.printStackTrace();
                AlertDialogUtils.showToast(this, "Could not add contact");
            }
        }


    }

}
