// Stand-in for the SDK com.gtdev5.geetolsdk (the maker's, not served): written only from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Version check reply.
 */
public class GetNewBean extends ResultBean {
    private boolean hasnew;
    private String vername;
    private String log;
    private String downurl;

    public boolean isHasnew() {
        return hasnew;
    }

    public String getVername() {
        return vername;
    }

    public String getLog() {
        return log;
    }

    public String getDownurl() {
        return downurl;
    }
}
