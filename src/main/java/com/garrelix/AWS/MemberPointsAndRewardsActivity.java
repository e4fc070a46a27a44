/*
 * Shows the signed-in member's profile, loyalty points and a horizontal list of jobs, and offers
 * call, SMS and web shortcuts to an admin contact. onCreate loads the cached session and draws the
 * screen from it at once, then requests fresh data. A successful response overwrites the session
 * fields, saves them, appends each job to orderList and redraws. A failed request shows an error
 * dialog whose close button logs the user out only for HTTP 401. The same session object is read
 * by updateUI, written by the network callback and used by the click handler for the admin contact
 * values.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garrelix.adapter.OrderRecyclerAdapter;
import com.garrelix.base.BaseActivity;
import com.garrelix.base.Common;
import com.garrelix.listeners.RecycleListener;
import com.garrelix.model.OrderModel;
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

public class MemberPointsAndRewardsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts as the stored snapshot and is updated in place by the response, so later reads see
     * the server values.
     */
    private SessionModel session;
    private RecyclerView rvOrders;
    /**
     * Only ever appended to, and getPointsRewards is called only from onCreate, so each activity
     * instance fills it once.
     */
    private ArrayList<OrderModel> orderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_points_and_rewards);
        session = Session.getDetails(getContext());
        orderList = new ArrayList<>();
        rvOrders = findViewById(R.id.rvOrders);
        // Horizontal and not reversed, so the first job in the response appears leftmost.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvOrders.setLayoutManager(layoutManager);
        findViewById(R.id.ivCall).setOnClickListener(this);
        findViewById(R.id.ivMessage).setOnClickListener(this);
        findViewById(R.id.ivBrowse).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        // The first draw uses cached data while the request runs. orderList is still empty at that
        // point, so the empty-state message shows until jobs arrive.
        updateUI();
        getPointsRewards();
    }


    private void updateUI() {
        SimpleDraweeView sdvImage = findViewById(R.id.sdvImage);
        sdvImage.setImageURI(Uri.parse(session.getImage()));
        ((TextView) findViewById(R.id.tvName)).setText(session.getFirst_name());
        ((TextView) findViewById(R.id.tvBusinessNam)).setText(session.getBusiness_name());
        ((TextView) findViewById(R.id.tvPhone)).setText(session.getPhone());
        ((TextView) findViewById(R.id.tvEmail)).setText(session.getEmail());
        ((TextView) findViewById(R.id.tvAddressLine1)).setText(session.getAddress1());
        ((TextView) findViewById(R.id.tvAddressLine2)).setText(session.getAddress2());
        ((TextView) findViewById(R.id.tvZip)).setText(session.getZip());
        Log.d("YYY", "data "+session.getLoyalty_point());
        ((TextView) findViewById(R.id.tvRewardPoint)).setText(Common.injectInsideStringResource(getContext(),
                R.string.reward_point, session.getLoyalty_point()));
        ((TextView) findViewById(R.id.tvRewardDetails)).setText(Common.injectInsideStringResource(getContext(),
                R.string.reward_point_details_2));
        // Each redraw of the profile also rebuilds the list section.
        displayList();
    }

    private void displayList() {
        // A non-empty list gets a new adapter on every call instead of a refresh of the existing
        // one. An empty list hides the RecyclerView and shows tvMessage.
        if (orderList.size() > 0) {
            RecycleListener recycleListener = new RecycleListener() {
                @Override
                public void onItemClick(int position, Object object) {

                }
            };
            OrderRecyclerAdapter adapter = new OrderRecyclerAdapter(orderList, recycleListener);
            findViewById(R.id.tvMessage).setVisibility(View.GONE);
            rvOrders.setVisibility(View.VISIBLE);
            rvOrders.setAdapter(adapter);
        } else {
            findViewById(R.id.tvMessage).setVisibility(View.VISIBLE);
            rvOrders.setVisibility(View.GONE);
        }
    }

    private void getPointsRewards() {
        VolleyJSONPostRequest volleyJSONPostRequest = new VolleyJSONPostRequest(getActivity());
        LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
        //For header
        Map<String, String> headerParams = new HashMap<>();
        // The auth token goes in the "authtoken" header, while the body carries only the user id.
        headerParams.put("authtoken", Session.getAuthToken(getContext()));
        //For body
        JSONObject jsonBodyObj = new JSONObject();
        try {
            jsonBodyObj.put("user_id", session.getUser_id());
        } catch (Exception e) {
            Print.exception(e);
        }
        volleyJSONPostRequest.execute(Config.api_getPointsRewards(), headerParams, jsonBodyObj, progressDialog, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject headers, JSONObject response) {
                try {
                    // A missing "status" throws and leads to the parse-error dialog.
                    boolean status = response.getBoolean("status");
                    if (status) {
                        JSONObject dataObject = response.getJSONObject("data");
                        JSONObject userObject = dataObject.getJSONObject("user");
                        // Each getInt or getString throws when its key is absent. Fields set
                        // before that point stay changed in memory, but Session.setDetails is
                        // skipped and the stored session keeps its old values.
                        session.setUser_id(userObject.getInt("user_id"));
                        session.setImage(userObject.getString("image"));
                        session.setFirst_name(userObject.getString("first_name"));
                        session.setBusiness_name(userObject.getString("business_name"));
                        session.setPhone(userObject.getString("phone"));
                        session.setAddress1(userObject.getString("address1"));
                        session.setAddress2(userObject.getString("address2"));
                        session.setZip(userObject.getString("zipcode"));
                        session.setEmail(userObject.getString("email"));
                        session.setLoyalty_point(userObject.getInt("loyalty_point"));
                        // Saved before the jobs are parsed, so a bad "jobs" array still leaves the
                        // stored profile updated. In that case updateUI is skipped and the screen
                        // keeps showing the old values.
                        Session.setDetails(getContext(), session);
                        JSONArray jsonArray = dataObject.getJSONArray("jobs");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each job becomes one OrderModel built from its image_name and
                            // pickup_date. For example, a three-element array adds three entries.
                            orderList.add(new OrderModel(jsonObject.getString("image_name"),jsonObject.getString("pickup_date")));
                        }
                        // Redraws from the updated session and now-filled orderList.
                        updateUI();
                    } else {
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(response.getString("message"))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                } catch (JSONException e) {
                    Print.exception(e);
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            }

            @Override
            public void onErrorResponse(final VolleyResponseError error) {
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setFirstButton(getString(R.string.CLOSE))
                        .setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                dialog.dismiss();
                                // Dismissing always closes the dialog, but logout happens only
                                // when the status code is 401. Any other code leaves the user on
                                // this screen.
                                forceLogout(error.getStatusCode());
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Clears the stored session first, then starts login with NEW_TASK|CLEAR_TASK. This empties
     * the back stack, so Back cannot return to signed-in screens.
     */
    public void forceLogout(int statusCode) {
        if (statusCode==401) {
            Session.clear(getContext());
            Intent intent = new Intent(getContext(), LogInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCall) {
            new LMNDialog.ShowInfoMessage(getContext())
                    .setMessage(getString(R.string.CALL_TOLL_FREE_NOW))
                    .setFirstButton(getString(R.string.call), new LMNDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            // ACTION_DIAL opens the dialer with the admin number filled in and
                            // does not place the call itself. The call is made only after the user
                            // confirms through the dialog's call button.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", session.getAdminCall(), null));
                            startActivity(intent);
                        }
                    }).setSecondButton(getString(R.string.cancel))
                    .show();
        } else if (id == R.id.ivMessage) {
            // fromParts gives an sms: URI with the number as its scheme-specific part. If no app
            // can send it, the tap does nothing.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", session.getAdminSMS(), null));// adminSMS is admin number
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        } else if (id == R.id.ivBrowse) {
            try {
                // The stored general URL is opened in whatever app handles it. If no app can, the
                // ActivityNotFoundException is swallowed and the tap does nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(session.getGeneralUrl()));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        } else if (id == R.id.ivBack) {
            // Uses the normal back behaviour, so the icon and the hardware Back button act alike.
            onBackPressed();
        }
    }

    /**
     * These return the activity for use inside anonymous listeners, where `this` refers to the
     * listener.
     */
    private Activity getActivity() {
        return MemberPointsAndRewardsActivity.this;
    }

    private Context getContext() {
        return MemberPointsAndRewardsActivity.this;
    }
}
