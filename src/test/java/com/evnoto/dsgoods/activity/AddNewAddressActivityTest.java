/*
 * Exercises the address editor for the three kinds chosen by its type argument. "f" is a sender
 * address, "s" a receiver address and "j" a finance institution, and each is kept in its own list
 * of the server store. Each test first taps save with fields missing, which walks the validation
 * order with one toast per missing field. It then picks a region through Backend.pickArea, saves,
 * and reopens the saved id to edit it. Edits are checked on the same Address object taken from the
 * store, and the list size confirms that no second entry was added.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.text;
import static com.evnoto.dsgoods.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Address;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AddNewAddressActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    /**
     * An empty id opens a blank form. Waiting for the private field "area" to be set means the
     * region data has loaded before the picker is used.
     */
    private static AddNewAddressActivity open(String type, String aId) {
        AddNewAddressActivity screen = Backend.start(host -> AddNewAddressActivity.actionStartForResult(host, type, aId));
        Backend.idleUntil(() -> ReflectionHelpers.getField(screen, "area") != null);
        return screen;
    }

    /** Taps save and returns the toast it shows at once (a failed check). */
    private static String saveRefused(Activity screen) {
        Backend.tap(screen, R.id.btn_save);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The screen finishes asynchronously after a successful save, so this waits for that before
     * reading the toast and result code 1.
     */
    private static void saved(Activity screen) {
        Backend.tap(screen, R.id.btn_save);
        Backend.idleUntil(screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(screen).getResultCode());
    }

    private static Address last(List<Address> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void addsThenEditsASenderAddress() {
        AddNewAddressActivity add = open("f", "");
        assertEquals("发货地区", text(add, R.id.txt_wx_bind));
        assertEquals("请输入联系人", saveRefused(add));
        type(add, R.id.et_name, "李明");
        assertEquals("请输入联系电话", saveRefused(add));
        type(add, R.id.et_phone, "13900000001");
        assertEquals("请输入详细地址", saveRefused(add));
        type(add, R.id.et_detail_address, "江南大道100号");
        // The counter shows characters typed against a limit of 50: "江南大道100号" is 4 + 3 + 1 = 8
        // characters.
        assertEquals("8/50", text(add, R.id.tv_word_num));
        assertEquals("请选择发货地区", saveRefused(add));
        Backend.tap(add, R.id.layout_down);
        Backend.pickArea(0, 0, 1);
        assertEquals("浙江省杭州市滨江区", text(add, R.id.et_receive_address));
        int count = Backend.server.store.sendAddresses.size();
        saved(add);
        Address a = last(Backend.server.store.sendAddresses);
        assertEquals(count + 1, Backend.server.store.sendAddresses.size());
        // The stored town is the district code of the pick, and the stored address joins the
        // region text with the detail.
        assertEquals("330108", a.town);
        assertEquals("浙江省杭州市滨江区江南大道100号", a.address);

        AddNewAddressActivity edit = open("f", a.id);
        Backend.idleUntil(() -> text(edit, R.id.et_name).equals("李明"));
        assertEquals("浙江省杭州市滨江区", text(edit, R.id.et_receive_address));
        type(edit, R.id.et_phone, "13900000002");
        saved(edit);
        assertEquals(count + 1, Backend.server.store.sendAddresses.size());
        // The reopened form kept its region, so changing only the phone leaves the town as it was.
        assertEquals("13900000002", a.phone);
        assertEquals("330108", a.town);
    }

    @Test
    public void addsThenEditsAReceiverAddress() {
        AddNewAddressActivity add = open("s", "");
        type(add, R.id.et_name, "王芳");
        // For this kind et_phone holds a landline, and the form then also requires a mobile number
        // and a company.
        type(add, R.id.et_phone, "0512-6666001");
        type(add, R.id.et_detail_address, "人民路8号");
        assertEquals("请输入手机号码", saveRefused(add));
        type(add, R.id.et_tel_phone, "13700000001");
        assertEquals("请输入收货单位", saveRefused(add));
        type(add, R.id.et_receive_company, "苏州恒信贸易");
        assertEquals("请选择收货地区", saveRefused(add));
        Backend.tap(add, R.id.layout_down);
        Backend.pickArea(1, 1, 1);
        saved(add);
        Address a = last(Backend.server.store.receiveAddresses);
        // A receiver's company is stored as the address name.
        assertEquals("苏州恒信贸易", a.name);
        assertEquals("320508", a.town);

        AddNewAddressActivity edit = open("s", a.id);
        Backend.idleUntil(() -> text(edit, R.id.et_receive_company).equals("苏州恒信贸易"));
        assertEquals("13700000001", text(edit, R.id.et_tel_phone));
        assertEquals("江苏省苏州市姑苏区", text(edit, R.id.et_receive_address));
        Backend.tap(edit, R.id.layout_down);
        Backend.pickArea(2, 1, 0);
        saved(edit);
        // A new pick rebuilds the address from the new region text and the kept detail.
        assertEquals("440304", a.town);
        assertEquals("广东省深圳市福田区人民路8号", a.address);
    }

    @Test
    public void addsThenEditsAFinanceInstitution() {
        AddNewAddressActivity add = open("j", "");
        assertEquals("所属地区", text(add, R.id.txt_wx_bind));
        type(add, R.id.et_name, "赵强");
        type(add, R.id.et_phone, "025-8888001");
        type(add, R.id.et_detail_address, "中山路1号");
        assertEquals("请输入机构名称", saveRefused(add));
        type(add, R.id.et_company, "南京城东支行");
        assertEquals("请选择所属地区", saveRefused(add));
        Backend.tap(add, R.id.layout_down);
        Backend.pickArea(1, 0, 0);
        saved(add);
        Address a = last(Backend.server.store.financeAddresses);
        assertEquals("南京城东支行", a.name);

        AddNewAddressActivity edit = open("j", a.id);
        Backend.idleUntil(() -> text(edit, R.id.et_company).equals("南京城东支行"));
        type(edit, R.id.et_company, "南京玄武支行");
        saved(edit);
        assertEquals("南京玄武支行", a.name);
        assertEquals("320102", a.town);

        // An id the store does not hold ends in a toast instead of a filled form.
        open("j", "999");
        Backend.idleUntil(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(a);
    }

    @Test
    public void aRegionPickLeftUnfinishedKeepsTheShownOne() {
        AddNewAddressActivity add = open("f", "");
        type(add, R.id.et_name, "陈刚");
        type(add, R.id.et_phone, "13900000003");
        type(add, R.id.et_detail_address, "江南大道200号");
        Backend.tap(add, R.id.layout_down);
        Backend.pickArea(0, 0, 1);
        Backend.tap(add, R.id.layout_down);
        // Picks only province and city, then closes the popup without choosing a district.
        Backend.pickArea(1, 1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.img_guanbi).performClick();
        assertEquals("浙江省杭州市滨江区", text(add, R.id.et_receive_address));
        Backend.tap(add, R.id.btn_save);
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Address a = last(Backend.server.store.sendAddresses);
        // Closing the popup early kept the earlier full pick, so all three codes of that pick are
        // saved.
        assertEquals("330000/330100/330108", a.province + "/" + a.city + "/" + a.town);
    }
}
