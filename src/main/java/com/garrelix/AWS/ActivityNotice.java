/*
 * Shows the user's notices and handles leaving the screen. On creation it clears the session's
 * notification-arrived flag, then posts the user id to the message-list endpoint with the auth
 * token header. When the response has status true, each entry in data becomes a NoticeModel shown
 * in a vertical RecyclerView. A false status shows the server's message, a JSON parse failure
 * shows a generic error, and a network error shows an error dialog whose close button passes the
 * HTTP status to forceLogout. Back sends a local broadcast and, when the screen was opened from a
 * push, goes to SettingsActivity instead of the previous screen.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrelix.adapter.NoticeRecyclerAdapter;
import com.garrelix.model.NoticeModel;
import com.garrelix.settings.Config;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.Print;
import com.garrelix.volley.VolleyJSONPostRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNotice extends AppCompatActivity {

    /**
     * Used only by onBackPressed, so it must be set in onCreate before any back press.
     */
    private LocalBroadcastManager broadcastManager;
    /**
     * Stays false unless the launching intent carries open_from_push set to true, and then back
     * opens SettingsActivity instead of the previous screen.
     */
    private boolean open_from_push = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // The flag is cleared before the request, so the debug log below should print false.
        Session.setNotificationArrivedFlag(getContext(), false);
        messageList();
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        Log.d("NNNotice", Boolean.valueOf(Session.checkNotificationArrived(getContext())).toString());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.ivBack) {
                    onBackPressed();
                }
            }
        };

        findViewById(R.id.ivBack).setOnClickListener(onClickListener);

        // The hasExtra check and the false default both leave the field false when the extra is
        // absent.
        if (getIntent().hasExtra("open_from_push"))
            open_from_push = getIntent().getBooleanExtra("open_from_push", false);


    }

    /**
     * The body is {"user_id": ...} from the stored session. If building it throws, the exception
     * is printed and the request is still sent with an empty body.
     */
    private void messageList() {

        final VolleyJSONPostRequest volleyRequest = new VolleyJSONPostRequest(getActivity());
        final SessionModel model = Session.getDetails(getContext());
        LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
        Map<String, String> headers = new HashMap<>();
        headers.put("authtoken", Session.getAuthToken(getContext()));
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("user_id", model.getUser_id());

        } catch (Exception exception) {
            Print.exception(exception);
        }
        volleyRequest.execute(Config.messageList(), headers, jsonObject, progressDialog, new VolleyResponseListener() {
            public void onResponse(JSONObject headers, JSONObject response) {
                try {
                    // Every entry must have message_id, msg_img, subject, message and msg_time.
                    // One missing key throws JSONException and falls to the catch below, so
                    // nothing is shown even if earlier entries parsed.
                    if (response.getBoolean("status")) {
                        JSONArray notices = response.getJSONArray("data");
                        ArrayList<NoticeModel> modelArrayList = new ArrayList<>();
                        // Items keep the server's order, so a data array of 3 objects gives 3 rows
                        // in that order.
                        for (int i = 0; i < notices.length(); i++) {
                            // Get current json object
                            JSONObject object = notices.getJSONObject(i);
                            NoticeModel notice = new NoticeModel();
                            notice.setId(object.getInt("message_id"));
                            notice.setImage(object.getString("msg_img"));
                            notice.setSubject(object.getString("subject"));
                            notice.setMessage(object.getString("message"));
                            notice.setDate(object.getString("msg_time"));
                            modelArrayList.add(notice);
                        }
                        // A new layout manager and adapter are attached on each successful
                        // response, replacing whatever list was bound before.
                        RecyclerView rv_notice = findViewById(R.id.rv_list);
                        rv_notice.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        NoticeRecyclerAdapter noticeAdapter = new NoticeRecyclerAdapter(modelArrayList);
                        rv_notice.setAdapter(noticeAdapter);

                    } else {
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(response.getString("message"))
                                .setFirstButton(getString(R.string.CLOSE)).show();
                    }
                } catch (JSONException exception) {
                    new LMNDialog.ShowErrorMessage(getContext()).setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE)).show();
                }
            }

            public void onErrorResponse(final VolleyResponseError error) {
                Print.exception(error.getDetails());
                new LMNDialog.ShowErrorMessage(getContext()).setTitle(error.getTitle())
                        .setMessage(error.getMessage()).setFirstButton(getString(R.string.CLOSE))
                        .setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                            // Closing the error dialog is the only path to forceLogout.
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                forceLogout(error.getStatusCode());
                            }
                        }).show();
            }

        });
    }


    @Override
    public void onBackPressed() {
        // This broadcast goes out on every back press, before the navigation choice, so listeners
        // get MSG false in both cases.
        Intent intent = new Intent("custom-event-sub");
        intent.putExtra("MSG", false);
        broadcastManager.sendBroadcast(intent);

        // Starts SettingsActivity in a new task with open_from_push set to true and finishes this
        // screen instead of popping back.
        if (open_from_push) {
            Intent settingsIntent = new Intent(getContext(), SettingsActivity.class);
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            settingsIntent.putExtra("open_from_push", true);
            startActivity(settingsIntent);
            finish();
        } else
            super.onBackPressed();

    }

    /**
     * Only status 401 acts: it clears the session, starts LogInActivity with NEW_TASK and
     * CLEAR_TASK so the old back stack is dropped, then finishes. Any other code does nothing.
     */
    public void forceLogout(final int error) {
        switch (error) {
            case 401:
                Session.clear(getContext());
                Intent intent = new Intent(getContext(), LogInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Returns this activity, so code inside the anonymous listeners can reach it without a
     * qualified this.
     */
    private Activity getActivity() {
        return this;
    }

    private Context getContext() {
        return this;
    }
}
