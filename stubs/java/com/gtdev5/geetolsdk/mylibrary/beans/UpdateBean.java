// Stand-in for the SDK com.gtdev5.geetolsdk (the maker's, not served): written only from its callers in this app.
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * Update data: the device's VIP state, the plans, the home banners and the help page URL.
 */
public class UpdateBean extends ResultBean {
    private Vip vip;
    private List<Gds> gds;
    private List<Ad> ads;
    private String helpurl;

    public boolean getIssucc() {
        return issucc;
    }

    public Vip getVip() {
        return vip;
    }

    public List<Gds> getGds() {
        return gds;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public String getHelpurl() {
        return helpurl;
    }

    public static class Ad {
        private String img;
        private String link;

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }
    }
}
