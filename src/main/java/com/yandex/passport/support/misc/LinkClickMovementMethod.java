/*
 * Intercepts finger-up touches on a TextView. When the touched character carries a URLSpan, its
 * URL goes to the listener and the touch is consumed; every other event falls through to
 * LinkMovementMethod.
 */
package com.yandex.passport.support.misc;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * TextView LinkMovementMethod extension with links handling, the method doesn't use UrlSpan#onClick and
 * passes the clicked URL to the UrlClick listener instead.
 */
public class LinkClickMovementMethod extends LinkMovementMethod {

    /**
     * May be null; a link tap is then still consumed without any action.
     */
    public final OnUrlClickListener listener;

    public LinkClickMovementMethod(OnUrlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(@NonNull TextView widget,
                                @NonNull Spannable buffer,
                                @NonNull MotionEvent event) {

        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates: a touch at y=120 with top padding
            // 20 and the text scrolled 50 down reads layout y=150.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            URLSpan[] links = buffer.getSpans(off, off, URLSpan.class);

            // When spans overlap, only the first one returned is used.
            if (links.length != 0) {
                String url = links[0].getURL();
                if (listener != null) {
                    listener.onUrlClick(url);
                }
                return true;
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }
}
