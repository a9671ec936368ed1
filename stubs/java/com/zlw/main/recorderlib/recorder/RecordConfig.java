package com.zlw.main.recorderlib.recorder;

// Stand-in for the recorder library's RecordConfig (com.zlw.main.recorderlib.recorder), which no
// registry serves: the default recording format, 16 kHz mono 16-bit PCM.

import android.media.AudioFormat;

public class RecordConfig {
    private final int sampleRate = 16000;
    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private final int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    /** Channels in a frame: 1 for mono, 2 for stereo. */
    public int getChannelCount() {
        return channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
    }

    /** Bits per sample: 16 or 8. */
    public int getEncoding() {
        return encodingConfig == AudioFormat.ENCODING_PCM_16BIT ? 16 : 8;
    }
}
