/*
 * Pushes each new list from the view model's live data into the fragment's adapter, which replaces
 * its contents and redraws.
 */
package com.yandex.passport.internal.ui.openwith;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ItemListObserver<T> implements Observer {

    public final OpenWithDialogFragment fragment;

    public ItemListObserver(OpenWithDialogFragment openWithDialogFragment) {
        this.fragment = openWithDialogFragment;
    }

    public final void onChanged(List<OpenWithItem> list) {
        OpenWithAdapter adapter = OpenWithDialogFragment.getAdapter(this.fragment);
        Intrinsics.checkNotNullExpressionValue(list, "it");
        adapter.setItems(list);
    }

    @Override
    public void onChanged(Object o) {
        // The untyped Observer method casts its argument to List and delegates. A null list then
        // fails the null check in the typed overload.
        onChanged((List) o);
    }
}
