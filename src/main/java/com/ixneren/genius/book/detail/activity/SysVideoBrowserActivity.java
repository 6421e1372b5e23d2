/*
 * Shows the video at the launching Intent's data Uri in the layout's VideoView, with a standard
 * MediaController.
 */
package com.ixneren.genius.book.detail.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixneren.genius.base.v.GeniusBaseActivity;
import com.ixneren.genius.book.detail.R;

/**
 * 播放视频笔记：Intent的data为视频Uri（video/*）
 */
public class SysVideoBrowserActivity extends GeniusBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_video_browser);

        VideoView videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(getIntent().getData());
        // VideoView defers playback until the Uri is prepared, so calling start right after
        // setVideoURI is allowed.
        videoView.start();
    }
}
