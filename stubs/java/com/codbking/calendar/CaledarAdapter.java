// Stand-in for codbking's calendar CaledarAdapter (not served by any registry): only the members this app calls.
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

/** Makes (or refills convertView as) the cell for one day. */
public interface CaledarAdapter {
    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
