/*
 * Checks the request that turns a provider into a fixed provider. A successful send finishes the
 * screen with a toast and records the provider id in the store's fixedRequests. A second request
 * for the same id is refused by the server while the screen stays open. The screen itself refuses
 * to send when phone and mail are both empty.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TurnFixedActivityTest {

    @Before
    public void setUp() {
        Backend.signIn();
    }

    @Test
    public void aProviderWithAPhoneIsTurnedIntoAFixedProviderOnce() {
        // Phone given and mail empty: one of the two is enough to send.
        TurnFixedActivity activity = Backend.start(host ->
                TurnFixedActivity.actionStart(host, "L9", "顺达物流", "13700000009", ""));
        Backend.tap(activity, R.id.tv_sure);
        Backend.idleUntil(activity::isFinishing);
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.server.store.goods.fixedRequests.contains("L9"));

        // Same provider id, this time with only mail. The server's already-sent toast is waited
        // for, and the screen does not finish.
        TurnFixedActivity again = Backend.start(host ->
                TurnFixedActivity.actionStart(host, "L9", "顺达物流", "", "sd@example.com"));
        Backend.tap(again, R.id.tv_sure);
        Backend.idleUntil(() -> "已发送过申请".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void phoneAndMailBothEmptyAreRefused() {
        TurnFixedActivity activity = Backend.start(host ->
                TurnFixedActivity.actionStart(host, "L8", "远通物流", "", ""));
        // Refused on the screen at once, with no wait, and nothing is recorded for L8.
        Backend.tap(activity, R.id.tv_sure);
        assertEquals("电话、邮箱必填一项", ShadowToast.getTextOfLatestToast());
        assertFalse(Backend.server.store.goods.fixedRequests.contains("L8"));
    }
}
