/*
 * Shows a help screen with one question and its answer, chosen by a QUESTION value in the
 * launching intent under KEY_QUESTION. onCreate sets the layout and title, then passes that value
 * to setQuestionAnswer, which fills the two bound text views from string resources.
 */
package com.dalmetro.multicall.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;

public class QuestionAnswerActivity extends BaseActivity {

    public static final String KEY_QUESTION = "question";

    @BindView(R.id.question) TextView mQuestion;
    @BindView(R.id.answer) TextView mAnswer;

    public enum QUESTION {
        SIGNING, EMAIL_PHONE_NUMBER, PROFILE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_answer);
        setTitle(getResources().getString(R.string.help));
        // Callers must put a QUESTION value under KEY_QUESTION. The cast fails for any other
        // serializable type, and a missing extra gives null, which the enum switch cannot take.
        setQuestionAnswer((QUESTION) getIntent().getSerializableExtra(KEY_QUESTION));
    }

    private void setQuestionAnswer(QUESTION question) {
        switch (question) {
            case SIGNING:
                mQuestion.setText(getResources().getString(R.string.have_trouble_signing));
                mAnswer.setText(getResources().getString(R.string.answer_signing));
                break;
            case EMAIL_PHONE_NUMBER:
                mQuestion.setText(getResources().getString(R.string.forgotten_emal_phonenumber));
                mAnswer.setText(getResources().getString(R.string.answer_email_phonenumber));
                break;
            case PROFILE:
                // PROFILE has no question text, so the question view is hidden and only the answer
                // shows.
                mQuestion.setVisibility(View.GONE);
                mAnswer.setText(getResources().getString(R.string.answer_profile));
                break;
        }
    }
}
