/*
 * Builds ChooseLogActivity2 through the full Robolectric lifecycle. It then checks that the
 * content root holds exactly one child, a LinearLayout, which shows that the screen's layout was
 * inflated and attached.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseLogActivity2Test {

    @Test
    public void showsItsLayout() {
        ChooseLogActivity2 activity = Robolectric.buildActivity(ChooseLogActivity2.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(android.widget.LinearLayout.class, content.getChildAt(0).getClass());
    }
}
