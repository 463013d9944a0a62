/*
 * Watches an email field's editable as both a text watcher and a span watcher. After each edit it
 * strips the highlighted suggestion, makes sure an @ is present, completes the domain from the
 * list and marks the added tail with a foreground colour span. The span's start therefore always
 * marks where the user's own text ends. As a span watcher it keeps the selection from entering
 * that tail, and two flags stop its own edits from re-entering the handlers.
 */
package com.yandex.passport.ui.autocomplete;

import android.text.Editable;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Предлагает завершение email адреса: после @ дописывается подходящий домен из списка,
 * недописанная пользователем часть домена выделяется указанным цветом текста.
 * Для добавления автодополнения установить на поле ввода email адреса.
 * При работе с SpannableString нужно использовать {@link #clearHighlight(Spannable)}
 */
public class DomainAutocompleteWatcher implements TextWatcher, SpanWatcher {

    /**
     * Searched in array order, and element 0 is appended when nothing follows the @, so the array
     * must not be empty or that append throws ArrayIndexOutOfBoundsException.
     */
    @NonNull
    public final String[] domains;
    @ColorInt
    public final int highlightColor;
    /**
     * Set while afterTextChanged edits the text, because every delete, append or replace on the
     * editable calls the watcher again.
     */
    public boolean isUpdatingText = false;
    /**
     * Set while onSpanChanged moves the selection, since that setSpan triggers onSpanChanged
     * again.
     */
    public boolean isUpdatingSpan = false;

    public DomainAutocompleteWatcher(@NonNull String[] domains, @ColorInt int highlightColor) {
        this.domains = domains;
        this.highlightColor = highlightColor;
    }

    @Override
    public void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
    }

    @Nullable
    private String findDomainMatch(@NonNull String domain) {
        for (String possibleDomain : domains) {
            if (possibleDomain.startsWith(domain)) {
                return possibleDomain;
            }
        }
        return null;
    }

    /**
     * Returns the start of the first ForegroundColorSpan, or the text length when there is none;
     * any foreground colour span counts, not only ones set here.
     */
    private int findHighlightStart(@NonNull Spannable text) {
        ForegroundColorSpan[] highlightSpans = text.getSpans(0,
                text.length(), ForegroundColorSpan.class);
        return highlightSpans != null && highlightSpans.length > 0 ?
                text.getSpanStart(highlightSpans[0]) : text.length();
    }

    @Override
    public void afterTextChanged(@NonNull Editable s) {
        if (isUpdatingText) {
            return;
        } else {
            isUpdatingText = true;
        }

        int atIndexBound = findHighlightStart(s);
        if (atIndexBound == 0) {
            // Набранного текста нет, очистим автодополнение
            if (s.length() > 0) {
                // clear() re-enters this method, which returns at once because isUpdatingText is
                // still true.
                s.clear();
            }
            isUpdatingText = false;
            return;
        }

        // удалим подсвеченную часть автодополнения, чтобы сравнить набранный узер текст
        s.delete(atIndexBound, s.length());

        int atIndex = TextUtils.indexOf(s, "@");
        if (atIndex < 0) {
            // добавим @ к набранному тексту
            s.append("@");
            atIndex = s.length() - 1;
        }
        // atIndex now points at the first character after the @, that is, the start of the domain
        // part.
        atIndex++;

        if (atIndex <= 0 || atIndexBound <= atIndex) {
            // Пользователь ввел текст только до @, подставим первый домен из списка
            s.append(domains[0]);
        } else {
            String domain = TextUtils.substring(s, atIndex, atIndexBound);
            String autocompleteDomain = findDomainMatch(domain);
            // When no domain matches, the text stays as typed and the span below covers an empty
            // range at its end.
            if (autocompleteDomain != null) {
                s.replace(atIndex, s.length(), autocompleteDomain);
            }
        }

        // подсветим оставшуюся часть автодополнения
        ForegroundColorSpan[] highlightSpans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        // Reusing an existing span keeps a single highlight span on the text;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps characters inserted at either edge out of the highlight.
        s.setSpan(highlightSpans != null && highlightSpans.length > 0 ?
                        highlightSpans[0] : new ForegroundColorSpan(highlightColor),
                atIndexBound, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        isUpdatingText = false;
    }

    @Override
    public void onSpanAdded(@NonNull Spannable text, @Nullable Object what, int start, int end) {
    }

    @Override
    public void onSpanRemoved(@NonNull Spannable text, @Nullable Object what, int start, int end) {
    }

    @Override
    public void onSpanChanged(@NonNull Spannable text, @Nullable Object what,
                              int ostart, int oend, int start, int end) {
        // Only selection-marker changes are handled; for those the flag stays set during the
        // setSpan below, which re-enters this method.
        if (isUpdatingSpan) {
            return;
        }
        isUpdatingSpan = what == Selection.SELECTION_START
                || what == Selection.SELECTION_END;
        if (isUpdatingSpan) {
            // курсор не может заходить в подсвеченную часть, ограничим его
            int highlightStart = findHighlightStart(text);
            if (highlightStart < start) {
                // A selection marker that lands after the highlight start is moved back to it; for
                // example, with "ivan@ya" typed, a cursor tapped at 10 goes to 7.
                text.setSpan(what, highlightStart, highlightStart,
                        Spannable.SPAN_POINT_POINT);
            }
            isUpdatingSpan = false;
        }
    }


    /**
     * Снимает подсветку автодополнения. Нужно для SpannableString.
     *
     * @param text текст, с которого снимается подсветка
     */
    public void clearHighlight(@NonNull Spannable text) {
        ForegroundColorSpan[] highlightSpans = text.getSpans(0,
                text.length(), ForegroundColorSpan.class);
        // Only the first foreground colour span is removed, which is the single one
        // afterTextChanged maintains.
        if (highlightSpans.length > 0) {
            text.removeSpan(highlightSpans[0]);
        }
    }
}
