package com.velnolio.utils;

import android.content.Context;

import com.velnolio.R;

public class TimeUtils {

    /**
     * Duration text of a number of seconds: R.string.durationformatshort below one hour,
     * R.string.durationformatlong from one hour on (both take hours, minutes, seconds).
     */
    public static String makeShortTimeString(Context context, long secs) {
        long hours = secs / 3600;
        long mins = (secs % 3600) / 60;
        long seconds = secs % 60;
        String durationFormat = context.getResources().getString(
                hours == 0 ? R.string.durationformatshort : R.string.durationformatlong);
        return String.format(durationFormat, hours, mins, seconds);
    }
}
