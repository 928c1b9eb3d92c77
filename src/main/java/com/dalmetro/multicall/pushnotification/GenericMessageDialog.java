/*
 * Shows a text message taken from the launching intent and closes when the cancel view is tapped.
 * The text comes from the "msg" extra: through the extras bundle when the intent's action is
 * ".GenericMessageDialog", or read directly otherwise.
 */
package com.dalmetro.multicall.pushnotification;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmetro.multicall.R;

public class GenericMessageDialog extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic_message_dialog);

        String msg = "";
        // Both branches read the same "msg" key. The action check only decides whether it is read
        // through the extras bundle or straight from the intent.
        if(getIntent().getAction() != null && getIntent().getAction().equals(".GenericMessageDialog")){
            Bundle bundle = getIntent().getExtras();
            msg = bundle.getString("msg");
        } else {
            msg = getIntent().getStringExtra("msg");
        }

        TextView msg_txt = (TextView)findViewById(R.id.message) ;

        msg_txt.setText(msg);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
