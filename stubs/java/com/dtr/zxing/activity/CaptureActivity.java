// Stand-in for the dtr zxing scanner module's CaptureActivity (not served by any registry): only the members this app calls.
// The camera is a device: instead of a camera picture the stand-in takes the scanned text from the system property zxing.scan.
package com.dtr.zxing.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.fragment.ScanningHttp;

/**
 * Scanner screen. Scanning needs the camera, which this stand-in does not drive. Without the property zxing.scan
 * it says the scanner is not available and closes on tap or back, returning RESULT_CANCELED. With it, the text is
 * handed to the app's ScanningHttp as a scan: "sor_id=.." is an order to pay, "user_id=.." a user to follow, and
 * any other text (or "shop_id=..") a shop's code for its discount.
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        TextView message = new TextView(this);
        String scanned = System.getProperty("zxing.scan", "");
        message.setText(scanned.isEmpty() ? "扫一扫暂不可用" : scanned);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        back.setPadding(pad, pad, pad, pad);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back);
        setContentView(root);
        setResult(RESULT_CANCELED);
        if (!scanned.isEmpty()) {
            handOn(scanned);
        }
    }

    private void handOn(String scanned) {
        ScanningHttp scanning = new ScanningHttp(this);
        String value = scanned.substring(scanned.indexOf('=') + 1);
        if (scanned.startsWith("sor_id=")) {
            scanning.getOrderDetail(value);
        } else if (scanned.startsWith("user_id=")) {
            scanning.setAddFriend(value);
        } else {
            scanning.geDetail(value);
        }
    }
}
