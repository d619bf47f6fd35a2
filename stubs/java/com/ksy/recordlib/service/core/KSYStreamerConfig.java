/*
 * Stand-in for the KSY streamer SDK (com.ksy.recordlib): the streamer settings and their builder.
 * It keeps the values the app sets; KSYStreamer reads them.
 */
package com.ksy.recordlib.service.core;

public class KSYStreamerConfig {

    public enum ENCODE_METHOD {
        HARDWARE, SOFTWARE
    }

    int frameRate;
    int initVideoBitrate;
    int maxVideoBitrate;
    int minVideoBitrate;
    int audioBitrate;
    int videoResolution;
    ENCODE_METHOD encodeMethod = ENCODE_METHOD.SOFTWARE;
    int sampleAudioRateInHz;
    boolean enableStreamStatModule;
    boolean defaultLandscape;
    boolean manualFocus;
    boolean slightBeauty;
    boolean autoAdjustBitrate;

    KSYStreamerConfig() {
    }

    public static class Builder {
        private final KSYStreamerConfig config = new KSYStreamerConfig();

        public Builder setFrameRate(int frameRate) {
            config.frameRate = frameRate;
            return this;
        }

        public Builder setInitAverageVideoBitrate(int bitrate) {
            config.initVideoBitrate = bitrate;
            return this;
        }

        public Builder setMaxAverageVideoBitrate(int bitrate) {
            config.maxVideoBitrate = bitrate;
            return this;
        }

        public Builder setMinAverageVideoBitrate(int bitrate) {
            config.minVideoBitrate = bitrate;
            return this;
        }

        public Builder setAudioBitrate(int bitrate) {
            config.audioBitrate = bitrate;
            return this;
        }

        public Builder setVideoResolution(int resolution) {
            config.videoResolution = resolution;
            return this;
        }

        public Builder setEncodeMethod(ENCODE_METHOD method) {
            config.encodeMethod = method;
            return this;
        }

        public Builder setSampleAudioRateInHz(int rate) {
            config.sampleAudioRateInHz = rate;
            return this;
        }

        public Builder setEnableStreamStatModule(boolean enable) {
            config.enableStreamStatModule = enable;
            return this;
        }

        public Builder setDefaultLandscape(boolean landscape) {
            config.defaultLandscape = landscape;
            return this;
        }

        public Builder setManualFocus(boolean manualFocus) {
            config.manualFocus = manualFocus;
            return this;
        }

        public Builder setIsSlightBeauty(boolean slightBeauty) {
            config.slightBeauty = slightBeauty;
            return this;
        }

        public Builder setAutoAdjustBitrate(boolean autoAdjust) {
            config.autoAdjustBitrate = autoAdjust;
            return this;
        }

        public KSYStreamerConfig build() {
            return config;
        }
    }
}
