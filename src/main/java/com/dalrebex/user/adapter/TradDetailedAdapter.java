/*
 * Lists wallet transactions and turns each record's source-type and pay-type codes into labels and
 * icons. Source type "4" rows show only the label, date and amount, while other rows also show the
 * order number and payment channel. Data comes from setArrayList, which keeps the caller's list by
 * reference.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.TradDetailed;

import java.util.ArrayList;

public class TradDetailedAdapter extends BaseAdapter {
	
	
Context mContext;
LayoutInflater inflater;

ArrayList<TradDetailed> arrayList = new ArrayList<TradDetailed>();
	

	public TradDetailedAdapter(Context context) {
		mContext=context;
	}

	
	public ArrayList<TradDetailed> getArrayList() {
		return arrayList;
	}



	public void setArrayList(ArrayList<TradDetailed> arrayList) {
		this.arrayList = arrayList;
	}



	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holer holer = null;
		if (convertView==null) {
			holer = new Holer();
			  LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        convertView = inflater.inflate(R.layout.trad_adapter, null,false);
		        holer.t_trad = (TextView) convertView.findViewById(R.id.t_trad);
		        holer.count_money = (TextView) convertView.findViewById(R.id.count_money);
		        holer.trad_date = (TextView) convertView.findViewById(R.id.trad_date);
		        holer.t_trad_number = (TextView) convertView.findViewById(R.id.t_trad_number);
		        holer.pay_way = (TextView) convertView.findViewById(R.id.pay_way);
		        holer.count_img = (ImageView) convertView.findViewById(R.id.count_img);
		        holer.rl_2 = (RelativeLayout) convertView.findViewById(R.id.rl_2);

		        convertView.setTag(holer);
		}else{
			
			holer = (Holer) convertView.getTag();
		}
		
		// Both branches set the visibility of all four optional views, so a recycled row never
		// keeps the visibility left by the record it showed before.
		if(arrayList.get(position).getWf_source_type().equals("4"))//判断是否是邀请赠送
		{
			holer.t_trad.setText("邀请赠送");
		    holer.t_trad_number.setVisibility(View.GONE);
		    holer.count_img.setVisibility(View.GONE);
		    holer.pay_way.setVisibility(View.GONE);
		    holer.rl_2.setVisibility(View.GONE);
			
		}else
		{
			holer.t_trad_number.setVisibility(View.VISIBLE);
		    holer.count_img.setVisibility(View.VISIBLE);
		    holer.pay_way.setVisibility(View.VISIBLE);
		    holer.rl_2.setVisibility(View.VISIBLE);
			
			if(arrayList.get(position).getWf_source_type().equals("1"))//判断是订单消费
			{
				holer.t_trad.setText("订单消费");
			}else if(arrayList.get(position).getWf_source_type().equals("3"))//判断是退款订单
			{
				holer.t_trad.setText("退款订单");
			}else if(arrayList.get(position).getWf_source_type().equals("0"))//判断是充值
			{
				holer.t_trad.setText("用户充值");
			}else if(arrayList.get(position).getWf_source_type().equals("2"))//判断是奖励返利
			{
				holer.t_trad.setText("系统奖励");
			}
			else if(arrayList.get(position).getWf_source_type().equals("5"))//判断是邀请返利
			{
				holer.t_trad.setText("邀请返利");
			}else{
				// An unknown source code is shown as the raw code, and its order number is hidden.
				holer.t_trad.setText(arrayList.get(position).getWf_source_type());
				holer.t_trad_number.setVisibility(View.GONE);
			}
			// The order number text is set even when that view has just been hidden.
			holer.t_trad_number.setText("订单号:"+arrayList.get(position).getWf_ret_trade_no());
			// Pay code "0" maps to the alipay icon and label, "1" to wechat, "2" to the wallet and
			// "10" to the coin payment; any other code falls back to the wallet label and icon.
			String payMOde = arrayList.get(position).getWf_ret_type();
			if (payMOde.equals("0")) {
				holer.count_img.setImageResource(R.drawable.alipay);
				holer.pay_way.setText("支付宝支付");
			} else if (payMOde.equals("1")) {
				holer.count_img.setImageResource(R.drawable.wechat);
				holer.pay_way.setText("微信支付");
			} else if (payMOde.equals("2")) {
				holer.count_img.setImageResource(R.drawable.payment_wallent);
				holer.pay_way.setText("钱包");
			}else if (payMOde.equals("10")) {//牛宝支付
				holer.count_img.setImageResource(R.drawable.icon_daily_check_coin);
				holer.pay_way.setText("牛宝支付");
			}else {
				holer.count_img.setImageResource(R.drawable.payment_wallent);
				holer.pay_way.setText("钱包");
			}
		}
		
		// Shows the first 10 characters of the creation time, so a value in the form yyyy-MM-dd
		// HH:mm:ss displays as yyyy-MM-dd; a string shorter than 10 characters makes substring
		// throw.
		holer.trad_date.setText(arrayList.get(position).getWf_create_time().substring(0, 10));
		// The amount text is shown as stored, with no currency sign added.
		holer.count_money.setText(arrayList.get(position).getWf_price());
		return convertView;
	}

	class Holer{
		TextView t_trad;//交易类型
		TextView count_money;//订单金额
		TextView trad_date;//订单时间
		TextView t_trad_number;//订单号
		TextView pay_way;//支付渠道
		ImageView count_img;//支付渠道的图片
		RelativeLayout rl_2;//订单号的整体布局，，，要隐藏的
	}
}
