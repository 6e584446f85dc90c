/*
 * Exercises the finance-institution list, using the row helpers from
 * ReceiverManagementActivityTest. One address on 延安路 is added to the server's finance list and
 * searched for. Its contact is then edited to a new name, which shows in the row and in the stored
 * address. Tapping add starts a screen whose type extra is j, the same type given to the edit.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.Address;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinanceManagerActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    @Test
    public void maintainsFinanceInstitutions() {
        List<Address> list = Backend.server.store.financeAddresses;
        Backend.addAddresses(list, "延安路", 1);
        FinanceManagerActivity screen = Backend.start(FinanceManagerActivity::actionStart);
        RecyclerView rv = screen.findViewById(R.id.rv_address);
        Backend.type(screen, R.id.et_search, "延安路");
        Backend.tap(screen, R.id.tv_search);
        // The search must narrow the list to exactly one row, whose company name is the street
        // followed by 公司.
        Backend.idleUntil(() -> rv.getAdapter().getItemCount() == 1
                && ReceiverManagementActivityTest.rowText(rv, 0, R.id.tv_company).equals("延安路公司"));

        // The edit goes through the receiver screen's flow with type j, and the new contact name
        // reaches both the row and the last stored address.
        ReceiverManagementActivityTest.editFirstRow(screen, rv, "j", "周敏");
        Backend.idleUntil(() -> ReceiverManagementActivityTest.rowText(rv, 0, R.id.tv_name).equals("周敏"));
        assertEquals("周敏", list.get(list.size() - 1).tel_name);

        Backend.tap(screen, R.id.tv_add_new_address);
        assertEquals("j", shadowOf(screen).getNextStartedActivity().getStringExtra("type"));
    }
}
