/*
 * Shows the FAQ screen: it sets the layout and title, then loads an HTML page bundled in the app's
 * assets into the WebView.
 */
package com.dalmetro.multicall.settings;

import android.os.Bundle;
import android.webkit.WebView;

import com.dalmetro.multicall.R;
import com.dalmetro.multicall.common.BaseActivity;

public class FAQsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        setTitle(getResources().getString(R.string.faqs));

        WebView webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl("file:///android_asset/faq_multicall.html");
    }

}
