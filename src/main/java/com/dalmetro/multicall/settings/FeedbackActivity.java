/*
 * Collects free-text feedback and sends it over the socket connection. A live counter shows how
 * many of the 240 allowed characters remain. Submitting checks the network and the text, sends on
 * a background thread, then shows a thank-you dialog whose OK closes the screen. While started,
 * the activity is registered with EventBus.
 */
package com.dalmetro.multicall.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;
import com.dalmetro.multicall.customView.McEditTextView;
import com.dalmetro.multicall.customView.McTextView;
import com.dalmetro.multicall.io.SocketCommunicator;
import com.dalmetro.multicall.io.model.RegistrationProfile;
import com.dalmetro.multicall.registration.RegistrationUtil;
import com.dalmetro.multicall.utils.AlertDialogUtils;
import com.dalmetro.multicall.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.textRemainingCount)
    McTextView mTextRemainingCount;

    @BindView(R.id.feedback)
    McEditTextView mFeedback;
    /**
     * Used only to compute the remaining-characters label.
     */
    private final int MAX_FEEDBACK_TEXT_SIZE = 240;

    private final TextWatcher textEditorWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Counts down from the maximum length.
            int countdownValue = MAX_FEEDBACK_TEXT_SIZE - s.length();
            // For example, after typing 40 characters the label reads "200 characters remaining".
            mTextRemainingCount.setText(countdownValue + " characters remaining");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle(getString(R.string.feedback));
        mFeedback.addTextChangedListener(textEditorWatcher);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The gateway answers feedback with a message (GenericMessage), which BaseActivity shows.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The isRegistered checks keep register and unregister balanced, because EventBus throws
        // when the same subscriber is registered twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.submitFeedback)
    public void submitFeedback() {

        // The text is read on the UI thread before the worker starts, so the thread never touches
        // the view.
        final String feedback = mFeedback.getText().toString();

        // The network check comes before the empty check, so an offline user sees the network
        // toast even when the field is empty.
        if (!NetworkUtils.isOnline(this)) {
            AlertDialogUtils.showToast(this, getString(R.string.no_network_connection));
            return;
        }

        if (!TextUtils.isEmpty(feedback)) {
            // The socket send runs off the UI thread to keep the screen responsive.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    RegistrationProfile regProfile = RegistrationUtil.getRegProfile(FeedbackActivity.this);
                    SocketCommunicator.getInstance().sendFeedback(regProfile, feedback);

                    // The dialog has to be shown on the UI thread. It appears after sendFeedback
                    // returns, and OK finishes the activity.
                    FeedbackActivity.this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            AlertDialogUtils.showAlertWithOK1(FeedbackActivity.this, FeedbackActivity.this.getString(R.string.thank_u_for_your_feedback), FeedbackActivity.this.getString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            }, false);

                        }
                    });
                }
            }).start();
        } else {
            AlertDialogUtils.showToast(this, getString(R.string.feedback_empty));
        }
    }

}
