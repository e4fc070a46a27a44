/*
 * Splash screen that waits three seconds and then uses the stored session to sign the user back in
 * without the login screen. A normal account sends its saved email and password to either the
 * business or the regular login endpoint. A Facebook account first fetches its profile from the
 * Graph API with the current access token, and a Google account reuses the current Firebase user.
 * Each server call, on success, stores any returned auth token, copies the returned profile into
 * the session and opens the dashboard. Failures show a dialog, and several of them then route back
 * to the login screen; pausing cancels the pending check and finishes the activity.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.garrelix.model.FacebookData;
import com.garrelix.settings.Config;
import com.garrelix.settings.Constant;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.Print;
import com.garrelix.volley.VolleyJSONPostRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity  {

    private static final int RC_SIGN_IN = 9001;
    /**
     * Firebase auth entry point. It is assigned in onCreate before the delayed task is posted, and
     * it is read only in the Google branch to get the currently signed-in user.
     */
    private FirebaseAuth mAuth;
    /**
     * Created when the activity is constructed, so it posts to the main thread. It is kept as a
     * field so onPause can remove the pending start-up task that onCreate schedules on it.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The same stored device token is sent as device_token by all four login requests below.
        Log.d("TTT","FCMtoken "+Session.getGcmDeviceID(this));

        // Fetched before the delayed task is posted, so mAuth is already set when the Google
        // branch reads it three seconds later.
        mAuth = FirebaseAuth.getInstance();


        // Runs once on the main thread after 3000 ms. With no stored session it opens login. A
        // normal-type session chooses by user type: business with status completed goes to
        // autoBusinessLogin, business with any other status goes to login, and any other user type
        // goes to autoLogin. Facebook and Google sessions need a live provider login. Any other
        // session type goes to login.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Session.check(getContext())) {

                    // The session type chooses the provider; the Facebook branch also uses the
                    // Facebook id stored in this model.
                    SessionModel sessionModel = Session.getDetails(getContext());

                    Log.d("TTT1", "status " + Session.getStatus(getContext()));

                    // Only normal accounts have a saved password to replay, so they are the only
                    // branch that goes straight to a server call.
                    if (sessionModel.getType() == Session.TYPE_NORMAL) {
                        if (Session.getUserType(getContext()).equals("business")) {

                            if (Session.getStatus(getContext()).equals("completed"))
                                autoBusinessLogin();
                            else
                                openLogin();

                        } else
                            autoLogin();
                    } else if (sessionModel.getType() == Session.TYPE_FACEBOOK) {
                        // The Facebook SDK returns null here when no Facebook login is cached on
                        // the device.
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        // The cached token must belong to the same Facebook user saved in the
                        // session. A token for another account, or no token at all, sends the user
                        // to the login screen instead.
                        if (accessToken != null && accessToken.getUserId().equals(sessionModel.getFacebook_id())) {
                            autoLoginFacebook(accessToken);
                        } else {
                            openLogin();
                        }
                    }else if (sessionModel.getType() == Session.TYPE_GOOGLE) {
                        // Null when Firebase holds no signed-in user, for example after a
                        // sign-out. In that case the user has to log in again.
                        FirebaseUser user = mAuth.getCurrentUser();
                        if (user!=null) {
                            googleServerLogin(user);
                        } else {
                            openLogin();
                        }
                    } else {
                        openLogin();
                    }
                } else {
                    openLogin();
                }
            }
        }, 3000);


    }

    /**
     * Common fallback for every case that cannot sign in on its own. Finishing the splash keeps
     * Back from returning to it from the login screen.
     */
    private void openLogin() {
        startActivity(new Intent(getContext(), LogInActivity.class));
        finish();
    }

    //----------------facebook login ----------------//

    private void autoLoginFacebook(AccessToken accessToken) {
        // Asks the Graph API for the profile of the token's owner. The callback runs
        // asynchronously once the request completes, and only then is the app server contacted.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject json,
                            GraphResponse response) {
                        // A null json means the Graph request failed. The error dialog has no
                        // button action, so the splash stays open behind it.
                        if (json != null) {
                            // Each field falls back to an empty string when it is absent or
                            // unreadable. The data object is therefore filled with empty strings
                            // rather than nulls, and the server call still happens.
                            String id = "";
                            try {
                                if (json.has("id")) id = json.getString("id");
                            } catch (JSONException ignored) {
                            }
                            // The picture link is built from the id alone. If the id came back
                            // empty, the link has no id segment.
                            String image = "http://graph.facebook.com/" + id + "/picture?type=large";
                            String name = "";
                            try {
                                if (json.has("name")) name = json.getString("name");
                            } catch (JSONException ignored) {
                            }
                            String email = "";
                            try {
                                if (json.has("email")) email = json.getString("email");
                            } catch (JSONException ignored) {
                            }
                            String gender = "";
                            try {
                                if (json.has("gender")) gender = json.getString("gender");
                            } catch (JSONException ignored) {
                            }
                            String birthday = "";
                            try {
                                if (json.has("birthday")) birthday = json.getString("birthday");
                            } catch (JSONException ignored) {
                            }

                            // Collects the parsed profile into one value so facebookServerLogin
                            // takes a single argument.
                            FacebookData data = new FacebookData();
                            data.setId(id);
                            data.setName(name);
                            data.setEmail(email);
                            data.setGender(gender);
                            data.setBirthday(birthday);
                            data.setImage(image);

                            facebookServerLogin(data);
                        } else {
                            new LMNDialog.ShowErrorMessage(getContext())
                                    .setTitle(getString(R.string.facebook_login_failed))
                                    .setFirstButton(getString(R.string.CLOSE))
                                    .show();
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Only the listed fields are requested. Any field the user has not granted is simply
        // missing from the reply and ends up as an empty string above.
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void facebookServerLogin(FacebookData data) {

        // The request is tied to this activity, so its callbacks use it as the context for dialogs
        // and navigation.
        VolleyJSONPostRequest req = new VolleyJSONPostRequest(getActivity());

        JSONObject param = new JSONObject();
        // A failing put is only logged. The request is still sent, carrying only the keys added
        // before the failure.
        try {
            param.put("device_platform", Constant.DEVICE_PLATFORM);
            param.put("auth_type", "facebook");
            param.put("fb_id", data.getId());
            param.put("email", data.getEmail());
            // The full Facebook display name is sent as first_name; it is not split into parts.
            param.put("first_name", data.getName());
            param.put("device_token", Session.getGcmDeviceID(getContext()));
            param.put("image", data.getImage());
            param.put("user_type", Constant.USER_TYPE);
        } catch (Exception e) {
            Print.exception(e);
        }

        req.execute(Config.api_fb_login(), param, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject authentication, JSONObject response) {

                try {

                    // The auth token is replaced only when Authentication is true and AuthToken is
                    // present; otherwise the previously stored token stays. A non-boolean
                    // Authentication value throws and ends in the parse-error dialog.
                    if(authentication.has("Authentication")&&authentication.getBoolean("Authentication")&& authentication.has("AuthToken"))
                        Session.setAuthToken(getContext(),authentication.getString("AuthToken"));


                    // A missing status key throws and shows the parse error. A false status shows
                    // the server's message, and closing that dialog opens login.
                    if (response.getBoolean("status")) {

                        // Every field is read with getString or getInt, which throw when the key
                        // is missing. One absent field aborts the whole update before setDetails,
                        // so the stored session keeps its old values.
                        JSONObject data = response.getJSONObject("data");
                        // The stored model is reloaded, the server's fields are written over it,
                        // and it is saved back. Fields not listed here keep their stored values.
                        SessionModel sessionModel = Session.getDetails(getContext());
                        sessionModel.setImage(data.getString("image"));
                        sessionModel.setFirst_name(data.getString("first_name"));
                        sessionModel.setBusiness_name(data.getString("business_name"));
                        sessionModel.setPhone(data.getString("phone"));
                        sessionModel.setAddress1(data.getString("address1"));
                        sessionModel.setAddress2(data.getString("address2"));
                        sessionModel.setCity(data.getString("city"));
                        sessionModel.setState(data.getString("state"));
                        sessionModel.setZip(data.getString("zipcode"));
                        sessionModel.setEmail(data.getString("email"));
                        sessionModel.setJunkRepEmail(data.getString("junk_rep"));
                        sessionModel.setIs_profile_updated(data.getString("is_profile_updated"));
                        sessionModel.setLoyalty_point(data.getInt("loyalty_point"));
                        sessionModel.setAdminCall(data.getString("adminPhoneNumber"));
                        sessionModel.setAdminSMS(data.getString("adminMessageNumber"));
                        sessionModel.setAdminEmail(data.getString("adminEmails"));
                        sessionModel.setFbShareLink(data.getString("fbShareLink"));
                        sessionModel.setGoogleShareLink(data.getString("googleShareLink"));
                        sessionModel.setPlayBackVideoLink(data.getString("playBackVideoLink"));
                        sessionModel.setVideo_duration(data.getInt("video_duration"));
                        sessionModel.setVip_points(data.getInt("VIPpoints"));
                        sessionModel.setGeneralUrl(data.getString("generalUrl"));
                        Session.setDetails(getContext(), sessionModel);
                        // The dashboard is opened only after setDetails, so it starts from the
                        // refreshed session.
                        Intent intent = new Intent(getContext(), DashboardActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(response.getString("message"))
                                .setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onClick(final Dialog dialog) {
                                        dialog.dismiss();
                                        openLogin();
                                    }
                                })
                                .show();
                    }
                } catch (JSONException e) {
                    // Unlike the business flow, a parse error here has no button action, so the
                    // user stays on the splash.
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            }

            @Override
            public void onErrorResponse(VolleyResponseError error) {
                // A network or server error only shows the message. The session is not cleared and
                // no screen is opened.
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setFirstButton(getString(R.string.CLOSE))
                        .show();
            }
        });
    }


    //----------------google login ----------------//

    private void googleServerLogin(FirebaseUser user) {

        // Same flow as facebookServerLogin, but the identity and profile come from the Firebase
        // user instead of a Graph API reply.
        VolleyJSONPostRequest req = new VolleyJSONPostRequest(getActivity());

        JSONObject param = new JSONObject();
        try {
            param.put("device_platform", Constant.DEVICE_PLATFORM);
            param.put("auth_type", "google");
            param.put("google_id", user.getUid());
            param.put("email", user.getEmail());
            param.put("first_name", user.getDisplayName());
            // Android's JSONObject.put removes the key when given null. A user with no photo,
            // email or display name therefore sends the request without that key instead of a null
            // value.
            param.put("image", user.getPhotoUrl());
            param.put("device_token", Session.getGcmDeviceID(getContext()));
            param.put("user_type", Constant.USER_TYPE);

        } catch (Exception e) {
            Print.exception(e);

        }

        req.execute(Config.api_google_login(), param, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject authentication, JSONObject response) {
                try {

                    // Same token rule as the Facebook flow: the token is updated only when
                    // Authentication is true and AuthToken is present.
                    if(authentication.has("Authentication")&&authentication.getBoolean("Authentication")&& authentication.has("AuthToken"))
                        Session.setAuthToken(getContext(),authentication.getString("AuthToken"));

                    if (response.getBoolean("status")) {
                        JSONObject data = response.getJSONObject("data");

                        // The stored model is reloaded, and only the fields listed below are
                        // overwritten before it is saved.
                        SessionModel sessionModel = Session.getDetails(getContext());
                        sessionModel.setImage(data.getString("image"));
                        sessionModel.setFirst_name(data.getString("first_name"));
                        sessionModel.setBusiness_name(data.getString("business_name"));
                        sessionModel.setPhone(data.getString("phone"));
                        sessionModel.setAddress1(data.getString("address1"));
                        sessionModel.setAddress2(data.getString("address2"));
                        sessionModel.setCity(data.getString("city"));
                        sessionModel.setState(data.getString("state"));
                        sessionModel.setZip(data.getString("zipcode"));
                        sessionModel.setEmail(data.getString("email"));
                        sessionModel.setJunkRepEmail(data.getString("junk_rep"));
                        sessionModel.setIs_profile_updated(data.getString("is_profile_updated"));
                        sessionModel.setLoyalty_point(data.getInt("loyalty_point"));
                        sessionModel.setAdminCall(data.getString("adminPhoneNumber"));
                        sessionModel.setAdminSMS(data.getString("adminMessageNumber"));
                        sessionModel.setAdminEmail(data.getString("adminEmails"));
                        sessionModel.setFbShareLink(data.getString("fbShareLink"));
                        sessionModel.setGoogleShareLink(data.getString("googleShareLink"));
                        sessionModel.setPlayBackVideoLink(data.getString("playBackVideoLink"));
                        sessionModel.setVideo_duration(data.getInt("video_duration"));
                        sessionModel.setVip_points(data.getInt("VIPpoints"));
                        sessionModel.setGeneralUrl(data.getString("generalUrl"));
                        Session.setDetails(getContext(), sessionModel);
                        Intent intent = new Intent(getContext(), DashboardActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        // A false status shows the server's own message, and closing that dialog
                        // opens the login screen.
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(response.getString("message"))
                                .setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onClick(final Dialog dialog) {
                                        dialog.dismiss();
                                        openLogin();
                                    }
                                })
                                .show();
                    }

                } catch (JSONException e) {
                    // Parse errors show a dialog with no button action, so the splash stays.
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            }

            @Override
            public void onErrorResponse(VolleyResponseError error) {
                // Like the Facebook flow, an error leaves the session untouched and keeps the
                // splash open behind the dialog.
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setFirstButton(getString(R.string.CLOSE))
                        .show();
            }
        });
    }

    /**
     * Signs in a normal, non-business account by sending the email and password stored in the
     * session to the regular login endpoint.
     */
    private void autoLogin() {

        // Final so the response callback can update this same model instead of reading the session
        // again.
        final SessionModel sessionModel = Session.getDetails(getContext());

        VolleyJSONPostRequest req = new VolleyJSONPostRequest(getActivity());

        JSONObject param = new JSONObject();
        try {
            param.put("email", sessionModel.getEmail());
            param.put("password", sessionModel.getPassword());
            // No location is sent on automatic login; both coordinates are empty strings.
            param.put("latitude","");
            param.put("longitude","");
            param.put("user_type", Constant.USER_TYPE);
            param.put("device_platform", Constant.DEVICE_PLATFORM);
            param.put("device_token", Session.getGcmDeviceID(getContext()));
        } catch (Exception e) {
            Print.exception(e);

        }

        req.execute(Config.api_login(), param, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject authentication,  JSONObject response) {
                try {

                    Log.d("DDD","response login "+response);

                    if(authentication.has("Authentication")&&authentication.getBoolean("Authentication")&& authentication.has("AuthToken"))
                        Session.setAuthToken(getContext(),authentication.getString("AuthToken"));

                    // A false status shows the server's message, and closing that dialog routes to
                    // login without clearing the session.
                    if (response.getBoolean("status")) {
                        JSONObject data = response.getJSONObject("data");
                        sessionModel.setImage(data.getString("image"));
                        sessionModel.setFirst_name(data.getString("first_name"));
                        sessionModel.setBusiness_name(data.getString("business_name"));
                        sessionModel.setPhone(data.getString("phone"));
                        sessionModel.setAddress1(data.getString("address1"));
                        sessionModel.setAddress2(data.getString("address2"));
                        sessionModel.setCity(data.getString("city"));
                        sessionModel.setState(data.getString("state"));
                        sessionModel.setZip(data.getString("zipcode"));
                        sessionModel.setEmail(data.getString("email"));
                        sessionModel.setJunkRepEmail(data.getString("junk_rep"));
                        // This flow is the only one that treats is_profile_updated as optional. If
                        // it is absent, the stored value is kept instead of the update aborting.
                        if(data.has("is_profile_updated"))
                            sessionModel.setIs_profile_updated(data.getString("is_profile_updated"));
                        sessionModel.setLoyalty_point(data.getInt("loyalty_point"));
                        sessionModel.setAdminCall(data.getString("adminPhoneNumber"));
                        sessionModel.setAdminSMS(data.getString("adminMessageNumber"));
                        sessionModel.setAdminEmail(data.getString("adminEmails"));
                        sessionModel.setFbShareLink(data.getString("fbShareLink"));
                        sessionModel.setGoogleShareLink(data.getString("googleShareLink"));
                        sessionModel.setPlayBackVideoLink(data.getString("playBackVideoLink"));
                        sessionModel.setVideo_duration(data.getInt("video_duration"));
                        sessionModel.setVip_points(data.getInt("VIPpoints"));
                        sessionModel.setGeneralUrl(data.getString("generalUrl"));
                        Session.setDetails(getContext(), sessionModel);
                        Intent intent = new Intent(getContext(), DashboardActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(response.getString("message"))
                                .setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onClick(final Dialog dialog) {
                                        dialog.dismiss();
                                        openLogin();
                                    }
                                })
                                .show();
                    }
                } catch (JSONException e) {
                    // The parse failure is logged before the dialog. The dialog has no button
                    // action, so the splash stays.
                    Log.d("DDD","exeption "+e.getMessage());
                    Log.d("DDD","exeption-"+e);
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            }

            @Override
            public void onErrorResponse(final VolleyResponseError error) {

                // Closing this dialog wipes all stored login state, and then forceLogout picks the
                // screen based on the HTTP status code.
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(final Dialog dialog) {
                                dialog.dismiss();
                                // Status, user type and token are set separately from clear, so
                                // the next check at start-up finds no usable session.
                                Session.clear(getContext());
                                Session.setStatus(getContext(),"");
                                Session.setUserType(getContext(),"");
                                Session.setAuthToken(getContext(), "");
                                forceLogout(error.getStatusCode());
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Sign-in for business accounts whose status is completed. It sends only the stored
     * credentials and device details to the business endpoint, without user_type or location.
     */
    private void autoBusinessLogin() {

        // Final so the callback can update this model directly and then save it.
        final SessionModel sessionModel = Session.getDetails(getContext());
        VolleyJSONPostRequest req = new VolleyJSONPostRequest(getActivity());

        JSONObject param = new JSONObject();
        try {
            param.put("email", sessionModel.getEmail());
            param.put("password", sessionModel.getPassword());
            param.put("device_platform", Constant.DEVICE_PLATFORM);
            param.put("device_token", Session.getGcmDeviceID(getContext()));


        } catch (Exception e) {
            Print.exception(e);
        }
        Log.d("RRR","request email "+sessionModel.getEmail());
        req.execute(Config.api_bussiness_login(), param, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject authentication,JSONObject response) {
                Log.d("RRR","response login "+response);
                try {
                    Log.d("DDD","response login "+response);

                    if(authentication.has("Authentication")&&authentication.getBoolean("Authentication")&& authentication.has("AuthToken"))
                        Session.setAuthToken(getContext(),authentication.getString("AuthToken"));

                    if (response.getBoolean("status")) {
                        // No image is read in this flow, so the business account keeps the image
                        // already stored in the session.
                        JSONObject data = response.getJSONObject("data");

                        sessionModel.setFirst_name(data.getString("first_name"));
                        sessionModel.setBusiness_name(data.getString("business_name"));
                        sessionModel.setPhone(data.getString("phone"));
                        sessionModel.setAddress1(data.getString("address1"));
                        sessionModel.setAddress2(data.getString("address2"));
                        sessionModel.setCity(data.getString("city"));
                        sessionModel.setState(data.getString("state"));
                        sessionModel.setZip(data.getString("zipcode"));
                        sessionModel.setEmail(data.getString("email"));
                        sessionModel.setJunkRepEmail(data.getString("junk_rep"));
                        sessionModel.setIs_profile_updated(data.getString("is_profile_updated"));
                        sessionModel.setLoyalty_point(data.getInt("loyalty_point"));
                        sessionModel.setAdminCall(data.getString("adminPhoneNumber"));
                        sessionModel.setAdminSMS(data.getString("adminMessageNumber"));
                        sessionModel.setAdminEmail(data.getString("adminEmails"));
                        sessionModel.setFbShareLink(data.getString("fbShareLink"));
                        sessionModel.setGoogleShareLink(data.getString("googleShareLink"));
                        sessionModel.setPlayBackVideoLink(data.getString("playBackVideoLink"));
                        sessionModel.setVideo_duration(data.getInt("video_duration"));
                        sessionModel.setVip_points(data.getInt("VIPpoints"));
                        sessionModel.setGeneralUrl(data.getString("generalUrl"));
                        Session.setDetails(getContext(), sessionModel);
                        Intent intent = new Intent(getContext(), DashboardActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        // A fixed incorrect-credentials message from the server clears the stored
                        // session and is shown as a generic message. Closing the dialog then opens
                        // the login screen.
                        String message = response.getString("message");

                        if(message.equals("Email address or password is incorrect.")) {
                            message = "Something went wrong";
                            Session.clear(getContext());
                        }
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(message)
                                .setFirstButton(getString(R.string.CLOSE))
                                .setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onClick(final Dialog dialog) {
                                        dialog.dismiss();
                                        openLogin();
                                    }
                                })
                                .show();
                    }

                } catch (JSONException e) {
                    // Unlike the other flows, a parse error here also sends the user to login when
                    // the dialog is closed.
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(final Dialog dialog) {
                                    dialog.dismiss();
                                    openLogin();
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onErrorResponse(final VolleyResponseError error) {
                Log.d("RRR","error "+error.getStatusCode());
                // Closing the dialog wipes session, status, user type and token, then hands the
                // status code to forceLogout.
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setFirstButton(getString(R.string.CLOSE), new LMNDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(final Dialog dialog) {
                                dialog.dismiss();
                                // All stored state is cleared before navigating, so the login
                                // screen starts with no saved account.
                                Session.clear(getContext());
                                Session.setStatus(getContext(),"");
                                Session.setUserType(getContext(),"");
                                Session.setAuthToken(getContext(),"");
                                forceLogout(error.getStatusCode());
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * A 401 clears the session and starts login as a new task with the back stack wiped. Example:
     * code 401 takes the clear-task path, while code 500 just calls openLogin.
     */
    public void forceLogout(int errorCode) {
        if(errorCode==401){

            Session.clear(getContext());
            Intent intent = new Intent(getContext(), LogInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            this.finish();
        }else{
            openLogin();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen is closed, so the start-up delay's pending task goes with it.
        handler.removeCallbacksAndMessages(null);
        // The delayed routing check was just removed. Finishing here means the splash is not shown
        // again when the app resumes, because it would no longer route anywhere.
        finish();
    }

    /**
     * Returns this activity so code inside anonymous callbacks can call getActivity() instead of
     * writing SplashActivity.this.
     */
    private Activity getActivity() {
        return this;
    }

    /**
     * Same reason as getActivity: it gives the anonymous listeners a short way to reach this
     * activity as a Context.
     */
    private Context getContext() {
        return this;
    }

}
