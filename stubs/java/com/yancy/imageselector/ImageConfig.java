// Stand-in for ImageSelector's ImageConfig (not served by any registry): only the members this app calls.
package com.yancy.imageselector;

import java.util.ArrayList;

/** Picker settings made by ImageConfig.Builder. */
public class ImageConfig {

    private boolean mutiSelect;
    private int maxSize = 9;
    private boolean showCamera;
    private ArrayList<String> pathList = new ArrayList<>();
    private String filePath = "/ImageSelector/Pictures";

    private ImageConfig() {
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

    public static class Builder {
        private final ImageConfig config = new ImageConfig();

        /** The picker is the system's, which shows its own thumbnails: the loader is not used. */
        public Builder(ImageLoader imageLoader) {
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

        /** The system picker has its own colors, so this and the other color setters change nothing. */
        public Builder steepToolBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            return this;
        }

        public Builder titleTextColor(int color) {
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
