/*
 * Two callbacks: one hands over an Intent, the other takes no arguments.
 */
package com.dalrebex.user.teamwork.listener;

import android.content.Intent;

public interface TeamOrderitemlintener {
    public void setIntents(Intent intent);
    public void finsh();
}
