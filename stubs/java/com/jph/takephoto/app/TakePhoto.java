// Stand-in for TakePhoto's TakePhoto interface (not served by any registry): only the members this app calls.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/** Takes a photo with the camera or picks one from the gallery, optionally crops and compresses it. */
public interface TakePhoto {

    /** Camera photo written to outPutUri (a file:// uri). */
    void onPickFromCapture(Uri outPutUri);

    /** Camera photo, cropped to the options' aspect ratio, written to outPutUri. */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** One image picked from the gallery. */
    void onPickFromGallery();

    /** One gallery image, cropped to the options' aspect ratio, written to outPutUri. */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Compress every result with this config (null turns compression off). */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /** Must be forwarded every activity result; the ones it started are handled here. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
