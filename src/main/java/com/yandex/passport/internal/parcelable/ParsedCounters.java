/*
 * Holds an enabled flag plus integer minimum and maximum bounds, built only through the shared
 * Companion because the constructor is private. empty() gives a disabled result with bounds 0 and
 * 0. parse() turns two optional decimal strings into an enabled result, so the flag is false only
 * for empty().
 */
package com.yandex.passport.internal.parcelable;

public final class ParsedCounters {
    public static final Companion Companion;

    public final boolean DisabbledWidgetFlag;
    public final int minWidgetFlag;
    public final int maxWidgetFlag;

    private ParsedCounters(boolean enabledDisabledWidgetFlag, int minWidgetFlag, int maxWidgetFlag) {
        this.DisabbledWidgetFlag = enabledDisabledWidgetFlag;
        this.maxWidgetFlag = maxWidgetFlag;
        this.minWidgetFlag = minWidgetFlag;
    }

    public final boolean isEnabled() {
        boolean bl;
        bl = this.DisabbledWidgetFlag;
        return bl;
    }

    public final int getMaxValue() {
        int minval;
        minval = this.maxWidgetFlag;
        return minval;
    }

    public final int getMinValue() {
        int maxVal;
        maxVal = this.minWidgetFlag;
        return maxVal;
    }


    public static final class Companion {
        private Companion() {
        }

        public final ParsedCounters empty() {
            ParsedCounters parsedCounters = new ParsedCounters(false, 0, 0);
            return parsedCounters;
        }

        // Unparsable counters still yield an enabled result with zero bounds.
        public final ParsedCounters parse(String minString, String maxString) {
            ParsedCounters parsedCounters;
            try{
                 // A null string counts as 0 without parsing. Both values sit in one try, so one
                 // bad string zeroes both: parse("3", "x") throws on "x" and ends as enabled with
                 // 0 and 0, and the 3 is lost.
                 parsedCounters = new ParsedCounters(true, minString != null ? Integer.parseInt(minString): 0,
                         maxString != null ? Integer.parseInt(maxString) : 0 );
            }
            catch(Exception e) {
                 parsedCounters = new ParsedCounters(true, 0, 0);
            }
            return parsedCounters;
        }
    }

    static {
        Companion = new Companion();
    }
}
