/*
 * Shows one notice as a web page. onCreate reads the atricid extra, appends it to a fixed base
 * address and loads the result into a WebView with file access, JavaScript, DOM storage and
 * geolocation turned off. The waiting panel is hidden once the page finishes loading, long presses
 * are consumed, and onDestroy clears the cache and destroys the WebView.
 */
package com.teldero.hxgtproprietor.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;

public class NoticeInfoActivity extends BaseActivity {
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.show_wait)
    LinearLayout showWait;

    private String baseUrl = "http://m.proprietor.example/Article/Notice/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_info);
        ButterKnife.bind(this);

        // Defaults to 0 when the extra is absent, so the base address followed by "0" is loaded.
        int atricId = getIntent().getIntExtra("atricid", 0);

        WebSettings settings = mWebView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setJavaScriptEnabled(false);
        settings.setDomStorageEnabled(false);
        settings.setGeolocationEnabled(false);

        mWebView.setWebChromeClient(new WebChromeClient() {
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The wait panel stays visible until the first page finishes loading.
                showWait.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });

        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling does not run.
                return true;
            }
        });

        mWebView.loadUrl(baseUrl + atricId);
        Log.e("NoticeInfoActivity", baseUrl + atricId);
    }

    @Override
    protected void handleMessage(Message msg) {

    }

    @OnClick(R.id.back)
    public void click(View view) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // clearCache(true) also deletes cached files on disk; destroy comes last because the
            // WebView cannot be used after it.
            mWebView.clearCache(true);
            mWebView.destroy();
        }
        super.onDestroy();
    }

}
