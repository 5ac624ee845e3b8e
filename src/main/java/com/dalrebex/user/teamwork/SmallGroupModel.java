/*
 * Drives a goods page's group-buy section and its purchase flows. getSmallGroupData asks the
 * server for the open teams, parses them into a SmallGroupBean and stores teamcount, items,
 * groupUserNum and pinkdata; showSmallitem then fills the passed layout with at most two rows,
 * while showPOpu and fightTogether later reuse those stored values, so the list request should
 * finish first. Join clicks from the rows or the popup go out through the SetOngoGroup callback
 * registered by setgogroup. showDirePurchase, fightTogether and openGroup each build a one-shop
 * ShoppingCartBean list and start OrderPayActivity with type "group" or "nogroup". onDestroy drops
 * the held references.
 */
package com.dalrebex.user.teamwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.c.util.ToastUtil;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.GoodsBean;
import com.dalrebex.user.bean.Pinkdata;
import com.dalrebex.user.bean.SmallGroupBean;
import com.dalrebex.user.logsystem.LogInModel;
import com.dalrebex.user.logsystem.listener.LogRequestListener;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.OrderPayActivity;
import com.dalrebex.user.util.DesEncrypt;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.ParseUtil;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UiUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.RoundImageView;
import com.dalrebex.user.view.TimeTextView;
import com.dalrebex.user.view.popupwindow.GoodGroupPupwin;
import com.dalrebex.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//逻辑层
public class SmallGroupModel {
    /**
     * Used to inflate views, show toasts and start activities; SetbackGround casts it to Activity,
     * so it must be an Activity whenever showDirePurchase is used.
     */
    private Context context;//上下文
    /**
     * One parameter map shared by every request; it is cleared before each request is filled.
     */
    private Map<String, String> map = new HashMap<>();//请求参数
    private LogInModel logInModel;//数据请求接口
    private GoodGroupPupwin goodGroupPupwin;//拼团详情弹出面板
    /**
     * Set through setgogroup; both the row click in showSmallitem and the popup's join callback
     * call it, so it must be registered before either can be tapped.
     */
    private SetOngoGroup group;//去参团接口回调
    /**
     * Replaced on each successful list load and read again by showPOpu; a failed load keeps the
     * previous list.
     */
    private ArrayList<SmallGroupBean.SmallGroupItemBean> items;//拼团列表数据源
    /**
     * Passed to getRemapop for each row and to the popup, so remaining-member counts use the same
     * team size.
     */
    private String groupUserNum;//商品达到拼团数 来控制字体颜色大小
    private PopupWindow buyNowPopup;//选择规格
    private Pinkdata pinkdata;//拼团实体类
    private ShareApplets shareApplets;//分享小程序
    /**
     * Number of teams already opened for the activity, taken from the last successful response; it
     * stays 0 until one arrives and is checked by fightTogether.
     */
    private int teamcount;//开团的队伍数量

    /**
     * Leaves context and logInModel null, so the request and view methods need the Context
     * constructor instead.
     */
    public SmallGroupModel() {
    }

    /**
     * Keeps the context and creates the request model that getSmallGroupData sends through.
     */
    public SmallGroupModel(Context context) {//上下文
        this.context = context;
        logInModel = new LogInModel();
    }//构造方法


    /**
     * 设置拼团数据
     *
     * @param good_grouplist_item 拼团列表view
     */
    public void setGroupList(LinearLayout good_grouplist_item) {
        // pinkdata is only known after an earlier getSmallGroupData call, so this reloads the list
        // for that activity and does nothing before it.
        if (pinkdata != null) {
            getSmallGroupData(pinkdata.getCoa_id(), good_grouplist_item, pinkdata.getCoa_usernum(), pinkdata);//获取拼团列表数据源
        }


    }


    /**
     * 获取拼团的人列表方法
     *
     * @param id
     */
    public void getSmallGroupData(String id, final LinearLayout good_grouplist_item, final String userNum, final
    Pinkdata pinkdata) {
        // Stored before the asynchronous request so showPOpu and setGroupList can reuse the team
        // size and activity data later.
        groupUserNum = userNum;
        this.pinkdata = pinkdata;
        // Clearing first keeps keys from an earlier request from riding along with this one.
        map.clear();
        map.put("coa_id", id);
        // The listener callbacks either render the rows or hide the whole section, so the view
        // always ends up in one of those two states.
        logInModel.CodeNumberGrow(map, "com.api.v1.pink.getteams", new LogRequestListener() {

            @Override
            public void loadSuccess(String object) {
                SmallGroupBean smallGroupBean = ParseUtil.getIns().parseFromJson(object, SmallGroupBean.class);
                // Saved even when the list is empty, because fightTogether needs the count of
                // opened teams regardless.
                teamcount = smallGroupBean.getTeamcount();//开团总数
                items = smallGroupBean.getItems();//拼团列表
                // A null or empty list hides the section, the same as a failed request.
                if (items != null && items.size() > 0) {
                    int count = smallGroupBean.getCol_user_count();//拼团人数
                    // The heading count comes from the response, while the countdown end time
                    // comes from the stored activity data.
                    showSmallitem(good_grouplist_item, items, userNum, count, pinkdata.getCoa_endtime());//设置拼团列表
                } else {
                    good_grouplist_item.setVisibility(View.GONE);
                }//空则没有人拼团
            }

            @Override
            public void loadFailure(String object) {
                // On failure items and teamcount keep whatever an earlier load left.
                good_grouplist_item.setVisibility(View.GONE);//空则没有人拼团

            }
        });
    }

    /**
     * 设置拼团列表
     *
     * @param view        布局文件
     * @param smallGroups 数据源
     * @param smalpop     商品达到拼团 来控制颜色
     */
    protected void showSmallitem(LinearLayout view, ArrayList<SmallGroupBean.SmallGroupItemBean> smallGroups, String
            smalpop, int usecount, String endtime) {
        TextView good_tv_groupname = (TextView) view.findViewById(R.id.good_tv_groupname);//拼团人数标题
        good_tv_groupname.setText(usecount + "人在拼团,可直接参与");


        LinearLayout lin_grouplist = (LinearLayout) view.findViewById(R.id.lin_grouplist);//拼团列表
        // Removing old rows first stops a reload from stacking duplicates under the previous ones.
        lin_grouplist.removeAllViews();//清空列表
        if (smallGroups != null && smallGroups.size() > 0) {
            // Caps the inline preview: one team gives one row, and five teams give two rows; the
            // rest are only reachable through showPOpu.
            int size = 1;
            if (smallGroups.size() > 1) {//拼团列表大于1的时候只添加2个
                size = 2;
            }
            for (int i = 0; i < size; i++) {//循环把数据设置进去
                final SmallGroupBean.SmallGroupItemBean smallGroupItemBean = smallGroups.get(i);
                View viewSmall = View.inflate(context, R.layout.item_good_groupitem, null);//拼团item布局
                RoundImageView avatarView = (RoundImageView) viewSmall.findViewById(R.id.img_goodgroup);//头像
                TextView tv_name = (TextView) viewSmall.findViewById(R.id.smal_tv_name);//姓名
                TextView tv_number = (TextView) viewSmall.findViewById(R.id.tv_number_pop);//小组人数
                TimeTextView tv_timetv = (TimeTextView) viewSmall.findViewById(R.id.smla_timetv_time);//距离结束时间
                final TextView tv_samlgroup = (TextView) viewSmall.findViewById(R.id.tv_go_samlgroup);//去参团
                /**
                 * 设置拼团数据
                 */
                ImageLoadUitl.bind(avatarView, smallGroupItemBean.getCcr_avatar(), R.drawable.emptypicture);//设置头像
                tv_name.setText(smallGroupItemBean.getCcr_name());//用户名

                // settextcole below replaces this text, so the row finally shows the
                // remaining-count sentence.
                tv_number.setText(smallGroupItemBean.getCt_id());//小组人数
                // getRemapop gets the team size from groupUserNum; a remaining value of "3" gives
                // "还剩3人拼成", six characters long.
                String pop = "还剩" + smallGroupItemBean.getRemapop(smalpop) + "人拼成";
                // With that six-character text the red span runs from index 2 to 4, covering "3人";
                // the end is exclusive, so only the last two characters stay uncoloured.
                settextcole(pop, tv_number, 2, pop.length() - 2);//去除头尾

                // True when the current user is already in this team: the button then invites
                // friends and opens the team details instead of joining.
                final boolean usetid = smallGroupItemBean.isusetid();//已拼下单
                if (usetid) {
                    tv_samlgroup.setText("邀请好友");
                } else {
                    tv_samlgroup.setText("去参团");
                }

                // The countdown reports expiry and restart here; the flag it sets is what the
                // click handler checks, and the background shows the same state.
                tv_timetv.setTimestopCallblcak(new TimeTextView.TimestopCallblcak() {
                    @Override
                    public void stopTimeCall() {
                        smallGroupItemBean.setEffective(false);
                        tv_samlgroup.setBackgroundResource(R.drawable.shape_good_timebagtv_bg);
                    }

                    @Override
                    public void statTimeCall() {
                        smallGroupItemBean.setEffective(true);
                        tv_samlgroup.setBackgroundResource(R.drawable.shape_good_timetv_bg);
                    }
                });
                // Each team's end time is worked out from the activity end time before the
                // countdown starts.
                tv_timetv.setTimes(smallGroupItemBean.getGroupenTime(endtime));
                tv_samlgroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out user is sent to the login screen whichever button text is
                        // shown.
                        if (UserCenter.isLogin()) {
                            if (!usetid) {
                                if (smallGroupItemBean.isEffective()) {
                                    String ct_id = smallGroupItemBean.getCt_id();
                                    // The team id is encrypted with the system code as key, and
                                    // only that encrypted code reaches the group callback.
                                    DesEncrypt desEncrypt = new DesEncrypt(UserCenter.getSystemCode());
                                    String s = desEncrypt.encrypt(ct_id);
                                    group.setgogroup(s);//设置去参团的code
                                } else {
                                    ToastUtils.showToast(context, "活动已过期");
                                }
                            } else {
                                if (smallGroupItemBean.isEffective()) {
                                    Intent intent = new Intent(context, GroupDetailsActivity.class);
                                    // Opens the team's detail screen with co_id under the extra
                                    // "id".
                                    intent.putExtra("id", smallGroupItemBean.getCo_id());
                                    context.startActivity(intent);
                                } else {
                                    ToastUtils.showToast(context, "活动已过期");
                                }
                            }

                        } else {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        }
                    }
                });
                lin_grouplist.addView(viewSmall);//添加到列表

            }
            // Shown only when rows were added; the empty case is hidden by the caller.
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * textview部分文字设为红色
     *
     * @param text             设置文本
     * @param textView         设置的控件
     * @param start            从哪个位置记起
     * @param end              设置的结束为位置
     */
    private void settextcole(String text, TextView textView, int start, int end) {
        // Colours characters from start up to but not including end; EXCLUSIVE_EXCLUSIVE keeps
        // text later typed at either edge uncoloured.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, start, end, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * 弹出参团详情列表
     *
     * @param view
     */
    public void showPOpu(View view) {
        // Built once and reused; its join callback is wired only here, so it forwards to whatever
        // group holds at click time.
        if (goodGroupPupwin == null) {
            goodGroupPupwin = new GoodGroupPupwin(context, UiUtils.setwidth(context));
            goodGroupPupwin.setGotoGroup(new GoodGroupPupwin.GotoGroup() {//参团
                @Override
                public void gotoGroopuid(String id) {
                    group.setgogroup(id);//设置参团id
                }
            });
        }

        // The popup's data is refreshed only when the last load produced teams; otherwise it keeps
        // its earlier list. pinkdata must already be set for the end time.
        if (items != null && items.size() > 0) {
            goodGroupPupwin.setList(items, groupUserNum, pinkdata.getCoa_endtime());//如果有拼团列表就设置适配器数据源
        }
        goodGroupPupwin.showPopupWindow(view);//显示列表

    }

    //立即购买
    int number = 1;//默认购买的商品个数
    /**
     * Builds a bottom sheet for buying at the normal price: the number field holds the quantity
     * shared by the minus, plus and confirm handlers, and confirm checks stock, the
     * favourite-count limit and the minimum order before opening the order page.
     */
    public void showDirePurchase(final GoodsBean bussBeans, final GoodsBean shopBean) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.now_shopping_pop, null);
//立即购买的对话框
        ImageView pay_goodsimg_ln = (ImageView) inflate.findViewById(R.id.ivGoods);
        TextView goodsName = (TextView) inflate.findViewById(R.id.tv_name);
        TextView peice = (TextView) inflate.findViewById(R.id.tv_goods_price);
        TextView shengyu = (TextView) inflate.findViewById(R.id.number_s);
        TextView tvClose = (TextView) inflate.findViewById(R.id.close);//关闭
        // The picture comes from shopBean while every other value on the sheet comes from
        // bussBeans.
        ImageLoadUitl.bind(pay_goodsimg_ln, shopBean.getSim_photo(), R.drawable.lusuo);//图片
        if (bussBeans.getSim_name() != null) {
            goodsName.setText(bussBeans.getSim_name());//商品名字
        }
        peice.setText("¥" + bussBeans.getSim_target_price());//商品价格
        shengyu.setText("剩余:" + bussBeans.getSim_product_count() + "件");
        tvClose.setOnClickListener(new View.OnClickListener() {//关闭
            @Override
            public void onClick(View v) {
                if (buyNowPopup != null && buyNowPopup.isShowing()) {
                    buyNowPopup.dismiss();//消失
                }
            }
        });
        final Button minus = (Button) inflate.findViewById(R.id.ivReduce);
        final Button tvNum2 = (Button) inflate.findViewById(R.id.tvNum2);
        Button plus = (Button) inflate.findViewById(R.id.ivAdd);
        TextView srueButton = (TextView) inflate.findViewById(R.id.srueButton);
        // number is a field that survives between sheets, so each new sheet starts back at one.
        number = 1;
        tvNum2.setText("1");//购买一份
        minus.setOnClickListener(new View.OnClickListener() {//减
            @Override
            public void onClick(View v) {
                // Quantity never goes below one.
                if (number != 1) {
                    number--;
                    tvNum2.setText("" + number);
                }
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {//加
            @Override
            public void onClick(View v) {
                // An empty or "0" activity limit leaves only the stock bound; otherwise both
                // apply. With limit 3, stock 10 and quantity 3 the limit toast shows; with limit
                // 5, stock 2 and quantity 2 the stock toast shows. Non-numeric limit or stock text
                // makes the parse throw NumberFormatException.
                if (!TextUtils.isEmpty(bussBeans.getActivity_limit_num())) {
                    if (Integer.parseInt(bussBeans.getActivity_limit_num()) != 0) {
                        if (number < Integer.parseInt(bussBeans.getActivity_limit_num())) {
                            Integer product_count = Integer.valueOf(bussBeans.getSim_product_count());
                            if (number >= product_count) {
                                ToastUtil.showToast(context, "库存不足");
                            } else {
                                number++;
                                tvNum2.setText("" + number);
                            }
                        } else {
                            //已达限购数量
                            ToastUtils.showToast(context, "已达限购数量");
                        }
                    } else {
                        Integer product_count = Integer.valueOf(bussBeans.getSim_product_count());
                        if (number >= product_count) {
                            ToastUtil.showToast(context, "库存不足");
                        } else {
                            number++;
                            tvNum2.setText("" + number);
                        }
                    }
                } else {
                    Integer product_count = Integer.valueOf(bussBeans.getSim_product_count());
                    if (number < product_count) {
                        number++;
                        tvNum2.setText("" + number);
                    } else {
                        ToastUtil.showToast(context, "库存不足");
                    }
                }


            }
        });
        srueButton.setOnClickListener(new View.OnClickListener() {//确定跳转到下单页
            @Override
            public void onClick(View v) {
                // Stock is checked again on confirm before anything else.
                Integer product_count = Integer.valueOf(bussBeans.getSim_product_count());
                if (number > product_count) {//数量超过库存
                    ToastUtil.showToast(context, "库存不足");
                    return;
                }
                // Here sim_favorite_count acts as the purchase cap, with 0 meaning no cap.
                Integer sim_favorite_count = Integer.valueOf(bussBeans.getSim_favorite_count());
                if (sim_favorite_count != 0) {
                    if (number > sim_favorite_count) {
                        ToastUtil.showToast(context, "已达到限购数量");
                        return;
                    }
                }

                // The minimum order check runs only when both the start-send amount and the
                // delivery charge are given. A price of 12.5 times quantity 2 gives 25, and a
                // start-send of 30 then stops with the toast.
                if (StringUtils.isEmpty(bussBeans.getDsp_start_send()) || StringUtils.isEmpty(bussBeans
                        .getDsp_send_charge())) {
                } else {
                    double supl = Double.parseDouble(bussBeans.getSim_target_price()) * Integer.parseInt(tvNum2
                            .getText()
                            .toString());
                    double dsp_start_send = Double.parseDouble(bussBeans.getDsp_start_send());
                    if (supl < dsp_start_send) {
                        ToastUtil.showToast(context, "不足起送价，起送价为：" + bussBeans.getDsp_start_send());
                        return;
                    }

                }

                String name = bussBeans.getDsp_name();//商家名字
                // The order page receives a list holding exactly one shop with one goods entry.
                ShoppingCartBean shopBean = new ShoppingCartBean();
                shopBean.setMerchantName(name);
                shopBean.setDsp_issend(bussBeans.getDsp_issend());
                shopBean.setDsp_send_charge(bussBeans.getDsp_send_charge());
                shopBean.setDsp_photo(bussBeans.getDsp_photo());
                ShoppingCartBean.Goods good = new ShoppingCartBean.Goods();//商品
                good.setProductID(bussBeans.getSim_id());//商品编号
                good.setGoodsName(bussBeans.getSim_name());//商品名字
                good.setSim_service_charge(bussBeans.getSim_service_charge());//服务费单价
                good.setPrice(bussBeans.getSim_target_price());//商品价格
                good.setNumber(tvNum2.getText().toString());//数量
                good.setGoodsLogo(bussBeans.getSim_photo());//商品图片
                good.setSim_child_type(bussBeans.getSim_child_type());//商品子类名
                good.setSim_type_id(bussBeans.getSim_type_id());//商品一级类目id
                good.setSim_change_block(bussBeans.getSim_change_block());//限制时间 (:)
                good.setSim_block(bussBeans.getSim_block());//限制子类 (,)

                // For activity type "3" the activity price replaces the price with ".00" removed,
                // so "9.00" becomes "9" while "9.50" stays as it is, and the activity quantity is
                // capped at the limit: quantity 4 with limit 2 records 2.
                if (!TextUtils.isEmpty(bussBeans.getActivity_type())) {
                    if (bussBeans.getActivity_type().equals("3")) {
                        good.setPrice(bussBeans.getActivity_price().replace(".00", ""));
                        good.setActivity_price(bussBeans.getActivity_price().replace(".00", ""));
                        if (Integer.parseInt(tvNum2.getText().toString()) > Integer.parseInt(bussBeans
                                .getActivity_limit_num())) {
                            good.setActivity_number(bussBeans.getActivity_limit_num());
                        } else {
                            good.setActivity_number(tvNum2.getText().toString());
                        }
                    } else {
                        good.setPrice(bussBeans.getSim_target_price());//商品价格
                    }
                } else {
                    good.setPrice(bussBeans.getSim_target_price());//商品价格
                }
                // The normal price is kept separately so the order page still has it when the
                // activity price was used.
                good.setSim_target_price(bussBeans.getSim_target_price());//原价
                good.setActivity_type(bussBeans.getActivity_type());//商品活动类型
                good.setActivity_sub_type(bussBeans.getActivity_sub_type());//商品活动子类型
                good.setActivity_amount("" + bussBeans.getActivity_amount());
                good.setActivity_gifts(bussBeans.getActivity_gifts());
                good.setActivity_name(bussBeans.getActivity_name());
                good.setActivity_start_time(bussBeans.getActivity_start_time());
                good.setActivity_end_time(bussBeans.getActivity_end_time());
                good.setActivity_limit_num(bussBeans.getActivity_limit_num());
                good.setActivity_id(bussBeans.getActivity_id());

                ArrayList<ShoppingCartBean.Goods> cartBeans = new ArrayList<>();

                cartBeans.add(good);//商品实体类
                List<ShoppingCartBean> dates = new ArrayList<>();
                shopBean.setGoods(cartBeans);
                dates.add(shopBean);//只能在一个商铺购买商品
                Intent intent = new Intent(context, OrderPayActivity.class);
                // ArrayList is Serializable, so the list passes as an extra as long as its
                // elements are serializable too.
                intent.putExtra("data", (Serializable) dates);
                intent.putExtra("type", "nogroup");
                context.startActivity(intent);

                if (buyNowPopup != null && buyNowPopup.isShowing()) {
                    buyNowPopup.dismiss();//消失
                }

            }
        });
        // The focusable flag lets the sheet take key and touch input; outside touches do not close
        // it, so only the close button or confirm dismisses it.
        buyNowPopup = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        buyNowPopup.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        buyNowPopup.setTouchable(true);
        buyNowPopup.setOutsideTouchable(false);
        buyNowPopup.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        // Dims the window behind the sheet to half, and the dismiss listener below puts it back to
        // full opacity.
        SetbackGround(0.5f);
        buyNowPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // 在dismiss中恢复透明度
            public void onDismiss() {
                SetbackGround(1f);
            }
        });
    }

    /**
     * Changes the whole window's alpha through its layout attributes; context must be an Activity
     * or the cast throws ClassCastException.
     */
    public void SetbackGround(float f) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = f; // 0.0~1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /**
     * 去拼团
     *
     * @param goodsBean 商品实体
     * @param groupCode 拼团code
     */
    public void fightTogether(GoodsBean goodsBean, String groupCode) {
        //开团数量 0无上限
        Pinkdata pinkdata = goodsBean.getPinkdata();
        // "0" means there is no limit on opened teams; the value is parsed before that check, so
        // non-numeric text throws NumberFormatException.
        String coa_teamnum = pinkdata.getCoa_teamnum();
        int teamnum = Integer.valueOf(coa_teamnum);
        // Joining a team (groupCode set) opens none, so only a new team must stay within the cap.
        int opening = TextUtils.isEmpty(groupCode) ? 1 : 0;
        // With a limit of 5 and 5 teams opened, joining passes because 5 >= 5 + 0, while opening a
        // new team fails because 5 >= 5 + 1 is false and the toast shows; with 4 opened, a new
        // team still passes.
        if (coa_teamnum.equals("0") || teamnum >= teamcount + opening) {
            ShoppingCartBean cartBean = new ShoppingCartBean();//商家
            cartBean.setDsp_photo(goodsBean.getDsp_photo());
            cartBean.setCo_coa_id(pinkdata.getCoa_id());
            // Empty for a new team, otherwise the encrypted team code from the join callback.
            cartBean.setCo_params(groupCode);//拼团code
            cartBean.setCo_price(pinkdata.getCoa_price());//拼团价格
            cartBean.setCo_dsp_id(goodsBean.getDsp_id());//商家id
            cartBean.setMerchantName(goodsBean.getDsp_name());//店铺名字
            cartBean.setDsp_issend(goodsBean.getDsp_issend());//是否开启配送
            cartBean.setDsp_send_charge(goodsBean.getDsp_send_charge());//配送费
            ShoppingCartBean.Goods goods = new ShoppingCartBean.Goods();//商品
            goods.setProductID(goodsBean.getSim_id());//商品id
            goods.setGoodsName(goodsBean.getSim_name());//商品名
            goods.setSim_service_charge(goodsBean.getSim_service_charge());//服务费单价
            // Group orders use the group price and are always a single item.
            goods.setPrice(pinkdata.getCoa_price());//购买单价
            goods.setSim_change_block(goodsBean.getSim_change_block());//限制时间（：）
            goods.setSim_block(goodsBean.getSim_block());//限制子服务 （，）
            goods.setNumber(1 + "");//购买件数
            goods.setGoodsLogo(goodsBean.getSim_photo());//商品logo
            goods.setSim_child_type(goodsBean.getSim_child_type());//商品子类名
            goods.setSim_type_id(goodsBean.getSim_type_id());//商品一级类目id
            ArrayList<ShoppingCartBean.Goods> cartBeans = new ArrayList<>();//商品列表
            cartBeans.add(goods);//商品实体类
            List<ShoppingCartBean> dates = new ArrayList<>();
            cartBean.setGoods(cartBeans);
            dates.add(cartBean);//只能在一个商铺购买商品
            Intent intent = new Intent(context, OrderPayActivity.class);
            // "group" tells the order page this is a group order, and it carries the activity and
            // team fields set above.
            intent.putExtra("type", "group");
            intent.putExtra("data", (Serializable) dates);
            context.startActivity(intent);//弹出下单页面
        } else {
            ToastUtils.showToast(context, "已达到最大开团人数");
        }

    }

    /**
     * 直接开团购买
     *
     * @param goodsBean 商品实体类
     */
    public void openGroup(GoodsBean goodsBean) {
        // Same cart shape as fightTogether but at the normal price, with no team-limit check and
        // no group fields, sent as type "nogroup".
        ShoppingCartBean cartBean = new ShoppingCartBean();//商家
        cartBean.setMerchantName(goodsBean.getDsp_name());//店铺名字
        cartBean.setDsp_issend(goodsBean.getDsp_issend());//是否开启配送
        cartBean.setDsp_send_charge(goodsBean.getDsp_send_charge());//配送费
        cartBean.setDsp_photo(goodsBean.getDsp_photo());
        ShoppingCartBean.Goods goods = new ShoppingCartBean.Goods();//商品
        goods.setProductID(goodsBean.getSim_id());//商品id
        goods.setGoodsName(goodsBean.getSim_name());//商品名
        goods.setSim_service_charge(goodsBean.getSim_service_charge());//服务费单价
        goods.setPrice(goodsBean.getSim_target_price());//购买单价
        goods.setSim_change_block(goodsBean.getSim_change_block());//限制时间（：）
        goods.setSim_block(goodsBean.getSim_block());//限制子服务 （，）
        goods.setNumber(1 + "");//购买件数
        goods.setGoodsLogo(goodsBean.getSim_photo());//商品logo
        goods.setSim_child_type(goodsBean.getSim_child_type());//商品子类名
        goods.setSim_type_id(goodsBean.getSim_type_id());//商品一级类目id
        ArrayList<ShoppingCartBean.Goods> cartBeans = new ArrayList<>();//商品列表
        cartBeans.add(goods);//商品实体类
        List<ShoppingCartBean> dates = new ArrayList<>();
        cartBean.setGoods(cartBeans);
        dates.add(cartBean);//只能在一个商铺购买商品
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("type", "nogroup");
        intent.putExtra("data", (Serializable) dates);
        context.startActivity(intent);//弹出下单页面
    }
    /**
     * The share helper is created once and reused; it is given the goods photo and name.
     */
    public void shareApplets(GoodsBean goodsBean) {
        if (shareApplets == null) {
            shareApplets = new ShareApplets(context);
        }
        String ccr_reg_code = UserCenter.getccr_reg_code();
        shareApplets.bind4(goodsBean.getSim_photo(), goodsBean.getSim_name(), "http://www.shop.example/consume.html", "", "");
    }



    /**
     * 设置去参团的
     *
     * @param setOngoGroup
     */
    public void setgogroup(SetOngoGroup setOngoGroup) {
        // Must be called before any join tap, since both join paths call it.
        this.group = setOngoGroup;
    }


    /**
     * 参团接口回调
     */
    public interface SetOngoGroup {
        /**
         * Receives the encrypted team id from a row tap, or the id the popup supplies.
         */
        public void setgogroup(String groupcode);


    }


    /**
     * Clears held data but keeps context and group; after this getSmallGroupData has no logInModel
     * to send through, and showPOpu builds a new popup without refreshing its list.
     */
    public void onDestroy() {
        logInModel = null;
        map.clear();
        goodGroupPupwin = null;
        items = null;
        groupUserNum = null;
        buyNowPopup = null;

        pinkdata = null;
        shareApplets = null;
    }


}
