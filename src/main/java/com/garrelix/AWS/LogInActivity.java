/*
 * Runs the login screen in two modes, home (customer) or business, chosen from a popup card that
 * unlocks the inputs and sets isBusinessUser. Email and password go to one of two server endpoints
 * depending on the mode. Google sign-in passes through Firebase Auth and Facebook sign-in through
 * a Graph "me" request, and each then posts its profile to its own server endpoint. After a
 * successful server reply, the auth token from the headers and the reply's data fields are written
 * through Session before the dashboard or a business onboarding screen opens. The screen also
 * drives the Play in-app immediate update from onCreate and onResume, and fetches a Firebase
 * device token once when none is stored, so that every login body can include it.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.garrelix.AWS.business.BusinessForm1Activity;
import com.garrelix.AWS.business.BusinessRegisterActivity;
import com.garrelix.AWS.business.CommunityAditionalActivity;
import com.garrelix.AWS.business.InsurenceActivity;
import com.garrelix.AWS.business.SignatureActivity;
import com.garrelix.AWS.business.SignatureNewActivity;
import com.garrelix.base.Common;
import com.garrelix.model.FacebookData;
import com.garrelix.settings.Config;
import com.garrelix.settings.Constant;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.Print;
import com.garrelix.support.Validate;
import com.garrelix.volley.VolleyJSONPostRequest;
import com.garrelix.volley.VolleyResponseError;
import com.garrelix.volley.VolleyResponseListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnConnectionFailedListener because onCreate passes this activity as the failure
 * listener to GoogleApiClient.Builder.enableAutoManage.
 */
public class LogInActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    private Button bt_signUp, bt_logIn, bt_normal_signup;
    private Button bt_home, bt_business;
    private EditText etUsername, etPassword;
    /**
     * Stays null until loginWithFacebook creates it. onActivityResult forwards results to it only
     * when it is non-null, so a result that is neither Google nor an update is ignored before any
     * Facebook login has started.
     */
    private CallbackManager callbackManager;
    /**
     * Built once in onCreate and shared by all four server calls: Facebook, Google, normal and
     * business login.
     */
    private VolleyJSONPostRequest volleyRequest;
    private ImageView ivFacebook, ivGoogle;
    /**
     * Request code for the Google sign-in intent. onActivityResult compares it against UPDATE_CODE
     * to route each result, so the two values must stay different.
     */
    private final static int REQUEST_CODE_GOOGLE = 837;
    private FirebaseAuth mAuth;
    /**
     * Built in onCreate with the ID-token sign-in options. loginWithGoogle takes its sign-in
     * intent from this client.
     */
    private GoogleApiClient mGoogleApiClient;
    private TextView tx_forgotPass, tx_continue, tx_signup_business;
    /**
     * Set to true before another screen is opened from here, and after a successful login.
     * onResume clears it, shows the mode popup again and disables the inputs, so the user picks
     * home or business again on return.
     */
    private boolean isFromBack = false;
    private CardView popupCard;
    private LinearLayout socialLayout;
    private ImageView botom_logo;
    /**
     * isBusinessUser is assigned only in updateUi. The click handler reads it for login and forgot
     * password, so updateUi must run first; enableActions(false) in onCreate keeps those buttons
     * disabled until a mode is picked.
     */
    private Boolean isBusinessUser, isFromBackground = false;
    /**
     * Request code for the immediate update flow. The activity-result launcher also forwards its
     * results to onActivityResult under this code, so both ways of starting the flow share one
     * handler.
     */
    private static final int UPDATE_CODE = 123;
    private AppUpdateManager appUpdateManager;
    /**
     * Registered in onCreate, since the Activity Result API requires registration before the
     * activity is started. checkUpdate reads it only inside an asynchronous success listener,
     * which runs after onCreate has assigned it.
     */
    ActivityResultLauncher<IntentSenderRequest> activityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        // Created before checkUpdate and onResume, which both query it for update availability.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        popupCard = findViewById(R.id.popup_layout);
        tx_signup_business = findViewById(R.id.bt_business_signup);
        tx_continue = findViewById(R.id.tvContinueWith);
        bt_home = findViewById(R.id.bt_home);
        bt_business = findViewById(R.id.bt_business);
        // bt_normal_signup and bt_signUp (below) both look up R.id.ivSignUp, so they refer to the
        // same view. enableActions and updateUi change that one button through either field.
        bt_normal_signup = findViewById(R.id.ivSignUp);
        socialLayout = findViewById(R.id.social);
        botom_logo = findViewById(R.id.bottom_logo);
        etUsername = findViewById(R.id.etUsername);
        etPassword = findViewById(R.id.etPassword);
        bt_logIn = findViewById(R.id.btLogIN);
        ivFacebook = findViewById(R.id.ivFacebook);
        ivGoogle = findViewById(R.id.ivGoogle);
        bt_signUp = findViewById(R.id.ivSignUp);
        tx_forgotPass = findViewById(R.id.tv_forgot_password);
        // Starts with the login inputs and social buttons disabled and dimmed, so nothing can be
        // submitted until updateUi runs from the home or business button.
        enableActions(false);
        // Only queues an asynchronous query; any update flow starts later, from the success
        // listener.
        checkUpdate();

        // The launcher callback passes the result into onActivityResult under UPDATE_CODE. As a
        // result, cancelling or failing the update shows the same "please update" dialog as the
        // older request-code path.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
            result -> {
                Log.d("TTT","result code "+result.getResultCode());
                onActivityResult(UPDATE_CODE, result.getResultCode(), result.getData());
            });
        Log.e("log", Common.getHashKey(this));
        // Fetches the Firebase token only while the stored device ID is empty. Once it is saved,
        // every login request sends the stored value as device_token without asking Firebase
        // again.
        if(Session.getGcmDeviceID(getContext()).equals("")) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                    // On failure the stored ID stays empty. The next onCreate asks again, and
                    // login requests made meanwhile send the empty value.
                    if(!task.isSuccessful()) {
                        Log.w("getInstanceId failed", task.getException());
                        return;
                    }
                    String firebaseDeviceToken = task.getResult().getToken();
                    Log.d("Firebase_token", firebaseDeviceToken);
                    // Saved through the application context, so the write does not depend on this
                    // activity still existing when the task completes.
                    Session.setGcmDeviceID(getApplicationContext(), firebaseDeviceToken);
                }
            });
        }
        volleyRequest = new VolleyJSONPostRequest(getActivity());
        // A single listener serves all the clickable views and picks the action by view id. Each
        // branch that opens another screen sets isFromBack first, so onResume shows the mode popup
        // again on return.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.btLogIN) {
                    // In business mode the keyboard is hidden before the request; login() does not
                    // hide it. Both methods validate the fields first and send nothing if
                    // validation fails.
                    if(isBusinessUser) {
                        Validate.hideKeyboard(getActivity());
                        bussinesLogin();
                    } else {
                        login();
                    }
                } else if (id == R.id.bt_business_signup) {
                    Log.d("RRR","businesss 23");
                    // Setting isFromBack makes onResume show the mode popup again when the user
                    // comes back from business registration.
                    isFromBack = true;
                    Intent businessIntent = new Intent(getContext(), BusinessRegisterActivity.class);
                    startActivity(businessIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (id == R.id.bt_home) {
                    // Home mode: updateUi(true) sets isBusinessUser to false and shows the social
                    // and normal sign-up controls.
                    updateUi(true);
                } else if (id == R.id.bt_business) {
                    // Business mode: updateUi(false) sets isBusinessUser to true and shows the
                    // business sign-up text instead of the social controls.
                    updateUi(false);
                } else if (id == R.id.ivFacebook) {
                    loginWithFacebook();
                } else if (id == R.id.ivGoogle) {
                    loginWithGoogle();
                } else if (id == R.id.ivSignUp) {
                    // This branch serves bt_signUp, whose listener is attached below; it is the
                    // same view as bt_normal_signup.
                    isFromBack = true;
                    Intent intent = new Intent(getContext(), RegistrationActivity.class);
                    startActivity(intent);
                } else if (id == R.id.tv_forgot_password) {
                    isFromBack = true;
                    Intent intent = new Intent(getContext(), ForgotPasswordActivity.class);
                    // The login_type extra is "business" or "customer" and follows the mode chosen
                    // in the popup, so the forgot-password screen gets the account kind the user
                    // was logging in as.
                    if(isBusinessUser) {
                        intent.putExtra("login_type", "business");
                    } else {
                        intent.putExtra("login_type", "customer");
                    }
                    Log.d("Type333", "is" +String.valueOf(isBusinessUser));

                    startActivity(intent);
                }
            }
        };

        // The listener is not attached to the popup card itself, only to its two mode buttons.
        // Those buttons are never disabled by enableActions, so the popup stays usable while the
        // rest of the form is locked.
        bt_business.setOnClickListener(clickListener);
        bt_home.setOnClickListener(clickListener);
        bt_logIn.setOnClickListener(clickListener);
        bt_signUp.setOnClickListener(clickListener);
        ivGoogle.setOnClickListener(clickListener);
        ivFacebook.setOnClickListener(clickListener);
        tx_forgotPass.setOnClickListener(clickListener);
        tx_signup_business.setOnClickListener(clickListener);

        // The ID token requested here for the web client id is what fireBaseAuthWithGoogle reads
        // with getIdToken() and turns into a Firebase credential. Without requestIdToken that
        // value would not be requested.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports connection failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
        // Shared Firebase Auth instance. fireBaseAuthWithGoogle signs in with it and then reads
        // getCurrentUser from it.
        mAuth = FirebaseAuth.getInstance();
    }

    /**
     * Asks Play for update info and starts an immediate, blocking update when one is available.
     * The result reaches onActivityResult under UPDATE_CODE, where a result other than OK shows a
     * dialog whose OK button calls this method again. The user is asked repeatedly until the
     * update goes through.
     */
    private void checkUpdate() {

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // The flow starts only when an update is available and Play allows the IMMEDIATE type
            // for it. In every other case, including flexible-only updates, nothing happens.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // The older form starts the flow only when the launcher did not.
                if (!appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                    activityResultLauncher,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(true).build()
                )) {
                    // Uses the activity request-code overload, so its result goes straight to
                    // onActivityResult with UPDATE_CODE and not through the launcher.
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, LogInActivity.this, UPDATE_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        // If the intent cannot be sent, the stack trace is printed and no retry
                        // follows.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * A single flag switches the form between locked and usable. Example: false gives alpha 0.5
     * and setEnabled(false) on the fields and buttons, and true gives alpha 1.0 and enables them.
     * The mode buttons bt_home and bt_business are not changed here.
     */
    private void enableActions(Boolean state) {
        // The 1.0 default is reassigned in both branches, so the if/else alone decides the alpha.
        Float alpha = 1.0f;
        if(state) {
            alpha = 1.0f;
        } else {
            alpha = 0.5f;

        }
        tx_signup_business.setAlpha(alpha);
        tx_signup_business.setAlpha(alpha);
        bt_logIn.setAlpha(alpha);
        bt_normal_signup.setAlpha(alpha);
        tx_forgotPass.setAlpha(alpha);

        // The Facebook and Google icons are enabled or disabled here but keep their alpha.
        tx_forgotPass.setEnabled(state);
        ivFacebook.setEnabled(state);
        ivGoogle.setEnabled(state);
        bt_logIn.setEnabled(state);
        bt_signUp.setEnabled(state);
        etUsername.setEnabled(state);
        etPassword.setEnabled(state);
        bt_normal_signup.setEnabled(state);
        // The business sign-up text becomes GONE when the form is locked and VISIBLE when
        // unlocked. updateUi then narrows this per mode, so its assignment is the one that lasts.
        if(state) {
            tx_signup_business.setVisibility(View.VISIBLE);
        } else {
            tx_signup_business.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the two popup buttons. It hides the popup, unlocks the form, then applies the
     * chosen mode's visibility and sets isBusinessUser.
     */
    private void updateUi(Boolean isHome) {
        // Hiding the popup card uncovers the form behind it. onResume shows it again when
        // isFromBack is set.
        popupCard.setVisibility(View.GONE);

        // Must come before the mode branch. enableActions(true) makes the business sign-up text
        // VISIBLE, and the home branch then overrides it with INVISIBLE; in the other order home
        // mode would show it.
        enableActions(true);
        if(isHome) {
            // Home mode: social buttons, bottom logo, normal sign-up and the "continue with" text
            // are shown, and business sign-up is hidden but keeps its space.
            isBusinessUser = false;
            tx_signup_business.setVisibility(View.INVISIBLE);
            socialLayout.setVisibility(View.VISIBLE);
            botom_logo.setVisibility(View.VISIBLE);
            bt_normal_signup.setVisibility(View.VISIBLE);
            tx_continue.setVisibility(View.VISIBLE);
        } else {
            // Business mode: the reverse set. Social login and normal sign-up are hidden with
            // INVISIBLE, so the layout does not shift between modes.
            isBusinessUser = true;
            tx_signup_business.setVisibility(View.VISIBLE);
            tx_continue.setVisibility(View.INVISIBLE);
            socialLayout.setVisibility(View.INVISIBLE);
            botom_logo.setVisibility(View.INVISIBLE);
            bt_normal_signup.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Two separate duties. It shows the mode popup again after returning from a screen opened
     * here, and it resumes an immediate update that Play still reports as in progress.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the popup is shown, so one return from another screen shows
        // the popup once; the next plain resume leaves the form as it is.
        if(isFromBack) {
            isFromBack = false;
            popupCard.setVisibility(View.VISIBLE);
            enableActions(false);
        }
        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS means an immediate update started by the app was
        // left unfinished, for example by leaving the app during it. Restarting the flow here puts
        // the blocking update screen back on every resume until it completes.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, LogInActivity.this, UPDATE_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * The sign-in result comes back through onActivityResult under REQUEST_CODE_GOOGLE.
     */
    private void loginWithGoogle() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE);
    }

    /**
     * Routes results by request code: Google sign-in, update flow, or anything else to the
     * Facebook CallbackManager. The launcher registered in onCreate calls this method directly
     * with UPDATE_CODE as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("UUU","request code"+requestCode );
        Log.d("UUU","result code"+resultCode );
        // A successful Google sign-in continues to Firebase authentication. A failure shows an
        // error dialog and reports the status through Print.exception.
        if (requestCode == REQUEST_CODE_GOOGLE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                fireBaseAuthWithGoogle(result.getSignInAccount());
            } else {
                Log.d("TTT","error message"+result.getStatus().getStatusMessage());

                // Shown whenever the sign-in result is not a success, whatever the status,
                // including the user backing out of the account picker.
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(getString(R.string.google_login_failed))
                        .setFirstButton(getString(R.string.CLOSE))
                        .show();
                Print.exception(result.getStatus().toString());
            }
        } else if(requestCode == UPDATE_CODE) {
            // Only a result other than RESULT_OK does anything here, such as the user cancelling
            // the update. OK needs no handling because the immediate flow takes over installing.
            if(resultCode != RESULT_OK) {
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle("Please update app to continue")
                        .setFirstButton(getString(R.string.OK), dialog -> {
                            dialog.dismiss();
                            // Closing the dialog starts the update check again, so a declined
                            // update leads back to the update prompt.
                            checkUpdate();
                        })
                        .show();
            }
        } else if (callbackManager != null) {
            // The Facebook callback manager only exists once a Facebook login was started
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Second step of Google login. It exchanges the Google ID token for a Firebase sign-in, then
     * passes the Firebase user to googleServerLogin for the app server step.
     */
    private void fireBaseAuthWithGoogle(final GoogleSignInAccount account) {
        final LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
        progressDialog.show();
        // The credential is built from the ID token alone; the access token argument is null
        // because the sign-in options request only an ID token.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        // Passing this activity scopes the listener to the activity, so the Task API removes it
        // when the activity stops.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                // On success getCurrentUser returns the user that signInWithCredential just signed
                // in, and its uid becomes google_id in the server request.
                if(task.isSuccessful()) {
                    FirebaseUser firebaseUser = mAuth.getCurrentUser();
                    googleServerLogin(firebaseUser);
                } else {
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.google_login_failed))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
                // Dismissed in both branches. On success this happens after googleServerLogin has
                // started, and that method builds its own progress dialog for the network call.
                progressDialog.dismiss();
            }
        });
    }

    private void loginWithFacebook1() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("YYY", "Fb loing onSuccess ");
                        facebook_getDetails(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        Log.e("YYY", "Login cancelled");
                    }

                    @Override
                    public void onError(FacebookException error) {
                        new LMNDialog.ShowErrorMessage(getContext())
                                .setTitle(getString(R.string.facebook_login_failed))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                        Print.exception(error.toString());
                        Log.e("YYY", "Login error: " + error.getMessage());
                    }
                });
    }


    /**
     * Starts Facebook login with the email and public_profile read permissions. The
     * CallbackManager is stored in the field so onActivityResult can deliver the login result to
     * the callback registered here.
     */
    private void loginWithFacebook() {
        // A new CallbackManager is made on each tap, and the field is replaced, so only the latest
        // one receives forwarded results.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().logInWithReadPermissions(this.getActivity(), Arrays.asList("email", "public_profile"));
        // The callback is registered after the login request, but the result arrives later through
        // onActivityResult, by which time the registration is in place.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<com.facebook.login.LoginResult>() {
                    @Override
                    public void onSuccess(com.facebook.login.LoginResult loginResult) {
                        Log.d("YYY", "Fb loing onSuccess ");
                        facebook_getDetails(loginResult.getAccessToken());
                    }
                    @Override
                    public void onCancel() {
                        // Cancelling only logs and shows no dialog, leaving the user on the form.
                        Print.e("On cancel");
                        Log.e("YYY", "Login cancelled");
                    }
                    @Override
                    public void onError(FacebookException error) {
                        // Errors show the shared Facebook failure dialog and report through
                        // Print.exception.
                        Log.e("YYY", "Login error: " + error.getMessage());
                        new LMNDialog.ShowErrorMessage(getContext())
                                .setTitle(getString(R.string.facebook_login_failed))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                        Print.exception(error.toString());
                    }
                });
    }

    /**
     * Fetches the signed-in user's profile with the access token, builds a FacebookData from it
     * and passes it to facebookServerLogin. A null profile object shows an error dialog and the
     * server is not called.
     */
    private void facebook_getDetails(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                Log.d("YYY", "response " + response);
                String facebook_email, facebook_birthday, facebook_id, facebook_name, facebook_gender, facebook_image;
                // Every text field starts as an empty string, so a field Facebook does not return
                // is sent as "" rather than null. The image field is set below before any use.
                facebook_email = facebook_birthday = facebook_id = facebook_name = facebook_gender = "";

                // The callback gets a null object when the Graph request fails, which is why that
                // case goes to the error dialog.
                if (object != null) {
                    try {
                        // Each field is read in its own try, so one missing or unreadable field
                        // leaves only that value empty and the rest are still read.
                        if (object.has("id")) {
                            facebook_id = object.getString("id");
                        }
                    } catch (JSONException e) {

                    }
                    // The picture URL is built from the id read above by placing it in the Graph
                    // path and asking for the large size. If no id was returned, the path holds an
                    // empty id.
                    facebook_image = "http://graph.facebook.com/" + facebook_id + "/picture?type=large";

                    try {
                        if (object.has("name")) {
                            facebook_name = object.getString("name");
                            Log.d("YYY", "name " + facebook_name);
                        }
                    } catch (JSONException e) {

                    }
                    try {
                        if (object.has("email")) {
                            facebook_email = object.getString("email");
                            Log.d("YYY", "email " + facebook_email);
                        }
                    } catch (JSONException e) {
                    }
                    try {
                        if (object.has("gender")) {
                            facebook_gender = object.getString("gender");
                            Log.d("YYY", "gender " + facebook_gender);
                        }
                    } catch (JSONException e) {

                    }

                    try {
                        if (object.has("birthday")) {
                            facebook_birthday = object.getString("birthday");
                            Log.d("YYY", "birthday " + facebook_birthday);
                        }
                    } catch (JSONException e) {

                    }
                    // The profile is gathered into one FacebookData object. facebookServerLogin
                    // builds its request from it, and its id is stored in the session as
                    // facebook_id.
                    FacebookData facebookData = new FacebookData();
                    facebookData.setId(facebook_id);
                    facebookData.setName(facebook_name);
                    facebookData.setEmail(facebook_email);
                    facebookData.setGender(facebook_gender);
                    facebookData.setBirthday(facebook_birthday);
                    facebookData.setImage(facebook_image);

                    facebookServerLogin(facebookData);
                    Log.d("TTT","user photo"+facebook_image);

                } else {
                    // Same failure dialog as the callback's onError, but with fixed title and
                    // message text instead of string resources.
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle("Facebook Login Failed")
                            .setMessage("Facebook login is not possible at this moment.")
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            }
        });
        // The fields parameter limits the Graph response to these keys, and the has() checks above
        // read only these.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,gender, birthday");
        request.setParameters(parameters);
        // Runs asynchronously; the profile handling above runs in the callback once the response
        // arrives.
        request.executeAsync();
    }

    /**
     * Posts the Facebook profile to the app server. On a true status it saves the returned user
     * record as the session and opens the dashboard; otherwise it shows the server message or an
     * error.
     */
    private void facebookServerLogin(final FacebookData facebookData) {
        final LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
        // If a put fails, the exception is reported and the body is sent with the keys added so
        // far.
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("device_platform", Constant.DEVICE_PLATFORM);
            parameters.put("auth_type", "facebook");
            parameters.put("fb_id", facebookData.getId());
            parameters.put("email", facebookData.getEmail());
            parameters.put("first_name", facebookData.getName());
            parameters.put("device_token", Session.getGcmDeviceID(getContext()));
            parameters.put("image", facebookData.getImage());
            parameters.put("user_type", Constant.USER_TYPE);
        } catch (Exception e) {
            Print.exception(e);
        }
        Log.d("YYY", "request body " + parameters.toString());
        // The progress dialog is handed to volleyRequest together with the request, so this method
        // never shows or dismisses it.
        volleyRequest.execute(Config.api_fb_login(), parameters, progressDialog, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject headers, JSONObject rs) {
                try {
                    // The token is saved only when the Authentication header is true and AuthToken
                    // is present. This runs before status is checked, so a reply with status false
                    // can still store a token.
                    if (headers.has("Authentication") && headers.getBoolean("Authentication") && headers.has("AuthToken")) {
                        Session.setAuthToken(getContext(), headers.getString("AuthToken"));
                    }
                    Log.d("YYY", "response body " + rs);
                    // status false shows the server's message as a warning. A missing status or
                    // data key throws JSONException and shows the parse-error dialog.
                    if (rs.getBoolean("status")) {
                        JSONObject data = rs.getJSONObject("data");
                        SessionModel sessionModel = new SessionModel();
                        Log.d("YYY", "data rs " + data);
                        // Each getString or getInt throws if its key is missing, and
                        // Session.setDetails comes after all the reads. One absent field therefore
                        // aborts the login with nothing saved.
                        sessionModel.setUser_id(data.getInt("user_id"));
                        sessionModel.setFacebook_id(facebookData.getId());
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

                        // The session type records that this account came from Facebook, as
                        // TYPE_GOOGLE and TYPE_NORMAL do on the other paths.
                        sessionModel.setType(Session.TYPE_FACEBOOK);
                        Session.setDetails(getContext(), sessionModel);
                        Intent intent =new Intent(getContext(), DashboardActivity.class);
                        intent.putExtra("IsFirst","first");
                        startActivity(intent);
                        // The login screen is finished so Back from the dashboard does not return
                        // here. The IsFirst extra marks the dashboard's first open after login.
                        finish();
                    } else {
                        new LMNDialog.ShowWarningMessage(getContext())
                                .setMessage(rs.getString("message"))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                } catch (JSONException e) {
                    // Any JSON read failure, in the headers or the body, ends here with the
                    // generic parse-error dialog.
                    Log.d("YYY", "exception " + e.getMessage());
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            }

            @Override
            public void onErrorResponse(VolleyResponseError error) {
                // Network or HTTP failures show the title and message prepared by
                // VolleyResponseError.
                Log.d("YYY", "response " + error.getDetails());
                Log.d("YYY", "response " + error.getMessage());
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setFirstButton(getString(R.string.CLOSE))
                        .show();

            }
        });
    }

    /**
     * Posts the Firebase user's profile to the app's Google login endpoint. The reply is handled
     * like the Facebook one, but also stores junk_rep and saves the session as TYPE_GOOGLE.
     */
    private void googleServerLogin(final FirebaseUser firebaseUser) {
        final LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("device_platform", Constant.DEVICE_PLATFORM);
            parameters.put("auth_type", "google");
            // The Firebase uid is sent as google_id and later saved in the session, so the server
            // account is keyed by the Firebase user id.
            parameters.put("google_id", firebaseUser.getUid());
            parameters.put("email", firebaseUser.getEmail());
            parameters.put("first_name", firebaseUser.getDisplayName());
            // If the account has no photo or display name, put with a null value removes the key,
            // so the server gets no image or first_name key.
            parameters.put("image", firebaseUser.getPhotoUrl());
            parameters.put("device_token", Session.getGcmDeviceID(getContext()));
            parameters.put("user_type", Constant.USER_TYPE);
        } catch (Exception e) {
            Print.exception(e);
        }
        // Uses the same request helper and shared progress-dialog handling as the other login
        // calls.
        volleyRequest.execute(Config.api_google_login(), parameters, progressDialog, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject headers, JSONObject rs) {
                try {
                    if(headers.has("Authentication") && headers.getBoolean("Authentication") && headers.has("AuthToken")) {
                        Session.setAuthToken(getContext(), headers.getString("AuthToken"));
                    }
                    Log.d("YYY","body  "+rs);
                    // As on the Facebook path, every data field is read before Session.setDetails,
                    // so one missing key aborts with nothing saved and shows the parse-error
                    // dialog.
                    if(rs.getBoolean("status")) {
                        JSONObject data = rs.getJSONObject("data");
                        Log.d("YYY", "data rs " + data);
                        SessionModel sessionModel = new SessionModel();
                        sessionModel.setUser_id(data.getInt("user_id"));
                        // google_id comes from the Firebase user captured when the request was
                        // built, not from the server reply.
                        sessionModel.setGoogle_id(firebaseUser.getUid());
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
                        // junk_rep is read on this path, not on the Facebook one, so a reply
                        // missing it fails here.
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

                        // The type is set last, just before the whole model is saved in one call.
                        sessionModel.setType(Session.TYPE_GOOGLE);
                        Session.setDetails(getContext(), sessionModel);


                        Intent intent= new Intent(getContext(), DashboardActivity.class);
                        intent.putExtra("IsFirst","first");
                        startActivity(intent);
                        finish();
                    } else {
                      new LMNDialog.ShowWarningMessage(getContext())
                              .setMessage(rs.getString("message"))
                              .setFirstButton(getString(R.string.CLOSE))
                              .show();
                    }
                } catch (JSONException e) {
                    Log.d("YYY","exception "+e.getMessage());
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(getString(R.string.volleyParseErrorTitle))
                            .setMessage(getString(R.string.volleyParseErrorMessage))
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            }

            @Override
            public void onErrorResponse(VolleyResponseError error) {
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(error.getTitle())
                        .setMessage(error.getMessage())
                        .setFirstButton(getString(R.string.CLOSE))
                        .show();
            }
        });
    }


    /**
     * Customer email/password login. The request is sent only if both fields pass Validate. On
     * success the full user record plus the typed password is saved as a TYPE_NORMAL session and
     * the dashboard opens.
     */
    private void login() {
        Validate validate = new Validate(getContext());
        // If either check fails, nothing is sent and the method just returns.
        if (validate.isEmail(etUsername) && validate.isPasswordLogin(etPassword)) {
            final String email = etUsername.getText().toString();
            final String password = etPassword.getText().toString();
            final LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
            JSONObject parameters = new JSONObject();
            try {
                parameters.put("email", email);
                parameters.put("password", password);
                // Latitude and longitude are always sent as empty strings.
                parameters.put("latitude", "");
                parameters.put("longitude", "");
                parameters.put("user_type", Constant.USER_TYPE);
                parameters.put("device_platform", Constant.DEVICE_PLATFORM);
                parameters.put("device_token", Session.getGcmDeviceID(getContext()));
                Log.d("YYY", "token   " + Session.getGcmDeviceID(getContext()));
                Log.d("YYY", "token   " + email);
            } catch (Exception e) {
                Print.exception(e);
            }
            // Posts to the customer login endpoint. The auth token header is handled the same way
            // as in the social logins.
            volleyRequest.execute(Config.api_login(), parameters, progressDialog, new VolleyResponseListener() {
                @Override
                public void onResponse(JSONObject headers, JSONObject rs) {
                    try {
                        if (headers.has("Authentication") && headers.getBoolean("Authentication") && headers.has("AuthToken")) {
                            Session.setAuthToken(getContext(), headers.getString("AuthToken"));
                        }
                        Log.d("YYY", "body   " + rs);
                        // status false shows the server message and leaves the form filled, so the
                        // user can correct it and try again.
                        if (rs.getBoolean("status")) {
                            // Set before the activity finishes below; it would only matter if this
                            // screen were resumed again.
                            isFromBack = true;
                            SessionModel sessionModel = new SessionModel();
                            JSONObject data = rs.getJSONObject("data");
                            sessionModel.setUser_id(data.getInt("user_id"));
                            sessionModel.setImage(data.getString("image"));
                            sessionModel.setFirst_name(data.getString("first_name"));
                            sessionModel.setBusiness_name(data.getString("business_name"));
                            sessionModel.setPhone(data.getString("phone"));
                            sessionModel.setJunkRepEmail(data.getString("junk_rep"));
                            sessionModel.setAddress1(data.getString("address1"));
                            sessionModel.setAddress2(data.getString("address2"));
                            sessionModel.setCity(data.getString("city"));
                            sessionModel.setState(data.getString("state"));
                            sessionModel.setZip(data.getString("zipcode"));
                            sessionModel.setEmail(data.getString("email"));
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
                            // The password typed into the form is stored in the session model
                            // along with the server fields.
                            sessionModel.setPassword(password);
                            sessionModel.setType(Session.TYPE_NORMAL);
                            // The user type "normal" is saved separately from the session model.
                            // The business path saves "business" in the same way.
                            Session.setUserType(getContext(), "normal");
                            Session.setDetails(getContext(), sessionModel);
                            Intent intent = new Intent(getContext(), DashboardActivity.class);
                            intent.putExtra("IsFirst", "first");
                            startActivity(intent);
                            finish();
                        } else {
                            // Uses the same server message that the warning dialog below shows.
                            Log.d("YYY", rs.getString("message"));
                            new LMNDialog.ShowWarningMessage(getContext())
                                    .setMessage(rs.getString("message"))
                                    .setFirstButton(getString(R.string.CLOSE))
                                    .show();
                        }
                    } catch (JSONException e) {
                        Log.d("YYY", e.getMessage());
                        new LMNDialog.ShowErrorMessage(getContext())
                                .setTitle(getString(R.string.volleyParseErrorTitle))
                                .setMessage(getString(R.string.volleyParseErrorMessage))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                }
                @Override
                public void onErrorResponse(VolleyResponseError error) {
                    Log.d("YYY", "api error" + error.getMessage());
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(error.getTitle())
                            .setMessage(error.getMessage())
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            });
        }
    }

    /**
     * Business login, which also routes unfinished registrations. After a true status it saves the
     * user id, sends unverified emails to OTP verification, and for verified ones saves the full
     * record. It then picks the next onboarding screen, or the dashboard, from status,
     * is_prefilled and insurance_document.
     */
    private void bussinesLogin() {
        Validate validate = new Validate(getContext());
        if (validate.isEmail(etUsername) && validate.isPasswordLogin(etPassword)) {
            final String email = etUsername.getText().toString();
            final String password = etPassword.getText().toString();
            final LMNProgressDialog progressDialog = new LMNProgressDialog(getContext());
            JSONObject parameters = new JSONObject();
            try {
                parameters.put("email", email);
                parameters.put("password", password);
                // Unlike the customer body, this one has no user_type, latitude or longitude.
                parameters.put("device_platform", Constant.DEVICE_PLATFORM);
                parameters.put("device_token", Session.getGcmDeviceID(getContext()));
                Log.d("YYY", "token   " + Session.getGcmDeviceID(getContext()));
                Log.d("YYY", "token   " + email);
                Log.d("YYY", "bussinesLogin   ");
            } catch (Exception e) {
                Print.exception(e);
            }
            volleyRequest.execute(Config.api_bussiness_login(), parameters, progressDialog, new VolleyResponseListener() {
                @Override
                public void onResponse(JSONObject headers, JSONObject rs) {
                    try {
                        if (headers.has("Authentication") && headers.getBoolean("Authentication") && headers.has("AuthToken")) {
                            Session.setAuthToken(getContext(), headers.getString("AuthToken"));
                        }
                        Log.d("YYY", "body   " + rs);


                        // status false shows the server message. A true status with a missing
                        // routing key throws before anything is saved and shows the parse-error
                        // dialog.
                        if (rs.getBoolean("status")) {
                            // isFromBack is set because most branches below open a screen without
                            // finishing this one, so coming back shows the mode popup again.
                            isFromBack = true;
                            SessionModel sessionModel = new SessionModel();
                            JSONObject data = rs.getJSONObject("data");
                            // These five keys are read first. Together they decide which screen
                            // opens next, and a missing one aborts before any session write.
                            int emailVarified = data.getInt("email_verified");
                            String userId = data.getString("user_id");
                            String status = data.getString("status");
                            String isPrefilled = data.getString("is_prefilled");
                            String insuranceDocument = data.getString("insurance_document");

                            // The user id is saved at once, so screens opened for an unverified
                            // account already find it in the session.
                            sessionModel.setUser_id(data.getInt("user_id"));
                            Session.setDetails(getContext(), sessionModel);
                            // The fields are cleared so they are empty if the user returns here
                            // from an onboarding screen.
                            etUsername.setText("");
                            etPassword.setText("");
                            // email_verified 0 opens OTP verification with the user id and
                            // password, and this screen stays on the stack. A value other than 0
                            // or 1 opens nothing.
                            if (emailVarified == 0) {
                                Intent intent = new Intent(getContext(), OtpVerificationActivity.class);
                                intent.putExtra("user_id",userId);
                                intent.putExtra("pass_word", password);
                                startActivity(intent);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            } else if (emailVarified == 1) {

                                // Verified accounts get the full record, and saving it below
                                // replaces the id-only session written above.
                                sessionModel.setBussiness_type(data.getString("bussiness_type"));
                                sessionModel.setFirst_name(data.getString("first_name"));
                                sessionModel.setBusiness_name(data.getString("business_name"));
                                sessionModel.setJunkRepEmail(data.getString("junk_rep"));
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
                                sessionModel.setPassword(password);
                                sessionModel.setType(Session.TYPE_NORMAL);
                                // Saved before routing, so every onboarding screen and the
                                // dashboard read the full session.
                                Session.setDetails(getContext(), sessionModel);

                                // Branches are checked in order and the first match wins. A JSON
                                // null status arrives as the text "null" from getString. Example:
                                // status "insurance_submitted" with insurance_document "Y" opens
                                // InsurenceActivity, while the same status with "N" falls to the
                                // last branch and opens the dashboard. Status "null" with
                                // is_prefilled "Y" also reaches the last branch. If no branch
                                // matches, nothing opens.
                                if (status.equals("null") && isPrefilled.equals("N")) {
                                    Intent intent = new Intent(getContext(), BusinessForm1Activity.class);
                                    intent.putExtra("user_id", userId);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                                } else if (status.equals("info_community")) {
                                    // "info_community" goes to the community details step. The
                                    // user id travels as the string read from the reply.
                                    Intent intent = new Intent(getContext(), CommunityAditionalActivity.class);
                                    intent.putExtra("user_id", userId);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                                } else if (status.equals("additional_info") || status.equals("info_company")) {
                                    Intent intent = new Intent(getContext(), SignatureActivity.class);
                                    // The isCompany flag is added only for "info_company"; for
                                    // "additional_info" the extra is left off.
                                    if(status.equals("info_company")) {
                                        intent.putExtra("isCompany", true);
                                    }
                                    intent.putExtra("user_id", userId);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                                } else if (status.equals("intial_insurance_page") || status.equals("insurance_detail_submited")) {
                                    // Both insurance-page statuses lead to the same
                                    // SignatureNewActivity screen.
                                    Intent intent = new Intent(getContext(), SignatureNewActivity.class);
                                    intent.putExtra("user_id", userId);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                } else if (status.equals("insurance_submitted") && insuranceDocument.equals("Y")){
                                        // Only when the insurance document flag is "Y" does a
                                        // submitted insurance status reopen the insurance screen.
                                        Intent intent = new Intent(getContext(),InsurenceActivity.class);
                                        intent.putExtra("user_id", userId);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                } else if ((status.equals("submitted")) || (insuranceDocument.equals("N")) || (isPrefilled.equals("Y"))) {
                                    // Only this branch marks the account as a completed business
                                    // user and finishes the login screen. The onboarding branches
                                    // above leave it in place for Back.
                                    Session.setUserType(getContext(), "business");
                                    Session.setStatus(getContext(), "completed");
                                    Intent intent= new Intent(getContext(), DashboardActivity.class);
                                    intent.putExtra("IsFirst","first");
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    finish();
                                }
                            }

                        } else {
                            Log.d("YYY", rs.getString("message"));
                            new LMNDialog.ShowWarningMessage(getContext())
                                    .setMessage(rs.getString("message"))
                                    .setFirstButton(getString(R.string.CLOSE))
                                    .show();
                        }
                    } catch (JSONException e) {
                        Log.d("YYY", e.getMessage());
                        new LMNDialog.ShowErrorMessage(getContext())
                                .setTitle(getString(R.string.volleyParseErrorTitle))
                                .setMessage(getString(R.string.volleyParseErrorMessage))
                                .setFirstButton(getString(R.string.CLOSE))
                                .show();
                    }
                }
                @Override
                public void onErrorResponse(VolleyResponseError error) {
                    Log.d("YYY", "api error" + error.getMessage());
                    new LMNDialog.ShowErrorMessage(getContext())
                            .setTitle(error.getTitle())
                            .setMessage(error.getMessage())
                            .setFirstButton(getString(R.string.CLOSE))
                            .show();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns the activity itself. Code inside anonymous listeners, where this means the listener,
     * can then call getActivity() and getContext() in place of LogInActivity.this.
     */
    private Activity getActivity() {
        return this;
    }

    private Context getContext() {
        return this;
    }
}
