package com.fanjun.keeplive.config;

// Stand-in for the keep-alive library's ForegroundNotification (com.fanjun.keeplive.config), which no
// registry serves: what the keep-alive service's foreground notification shows and who hears its tap.

public class ForegroundNotification {
    private final String title;
    private final String description;
    private final int iconRes;
    private final ForegroundNotificationClickListener clickListener;

    public ForegroundNotification(String title, String description, int iconRes, ForegroundNotificationClickListener clickListener) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
        this.clickListener = clickListener;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ForegroundNotificationClickListener getClickListener() {
        return clickListener;
    }
}
