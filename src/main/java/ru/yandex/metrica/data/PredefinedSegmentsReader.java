package ru.yandex.metrica.data;

import androidx.annotation.NonNull;

import java.util.List;

import rx.Observable;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.segment.Segment;

public class PredefinedSegmentsReader extends BaseAuthRepository {
    public PredefinedSegmentsReader(@NonNull AuthDependency authDependency) {
        super(authDependency);
    }

    /**
     * Returns the predefined segments held by LocalRepository at call time, wrapped with
     * Observable.just. No network request is made.
     */
    public Observable<List<Segment>> getPredefinedSegments(int value) {
        return Observable.just(LocalRepository.getInstance().getPredefinedSegments());
    }
}
