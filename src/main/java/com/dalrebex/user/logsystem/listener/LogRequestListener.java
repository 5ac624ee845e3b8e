/*
 * Callback pair for a request: the raw reply on success, a message on failure.
 */
package com.dalrebex.user.logsystem.listener;

public interface LogRequestListener {

        void loadSuccess(String json);

        void loadFailure(String msg);

}
