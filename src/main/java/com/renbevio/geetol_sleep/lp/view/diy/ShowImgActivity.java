/*
 * Shows a list of image paths in a swipeable pager. start carries the paths in the intent under
 * "paths", and onCreate wraps each path in an ImageBean, in the same order, for ImagePagerAdapter.
 * The adapter's listener finishes the activity.
 */
package com.renbevio.geetol_sleep.lp.view.diy;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.databinding.ShowImgActivityBinding;
import com.renbevio.geetol_sleep.ui.adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the given image paths; a tap on an image closes it.
 */
public class ShowImgActivity extends AppCompatActivity {

    public static void start(Context context, List<String> paths) {
        // The list is copied into an ArrayList because this intent extra only accepts that type.
        context.startActivity(new Intent(context, ShowImgActivity.class).putStringArrayListExtra("paths", new ArrayList<>(paths)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowImgActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.show_img_activity);
        List<ImageBean> images = new ArrayList<>();
        // The intent must carry "paths"; without it the extra is null and this loop throws.
        for (String path : getIntent().getStringArrayListExtra("paths")) {
            ImageBean bean = new ImageBean();
            bean.setPath(path);
            images.add(bean);
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, images);
        adapter.setListener(this::finish);
        binding.viewPager.setAdapter(adapter);
    }
}
