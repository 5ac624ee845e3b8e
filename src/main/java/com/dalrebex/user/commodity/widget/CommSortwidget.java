/*
 * Draws a row of up to four tappable sort options from a list of CommSortBean and keeps the
 * selection and arrow state in those beans. setShowView stores the list and reveals one slot per
 * bean. Each tap runs setData to update the beans, then modifyStatus to redraw the slots from
 * them, and then passes the slot index to the registered OnTypeClick. After isShowPop(true), a tap
 * on the first slot also toggles a ProductTprePop anchored to this widget. The stored list is the
 * caller's own list, so the bean flags change in place.
 */
package com.dalrebex.user.commodity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.commodity.bean.CommSortBean;

import java.util.ArrayList;

public class CommSortwidget extends LinearLayout implements View.OnClickListener {
    private RelativeLayout rela_one, rela_two, rela_three, rela_four;
    private TextView tv_fun_one, tv_fun_two, tv_fun_three, tv_fun_four;
    private ImageView iv_fun_one, iv_fun_two, iv_fun_three, iv_fun_four;
    private ArrayList<CommSortBean> list;
    private Context context;
    private ProductTprePop productTprePop;
    /**
     * Off by default; only a click on the first slot checks it.
     */
    private boolean isshowPop=false;//显示弹窗

    public CommSortwidget(Context context) {
        this(context,null);
    }

    public CommSortwidget(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommSortwidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this LinearLayout and sends clicks on all four slot containers to
     * onClick.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.comm_sort_widget, this);
        tv_fun_one=findViewById(R.id.tv_fun_one);
        tv_fun_two=findViewById(R.id.tv_fun_two);
        tv_fun_three=findViewById(R.id.tv_fun_three);
        tv_fun_four=findViewById(R.id.tv_fun_four);
        rela_one=findViewById(R.id.rela_one);
        rela_two=findViewById(R.id.rela_two);
        rela_three=findViewById(R.id.rela_three);
        rela_four=findViewById(R.id.rela_four);
        iv_fun_one=findViewById(R.id.iv_fun_one);
        iv_fun_two=findViewById(R.id.iv_fun_two);
        iv_fun_three=findViewById(R.id.iv_fun_three);
        iv_fun_four=findViewById(R.id.iv_fun_four);
        rela_one.setOnClickListener(this);
        rela_two.setOnClickListener(this);
        rela_three.setOnClickListener(this);
        rela_four.setOnClickListener(this);
    }

    public interface OnTypeClick{
        void typeClick(int posint);
    }
    private OnTypeClick onTypeClick;

    /**
     * Returns without storing anything on null or empty input, so any earlier list stays in use.
     * Beans past the fourth are read but have no slot, and slots are made visible only here.
     */
    public void setShowView(ArrayList<CommSortBean> list){
        if(list==null||list.size()<=0){
            return;
        }
        this.list=list;
        for (int i = 0; i < list.size(); i++) {
            CommSortBean commSortBean = list.get(i);
            if(i==0){
                rela_one.setVisibility(VISIBLE);
                // The first slot starts selected whatever its bean's isSelected says, while the
                // other slots follow their beans.
                tv_fun_one.setSelected(true);
                tv_fun_one.setText(commSortBean.name);
                // isLift decides whether the slot shows an arrow icon; modifyStatus later changes
                // the image only on icons that are visible.
                iv_fun_one.setVisibility(commSortBean.isLift?VISIBLE:GONE);
            }else if(i==1){
                rela_two.setVisibility(VISIBLE);
                tv_fun_two.setSelected(commSortBean.isSelected);
                tv_fun_two.setText(commSortBean.name);
                iv_fun_two.setVisibility(commSortBean.isLift?VISIBLE:GONE);
            }else if(i==2){
                rela_three.setVisibility(VISIBLE);
                tv_fun_three.setSelected(commSortBean.isSelected);
                tv_fun_three.setText(commSortBean.name);
                iv_fun_three.setVisibility(commSortBean.isLift?VISIBLE:GONE);
            }else if(i==3){
                rela_four.setVisibility(VISIBLE);
                tv_fun_four.setSelected(commSortBean.isSelected);
                tv_fun_four.setText(commSortBean.name);
                iv_fun_four.setVisibility(commSortBean.isLift?VISIBLE:GONE);
            }

        }
    }

    /**
     * Redraws each slot from its bean after setData: text selection from isSelected and, for slots
     * with a visible arrow, the image from getDropResource. Like setData, it reads list, so
     * setShowView with a non-empty list must run before any tap.
     */
    private void  modifyStatus(){
        for (int i = 0; i < list.size(); i++) {
            CommSortBean commSortBean = list.get(i);
            if(i==0){
                tv_fun_one.setSelected(commSortBean.isSelected);
                if( iv_fun_one.getVisibility()==VISIBLE){
                    iv_fun_one.setImageResource(commSortBean.getDropResource());
                }
            }else if(i==1){
                tv_fun_two.setSelected(commSortBean.isSelected);
                if( iv_fun_two.getVisibility()==VISIBLE){
                    iv_fun_two.setImageResource(commSortBean.getDropResource());
                }
            }else if(i==2){
                tv_fun_three.setSelected(commSortBean.isSelected);
                if( iv_fun_three.getVisibility()==VISIBLE){
                    iv_fun_three.setImageResource(commSortBean.getDropResource());
                }
            }else if(i==3){
                tv_fun_four.setSelected(commSortBean.isSelected);
                if( iv_fun_four.getVisibility()==VISIBLE){
                    iv_fun_four.setImageResource(commSortBean.getDropResource());
                }
            }
        }
    }

    public void isShowPop(boolean isshowPop){
        this.isshowPop=isshowPop;
    }

    @Override
    public void onClick(View v) {
        switch ( v.getId()){
            case R.id.rela_one:
                setData(0);
                // The beans are updated before the redraw, and the listener is called only after
                // the view shows the new state.
                modifyStatus();
                if(onTypeClick!=null){
                    onTypeClick.typeClick(0);
                }
                // Only the first slot can open the popup.
                if(isshowPop){
                  setshowPop();
                }
                break;
            case R.id.rela_two:
                setData(1);
                modifyStatus();
                if(onTypeClick!=null){
                    onTypeClick.typeClick(1);
                }
                break;
            case R.id.rela_three:
                setData(2);
                modifyStatus();
                if(onTypeClick!=null){
                    onTypeClick.typeClick(2);
                }
                break;
            case R.id.rela_four:
                setData(3);
                modifyStatus();
                if(onTypeClick!=null){
                    onTypeClick.typeClick(3);
                }
                break;
        }
    }
    //展示弹窗
    private void setshowPop() {

            // The popup is built on first use and then reused. Because showView toggles it, a
            // second tap on the first slot closes a popup that is already open.
            if(productTprePop==null){
                productTprePop = new ProductTprePop(context);
            }
           productTprePop.setData();
            productTprePop.showView(CommSortwidget.this);



    }

    /**
     * Marks only checkpos as selected and flips isLiftstatus on that bean if it has an arrow. For
     * example, tapping slot 1 twice with isLift true turns isLiftstatus from false to true and
     * back to false, while slot 0 just loses its selection. An index beyond the list size leaves
     * every bean unselected.
     */
    private void setData(int checkpos) {
        for (int i = 0; i < list.size(); i++) {
            CommSortBean sortBean = list.get(i);
            sortBean.isSelected = checkpos == i;
            if ((sortBean.isSelected) && sortBean.isLift) {
                sortBean.isLiftstatus = !sortBean.isLiftstatus;
            }
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addOnTypeClick(OnTypeClick onTypeClick){
        this.onTypeClick=onTypeClick;
    }
}
