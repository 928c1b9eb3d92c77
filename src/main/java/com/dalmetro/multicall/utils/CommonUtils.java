/*
 * Static helpers with no instances, called directly by the app's screens and services. Wire values
 * go through bytesToIntLE and the getFixedBytesFrom* methods, and the profile, schedule and
 * billing helpers use them to turn reference numbers into ints and back. Persistent flags and
 * counters live in PreferenceManager, while stored groups, profiles and scheduled calls go through
 * StorageUtil; the group and recurring-call updates here hold the StorageUtil.class lock for their
 * read, change and store. Server requests start as Intents to IOService carrying a byte "code"
 * extra, and the registration timeout is posted on EventBus. The only mutable fields of the class
 * hold that single pending timeout.
 */
package com.dalmetro.multicall.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.McEditTextView;
import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.groups.GroupUtility;
import com.dalmetro.multicall.groups.Member;
import com.dalmetro.multicall.home.ScheduleDateFormatter;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.home.model.CallHistory;
import com.dalmetro.multicall.instantCallPick.InsufficientBalance;
import com.dalmetro.multicall.io.IOService;
import com.dalmetro.multicall.io.RequestBuilder;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.AddOnPlanResponse;
import com.dalmetro.multicall.io.model.BaseResponse;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.CurrentPlanDetailsResponse;
import com.dalmetro.multicall.io.model.ISDAllowStatus;
import com.dalmetro.multicall.io.model.ProfileAccountType;
import com.dalmetro.multicall.io.model.RechargePlanResponse;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.io.model.RoomAlertType;
import com.dalmetro.multicall.io.profile.ProfileFeatures;
import com.dalmetro.multicall.localNotification.LocalAlarmManager;
import com.dalmetro.multicall.payment.model.BillingDetails;
import com.dalmetro.multicall.registration.ProfilePinStatus;
import com.dalmetro.multicall.registration.RegistrationState;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.storage.StorageUtil;
import com.sytetix.lib.utility.RsaKeyParameter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers shared by the whole app: the wire format (little-endian integers, fixed-width
 * 0x00-padded ASCII strings), input checks and filters, phone number and member helpers, the
 * preference flags of the first visits, tutorials, sync and restore, profile lookups, calendar
 * entries, schedule helpers, dialogs and the billing request payloads.
 */
public class CommonUtils {

    /**
     * Preference key of the registration type; RegistrationNewActivity's 101 reply handler stores
     * registrationResponse.isPrimaryRegistration() under it.
     */
    public static final String KEY_PRIMARY_REGISTRATION = "primary_registration";

    /**
     * Every reply code that ResponseParser.parse routes. A carried-over tail starting with any
     * other byte is not the start of a reply.
     */
    private static final byte[] VALID_OPCODES = {101, 106, 105, 108, 107, 102, 109, 113, 114, 115, 116, 104,
            -74, -73, 110, 111, 112, -126, 127, -128, -63, -64, -66, -65, -72, -71, -70, -69, -68, -67,
            24, 25, 120, 121, 52, -92, -93, -94, -95, -90, -89, -100, -101, -96, -88, -86, -123, -124,
            126, -125, -85, -84, -83, -87, -82, -81, -80, -79, -78, -77, -76, -75, -111, -97, -110,
            -103, -99, -109, -98, -127, -113, -102, -114, -115, -116, -118, -117, -121, -120, -104,
            -112, -107, -119, -105, -106, -91};

    // Country code of the home network; numbers dialled with another code are international.
    private static final String HOME_COUNTRY_CODE = "91";

    // One pending registration timeout, SMS or email, at a time.
    private static Handler sTimeoutHandler;
    /**
     * Only startRegistrationTimeout writes this field and the handler, and it is a static
     * synchronized method, so both are changed under the class lock.
     */
    private static Runnable sTimeoutRunnable;

    //////////////////////////////// wire format ////////////////////////////////

    /**
     * Reads up to four bytes as a little-endian int: {0x01, 0x02, 0x00, 0x00} gives 513.
     */
    public static int bytesToIntLE(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < bytes.length && i < 4; i++) {
            // Each byte is masked to 0..255 before shifting; otherwise a byte such as 0x80 would
            // sign-extend and set every higher bit. Bytes past the fourth are ignored, and a
            // shorter array fills only the low bytes, so {0x2A} gives 42.
            value |= (bytes[i] & 0xFF) << (8 * i);
        }
        return value;
    }

    /**
     * Inverse of bytesToIntLE: the int in size bytes, least significant byte first.
     */
    public static byte[] getFixedBytesFromInt(int value, int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size && i < 4; i++) {
            // Byte i takes bits 8i to 8i+7 of value, and the cast keeps only those. A size below
            // four drops the high bytes: 70000 (0x011170) in two bytes gives {0x70, 0x11}, which
            // reads back as 4464. A size above four leaves the extra bytes 0x00.
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /**
     * Same layout for a long, least significant byte first, up to eight bytes.
     */
    public static byte[] getFixedBytesFromLong(long value, int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size && i < 8; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    /**
     * Same layout for a short, up to two bytes.
     */
    public static byte[] getFixedBytesFromShort(short value, int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size && i < 2; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    public static short getShortFromBytes(byte[] bytes) {
        // Reads the first two bytes, low byte first, then casts, so {0xFF, 0xFF} gives -1 and
        // {0x00, 0x80} gives -32768. An array shorter than two bytes throws.
        return (short) ((bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8));
    }

    /**
     * The ASCII bytes of the string in a field of exactly size bytes: a shorter string is padded
     * with 0x00, a longer one is cut.
     */
    public static byte[] getFixedBytesFromString(String str, int size) {
        // Arrays.copyOf pads with zero bytes or truncates, so "abc" in a five-byte field is its
        // three bytes followed by two 0x00.
        return Arrays.copyOf(getBytesFromString(str), size);
    }

    public static byte[] getBytesFromString(String str) {
        return str.getBytes(Charset.forName(Constants.US_ASCII));
    }

    /**
     * Decodes an ASCII field and trims it, so the 0x00 padding of fixed-width fields is dropped.
     */
    public static String getStringFromBytes(byte[] bytes) {
        // trim() drops every char at or below U+0020. That removes the 0x00 padding, but it also
        // removes leading and trailing spaces of the value itself.
        return new String(bytes, Charset.forName(Constants.US_ASCII)).trim();
    }

    public static byte[] mergeByteArray(byte[] first, byte[] second) {
        // copyOf builds the result with first already in place and zeros after it; arraycopy then
        // fills the tail. Neither input array is changed.
        byte[] merged = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    public static int unsignedByteToInt(byte b) {
        // Masks off the sign, so the byte 0xFF gives 255, not -1.
        return b & 0xFF;
    }

    public static boolean isValidOpcode(byte opcode) {
        for (byte validOpcode : VALID_OPCODES) {
            if (validOpcode == opcode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Today as "yyyy-MM-dd" in a LENGTH_DATE field.
     */
    public static byte[] getTodaysDateInBytes() {
        // Locale.US keeps Western digits whatever the device language. The ten-character text is
        // then padded or cut to LENGTH_DATE by getFixedBytesFromString.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        return getFixedBytesFromString(today, RequestBuilder.LENGTH_DATE);
    }

    public static String getDeviceName() {
        // Joins manufacturer and model with a space, then upper-cases the first letter of each
        // word.
        return capitalizeString(Build.MANUFACTURER + " " + Build.MODEL);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup throws; the caller then gets the empty string.
        return "";
    }

    /**
     * Keeps the version stored by the previous launch under APP_PREVIOUS_VERSION_NAME before the
     * running version is stored.
     */
    public static void saveAppVersionName(Context context) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        String savedVersion = preferenceManager.getString(Constants.APP_VERSION_NAME, "");
        String currentVersion = getVersionName(context);
        // Both keys are written only when the version changed. Calling this on every launch
        // therefore keeps APP_PREVIOUS_VERSION_NAME at the version before the last upgrade. On a
        // fresh install the previous version is stored as the default "".
        if (!savedVersion.equals(currentVersion)) {
            preferenceManager.setString(Constants.APP_PREVIOUS_VERSION_NAME, savedVersion);
            preferenceManager.setString(Constants.APP_VERSION_NAME, currentVersion);
        }
    }

    //////////////////////////////// validation and input ////////////////////////////////

    public static boolean isEmpty(String str) {
        // null, "" and text of only white space all count as empty. TextUtils.isEmpty differs
        // here: it treats "  " as text.
        return str == null || str.trim().length() == 0;
    }

    public static String getText(EditText editText) {
        // Trimmed, so a field holding only spaces reads as "".
        return editText.getText().toString().trim();
    }

    /**
     * True when the length is below min or above max; both bounds are allowed.
     */
    public static boolean isOutOfRange(String str, int min, int max) {
        // Measures the raw, untrimmed length. With min 3 and max 10, lengths 3 to 10 pass, while 2
        // and 11 are out of range. A null string throws.
        return str.length() < min || str.length() > max;
    }

    public static boolean isValidEmail(String email) {
        // The address is trimmed only for matching, so surrounding spaces do not make it invalid;
        // the caller's string keeps them.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Digits only, with an optional leading plus.
     */
    public static boolean isValidTelNo(String telNo) {
        // Also trimmed before matching: " 9845012345 " passes, but "+91 9845" fails because of the
        // inner space.
        return !TextUtils.isEmpty(telNo) && telNo.trim().matches("\\+?[0-9]+");
    }

    public static InputFilter[] getDigitOnlyFilter() {
        InputFilter digitFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder builder = new StringBuilder();
                for (int i = start; i < end; i++) {
                    if (Character.isDigit(source.charAt(i))) {
                        builder.append(source.charAt(i));
                    }
                }
                // Returning null tells the framework to accept the source unchanged, which keeps
                // its spans when nothing was removed. Otherwise the digits alone replace the
                // insertion, so pasting "98 45-1" inserts "98451".
                return builder.length() == end - start ? null : builder.toString();
            }
        };
        // The length filter runs after the digit filter, so the RequestBuilder.LENGTH_TEL limit
        // counts kept digits only.
        return new InputFilter[]{digitFilter, new InputFilter.LengthFilter(RequestBuilder.LENGTH_TEL)};
    }

    /**
     * Digits, and a plus only as the first character of the field.
     */
    public static InputFilter[] getDigitOnlyFilterWithPlus() {
        InputFilter digitFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder builder = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // A plus survives only under three conditions: it is inserted at the very
                    // start of the field, it is the first kept character of this insertion, and
                    // the text after the insertion point does not already begin with a plus.
                    // Typing "+" in front of "+91" is dropped because dest after dend is "+91".
                    // Typing "+" after "919" is dropped because dstart is not 0.
                    if (Character.isDigit(c) || (c == '+' && dstart == 0 && builder.length() == 0
                            && !dest.toString().substring(dend).startsWith("+"))) {
                        builder.append(c);
                    }
                }
                return builder.length() == end - start ? null : builder.toString();
            }
        };
        // Same order as the plain digit filter: plus and digits are chosen first, then the length
        // is capped.
        return new InputFilter[]{digitFilter, new InputFilter.LengthFilter(RequestBuilder.LENGTH_TEL)};
    }

    /**
     * Refuses white space at the start of the field and limits it to maxLength characters.
     */
    public static InputFilter[] getRemoveFirstSpaceFilter(final EditText editText, int maxLength) {
        InputFilter firstSpaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insertion at position 0 can add leading white space, so every other edit
                // passes untouched.
                if (dstart != 0) {
                    return null;
                }
                int first = start;
                while (first < end && Character.isWhitespace(source.charAt(first))) {
                    first++;
                }
                // Returning the subsequence replaces the insertion, and null keeps it as typed.
                // Pasting "  Team" into an empty field gives "Team". A lone space typed at the
                // start gives an empty sequence, so nothing is inserted.
                return first == start ? null : source.subSequence(first, end);
            }
        };
        return new InputFilter[]{firstSpaceFilter, new InputFilter.LengthFilter(maxLength)};
    }

    /**
     * A number pasted into the field loses its spaces: the clipboard text is cleaned before the
     * field takes it.
     */
    public static void removeSpaceInCopyPaste(EditText editText) {
        // Only McEditTextView reports pastes; any other EditText is left as it is.
        if (editText instanceof McEditTextView) {
            ((McEditTextView) editText).removeSpaceInCopyPaste(new McEditTextView.EditTextListner() {
                @Override
                public void onTextPasted(Context context) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
                        CharSequence text = clipboard.getPrimaryClip().getItemAt(0).coerceToText(context);
                        // coerceToText turns any clip item, including a URI, into text. The
                        // cleaned number replaces the primary clip, so it also stays on the
                        // clipboard for later pastes: " +91 98450 12345" becomes "+919845012345".
                        clipboard.setPrimaryClip(ClipData.newPlainText("number", text.toString().replaceAll("\\s", "")));
                    }
                }
            });
        }
    }

    public static String capitalizeString(String str) {
        StringBuilder builder = new StringBuilder(str.length());
        boolean isWordStart = true;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            builder.append(isWordStart ? Character.toUpperCase(c) : c);
            // isWordStart is true for the first character and after any white space, so "red phone
            // x1" gives "Red Phone X1". Letters after a hyphen or a digit keep their case, and the
            // rest of each word is never lower-cased.
            isWordStart = Character.isWhitespace(c);
        }
        return builder.toString();
    }

    public static String getDoubleDigit(int value) {
        // Pads a single digit for dates and times: 5 gives "05", while 12 stays "12".
        return value < 10 ? "0" + value : "" + value;
    }

    //////////////////////////////// phone numbers and members ////////////////////////////////

    /**
     * Keeps the digits of the number and a plus only when the number starts with one:
     * "+91 98450-12345" gives "+919845012345".
     */
    public static String retainOnlyDigitsInNumberWithPlusBegin(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        // The plus is decided from the trimmed original, so "  +44 20" keeps it. A plus anywhere
        // else is dropped along with the other non-digits.
        return number.trim().startsWith("+") ? "+" + digits : digits;
    }

    public static List<Member> retainOnlyDigitsInNumberWithPlusBegin(List<Member> memberList) {
        for (Member member : memberList) {
            if (member.getPhoneNumber() != null) {
                // Each Member is changed in place and the same list is returned, so callers that
                // ignore the return value still see the cleaned numbers. Members without a number
                // are skipped.
                member.setPhoneNumber(retainOnlyDigitsInNumberWithPlusBegin(member.getPhoneNumber()));
            }
        }
        return memberList;
    }

    public static String removeExtraCharcterFromPhoneNumber(String number) {
        // Gives the same result as retainOnlyDigitsInNumberWithPlusBegin.
        return retainOnlyDigitsInNumberWithPlusBegin(number);
    }

    /**
     * Numbers are equal when their digits are, comparing only the last ten digits when both
     * have ten or more, so "+91 98450 12345" equals "9845012345".
     */
    public static boolean isPhoneNumberQuals(String first, String second) {
        if (first == null || second == null) {
            // A missing number never matches, not even another missing one.
            return false;
        }
        String firstDigits = first.replaceAll("[^0-9]", "");
        String secondDigits = second.replaceAll("[^0-9]", "");
        if (firstDigits.length() >= 10 && secondDigits.length() >= 10) {
            // Comparing the last ten digits lets a number written with a country or trunk prefix
            // match the bare number. When either side has fewer than ten digits, the whole digit
            // strings must match, so "12345" and "012345" differ.
            return firstDigits.substring(firstDigits.length() - 10).equals(secondDigits.substring(secondDigits.length() - 10));
        }
        return firstDigits.equals(secondDigits);
    }

    public static boolean isDuplicateMember(List<Member> memberList, String phoneNumber) {
        for (Member member : memberList) {
            // Uses the loose comparison, so "+91 9845012345" counts as a duplicate of a member
            // stored as "09845012345": both end in the same ten digits.
            if (isPhoneNumberQuals(member.getPhoneNumber(), phoneNumber)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDuplicateInList(HashSet<String> numberList, String phoneNumber) {
        // Numbers written differently would not hash alike, so every entry is compared instead of
        // calling contains.
        for (String number : numberList) {
            if (isPhoneNumberQuals(number, phoneNumber)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same order, first occurrence kept.
     */
    public static ArrayList<String> removeDuplicates(ArrayList<String> list) {
        // LinkedHashSet drops repeats and keeps insertion order, so [a, b, a, c] gives [a, b, c].
        // Only exactly equal strings count as repeats, so the same number written differently
        // stays twice.
        return new ArrayList<String>(new LinkedHashSet<String>(list));
    }

    /**
     * A number is international when it is dialled with a country code other than the home one,
     * as "+44..." or "0044...".
     */
    private static boolean isInternationalNumber(String number) {
        String trimmed = number.trim();
        if (trimmed.startsWith("+")) {
            // Trimmed first, so leading spaces do not hide the prefix. "+91..." is home and
            // "+44..." is international.
            return !trimmed.startsWith("+" + HOME_COUNTRY_CODE);
        }
        if (trimmed.startsWith("00")) {
            return !trimmed.startsWith("00" + HOME_COUNTRY_CODE);
        }
        // A number with neither a plus nor a 00 prefix is always treated as domestic.
        return false;
    }

    public static boolean isInternationalNumberExistsInList(List<Member> memberList, String callMe) {
        // The call-me-on number is checked before any member, and empty numbers are skipped. An
        // empty list with an empty callMe therefore gives false.
        if (!TextUtils.isEmpty(callMe) && isInternationalNumber(callMe)) {
            return true;
        }
        for (Member member : memberList) {
            if (!TextUtils.isEmpty(member.getPhoneNumber()) && isInternationalNumber(member.getPhoneNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * As above, and when an international number is found the ISD alert is shown. For a retail
     * profile its button asks for the account details (code 90), which open the plans.
     */
    public static boolean isInternationalNumberExistsInList(List<Member> memberList, String callMe, final byte[] profileRefNo,
                                                            final Context context, int accountType) {
        if (!isInternationalNumberExistsInList(memberList, callMe)) {
            // No dialog is shown when every number is domestic.
            return false;
        }
        // Only the retail prepaid type gets the plans route; for every other type the click
        // listener does nothing.
        final boolean isRetailProfile = accountType == ProfileAccountType.RETAIL_PREPIAD;
        String message = isRetailProfile ? context.getString(R.string.ISD_allow_status_message_retail_proifle)
                : context.getString(R.string.ISD_allow_status_message);
        AlertDialogUtils.showInternationNumberErrorMessage(context, accountType, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRetailProfile) {
                    requestAccountDetails(context, profileRefNo);
                }
            }
        }, isRetailProfile);
        // True tells the caller that an international number was found and the alert has been
        // shown.
        return true;
    }

    private static void requestAccountDetails(Context context, byte[] profileRefNo) {
        // The registration number is read from the stored registration profile at click time, not
        // when the alert was built.
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(context);
        Intent intent = new Intent(context, IOService.class);
        // The cast stores the extra as a byte, not an int, so it has to be read back as a byte
        // extra.
        intent.putExtra("code", (byte) 90);
        intent.putExtra("key_profile_no", profileRefNo);
        intent.putExtra("key_reg_no", regProfile.getRegNo());
        context.startService(intent);
    }

    /**
     * Fills in name and photo from the phone's contacts; without the contacts permission or a
     * match the member is returned unchanged.
     */
    public static Member getMappedMember(Context context, Member member) {
        if (TextUtils.isEmpty(member.getPhoneNumber()) || ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // A member with no number comes back unchanged. So does any member when READ_CONTACTS
            // is not granted, since the contacts query would throw a SecurityException.
            return member;
        }
        // PhoneLookup matches on the number itself rather than its formatting, so a spaced or
        // prefixed form can still find the saved contact.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(member.getPhoneNumber()));
        String[] projection = {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first match is used, and the member is changed in place. The photo URI
                // is overwritten even when the contact has no photo, which leaves it null.
                member.setName(cursor.getString(0));
                member.setProfilePicUri(cursor.getString(1));
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return member;
    }

    public static Bitmap getBitmapFromUri(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        try {
            // Decodes the image at full size. Any failure, such as a missing file, a revoked
            // permission or unreadable data, is caught and gives null, as an empty URI does.
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(uri));
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the size: with inJustDecodeBounds set, no pixels are allocated
        // and outWidth and outHeight are filled.
        BitmapFactory.decodeResource(res, resId, options);

        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            // Doubles the factor while the halved image still covers the request. For a 2000x1000
            // image asked at 500x250: factor 1 passes (1000>=500, 500>=250), factor 2 passes
            // (500>=500, 250>=250), and factor 4 fails, so the factor is 4 and the result is
            // 500x250.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // The second pass decodes with that power-of-two factor. An image no larger than the
        // request keeps factor 1.
        return BitmapFactory.decodeResource(res, resId, options);
    }

    //////////////////////////////// preference flags ////////////////////////////////

    public static boolean isFirstTime(Context context) {
        // Defaults to true, so a fresh install reads as a first run until setFirstTimeOver stores
        // false.
        return PreferenceManager.getInstance(context).getBoolean(Constants.KEY_FIRST_TIME, true);
    }

    public static void setFirstTimeOver(Context context) {
        PreferenceManager.getInstance(context).setBoolean(Constants.KEY_FIRST_TIME, false);
    }

    public static boolean isFirstVisitToWelcomeScreen(Context context) {
        // Same pattern as isFirstTime: true until the matching setter stores false. The home and
        // settings visit flags below work the same way.
        return PreferenceManager.getInstance(context).getBoolean(Constants.KEY_FIRST_TIME_WELCOME_VISIT, true);
    }

    public static void setFirstVisitToWelcomeScreenCompleted(Context context) {
        PreferenceManager.getInstance(context).setBoolean(Constants.KEY_FIRST_TIME_WELCOME_VISIT, false);
    }

    public static boolean isFirstTimeVisitToHomeScreen(Context context) {
        return PreferenceManager.getInstance(context).getBoolean(Constants.KEY_FIRST_TIME_HOME_SCREEN_VISIT, true);
    }

    public static void setFirstVisitToHomeCompleted(Context context) {
        PreferenceManager.getInstance(context).setBoolean(Constants.KEY_FIRST_TIME_HOME_SCREEN_VISIT, false);
    }

    public static boolean isFirstTimeVisitToSetting(Context context) {
        return PreferenceManager.getInstance(context).getBoolean(Constants.KEY_FIRST_TIME_SETTING_VISIT, true);
    }

    public static void setFirstVisitToSettingCompleted(Context context) {
        PreferenceManager.getInstance(context).setBoolean(Constants.KEY_FIRST_TIME_SETTING_VISIT, false);
    }

    public static boolean isFavouriteTutorialDisplayed(Context context) {
        // Tutorial flags default the other way: false until the matching call records the tutorial
        // as shown.
        return PreferenceManager.getInstance(context).getBoolean(Constants.KEY_FAVOURITE_TUTORIAL_DISPLAYED, false);
    }

    public static void favouriteTutorialDisplayed(Context context) {
        PreferenceManager.getInstance(context).setBoolean(Constants.KEY_FAVOURITE_TUTORIAL_DISPLAYED, true);
    }

    public static boolean isGroupTutorialDisplayed(Context context) {
        return PreferenceManager.getInstance(context).getBoolean(Constants.KEY_GROUP_TUTORIAL_DISPLAYED, false);
    }

    public static void groupTutorialDisplayed(Context context) {
        PreferenceManager.getInstance(context).setBoolean(Constants.KEY_GROUP_TUTORIAL_DISPLAYED, true);
    }

    public static boolean isMulticallTutorialDisplayed(Context context) {
        return PreferenceManager.getInstance(context).getBoolean(Constants.KEY_MULTICALL_TUTORIAL_DISPLAYED, false);
    }

    public static void multicallTutorialDisplayed(Context context) {
        PreferenceManager.getInstance(context).setBoolean(Constants.KEY_MULTICALL_TUTORIAL_DISPLAYED, true);
    }

    public static boolean isSettingTutorialDisplayed(Context context) {
        return PreferenceManager.getInstance(context).getBoolean(Constants.KEY_SETTING_TUTORIAL_DISPLAYED, false);
    }

    public static void settingTutorialDisplayed(Context context) {
        PreferenceManager.getInstance(context).setBoolean(Constants.KEY_SETTING_TUTORIAL_DISPLAYED, true);
    }

    public static boolean isTutorialOkButtonClicked(Context context) {
        // Also false until tutorialOkButtonClicked stores true; nothing here resets it.
        return PreferenceManager.getInstance(context).getBoolean(Constants.KEY_TUTORIAL_OK_CLICKED, false);
    }

    public static void tutorialOkButtonClicked(Context context) {
        PreferenceManager.getInstance(context).setBoolean(Constants.KEY_TUTORIAL_OK_CLICKED, true);
    }

    public static boolean isPrimaryRegistartion(Context context) {
        // False until a registration reply has stored the flag under KEY_PRIMARY_REGISTRATION.
        return PreferenceManager.getInstance(context).getBoolean(KEY_PRIMARY_REGISTRATION, false);
    }

    public static boolean isHistoryReceived(Context context) {
        return PreferenceManager.getInstance(context).getBoolean(Constants.KEY_HISTORY, false);
    }

    public static void setHistoryReceived(Context context, boolean isReceived) {
        // Unlike the tutorial flags, this one can be set back to false.
        PreferenceManager.getInstance(context).setBoolean(Constants.KEY_HISTORY, isReceived);
    }

    public static int getRestoreType(Context context) {
        // With nothing stored, this reports the email identifier step.
        return PreferenceManager.getInstance(context).getInt(Constants.KEY_RESTORE_TYPE, Constants.RESTORE_TYPE_IDENTIFIER_EMAIL);
    }

    public static void setRestoreType(Context context, int restoreType) {
        PreferenceManager.getInstance(context).setInt(Constants.KEY_RESTORE_TYPE, restoreType);
    }

    public static long getGroupSyncDate(Context context) {
        // Stored as a long; 0 until the first setGroupSyncDate.
        return PreferenceManager.getInstance(context).getLong(Constants.KEY_LAST_GROUP_SYNC_DATE_LONG, 0);
    }

    public static void setGroupSyncDate(Context context, long date) {
        PreferenceManager.getInstance(context).setLong(Constants.KEY_LAST_GROUP_SYNC_DATE_LONG, date);
    }

    public static long getProfileSyncDate(Context context) {
        // Also 0 until first set. Profile sync and profile-delete sync keep separate keys, so one
        // can advance without the other.
        return PreferenceManager.getInstance(context).getLong(Constants.KEY_LAST_PROFILE_SYNC_DATE_LONG, 0);
    }

    public static void setProfileSyncDate(Context context, long date) {
        PreferenceManager.getInstance(context).setLong(Constants.KEY_LAST_PROFILE_SYNC_DATE_LONG, date);
    }

    public static long getProfileDeleteSyncDate(Context context) {
        return PreferenceManager.getInstance(context).getLong(Constants.KEY_LAST_PROFILE_DELETE_SYNC_DATE_LONG, 0);
    }

    public static void setProfileDeleteSyncDate(Context context, long date) {
        PreferenceManager.getInstance(context).setLong(Constants.KEY_LAST_PROFILE_DELETE_SYNC_DATE_LONG, date);
    }

    public static String getGroupCallName(Context context) {
        // Returns "" when no group call name is stored.
        return PreferenceManager.getInstance(context).getString(Constants.KEY_GROUP_CALL_NAME, "");
    }

    public static void setGroupCallName(Context context, String groupName) {
        PreferenceManager.getInstance(context).setString(Constants.KEY_GROUP_CALL_NAME, groupName);
    }

    public static long getGroupCallID(Context context) {
        // Returns -1 when no group call id is stored.
        return PreferenceManager.getInstance(context).getLong(Constants.KEY_GROUP_CALL_ID, -1);
    }

    public static void setGroupCallID(Context context, long groupId) {
        PreferenceManager.getInstance(context).setLong(Constants.KEY_GROUP_CALL_ID, groupId);
    }

    public static void clearGroupCallName(Context context) {
        PreferenceManager.getInstance(context).clearString(Constants.KEY_GROUP_CALL_NAME);
        // The name key and the id key are cleared together.
        PreferenceManager.getInstance(context).clearString(Constants.KEY_GROUP_CALL_ID);
    }

    /**
     * The number for the next default group name; each call takes one, so names do not repeat.
     */
    public static int getGroupNameCount(Context context) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        int count = preferenceManager.getInt(Constants.KEY_GROUPCALL_NAME_COUNT, 1);
        preferenceManager.setInt(Constants.KEY_GROUPCALL_NAME_COUNT, count + 1);
        // Read and advance: with nothing stored, the first call returns 1 and stores 2, and the
        // next call returns 2.
        return count;
    }

    public static int getSchedulNameCount(Context context) {
        // Unlike getGroupNameCount, this only reads. increaseSchedulNameCount has to be called to
        // move on; until then the same number comes back.
        return PreferenceManager.getInstance(context).getInt(Constants.KEY_SCHD_CALL_NAME_COUNT, 1);
    }

    public static void increaseSchedulNameCount(Context context) {
        // Reads the value through getSchedulNameCount, so from the default 1 it stores 2.
        PreferenceManager.getInstance(context).setInt(Constants.KEY_SCHD_CALL_NAME_COUNT, getSchedulNameCount(context) + 1);
    }

    public static int getNextAppGuid(Context context) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        int appGuid = preferenceManager.getInt(Constants.KEY_APP_GUID, 0) + 1;
        preferenceManager.setInt(Constants.KEY_APP_GUID, appGuid);
        // Incremented before it is returned, so with nothing stored the first id is 1.
        return appGuid;
    }

    public static int getLargestScheduleRefNo(Context context) {
        return PreferenceManager.getInstance(context).getInt(Constants.KEY_LARGEST_SCHD_REF_NO, 0);
    }

    public static void setAsLargestScheduleRefNoIfItIs(Context context, int scheduleRefNo) {
        if (scheduleRefNo > getLargestScheduleRefNo(context)) {
            // Keeps a running maximum: storing 40 and then 35 leaves 40.
            PreferenceManager.getInstance(context).setInt(Constants.KEY_LARGEST_SCHD_REF_NO, scheduleRefNo);
        }
    }

    public static byte[] getLastDeletedProfileRefNo(Context context) {
        String refNo = PreferenceManager.getInstance(context).getString(Constants.Key_LAST_DELETED_PROFILE_REF, null);
        // Preferences hold only strings, so the bytes are kept as NO_WRAP Base64 text. An empty or
        // missing value gives null.
        return TextUtils.isEmpty(refNo) ? null : Base64.decode(refNo, Base64.NO_WRAP);
    }

    public static void saveLastDeletedProfileRefNo(Context context, byte[] profileRefNo) {
        // NO_WRAP leaves out line breaks, matching the decode in getLastDeletedProfileRefNo.
        PreferenceManager.getInstance(context).setString(Constants.Key_LAST_DELETED_PROFILE_REF,
                Base64.encodeToString(profileRefNo, Base64.NO_WRAP));
    }

    public static void removeLastDeletedProfileRefNo(Context context) {
        PreferenceManager.getInstance(context).clearString(Constants.Key_LAST_DELETED_PROFILE_REF);
    }

    public static Uri getSettingsUserImage(Context context) {
        String uri = PreferenceManager.getInstance(context).getString(Constants.KEY_SETTINGS_USER_IMG, null);
        // Null when no image was saved; otherwise the stored string is parsed back into a Uri.
        return TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
    }

    public static void setSettingsUserImage(Context context, Uri imageUri) {
        // imageUri must not be null, since toString is called on it.
        PreferenceManager.getInstance(context).setString(Constants.KEY_SETTINGS_USER_IMG, imageUri.toString());
    }

    public static void savePrefillDetails(Context context, String name, String email, String tel, String profilePin) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        preferenceManager.setString(Constants.KEY_LAST_REGISTERED_NAME, name);
        preferenceManager.setString(Constants.KEY_LAST_REGISTERED_EMAIL, email);
        preferenceManager.setString(Constants.KEY_LAST_REGISTERED_PHONE, tel);
        // The profile pin is stored with the other details, but only getRegistrationProiflePin
        // reads it back.
        preferenceManager.setString(Constants.KEY_LAST_REGISTERED_PROFILE_PIN, profilePin);
    }

    public static void prefillLastEnteredDetails(Context context, EditText name, EditText email, EditText tel) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
        name.setText(preferenceManager.getString(Constants.KEY_LAST_REGISTERED_NAME, ""));
        email.setText(preferenceManager.getString(Constants.KEY_LAST_REGISTERED_EMAIL, ""));
        // Fills only these three fields; each gets "" when nothing was stored.
        tel.setText(preferenceManager.getString(Constants.KEY_LAST_REGISTERED_PHONE, ""));
    }

    public static String getRegistrationProiflePin(Context context) {
        return PreferenceManager.getInstance(context).getString(Constants.KEY_LAST_REGISTERED_PROFILE_PIN, "");
    }

    public static void appStartRunning() {
        // Sets the shared static flag in Constants, and appStopRunning clears it; nothing here
        // counts nested starts.
        Constants.APP_RUNNING = true;
    }

    public static void appStopRunning() {
        Constants.APP_RUNNING = false;
    }

    /**
     * After Constants.SMS_TIMEOUT an unfinished registration gets the OTP timeout event (-100),
     * as if the server had sent it.
     */
    public static void startSmsTimeout(Context context) {
        startRegistrationTimeout(context, Constants.SMS_TIMEOUT);
    }

    public static void startEmailTimeout(Context context) {
        startRegistrationTimeout(context, Constants.EMAIL_TIMEOUT);
    }

    private static synchronized void startRegistrationTimeout(Context context, long timeout) {
        // The application context is kept because the runnable can fire long after the calling
        // screen is gone.
        final Context appContext = context.getApplicationContext();
        if (sTimeoutHandler == null) {
            // Created once on the main looper, so the event is posted from the main thread
            // whichever thread started the timeout.
            sTimeoutHandler = new Handler(Looper.getMainLooper());
        }
        if (sTimeoutRunnable != null) {
            // A new timeout replaces the pending one: starting the email timeout while the SMS one
            // waits leaves only the email timeout.
            sTimeoutHandler.removeCallbacks(sTimeoutRunnable);
        }
        sTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Checked when the timer fires, not when it starts, so a registration finished in
                // the meantime gets no event.
                if (!RegistrationState.isRegCompleted(appContext)) {
                    BaseResponse response = new BaseResponse("", "", new byte[4], false);
                    // Only this action code marks the reply as a timeout; the other fields are
                    // built locally.
                    response.setActionCode((byte) -100);
                    EventBus.getDefault().post(response);
                }
            }
        };
        // The delay is in milliseconds, as Handler.postDelayed takes it.
        sTimeoutHandler.postDelayed(sTimeoutRunnable, timeout);
    }

    //////////////////////////////// groups ////////////////////////////////

    private static void updateGroup(Context context, String groupName, boolean markCreated, boolean markFavouriteSynced) {
        // Uses the same lock as the recurring-call updates, so those updates cannot slip in
        // between reading and storing the list.
        synchronized (StorageUtil.class) {
            ArrayList<Group> groupList = StorageUtil.getGroupList(context);
            for (Group group : groupList) {
                // Names match trimmed and ignoring case, so " Team " finds "team". Only the first
                // match is changed.
                if (group != null && !TextUtils.isEmpty(group.getName()) && group.getName().trim().equalsIgnoreCase(groupName.trim())) {
                    // markCreated wins over markFavouriteSynced; with both false the group is
                    // marked uploaded.
                    if (markCreated) {
                        group.setCreated(true);
                    } else if (markFavouriteSynced) {
                        group.setFavoriteChanged(false);
                    } else {
                        group.setUploaded(true);
                    }
                    // The whole list is written back only when a group matched; an unknown name
                    // stores nothing.
                    StorageUtil.storeGroupList(context, groupList);
                    return;
                }
            }
        }
    }

    /**
     * The server has the group, so it is not sent again by createOrEditPendingOfflineGroups.
     */
    public static void markGroupAsUploaded(Context context, String groupName) {
        updateGroup(context, groupName, false, false);
    }

    /**
     * Later changes of the group go out as edits.
     */
    public static void markGroupAsCreated(Context context, String groupName) {
        updateGroup(context, groupName, true, false);
    }

    /**
     * The server acknowledged the favourite change, so it is no longer pending.
     */
    public static void markGroupFavChanged(Context context, String groupName) {
        updateGroup(context, groupName, false, true);
    }

    //////////////////////////////// profiles ////////////////////////////////

    public static CallProfile getProfile(Context context, byte[] profileRefNo) {
        return StorageUtil.getProfile(context, profileRefNo);
    }

    /**
     * Looks in the given list instead of reading storage again.
     */
    public static CallProfile getProfile(Context context, byte[] profileRefNo, List<CallProfile> profileList) {
        for (CallProfile profile : profileList) {
            // Compares the reference bytes by content; the context argument is not used. Returns
            // null when no profile matches.
            if (Arrays.equals(profile.getRefNo(), profileRefNo)) {
                return profile;
            }
        }
        return null;
    }

    /**
     * The stored profile marked default, else the first stored profile, else null.
     */
    public static CallProfile getDefaultProfile(Context context) {
        ArrayList<CallProfile> profileList = StorageUtil.fetchProfileList(context);
        for (CallProfile profile : profileList) {
            if (profile.isDefaultProfile()) {
                return profile;
            }
        }
        // When no profile is marked default, this falls back to StorageUtil's first profile, which
        // can be null when none is stored.
        return StorageUtil.getFirstProifleInList(context);
    }

    public static boolean isProfileNameAlreadyExists(Context context, String profileName) {
        for (CallProfile profile : StorageUtil.fetchProfileList(context)) {
            // Trimmed and case-insensitive, so "Office " clashes with "office". Profiles without a
            // name never clash.
            if (profile.getName() != null && profile.getName().trim().equalsIgnoreCase(profileName.trim())) {
                return true;
            }
        }
        return false;
    }

    public static String getAccountTypeString(int accountType) {
        // Both corporate postpaid codes share one label; any code not listed gives "".
        if (accountType == ProfileAccountType.CORPORATE_POSTPAID_1 || accountType == ProfileAccountType.CORPORATE_POSTPAID_2) {
            return ProfileAccountType.CORPORATE_POSTPAID_TEXT;
        } else if (accountType == ProfileAccountType.CORPORATE_PREPIAD) {
            return ProfileAccountType.CORPORATE_PREPIAD_TEXT;
        } else if (accountType == ProfileAccountType.RETAIL_PREPIAD) {
            return ProfileAccountType.RETAIL_PREPIAD_TEXT;
        }
        return "";
    }

    /**
     * Facility element bits: bit 0 allows recording, bit 1 scheduling, so the default value 3
     * allows both.
     */
    public static boolean canProfileRecordCall(int facilityElementValue) {
        return (facilityElementValue & 0x01) != 0;
    }

    public static boolean canProfileScheduleCall(int facilityElementValue) {
        return (facilityElementValue & 0x02) != 0;
    }

    public static ProfileFeatures getProfileFeatures(CallProfile callProfile) {
        ProfileFeatures profileFeatures = new ProfileFeatures();
        // Every feature is read from the stored profile. Recording, playback and scheduling come
        // from bits of the facility element value.
        profileFeatures.setProfileType(getAccountTypeString(callProfile.getAccountType()));
        profileFeatures.setCallSize(callProfile.getProfileSize());
        profileFeatures.setRecording(canProfileRecordCall(callProfile.getFacilityElementValue()));
        profileFeatures.setPlayback(canProfileRecordCall(callProfile.getFacilityElementValue()));
        profileFeatures.setScheduling(canProfileScheduleCall(callProfile.getFacilityElementValue()));
        // ISD counts as on only for ISD_STATUS_ENABLED; any other status reads as off.
        profileFeatures.setIsdStatus(callProfile.getAllowStatusISD() == ISDAllowStatus.ISD_STATUS_ENABLED);
        return profileFeatures;
    }

    /**
     * Stores the profile that the server created with the registration as the default profile.
     * A status without a profile (-94) stores nothing.
     */
    public static void createDefaultProfile(ProfilePinStatus profilePinStatus, Context context) {
        if (!profilePinStatus.isHasProfile() || profilePinStatus.getProfileRefNo() == null) {
            // Nothing is stored when the server reported no profile or sent no reference number.
            return;
        }
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(context);
        String name = profilePinStatus.getmName();
        // Name, email and number each fall back to the stored registration profile when the server
        // sent them empty. With no registration profile, the empty value is kept.
        if (TextUtils.isEmpty(name) && regProfile != null) {
            name = regProfile.getName();
        }
        String email = profilePinStatus.getmEmail();
        if (TextUtils.isEmpty(email) && regProfile != null) {
            email = regProfile.getEmail();
        }
        String telNo = profilePinStatus.getmTelNo();
        if (TextUtils.isEmpty(telNo) && regProfile != null) {
            telNo = regProfile.getTelNo();
        }
        CallProfile callProfile = new CallProfile(regProfile, name, email, telNo, profilePinStatus.getProfileRefNo(),
                profilePinStatus.getmChairpersonPin());
        callProfile.setParticipantPin(profilePinStatus.getmParticipantPin());
        callProfile.setStatus(profilePinStatus.getmStatus());
        callProfile.setAccountType(profilePinStatus.getAcountType());
        callProfile.setType(getAccountTypeString(profilePinStatus.getAcountType()));
        callProfile.setAllowStatusISD(profilePinStatus.getAllowStatusISD());
        // A size of 0 or less keeps whatever size the CallProfile constructor set.
        if (profilePinStatus.getProfileSize() > 0) {
            callProfile.setProfileSize(profilePinStatus.getProfileSize());
        }
        callProfile.setFacilityElementValue(profilePinStatus.getFacilityElementValue());
        callProfile.setIsDefaultProfile(true);
        // The profile is stored before it is marked default, so updateDefaultProfile can find it
        // by its reference number.
        StorageUtil.addOrUpdateProifle(context, callProfile);
        StorageUtil.updateDefaultProfile(context, callProfile.getRefNo());
    }

    /**
     * True when size fits the profile. Otherwise, with showAlert, the size alert is shown; its
     * button reports the limit to the server (code 82) and, for a retail profile, asks for the
     * account details (code 90), which open the plans.
     */
    public static boolean checkForprofileSize(int size, final CallProfile profile, final Context context, boolean showAlert,
                                              boolean isScheduleCall) {
        // A size equal to the limit passes: 10 members on a profile of size 10 is allowed, 11 is
        // not.
        if (size <= profile.getProfileSize()) {
            return true;
        }
        if (showAlert) {
            final boolean isRetailProfile = profile.getAccountType() == ProfileAccountType.RETAIL_PREPIAD;
            // For an instant call on a 10-member profile, the text is "Could not start the call. "
            // followed by the resource text and then 10.
            String message = (isScheduleCall ? "Could not schedule the call. " : "Could not start the call. ")
                    + context.getString(R.string.Maximum_number_of_members_can_be_only) + profile.getProfileSize();
            AlertDialogUtils.showProifleSizeErrorMessage(context, profile.getAccountType(), message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, IOService.class);
                    // The limit report and, for retail, the account request are two separate
                    // service starts, in that order, on a single click.
                    intent.putExtra("code", (byte) 82);
                    intent.putExtra("call_profile", profile);
                    intent.putExtra("profile", RegistrationUtil.getRegProfile(context));
                    intent.putExtra("error_code", Constants.ERROR_CODE_PROFILE);
                    context.startService(intent);
                    if (isRetailProfile) {
                        requestAccountDetails(context, profile.getRefNo());
                    }
                }
            }, isRetailProfile);
        }
        // Returns false whether or not the alert was shown.
        return false;
    }

    //////////////////////////////// dates and schedules ////////////////////////////////

    /**
     * Short month name of a zero-based month, upper case as the date pickers show it: 2 gives
     * "MAR".
     */
    public static String getMonth(int month) {
        // Month names come from the default locale, so the text follows the device language.
        return getShortMonthName(new DateFormatSymbols().getMonths()[month]);
    }

    /**
     * The first three letters of a month's name, upper case. A name of fewer letters, as in
     * Chinese or Japanese, is kept whole.
     */
    public static String getShortMonthName(String monthName) {
        // Math.min keeps the substring in range for short names. toUpperCase also uses the default
        // locale.
        return monthName.substring(0, Math.min(3, monthName.length())).toUpperCase();
    }

    public static String getMonthString(int month) {
        return getMonth(month);
    }

    private static int getMonthIndex(String monthName) {
        for (int i = 0; i < 12; i++) {
            // Builds each of the twelve short names and compares them ignoring case, so "Mar" and
            // "MAR" both give 2. Because it uses getMonth, it reads names made in the same locale;
            // an unknown name gives -1.
            if (getMonth(i).equalsIgnoreCase(monthName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * "5 MAR 2024" (a picked date) gives "2024-03-05"; an empty date gives "".
     */
    public static String getFormattedDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Splits on runs of white space, so "5  MAR 2024" with two spaces still has three parts.
        String[] dateArray = date.trim().split("\\s+");
        if (dateArray.length < 3) {
            return "";
        }
        // The day must be numeric; any other text throws NumberFormatException.
        int day = Integer.parseInt(dateArray[0]);
        // Adding 1 turns the zero-based index into the calendar month: MAR is 2, printed as "03".
        int month = getMonthIndex(dateArray[1]) + 1;
        return dateArray[2] + "-" + getDoubleDigit(month) + "-" + getDoubleDigit(day);
    }

    /**
     * "05 MAR 2024" and "15:05" give "2024-03-05 15:05".
     */
    public static String getFormattedDateTime(String date, String time) {
        // The time is only trimmed, not reformatted.
        return getFormattedDate(date) + " " + time.trim();
    }

    /**
     * Whole days from today to the date of the 12-character "yyyyMMddHHmm" value: 0 is today,
     * negative is past.
     */
    public static int getDaysFromToday(String date) {
        Calendar target = ScheduleDateFormatter.getCalender(date);
        Calendar today = Calendar.getInstance();
        setStartOfDay(target);
        setStartOfDay(today);
        long diff = target.getTimeInMillis() - today.getTimeInMillis();
        // Both calendars are set to midnight before subtracting, so the hour of the day does not
        // count. Rounding absorbs the 23- or 25-hour days of a daylight-saving change: 23 hours is
        // 0.96 days, which rounds to 1.
        return (int) Math.round(diff / (24d * 60 * 60 * 1000));
    }

    private static void setStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * When a call started: the time for today, "Yesterday", the weekday within the last week,
     * else the date.
     */
    public static String getTimeline(byte[] conferenceStartTime) {
        String startTime = getStringFromBytes(conferenceStartTime);
        Calendar calendar = ScheduleDateFormatter.getCalender(startTime);
        // Checked in this order because yesterday is also within the last seven days; the first
        // match wins.
        if (ScheduleDateFormatter.isToday(calendar)) {
            return ScheduleDateFormatter.getHourTime(startTime);
        } else if (ScheduleDateFormatter.isYesterday(calendar)) {
            return "Yesterday";
        } else if (ScheduleDateFormatter.isWithinLastSevenDay(calendar)) {
            // The full weekday name in the device language.
            return new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime());
        }
        return ScheduleDateFormatter.getFormattedTimeForHistoryListItem(startTime);
    }

    public static boolean isSelectedTimeGreaterThanCurrent(Calendar date, int hourOfDay, int minute) {
        Calendar selected = Calendar.getInstance();
        // Works on a copy, so the caller's calendar keeps its time.
        selected.setTimeInMillis(date.getTimeInMillis());
        selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
        selected.set(Calendar.MINUTE, minute);
        selected.set(Calendar.SECOND, 0);
        // Seconds are zeroed, so the current minute fails: at 10:30:20, picking 10:30 gives
        // 10:30:00, which is not after now.
        return selected.getTimeInMillis() > System.currentTimeMillis();
    }

    /**
     * Newest call first.
     */
    public static void sortCallHistory(List<CallHistory> callHistoryList) {
        // Uses CallHistory's own natural order.
        Collections.sort(callHistoryList);
    }

    /**
     * Earliest scheduled call first; calls without a start time go last.
     */
    public static void sortScheduleCallHistory(List<Call> scheduledCalls) {
        Collections.sort(scheduledCalls, new Comparator<Call>() {
            @Override
            public int compare(Call first, Call second) {
                // Only SchedulePickUp carries a time; any other call counts as having none.
                Calendar firstTime = first instanceof SchedulePickUp ? ((SchedulePickUp) first).getScheduleDateTime() : null;
                Calendar secondTime = second instanceof SchedulePickUp ? ((SchedulePickUp) second).getScheduleDateTime() : null;
                if (firstTime == null || secondTime == null) {
                    // A call without a time sorts after one with a time: a missing first time
                    // gives 1, a missing second gives -1, and two missing are equal.
                    return firstTime == null ? (secondTime == null ? 0 : 1) : -1;
                }
                // Long.compareTo avoids the overflow that casting a subtraction to int could
                // cause.
                return Long.valueOf(firstTime.getTimeInMillis()).compareTo(secondTime.getTimeInMillis());
            }
        });
    }

    /**
     * A scheduled call whose end (start plus duration) lies more than elapsedMinutes in the past
     * leaves the list and goes to the call history as an elapsed call. The list is stored again
     * when anything moved.
     */
    public static void checkForElapsedScheduleCall(Context context, ArrayList<Call> scheduledCalls, int elapsedMinutes) {
        boolean isChanged = false;
        long now = System.currentTimeMillis();
        for (int i = 0; i < scheduledCalls.size(); i++) {
            Call call = scheduledCalls.get(i);
            if (call instanceof SchedulePickUp && ((SchedulePickUp) call).getScheduleDateTime() != null) {
                SchedulePickUp schedulePickUp = (SchedulePickUp) call;
                // The duration byte is unsigned minutes; 0xFF means none was set.
                int duration = schedulePickUp.getDuration() & 0xFF;
                if (duration == 0xFF) {
                    duration = 0;
                }
                // With a 10:00 start, a 30-minute duration and elapsedMinutes 15, the end is
                // 10:45, and the call moves once now is past that. With no duration set, the end
                // is 10:15. The 1000L keeps the product in long arithmetic.
                long endTime = schedulePickUp.getScheduleDateTime().getTimeInMillis() + (duration + elapsedMinutes) * 60 * 1000L;
                if (endTime < now) {
                    scheduledCalls.remove(i);
                    // Stepping back after a removal keeps the element that slid into slot i from
                    // being skipped.
                    i--;
                    isChanged = true;
                    // Each elapsed call goes into history as soon as it is found; the scheduled
                    // list is written only once, at the end.
                    StorageUtil.storeCallHistory(context, getElapsedCallHistory(schedulePickUp));
                }
            }
        }
        if (isChanged) {
            // Nothing is written when no call elapsed.
            StorageUtil.updateScheduledCallForElapsed(context, scheduledCalls);
        }
    }

    private static CallHistory getElapsedCallHistory(SchedulePickUp schedulePickUp) {
        CallHistory callHistory = new CallHistory();
        callHistory.setProfile(schedulePickUp.getProfile());
        callHistory.setProfileRefNo(schedulePickUp.getProfileRefNo());
        callHistory.setMemberList(schedulePickUp.getMemberList());
        // A null member list counts as 0 members.
        callHistory.setTotaMember(schedulePickUp.getMemberList() == null ? 0 : schedulePickUp.getMemberList().size());
        callHistory.setScheduleRefNo(schedulePickUp.getScheduleRefNo());
        callHistory.setRecurrentId(schedulePickUp.getRecurrentId());
        callHistory.setConfName(schedulePickUp.getConfName());
        callHistory.setCallMeOn(schedulePickUp.getCallMe());
        callHistory.setCallType(schedulePickUp.getCallType());
        callHistory.setUserTpe(schedulePickUp.getUserTpe());
        callHistory.setChairpersonName(schedulePickUp.getChairpersonName());
        callHistory.setCallDetailType(Call.CALL_TYPE.SCHEDULE_PICKUP_ELAPSED);
        String startTime = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(schedulePickUp.getScheduleDateTime().getTime());
        // Written as the 12-character yyyyMMddHHmm text that getTimeline passes to
        // ScheduleDateFormatter.
        callHistory.setConferenceStartTime(getFixedBytesFromString(startTime, 12));
        return callHistory;
    }

    //////////////////////////////// calendar and alarms ////////////////////////////////

    /**
     * Adds the call to the first calendar of the device, with a reminder at the start. Returns the
     * event id, or null when no event was made.
     */
    public static Long pushScheduleCallToCalender(Context context, String title, String description, Calendar startTime, Calendar endTime) {
        try {
            ContentResolver resolver = context.getContentResolver();
            // Only the _ID column is asked for. The first calendar the provider returns is used,
            // whatever account it belongs to.
            Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                    null, null, null);
            if (cursor == null) {
                return null;
            }
            long calendarId = -1;
            if (cursor.moveToFirst()) {
                calendarId = cursor.getLong(0);
            }
            cursor.close();
            // A device with no calendar gives null and no event.
            if (calendarId == -1) {
                return null;
            }

            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, startTime.getTimeInMillis());
            event.put(CalendarContract.Events.DTEND, endTime.getTimeInMillis());
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // Marks the event as having the reminder that is added below.
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return null;
            }
            // parseId reads the new row id from the end of the returned URI.
            long eventId = ContentUris.parseId(eventUri);

            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            // The constant is divided from milliseconds into the minutes Reminders.MINUTES takes,
            // so 600000 would give a 10-minute reminder.
            reminder.put(CalendarContract.Reminders.MINUTES, Constants.CALENDER_REMAINDER_BEFORE_TIME / (60 * 1000));
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return eventId;
        } catch (SecurityException e) {
            // Without calendar permission the provider throws SecurityException; it is caught here
            // and the caller gets null.
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteScheduleCallToCalender(Context context, Long eventId) {
        // 0 is treated as no event; it is the value acceptAllRecurrentInvitation stores when
        // adding fails.
        if (eventId == null || eventId == 0) {
            return;
        }
        try {
            context.getContentResolver().delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the calendar event and the local alarm of the stored scheduled call with this
     * reference; the stored call itself stays.
     */
    public static void deleteCalendarAndAlarm(byte[] scheduleRefNo) {
        // Looks the call up with the socket's context, so no Context argument is needed.
        Call call = StorageUtil.getScheduleCallDetailsFor(SocketCommunicator.getContext(), scheduleRefNo);
        if (call instanceof SchedulePickUp) {
            deleteCalendarAndAlarm((SchedulePickUp) call);
        }
    }

    public static void deleteCalendarAndAlarm(SchedulePickUp schedulePickUp) {
        Context context = SocketCommunicator.getContext();
        // The event is deleted only for a call added to the calendar; the local alarm is deleted
        // in every case.
        if (schedulePickUp.isAddToCalendar()) {
            deleteScheduleCallToCalender(context, schedulePickUp.getEvenetId());
        }
        LocalAlarmManager.deleteLocalAlarm(schedulePickUp, context);
    }

    /**
     * Deletes every stored occurrence of a recurring call with its calendar event and alarm.
     */
    public static void deleteAllRecurrentInstance(Context context, byte[] recurrentId) {
        // Ids whose little-endian value is not positive return at once.
        if (bytesToIntLE(recurrentId) <= 0) {
            return;
        }
        synchronized (StorageUtil.class) {
            ArrayList<Call> scheduledCalls = StorageUtil.getScheduledCalls(context);
            for (int i = 0; i < scheduledCalls.size(); i++) {
                Call call = scheduledCalls.get(i);
                // Matches on the raw id bytes, compared by content.
                if (call instanceof SchedulePickUp && Arrays.equals(call.getRecurrentId(), recurrentId)) {
                    if (call.isAddToCalendar()) {
                        deleteScheduleCallToCalender(context, call.getEvenetId());
                    }
                    LocalAlarmManager.deleteLocalAlarm((SchedulePickUp) call, context);
                    scheduledCalls.remove(i);
                    // Steps back so the element that slid into slot i is still checked.
                    i--;
                }
            }
            // The list is stored again even when nothing matched.
            StorageUtil.addSchedule(context, scheduledCalls);
        }
    }

    public static void deleteAllRecurrentInvitation(Context context, byte[] recurrentId) {
        // Gives the same result as deleteAllRecurrentInstance.
        deleteAllRecurrentInstance(context, recurrentId);
    }

    /**
     * Marks every stored occurrence of a recurring invitation accepted, sets its alarm and, when
     * asked, its calendar event (five minutes long, as for a single invitation).
     */
    public static void acceptAllRecurrentInvitation(Context context, byte[] recurrentId, boolean addToCalendar) {
        if (bytesToIntLE(recurrentId) <= 0) {
            return;
        }
        synchronized (StorageUtil.class) {
            ArrayList<Call> scheduledCalls = StorageUtil.getScheduledCalls(context);
            for (Call call : scheduledCalls) {
                if (call instanceof SchedulePickUp && Arrays.equals(call.getRecurrentId(), recurrentId)) {
                    SchedulePickUp invitation = (SchedulePickUp) call;
                    invitation.setInvitationStatusAccepted(true);
                    if (addToCalendar && invitation.getScheduleDateTime() != null) {
                        // Any earlier event of this occurrence is deleted first, so accepting
                        // twice leaves one calendar entry.
                        if (invitation.getEvenetId() != null && invitation.getEvenetId() != 0) {
                            deleteScheduleCallToCalender(context, invitation.getEvenetId());
                        }
                        Calendar endTime = Calendar.getInstance();
                        endTime.setTimeInMillis(invitation.getScheduleDateTime().getTimeInMillis() + (5 * 60 * 1000));
                        Long eventId = pushScheduleCallToCalender(context, invitation.getConfName(), "", invitation.getScheduleDateTime(), endTime);
                        // When adding fails, the call is marked as not in the calendar and its id
                        // is set to 0, which deleteScheduleCallToCalender skips.
                        invitation.setAddToCalendar(eventId != null);
                        invitation.setmEvenetId(eventId == null ? 0L : eventId);
                    }
                    if (invitation.getScheduleDateTime() != null) {
                        // The alarm id is the schedule reference read as a little-endian int, so
                        // occurrences with different references get different alarms.
                        invitation.setAlarmId(bytesToIntLE(invitation.getScheduleRefNo()));
                        LocalAlarmManager.addLocalAlarm(invitation, invitation.getScheduleDateTime(), context);
                    }
                }
            }
            // Stored once, after every occurrence is updated, and still under the lock.
            StorageUtil.addSchedule(context, scheduledCalls);
        }
    }

    /**
     * Sends each added conferee (code 60) and each removed one (code 61) of a rescheduled call.
     */
    public static void sendRescheduleConfereesTo(Context context, CallProfile callProfile, byte[] scheduleRefNo,
                                                 List<Member> addedMembers, List<Member> removedMembers) {
        // The registration profile is read once and shared by every request.
        RegistrationProfile regProfile = RegistrationUtil.getRegProfile(context);
        for (Member member : addedMembers) {
            sendRescheduleConferee(context, (byte) 60, regProfile, callProfile, scheduleRefNo, member);
        }
        for (Member member : removedMembers) {
            sendRescheduleConferee(context, (byte) 61, regProfile, callProfile, scheduleRefNo, member);
        }
    }

    private static void sendRescheduleConferee(Context context, byte code, RegistrationProfile regProfile, CallProfile callProfile,
                                               byte[] scheduleRefNo, Member member) {
        // One service start per conferee; each intent carries a single member.
        Intent intent = new Intent(context, IOService.class);
        intent.putExtra("code", code);
        intent.putExtra("profile", regProfile);
        intent.putExtra("call_profile", callProfile);
        intent.putExtra("schedule_ref_n", scheduleRefNo);
        intent.putExtra("add_conferee", member);
        context.startService(intent);
    }

    //////////////////////////////// dialogs and system ////////////////////////////////

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showRoomAlertMessage(Context context, int roomAlertType) {
        String message;
        switch (roomAlertType) {
            case RoomAlertType.OPEN_CONFERNCE_IN_PROCESS:
                message = "A call is already in progress.";
                break;
            case RoomAlertType.CONFERNCE_ALERADY_OPENDE:
                message = "This call is already open.";
                break;
            case RoomAlertType.UNSCHEDULED_DETAILS:
                message = "The details of this call were not found.";
                break;
            case RoomAlertType.INSTANT_CALL_FAILURE_FOR_DISABLED_PROFILE:
                message = "Could not start the call. The profile is disabled.";
                break;
            case RoomAlertType.SCHEDULED_CALL_FAILURE_FOR_DISABLED_PROFILE:
                message = "Could not start your scheduled call. The profile is disabled.";
                break;
            case RoomAlertType.AUTO_CALL_FAILURE_FOR_DISABLED_PROFILE:
                message = "Could not start the call automatically. The profile is disabled.";
                break;
            case RoomAlertType.CAN_NOT_INITATE_CALL_TRY_LATER:
                message = "Could not start the call. Please try again later.";
                break;
            case RoomAlertType.Invalid_call_me_on_phone_number_length:
                message = "Could not start the call. Invalid call me on number length.";
                break;
            case RoomAlertType.Invalid_participant_count:
                message = "Could not start the call. Invalid participant count.";
                break;
            case RoomAlertType.Invalid_participant_name_length:
                message = "Could not start the call. Invalid participant name length.";
                break;
            case RoomAlertType.Invalid_participant_phone_number_length:
                message = "Could not start the call. Invalid participant phone number length.";
                break;
            case RoomAlertType.Could_not_start_your_scheduled_call:
                message = "Could not start your scheduled call.";
                break;
            case RoomAlertType.scheduled_call_Invalid_call_me_on_phone_number_length:
                message = "Could not start your scheduled call. Invalid call me on number length.";
                break;
            case RoomAlertType.Could_not_start_scheduled_call_Invalid_participant_count:
                message = "Could not start your scheduled call. Invalid participant count.";
                break;
            case RoomAlertType.Could_not_start_scheduled_call_Invalid_participant_name_length:
                message = "Could not start your scheduled call. Invalid participant name length.";
                break;
            case RoomAlertType.Could_not_start_the_call_Invalid_participant_phone_number_length:
                message = "Could not start your scheduled call. Invalid participant phone number length.";
                break;
            case RoomAlertType.Could_not_start_the_call_scheduled_call:
                message = "Could not start the scheduled call.";
                break;
            case RoomAlertType.Could_not_reschedule_your_call_Please_try_again_later_:
            // Two alert codes share this message.
            case RoomAlertType.Could_not_reschedule_your_call_Please_try_again_later:
                message = "Could not reschedule your call. Please try again later.";
                break;
            case RoomAlertType.Could_not_reschedule_your_call_Invalid_participant_count:
                message = "Could not reschedule your call. Invalid participant count.";
                break;
            case RoomAlertType.Could_not_reschedule_your_call_Invalid_participant_name_length:
                message = "Could not reschedule your call. Invalid participant name length.";
                break;
            case RoomAlertType.Could_not_reschedule_your_call_Invalid_phone_number_length:
                message = "Could not reschedule your call. Invalid phone number length.";
                break;
            case RoomAlertType.Could_not_cancel_your_call_Please_try_again_later:
                message = "Could not cancel your call. Please try again later.";
                break;
            case RoomAlertType.No_Balance_for_Call_Start:
                // The screen that asked for the call offers a recharge, or a top-up request.
                EventBus.getDefault().post(new InsufficientBalance());
                // Returns before the dialog, so this code shows no alert of its own.
                return;
            case RoomAlertType.profile_detail_not_found:
                message = "Could not start the call. The profile details were not found.";
                break;
            case RoomAlertType.profile_size_exceeds:
                message = "Could not start the call. The members exceed the profile size.";
                break;
            case RoomAlertType.ISD_ALLOW_STATUS:
                message = context.getString(R.string.ISD_allow_status_message);
                break;
            default:
                // Unknown codes still get a generic failure message.
                message = "Could not start the call.";
                break;
        }
        // Every branch except the balance one ends in this single OK dialog.
        AlertDialogUtils.showAlertWithOK1(context, message, context.getString(R.string.ok), null, false);
    }

    /**
     * Progress text of a restore step (Constants.RESTORE_TYPE_*) or a launch sync step
     * (Constants.SYNCING_TYPE_*).
     */
    public static String getRestoreMessage(int status) {
        switch (status) {
            case Constants.RESTORE_TYPE_IDENTIFIER_EMAIL:
                return "Restoring your email ids ...";
            case Constants.RESTORE_TYPE_IDENTIFIER_PHONE:
                return "Restoring your phone numbers ...";
            case Constants.RESTORE_TYPE_CALL_ME_ON:
                return "Restoring your call me on numbers ...";
            case Constants.RESTORE_TYPE_SCHEDULE:
                return "Restoring your scheduled calls ...";
            case Constants.RESTORE_TYPE_PROFILE:
                return "Restoring your profiles ...";
            case Constants.RESTORE_TYPE_HISTORY:
                return "Restoring your call history ...";
            case Constants.RESTORE_TYPE_GROUP:
                return "Restoring your groups ...";
            case Constants.RESTORE_TYPE_INVITATION_SCHEDULE:
                return "Restoring your invitations ...";
            case Constants.SYNCING_TYPE_CANCEL_INVITATION_SCHEDULE:
                return "Syncing cancelled calls ...";
            case Constants.SYNCING_TYPE_GROUP:
                return "Syncing groups ...";
            case Constants.SYNCING_TYPE_NEW_INVITATION_SCHEDULE:
                return "Syncing invitations ...";
            case Constants.SYNCING_TYPE_PROFILE:
                return "Syncing profiles ...";
            case Constants.SYNCING_TYPE_DELETE_PROFILE:
                return "Syncing deleted profiles ...";
            default:
                // Any other status shows a generic loading text.
                return "Loading ...";
        }
    }

    /**
     * The update button opens the app's store page.
     */
    public static void displayUpdateAppDialog(final Context context) {
        AlertDialogUtils.showAlertWithOKCancel(context, "A new version of the app is available. Please update to continue.",
                "Update", context.getString(R.string.later), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_VIEW lets the system pick the app that opens the store link. The
                        // later button has no listener.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.APP_PALY_STORE_LINK)));
                    }
                }, null);
    }

    /**
     * Camera (result 23) or gallery (result 22), as GroupUtility starts them.
     */
    public static void showChoosePictureDialog(final Context context, String title) {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", context.getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 2 is the cancel item, so it only dismisses.
                if (which == 0) {
                    GroupUtility.takeFromCamera(context);
                } else if (which == 1) {
                    GroupUtility.chooseFromGallery(context);
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Calls customer care; without the call permission it is asked for first, and the
     * permission result (request code 2) calls this again.
     */
    public static void callHelpline(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(Constants.CUSTOMER_CARE_PHONE_NUMBER));
            // FLAG_ACTIVITY_NEW_TASK lets the call start from a context that is not an activity,
            // such as a service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, Constants.PERMISSIONS_CALL);
        }
    }

    /**
     * Calls the given customer care number, or opens the dialer with it without the call
     * permission.
     */
    public static void callHelpline(Context context, String number) {
        boolean canCall = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        // ACTION_DIAL needs no permission and only fills in the dialer, while ACTION_CALL dials at
        // once.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningServices is deprecated and on newer Android versions lists only the caller's
        // own services, which is all this check needs.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (IOService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAireplaneModeOn(Context context) {
        // Reads the global setting; any non-zero value means on.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density rather than a Context's. At density 2.0, 16 dp is 32 px;
        // at 1.5, 15 dp is 22.5, which rounds to 23.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform dimension by name; returns 0 when the device does not define it.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    //////////////////////////////// billing requests ////////////////////////////////

    /**
     * The request_data of the last billing details: the account, registration and profile
     * numbers as JSON, Base64 encoded.
     */
    public static String encodeBase64(byte[] accountId, byte[] regNo, byte[] profileRefNo) {
        JSONObject json = new JSONObject();
        try {
            // Each id is sent as the decimal text of its little-endian value, so the bytes {0x01,
            // 0x02, 0x00, 0x00} become "513".
            json.put(RsaKeyParameter.key_account_id, String.valueOf(bytesToIntLE(accountId)));
            json.put(RsaKeyParameter.key_registration_number, String.valueOf(bytesToIntLE(regNo)));
            json.put(RsaKeyParameter.key_profile_reference_number, String.valueOf(bytesToIntLE(profileRefNo)));
        } catch (JSONException e) {
            // On a JSONException, the fields already put are still encoded.
            e.printStackTrace();
        }
        return encodeBase64(json);
    }

    /**
     * The request_data of the RSA key request: every value under the key name RsaKeyParameter
     * gives it, as JSON, Base64 encoded. Unset values are left out.
     */
    public static String encodeBase64(RsaKeyParameter rsaKeyParameter) {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, which is how unset values drop
            // out.
            json.put(RsaKeyParameter.key_account_id, rsaKeyParameter.getAccount_id());
            json.put(RsaKeyParameter.key_registration_number, rsaKeyParameter.getRegistration_number());
            json.put(RsaKeyParameter.key_profile_reference_number, rsaKeyParameter.getProfile_reference_number());
            json.put(RsaKeyParameter.key_profile_phone_number, rsaKeyParameter.getProfile_phone_number());
            json.put(RsaKeyParameter.key_profile_emailid, rsaKeyParameter.getProfile_emailid());
            json.put(RsaKeyParameter.key_profile_crn_number, rsaKeyParameter.getProfile_crn_number());
            json.put(RsaKeyParameter.key_plan_id, rsaKeyParameter.getPlan_id());
            json.put(RsaKeyParameter.key_plan_duration, rsaKeyParameter.getPlan_duration());
            json.put(RsaKeyParameter.key_plan_name, rsaKeyParameter.getPlan_name());
            json.put(RsaKeyParameter.key_plan_recharge_amount, rsaKeyParameter.getPlan_recharge_amount());
            json.put(RsaKeyParameter.key_addon_plan_id, rsaKeyParameter.getAddon_plan_id());
            json.put(RsaKeyParameter.key_addon_plan_duration, rsaKeyParameter.getAddon_plan_duration());
            json.put(RsaKeyParameter.key_addon_plan_name, rsaKeyParameter.getAddon_plan_name());
            json.put(RsaKeyParameter.key_addon_plan_cost, rsaKeyParameter.getAddon_plan_cost());
            json.put(RsaKeyParameter.key_number_of_add_on_plan, rsaKeyParameter.getNumber_of_add_on_plan());
            // Passed through String.valueOf, so unlike the other values it is always present.
            json.put(RsaKeyParameter.key_over_due_amount, String.valueOf(rsaKeyParameter.getOverDueAmount()));
            json.put(RsaKeyParameter.key_Item_type, rsaKeyParameter.getItem_type());
            json.put(RsaKeyParameter.key_clientname, rsaKeyParameter.getClientname());
            json.put(RsaKeyParameter.key_address1, rsaKeyParameter.getAddress1());
            json.put(RsaKeyParameter.key_city, rsaKeyParameter.getCity());
            json.put(RsaKeyParameter.key_state, rsaKeyParameter.getState_());
            json.put(RsaKeyParameter.key_country, rsaKeyParameter.getCountry());
            json.put(RsaKeyParameter.key_postalcode, rsaKeyParameter.getPostalcode());
            json.put(RsaKeyParameter.key_gstcode, rsaKeyParameter.getGstcode());
            json.put(RsaKeyParameter.key_payment_state_code, rsaKeyParameter.getPayment_state_code());
            json.put(RsaKeyParameter.key_currency, rsaKeyParameter.getCurrency());
            json.put(RsaKeyParameter.key_app_version, rsaKeyParameter.getAppVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return encodeBase64(json);
    }

    private static String encodeBase64(JSONObject json) {
        // Takes the UTF-8 bytes of the JSON text; NO_WRAP makes the result a single line without
        // line breaks.
        return Base64.encodeToString(json.toString().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * What is bought, for whom and where to bill it. Amounts are in paise as the server sends
     * them; a top-up is given in rupees. Item type: 1 base plan, 2 add-on, 3 top-up, 4 overdue
     * amount, the request types of the plan screens.
     */
    public static RsaKeyParameter getRsaKeyParameterObject(Context context, RechargePlanResponse rechargePlanResponse,
                                                           AddOnPlanResponse addOnPlanResponse, BillingDetails billingDetails,
                                                           byte[] regNo, byte[] profileRefNo, byte[] accountId,
                                                           CurrentPlanDetailsResponse currentPlanDetailsResponse, int topupAmount) {
        RsaKeyParameter rsaKeyParameter = new RsaKeyParameter();
        // Reference numbers are sent as the decimal text of their little-endian values.
        rsaKeyParameter.setAccount_id(String.valueOf(bytesToIntLE(accountId)));
        rsaKeyParameter.setRegistration_number(String.valueOf(bytesToIntLE(regNo)));
        rsaKeyParameter.setProfile_reference_number(String.valueOf(bytesToIntLE(profileRefNo)));
        CallProfile callProfile = StorageUtil.getProfile(context, profileRefNo);
        if (callProfile != null) {
            // Phone and email come from the stored profile. When the profile is not stored they
            // stay unset and drop out of the JSON.
            rsaKeyParameter.setProfile_phone_number(callProfile.getTelNo());
            rsaKeyParameter.setProfile_emailid(callProfile.getEmail());
        }

        // A chosen base plan wins over the current plan. The current plan fills in id, duration
        // and name but sets no amount and no item type.
        if (rechargePlanResponse != null) {
            rsaKeyParameter.setPlan_id(String.valueOf(bytesToIntLE(rechargePlanResponse.getBasePlanID())));
            rsaKeyParameter.setPlan_duration(String.valueOf(bytesToIntLE(rechargePlanResponse.getToMmPlanDurationDays())));
            rsaKeyParameter.setPlan_name(rechargePlanResponse.getPlanNameName());
            rsaKeyParameter.setPlan_recharge_amount(String.valueOf(bytesToIntLE(rechargePlanResponse.getToMmPaymentAmountpPise())));
            rsaKeyParameter.setItem_type("1");
        } else if (currentPlanDetailsResponse != null) {
            rsaKeyParameter.setPlan_id(String.valueOf(bytesToIntLE(currentPlanDetailsResponse.getBasePlanID())));
            rsaKeyParameter.setPlan_duration(String.valueOf(bytesToIntLE(currentPlanDetailsResponse.getPlanDurationMm())));
            rsaKeyParameter.setPlan_name(currentPlanDetailsResponse.getBasePlanName());
        }
        if (topupAmount != 0) {
            // A top-up overrides the amount and the item type, even after a base plan: 500 rupees
            // becomes "50000" paise with type 3.
            rsaKeyParameter.setPlan_recharge_amount(String.valueOf(topupAmount * 100));
            rsaKeyParameter.setItem_type("3");
        }

        if (addOnPlanResponse != null) {
            rsaKeyParameter.setAddon_plan_id(String.valueOf(bytesToIntLE(addOnPlanResponse.getAddOnPlanIdInt())));
            rsaKeyParameter.setAddon_plan_duration(String.valueOf(bytesToIntLE(addOnPlanResponse.getToMmPlanDurationDays())));
            rsaKeyParameter.setAddon_plan_name(addOnPlanResponse.getPlanNameName());
            rsaKeyParameter.setAddon_plan_cost(String.valueOf(bytesToIntLE(addOnPlanResponse.getToMmPaymentAmountpPise())));
            rsaKeyParameter.setNumber_of_add_on_plan("1");
            // An add-on alone is type 2; with a base plan or a top-up, the earlier type stays.
            if (rsaKeyParameter.getItem_type() == null) {
                rsaKeyParameter.setItem_type("2");
            }
        } else {
            // Without an add-on the count is "0" and the add-on fields stay unset.
            rsaKeyParameter.setNumber_of_add_on_plan("0");
        }

        // billingDetails must not be null, since it supplies the overdue amount and every address
        // field.
        rsaKeyParameter.setOverDueAmount(billingDetails.getOverDueAmount());
        if (rsaKeyParameter.getItem_type() == null) {
            // When nothing else was chosen, the overdue amount is what gets paid.
            rsaKeyParameter.setItem_type("4");
        }
        rsaKeyParameter.setClientname(billingDetails.getName());
        rsaKeyParameter.setAddress1(billingDetails.getAddress());
        rsaKeyParameter.setCity(billingDetails.getCity());
        rsaKeyParameter.setState_(billingDetails.getState());
        // The country is fixed; only the state, state code and postal code come from the billing
        // details.
        rsaKeyParameter.setCountry("India");
        rsaKeyParameter.setPostalcode(billingDetails.getPostalCode());
        rsaKeyParameter.setGstcode(billingDetails.getGstNumber());
        rsaKeyParameter.setPayment_state_code(billingDetails.getSateCode());
        rsaKeyParameter.setCurrency(Constants.PAYMENT_CURRENCY);
        // The version comes from the package manager, or "" when the lookup fails.
        rsaKeyParameter.setAppVersion(getVersionName(context));
        return rsaKeyParameter;
    }
}
