/*
 * Supplies a fixed set of seven withdrawal amounts, 1 to 500 yuan, to a list view, drawing each as
 * "N元" at one third of the space left after an 82 dp margin. Only the cell at the selected
 * position is enabled, which marks the choice; setpositon changes it without redrawing, so callers
 * must refresh the view.
 */
package com.dalrebex.user.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.util.UiUtils;

public class WithdrawAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Computed once: (UiUtils.setwidth minus UiUtils.dp2px(82)) / 3 with integer division, e.g.
     * 1080 and 246 give 278.
     */
    private int setwidth;
    /**
     * Starts at 0, so the 1 yuan cell is marked until another is chosen.
     */
    private int seltPosion = 0;

    public WithdrawAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        setwidth = (UiUtils.setwidth(context) - UiUtils.dp2px(82, context)) / 3;
    }

    @Override
    public int getCount() {
        // Fixed at seven to match cases 0 to 6 of getItem; any other position returns 0.
        return 7;
    }

    @Override
    public Integer getItem(int position) {
        switch (position) {
            case 0:
                return 1;
            case 1:
                return 5;
            case 2:
                return 10;
            case 3:
                return 30;
            case 4:
                return 50;
            case 5:
                return 100;
            case 6:
                return 500;
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        WitdrViewHoled wHolder = null;
        // New rows get a holder with the fixed width applied; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            wHolder = new WitdrViewHoled();

            convertView = inflater.inflate(R.layout.item_withdraw, null);
            wHolder.rab_withdraw = convertView.findViewById(R.id.rab_withdraw);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) wHolder.rab_withdraw.getLayoutParams();
            layoutParams.width = setwidth;
            wHolder.rab_withdraw.setLayoutParams(layoutParams);
            convertView.setTag(wHolder);
        } else {
            wHolder = (WitdrViewHoled) convertView.getTag();
        }
        wHolder.rab_withdraw.setText(getItem(i) + "元");
        // Enabled state is the selection mark, so exactly the cell at seltPosion is enabled.
        if (seltPosion == i) {
            wHolder.rab_withdraw.setEnabled(true);
        } else {
            wHolder.rab_withdraw.setEnabled(false);
        }
        return convertView;
    }

    public void setpositon(int possion) {
        // Does not redraw; the new selection shows only after notifyDataSetChanged or a rebind.
        seltPosion = possion;
    }

    static class WitdrViewHoled {
        private TextView rab_withdraw;
    }
}
