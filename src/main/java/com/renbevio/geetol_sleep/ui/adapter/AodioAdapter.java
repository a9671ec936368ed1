/*
 * Binds each recording entry to a list row. The first five characters of its name become the start
 * time, and the size of the file at its path becomes a duration count. That count decides how many
 * of ten level bars are shown. A file whose count comes out as zero is deleted from disk during
 * binding. Clicks on the delete control, the play button and the row layout are handed to the
 * adapter's child-click listener, so the owning screen handles them.
 */
package com.renbevio.geetol_sleep.ui.adapter;

import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renbevio.geetol_sleep.R;
import com.renbevio.geetol_sleep.ui.dao.AudioInfo;

import java.io.File;
import java.util.List;

public class AodioAdapter extends BaseQuickAdapter<AudioInfo, BaseViewHolder> {
    private boolean enDiskCacheStrategy=false;
    /**
     * Set only by the one-argument constructor; the layout-id constructor leaves it null.
     */
    private List<AudioInfo> data;
    private TextView content;
    MediaPlayer mediaPlayer;
    /**
     * start and length are overwritten on every bind, so they hold the values of the row bound
     * last, not of any particular row.
     */
    private String start;
    private long length;

    /**
     * A custom layout must contain every id that convert touches: startTime, totalTime, yinbo1 to
     * yinbo10, delete, palyingButton and music_layout. Otherwise findViewById returns null and the
     * hide loop throws.
     */
    public AodioAdapter(int layoutResId, @Nullable List<AudioInfo> data) {
        super(layoutResId, data);
    }

    public AodioAdapter(@Nullable List<AudioInfo> data) {
        super(R.layout.item_audio, data);
        this.data = data;
    }

    public void setEnDiskCacheStrategy(boolean enDiskCacheStrategy) {
        this.enDiskCacheStrategy = enDiskCacheStrategy;
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioInfo item) {
        // Requires names of at least five characters; a shorter name makes substring throw
        // StringIndexOutOfBoundsException and the row fails to bind.
        start = item.getName().substring(0, 5);
        //录音开始时间
        helper.setText(R.id.startTime, start);
        // 从路径获取文件
        File audioFile = new File(item.getPath());
        // File.length returns 0 for a path that does not exist, so a missing file also ends up
        // with a zero count.
        length = audioFile.length();

        //录音时长
        long secondCount = length / 1024 / 30;
        // Integer division truncates twice. For example, a 100,000-byte file gives 100000 / 1024 =
        // 97, then 97 / 30 = 3, shown as 3’. Any file under 30,720 bytes gives 0.
        helper.setText(R.id.totalTime, secondCount+"’");
        // A reused row may still show the bars of a longer recording, so every bar starts hidden.
        for (int bar : new int[]{R.id.yinbo1, R.id.yinbo2, R.id.yinbo3, R.id.yinbo4, R.id.yinbo5,
                R.id.yinbo6, R.id.yinbo7, R.id.yinbo8, R.id.yinbo9, R.id.yinbo10}) {
            helper.itemView.findViewById(bar).setVisibility(View.GONE);
        }
        // At zero the file is deleted and no bar is shown. The row stays in the list and still
        // shows 0’, and the result of delete is not checked.
        if (secondCount<=0){
            audioFile.delete();
        }else if (secondCount <=6) {
            // Each step of six units adds one bar. For example, 13 fails the test for 12 and meets
            // the test for 18, so it shows three bars.
            helper.setVisible(R.id.yinbo1, true);
        } else if (secondCount <= 12) {
            helper.setVisible(R.id.yinbo1, true);
            helper.setVisible(R.id.yinbo2, true);
        } else if (secondCount <= 18) {
            helper.setVisible(R.id.yinbo1, true);
            helper.setVisible(R.id.yinbo2, true);
            helper.setVisible(R.id.yinbo3, true);
        } else if (secondCount <= 24) {
            helper.setVisible(R.id.yinbo1, true);
            helper.setVisible(R.id.yinbo2, true);
            helper.setVisible(R.id.yinbo3, true);
            helper.setVisible(R.id.yinbo4, true);
        } else if (secondCount < 30) {
            helper.setVisible(R.id.yinbo1, true);
            helper.setVisible(R.id.yinbo2, true);
            helper.setVisible(R.id.yinbo3, true);
            helper.setVisible(R.id.yinbo4, true);
            helper.setVisible(R.id.yinbo5, true);
        } else if (secondCount <= 36) {
            helper.setVisible(R.id.yinbo1, true);
            helper.setVisible(R.id.yinbo2, true);
            helper.setVisible(R.id.yinbo3, true);
            helper.setVisible(R.id.yinbo4, true);
            helper.setVisible(R.id.yinbo5, true);
            helper.setVisible(R.id.yinbo6, true);
        } else if (secondCount <= 42) {
            helper.setVisible(R.id.yinbo1, true);
            helper.setVisible(R.id.yinbo2, true);
            helper.setVisible(R.id.yinbo3, true);
            helper.setVisible(R.id.yinbo4, true);
            helper.setVisible(R.id.yinbo5, true);
            helper.setVisible(R.id.yinbo6, true);
            helper.setVisible(R.id.yinbo7, true);
        } else if (secondCount <= 48) {
            helper.setVisible(R.id.yinbo1, true);
            helper.setVisible(R.id.yinbo2, true);
            helper.setVisible(R.id.yinbo3, true);
            helper.setVisible(R.id.yinbo4, true);
            helper.setVisible(R.id.yinbo5, true);
            helper.setVisible(R.id.yinbo6, true);
            helper.setVisible(R.id.yinbo7, true);
            helper.setVisible(R.id.yinbo8, true);
        } else if (secondCount <= 54) {
            helper.setVisible(R.id.yinbo1, true);
            helper.setVisible(R.id.yinbo2, true);
            helper.setVisible(R.id.yinbo3, true);
            helper.setVisible(R.id.yinbo4, true);
            helper.setVisible(R.id.yinbo5, true);
            helper.setVisible(R.id.yinbo6, true);
            helper.setVisible(R.id.yinbo7, true);
            helper.setVisible(R.id.yinbo8, true);
            helper.setVisible(R.id.yinbo9, true);
        } else if (secondCount > 54) {
            helper.setVisible(R.id.yinbo1, true);
            helper.setVisible(R.id.yinbo2, true);
            helper.setVisible(R.id.yinbo3, true);
            helper.setVisible(R.id.yinbo4, true);
            helper.setVisible(R.id.yinbo5, true);
            helper.setVisible(R.id.yinbo6, true);
            helper.setVisible(R.id.yinbo7, true);
            helper.setVisible(R.id.yinbo8, true);
            helper.setVisible(R.id.yinbo9, true);
            helper.setVisible(R.id.yinbo10, true);
        }
        // BaseQuickAdapter routes clicks on these child ids to the OnItemChildClickListener set on
        // the adapter, along with the row position.
        helper.addOnClickListener(R.id.delete);
        helper.addOnClickListener(R.id.palyingButton);
        helper.addOnClickListener(R.id.music_layout);
    }

}
