/*
 * Shows one portal web page, picked by the int "WebType" intent extra, in an embedded WebView with
 * a matching title. onCreate chooses the title and URL, sets up the WebView and starts the load.
 * The wait overlay hides when a page finishes, tel: links leave through an intent, and onDestroy
 * releases the WebView. The stored user supplies the ids added to several URLs.
 */
package com.teldero.hxgtproprietor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproprietor.R;
import com.teldero.hxgtproprietor.pojo.User;
import com.teldero.hxgtproprietor.utils.UserStore;

public class ShowActivity extends BaseActivity {

    @BindView(R.id.show_title)
    TextView showTitle;
    @BindView(R.id.show_wait)
    LinearLayout showWait;
    @BindView(R.id.mWebView)
    WebView mWebView;
    /**
     * Read once in onCreate; cases 5 to 9 and 12 append its ids to the page path.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        ButterKnife.bind(this);
        user = UserStore.getUser(context);
        // Default target: with no extra, getIntExtra returns -1, no case matches, and this base
        // address loads with the title left as the layout set it.
        String url = "http://m.portal.example/";
        Intent intent = getIntent();
        int type = intent.getIntExtra("WebType", -1);
        switch (type) {
            case 0:
                showTitle.setText(R.string.mine_problem);
                url = "http://m.portal.example/" + "home/question";
                break;
            case 1:
                showTitle.setText(R.string.mine_law);
                url = "http://m.portal.example/" + "page/clause.html";
                break;
            case 2:
                showTitle.setText(R.string.mine_about);
                url = "http://m.portal.example/" + "page/about.html";
                break;
            case 3:
                showTitle.setText(R.string.login_protocol);
                url = "http://m.portal.example/" + "page/agreement.html";
                break;
            case 4:
                showTitle.setText(R.string.mine_directory);
                url = "http://m.portal.example/" + "page/dist/index.html";
                break;
            case 5:
                showTitle.setText(R.string.all_facilities);
                // String concatenation, so if getIcid returns 1024 the address becomes the base
                // followed by "jw/ggss/1024".
                url = "http://m.portal.example/" + "jw/ggss/" + user.getIcid();
                break;
            case 6:
                showTitle.setText(R.string.all_number);
                url = "http://m.portal.example/" + "jw/tel/" + user.getIcid();
                break;
            case 7:
                showTitle.setText(R.string.all_polisse);
                url = "http://m.portal.example/" + "jw/jw/" + user.getStationid();
                Log.e("TAG", url);
                break;
            case 8:
                showTitle.setText(R.string.all_introduction);
                url = "http://m.portal.example/" + "jw/icid/" + user.getIcid();
                break;
            case 9:
                showTitle.setText(R.string.all_police_info);
                url = "http://m.portal.example/" + "jw/jws/" + user.getStationid();
                Log.e("TAG", url);
                break;
            case 10:
                showTitle.setText(R.string.all_active);
                // Types 10 and 11 take the whole address from the caller's "url" extra instead of
                // building it from the base address.
                url = intent.getStringExtra("url");
                break;
            case 11:
                showTitle.setText(R.string.all_guide);
                url = intent.getStringExtra("url");
                break;
            case 12:
                showTitle.setText(R.string.all_property_info);
                url = "http://m.portal.example/" + "jw/wyjs/" + user.getPdid();
                break;
        }
        WebSettings webSettings = mWebView.getSettings();
        // These three settings keep the loaded pages from reading local files through file URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(false);
        webSettings.setBlockNetworkImage(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire for each load, including links followed inside the view;
                // nothing here shows the overlay again.
                showWait.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go out as an ACTION_VIEW intent so a dialer or other handler opens
                // them; returning false for every other URL lets the WebView load it itself.
                if(url.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press
                // handling, such as text selection, does not start.
                return true;
            }
        });
        mWebView.loadUrl(url);
    }


    @Override
    protected void handleMessage(Message message) {

    }

    @Override
    protected void onDestroy() {
        // clearCache(true) also deletes the disk cache files; the WebView is destroyed before
        // super.onDestroy runs.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Bound to the back view; it only closes the screen.
     */
    @OnClick(R.id.back)
    public void click(View view) {
        finish();
    }
}
