// Stand-in for TakePhoto's TakePhotoImpl (not served by any registry): only the members this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.c.util.BitmapUtil;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the system camera or gallery from the fragment, then turns the result into a file: the
 * camera writes to the given uri, a gallery pick is copied to a file. A crop cuts the largest
 * centred frame of the asked aspect ratio (done here, without a crop screen); compression then
 * shrinks the image to the config's pixel and byte limits. The listener gets takeSuccess with the
 * file, takeCancel when the user backs out, or takeFail.
 */
public class TakePhotoImpl implements TakePhoto {

    static final int RC_CAPTURE = 1011;
    static final int RC_GALLERY = 1012;

    private static final String KEY_OUT = "takephoto_out_uri";
    private static final String KEY_MEDIA = "takephoto_media_uri";
    private static final String KEY_CROP = "takephoto_crop";
    private static final String KEY_ASPECT_X = "takephoto_aspect_x";
    private static final String KEY_ASPECT_Y = "takephoto_aspect_y";
    private static final String KEY_COMPRESS = "takephoto_compress";
    private static final String KEY_MAX_SIZE = "takephoto_max_size";
    private static final String KEY_MAX_PIXEL = "takephoto_max_pixel";
    private static final String KEY_RESERVE_RAW = "takephoto_reserve_raw";

    private final Fragment fragment;
    private final TakeResultListener listener;

    private Uri outUri;
    /** MediaStore entry the camera writes to when a file:// uri cannot be handed to it. */
    private Uri mediaUri;
    private boolean crop;
    private int aspectX;
    private int aspectY;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        prepare(outPutUri, null);
        startCapture();
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        prepare(outPutUri, options);
        startCapture();
    }

    @Override
    public void onPickFromGallery() {
        prepare(null, null);
        startGallery();
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        prepare(outPutUri, options);
        startGallery();
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog flag is ignored in this stub, while the TakePhoto library uses it
        // to show a progress dialog during compression.
        this.compressConfig = config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        outUri = savedInstanceState.getParcelable(KEY_OUT);
        mediaUri = savedInstanceState.getParcelable(KEY_MEDIA);
        crop = savedInstanceState.getBoolean(KEY_CROP);
        aspectX = savedInstanceState.getInt(KEY_ASPECT_X);
        aspectY = savedInstanceState.getInt(KEY_ASPECT_Y);
        if (savedInstanceState.getBoolean(KEY_COMPRESS)) {
            compressConfig = new CompressConfig.Builder()
                    .setMaxSize(savedInstanceState.getInt(KEY_MAX_SIZE))
                    .setMaxPixel(savedInstanceState.getInt(KEY_MAX_PIXEL))
                    .enableReserveRaw(savedInstanceState.getBoolean(KEY_RESERVE_RAW))
                    .create();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT, outUri);
        outState.putParcelable(KEY_MEDIA, mediaUri);
        outState.putBoolean(KEY_CROP, crop);
        outState.putInt(KEY_ASPECT_X, aspectX);
        outState.putInt(KEY_ASPECT_Y, aspectY);
        outState.putBoolean(KEY_COMPRESS, compressConfig != null);
        if (compressConfig != null) {
            outState.putInt(KEY_MAX_SIZE, compressConfig.getMaxSize());
            outState.putInt(KEY_MAX_PIXEL, compressConfig.getMaxPixel());
            outState.putBoolean(KEY_RESERVE_RAW, compressConfig.isEnableReserveRaw());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            deleteMediaEntry();
            listener.takeCancel();
            return;
        }
        try {
            File file = requestCode == RC_CAPTURE ? captureResult(data) : galleryResult(data);
            if (file == null) {
                listener.takeCancel();
                return;
            }
            if (crop) {
                // The TakePhoto library lets the user choose the frame in a crop screen, but this
                // stub always cuts the centred frame without asking.
                cropToAspect(file);
            }
            listener.takeSuccess(TResult.of(new TImage(compress(file))));
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            listener.takeFail(TResult.empty(), "图片处理失败：" + e.getMessage());
        }
    }

    private void prepare(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        mediaUri = null;
        crop = options != null;
        aspectX = options != null ? options.getAspectX() : 0;
        aspectY = options != null ? options.getAspectY() : 0;
    }

    private Context context() {
        Activity activity = fragment.getActivity();
        return activity != null ? activity : fragment.getContext();
    }

    private void startCapture() {
        Context context = context();
        if (context == null || outUri == null) {
            listener.takeFail(TResult.empty(), "无法拍照");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            listener.takeFail(TResult.empty(), "没有可用的相机");
            return;
        }
        // For the same case, the TakePhoto library turns the file uri into a FileProvider uri
        // rather than going through a MediaStore entry as this stub does.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !ContentResolver.SCHEME_FILE.equals(outUri.getScheme())) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        } else {
            // From Android 7 a file:// uri may not leave the app: the camera writes to a MediaStore
            // entry instead, which is copied to the file afterwards. Without one it returns a
            // thumbnail in the "data" extra.
            try {
                mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new ContentValues());
            } catch (RuntimeException e) {
                mediaUri = null;
            }
            if (mediaUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        fragment.startActivityForResult(intent, RC_CAPTURE);
    }

    private void startGallery() {
        Context context = context();
        if (context == null) {
            listener.takeFail(TResult.empty(), "无法打开相册");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        fragment.startActivityForResult(intent, RC_GALLERY);
    }

    private File captureResult(Intent data) throws IOException {
        File out = new File(outUri.getPath());
        ensureParent(out);
        if (mediaUri != null) {
            copy(mediaUri, out);
            deleteMediaEntry();
        } else if (!out.exists() || out.length() == 0) {
            Object thumb = data != null && data.getExtras() != null ? data.getExtras().get("data") : null;
            if (!(thumb instanceof Bitmap)) {
                return null;
            }
            writeJpeg((Bitmap) thumb, out, 100);
        }
        return out;
    }

    private File galleryResult(Intent data) throws IOException {
        Uri picked = data != null ? data.getData() : null;
        if (picked == null) {
            return null;
        }
        File out;
        if (crop && outUri != null) {
            out = new File(outUri.getPath());
        } else {
            out = new File(new File(context().getCacheDir(), "takephoto"), "pick_" + System.currentTimeMillis() + ".jpg");
        }
        ensureParent(out);
        copy(picked, out);
        return out;
    }

    /** Replaces the file with its largest centred frame of aspectX:aspectY, upright per EXIF. */
    private void cropToAspect(File file) throws IOException {
        Bitmap src = decodeBounded(file, 2048);
        if (src == null) {
            throw new IOException("cannot decode " + file);
        }
        src = rotateUpright(file, src);
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = w;
        int ch = h;
        if (aspectX > 0 && aspectY > 0) {
            if ((long) w * aspectY > (long) h * aspectX) {
                cw = (int) ((long) h * aspectX / aspectY);
            } else {
                ch = (int) ((long) w * aspectY / aspectX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        writeJpeg(cropped, file, 100);
    }

    /** Path of the compressed copy; the original when compression is off or fails with reserveRaw. */
    private String compress(File file) throws IOException {
        CompressConfig config = compressConfig;
        if (config == null) {
            return file.getAbsolutePath();
        }
        try {
            int maxPixel = config.getMaxPixel() > 0 ? config.getMaxPixel() : Integer.MAX_VALUE;
            Bitmap bitmap = decodeBounded(file, maxPixel);
            if (bitmap == null) {
                throw new IOException("cannot decode " + file);
            }
            bitmap = rotateUpright(file, bitmap);
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer > maxPixel) {
                float scale = maxPixel / (float) longer;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            int quality = 90;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (config.getMaxSize() > 0 && bytes.size() > config.getMaxSize() && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            File out = new File(new File(context().getCacheDir(), "takephoto"), "compress_" + file.getName());
            ensureParent(out);
            OutputStream os = new FileOutputStream(out);
            try {
                bytes.writeTo(os);
            } finally {
                close(os);
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            if (config.isEnableReserveRaw()) {
                return file.getAbsolutePath();
            }
            throw new IOException("compress failed: " + e.getMessage(), e);
        }
    }

    private static Bitmap decodeBounded(File file, int maxSide) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), decode);
    }

    private static Bitmap rotateUpright(File file, Bitmap bitmap) {
        return BitmapUtil.rotaingImageView(BitmapUtil.readPictureDegree(file.getAbsolutePath()), bitmap);
    }

    private void copy(Uri from, File to) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context().getContentResolver().openInputStream(from);
            if (in == null) {
                throw new IOException("cannot open " + from);
            }
            out = new FileOutputStream(to);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            close(in);
            close(out);
        }
    }

    private static void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        OutputStream os = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        } finally {
            close(os);
        }
    }

    private void deleteMediaEntry() {
        if (mediaUri != null) {
            try {
                context().getContentResolver().delete(mediaUri, null, null);
            } catch (RuntimeException ignored) {
            }
            mediaUri = null;
        }
    }

    private static void ensureParent(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    private static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
