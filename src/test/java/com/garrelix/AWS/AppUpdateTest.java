package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.TextView;

import com.google.android.play.core.install.model.UpdateAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The forced in-app update check on the Login screen. The Play Store's side is played here: its
 * update service (bound by the real AppUpdateManager) reports the update, and the update screen it
 * offers is an intent the test answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppUpdateTest.PlayStoreVerified.class)
public class AppUpdateTest {

    private static final String UPDATE_SCREEN = "stand-in.play.UPDATE_FLOW";

    @Test
    public void reportedUpdateStartsImmediateFlowAndDeclineAsksAgain() {
        playStore(UpdateAvailability.UPDATE_AVAILABLE);

        LogInActivity login = Drive.start(LogInActivity.class, new Intent());
        ShadowActivity.IntentSenderRequest flow = updateFlow(login, null);
        assertEquals(UPDATE_SCREEN, shadowOf(login).getNextStartedActivity().getAction());

        shadowOf(login).callOnActivityResult(flow.requestCode, Activity.RESULT_CANCELED, null);
        Dialog dialog = Drive.dialog();
        assertEquals("Please update app to continue", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        dialog.findViewById(R.id.btTop).performClick();

        assertNotSame(flow, updateFlow(login, flow));
    }

    @Test
    public void noUpdateDoesNothing() {
        PlayStore playStore = playStore(UpdateAvailability.UPDATE_NOT_AVAILABLE);

        LogInActivity login = Drive.start(LogInActivity.class, new Intent());
        Drive.waitFor(() -> playStore.requests.get() >= 2);
        Drive.waitFor(() -> true);

        assertNull(shadowOf(login).getLastIntentSenderRequest());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static ShadowActivity.IntentSenderRequest updateFlow(Activity login, ShadowActivity.IntentSenderRequest before) {
        Drive.waitFor(() -> shadowOf(login).getLastIntentSenderRequest() != null
                && shadowOf(login).getLastIntentSenderRequest() != before);
        return shadowOf(login).getLastIntentSenderRequest();
    }

    /** Makes the Play Store's update service (the one AppUpdateManager binds) the stand-in below. */
    private static PlayStore playStore(int availability) {
        PlayStore playStore = new PlayStore(RuntimeEnvironment.getApplication(), availability);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.play.core.install.BIND_UPDATE_SERVICE").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "UpdateService"), playStore);
        return playStore;
    }

    /**
     * Plays the Play Store's update service: to requestUpdateInfo it answers the update it has,
     * offering an immediate update screen when one is available.
     */
    private static final class PlayStore extends Binder {

        private final Context context;
        private final int availability;
        final AtomicInteger requests = new AtomicInteger();

        PlayStore(Context context, int availability) {
            this.context = context;
            this.availability = availability;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            data.enforceInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            data.readString();
            if (data.readInt() != 0)
                Bundle.CREATOR.createFromParcel(data);
            IBinder callback = data.readStrongBinder();
            requests.incrementAndGet();

            Bundle info = new Bundle();
            info.putInt("error.code", 0);
            info.putInt("update.availability", availability);
            info.putInt("version.code", 39);
            if (availability == UpdateAvailability.UPDATE_AVAILABLE)
                info.putParcelable("blocking.intent",
                        PendingIntent.getActivity(context, 0, new Intent(UPDATE_SCREEN), PendingIntent.FLAG_IMMUTABLE));
            Parcel answer = Parcel.obtain();
            answer.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
            answer.writeInt(1);
            info.writeToParcel(answer, 0);
            callback.transact(2, answer, null, IBinder.FLAG_ONEWAY);
            answer.recycle();
            return true;
        }
    }

    /**
     * Passes AppUpdateManager's check that the installed Play Store is signed with Google's own
     * certificate (the library holds its hash), which no stand-in can be: the one step of the flow
     * followed only through the code.
     */
    @Implements(className = "com.google.android.play.core.appupdate.internal.zzab", isInAndroidSdk = false)
    public static class PlayStoreVerified {

        @Implementation
        public static boolean zza(Context context) {
            return true;
        }
    }
}
