/*
 * Contract for turning touch events into gestures, reporting whether a scale gesture is in
 * progress and sending results to a listener.
 */
package com.dalrebex.user.big.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);
    boolean isScaling();
    void setOnGestureListener(OnGestureListener listener);

}
