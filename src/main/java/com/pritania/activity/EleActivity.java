/*
 * A web page screen that is driven entirely by the extras of the intent that launched it.
 */
package com.pritania.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritania.BaseActivity;
import com.pritania.R;

/**
 * Shows the web page of extra "url" under the title of extra "title".
 */
public class EleActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_ele;
    }

    @Override
    protected void initLayout() {
        initToolBar(getIntent().getStringExtra("title"));
        WebView webviewEle = findViewById(R.id.webview_ele);
        webviewEle.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, links the page follows would be handed to another app instead
        // of loading in this view.
        webviewEle.setWebViewClient(new WebViewClient());
        webviewEle.loadUrl(getIntent().getStringExtra("url"));
    }
}
