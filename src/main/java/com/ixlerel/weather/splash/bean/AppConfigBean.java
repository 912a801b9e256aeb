/*
 * App configuration that AppConfigManager parses with Gson from a raw JSON resource, so the field
 * names are the JSON keys. Gson fills tabs with an ArrayList, so the list can be edited in place;
 * an absent section stays null.
 */
package com.ixlerel.weather.splash.bean;

import java.util.*;

import lombok.*;

@Getter
public class AppConfigBean {
    private LeftUpperCornerBean left_upper_corner;
    private KsAdConfigBean ks_ad_config;
    private String news_url;
    private List<TabBean> tabs;

    @Getter
    public static class LeftUpperCornerBean {
        private String icon;
        private String width;
        private String height;
        private String jump_url;
    }

    @Getter
    public static class KsAdConfigBean {
        private String draw_video;
        private String insert_screen;
    }

    @Getter
    public static class TabBean {
        private String type;
        private String title;
        private String url;
    }
}
