/*
 * Stand-in for Mintegral (com.mbridge.msdk.oversea:mbridge_android_sdk), which is not served here:
 * only the members the tree calls. The rewarded video view; its play and
 * template clicks only count the clicks here (no video is ever played).
 */
package com.mbridge.msdk.video.module;

public class MBridgeVideoView {
    final RewardView rewardView = new RewardView();
    int playClicks;
    int templateClicks;

    void handlePlayClick(String source) {
        playClicks++;
    }

    void handleRewardTemplateClick() {
        templateClicks++;
    }

    static class RewardView {
        int triggerClickSource;
        TemplateMode rewardTemplateMode;

        void setTriggerClickSource(int source) {
            triggerClickSource = source;
        }

        TemplateMode getRewardTemplateMode() {
            return rewardTemplateMode;
        }
    }

    static class TemplateMode {
        private final int templateType;

        TemplateMode(int templateType) {
            this.templateType = templateType;
        }

        int getTemplateType() {
            return templateType;
        }
    }
}
