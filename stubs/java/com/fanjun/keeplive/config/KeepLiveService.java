package com.fanjun.keeplive.config;

// Stand-in for the keep-alive library's KeepLiveService (com.fanjun.keeplive.config), which no registry
// serves; told when the keep-alive service starts working and when it stops.

public interface KeepLiveService {
    void onWorking();

    void onStop();
}
