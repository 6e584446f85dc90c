/*
 * Checks that the renting tab of StorageFragment swaps its panels, and that its resource and
 * management entries start HireResourceActivity and HireManagementActivity. tap clicks and then
 * runs the main looper until it is idle, so work posted by the click handler is done before the
 * checks.
 */
package com.evnoto.dsgoods.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.HireManagementActivity;
import com.evnoto.dsgoods.activity.HireResourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageFragmentTest {

    /**
     * Idling the main looper runs anything the click posted before visibility or started
     * activities are read.
     */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRentingTabLeadsToResourcesAndMyPosts() {
        Backend.signIn();
        StorageFragment storage = Backend.showPage(new StorageFragment());
        View root = storage.getView();
        // The renting tab shows its own panel and hides the storage panel.
        tap(root, R.id.layout_zl);
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_zl2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layout_storage2).getVisibility());

        tap(root, R.id.layout_resource);
        // getNextStartedActivity removes the start it returns, so the second check sees the
        // management start.
        assertEquals(HireResourceActivity.class.getName(),
                shadowOf(storage.getActivity()).getNextStartedActivity().getComponent().getClassName());
        tap(root, R.id.layout_management);
        assertEquals(HireManagementActivity.class.getName(),
                shadowOf(storage.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
