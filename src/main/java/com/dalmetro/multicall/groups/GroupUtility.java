/*
 * Static helpers for the group and member screens: runtime permission checks, launching the camera
 * or gallery for a group picture, dialling, and starting the add-to-contact and change-number
 * screens. They also draw a member's initials and merge members under a 24-member ceiling. The
 * launchers cast their Context to Activity, so callers must pass an Activity, and all but
 * callNumber start their target for a result. When a permission is missing, a request is made and
 * the pending phone number or member id is kept in static fields instead of continuing.
 */
package com.dalmetro.multicall.groups;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.CommonUtils;
import com.dalmetro.multicall.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class GroupUtility
{
    /**
     * Holds the number when a permission check ends a call early; callNumber and addToConatct both
     * write it.
     */
    public static String mPhoneNumber;
    /**
     * Below Android M, permissions are granted at install time, so true is returned at once.
     * Otherwise, if the permission is not yet granted, a request is started with code 1 and false
     * is returned, and the caller has to try again after the permission result.
     */
    public static boolean asReadStoragePermission( Context context )
    {
        List<String> permissionsNeeded = new ArrayList<>();
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M )
        {
            return true;
        }
        if ( ContextCompat.checkSelfPermission( context, Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED )
        {
            permissionsNeeded.add( Manifest.permission.READ_EXTERNAL_STORAGE );
            ActivityCompat.requestPermissions( (Activity) context, permissionsNeeded.toArray( new String[permissionsNeeded.size()] ), 1 );
            return false;
        }
        return true;


    }

    public static void showChoosePictureDialog( Context context )
    {
        CommonUtils.showChoosePictureDialog( context, context.getResources().getString( R.string.choose_picture_group ));
    }

    public static void takeFromCamera( Context mContext )
    {
        Intent takePictureIntent = new Intent( MediaStore.ACTION_IMAGE_CAPTURE );
        // Ensure that there's a camera activity to handle the intent
        if ( takePictureIntent.resolveActivity( mContext.getPackageManager() ) != null )
        {
            // Create the File where the photo should go
            File photoFile = null;
            try
            {
                photoFile = createImageFile( mContext );
            }
            catch ( IOException ex )
            {
                // Error occurred while creating the File
                AlertDialogUtils.showToast( mContext, "Unable to create image file" );
            }
            // Continue only if the File was successfully created
            if ( photoFile != null )
            {
                // The authority string must match a FileProvider declared in the app manifest, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile( mContext,
                        "com.dalmetro.multicall",
                        photoFile );
                // Each activity that can handle the capture intent gets read and write access to
                // the URI, so it can write the photo into the app's file.
                List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities( takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY );
                for ( ResolveInfo resolveInfo : resInfoList )
                {
                    String packageName = resolveInfo.activityInfo.packageName;
                    mContext.grantUriPermission( packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION );
                }
                // With EXTRA_OUTPUT set, the camera stores the full-size image at photoURI; the
                // result comes back under Constants.REQUEST_CAMERA.
                takePictureIntent.putExtra( MediaStore.EXTRA_OUTPUT, photoURI );
                ( (Activity) mContext ).startActivityForResult( takePictureIntent, Constants.REQUEST_CAMERA );
            }
        }
    }

    /**
     * Absolute path of the last file made by createImageFile.
     */
    public static String mCurrentPhotoPath;

    private static File createImageFile( Context context ) throws IOException
    {
        // Create an image file name
        String timeStamp = new SimpleDateFormat( "yyyyMMdd_HHmmss" ).format( new Date() );
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir( Environment.DIRECTORY_PICTURES );
        // createTempFile puts a unique run of characters between the prefix and ".jpg", so two
        // captures in the same second still get different files. They are stored in the app's own
        // Pictures folder on external storage.
        File image = File.createTempFile( imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public static void chooseFromGallery( Context context )
    {
        // The result comes back under Constants.REQUEST_GALLEY, and the chooser is titled
        // "Options".
        Intent pickphoto = new Intent( Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
        pickphoto.setType( "image/*" );
        ( (Activity) context ).startActivityForResult( Intent.createChooser( pickphoto, "Options" ), Constants.REQUEST_GALLEY );
    }

    /**
     * Holds the member id alongside mPhoneNumber when the contacts permission is missing.
     */
    public static long mMemberId;

    private static boolean asCallPermission( Context context )
    {
        List<String> permissionsNeeded = new ArrayList<>();
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M )
        {
            return true;
        }
        return true;
    }

    public static void callNumber( String number, Context context )
    {
        if ( !asCallPermission( context ) )
        {
            mPhoneNumber = number;
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent( Intent.ACTION_DIAL );
        intent.setData( Uri.parse( "tel:" + number ) );
        ( (Activity) context ).startActivity( intent );
    }

    public static void addToConatct( String number, long removeNumber, Context context )
    {
        // Without WRITE_CONTACTS, the number and member id are stored and the method returns. The
        // permission request made by asWriteContactPermission uses code 3.
        if ( !asWriteContactPermission( context ) )
        {
            mPhoneNumber = number;
            mMemberId = removeNumber;
            return;
        }

        // The result comes back under Constants.ADD_TO_CONTACT.
        Intent contactIntent = new Intent( context, AddToContactActiivty.class );
        contactIntent.putExtra( "memeber_id", removeNumber );
        contactIntent.putExtra( "phone_number", number );
        ( (Activity) context ).startActivityForResult( contactIntent, Constants.ADD_TO_CONTACT );
    }

    protected static boolean asWriteContactPermission( Context context )
    {
        List<String> permissionsNeeded = new ArrayList<>();
        if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M )
        {
            return true;
        }
        if ( ContextCompat.checkSelfPermission( context, Manifest.permission.WRITE_CONTACTS ) != PackageManager.PERMISSION_GRANTED )
        {
            permissionsNeeded.add( Manifest.permission.WRITE_CONTACTS );
            ActivityCompat.requestPermissions( (Activity) context, permissionsNeeded.toArray( new String[permissionsNeeded.size()] ), 3 );
            return false;
        }
        return true;
    }

    /**
     * Same as the overload below, but also passes the row position as "member_position".
     */
    public static void changeNumber( long removeNumber, HashSet<String> phoneNumberList, String existingNumber, Context context, int adapterPostion )
    {
        Intent changeNumber = new Intent( context, ChangeNumberActivity.class );
        changeNumber.putExtra( "memeber_id", removeNumber );
        changeNumber.putExtra( "phone_number_list", phoneNumberList );
        changeNumber.putExtra( "selected_number", existingNumber );
        changeNumber.putExtra( "member_position", adapterPostion );
        ( (Activity) context ).startActivityForResult( changeNumber, Constants.CHANGE_NUMBER );
    }

    public static void changeNumber( long removeNumber, HashSet<String> phoneNumberList, String existingNumber, Context context )
    {
        Intent changeNumber = new Intent( context, ChangeNumberActivity.class );
        changeNumber.putExtra( "memeber_id", removeNumber );
        changeNumber.putExtra( "phone_number_list", phoneNumberList );
        changeNumber.putExtra( "selected_number", existingNumber );
        ( (Activity) context ).startActivityForResult( changeNumber, Constants.CHANGE_NUMBER );
    }


    /**
     * Shows up to two initials, the first letters of the first two words, in upper case; a null,
     * empty or blank name shows "#". Example: "  red   team alpha " is trimmed, its run of spaces
     * becomes one space, the split gives red, team and alpha, and the text becomes "RT".
     */
    public static void setContactLetter( TextView memberLetter, String memberName )
    {
        if ( TextUtils.isEmpty( memberName ) )
        {
            memberLetter.setText( "#" );
            return;
        }
        memberName = memberName.trim();
        if ( TextUtils.isEmpty( memberName ) )
        {
            memberLetter.setText( "#" );
            return;
        }
        StringBuilder memberLetterText = new StringBuilder( "" );

        String nameParts[] = memberName.replaceAll( "\\s{2,}", " " ).split( " " );

        if ( nameParts.length > 0 && nameParts[0].length() > 0 )
        {
            memberLetterText.append( nameParts[0].charAt( 0 ) );
        }

        if ( nameParts.length > 1 && nameParts[1].length() > 0 )
        {
            memberLetterText.append( nameParts[1].charAt( 0 ) );
        }
        memberLetter.setText( memberLetterText.toString().toUpperCase() );
    }

    /**
     * Adds to memberList only those members whose phone number CommonUtils.isDuplicateMember does
     * not already find there. The cap is all or nothing: with 20 members and 5 new ones, 25 > 24
     * shows a toast and adds none; with 4 new ones, all are added, reaching 24.
     */
    protected static void addMember( List<Member> selectedMemberList, List<Member> memberList
            , Context context )
    {
        List<Member> newNemberList = new ArrayList<>();
        for ( int i = 0; i < selectedMemberList.size(); i++ )
        {
            if ( !CommonUtils.isDuplicateMember( memberList, selectedMemberList.get( i ).getPhoneNumber() ) )
            {
                newNemberList.add( selectedMemberList.get( i ) );
            }
        }
        if ( ( memberList.size() + newNemberList.size() ) > 24 )
        {
            AlertDialogUtils.showToast( context, context.getString( R.string.Maximum_number_of_members_can_be_only ) + "24" );
        }
        else
        {
            memberList.addAll( newNemberList );
        }
    }
}
