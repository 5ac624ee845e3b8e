// Stand-in for XPopup's PopupInfo (not served by any registry): the settings XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

/** Settings collected by XPopup.Builder and applied when the popup is shown. */
public class PopupInfo {
    /** Anchor view for attached popups (PartShadowPopupView shows right below it). */
    public View atView;
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean autoOpenSoftInput = false;
}
