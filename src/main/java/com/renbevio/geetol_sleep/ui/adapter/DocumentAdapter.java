/*
 * Binds each document item to a row, filling the title, time and content texts from the item's
 * topic, ctime and scot values.
 */
package com.renbevio.geetol_sleep.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.ui.dao.DocumentInfo;

import java.util.List;

public class DocumentAdapter extends BaseQuickAdapter<DocumentInfo.ItemsBean, BaseViewHolder> {
    private boolean enDiskCacheStrategy=false;
    private TextView content;

    /**
     * The layout passed here must contain tv_title, tv_time and tv_content, because convert sets
     * text on all three.
     */
    public DocumentAdapter(int layoutResId, @Nullable List<DocumentInfo.ItemsBean> data) {
        super(layoutResId, data);
    }

    public DocumentAdapter(@Nullable List<DocumentInfo.ItemsBean> data) {
        super(R.layout.item_document, data);
    }

    public void setEnDiskCacheStrategy(boolean enDiskCacheStrategy) {
        this.enDiskCacheStrategy = enDiskCacheStrategy;
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentInfo.ItemsBean item) {
        helper.setText(R.id.tv_title,item.getTopic());
        helper.setText(R.id.tv_time,item.getCtime());
        helper.setText(R.id.tv_content,item.getScot());
    }

}
