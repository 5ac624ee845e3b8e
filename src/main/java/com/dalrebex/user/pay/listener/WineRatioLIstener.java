/*
 * View callbacks WineRatioPer fills with rates, block totals, balance and an empty-list flag.
 */
package com.dalrebex.user.pay.listener;

public interface WineRatioLIstener {
    void hindLoad();

    void walletList(boolean yes);

    void setRate(String[]date, String[] rates);

    void setAreadyBlock(String areadyBlock, String unAreadyBlock);

    void setBalnText(String balance);

    void finshw();
}
