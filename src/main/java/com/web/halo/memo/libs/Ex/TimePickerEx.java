/*
 * Gives hour and minute access through one set of methods on all API levels: each of the four
 * overrides calls the API 23 method on Marshmallow and later, and the deprecated getCurrentHour,
 * setCurrentHour, getCurrentMinute or setCurrentMinute on earlier versions.
 */
package com.web.halo.memo.libs.Ex;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TimePicker;

/**
 * 通知時刻の設定に使う TimePicker
 *
 * getHour/setHour/getMinute/setMinute は API 23 からなので、それより前の端末では
 * getCurrentHour などで代用します。
 */
public class TimePickerEx extends TimePicker {

    public TimePickerEx(Context context) {
        super(context);
    }

    public TimePickerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimePickerEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getHour() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return super.getHour();
        }
        return getCurrentHour();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setHour(int hour) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.setHour(hour);
        } else {
            setCurrentHour(hour);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getMinute() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return super.getMinute();
        }
        return getCurrentMinute();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setMinute(int minute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.setMinute(minute);
        } else {
            setCurrentMinute(minute);
        }
    }
}
