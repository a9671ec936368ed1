// Stand-in for the SDK com.gtdev5.geetolsdk (the maker's, not served): written only from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * One feedback thread in the list. status: 1 waiting, 2 replied, 99 solved.
 */
public class ServiceItemBean {
    protected int id;
    protected String title;
    protected String describe;
    protected String type;
    protected String addtime;
    protected int status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getType() {
        return type;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getStatus() {
        return status;
    }
}
