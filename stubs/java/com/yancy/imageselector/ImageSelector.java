// Stand-in for ImageSelector's ImageSelector (not served by any registry): only the members this app calls.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;

/**
 * open() starts ImageSelectorActivity for result; the chosen file paths come back to the
 * activity's onActivityResult with request code 1002 in the string-list extra "select_result".
 */
public class ImageSelector {

    public static final int IMAGE_REQUEST_CODE = 1002;
    public static final String EXTRA_RESULT = "select_result";

    private ImageSelector() {
    }

    public static void open(Activity activity, ImageConfig config) {
        if (activity == null || config == null) {
            return;
        }
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_MULTI, config.isMutiSelect());
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX, config.getMaxSize());
        intent.putExtra(ImageSelectorActivity.EXTRA_CAMERA, config.isShowCamera());
        intent.putStringArrayListExtra(ImageSelectorActivity.EXTRA_PATHS, config.getPathList());
        intent.putExtra(ImageSelectorActivity.EXTRA_FILE_PATH, config.getFilePath());
        activity.startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }
}
