/*
 * A bottom sheet that lets the user take a photo or pick one from the gallery through a supplied
 * TakePhoto instance, optionally cropping it to a fixed aspect ratio. Both constructors turn on
 * the same compression settings before the sheet is shown. onCreate prepares one output file and
 * wires three buttons. The capture and gallery buttons start a TakePhoto action and then close the
 * sheet, while cancel only closes it.
 */
package com.dalrebex.user.popup;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dalrebex.user.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.lxj.xpopup.core.BottomPopupView;

import java.io.File;

public class TakePhotoPopup extends BottomPopupView {
    private Activity activity;
    private TakePhoto takePhoto;
    /**
     * Chooses between the cropping and plain TakePhoto calls in both click handlers; the
     * width/height constructor always sets it to true.
     */
    private Boolean isCrop;
    /**
     * The crop aspect ratio's X part; the Boolean constructor never assigns it, so that path
     * always crops at 500:500, which is 1:1.
     */
    private int width = 500;
    int height = 500;

    /**
     * @param activity  页面
     * @param takePhoto TakePhoto
     * @param width     裁剪时的宽（比例）
     * @param height    裁剪时的高（比例）
     */
    public TakePhotoPopup(Activity activity, TakePhoto takePhoto, int width, int height) {
        super(activity);
        this.activity = activity;
        this.takePhoto = takePhoto;
        this.isCrop = true;
        this.width = width;
        this.height = height;
        // Compressed images are kept to at most 50000 bytes and 800 pixels, and the raw image is
        // returned if compression fails.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(50000)//（字节）
                .setMaxPixel(800)
                .enableReserveRaw(true)//图片压缩失败时是否返回原图
                .create();
        takePhoto.onEnableCompress(config, true);// 设置为需要压缩

    }

    /**
     * @param activity  页面
     * @param takePhoto TakePhoto
     * @param isCrop    是否裁剪
     */
    public TakePhotoPopup(Activity activity, TakePhoto takePhoto, Boolean isCrop) {
        // Leaves width and height at their 500 defaults, so a crop requested here uses a square
        // ratio.
        super(activity);
        this.activity = activity;
        this.takePhoto = takePhoto;
        this.isCrop = isCrop;
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(50000)//（字节）
                .setMaxPixel(800)
                .enableReserveRaw(true)//图片压缩失败时是否返回原图
                .create();
        takePhoto.onEnableCompress(config, true);// 设置为需要压缩

    }

    /**
     * Builds the capture target before any click, so every button press on this sheet writes to
     * the same file.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        // The millisecond timestamp gives each opening of the sheet its own file name under a temp
        // folder on external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the missing temp directory first, so the capture or crop has somewhere to write
        // the file.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        findViewById(R.id.takephoto_pz).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCrop) {
                    // With cropping on, the result is cropped with the options from getCropOptions
                    // and written to imageUri.
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                } else {
                    takePhoto.onPickFromCapture(imageUri);
                }
                dismiss();
            }
        });
        findViewById(R.id.takephoto_xcxz).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCrop) {
                    takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                } else {
                    // Plain gallery picking takes no output Uri, so imageUri is only used when the
                    // picture is captured or cropped.
                    takePhoto.onPickFromGallery();
                }
                // Closes the sheet right after starting the pick; the result arrives through the
                // TakePhoto instance, not through this view.
                dismiss();
            }
        });
        findViewById(R.id.takephoto_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_takephoto;
    }

    //    裁剪相关
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(width).setAspectY(height);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

}
