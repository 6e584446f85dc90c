/*
 * Fills the add-employee form twice. tv_keep_and_go saves the employee, shows a toast and clears
 * the form for the next entry, while btn_keep saves and closes the screen. Name is checked before
 * phone, and each has its own toast.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddStaffActivityTest {

    @Test
    public void savesOneEmployeeAndGoesOnThenSavesAnotherAndCloses() {
        Backend.signIn();
        AddStaffActivity activity = Backend.start(AddStaffActivity::actionStart);

        Backend.tap(activity, R.id.btn_keep);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        Backend.type(activity, R.id.et_xm, "王小明");
        Backend.tap(activity, R.id.btn_keep);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        Backend.type(activity, R.id.et_sjh, "13911112222");
        Backend.type(activity, R.id.et_bm, "运输部");
        // The rb_w choice is stored as sex "2" in the server's staff record.
        Backend.tap(activity, R.id.rb_w);
        Backend.tap(activity, R.id.tv_keep_and_go);
        Backend.idleUntilToast("添加成功");
        // The empty name field shows the form was reset after the save.
        assertEquals("", Backend.text(activity, R.id.et_xm));
        assertTrue(Backend.server.store.staff.stream().anyMatch(s -> s.get("phone").equals("13911112222")
                && s.get("department").equals("运输部") && s.get("sex").equals("2")));

        Backend.type(activity, R.id.et_xm, "李四");
        Backend.type(activity, R.id.et_sjh, "13911113333");
        Backend.tap(activity, R.id.btn_keep);
        // btn_keep finishes the screen instead of clearing it.
        Backend.idleUntil(activity::isFinishing);
    }
}
