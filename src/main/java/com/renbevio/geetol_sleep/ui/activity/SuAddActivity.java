/*
 * Feedback form where the user writes a title and content, picks one category, and attaches images
 * chosen from the gallery. The image grid is backed by imgs: entry 0 is an "add" tile and each
 * later entry is a picked image URI. Tapping a tile records its index in current_position, then
 * checks the storage permission, then opens the picker; onActivityResult appends or replaces the
 * entry depending on the request code. Submitting validates both text fields, then on a background
 * thread Base64-encodes each attached image and posts everything through HttpUtils. The callbacks
 * hide the progress bar or close the screen.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.databinding.SuItemImageChooseLayoutBinding;
import com.renbevio.geetol_sleep.databinding.SuItemTypelayoutBinding;
import com.renbevio.geetol_sleep.lp.utils.PAdapter;
import com.renbevio.geetol_sleep.lp.utils.StatusBarCompat;
import com.renbevio.geetol_sleep.lp.utils.TitleUtils;
import com.renbevio.geetol_sleep.utils.ImageUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 反馈建议的Activiy
 */
public class SuAddActivity extends AppCompatActivity {

    /**
     * Package-visible so that SuAddActivity_ViewBinding can assign the views when ButterKnife.bind
     * runs.
     */
    TextView tvTitle;
    EditText etTitle;
    EditText etContent;
    RecyclerView rcImag;
    LinearLayout ll;
    RecyclerView rcType;
    LinearLayout ll2;
    Button btBottom;
    ProgressBar progressBar;
    ImageView ivDis;
    ConstraintLayout layout;
    /**
     * Index into types of the chosen category. It starts at 0, so the first category is selected
     * if the user never taps another.
     */
    private int selectedTypePosition = 0;
    private List<String> types = new ArrayList<>();
    /**
     * Entry 0 is always the empty placeholder for the add tile, added in initRecycleview. Later
     * entries are image URI strings returned by the picker.
     */
    private List<String> imgs = new ArrayList<>();
    private PAdapter typeAdapter;
    private PAdapter imgAdapter;
    /**
     * Grid index of the last tapped image tile. onActivityResult reads it after the picker
     * returns.
     */
    private int current_position;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.su_activity_su_add);
        mContext=SuAddActivity.this;
        // Must run before initView, because initView sets listeners on the bound views.
        ButterKnife.bind(this);

        initView();

        StatusBarCompat.translucentStatusBar(this, true);
        // Pads the root layout so its content sits correctly under the translucent status bar set
        // on the previous line.
        TitleUtils.setImmerseLayout(layout,SuAddActivity.this);
        StatusBarCompat.cancelLightStatusBar(this);
    }

    /**
     * 检验SD卡存储权限
     */

    private void checkPermission() {
        // If storage permission is already granted, the picker opens right away. Otherwise the
        // system dialog is shown, and its answer arrives in onRequestPermissionsResult under
        // request code 999.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {   //已有权限
            startPhoto();
        } else {        //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    999);

        }
    }


    /**
     * 开始相册
     */
    private void startPhoto() {
        // Position 0 is the "add" tile, so it uses code 2222 (append a new image). Any other tile
        // uses 1111 (replace the image at current_position).
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (current_position != 0) {
            startActivityForResult(intent, 1111);

        } else {
            startActivityForResult(intent, 2222);
        }
    }






    private void initView() {
        initRecycleview();
        // The submit button starts validation and upload. The dismiss icon closes the screen
        // without sending anything.
        btBottom.setOnClickListener(view -> {
            UpLoadService();
        });
        ivDis.setOnClickListener(view -> {
            finish();
        });
    }

    private void initRecycleview() {
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);//设置为三列，纵向排列
        rcImag.setLayoutManager(mGridLayoutManager);
        // Adds the placeholder that becomes the add tile at position 0. It has to be added before
        // the adapter is built so the grid starts with one tile.
        imgs.add("");

        imgAdapter = new PAdapter(imgs, R.layout.su_item_image_choose_layout, (binding, position) -> {
            SuItemImageChooseLayoutBinding listBinding = (SuItemImageChooseLayoutBinding) binding;
            listBinding.root.setOnClickListener(view -> {
                // The list size includes the placeholder, so taps are refused once 9 images are
                // attached. For example, imgs holding the placeholder plus 9 URIs has size 10.
                if (imgs.size() == 10) {
                    ToastUtils.showLongToast("最多上传10张照片");
                } else {
                    current_position = position;

                    checkPermission();
                }
            });
            // Removes the tapped image and redraws the grid. This button is hidden at position 0,
            // so the placeholder itself cannot be removed this way.
            listBinding.ivDel.setOnClickListener(view -> {
                imgs.remove(position);
                imgAdapter.notifyDataSetChanged();
            });
            // Position 0 draws the add icon. Every other position loads its URI with Glide,
            // cropped to fill the tile.
            if(position==0){
                listBinding.iv.setImageResource(R.drawable.su_tianjia);
                listBinding.ivDel.setVisibility(View.GONE);
            }else{
                Glide.with(mContext).load(imgs.get(position)).centerCrop()
                        .into(listBinding.iv);
                listBinding.ivDel.setVisibility(View.VISIBLE);
            }

        });
        rcImag.setAdapter(imgAdapter);


        GridLayoutManager mGridLayoutManager2 = new GridLayoutManager(this, 3);//设置为三列，纵向排列
        rcType.setLayoutManager(mGridLayoutManager2);
        types.add("程序BUG");
        types.add("内容建议");
        types.add("网络问题");
        types.add("功能建议");
        types.add("其他");
        // Each category row shows a filled or an empty circle, depending on whether its position
        // equals selectedTypePosition.
        typeAdapter = new PAdapter(types, R.layout.su_item_typelayout, (binding, position) -> {
            SuItemTypelayoutBinding listBinding = (SuItemTypelayoutBinding) binding;
            listBinding.tvType.setText(types.get(position));
            if(position==selectedTypePosition){
                listBinding.ivIcon.setImageResource(R.drawable.ck_c_yuan_hui);
            }else{
                listBinding.ivIcon.setImageResource(R.drawable.ck_yuan_hui);
            }
            listBinding.root.setOnClickListener(view -> {
                selectedTypePosition=position;
                // Rebinds every row, so the new row shows the filled circle and the previous one
                // returns to the empty circle. This keeps exactly one row marked.
                typeAdapter.notifyDataSetChanged();
            });
        });
        rcType.setAdapter(typeAdapter);
    }

    /**
     * 从相册中获取
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no data, leaves imgs unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 2222:
                    // Request code 2222 comes from the add tile, so the URI is appended as a new
                    // image.
                    imgs.add(data.getData().toString());
                    imgAdapter.notifyDataSetChanged();
                    break;
                case 1111:
                    // Relies on current_position still holding the tile tapped before the picker
                    // opened.
                    imgs.set(current_position, data.getData().toString());
                    imgAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 999:
                // On grant, checkPermission is called again. It now finds the permission granted
                // and opens the picker for the tile still stored in current_position. On denial
                // nothing happens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意授权
                    checkPermission();
                }
                break;
        }
    }
    /**
     * 反馈一条建议
     */
    private void UpLoadService() {

        // Title and content are both required. The first empty one shows a toast and stops the
        // submission before the progress bar is shown.
        if (Utils.isEmpty(etTitle.getText().toString())) {

            ToastUtils.showShortToast("反馈标题不能为空哦");
            return;

        } else if (Utils.isEmpty(etContent.getText().toString())) {
            ToastUtils.showShortToast("反馈内容不能为空哦");
            return;
        }

        // The progress bar stays visible until one of the failure paths below hides it, or until
        // the activity finishes on success.
        progressBar.setVisibility(View.VISIBLE);
        // Decoding images from URIs and Base64-encoding them runs on a worker thread, so the UI
        // thread is not blocked during that work.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder bm = new StringBuilder("");
                    for (String s : imgs) {
                        // The length check skips the empty placeholder entry and only encodes real
                        // URIs.
                        if (s.length() > 10) {
                            Bitmap bitmap = ImageUtils.getBitmapFromUri(SuAddActivity.this, Uri.parse(s));
                            // Encoded images are joined with a trailing comma after each one. For
                            // example, two images A and B give "A,B,". With no images the string
                            // is empty.
                            bm.append(ImageUtils.Bitmap2StrByBase64(bitmap)).append(",");

                        }
                    }
                    // Sends the title, the content, the label of the selected category, and the
                    // joined image string.
                    HttpUtils.getInstance().postAddService(etTitle.getText().toString(),
                            etContent.getText().toString(), typeAdapter == null ? "" : types.get(selectedTypePosition),
                            bm.toString(), new BaseCallback<ResultBean>() {
                                @Override
                                public void onRequestBefore() {

                                }

                                @Override
                                public void onFailure(Request request, Exception e) {
                                    // Failure work is posted to the main looper because it touches
                                    // the progress bar and shows a toast.
                                    new Handler(SuAddActivity.this.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {

                                            progressBar.setVisibility(View.GONE);
                                            ToastUtils.showShortToast("反馈失败" + e.toString());

                                        }
                                    });

                                }

                                @Override
                                public void onSuccess(Response response, ResultBean result) {
                                    // When the server reports success, RESULT_OK is returned to
                                    // the launching activity and the screen closes. Otherwise the
                                    // server's message is shown in the failure toast.
                                    if (result.isIssucc()) {

                                        ToastUtils.showShortToast("提交成功,感谢您的反馈,有你我们会做的更好,还请您及时关注您的反馈状态哦");
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        new Handler(SuAddActivity.this.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {

                                                progressBar.setVisibility(View.GONE);
                                                ToastUtils.showShortToast("反馈失败" + result.getMsg());

                                            }
                                        });

                                    }

                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    new Handler(SuAddActivity.this.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {

                                            progressBar.setVisibility(View.GONE);
                                            ToastUtils.showShortToast("反馈失败" + e.toString());

                                        }
                                    });
                                }
                            });
                } catch (IOException e) {
                    // An IOException while building the upload, such as a failed image decode, is
                    // reported on the UI thread and sends nothing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            ToastUtils.showLongToast("图片解析错误");
                        }
                    });

                    Log.e("SuAdd", "图片解析错误");
                }

            }
        }).start();
    }


}
