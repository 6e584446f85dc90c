/*
 * Walks the settings screen through a password change, an email binding, the chat-app binding
 * refusal and logout, then logs in again. answer fills the fields of whichever AlertDialog
 * appeared last and confirms it, so each tap that opens a dialog must come directly before its
 * answer call. The seeded user's password is changed on the server, and the test puts it back
 * straight away so that the final login and any later test see the original.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.tools.PreferenceUtils;

import dsgoods.server.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Types into the fields of the dialog just shown and presses its positive button. */
    private void answer(String... values) {
        // A dialog whose view is a single EditText takes values[0]. Otherwise the i-th child of
        // the view group takes values[i], so the values must follow the order of the fields.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View view = shadowOf(dialog).getView();
        for (int i = 0; i < values.length; i++) {
            ((EditText) (view instanceof EditText ? view : ((ViewGroup) view).getChildAt(i))).setText(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void changesThePasswordBindsAnEmailAndLogsOut() {
        Seed.User user = Backend.server.store.seed.user;
        String password = user.password;
        Backend.signIn();
        SettingActivity activity = Backend.start(SettingActivity::actionStart);
        Backend.idleUntil(() -> user.account.equals(Backend.text(activity, R.id.tv_phone_num)));

        // The real password with a 0 appended is refused by the server with a wrong-old-password
        // toast, and only then is the correct one sent.
        Backend.tap(activity, R.id.layout_password_updata);
        answer(password + "0", "654321");
        Backend.idleUntilToast("原密码错误");
        Backend.tap(activity, R.id.layout_password_updata);
        answer(password, "654321");
        Backend.idleUntilToast("修改成功");
        assertEquals("654321", user.password);
        // Restored straight after the check, because the login at the end types user.password.
        user.password = password;

        // Empties the record of started activities, so the next one found is the page opened by
        // the email dialog.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // what was started before (this screen itself) is not the code's page
        }
        Backend.tap(activity, R.id.layout_email_bind);
        answer("zhangwei@dsgoods.test");
        Backend.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // The bind page first rejects a wrong code. It then accepts the code the server stored
        // under the mail key and finishes, after which the settings screen shows the bound
        // address.
        Backend.pick(activity, (BindNewEmailActivity bind) -> {
            Backend.type(bind, R.id.et_email_code, "x");
            Backend.tap(bind, R.id.btn_next);
            Backend.idleUntilToast("验证码错误");
            Backend.type(bind, R.id.et_email_code, Backend.server.store.codes.get("mail:zhangwei@dsgoods.test"));
            Backend.tap(bind, R.id.btn_next);
            Backend.idleUntil(bind::isFinishing);
        });
        Backend.idleUntil(() -> "zhangwei@dsgoods.test".equals(Backend.text(activity, R.id.tv_email_num)));

        // With no chat-app client installed, the binding is refused with a toast and nothing is
        // started.
        Backend.tap(activity, R.id.layout_bind_wx);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // Logout clears the stored token and starts the login screen. Logging in there with the
        // restored password finishes it and opens MainActivity.
        Backend.tap(activity, R.id.btn_exit_login);
        assertEquals("", PreferenceUtils.getInstance().getUserToken());
        LoginActivity login = Backend.startNext(activity);
        Backend.type(login, R.id.et_phone, user.account);
        Backend.type(login, R.id.et_password, user.password);
        Backend.tap(login, R.id.btn_login);
        Backend.idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
