/*
 * Shows a black-themed carousel of bundled GIF drawables. initView builds the banner and then
 * recolors the status bar, background and title. initBanner gives the Banner a Glide-based loader,
 * the drawable list, a depth-page transition and ten-second autoplay. The abstract ImageLoader
 * supplies a GifImageView for each slide, and GlideImageLoader loads a drawable into it as an
 * animated GIF.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.base.BaseActivity;
import com.renbevio.geetol_sleep.lp.utils.StatusBarCompat;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SleepPictureActivity extends BaseActivity {


    ImageView ivTitleBack;
    TextView tvTitle;
    Banner banner;
    ConstraintLayout root;

    @Override
    public void initView() {
        initBanner();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        root.setBackgroundColor(getResources().getColor(R.color.black));
        tvTitle.setText("睡眠图片");
        tvTitle.setTextColor(getResources().getColor(R.color.hui));
        ivTitleBack.setVisibility(View.VISIBLE);
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initBanner() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(getBannerImages());
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        // The delay is in milliseconds: 10000 gives ten seconds per slide.
        banner.setDelayTime(10000);
        banner.start();
    }
    public List<Integer> getBannerImages() {
        List<Integer> list = new ArrayList<>();
        // Each id is inserted at index 0, so the list ends in reverse order: gif7, gif6, gif5,
        // gif3, gif2, gif1.
        list.add(0, R.drawable.gif1);
        list.add(0, R.drawable.gif2);
        list.add(0, R.drawable.gif3);
        list.add(0, R.drawable.gif5);
        list.add(0, R.drawable.gif6);
        list.add(0, R.drawable.gif7);
        return list;
    }


    /**
     * asGif makes Glide decode the drawable as an animation. The SOURCE disk strategy caches the
     * original data rather than resized results.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, GifImageView imageView) {
            Glide.with(context).load(path)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }

    /**
     * This class only fixes the slide view type to GifImageView. Subclasses supply displayImage.
     */
    public abstract class ImageLoader implements ImageLoaderInterface<GifImageView> {

        @Override
        public GifImageView createImageView(Context context) {
            return new GifImageView(context);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gif_picture;
    }

}
