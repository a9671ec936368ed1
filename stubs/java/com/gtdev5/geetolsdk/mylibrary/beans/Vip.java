// Stand-in for the SDK com.gtdev5.geetolsdk (the maker's, not served): written only from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * VIP state: the expiry time ("yyyy-MM-dd HH:mm:ss"), "永久", or empty when none was bought.
 */
public class Vip {
    private String time;

    public String getTime() {
        return time;
    }
}
