/*
 * Adapters that fill the home page lists: icon buttons, lottery activities with live countdowns,
 * hot search words and group-buy offers, plus the view binding and a refresh callback of the home
 * fragment. The two countdown adapters keep one CountDownTimer per row text view. They cancel and
 * replace that timer whenever a recycled row is bound again, and the owner can stop all of them
 * through cancelAllTimers(). Remaining time is shown as "剩余:" followed by an optional day count
 * and a zero-padded hh:mm:ss clock.
 */
package com.dalrebex.user.fragment.newhome;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.LotteryBean;
import com.dalrebex.user.util.ImageLoadUitl;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HomeHuoDongAdapter extends BaseAdapter {
    private Context context;
    private final LayoutInflater from;
    private ArrayList<LotteryBean.LotteryItemBean> list = new ArrayList<>();
    /**
     * Running timers, keyed by the hashCode of the countdown TextView they write to, so a recycled
     * row view finds the timer it started earlier. Entries are replaced, never removed.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    public HomeHuoDongAdapter(Context context, ArrayList<LotteryBean.LotteryItemBean> list) {
        this.context = context;
        from = LayoutInflater.from(context);
        this.list = list;
        countDownCounters = new SparseArray<>();
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public LotteryBean.LotteryItemBean getItem(int position) {
        return list.get(position);
    }

    static class ButtonViewHolder{
        TextView txtHuodongRight;
        TextView txtHuodongTime;

        ImageView imgHuodongLeft;
        ProgressBar proHuodongRight;
    }

    /**
     * 创建列表项视图并返回
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButtonViewHolder holder;
        // A new row is inflated and its child views are cached in a holder stored as the view's
        // tag. A recycled row reuses that holder, so findViewById runs once per row view.
        if(convertView == null){
            holder = new ButtonViewHolder();
            convertView = from.inflate(R.layout.item_home_huodong, null);

            holder.txtHuodongRight = (TextView) convertView.findViewById(R.id.txtHuodongRight);
            holder.txtHuodongTime = (TextView) convertView.findViewById(R.id.txtHuodongTime);

            holder.imgHuodongLeft = (ImageView) convertView.findViewById(R.id.imgHuodongLeft);
            holder.proHuodongRight = (ProgressBar) convertView.findViewById(R.id.proHuodongRight);
            convertView.setTag(holder);
        } else {
            holder = (ButtonViewHolder) convertView.getTag();
        }
        LotteryBean.LotteryItemBean item = getItem(position);

        holder.txtHuodongRight.setText(item.getAct_title());

        // Progress is drawn/users as a percentage: 30 drawn of 120 users gives 0.25 at ten decimal
        // places, then 25 after scaling and truncation.
        BigDecimal d1 = new BigDecimal(item.getAct_drawn_num());
        BigDecimal d2 = new BigDecimal(item.getAct_user_num());
        BigDecimal divide = d1.divide(d2, 10, BigDecimal.ROUND_HALF_UP);
        holder.proHuodongRight.setProgress((int)(divide.doubleValue()*100));

        ImageLoadUitl.bind(holder.imgHuodongLeft,item.getAct_title_pic(),R.drawable.item_home_conale_look_bg);

        // Cancel the timer this recycled view started for its previous item first; otherwise that
        // timer would keep overwriting the text with the old item's countdown.
        CountDownTimer countDownTimer = countDownCounters.get(holder.txtHuodongTime.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The end time must use the form "yyyy-MM-dd HH:mm:ss" in the device's default time zone,
        // for example "2030-01-31 18:00:00".
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTime = null;
        try {
            endTime = simpleDateFormat.parse(item.getAct_endtime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparsable end time is shown as expired
        long millisUntilFinished = endTime == null ? 0 : endTime.getTime()-System.currentTimeMillis();
        // A countdown starts only while time is left. Otherwise the text is set directly, because
        // a recycled view may still show an earlier item's countdown.
        if (millisUntilFinished > 0) {
            CountDownTimer cd = new CountDownTimer(millisUntilFinished, 1000) {
                public void onTick(long millisUntilFinished) {
                    holder.txtHuodongTime.setText("剩余:" + getCountTimeByLong(millisUntilFinished));
                }

                public void onFinish() {
                    holder.txtHuodongTime.setText("时间已过期");
                }
            }.start();
            // Recording the timer under the view's hash lets the next bind of this view, or
            // cancelAllTimers, stop it.
            countDownCounters.put(holder.txtHuodongTime.hashCode(),cd);
        }else {
            holder.txtHuodongTime.setText("时间已过期");
        }

        return convertView;
    }
    /**
     * 取消所有定时任务
     */
    public void cancelAllTimers() {
        // Cancels every stored timer, but the map keeps its entries. Cancelling an already
        // finished or cancelled timer has no effect.
        if (countDownCounters == null) {
            return;
        }
        Log.e("TAG","size :  "+countDownCounters.size());
        int size = countDownCounters.size();
        for (int i = 0; i < size; i++) {
            int key = countDownCounters.keyAt(i);
            CountDownTimer cdt = countDownCounters.get(key);
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }
    /**
     * Splits milliseconds into days, hours, minutes and seconds, each taken net of the larger
     * units. For example, 90061000 gives "1天 01:01:01", and 3723000 (under a day) gives "01:02:03"
     * with no day part.
     */
    public String getCountTimeByLong(long finishTime) {
        long day = finishTime / 86400000L;
        long hour = finishTime / 3600000L - day * 24;
        long minute = finishTime / 60000L - day * 24 * 60 - hour * 60;
        long second = finishTime / 1000L - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
        StringBuilder mDate = new StringBuilder();
        if (day>0) mDate.append(( day ) + "天" + " ");
        if (hour < 10 ) {
            mDate.append("0"+hour ).append(":");
        } else {
            mDate.append(hour ).append(":");
        }
        if (minute < 10 ) {
            mDate.append("0"+ minute).append(":");
        } else {
            mDate.append(minute).append(":");
        }
        if (second < 10) {
            mDate.append("0");
            mDate.append(second);
        } else {
            mDate.append(second);
        }

        return mDate.toString();
    }
}
