/*
 * Drives the app under Robolectric against a separately running server. It clears stored
 * preferences, fills in and submits the login form, and then builds MainActivity from the intent
 * the login screen started. Each tab in TABS is selected in turn and the texts of its visible
 * fragment are printed. The first tab is then shown again, and the window's decor view is drawn
 * into a bitmap and written as a PNG. settle must follow every step that waits on the server,
 * because replies are handled only while the main looper is idled.
 */
package com.evnoto.dsgoods;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnoto.dsgoods.activity.LoginActivity;
import com.evnoto.dsgoods.activity.MainActivity;
import com.evnoto.dsgoods.tools.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's example: the host's part of a start against the server replacement already running
 * (mvn exec:java). Launches LoginActivity, signs in, shows MainActivity, prints the visible texts of
 * each tab and writes target/main.png. Not part of the test suite: run it with -Dtest=StartExample.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    /**
     * Labels printed in front of each tab's texts. Their order must match the pager's page order,
     * because index i here selects page i.
     */
    private static final String[] TABS = {"首页", "消息", "工作台", "通讯录", "我的"};

    /** Lets the main looper run for a while, so the server's answers arrive. */
    private static void settle() throws InterruptedException {
        // 100 rounds of idling, each followed by a 20 ms sleep, give replies from the other
        // process about two seconds to arrive. A slower server would need more rounds.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Walks the view tree depth-first and appends each non-empty TextView text followed by " | ".
     * A view that is not VISIBLE is skipped along with all its children, so hidden texts never
     * appear in the output.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void run() throws Exception {
        // Cleared so that a session stored by an earlier run cannot change what the login screen
        // does.
        PreferenceUtils.getInstance().clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(System.getProperty("account", "13800000000"));
        ((TextView) login.findViewById(R.id.et_password)).setText(System.getProperty("password", "123456"));
        login.findViewById(R.id.btn_login).performClick();
        settle();
        // If the login screen is not finishing after settling, the sign-in is taken to have
        // failed. Nothing after this point would work, so the run stops here.
        if (!login.isFinishing()) {
            throw new IllegalStateException("not signed in: is the server running (mvn -q -B test-compile exec:java)?");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.view_pager);
        for (int i = 0; i < TABS.length; i++) {
            pager.setCurrentItem(i, false);
            settle();
            // Picks the fragment whose view is a direct child of the pager and whose user-visible
            // hint is set, which is the page just selected. If no fragment matches, page is null
            // and the tab's line is printed empty.
            Fragment page = main.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getView() != null && f.getView().getParent() == pager
                            && f.getUserVisibleHint()).findFirst().orElse(null);
            StringBuilder out = new StringBuilder();
            if (page != null) {
                texts(page.getView(), out);
            }
            System.out.println(TABS[i] + ": " + out);
        }
        // Returns to the first tab before the screenshot, so the image shows that page instead of
        // the last tab.
        pager.setCurrentItem(0, false);
        settle();
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist there. An
        // IOException is rethrown unchecked so the run fails.
        try (FileOutputStream png = new FileOutputStream("target/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("wrote target/main.png");
    }
}
