/*
 * Turns a BasePaginator into LiveData. Page emissions go to result, and each state emission posts
 * an error or none and updates the loading flag. The first load starts in the constructor, once
 * both subscriptions are set up and held by the base class until onCleared.
 */
package ru.yandex.metrica.ui.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ru.yandex.metrica.ui.errors.display.ErrorHandler;
import ru.yandex.metrica.ui.errors.display.PaginatedScreen;
import ru.yandex.metrica.ui.errors.display.PopupCapableScreen;
import ru.yandex.metrica.ui.paging.core.BasePaginator;
import ru.yandex.metrica.ui.paging.core.LoadState;
import ru.yandex.metrica.ui.paging.core.PageResult;
import ru.yandex.metrica.ui.report2.ReportViewModel;

public abstract class ReactiveViewModel<T> extends BaseViewModel implements PaginatedScreen {
    @NonNull
    protected final MutableLiveData<PageResult<T>> result = new MutableLiveData<>();
    @NonNull
    protected BasePaginator<T> dataSource;

    protected ReactiveViewModel(@NonNull final ErrorHandler<PopupCapableScreen> coordinator,
                                @NonNull final ReportViewModel parent,
                                @NonNull final BasePaginator<T> dataSource) {
        super(coordinator, parent);
        this.dataSource = dataSource;
        addDisposable(
                this.dataSource.getPages().subscribe(this::postResult));
        addDisposable(
                this.dataSource.getState().subscribe(v -> {
                    postError(v.getError());
                    // Every state posts through postError, so a state with no error clears the
                    // error display. Loading is true only for LoadState.progressState and false
                    // for every other state, including errors.
                    loading.postValue(v.equals(LoadState.progressState));
                })
        );
        load();
    }


    @Override
    public boolean isPaginated(){
        return dataSource.isStarted();
    }

    @Override
    public boolean isPopupAllowed(){
        // This stays false until a non-empty page has landed. Because postValue is asynchronous, a
        // page just posted may not yet show in getValue.
        PageResult<T> res = result.getValue();
        return res != null && !res.getItems().isEmpty();
    }

    @NonNull
    public LiveData<PageResult<T>> getResult() {
        return result;
    }

    /**
     * load restarts the paginator through refresh, while refresh asks it for the next page through
     * loadMore.
     */
    public void load() {
        dataSource.refresh();
    }

    public void refresh() {
        dataSource.loadMore();
    }

    protected void postResult(@NonNull PageResult<T> data) {
        result.postValue(data);
    }
}
