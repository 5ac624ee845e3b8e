// Stand-in for the fueryouyi TimePickerUtil date-picker helper (not served by any registry): only the members this app calls.
package com.fueryouyi.patient.date;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/** Date picker dialog that reports the chosen date as text ("yyyy-MM-dd", or only the parts asked for). */
public class TimePickerUtil {
    public interface CallBack {
        void ok(String date);
    }

    /**
     * Opens a date picker at current ("yyyy-MM-dd"; today when it cannot be read). type says which of
     * year, month, day are shown and returned, e.g. {true, true, true} gives "1990-05-21".
     */
    public static void showDatePicker(Context context, String current, final boolean[] type, final CallBack callBack) {
        Calendar c = Calendar.getInstance();
        if (current != null) {
            String[] parts = current.trim().split("[-/.\\s]");
            try {
                if (parts.length >= 1 && parts[0].length() > 0) {
                    c.set(Calendar.YEAR, Integer.parseInt(parts[0]));
                }
                if (parts.length >= 2) {
                    c.set(Calendar.MONTH, Integer.parseInt(parts[1]) - 1);
                }
                if (parts.length >= 3) {
                    c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[2]));
                }
            } catch (NumberFormatException e) {
                c = Calendar.getInstance();
            }
        }
        final boolean showYear = type == null || type.length < 1 || type[0];
        final boolean showMonth = type == null || type.length < 2 || type[1];
        final boolean showDay = type == null || type.length < 3 || type[2];
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                StringBuilder sb = new StringBuilder();
                if (showYear) {
                    sb.append(String.format(Locale.CHINA, "%04d", year));
                }
                if (showMonth) {
                    if (sb.length() > 0) {
                        sb.append('-');
                    }
                    sb.append(String.format(Locale.CHINA, "%02d", month + 1));
                }
                if (showDay) {
                    if (sb.length() > 0) {
                        sb.append('-');
                    }
                    sb.append(String.format(Locale.CHINA, "%02d", dayOfMonth));
                }
                if (callBack != null) {
                    callBack.ok(sb.toString());
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dialog.getDatePicker();
        hideField(picker, "year", showYear);
        hideField(picker, "month", showMonth);
        hideField(picker, "day", showDay);
        dialog.show();
    }

    private static void hideField(DatePicker picker, String name, boolean show) {
        if (show) {
            return;
        }
        int id = picker.getResources().getIdentifier(name, "id", "android");
        View field = id == 0 ? null : picker.findViewById(id);
        if (field != null) {
            field.setVisibility(View.GONE);
        }
    }
}
