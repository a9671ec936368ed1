package com.zlw.main.recorderlib.recorder.wav;

// Stand-in for the recorder library's WavUtils (com.zlw.main.recorderlib.recorder.wav), which no
// registry serves: the 44-byte RIFF/WAVE header of a PCM stream, and writing it over a file's start.

import com.zlw.main.recorderlib.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class WavUtils {

    public static byte[] generateWavFileHeader(int pcmLength, int sampleRate, int channels, int bitsPerSample) {
        int blockAlign = channels * bitsPerSample / 8;
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcmLength)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(sampleRate * blockAlign).putShort((short) blockAlign).putShort((short) bitsPerSample)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcmLength)
                .array();
    }

    public static void writeHeader(File file, byte[] header) {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.seek(0);
            out.write(header);
        } catch (IOException e) {
            Logger.e(e, "WavUtils", "writeHeader %s", file);
        }
    }
}
