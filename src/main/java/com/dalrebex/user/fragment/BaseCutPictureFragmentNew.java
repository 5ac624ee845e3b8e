/*
 * Opens the image-selector screen for multi-select with a camera option, and passes the chosen
 * file paths back to the subclass through getBitmap from onActivityResult. uploadPicture
 * separately posts one local file to the photo upload endpoint. Subclasses must implement
 * getBitmap. The selector result reaches getBitmap only when the request code is ImageSelector's
 * and the result is OK.
 */
package com.dalrebex.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.util.GlideLoader;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseCutPictureFragmentNew extends BaseHttpFragment {

    public void uploadPicture(String path) {
        RequestParams p = new RequestParams("com.api.v1.upload.photo.upload");
        // The local path also travels as the request message. The other fragments in this document
        // read that field back in onSuccess to match a reply to its request.
        p.setMsg(path);
        p.setProgressContent("正在上传图片...");
        p.addData("image", new File(path));
        httpReq(true, p);
    }

    /**
     * max caps how many images can be picked in the selector's multi-select mode.
     */
    public void startGetBitmap(ArrayList<String> arrayList, int max) {
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.bg_red_unselect2))
                .titleBgColor(getResources().getColor(R.color.bg_red_unselect2))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启多选   （默认为多选）
                .mutiSelect()
                .mutiSelectMaxSize(max)
                .showCamera()
                .pathList(arrayList)
                // 保存文件的路径.
                .filePath("/ImageSelector/Pictures")
                .build();

        ImageSelector.open(getActivity(), imageConfig);   // 开启图片选择器
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The selector returns its paths as a string array list under EXTRA_RESULT. The
                // whole list goes to getBitmap first, and only then is each path logged.
                List<String> pathList = data.getStringArrayListExtra(ImageSelector.EXTRA_RESULT);
                getBitmap(pathList);
                for (String path : pathList) {
                    Log.i("ImagePathList", path);
                }
            }
        }
    }

    public abstract void getBitmap(List<String> path);



}
