/*
 * Callback given to MailAppsLoader: posts each loaded list of open-with items into the view
 * model's items, where ItemsVisibilityObserver receives it. A null list throws before posting, and
 * a non-List argument fails the cast in invoke.
 */
package com.yandex.passport.ui.domik.lite;

import com.yandex.passport.internal.ui.openwith.OpenWithItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PostItemsFunction extends Lambda implements Function1 {
    public final LiteRegViewModel viewModel;

    public final void postItems(List<OpenWithItem> list) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.viewModel.getItems().postValue(list);
    }

    @Override
    public Object invoke(Object obj) {
        postItems((List) obj);
        return Unit.INSTANCE;
    }

    public PostItemsFunction(LiteRegViewModel liteRegViewModel) {
        super(1);
        this.viewModel = liteRegViewModel;
    }
}
