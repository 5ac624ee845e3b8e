/*
 * Three callbacks, each taking a message string, that the phone-binding screen implements to show
 * results.
 */
package com.dalrebex.user.logsystem.ui;

public interface BinPhoneCleView {
    void OnregistrationSuccess(String message);

    void OnShowToast(String message);

    void OnFind(String message);

}
