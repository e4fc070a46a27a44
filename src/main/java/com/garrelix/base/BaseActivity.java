/*
 * Base activity that checks and requests runtime permissions and exposes file-location and
 * media-viewing helpers. onCreate creates the Common helper that every file and view method
 * delegates to. It also picks the permission set for the device's SDK level into the static
 * permissionsToUse. checkPermissionStatus stores the caller's listener and asks only for
 * permissions still denied, and onRequestPermissionsResult later reports the outcome to that
 * stored listener. A newer call replaces the listener, so only the latest caller hears the result.
 */
package com.garrelix.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {

    private static final int PERMISSION_REQUEST = 1325;
    private PermissionListener permissionListener;
    /**
     * Assigned on every onCreate and static, so it holds the choice made by the last activity
     * created.
     */
    public static String[] permissionsToUse;
    Common common;

    public interface PermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(ArrayList<String> permissions);
    }

    /**
     * Storage, audio and camera permissions, used below SDK 33.
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};


    /**
     * From SDK 33 the storage entries are replaced by the notification permission.
     */
    String[] permissions_android13 = {Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        common = new Common(this);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            permissionsToUse = permissions_android13;
        }else {
            permissionsToUse = permissions;
        }

    }

    public void navigateToAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * checkSelfPermission exists only from API 23, so the lint check for newer APIs is suppressed
     * here.
     */
    @SuppressLint("NewApi")
    public Boolean checkPermissionStatus(String[] permissions, PermissionListener permissionListener) {
        Log.d("RRR#","check permission is calling ");
        this.permissionListener = permissionListener;
        ArrayList<String> permissionRequestList = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                permissionRequestList.add(permission);
            }
        }

        Log.d("RRRR", " permissionRequestList " + permissionRequestList);
        // Returns false when nothing needed asking and the listener has already been called
        // synchronously; true means a request is pending and the answer arrives through
        // onRequestPermissionsResult.
        if (permissionRequestList.isEmpty()) {
            permissionListener.onPermissionGranted();
            return false;
        }
        String[] permissionsToRequest = permissionRequestList.toArray(new String[permissionRequestList.size()]);
        ActivityCompat.requestPermissions(this, permissionsToRequest, PERMISSION_REQUEST);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored, and an empty result array, which Android delivers when
        // the request is interrupted, leads to no listener call.
        if (requestCode == PERMISSION_REQUEST && grantResults.length > 0) {
            ArrayList<String> permissionsNotGranted = new ArrayList<>();
            // Asking for CAMERA and RECORD_AUDIO with only CAMERA allowed sends a list holding
            // just RECORD_AUDIO to onPermissionDenied.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionsNotGranted.add(permissions[i]);
                }
            }
            if (permissionsNotGranted.isEmpty()) {
                permissionListener.onPermissionGranted();
            } else {
                permissionListener.onPermissionDenied(permissionsNotGranted);
            }
        }
    }

    /**
     * These helpers need onCreate to have run first, because common is only assigned there.
     */
    public File getAppImageFilesDir() {
        return common.getAppImageFileDir();
    }

    public File getAppVideoFilesDir() {
        return common.getAppVideoFileDir();
    }

    public File getAppDocumentFilesDir() {
        return common.getAppDocumentFileDir();
    }

    public File getAppAudioFilesDir() {
        return common.getAppAudioFileDir();
    }

    public File getExternalImageFilesDir() {
        return common.getExternalImageFilesDir();
    }

    public File getExternalVideoFilesDir() {
        return common.getExternalVideoFilesDir();
    }

    public File getExternalDocumentFilesDir() {
        return common.getExternalDocumentFilesDir();
    }

    public File getExternalAudioFilesDir() {
        return common.getExternalAudioFilesDir();
    }

    public Uri getUriForFile(File file) {
        return common.getUriForFile(file);
    }

    public void actionViewImage(Uri uri) {
        common.actionViewImage(uri);
    }

    public void actionViewVideo(Uri uri) {
        common.actionViewVideo(uri);
    }

    public void actionViewAudio(Uri uri) {
        common.actionViewAudio(uri);
    }

}
