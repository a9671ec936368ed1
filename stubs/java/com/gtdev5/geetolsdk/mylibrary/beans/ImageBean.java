// Stand-in for the SDK com.gtdev5.geetolsdk (the maker's, not served): written only from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * An image by its path or URL.
 */
public class ImageBean {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
