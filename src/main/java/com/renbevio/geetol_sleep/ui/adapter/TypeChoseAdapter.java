/*
 * A single-choice list of type names. The row at currentPosition gets the selected icon drawable
 * and every other row gets the plain one. Position 0 starts selected, and getCurrentType returns
 * the name at the selected index.
 */
package com.renbevio.geetol_sleep.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevio.geetol_sleep.R;

import java.util.List;

/**
 * 描述：类型选择
 */
public class TypeChoseAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private Context context;
    private int currentPosition=0;

    public TypeChoseAdapter(@Nullable List<String> list) {
        super(R.layout.su_item_typelayout, list);
    }

    /**
     * Refreshes only the old and new rows. For example, moving from 0 to 2 rebinds rows 0 and 2,
     * so exactly one row keeps the selected icon.
     */
    public void setCurrentPosition(int currentPosition) {
        int temp=this.currentPosition;
        this.currentPosition = currentPosition;
        notifyItemChanged(temp);
        notifyItemChanged(this.currentPosition);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type,item);
        if (helper.getAdapterPosition()==currentPosition){
            helper.setImageResource(R.id.iv_icon,R.drawable.ck_c_yuan_hui);
        }else {
            helper.setImageResource(R.id.iv_icon,R.drawable.ck_yuan_hui);
        }
    }

    public String getCurrentType(){
        // An index past the end, or an empty or null list, returns the fixed fallback label
        // instead of throwing.
        if (mData!=null&&mData.size()>currentPosition){
            return  mData.get(currentPosition);
        }
        return "其他";
    }
}
