package com.renbevio.geetol_sleep.utils;

/**
 * EventBus message carrying a code, e.g. 1107 once the relations are saved.
 */
public class MessageEvent {
    private final int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
