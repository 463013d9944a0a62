/*
 * Builds styled text by appending pieces to a SpannableStringBuilder and covering them with given
 * span objects. Spans are attached to the empty builder first and then stretched over the full
 * appended text, or removed when nothing was appended. concatWithSuperscript nests this twice to
 * produce a smaller raised middle part.
 */
package ru.yandex.metrica.tracking;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

public class SpanUtils {
    private static CharSequence concatWithSpans(CharSequence[] args, Object... spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        applySpansBefore(builder, spans);
        for (CharSequence arg : args) {
            builder.append(arg);
        }
        applySpansAfter(builder, spans);
        return builder;
    }

    /**
     * Attaches each span at an empty range before any text exists; applySpansAfter later moves the
     * same span objects rather than adding new ones.
     */
    private static void applySpansBefore(Spannable builder, Object[] objects) {
        for (Object span : objects) {
            builder.setSpan(span, 0, 0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    private static CharSequence wrapSingleWithSpans(CharSequence arg, Object... spans) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        applySpansBefore(builder, spans);
        builder.append(arg);
        applySpansAfter(builder, spans);
        return builder;
    }

    /**
     * Moves each span to cover all text with exclusive bounds, so text appended later is not
     * styled. With no text a zero-length exclusive span cannot be set, so the span is removed
     * instead.
     */
    private static void applySpansAfter(Spannable builder, Object[] objects) {
        int builderLength = builder.length();
        for (Object span : objects) {
            if (builderLength > 0) {
                builder.setSpan(span, 0, builderLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.removeSpan(span);
            }
        }
    }

    public static CharSequence colored(int color, CharSequence... args) {
        return concatWithSpans(args, new ForegroundColorSpan(color));
    }

    /**
     * The superscript span is inside and the 0.7 relative size span wraps it, so the raised text
     * is also 70% of the surrounding size.
     */
    private static CharSequence superscript(CharSequence... args) {
        return wrapSingleWithSpans(concatWithSpans(args, new SuperscriptSpan()),
                new RelativeSizeSpan(.7f));
    }

    /**
     * Appends the second part as a smaller superscript after the first part, followed by the optional third part.
     */
    public static CharSequence concatWithSuperscript(CharSequence p1, CharSequence highlightDelta, CharSequence p3) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(p1);
        sb.append(superscript(highlightDelta));
        if (p3 != null) {
            sb.append(p3);
        }
        return sb;
    }
}
