package com.fanjun.keeplive.config;

// Stand-in for the keep-alive library's ForegroundNotificationClickListener (com.fanjun.keeplive.config),
// which no registry serves; called when the foreground notification is tapped.

import android.content.Context;
import android.content.Intent;

public interface ForegroundNotificationClickListener {
    void foregroundNotificationClick(Context context, Intent intent);
}
