/*
 * Base for screens that let the user take a photo or pick one from the gallery, optionally crop
 * it, shrink it, and pass the result to a subclass through getBitmap. startGetBitmap shows an
 * action sheet, sets 1:1 cropping and names a timestamped JPEG in the cache directory chosen in
 * onCreate. startCamera or startPicture then store the target ImageView and RequestBody, set the
 * file and URI, and launch the camera or gallery. onActivityResult sends camera and gallery
 * results to the crop screen when cutting is on; otherwise it decodes them, rotates them upright,
 * saves them and passes them on, and crop results are read back, saved and passed on the same way.
 * File, URI and target view are shared fields, so each new pick replaces the previous one's
 * targets.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.c.util.BitmapUtil;
import com.c.util.SDCardUtil;
import com.c.util.SystemUtil;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.view.ActionSheet;

import java.io.File;

public abstract class BaseCutPictureFragment extends BaseHttpFragment {

	/**
	 * Marks a value as not set in the aspect, output and side-length fields; startPhotoZoom leaves
	 * out a crop extra while it holds this value.
	 */
	public static final int NULL = -1;
	/**
	 * Compared with resultCode; 0 equals Activity.RESULT_CANCELED, so a cancelled camera, gallery
	 * or crop screen returns early.
	 */
	private static final int NONE = 0;
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int PHOTO_GRAPH = 1;// 拍照
	private static final int PHOTO_ZOOM = 2;
	private static final int PHOTO_RESOULT = 3;// 结果
	private static final String IMAGE_UNSPECIFIED = "image/*";
	private boolean isZoomCamera = true;
	private boolean isZoomPicture = true;
	private int aspectX = -1;

	private int aspectY = -1;
	private int outputX = -1;
	private int outputY = -1;
	private String CAMERA_TEMP_NAME;
	private Bitmap mBitmap;
	private String sdSaveDri;
	private File file;
	private Uri cameraImgUri;
	private int maxKb = 250;
	private int minQ = 90;
	private int minSideLength = NULL;
	/**
	 * Default pixel cap; onCreate replaces it with the screen's width times height.
	 */
	private int maxNumOfPixels = 1280 * 720;
	private int mixCount;
	RequestBody requestBody;

	ImageView imageView;
	File picturePath;

	/**
	 * Nothing in this class sets it to false, so the crop writes to cameraImgUri and the result is
	 * read from that file instead of from returned Bitmap data.
	 */
	private boolean big = true;



	/**
	 * Carrier returned unchanged to getBitmap so a subclass can tell, by position, which slot a
	 * picture was taken for.
	 */
	public class RequestBody {
		public int position;

	}


	public void uploadPicture(File file) {
		RequestParams params = new RequestParams("com.api.v1.upload.photo.upload");
		params.addData("image", file);
		httpReq(true, params);
	}

	public void startGetBitmap(final boolean ToCut, final RequestBody requestBody, final ImageView imageView) {
		showActionSheet(new String[]{"拍照", "从相册中选择"}, new ActionSheet.MenuItemClickListener() {
			@Override
			public void onItemClick(int itemPosition) {
				switch (itemPosition) {
					case 0:
						setToCut(ToCut);//  条宽是否要切图
						// Aspect ratio 1:1 with no fixed output size, so the crop screen gets
						// aspect extras but no outputX or outputY.
						setZoomPects(1, 1, NULL, NULL);
						// Both options use the cache directory set in onCreate, so startGetBitmap
						// can only run after onCreate.
						startCamera(requestBody, imageView, picturePath.getAbsolutePath(), System.currentTimeMillis() + ".jpg");
						break;
					default:
						setToCut(ToCut);//  条宽是否要切图
						setZoomPects(1, 1, NULL, NULL);
						startPicture(requestBody, imageView, picturePath.getAbsolutePath(), System.currentTimeMillis() + ".jpg");
						break;
				}


			}
		});

	}


	/**
	 * @param minSideLength 最小边长
	 * @param maxNumOfPixels 最大像素数
	 * @param mixCount 压缩倍数
	 * @param maxKb 压缩到多少
	 */
	public void setCompressSize(int minSideLength, int maxNumOfPixels, int mixCount, int maxKb) {
		// These limits apply to every later decode; call this after onCreate, because onCreate
		// overwrites maxNumOfPixels.
		this.maxNumOfPixels = maxNumOfPixels;
		this.minSideLength = minSideLength;
		this.mixCount = mixCount;
		this.maxKb = maxKb;
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the 1280*720 default with the screen area; for example, a 1080 by 1920 screen
		// gives 2,073,600 pixels.
		maxNumOfPixels = SystemUtil.getWindowHeight(getActivity()) * SystemUtil.getWindowWidth(getActivity());
		picturePath=SDCardUtil.getDiskCacheDir(getActivity(),"tempImage");

	}

	private void setSdSaveDri(String sdSaveDri, String picName) {
		SDCardUtil.creatDir(sdSaveDri);
		this.sdSaveDri = sdSaveDri;
		this.CAMERA_TEMP_NAME = picName;
		// Both point at the same path: the URI is where the crop writes its output, and the File
		// is where the camera writes and where compressed results are saved.
		cameraImgUri = Uri.parse("file:///" + sdSaveDri + "/" + CAMERA_TEMP_NAME);
		file = new File(this.sdSaveDri + "/" + CAMERA_TEMP_NAME);
	}

	public void setToCut(boolean toCut) {
		// One flag turns cropping on or off for camera and gallery results alike.
		isZoomCamera = toCut;
		isZoomPicture = toCut;
	}

	public void setZoomPects(int aspectX, int aspectY, int outputX, int outputY) {
		this.aspectX = aspectX;
		this.aspectY = aspectY;
		this.outputX = outputX;
		this.outputY = outputY;
	}

	public void startPicture(RequestBody requestBody, ImageView imageView, String sdSaveDri, String picName) {
		this.imageView = imageView;
		this.requestBody =  requestBody;
		setSdSaveDri(sdSaveDri, picName);
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED);
		startActivityForResult(intent, PHOTO_ZOOM);
	}

	public void startCamera(RequestBody requestBody, ImageView imageView, String sdSaveDri, String picName) {
		this.imageView = imageView;
		this.requestBody =  requestBody;
		setSdSaveDri(sdSaveDri, picName);
		// 启动 拍照
		Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full-size photo to file, and its result may carry no Intent data.
		intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intentFromCapture, PHOTO_GRAPH);
	}

	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", true);
		// aspectX aspectY 是宽高的比例
		intent.putExtra("scale", true);
		// Aspect extras are sent only when both sides are set; output sizes follow the same rule
		// below.
		if (aspectX != NULL && aspectY != NULL) {
			intent.putExtra("aspectX", aspectX);
			intent.putExtra("aspectY", aspectY);

		}

		if (outputX != NULL && outputY != NULL) {
			// outputX outputY 是剪裁图片的宽高
			intent.putExtra("outputX", outputX);
			intent.putExtra("outputY", outputY);
		}

		// With big true the same false value is put again below; with big false it becomes true.
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", true);
		if (big) {
			// 传入目标裁剪图片的url
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImgUri);
			// 不以Bitmap形式返回
			intent.putExtra("return-data", false);
		} else {
			// 否则以 Bitmap 的形式返回 内存压缩
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			intent.putExtra("return-data", true);
		}

		// 开启一个带有返回值的Activity，请求码为PHOTO_RESOULT
		startActivityForResult(intent, PHOTO_RESOULT);

	}


	public Bitmap getBitmapFromZoom(Intent intent) {
		if (intent != null) {
			if (big) {
				try {
					// Decodes the cropped image from cameraImgUri, not from the Intent, within
					// minSideLength, maxNumOfPixels and mixCount; a failure is logged and null is
					// returned.
					mBitmap = BitmapUtil.getBitmapFromUri(getActivity(), cameraImgUri, minSideLength, maxNumOfPixels,
							mixCount);
					return mBitmap;

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Bundle extras = intent.getExtras();
				if (extras != null) {
					mBitmap = extras.getParcelable("data");
					return mBitmap;
				}
			}

		}
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == NONE)
			return;
		// The camera result is handled before the data null check because the photo is already in
		// file even when no Intent comes back.
		if (requestCode == PHOTO_GRAPH) {
			Uri originalUri = Uri.fromFile(file);
			if (isZoomCamera) {
				if (originalUri != null) {
					startPhotoZoom(originalUri);
				}
			} else {
				mBitmap = BitmapUtil.getBitmapFromUri(getActivity(), originalUri, minSideLength, maxNumOfPixels, mixCount);
				// The photo's orientation is read from its path, and any non-zero angle rotates
				// the bitmap upright before it is saved.
				int degree = BitmapUtil.readPictureDegree(file.getAbsolutePath());
				if (degree != 0) {
					mBitmap = BitmapUtil.rotaingImageView(degree, mBitmap);
				}
				// Writes a compressed copy over the captured file, with minQ and maxKb controlling
				// the compression, so the subclass receives the shrunk file.
				BitmapUtil.saveBitmapTOSDByMaxKb(sdSaveDri, CAMERA_TEMP_NAME, mBitmap, minQ, maxKb);
				getBitmap(requestBody, imageView, mBitmap, file);
			}

		}

		if (data == null)
			return;
		if (requestCode == PHOTO_ZOOM) {
			// The gallery returns the picked image's URI in the Intent data; without cropping it
			// is decoded and saved into file, and the gallery copy is left alone.
			Uri originalUri = data.getData();
			if (isZoomPicture) {
				if (originalUri != null) {
					startPhotoZoom(originalUri);
				}
			} else {
				mBitmap = BitmapUtil.getBitmapFromUri(getActivity(), originalUri, minSideLength, maxNumOfPixels, mixCount);
				// The gallery URI is turned into a file path so the image's orientation can be
				// read.
				int degree = BitmapUtil.readPictureDegree(SDCardUtil.Uri2Path(getActivity(), originalUri));// 根据路径判断是否有方向错误问题
				if (degree != 0) {
					mBitmap = BitmapUtil.rotaingImageView(degree, mBitmap);
				}
				BitmapUtil.saveBitmapTOSDByMaxKb(sdSaveDri, CAMERA_TEMP_NAME, mBitmap, minQ, maxKb);
				getBitmap(requestBody, imageView, mBitmap, file);
			}
		}

		if (requestCode == PHOTO_RESOULT) {
			mBitmap = getBitmapFromZoom(data);
			// Crop output is saved into the same file under the size limit before being passed to
			// the subclass.
			BitmapUtil.saveBitmapTOSDByMaxKb(sdSaveDri, CAMERA_TEMP_NAME, mBitmap, minQ, maxKb);
			getBitmap(requestBody, imageView, mBitmap, file);
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the last bitmap's memory when the fragment is destroyed, so a subclass must not
		// draw that bitmap afterwards.
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
			mBitmap = null;
		}
	}

	/**
	 * @param file 获取到的图片
	 */
	public abstract void getBitmap(RequestBody requestBody,ImageView imageView, Bitmap bitmap, File file);

}
