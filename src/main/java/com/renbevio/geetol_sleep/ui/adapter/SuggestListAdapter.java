/*
 * Fills a feedback row with the item's add time, a status label, its type, its title and its
 * description.
 */
package com.renbevio.geetol_sleep.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevio.geetol_sleep.R;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;

import java.util.List;

public class SuggestListAdapter extends BaseQuickAdapter<ServiceItemBean,BaseViewHolder>{
    public SuggestListAdapter(@Nullable List<ServiceItemBean> data) {
        super(R.layout.su_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceItemBean item) {
        helper.setText(R.id.tv_time,item.getAddtime());

        // The default is the same text as cases 0 and 1, so any status not listed below also shows
        // it; only 2 and 99 select the other two labels.
        String state="待回复";
        switch (item.getStatus()){
            case 0:state="待回复";break;
            case 1:state="待回复";break;
            case 2:state="已回复";break;
            case 99:state="已解决";break;
        }
        helper.setText(R.id.tv_state,state);

        helper.setText(R.id.tv_type,"类型："+item.getType());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getDescribe());
    }


}
