/*
 * Lists delay-time strings one per row and keeps a selected index, which starts at -1.
 */
package com.renbevio.geetol_sleep.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevio.geetol_sleep.R;

import java.util.List;

public class TimeDelayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int curent_p=-1;

    public TimeDelayAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public TimeDelayAdapter( @Nullable List<String> data) {
        super(R.layout.item_delaytime_set_layout, data);
    }


    public int getCurent_p() {
        return curent_p;
    }

    /**
     * The previous index is saved before it is overwritten so that both the old row and the new
     * row are asked to refresh.
     */
    public void setCurent_p(int curent_p) {
        int p= this.curent_p;
        this.curent_p = curent_p;
        notifyItemChanged(p);
        notifyItemChanged(curent_p);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item){
        helper.setText(R.id.tv_delaytime,item);
    }

}
