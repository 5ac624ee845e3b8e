/*
 * View callbacks for showing a payment mode or coin amount, navigating, or closing.
 */
package com.dalrebex.user.pay.listener;

import android.content.Intent;

public interface WithdrawListener {
    void initdataPaymod(String modePay);
    void showCoinMny(String coinPayMoney);
    void jumpActivity(Intent i, int methodResultCode);
    void finshw();
}
