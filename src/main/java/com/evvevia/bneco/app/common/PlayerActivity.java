/*
 * Plays one video from a URL passed in the intent, with the platform's standard media controls,
 * starting at once and stopping playback when the screen is destroyed.
 */
package com.evvevia.bneco.app.common;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvevia.bneco.R;
import com.evvevia.bneco.base.BaseActivity;
import com.evvevia.bneco.common.dev.manager.ManagerMrMo;
import com.evvevia.mandroidlib.app.MManagerAble;

/**
 * 播放视频（PARAMS_URL）
 */
public class PlayerActivity extends BaseActivity {

    public static final String PARAMS_URL = "params_url";

    @BindView(R.id.videoView)
    VideoView videoView;

    @Override
    protected MManagerAble getDevManager() {
        return new ManagerMrMo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    protected void onCreateM(Bundle savedInstanceState) {
        setHeaderTitle("视频");
        ButterKnife.bind(this);
        videoView.setMediaController(new MediaController(getMContext()));
        // Uri.parse throws NullPointerException on a null string, so callers must always supply
        // PARAMS_URL.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(PARAMS_URL)));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the superclass teardown so the video view releases its player
        // while it is still attached.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
