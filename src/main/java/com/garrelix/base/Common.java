package com.garrelix.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrelix.AWS.R;
import com.garrelix.adapter.AdapterCommonListing;
import com.garrelix.listeners.RecycleListener;
import com.garrelix.model.NameIdModel;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * Shared helpers: the app's file folders and viewers (used through BaseActivity), and static
 * text, size and selection-dialog helpers.
 */
public class Common {

    /**
     * Must match the provider's android:authorities in the manifest.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.garrelix.AWS.fileprovider";

    private final Context context;

    public interface CommonSelectionDialogListener {
        void onSelected(int position, NameIdModel model);
    }

    public Common(Context context) {
        this.context = context;
    }

    /**
     * A folder under the app's private files, made on first use.
     */
    private File appDir(String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getAppImageFileDir() {
        return appDir("images");
    }

    public File getAppVideoFileDir() {
        return appDir("videos");
    }

    public File getAppDocumentFileDir() {
        return appDir("documents");
    }

    public File getAppAudioFileDir() {
        return appDir("audio");
    }

    public File getExternalImageFilesDir() {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }

    public File getExternalVideoFilesDir() {
        return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
    }

    public File getExternalDocumentFilesDir() {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
    }

    public File getExternalAudioFilesDir() {
        return context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
    }

    /**
     * A content uri other apps may read, for a file in one of the folders above.
     */
    public Uri getUriForFile(File file) {
        return FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
    }

    public void actionViewImage(Uri uri) {
        actionView(uri, "image/*");
    }

    public void actionViewVideo(Uri uri) {
        actionView(uri, "video/*");
    }

    public void actionViewAudio(Uri uri) {
        actionView(uri, "audio/*");
    }

    private void actionView(Uri uri, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * The Base64 SHA-1 hash of each key the app is signed with (the "key hash" Facebook login asks
     * for), or a short message when it cannot be read.
     */
    public static String getHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "No signing key found";
            }
            StringBuilder keyHashes = new StringBuilder();
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                if (keyHashes.length() > 0) {
                    keyHashes.append(' ');
                }
                keyHashes.append(Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
            return keyHashes.toString();
        } catch (Exception e) {
            return "Key hash not available: " + e.getMessage();
        }
    }

    /**
     * The text up to the first space, for example "John" for "John Smith". Null gives "".
     */
    public static String getFirstWord(String text) {
        if (text == null) {
            return "";
        }
        return text.trim().split(" ")[0];
    }

    /**
     * Converts density-independent pixels to pixels for the screen's density.
     */
    public static float DP2PX(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The string resource with the arguments put into its format specifiers (%1$d, %1$s, ...).
     * Without arguments the string is returned as it is.
     */
    public static String injectInsideStringResource(Context context, int resId, Object... args) {
        if (args.length == 0) {
            return context.getString(resId);
        }
        return context.getString(resId, args);
    }

    /**
     * Shows the items in a dialog (layout dialog_common_selection: tvTitle and the list rv_list),
     * with the item named currentText ticked. Tapping or ticking an item closes the dialog and
     * reports that item.
     */
    public static void DialogCommonSelection(Context context, String title, final ArrayList<NameIdModel> items,
                                             String currentText, final CommonSelectionDialogListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_selection);

        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);

        int currentPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            boolean current = items.get(i).getName().equalsIgnoreCase(currentText);
            items.get(i).setSelected(current);
            if (current) {
                currentPosition = i;
            }
        }

        RecyclerView rvList = dialog.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(new AdapterCommonListing(items, new RecycleListener() {
            @Override
            public void onItemClick(int position, Object object) {
                NameIdModel model = (NameIdModel) object;
                for (NameIdModel item : items) {
                    item.setSelected(item == model);
                }
                dialog.dismiss();
                listener.onSelected(position, model);
            }
        }));
        if (currentPosition >= 0) {
            rvList.scrollToPosition(currentPosition);
        }

        dialog.show();
    }
}
