/*
 * Base for screen view models. It owns Rx subscriptions that end on clear and exposes a loading
 * flag plus one-shot error events. It registers with an ErrorHandler while being built and
 * detaches when cleared. It may also own a parent ReportViewModel whose onCleared it forwards.
 */
package ru.yandex.metrica.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.errors.display.ErrorPresentation;
import ru.yandex.metrica.ui.errors.display.PopupCapableScreen;
import ru.yandex.metrica.ui.report2.ReportViewModel;

public abstract class BaseViewModel extends ViewModel implements PopupCapableScreen {

    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    @NonNull
    protected final SingleEventLiveData<ErrorPresentation> events = new SingleEventLiveData<>();

    @NonNull
    private final ErrorHandler<PopupCapableScreen> coordinator;

    @Nullable
    private final ReportViewModel parent;

    protected BaseViewModel(@NonNull ErrorHandler<PopupCapableScreen> coordinator,
                            @Nullable ReportViewModel parent) {
        this.coordinator = coordinator;
        // Attaching happens in the constructor, so the handler holds this object before any
        // subclass constructor has run.
        this.coordinator.attach(this);
        this.parent = parent;
    }

    protected void addDisposable(@NonNull Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * A null error posts ErrorPresentation.none(), which clears any shown error. postValue lets
     * this run from background Rx threads.
     */
    protected void postError(@Nullable Throwable error) {
        if (error == null) {
            events.postValue(ErrorPresentation.none());
        } else {
            events.postValue(coordinator.handle(ru.yandex.metrica.model.error.Error.convert(error)));
        }
    }

    @Override
    protected void onCleared() {
        // Subscriptions are disposed first, so streams stop posting before the error handler is
        // detached.
        disposables.dispose();
        // The parent is built for this view model alone and sits in no ViewModelStore.
        if (parent != null) {
            parent.onCleared();
        }
        coordinator.detach();
        super.onCleared();
    }

    @NonNull
    public LiveData<ErrorPresentation> getEvents() {
        return events;
    }

    @NonNull
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public final @Nullable ReportViewModel getParent() {
        return parent;
    }

    @Override
    public boolean isPopupAllowed(){
        // Popups are off by default; ReactiveViewModel overrides this based on loaded items.
        return false;
    }
}
