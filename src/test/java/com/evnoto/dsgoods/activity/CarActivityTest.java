/*
 * Covers the vehicle statistics list and its province and city pickers. The list first groups
 * vehicles by length and, after tv_car_type is tapped, by type. Each row shows a group name and
 * its count. Province and city are picked from dialogs whose lists fill asynchronously. The city
 * dialog offers the cities of the province chosen last.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarActivityTest {
    private CarActivity activity;
    private RecyclerView rvCar;

    @Before
    public void setUp() {
        Backend.signIn();
        activity = Backend.start(CarActivity::actionStart);
        rvCar = activity.findViewById(R.id.rv_car);
    }

    private String rowText(int position, int id) {
        return ((TextView) Backend.row(rvCar, position).findViewById(id)).getText().toString();
    }

    @Test
    public void countsVehiclesByLengthThenByType() {
        // Both groupings give four rows; the first length group is 4.2米 with three vehicles.
        Backend.idleUntil(() -> rvCar.getAdapter().getItemCount() == 4);
        assertEquals("4.2米", rowText(0, R.id.tv_car));
        assertEquals("3", rowText(0, R.id.tv_car_num));

        Backend.tap(activity, R.id.tv_car_type);
        // After switching to grouping by type, the first row is 厢式货车 with four vehicles.
        Backend.idleUntil(() -> "厢式货车".equals(rowText(0, R.id.tv_car)));
        assertEquals("4", rowText(0, R.id.tv_car_num));
        assertEquals(4, rvCar.getAdapter().getItemCount());
    }

    /**
     * Picks from the dialog opened last, waiting until its list holds the position. It then runs
     * the main looper so the click's effects reach the screen.
     */
    private void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView listView = dialog.findViewById(R.id.listView);
        Backend.idleUntil(() -> listView.getAdapter().getCount() > position);
        shadowOf(listView).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void citiesComeFromTheChosenProvince() {
        Backend.tap(activity, R.id.layout_city);
        // The city picker refuses to open until a province is chosen.
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());

        Backend.tap(activity, R.id.layout_province);
        pick(1);
        TextView tvProvince = activity.findViewById(R.id.tv_province);
        assertEquals("江苏省", tvProvince.getText().toString());

        Backend.tap(activity, R.id.layout_city);
        pick(1);
        assertEquals("苏州市", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void aProvincePickedAgainStillHasItsCities() {
        Backend.tap(activity, R.id.layout_province);
        pick(0);
        Backend.tap(activity, R.id.layout_city);
        pick(0);
        Backend.tap(activity, R.id.layout_province);
        pick(1);
        Backend.tap(activity, R.id.layout_city);
        pick(0);
        // Going back to province 0 after province 1 must list its own two cities again, with 宁波市
        // at index 1.
        Backend.tap(activity, R.id.layout_province);
        pick(0);
        Backend.tap(activity, R.id.layout_city);
        ListView cities = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(2, cities.getAdapter().getCount());
        pick(1);
        assertEquals("宁波市", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
    }
}
