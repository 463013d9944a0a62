/*
 * Queries the Metrica API for the signed-in user's representatives list. It either returns the
 * list as is or reduces it to whether any accounts exist. Each public method builds a function
 * from an OAuth token to a request. That function goes to executeRequest or, in the variants that
 * take one, executeRequestWithTimeout with the given timeout; both are inherited from
 * BaseAuthRepository.
 */
package ru.yandex.metrica.data;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.functions.Func1;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.account.RepresentativeListWrapper;
import ru.yandex.metrica.network.MetricaApiClient;

public class AccountRepository extends BaseAuthRepository {
    public AccountRepository(@NonNull final AuthDependency authDependency) {
        super(authDependency);
    }

    @NonNull
    public Observable<Boolean> hasAccounts(long timeout) {
        return executeRequestWithTimeout(buildAccountCheck(), timeout);
    }

    @NonNull
    public Observable<Boolean> hasAccounts() {
        return executeRequest(buildAccountCheck());
    }

    @NonNull
    private Func1<String, Observable<Boolean>> buildAccountCheck() {
        return oauth -> MetricaApiClient.getInstance().getApi()
            .getRepresentatives(oauth)
            .map(list -> {
                if (list == null)
                    return null;
                return list.getAccounts().size() > 0;
            });
    }

    @NonNull
    public Observable<RepresentativeListWrapper> getRepresentatives(long timeout) {
        return executeRequestWithTimeout(oauth -> {
            return MetricaApiClient.getInstance().getApi().getRepresentatives(oauth);
        }, timeout);
    }

    @NonNull
    public Observable<RepresentativeListWrapper> getRepresentatives() {
        return executeRequest(oauth -> {
            return MetricaApiClient.getInstance().getApi().getRepresentatives(oauth);
        });
    }
}
