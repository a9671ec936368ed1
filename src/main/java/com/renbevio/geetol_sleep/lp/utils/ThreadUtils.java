package com.renbevio.geetol_sleep.lp.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils {
    /**
     * One worker thread, so tasks run one after another in the order given (MusicService relies
     * on this to keep its MediaPlayer calls from overlapping).
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static ExecutorService get() {
        return EXECUTOR;
    }
}
