/*
 * Robolectric tests check the operating-manual screen against the in-process test backend. Once
 * signed in, the screen loads two top-level entries, and each entry holds a nested list of
 * second-level rows. tapEntry taps one of the first entry's rows and asserts its title first, so a
 * wrong position fails early. The first row opens the web-view screen in its document mode, with
 * the PDF view shown and the web view hidden. The second row opens the media-player screen, with
 * the video path pointing at the test server's port. A second test sets an expired token before
 * loading and expects the server's refusal message as a toast.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.VideoView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.tools.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OperatingManualActivityTest {

    /** The second-level entry at this position of the first entry, tapped. */
    private static void tapEntry(OperatingManualActivity manual, int position) {
        RecyclerView second = Backend.row(manual.findViewById(R.id.rv_manual), 0).findViewById(R.id.rv_second);
        View row = Backend.row(second, position);
        assertEquals(position == 0 ? "平台操作指南" : "发货操作演示", text(row, R.id.tv_title));
        row.performClick();
    }

    @Test
    public void opensADocumentAndAVideoOfTheManual() {
        Backend.signIn();
        OperatingManualActivity manual = Backend.start(OperatingManualActivity::actionStart);
        RecyclerView rvManual = manual.findViewById(R.id.rv_manual);
        Backend.idleUntil(() -> rvManual.getAdapter().getItemCount() == 2);
        assertEquals("快速入门", text(Backend.row(rvManual, 0), R.id.tv_title));
        assertEquals("通讯录与聊天说明", text(Backend.row(rvManual, 1), R.id.tv_title));

        tapEntry(manual, 0);
        WebViewActivity document = Backend.startNext(manual);
        assertEquals("平台操作指南", text(document.getWindow().getDecorView(), R.id.title));
        assertEquals(View.VISIBLE, document.findViewById(R.id.pdfView).getVisibility());
        assertEquals(View.GONE, document.findViewById(R.id.wv_info).getVisibility());

        tapEntry(manual, 1);
        MediaPlayerActivity video = Backend.startNext(manual);
        assertEquals("发货操作演示", text(video.getWindow().getDecorView(), R.id.tv_title));
        // The port is read from the running test server, so the expected path follows the port the
        // server was given.
        assertEquals("http://127.0.0.1:" + Backend.server.getPort() + "/files/manual/send.mp4",
                shadowOf((VideoView) video.findViewById(R.id.video)).getVideoPath());
    }

    @Test
    public void aRefusedCallShowsTheServersMessage() {
        PreferenceUtils.getInstance().setUserToken("expired");
        Backend.start(OperatingManualActivity::actionStart);
        // Any toast is waited for first, so a wrong message fails the equality check instead of
        // timing out.
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
