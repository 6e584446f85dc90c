package com.evnoto.dsgoods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnoto.dsgoods.tools.PreferenceUtils;

import dsgoods.server.GoodsBook;
import dsgoods.server.Seed;
import dsgoods.server.StubServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
        clickable();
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

    /**
     * Runs the screen the caller just started for a result (a picker) as the app starts it, lets
     * choose() work in it, and hands the picker's result back to the caller.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T pick(Activity caller, Consumer<T> choose) {
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T picker = Robolectric.buildActivity(screen, intent).setup().get();
            choose.accept(picker);
            shadowOf(caller).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
            return picker;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Presses and releases Enter on a view (a search field). */
    public static void enter(View view) {
        view.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        view.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The signed-in user's company files another under mailType, and that company accepts. */
    public static void befriend(String companyId, String mailType) {
        dsgoods.server.Contacts contacts = server.store.contacts;
        String me = contacts.companyOf(server.store.seed.user.id).id;
        if (contacts.friend(me, companyId, mailType) == null) {
            contacts.invite(me, companyId, mailType, "", "", "", "");
            contacts.answer(companyId, contacts.invites.get(contacts.invites.size() - 1).id, "1");
        }
    }

    /**
     * A goods record of the signed-in user, as AddGoodsActivity saves one: kind (85 普通, 86 冷链,
     * 88-96 危险品), take-in (pieces per unit) and per-piece weight and volume ("" = not given).
     */
    public static GoodsBook.GoodsRecord goods(String name, String model, String transType, String takeIn,
                                              String weight, String volume) {
        GoodsBook.GoodsRecord g = new GoodsBook.GoodsRecord();
        g.id = server.store.goods.newGoodsId();
        g.userId = server.store.seed.user.id;
        g.trans_type_id = transType;
        g.p_id = "";
        g.num = "WL-" + g.id;
        g.name = name;
        g.good_type = model;
        g.price = g.specs = g.pk_id = g.pk_name = g.longs = g.wide = g.high = g.remarks = "";
        g.accept_num = takeIn;
        g.weight = weight;
        g.volume = volume;
        server.store.goods.goods.add(g);
        return g;
    }

    /** Types into a field and takes the focus away, as leaving the field does. */
    public static void enter(View field, String text) {
        boolean focused = field.requestFocus();
        ((android.widget.TextView) field).setText(text);
        if (focused) {
            field.clearFocus();
        } else if (field.getOnFocusChangeListener() != null) {
            field.getOnFocusChangeListener().onFocusChange(field, false);
        }
    }

    /** Taps the view showing exactly this text in the latest dialog and lets the main looper run. */
    public static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((android.widget.TextView) view).getText().toString().equals(text)) {
                view.performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls a server route as the signed-in user, the way another screen of the app would (for a
     * test's starting state); fields are name/value pairs after the token.
     */
    public static JsonObject call(String route, String... fields) {
        FormBody.Builder form = new FormBody.Builder().add("token", PreferenceUtils.getInstance().getUserToken());
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/api/" + route)
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a TextView of the screen shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into an EditText of the screen. */
    public static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Waits until the screen's list dialog shows, then taps its item. */
    public static void pickItem(int index) {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the server has answered with this toast. */
    public static void idleUntilToast(String toast) {
        idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * ButterKnife's click debounce is one static switch that a posted runnable turns back on; a
     * test that ends right after a tap leaves it off for the next test (the looper is reset), so
     * each test starts with it on.
     */
    public static void clickable() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
