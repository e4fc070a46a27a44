/*
 * Shows a thank-you screen that loops a video taken from the session, offers contact and share
 * actions, and credits points when a share succeeds. onCreate loads the session and the link
 * passed in the "DATA" extra, fills the earning message, wires every button to onClick and starts
 * the video. Facebook shares report back through a CallbackManager and Google shares through
 * onActivityResult with a request code. Both success paths call addPoint, which posts the user id
 * to the points API and, on a true status, adds the session's VIP points to its loyalty points,
 * saves the session and refreshes the message.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.garrelix.base.Common;
import com.garrelix.settings.Config;
import com.garrelix.settings.Constant;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.Print;
import com.garrelix.volley.VolleyJSONPostRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThankYouActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Session snapshot loaded once in onCreate; setText, playVideo and onClick read it, and
     * addPoint changes and saves this same object.
     */
    private SessionModel session;
    private VolleyJSONPostRequest volleyRequest;
    /**
     * Link handed to WebViewActivity as its "url" when the Yelp review button is tapped; null if
     * the launching intent had no "DATA" extra.
     */
    private String yelpLink;
    /**
     * Null until the first Facebook share tap; onActivityResult checks for null before forwarding
     * results to it.
     */
    private CallbackManager callbackManager;
    private VideoView vvVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        volleyRequest = new VolleyJSONPostRequest(this);
        session = Session.getDetails(this);
        yelpLink = getIntent().getStringExtra("DATA");

        setText();

        vvVideo = findViewById(R.id.vvVideo);

        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivCall).setOnClickListener(this);
        findViewById(R.id.ivMessage).setOnClickListener(this);
        findViewById(R.id.ivBrowse).setOnClickListener(this);
        findViewById(R.id.ivShareFacebook).setOnClickListener(this);
        findViewById(R.id.ivShareGoogle).setOnClickListener(this);
        findViewById(R.id.ivYelpReview).setOnClickListener(this);

        playVideo();
    }

    /**
     * Injects the session's VIP points into the earning message string; addPoint calls it again
     * after a successful credit.
     */
    private void setText() {
        ((TextView) findViewById(R.id.tvShareEarningMessage)).setText(
                Common.injectInsideStringResource(
                        getContext(),
                        R.string.earn_50_v_i_p_points_instantly,
                        session.getVip_points()));
    }

    /**
     * Playback does not start here: the URI is only set, and the video starts in onPrepared once
     * the player has loaded it.
     */
    private void playVideo() {

        final MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(vvVideo);
        mediaController.setMediaPlayer(vvVideo);

        Uri video = Uri.parse(session.getPlayBackVideoLink());
        Log.d("YYY", "videoUrl  " + session.getPlayBackVideoLink());
        Log.d("YYY", "video uri   " + video);
        vvVideo.setMediaController(mediaController);
        vvVideo.setVideoURI(video);
        vvVideo.requestFocus();
        vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping is set before start so the video restarts on its own each time it
                // reaches the end.
                mp.setLooping(true);
                mp.start();
            }
        });
    }

    /**
     * Video position in milliseconds, saved in onPause and restored in onResume; it starts at 0,
     * so the first onResume seeks to the beginning.
     */
    private int videoPauseDuration = 0;


    @Override
    protected void onPause() {
        // Captures where playback stood so returning to the screen resumes from that point rather
        // than restarting.
        videoPauseDuration = vvVideo.getCurrentPosition();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vvVideo.seekTo(videoPauseDuration);
    }

    /**
     * Dispatches on the tapped view's id; ids not listed fall through with no action.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        } else if (view.getId() == R.id.ivCall) {
            // No action for the call button
        } else if (view.getId() == R.id.ivMessage) {
            // Opens an SMS compose screen addressed to the admin number from the session. If no
            // app can send it, the tap does nothing.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", session.getAdminSMS(), null)));
            } catch (android.content.ActivityNotFoundException anfe) {
            }
        } else if (view.getId() == R.id.ivBrowse) {
            // Opens the notice screen and marks that it was not opened from a push notification.
            try {
                Intent intent = new Intent(getContext(), ActivityNotice.class);
                intent.putExtra("open_from_push", false);
                startActivity(intent);
            } catch (android.content.ActivityNotFoundException anfe) {
            }
        } else if (view.getId() == R.id.ivShareFacebook) {
            // The shared post carries only the session's Facebook link.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(session.getFbShareLink()))
                    .build();
            ShareDialog shareDialog = new ShareDialog(getActivity());
            // A new manager is created on each tap and replaces the previous one, so
            // onActivityResult forwards results only to the callback of the latest share dialog.
            callbackManager = CallbackManager.Factory.create();
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    addPoint();
                }

                @Override
                public void onCancel() {
                    Toast.makeText(ThankYouActivity.this, R.string.cancelled_share_facebook, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(FacebookException error) {
                    Print.exception(error.getMessage());
                    Toast.makeText(ThankYouActivity.this, R.string.failure_share_facebook, Toast.LENGTH_LONG).show();
                }
            });

            // AUTOMATIC lets the Facebook SDK pick which form of share dialog to show.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        } else if (view.getId() == R.id.ivShareGoogle) {

            // Opens the session's Google link in whatever app handles it, started for a result so
            // onActivityResult can award points; if no app can open it, nothing happens.
            try {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(session.getGoogleShareLink()));
                startActivityForResult(intent, Constant.REQUEST_CODE_GOOGLE_SHARE);
            } catch (android.content.ActivityNotFoundException anfe) {
            }

        } else if (view.getId() == R.id.ivYelpReview) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            // NEW_TASK flag is set on the intent before launching the in-app web view.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title", getString(R.string.yelp_review));
            intent.putExtra("url", yelpLink);
            startActivity(intent);
        }

    }

    /**
     * For the Google request code, RESULT_OK credits points, RESULT_CANCELED shows a cancel toast
     * and any other code shows a failure toast; every other request code goes to the Facebook
     * manager if one exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODE_GOOGLE_SHARE) { // Google share request
            if (resultCode == RESULT_OK) {
                addPoint();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(ThankYouActivity.this, R.string.cancelled_share_google, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(ThankYouActivity.this, R.string.failure_share_google, Toast.LENGTH_LONG).show();
            }
        } else if (callbackManager != null) {
            // The Facebook callback manager only exists once a share was started on this screen
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; the dashboard is then started from it.
        super.onBackPressed();
        Intent intent = new Intent(getContext(), DashboardActivity.class);
        // Each setFlags call replaces the whole flag set, so the last call decides the flags the
        // intent carries.
        intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Sends the auth token as a header and the user id as the JSON body, with the progress dialog
     * passed to the request for the duration of the call.
     */
    private void addPoint() {
        LMNProgressDialog pd = new LMNProgressDialog(getContext());

        Map<String, String> apiHeaders = new HashMap<>();
        apiHeaders.put("authtoken", Session.getAuthToken(getContext()));

        JSONObject jsonBody = new JSONObject();
        // If adding the user id throws, the error is printed and the request is still sent with
        // whatever the body holds.
        try {
            jsonBody.put("user_id", session.getUser_id());
        } catch (Exception e) {
            Print.exception(e);
        }

        volleyRequest.execute(Config.api_addPoints(), apiHeaders, jsonBody, pd, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject headers, JSONObject responseJSON) {
                try {
                    // getBoolean throws JSONException when "status" is missing or not a boolean,
                    // which lands in the parse-error dialog below.
                    if (responseJSON.getBoolean("status")) {
                        // The credit is computed locally, not read from the response: with 120
                        // loyalty points and 50 VIP points the session is saved with 170.
                        session.setLoyalty_point(session.getLoyalty_point() + session.getVip_points());
                        Session.setDetails(getContext(), session);
                        Toast.makeText(ThankYouActivity.this, responseJSON.getString("message"), Toast.LENGTH_SHORT).show();
                        setText();
                    } else {

                        // A false status shows the server's message as a warning and leaves the
                        // session unchanged.
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(responseJSON.getString("message"))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                } catch (JSONException e) {
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            }

            @Override
            public void onErrorResponse(VolleyResponseError error) {
                // Network or server failures print the details and show the error's own title and
                // message.
                Print.exception(error.getDetails());
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setFirstButton(getString(R.string.CLOSE))
                        .show();
            }
        });
    }

    /**
     * Both helpers return this activity so anonymous inner classes can get it without qualifying
     * ThankYouActivity.this.
     */
    private Activity getActivity() {
        return this;
    }

    private Context getContext() {
        return this;
    }

}
