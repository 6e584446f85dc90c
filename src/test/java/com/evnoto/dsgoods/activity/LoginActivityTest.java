/*
 * Exercises the login screen under Robolectric against the test backend that Backend exposes,
 * using the seeded account from its store. The first test walks the form's checks in the order the
 * screen applies them. It then signs in and verifies that the screen finishes, starts MainActivity
 * and keeps a token and IDA number that match the seeded user. The second test stores a session
 * first and expects the screen to forward at once.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.tools.PreferenceUtils;

import dsgoods.server.Seed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void signsInWithPhoneAndPasswordThenOpensTheMainScreen() {
        Seed.User user = Backend.server.store.seed.user;
        // Clearing stored preferences drops any token, so the form stays up instead of forwarding
        // as it does in the second test.
        PreferenceUtils.getInstance().clear();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Backend.tap(activity, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        Backend.type(activity, R.id.et_phone, user.account);
        Backend.tap(activity, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Appending a digit gives a wrong password; the server answers asynchronously, so the test
        // waits for the toast instead of reading it at once.
        Backend.type(activity, R.id.et_password, user.password + "0");
        Backend.tap(activity, R.id.btn_login);
        Backend.idleUntilToast("账号或密码错误");

        Backend.type(activity, R.id.et_password, user.password);
        Backend.tap(activity, R.id.btn_login);
        // Sign-in finishes only after the server replies; waiting for isFinishing keeps the next
        // assertions from reading a started intent or token that is not there yet.
        Backend.idleUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The stored token is opaque, so it is resolved on the server side back to a user id.
        assertEquals(user.id, Backend.server.store.userOf(PreferenceUtils.getInstance().getUserToken()));
        assertEquals(user.ida_num, PreferenceUtils.getInstance().getIdaNum());
    }

    @Test
    public void aStoredTokenGoesStraightToTheMainScreen() {
        Backend.signIn();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
