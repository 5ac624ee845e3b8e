/*
 * Backs a fixed seven-row personal-center list that mixes five row layouts: a profile header,
 * three four-button function grids, a section title, a row of text entries and a version footer.
 * getItemViewType maps each position to a layout, and getView inflates or recycles that layout and
 * binds it, taking grid labels and icons from getItem. Every clickable view gets a string tag, and
 * onClick switches on that tag to pick the screen to open. Most destinations go through setJump,
 * which sends logged-out users to the login screen instead. The cart count and the daily-task bean
 * are pushed in from outside through setters and read on the next bind.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dtr.zxing.activity.CaptureActivity;
import com.dalrebex.user.CouponShow;
import com.dalrebex.user.FootprintsActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.FeedbackActivity;
import com.dalrebex.user.activity.FriendsinviteActivity;
import com.dalrebex.user.activity.MyPingListActivity;
import com.dalrebex.user.activity.MyQRCodeActivity;
import com.dalrebex.user.activity.MySettingActivity;
import com.dalrebex.user.activity.OnActivity;
import com.dalrebex.user.activity.SaveActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.activity.WalletActivity;
import com.dalrebex.user.activity.shopCarActivity;
import com.dalrebex.user.bean.PersonalBean;
import com.dalrebex.user.invoice.InvoiceActivity;
import com.dalrebex.user.logsystem.bean.DailyTaskBean;
import com.dalrebex.user.logsystem.ui.DailyTaskActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.WineWalletActivity;
import com.dalrebex.user.share.ShareModel;
import com.dalrebex.user.share.ShareSort;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.ToolsUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.RoundImageView;
import com.dalrebex.view.BadgeView;

import java.util.HashMap;
import java.util.Map;

public class PersonalCenterAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater from;
    private Context context;
    private ShareSort shareSort;
    /**
     * Starts empty so the cart badge stays hidden until setCarnumber supplies a count.
     */
    private String cartNumber = "";
    private PersonalCallBlack callBlack;
    /**
     * While null, the header hides its daily-task label; a non-null bean makes it visible for
     * logged-in users.
     */
    private DailyTaskBean dailyTaskBean;

    public PersonalCenterAdapter(Context context) {
        this.context = context;
        from = LayoutInflater.from(context);
    }

    /**
     * Only read when getView binds position 1, so a new count appears the next time the list
     * redraws that row.
     */
    public void setCarnumber(String cartNumber) {
        this.cartNumber = cartNumber;
    }

    private PersonalCenterAdapter() {
    }

    @Override
    public PersonalBean getItem(int position) {
        // A new bean is built on every call. Positions 0 and 6 fall through every branch and
        // return a bean with no title and no arrays, which getView never asks for.
        PersonalBean personalBean = new PersonalBean();
        if (position == 1) {
            personalBean.setTitle("");
            personalBean.setArr(StringUtil.personOne);
            personalBean.setBrr(StringUtil.personIvOne);
        } else if (position == 2) {
            personalBean.setTitle("五牛到家钱包");
            personalBean.setArr(StringUtil.personTwo);
            personalBean.setBrr(StringUtil.personIvTwo);
        } else if (position == 3) {
            personalBean.setTitle("其他工具");
            personalBean.setArr(StringUtil.personThree);
            personalBean.setBrr(StringUtil.personIvThree);
        } else if (position == 5) {
            personalBean.setArr(StringUtil.personFour);
            personalBean.setBrr(StringUtil.personIvFour);
        } else if (position == 4) {
            personalBean.setTitle("其他服务");
        }
        return personalBean;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PersoTitViewHolder perTitViewHolder = null;
        PersoFunViewHolder perFunViewHolder = null;
        PersonEntryViewHolder perEntryViewHolder = null;
        PersonFEntViewHoder perfEntrViewHoder = null;
        PersonCodeViewHoder perCodeViewHolder = null;
        // The type decides both which layout is inflated and which holder field is filled. The
        // other holder locals stay null for this row.
        final int itemViewType = getItemViewType(position);
        // The list only hands back a recycled view of the same view type, so the holder cast in
        // the else branch matches what was stored in setTag here.
        if (view == null) {
            if (itemViewType == 0) {
                perTitViewHolder = new PersoTitViewHolder();
                view = from.inflate(R.layout.item_personal_title, null);
                perTitViewHolder.img_fienhone = (RoundImageView) view.findViewById(R.id.img_fienhone);
                perTitViewHolder.tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
                perTitViewHolder.tv_Sign_in = (TextView) view.findViewById(R.id.tv_Sign_in);
                view.setTag(perTitViewHolder);
            } else if (itemViewType == 1) {
                perFunViewHolder = new PersoFunViewHolder();
                view = from.inflate(R.layout.item_personal_funkey, null);
                perFunViewHolder.item_data_name = (TextView) view.findViewById(R.id.item_data_name);
                perFunViewHolder.tv_fun_one = (TextView) view.findViewById(R.id.tv_fun_one);
                perFunViewHolder.tv_fun_two = (TextView) view.findViewById(R.id.tv_fun_two);
                perFunViewHolder.tv_fun_three = (TextView) view.findViewById(R.id.tv_fun_three);
                perFunViewHolder.tv_fun_four = (TextView) view.findViewById(R.id.tv_fun_four);
                perFunViewHolder.baview_tv = (BadgeView) view.findViewById(R.id.baview_tv);
                view.setTag(perFunViewHolder);
            } else if (itemViewType == 2) {
                perEntryViewHolder = new PersonEntryViewHolder();
                view = from.inflate(R.layout.item_personal_entrytit, null);
                perEntryViewHolder.tv_entry = (TextView) view.findViewById(R.id.tv_entry);
                view.setTag(perEntryViewHolder);
            } else if (itemViewType == 3) {
                perfEntrViewHoder = new PersonFEntViewHoder();
                view = from.inflate(R.layout.item_personal_functionentryit, null);
                perfEntrViewHoder.tv_perfunent = (TextView) view.findViewById(R.id.tv_perfunent);
                perfEntrViewHoder.tv_perfunent_on = (TextView) view.findViewById(R.id.tv_perfunent_on);
                perfEntrViewHoder.tv_daily_task = (TextView) view.findViewById(R.id.tv_daily_task);
                view.setTag(perfEntrViewHoder);
            } else if (itemViewType == 4) {
                perCodeViewHolder = new PersonCodeViewHoder();
                view = from.inflate(R.layout.item_personal_vcoad, null);
                perCodeViewHolder.tv_vcode = (TextView) view.findViewById(R.id.tv_vcode);
                view.setTag(perCodeViewHolder);
            }
        } else {
            // Reuses the holder stored at inflation, so findViewById runs only once per recycled
            // view.
            if (itemViewType == 0) {
                perTitViewHolder = (PersoTitViewHolder) view.getTag();
            } else if (itemViewType == 1) {
                perFunViewHolder = (PersoFunViewHolder) view.getTag();
            } else if (itemViewType == 2) {
                perEntryViewHolder = (PersonEntryViewHolder) view.getTag();
            } else if (itemViewType == 3) {
                perfEntrViewHoder = (PersonFEntViewHoder) view.getTag();
            } else if (itemViewType == 4) {
                perCodeViewHolder = (PersonCodeViewHoder) view.getTag();
            }
        }
        if (itemViewType == 0) {
            if (UserCenter.isLogin()) {
                String nick_name = UserCenter.getCcr_name();
                String phone = UserCenter.getCcr_mobile();
                // Falls back to the mobile number when the nickname is empty. For example, an
                // empty name with mobile "13800000000" shows setPhoneData applied to that number.
                nick_name = StringUtil.setPhoneData(TextUtils.isEmpty(nick_name) ? phone : nick_name);
                perTitViewHolder.tv_user_name.setText(nick_name);
                ImageLoadUitl.bind(perTitViewHolder.img_fienhone, UserCenter.getCcr_avatar(), R.drawable.emptypicture);
                // getIs_sign is called but its result is not used: a logged-in user with any bean
                // sees the same daily-task label, tagged "签到" for onClick.
                if (dailyTaskBean != null) {
                    perTitViewHolder.tv_Sign_in.setVisibility(View.VISIBLE);
                    dailyTaskBean.getIs_sign();
                    perTitViewHolder.tv_Sign_in.setText("每日任务");
                    perTitViewHolder.tv_Sign_in.setTag("签到");
                    perTitViewHolder.tv_Sign_in.setOnClickListener(this);
                } else {
                    perTitViewHolder.tv_Sign_in.setVisibility(View.GONE);
                }
            } else {
                perTitViewHolder.tv_user_name.setText("点击登录");
                perTitViewHolder.img_fienhone.setImageResource(R.drawable.emptypicture);
                perTitViewHolder.tv_Sign_in.setVisibility(View.GONE);
            }
            // These tags are set whether or not the user is logged in. A logged-out tap on the
            // avatar or name still reaches setJump, which opens the login screen.
            perTitViewHolder.img_fienhone.setTag("登录");
            perTitViewHolder.tv_user_name.setTag("二维码");
            perTitViewHolder.img_fienhone.setOnClickListener(this);
            perTitViewHolder.tv_user_name.setOnClickListener(this);
        } else if (itemViewType == 1) {
            // Type 1 covers positions 1 to 3, and each gets its title, labels and icons from the
            // matching getItem branch.
            PersonalBean personalBean = getItem(position);
            String[] arr = personalBean.getArr();
            int[] brr = personalBean.getBrr();
            perFunViewHolder.item_data_name.setText(personalBean.getTitle());
            // Each label array and icon array must hold at least four entries, or these index
            // reads throw.
            perFunViewHolder.tv_fun_one.setText(arr[0]);
            perFunViewHolder.tv_fun_two.setText(arr[1]);
            perFunViewHolder.tv_fun_three.setText(arr[2]);
            perFunViewHolder.tv_fun_four.setText(arr[3]);
            // The label text doubles as the click tag, so each label in the StringUtil arrays must
            // match a case string in onClick, or the tap falls to the default branch and does
            // nothing.
            perFunViewHolder.tv_fun_one.setTag(arr[0]);
            perFunViewHolder.tv_fun_two.setTag(arr[1]);
            perFunViewHolder.tv_fun_three.setTag(arr[2]);
            perFunViewHolder.tv_fun_four.setTag(arr[3]);
            setTvImage(perFunViewHolder.tv_fun_one, brr[0]);
            setTvImage(perFunViewHolder.tv_fun_two, brr[1]);
            setTvImage(perFunViewHolder.tv_fun_three, brr[2]);
            setTvImage(perFunViewHolder.tv_fun_four, brr[3]);
            perFunViewHolder.tv_fun_one.setOnClickListener(this);
            perFunViewHolder.tv_fun_two.setOnClickListener(this);
            perFunViewHolder.tv_fun_three.setOnClickListener(this);
            perFunViewHolder.tv_fun_four.setOnClickListener(this);
            // The badge shows only on the first grid, only when logged in, and only for a
            // non-empty count other than "0". For example, "3" shows 3, while "0" or "" hides it.
            // The other grids hide it explicitly, because recycled views may still show it.
            if (position == 1) {
                if (TextUtils.isEmpty(cartNumber) || !UserCenter.isLogin() || cartNumber.equals("0")) {
                    perFunViewHolder.baview_tv.setVisibility(View.GONE);
                } else {
                    perFunViewHolder.baview_tv.setVisibility(View.VISIBLE);
                    perFunViewHolder.baview_tv.setText(cartNumber);
                }
            } else {
                perFunViewHolder.baview_tv.setVisibility(View.GONE);
            }
        } else if (itemViewType == 2) {
            PersonalBean personalBean = getItem(position);
            perEntryViewHolder.tv_entry.setText(personalBean.getTitle());
        } else if (itemViewType == 3) {
            // These tags are fixed strings rather than taken from getItem, and they must match the
            // onClick cases.
            perfEntrViewHoder.tv_perfunent.setTag("邀请好友");
            perfEntrViewHoder.tv_perfunent_on.setTag("关于五牛到家");
            perfEntrViewHoder.tv_daily_task.setTag("每日任务");
            perfEntrViewHoder.tv_perfunent.setOnClickListener(this);
            perfEntrViewHoder.tv_perfunent_on.setOnClickListener(this);
            perfEntrViewHoder.tv_daily_task.setOnClickListener(this);
        } else if (itemViewType == 4) {
            // Shows the value ToolsUtils.getVersionCode returns for this context, prefixed with a
            // label.
            perCodeViewHolder.tv_vcode.setText("当前版本: " + ToolsUtils.getVersionCode(context));
        }

        return view;
    }

    /**
     * Places the drawable above the text as a top compound drawable, with 15 pixels between icon
     * and label.
     */
    private void setTvImage(TextView textView, int drwable) {
        Drawable drawable = context.getResources().getDrawable(drwable);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so it is sized here
        // to its minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(15);
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        // The row count is fixed, and it has to agree with getItemViewType and getItem, which both
        // hard-code positions 0 to 6.
        return 7;
    }

    @Override
    public int getViewTypeCount() {
        // Must be larger than every value getItemViewType returns (0 to 4), or the recycler's
        // per-type pools are indexed out of range.
        return 5;
    }

    /**
     * Position 0 maps to 0, positions 1 to 3 to 1, 4 to 2, 5 to 3, and anything else, in practice
     * 6, to 4.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position == 1 || position == 2 || position == 3) {
            return 1;
        }
        if (position == 4) {
            return 2;
        }
        if (position == 5) {
            return 3;
        }
        return 4;
    }

    /**
     * Holder types cache the child views of each layout. One instance is stored as the tag of each
     * inflated row.
     */
    static class PersoTitViewHolder {
        RoundImageView img_fienhone;
        TextView tv_user_name;
        TextView tv_Sign_in;
    }

    static class PersoFunViewHolder {
        TextView item_data_name; //分类枚举
        TextView tv_fun_one;
        TextView tv_fun_two;
        TextView tv_fun_three;
        TextView tv_fun_four;
        BadgeView baview_tv;//数量控件
    }

    static class PersonEntryViewHolder {
        TextView tv_entry;
    }

    static class PersonFEntViewHoder {
        TextView tv_perfunent;
        TextView tv_perfunent_on;
        TextView tv_daily_task;
    }

    static class PersonCodeViewHoder {
        TextView tv_vcode;
    }

    /**
     * Dispatches on the tag string set in getView rather than on view ids, so the header, grid and
     * entry rows can share one listener.
     */
    @Override
    public void onClick(View v) {
        String funName = (String) v.getTag();
        switch (funName) {
            // Opens MySettingActivity from the avatar tap, through the login check.
            case "登录":  //个人数据首页
                setJump(new Intent(context, MySettingActivity.class));
                break;
            case "购物车":  //购物车
                setJump(new Intent(context, shopCarActivity.class));
                break;
            case "我的收藏":  //我的收藏
                setJump(new Intent(context, SaveActivity.class));
                break;
            case "我的评价":  //我的评价
                setJump(new Intent(context, MyPingListActivity.class));
                break;
            case "足迹":  //我的足迹
                setJump(new Intent(context, FootprintsActivity.class));
                break;
            case "我的钱包":  //我的钱包
                setJump(new Intent().setClass(context, WalletActivity.class));
                break;
            case "牛宝":  //牛宝
                setJump(new Intent(context, WineWalletActivity.class));
                break;
            case "优惠券":  //优惠券
                setJump(new Intent(context, CouponShow.class));
                break;
            // This case and the lottery-orders case start ShowActivity directly, skipping
            // setJump's login check. ShowActivity gets the URL under "url" and the screen title
            // under "data".
            case "领券中心":
                Map<String, String> data = new HashMap<>();
                data.put("latitude", UserCenter.getLatitude());
                data.put("longitude", UserCenter.getLongitude());
                // The current latitude and longitude from UserCenter go into the map, which
                // StringUtil.setWebWeiwUrlSupp combines with the page path.
                String urldata = StringUtil.setWebWeiwUrlSupp("htl2/v2/voucherCenter.html", data);
                Intent intent = new Intent(context, ShowActivity.class);
                intent.putExtra("url", urldata);
                intent.putExtra("data", "领券中心");
                context.startActivity(intent);
                break;
            case "扫一扫":
                setJump(new Intent(context, CaptureActivity.class));
                break;
            case "抽奖订单":
                Map<String, String> map = new HashMap<>();
                map.put("user_type", "0");
                String urlp = StringUtil.setWebWeiwUrlSupp("/active/luckydraw/html/orders.html", map);
                Intent i = new Intent(context, ShowActivity.class);
                i.putExtra("url", urlp);
                i.putExtra("data", "抽奖订单");
                context.startActivity(i);
                break;
            case "发票助手":
                setJump(new Intent(context, InvoiceActivity.class));
                break;
            case "用户反馈":  //用户反馈
                setJump(new Intent(context, FeedbackActivity.class));
                break;
            case "二维码":  //二维码
                setJump(new Intent(context, MyQRCodeActivity.class));
                break;
            case "邀请好友": //邀请好友
                // This login check runs the other way round from setJump: logged-out users get the
                // share panel, and logged-in users go straight to the invite screen.
                if (!UserCenter.isLogin()) {
                    // The share panel is built once, bound to the first tapped view, and reused on
                    // later taps.
                    if (shareSort == null) {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle("五牛到家");
                        shareModel.setText("放心买酒、超值品酒、畅心论酒，就用专业酒类销售平台--五牛到家APP");
                        shareModel.setUrl("http://admin.shop.example/download.html");
                        shareSort = new ShareSort(context, shareModel, v);
                    }
                    shareSort.shareShow(v);
                    // Returns so that a logged-out user sees only the share panel and the invite
                    // activity is not started too.
                    return;
                }
                context.startActivity(new Intent(context, FriendsinviteActivity.class));
                break;
            case "关于五牛到家": //关于五牛到家
                setJump(new Intent(context, OnActivity.class));
                break;
            // The entry-row tag and the header's "签到" tag both lead to DailyTaskActivity through
            // the login check.
            case "每日任务": //每日任务或者签到
                setJump(new Intent(context, DailyTaskActivity.class));
                break;
            case "签到":
                setJump(new Intent(context, DailyTaskActivity.class));
                break;
            default:
                break;
        }
    }

    protected void jumpage(String uri) {

    }

    /**
     * Gates every destination behind login. When logged out, the given intent is dropped and the
     * login screen opens instead.
     */
    private void setJump(Intent intent) {
        if (!UserCenter.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            context.startActivity(intent);
        }
    }

    //是否显示签到
    public void setDailyTaskBean(DailyTaskBean dailyTaskBean) {
        // Callers set this before the list binds the header. Passing null hides the daily-task
        // label again on the next bind.
        this.dailyTaskBean = dailyTaskBean;
    }

    public DailyTaskBean getDailyTaskBean() {
        return dailyTaskBean;
    }

    /**
     * Only stores the callback. Nothing in this class calls PersonDaily on it.
     */
    public void setPersonalCallBlack(PersonalCallBlack callBlack) {
        this.callBlack = callBlack;
    }

    public interface PersonalCallBlack {
        void PersonDaily();
    }
}
