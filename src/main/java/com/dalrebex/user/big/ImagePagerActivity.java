/*
 * Shows a list of image URLs full screen, one ImageDetailFragment per page, with a "page / total"
 * indicator. The intent extras choose one of three modes: a discovery post's text with a like,
 * step-on, comment and report bar; a caption from the "data" list that follows the current page;
 * or only the indicator. A like or step-on tap works out the new state through StringUtil, posts
 * it to "com.api.circle.postLike", and the network callback sends a Message to handler, which
 * updates the counts and icons. Report choices from Reportns come back through the CallBackReport
 * methods and post to "com.api.circle.tipoff". setJudgmentPoint is shared state: a tap writes it
 * and setLike later reads it, so a response applies the state from the most recent tap.
 */
package com.dalrebex.user.big;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.activity.ReportOtherActivity;
import com.dalrebex.user.bean.LatestDiscoveryBean;
import com.dalrebex.user.callback.CallBackReport;
import com.dalrebex.user.callback.Reportns;
import com.dalrebex.user.util.LoadingDialog;
import com.dalrebex.user.util.PostHttpUtil;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片展示页面, 使用HackyViewPager左右切换显示大图
 */
public class ImagePagerActivity extends FragmentActivity implements View.OnClickListener,CallBackReport {

	/**
	 * Message "what" codes that the network callbacks send to handler.
	 */
	private final int LIKE=100;
	private final int TIPOFF=200;
	private final int FAILURE=300;
	/**
	 * Tags passed to setPoinOrSten. These are constant variables, so they can serve as case labels
	 * in its string switch.
	 */
	private final String POINT="point";
	private final String STEPON="stepon";

	/**
	 * Bundle key that keeps the current page across activity recreation.
	 */
	private static final String STATE_POSITION = "STATE_POSITION";
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";

	private HackyViewPager mPager;
	private int pagerPosition;
	private TextView indicator;//文本
	private LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem;
	private TextView tv_context;
	private TextView tv_likenew;
	private TextView tv_stepon;
	private LoadingDialog loadingDialog;
	/**
	 * New like/step-on state from the latest tap, held until setLike applies it to the item and
	 * the icons.
	 */
	private  String setJudgmentPoint;
	/**
	 * One caption per page, read by page index in onPageSelected, so it needs an entry at every
	 * index the pager can select.
	 */
	private ArrayList<String> data;//评论内容


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		// Falls back to page 0 when the caller passes no index.
		pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);// 得到图片的路径集合
		//发现详情跳转
		latestDiscoveryItem= (LatestDiscoveryBean.LatestDiscoveryItem) getIntent().getSerializableExtra("CONTEXT");
		data = getIntent().getStringArrayListExtra("data");

		mPager = (HackyViewPager) findViewById(R.id.pager);
		mPager.setBackgroundColor(getResources().getColor(R.color.black));
		ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);//用适配器将图片的路径加载到ViewPager上
		mPager.setAdapter(mAdapter);
		final RelativeLayout rl_phout= (RelativeLayout) findViewById(R.id.rl_phout);
		indicator = (TextView) findViewById(R.id.indicator);
		// Always starts at "1 / count". The page listener below rewrites it when setCurrentItem
		// moves to another page.
		CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
		indicator.setText(text);
        tv_context= (TextView) findViewById(R.id.tv_context);
		//设置评论的详情总数据
        if(latestDiscoveryItem!=null){
			LinearLayout lla_lookpicture= (LinearLayout) findViewById(R.id.lla_lookpicture);
			lla_lookpicture.setVisibility(View.VISIBLE);
			setDataContext(tv_context,latestDiscoveryItem);
			tv_context.setMovementMethod(ScrollingMovementMethod.getInstance());
			indicator.setVisibility(View.GONE);
			initviewnew();
		}else if(data!=null&&data.size()>0){
			// Shows the first page's caption. If the pager later opens on another page,
			// onPageSelected replaces it.
			tv_context.setText(data.get(0));
			tv_context.setMovementMethod(ScrollingMovementMethod.getInstance());
			rl_phout.setVisibility(View.GONE);
		}else {
			tv_context.setVisibility(View.GONE);
			rl_phout.setVisibility(View.GONE);
			indicator.setVisibility(View.VISIBLE);
		}
		// 更新下标
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mPager.getAdapter().getCount());
				indicator.setText(text);
				if(data!=null&&data.size()>0){
					// tv_context can scroll, so the offset is reset or the new caption would keep
					// the old scroll position.
					tv_context.scrollTo(0,0);
					tv_context.setText(data.get(arg0));
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		// A saved position overrides the intent index, so rotation keeps the page being viewed.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}
		mPager.setCurrentItem(pagerPosition);
	}
	/**
	 * 设置发现详情总数据
	 */
	private void setDataContext(TextView tv_context, LatestDiscoveryBean.LatestDiscoveryItem latestDiscoveryItem) {
		String at_user_id=latestDiscoveryItem.getAt_user_id();
		String at_user_name=latestDiscoveryItem.getAt_user_name();
		String ccp_content=latestDiscoveryItem.getCcp_content();
		if(at_user_id!=null&&at_user_name!=null&&!at_user_id.equals("")&&!at_user_name.equals("")){
			// String.replace matches literal text, not a regex. "hi <[aA]Bob[aA]> ok" becomes "hi
			// Bob ok", and only the exact sequences "<[aA]" and "[aA]>" are removed.
			String str=ccp_content.replace("<[aA]","");
			String strperc=str.replace("[aA]>","");
			tv_context.setText(strperc);
		}else {
			tv_context.setText(ccp_content);
		}
	}
	/**
	 * 初始化点赞、踩、评论、举报控件
	 */
	private void initviewnew() {
		tv_likenew = (TextView) findViewById(R.id.tv_likenew);
		tv_stepon= (TextView) findViewById(R.id.tv_steponnew);
		TextView tv_comment= (TextView) findViewById(R.id.tv_commentnew);
		ImageView iv_report= (ImageView) findViewById(R.id.iv_reportnew);
		tv_likenew.setText(latestDiscoveryItem.getCcp_good_count());
		tv_stepon.setText(latestDiscoveryItem.getCcp_bad_count());
		tv_comment.setText(latestDiscoveryItem.getCcp_comment_count());
		tv_likenew.setOnClickListener(this);
		tv_stepon.setOnClickListener(this);
		tv_comment.setOnClickListener(this);
		iv_report.setOnClickListener(this);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_POSITION, mPager.getCurrentItem());
	}
	@Override
	public void onClick(View v) {
		// The comment button is wired but its case does nothing.
		switch (v.getId()){
			case R.id.iv_reportnew:
				if (!UserCenter.isLogin()) {
					ToastUtils.showToast(this, "请先登录。。");
					return;
				} else {
					// The report menu opens only when the logged-in user is not the poster.
					// Tapping your own post does nothing.
					if(!UserCenter.getCcr_id().equals(latestDiscoveryItem.getCcp_user_id())){
						String[]str ={"举报"};
						// Builds a one-entry menu. The user's choice comes back to this activity
						// through the CallBackReport methods below.
						Reportns report=new Reportns(this,str,1);
						report.setOncball(this);
					}
				}
				break;
			case R.id.tv_likenew:
				setPoinOrSten(POINT);
				break;
			case R.id.tv_steponnew:
				setPoinOrSten(STEPON);
				break;
			case R.id.tv_commentnew:
				break;
		}
	}
	/**
	 * 设置圈子点赞请求
	 *
	 * @param ccp_id 帖子id
	 * @param is_good 点赞或踩的状态
	 * @return "point"
	 */
	public String setRequest(String ccp_id, String is_good) {
		HashMap<String, String> map = new HashMap<>();
		map.put("post_id", ccp_id);
		map.put("user_id", UserCenter.getCcr_id());
		map.put("is_good", is_good);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.showDialog();
		PostHttpUtil.setPost("com.api.circle.postLike", map, new PostHttpUtil.OnPostHttpSuccess() {
			@Override
			public void PostOnFail() {
				loadingDialog.dismissDialog();
				handler.sendEmptyMessage(FAILURE);
			}

			@Override
			public void PostHttpSuccess(String response) {
				loadingDialog.dismissDialog();
				Message message = new Message();

				// The raw response travels in obj, and setLike parses it.
				message.obj = response;
				message.what = LIKE;
				handler.sendMessage(message);
			}
		});
		return POINT;
	}
	/**
	 * Created with no Looper, so it is bound to the thread that builds the activity, and
	 * handleMessage runs there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case LIKE:
					String obj = (String) msg.obj;
					setLike(obj);
					break;
				case TIPOFF:
					ToastUtils.showToast(ImagePagerActivity.this, "谢谢您的举报我们会尽快处理");
					break;
				case FAILURE:
					ToastUtils.showToast(ImagePagerActivity.this, "操作失败");
					break;
			}
		}
	};
	/**
	 * 设置点赞
	 *
	 * @param result 请求的点数据
	 */
	protected void setLike(String result) {
		try {
			// If the response has no "data" object, the method returns and the counts, icons and
			// item state stay unchanged.
			JSONObject jsonObject = new JSONObject(result).optJSONObject("data");
			if (jsonObject == null) {
				return;
			}
			String ccp_good_count = jsonObject.optString("ccp_good_count");
			String ccp_bad_count = jsonObject.optString("ccp_bad_count");
			// Stores the new state in the item, so the next tap starts from it, and then swaps the
			// icons to match.
			latestDiscoveryItem.setPl_is_good(setJudgmentPoint);
			judgment(setJudgmentPoint,tv_likenew,tv_stepon);
			tv_likenew.setText(ccp_good_count);
			tv_stepon.setText(ccp_bad_count);
		} catch (JSONException e) {
			e.printStackTrace();
		}


	}
	/**
	 * 设置点赞踩
	 *
	 */
	private void setPoinOrSten(String type) {
		if (!UserCenter.isLogin()) {
			ToastUtils.showToast(ImagePagerActivity.this, "请先登录。。");
			return;
		}
		// The like and step-on buttons are only wired when a post item exists. With no item, no
		// request is sent.
		if (latestDiscoveryItem != null) {
			String pl_is_good= latestDiscoveryItem.getPl_is_good();
			String ccp_id = latestDiscoveryItem.getCcp_id();
			//如果点赞则设置对应的数字如果踩也设置对应的数字

			switch (type) {
				case POINT:
					// StringUtil derives the next state from the current one, for example toggling
					// a like. The mapping is defined there.
					setJudgmentPoint = StringUtil.setJudgmentPoint(pl_is_good);

					break;
				case STEPON:
					setJudgmentPoint = StringUtil.setJudgmentOnly(pl_is_good);
					break;
				default:
					setJudgmentPoint = "";
					break;
			}
			//设置圈子的点赞
			setRequest(ccp_id, setJudgmentPoint);
		}
	}
	@Override
	public void Delete(int position) {

	}
	@Override
	public void MaliciousAttack(int position) {
		if (!UserCenter.isLogin()) {
			ToastUtils.showToast(this, "请先登录。。");
			return;
		}
		// tpo_type codes follow the comment in setDatap: 1 malicious attack, 2 marketing, 3
		// pornography, 4 political.
		setDatap("1", latestDiscoveryItem.getCcp_id());
	}

	@Override
	public void MarketingAdvertising(int position) {
		if (!UserCenter.isLogin()) {
			ToastUtils.showToast(this, "请先登录。。");
			return;
		}
		setDatap("2", latestDiscoveryItem.getCcp_id());
	}
	@Override
	public void Pornography(int position) {
		if (!UserCenter.isLogin()) {
			ToastUtils.showToast(this, "请先登录。。");
			return;
		}
		setDatap("3", latestDiscoveryItem.getCcp_id());
	}
	@Override
	public void PoliticalReactionary(int position) {
		if (!UserCenter.isLogin()) {
			ToastUtils.showToast(this, "请先登录。。");
			return;
		}
		setDatap("4", latestDiscoveryItem.getCcp_id());

	}
	@Override
	public void Other(int position) {
		if (!UserCenter.isLogin()) {
			ToastUtils.showToast(this, "请先登录。。");
			return;
		}
		// "Other" sends no request here. It opens ReportOtherActivity with the post id instead.
		String ccp_id = latestDiscoveryItem.getCcp_id();
		Intent intent = new Intent(ImagePagerActivity.this, ReportOtherActivity.class);
		intent.putExtra("post_id", ccp_id);
		startActivity(intent);
	}

	@Override
	public void shareIt(int position) {

	}
	/**
	 * Sends a report with the type code and an empty content string. Unlike setRequest it shows no
	 * loading dialog, and the outcome appears only as a toast through handler.
	 */
	private void setDatap(String judmen, String ccp_id) {
		HashMap<String, String> params = new HashMap<>();
		params.put("post_id", ccp_id);
		// 类型: 1恶意攻击 2营销广告 3色情 4政治反动
		params.put("tpo_type", judmen);
		params.put("tpo_content", "");// 内容
		params.put("tip_user", UserCenter.getCcr_id());


		PostHttpUtil.setPost("com.api.circle.tipoff", params, new PostHttpUtil.OnPostHttpSuccess() {
			@Override
			public void PostOnFail() {
				handler.sendEmptyMessage(FAILURE);
			}

			@Override
			public void PostHttpSuccess(String response) {
				handler.sendEmptyMessage(TIPOFF);
			}
		});
	}
	/**
	 * 判断点赞，踩，是否执行了操作
	 *
	 * @param pl_is_good 点赞或踩的状态
	 * @param tv_like 点赞控件
	 * @param tv_step 踩控件
	 */
	public void judgment(String pl_is_good, TextView tv_like, TextView tv_step) {
		// State codes are null, "" or "0" for neutral, "1" for liked and "2" for stepped on. Any
		// other value falls to neutral icons too.
		if (pl_is_good == null || pl_is_good.equals("0") || pl_is_good.equals("")) {
			setPraiSestepMap(tv_like, R.drawable.like_newfien);
			setPraiSestepMap(tv_step, R.drawable.shop_newfimnew);
		} else if (pl_is_good.equals("1")) {
			// 已经点赞
			setPraiSestepMap(tv_like, R.drawable.comment_fabul);
			setPraiSestepMap(tv_step, R.drawable.shop_newfimnew);
		} else if (pl_is_good.equals("2")) {
			// 踩
			setPraiSestepMap(tv_like, R.drawable.like_newfien);
			setPraiSestepMap(tv_step, R.drawable.commit_step);
		} else {
			// 取消所有
			setPraiSestepMap(tv_like, R.drawable.like_newfien);
			setPraiSestepMap(tv_step, R.drawable.shop_newfimnew);
		}
	}

	/**
	 * 设置点赞或踩左侧的图标
	 *
	 * @param tv_paises 目标控件
	 * @param resId 图标资源id
	 */
	public void setPraiSestepMap(TextView tv_paises, int resId) {
		Drawable drawable = this.getResources().getDrawable(
				resId);
		// setCompoundDrawables draws using the drawable's own bounds, so they must be set first or
		// the icon would not appear.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv_paises.setCompoundDrawables(drawable, null, null, null); // 设置图片

	}
	/**
	 * Keeps full fragments only for pages near the current one and saves the state of the rest,
	 * which suits long image lists.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter {

		public ArrayList<String> fileList;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
			super(fm);
			this.fileList = fileList;
		}

		@Override
		public int getCount() {
			// A missing URL list gives zero pages instead of a NullPointerException.
			return fileList == null ? 0 : fileList.size();
		}

		@Override
		public Fragment getItem(int position) {
			String url = fileList.get(position);
			// Each page gets a fresh fragment built from its URL.
			return ImageDetailFragment.newInstance(url);
		}

	}

}
