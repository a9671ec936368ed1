/*
 * Pages through a list of images, creating one zoomable PhotoView per page and loading the image's
 * path into it with Glide, caching all results on disk. Each view is added to the container and
 * returned as the page key. isViewFromObject matches the key by identity, and destroyItem removes
 * it. Because getItemPosition always returns POSITION_NONE, every page is rebuilt after
 * notifyDataSetChanged.
 */
package com.renbevio.geetol_sleep.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.PhotoView;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;

import java.util.List;

/**
 * 图片页面适配
 */
public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageBean> datas;
    private Context context;
    private OnItemClickListener listener;
    public ImagePagerAdapter(Context context,List<ImageBean> datas){
        this.context=context;
        this.datas=datas;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return (datas!=null)?datas.size():0;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

	@NonNull
	@Override
    public Object instantiateItem(ViewGroup container, int position) {
	    PhotoView imageView = new PhotoView(context);
	    // The listener is read when a page is created, so pages built before setListener is called
	    // get no click handler.
	    if (listener!=null) {
            imageView.setOnClickListener(v -> {
                listener.OnItemclick();
            });
        }
        Glide.with(context)
                .load(datas.get(position).getPath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        container.addView(imageView);
	    return imageView;
    }

    /**
     * Same result as getCount; a null list counts as zero.
     */
    public int getSize(){
        return (datas!=null)?datas.size():0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so after a data change ViewPager destroys all pages
        // and recreates them from the current list.
        return POSITION_NONE;
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface OnItemClickListener{
        void OnItemclick();
    }
}
