// Stand-in for the SDK com.gtdev5.geetolsdk (the maker's, not served): written only from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * One VIP plan.
 */
public class Gds {
    private int gid;

    public int getGid() {
        return gid;
    }
}
