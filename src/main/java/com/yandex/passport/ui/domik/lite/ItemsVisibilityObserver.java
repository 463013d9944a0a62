/*
 * Keeps the next button of LiteMessageSentFragment visible only while the list of open-with items
 * is non-empty; the fragment observes the view model's items with it, so the button follows every
 * list the mail-app loader posts.
 */
package com.yandex.passport.ui.domik.lite;

import android.widget.Button;

import com.yandex.passport.internal.ui.openwith.OpenWithItem;
import com.yandex.passport.authbytrack.observe.EventObserver;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemsVisibilityObserver<T> implements EventObserver {
    public final LiteMessageSentFragment fragment;

    public final void onChanged(List<OpenWithItem> list) {
        Intrinsics.checkNotNullParameter(list, "it");
        Button nextButton = LiteMessageSentFragment.getNextButton(this.fragment);
        Intrinsics.checkNotNullExpressionValue(nextButton, "buttonNext");
        // 0 and 8 are View.VISIBLE and View.GONE, so an empty list takes the button out of the
        // layout.
        nextButton.setVisibility(!list.isEmpty() ? 0 : 8);
    }

    @Override
    public void onChanged(Object obj) {
        onChanged((List) obj);
    }

    public ItemsVisibilityObserver(LiteMessageSentFragment liteMessageSentFragment) {
        this.fragment = liteMessageSentFragment;
    }
}
