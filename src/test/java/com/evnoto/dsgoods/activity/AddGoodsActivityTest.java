/*
 * Tests the goods form, which saves a new goods record, or edits one given by id, and sets result
 * code 1 for its host. The goods kind comes from GoodsTypeActivity through a result delivered by
 * hand. The first category, second category and packing come from list dialogs read through
 * latestList. Each test counts the server store's goods before saving, so a new record sits at
 * index count, and an edit shows up as an unchanged size.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.text;
import static com.evnoto.dsgoods.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.GoodsBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddGoodsActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    /** The list the latest dialog shows (ListDialog, ListPackingDialog), laid out. */
    private static ListView latestList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_list);
        // The dialog's list is measured and laid out at 600 by 1000 so that it creates its child
        // rows. Without this, getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        return list;
    }

    @Test
    public void aNewGoodsRecordIsSavedWithItsKindCategoriesAndPacking() {
        AddGoodsActivity activity = Backend.start(host -> AddGoodsActivity.actionStartForResult(host, ""));
        int count = Backend.server.store.goods.goods.size();

        // A save on the empty form stops at the name check. The second category also refuses to
        // open before a first category is chosen.
        Backend.tap(activity, R.id.tv_save);
        assertEquals("请输入货物名称", ShadowToast.getTextOfLatestToast());
        Backend.tap(activity, R.id.tv_second_type);
        assertEquals("请先选择一级类型", ShadowToast.getTextOfLatestToast());

        // goods kind: a dangerous class, in GoodsTypeActivity
        Backend.tap(activity, R.id.tv_trans_type);
        Intent kindIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        GoodsTypeActivity kinds = Robolectric.buildActivity(GoodsTypeActivity.class, kindIntent).setup().get();
        // The normal kind is preselected. Choosing danger shows the dangerous-class list, which is
        // laid out by hand like latestList so that its third row exists.
        assertTrue(kinds.findViewById(R.id.iv_normal).isSelected());
        Backend.tap(kinds, R.id.iv_danger);
        ListView danger = kinds.findViewById(R.id.lv_danger);
        danger.measure(0, 0);
        danger.layout(0, 0, 600, 1000);
        danger.getChildAt(2).findViewById(R.id.iv_select).performClick();
        Backend.tap(kinds, R.id.tv_sure);
        // The picker ends with result code 1, and that result is sent back with the same intent.
        // The kind field then joins the kind's label with the chosen class's label.
        assertEquals(1, shadowOf(kinds).getResultCode());
        shadowOf(activity).receiveResult(kindIntent, 1, shadowOf(kinds).getResultIntent());
        assertEquals("危险品货物, 第3类 易燃液体", text(activity, R.id.tv_trans_type));

        // Called with a condition that is always true, so only the idling idleUntil does before
        // its first check takes place.
        Backend.idleUntil(() -> true);
        Backend.tap(activity, R.id.tv_top_type);
        latestList().performItemClick(null, 0, 0);
        assertEquals("电子产品", text(activity, R.id.tv_top_type));
        Backend.tap(activity, R.id.tv_second_type);
        latestList().performItemClick(null, 1, 1);
        assertEquals("电脑配件", text(activity, R.id.tv_second_type));
        Backend.tap(activity, R.id.tv_pack_name);
        ListView packings = latestList();
        // The packing list is filled by a server reply, so its adapter may still be null at first.
        Backend.idleUntil(() -> packings.getAdapter() != null && packings.getAdapter().getCount() == 2);
        packings.performItemClick(null, 1, 1);
        assertEquals("木箱", text(activity, R.id.tv_pack_name));

        type(activity, R.id.et_goods_name, "显卡");
        type(activity, R.id.et_goods_type, "G-8");
        type(activity, R.id.et_take_in, "10");
        type(activity, R.id.et_weight, "1.5");
        type(activity, R.id.et_volume, "0.2");
        // Save-and-keep saves the record, clears the form and sets result code 1 while the screen
        // stays open.
        Backend.tap(activity, R.id.tv_save_and_keep);
        Backend.idleUntil(() -> "货物保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity, R.id.et_goods_name));
        assertEquals(1, shadowOf(activity).getResultCode());

        GoodsBook.GoodsRecord saved = Backend.server.store.goods.goods.get(count);
        assertEquals("显卡", saved.name);
        // The stored record has trans_type_id "90" for the dangerous class picked. Its p_id joins
        // the first and second category ids as "1,12", and accept_num comes from the take-in
        // field.
        assertEquals("90", saved.trans_type_id);
        assertEquals("1,12", saved.p_id);
        assertEquals("木箱", saved.pk_name);
        assertEquals("10", saved.accept_num);

        // the cleared form needs its kind again
        type(activity, R.id.et_goods_name, "内存条");
        // The cleared form has also forgotten its kind, so this save stops at the kind check and
        // the goods size stays at count + 1.
        Backend.tap(activity, R.id.tv_save);
        assertEquals("请选择货物种类", ShadowToast.getTextOfLatestToast());
        assertEquals(count + 1, Backend.server.store.goods.goods.size());
    }

    @Test
    public void aGoodsRecordIsEditedInTheSameForm() {
        GoodsBook.GoodsRecord record = Backend.goods("冻虾", "D2", "86", "5", "2", "0.1");
        // With p_id "2,21", the form opens with first category 2 and its child 21.
        record.p_id = "2,21";
        int count = Backend.server.store.goods.goods.size();
        AddGoodsActivity activity = Backend.start(host -> AddGoodsActivity.actionStartForResult(host, record.id));
        Backend.idleUntil(() -> text(activity, R.id.et_goods_name).equals("冻虾"));
        assertEquals("冷链货物", text(activity, R.id.tv_trans_type));
        assertEquals("食品", text(activity, R.id.tv_top_type));
        assertEquals("冷冻食品", text(activity, R.id.tv_second_type));
        assertEquals("5", text(activity, R.id.et_take_in));
        // The price field stays empty.
        assertEquals("", text(activity, R.id.et_goods_price));

        // the second level offers the children of the record's own category
        Backend.tap(activity, R.id.tv_second_type);
        ListView children = latestList();
        assertEquals("饮料", ((TextView) children.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        children.performItemClick(null, 1, 1);

        type(activity, R.id.et_goods_name, "冻虾仁");
        Backend.tap(activity, R.id.tv_save);
        Backend.idleUntil(activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("冻虾仁", record.name);
        assertEquals("2,22", record.p_id);
        // An edit saves in place: the same record object changes and the goods list keeps its
        // size.
        assertEquals(count, Backend.server.store.goods.goods.size());
    }

    @Test
    public void anotherFirstCategoryDropsTheSecondOne() {
        AddGoodsActivity activity = Backend.start(host -> AddGoodsActivity.actionStartForResult(host, ""));
        int count = Backend.server.store.goods.goods.size();
        Backend.tap(activity, R.id.tv_top_type);
        latestList().performItemClick(null, 0, 0);
        Backend.tap(activity, R.id.tv_second_type);
        latestList().performItemClick(null, 1, 1);
        Backend.tap(activity, R.id.tv_top_type);
        // Choosing a different first category after a second one clears the second. The saved p_id
        // then holds only the first category, "2".
        latestList().performItemClick(null, 1, 1);
        assertEquals("食品", text(activity, R.id.tv_top_type));
        assertEquals("", text(activity, R.id.tv_second_type));

        type(activity, R.id.et_goods_name, "牛奶");
        Backend.tap(activity, R.id.tv_save);
        Backend.idleUntil(activity::isFinishing);
        assertEquals("2", Backend.server.store.goods.goods.get(count).p_id);
    }

    @Test
    public void saveAndKeepGoingAfterAnEditAddsANewRecord() {
        // Save-and-keep on an edited record updates that record. The cleared form must then create
        // a new record and leave the edited one alone.
        GoodsBook.GoodsRecord record = Backend.goods("冻鱼", "F1", "86", "5", "2", "0.1");
        int count = Backend.server.store.goods.goods.size();
        AddGoodsActivity activity = Backend.start(host -> AddGoodsActivity.actionStartForResult(host, record.id));
        Backend.idleUntil(() -> text(activity, R.id.et_goods_name).equals("冻鱼"));
        type(activity, R.id.et_goods_name, "冻鱼片");
        Backend.tap(activity, R.id.tv_save_and_keep);
        Backend.idleUntilToast("货物保存成功");
        assertEquals("冻鱼片", record.name);

        // the cleared form is a new record
        Backend.tap(activity, R.id.tv_trans_type);
        // Backend.pick runs the lambda against the kind picker; here the normal kind is chosen and
        // confirmed.
        Backend.pick(activity, (GoodsTypeActivity kinds) -> {
            Backend.tap(kinds, R.id.iv_normal);
            Backend.tap(kinds, R.id.tv_sure);
        });
        type(activity, R.id.et_goods_name, "鱼罐头");
        Backend.tap(activity, R.id.tv_save);
        Backend.idleUntil(activity::isFinishing);
        // The edited record keeps its name after the second save, and the new record is the one at
        // index count.
        assertEquals("冻鱼片", record.name);
        assertEquals(count + 1, Backend.server.store.goods.goods.size());
        assertEquals("鱼罐头", Backend.server.store.goods.goods.get(count).name);
    }
}
