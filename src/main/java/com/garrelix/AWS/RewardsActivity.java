/*
 * Shows a rewards web page in a WebView and signs the user into it. onCreate configures the
 * WebView, loads the page first with an empty auth value, and then calls getPointsRewards. That
 * method asks the server for a rewards token, sending the stored auth token and user id. When the
 * token arrives, the page is reloaded with the token appended. Failures show dialogs, and an HTTP
 * 401 clears the session and returns to login. onClick handles taps on the back, call, message and
 * browse views, using contact details from the stored session.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrelix.base.BaseActivity;
import com.garrelix.settings.Config;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.Print;
import com.garrelix.volley.VolleyJSONGetRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsActivity extends BaseActivity implements View.OnClickListener{

    private WebView webView;
    /**
     * Loaded once in onCreate from Session. getPointsRewards and onClick read the user id, admin
     * numbers and general URL from it, so it must be set before either of them runs.
     */
    private SessionModel session;

    /**
     * Base page address ending in an empty auth parameter, used only for the first load; the reply
     * handler builds the signed-in address separately, adding the token and preview=1.
     */
    private String iframeUrl = "https://app.bubblehouse.com/blocks/v2023061/sample-store/Rewards7?auth=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards);

        session = Session.getDetails(getContext());

        webView = findViewById(R.id.webView);
        // Remote debugging of web content is turned on only in debug builds.
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        WebSettings webSettings = webView.getSettings();
        // Script, DOM storage, automatic window opening and multiple windows are enabled for the
        // embedded page, and third-party cookies are accepted for this WebView only.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.loadUrl(iframeUrl);

        findViewById(R.id.ivBack).setOnClickListener(this);

        // Runs after the first load has started, so the unsigned page can appear briefly before
        // the token reload replaces it.
        getPointsRewards();

    }

    /**
     * Sends a GET request with the session's auth token as the authtoken header. The user id goes
     * into the endpoint path (user 42 gives api_getRewards("42")) and also into the JSON body.
     */
    private void getPointsRewards(){
        VolleyJSONGetRequest volleyRequest = new VolleyJSONGetRequest(getActivity());
        LMNProgressDialog loadingDialog = new LMNProgressDialog(getContext());

        // HEADER
        Map<String, String> headerRequest = new HashMap<>();
        headerRequest.put("authtoken", Session.getAuthToken(getContext()));

        // DATA
        JSONObject dataRequest = new JSONObject();
        try {
            dataRequest.put("user_id", session.getUser_id());
        } catch (Exception e) {
            Print.exception(e);
        }
        volleyRequest.execute(Config.api_getRewards(Integer.toString(session.getUser_id())),headerRequest, dataRequest, loadingDialog, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject headers, JSONObject body) {
                try {
                    // On success the WebView is reloaded with data.token. A false status shows the
                    // server's message and leaves the first page loaded.
                    if (body.getBoolean("status")) {
                        JSONObject data = body.getJSONObject("data");
                        String token = data.getString("token");
                        webView.loadUrl("https://app.bubblehouse.com/blocks/v2023061/sample-store/Rewards7?auth="+token+"&preview=1");
                    }
                    else {
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(body.getString("message"))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }

                } catch (JSONException e) {
                    // A missing status, data or token key ends here, with the parse-error dialog.
                    Print.exception(e);
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            }

            @Override
            public void onErrorResponse(VolleyResponseError error) {
                // Closing this dialog dismisses it and passes the error's status code to
                // forceLogout, so a 401 logs the user out only after they have acknowledged the
                // message.
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setFirstButton(getString(R.string.CLOSE))
                        .setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                forceLogout(error.getStatusCode());
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Acts only on status 401: it clears the stored session and opens login with NEW_TASK plus
     * CLEAR_TASK, which removes every activity below it so Back cannot return here. Any other
     * code, such as 500, does nothing beyond the dismissed dialog.
     */
    public void forceLogout(int statusCode) {
        // 401: the session is no longer authorized
        if (statusCode == 401) {
            Session.clear(getContext());
            Intent intent = new Intent(getContext(), LogInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivCall) {
            new LMNDialog.ShowInfoMessage(getContext())
                    .setMessage(getString(R.string.CALL_TOLL_FREE_NOW))
                    .setFirstButton(getString(R.string.call), new LMNDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            // ACTION_DIAL only fills the dialer with the admin number from the
                            // session; the user still has to place the call.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", session.getAdminCall(), null));
                            startActivity(callIntent);
                        }
                    })
                    .setSecondButton(getString(R.string.cancel))
                    .show();

        } else if (id == R.id.ivMessage) {
            try {
                // If no installed app handles the sms link or the web link, the
                // ActivityNotFoundException is caught and the tap does nothing.
                Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", session.getAdminSMS(), null));
                startActivity(smsIntent);
            } catch (ActivityNotFoundException e) {
                return;
            }

        } else if (id == R.id.ivBrowse) {
            try {
                Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(session.getGeneralUrl()));
                startActivity(browseIntent);
            } catch (ActivityNotFoundException e) {
                return;
            }
        } else if (id == R.id.ivBack) {
            onBackPressed();
        }
    }

    // ESSENTIALS
    private Context getContext() { return this; }
    private Activity getActivity() { return this; }
}
