/*
 * Plain holder for one share request: title, description, link and image, plus a mini program card
 * title and page path that matter only when the applets flag is true. The two derived getters
 * reuse url and text rather than storing separate card values.
 */
package com.dalrebex.user.share;

/**
 * 分享内容：标题、描述、链接、图片；分享为微信小程序卡片时另有小程序标题和页面路径。
 */
public class ShareModel {

    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private String nameApplets;// 小程序卡片标题
    private String urlApplets;// 小程序页面路径
    private boolean applets;// 是否以小程序卡片分享

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    /**
     * Also returned by getDataApplets as the card description.
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Also returned by getPathurlApplets, so one value serves both as the ordinary link and as the
     * card's fallback page.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNameApplets() {
        return nameApplets;
    }

    public void setNameApplets(String nameApplets) {
        this.nameApplets = nameApplets;
    }

    public String getUrlApplets() {
        return urlApplets;
    }

    public void setUrlApplets(String urlApplets) {
        this.urlApplets = urlApplets;
    }

    /**
     * 小程序卡片在低版本微信中打开的网页链接，即普通分享链接。
     */
    public String getPathurlApplets() {
        return url;
    }

    /**
     * 小程序卡片的描述文字，即分享描述。
     */
    public String getDataApplets() {
        return text;
    }

    public boolean isApplets() {
        return applets;
    }

    public void setApplets(boolean applets) {
        this.applets = applets;
    }
}
