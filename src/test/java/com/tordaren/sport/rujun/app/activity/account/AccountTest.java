/*
 * Robolectric tests that drive the login, register, password, bind and delete account screens
 * against the test back end through their data bindings. Verification codes come from Backend.code
 * for the phone or email in use, and each test follows a screen's next started intent into the
 * screen after it. Results are checked on HYApp's current user, on the User rows LitePal stores,
 * and on toasts and started activities.
 */
package com.tordaren.sport.rujun.app.activity.account;

import static com.tordaren.sport.rujun.app.Backend.await;
import static com.tordaren.sport.rujun.app.Backend.binding;
import static com.tordaren.sport.rujun.app.Backend.code;
import static com.tordaren.sport.rujun.app.Backend.open;
import static com.tordaren.sport.rujun.app.Backend.signIn;
import static com.tordaren.sport.rujun.app.AppRule.next;
import static com.tordaren.sport.rujun.app.AppRule.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tordaren.library.common.bean.table.User;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.Backend;
import com.tordaren.sport.rujun.app.activity.MainActivity;
import com.tordaren.sport.rujun.app.activity.setting.SetSexActivity;
import com.tordaren.sport.rujun.app.activity.setting.SettingActivity;
import com.tordaren.sport.rujun.app.activity.setting.SetWeightActivity;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.databinding.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in, registering, passwords, binding and deleting the account, from the account screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String PHONE = "13800000000";
    private static final String EMAIL = "runner@mail.example";

    @Rule
    public final Backend backend = new Backend();

    /**
     * HYApp's current user; null when nobody is signed in, which the delete test waits for.
     */
    private static User user() {
        return HYApp.getInstance().getmUser();
    }

    @Test
    public void logsInByPhoneCode() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        LoginDataBinding view = binding(login);
        // With no phone entered, the click only shows the legal phone toast and starts nothing.
        view.btnLogin.performClick();
        assertEquals(login.getString(R.string.hy_legal_phone), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        view.etMobile.setText(PHONE);
        // The checkbox is clicked and the phone entered before the second attempt, which starts
        // the code screen.
        view.loginCheckboxView.performClick();
        view.btnLogin.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AuthCodeActivity.class.getName(), next.getComponent().getClassName());

        AuthCodeActivity authCode = open(AuthCodeActivity.class, next);
        AuthCodeDataBinding codeView = binding(authCode);
        // The code the back end issued for this phone is entered.
        codeView.authCodeEdittext.setText(code(PHONE));
        codeView.authcodeBtnLogin.performClick();
        await(() -> user() != null);
        // The user in memory and the one stored row share the same id.
        assertEquals(user().getUserId(), LitePal.findAll(User.class).get(0).getUserId());
        // The next screen is started by an action string rather than a class name.
        assertEquals("com.tordaren.sport.rujun.action.SetSexActivity", shadowOf(authCode).getNextStartedActivity().getAction());
    }

    @Test
    public void registersByEmailAndOpensMainWithTheUser() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        LoginDataBinding loginView = binding(login);
        loginView.loginCheckboxView.performClick();
        // This button opens the register screen in email mode, as the visibility checks that
        // follow confirm.
        loginView.loginGoogleBtnRegister.performClick();

        RegisterActivity register = open(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        RegisterDataBinding view = binding(register);
        assertTrue(view.etEmail.isShown());
        assertFalse(view.etMobile.isShown());
        assertFalse(view.tvArea.isShown());
        view.etEmail.setText(EMAIL);
        // Idling the main looper lets posted work after the text change run before the send code
        // control is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.tvSendCode.isClickable());
        view.tvSendCode.performClick();
        view.etCode.setText(code(EMAIL));
        view.etPwd.setText("secret12");
        view.btnRegister.performClick();
        await(register::isFinishing);

        // As after any login, a new user sets up the profile first: the started action resolves to SetSexActivity.
        Intent setup = shadowOf(login).getNextStartedActivity();
        // resolveActivity with MATCH_DEFAULT_ONLY maps the started action to its declared
        // activity.
        assertEquals(SetSexActivity.class.getName(), login.getPackageManager()
                .resolveActivity(setup, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        SetSexActivity sex = open(SetSexActivity.class, setup);
        // bind_data_gogo moves on from the sex screen to the weight screen, and from there to
        // Main.
        sex.findViewById(R.id.bind_data_gogo).performClick();
        SetWeightActivity weight = next(sex, SetWeightActivity.class);
        weight.findViewById(R.id.bind_data_gogo).performClick();
        next(weight, MainActivity.class);
        assertEquals(EMAIL, user().getUserEmail());
        // The community's current user has the same id as the app's user.
        assertEquals(user().getUserId(), CommunityManager.getCurrentUser().getUserIdByI());
    }

    @Test
    public void resetsThePasswordAndLogsInByAccount() {
        // The session of the first sign-in is kept, so a different session later proves a new
        // login.
        String firstSession = signIn(PHONE).getUserSession();
        ForgetPwdV5Activity reset = open(ForgetPwdV5Activity.class, new Intent());
        FegetPwdDataBinding view = binding(reset);
        view.etMobile.setText(PHONE);
        view.tvSendCode.performClick();
        view.etCode.setText(code(PHONE));
        view.etPwd.setText("secret12");
        view.btnRegister.performClick();
        await(reset::isFinishing);
        assertEquals(reset.getString(R.string.hy_pwd_change_succ), ShadowToast.getTextOfLatestToast());

        LoginByAccountDataBinding login = binding(open(LoginByAccountActivity.class, new Intent()));
        login.etMobile.setText(PHONE);
        login.etPwd.setText("secret12");
        login.btnLogin.performClick();
        // Waits for the account login to replace the first session.
        await(() -> !firstSession.equals(user().getUserSession()));
    }

    @Test
    public void setsAPasswordFromTheBindScreenAndLogsInByAccount() {
        String firstSession = signIn(PHONE).getUserSession();
        AccountBondActivity bond = open(AccountBondActivity.class, new Intent());
        AccountBindDataBinding bondView = binding(bond);
        // The bind info must arrive before its rows can be used.
        await(() -> bondView.getModel().getBindInfo() != null);
        // The modify-password row, shown once a phone is bound.
        ((View) bondView.tvMdfPwTxt.getParent()).performClick();

        SetNewPwActivity set = open(SetNewPwActivity.class, shadowOf(bond).getNextStartedActivity());
        // The code is requested first, then the code and the same password twice are entered.
        set.findViewById(R.id.setnew_pw_authcode_txt).performClick();
        ((EditText) set.findViewById(R.id.setnew_pw_authcode_edit)).setText(code(PHONE));
        ((EditText) set.findViewById(R.id.setnew_pw_edit)).setText("secret34");
        ((EditText) set.findViewById(R.id.setnew_pw_again_edit)).setText("secret34");
        set.findViewById(R.id.setnew_btn_sure).performClick();
        await(set::isFinishing);
        // Success finishes the screen and shows the password changed toast.
        assertEquals(set.getString(R.string.hy_pwd_change_succ), ShadowToast.getTextOfLatestToast());

        LoginByAccountDataBinding login = binding(open(LoginByAccountActivity.class, new Intent()));
        login.etMobile.setText(PHONE);
        login.etPwd.setText("secret34");
        login.btnLogin.performClick();
        await(() -> !firstSession.equals(user().getUserSession()));
    }

    @Test
    public void bindsAPhone() {
        // Signed in by email, so there is no phone bound yet.
        signIn(EMAIL);
        AccountBondActivity bond = open(AccountBondActivity.class, new Intent());
        AccountBindDataBinding bondView = binding(bond);
        await(() -> bondView.getModel().getBindInfo() != null);
        bondView.rlBondPhone.performClick();

        RegisterActivity bind = open(RegisterActivity.class, shadowOf(bond).getNextStartedActivity());
        RegisterDataBinding view = binding(bind);
        view.etMobile.setText(PHONE);
        view.tvSendCode.performClick();
        view.etCode.setText(code(PHONE));
        view.btnRegister.performClick();
        await(bind::isFinishing);

        AccountBindDataBinding shown = binding(open(AccountBondActivity.class, new Intent()));
        // The bound phone is shown masked: for 13800000000, the first three digits and the last
        // four stay, giving 138****0000.
        await(() -> "138****0000".equals(shown.tvBondPhone.getText().toString()));
    }

    @Test
    public void linksAnEmailOfAPhoneUserOnLeavingAndDropsAnInvalidOne() {
        signIn(PHONE);
        SettingActivity settings = open(SettingActivity.class, new Intent());
        touch(settings.findViewById(R.id.bind_rl));
        AccountBondActivity bond = next(settings, AccountBondActivity.class);
        AccountBindDataBinding view = binding(bond);
        touch(view.etEmail);
        // This address differs from the accepted one only by lacking ".com"; leaving by the back
        // key finishes the screen and leaves the user's email null.
        view.etEmail.setText("mia@example");
        bond.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(bond.isFinishing());
        assertNull(user().getUserEmail());

        touch(settings.findViewById(R.id.bind_rl));
        AccountBondActivity again = next(settings, AccountBondActivity.class);
        AccountBindDataBinding againView = binding(again);
        touch(againView.etEmail);
        againView.etEmail.setText("mia@example.com");
        // Leaving by the title bar's left button with a valid address saves it on the user and in
        // the LitePal row.
        touch(again.findViewById(R.id.titlebar_left_button_ly));
        assertEquals("mia@example.com", user().getUserEmail());
        assertEquals("mia@example.com", LitePal.findAll(User.class).get(0).getUserEmail());
    }

    @Test
    public void deletesTheAccount() {
        signIn(PHONE);
        DeleteAccountActivity delete = open(DeleteAccountActivity.class, new Intent());
        DeleteAccountDataBinding view = binding(delete);
        view.logoutBtn.performClick();
        // The left dialog button confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.normal_dialog_btn_left).performClick();

        // Deletion clears the current user and all stored User rows, and starts the login screen.
        await(() -> user() == null);
        assertEquals(0, LitePal.findAll(User.class).size());
        assertEquals(LoginActivity.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
    }
}
