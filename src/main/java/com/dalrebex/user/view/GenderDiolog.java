/*
 * Shows a BottomMenu with the given items and a cancel footer as soon as it is constructed. Taps
 * on positions 0 and 1 go to the OnGender listener; any other position only dismisses the menu.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * 性别选择：构造时立即弹出底部菜单，第 0 项回调 setMale，第 1 项回调 setFemale。
 */
public class GenderDiolog {

    public interface OnGender {
        void setMale();

        void setFemale();
    }

    private OnGender onGender;
    private BottomMenu menu;

    public GenderDiolog(Context context, String[] items) {
        menu = new BottomMenu(context, items);
        menu.setFood("取消");
        menu.setOnItemCClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                menu.setDismiass();
                // The listener can only be set after the constructor has already shown the menu; a
                // tap before setGenderListent just closes the menu.
                if (onGender == null) return;
                if (position == 0) {
                    onGender.setMale();
                } else if (position == 1) {
                    onGender.setFemale();
                }
            }
        });
        menu.show();
    }

    public void setGenderListent(OnGender onGender) {
        this.onGender = onGender;
    }
}
