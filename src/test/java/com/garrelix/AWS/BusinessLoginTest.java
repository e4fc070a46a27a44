/*
 * Signs business accounts in through the Login screen's Business choice against the shared
 * replacement server. One test takes an unverified account through the e-mail OTP, asking for a
 * new code and entering the newest one the server holds, to the first business form, and checks
 * the saved session. The other test creates a fresh account for each onboarding status and checks
 * which screen its login starts. Each account is added to the server when a test needs it.
 */
package com.garrelix.AWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.garrelix.AWS.business.BusinessForm1Activity;
import com.garrelix.AWS.business.CommunityAditionalActivity;
import com.garrelix.AWS.business.InsurenceActivity;
import com.garrelix.AWS.business.SignatureActivity;
import com.garrelix.AWS.business.SignatureNewActivity;
import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Business login from the Login screen's Business choice: the e-mail OTP for an unverified
 * account, and the routing by onboarding status.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessLoginTest {

    /**
     * Set once in startServer, before any screen opens; both tests add their accounts to it.
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        server = Drive.server(0);
    }

    @Test
    public void unverifiedBusinessVerifiesItsEmailByOtpAndOpensTheBusinessForm() throws Exception {
        // The false after the password is the flag that route sets to true. With it false, this
        // login goes to the OTP screen instead of a business screen.
        int id = server.addBusiness("eve.business@example.com", "BizPass123", false, null, false, "N");
        Activity otp = Drive.next(Drive.logIn(R.id.bt_business, "eve.business@example.com", "BizPass123"));
        assertTrue(otp instanceof OtpVerificationActivity);

        // A new code is requested first, so the one entered below has to be the latest one the
        // server issued, which lastOtp returns, not the first.
        otp.findViewById(R.id.txt_recent_otp).performClick();
        Dialog sent = Drive.messageDialog();
        assertEquals("A new OTP has been sent to your email address.", Drive.messageText(sent));
        sent.findViewById(R.id.btTop).performClick();
        ((EditText) otp.findViewById(R.id.firstPinView)).setText(String.valueOf(server.lastOtp(id)));
        otp.findViewById(R.id.bt_continue).performClick();
        // The message dialog shown after the code is accepted is closed with its top button.
        // Drive.next then waits for the screen that OTP verification starts.
        Drive.messageDialog().findViewById(R.id.btTop).performClick();
        Activity form = Drive.next(otp);

        assertTrue(form instanceof BusinessForm1Activity);
        assertEquals(String.valueOf(id), form.getIntent().getStringExtra("user_id"));
        assertEquals(1, server.account(id).getInt("email_verified"));
        assertEquals("BizPass123", Session.getDetails(form).getPassword());
        assertEquals("business", Session.getUserType(form));
        assertFalse(Session.getAuthToken(form).isEmpty());
    }

    @Test
    public void verifiedBusinessLoginOpensTheScreenItsStatusNames() {
        // A null status opens the first business form. Both "info_company" and "additional_info"
        // open SignatureActivity, and only the isCompany extra tells them apart. The insurance
        // statuses go to SignatureNewActivity or InsurenceActivity depending on the status.
        assertEquals(BusinessForm1Activity.class.getName(), route(null, false, "N").getComponent().getClassName());
        assertEquals(CommunityAditionalActivity.class.getName(), route("info_community", false, "N").getComponent().getClassName());
        Intent company = route("info_company", false, "N");
        assertEquals(SignatureActivity.class.getName(), company.getComponent().getClassName());
        assertTrue(company.getBooleanExtra("isCompany", false));
        Intent community = route("additional_info", false, "N");
        assertEquals(SignatureActivity.class.getName(), community.getComponent().getClassName());
        assertFalse(community.getBooleanExtra("isCompany", false));
        assertEquals(SignatureNewActivity.class.getName(), route("intial_insurance_page", false, "N").getComponent().getClassName());
        assertEquals(SignatureNewActivity.class.getName(), route("insurance_detail_submited", false, "Y").getComponent().getClassName());
        assertEquals(InsurenceActivity.class.getName(), route("insurance_submitted", false, "Y").getComponent().getClassName());
        // None of the routes above changed the saved status. Only the "submitted" login below sets
        // it to "completed".
        assertEquals("", Session.getStatus(RuntimeEnvironment.getApplication()));

        assertEquals(DashboardActivity.class.getName(), route("submitted", false, "Y").getComponent().getClassName());
        assertEquals("business", Session.getUserType(RuntimeEnvironment.getApplication()));
        assertEquals("completed", Session.getStatus(RuntimeEnvironment.getApplication()));
        // A prefilled account with no status still reaches the Dashboard, so the prefilled flag
        // decides the route here, not the status.
        assertEquals(DashboardActivity.class.getName(), route(null, true, "N").getComponent().getClassName());
    }

    private static Intent route(String status, boolean prefilled, String insuranceDocument) {
        String email = "business." + (status == null ? "new" : status) + (prefilled ? ".prefilled" : "") + "@example.com";
        int id = server.addBusiness(email, "BizPass123", true, status, prefilled, insuranceDocument);
        Activity login = Drive.logIn(R.id.bt_business, email, "BizPass123");
        // peek leaves the intent in place while waiting; getNextStartedActivity then takes it off,
        // so the next route call starts from an empty queue.
        Drive.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(id, Session.getDetails(login).getUser_id());
        assertEquals("BizPass123", Session.getDetails(login).getPassword());
        return next;
    }
}
