/*
 * Callbacks for a team-order list: refresh, loading-finished flag, finish, and handing over an
 * Intent.
 */
package com.dalrebex.user.teamwork.listener;

import android.content.Intent;

public interface TeamOrderdatListener {
    void   onRefreshnew();
   void   loadingFinished(boolean loadingFinished);
   void   finsh();
   void    setActivitysiIn(Intent intent);
}
