/*
 * Fetches labels and returns them behind a leading "all" entry, through either the uid-specific or
 * the default token path of BaseAuthRepository. Every entry in a successful result is marked
 * enabled.
 */
package ru.yandex.metrica.data;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import timber.log.Timber;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.counter.Label;
import ru.yandex.metrica.model.counter.LabelWrapper;
import ru.yandex.metrica.network.MetricaApiClient;
import ru.yandex.mobile.appmetrica.R;

public class LabelRepository extends BaseAuthRepository {

    public LabelRepository(@NonNull AuthDependency authDependency) {
        super(authDependency);
    }

    @NonNull
    private Func1<String, Observable<List<LabelWrapper>>> buildLabelsRequest(@NonNull final String labels,
                                                                    @NonNull final Resources resources) {
        // The seed holds one ALL entry with id 0, titled from resources; it serves both as the
        // reduce seed and as the fallback list.
        final List<LabelWrapper> generifiedAllLabels = Collections.singletonList(new LabelWrapper(0,
                resources.getString(R.string.label_type_all),
                LabelWrapper.LabelType.ALL));

        // Failures of the labels request are handled by onErrorReturn with FallbackListOnError
        // before the retry logic of BaseAuthRepository sees them.
        return oauth -> MetricaApiClient
                .getInstance()
                .getApi()
                .getLabels(oauth, labels)
                .reduce(generifiedAllLabels, (labelWrappers, labelListWrapper) -> {
                    if (labelListWrapper == null) {
                        return null;
                    }

                    // singletonList is immutable, so each step copies the accumulated list before
                    // adding; if getLabels emits nothing, reduce emits the seed alone.
                    final List<LabelWrapper> result = new ArrayList<>(labelWrappers);

                    for (Label label : labelListWrapper.getLabels()) {
                        result.add(new LabelWrapper(label));
                    }

                    // This loop also enables the seed's ALL entry, since the copy holds the same
                    // object, not a new one.
                    for (LabelWrapper labelWrapper : result) {
                        labelWrapper.setEnable(true);
                    }

                    return result;
                })
                .onErrorReturn(new FallbackListOnError(generifiedAllLabels));
    }

    /**
     * A failed labels request leaves only the fallback entries; the error is logged.
     */
    static void handleError(@NonNull List<LabelWrapper> fallbackList, @NonNull Throwable throwable) {
        Timber.e(throwable, "labels: %d fallback entries", fallbackList.size());
    }

    @NonNull
    public Observable<List<LabelWrapper>> getLabels(long uid, String s, Resources resources) {
        return executeRequestWithTimeout(buildLabelsRequest(s, resources), uid);
    }

    @NonNull
    public Observable<List<LabelWrapper>> getLabels(final String labels, final Resources resources) {
        return executeRequest(buildLabelsRequest(labels, resources));
    }
}
