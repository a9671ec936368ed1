/*
 * Tracks one download as a LitePal row holding the item's talen_id, the local file path and a
 * numeric state. The linked TalensInfo is not kept on this object; each getTalensInfo call fetches
 * it from the database by talen_id.
 */
package com.renbevio.geetol_sleep.ui.model;

import com.renbevio.geetol_sleep.ui.dao.TalensInfo;

import java.io.Serializable;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

public class DownLoadTalens extends LitePalSupport implements Serializable {

    /**
     * TalensDataModel writes 0 on creation, 2 when paused, 8 when complete and -1 on error.
     */
    private int downloadState;
    private String SDPath;
    private int talen_id;
    private TalensInfo talensInfo;

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getSDPath() {
        return SDPath;
    }

    public void setSDPath(String SDPath) {
        this.SDPath = SDPath;
    }

    public int getTalen_id() {
        return talen_id;
    }

    public void setTalen_id(int talen_id) {
        this.talen_id = talen_id;
    }

    public TalensInfo getTalensInfo() {
        // Expects a TalensInfo row with the same talen_id to exist already; DownLoadTalen queues
        // SaveTalen first to provide it.
        List<TalensInfo> list = LitePal.where("talen_id = ?",String.valueOf(getTalen_id())).find(TalensInfo.class);
        return list.get(0);
    }

    public void setTalensInfo(TalensInfo talensInfo) {
        this.talensInfo = talensInfo;
    }

    @Override
    public String toString() {
        return "DownLoadTalens{" +
                "downloadState=" + downloadState +
                ", SDPath='" + SDPath + '\'' +
                ", talen_id=" + talen_id +
                ", talensInfo=" +
                '}';
    }
}
