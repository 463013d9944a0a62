/*
 * Parses a birthday string in year-month-day form into a Date, returning null for null or
 * unparsable input and logging a warning when parsing fails.
 */
package com.yandex.passport.support.misc;

import android.annotation.SuppressLint;

import com.yandex.passport.account.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class BirthdayParser {
    @SuppressLint({"SimpleDateFormat"})
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static final Date parseBirthday(String str) {
        Date parse;
        if (str == null) {
            return null;
        }
        try {
            // Parsing is lenient by default, so 2000-02-30 rolls over to 2000-03-01 instead of
            // failing.
            parse = dateFormat.parse(str);
        } catch (ParseException e) {
            Logger.warn("Failed to parse birthday " + str);
            parse = null;
        }
        return parse;
    }
}
