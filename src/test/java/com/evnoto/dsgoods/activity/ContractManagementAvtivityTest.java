/*
 * Walks the contract management screen through its tabs against the fake server. The first test
 * opens the two contracts on the to-be-confirmed tab. Each row click records a start of
 * ContractDetailsActivity, which open() builds from that intent. One contract is passed, with its
 * quotation dialog checked on the way, and the other is rejected with a reason. A refresh of the
 * rejected tab then lists it. The second test recreates the screen before use and checks that
 * every row of the in-progress tab carries that status. Pages are found by their index in the
 * fragment manager, so these tests depend on the tab order.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.server;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContractManagementAvtivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    /**
     * Under Robolectric the click only records the intent, so the detail screen is built by hand
     * from it. The caller must wait for the row to load first.
     */
    private ContractDetailsActivity open(RecyclerView rows, int position, ContractManagementAvtivity host) {
        Backend.row(rows, position).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ContractDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void contractsWaitingForUsArePassedOrRejected() {
        ContractManagementAvtivity activity = Backend.start(ContractManagementAvtivity::actionStart);
        Backend.tap(activity, R.id.rb_to_be_confirmed);
        // Fragment index 1 is the to-be-confirmed page; index 2 is in progress and index 3 is
        // rejected.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView rows = page.getView().findViewById(R.id.rv_contract);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);

        ContractDetailsActivity detail = open(rows, 0, activity);
        // Waiting on the contract number makes sure the detail has arrived before its fields are
        // read.
        Backend.idleUntil(() -> Backend.text(detail, R.id.tv_contract_num).equals("HT20260001"));
        assertEquals("月结", Backend.text(detail, R.id.tv_reconciliation_cycle));
        Backend.tap(detail, R.id.layout_see_quotation);
        // The quotation opens as an AlertDialog whose content view is itself the RecyclerView of
        // rules.
        RecyclerView rules = (RecyclerView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        View rule = Backend.row(rules, 1);
        // A rule's remark stays hidden until its iv_show toggle is tapped. The row is fetched
        // again after idling because the toggle rebinds it.
        assertEquals(View.GONE, rule.findViewById(R.id.tv_rule_remark).getVisibility());
        rule.findViewById(R.id.iv_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, Backend.row(rules, 1).findViewById(R.id.tv_rule_remark).getVisibility());
        // Passing hides the pass button once the server answers. The server's record for contract
        // 1 then holds status 2 in its first slot.
        Backend.tap(detail, R.id.layout_tg);
        Backend.idleUntil(() -> detail.findViewById(R.id.layout_tg).getVisibility() == View.GONE);
        assertEquals("已通过", ShadowToast.getTextOfLatestToast());
        assertEquals("2", server.store.carrierContracts.get("1")[0]);

        ContractDetailsActivity other = open(rows, 1, activity);
        Backend.idleUntil(() -> Backend.text(other, R.id.tv_contract_num).equals("HT20260003"));
        // Rejecting opens a dialog whose et_reason text is sent when tv_sure is tapped. The reason
        // then shows on the detail, and contract 3's status becomes 3.
        Backend.tap(other, R.id.layout_bh);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reason)).setText("价格过高");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Backend.idleUntil(() -> other.findViewById(R.id.layout_t).getVisibility() == View.VISIBLE);
        assertEquals("价格过高", Backend.text(other, R.id.tc_reject_content));
        assertEquals("3", server.store.carrierContracts.get("3")[0]);

        View rejectedPage = activity.getSupportFragmentManager().getFragments().get(3).getView();
        RecyclerView rejected = rejectedPage.findViewById(R.id.rv_contract);
        // A drag with 100 then 700 reloads the rejected page, which has loaded nothing until then.
        Backend.drag(rejectedPage.findViewById(R.id.sv_contract), 100, 700);
        Backend.idleUntil(() -> rejected.getAdapter().getItemCount() == 1);
        assertEquals("已驳回", ((TextView) Backend.row(rejected, 0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void aTabKeepsItsStatusWhenTheScreenIsBuiltAgain() {
        // recreate() destroys and rebuilds the activity before any tap, so the tab's status filter
        // must survive the rebuild.
        ContractManagementAvtivity activity = Robolectric.buildActivity(ContractManagementAvtivity.class).setup().recreate().get();
        Backend.tap(activity, R.id.rb_have_in_hand);
        RecyclerView rows = activity.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.rv_contract);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        // Every loaded row is checked, so a single row from another status fails the test.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            assertEquals("进行中", ((TextView) Backend.row(rows, i).findViewById(R.id.tv_status)).getText().toString());
        }
    }
}
