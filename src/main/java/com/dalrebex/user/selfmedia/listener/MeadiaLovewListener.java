/*
 * Declares a marker interface with no methods, so implementing it requires nothing.
 */
package com.dalrebex.user.selfmedia.listener;

public interface MeadiaLovewListener {
}
