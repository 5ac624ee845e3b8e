// Stand-in for ImageSelector's picker screen (not served by any registry): hands the pick to the system picker.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.c.util.SDCardUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Shows no screen of its own: it opens the system image picker (with a camera choice when asked)
 * and returns the chosen file paths in the "select_result" extra. In multi-select mode the result
 * starts with the already chosen paths that still exist and holds at most the maximum count; in
 * single mode it is the one picked image. Picked content is read through its file path when the
 * media store has one, otherwise copied into the app's cache. Backing out returns RESULT_CANCELED.
 */
public class ImageSelectorActivity extends Activity {

    static final String EXTRA_MULTI = "imageselector_multi";
    static final String EXTRA_MAX = "imageselector_max";
    static final String EXTRA_CAMERA = "imageselector_camera";
    static final String EXTRA_PATHS = "imageselector_paths";
    static final String EXTRA_FILE_PATH = "imageselector_file_path";

    private static final int RC_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the library's picker, which draws its own image grid with thumbnails from the
        // given ImageLoader, this activity only forwards the pick to the system, so the look and
        // the limits on what can be selected come from whichever app handles ACTION_GET_CONTENT.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra(EXTRA_MULTI, false));
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            // No EXTRA_OUTPUT is set, so the photo returns only as the small preview bitmap that
            // readPicked saves, not as the full-size file in the configured folder that the
            // library's own camera action writes.
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (camera.resolveActivity(getPackageManager()) != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
        }
        if (pick.resolveActivity(getPackageManager()) == null && !chooser.hasExtra(Intent.EXTRA_INITIAL_INTENTS)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(chooser, RC_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_PICK) {
            return;
        }
        ArrayList<String> picked = resultCode == RESULT_OK ? readPicked(data) : new ArrayList<String>();
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        boolean multi = getIntent().getBooleanExtra(EXTRA_MULTI, false);
        int max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 9));
        LinkedHashSet<String> result = new LinkedHashSet<>();
        if (multi) {
            ArrayList<String> before = getIntent().getStringArrayListExtra(EXTRA_PATHS);
            if (before != null) {
                for (String p : before) {
                    if (p != null && new File(p).exists()) {
                        result.add(p);
                    }
                }
            }
            for (String p : picked) {
                if (result.size() >= max) {
                    break;
                }
                result.add(p);
            }
        } else {
            result.add(picked.get(0));
        }
        Intent out = new Intent();
        out.putStringArrayListExtra(ImageSelector.EXTRA_RESULT, new ArrayList<>(result));
        setResult(RESULT_OK, out);
        finish();
    }

    private ArrayList<String> readPicked(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(paths, clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addPath(paths, data.getData());
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // A camera without an output uri returns its photo as a bitmap.
            File file = cameraFile();
            try {
                OutputStream os = new FileOutputStream(file);
                try {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, os);
                } finally {
                    os.close();
                }
                paths.add(file.getAbsolutePath());
            } catch (IOException ignored) {
            }
        }
        return paths;
    }

    private void addPath(ArrayList<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        String path = SDCardUtil.Uri2Path(this, uri);
        if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && (path == null || !new File(path).canRead())) {
            path = copyToCache(uri);
        }
        if (path != null) {
            paths.add(path);
        }
    }

    private String copyToCache(Uri uri) {
        File dir = new File(getCacheDir(), "image_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "img_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /** New file in the configured folder under external storage, or in the app's files when that cannot be made. */
    private File cameraFile() {
        String folder = getIntent().getStringExtra(EXTRA_FILE_PATH);
        File dir = new File(Environment.getExternalStorageDirectory(), folder != null ? folder : "/ImageSelector/Pictures");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = getFilesDir();
            }
        }
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }
}
