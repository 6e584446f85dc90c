/*
 * Plays the video at the "url" intent extra in a VideoView with the platform's MediaController,
 * and shows the "title" extra in the title bar. The view layout depends on orientation: portrait
 * shows the custom title bar and clears full-screen mode, and landscape hides the title bar and
 * sets full-screen mode. The player pauses in onPause and is stopped and released in onDestroy.
 * actionStart is the way to open the screen with both extras filled in.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.tools.TitleManger;

public class MediaPlayerActivity extends BaseActivity {

    @BindView(R.id.video)
    VideoView videoView;
    @BindView(R.id.layout_title)
    LinearLayout llTitle;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_media_player;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        // A missing "title" extra gives null here.
        String title = getIntent().getStringExtra("title");
        titleManger.setTitle(title);
        titleManger.setBack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 判断此时屏幕的情况
        super.onConfigurationChanged(newConfig);
        // Android calls this only when the activity handles orientation changes itself instead of
        // being recreated; the layout is then re-applied for the new orientation.
        initView();
    }

    private void initView() {
        // Orientations other than portrait and landscape leave the title bar and the window flags
        // as they are.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            llTitle.setVisibility(View.VISIBLE);
            //恢复状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //隐藏状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            llTitle.setVisibility(View.GONE);//隐藏自定义Title
        }
    }

    @Override
    protected void initViews() {
        // Sets up the layout for the starting orientation before playback starts.
        initView();
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        // The MediaController supplies the play, pause and seek controls over the video.
        videoView.setMediaController(new MediaController(this));
        videoView.start();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when playback is running; the position is kept in the paused VideoView.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Stops playback and then releases the player's resources, because the activity is
            // going away.
            videoView.stopPlayback();
            videoView.suspend();
        }
    }

    /**
     * Opens the player from any Context; "title" and "url" are the keys that initTitle and
     * initViews read.
     */
    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
