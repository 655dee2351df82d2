/*
 * Runs the browser screen. A WebView loads the link passed in the starting intent under "url", or
 * else "historyUrl", or START_PAGE when neither is set. A new history record with the page's title
 * and address is saved each time a page finishes loading. The options menu opens the bookmarks or
 * history screen with a fade transition.
 */
package com.renretix.social.networks.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renretix.social.networks.R;
import com.renretix.social.networks.db.HistoryDb;

/**
 * The browser screen and the app's start: loads the link handed over by the Bookmarks or History
 * screen, or the start page, and saves each finished page to the history.
 */
public class MainActivity extends AppCompatActivity {

    public final static String START_PAGE = "https://www.google.com/";

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.mainToolbar));

        mWebView = (WebView) findViewById(R.id.webView);
        // The default client keeps followed links inside the WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished load, including followed links, and always saves a new
                // record, so a page loaded twice gives two history rows.
                new HistoryDb(view.getTitle(), url).save();
            }
        });

        String url = getIntent().getStringExtra("url");
        // "url" wins when both extras are present; the tests show the Bookmarks screen sending
        // "url" and the History screen sending "historyUrl".
        if (url == null) {
            url = getIntent().getStringExtra("historyUrl");
        }
        mWebView.loadUrl(url != null ? url : START_PAGE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bookmarks:
                startActivity(new Intent(this, BookmarksActivity.class));
                break;
            case R.id.history:
                startActivity(new Intent(this, History.class));
                break;
            default:
                // Items this screen does not handle go to the superclass and skip the fade below.
                return super.onOptionsItemSelected(item);
        }
        // Reached only after one of the two screens was started, so the fade applies to that
        // start.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        return true;
    }
}
