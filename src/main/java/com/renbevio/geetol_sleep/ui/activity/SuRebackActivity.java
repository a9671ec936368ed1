/*
 * Collects a text reply and optional gallery pictures for the service id passed as the int extra
 * "data", then posts them. The imgs list backs the picture grid: index 0 is an empty-string
 * placeholder drawn as the add tile, and later entries are content URI strings picked from the
 * gallery. Tapping a tile goes through checkPermission to startPhoto, whose request code tells
 * onActivityResult whether to append a picture or replace one. UpLoadService converts the pictures
 * to Base64 on a worker thread and posts the reply. On success it sets RESULT_OK, which makes
 * SuDetailsActivity reload.
 */
package com.renbevio.geetol_sleep.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.databinding.SuItemImageChooseLayoutBinding;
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

public class SuRebackActivity extends AppCompatActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rc_imag)
    RecyclerView rcImag;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rc_type)
    RecyclerView rcType;
    @BindView(R.id.ll_)
    LinearLayout ll2;
    @BindView(R.id.bt_bottom)
    Button btBottom;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_dis)
    ImageView ivDis;
    private PAdapter adapter;
    /**
     * The activity itself, used as the Context and, from the worker thread and callbacks, to set
     * the result and finish.
     */
    private Activity mContext;
    /**
     * Index of the last tapped tile; startPhoto and onActivityResult read it to choose between
     * appending and replacing.
     */
    private int current_position;
    private int current_id = -1;//反馈id


    /**
     * Index 0 holds the placeholder added in initRecycleview, and picked pictures follow it.
     */
    private List<String> imgs = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.su_activity_su_add);
        mContext = this;
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Reuses the add-feedback layout: the title field, the type list and ll2 are hidden,
        // leaving the content box and the picture grid.
        etTitle.setVisibility(View.GONE);
        rcType.setVisibility(View.GONE);
        etContent.setHint("回复内容");
        ll2.setVisibility(View.GONE);
        initRecycleview();
        btBottom.setOnClickListener(v -> {
            //提交回复
            UpLoadService();
        });
        btBottom.setText("回复");
        tvTitle.setText("回复");
        ivDis.setOnClickListener(v -> {
            finish();
        });
    }

    private void initRecycleview() {
        // Read here rather than in onCreate; it is -1 when the caller passed no "data" extra.
        current_id = getIntent().getIntExtra("data", -1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcImag.setLayoutManager(gridLayoutManager);
        imgs.add("");
        adapter = new PAdapter(imgs, R.layout.su_item_image_choose_layout, (ViewDataBinding baseBinding, int position) -> {
            SuItemImageChooseLayoutBinding binding = (SuItemImageChooseLayoutBinding) baseBinding;
            binding.root.setOnClickListener(v -> {
                // The size includes the placeholder, so once 9 pictures are in the list (size 10),
                // any tap shows the limit toast, including a tap meant to replace a picture.
                if (imgs.size() == 10) {
                    ToastUtils.showLongToast("最多上传10张照片");
                    return;
                }
                current_position = position;

                checkPermission();
            });
            // Removes the entry at the position captured at bind time, then refreshes all rows,
            // which rebinds every listener with the new positions.
            binding.ivDel.setOnClickListener(v -> {
                imgs.remove(position);
                adapter.notifyDataSetChanged();
            });
            // Position 0 is the add tile and has no delete icon; every other position loads its
            // URI string with Glide, centre-cropped.
            if (position != 0) {
                Glide.with(mContext).load(imgs.get(position)).centerCrop().into(binding.iv);
                binding.ivDel.setVisibility(View.VISIBLE);
            } else {
                binding.iv.setImageResource(R.drawable.su_tianjia);
                binding.ivDel.setVisibility(View.GONE);
            }
        });
        // Replaces the manager set above. This one is the manager actually used.
        rcImag.setLayoutManager(new GridLayoutManager(this, 3));
        rcImag.setAdapter(adapter);
        //沉浸式状态栏
        StatusBarCompat.translucentStatusBar(this, true);
        TitleUtils.setImmerseLayout(findViewById(R.id.layout), this);
        StatusBarCompat.cancelLightStatusBar(this);
    }

    //调用系统图库
    private void checkPermission() {
        // If storage permission is granted, the picker opens at once. Otherwise permission is
        // requested with code 999, and onRequestPermissionsResult calls back here once it is
        // granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startPhoto();
        } else {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 999);
        }
    }

    private void startPhoto() {
        Intent getImage = new Intent(Intent.ACTION_PICK, null);
        getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // Tile 0 (the add tile) uses code 2222 so the pick is appended; any other tile uses 1111
        // so its entry is replaced. Example: tapping tile 2 and picking an image sets imgs[2] to
        // the new URI.
        if (current_position != 0)
            startActivityForResult(getImage, 1111);
        else
            startActivityForResult(getImage, 2222);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without an Intent, changes nothing.
        if (resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage;
            switch (requestCode) {
                case 1111:
                    selectedImage = data.getData();
                    imgs.set(current_position, selectedImage.toString());
                    adapter.notifyDataSetChanged();
                    break;
                case 2222:
                    selectedImage = data.getData();
                    imgs.add(selectedImage.toString());
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for code 999 retries; a denial leaves the tap with no effect.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 999) {
            checkPermission();
        }
    }

    private void UpLoadService() {
        // Empty reply text stops here before any thread starts, so pictures alone cannot be sent.
        if (Utils.isEmpty(etContent.getText().toString())) {
            ToastUtils.showShortToast("回复内容不能为空哦");
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        // Decoding and Base64 encoding run on a worker thread so that large images do not block
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder stringBuilder = new StringBuilder("");
                try {
                    Bitmap bitmap;
                    for (String uri : imgs) {
                        if (uri.length() > 10) {
                            bitmap = ImageUtils.getBitmapFromUri(mContext, Uri.parse(uri));
                            stringBuilder.append(ImageUtils.Bitmap2StrByBase64(bitmap)).append(",");
                        }


                    }

                    // Posted from the worker thread once every picture is encoded. Success sets
                    // RESULT_OK and finishes, so the code-121 handler in SuDetailsActivity
                    // reloads. A failed result, a failure or an error hides the progress bar and
                    // shows a toast with the message.
                    HttpUtils.getInstance().postAddRepley(current_id, etContent.getText().toString(), stringBuilder.toString(), new BaseCallback<ResultBean>() {
                        @Override
                        public void onRequestBefore() {
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            progressBar.setVisibility(View.GONE);
                            ToastUtils.showShortToast("反馈失败" + e.toString());
                        }

                        @Override
                        public void onSuccess(Response response, ResultBean resultBean) {

                            if (resultBean.isIssucc()) {
                                ToastUtils.showShortToast("回复成功！");
                                mContext.setResult(Activity.RESULT_OK);
                                mContext.finish();

                            } else {
                                progressBar.setVisibility(View.GONE);
                                ToastUtils.showShortToast("反馈失败" + resultBean.getMsg());
                            }

                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            progressBar.setVisibility(View.GONE);
                            ToastUtils.showShortToast("反馈失败" + e.toString());
                        }
                    });


                } catch (IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            ToastUtils.showLongToast("图片解析错误");
                        }
                    });
                    Log.e("RebackLog", "图片解析错误");
                }

            }
        }).start();


    }
}
