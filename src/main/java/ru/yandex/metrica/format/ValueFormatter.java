/*
 * Turns metric values into display strings. Numbers are abbreviated with million and billion
 * suffixes, durations become clock-style text, and percents are placed into a resource pattern.
 * The DecimalFormat instances live in static fields that setLocale rebuilds with a space grouping
 * separator and a "×10^" exponent separator. formatValue and formatTypedValue dispatch on
 * FormatType to these helpers, and null, NaN or infinite input gives "-". For values of 1e12 and
 * above, formatValue hands the text to styleExponent so the exponent can be raised.
 */
package ru.yandex.metrica.format;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import ru.yandex.metrica.model.meta.FormatType;
import ru.yandex.metrica.tracking.SpanUtils;
import ru.yandex.mobile.appmetrica.R;

public class ValueFormatter {
    /**
     * Unicode minus sign, used in place of the ASCII hyphen that DecimalFormat emits for negative
     * numbers.
     */
    public static final String MINUS_SIGN = Character.toString('\u2212');

    private static DecimalFormat integerFormat;
    private static DecimalFormat oneDecimalFormat;
    private static DecimalFormat twoDecimalFormat;
    private static DecimalFormat scientificFormat;

    /**
     * UTC, so the calendar fields split a duration without any zone offset or daylight-saving
     * shift.
     */
    private static TimeZone utcZone;

    static {
        setLocale(Locale.getDefault());
    }

    public static void setLocale(@NonNull Locale locale) {
        // The space grouping and "×10^" exponent apply to all four formatters built from these
        // symbols. The decimal separator still comes from the locale.
        final DecimalFormatSymbols dfs = new DecimalFormatSymbols(locale);
        dfs.setGroupingSeparator(' ');
        dfs.setExponentSeparator("×10^");
        integerFormat = new DecimalFormat("###,###", dfs);
        oneDecimalFormat = new DecimalFormat("###,###.#", dfs);
        twoDecimalFormat = new DecimalFormat("###,###.##", dfs);
        // One integer digit and up to two fraction digits in the mantissa: 2500 becomes
        // "2.5×10^3".
        scientificFormat = new DecimalFormat("0.##E0", dfs);

        utcZone = TimeZone.getTimeZone("UTC");
    }

    public static String formatPercent(@NonNull Context context, @Nullable Double value) {
        return formatPercent(context, value, false);
    }

    /**
     * The number first goes through formatNumber, so 12.345 becomes "12.3" before it enters the
     * format_percent resource. sign adds "+" only for positive values.
     */
    public static String formatPercent(@NonNull Context context, @Nullable Double value, boolean sign) {
        if (isInvalid(value)) {
            return "-";
        }
        return String.format(context.getString(R.string.format_percent), formatNumber(context, value, sign));
    }

    /**
     * value counts seconds and is turned into milliseconds for the UTC calendar. 3725 gives
     * "1:02:05" and 125 gives "2:05"; the hour field appears only when it is nonzero.
     */
    @NonNull
    private static String formatHoursMinutesSeconds(long value) {
        final Calendar calendar = Calendar.getInstance(utcZone);
        calendar.setTimeInMillis(value * 1000);
        long hours = calendar.get(Calendar.HOUR_OF_DAY);
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        }
        return String.format(Locale.getDefault(), "%d:%02d", calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    @NonNull
    public static String formatPercentText(@NonNull Context context, @Nullable String value) {
        // The text is inserted as given, with no number formatting.
        if (TextUtils.isEmpty(value)) {
            return "-";
        }
        return String.format(context.getString(R.string.format_percent), value);
    }

    /**
     * Groups digits with spaces: 1234567 becomes "1 234 567".
     */
    @NonNull
    public static String formatInteger(@NonNull Long value) {
        return integerFormat.format(value);
    }

    @NonNull
    public static String formatNumber(@NonNull Context context, @Nullable Double value, boolean sign) {
        return formatNumberAbbreviated(context, value, sign, false);
    }

    /**
     * Currency mode: between 10 and a million, two decimals are kept where plain numbers would
     * show fewer.
     */
    @NonNull
    private static String formatCompactNumber(@NonNull Context context, @Nullable Double value) {
        return formatNumberAbbreviated(context, value, false, true);
    }

    @NonNull
    private static String formatNumberAbbreviated(@NonNull Context context, @Nullable Double value, boolean sign, boolean currency) {
        if (isInvalid(value)) {
            return "-";
        }

        // Scale and precision are chosen by magnitude. 12345678 is at least 1e7, so it is divided
        // by 1e6 and shown with one decimal as "12.3" plus the million suffix. 2.5e12 is divided
        // by 1e9 and shown in scientific form as "2.5×10^3" plus the billion suffix. Any nonzero
        // magnitude under 0.01 becomes "<" followed by 0.01 in two-decimal form.
        double absValue = Math.abs(value);

        String strValue = (absValue >= 1e12
                ? scientificFormat.format(value / 1e9) + context.getString(R.string.billion)
                : absValue >= 1e11
                ? integerFormat.format(value / 1e9) + context.getString(R.string.billion)
                : absValue >= 1e10
                ? oneDecimalFormat.format(value / 1e9) + context.getString(R.string.billion)
                : absValue >= 1e9
                ? twoDecimalFormat.format(value / 1e9) + context.getString(R.string.billion)
                : absValue >= 1e8
                ? integerFormat.format(value / 1e6) + context.getString(R.string.million)
                : absValue >= 1e7
                ? oneDecimalFormat.format(value / 1e6) + context.getString(R.string.million)
                : absValue >= 1e6
                ? twoDecimalFormat.format(value / 1e6) + context.getString(R.string.million)
                : absValue >= 100.0
                ? (currency ? twoDecimalFormat.format(value) : integerFormat.format(value))
                : absValue >= 10.0
                ? (currency ? twoDecimalFormat.format(value) : oneDecimalFormat.format(value))
                : absValue >= 0.01
                ? twoDecimalFormat.format(value)
                : absValue > 0.0
                ? "<" + twoDecimalFormat.format(0.01)
                : integerFormat.format(value)).replace("-", MINUS_SIGN);

        // Negatives already carry MINUS_SIGN, and zero gets no sign.
        return value > 0.0 && sign ? "+" + strValue : strValue;
    }

    @NonNull
    public static CharSequence formatValue(@NonNull Context context, @NonNull FormatType formatType, @Nullable Double value) {
        // MILLISECOND and SECOND return plain clock text straight away, skipping the exponent
        // styling below.
        if (isInvalid(value)) {
            return "-";
        }

        CharSequence result;

        switch (formatType) {
            case MILLISECOND:
                return formatMinutesSeconds(value.longValue());

            case SECOND:
                return formatHoursMinutesSeconds(value.longValue());

            case PERCENTS:
            case AFFINITY:
                result = formatPercent(context, value);
                break;

            case DOUBLE:
            case INT:
                result = formatNumber(context, value, false);
                break;

            case CURRENCY:
                result = formatCompactNumber(context, value);
                break;

            default:
                return String.valueOf(value);
        }

        // The 1e12 threshold matches the point where formatNumberAbbreviated switches to
        // scientificFormat. Every helper reached here returns a String, so the cast holds.
        return value >= 1e12 ? styleExponent((String) result) : result;
    }

    /**
     * value counts milliseconds. 65432 gives "01:05.432" and 5432 gives "05.432"; minutes appear
     * only when nonzero.
     */
    @NonNull
    private static String formatMinutesSeconds(long value) {
        final Calendar calendar = Calendar.getInstance(utcZone);
        calendar.setTimeInMillis(value);
        long minutes = calendar.get(Calendar.MINUTE);
        if (minutes > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d.%03d", minutes, calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND));
        }
        return String.format(Locale.getDefault(), "%02d.%03d", calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND));
    }

    /**
     * Same dispatch as formatValue, but it returns plain String text with no superscript styling.
     */
    @NonNull
    public static String formatTypedValue(@NonNull Context context, @NonNull FormatType formatType, @Nullable Double value) {
        if (isInvalid(value)) {
            return "-";
        }
        switch (formatType) {
            case MILLISECOND:
                return formatMinutesSeconds(value.longValue());

            case SECOND:
                return formatHoursMinutesSeconds(value.longValue());

            case PERCENTS:
            case AFFINITY:
                return formatPercent(context, value);

            case DOUBLE:
            case INT:
                return formatNumber(context, value, false);

            case CURRENCY:
                return formatCompactNumber(context, value);

            default:
                return String.valueOf(value);
        }
    }

    // Splits "<mantissa>×10^<exponent><unit>" so the exponent can be shown as a superscript
    @NonNull
    public static CharSequence styleExponent(@NonNull String str) {
        // For "2.5×10^3%", pos is 3 and the mantissa part is "2.5×10", which drops the '^'. The
        // exponent "3" runs from pos+4 to the first letter or '%', and "%" goes as the unit. When
        // no letter or '%' follows, the unit is null. Text without the separator is returned
        // unchanged.
        int pos = str.indexOf("×10^");

        if (pos > -1) {
            int unitEnd = str.length();
            char[] chars = str.toCharArray();
            for (int i = pos + 4; i < str.length(); i++) {
                if (Character.isLetter(chars[i]) || chars[i] == '%') {
                    unitEnd = i;
                    break;
                }
            }

            return SpanUtils.concatWithSuperscript(
                    str.substring(0, pos + 3),
                    str.substring(pos + 4, unitEnd),
                    unitEnd < str.length() ? str.substring(unitEnd, str.length()) : null);
        }

        return str;
    }

    /**
     * null, NaN and infinite values are rejected together, so callers show "-" instead of
     * formatting them.
     */
    private static boolean isInvalid(@Nullable Double value) {
        return value == null || Double.isInfinite(value) || Double.isNaN(value);
    }
}
