package ru.yandex.metrica.data;

import androidx.annotation.NonNull;

import java.util.List;

import p.d;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.segment.Segment;

public class PredefinedSegmentsReader extends BaseAuthRepository {
    public PredefinedSegmentsReader(@NonNull AuthDependency authDependency) {
        super(authDependency);
    }

    /**
     * Returns the predefined segments held by LocalRepository at call time, wrapped with d.a. No
     * network request is made.
     */
    public d<List<Segment>> getPredefinedSegments(int value) {
        return d.a(LocalRepository.getInstance().getPredefinedSegments());
    }
}
