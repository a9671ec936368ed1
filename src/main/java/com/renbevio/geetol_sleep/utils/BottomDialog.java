/*
 * Dialog pinned to the bottom of the screen at full width, built from a layout id, that passes
 * clicks on chosen child views to one listener and then dismisses itself. onCreate relies on the
 * context, layout and id list that the three-argument constructor stores, and it casts the context
 * to Activity to read the display width. setText, initListView and initRecyclerView look views up
 * with findViewById, so they need the content view that onCreate sets. initListView reuses
 * CenterDialog's item listener interface.
 */
package com.renbevio.geetol_sleep.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renbevio.geetol_sleep.R;

/**
 * 底部显示的dialog
 */

public class BottomDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Must be an Activity, because onCreate casts it to read the display size.
     */
    private Context context;
    private int layoutResID;//布局文件id
    /**
     * Every id must exist in the layout; onCreate calls setOnClickListener on each findViewById
     * result without a null check.
     */
    private int[] listenedItems;//监听的控件id
    private OnCenterItemClickListener listener;//监听器

    public BottomDialog(Context context) {
        super(context);
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BottomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The style is always R.style.dialog_custom, whatever the caller passes.
     */
    public BottomDialog(Context context, int layoutResID, int[] ListenedItems) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = ListenedItems;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);//底部显示
        setContentView(layoutResID);
        //获取屏幕宽度
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplying by 5 and then dividing by 5 gives the full width back, for example 1080
        // becomes 1080.
        params.width = display.getWidth() * 5 / 5;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        //遍历view为其注册监听器
        if (listenedItems != null) {
            for (int id : listenedItems) {
                findViewById(id).setOnClickListener(this);
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        // The listener is optional, but dismiss runs either way, so every watched click closes the
        // dialog after the callback.
        if (null != listener) {
            listener.OnCenterItemClick(this, view);
        }
        dismiss();
    }

    //接口回调
    public interface OnCenterItemClickListener {
        public void OnCenterItemClick(BottomDialog dialog, View view);
    }

    //设置控件点击监听器
    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    //设置里面的text
    public void setText(int ViewId, String text) {
        // Does nothing when no view with that id is found.
        TextView textView = findViewById(ViewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * @param listViewId 要设置listview的id
     * @param adapter    适配器
     * @param listener   接口
     */
    public <T extends BaseAdapter> void initListView(int listViewId, T adapter, final CenterDialog.OnDialogItemClickListener listener) {
        // listener is called without a null check, so callers must pass one; it receives the
        // position and row id.
        ListView listView = findViewById(listViewId);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                listener.onItemClick(position, l);
            }
        });
    }


    public <T extends BaseQuickAdapter> void initRecyclerView(int recyclerid, T adapter, RecyclerView.LayoutManager ManagerType){
        // No click hook is attached here, unlike initListView; item clicks are left to the
        // BaseQuickAdapter itself.
        RecyclerView recyclerView = findViewById(recyclerid);
        recyclerView.setLayoutManager(ManagerType);
        recyclerView.setAdapter(adapter);
    }







}
