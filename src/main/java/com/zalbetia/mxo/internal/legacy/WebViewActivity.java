/*
 * Shows the web page whose URL arrives in the TARGET_URL intent extra, with a custom action bar
 * holding the page title, its domain and back/forward buttons. Page-start and page-finish
 * callbacks from the inner WebViewClient drive the rest: a page start starts a Timer that copies
 * the WebView's progress into the progress bar every 500 ms, and a finish above 80 percent fills
 * in the title bar and stops that timer. The timer thread never touches views itself; it posts to
 * a main-thread Handler. onDestroy cancels both the timer and any posts still queued.
 */
package com.zalbetia.mxo.internal.legacy;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalbetia.mxo.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class WebViewActivity extends Activity {
    /**
     * Intent extra key; callers put the page URL string under it, and onCreate reads it back.
     */
    public static final String TARGET_URL = "TARGET_URL";

    //attributes
    private WebView webView;
    private String targetUrl = "";
    private ActionBar actionBar;
    private TextView titleTextView;
    private TextView domainTextView;
    private ProgressBar progressBar;
    /**
     * When false, the back key closes the activity even if the page history could go back.
     */
    private boolean processingBackPresse = true;
    private ImageView backItemImage;
    private ImageView forwardItemImage;
    /**
     * Recreated on every page start because a cancelled Timer cannot schedule again.
     */
    Timer timer;
    TimerTask progressTask;
    /**
     * Created with the activity on the main thread, so runnables posted from the timer thread run
     * where views may be changed.
     */
    final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.th_activity_web_view);
        // Slides this activity in over an empty exit animation; closeWebView plays the matching
        // out animation.
        overridePendingTransition(R.anim.th_animation_activity_in, R.anim.th_animation_activity_empty);
        progressBar = findViewById(R.id.web_view_progress_bar);
        //Get URL from request
        targetUrl = getIntent().getStringExtra(TARGET_URL);
        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            // Inflated without a parent because it becomes the action bar's custom view below.
            @SuppressLint("InflateParams") final View notice = LayoutInflater.from(this).inflate(R.layout.th_action_bar_web_view_layout, null);
            titleTextView = notice.findViewById(R.id.web_view_title);
            domainTextView = notice.findViewById(R.id.web_view_domain);
            backItemImage = notice.findViewById(R.id.web_view_btn_back);
            forwardItemImage = notice.findViewById(R.id.web_view_btn_forward);
            // Until the first page finishes, the bar shows a loading label and both navigation
            // buttons stay GONE.
            titleTextView.setText(getString(R.string.th_loading_label));
            invisibleNavigationButtons();

            // These listeners read webView, which is assigned below; that is fine because clicks
            // can only come after onCreate returns.
            notice.findViewById(R.id.web_view_btn_forward).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView.canGoForward()) {
                        webView.goForward();
                        updateNavigationButtonsState();
                    }
                }
            });
            notice.findViewById(R.id.web_view_btn_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        updateNavigationButtonsState();
                    }
                }
            });
            actionBar.setCustomView(notice);
            actionBar.setDisplayShowCustomEnabled(true);
        }
        // Settings are applied before loadUrl so the first page already gets JavaScript, DOM
        // storage and zoom.
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new QuatatoWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl(targetUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.th_menu_web_view, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, so the activity's default back handling never runs. It
        // steps back in history when possible; otherwise it closes with the exit animation.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack() && processingBackPresse) {
                webView.goBack();
            } else {
                closeWebView();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            shareLink();
        } else if (itemId == R.id.action_close) {
            closeWebView();
        }
        // The superclass result is returned even for items handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and clearing queued posts stops any progress update from reaching
        // views after destroy.
        stopTimerTask();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void closeWebView() {
        finish();
        // Called after finish so this exit animation replaces the default close transition.
        overridePendingTransition(R.anim.th_animation_activity_empty, R.anim.th_animation_activity_out);
    }

    /**
     * With no history in either direction both buttons are hidden. Otherwise both are shown and
     * the direction that cannot move is dimmed to 0.5 alpha. Example: after following one link,
     * canGoBack is true and canGoForward is false, so back stays at 1.0 and forward drops to 0.5.
     */
    public void updateNavigationButtonsState(){
        if(!webView.canGoBack() && !webView.canGoForward()) {
            invisibleNavigationButtons();
        }
        else{
            visibleNavigationButtons();
            if(!webView.canGoBack()) {
                backItemImage.setAlpha(0.5f);
            }
            else{
                backItemImage.setAlpha(1.0f);
            }
            if(!webView.canGoForward()) {
                forwardItemImage.setAlpha(0.5f);
            }
            else{
                forwardItemImage.setAlpha(1.0f);
            }
        }
    }

    /**
     * Opens a chooser to send the current page title as the subject and its current URL as plain
     * text.
     */
    private void shareLink(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, webView.getTitle());
        sendIntent.putExtra(Intent.EXTRA_TEXT, webView.getUrl());
        startActivity(Intent.createChooser(sendIntent, getString(R.string.th_share_label)));
    }

    private class QuatatoWebViewClient extends WebViewClient {

        private String getDomainUrl(String url){
            URL netUri = null;
            try {
                netUri = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return netUri != null?netUri.getHost().replace("www.", ""):"";
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The title, domain and buttons update and the timer stops only above 80 percent. At
            // 80 or below, polling continues and only the bar value below is set.
            if (webView.getProgress() > 80) {
                // titleTextView is non-null only when the action bar existed in onCreate, so this
                // also guards the other bar views.
                if (titleTextView != null) {
                    titleTextView.setText(view.getTitle());
                    domainTextView.setVisibility(View.VISIBLE);
                    domainTextView.setText(getDomainUrl(url));
                    updateNavigationButtonsState();
                }
                stopTimerTask();
            }
            progressBar.setProgress(view.getProgress());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start restarts progress polling.
            startTimer();
        }
    }

    private void invisibleNavigationButtons(){
        backItemImage.setVisibility(View.GONE);
        forwardItemImage.setVisibility(View.GONE);
    }

    private void visibleNavigationButtons(){
        backItemImage.setVisibility(View.VISIBLE);
        forwardItemImage.setVisibility(View.VISIBLE);
    }

    private void startTimer() {
        // a page may start again before the previous one finished; do not leak the old timer
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        initializeTimerTask();
        // First tick after 500 ms, then every 500 ms.
        timer.schedule(progressTask, 500, 500);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void stopTimerTask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            timer = null;
            // The bar is hidden only when a timer was actually running.
            progressBar.setVisibility(View.GONE);
        }
    }

    private void initializeTimerTask() {
        // A fresh task is built each time because a TimerTask cannot be scheduled twice.
        progressTask = new TimerTask() {
            public void run() {
                //use a handler to update the progress bar on the main thread
                handler.post(new Runnable() {
                    public void run() {
                        progressBar.setProgress(webView.getProgress());
                    }
                });
            }
        };
    }
}
