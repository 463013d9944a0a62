/*
 * Keeps the list of app items as live data that starts empty. It fills the list through a
 * MailAppsLoader, whose result callback, PostItemsFunction, posts each loaded list.
 */
package com.yandex.passport.internal.ui.openwith;

import android.content.Context;

import com.yandex.passport.ui.sheet.BaseViewModel;
import com.yandex.passport.authbytrack.observe.LiveDataHolder;
import com.yandex.passport.a.validation.MailAppsLoader;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OpenWithViewModel extends BaseViewModel {

    public final LiveDataHolder<List<OpenWithItem>> items = LiveDataHolder.Companion.create(CollectionsKt.emptyList());
    public final MailAppsLoader mailAppsLoader;

    public OpenWithViewModel(Context context) {
        Intrinsics.checkNotNullParameter(context, "applicationContext");
        MailAppsLoader loader = new MailAppsLoader(context, new PostItemsFunction(this));
        addInteraction(loader);
        this.mailAppsLoader = loader;
    }

    public final LiveDataHolder<List<OpenWithItem>> getItems() {
        return this.items;
    }

    public final void load() {
        // Each call asks the loader again; the items change only when the loader's callback fires.
        this.mailAppsLoader.loadMailApps();
    }
}
