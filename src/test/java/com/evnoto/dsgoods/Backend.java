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
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evnoto.dsgoods.tools.PreferenceUtils;

import dsgoods.server.Chat;
import dsgoods.server.GoodsBook;
import dsgoods.server.Address;
import dsgoods.server.Orders;
import dsgoods.server.Seed;
import dsgoods.server.StubServer;

import java.net.URI;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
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
            System.setProperty("dsgoods.socket", "ws://127.0.0.1:" + s.getSocketPort() + "/");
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
            T shown = Robolectric.buildActivity(screen, intent).setup().get();
            settle();
            return shown;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until the calls the app has sent through HttpUtil are answered and handled, so that a
     * screen's first load cannot land after what the test does next.
     */
    public static void settle() {
        try {
            java.lang.reflect.Field client = com.evnoto.dsgoods.api.HttpUtil.class.getDeclaredField("client");
            client.setAccessible(true);
            okhttp3.Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
            idleUntil(() -> dispatcher.runningCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Picks the newest address in the picker the step started (SendActivity 1002, ReceiveActivity 1003). */
    public static void pickAddress(Activity step) {
        pick(step, (Activity picker) -> {
            RecyclerView rows = picker.findViewById(com.evnoto.dsgoods.R.id.rv_address);
            idleUntil(() -> row(rows, 0).findViewById(com.evnoto.dsgoods.R.id.btn_select) != null);
            row(rows, 0).findViewById(com.evnoto.dsgoods.R.id.btn_select).performClick();
        });
    }

    /** In the time picker just opened: sets year, month (1-12), day, hour and minute, then "确定". */
    public static void chooseTime(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String[] tags = {"year", "month", "day", "hour", "minute"};
        for (int i = 0; i < values.length; i++) {
            ((android.widget.NumberPicker) root.findViewWithTag(tags[i])).setValue(values[i]);
        }
        tapInDialog("确定");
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
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        idleUntil(() -> {
            list.requestLayout();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            holder[0] = list.findViewHolderForAdapterPosition(position);
            return holder[0] != null;
        });
        return holder[0].itemView;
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

    /** Starts, as Android would, the screen this screen started last, and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Someone else in chat: a chat user of the server on its websocket, keeping the frames it hears. */
    public static class ChatPeer extends WebSocketClient {
        public final Chat.User user;
        public final List<String> heard = new CopyOnWriteArrayList<>();

        ChatPeer(Chat.User user) {
            super(URI.create("ws://127.0.0.1:" + server.getSocketPort() + "/chat?id=" + user.id + "&token=" + user.token + "&cate=2"));
            this.user = user;
        }

        /** Sends a text message (media 1) to a conversation; toDstid 0 for a group. */
        public void say(int dstid, int toDstid, String text) {
            send("{\"cmd\":11,\"media\":1,\"cate\":2,\"userid\":" + user.id + ",\"dstid\":" + dstid
                    + ",\"to_dstid\":" + toDstid + ",\"content\":\"" + text + "\"}");
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            heard.add(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    /** Connects a chat user (made if new) to the chat websocket. */
    public static ChatPeer chatPeer(String id, String name) {
        ChatPeer peer = new ChatPeer(server.store.chat.user(id, name, ""));
        try {
            peer.connectBlocking();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return peer;
    }

    /** Scrolls a ListView inside a SpringView to its end and pulls up there to load more. */
    public static void loadMore(View springView, android.widget.ListView list) {
        springView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        springView.layout(0, 0, 1000, 2000);
        list.setSelection(list.getAdapter().getCount() - 1);
        springView.layout(0, 0, 1000, 2000);
        drag(springView, 1500, 200);
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Stores the chat id and token as the conversation list and the address book fetch them. */
    public static void chatSignIn() {
        Seed.User user = server.store.seed.user;
        Chat.User me = server.store.chat.user(user.id, user.name, user.headimg);
        PreferenceUtils.getInstance().setChatId(me.id);
        PreferenceUtils.getInstance().setChatToken(me.token);
    }

    /** Shows a tab of the main screen: the fragment in its activity, made the visible page as the pager does. */
    public static <T extends android.support.v4.app.Fragment> T showPage(T page) {
        android.support.v7.app.AppCompatActivity main =
                Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        settle();
        return page;
    }

    /** Another company invites the signed-in user's company; returns the invitation's id. */
    public static String invitedBy(String companyId, String mailType) {
        dsgoods.server.Contacts contacts = server.store.contacts;
        contacts.invite(companyId, contacts.companyOf(server.store.seed.user.id).id, mailType, "", "", "", "");
        return contacts.invites.get(contacts.invites.size() - 1).id;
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

    /** What a TextView of a list row (or any view holding it) shows. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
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

    /**
     * An order of the signed-in user (Orders.LOG, BILL or TRANS) as the app's order form saved it:
     * fields by the names OrderRoutes keeps ("send_time", "t_id"...), then one goods line g_id, num,
     * weight, volume (line totals) when given after them as "goods", id, num, weight, volume.
     */
    public static Orders.Order order(String kind, String... fields) {
        Orders.Order o = server.store.orders.add(kind, server.store.seed.user.id);
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i].equals("goods")) {
                Orders.Line line = new Orders.Line();
                line.g_id = fields[i + 1];
                line.num = line.pnum = fields[i + 2];
                line.weight = fields[i + 3];
                line.volume = fields[i + 4];
                line.pk_id = line.pk_name = "";
                o.goods.add(line);
                i += 3;
            } else {
                o.fields.put(fields[i], fields[i + 1]);
            }
        }
        return o;
    }

    /**
     * A waybill of the shipper userId (the signed-in user's, or another shipper's sent to the
     * signed-in user when userId is another id) from 杭州市 to 南京市; party is the consignee company
     * of the user's own waybill, the sender of one sent to the user; carrier 101 (顺达物流), one goods line of 5 pieces, 100 kg, 2 m³, to arrive at arrival; then
     * moved by the carrier and consignee up to status: "1" new, "4" accepted, "5" departed, "12"
     * arrived, "14" signed, "15" done, "16" rejected, "17" voided.
     */
    public static Orders.Order waybill(String userId, String party, String arrival, String status) {
        dsgoods.server.Store store = server.store;
        boolean mine = userId.equals(store.seed.user.id);
        Address send = new Address();
        send.id = String.valueOf(store.sendAddresses.size() + 1);
        send.userId = userId;
        send.tel_name = mine ? "发货人" : party;
        send.phone = "13900000001";
        send.province = "330000";
        send.city = "330100";
        send.town = "330106";
        send.info = "文三路100号";
        store.sendAddresses.add(send);
        Address receive = new Address();
        receive.id = String.valueOf(store.receiveAddresses.size() + 1);
        receive.userId = userId;
        receive.tel_name = "收货人";
        receive.phone = "13900000002";
        receive.province = "320000";
        receive.city = "320100";
        receive.town = "320102";
        receive.info = "中山路8号";
        receive.name = mine ? party : "华东宏达贸易有限公司";
        store.receiveAddresses.add(receive);
        Orders.Order o = store.orders.add(Orders.TRANS, userId);
        o.fields.put("t_id", "101");
        o.fields.put("send_id", send.id);
        o.fields.put("receive_id", receive.id);
        o.fields.put("send_time", arrival);
        o.fields.put("offer_price", "800.00");
        Orders.Line line = new Orders.Line();
        line.g_id = "1";
        line.num = line.pnum = "5";
        line.weight = "100.00";
        line.volume = "2.00";
        line.pk_id = line.pk_name = "";
        o.goods.add(line);
        if (!mine) {
            store.tracks.deliverTo(o, store.seed.user.id);
        }
        int s = Integer.parseInt(status);
        if (s == 16) {
            store.waybills.carrierReject(o, "信息有误");
        } else if (s == 17) {
            store.waybills.abandon(o, "不再发货");
        }
        if (s >= 4 && s <= 15) {
            store.waybills.accept(o);
        }
        if (s >= 5 && s <= 15) {
            store.waybills.depart(o);
        }
        if (s >= 12 && s <= 15) {
            store.waybills.arrive(o);
        }
        if (s >= 14 && s <= 15) {
            store.tracks.sign(o, "王收货", "正常签收");
        }
        if (s == 15) {
            store.tracks.of(o).receiptStatus = "2";
            store.tracks.step(o, "15", "回单已确认");
        }
        return o;
    }

    /** Takes every waybill of, or sent to, the signed-in user out of the server (a list test's clean start). */
    public static void noWaybills() {
        String me = server.store.seed.user.id;
        server.store.orders.list.removeIf(o -> o.kind.equals(Orders.TRANS)
                && (o.userId.equals(me) || server.store.tracks.of(o).receiverId.equals(me)));
    }

    /** Signs in and starts the program from its launcher, which goes on to the main screen. */
    public static com.evnoto.dsgoods.activity.MainActivity launch() {
        signIn();
        return startNext(Robolectric.buildActivity(com.evnoto.dsgoods.activity.LoginActivity.class).setup().get());
    }
}
