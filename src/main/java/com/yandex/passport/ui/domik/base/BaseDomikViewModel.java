/*
 * Base view model whose single DomikErrors mapper, made with each instance, is returned by
 * getResultHandler and can be shared with subclass handlers.
 */
package com.yandex.passport.ui.domik.base;

import androidx.annotation.NonNull;

import com.yandex.passport.flow.DomikErrors;
import com.yandex.passport.ui.sheet.BaseViewModel;

public abstract class BaseDomikViewModel extends BaseViewModel {
    @NonNull
    public final DomikErrors errorMapper = new DomikErrors();

    @NonNull
    public DomikErrors getResultHandler() {
        return errorMapper;
    }
}
