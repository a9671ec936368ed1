package com.youth.banner.loader;

// Stand-in for the banner library's ImageLoaderInterface (com.youth.banner.loader), which no registry
// serves; the Banner asks it for each page's view and to show an image in it.

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
