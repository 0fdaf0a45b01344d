package com.torroro.nernjet.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The user agreement: a web page of the URL given as "content" in the "bundle" extra.
 */
public class XieyiWebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            webView.loadUrl(bundle.getString("content"));
        }
    }
}
