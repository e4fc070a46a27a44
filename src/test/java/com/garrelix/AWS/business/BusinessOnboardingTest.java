/*
 * Walks the business onboarding steps against the test server: business form, community additional
 * info, requirements, insurance details, signature and success, plus a full sign-up chain
 * restarted from the splash screen. Most tests enter mid-chain through logIn, which stores a
 * business account with a given status and insurance flag and logs in with it, so the stored
 * status decides which screen opens first. After each step a test checks both the next activity
 * and what the server stored for that account, such as the new status string and nested info
 * objects. One server is shared by the whole class, so each test uses its own e-mail to keep
 * accounts apart.
 */
package com.garrelix.AWS.business;

import static com.garrelix.AWS.Drive.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrelix.AWS.DashboardActivity;
import com.garrelix.AWS.Drive;
import com.garrelix.AWS.R;
import com.garrelix.AWS.SplashActivity;
import com.garrelix.server.ReplacementServer;
import com.garrelix.settings.Session;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BusinessOnboardingTest {

    /**
     * One password for every account this class makes, used both when storing the account and when
     * logging in.
     */
    private static final String PASSWORD = "secret123";
    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() {
        // Kept static so the helpers and tests can look up stored accounts by e-mail after each
        // step.
        server = Drive.server(0);
    }

    @Test
    public void communityFormWithPickedStateOpensCommunityAdditional() throws Exception {
        // A null status means no onboarding step is done, so the login lands on the first business
        // form.
        Activity form = logIn("community@onboarding.example", null, "N");
        assertTrue(form instanceof BusinessForm1Activity);
        // The form opens with a type popup; choosing community hides the company name field, as
        // the next assertion checks.
        Drive.dialog().findViewById(R.id.btn_community).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.etCompanyName).getVisibility());
        type(form, R.id.etCommunityName, "Oak Court");
        type(form, R.id.etCommuntiyPhone, "5551234567");
        type(form, R.id.etEmailInvoicing, "billing@oakcourt.example");
        type(form, R.id.etManagementGroup, "Oak Group");
        type(form, R.id.etStreetAddress, "12 Oak Street");
        type(form, R.id.etCity, "Fresno");
        pickState(form, "California");
        type(form, R.id.etZipCode, "93650");
        type(form, R.id.etPropertyManagerName, "Ann Lee");
        type(form, R.id.etPropertyManagerEmail, "ann@oakcourt.example");
        type(form, R.id.etAccountPayableContactName, "Bob Ray");
        type(form, R.id.etAccount_payable_phone, "5551234568");
        type(form, R.id.etRegionalMGRName, "Cy Dunn");
        type(form, R.id.etRegionalMGRPhone, "5551234569");
        type(form, R.id.etRegionalMGREmail, "cy@oakgroup.example");
        form.findViewById(R.id.btContinue).performClick();

        Activity next = Drive.next(form);
        assertTrue(next instanceof CommunityAditionalActivity);
        JSONObject account = server.account(server.userId("community@onboarding.example"));
        assertEquals("info_community", account.getString("status"));
        // Choosing community is stored as business type "apartment".
        assertEquals("apartment", account.getString("bussiness_type"));
        assertEquals("California", account.getString("state"));
        // The ten digits typed are stored with a country code and split 3-3-4: "5551234567"
        // becomes "+1 555-123-4567".
        assertEquals("+1 555-123-4567", account.getJSONObject("business_info").getString("community_phone"));
    }

    @Test
    public void companyFormOpensRequirementsForACompany() throws Exception {
        Activity form = logIn("company@onboarding.example", null, "N");
        // The other choice shows the company fields and hides the community name field.
        Drive.dialog().findViewById(R.id.btn_other).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.etCommunityName).getVisibility());
        type(form, R.id.etCompanyName, "Pine Works");
        type(form, R.id.etEmailInvoicing, "billing@pine.example");
        type(form, R.id.etStreetAddress, "7 Pine Road");
        type(form, R.id.etCity, "Austin");
        pickState(form, "Texas");
        type(form, R.id.etZipCode, "73301");
        type(form, R.id.etCompanyPhone, "5552223333");
        type(form, R.id.etContactName, "Dee Fox");
        type(form, R.id.etContactEmail, "dee@pine.example");
        type(form, R.id.etAccountPayableContactName, "Eve Hart");
        type(form, R.id.etAccount_payable_phone, "5552224444");
        form.findViewById(R.id.btContinue).performClick();

        Activity next = Drive.next(form);
        assertTrue(next instanceof SignatureActivity);
        // The company path passes isCompany as true to the requirements screen, while the
        // community path passes false.
        assertTrue(next.getIntent().getBooleanExtra("isCompany", false));
        // With isCompany set, the requirements screen shows the company text in textView2.
        assertEquals(next.getString(R.string.the_right_vendor_), ((TextView) next.findViewById(R.id.textView2)).getText().toString());
        JSONObject account = server.account(server.userId("company@onboarding.example"));
        assertEquals("info_company", account.getString("status"));
        assertEquals("Pine Works", account.getString("business_name"));
    }

    @Test
    public void businessFormRefusesAnEmptyRequiredField() throws Exception {
        Activity form = logIn("emptyfield@onboarding.example", null, "N");
        Drive.dialog().findViewById(R.id.btn_community).performClick();
        // Only the phone is filled, so the community name stays empty and must carry the error
        // after continue.
        type(form, R.id.etCommuntiyPhone, "5551234567");
        form.findViewById(R.id.btContinue).performClick();

        assertEquals("Field is empty.", ((EditText) form.findViewById(R.id.etCommunityName)).getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());
        // The status stays the empty string, so the refused form saved no step on the server.
        assertEquals("", server.account(server.userId("emptyfield@onboarding.example")).getString("status"));
    }

    @Test
    public void typePopupDismissedWhileAwayIsShownAgainOnReturn() {
        // Launched through a controller rather than started, so the test can drive pause and
        // resume itself.
        ActivityController<BusinessForm1Activity> form = Drive.launch(BusinessForm1Activity.class, new Intent());
        Dialog popup = Drive.dialog();

        // Pausing hides the popup; after resume it must be showing again, so the type choice is
        // still waiting on return.
        form.pause();
        assertFalse(popup.isShowing());
        form.resume();

        assertTrue(popup.isShowing());
    }

    @Test
    public void communityAdditionalInfoOpensRequirements() throws Exception {
        // Status "info_community" makes the login open the community additional screen.
        Activity additional = logIn("additional@onboarding.example", "info_community", "N");
        assertTrue(additional instanceof CommunityAditionalActivity);
        type(additional, R.id.etGateCode, "4321");
        type(additional, R.id.etNumberOfUnit, "120");
        type(additional, R.id.etMaintSupervisor, "Dan Cole");
        type(additional, R.id.etMaintPhone, "5553334444");
        additional.findViewById(R.id.btContinue).performClick();

        Activity next = Drive.next(additional);
        assertTrue(next instanceof SignatureActivity);
        assertFalse(next.getIntent().getBooleanExtra("isCompany", false));
        JSONObject account = server.account(server.userId("additional@onboarding.example"));
        assertEquals("additional_info", account.getString("status"));
        // The unit count is stored as the string "120", and the maintenance phone gets the same +1
        // 3-3-4 form as the community phone.
        assertEquals("120", account.getJSONObject("additional_info").getString("number_units"));
        assertEquals("+1 555-333-4444", account.getJSONObject("additional_info").getString("maintenance_phone"));
    }

    @Test
    public void requirementsWithGlWcOpenInsurance() throws Exception {
        // Status "additional_info" opens the requirements screen, with the insurance flag stored
        // as "N".
        Activity requirements = logIn("glwc@onboarding.example", "additional_info", "N");
        assertTrue(requirements instanceof SignatureActivity);
        // The W-9 section stays hidden until the yesOrNo toggle is tapped.
        assertEquals(View.GONE, requirements.findViewById(R.id.w9_layout).getVisibility());
        requirements.findViewById(R.id.yesOrNo).performClick();
        assertEquals(View.VISIBLE, requirements.findViewById(R.id.w9_layout).getVisibility());
        requirements.findViewById(R.id.checkbox_w9).performClick();
        requirements.findViewById(R.id.checkbox_requirerequireNewORUpdated_).performClick();
        // With both boxes ticked the GL/WC requirement leads to insurance, and the server turns
        // insurance_document to "Y".
        requirements.findViewById(R.id.btContinue).performClick();

        Activity next = Drive.next(requirements);
        assertTrue(next instanceof InsurenceActivity);
        JSONObject account = server.account(server.userId("glwc@onboarding.example"));
        assertEquals("insurance_submitted", account.getString("status"));
        assertEquals("Y", account.getString("insurance_document"));
        assertEquals("Y", account.getJSONObject("requirements").getString("requires_w9"));
        assertEquals("Y", account.getJSONObject("requirements").getString("require_GL_WC"));
    }

    @Test
    public void requirementsWithoutGlWcOpenSignature() throws Exception {
        // Status "info_company" also opens requirements; continuing with the toggle untouched goes
        // straight to the signature screen.
        Activity requirements = logIn("noglwc@onboarding.example", "info_company", "N");
        requirements.findViewById(R.id.btContinue).performClick();

        Activity next = Drive.next(requirements);
        assertTrue(next instanceof SignatureNewActivity);
        JSONObject account = server.account(server.userId("noglwc@onboarding.example"));
        // Skipping insurance stores status "intial_insurance_page", spelled as stored, with
        // insurance_document left "N".
        assertEquals("intial_insurance_page", account.getString("status"));
        assertEquals("N", account.getString("insurance_document"));
    }

    @Test
    public void requirementsSwitchedOnWithNoBoxTickedWarns() {
        Activity requirements = logIn("nobox@onboarding.example", "additional_info", "N");
        // The requirement is switched on but no box is ticked, so continue must raise the
        // checkbox_validation dialog and start nothing.
        requirements.findViewById(R.id.yesOrNo).performClick();
        requirements.findViewById(R.id.btContinue).performClick();

        assertTrue(Drive.texts(Drive.dialog()).contains(requirements.getString(R.string.checkbox_validation)));
        assertNull(shadowOf(requirements).getNextStartedActivity());
    }

    @Test
    public void insuranceDetailsOpenSignature() throws Exception {
        // Status "insurance_submitted" with insurance flag "Y" opens the insurance details screen.
        Activity insurance = logIn("insurance@onboarding.example", "insurance_submitted", "Y");
        assertTrue(insurance instanceof InsurenceActivity);
        type(insurance, R.id.etCirtificateHolderName, "Oak Court HOA");
        type(insurance, R.id.etStreatAddress, "12 Oak Street");
        type(insurance, R.id.etCity, "Fresno");
        pickState(insurance, "California");
        type(insurance, R.id.etZip, "93650");
        // One tap on each switch turns it on; the server stores the two as "Y" under "wavier" and
        // "additional_insured".
        insurance.findViewById(R.id.switch_suborgation).performClick();
        insurance.findViewById(R.id.switch_additional).performClick();
        insurance.findViewById(R.id.btContinue).performClick();

        Activity next = Drive.next(insurance);
        assertTrue(next instanceof SignatureNewActivity);
        JSONObject account = server.account(server.userId("insurance@onboarding.example"));
        assertEquals("insurance_detail_submited", account.getString("status"));
        JSONObject details = account.getJSONObject("insurance_details");
        assertEquals("California", details.getString("insurance_state"));
        assertEquals("Y", details.getString("wavier"));
        assertEquals("Y", details.getString("additional_insured"));
    }

    @Test
    public void signatureIsUploadedThenSuccessOpensDashboard() throws Exception {
        // Status "insurance_detail_submited" makes the login open the signature screen.
        Activity signature = logIn("signature@onboarding.example", "insurance_detail_submited", "N");
        assertTrue(signature instanceof SignatureNewActivity);
        Activity success = sign(signature);

        assertTrue(success instanceof SuccessActivity);
        int id = server.userId("signature@onboarding.example");
        ReplacementServer.StoredFile file = server.signature(id);
        assertEquals("signature.jpg", file.fileName);
        assertEquals("image/jpg", file.contentType);
        // The first two bytes FF D8 are the JPEG start-of-image marker, so the drawn pad is
        // uploaded as JPEG data matching its name and type.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(file.bytes, 2));
        assertEquals("submitted", server.account(id).getString("status"));
        // The session on the device reads "completed" while the server account reads "submitted";
        // both are checked.
        assertEquals("completed", Session.getStatus(success));
        assertTrue(Drive.next(success) instanceof DashboardActivity);
    }

    @Test
    public void emptySignaturePadIsRefused() {
        // Status "intial_insurance_page" also opens the signature screen; both boxes are ticked
        // and only the pad is left blank, so the signature check alone must refuse.
        Activity signature = logIn("nosignature@onboarding.example", "intial_insurance_page", "N");
        signature.findViewById(R.id.checkbox_accknowledge).performClick();
        signature.findViewById(R.id.cbTermsAndConditions).performClick();
        signature.findViewById(R.id.btContinue).performClick();

        assertTrue(Drive.texts(Drive.dialog()).contains(signature.getString(R.string.please_provide_signature)));
        // No file reaches the server: signature returns null for this account.
        assertNull(server.signature(server.userId("nosignature@onboarding.example")));
    }

    @Test
    public void afterSigningUpTheSavedBusinessLoginLogsInFromSplash() throws Exception {
        // Starts from registration instead of logIn, so the account is created by the app itself
        // and not stored ahead by the server.
        BusinessRegisterActivity register = Drive.start(BusinessRegisterActivity.class, new Intent());
        type(register, R.id.etEmail, "chain@onboarding.example");
        type(register, R.id.etPassword, PASSWORD);
        type(register, R.id.etRePassword, PASSWORD);
        register.findViewById(R.id.bt_continue).performClick();
        Activity form = Drive.next(register);
        Drive.dialog().findViewById(R.id.btn_other).performClick();
        type(form, R.id.etCompanyName, "Chain Co");
        type(form, R.id.etStreetAddress, "3 Elm Street");
        type(form, R.id.etCity, "Galena");
        type(form, R.id.etContactName, "Fay Gold");
        type(form, R.id.etAccountPayableContactName, "Gus Hill");
        type(form, R.id.etEmailInvoicing, "billing@chain.example");
        type(form, R.id.etContactEmail, "contact@chain.example");
        pickState(form, "Ohio");
        type(form, R.id.etZipCode, "43004");
        type(form, R.id.etCompanyPhone, "5554445555");
        type(form, R.id.etAccount_payable_phone, "5554446666");
        form.findViewById(R.id.btContinue).performClick();
        Activity requirements = Drive.next(form);
        // Continuing with the requirement toggle untouched leads to the signature screen, as in
        // the no GL/WC test.
        requirements.findViewById(R.id.btContinue).performClick();
        Activity success = sign(Drive.next(requirements));
        // The success screen starts the dashboard only after the click returns, so the test polls,
        // then compares the started class name.
        Drive.waitFor(() -> shadowOf(success).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());

        // A fresh start from the splash screen must reuse the saved login and go straight to the
        // dashboard for the same e-mail.
        SplashActivity splash = Drive.splash();
        assertTrue(Drive.next(splash) instanceof DashboardActivity);
        assertEquals("submitted", server.account(server.userId("chain@onboarding.example")).getString("status"));
        assertEquals("chain@onboarding.example", Session.getDetails(splash).getEmail());
    }

    /**
     * Stores a business account with the given status and insurance flag, logs in through the
     * business button and returns the screen the login opens next.
     */
    private static Activity logIn(String email, String status, String insuranceDocument) {
        server.addBusiness(email, PASSWORD, true, status, false, insuranceDocument);
        return Drive.next(Drive.logIn(R.id.bt_business, email, PASSWORD));
    }

    /**
     * Waits until the pad is laid out with a width above zero before drawing on it, then ticks
     * both boxes, continues, and returns the screen that follows.
     */
    private static Activity sign(Activity signature) {
        View pad = signature.findViewById(R.id.signature);
        Drive.waitFor(() -> pad.getWidth() > 0);
        Drive.draw(pad);
        signature.findViewById(R.id.checkbox_accknowledge).performClick();
        signature.findViewById(R.id.cbTermsAndConditions).performClick();
        signature.findViewById(R.id.btContinue).performClick();
        return Drive.next(signature);
    }

    /**
     * Drive.pickState returns the state dialog; it must be closed after the pick, and the etState
     * field must then show the chosen name.
     */
    private static void pickState(Activity activity, String state) {
        assertFalse(Drive.pickState(activity, state).isShowing());
        assertEquals(state, ((EditText) activity.findViewById(R.id.etState)).getText().toString());
    }
}
