// Stand-in for the SDK com.gtdev5.geetolsdk (the maker's, not served): written only from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * One reply in a feedback thread. itemType: 1 the user, 2 the staff.
 */
public class ReplyBean {
    private int itemType;
    private String staff;
    private String describe;
    private String addtime;
    private List<ImageBean> img;

    public int getItemType() {
        return itemType;
    }

    public String getStaff() {
        return staff;
    }

    public String getDescribe() {
        return describe;
    }

    public List<ImageBean> getImg() {
        return img;
    }
}
