/*
 * Builds and shows the app's modal dialogs from inflated layouts: a single shared progress
 * spinner, generic one- or two-button alerts, a top-up request form, a cost estimate, balance and
 * plan prompts, profile feature summaries, restriction notices with tappable inline links, overdue
 * and plan-switch prompts, and an SSL warning. Every dialog method casts the given Context to
 * Activity to get its LayoutInflater, wraps the inflated view in an AlertDialog, wires the button
 * taps and calls show(). Most button handlers close the dialog first and then call the caller's
 * listener. The progress dialog is the only shared state, held in one static field that the show,
 * update and dismiss methods all act on.
 */
package com.dalmetro.multicall.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.customView.FullWidthFooterButton;
import com.dalmetro.multicall.customView.McEditTextView;
import com.dalmetro.multicall.io.model.CallProfile;
import com.dalmetro.multicall.io.model.ProfileAccountType;
import com.dalmetro.multicall.io.profile.ProfileFeatures;
import com.dalmetro.multicall.profile.RequestTopUpCallBack;
import com.dalmetro.multicall.schedulePickUp.ScheduleEstimationInfo;
import com.dalmetro.multicall.storage.StorageUtil;

/**
 * Stateless helpers, apart from the static progress dialog field. Each show method makes a new
 * dialog per call and returns it, or returns void, so callers that need to close a dialog from
 * code must keep the returned reference.
 */
public class AlertDialogUtils {
    /**
     * Phrase looked up by indexOf inside the profile-features string resource. That string must
     * contain it with exactly this spelling and case, or the span offsets become -1 and setSpan
     * throws.
     */
    static String CLICK_HERE = "Click here";
    /**
     * Phrase looked up inside the two restriction-message resources to place the tappable link
     * span. Each resource used with it must contain it verbatim.
     */
    static String BUSINESS_LINK = "business.multicall.in";

    /**
     * The one tracked progress dialog shared by every caller. It is non-null from a successful
     * showProgressDialog until dismissProgressDialog or clearPreviousProgressDialog runs.
     */
    public static ProgressDialog mProgressDialog;

    /**
     * Shows an indeterminate spinner with the given title and message, replacing any dialog
     * already tracked. Nothing happens unless context is an Activity that is not finishing. The
     * last flag decides whether back or an outside tap may cancel it.
     */
    public static void showProgressDialog(Context context,String title, String message, boolean cuncearable)
    {
        try {
            // A dialog needs an Activity window. Showing one on a finishing Activity can fail, so
            // both cases are skipped quietly.
            if (context != null && (context instanceof Activity)) {
                if (!((Activity) context).isFinishing()) {
                    // Closes and forgets the previous spinner first, so at most one tracked
                    // spinner is on screen and none is left without a reference.
                    dismissProgressDialog();
                    // The final true asks for an indeterminate progress indicator, so no
                    // percentage is ever shown.
                    mProgressDialog = ProgressDialog.show(context, title, message, true);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // Cancelability is set after show(). A cancelled spinner disappears but stays
                    // in mProgressDialog until a dismiss or clear call.
                    mProgressDialog.setCancelable(cuncearable);
                }
            }
        }
        catch (IllegalArgumentException ex)
        {
            // Errors are only logged. The caller gets no signal, and mProgressDialog may still be
            // null or hold the old value if show() failed.
            Log.d("tag","showProgressDialog "+ex.toString());
        }
        catch (Exception ex)
        {
            Log.d("tag","showProgressDialog "+ex.toString());
        }
    }


    /**
     * Reports true whenever a dialog reference is held. isShowing() is not checked, so a spinner
     * the user cancelled still counts as visible until dismissProgressDialog or
     * clearPreviousProgressDialog runs.
     */
    public static boolean isProgressDialogVisible()
    {
        // Only the stored reference is tested here, not the window state.
        if(mProgressDialog!=null)
        {
            return true;
        }
        return false;
    }
    /**
     * Drops the reference without closing anything. Any spinner still on screen stays there and
     * can no longer be reached through these helpers.
     */
    public static void clearPreviousProgressDialog()
    {
        mProgressDialog=null;
    }

    /**
     * Closes the tracked spinner if it is showing, then always forgets it. Calling it with nothing
     * tracked, or twice in a row, is harmless.
     */
    public static void dismissProgressDialog()
    {
        try
        {
            // isShowing() guards against dismissing a dialog that was already cancelled or never
            // attached.
            if(mProgressDialog!=null && mProgressDialog.isShowing())
            {
                mProgressDialog.dismiss();
            }
        }
        catch(Exception e)
        {

        }
        finally {
            // The field is cleared in finally, so even if dismiss() throws, as it can once the
            // owning Activity is gone, the next show starts from a clean null.
            mProgressDialog = null;
        }


    }


    /**
     * Replaces the spinner text with the message CommonUtils maps from a status code. It does
     * nothing when no spinner is tracked or it is not showing, and it swallows any error.
     */
    public static void updateProgressDialogMessage(int status)
    {
        try
        {
           if(mProgressDialog!=null && mProgressDialog.isShowing())
            {
                // The status-to-text mapping lives entirely in CommonUtils.getRestoreMessage. This
                // method only forwards the code.
                mProgressDialog.setMessage(CommonUtils.getRestoreMessage(status));
            }
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Two-button alert with caller text for title and body. The layout's default button labels are
     * kept. It is cancelable by back or an outside tap, and in that case neither listener runs.
     */
    public static  AlertDialog showAlertWithOK1(Context context,String title,String body,  final View.OnClickListener okListener
            , final View.OnClickListener cancelListener) {
        // context must be an Activity. Any other Context type makes this cast throw before a
        // dialog exists.
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        View dailogView = factory.inflate(R.layout.alert_dialog_view, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        // The dialog is created before the views are wired so the click handlers below can capture
        // it and close it.
        final AlertDialog dialog = dialogBuilder.create();


        TextView titleText=(TextView)dailogView.findViewById(R.id.title);
        TextView bodyText=(TextView)dailogView.findViewById(R.id.body);
        TextView positiveBtn=(TextView)dailogView.findViewById(R.id.positive);
        TextView negativeBtn=(TextView)dailogView.findViewById(R.id.negative);
        titleText.setText(title);
        bodyText.setText(body);
       // Cancel closes the dialog, then calls cancelListener with the tapped view. A null
       // cancelListener just closes the dialog.
       negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(cancelListener!=null)
                {
                    cancelListener.onClick(v);
                }

            }
        });

        // OK closes first and then calls okListener. That way the callback runs with this dialog
        // already gone and may safely open another one.
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });

        // The dialog is returned after show(), so the caller can dismiss it from code later.
        dialog.show();

        return dialog;
    }

    /**
     * Short toast that needs no Activity: any Context works here, unlike the dialog methods.
     */
    public static void showToast(Context context, String message)
    {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Two-button alert with caller button labels and body. No title text is set, so the layout's
     * own title shows. The negative button only closes the dialog and reports nothing back. The
     * dialog stays cancelable.
     */
    public static AlertDialog showAlertWithOK1(Context context,String body,CharSequence positive,CharSequence negative,  final View.OnClickListener okListener) {
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        View dailogView = factory.inflate(R.layout.alert_dialog_view, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();

        TextView titleText=(TextView)dailogView.findViewById(R.id.title);
        TextView bodyText=(TextView)dailogView.findViewById(R.id.body);
        TextView positiveBtn=(TextView)dailogView.findViewById(R.id.positive);
        TextView negativeBtn=(TextView)dailogView.findViewById(R.id.negative);

        positiveBtn.setText(positive);
        negativeBtn.setText(negative);

        bodyText.setText(body);


        // There is no cancel callback in this overload. Callers learn only about the positive
        // choice.
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dialog.dismiss();

            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });

        dialog.show();

        return dialog;
    }


    /**
     * Like the previous overload, but it cannot be cancelled by back or an outside tap and it
     * reports the negative choice. The user must press one of the two buttons, and exactly one
     * listener (if non-null) then runs.
     */
    public static  AlertDialog showAlertWithOKCancel(Context context,String body,CharSequence positive,CharSequence negative,  final View.OnClickListener okListener
            ,final View.OnClickListener cancelListener) {
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        View dailogView = factory.inflate(R.layout.alert_dialog_view, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        // With cancel turned off, the two buttons are the only way out. So cancelListener is the
        // reliable hook for the 'no' path.
        dialog.setCancelable(false);
        TextView titleText=(TextView)dailogView.findViewById(R.id.title);
        TextView bodyText=(TextView)dailogView.findViewById(R.id.body);
        TextView positiveBtn=(TextView)dailogView.findViewById(R.id.positive);
        TextView negativeBtn=(TextView)dailogView.findViewById(R.id.negative);

        positiveBtn.setText(positive);
        negativeBtn.setText(negative);

        bodyText.setText(body);


        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(cancelListener!=null)
                {
                    cancelListener.onClick(v);
                }

            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is already closed before this null check, so a null okListener still
                // closes the dialog.
                if(okListener ==null)
                    return;
                okListener.onClick(v);
            }
        });

        dialog.show();



        return dialog;
    }

    /**
     * Single-button notice. The negative button is hidden, cancelability comes from isCancelable,
     * and the window width is fixed to the error_dialog_width dimension after showing.
     */
    public static  AlertDialog showAlertWithOK1(Context context,String body,CharSequence positive, final View.OnClickListener okListener,boolean isCancelable) {
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        View dailogView = factory.inflate(R.layout.alert_dialog_view, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        // With isCancelable true, back or an outside tap closes the dialog without calling
        // okListener.
        dialog.setCancelable(isCancelable);
        TextView titleText=(TextView)dailogView.findViewById(R.id.title);
        TextView bodyText=(TextView)dailogView.findViewById(R.id.body);
        TextView positiveBtn=(TextView)dailogView.findViewById(R.id.positive);
        TextView negativeBtn=(TextView)dailogView.findViewById(R.id.negative);

        positiveBtn.setText(positive);

        // GONE rather than INVISIBLE, so the hidden button takes no space and the positive button
        // can take its place in the row.
        negativeBtn.setVisibility(View.GONE);
        bodyText.setText(body);
        LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) positiveBtn.getLayoutParams();
        // Sets the lone button's left margin to -5 pixels. Top, right and bottom margins are kept
        // from the layout. The cast assumes the button's parent is a LinearLayout.
        lparams.setMargins(-5, lparams.topMargin, lparams.rightMargin, lparams.bottomMargin);
        positiveBtn.setLayoutParams(lparams);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });
        dialog.show();
        // The width is applied after show() and reads the pixel size of
        // R.dimen.error_dialog_width. Height wraps the content.
        Window window = dialog.getWindow();
        final int width = context.getResources().getDimensionPixelSize(R.dimen.error_dialog_width);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }


    /**
     * Cancelable form with a multiline field and a live remaining-characters counter. On OK it
     * closes and passes the typed text to the callback. An empty field is passed as an empty
     * string.
     */
    public static  AlertDialog showAlertRequestTopUp(Context context, final RequestTopUpCallBack requestTopUpCallBack) {
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        final  View dialogView = factory.inflate(R.layout.alert_dialog_request_top, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(true);

        // The counter is worked out from this value. Whether the field itself stops at 150 depends
        // on the layout, not on this code.
        int maxLength = 150;
        final TextView textRemainingCount = (TextView) dialogView.findViewById(R.id.textRemainingCount);
        final TextWatcher mTextEditorWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after each edit. Example: 20 typed characters give 150 - 20 = 130, shown as
            // '130 characters remaining'. If more than 150 are entered, the count goes negative.
            public void afterTextChanged(Editable s) {
                //Shows how many characters remain
                int count=maxLength-s.length();
                // The label updates only on edits, so before the first keystroke it shows whatever
                // text the layout gives it.
                textRemainingCount.setText(""+count+" characters remaining");

            }
        };
        ((McEditTextView) dialogView.findViewById(R.id.body)).addTextChangedListener(mTextEditorWatcher);

        // Typed as a plain View because only a click handler is needed, which lets the layout use
        // any button widget.
        View positiveBtn=dialogView.findViewById(R.id.ok);

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The text is read after dismiss(), from the view kept by the closure, so it is
                // still available.
                String messge=((McEditTextView) dialogView.findViewById(R.id.body)).getText().toString();
                if (requestTopUpCallBack != null) {
                    requestTopUpCallBack.requestTopUp(messge);
                }
            }
        });
        dialog.show();
        return dialog;
    }



    /**
     * Non-cancelable summary of participant count, duration and estimated amount from
     * estimationInfo. Cancel only closes the dialog, and the confirm button calls okListener.
     */
    public static  AlertDialog showAlertScheduleEstimation(Context context, ScheduleEstimationInfo estimationInfo, final View.OnClickListener okListener) {
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        View dailogView = factory.inflate(R.layout.alert_dialog_schedule_estimation, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        TextView positiveBtn=(TextView)dailogView.findViewById(R.id.positive);
        TextView negativeBtn=(TextView)dailogView.findViewById(R.id.negative);
        TextView noOfParticipants=(TextView)dailogView.findViewById(R.id.noOfParticipant);
        TextView duration=(TextView)dailogView.findViewById(R.id.duration);
        TextView estimationAmount=(TextView)dailogView.findViewById(R.id.estimationAmount);


        // Concatenating with "" turns numeric getters into text, whatever their type.
        noOfParticipants.setText(""+estimationInfo.getNoOfParticipant());
        duration.setText(""+estimationInfo.getDuration());
        // A Unicode currency sign and a space come before the amount, for example 250 is shown as
        // the sign followed by ' 250'.
        estimationAmount.setText("\u20B9"+" "+estimationInfo.getEstimationAmount());
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
             }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Unlike most handlers here, this one has no null check, so okListener must be
                // non-null or the tap throws after the dialog closes.
                okListener.onClick(v);
             }
        });

        dialog.show();

        return dialog;
    }





    /**
     * Non-cancelable prompt using the insufficient-balance layout's own text. The negative button
     * only closes it, and the positive button closes it and calls okListener if set.
     */
    public static  AlertDialog showInsuffientBalanceDialog(Context context, final View.OnClickListener okListener) {
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        final  View dailogView = factory.inflate(R.layout.alert_dialog_insuffient_balance, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);


        // Both buttons are found as plain Views, so the layout may use any clickable widget for
        // them.
        View negativeBtn=dailogView.findViewById(R.id.negative);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        View positiveBtn=dailogView.findViewById(R.id.positive);
        // The body text read in this handler is not used, and okListener gets only the tapped
        // view.
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String messge=((TextView)dailogView.findViewById(R.id.body)).getText().toString();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });


        dialog.show();

        return dialog;
    }



    /**
     * Same layout and buttons as showInsuffientBalanceDialog, but the body text is replaced by the
     * caller's message, so one layout serves both low and insufficient balance prompts.
     */
    public static  AlertDialog showLowBalanceDialog(Context context, final View.OnClickListener okListener,String messge) {
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        final  View dailogView = factory.inflate(R.layout.alert_dialog_insuffient_balance, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        TextView bodyText=(TextView)dailogView.findViewById(R.id.body);
        // Set before show(), so the message is in place when the dialog first draws.
        bodyText.setText(messge);

        View positiveBtn=dailogView.findViewById(R.id.positive);
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String messge=((TextView)dailogView.findViewById(R.id.body)).getText().toString();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });

        View negativeBtn=dailogView.findViewById(R.id.negative);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });


        dialog.show();

        return dialog;
    }



    /**
     * Non-cancelable plan prompt with three choices. Each tap closes the dialog and calls its
     * listener only when that listener is non-null. With a null listener the tap does nothing and
     * the dialog stays open.
     */
    public static void showSeePlanDialog(Context context,final View.OnClickListener seePlanListener
            ,final View.OnClickListener seePlanLaterListener,final View.OnClickListener payNowPlanListener)
    {
        LayoutInflater factory = ((Activity) context).getLayoutInflater();
        final  View dailogView = factory.inflate(R.layout.activity_see_plans, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);

        FullWidthFooterButton seePlans = (FullWidthFooterButton)dailogView.findViewById(R.id.seePlans);
        FullWidthFooterButton payNow = (FullWidthFooterButton)dailogView.findViewById(R.id.payNow);
        TextView seePlansLater = (TextView)dailogView.findViewById(R.id.seePlansLater);

        // The dismiss is inside the null check, so leaving a listener null effectively disables
        // that choice, and because the dialog cannot be cancelled the user must pick another.
        seePlans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seePlanListener != null) {
                    dialog.dismiss();
                    seePlanListener.onClick(v);
                }
            }
        });

        payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payNowPlanListener != null) {
                    dialog.dismiss();
                    payNowPlanListener.onClick(v);
                }
            }
        });

        seePlansLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seePlanLaterListener != null) {
                    dialog.dismiss();
                    seePlanLaterListener.onClick(v);
                }
            }
        });

        dialog.show();
    }


    /**
     * Explains profile setup using the first stored profile. With no stored profile it skips the
     * dialog and calls okListener at once with a null view. Otherwise the dialog offers a tappable
     * link phrase (closes, then linkListener) and an OK button (closes, then okListener).
     */
    public static void showProifleSetupMessage(Context context, final View.OnClickListener linkListener, final View.OnClickListener okListener) {
        // The profile is read before anything is inflated, so the no-profile path never touches
        // the Activity.
        final CallProfile callProfile=StorageUtil.getFirstProifleInList(context);
        if(callProfile==null)
        {
            okListener.onClick(null);
            return;
        }
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        final  View dailogView = factory.inflate(R.layout.alert_dialog_profile_setup_mess, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);
        TextView bodyText=(TextView)dailogView.findViewById(R.id.proifle_features);
        TextView msgText=(TextView)dailogView.findViewById(R.id.profile_setup_message);

        // Accounts of type RETAIL_PREPIAD get profile_setup_message2, and every other account type
        // gets profile_setup_message1.
        if(callProfile.getAccountType() == ProfileAccountType.RETAIL_PREPIAD) {

            msgText.setText(context.getString(R.string.profile_setup_message2));

        }
        else
        {
            msgText.setText(context.getString(R.string.profile_setup_message1));
        }

        TextView positiveBtn=(TextView)dailogView.findViewById(R.id.positive);

        // Resources.getColor(int) resolves the link colour without a theme. It is applied as a
        // span so only the link phrase is recoloured.
        int mColor = context.getResources().getColor(R.color.link_color);
        SpannableString sSpan = new SpannableString(context.getString(R.string.click_here_to_know_your_profile_features));
        ClickableSpan clickableSpan = new ClickableSpan() {


            @Override
            public void onClick(View widget) {
                dialog.dismiss();
                if (linkListener != null) {
                    linkListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);

            }
        };

        // Span bounds come from where the phrase sits in the resource. Example: if it starts at
        // index 0, the span covers [0, 10) for the ten-character phrase. The resource must contain
        // the phrase, or start is -1 and setSpan throws.
        int start = context.getString(R.string.click_here_to_know_your_profile_features).indexOf(CLICK_HERE);
        int end = start + CLICK_HERE.length();
        // All three spans share the same bounds. EXCLUSIVE_EXCLUSIVE keeps them from growing if
        // text is later inserted at either edge.
        sSpan.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sSpan.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // make click


        sSpan.setSpan(new ForegroundColorSpan(mColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bodyText.setText(sSpan);
        // Without LinkMovementMethod a TextView does not route taps to ClickableSpan, so the link
        // would draw but never fire.
        bodyText.setMovementMethod(LinkMovementMethod.getInstance());
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });

        dialog.show();

        Window window = dialog.getWindow();
        final int width = context.getResources().getDimensionPixelSize(R.dimen.error_dialog_width);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }



    /**
     * Shows the feature table for the first stored profile. With no stored profile it calls
     * okListener with a null view and shows nothing. okListener must be non-null in both paths,
     * since neither checks it.
     */
    public static void showProifleFeatures(Context context, final View.OnClickListener okListener) {

        // Reads the same first-profile source as showProifleSetupMessage, so both dialogs describe
        // the same profile.
        final CallProfile callProfile=StorageUtil.getFirstProifleInList(context);
        if(callProfile==null)
        {
            okListener.onClick(null);
            return;
        }
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        final  View dailogView = factory.inflate(R.layout.alert_dialog_profilefeatures_detail, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);


        TextView proifleType=(TextView)dailogView.findViewById(R.id.proifleType);
        TextView callSize=(TextView)dailogView.findViewById(R.id.callSize);
        TextView recording=(TextView)dailogView.findViewById(R.id.recording);
        TextView scheduleing=(TextView)dailogView.findViewById(R.id.scheduleing);
        TextView positiveBtn=(TextView)dailogView.findViewById(R.id.positive);

        TextView isdStatus=(TextView)dailogView.findViewById(R.id.isd_status);



        // All displayed values come from CommonUtils.getProfileFeatures, so the wording of each
        // field follows that mapping.
        ProfileFeatures profileFeatures=CommonUtils.getProfileFeatures(callProfile);
        // Removes a leading-or-embedded 'Corporate ' (with its trailing space), so a type string
        // 'Corporate X' is shown as 'X'. Other type strings are shown unchanged.
        proifleType.setText(profileFeatures.getProfileType().replace("Corporate ",""));
        callSize.setText(profileFeatures.getCallSize()+" Members");
        recording.setText(profileFeatures.isRecording()?"On":"Off");
        scheduleing.setText(profileFeatures.isScheduling()?"On":"Off");
        isdStatus.setText(profileFeatures.isIsdStatus()?"On":"Off");




        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                okListener.onClick(v);
            }
        });

        dialog.show();
    }



    /**
     * Non-cancelable error notice with the caller's message. With an active plan it shows 'see
     * plans' plus a 'later' button that only closes. Otherwise it shows a single OK button. The
     * positive button closes and then calls listener in both cases. The status argument is not
     * read.
     */
    public static void showInternationNumberErrorMessage(final Context context, int status, String message, View.OnClickListener listener,boolean isPlanActive)
    {
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        View dailogView = factory.inflate(R.layout.alert_error_dialog_view, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);

        TextView titleText=(TextView)dailogView.findViewById(R.id.title);
        TextView bodyText=(TextView)dailogView.findViewById(R.id.body);
        TextView positiveBtn=(TextView)dailogView.findViewById(R.id.positive);
        TextView negativeBtn=(TextView)dailogView.findViewById(R.id.negative);

        // The button labels and the visibility of the second button depend only on isPlanActive.
        // The positive action is the same listener either way, so the caller decides what 'see
        // plans' does.
        if(isPlanActive) {
            positiveBtn.setText(context.getString(R.string.see_plans));
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(context.getString(R.string.later));
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        else
        {
            // Single-button mode: the second button is removed from the layout and the first one
            // is pulled 5 pixels left, the same as the other one-button dialogs here.
            positiveBtn.setText(context.getString(R.string.ok));
            negativeBtn.setVisibility(View.GONE);
            bodyText.setText(message);
            LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) positiveBtn.getLayoutParams();
            lparams.setMargins(-5, lparams.topMargin, lparams.rightMargin, lparams.bottomMargin);
            positiveBtn.setLayoutParams(lparams);
        }
        bodyText.setText(message);


        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        dialog.show();

        // The width is set from error_dialog_width after show(), with the height wrapping the
        // content.
        Window window = dialog.getWindow();
        final int width = context.getResources().getDimensionPixelSize(R.dimen.error_dialog_width);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Same two modes as showInternationNumberErrorMessage, built on the profile-size error layout.
     * The status argument is not read here either.
     */
    public static void showProifleSizeErrorMessage(final Context context, int status, String message, View.OnClickListener listener,boolean isPlanActive)
    {
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        View dailogView = factory.inflate(R.layout.alert_profile_size_error_dialog_view, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);

        TextView titleText=(TextView)dailogView.findViewById(R.id.title);
        TextView bodyText=(TextView)dailogView.findViewById(R.id.body);
        TextView positiveBtn=(TextView)dailogView.findViewById(R.id.positive);
        TextView negativeBtn=(TextView)dailogView.findViewById(R.id.negative);

        // With an active plan, 'later' only closes the dialog and reports nothing to the caller.
        if(isPlanActive) {
            positiveBtn.setText(context.getString(R.string.see_plans));
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setText(context.getString(R.string.later));
            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        else
        {
            positiveBtn.setText(context.getString(R.string.ok));
            negativeBtn.setVisibility(View.GONE);
            LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) positiveBtn.getLayoutParams();
            lparams.setMargins(-5, lparams.topMargin, lparams.rightMargin, lparams.bottomMargin);
            positiveBtn.setLayoutParams(lparams);
        }

        bodyText.setText(message);


        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                 if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        final int width = context.getResources().getDimensionPixelSize(R.dimen.error_dialog_width);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Non-cancelable single-OK notice that scheduling is restricted. For RETAIL_PREPIAD plans the
     * message carries a tappable link phrase that closes the dialog and opens a fixed web address
     * through an ACTION_VIEW intent. Other plans get the plain restriction message.
     */
    public static void showScheduleCallRestriction(final Context context, int planId, View.OnClickListener listener)
    {
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        View dailogView = factory.inflate(R.layout.alert_error_dialog_view, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);

        final TextView titleText=(TextView)dailogView.findViewById(R.id.title);
        TextView bodyText=(TextView)dailogView.findViewById(R.id.body);
        TextView positiveBtn=(TextView)dailogView.findViewById(R.id.positive);
        TextView negativeBtn=(TextView)dailogView.findViewById(R.id.negative);

            // This single-button setup runs for every plan id, before the message is chosen.
            positiveBtn.setText(context.getString(R.string.ok));
            negativeBtn.setVisibility(View.GONE);
            LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) positiveBtn.getLayoutParams();
            lparams.setMargins(-5, lparams.topMargin, lparams.rightMargin, lparams.bottomMargin);
            positiveBtn.setLayoutParams(lparams);

        // planId is compared with the account-type constant, so the caller passes the profile's
        // account type here.
        if(planId == ProfileAccountType.RETAIL_PREPIAD)
        {

            int mColor = context.getResources().getColor(R.color.link_color);
            SpannableString sSpan = new SpannableString(context.getString(R.string.schedule_restriction_messgae_free_profile));
            ClickableSpan clickableSpan = new ClickableSpan() {


                @Override
                public void onClick(View widget) {
                    dialog.dismiss();
                    // The intent is started from the captured context, which is an Activity, so no
                    // NEW_TASK flag is needed. The address is fixed in code, not taken from the
                    // displayed text.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://business.example/")));
                }
                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    super.updateDrawState(ds);

                }
            };

            // The free-profile schedule message must contain the link phrase verbatim, or start is
            // -1 and setSpan throws.
            int start = context.getString(R.string.schedule_restriction_messgae_free_profile).indexOf(BUSINESS_LINK);
            int end = start + BUSINESS_LINK.length();
            sSpan.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sSpan.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // make click


            sSpan.setSpan(new ForegroundColorSpan(mColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bodyText.setText(sSpan);
        }
        else {
            bodyText.setText(context.getString(R.string.schedule_restriction_messgae));
        }
        // The movement method is set in both branches. On the plain-text branch it has no spans to
        // act on.
        bodyText.setMovementMethod(LinkMovementMethod.getInstance());


        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        dialog.show();

        Window window = dialog.getWindow();
        final int width = context.getResources().getDimensionPixelSize(R.dimen.error_dialog_width);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Same structure as showScheduleCallRestriction, but for call recording. Here the link
     * movement method is installed only in the RETAIL_PREPIAD branch.
     */
    public static void showRecordCallRestriction(final Context context, int planId, View.OnClickListener listener)
    {
        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        View dailogView = factory.inflate(R.layout.alert_error_dialog_view, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);

       final TextView titleText=(TextView)dailogView.findViewById(R.id.title);
        TextView bodyText=(TextView)dailogView.findViewById(R.id.body);
        TextView positiveBtn=(TextView)dailogView.findViewById(R.id.positive);
        TextView negativeBtn=(TextView)dailogView.findViewById(R.id.negative);

        positiveBtn.setText(context.getString(R.string.ok));
        negativeBtn.setVisibility(View.GONE);
        LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) positiveBtn.getLayoutParams();
        lparams.setMargins(-5, lparams.topMargin, lparams.rightMargin, lparams.bottomMargin);
        positiveBtn.setLayoutParams(lparams);

        // Only RETAIL_PREPIAD gets the linked free-profile wording. Every other value gets
        // record_restriction_messgae.
        if(planId == ProfileAccountType.RETAIL_PREPIAD)
        {

            int mColor = context.getResources().getColor(R.color.link_color);
            SpannableString sSpan = new SpannableString(context.getString(R.string.record_restriction_messgae_free_proifle));
            ClickableSpan clickableSpan = new ClickableSpan() {


                @Override
                public void onClick(View widget) {

                    dialog.dismiss();
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://business.example/")));
                }
                @Override
                public void updateDrawState(TextPaint ds) {// override updateDrawState
                    super.updateDrawState(ds);

                }
            };

            int start = context.getString(R.string.record_restriction_messgae_free_proifle).indexOf(BUSINESS_LINK);
            int end = start + BUSINESS_LINK.length();
            sSpan.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sSpan.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // make click


            sSpan.setSpan(new ForegroundColorSpan(mColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            bodyText.setText(sSpan);
            // Only this branch has a ClickableSpan, so only this branch needs the movement method.
            bodyText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            bodyText.setText(context.getString(R.string.record_restriction_messgae));
        }


        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        final int width = context.getResources().getDimensionPixelSize(R.dimen.error_dialog_width);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }



    /**
     * Feature table for a profile supplied by the caller instead of the first stored one. There is
     * no null-profile path, so callProfile must be valid, and okListener must be non-null because
     * the OK handler calls it unchecked.
     */
    public static  void showProifleFeatures(Context context, CallProfile callProfile, final View.OnClickListener okListener) {


        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        final  View dailogView = factory.inflate(R.layout.alert_dialog_profilefeatures_detail, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);


        TextView proifleType=(TextView)dailogView.findViewById(R.id.proifleType);
        TextView callSize=(TextView)dailogView.findViewById(R.id.callSize);
        TextView recording=(TextView)dailogView.findViewById(R.id.recording);
        TextView scheduleing=(TextView)dailogView.findViewById(R.id.scheduleing);
        TextView positiveBtn=(TextView)dailogView.findViewById(R.id.positive);
        TextView isdStatus=(TextView)dailogView.findViewById(R.id.isd_status);




        // Same mapping and formatting as the stored-profile overload. For example, a call size of
        // 10 is shown as '10 Members' and each boolean feature as 'On' or 'Off'.
        ProfileFeatures profileFeatures=CommonUtils.getProfileFeatures(callProfile);
        proifleType.setText(profileFeatures.getProfileType().replace("Corporate ",""));
        callSize.setText(profileFeatures.getCallSize()+" Members");
        recording.setText(profileFeatures.isRecording()?"On":"Off");
        scheduleing.setText(profileFeatures.isScheduling()?"On":"Off");
        isdStatus.setText(profileFeatures.isIsdStatus()?"On":"Off");




        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                okListener.onClick(v);
            }
        });

        dialog.show();
    }
    /**
     * Non-cancelable overdue-payment prompt with terms, pay and cancel actions. Each closes the
     * dialog only when its listener is non-null, and then calls it. After showing, the window is
     * resized to 80% of the screen width.
     */
    public static AlertDialog showAlertPayOverdue(final Context context, final View.OnClickListener okListener
            , final View.OnClickListener cancelListener,final View.OnClickListener termsListner)
    {
        Activity activity = (Activity)context;
        LayoutInflater factory =activity.getLayoutInflater();
        View dailogView = factory.inflate(R.layout.alert_dialog__view_payoverdue, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);

        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);

        TextView terms=(TextView)dailogView.findViewById(R.id.terms);
        TextView payOverdue=(TextView)dailogView.findViewById(R.id.payoverdue);
        TextView cancel=(TextView)dailogView.findViewById(R.id.cancel);
        // Because dismissal waits for a non-null listener, a null termsListner makes the terms
        // text inert and leaves the dialog open.
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(termsListner!=null)
                {
                    dialog.dismiss();
                    termsListner.onClick(v);
                }

            }
        });

        payOverdue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) {
                    dialog.dismiss();
                    okListener.onClick(v);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelListener!=null)
                {
                    dialog.dismiss();
                    cancelListener.onClick(v);
                }

            }
        });

        // Sizing happens after show() so it acts on the live dialog window.
        dialog.show();

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // The window's current attributes are copied into a fresh LayoutParams only to read the
        // height back, so the height stays as it was while the width changes.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.copyFrom(dialog.getWindow().getAttributes());

        // Width comes from the resource display metrics. The metrics and height read around this
        // line do not affect the result.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = dialog.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        // Truncating to int, for example a 1080-pixel-wide screen gives (int)(1080 * 0.8) = 864
        // pixels.
        int dialogWindowWidth = (int) (width * 0.8);
        dialog.getWindow().setLayout(dialogWindowWidth, lp.height);
        return dialog;
    }
    /**
     * Same layout logic, sizing and null-listener rule as showAlertPayOverdue, using the
     * switch-to-free layout with its own confirm button.
     */
    public static AlertDialog showAlertSwitchToFree(final Context context, final View.OnClickListener okListener
            , final View.OnClickListener cancelListener,final View.OnClickListener termsListner)
    {
        Activity activity = (Activity)context;
        LayoutInflater factory = activity.getLayoutInflater();

        View dailogView = factory.inflate(R.layout.alert_dialog__view_switchtofree, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);

        TextView terms=(TextView)dailogView.findViewById(R.id.terms);
        TextView switchtofree=(TextView)dailogView.findViewById(R.id.switchtofree);
        TextView cancel=(TextView)dailogView.findViewById(R.id.cancel);
        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(termsListner!=null)
                {
                    dialog.dismiss();
                    termsListner.onClick(v);
                }

            }
        });

        switchtofree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) {
                    dialog.dismiss();
                    okListener.onClick(v);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelListener!=null)
                {
                    dialog.dismiss();
                    cancelListener.onClick(v);
                }

            }
        });

        dialog.show();

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.copyFrom(dialog.getWindow().getAttributes());

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = dialog.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        int dialogWindowWidth = (int) (width * 0.8);
        dialog.getWindow().setLayout(dialogWindowWidth, lp.height);


        return dialog;
    }

    /**
     * Non-cancelable ISD status prompt with see-plans, cancel and continue actions. Each tap
     * closes the dialog and calls its listener only when that listener is non-null. After showing,
     * the window is resized to 80% of the screen width, the same way as the overdue prompt.
     */
    public static AlertDialog showISDActiveStatus(final Context context, final View.OnClickListener seeplansListener
            , final View.OnClickListener cancelListener,final View.OnClickListener continueListner)
    {
        Activity activity = (Activity)context;
        LayoutInflater factory =activity.getLayoutInflater();
        View dailogView = factory.inflate(R.layout.alert_dialog__view_isdactivestatus, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);

        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);

        TextView seeplans=(TextView)dailogView.findViewById(R.id.seeplans);
         TextView cancel=(TextView)dailogView.findViewById(R.id.cancel);
        TextView continueCall=(TextView)dailogView.findViewById(R.id.continueCall);
        seeplans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(seeplansListener!=null)
                {
                    dialog.dismiss();
                    seeplansListener.onClick(v);
                }

            }
        });


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancelListener!=null)
                {
                    dialog.dismiss();
                    cancelListener.onClick(v);
                }

            }
        });

        continueCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (continueListner!= null) {
                    dialog.dismiss();
                    continueListner.onClick(v);
                }
            }
        });

        dialog.show();

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.copyFrom(dialog.getWindow().getAttributes());

        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = dialog.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        int dialogWindowWidth = (int) (width * 0.8);
        dialog.getWindow().setLayout(dialogWindowWidth, lp.height);

        return dialog;
    }

    /**
     * Non-cancelable warning for a WebView SSL error: it describes the primary error and asks
     * whether to continue. Continue and cancel each close the dialog and then call their listener,
     * so the caller decides whether to proceed or cancel the SSL handler.
     */
    public static AlertDialog showSslErrorDialog(Context context, SslError sslError, final View.OnClickListener okListener, final View.OnClickListener cancelListener) {

        LayoutInflater factory = ((Activity) context).getLayoutInflater();

        View dailogView = factory.inflate(R.layout.alert_dialog_view, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(dailogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(false);

        TextView titleText = (TextView) dailogView.findViewById(R.id.title);
        TextView bodyText = (TextView) dailogView.findViewById(R.id.body);
        TextView positiveBtn = (TextView) dailogView.findViewById(R.id.positive);
        TextView negativeBtn = (TextView) dailogView.findViewById(R.id.negative);
        positiveBtn.setText(context.getText(R.string.continue_));
        negativeBtn.setText(context.getText(R.string.cancel));

        // This is the fallback text for any primary error code not matched by the switch.
        String message = "SSL Certificate error.";
        // Only the primary error is read. If an SslError carries several problems, only that one
        // is described.
        switch (sslError.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
        }

        // The question is appended to every message. For example, an expired certificate reads
        // 'The certificate has expired. Do you want to continue anyway?'.
        bodyText.setText(message + " " + "Do you want to continue anyway?");
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }

            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okListener != null) {
                    okListener.onClick(v);
                }
            }
        });

        dialog.show();

        return dialog;
    }
}
