/*
 * Dialog centred on screen at four fifths of the display width, built from a layout id, that
 * passes clicks on chosen child views to one listener and dismisses after each one. onCreate
 * depends on the context, layout and ids stored by the three-argument constructor. It also defines
 * OnDialogItemClickListener, which both this class and BottomDialog use for list rows.
 */
package com.renbevio.geetol_sleep.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevio.geetol_sleep.R;

/**
 * 居中显示的dialog
 */

public class CenterDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Cast to Activity in onCreate, so it must be one.
     */
    private Context context;
    private int layoutResID;//布局文件id
    /**
     * Each id must be present in the layout, since findViewById results are used without a null
     * check.
     */
    private int[] listenedItems;//监听的控件id
    private OnCenterItemClickListener listener;//监听器

    public CenterDialog(Context context) {
        super(context);
    }

    public CenterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CenterDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CenterDialog(Context context, int layoutResID, int[] ListenedItems) {
        super(context, R.style.dialog_custom);
        // The style is always R.style.dialog_custom.
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = ListenedItems;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);//居中显示
        setContentView(layoutResID);
        //获取屏幕宽度
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer arithmetic truncates: a width of 1081 gives 4324 / 5 = 864.
        params.width = display.getWidth() * 4 / 5;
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
        // The dialog closes on every watched click, whether or not a listener is set.
        if (null != listener) {
            listener.OnCenterItemClick(this, view);
        }
        dismiss();
    }

    //接口回调
    public interface OnCenterItemClickListener {
        public void OnCenterItemClick(CenterDialog dialog, View view);
    }

    //设置控件点击监听器
    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    //设置里面的text
    public void setText(int ViewId, String text) {
        // Silently skipped when the id isn't found.
        TextView textView = findViewById(ViewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

   public <T extends BaseAdapter> void initListView(int listViewId,T adapter,final OnDialogItemClickListener listener){
       // listener must be non-null; row clicks leave the dialog open, unlike the watched views.
       ListView listView = findViewById(listViewId);
       listView.setAdapter(adapter);
       listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
               listener.onItemClick(position,l);
           }
       });
   }

   /**
    * Receives the clicked row's position and the adapter's row id.
    */
   public interface OnDialogItemClickListener{
        void onItemClick(int position,long l);
   }






}
