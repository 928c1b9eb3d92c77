/*
 * Registration help screen with two clickable rows. Each row starts QuestionAnswerActivity with a
 * different QUESTION value, and that activity shows the matching answer.
 */
package com.dalmetro.multicall.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;

/**
 * Registration help: each row opens QuestionAnswerActivity with its question.
 */
public class HelpActivity extends BaseActivity {

    @BindView(R.id.signing)
    TextView mSigning;

    @BindView(R.id.email_phonenumber)
    TextView mEmailPhonenumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        setTitle(getResources().getString(R.string.help));

        // Both listeners are set after setContentView and the title, because the bound views exist
        // only once the layout is set.
        mSigning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAnswer(QuestionAnswerActivity.QUESTION.SIGNING);
            }
        });
        mEmailPhonenumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAnswer(QuestionAnswerActivity.QUESTION.EMAIL_PHONE_NUMBER);
            }
        });
    }

    /**
     * The question is passed as an enum extra under QuestionAnswerActivity's own key. This screen
     * expects no result back.
     */
    private void showAnswer(QuestionAnswerActivity.QUESTION question) {
        Intent intent = new Intent(this, QuestionAnswerActivity.class);
        intent.putExtra(QuestionAnswerActivity.KEY_QUESTION, question);
        startActivity(intent);
    }
}
