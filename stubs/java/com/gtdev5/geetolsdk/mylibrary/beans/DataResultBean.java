// Stand-in for the SDK com.gtdev5.geetolsdk (the maker's, not served): written only from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A reply carrying one data value.
 */
public class DataResultBean<T> extends ResultBean {
    private T data;

    public boolean getIssucc() {
        return issucc;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
