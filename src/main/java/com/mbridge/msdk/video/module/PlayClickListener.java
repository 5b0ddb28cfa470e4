/*
 * Turns a debounced tap into a reward click: it records whether a text view was tapped, then sends
 * template type 902 to the template handler and all other cases to the play-click handler.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.NoDoubleClickListener;

final class PlayClickListener
        extends NoDoubleClickListener {
    /**
     * Reaches the video view and its reward view; set once by the constructor.
     */
    final MBridgeVideoView$12 parent;

    @Override
    protected final void onNoDoubleClick(View view) {
        // Click source: 1 for a text view, 2 for any other view
        if (view instanceof TextView) {
            parent.videoView.rewardView.setTriggerClickSource(1);
        } else {
            parent.videoView.rewardView.setTriggerClickSource(2);
        }
        // Template type 902 takes its own click path
        if (parent.videoView.rewardView.getRewardTemplateMode() != null && parent.videoView.rewardView.getRewardTemplateMode().getTemplateType() == 902) {
            parent.videoView.handleRewardTemplateClick();
        } else {
            parent.videoView.handlePlayClick("video_play_click");
        }
    }

    PlayClickListener(MBridgeVideoView$12 o) {
        parent = o;
    }
}
