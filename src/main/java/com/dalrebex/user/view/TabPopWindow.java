/*
 * Full-screen popup that shows a topic's title, text and cover over a captured image of the
 * activity, with three action buttons that animate into place. The constructor inflates the
 * layout, fills it from the HotBean and has the handler start the button animation 500 ms later.
 * show dims the activity window to half alpha and opens the popup at the bottom; the dismiss
 * listener restores full alpha however the popup closes. A tap on any of the buttons calls the
 * matching SetOnclBn method and then closes the popup, and a tap on the background image just
 * closes it.
 */
package com.dalrebex.user.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.HotHomeBean;
import com.dalrebex.user.util.ImageFactory;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.UiUtils;

public class TabPopWindow extends PopupWindow implements View.OnClickListener {

	private Activity context;
	private SetOnclBn setOnclBn;
	private ImageView iv_lord;
	private ImageView iv_fabu;
	private ImageView iv_fujin;
	private ImageView tongxun;
	private android.view.animation.RotateAnimation  rotate;
	private ObjectAnimator ofFloat;
	private ObjectAnimator ofFloat2;
	private AnimatorSet  animSet;
	private HotHomeBean.HotBean hotBean;
	/**
	 * Rotates the view from 0 to 45 degrees about its own center over 300 ms and holds the end
	 * angle.
	 */
	private void setLordAnimtion(ImageView view) {
		 rotate = new android.view.animation.RotateAnimation(0, 45, android.view.animation.RotateAnimation.RELATIVE_TO_SELF,0.5f, android.view.animation.RotateAnimation.RELATIVE_TO_SELF,0.5f);
		rotate.setDuration(300);//设置动画持续时间
		rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
		view.startAnimation(rotate);
	}

	public TabPopWindow() {

	}

	public TabPopWindow(Activity context,HotHomeBean.HotBean hotBean) {
		super(context);
		this.context = context;
		this.hotBean = hotBean;
		initPopupWindow();
	}

	private void initPopupWindow() {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.tab_popuo, null);// 找到布局

		initview(view);
		this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(
				R.color.white)));
		this.setContentView(view);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popwin_anim_style);
		// Restores the activity window's alpha that show lowered to 0.5.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				SetbackGround(1f);
			}
		});
	}

	private void initview(View view) {

		// The topic panel's width comes from UiUtils.setHandoe; its layout params must be
		// RelativeLayout params or the cast throws.
		int w = UiUtils.setHandoe(context, 120, 1);
		LinearLayout llin_topice = (LinearLayout) view.findViewById(R.id.llin_topice);
		RelativeLayout.LayoutParams laParams = (RelativeLayout.LayoutParams) llin_topice.getLayoutParams();
		laParams.width = w;
		llin_topice.setLayoutParams(laParams);

		iv_fabu = (ImageView) view.findViewById(R.id.iv_fabu);
		TextView tv_topictitle = (TextView) view.findViewById(R.id.tv_topictitle);
		TextView tv_topiccontext = (TextView) view.findViewById(R.id.tv_topiccontext);
		ImageView iv_topicphoto = (ImageView) view.findViewById(R.id.iv_topicphoto);
		iv_fujin = (ImageView) view.findViewById(R.id.iv_fujin);
		tongxun = (ImageView) view.findViewById(R.id.tongxun);
		ImageView iv_topicbg = (ImageView) view.findViewById(R.id.iv_bei);
		iv_lord = (ImageView) view.findViewById(R.id.iv_lord);
		iv_fabu.setOnClickListener(this);
		iv_fujin.setOnClickListener(this);
		tongxun.setOnClickListener(this);
		iv_topicbg.setOnClickListener(this);
		// Sent during construction, so the buttons start moving half a second after the popup is
		// built; the delays in setAnimtion add on top of that.
		handler.sendEmptyMessageDelayed(animStartMessageWhat,500);
		// The background shows the captured screen image, and tapping it closes the popup.
		iv_topicbg.setImageBitmap(ImageFactory.takeScreenShot(context));

		String title = hotBean.getTpc_title();
		String tpc_desc = hotBean.getTpc_desc();
		String cover = hotBean.getTpc_cover_pic();
		tv_topictitle.setText(title);
		tv_topiccontext.setText(tpc_desc);
		// The cover is loaded only when the URL is non-empty; otherwise the image view keeps what
		// the layout gives it.
		if(!TextUtils.isEmpty(cover))
			ImageLoadUitl.bind(iv_topicphoto,cover,R.drawable.fales_asd);
	}

	private Bitmap blur;
	private int width;
	private int heigh;

	private final int animStartMessageWhat=100;
	/**
	 * Created with no Looper argument, so it uses the Looper of the thread that builds the popup;
	 * construction must happen on a thread that has one, such as the main thread.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Staggered delays of 500, 550 and 650 ms after the message make the three buttons
			// rise one after another.
			if(msg.what==animStartMessageWhat){
					setLordAnimtion(iv_lord);
					setAnimtion(iv_fabu,500);
					setAnimtion(iv_fujin,550);
					setAnimtion(tongxun,650);
			}
		}
	};
	public void setimabei(Bitmap takeScreenShot) {

	}

	private void setAnimtion(ImageView button, long delay) {
		// Keyframes rise 100 px past the target and settle back: if dp2px(40, context) returned
		// 80, the values would be 0, −260 and −160.
		ofFloat = ObjectAnimator.ofFloat(button,"translationY",0,-UiUtils.dp2px(40,context)*2-100, -UiUtils.dp2px(40,context)*2);
		animSet = new AnimatorSet();
		animSet.play(ofFloat);
		animSet.setStartDelay(delay);
		animSet.start();
	}

	/**
	 * 关闭popupWindow
	 */
	public void setDismiass() {
		dismiss();
	}

	/**
	 * The y offset is the decor height minus the bottom of the visible frame, e.g. 2000 − 1880 =
	 * 120, which lifts the popup above whatever covers the bottom of the window.
	 */
	public void show() {
		SetbackGround(0.5f);

		Rect frame = new Rect();
		int y = context.getWindow().getDecorView().getHeight();
		context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		this.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, y - frame.bottom);
	}
	/**
	 * Changes the alpha of the whole activity window, not of the popup; 0.5 dims it and 1 restores
	 * it.
	 */
	public void SetbackGround(float f) {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = f;
		context.getWindow().setAttributes(lp);
	}

	@Override
	public void onClick(View v) {

		// setOnclanw must be called before any of the three buttons is tapped, since each button
		// calls the listener directly.
		switch (v.getId()) {
		case R.id.iv_bei:
			dismiss();
			break;
		case R.id.iv_fabu:
			setOnclBn.setOnfa();
			dismiss();
			break;
		case R.id.iv_fujin:
			setOnclBn.setOnfu();
			dismiss();
			break;
		case R.id.tongxun:
			setOnclBn.setOntong();
			dismiss();
			break;
		default:
			break;
		}

	}

	/**
	 * Callbacks for the three action buttons, each called just before the popup closes.
	 */
	public interface SetOnclBn {
		public void setOnfa();

		public void setOnfu();

		public void setOntong();
	}

	public void setOnclanw(SetOnclBn listener) {
		this.setOnclBn = listener;
	}

	private void setColorPm(String pm, TextView tv_topicpM, ColorTextView ctv_ictpm) {
		Integer pmValue = Integer.valueOf(pm);
		if (pmValue > 0 && pmValue <= 50)

		{

			tv_topicpM.setTextColor(context.getResources().getColor(R.color.smogone));
			ctv_ictpm.setCtvBackgroundColor(context.getResources().getColor(R.color.smogone));
		} else if (pmValue > 50 && pmValue <= 100)

		{

			tv_topicpM.setTextColor(context.getResources().getColor(R.color.smogtwo));
			ctv_ictpm.setCtvBackgroundColor(context.getResources().getColor(R.color.smogtwo));
		} else if (pmValue > 100 && pmValue <= 150)

		{

			tv_topicpM.setTextColor(context.getResources().getColor(R.color.smogthree));
			ctv_ictpm.setCtvBackgroundColor(context.getResources().getColor(R.color.smogthree));
		} else if (pmValue > 150 && pmValue <= 200)

		{

			tv_topicpM.setTextColor(context.getResources().getColor(R.color.smogfour));
			ctv_ictpm.setCtvBackgroundColor(context.getResources().getColor(R.color.smogfour));
		} else if (pmValue > 200 && pmValue <= 300)

		{

			tv_topicpM.setTextColor(context.getResources().getColor(R.color.smogfives));
			ctv_ictpm.setCtvBackgroundColor(context.getResources().getColor(R.color.smogfives));
		} else if (pmValue > 300 && pmValue <= 500)

		{

			tv_topicpM.setTextColor(context.getResources().getColor(R.color.smogsix));
			ctv_ictpm.setCtvBackgroundColor(context.getResources().getColor(R.color.smogsix));
		} else {

			tv_topicpM.setTextColor(context.getResources().getColor(R.color.smogseven));
			ctv_ictpm.setCtvBackgroundColor(context.getResources().getColor(R.color.smogseven));
		}
		ctv_ictpm.invalidate();
	}

}
