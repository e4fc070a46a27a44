/*
 * Abstract activity that obtains location updates for subclasses through Google Play services.
 * onCreate builds the GoogleApiClient, and onStart and onStop connect and disconnect it. Once
 * connected, onConnected builds a high-accuracy request and asks the settings API whether the
 * device can meet it. onResult then either requests fine-location permission and starts updates,
 * or launches the system resolution dialog whose answer comes back in onActivityResult, or ends
 * the activity. Each fix arrives in onLocationChanged and is handed to the subclass through
 * onLocationReceived.
 */
package com.garrelix.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garrelix.AWS.R;
import com.garrelix.settings.Constant;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.ArrayList;

public abstract class LocationActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<LocationSettingsResult>,
        LocationListener {
    /**
     * Built in onCreate and used by every later step; connected in onStart and disconnected in
     * onStop.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Created in onConnected, or in onActivityResult if still absent, and then passed to
     * requestLocationUpdates.
     */
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest.Builder locationSettingsRequestBuilder;
    /**
     * Request code that ties the settings resolution result back to onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 120;
    private PendingResult<LocationSettingsResult> pendingResult;
    /**
     * activity and context both refer to this instance; they serve as the Activity and Context
     * arguments for dialogs, the toast and the resolution call.
     */
    private Activity activity;
    private Context context;
    public static String GOOGLE_PLAY_SERVICE_URL = "https://play.google.com/store/apps/details?id=com.google.android.gms";
    private static final String GRANT = "GRANT";
    private static final String EXIT = "EXIT";
    private static final String ERROR = "ERROR";
    private static final String LocationNotEnabled = "Location not enabled";
    private static final String LocationPermissionNotGranted = "Location permission not granted";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    protected void onStart() {
        // Connecting here leads to either onConnected or onConnectionFailed.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    /**
     * Subclasses get every non-null fix from onLocationChanged here.
     */
    protected abstract void onLocationReceived(Location location);


    /**
     * Disconnects the client if it is connected; the next onStart connects it again and reruns the
     * whole settings and permission flow.
     */
    public void stopLocationRequest() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                mGoogleApiClient.disconnect();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only three error codes get a dialog: missing, outdated or disabled Play services. Each
        // dialog cannot be cancelled, and its one button opens the Play services store page held
        // in GOOGLE_PLAY_SERVICE_URL; any other code is ignored.
        if (connectionResult.getErrorCode() == ConnectionResult.SERVICE_MISSING) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("You need to install google play service");
            alertDialogBuilder.setPositiveButton("Install", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_SERVICE_URL));
                    startActivity(intent);
                }
            });
            alertDialogBuilder.show();
        } else if (connectionResult.getErrorCode() == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("You need to update google play service");
            alertDialogBuilder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_SERVICE_URL));
                    startActivity(intent);
                }
            });
            alertDialogBuilder.show();
        } else if (connectionResult.getErrorCode() == ConnectionResult.SERVICE_DISABLED) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setMessage("Google play service is disabled");
            alertDialogBuilder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_SERVICE_URL));
                    startActivity(intent);
                }
            });
            alertDialogBuilder.show();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The interval and fastest interval come from Constant; high accuracy is what the settings
        // check below tests the device against.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(Constant.LOCATION_REQUEST_INTERVAL);
        mLocationRequest.setFastestInterval(Constant.LOCATION_REQUEST_FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationSettingsRequestBuilder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        locationSettingsRequestBuilder.setAlwaysShow(true);
        // The answer arrives asynchronously in onResult, since this class registers itself as the
        // callback.
        pendingResult = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, locationSettingsRequestBuilder.build());
        pendingResult.setResultCallback(this);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    // On acceptance the settings are checked again so that the SUCCESS branch of
                    // onResult can start updates; the request is rebuilt first if onConnected
                    // never created it.
                    case Activity.RESULT_OK: {
                        if (mLocationRequest == null) {
                            mLocationRequest = LocationRequest.create();
                            mLocationRequest.setInterval(Constant.LOCATION_REQUEST_INTERVAL);
                            mLocationRequest.setFastestInterval(Constant.LOCATION_REQUEST_FASTEST_INTERVAL);
                            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        }

                        locationSettingsRequestBuilder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
                        locationSettingsRequestBuilder.setAlwaysShow(true);
                        pendingResult = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, locationSettingsRequestBuilder.build());
                        pendingResult.setResultCallback(this);
                        break;
                    }
                    // Declining the settings dialog shows an error whose OK button finishes the
                    // activity.
                    case Activity.RESULT_CANCELED: {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(ERROR);
                        builder.setMessage(LocationNotEnabled);
                        builder.setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.create();
                        builder.show();
                        break;
                    }
                    default:
                        break;
                }
                break;
            // Request codes other than REQUEST_CHECK_SETTINGS go to the base class.
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {

        final Status status = locationSettingsResult.getStatus();

        switch (status.getStatusCode()) {
            // Settings are satisfied, so fine-location permission is checked next; updates start
            // only once it is granted, either at once or after the permission dialog.
            case LocationSettingsStatusCodes.SUCCESS:
                checkPermissionStatus(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionListener() {
                    public void onPermissionGranted() {
                        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, LocationActivity.this);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> permissions) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(ERROR);
                        builder.setMessage(LocationPermissionNotGranted);
                        builder.setPositiveButton(GRANT, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                context.startActivity(intent);
                            }
                        });

                        builder.setNegativeButton(EXIT, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.create();
                        builder.show();
                    }
                });

                break;
            // The system shows a dialog to change settings, and its outcome returns to
            // onActivityResult with REQUEST_CHECK_SETTINGS; if the intent cannot be sent, nothing
            // further happens and no updates start.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);

                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;

            // Settings cannot be changed from here, so the activity shows a toast and closes.
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Toast.makeText(activity, "Location settings not available", Toast.LENGTH_SHORT).show();
                finish();
                break;

        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are dropped, so subclasses only receive actual locations.
        if (location != null) {
            onLocationReceived(location);
        }
    }
}
