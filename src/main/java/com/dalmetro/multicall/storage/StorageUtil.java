/*
 * Saves and loads the app's stored lists and objects (phone and email identifiers, groups, call
 * profiles, call-me-on numbers, scheduled calls, recurrent schedules, call history, and the
 * in-progress and bulk-conference state) as Java-serialized files in the app's private storage.
 * Every public helper goes through putData or getData, which route through getPutData to
 * putDataFromFile or getDataFromFile, one file per storage constant. Most list helpers read a
 * list, change it in memory, then write the whole list back. Because each read deserializes a new
 * object graph, changes to a returned list stay in memory until a put call saves them. Many
 * methods take the StorageUtil class monitor so that a read and its write-back run under one lock.
 */
package com.dalmetro.multicall.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalmetro.multicall.callinprogress.CallInProgress;
import com.dalmetro.multicall.groups.Group;
import com.dalmetro.multicall.home.model.Call;
import com.dalmetro.multicall.home.model.CallHistory;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.ProfileAccountType;
import com.dalmetro.multicall.io.model.RunningConfBulkState;
import com.dalmetro.multicall.schedulePickUp.SchedulePickUp;
import com.dalmetro.multicall.settings.model.PhoneNumber;
import com.dalmetro.multicall.utils.BadgeManager;
import com.dalmetro.multicall.utils.CommonUtils;
import com.orhanobut.logger.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds no fields, so the only shared state is the files themselves; static synchronized methods
 * and the synchronized (StorageUtil.class) blocks all lock the same class monitor, and that
 * monitor is reentrant, so locked helpers can call each other freely.
 */
public class StorageUtil {

    /**
     * Writes objInput under storageConstant; a null context skips the write without any error,
     * which lets callers pass a context that may already be gone.
     */
    public static synchronized void putData(Context context, int storageConstant, Object objInput) {
        if (context != null)
            getPutData(context, storageConstant, objInput, OPERATION_TYPE.INPUT);
    }

    /**
     * Serializes objInput into the file that StorageType.getFileNameFor gives for the constant,
     * replacing whatever that file held before. Failures are logged and swallowed, so the caller
     * cannot tell whether the write succeeded. This method does not check for a null context
     * itself; putData does.
     */
    public static synchronized void putDataFromFile(Context context, int storageConstant, Object objInput) {
        FileOutputStream fout = null;
        ObjectOutputStream oos;
        String filename = StorageType.getFileNameFor(storageConstant);
        try {
            // MODE_PRIVATE opens the file for overwrite, so the old contents are cut away as soon
            // as this succeeds, even if the later write fails.
            fout = context.openFileOutput(filename, Context.MODE_PRIVATE);
            // With a null objInput the file is still opened and truncated but nothing is written,
            // leaving an empty file; a later getDataFromFile then fails to read a stream header
            // and returns null, which is how the clear helpers that pass null work.
            if (null != objInput)
                synchronized (objInput) {
                    // The lock on objInput is held during serialization, so other code that
                    // synchronizes on the same object cannot change it while it is being written
                    // out.
                    oos = new ObjectOutputStream(fout);
                    oos.writeObject(objInput);
                    // Closing the ObjectOutputStream also closes fout; the second close here and
                    // the one in finally act on a closed stream and have no effect.
                    oos.close();
                    fout.close();
                }

        } catch (FileNotFoundException e) {
            // All write failures end here or in the next catch; they are only logged and printed,
            // never rethrown.
            Log.d("KP", "********* FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            Log.d("KP", "********* IOException");
            e.printStackTrace();
        } finally {
            // This close covers the paths where an exception skipped the normal close above.
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads back whatever was last stored under storageConstant, or null if nothing could be read;
     * callers cast the result to the type they expect.
     */
    public static synchronized Object getData(Context context, int storageConstant) {
        return getPutData(context, storageConstant, null, OPERATION_TYPE.OUTPUT);
    }

    /**
     * Returns the deserialized object for the constant, or null when the context is null, the file
     * name is empty, the file is missing or empty, or the stored class cannot be loaded.
     */
    public static synchronized Object getDataFromFile(Context context, int storageConstant) {
        Object readObject = null;
        FileInputStream fin = null;
        ObjectInputStream oin;
        String filename = StorageType.getFileNameFor(storageConstant);
        try {
            // Without a context or a file name there is nothing to open, so readObject stays null
            // and null is returned.
            if (null != context && !TextUtils.isEmpty(filename)) {
                fin = context.openFileInput(filename);
                oin = new ObjectInputStream(fin);
                // Each call builds a new object graph from the bytes, so two reads return separate
                // lists and changing one does not affect the other or the file.
                readObject = oin.readObject();
                oin.close();
                fin.close();
            }

        } catch (FileNotFoundException e) {
            // A key that was never written has no file yet, which is the usual way a first read
            // returns null.
            Log.d("KP", "********* FileNotFoundException");
            e.printStackTrace();
        } catch (IOException e) {
            // This also catches the end-of-file error from an empty file, such as one left by
            // writing null.
            Log.d("KP", "********* IOException");
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            // Raised when the stored bytes name a class that cannot be loaded, for example after a
            // stored type is removed.
            Log.d("KP", "********* ClassNotFoundException");
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return readObject;
    }

    /**
     * Call a particular input output operation based on storage type
     *
     * @param context
     * @param storageConstant
     * @param objInput
     * @param operationType
     */
    public static synchronized Object getPutData(Context context, int storageConstant, Object objInput, OPERATION_TYPE operationType) {
        // OUTPUT returns the loaded object; INPUT writes objInput and always returns null.
        Object objRetVal = null;
        switch (operationType) {
            case INPUT:
                putDataFromFile(context, storageConstant, objInput);
                break;
            case OUTPUT:
                objRetVal = getDataFromFile(context, storageConstant);
                break;
        }
        return objRetVal;
    }

    /**
     * Adds a phone identifier to USER_ID_PHONE unless an entry with the same trimmed number,
     * compared ignoring case, is already there, then removes one matching number from the CALL_ME
     * list so the same number is not held in both lists.
     */
    @SuppressWarnings("unchecked")
    public static void storePhoneNumber(Context context, PhoneNumber number) {

        Logger.d("***** storePhoneNumber = " + number);
        ArrayList<PhoneNumber> numberList = (ArrayList<PhoneNumber>) getData(context, StorageType.USER_ID_PHONE);

        if (numberList != null) {
            boolean isExist = false;
            for (int i = 0; i < numberList.size(); i++) {
                PhoneNumber phoneNumber = numberList.get(i);
                // Stored null entries are skipped, but number.getPhonenUmber() is called on each
                // comparison, so the argument and its number must not be null.
                if (phoneNumber != null && phoneNumber.getPhonenUmber().trim()
                        .equalsIgnoreCase(number.getPhonenUmber().trim())) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                numberList.add(number);
            }

        } else {
            numberList = new ArrayList<PhoneNumber>();
            numberList.add(number);
        }
        putData(context, StorageType.USER_ID_PHONE, numberList);

        // Runs whether or not the number was new, so a CALL_ME copy is removed even when the
        // identifier already existed.
        ArrayList<PhoneNumber> listSettings = (ArrayList<PhoneNumber>) getData(context, StorageType.CALL_ME);

        if (listSettings != null) {
            for (int i = 0; i < listSettings.size(); i++) {
                PhoneNumber tempPhonenumber = listSettings.get(i);
                String temp = tempPhonenumber.getPhonenUmber().trim();

                // Matching uses CommonUtils.isPhoneNumberQuals instead of the plain trimmed
                // comparison above; only the first match is removed because of the break.
                if (CommonUtils.isPhoneNumberQuals(temp, number.getPhonenUmber())) {
                    listSettings.remove(i);
                    break;
                }
            }
        }

        // When no CALL_ME list was stored, listSettings is null here and the file is emptied, so
        // later reads of CALL_ME still return null.
        putData(context, StorageType.CALL_ME, listSettings);
    }

    /**
     * Adds email to USER_ID_EMAIL unless a trimmed, case-insensitive equal entry exists; the new
     * value is stored as given, untrimmed.
     */
    public static void storeEmail(Context context, String email) {
        Logger.d("***** storeEmail = " + email);
        @SuppressWarnings("unchecked")
        ArrayList<String> emaiList = (ArrayList<String>) getData(context, StorageType.USER_ID_EMAIL);

        if (emaiList != null) {
            boolean isExist = false;
            for (int i = 0; i < emaiList.size(); i++) {
                String nextEmail = emaiList.get(i);
                // Empty or null stored entries never count as a match, so they stay in the list.
                if (!TextUtils.isEmpty(nextEmail)
                        && nextEmail.trim().equalsIgnoreCase(email.trim())) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                emaiList.add(email);
            }

        } else {
            emaiList = new ArrayList<String>();
            emaiList.add(email);
        }
        putData(context, StorageType.USER_ID_EMAIL, emaiList);
    }

    /**
     * Never returns null; with nothing stored a new empty list is returned, and adding to it saves
     * nothing.
     */
    @SuppressWarnings("unchecked")
    public static List<String> fetchEmailList(Context context) {
        ArrayList<String> stringList = (ArrayList<String>) getData(context, StorageType.USER_ID_EMAIL);

        return stringList == null ? new ArrayList<String>() : stringList;
    }

    /**
     * Store the group information to the internal memory
     *
     * @param context
     * @param group
     */
    @SuppressWarnings("unchecked")
    public static int storeGroup(Context context, Group group) {
        // The class lock keeps the read, the duplicate check and the write under one lock, so
        // other locked helpers cannot write GROUP between them.
        synchronized (StorageUtil.class) {
            // read the list from internal memory
            ArrayList<Group> groupList = (ArrayList<Group>) getData(context, StorageType.GROUP);

            if (groupList != null) {
                boolean isExist = false;
                // A duplicate is a non-null stored group whose trimmed name matches ignoring case;
                // the stored group is then kept and the argument is discarded, so use
                // storeGroupOrReplace to overwrite.
                for (int i = 0; i < groupList.size(); i++) {
                    Group tempGroup = groupList.get(i);
                    if (tempGroup != null && tempGroup.getName().trim()
                            .equalsIgnoreCase(group.getName().trim())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    groupList.add(group);
                }
            } else {
                groupList = new ArrayList<Group>();
                groupList.add(group);
            }

            // update the list into file system
            putData(context, StorageType.GROUP, groupList);

            // The count includes the new group only if it was added; for example, two stored
            // groups plus a duplicate name still returns 2.
            return groupList.size();
        }
    }

    /**
     * Returns the stored phone identifiers, or a new empty list when none are stored.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<PhoneNumber> fetchNumberList(Context context) {
        ArrayList<PhoneNumber> numberList = (ArrayList<PhoneNumber>) getData(context, StorageType.USER_ID_PHONE);
        return numberList == null ? new ArrayList<PhoneNumber>() : numberList;
    }

    /**
     * Replaces the first group whose name equals group.getOldName() ignoring case, used when a
     * group is renamed; the file is rewritten even if no group matched.
     */
    @SuppressWarnings("unchecked")
    public static void updateGroup(Context context, Group group) {
        synchronized (StorageUtil.class) {
            // read the list from internal memory
            ArrayList<Group> groupList = (ArrayList<Group>) getData(context, StorageType.GROUP);
            if (groupList == null) {
                groupList = new ArrayList<Group>();
            }

            // Iterate through the list searching for the name match and replace
            // the existing object
            for (int i = 0; i < groupList.size(); i++) {
                Group tempGroup = groupList.get(i);
                // Unlike storeGroup, names here are not trimmed, and a null stored entry would
                // throw here.
                if (tempGroup.getName().equalsIgnoreCase(group.getOldName())) {
                    groupList.set(i, group);
                    break;
                }
            }

            // update the list into file system
            putData(context, StorageType.GROUP, groupList);
        }
    }

    /**
     * Removes the first group whose id equals the argument's id, then rewrites the list, which
     * creates an empty GROUP file when none existed.
     */
    @SuppressWarnings("unchecked")
    public static void removeGroup(Context context, Group group) {
        synchronized (StorageUtil.class) {
            // read the list from internal memory
            ArrayList<Group> groupList = (ArrayList<Group>) getData(context, StorageType.GROUP);
            if (groupList == null) {
                groupList = new ArrayList<Group>();
            }

            // Iterate through the list searching for the group id match and remove
            // the existing object
            for (int i = 0; i < groupList.size(); i++) {
                Group tempGroup = groupList.get(i);
                // Matching is by id only, so a group whose name was edited is still found.
                if (tempGroup.getGroupIdId() == group.getGroupIdId()) {
                    groupList.remove(i);
                    break;
                }
            }

            // update the list into file system
            putData(context, StorageType.GROUP, groupList);
        }
    }

    /**
     * Read the group list from the internal memory, sorted by name
     *
     * @param context
     */

    @SuppressWarnings("unchecked")
    public static synchronized ArrayList<Group> getGroupList(Context context) {
        // read the list from internal memory
        ArrayList<Group> groupList = (ArrayList<Group>) getData(context, StorageType.GROUP);

        // A missing file gives an empty list, so callers always get a list they can sort and loop
        // over.
        if (groupList == null) {
            groupList = new ArrayList<Group>();
        }

        // sort the list based on the group name
        Collections.sort(groupList, new Comparator<Group>() {

            @Override
            public int compare(Group g1, Group g2) {
                // Pairs with a null group or an empty name compare as equal, so such entries are
                // not moved by name.
                if (g1 != null && g2 != null) {
                    String name1 = g1.getName();
                    String name2 = g2.getName();

                    if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2))
                        return name1.compareToIgnoreCase(name2);
                }
                return 0;
            }
        });

        // The sorted order is only in this returned copy; the file keeps its insertion order until
        // a caller saves this list.
        return groupList;
    }

    /**
     * Store the group information to the internal memory
     *
     * @param context   the calling Activity or Service context
     * @param groupList the ArrayList contains the Group object has to be
     *                  persisted
     */
    public static void storeGroupList(Context context, ArrayList<Group> groupList) {
        // Overwrites the whole GROUP file with the given list, including its current order.
        putData(context, StorageType.GROUP, groupList);
    }

    /**
     * Returns the groups marked favourite, sorted by name ignoring case; the filtered list is a
     * new list and is not saved.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<Group> getFvaouriteList(Context context) {
        synchronized (StorageUtil.class) {
            ArrayList<Group> groupList = (ArrayList<Group>) getData(context, StorageType.GROUP);

            if (groupList == null) {
                groupList = new ArrayList<Group>();
            }

            ArrayList<Group> favouriteList = new ArrayList<Group>();

            // Entries are used without a null check here, and the comparator below needs non-null
            // names.
            for (Group group : groupList) {
                if (group.isFavourite()) {
                    favouriteList.add(group);
                }
            }

            Collections.sort(favouriteList, new Comparator<Group>() {

                @Override
                public int compare(Group g1, Group g2) {
                    String str1 = g1.getName();
                    String str2 = g2.getName();
                    return str1.compareToIgnoreCase(str2);
                }
            });

            return favouriteList;
        }
    }

    /**
     * Appends profile to PROFILE unless a stored profile has the same reference number, and
     * returns the resulting list size.
     */
    @SuppressWarnings("unchecked")
    public static int storeProfile(Context context, CallProfile profile) {

        ArrayList<CallProfile> profileList = (ArrayList<CallProfile>) getData(context, StorageType.PROFILE);

        if (profileList != null) {
            boolean isExist = false;

            for (int i = 0; i < profileList.size(); i++) {
                CallProfile pro = profileList.get(i);
                // Arrays.equals compares the bytes, not the array references, so a reference
                // number read from another source still matches; two null reference numbers also
                // count as equal.
                if (Arrays.equals(pro.getRefNo(), profile.getRefNo())) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                profileList.add(profile);
            }

        } else {
            profileList = new ArrayList<CallProfile>();
            profileList.add(profile);
        }
        putData(context, StorageType.PROFILE, profileList);

        // The size counts the stored profile in place of a duplicate argument, so a rejected
        // duplicate leaves the count unchanged.
        return profileList.size();
    }

    /**
     * Returns the stored profiles or a new empty list; it never returns null.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<CallProfile> fetchProfileList(Context context) {
        ArrayList<CallProfile> profileList = (ArrayList<CallProfile>) getData(context, StorageType.PROFILE);
        return profileList == null ? new ArrayList<CallProfile>() : profileList;
    }

    /**
     * Removes the first profile whose reference number matches delProfile and, if delProfile was
     * the default, makes the new first profile the default; returns the remaining count.
     */
    @SuppressWarnings("unchecked")
    public static int deleteProfile(Context context, CallProfile delProfile) {
        // read the list from internal memory
        ArrayList<CallProfile> storedProfileList = (ArrayList<CallProfile>) getData(context, StorageType.PROFILE);

        if (storedProfileList == null) {
            storedProfileList = new ArrayList<CallProfile>();
        }

        // Iterate through the list searching for the reference number match and remove
        // the existing object
        for (int i = 0; i < storedProfileList.size(); i++) {
            CallProfile tempProfile = storedProfileList.get(i);

            if (Arrays.equals(tempProfile.getRefNo(), delProfile.getRefNo())) {
                storedProfileList.remove(i);
                break;
            }
        }

        // By default 0th element is the default profile to be shown in the
        // active call
        if (delProfile.isDefaultProfile() && storedProfileList.size() > 0) {
            // The flag is read from the argument, not from the stored copy. For example, deleting
            // default A from [A, B, C] leaves [B, C] with B marked default; deleting the only
            // profile leaves an empty list and no default.
            storedProfileList.get(0).setIsDefaultProfile(true);
        }

        // update the list into file system
        putData(context, StorageType.PROFILE, storedProfileList);

        // The result is the remaining count, 0 when the list is now empty or was never stored.
        return storedProfileList.size();
    }

    /**
     * Removes the first profile with this reference number but, unlike the overload above, does
     * not move the default flag to another profile.
     */
    public static int deleteProfile(Context context, byte[] refNo) {
        // read the list from internal memory
        @SuppressWarnings("unchecked")
        ArrayList<CallProfile> storedProfileList = (ArrayList<CallProfile>) getData(context, StorageType.PROFILE);

        if (storedProfileList == null) {
            storedProfileList = new ArrayList<CallProfile>();
        }

        // Iterate through the list searching for the reference number match and remove
        // the existing object
        for (int i = 0; i < storedProfileList.size(); i++) {
            CallProfile tempProfile = storedProfileList.get(i);

            if (Arrays.equals(tempProfile.getRefNo(), refNo)) {
                storedProfileList.remove(i);
                break;
            }
        }

        // update the list into file system
        putData(context, StorageType.PROFILE, storedProfileList);

        return storedProfileList.size();
    }

    /**
     * Builds one list with the phone identifiers first, in stored order, followed by the CALL_ME
     * numbers; identifiers with no label get a generated label in the returned copy only, which is
     * not saved.
     */
    public static List<PhoneNumber> fetchCallMeOnNumbers(Context context) {

        List<PhoneNumber> numberList = fetchNumberList(context);
        // read the list from internal memory
        @SuppressWarnings("unchecked")
        ArrayList<PhoneNumber> callOnNumbersList = (ArrayList<PhoneNumber>) getData(context, StorageType.CALL_ME);

        if (callOnNumbersList == null) {
            callOnNumbersList = new ArrayList<PhoneNumber>();
        }

        // adding the user identifiers as current on text strings
        int userIdCount = numberList.size() - 1;
        // userIdCount falls with i, so it always equals the identifier's index. For example, with
        // three identifiers where the middle one has no label, that one is labelled "USER ID 1".
        for (int i = numberList.size() - 1; i >= 0; i--, userIdCount--) {
            PhoneNumber tempUserIdentifier = numberList.get(i);
            if (TextUtils.isEmpty(tempUserIdentifier.getLabel())) {
                String strIdent = "USER ID " + userIdCount;
                tempUserIdentifier.setLabel(strIdent);
            }
            // Inserting at 0 while walking backwards puts the identifiers in their original order
            // ahead of every CALL_ME entry.
            callOnNumbersList.add(0, tempUserIdentifier);
        }

        return callOnNumbersList;
    }

    /**
     * Returns only the stored CALL_ME numbers, without identifiers or generated labels, or a new
     * empty list.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<PhoneNumber> fetchCallMeOnNumbersForAPI(Context context) {
        // read the list from internal memory
        ArrayList<PhoneNumber> callOnNumbersList = (ArrayList<PhoneNumber>) getData(context, StorageType.CALL_ME);

        if (callOnNumbersList == null) {
            return new ArrayList<>();
        }
        return callOnNumbersList;
    }

    /**
     * Returns the phone identifiers followed by the entries stored under storage constant 5; the
     * identifier list from fetchNumberList is extended in place and returned.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<PhoneNumber> fetchCallMeOnNumbersStringList(Context context) {

        ArrayList<PhoneNumber> numberList = fetchNumberList(context);

        // read the list from internal memory
        ArrayList<PhoneNumber> numbersNotUsedAsIdentifiers = (ArrayList<PhoneNumber>) getData(
                context, 5);

        if (numbersNotUsedAsIdentifiers == null) {
            numbersNotUsedAsIdentifiers = new ArrayList<PhoneNumber>();
        }

        // addAll keeps both lists' order and does not remove duplicates.
        numberList.addAll(numbersNotUsedAsIdentifiers);

        return numberList;
    }

    /**
     * Appends callOnNumber to CALL_ME without checking for an existing equal number, so repeated
     * calls store duplicates.
     */
    @SuppressWarnings("unchecked")
    public static void addCallMeOnNumbers(Context context, PhoneNumber callOnNumber) {
        // read the list from internal memory
        ArrayList<PhoneNumber> callOnNumberList = (ArrayList<PhoneNumber>) getData(context, StorageType.CALL_ME);

        if (callOnNumberList == null) {
            callOnNumberList = new ArrayList<PhoneNumber>();
        }

        callOnNumberList.add(callOnNumber);

        // update the list into file system
        putData(context, StorageType.CALL_ME, callOnNumberList);
    }

    /**
     * Stores a scheduled call keyed by its schedule reference number: an existing entry with the
     * same number is replaced in place, otherwise the call is inserted at the front. Returns true
     * only when an entry was replaced.
     */
    @SuppressWarnings("unchecked")
    public static boolean storeScheduledCall(Context context, Call callInfo) {
        Logger.d("************ storeScheduledCall - " + CommonUtils.bytesToIntLE(callInfo.getScheduleRefNo()));
        boolean isAlreadyAdded = false;
        ArrayList<Call> schedulePickUpList = (ArrayList<Call>) getData(context, StorageType.SCHEDULED);


        if (schedulePickUpList != null) {
            Logger.d("************ before count " + schedulePickUpList.size());

            for (int i = 0; i < schedulePickUpList.size(); i++) {
                Call storedCall = schedulePickUpList.get(i);

                if (storedCall != null) {
                    byte[] appFirstOrderId = storedCall.getScheduleRefNo();
                    // Entries are compared by byte content; null entries in the stored list are
                    // skipped.
                    if (Arrays.equals(appFirstOrderId, callInfo.getScheduleRefNo())) {
                        Logger.d("************ replaced");
                        isAlreadyAdded = true;
                        schedulePickUpList.set(i, callInfo);
                        break;
                    }
                }
            }

            Logger.d("************ after count " + schedulePickUpList.size());

            if (!isAlreadyAdded) {
                // New calls go to index 0, but in the branch below a call that starts a new list
                // is simply added. storeScheduledCallIfNotExist and addScheduledCall append at the
                // end instead.
                schedulePickUpList.add(0, callInfo);
            }
        } else {
            schedulePickUpList = new ArrayList<Call>();
            schedulePickUpList.add(callInfo);
        }


        putData(context, StorageType.SCHEDULED, schedulePickUpList);

        // Returns false both for a new list and for an insert at the front.
        return isAlreadyAdded;
    }

    /**
     * A null context returns an empty list before any read, and a missing file also gives an empty
     * list, so callers never get null.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<Call> getScheduledCalls(Context context) {
        if (context == null) {
            return new ArrayList<>();
        }

        Logger.d("**** getScheduledCalls");
        ArrayList<Call> schedulePickUpList = (ArrayList<Call>) getData(context, StorageType.SCHEDULED);

        if (schedulePickUpList != null) {
            return schedulePickUpList;
        }

        return new ArrayList<Call>();
    }

    /**
     * Overwrites every listed key with an empty list, except RUNNING_BULK_STATE, which
     * clearRunningBulkConf empties by writing null, so a later read of that key returns null.
     */
    public static void clearAllDetails(Context context) {
        putData(context, StorageType.GROUP, new ArrayList<>());
        putData(context, StorageType.FAVOURITES, new ArrayList<>());
        putData(context, StorageType.USER_ID_EMAIL, new ArrayList<>());
        putData(context, StorageType.USER_ID_PHONE, new ArrayList<>());
        putData(context, StorageType.PROFILE, new ArrayList<>());
        putData(context, StorageType.CALL_ME, new ArrayList<>());
        putData(context, StorageType.SCHEDULED, new ArrayList<>());
        putData(context, StorageType.CALL_IN_PROGRESS, new ArrayList<>());
        putData(context, StorageType.CALL_HISTORY, new ArrayList<>());
        // Writing null leaves the file empty rather than holding a serialized empty value.
        clearRunningBulkConf(context);
        putData(context, StorageType.RECURRENT_SCHED_CALLS, new ArrayList<>());
    }

    /**
     * Returns null when nothing could be read; the cast requires that a CallInProgress object was
     * the last thing stored under this key.
     */
    public static CallInProgress getCallInProgress(Context con) {
        return (CallInProgress) getData(con, StorageType.CALL_IN_PROGRESS);
    }

    public static void storeCallInProgress(Context con, CallInProgress callInProgress) {
        putData(con, StorageType.CALL_IN_PROGRESS, callInProgress);
    }

    /**
     * Stores a new, default CallInProgress instead of null, so getCallInProgress returns a
     * non-null object after a clear.
     */
    public static void clearCallInProgress(Context con) {
        putData(con, StorageType.CALL_IN_PROGRESS, new CallInProgress());
    }

    /**
     * Inserts the entry at index 0, so the history reads newest first; duplicates are not checked
     * here.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void storeCallHistory(Context context, CallHistory callHistory) {
        ArrayList<CallHistory> historyList = (ArrayList<CallHistory>) getData(context, StorageType.CALL_HISTORY);

        if (historyList == null) {
            historyList = new ArrayList<CallHistory>();
            historyList.add(callHistory);
        } else {
            historyList.add(0, callHistory);
        }

        putData(context, StorageType.CALL_HISTORY, historyList);
    }

    /**
     * Returns the stored history, or a new empty list when nothing was stored.
     */
    @SuppressWarnings("unchecked")
    public static synchronized ArrayList<CallHistory> getCallHistoryCalls(Context context) {
        Logger.d("**** getScheduledCalls");
        ArrayList<CallHistory> historyList = (ArrayList<CallHistory>) getData(context, StorageType.CALL_HISTORY);

        if (historyList != null) {
            return historyList;
        }

        return new ArrayList<>();
    }

    /**
     * Replaces the whole history file with the given list.
     */
    public static synchronized void updateCallHistoryCalls(Context context,
                                                           ArrayList<CallHistory> historyList) {

        putData(context, StorageType.CALL_HISTORY, historyList);
    }

    /**
     * Writes an empty list, so later reads return an empty list rather than null.
     */
    public static void clearCallHistoryCalls(Context context) {
        putData(context, StorageType.CALL_HISTORY, new ArrayList<>());
    }

    /**
     * Returns the history entries whose group id equals groupId, filtered from a newly read copy;
     * the file is not changed.
     */
    public static ArrayList<CallHistory> getGroupCallHistory(Context context, long groupId) {
        synchronized (StorageUtil.class) {
            ArrayList<CallHistory> callHistoryList = getCallHistoryCalls(context);

            // Check and remove the item at position if the group id doesn't
            // match
            for (int i = 0; i < callHistoryList.size(); i++) {
                long dbGroupId = callHistoryList.get(i).getGroupID();
                if (dbGroupId != groupId) {
                    callHistoryList.remove(i);
                    // Stepping i back after a removal re-checks the element that moved into slot
                    // i. For example, with ids [5, 7, 7] and groupId 5, removing index 1 shifts
                    // the second 7 into index 1, and the step back makes sure it is removed too.
                    i--;
                }
            }
            return callHistoryList;
        }
    }

    /**
     * Removes the first history entry whose received time equals creationTime, then saves the list
     * under the class lock.
     */
    public static void deleteCallHistoryCalls(Context context, long creationTime) {
        synchronized (StorageUtil.class) {
            ArrayList<CallHistory> callHistoryList = getCallHistoryCalls(context);

            // Check and remove the item at position if the id matches
            for (int i = 0; i < callHistoryList.size(); i++) {
                long dbCreatedTime = callHistoryList.get(i).getReceivedTime();
                if (dbCreatedTime == creationTime) {
                    callHistoryList.remove(i);
                    break;
                }
            }

            updateCallHistoryCalls(context, callHistoryList);
        }
    }

    /**
     * Finds a stored group by its MMID; the byte array is first turned into an int with
     * CommonUtils.bytesToIntLE. Returns the first match, or null when none matches or no list is
     * stored.
     */
    @SuppressWarnings("unchecked")
    public static Group getGroup(Context context, byte[] timStamp) {
        synchronized (StorageUtil.class) {
            int timeStampInt = CommonUtils.bytesToIntLE(timStamp);

            // read the list from internal memory
            ArrayList<Group> groupList = (ArrayList<Group>) getData(context, StorageType.GROUP);

            if (groupList != null) {
                for (Group tempGroup : groupList) {
                    if (tempGroup.getMMID() == timeStampInt) {
                        return tempGroup;
                    }
                }
            }

            return null;
        }
    }

    /**
     * Replaces the stored group with the same MMID with the given one; otherwise gives the group a
     * new id from the current time and appends it.
     */
    @SuppressWarnings("unchecked")
    public static void replaceGroup(Context context, Group group) {
        synchronized (StorageUtil.class) {
            ArrayList<Group> groupList = (ArrayList<Group>) getData(context, StorageType.GROUP);

            boolean isExist = false;
            if (groupList != null) {
                for (int i = 0; i < groupList.size(); i++) {
                    Group tempGroup = groupList.get(i);
                    if (tempGroup != null && tempGroup.getMMID() == group.getMMID()) {
                        // replace the Local Copy of Group Details with the Group
                        // recieved from the server
                        groupList.set(i, group);
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    // The id comes from System.currentTimeMillis(), so two groups added in the
                    // same millisecond get the same id, and removeGroup would then match the first
                    // of them.
                    group.setGroupIdId(System.currentTimeMillis());
                    groupList.add(group);
                }

                // The list is only saved when a GROUP list was already stored; with no stored
                // list, nothing is written.
                putData(context, StorageType.GROUP, groupList);
            }
        }
    }

    /**
     * Sets CALL_ME to exactly the items of strList. The list read under storage constant 5 is only
     * used as a container: it is cleared first, so none of its old items are kept.
     */
    @SuppressWarnings("unchecked")
    public static void clearAndAddAllCallMeOn(Context context, ArrayList<PhoneNumber> strList) {
        // read the list from internal memory
        ArrayList<PhoneNumber> numbersNotUsedAsIdentifiers = (ArrayList<PhoneNumber>) getData(
                context, 5);

        if (numbersNotUsedAsIdentifiers != null) {
            numbersNotUsedAsIdentifiers.clear();
        } else {
            numbersNotUsedAsIdentifiers = new ArrayList<PhoneNumber>();
        }

        numbersNotUsedAsIdentifiers.addAll(strList);
        // The result is written under CALL_ME whatever key the container list was read from.
        putData(context, StorageType.CALL_ME, numbersNotUsedAsIdentifiers);
    }

    /**
     * Appends the entry at the end of the history, unlike storeCallHistory, which inserts at the
     * front; no duplicate check is made.
     */
    @SuppressWarnings("unchecked")
    public static void restoreCallHistory(Context context, CallHistory callHistory) {
        ArrayList<CallHistory> historyList = (ArrayList<CallHistory>) getData(context, StorageType.CALL_HISTORY);

        if (historyList == null) {
            historyList = new ArrayList<CallHistory>();
        }

        historyList.add(callHistory);
        putData(context, StorageType.CALL_HISTORY, historyList);
    }

    /**
     * Replaces the stored running bulk conference state with the given object.
     */
    public static void storeRunningBulkConf(Context context, RunningConfBulkState object) {
        putData(context, StorageType.RUNNING_BULK_STATE, object);
    }

    /**
     * Returns null when nothing is stored, including after clearRunningBulkConf.
     */
    public static RunningConfBulkState getRunningBulkConf(Context context) {
        Object object = getData(context, StorageType.RUNNING_BULK_STATE);
        return (RunningConfBulkState) object;
    }

    public static void clearRunningBulkConf(Context context) {
        putData(context, StorageType.RUNNING_BULK_STATE, null);
    }

    /**
     * Returns the first scheduled call whose schedule reference number has the same bytes, or
     * null.
     */
    @SuppressWarnings("unchecked")
    public static Call getScheduleCallDetailsFor(Context context, byte[] newSchedRefNo) {
        Logger.d("test getScheduleCallDetailsFor");
        ArrayList<Call> list = (ArrayList<Call>) getData(context, StorageType.SCHEDULED);

        if (list != null) {
            for (Call tempCall : list) {

                if (Arrays.equals(tempCall.getScheduleRefNo(), newSchedRefNo)) {
                    return tempCall;
                }
            }
        }

        return null;
    }

    /**
     * Replaces the stored call with the same schedule reference number and saves the list only
     * when a match was found; an unknown call is never added.
     */
    @SuppressWarnings("unchecked")
    public static void updateScheduledCall(Context context, Call callInfo) {
        ArrayList<Call> scheduledList = (ArrayList<Call>) getData(context, StorageType.SCHEDULED);
        boolean mNeedUpdate = false;

        if (scheduledList != null) {
            for (int i = 0; i < scheduledList.size(); i++) {
                if (Arrays.equals(callInfo.getScheduleRefNo(),
                        scheduledList.get(i).getScheduleRefNo())) {
                    scheduledList.set(i, callInfo);
                    mNeedUpdate = true;
                    break;
                }
            }
        } else {
            scheduledList = new ArrayList<>();
        }

        // Skipping the write when nothing matched leaves the file untouched.
        if (mNeedUpdate) {
            putData(context, StorageType.SCHEDULED, scheduledList);
        }
    }

    /**
     * Removes the first scheduled call whose reference number matches, and saves the list only
     * when a call was removed. Returns whether a removal happened.
     */
    public static boolean removeScheduledCallForHistoryItem(Context context, byte[] schedRefNo) {
        @SuppressWarnings("unchecked")
        ArrayList<Call> schedulePickUpList = (ArrayList<Call>) getData(context, StorageType.SCHEDULED);
        boolean isSuccess = false;

        if (schedulePickUpList != null) {

            // loop through the list to see if a match is available
            for (int i = 0; i < schedulePickUpList.size(); i++) {
                Call storedCall = schedulePickUpList.get(i);
                if (storedCall != null) {
                    byte[] scheduleRefNoArr = storedCall.getScheduleRefNo();
                    if (scheduleRefNoArr != null
                            && Arrays.equals(scheduleRefNoArr, schedRefNo)) {
                        Logger.d("************ restore - removeSchedCall - stored - "
                                + CommonUtils.bytesToIntLE(scheduleRefNoArr) + ", new - " + CommonUtils.bytesToIntLE(schedRefNo));
                        schedulePickUpList.remove(i);
                        isSuccess = true;
                        break;
                    }
                }
            }

            if (isSuccess) {
                putData(context, StorageType.SCHEDULED, schedulePickUpList);
            }
        }

        return isSuccess;
    }

    /**
     * Removes every history entry flagged active and saves the list, even when nothing was
     * removed; with no stored history nothing is written.
     */
    @SuppressWarnings("unchecked")
    public static void removeActiveCallFromHistory(Context context) {
        ArrayList<CallHistory> callsList = ((ArrayList<CallHistory>) getData(context, StorageType.CALL_HISTORY));

        if (callsList != null) {
            // remove the call details whose active status is set as true
            for (int i = 0; i < callsList.size(); i++) {
                CallHistory callHistory = callsList.get(i);
                if (callHistory != null && callHistory.isActive()) {
                    callsList.remove(i);
                    // The index is stepped back so the entry that moved into slot i is also
                    // checked.
                    i--;
                }
            }

            updateCallHistoryCalls(context, callsList);
        }
    }

    /**
     * Replaces the whole SCHEDULED list; null is stored as an empty list so later reads return an
     * empty list.
     */
    public static void updateScheduledCallForElapsed(Context context, ArrayList<Call> callsList) {
        if (callsList == null) {
            callsList = new ArrayList<Call>();
        }

        putData(context, StorageType.SCHEDULED, callsList);
    }

    /**
     * Removes from the history the first entry of type SCHEDULE_PICKUP_ELAPSED with a matching
     * schedule reference number, and saves only when one was removed.
     */
    @SuppressWarnings("unchecked")
    public static void removeElapsedCallForHistoryItem(Context context, byte[] schedRefNo) {
        ArrayList<Call> callsList = (ArrayList<Call>) getData(context, StorageType.CALL_HISTORY);

        if (callsList != null) {
            boolean isRemoved = false;

            // loop through the list to see a match is there or not
            for (int i = 0; i < callsList.size(); i++) {
                Call callHistoryRecord = callsList.get(i);

                // Only elapsed-schedule entries are considered, so other history entries with the
                // same reference number stay.
                if (callHistoryRecord != null
                        && callHistoryRecord.getCallDetailType() == Call.CALL_TYPE.SCHEDULE_PICKUP_ELAPSED) {

                    byte[] schRefNoArr = callHistoryRecord.getScheduleRefNo();

                    if (schRefNoArr != null && Arrays.equals(schRefNoArr, schedRefNo)) {
                        callsList.remove(i);
                        isRemoved = true;
                        break;
                    }
                }
            }

            if (isRemoved) {
                putData(context, StorageType.CALL_HISTORY, callsList);
            }
        }
    }

    /**
     * Returns the scheduled pick-up with this reference number, or null.
     */
    public static SchedulePickUp getSchedulePickup(Context context, byte[] schRefNo) {
        ArrayList<Call> schedulePickUpList = getScheduledCalls(context);

        if (schedulePickUpList != null) {
            for (int i = 0; i < schedulePickUpList.size(); i++) {
                // Each stored entry is cast to SchedulePickUp, so the SCHEDULED list must hold
                // only that type or this throws ClassCastException.
                SchedulePickUp tempSchedule = (SchedulePickUp) schedulePickUpList.get(i);

                if (tempSchedule != null && Arrays.equals(tempSchedule.getScheduleRefNo(), schRefNo)) {
                    return tempSchedule;
                }
            }
        }

        return null;
    }

    /**
     * Empties the SCHEDULED list by storing an empty list.
     */
    public static void clearScheduledCalls(Context context) {
        putData(context, StorageType.SCHEDULED, new ArrayList<>());
    }

    /**
     * Add the call me on numbers to the local storage
     *
     * @param con
     * @param numberList
     */
    public static void addCallMeOnNumbers(Context con, ArrayList<PhoneNumber> numberList) {
        // Unlike the single-number overload, this replaces the whole CALL_ME list with numberList.
        putData(con, StorageType.CALL_ME, numberList);
    }

    /**
     * Overwrites the SCHEDULED list with scheduleList; the delete and replace helpers save their
     * edited copy through here.
     */
    public static void addSchedule(Context context, ArrayList<Call> scheduleList) {
        putData(context, StorageType.SCHEDULED, scheduleList);
    }

    /**
     * Returns the raw CALL_ME list, which is null when nothing is stored, unlike
     * fetchCallMeOnNumbersForAPI.
     */
    public static ArrayList<PhoneNumber> getCallMeOnNumbers(Context mContext) {
        return (ArrayList<PhoneNumber>) getData(mContext, StorageType.CALL_ME);
    }

    /**
     * Clears the active flag on every history entry that has it, then saves the list; with no
     * stored history nothing is written.
     */
    @SuppressWarnings("unchecked")
    public static void updateActiveStateInHistory(Context context, byte[] callId) {
        ArrayList<CallHistory> callsList = (ArrayList<CallHistory>) getData(context, StorageType.CALL_HISTORY);

        if (callsList != null) {
            // reset the active status of the call details whose active status is set as true
            for (int i = 0; i < callsList.size(); i++) {
                CallHistory callHistory = callsList.get(i);

                if (callHistory != null && callHistory.isActive()) {
                    callHistory.setActive(false);
                }
            }

            updateCallHistoryCalls(context, callsList);
        }
    }

    /**
     * Removes every scheduled call whose reference number matches call's, not just the first, and
     * always rewrites the SCHEDULED list.
     */
    public static void deleteSchedule(Context context, Call call) {
        ArrayList<Call> calls = getScheduledCalls(context);

        for (int i = 0; i < calls.size(); i++) {
            SchedulePickUp scheduledCall = (SchedulePickUp) calls.get(i);
            if (Arrays.equals(scheduledCall.getScheduleRefNo(), call.getScheduleRefNo())) {
                calls.remove(i);
                // The step back lets consecutive duplicates of the same reference number all be
                // removed.
                i--;
            }
        }
        addSchedule(context, calls);
    }

    /**
     * Same as the overload above, keyed by the raw reference number; every match is removed and
     * logged.
     */
    public static void deleteSchedule(Context context, byte[] scheduleRefNo) {
        Logger.d("************ deleteSchedule ");
        ArrayList<Call> calls = getScheduledCalls(context);
        for (int i = 0; i < calls.size(); i++) {
            SchedulePickUp scheduledCall = (SchedulePickUp) calls.get(i);
            if (Arrays.equals(scheduledCall.getScheduleRefNo(), scheduleRefNo)) {
                calls.remove(i);
                Logger.d("*********** Deleted schedule : Sch Ref No = " + CommonUtils.bytesToIntLE(scheduleRefNo));
                i--;
            }
        }
        addSchedule(context, calls);
    }

    /**
     * Searches the RECURRENT_SCHED_CALLS list, not SCHEDULED, for the first pick-up with this app
     * guid; returns null if none matches.
     */
    @SuppressWarnings("unchecked")
    public static SchedulePickUp getScheduledCallDetailsForAppGuid(Context context, int guid) {
        ArrayList<SchedulePickUp> scheduleGuidList = (ArrayList<SchedulePickUp>) getData(context, StorageType.RECURRENT_SCHED_CALLS);

        if (scheduleGuidList != null) {
            for (int i = 0; i < scheduleGuidList.size(); i++) {
                SchedulePickUp tempSched = scheduleGuidList.get(i);
                if (tempSched != null && tempSched.getAppGuid() == guid) {
                    Logger.d("*********** Match found for App GUID - " + guid);
                    return tempSched;
                }
            }
        }

        return null;
    }

    /**
     * Appends pickup to the recurrent list without checking for an existing entry with the same
     * guid.
     */
    @SuppressWarnings("unchecked")
    public static void storeRecurrentCalls(Context con, SchedulePickUp pickup) {
        ArrayList<SchedulePickUp> scheduleGuidList = (ArrayList<SchedulePickUp>) getData(con, StorageType.RECURRENT_SCHED_CALLS);

        if (scheduleGuidList == null) {
            scheduleGuidList = new ArrayList<SchedulePickUp>();
        }

        scheduleGuidList.add(pickup);
        putData(con, StorageType.RECURRENT_SCHED_CALLS, scheduleGuidList);
    }

    /**
     * Removes the first recurrent entry with this guid and saves only when one was removed; with
     * no stored list it returns at once.
     */
    @SuppressWarnings("unchecked")
    public static void removeRecurrentCall(Context con, int guid) {
        ArrayList<SchedulePickUp> scheduleGuidList = (ArrayList<SchedulePickUp>) getData(con, StorageType.RECURRENT_SCHED_CALLS);

        if (scheduleGuidList == null) {
            return;
        }

        boolean mNeedUpdate = false;
        for (SchedulePickUp tempSched : scheduleGuidList) {
            if (tempSched != null && tempSched.getAppGuid() == guid) {
                // Removing from the list inside the for-each loop works only because the loop
                // breaks at once; if the loop went on, the iterator would throw
                // ConcurrentModificationException.
                scheduleGuidList.remove(tempSched);
                mNeedUpdate = true;
                break;
            }
        }

        if (mNeedUpdate) {
            putData(con, StorageType.RECURRENT_SCHED_CALLS, scheduleGuidList);
        }
    }

    /**
     * Searches SCHEDULED for the first pick-up whose recurrent id has the same bytes; every entry
     * is cast to SchedulePickUp.
     */
    @SuppressWarnings("unchecked")
    public static SchedulePickUp getScheduledCallDetailsForRecurrentID(Context context, byte[] deleteRecurrentId) {
        ArrayList<Call> list = (ArrayList<Call>) getData(context, StorageType.SCHEDULED);

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                SchedulePickUp tempCall = (SchedulePickUp) list.get(i);
                if (tempCall != null && Arrays.equals(tempCall.getRecurrentId(), deleteRecurrentId)) {
                    Logger.d("*********** Match found for Recurrent ID ");
                    return tempCall;
                }
            }
        }

        return null;
    }

    /**
     * Appends the call at the end under the class lock, with no duplicate check.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void addScheduledCall(Context context, Call scheduledCall) {
        ArrayList<Call> callList = (ArrayList<Call>) getData(context, StorageType.SCHEDULED);

        if (callList == null) {
            callList = new ArrayList<>();
            callList.add(scheduledCall);
        } else {
            callList.add(scheduledCall);
        }

        putData(context, StorageType.SCHEDULED, callList);
    }

    /**
     * Adds a history entry unless the same conference is already recorded, which is judged by
     * schedule reference number, trimmed conference start time and conference duration. Returns
     * true when a match was found.
     */
    @SuppressWarnings("unchecked")
    public static boolean storeCallHistoryIfNotExists(Context context, CallHistory callHistory, boolean isInvitationStatusCall) {
        synchronized (StorageUtil.class) {
            boolean isElapsedCall = false;
            ArrayList<CallHistory> historyList = (ArrayList<CallHistory>) getData(context, StorageType.CALL_HISTORY);

            // A null start time string is treated as empty and spaces are trimmed, so padded and
            // unpadded start times compare equal.
            String confStartTime = CommonUtils.getStringFromBytes(callHistory.getConferenceStartTime());
            confStartTime = confStartTime == null ? "" : confStartTime.trim();

            if (historyList != null) {

                // loop through the list to see a match is available
                for (int i = 0; i < historyList.size(); i++) {
                    CallHistory history = historyList.get(i);
                    if (history != null) {
                        String serverConfStartTime = CommonUtils.getStringFromBytes(history.getConferenceStartTime());
                        serverConfStartTime = serverConfStartTime == null ? "" : serverConfStartTime.trim();

                        // All three parts must match; a different duration counts as a separate
                        // conference even with the same reference number and start time.
                        if (Arrays.equals(history.getScheduleRefNo(), callHistory.getScheduleRefNo()) && confStartTime.equals(serverConfStartTime) &&
                                callHistory.getConferenceDuration().equals(history.getConferenceDuration())) {
                            // replace data if the member number of persisted data is less than that of latest entry
                            if (history.getMemberList().size() < callHistory.getMemberList().size()) {
                                // The stored entry is only replaced when the new one has more
                                // members. For example, a stored entry with 3 members is replaced
                                // by one with 5, but not by one with 2.
                                historyList.set(i, callHistory);
                            }

                            isElapsedCall = true;
                            break;
                        }
                    }
                }

                if (!isElapsedCall) {
                    historyList.add(callHistory);
                    // A new history entry also removes its scheduled call, except for
                    // invitation-status calls, whose schedule stays in SCHEDULED.
                    if (!isInvitationStatusCall)
                        StorageUtil.removeScheduledCallForHistoryItem(context, callHistory.getScheduleRefNo());
                    Logger.d("************ replaced");
                }

            } else {
                // When no history was stored, the first entry is added without removing any
                // scheduled call.
                historyList = new ArrayList<CallHistory>();
                historyList.add(callHistory);
            }

            putData(context, StorageType.CALL_HISTORY, historyList);
            // True means a matching entry already existed, whether or not it was replaced.
            return isElapsedCall;
        }
    }

    /**
     * Replaces the first history entry with the same schedule reference number and trimmed start
     * time; duration is not compared here, unlike storeCallHistoryIfNotExists.
     */
    public static void updateCallHistory(Context context, CallHistory callHistory) {

        String confStartTime = CommonUtils.getStringFromBytes(callHistory.getConferenceStartTime());
        confStartTime = confStartTime == null ? "" : confStartTime.trim();

        @SuppressWarnings("unchecked")
        ArrayList<CallHistory> callsList = (ArrayList<CallHistory>) getData(context, StorageType.CALL_HISTORY);

        if (callsList == null) {
            return;
        }

        for (int i = 0; i < callsList.size(); i++) {
            // loop through the list to see a match is available
            CallHistory history = callsList.get(i);
            String serverConfStartTime = CommonUtils.getStringFromBytes(history.getConferenceStartTime());
            serverConfStartTime = serverConfStartTime == null ? "" : serverConfStartTime.trim();

            // Stored entries are used without a null check here, unlike
            // storeCallHistoryIfNotExists.
            if (Arrays.equals(history.getScheduleRefNo(), callHistory.getScheduleRefNo()) && confStartTime.equals(serverConfStartTime)) {
                callsList.set(i, callHistory);
                break;
            }
        }

        // The list is saved even when no entry matched, rewriting it unchanged.
        putData(context, StorageType.CALL_HISTORY, callsList);
    }

    /**
     * Removes the first group whose trimmed name equals name ignoring case, under the class lock.
     */
    @SuppressWarnings("unchecked")
    public static void removeGroupBasedOnName(Context context, String name) {
        synchronized (StorageUtil.class) {
            ArrayList<Group> groupList = (ArrayList<Group>) getData(context, StorageType.GROUP);
            boolean isDeleted = false;

            if (groupList == null) {
                groupList = new ArrayList<Group>();
            }

            // Iterate through the list searching for the name match and delete
            // the existing object
            int i;
            // Null stored groups are skipped; name itself must not be null.
            for (i = 0; i < groupList.size(); i++) {
                Group tempGroup = groupList.get(i);

                if (tempGroup != null && tempGroup.getName().trim().equalsIgnoreCase(name.trim())) {
                    // remove the entry
                    groupList.remove(i);
                    isDeleted = true;
                    break;
                }
            }

            // The file is rewritten only when a group was removed.
            if (isDeleted) {
                putData(context, StorageType.GROUP, groupList);
            }
        }
    }

    /**
     * Replaces the whole email identifier list with strList.
     */
    public static void storeAllEmailUserIdentifier(Context con, ArrayList<String> strList) {
        putData(con, StorageType.USER_ID_EMAIL, strList);
    }

    /**
     * Replaces the whole phone identifier list with numberList.
     */
    public static void storeAllPhoneUserIdentifier(Context con, ArrayList<PhoneNumber> numberList) {
        putData(con, StorageType.USER_ID_PHONE, numberList);
    }

    /**
     * Stores exactly profileList under PROFILE, replacing the stored profiles, and returns its
     * size.
     */
    public static synchronized int storeAllProfiles(Context context, ArrayList<CallProfile> profileList) {
        ArrayList<CallProfile> storedProfileList = fetchProfileList(context);

        if (storedProfileList == null) {
            storedProfileList = new ArrayList<CallProfile>();
        }

        storedProfileList.addAll(profileList);
        // What is saved is the argument list, not storedProfileList.
        putData(context, StorageType.PROFILE, profileList);
        return profileList.size();
    }

    /**
     * Appends callInfo at the end of SCHEDULED unless a call with the same reference number is
     * stored; returns true when it was already there, and then nothing is written.
     */
    @SuppressWarnings("unchecked")
    public static boolean storeScheduledCallIfNotExist(Context context, Call callInfo) {
        Logger.d("************ storeScheduledCall - " + CommonUtils.bytesToIntLE(callInfo.getScheduleRefNo()));
        boolean isAlreadyAdded = false;
        ArrayList<Call> schedulePickUpList = (ArrayList<Call>) getData(context, StorageType.SCHEDULED);

        if (schedulePickUpList != null) {
            byte[] requestScheduleRefNo = callInfo.getScheduleRefNo();

            for (int i = 0; i < schedulePickUpList.size(); i++) {
                Call storedCall = schedulePickUpList.get(i);

                if (storedCall != null && Arrays.equals(storedCall.getScheduleRefNo(), requestScheduleRefNo)) {
                    Logger.d("************ replaced");
                    isAlreadyAdded = true;
                    break;
                }
            }

            // The write is skipped for an existing call, so the stored entry is left as it was.
            if (!isAlreadyAdded) {
                schedulePickUpList.add(callInfo);
                putData(context, StorageType.SCHEDULED, schedulePickUpList);
            }
        } else {
            schedulePickUpList = new ArrayList<Call>();
            schedulePickUpList.add(callInfo);
            putData(context, StorageType.SCHEDULED, schedulePickUpList);
        }


        return isAlreadyAdded;
    }

    public static void clearAllProfiles(Context con) {
        putData(con, StorageType.PROFILE, new ArrayList<CallProfile>());
    }

    public static void clearAndStoreScheduledCalls(Context con, ArrayList<Call> scheduledList) {
        putData(con, StorageType.SCHEDULED, scheduledList);
    }

    /**
     * Returns the schedule reference number of the last SCHEDULED entry, or a new 4-byte array
     * when the list is missing or empty or its last entry is null.
     */
    @SuppressWarnings("unchecked")
    public static byte[] getLastScheduleRefNo(Context con) {
        byte[] schedRefNo = new byte[4];
        ArrayList<Call> schedulePickUpList = (ArrayList<Call>) getData(con, StorageType.SCHEDULED);

        // The last entry's own reference number, which may itself be null, is returned as is.
        if (schedulePickUpList != null && schedulePickUpList.size() > 0) {

            Call lastCall = schedulePickUpList.get(schedulePickUpList.size() - 1);

            if (lastCall != null) {
                schedRefNo = lastCall.getScheduleRefNo();
            }
        }

        return schedRefNo;
    }

    /**
     * Appends every call in callList to SCHEDULED without any duplicate check; the result is
     * always false.
     */
    @SuppressWarnings("unchecked")
    public static boolean storeBulkScheduledCalls(Context context, ArrayList<Call> callList) {
        Logger.d("************ storeBulkScheduledCalls - ");
        ArrayList<Call> scheduledList = (ArrayList<Call>) getData(context, StorageType.SCHEDULED);

        if (scheduledList == null) {
            scheduledList = new ArrayList<Call>();
        }

        scheduledList.addAll(callList);
        putData(context, StorageType.SCHEDULED, scheduledList);
        return false;
    }

    /**
     * Adds each incoming call whose reference number is not yet stored, raising the invitation
     * badge for each added call that is not accepted. Returns true if any incoming call was
     * already present.
     */
    @SuppressWarnings("unchecked")
    public static boolean storeBulkParticipantScheduledCalls(Context context, ArrayList<Call> schedulePickUpList) {
        Logger.d("************ storeBulkScheduledCalls - ");
        boolean isPresent = false;
        ArrayList<Call> scheduledList = (ArrayList<Call>) getData(context, StorageType.SCHEDULED);
        Call iCall, jCall;
        if (scheduledList == null) {
            scheduledList = new ArrayList<Call>();
        }

        for (int i = 0; i < schedulePickUpList.size(); i++) {
            iCall = schedulePickUpList.get(i);
            boolean isCurrentPresent = false;

            for (int j = 0; j < scheduledList.size(); j++) {
                jCall = scheduledList.get(j);
                byte[] appFirstOrderId = jCall.getScheduleRefNo();

                // Added calls join scheduledList, so later duplicates in the input are also
                // caught. For example, with B stored and input [A, B, A], the first A is added, B
                // is found so the result becomes true, and the second A is found and skipped.
                if (Arrays.equals(appFirstOrderId, iCall.getScheduleRefNo())) {
                    isCurrentPresent = true;
                    isPresent = true;
                    break;
                }
            }
            if (!isCurrentPresent) {
                scheduledList.add(iCall);
                SchedulePickUp schedulePickUp = (SchedulePickUp) iCall;
                // Each added call is cast to SchedulePickUp; the badge uses SocketCommunicator's
                // context, not the context argument.
                if (!schedulePickUp.isInvitationStatusAccepted())
                    BadgeManager.increaseInvitationCount(SocketCommunicator.getContext());
            }
        }

        putData(context, StorageType.SCHEDULED, scheduledList);
        // True even if only one of many incoming calls was already stored.
        return isPresent;
    }

    /**
     * Replaces the stored profile with this reference number by the given profile, keeping the
     * stored email, telephone number and registration profile. Returns the stored list size, or 0
     * when no list is stored.
     */
    public static int profileReplace(Context context, CallProfile profile, byte[] refNo) {
        // read the list from internal memory
        @SuppressWarnings("unchecked")
        ArrayList<CallProfile> storedProfileList = (ArrayList<CallProfile>) getData(context, StorageType.PROFILE);

        if (storedProfileList != null) {
            for (int i = 0; i < storedProfileList.size(); i++) {
                CallProfile tempProfile = storedProfileList.get(i);

                if (Arrays.equals(tempProfile.getRefNo(), refNo)) {
                    // These fields are copied onto the argument before it is saved, so the
                    // caller's profile object is changed too.
                    profile.setEmail(tempProfile.getEmail());
                    profile.setTelNo(tempProfile.getTelNo());
                    profile.setRegProfile(tempProfile.getRegProfile());

                    storedProfileList.set(i, profile);
                    putData(context, StorageType.PROFILE, storedProfileList);
                    break;
                }
            }

            // The list is saved only when a match was found; the size is returned either way.
            return storedProfileList.size();
        }

        return 0;
    }

    /**
     * Returns how many groups are stored, 0 when none.
     */
    @SuppressWarnings("unchecked")
    public static synchronized int getGroupListSize(Context context) {
        // read the list from internal memory
        ArrayList<Group> groupList = (ArrayList<Group>) getData(context, StorageType.GROUP);

        if (groupList == null) {
            groupList = new ArrayList<Group>();
        }

        return groupList.size();
    }

    /**
     * Returns how many profiles are stored, 0 when none.
     */
    public static int profileListSize(Context context) {
        // read the list from internal memory
        @SuppressWarnings("unchecked")
        ArrayList<CallProfile> storedProfileList = (ArrayList<CallProfile>) getData(context, StorageType.PROFILE);

        if (storedProfileList == null) {
            storedProfileList = new ArrayList<CallProfile>();
        }

        return storedProfileList.size();
    }

    /**
     * Adds group or replaces the stored group with the same trimmed name, ignoring case, and
     * returns the list size.
     */
    @SuppressWarnings("unchecked")
    public static int storeGroupOrReplace(Context context, Group group) {
        synchronized (StorageUtil.class) {
            // read the list from internal memory
            ArrayList<Group> groupList = (ArrayList<Group>) getData(context, StorageType.GROUP);

            if (groupList != null) {
                boolean isExist = false;
                for (int i = 0; i < groupList.size(); i++) {
                    Group tempGroup = groupList.get(i);
                    if (tempGroup != null && tempGroup.getName().trim()
                            .equalsIgnoreCase(group.getName().trim())) {
                        isExist = true;

                        // The stored picture URI is carried over only when the MMID also matches;
                        // a same-name group with another MMID replaces the old one without its
                        // picture.
                        if (tempGroup.getMMID() == group.getMMID()) {
                            // retain the group picture if the return GId is already present
                            group.setmGroupPicUri(tempGroup.getmGroupPicUri());
                        }

                        groupList.set(i, group);
                        break;
                    }

                }
                if (!isExist) {

                    groupList.add(group);
                }
            } else {
                groupList = new ArrayList<Group>();
                groupList.add(group);
            }

            // update the list into file system
            putData(context, StorageType.GROUP, groupList);
            return groupList.size();
        }
    }

    /**
     * Replaces the whole SCHEDULED list; null is saved as an empty list.
     */
    public static synchronized void replaceBulkScheduledCalls(Context context, ArrayList<Call> scheduledList) {
        Logger.d("************ storeBulkScheduledCalls - ");

        if (scheduledList == null) {
            scheduledList = new ArrayList<Call>();
        }

        putData(context, StorageType.SCHEDULED, scheduledList);
    }

    /**
     * Replaces the whole stored list of cancelled schedule reference numbers.
     */
    public static void addCancelScheduleToList(Context con, ArrayList<byte[]> cancelRefNolist) {
        putData(con, StorageType.CANCELED_INIVITAION_SCHEUELE_NUMBER, cancelRefNolist);
    }

    /**
     * Returns the stored cancelled reference numbers, or a new empty list; entries are byte
     * arrays, so List.contains compares references, not bytes.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<byte[]> getCancelScheduleToList(Context mContext) {
        ArrayList<byte[]> cancleList = (ArrayList<byte[]>) getData(mContext, StorageType.CANCELED_INIVITAION_SCHEUELE_NUMBER);

        if (cancleList == null) {
            cancleList = new ArrayList<byte[]>();
        }

        return cancleList;
    }

    /**
     * Stores an empty list, so later reads return an empty list, not null.
     */
    public static void clearCancelScheduleToList(Context mContext) {
        ArrayList<byte[]> cancelList = new ArrayList<>();
        putData(mContext, StorageType.CANCELED_INIVITAION_SCHEUELE_NUMBER, cancelList);
    }

    /**
     * Replaces every scheduled entry whose reference number matches oldCall's with oldCall, then
     * saves the list.
     */
    public static void replaceScheduleCall(Context context, SchedulePickUp oldCall) {
        // read the list from internal memory
        ArrayList<Call> scheduledList = getScheduledCalls(context);

        if (scheduledList != null) {
            // Iterate through the list searching for the schedule reference number match and replace
            // the existing object
            for (int i = 0; i < scheduledList.size(); i++) {
                SchedulePickUp tempCall = (SchedulePickUp) scheduledList.get(i);
                if (Arrays.equals(tempCall.getScheduleRefNo(), oldCall.getScheduleRefNo())) {
                    // There is no break, so all matching entries are replaced by the same object.
                    scheduledList.set(i, oldCall);
                }
            }
        }

        // update the list into file system
        addSchedule(context, scheduledList);
    }

    /**
     * Copies only the add-to-calendar flag and the event id from oldCall into each matching stored
     * entry, keeping its other fields, then saves.
     */
    public static void updateScheduleCallAddToCalender(Context context, SchedulePickUp oldCall) {
        ArrayList<Call> scheduledList = getScheduledCalls(context);

        if (scheduledList != null) {
            // Iterate through the list searching for the schedule reference number match and update
            // the existing object
            for (int i = 0; i < scheduledList.size(); i++) {
                SchedulePickUp tempCall = (SchedulePickUp) scheduledList.get(i);
                if (Arrays.equals(tempCall.getScheduleRefNo(), oldCall.getScheduleRefNo())) {

                    // The stored object is changed in place; the set on the next line puts back
                    // the same object.
                    tempCall.setAddToCalendar(oldCall.isAddToCalendar());
                    tempCall.setmEvenetId(oldCall.getEvenetId());
                    scheduledList.set(i, tempCall);
                }
            }
        }

        // update the list into file system
        addSchedule(context, scheduledList);
    }

    /**
     * Returns the first stored profile with this reference number, or null.
     */
    @SuppressWarnings("unchecked")
    public static CallProfile getProfile(Context context, byte[] profileRefNo) {
        ArrayList<CallProfile> storedProfileList = (ArrayList<CallProfile>) getData(context, StorageType.PROFILE);

        if (storedProfileList == null) {
            storedProfileList = new ArrayList<>();
        }

        for (int i = 0; i < storedProfileList.size(); i++) {
            CallProfile tempCall = storedProfileList.get(i);
            if (Arrays.equals(tempCall.getRefNo(), profileRefNo)) {
                return tempCall;
            }
        }

        return null;
    }

    /**
     * Inserts the profile or replaces the stored one with the same reference number, then saves.
     */
    @SuppressWarnings("unchecked")
    public static void addOrUpdateProifle(Context context, CallProfile profile) {
        ArrayList<CallProfile> profileList = (ArrayList<CallProfile>) getData(context, StorageType.PROFILE);

        if (profileList != null) {
            boolean isExist = false;

            for (int i = 0; i < profileList.size(); i++) {
                CallProfile pro = profileList.get(i);
                if (Arrays.equals(pro.getRefNo(), profile.getRefNo())) {
                    isExist = true;
                    profileList.set(i, profile);
                    break;
                }
            }

            if (!isExist) {
                profileList.add(profile);
            }

        } else {
            profileList = new ArrayList<CallProfile>();
            profileList.add(profile);
        }

        putData(context, StorageType.PROFILE, profileList);
    }

    /**
     * Sets the status string on the matching profile and saves, only when a match is found.
     */
    @SuppressWarnings("unchecked")
    public static void profileUpdateStatus(Context con, byte[] refNo, String updateStatus) {
        ArrayList<CallProfile> storedProfileList = (ArrayList<CallProfile>) getData(con, StorageType.PROFILE);

        if (storedProfileList != null) {
            for (int i = 0; i < storedProfileList.size(); i++) {
                CallProfile tempProfile = storedProfileList.get(i);

                if (Arrays.equals(tempProfile.getRefNo(), refNo)) {
                    tempProfile.setStatus(updateStatus);
                    storedProfileList.set(i, tempProfile);
                    putData(con, StorageType.PROFILE, storedProfileList);
                    break;
                }
            }
        }
    }

    /**
     * Sets the ISD allow status on the matching profile and saves, only when a match is found.
     */
    @SuppressWarnings("unchecked")
    public static void profileUpdateISDStatus(Context con, byte[] refNo, int allowStatus) {
        ArrayList<CallProfile> storedProfileList = (ArrayList<CallProfile>) getData(con, StorageType.PROFILE);

        if (storedProfileList != null) {
            for (int i = 0; i < storedProfileList.size(); i++) {
                CallProfile tempProfile = storedProfileList.get(i);

                if (Arrays.equals(tempProfile.getRefNo(), refNo)) {
                    tempProfile.setAllowStatusISD(allowStatus);
                    storedProfileList.set(i, tempProfile);
                    putData(con, StorageType.PROFILE, storedProfileList);
                    break;
                }
            }
        }
    }

    /**
     * Removes every scheduled pick-up that uses the profile with this reference number, clears
     * each one's calendar and alarm data, and saves the list.
     */
    public static void deleteScheduleCallBasedOnProfile(Context con, byte[] refNo) {
        ArrayList<Call> storeScheduleList = getScheduledCalls(con);
        SchedulePickUp mSchedulePickUp;

        for (int i = 0; i < storeScheduleList.size(); i++) {
            mSchedulePickUp = (SchedulePickUp) storeScheduleList.get(i);

            if (mSchedulePickUp.getProfile() != null && Arrays.equals(mSchedulePickUp.getProfile().getRefNo(), refNo)) {
                //Remove the schedule call
                storeScheduleList.remove(i);
                // Called for each removed pick-up with its schedule reference number, before the
                // list is saved.
                CommonUtils.deleteCalendarAndAlarm(mSchedulePickUp.getScheduleRefNo());
                i--;
            }
        }

        addSchedule(con, storeScheduleList);
    }

    /**
     * Returns the first stored profile, which deleteProfile treats as the default after a default
     * is removed, or null when none are stored.
     */
    public static CallProfile getFirstProifleInList(Context mContext) {
        ArrayList<CallProfile> profileList = fetchProfileList(mContext);

        if (profileList.size() > 0) {
            return profileList.get(0);
        }

        return null;
    }

    /**
     * Inserts oldProfile or replaces the stored profile with the same reference number, then
     * saves.
     */
    @SuppressWarnings("unchecked")
    public static void replaceProfile(Context mContext, CallProfile oldProfile) {
        ArrayList<CallProfile> profileList = (ArrayList<CallProfile>) getData(mContext, StorageType.PROFILE);

        if (profileList != null) {
            boolean isExist = false;

            for (int i = 0; i < profileList.size(); i++) {
                CallProfile pro = profileList.get(i);
                if (Arrays.equals(pro.getRefNo(), oldProfile.getRefNo())) {
                    isExist = true;
                    profileList.set(i, oldProfile);
                    break;
                }
            }

            if (!isExist) {
                profileList.add(oldProfile);
            }

        } else {
            profileList = new ArrayList<CallProfile>();
            profileList.add(oldProfile);
        }

        putData(mContext, StorageType.PROFILE, profileList);
    }

    /**
     * Sets the default flag on each profile whose reference number matches and clears it on all
     * others, then saves.
     */
    @SuppressWarnings("unchecked")
    public static void updateDefaultProfile(Context context, byte[] refNo) {
        ArrayList<CallProfile> storedProfileList = (ArrayList<CallProfile>) getData(context, StorageType.PROFILE);

        if (storedProfileList == null) {
            storedProfileList = new ArrayList<CallProfile>();
        }

        // Mark the profile with the matching reference number as default and
        // clear the flag on all others
        for (int i = 0; i < storedProfileList.size(); i++) {
            // With no match, every flag is cleared and no profile is default; for example, [A*, B]
            // with the number of C gives [A, B].
            if (Arrays.equals(storedProfileList.get(i).getRefNo(), refNo)) {
                storedProfileList.get(i).setIsDefaultProfile(true);
            } else {
                storedProfileList.get(i).setIsDefaultProfile(false);
            }
        }

        // update the list into file system
        putData(context, StorageType.PROFILE, storedProfileList);
    }

    /**
     * Returns the number of stored profiles, 0 when nothing is stored.
     */
    @SuppressWarnings("unchecked")
    public static int getProfileCount(Context mContext) {
        ArrayList<CallProfile> profileList = (ArrayList<CallProfile>) getData(mContext, StorageType.PROFILE);

        if (profileList == null) {
            return 0;
        }

        return profileList.size();
    }

    /**
     * Unmarks as favourite and detaches the profile from every group whose profile name equals the
     * given profile's name ignoring case, then saves all groups.
     */
    private static void updateGroupWithThisProfile(Context context, CallProfile profile) {
        if (profile != null) {
            String profileName = profile.getName();
            // getGroupList returns the groups sorted by name, so the list saved below is stored in
            // that order; the null check after this always passes.
            ArrayList<Group> groupList = getGroupList(context);

            if (groupList != null) {
                for (Group tempGroup : groupList) {
                    if (tempGroup != null) {
                        CallProfile tempGroupProfile = tempGroup.getProfile();
                        // Matching is by name, not reference number; a group profile with a null
                        // name would throw here.
                        if (tempGroupProfile != null && tempGroupProfile.getName().equalsIgnoreCase(profileName)) {
                            Logger.d("**** Match found, unfavouriting and removing profile");
                            tempGroup.setFavourite(false);
                            tempGroup.setProfile(null);
                        }
                    }
                }

                // Persist group list
                storeGroupList(context, groupList);
            }
        }
    }


    /**
     * Unmarks as favourite and detaches the profile from every group whose profile has this
     * reference number, then saves the group list, now sorted by name.
     */
    public static void unFavouriteGroup(Context con, byte[] profileRefNo) {
        ArrayList<Group> groupList = getGroupList(con);
        Group tempGroup;

        for (int i = 0; i < groupList.size(); i++) {
            tempGroup = groupList.get(i);

            if (tempGroup.getProfile() != null && Arrays.equals(tempGroup.getProfile().getRefNo(), profileRefNo)) {
                groupList.get(i).setFavourite(false);
                groupList.get(i).setProfile(null);
            }
        }

        // Persist group list
        storeGroupList(con, groupList);
    }

    /**
     * Returns a copy of the stored profiles that keeps only those of account type RETAIL_PREPIAD;
     * the filtered list is not saved.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<CallProfile> fetchRetailProfileList(Context context) {
        ArrayList<CallProfile> profileList = (ArrayList<CallProfile>) getData(context, StorageType.PROFILE);

        if (profileList == null) {
            profileList = new ArrayList<>();
        }

        // Each removal is followed by stepping i back, so the profile that moves into slot i is
        // also checked.
        for (int i = 0; i < profileList.size(); i++) {
            CallProfile tempCallProfile = profileList.get(i);
            //Remove Other Account type Profile
            if (tempCallProfile.getAccountType() != ProfileAccountType.RETAIL_PREPIAD) {
                profileList.remove(i);
                i--;
            }
        }

        return profileList;
    }

    /**
     * Chooses the direction in getPutData: INPUT writes an object and OUTPUT reads one.
     */
    public enum OPERATION_TYPE {INPUT, OUTPUT}

}
