/*
 * Lets the user choose a segment of a local video. A VideoView plays the video, a horizontal
 * RecyclerView shows extracted frame thumbnails, and a RangeSeekBar overlay picks the bounds; the
 * segment's start and length go to ClipPresenter on every change. ClipPresenter calls setup once
 * storage permission is granted, then feeds thumbnail batches in through scanFrameList. Scrolling
 * or dragging pauses playback. When scrolling goes idle, or the seek bar listener's fourth
 * argument is 1, playback seeks to the segment start and resumes.
 */
package com.tordaren.sport.rujun.community.app.clip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.tordaren.sport.rujun.community.BaseActivity2;
import com.tordaren.sport.rujun.community.CommunityManager;
import com.tordaren.sport.rujun.community.R;
import com.tordaren.sport.rujun.community.adapters.ClipAdapter;
import com.tordaren.sport.rujun.community.app.pick.PickPresenter;
import com.tordaren.sport.rujun.community.beans.LocalMaterial;
import com.tordaren.sport.rujun.community.utils.LogUtils;
import com.tordaren.sport.rujun.community.widget.RangeSeekBar;

import java.util.List;

public class ClipActivity extends BaseActivity2<ClipPresenter, String> {
    private VideoView clip_videoView;
    private RecyclerView clip_recyclerView;
    private FrameLayout clip_layout;
    private ClipAdapter clipAdapter;
    private RangeSeekBar rangeSeekBar;
    private long maxValue;
    private long minValue;
    private int thumbImageLeftWidth;

    /**
     * Milliseconds of video scrolled past the left edge of the seek bar; added to minValue to get
     * the segment start.
     */
    private float offsetDuration;
    // milliseconds of video per pixel of the seek bar
    private float durationByPpx;
    /**
     * Set once the VideoView reports prepared; pause, resume and seek calls are skipped until
     * then.
     */
    private boolean isPrepared;

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Calls with dx 0 carry no horizontal movement, so the offset is left as it is.
            if (dx == 0) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int position = layoutManager.findFirstVisibleItemPosition();
            View view = layoutManager.findViewByPosition(position);
            // Pixels scrolled, assuming every thumbnail has the same width: the items before the
            // first visible one, plus the part of it hidden to the left, minus the seek bar's left
            // thumb width. For example, position 2, width 100, left -30 and thumb 20 give 200 + 30
            // - 20 = 210 px, which at 15 ms per px is 3150 ms.
            int offsetPx = (int) (position * view.getWidth() - view.getLeft() - thumbImageLeftWidth);
            offsetDuration = offsetPx * durationByPpx;
            updateOffset();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Playback stays paused while the list is dragged or flinging, and restarts from the
            // new start once it stops.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                checkSeekTo();
            } else {
                pausePlay();
            }
        }
    };

    /**
     * min and max are the selected bounds in milliseconds, within the 0 to
     * MAX_CLIP_DURATION_MILLISECONDS range given to the seek bar in setup.
     */
    RangeSeekBar.OnRangeSeekBarChangeListener onRangeSeekBarChangeListener = (bar, min, max, i, b, pressedThumb) -> {
        minValue = min;
        maxValue = max;
        updateOffset();
        if (i == 1) {
            checkSeekTo();
        } else {
            pausePlay();
        }
    };

    ViewTreeObserver.OnPreDrawListener onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Runs once: the seek bar's width is only known after layout, so the listener removes
            // itself on the first pre-draw, and returning false cancels that draw pass.
            rangeSeekBar.getViewTreeObserver().removeOnPreDrawListener(this);
            // Pixels per second, given to the adapter; durationByPpx below is the matching
            // milliseconds per pixel. For example, a 1000 px bar with a 15000 ms maximum gives 15
            // ms per px.
            float ppsByDuration = (1.0f * rangeSeekBar.getWidth()) / (CommunityManager.Config.MAX_CLIP_DURATION_SECONDS);
            durationByPpx = (1.0f * CommunityManager.Config.MAX_CLIP_DURATION_MILLISECONDS) / rangeSeekBar.getWidth();
            // The adapter is created only here, so scanFrameList returns without adding anything
            // for batches that arrive before this point.
            clipAdapter = new ClipAdapter(null, ppsByDuration);
            clip_recyclerView.setAdapter(clipAdapter);
            thumbImageLeftWidth = rangeSeekBar.getThumbImageLeftWidth();
            return false;
        }
    };

    @Override
    protected ClipPresenter newPresenter() {
        return new ClipPresenter(this, new ClipModel(getApplicationContext()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serNavBarVisible(false);
    }

    @Override
    protected String getCustomTitle() {
        return "";
    }

    @Override
    protected View getCustomContentView() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_clip_video, null);
        clip_videoView = (VideoView) rootView.findViewById(R.id.clip_videoView);
        // On prepare, playback jumps to the currently selected start, so a segment chosen before
        // preparation is honoured.
        clip_videoView.setOnPreparedListener(mp -> {
            isPrepared = true;
            mp.seekTo((int) (offsetDuration + minValue));
            mp.start();
        });
        clip_recyclerView = (RecyclerView) rootView.findViewById(R.id.clip_recyclerView);
        clip_layout = (FrameLayout) rootView.findViewById(R.id.clip_layout);
        // Cancel and done clicks go to the presenter, which uses the start and length last sent
        // through updateOffset.
        rootView.findViewById(R.id.clip_cancel).setOnClickListener(presenter);
        rootView.findViewById(R.id.clip_done).setOnClickListener(presenter);
        clip_recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        clip_recyclerView.addOnScrollListener(onScrollListener);
        return rootView;
    }

    public void setup(LocalMaterial localMaterial) {
        if (null != clip_videoView) {
            clip_videoView.setVideoPath(localMaterial.getUrl());
        }
        // maxValue starts at the full window, so before any drag the reported length is the
        // maximum clip duration.
        maxValue=CommunityManager.Config.MAX_CLIP_DURATION_MILLISECONDS;
        rangeSeekBar = new RangeSeekBar(getApplicationContext(), 0L, CommunityManager.Config.MAX_CLIP_DURATION_MILLISECONDS);
        rangeSeekBar.setMin_cut_time(3000L);
        rangeSeekBar.setSelectedMinValue(0L);
        rangeSeekBar.setSelectedMaxValue(CommunityManager.Config.MAX_CLIP_DURATION_MILLISECONDS);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(onRangeSeekBarChangeListener);
        // -1 is MATCH_PARENT, so the seek bar fills clip_layout.
        clip_layout.addView(rangeSeekBar, new FrameLayout.LayoutParams(-1, -1));
        // The pre-draw listener finishes setup once the bar has a width.
        rangeSeekBar.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);
    }

    public void scanFrameList(List<String> pathList) {
        if (null == clipAdapter || pathList == null) {
            return;
        }
        if (pathList.isEmpty()) {
            return;
        }
        // Each batch is appended after the existing items and only the inserted range is notified,
        // since ClipModel sends only frame paths it has not sent before.
        int start = clipAdapter.getData().size();
        clipAdapter.getData().addAll(pathList);
        clipAdapter.notifyItemRangeInserted(start, pathList.size());
    }


    private void pausePlay() {
        if (clip_videoView != null && isPrepared && clip_videoView.isPlaying()) {
            clip_videoView.pause();
        }
    }

    private void checkSeekTo() {
        if (clip_videoView == null || !isPrepared) {
            return;
        }
        // The segment start is the scrolled offset plus the left bound of the range.
        int offset = (int) (offsetDuration + minValue);
        long seek = (maxValue - minValue);
        LogUtils.d("offset : " + offset + ",diff \uff1a" + seek + ",diffInt : " + (int) seek);
        clip_videoView.seekTo(offset);
        clip_videoView.start();
    }

    private void updateOffset() {
        if (presenter!=null) {
            // Start and length are cast to int milliseconds; ClipPresenter stores them for the
            // clip command.
            presenter.updateOffset((int) (offsetDuration + minValue), (int) (maxValue - minValue));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (clip_videoView != null && isPrepared) {
            clip_videoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (clip_videoView != null && isPrepared) {
            clip_videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (clip_videoView != null) {
            clip_videoView.stopPlayback();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for PickPresenter.REQUEST_CODE is passed back, and this screen then
        // closes too.
        if (requestCode==PickPresenter.REQUEST_CODE&&resultCode== Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
