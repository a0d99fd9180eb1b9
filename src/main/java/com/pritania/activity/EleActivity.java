package com.pritania.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritania.BaseActivity;
import com.pritania.R;

import butterknife.BindView;

/**
 * Shows the web page of extra "url" under the title of extra "title".
 */
public class EleActivity extends BaseActivity {

    @BindView(R.id.webview_ele)
    WebView webviewEle;

    @Override
    protected int getLayout() {
        return R.layout.activity_ele;
    }

    @Override
    protected void initLayout() {
        initToolBar(getIntent().getStringExtra("title"));
        webviewEle.getSettings().setJavaScriptEnabled(true);
        webviewEle.setWebViewClient(new WebViewClient());
        webviewEle.loadUrl(getIntent().getStringExtra("url"));
    }
}
