/*
 * Shows the page named by the "url" extra under the "title" extra in a WebView with JavaScript and
 * DOM storage turned on. Its client keeps every followed link inside the same view and shows a
 * progress dialog while a page loads, dismissing it when loading finishes. The dialog is touched
 * only while the activity is neither finishing nor destroyed. HTTP errors are only logged.
 */
package com.garrelix.AWS;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrelix.support.LMNProgressDialog;

public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent mIntent = getIntent();
        String title = mIntent.getStringExtra("title");
        String url = mIntent.getStringExtra("url");

        WebView web = findViewById(R.id.wvTerms);
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        web.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        TextView tvTitle = findViewById(R.id.tvTitle);

        final LMNProgressDialog progressBar = new LMNProgressDialog(this);

        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Skips the dialog once the activity is finishing or destroyed, so it is never
                // dismissed on a window that is going away.
                if (!WebViewActivity.this.isFinishing() && !WebViewActivity.this.isDestroyed()) {
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!WebViewActivity.this.isFinishing() && !WebViewActivity.this.isDestroyed()) {
                    // Fires for every navigation, redirects included, so show may be called again;
                    // onPageFinished dismisses only when the dialog is showing.
                    progressBar.show();
                }
            }

            @Override
            public void onReceivedHttpError(
                    WebView view,
                    WebResourceRequest request,
                    WebResourceResponse errorResponse) {
                // Logs the response object itself; no dialog is shown and loading carries on.
                Log.e("WebView2", "HTTP error code: " + errorResponse);
                Log.d("YYRR", "HTTP error code: " + errorResponse);
            }

        });

        tvTitle.setText(title);
        // Loading comes last, after the client is set, so the first page's start and finish
        // already go through the progress handling above.
        web.loadUrl(url);
    }
}
