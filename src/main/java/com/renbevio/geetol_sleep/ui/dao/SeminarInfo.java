package com.renbevio.geetol_sleep.ui.dao;

/**
 * One relation (topic) from the server.
 */
public class SeminarInfo {
    private int id;
    private int type;
    private String title;
    private String img_url;
}
