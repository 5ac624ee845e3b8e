/*
 * Hosts a product detail screen: a pager with a detail page and a payment page, two tab labels
 * with underline views, a share button and a back button. The GoodsBean must be supplied through
 * setGoodsBean before the view is created, because onCreateView reads it to fill static fields on
 * GoodDetailFragment_Detail and GoodDetailFragment_Payment and hands it to the first page. Tapping
 * a label recolours the tabs and scrolls the pager, and on destroy clear removes the page
 * fragments from the fragment manager.
 */
package com.dalrebex.user.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.popup.SharePopup;
import com.dalrebex.user.view.MyViewPager;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

public class GoodDetailFragment
		extends BaseHttpFragment implements ViewPager.OnPageChangeListener {

	private MyViewPager myViewPager;
	private ArrayList<Fragment> fragmentsList;
	View view1, view3;
	TextView TextView1, TextView3;
	private GoodDetailFragment_ mainTab1;
	private GoodDetailFragment_Payment mainTab3;
	private MyFragmentPagerAdapter myFragmentPagerAdapter;
	GoodsBean goodsBean;

	public boolean isHide() {
		return hide;
	}

	View mView;

	public void setHide(boolean hide) {
		this.hide = hide;
	}

	boolean hide;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Log.i("TAG",new Gson().toJson(getGoodsBean()));
		GoodDetailFragment_Detail.Detail=getGoodsBean().getDistance();
		// The inflated view is reused across view recreations. Before it is returned again, it is
		// detached from its old parent.
		if(mView==null){
			mView = inflater.inflate(R.layout.good_detail_,
					container, false);
		}else {
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (parent != null) {
				parent.removeView(mView);
			}
		}

		initProgressView(getActivity(), mView, inflater, R.id.container);

		TextView1 = (TextView) mView.findViewById(R.id.text1);
		TextView3 = (TextView) mView.findViewById(R.id.text3);

		view1 = mView.findViewById(R.id.view1);
		view3 = mView.findViewById(R.id.view3);

		mView.findViewById(R.id.goods_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the share popup for the current goodsBean through XPopup.
				new XPopup.Builder(getActivity()).asCustom(new SharePopup(getActivity(),goodsBean)).show();
			}
		});

		mView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});

		// initPaper must run before mainTab1 is used, since it creates the page fragments;
		// DefalutShow then gives the first tab its selected look.
		initPaper(mView);
		DefalutShow();
		mainTab1.setGoodsBean(goodsBean);

		GoodDetailFragment_Detail.Detail = getGoodsBean().getSim_desc_content();
		// Static field that the payment page reads. It is set again in onResume, so the screen last
		// resumed wins.
		GoodDetailFragment_Payment.simid = getGoodsBean().getSim_id();


		TextView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DefalutShow();
				select(0);
			}
		});
		TextView3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DefalutShow2();
				// The pager holds two pages and ViewPager clamps an index past the end to the last
				// page, so 2 lands on the payment page.
				select(2);
			}
		});
		return mView;
	}

	@Override
	public void onResume() {
		super.onResume();
		GoodDetailFragment_Payment.simid = getGoodsBean().getSim_id();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		clear();
	}

	public void select(int i){
		myViewPager.setCurrentItem(i,true);
	}
	/**
	 * Selected look for the first tab: white label and white underline, while the second label
	 * turns color_FFCECE and its underline transparent.
	 */
	public void DefalutShow() {
		TextView1.setTextColor(getResources().getColor(R.color.white));
		TextView3.setTextColor(getResources().getColor(R.color.color_FFCECE));

		view1.setBackgroundColor(getResources().getColor(R.color.white));
		view3.setBackgroundColor(getResources().getColor(R.color.translate));
	}
	/**
	 * Dims both labels and hides both underlines.
	 */
	public void DefalutShow1() {
		TextView1.setTextColor(getResources().getColor(R.color.color_FFCECE));
		TextView3.setTextColor(getResources().getColor(R.color.color_FFCECE));

		view1.setBackgroundColor(getResources().getColor(R.color.translate));
		view3.setBackgroundColor(getResources().getColor(R.color.translate));
	}
	/**
	 * Mirror of DefalutShow, giving the second tab the selected look.
	 */
	public void DefalutShow2() {
		TextView3.setTextColor(getResources().getColor(R.color.white));
		TextView1.setTextColor(getResources().getColor(R.color.color_FFCECE));

		view3.setBackgroundColor(getResources().getColor(R.color.white));
		view1.setBackgroundColor(getResources().getColor(R.color.translate));
	}

	/**
	 * Builds both pages anew on each call, the first with a back-reference to this fragment and
	 * the current goodsBean. An offscreen limit of 3 exceeds the page count, so both pages stay
	 * attached while switching. The adapter uses getFragmentManager, the manager this fragment
	 * belongs to, not its child manager.
	 */
	private void initPaper(View view) {
		myViewPager = (MyViewPager) view.findViewById(R.id.my_ViewPager);

		myViewPager.setOffscreenPageLimit(3);

		fragmentsList = new ArrayList<Fragment>();

		mainTab1 = new GoodDetailFragment_(GoodDetailFragment.this,goodsBean);
		fragmentsList.add(mainTab1);

		mainTab3 = new GoodDetailFragment_Payment();
		fragmentsList.add(mainTab3);

		myFragmentPagerAdapter = new MyFragmentPagerAdapter(
				getFragmentManager(), fragmentsList);
		myViewPager.setAdapter(myFragmentPagerAdapter);
		myViewPager.setOnPageChangeListener(this);
	}


	/**
	 * FragmentStatePagerAdapter over a fixed list: page i is list entry i, and the overrides below
	 * only delegate to the superclass.
	 */
	class MyFragmentPagerAdapter
			extends FragmentStatePagerAdapter{

		private ArrayList<Fragment> fragmentsList;

		public MyFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragmentsList) {
			super(fm);
			this.fragmentsList = fragmentsList;
		}

		@Override
		public int getCount() {
			return fragmentsList.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragmentsList.get(arg0);
		}


		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}


		@Override
		public void destroyItem(View container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			return super.instantiateItem(container, position);
		}

	}

	/**
	 * Replaces the adapter field with one over an empty list, removes each page that the fragment
	 * manager still finds by its tag in its own committed transaction, and empties the list. Does
	 * nothing before initPaper has created the list.
	 */
	public void clear() {

		if(fragmentsList!=null) {

			myFragmentPagerAdapter = new MyFragmentPagerAdapter(
					getFragmentManager(),new ArrayList<Fragment>());
			myFragmentPagerAdapter.notifyDataSetChanged();

			for (Fragment fragment : fragmentsList) {

				if (fragment != null && getFragmentManager().findFragmentByTag(fragment.getTag()) != null) {

					getFragmentManager().beginTransaction().remove(fragment).commit();

				}

			}
			fragmentsList.clear();
		}
	}

	/**
	 * Same as tapping the second label: applies its selected look and moves to the payment page.
	 */
	public void Jumpping(){
		DefalutShow2();
		select(2);
	}
	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	public GoodsBean getGoodsBean() {
		return goodsBean;
	}

	public void setGoodsBean(GoodsBean goodsBean) {
		this.goodsBean = goodsBean;
	}
}
