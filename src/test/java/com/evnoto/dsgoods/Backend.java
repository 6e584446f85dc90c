package com.evnoto.dsgoods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evnoto.dsgoods.tools.PreferenceUtils;

import dsgoods.server.Address;
import dsgoods.server.Seed;
import dsgoods.server.StubServer;

import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-process server replacement, started once, and the signed-in user the app reads.
 */
public final class Backend {
    public static final StubServer server = start();

    private static StubServer start() {
        try {
            StubServer s = new StubServer(0, Paths.get("stubs/server/seed.json"));
            s.start();
            System.setProperty("dsgoods.server", "http://127.0.0.1:" + s.getPort() + "/");
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in as the seed's user and stores what the app reads of it. */
    public static void signIn() {
        Seed.User user = server.store.seed.user;
        PreferenceUtils prefs = PreferenceUtils.getInstance();
        prefs.setUserToken(server.store.login(user.account, user.password));
        prefs.setUserId(user.id);
        prefs.setNAME(user.name);
        prefs.setUserHeadimg(user.headimg);
        prefs.setIdaNum(user.ida_num);
    }

    /** Starts a screen the way the app does (its actionStart from another screen) and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Consumer<Activity> actionStart) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        actionStart.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a field and types into it. Robolectric's activity does not track the focused view, so
     * the tapped field is made the one getCurrentFocus() reports.
     */
    public static void type(Activity activity, int id, String text) {
        tap(activity, id);
        shadowOf(activity).setCurrentFocus(activity.findViewById(id));
        ((android.widget.TextView) activity.findViewById(id)).setText(text);
    }

    /** A list row as the list shows it, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drag from one height to another: down pulls to refresh, up to load more. */
    public static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** Runs the main looper until the server has answered and the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for the server", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Picks province, city and town by position in the area popup (AddressSelector) now showing. */
    public static void pickArea(int... positions) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup selector = popup.getContentView().findViewById(com.evnoto.dsgoods.R.id.address);
        ListView list = (ListView) selector.getChildAt(1);
        for (int position : positions) {
            shadowOf(list).performItemClick(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Puts n addresses of the signed-in user in one of the server's address lists, as saved from
     * AddNewAddressActivity: 杭州市西湖区, detail "street + i号" (i = 1..n, n the newest), company "street公司".
     */
    public static void addAddresses(List<Address> list, String street, int n) {
        for (int i = 1; i <= n; i++) {
            Address a = new Address();
            a.id = String.valueOf(list.size() + 1);
            a.userId = server.store.seed.user.id;
            a.tel_name = "联系人" + i;
            a.phone = "1390000" + String.format("%04d", i);
            a.telephone = a.phone;
            a.province = "330000";
            a.city = "330100";
            a.town = "330106";
            a.info = street + i + "号";
            a.address = "浙江省杭州市西湖区" + a.info;
            a.name = street + "公司";
            list.add(a);
        }
    }
}
