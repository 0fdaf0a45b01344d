package com.torroro.nernjet.ubanner;

/**
 * One banner image: its URL and a caption.
 */
public class ADInfo {
    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
