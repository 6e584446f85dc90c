/*
 * Checks the boxed-goods list and the scanner it launches. A box binding is made directly through
 * Backend.call before the screen starts. The first row then shows that goods' name and the
 * quantity passed as "hwsl". Scanning starts the QR capture activity for a result. A JSON result
 * of type "revolve" opens the turnover-box screen with the scanned number, and other text only
 * raises a toast.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlreadyAddGoodsListActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    @Test
    public void listsBoxedGoodsAndScansTheNextBox() {
        Backend.call("bindBox", "type", "pk", "box_id", "2", "num", "BX900", "goods_id", "1", "srs", "10", "hwsl", "7");
        AlreadyAddGoodsListActivity activity = Backend.start(AlreadyAddGoodsListActivity::actionStart);
        RecyclerView rows = activity.findViewById(R.id.rv_package);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        TextView name = Backend.row(rows, 0).findViewById(R.id.tv_name);
        assertEquals("电机", name.getText().toString());
        assertEquals("7", ((TextView) Backend.row(rows, 0).findViewById(R.id.tv_smsl)).getText().toString());

        Backend.tap(activity, R.id.tv_scan);
        // Taking the started intent from the shadow lets receiveResult answer it the way the
        // capture screen would.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("io.github.xudaojie.qrcodelib.CaptureActivity", scan.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"type\":\"revolve\",\"num\":\"ZZ900\",\"rv_id\":\"1\"}"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanTurnoverBoxActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ZZ900", next.getStringExtra("num"));

        // a code that is no box label only says so
        Backend.tap(activity, R.id.tv_scan);
        scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Clearing the recorded starts means the null check below only sees what the unrecognised
        // scan starts.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "hello"));
        Backend.idleUntilToast("无法识别的二维码");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
