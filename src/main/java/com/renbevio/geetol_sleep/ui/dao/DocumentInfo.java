/*
 * Holds a parsed page of documents. Each ItemsBean's app_help_id is the value
 * DocmentDetailsActivity uses to build the document's page URL.
 */
package com.renbevio.geetol_sleep.ui.dao;

import java.util.List;

/**
 * One page of documents from the server.
 */
public class DocumentInfo {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * There are only getters, so the fields are set when the reply is parsed and their names
     * follow its keys.
     */
    public static class ItemsBean {
        private int app_help_id;
        private String topic;
        private String ctime;
        private String scot;

        public int getApp_help_id() {
            return app_help_id;
        }

        public String getTopic() {
            return topic;
        }

        public String getCtime() {
            return ctime;
        }

        public String getScot() {
            return scot;
        }
    }
}
