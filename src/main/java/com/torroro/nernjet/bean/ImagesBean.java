package com.torroro.nernjet.bean;

import java.util.List;

/**
 * Reply of the shop banner (getBannerquery).
 */
public class ImagesBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner image.
     */
    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
