// Stand-in for ImageSelector's ImageConfig (not served by any registry): only the members this app calls.
package com.yancy.imageselector;

import java.util.ArrayList;

/** Picker settings made by ImageConfig.Builder. */
public class ImageConfig {

    private final ImageLoader imageLoader;
    private boolean mutiSelect;
    private int maxSize = 9;
    private boolean showCamera;
    private ArrayList<String> pathList = new ArrayList<>();
    private String filePath = "/ImageSelector/Pictures";
    private int steepToolBarColor;
    private int titleBgColor;
    private int titleSubmitTextColor;
    private int titleTextColor;

    private ImageConfig(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public boolean isMutiSelect() {
        return mutiSelect;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getSteepToolBarColor() {
        return steepToolBarColor;
    }

    public int getTitleBgColor() {
        return titleBgColor;
    }

    public int getTitleSubmitTextColor() {
        return titleSubmitTextColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public static class Builder {
        private final ImageConfig config;

        public Builder(ImageLoader imageLoader) {
            config = new ImageConfig(imageLoader);
        }

        /** Several images may be picked (up to mutiSelectMaxSize). */
        public Builder mutiSelect() {
            config.mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        /** Also offer taking a photo with the camera. */
        public Builder showCamera() {
            config.showCamera = true;
            return this;
        }

        /** Images already chosen; the result starts with those that still exist. */
        public Builder pathList(ArrayList<String> pathList) {
            config.pathList = pathList != null ? new ArrayList<>(pathList) : new ArrayList<String>();
            return this;
        }

        /** Folder under external storage where camera photos are saved. */
        public Builder filePath(String filePath) {
            config.filePath = filePath;
            return this;
        }

        public Builder steepToolBarColor(int color) {
            config.steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            config.titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            config.titleTextColor = color;
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
