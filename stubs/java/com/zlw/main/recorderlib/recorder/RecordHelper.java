package com.zlw.main.recorderlib.recorder;

// Stand-in for the recorder library's RecordHelper (com.zlw.main.recorderlib.recorder), which no
// registry serves; the app uses only its state type, starting at IDLE.

public class RecordHelper {
    public enum RecordState {
        IDLE
    }
}
