package com.braredor.wechat.adbaselib.utils;

import java.util.Date;

public class JkDateUtils {

    /**
     * Epoch seconds of the date (milliseconds dropped), 0 for null.
     */
    public static int getSecondTimestampTwo(Date date) {
        if (null == date) {
            return 0;
        }
        // This fits in an int only while epoch seconds stay at or below Integer.MAX_VALUE.
        return (int) (date.getTime() / 1000);
    }
}
