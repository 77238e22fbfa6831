package com.zenraren.luckybike.googlemap.bean;

/**
 * A newer app version on offer: where to download it and what changed.
 */
public class ApkUpdateBean {
    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
