package com.dalrebex.user.logsystem.ui;

/**
 * Callbacks the phone presenter uses to hand each bind or code result back to this screen.
 */
public interface BinPhoneCleView {
    void OnregistrationSuccess(String dwbean);

    void OnShowToast(String dwbean);

    void OnFind(String dwbean);

}
