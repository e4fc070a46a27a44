/*
 * Checks that the login screen gets a push token through FirebaseInstanceId, stores it in Session,
 * and that a later login sends it to the server as the account's device_token.
 * playGoogleTokenService installs a package under the Google Play services name and binds its
 * registration intent to an in-process Messenger that answers every request with one given token.
 * The second test saves a token before the screen starts and checks that the service's token does
 * not replace it.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push token the Login screen gets from FirebaseInstanceId and the login that sends it. Google's
 * side is played here: the Google Play services token service that FirebaseInstanceId binds.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    @Test
    public void loginScreenStoresPushTokenAndNextLoginSendsIt() throws Exception {
        int id = server.addCustomer("pia.push@example.com", "Secret123", "Pia");
        playGoogleTokenService("push-token-301");

        LogInActivity login = Drive.start(LogInActivity.class, new Intent());
        // The token arrives after the screen has started, so the test waits until Session holds a
        // non-empty value.
        Drive.waitFor(() -> !Session.getGcmDeviceID(login).isEmpty());
        assertEquals("push-token-301", Session.getGcmDeviceID(login));

        // The login call made here must carry the stored token, as the server account then shows.
        Drive.next(Drive.logIn(login, R.id.bt_home, "pia.push@example.com", "Secret123"));

        assertEquals("push-token-301", server.account(id).getString("device_token"));
    }

    @Test
    public void storedTokenIsKept() {
        playGoogleTokenService("push-token-302");
        // A token saved before the screen starts must survive even though the service would answer
        // with a different one.
        Session.setGcmDeviceID(RuntimeEnvironment.getApplication(), "push-token-kept");

        LogInActivity login = Drive.start(LogInActivity.class, new Intent());
        // The condition is already true, so this passes once through Drive.waitFor before the
        // stored token is read.
        Drive.waitFor(() -> true);

        assertEquals("push-token-kept", Session.getGcmDeviceID(login));
    }

    /**
     * Installs Google Play services with its token service: every token request FirebaseInstanceId
     * sends over the bound messenger is answered with the given registration token.
     */
    private static void playGoogleTokenService(String token) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = 12451000;
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        // Registers the package with Robolectric's package manager so lookups find it installed.
        shadowOf(app.getPackageManager()).installPackage(gms);

        // The handler runs on the main looper; each reply copies the request's arg1 and holds the
        // token under registration_id in a data bundle.
        Messenger service = new Messenger(new Handler(Looper.getMainLooper(), request -> {
            Bundle result = new Bundle();
            result.putString("registration_id", token);
            Message reply = Message.obtain();
            reply.arg1 = request.arg1;
            reply.getData().putBundle("data", result);
            try {
                request.replyTo.send(reply);
            } catch (RemoteException e) {
                // Handler callbacks cannot throw RemoteException, so a failed reply is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
            return true;
        }));
        // Binding an intent with the REGISTER action aimed at the services package now connects to
        // this messenger's binder under the given component name.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.c2dm.intent.REGISTER").setPackage(gms.packageName),
                new ComponentName(gms.packageName, "RegistrationService"), service.getBinder());
    }
}
