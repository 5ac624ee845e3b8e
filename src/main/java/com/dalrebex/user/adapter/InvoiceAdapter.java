/*
 * Backs a list of saved invoice profiles. Each row shows one InvoiceBean.InvoiceItemBean and
 * switches between a business layout and an individual layout according to its inc_type. Delete,
 * edit and whole-row taps are passed to the InvoiceOncall registered through setOnInvoice.
 * getCount, getItem and getView all read the single list that setArraylist replaces. Rows are
 * recycled through InvoiceViewHolder, so every bind resets the texts, visibilities and click
 * listeners it depends on.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.InvoiceBean;

import java.util.ArrayList;

public class InvoiceAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Starts empty, so getCount returns 0 until setArraylist supplies data.
	 */
	private ArrayList<InvoiceBean.InvoiceItemBean> list = new ArrayList<InvoiceBean.InvoiceItemBean>();
	private InvoiceOncall invoiceOncall;
	private LayoutInflater inflater;
	public InvoiceAdapter() {
		super();
	}
	/**
	 * Only this constructor creates the inflater that getView uses to build new rows.
	 */
	public InvoiceAdapter(Context context) {
		super();
		this.context=context;
		inflater=LayoutInflater.from(context);
	}
	/**
	 * Keeps the caller's list object itself, so the adapter sees later changes the caller makes to
	 * it.
	 */
	public void setArraylist(ArrayList<InvoiceBean.InvoiceItemBean> arraylist){
		this.list=arraylist;
	}
	public ArrayList<InvoiceBean.InvoiceItemBean> getArraylist(){
		return list;
		
	}
	@Override
	public int getCount() {
		
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		
		// The position serves as the id, so ids follow rows, not particular invoices.
		return position;
	}

	@Override
	public InvoiceBean.InvoiceItemBean getItem(int position) {
		
		return list.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		InvoiceViewHolder invoiceViewHolder;
		View view;
		// Only a fresh row is inflated and its views looked up once; a recycled row brings back
		// its holder through the tag set below.
		if (convertView==null){
			invoiceViewHolder = new InvoiceViewHolder();
			view = inflater.inflate(R.layout.invoice_ilist_item, null);
			invoiceViewHolder.invoice_tv_name= (TextView) view.findViewById(R.id.invoice_tv_name);
			invoiceViewHolder.invoic_tv_type= (TextView) view.findViewById(R.id.invoic_tv_type);
			invoiceViewHolder.taxpayer_tv_number= (TextView) view.findViewById(R.id.taxpayer_tv_number);
			invoiceViewHolder.registered_tv_address= (TextView) view.findViewById(R.id.registered_tv_address);
			invoiceViewHolder.registration_tv_phone= (TextView) view.findViewById(R.id.registration_tv_phone);
			invoiceViewHolder.bank_tv_account= (TextView) view.findViewById(R.id.bank_tv_account);
			invoiceViewHolder.bank_tv_number= (TextView) view.findViewById(R.id.bank_tv_number);
			invoiceViewHolder.invoice_tv_delete= (TextView) view.findViewById(R.id.invoice_tv_delete);
			invoiceViewHolder.invoice_tv_edit= (TextView) view.findViewById(R.id.invoice_tv_edit);
			invoiceViewHolder.lin_invoice_item= (LinearLayout) view.findViewById(R.id.lin_invoice_item);
			view.setTag(invoiceViewHolder);
		}else{
			invoiceViewHolder= (InvoiceViewHolder) convertView.getTag();
			view=convertView;
		}
		final InvoiceBean.InvoiceItemBean invoiceItemBean=getItem(position);
		String inc_type = invoiceItemBean.getInc_type();
		invoiceViewHolder.invoice_tv_name.setText(invoiceItemBean.getInc_title());
		// Only an inc_type of exactly "1" selects the business layout, which shows the taxpayer
		// number, address and bank fields. A null, empty or other value falls to the individual
		// layout, where bank_tv_number holds an ID number instead of a bank account.
		if (!TextUtils.isEmpty(inc_type) && inc_type.equals("1")){
			// Visibility is set again here because a recycled row may come from an individual item
			// whose extra fields were set to GONE.
			invoiceViewHolder.taxpayer_tv_number.setVisibility(View.VISIBLE);
			invoiceViewHolder.registered_tv_address.setVisibility(View.VISIBLE);
			invoiceViewHolder.bank_tv_account.setVisibility(View.VISIBLE);
			invoiceViewHolder.taxpayer_tv_number.setText("纳税人识别号: "+invoiceItemBean.getInc_nbr_code());
			invoiceViewHolder.registered_tv_address.setText("注册地址: "+invoiceItemBean.getInc_reg_addrss());
			invoiceViewHolder.registration_tv_phone.setText("注册电话: "+invoiceItemBean.getInc_reg_mobile());
			invoiceViewHolder.bank_tv_account.setText("开户银行: "+invoiceItemBean.getInc_open_bank());
			invoiceViewHolder.bank_tv_number.setText("银行账号: "+invoiceItemBean.getInc_bankno());
			invoiceViewHolder.invoic_tv_type.setText("商家");
		}else {
			invoiceViewHolder.taxpayer_tv_number.setVisibility(View.GONE);
			invoiceViewHolder.registered_tv_address.setVisibility(View.GONE);
			invoiceViewHolder.bank_tv_account.setVisibility(View.GONE);
			invoiceViewHolder.registration_tv_phone.setText("电话: "+invoiceItemBean.getInc_reg_mobile());
			invoiceViewHolder.invoic_tv_type.setText("个人");
			invoiceViewHolder.bank_tv_number.setText("身份证号: "+invoiceItemBean.getInc_bankno());
		}

		// Listeners are replaced on every bind so that the captured item and position belong to
		// the row now shown, not to the item the recycled view held before.
		invoiceViewHolder.invoice_tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The delete callback receives the adapter position from bind time along with the
				// item.
				invoiceOncall.oninvoicedelete(invoiceItemBean,position);
			}
		});
		invoiceViewHolder.invoice_tv_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				invoiceOncall.oninvoiceedit(invoiceItemBean);

			}
		});
		invoiceViewHolder.lin_invoice_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				invoiceOncall.oninvoiceitem(invoiceItemBean);
			}
		});

		return view;
	}
	/**
	 * Callbacks for the three tap targets of a row; only delete also receives the position.
	 */
	public interface InvoiceOncall{
		void oninvoicedelete(InvoiceBean.InvoiceItemBean invoiceItemBean,int position);
		void oninvoiceedit(InvoiceBean.InvoiceItemBean invoiceItemBean);
		void oninvoiceitem(InvoiceBean.InvoiceItemBean invoiceItemBean);
		
	}
	public void setOnInvoice(InvoiceOncall invoiceOncall){
		this.invoiceOncall=invoiceOncall;
		
	}
	/**
	 * Caches a row's views so findViewById runs once per inflated row, not once per bind.
	 */
	static class  InvoiceViewHolder{
		TextView invoice_tv_name;
		TextView invoic_tv_type;
		TextView taxpayer_tv_number;
		TextView registered_tv_address;
		TextView registration_tv_phone;
		TextView bank_tv_account;
		TextView bank_tv_number;
		TextView invoice_tv_delete;
		TextView invoice_tv_edit;
		LinearLayout lin_invoice_item;
	}
}
