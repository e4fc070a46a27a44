/*
 * Tests the forgot-password flow on Robolectric against a shared ReplacementServer: an email on
 * the forgot screen, an OTP on the verification screen, then a new password on the reset screen.
 * requestReset and verify each fill one field, press continue, dismiss the message dialog that
 * follows and return the next started activity, so the tests chain screens through them.
 * server.lastOtp reads back the code the server issued, so the test can type the real one. Each
 * test works with its own customer email on the one server.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.garrelix.server.ReplacementServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Forgot password: the reset OTP screen (verify, resend, wrong code) and the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    @Test
    public void forgotPasswordOtpAndResetLetOnlyTheNewPasswordLogIn() {
        int id = server.addCustomer("cal.reset@example.com", "OldPass123", "Cal");
        LogInActivity login = Drive.start(LogInActivity.class, new Intent());
        // The login screen's bt_home is pressed before the forgot-password link, whose started
        // screen requestReset checks.
        login.findViewById(R.id.bt_home).performClick();
        login.findViewById(R.id.tv_forgot_password).performClick();
        Activity otp = requestReset(Drive.next(login), "cal.reset@example.com");

        // The code typed is the one the server last issued to this customer, so the reset screen
        // should follow.
        Activity reset = verify(otp, server.lastOtp(id));
        assertTrue(reset instanceof ResetPassActivity);
        ((EditText) reset.findViewById(R.id.etPassword)).setText("NewPass456");
        ((EditText) reset.findViewById(R.id.etRePassword)).setText("NewPass456");
        reset.findViewById(R.id.bt_continue).performClick();
        Drive.messageDialog().findViewById(R.id.btTop).performClick();
        assertTrue(reset.isFinishing());

        // The old password is now refused with the invalid-credentials message, while the new one
        // reaches the dashboard.
        Drive.logIn(R.id.bt_home, "cal.reset@example.com", "OldPass123");
        assertEquals("Invalid email or password.", Drive.messageText(Drive.messageDialog()));
        assertTrue(Drive.next(Drive.logIn(R.id.bt_home, "cal.reset@example.com", "NewPass456")) instanceof DashboardActivity);
    }

    @Test
    public void resendSendsANewOtpAndAWrongOtpWarnsAndClearsThePin() {
        int id = server.addCustomer("dee.reset@example.com", "OldPass123", "Dee");
        // Starts the forgot-password screen directly, with the login type passed as an extra.
        Activity forgot = Drive.start(ForgotPasswordActivity.class, new Intent().putExtra("login_type", "customer"));
        Activity otp = requestReset(forgot, "dee.reset@example.com");

        // After a resend, lastOtp returns the newly issued code; the final verify with it shows
        // that code is accepted.
        otp.findViewById(R.id.txt_recent_otp).performClick();
        Dialog sent = Drive.messageDialog();
        assertEquals("A new OTP has been sent to your email address.", Drive.messageText(sent));
        sent.findViewById(R.id.btTop).performClick();

        EditText pin = otp.findViewById(R.id.firstPinView);
        pin.setText("0000");
        otp.findViewById(R.id.bt_continue).performClick();
        Dialog warning = Drive.messageDialog();
        assertEquals("The OTP is not correct.", Drive.messageText(warning));
        warning.findViewById(R.id.btTop).performClick();
        // The wrong code is cleared from the PIN field once the warning is dismissed.
        assertEquals("", pin.getText().toString());

        assertTrue(verify(otp, server.lastOtp(id)) instanceof ResetPassActivity);
    }

    /**
     * Fails unless both the starting screen and the one after continue are of the expected types.
     */
    private static Activity requestReset(Activity forgot, String email) {
        assertTrue(forgot instanceof ForgotPasswordActivity);
        ((EditText) forgot.findViewById(R.id.etEmail)).setText(email);
        forgot.findViewById(R.id.bt_continue).performClick();
        Drive.messageDialog().findViewById(R.id.btTop).performClick();
        Activity otp = Drive.next(forgot);
        assertTrue(otp instanceof OtpVerificationActivity);
        return otp;
    }

    /**
     * Returns the next started activity without checking its type; callers assert it.
     */
    private static Activity verify(Activity otp, int code) {
        ((EditText) otp.findViewById(R.id.firstPinView)).setText(String.valueOf(code));
        otp.findViewById(R.id.bt_continue).performClick();
        Drive.messageDialog().findViewById(R.id.btTop).performClick();
        return Drive.next(otp);
    }
}
