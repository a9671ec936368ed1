/*
 * Shows image entries using the image-choose row layout with the delete icon hidden. convert sets
 * nothing else from the item, so the image view shows whatever the layout provides.
 */
package com.renbevio.geetol_sleep.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevio.geetol_sleep.R;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;

import java.util.List;

/**
 * 图片查看adapter
 */
public class ImageSeeAdapter extends BaseQuickAdapter<ImageBean,BaseViewHolder> {
    public ImageSeeAdapter(@Nullable List<ImageBean> data) {
        super(R.layout.su_item_image_choose_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        helper.setVisible(R.id.iv_del,false);
    }
}
