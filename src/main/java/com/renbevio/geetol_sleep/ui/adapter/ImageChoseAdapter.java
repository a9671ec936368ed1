/*
 * Shows picked image paths in a grid, with a trailing add cell while fewer than the limit are
 * chosen. Tapping an image reports its position. Tapping the add cell reports how many more images
 * may be picked. The delete icon removes a path from the list and rebinds every row. The list
 * passed in is kept rather than copied, so the caller, getDatas and these methods all see the same
 * changes.
 */
package com.renbevio.geetol_sleep.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renbevio.geetol_sleep.R;
import com.gtdev5.geetolsdk.mylibrary.util.ImageLoader;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片图片选择
 */
public class ImageChoseAdapter extends RecyclerView.Adapter<ImageChoseAdapter.MyViewHolder>{
    private Context context;
    private List<String> datas;
    private int image_num;//图片选择最大数量
    private OnItemClickListener listener;

    /**
     * num is the limit used by getItemCount and the add cell. A null list is replaced by an empty
     * one, so later size checks never see null.
     */
    public ImageChoseAdapter(Context context, int num, List<String> datas, OnItemClickListener listener) {
        this.image_num=num;
        this.datas = datas;
        this.context = context;
        this.listener=listener;
        if (datas==null)this.datas=new ArrayList<>();
    }

    @NonNull
    @Override
    public ImageChoseAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.su_item_image_choose_layout, null);
        return new ImageChoseAdapter.MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageChoseAdapter.MyViewHolder holder, int position) {
        // Positions at or past the list size are the add cell, and getItemCount adds that extra
        // position only while the list is below the limit.
        if (position>=datas.size()){//添加样式按钮
            holder.iv_del.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.drawable.su_tianjia);
            holder.imageView.setOnClickListener(v->{
                // Reports the remaining room. For example, with a limit of 9 and 4 paths it passes
                // 5.
                listener.OnAddItemClick(image_num-datas.size());
            });
            return;
        }
        // Each path is tried as a Uri first; if that load throws, the raw string is loaded
        // instead.
        try {
            ImageLoader.getInstance().loadImage(context, holder.imageView, Uri.parse(datas.get(position)));
        }catch (Exception e){
            ImageLoader.getInstance().loadImage(context, holder.imageView, datas.get(position));
        }

        holder.imageView.setOnClickListener(v->{
            listener.OnItemClick(position);
        });

        holder.iv_del.setVisibility(View.VISIBLE);
        holder.iv_del.setOnClickListener(v->{
            // Removes by the position captured at bind time. notifyDataSetChanged rebinds every
            // row, so each listener captures its new position, and the add cell comes back once
            // the list drops below the limit.
            datas.remove(position);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // With a limit of 3, two paths give three cells (two images plus the add cell) and three
        // paths give three cells with no add cell. A list longer than the limit shows only its
        // images.
        return (datas.size()<image_num)?datas.size()+1:datas.size();
    }
    public void AddDatas(List<String> list){
        if (list!=null){
            // No check against the limit is made here. Once the size reaches the limit, the add
            // cell is no longer counted.
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }
    /**
     * 添加单个图片
     * @param path
     */
    public void AddAloneData(String path){
        if (Utils.isNotEmpty(path)){
            datas.add(path);
            // At the limit the add cell turns into the new image, so the count may not grow.
            notifyDataSetChanged();
        }
    }

    /**
     * 替换图片
     * @param path
     * @param position
     */
    public void replaceData(String path,int position){
        // Position must be non-negative and inside the list. The item count does not change, so
        // only that row is refreshed.
        if (Utils.isNotEmpty(path)&&position<datas.size()){
            datas.remove(position);
            datas.add(position,path);
            notifyItemChanged(position);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getDatas() {
        return datas;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private ImageView iv_del;
        public MyViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.iv);
            iv_del=itemView.findViewById(R.id.iv_del);
        }
    }
    public interface OnItemClickListener{
        void OnItemClick(int position);
        void OnAddItemClick(int num);//num表示还可以添加的张数
    }
}
