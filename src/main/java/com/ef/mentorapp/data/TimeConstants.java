/*
 * Formats instant zero once, with AppUtils.DATE_FORMAT, when the class loads.
 */
package com.ef.mentorapp.data;

import com.ef.mentorapp.util.AppUtils;

public class TimeConstants {

    public static String DATE_ZERO = AppUtils.DATE_FORMAT.print(0L);
}
