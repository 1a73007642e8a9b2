package com.quavodor.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.internal.telephony.GsmAlphabet;
import com.google.android.material.textfield.TextInputLayout;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.modules.app_init_auth.controller.AppIntroActivity;
import com.quavodor.chat.modules.app_init_auth.controller.NewLoginActivity;
import com.quavodor.chat.modules.app_init_auth.controller.NewPostAuthActivity;
import com.quavodor.chat.modules.app_init_auth.controller.NewRegisterActivity;
import com.quavodor.chat.modules.app_init_auth.controller.SelectBoardActivity;
import com.quavodor.chat.modules.app_init_auth.controller.SelectGradeActivity;
import com.quavodor.chat.modules.app_init_auth.controller.VerifyMobileActivity;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import stubhost.AndroidHost;
import stubserver.StubServer;

/**
 * What the job tests share: the stub server, started once and reset before each test; the host that runs the
 * test's app; and the ways the tests reach the app's screens, log in and find the views they act on.
 */
public abstract class JobTestBase {

    /** Long enough for the slowest step (the post-auth chain with its chat login) on a busy machine. */
    public static final long WAIT = 60_000;

    protected final AndroidHost host = new AndroidHost();
    private final List<String> properties = new ArrayList<>();

    @BeforeClass
    public static void startStubServer() {
        StubServer.start();
    }

    @Before
    public void resetStubServer() {
        StubServer.reset();
    }

    @After
    public void clearStubProperties() {
        properties.forEach(System::clearProperty);
    }

    /** Sets a system property that a stand-in reads (location fix, Facebook login, install referrer) for this test. */
    protected void setStubProperty(String key, String value) {
        System.setProperty(key, value);
        properties.add(key);
    }

    /** Sends one request through the app's AuthManager and runs the app until its answer comes. */
    protected AppData answer(Consumer<AuthManager> request) {
        AppData[] answer = new AppData[1];
        request.accept(new AuthManager(new AuthParser(), new OnAPIResponseListener() {
            @Override public void onAPIResponse(AppData data, String tag) { answer[0] = data; }
            @Override public void onInternalServerError(String message, String tag) { throw new AssertionError(tag + ": " + message); }
            @Override public void onAPIParsingException(JSONException e, String tag) { throw new AssertionError(tag, e); }
        }));
        assertTrue(host.runUntil(() -> answer[0] != null, WAIT));
        return answer[0];
    }

    /** Logs in through the app's own login call, without a screen. */
    protected void signIn(String loginId, String password) {
        assertTrue(answer(auth -> auth.doLogin("LOGIN", loginId, password)).isSucceeded());
        assertNotNull(QuavodorApplication.getInstance().getNewProfileData());
    }

    /** Rahul (1002) signs in and his profile is fetched as the app does; his mobile is then verified as the OTP screen does. */
    protected void loginNewStudent() {
        signIn("rahul@student.example", "rahul123");
        answer(auth -> auth.getUserProfileData("NEW_USER_PROFILE_TAG", 1002));
        NewProfileData profile = QuavodorApplication.getInstance().getNewProfileData();
        profile.setIsMobileVerified(1);
        new AuthManager().updateUserProfile(profile);
    }

    /** The login screen as the intro screen's Login button opens it. */
    protected NewLoginActivity openLogin() {
        click(host.start(new Intent(RuntimeEnvironment.getApplication(), AppIntroActivity.class)), "Login");
        return host.runUntilOnTop(NewLoginActivity.class, WAIT);
    }

    /** The registration form as sign-up reaches it: intro, Sign up, board CBSE, grade X. */
    protected NewRegisterActivity openRegister() {
        click(host.start(new Intent(RuntimeEnvironment.getApplication(), AppIntroActivity.class)), "Sign up");
        SelectBoardActivity boards = host.runUntilOnTop(SelectBoardActivity.class, WAIT);
        waitForText(boards, "CBSE");
        click(boards, "CBSE");
        SelectGradeActivity grades = host.runUntilOnTop(SelectGradeActivity.class, WAIT);
        waitForText(grades, "X");
        click(grades, "X");
        return host.runUntilOnTop(NewRegisterActivity.class, WAIT);
    }

    /** Rahul signs in and the post-auth chain routes him to the OTP screen (his mobile is not verified). */
    protected VerifyMobileActivity reachVerification() {
        signIn("rahul@student.example", "rahul123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewPostAuthActivity.class));
        return host.runUntilOnTop(VerifyMobileActivity.class, WAIT);
    }

    /** Fills in the login screen's form and taps Login. */
    public static void submitLogin(Activity login, String loginId, String password, boolean acceptTerms) {
        ((EditText) login.findViewById(R.id.etLoginId)).setText(loginId);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.tvTermsAndCondition)).setChecked(acceptTerms);
        click(login, "Login");
    }

    /** Runs the app until a view of this activity shows the text. */
    protected void waitForText(Activity activity, String text) {
        if (!host.runUntil(() -> find(activity.getWindow().getDecorView(), text) != null, WAIT)) {
            throw new AssertionError("no view shows " + text);
        }
    }

    protected void waitForToast(String text) {
        if (!host.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), WAIT)) {
            throw new AssertionError("no toast \"" + text + "\", latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The first view under root, depth first, that matches; null if none. */
    public static View first(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view under root that shows this text; null if none. */
    public static View find(View root, String text) {
        return first(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** The view under root that shows this text or, if it takes no clicks, the nearest of its parents that does (a list row). */
    public static View clickable(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    public static void click(View root, String text) {
        assertTrue("nothing takes a click on " + text, clickable(root, text).performClick());
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The error that a TextInputLayout of the activity shows, or null. */
    public static String error(Activity activity, int textInputLayout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(textInputLayout)).getError();
        return error == null ? null : error.toString();
    }

    /** A value of the stored profile row, read with SQL (loginType and fbUserId have no getter). */
    public static String column(String expression, int userId) throws Exception {
        return QuavodorApplication.getInstance().getHelper().getProfileDataDao()
                .queryRaw("SELECT " + expression + " FROM new_profile WHERE userId = ?", "" + userId)
                .getFirstResult()[0];
    }

    /** An SMS_RECEIVED broadcast as the phone sends it: one 3GPP SMS-DELIVER PDU from the number 5556. */
    public static Intent sms(String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages to send
        pdu.writeBytes(new byte[]{0x04, (byte) 0x81, 0x55, 0x65}); // sender: 4 digits, 5556
        pdu.writeBytes(new byte[]{0x00, 0x00}); // protocol id, GSM 7-bit alphabet
        pdu.writeBytes(new byte[]{0x42, 0x21, 0x71, 0x21, 0x43, 0x65, 0x00}); // service centre time stamp
        pdu.writeBytes(GsmAlphabet.stringToGsm7BitPacked(text)); // length in septets, then the packed text
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }
}
