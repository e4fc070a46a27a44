/*
 * Runs the main capture screen: a camera preview with buttons to take photos, record videos and
 * pick gallery images, each of which ends in addElement putting a selectable thumbnail cell into a
 * grid stack. The grid's child views are the only record of attachments. Their tags hold URI,
 * thumbnail URI, type (1 photo, 2 video) and selection, and updateButtons, the limit checks and
 * send all read those tags. Long-pressing a cell drags it onto a drop box that removes it, and
 * send packs the selected cells into a list for SendForQuoteActivity. Around this, the activity
 * releases the camera and recorder in onPause, reopens the preview on resume, runs Play in-app
 * update checks, shows a step tutorial overlay and swaps the notification icon on local
 * broadcasts.
 */
package com.garrelix.AWS;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garrelix.base.BaseActivity;
import com.garrelix.base.Common;
import com.garrelix.model.AttachmentModel;
import com.garrelix.settings.Constant;
import com.garrelix.settings.Session;
import com.garrelix.settings.SessionModel;
import com.garrelix.support.CameraPreview;
import com.garrelix.support.ImageCompression;
import com.garrelix.support.LMNDialog;
import com.garrelix.support.LMNProgressDialog;
import com.garrelix.support.Print;
import com.garrelix.support.SquareDraweeView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

/**
 * Serves as the picture callback passed to takePicture and as the one click listener for the
 * dashboard buttons, with onClick telling them apart by view id.
 */
public class DashboardActivity extends BaseActivity implements Camera.PictureCallback, View.OnClickListener {
    /**
     * Static, so it is shared by every instance, and set again on each onCreate from the SDK
     * level. chooseImageByGallery checks this set before opening the picker.
     */
    public static String[] galleryPermsions;
    private ImageView ivDropBox, ivCapture, ivSend, ivRecord, ivGallery, ivSettings, ivBrowse, ivCall, ivMessage, ivBrowseWeb, ivRecording;
    private GridLayout gvImageStack;
    private TextView tvRecordTimer, tvRec;
    private ScrollView svStack;
    private View viewDeleteShadow;
    /**
     * Built in onCreate with the session's video duration. It drives the on-screen timer and ends
     * a recording when it runs out.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by prepareVideoRecorder for each new recording. The thumbnail task in recordVideo reads
     * it after the stop, so it must still point at the clip that was just stopped.
     */
    private File videoFile;
    /**
     * Becomes true only after the recorder has started, and false in the stop branch of
     * recordVideo. onPause reads it to decide whether a clip has to be stopped.
     */
    private boolean isRecording = false;
    private SessionModel session;
    /**
     * Replaced by a fresh dialog for each photo capture and gallery pick, and shown while a
     * recording is being stopped. addElement dismisses it once the new cell appears or the stack
     * turns out to be full.
     */
    private LMNProgressDialog progressDialog;
    /**
     * True only while onCreate runs its first initCameraPreview. oppenCamera fades the buttons in
     * only while it is set.
     */
    private boolean isFirstExecution = true;
    private CameraPreview mPreview;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    ConstraintLayout constraintLayout;
    View bottom;
    private boolean SHARED_ELEMENT_TRANSITION = false;
    private BroadcastReceiver broadcastReceiver;
    String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
    String[] galleryPermissions_android13 = {"android.permission.READ_MEDIA_IMAGES"};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to the base class unchanged.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private static final int UPDATE_CODE = 123;// request code for in-app updates
    private AppUpdateManager appUpdateManager;
    /**
     * Holds the latest task started by checkUpdate. checkInResume starts its own request instead
     * of reusing this one.
     */
    private Task<AppUpdateInfo> appUpdateInfoTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created before checkUpdate below uses it.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Snapshot of the stored session. onResume reloads it only when needUpdate is set, which
        // happens after the settings screen is opened.
        session = Session.getDetails(getContext());
        broadcastReceiver = new MyBroadcastReceiver();

        // Local broadcasts with this action reach MyBroadcastReceiver, which swaps the
        // notification icon. onDestroy unregisters the same receiver instance.
        IntentFilter filter = new IntentFilter("custom-event-sub");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(broadcastReceiver, filter);

        // API 33 and above use READ_MEDIA_IMAGES, older levels READ_EXTERNAL_STORAGE, matching how
        // the platform splits media read access.
        if (Build.VERSION.SDK_INT >= 33) {
            galleryPermsions = galleryPermissions_android13;
        } else {
            galleryPermsions = permissions;
        }
        // The check runs without waiting. Its success listener may start the immediate update
        // flow, whose result comes back in onActivityResult under UPDATE_CODE.
        checkUpdate();

        setContentView(R.layout.activity_dashboard);

        // Initial dialog for the stop branch of recordVideo. The photo and gallery paths replace
        // it with a new one.
        progressDialog = new LMNProgressDialog(getContext());

        ((TextView) findViewById(R.id.tvName)).setText(Common.getFirstWord(session.getFirst_name()));
        ((TextView) findViewById(R.id.tvPoint)).setText(String.valueOf(session.getLoyalty_point()).concat(" POINTS"));
        ivDropBox = findViewById(R.id.ivDropBox);
        gvImageStack = findViewById(R.id.gvImageStack);
        ivCapture = findViewById(R.id.ivCapture);
        ivSend = findViewById(R.id.ivSend);
        ivRecord = findViewById(R.id.ivRecord);
        ivGallery = findViewById(R.id.ivGallery);
        ivCall = findViewById(R.id.ivCall);
        ivMessage = findViewById(R.id.ivMessage);
        ivBrowse = findViewById(R.id.ivBrowse);
        ivSettings = findViewById(R.id.ivSettings);
        ivBrowseWeb = findViewById(R.id.ivBroseWeb);
        tvRecordTimer = findViewById(R.id.tvRecordTimer);
        ivRecording = findViewById(R.id.ivRecording);
        tvRec = findViewById(R.id.tvRec);
        svStack = findViewById(R.id.svStack);
        viewDeleteShadow = findViewById(R.id.viewDeleteShadow);
        constraintLayout = findViewById(R.id.relativeLayout);
        rrCameraButtons = findViewById(R.id.rrCameraButtons);
        bottom = findViewById(R.id.bottom);
        Log.d("YYY", "isfirst44 " + getIntent().getStringExtra("IsFirst"));
        // Font loaded from the app assets and applied only to the tutorial caption.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/ERASMD.TTF");
        viewflip = findViewById(R.id.viewFlipper);
        ok = findViewById(R.id.btn_ok);
        txt_tut = findViewById(R.id.txt_tut);
        img_tut = findViewById(R.id.img_tut);
        tutorialLayout = findViewById(R.id.ll);
        txt_tut.setTypeface(typeface);
        // Private preferences where the tutorial's OK handler records that the tutorial was
        // completed.
        prefs = this.getSharedPreferences("junkShot", Context.MODE_PRIVATE);

        try {

            // Only the value "first" opens ActivityTutorial. A missing extra is null, so the
            // comparison throws and the catch below swallows it, and no tutorial is started.
            IsFirst = getIntent().getStringExtra("IsFirst");
            Log.d("YYY", "isfirst " + getIntent().getStringExtra("IsFirst"));
            if (IsFirst.equals("first")) {
                Intent intent = new Intent(this, ActivityTutorial.class);
                startActivity(intent);

            }

        } catch (Exception e) {
            e.getStackTrace();
        }


        ivCapture.setOnClickListener(this);
        ivSend.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        ivGallery.setOnClickListener(this);
        ivSettings.setOnClickListener(this);
        ivBrowse.setOnClickListener(this);
        ivBrowseWeb.setOnClickListener(this);
        ivCall.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tutorialPage indexes both tu_text and the flipper pages. Once it reaches the last
                // page (6), the next press hides the overlay and saves IsfirstTime in the prefs
                // opened in onCreate.
                if (tutorialPage >= 6) {
                    viewflip.setVisibility(View.GONE);
                    ok.setVisibility(View.GONE);
                    txt_tut.setVisibility(View.GONE);
                    istutorialEnable = false;
                    tutorialLayout.setVisibility(View.GONE);
                    viewflip.setVisibility(View.GONE);
                    editor = prefs.edit();
                    editor.putBoolean("IsfirstTime", true);
                    editor.commit();
                    Camera.open();
                } else {
                    istutorialEnable = true;

                    tutorialPage++;
                    // Page 3 puts the caption at the bottom, and every other page centres it.
                    if (tutorialPage == 3) {
                        tutorialLayout.setGravity(Gravity.BOTTOM);
                    } else {
                        tutorialLayout.setGravity(Gravity.CENTER);
                    }
                    txt_tut.setText(tu_text[tutorialPage]);
                    viewflip.showNext();

                    // The label is set on pages 5 and 6 and never set back, since tutorialPage
                    // only increases here.
                    if (tutorialPage == 5 | tutorialPage == 6) {
                        ok.setText("Okay.got it");
                    }
                }

            }
        });
        // Only the drop box listens for drags. Its background stays empty until a drag starts.
        ivDropBox.setOnDragListener(new MyDragListener());
        ivDropBox.setBackground(null);
        // Capture, record and send stay hidden until oppenCamera succeeds in opening the camera
        // and shows them.
        ivCapture.setVisibility(View.INVISIBLE);
        ivRecord.setVisibility(View.INVISIBLE);
        ivSend.setVisibility(View.INVISIBLE);
        tvRecordTimer.setVisibility(View.INVISIBLE);
        ivRecording.setVisibility(View.INVISIBLE);
        tvRec.setVisibility(View.INVISIBLE);
        viewDeleteShadow.setVisibility(View.INVISIBLE);

        // Runs one second longer than the session's video duration, the same length as the
        // recorder's max duration in prepareVideoRecorder. For a duration of 30 it runs 31000 ms
        // and ticks every 1000 ms.
        countDownTimer = new CountDownTimer((session.getVideo_duration() + 1) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows minutes and seconds left as mm:ss. For example, 75000 ms gives
                // 75000/1000/60 = 1 and 75000 % 60000 / 1000 = 15, so "01:15".
                tvRecordTimer.setText(
                        String.format(Locale.US,
                                "%02d",
                                millisUntilFinished / 1000 / 60).concat(":")
                                .concat(String.format(Locale.US,
                                        "%02d",
                                        (millisUntilFinished % 60000 / 1000))));
            }

            @Override
            public void onFinish() {
                // Called while isRecording is true, so recordVideo takes its stop branch and adds
                // the clip.
                recordVideo();
            }
        };

        // isFirstExecution is cleared right after this call, so only a permission grant delivered
        // during it leads oppenCamera to fade the buttons in.
        initCameraPreview(permissionsToUse);
        isFirst = true;
        isFirstExecution = false;


        // Sets the buttons for an empty grid, where the selected count is zero and neither limit
        // has been reached.
        updateButtons();
    }


    /**
     * Adds one full-screen ImageView per drawable so that flipper pages and tu_text entries share
     * indexes. It then shows the caption for the current page and moves the flipper one page
     * forward.
     */
    private void setTutScree() {
        for (int i = 0; i < resources.length; i++) {
            ImageView imageView = new ImageView(this);

            imageView.setImageResource(resources[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            viewflip.addView(imageView);
        }
        txt_tut.setText(tu_text[tutorialPage]);

        viewflip.showNext();
    }

    /**
     * Setting istutorialEnable makes onClick ignore every dashboard button until the OK handler
     * clears it after the last page.
     */
    private void StatTutorial() {
        istutorialEnable = true;

        tutorialLayout.setVisibility(View.VISIBLE);
        viewflip.setVisibility(View.VISIBLE);
        setTutScree();
    }

    /**
     * Asks Play Core for update info and starts an immediate update only when one is available and
     * the immediate type is allowed. A failure to send the flow's intent is only printed.
     */
    private void checkUpdate() {
        Log.d("YYY1", "app update  ");
        // checking the app version at app start to know if a new update is available
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                Log.d("YYY1", "app update info " + appUpdateInfo.availableVersionCode());
                Log.d("YYY1", "app update info " + appUpdateInfo.updatePriority());


                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, DashboardActivity.this, UPDATE_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Play Core reports DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS when an immediate update started
     * earlier was left unfinished, and this restarts that flow on each resume.
     */
    private void checkInResume() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, DashboardActivity.this, UPDATE_CODE);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Starts true, so the first onResume also calls initCameraPreview. onPause sets it again after
     * releasing the camera, so every return from the background reopens the preview.
     */
    private Boolean isFromBackgrond = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the session once after the settings screen, so that the name and points shown
        // below pick up changes made there.
        if (needUpdate) {
            session = Session.getDetails(getContext());
            needUpdate = false;
        }
        Log.d("YYY", "loyalty " + session.getLoyalty_point());
        Log.d("YYY", "name in Resume " + session.getFirst_name());
        ((TextView) findViewById(R.id.tvName)).setText(Common.getFirstWord(session.getFirst_name()));
        ((TextView) findViewById(R.id.tvPoint)).setText(String.valueOf(session.getLoyalty_point()).concat(" POINTS"));

        ImageView imageView = bottom.findViewById(R.id.ivBrowse);
        // Here the icon can only switch to the active drawable. MyBroadcastReceiver can set either
        // drawable.
        Boolean isActivated = Session.checkNotificationArrived(this);
        if (isActivated) {
            imageView.setImageDrawable(getDrawable(R.drawable.notification_active));
        }
        checkInResume();
        // Runs on every resume, after the update recheck has been started.
        Print.check();
        Log.d("RRR#", "isfirst in Resume  " + isFirst);
        if (isFromBackgrond) {
            initCameraPreview(permissionsToUse);
            isFromBackgrond = false;
        }
        isFirst = false;

    }

    /**
     * Holds the value checkPermissionStatus returns.
     */
    private Boolean permissinChecked = false;

    /**
     * Opens the camera through the grant callback. On denial it shows a message in the layout and
     * a dialog whose OK button opens the app's system settings and sets appSettingsOppened.
     */
    private void initCameraPreview(String permissions[]) {// permissions needed before opening the camera
        Log.d("RRR#", "initCameraPreview is  calling ");

        permissinChecked = checkPermissionStatus(permissions, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                oppenCamera();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> permission) {
                Log.d("Permisions", "dedied permisons " + permission);
                ((TextView) findViewById(R.id.tvMessage)).setText(R.string.permissions_denied);
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle(getString(R.string.permissions_denied))
                        .setMessage("Please allow Camera, Microphone, and Notifications in Settings to continue using the app.")
                        .setFirstButton(getString(R.string.OK), dialog -> {
                            Log.d("YYC", "Cancel");
                            dialog.dismiss();
                            navigateToAppSettings();
                            appSettingsOppened = true;
                        })
                        .setSecondButton("Cancel", dialog -> {
                            dialog.dismiss();
                            Log.d("YYC", "Cancel");
                        })
                        .show();
            }
        });
    }

    /**
     * Opens the default camera and attaches a CameraPreview to the layout's frame. Any failure,
     * such as the camera being busy, is logged by Print.exception, and the capture, record and
     * send buttons then stay hidden.
     */
    private void oppenCamera() {
        try {
            mCamera = Camera.open();
            mPreview = new CameraPreview(getContext(), mCamera);
            ((FrameLayout) findViewById(R.id.camera_preview)).addView(mPreview);
            ivCapture.setVisibility(View.VISIBLE);
            ivRecord.setVisibility(View.VISIBLE);
            ivSend.setVisibility(View.VISIBLE);
            if (isFirstExecution) {
                // One five-second fade from transparent to opaque is shared by the three buttons.
                // fillAfter keeps them opaque after it ends.
                AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(5000);
                fadeIn.setFillAfter(true);
                ivRecord.startAnimation(fadeIn);
                ivCapture.startAnimation(fadeIn);
                ivSend.startAnimation(fadeIn);
            }
        } catch (Exception ex) {
            Print.exception(ex);
        }

    }

    @Override
    public void onBackPressed() {
        // The superclass call already finishes the activity, and the following finish call ends it
        // the same way.
        super.onBackPressed();
        finish();
    }

    SharedPreferences.Editor editor;
    Button ok;
    SharedPreferences prefs;
    ViewFlipper viewflip;
    boolean isFirst;
    /**
     * While true, onClick returns at once, so the dashboard buttons do nothing under the tutorial
     * overlay.
     */
    private boolean istutorialEnable = false;
    private int tutorialPage = 0;
    /**
     * Seven captions, indexed by tutorialPage from 0 to 6, which line up by position with the
     * seven drawables in resources.
     */
    String[] tu_text = {"Welcome to the JUNK SHOT app experience !\nHere's how it works..", "Take a Video or Photo of your\nUnwanted Junk", "Attach Existing Photos\nfrom your phone", "Delete Videos and Photos by\nPressing and Holding Image", "Send Videos or Photos by\nclicking Send Button", "Book your Job here", "You're just a few Photos away from Removing Junk Today.. Take Your SHOT!"};
    int[] resources = {R.drawable.how_it_works_1, R.drawable.how_it_works_2, R.drawable.how_it_works_3,
            R.drawable.how_it_works_4, R.drawable.how_it_works_5,
            R.drawable.how_it_works_6, R.drawable.how_it_works_7};
    private TextView txt_tut;
    private ImageView img_tut;
    private LinearLayout tutorialLayout;
    RelativeLayout rrCameraButtons;
    private String IsFirst;

    @Override
    public void onClick(View view) {
        // click events for the dashboard buttons
        if (istutorialEnable) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_ok) {
            // handled by its own listener
        } else if (id == R.id.ivCapture) {
            if (isStackFull()) {
                // The limit in this message is the one isStackFull checks.
                new LMNDialog.ShowWarningMessage(getContext())
                        .setTitle(getString(R.string.Exceeded_the_limit))
                        .setMessage(getString(
                                R.string.maximum_possible_upload).concat(String.valueOf(Constant.MAXIMUM_ATTACHMENT_SIZE)))
                        .setFirstButton(getString(R.string.OK))
                        .show();
            } else {
                // Disabled so repeated taps cannot call takePicture again before the picture is
                // saved. onPictureTaken re-enables it. With no open camera it stays disabled until
                // updateButtons next runs.
                ivCapture.setEnabled(false);
                if (mCamera != null) {
                    mCamera.takePicture(null, null, this);
                }
            }
        } else if (id == R.id.ivSettings) {
            // The new-task flag starts the settings screen in its own task. needUpdate makes
            // onResume reload the session when the user comes back.
            Intent intent = new Intent(getContext(), SettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("open_from_push", false);
            startActivity(intent);
            needUpdate = true;
        } else if (id == R.id.ivSend) {
            send();
        } else if (id == R.id.ivGallery) {
            chooseImageByGallery(REQUEST_CODE_CHOOSE_IMAGE);
        } else if (id == R.id.ivBroseWeb) {
            try {
                // Opens the session's general URL in whatever app handles ACTION_VIEW. If no app
                // handles it, nothing happens.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(session.getGeneralUrl())));
            } catch (ActivityNotFoundException ignore) {

            }
        } else if (id == R.id.ivRecord) {
            if (!isVideoLimitExceeded()) {
                recordVideo();
            } else {
                // The count in this message is the one isVideoLimitExceeded checks.
                new LMNDialog.ShowWarningMessage(getContext())
                        .setTitle(getString(R.string.Exceeded_the_limit))
                        .setMessage(getString(
                                R.string.maximum_possible_video).concat(String.valueOf(Constant.MAXIMUM_VIDEO_COUNT)))
                        .setFirstButton(getString(R.string.OK))
                        .show();
            }
            // Disables the record button for one second whether recording started, stopped or was
            // refused, then re-enables it on the UI thread from a background thread, so quick
            // double taps cannot start and stop at once.
            ivRecord.setEnabled(false);
            new Thread(() -> {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignore) {
                }
                getActivity().runOnUiThread(() -> ivRecord.setEnabled(true));
            }).start();
        } else if (id == R.id.ivCall) {
            new LMNDialog.ShowInfoMessage(getContext())
                    .setMessage(getString(R.string.CALL_TOLL_FREE_NOW))
                    .setFirstButton(getString(R.string.call), dialog -> {
                        dialog.dismiss();
                        // ACTION_DIAL only fills in the admin number in the dialer, so the user
                        // still places the call themselves.
                        startActivity(new Intent(
                                Intent.ACTION_DIAL,
                                Uri.fromParts("tel", session.getAdminCall(), null)
                        ));
                    })
                    .setSecondButton(getString(R.string.cancel))
                    .show();
        } else if (id == R.id.ivMessage) {
            try {
                // Opens a messaging app addressed to the admin SMS number through an sms: URI. If
                // none is installed, nothing happens.
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.fromParts("sms", session.getAdminSMS(), null)
                ));
            } catch (ActivityNotFoundException ignore) {
            }
        } else if (id == R.id.ivBrowse) {
            // Opens the notices screen with open_from_push false, the same extra the settings
            // screen gets.
            Intent intent = new Intent(getContext(), ActivityNotice.class);
            intent.putExtra("open_from_push", false);
            startActivity(intent);
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // saves the captured picture and adds it to the stack
        new AsyncTask<Void, Void, Void>() {
            private File imageFile;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The Camera API stops the preview for takePicture, and onPostExecute has to
                // restart it with startPreview.
                mCamera.stopPreview();
                progressDialog = new LMNProgressDialog(getContext());
                progressDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // A random UUID name keeps each capture from overwriting an earlier one in the
                // app's image folder. A write failure is only logged, and the EXIF step below
                // still runs on that file.
                imageFile = new File(getAppImageFilesDir(), UUID.randomUUID() + ".jpg");
                try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                    fileOutputStream.write(data);
                } catch (IOException e) {
                    Print.exception(e);
                }

                try {
                    ExifInterface ei = new ExifInterface(imageFile.getAbsolutePath());
                    // Marks the image as rotated 90 degrees in EXIF rather than rotating pixels,
                    // matching the 90-degree orientation hint given to recorded videos.
                    ei.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
                    ei.saveAttributes();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                ivCapture.setEnabled(true);
                mCamera.startPreview();
                new ImageCompression(getContext(), new ImageCompression.CompressionListner() {
                    @Override
                    public void onCompressed(String path) {
                        // Once compression has produced its own file, the uncompressed capture is
                        // deleted.
                        imageFile.delete();
                        AttachmentModel model = new AttachmentModel();
                        model.setUri(Uri.fromFile(new File(path)).toString());
                        // A photo is its own thumbnail, so both URIs point at the compressed file.
                        model.setThumbnailUri(Uri.fromFile(new File(path)).toString());
                        model.setType(1);
                        addElement(progressDialog, model);
                    }
                }).execute(imageFile.getAbsolutePath());
            }
        }.execute();
    }

    /**
     * Configures a new MediaRecorder on the open camera to write an MP4 to a fresh file. It
     * returns false after releasing the recorder when prepare fails, and callers must check that
     * before starting.
     */
    private boolean prepareVideoRecorder() {
        // prepares the recorder for a video
        mMediaRecorder = new MediaRecorder();
        // The camera must be unlocked before MediaRecorder can use it. releaseMediaRecorder locks
        // it back.
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);
        // MediaRecorder needs this order: sources, then output format, then encoders and
        // parameters, then output file, and prepare last. Calling them out of order throws
        // IllegalStateException.
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoEncodingBitRate(Constant.VIDEO_BIT_RATE);
        mMediaRecorder.setVideoSize(Constant.VIDEO_WIDTH, Constant.VIDEO_HEIGHT);
        // Same limit as the countdown timer: the session's duration plus one second, in
        // milliseconds.
        mMediaRecorder.setMaxDuration((session.getVideo_duration() + 1) * 1000);
        mMediaRecorder.setMaxFileSize(Constant.VIDEO_MAX_SIZE);
        videoFile = new File(getAppVideoFilesDir(), UUID.randomUUID() + ".mp4");
        mMediaRecorder.setOutputFile(videoFile.getAbsolutePath());
        // The recorder draws into the same surface as the live preview, so the preview stays
        // visible while recording.
        mMediaRecorder.setPreviewDisplay(mPreview.getHolder().getSurface());
        // The recorder stores a 90-degree orientation hint in the file without re-encoding the
        // frames.
        mMediaRecorder.setOrientationHint(90);
        try {
            mMediaRecorder.prepare();
        } catch (IllegalStateException e) {
            Log.d("TAG", "IllegalStateException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        } catch (IOException e) {
            Log.d("TAG", "IOException preparing MediaRecorder: " + e.getMessage());
            releaseMediaRecorder();
            return false;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("RRR#", "isfirst onPause  " + isFirst);
        Print.check();

        // A recording in progress is stopped as the record button stops it, so the clip is kept;
        // a closing screen keeps no clip and only stops the timer. Either way the timer does not
        // stop the recording later on the released camera.
        if (isRecording && !isFinishing()) {
            recordVideo();
        } else if (isRecording) {
            countDownTimer.cancel();
        }
        // Both releases run on every pause, so the camera is free for other apps while the screen
        // is hidden, and isFromBackgrond makes onResume reopen it.
        releaseMediaRecorder();
        releaseCamera();
        isFromBackgrond = true;
    }

    @Override
    public CharSequence onCreateDescription() {
        return super.onCreateDescription();
    }

    private void releaseMediaRecorder() {
        // Nothing happens without a recorder. Otherwise the recorder is reset and released, and
        // the camera is locked so the app can use it again for pictures.
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();   // clear recorder configuration
            mMediaRecorder.release(); // release the recorder object
            mMediaRecorder = null;
            mCamera.lock();           // lock camera for later use
        }
    }

    private void releaseCamera() {
        // After release, the field is null so that later calls skip this block. The preview's
        // holder callback is removed so the preview no longer reacts to surface changes on the
        // released camera.
        if (mCamera != null) {
            mCamera.release();        // release the camera for other applications
            mCamera = null;
            mPreview.getHolder().removeCallback(mPreview);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, pairing with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Reads attachments straight from the grid cells' tags, not from a separate list. Unselected
     * cells are skipped, and the two empty cases each show their own warning and return without
     * starting the quote screen.
     */
    private void send() {

        // collects the selected images and videos and opens the quote screen
        int length = gvImageStack.getChildCount();
        if (length == 0) {
            new LMNDialog.ShowWarningMessage(getContext())
                    .setTitle(getString(R.string.Sorry))
                    .setMessage(getString(R.string.No_image_or_video_found))
                    .setFirstButton(getString(R.string.OK))
                    .show();
            return;
        }
        ArrayList<AttachmentModel> arrayList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            View frameLayout = gvImageStack.getChildAt(i);
            // Each cell carries these tags from addElement. The selected flag changes on each tap
            // of the cell.
            String tagUri = (String) frameLayout.getTag(R.string.TAG_URI);
            String tagthumbNailUri = (String) frameLayout.getTag(R.string.TAG_THUMBNAIL_URI);
            Boolean isSelected = (Boolean) frameLayout.getTag(R.string.TAG_IS_SELECTED);
            if (isSelected) {
                if (((int) frameLayout.getTag(R.string.TAG_TYPE)) == 1) {
                    AttachmentModel model = new AttachmentModel();
                    model.setType(1);
                    model.setUri(tagUri);
                    arrayList.add(model);
                } else if (((int) frameLayout.getTag(R.string.TAG_TYPE)) == 2) {
                    AttachmentModel model = new AttachmentModel();
                    model.setType(2);
                    model.setUri(tagUri);
                    arrayList.add(model);
                    model = new AttachmentModel();
                    model.setType(1);
                    model.setUri(tagthumbNailUri);
                    arrayList.add(model);
                }
            }
        }
        // Reached when the grid has cells but every one has been deselected.
        if (arrayList.size() == 0) {
            new LMNDialog.ShowWarningMessage(getContext())
                    .setTitle(getString(R.string.Sorry))
                    .setMessage(getString(
                            R.string.No_item_selected))
                    .setFirstButton(getString(R.string.OK))
                    .show();
            return;
        }
        Intent intent = new Intent(getContext(), SendForQuoteActivity.class);
        // The list travels as one serializable extra under the key DATA.
        intent.putExtra("DATA", arrayList);
        startActivity(intent);
    }

    /**
     * Opens the system picker for images only, after the permission set chosen in onCreate is
     * granted. The picked image comes back in onActivityResult under the given request code.
     */
    private void chooseImageByGallery(final int code) {
        checkPermissionStatus(galleryPermsions, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, code);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> permissions) {
                Toast.makeText(getContext(), "Permission not granted for accessing Gallery", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Request code for the gallery picker, kept apart from UPDATE_CODE so onActivityResult can
     * tell the two results apart.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 342;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Print.check();
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The picked content is copied into a new file under the app's image folder before
                // compression, so the rest of the path works on a local file like a camera
                // capture.
                final File imageFile = new File(getAppImageFilesDir(), UUID.randomUUID() + ".jpg");
                try {
                    progressDialog = new LMNProgressDialog(getContext());
                    progressDialog.show();
                    // Any failure here, from opening the URI to copying it, lands in the catch
                    // below, which dismisses the dialog and adds nothing.
                    InputStream inStream = getActivity().getContentResolver().openInputStream(data.getData());
                    FileOutputStream out = new FileOutputStream(imageFile);
                    CopyStream(inStream, out);
                    out.close();
                    inStream.close();

                    new ImageCompression(getContext(), new ImageCompression.CompressionListner() {
                        @Override
                        public void onCompressed(String path) {
                            imageFile.delete();
                            AttachmentModel model = new AttachmentModel();
                            model.setUri(Uri.fromFile(new File(path)).toString());
                            model.setThumbnailUri(Uri.fromFile(new File(path)).toString());
                            model.setType(1);
                            addElement(progressDialog, model);
                        }
                    }).execute(imageFile.getAbsolutePath());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    progressDialog.dismiss();
                }

            }
        } else  if (requestCode == UPDATE_CODE) {
            // If the immediate update is cancelled or fails, a dialog is shown and its OK button
            // runs checkUpdate again, so the update prompt returns.
            if (resultCode != RESULT_OK) {
                new LMNDialog.ShowErrorMessage(getContext())
                        .setTitle("Please update app to continue")
                        .setFirstButton(getString(R.string.OK), dialog -> {
                            dialog.dismiss();
                            checkUpdate();
                        }).show();
            }
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1. It closes both streams itself, so the
     * caller's later close calls find them already closed. Any exception is passed on to the
     * caller, so a partial copy is not used.
     */
    public void CopyStream(InputStream is, OutputStream os) {
        try {
            final int buffer_size = 4096;
            byte[] bytes = new byte[buffer_size];
            int count = 0;
            // count starts at 0 so the loop reads at least once. A read of 0 bytes writes nothing
            // and goes on.
            while (count != -1) {
                count = is.read(bytes);
                if (count != -1) {
                    os.write(bytes, 0, count);
                }
            }
            os.flush();
            is.close();
            os.close();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Set when the denial dialog sends the user to the app's system settings.
     */
    private boolean appSettingsOppened = false;

    /**
     * Set when the settings screen opens and cleared in onResume after the session is reloaded.
     */
    private Boolean needUpdate = false;

    /**
     * Toggles between starting and stopping a recording. The button, the timer's onFinish and
     * onPause all reach the stop branch through isRecording. A stopped clip gets a thumbnail on a
     * background thread and enters the stack as a type 2 cell.
     */
    private void recordVideo() {
        if (isRecording) {// stop recording video
            // Covers the time until the thumbnail task finishes. addElement dismisses it.
            progressDialog.show();
            ivRecording.clearAnimation();
            tvRecordTimer.setVisibility(View.INVISIBLE);
            tvRec.setVisibility(View.INVISIBLE);
            ivRecording.setVisibility(View.INVISIBLE);
            countDownTimer.cancel();
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example after a very short clip. It is logged and the recorder is still released.
            if (mMediaRecorder != null) {
                try {
                    mMediaRecorder.stop();
                } catch (RuntimeException stopException) {
                    Log.e("MediaRecorder", "Exception while stopping the recorder", stopException);
                } finally {
                    releaseMediaRecorder();
                }
            }
            releaseMediaRecorder();
            // releaseMediaRecorder only locks the camera when a recorder existed, and this lock
            // covers the case where none did.
            mCamera.lock();
            // Turns the buttons back on without looking at the limits. addElement, once the clip
            // is added, calls updateButtons, which sets capture, record, gallery and send back by
            // the limits and selection.
            ivCapture.setEnabled(true);
            ivCapture.setAlpha(1.0f);
            ivSend.setEnabled(true);
            ivSend.setAlpha(1.0f);
            ivSettings.setEnabled(true);
            ivSettings.setAlpha(1.0f);
            ivBrowseWeb.setEnabled(true);
            ivBrowseWeb.setAlpha(1.0f);
            ivCall.setEnabled(true);
            ivCall.setImageAlpha(255);
            ivGallery.setEnabled(true);
            ivGallery.setImageAlpha(255);
            ivMessage.setEnabled(true);
            ivMessage.setImageAlpha(255);
            ivBrowse.setEnabled(true);
            ivBrowse.setImageAlpha(255);

            isRecording = false;

            // The thumbnail file gets its name on the UI thread in onPreExecute, and
            // doInBackground fills it.
            AsyncTask<Void, Void, Void> thumbnailTask = new AsyncTask<Void, Void, Void>() {
                File thumbNail;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    thumbNail = new File(getAppImageFilesDir(), UUID.randomUUID() + ".jpg");
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    // The thumbnail is a MINI_KIND frame from the recorded file, saved as a JPEG
                    // at quality 100. It is written only if the video file exists and a frame
                    // could be taken from it.
                    File file = new File(Uri.fromFile(videoFile).getPath());
                    if (file.exists()) {
                        Bitmap videoFrame = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                        if (videoFrame != null) {
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(thumbNail);
                                videoFrame.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                                fileOutputStream.flush();
                                fileOutputStream.close();
                            } catch (FileNotFoundException e) {
                                Print.exception(e);
                            } catch (IOException e1) {
                                Print.exception(e1);
                            }
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void api) {
                    super.onPostExecute(api);
                    AttachmentModel model = new AttachmentModel();
                    model.setType(2);
                    model.setUri(Uri.fromFile(videoFile).toString());
                    model.setThumbnailUri(Uri.fromFile(thumbNail).toString());
                    addElement(progressDialog, model);
                }
            };
            thumbnailTask.execute();

        } else {
            // Starts only if prepare succeeded. On the start path, isRecording is set last, after
            // the recorder has started.
            if (prepareVideoRecorder()) {
                // The timer starts together with the recorder, and both are limited to the same
                // number of milliseconds.
                countDownTimer.start();
                tvRecordTimer.setVisibility(View.VISIBLE);

                tvRec.setVisibility(View.VISIBLE);
                ivRecording.setVisibility(View.VISIBLE);
                mMediaRecorder.start();

                // Every other control is dimmed and disabled during recording. The record button
                // stays usable, since it stops the recording.
                ivCapture.setEnabled(false);
                ivCapture.setAlpha(0.2f);
                ivSend.setEnabled(false);
                ivSend.setAlpha(0.2f);
                ivSettings.setEnabled(false);
                ivSettings.setAlpha(0.2f);
                ivBrowseWeb.setEnabled(false);
                ivBrowseWeb.setAlpha(0.2f);
                ivCall.setEnabled(false);
                // 51 is 0.2 × 255, so these image-alpha buttons are dimmed to match the 0.2 view
                // alpha used on the others.
                ivCall.setImageAlpha(51);
                ivGallery.setEnabled(false);
                ivGallery.setImageAlpha(51);
                ivMessage.setEnabled(false);
                ivMessage.setImageAlpha(51);
                ivBrowse.setEnabled(false);
                ivBrowse.setImageAlpha(51);

                // Fades the recording dot from opaque to clear in 500 ms, then back again, without
                // end, a one-second blink until the stop branch clears the animation.
                Animation blink = new AlphaAnimation(1.0f, 0.0f);
                blink.setDuration(500);
                blink.setInterpolator(new LinearInterpolator());
                blink.setRepeatCount(Animation.INFINITE);
                blink.setRepeatMode(Animation.REVERSE);
                ivRecording.startAnimation(blink);
                isRecording = true;
            } else {
                // prepare didn't work, release the recorder
                releaseMediaRecorder();
            }
        }
    }

    /**
     * Builds one grid cell for an attachment, or shows the limit warning when the stack is full.
     * In both cases the given progress dialog, which shadows the field, is dismissed, either at
     * once or when the cell appears.
     */
    private void addElement(LMNProgressDialog progressDialog, AttachmentModel model) {
        if (!isStackFull()) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            CheckBox cbSelection;

            SquareDraweeView squareDraweeView = new SquareDraweeView(getContext());
            squareDraweeView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The cell shows the thumbnail URI, the compressed image for photos and the extracted
            // frame for videos.
            squareDraweeView.setImageURI(Uri.parse(model.getThumbnailUri()));
            int dp2 = (int) Common.DP2PX(getContext(), 2);
            // 2 dp is converted to pixels for the current screen density, so the frame looks the
            // same on any screen.
            squareDraweeView.setPadding(dp2, dp2, dp2, dp2);
            frameLayout.addView(squareDraweeView);

            FrameLayout.LayoutParams params;
            int margin;
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | Gravity.END;
            margin = (int) Common.DP2PX(getContext(), 10);
            params.setMargins(0, margin, margin, 0);
            // The checkbox only displays state. It is disabled and not clickable, so taps reach
            // the cell, whose click listener toggles it.
            cbSelection = new CheckBox(getContext());
            cbSelection.setLayoutParams(params);
            cbSelection.setButtonDrawable(R.drawable.checkbox_dashboard);
            cbSelection.setChecked(true);
            cbSelection.setEnabled(false);
            cbSelection.setClickable(false);
            frameLayout.addView(cbSelection);

            if (model.getType() == 2) {//if video
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.START | Gravity.BOTTOM;
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.ic_video_file);
                frameLayout.addView(imageView);
            }

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            int val_5Dp = (int) Common.DP2PX(getContext(), 5);
            layoutParams.topMargin = val_5Dp;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

            frameLayout.setLayoutParams(layoutParams);
            frameLayout.setBackgroundResource(R.drawable.background_home_image);
            // The plain tag holds the URI for MyClickListener, which reads it as drag text. The
            // keyed tags below are what send and the limit checks read.
            frameLayout.setTag(model.getUri());
            frameLayout.setTag(R.string.TAG_URI, model.getUri());
            frameLayout.setTag(R.string.TAG_THUMBNAIL_URI, model.getThumbnailUri());
            frameLayout.setTag(R.string.TAG_TYPE, model.getType());
            // New cells start selected, matching the checked box.
            frameLayout.setTag(R.string.TAG_IS_SELECTED, true);
            frameLayout.setOnLongClickListener(new MyClickListener());
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Boolean isSelected = cbSelection.isChecked();
                    cbSelection.setChecked(!isSelected);
                    // The tag and the checkbox change together, so send and isSendingPossible see
                    // what the user sees, and updateButtons then sets the send button.
                    frameLayout.setTag(R.string.TAG_IS_SELECTED, !isSelected);
                    updateButtons();
                }
            });

            // The cell is added hidden and shown after one second, when the progress dialog closes
            // and the scroll view jumps to its bottom so the new cell is in view.
            frameLayout.setVisibility(View.INVISIBLE);
            gvImageStack.addView(frameLayout);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    frameLayout.setVisibility(View.VISIBLE);
                    svStack.scrollTo(0, svStack.getBottom());
                }
            }, 1000);
            // Runs at once, so the limits count the new cell even while it is still hidden.
            updateButtons();
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            new LMNDialog.ShowWarningMessage(getContext())
                    .setTitle(getString(R.string.Exceeded_the_limit))
                    .setMessage(getString(R.string.maximum_possible_upload).concat(String.valueOf(Constant.MAXIMUM_ATTACHMENT_SIZE)))
                    .setFirstButton(getString(R.string.OK))
                    .show();
        }
    }

    /**
     * Sets the buttons from the grid: send by selected count, and capture, record and gallery by
     * the total and video limits. It runs after every add, removal and selection change.
     */
    private void updateButtons() {
        if (isSendingPossible()) {
            ivSend.setEnabled(true);
            ivSend.setAlpha(1.0f);
        } else {
            ivSend.setEnabled(false);
            ivSend.setAlpha(0.2f);
        }

        if (isStackFull()) {
            ivCapture.setEnabled(false);
            ivCapture.setAlpha(0.2f);
            ivRecord.setEnabled(false);
            ivRecord.setAlpha(0.2f);
            ivGallery.setEnabled(false);
            // Gallery dims through image alpha 20 of 255, while the other buttons use view alpha
            // 0.2.
            ivGallery.setImageAlpha(20);
        } else {
            ivCapture.setEnabled(true);
            ivCapture.setAlpha(1.0f);
            ivGallery.setEnabled(true);
            ivGallery.setImageAlpha(255);
            if (isVideoLimitExceeded()) {
                ivRecord.setEnabled(false);
                ivRecord.setAlpha(0.2f);
            } else {
                ivRecord.setEnabled(true);
                ivRecord.setAlpha(1.0f);
            }
        }
    }

    private boolean isStackFull() {
        // Cells are added only through addElement, which refuses once this is true, so the child
        // count stops at the maximum and an equality test finds the full stack.
        return gvImageStack.getChildCount() == Constant.MAXIMUM_ATTACHMENT_SIZE;
    }

    private boolean isVideoLimitExceeded() {
        // Counts type 2 cells. A recording can only start while this is false, and each stop adds
        // at most one video, so the count reaches the maximum and stops there.
        int length = gvImageStack.getChildCount();
        int counter = 0;
        for (int i = 0; i < length; i++) {
            View frameLayout = gvImageStack.getChildAt(i);
            if (((int) frameLayout.getTag(R.string.TAG_TYPE)) == 2) {
                counter++;
            }
        }
        return counter == Constant.MAXIMUM_VIDEO_COUNT;
    }

    private boolean isSendingPossible() {
        // Counts cells whose selected tag is true. Deselected cells still count toward the stack
        // and video limits, but not toward sending.
        int length = gvImageStack.getChildCount();
        int counter = 0;
        for (int i = 0; i < length; i++) {
            View frameLayout = gvImageStack.getChildAt(i);
            Boolean isSelected = (Boolean) frameLayout.getTag(R.string.TAG_IS_SELECTED);
            if (isSelected) {
                counter++;
            }
        }
        return counter >= Constant.MINIMUM_ATTACHMENT;
    }

    /**
     * Long-pressing a cell starts a drag toward the drop box and hides the cell while it is being
     * dragged.
     */
    private final class MyClickListener implements View.OnLongClickListener {
        public MyClickListener() {
        }

        @Override
        public boolean onLongClick(View v) {

            // The drag's text is the URI from the cell's plain tag, offered as plain text.
            ClipData.Item item = new ClipData.Item((CharSequence) v.getTag());
            String[] clipDescription = new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN};

            ClipData dragData = new ClipData(
                    v.getTag().toString(),
                    clipDescription,
                    item);
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);

            // The cell itself is the drag's local state, which lets MyDragListener remove it from
            // the grid or show it again.
            v.startDrag(dragData,
                    dragShadowBuilder,
                    v, 0);
            v.setVisibility(View.INVISIBLE);

            return true;
        }
    }

    /**
     * Handles drags on the drop box: it shows the delete shade and trash icons, removes the
     * dragged cell on a drop, and otherwise makes the cell visible again when the drag ends.
     */
    private class MyDragListener implements View.OnDragListener {
        private boolean isDropSuccess = false;
        Drawable closedTrash = getResources().getDrawable(R.drawable.ic_drop_box_close);
        Drawable openedTrash = getResources().getDrawable(R.drawable.ic_drop_box_open);

        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {

                case DragEvent.ACTION_DRAG_STARTED:
                    // Returning true on this event is what lets the drop box receive the later
                    // drag events. The flag is reset for each new drag.
                    viewDeleteShadow.setVisibility(View.VISIBLE);
                    v.setBackground(closedTrash);
                    isDropSuccess = false;
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    v.setBackground(closedTrash);
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The open trash icon appears only while the drag is over the drop box, and
                    // leaving it switches back to the closed icon.
                    v.setBackground(openedTrash);
                    break;
                case DragEvent.ACTION_DROP:
                    // This listener is set only on ivDropBox, so a drop here removes the dragged
                    // cell from its parent grid, and updateButtons recounts the limits and
                    // selection.
                    if (v == findViewById(R.id.ivDropBox)) {
                        View frameLayout = (View) event.getLocalState();
                        ViewGroup owner = (ViewGroup) frameLayout.getParent();
                        owner.removeView(frameLayout);
                        updateButtons();
                        viewDeleteShadow.setVisibility(View.INVISIBLE);
                        isDropSuccess = true;
                    } else {
                        View view = (View) event.getLocalState();
                        view.setVisibility(View.VISIBLE);
                        viewDeleteShadow.setVisibility(View.INVISIBLE);
                        isDropSuccess = true;
                    }
                    break;
                // Drag end always clears the trash icon. Without a successful drop, such as a
                // release outside the box, the hidden cell is shown again and the shade hidden.
                case DragEvent.ACTION_DRAG_ENDED:
                    v.setBackground(null);
                    if (!isDropSuccess) {
                        View view = (View) event.getLocalState();
                        view.setVisibility(View.VISIBLE);
                        viewDeleteShadow.setVisibility(View.INVISIBLE);
                        isDropSuccess = true;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }


    /**
     * Returns this activity, for calls written against an activity reference.
     */
    private Activity getActivity() {
        return this;
    }

    /**
     * Returns this activity as the context for dialogs, views and intents.
     */
    private Context getContext() {
        return this;
    }

    /**
     * Registered in onCreate for local broadcasts with the action custom-event-sub. It sets the
     * notices button's icon from the broadcast.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // MSG true shows the active notification icon, and false or absent shows the plain
            // one.
            Boolean msg = intent.getBooleanExtra("MSG", false);
            ImageView imageView = bottom.findViewById(R.id.ivBrowse);
            if (msg) {
                imageView.setImageDrawable(getDrawable(R.drawable.notification_active));
            } else {
                imageView.setImageDrawable(getDrawable(R.drawable.baseline_notifications_28));
            }
            Log.d("NNN", "intent data " + msg);
        }
    }
}
