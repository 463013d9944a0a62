/*
 * The one-argument callback that OpenWithViewModel gives to MailAppsLoader. invoke casts its
 * argument to a list and hands it to postItems.
 */
package com.yandex.passport.internal.ui.openwith;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Publishes the loaded items to the view model's live data. */
public final class PostItemsFunction extends Lambda implements Function1 {

    public final OpenWithViewModel viewModel;

    public PostItemsFunction(OpenWithViewModel openWithViewModel) {
        super(1);
        this.viewModel = openWithViewModel;
    }

    public final void postItems(List<OpenWithItem> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        // The list is posted as given, without copying. The adapter copies its entries later when
        // setItems runs.
        this.viewModel.getItems().postValue(list);
    }

    @Override
    public Object invoke(Object o) {
        postItems((List) o);
        return Unit.INSTANCE;
    }
}
