/*
 * Fetches a counter's goals through the default token path of BaseAuthRepository.
 */
package ru.yandex.metrica.data;

import androidx.annotation.NonNull;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.LocalRepository;
import ru.yandex.metrica.model.goal.Goal;
import ru.yandex.metrica.network.MetricaApiClient;

public class GoalRepository extends BaseAuthRepository {

    @Deprecated
    public GoalRepository(@NonNull AuthDependency authDependency) {
        super(authDependency);
    }

    @NonNull
    private Func1<String, Observable<List<Goal>>> buildGoalsRequest(final int i) {
        // The counter id is the only value given; the other three arguments of getGoals are passed
        // as null.
        return oauth ->
                MetricaApiClient
                        .getInstance()
                        .getApi()
                        .getGoals(oauth, i, null, null, null)
                        .map(goalListWrapper -> {
                            if (goalListWrapper == null) {
                                return null;
                            }

                            // The whole wrapper is stored in the LocalRepository singleton before
                            // the goals are emitted; a null wrapper skips storing and emits null.
                            LocalRepository.getInstance().addObject(goalListWrapper);

                            return goalListWrapper.getGoals();
                        });
    }

    @Deprecated
    @NonNull
    public Observable<List<Goal>> getGoals(int counterId) {
        return executeRequest(buildGoalsRequest(counterId));
    }
}
