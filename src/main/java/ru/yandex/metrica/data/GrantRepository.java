/*
 * Reads and edits a counter's grants and looks up partners and event names, with each call going
 * through the default token path of BaseAuthRepository. getGrants runs the grant and partner
 * requests side by side and builds a map of partners by id. It then attaches to each grant the
 * partners its ids resolve to. Create and update send the grant and reattach the caller's partner
 * list to the returned grant. The search methods filter results locally with a normalized,
 * case-insensitive substring match.
 */
package ru.yandex.metrica.data;

import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

import ru.yandex.metrica.auth.AuthDependency;
import ru.yandex.metrica.model.grant.Grant;
import ru.yandex.metrica.model.grant.GrantInfo;
import ru.yandex.metrica.model.grant.GrantWrapper;
import ru.yandex.metrica.model.grant.Partner;
import ru.yandex.metrica.model.grant.PartnersInfo;
import ru.yandex.metrica.network.MetricaApiClient;

public class GrantRepository extends BaseAuthRepository {

    public GrantRepository(@NonNull AuthDependency authDependency) {
        super(authDependency);
    }

    public Observable<List<Grant>> getGrants(final int counterId) {
        // zip waits until both requests have emitted; if either yields null, the combined item is
        // null.
        return executeRequest(oauth ->
                Observable
                        .zip(MetricaApiClient
                                        .getInstance()
                                        .getApi()
                                        .getGrants(oauth, counterId, null)
                                        .map(grantList -> grantList != null ? grantList.getGrants() : null),
                                MetricaApiClient
                                        .getInstance()
                                        .getApi()
                                        .getPartners(oauth)
                                        .map((PartnersInfo partnerResponse) -> {
                                            if (partnerResponse != null && partnerResponse.hasPartners()) {
                                                // The map is sized from the reported total; a
                                                // repeated partner id keeps the later partner, since
                                                // append falls back to put.
                                                final LongSparseArray<Partner> result = new LongSparseArray<>(partnerResponse.getPartners().getTotal());
                                                for (Partner getPartner : partnerResponse.getPartners().getPartners()) {
                                                    result.append(getPartner.getId(), getPartner);
                                                }
                                                return result;
                                            }

                                            return null;
                                        }),
                                (List<GrantInfo> grantInfoList, LongSparseArray<Partner> existingPartnerMap) -> {
                                    if (grantInfoList != null && existingPartnerMap != null) {
                                        final List<Grant> result = new ArrayList<>(grantInfoList.size());
                                        for (GrantInfo info : grantInfoList) {
                                            result.add(Grant.fromGrantInfo(info,
                                                    resolvePartners(existingPartnerMap, info.getPartners())));
                                        }
                                        return result;
                                    }

                                    return null;
                                })
        );
    }

    public Observable<Grant> createGrant(int i, Grant grant) {
        // The partners are read from the argument before the request, so the returned grant
        // carries the caller's partner objects.
        final List<Partner> grantPartners = grant.getPartners();
        return executeRequest(oauth ->
                MetricaApiClient
                        .getInstance()
                        .getApi()
                        .createGrant(oauth, i, new GrantWrapper(GrantInfo.fromGrant(grant)))
                        .map(grantResponse -> {
                            if (grantResponse != null) {
                                return Grant.fromGrantInfo(grantResponse.getGrant(), grantPartners);
                            } else {
                                return null;
                            }
                        })
        );
    }

    public Observable<Grant> updateGrant(int i, Grant grant) {
        // Same flow as createGrant, using the update call.
        final List<Partner> grantPartners = grant.getPartners();
        return executeRequest(oauth ->
                MetricaApiClient
                        .getInstance()
                        .getApi()
                        .updateGrant(oauth, i, new GrantWrapper(GrantInfo.fromGrant(grant)))
                        .map(grantResponse -> {
                            if (grantResponse != null) {
                                return Grant.fromGrantInfo(grantResponse.getGrant(), grantPartners);
                            } else {
                                return null;
                            }
                        })
        );
    }

    public Observable<Boolean> removeGrant(int i, String str) {
        // Emits true only when a response arrives and reports success.
        return executeRequest(oauth ->
                MetricaApiClient
                        .getInstance()
                        .getApi()
                        .removeGrant(oauth, i, str)
                        .map(successResponse -> successResponse != null && successResponse.isSuccess())
        );
    }

    /**
     * Ids without a partner in the map are skipped, and a null input gives an empty list. For
     * example, map {5, 9} with ids [5, 7, 9] gives partners 5 and 9, in id-list order.
     */
    private List<Partner> resolvePartners(LongSparseArray<Partner> map, List<Long> list) {
        if (map == null || list == null) {
            return new ArrayList<>(0);
        }

        final List<Partner> result = new ArrayList<>(list.size());
        for (Long id : list) {
            Partner user = map.get(id);
            if (user != null) {
                result.add(user);
            }
        }
        return result;
    }

    public Observable<List<String>> getEvents2(final long counterId, final int page, final int pageSize) {
        // A null wrapper gives null; otherwise the event list is emitted as the server returns it,
        // with no local filtering.
        return executeRequest(oauth ->
                MetricaApiClient
                        .getInstance()
                        .getApi()
                        .getEvents(oauth, counterId, null, page, pageSize)
                        .map(eventsTemplateWrapper -> {
                            if (eventsTemplateWrapper != null) {
                                return eventsTemplateWrapper.getEventsInfo().getEvents();
                            }
                            return null;
                        })
        );
    }

    public Observable<List<String>> searchEvents(final long counterId, final String name, final int page, final int pageSize) {
        // An empty or null name returns an empty list at once, without a request.
        if (TextUtils.isEmpty(name)) {
            return Observable.just(Collections.<String>emptyList());
        }

        return executeRequest(oauth ->
                MetricaApiClient
                        .getInstance()
                        .getApi()
                        .getEvents(oauth, counterId, name, page, pageSize)
                        .map(eventsTemplateWrapper -> {
                            List<String> result = new ArrayList<>();

                            // The query is normalized before matching: "  Add   To Cart " becomes
                            // "add to cart", which matches "ADD TO CART clicked".
                            String query = name.replaceAll("\\s+", " ").trim().toLowerCase();

                            // The server's result is filtered again locally, so an event that
                            // lacks the normalized query as a substring is dropped.
                            for (final String eventsTemplate : eventsTemplateWrapper.getEventsInfo().getEvents()) {
                                if (eventsTemplate.toLowerCase().contains(query)) {
                                    result.add(eventsTemplate);
                                }
                            }

                            return result;
                        })
        );
    }

    public Observable<List<Partner>> getPartners2() {
        // cache() shares one response only among subscribers of the returned Observable; each call
        // builds a new Observable and so makes a new request.
        return executeRequest(oauth ->
                MetricaApiClient
                        .getInstance()
                        .getApi()
                        .getPartners(oauth)
                        .map((PartnersInfo partnerResponse) -> {
                            if (partnerResponse != null && partnerResponse.hasPartners()) {
                                return partnerResponse.getPartners().getPartners();
                            }
                            return null;
                        })
        ).cache();
    }

    public Observable<List<Partner>> searchPartners(final String query) {
        // An empty or null query returns an empty list without fetching partners.
        if (TextUtils.isEmpty(query)) {
            return Observable.just(Collections.<Partner>emptyList());
        }

        // Each search calls getPartners2 afresh, so the partner list is requested again every
        // time.
        return getPartners2().map(partners -> {
            List<Partner> result = new ArrayList<>();
            String formattedQuery = query.replaceAll("\\s+", " ").trim().toLowerCase();
            // A null partner list gives an empty result rather than null.
            if (partners == null) {
                return result;
            }
            for (final Partner partner : partners) {
                if (partner.getName().toLowerCase().contains(formattedQuery)) {
                    result.add(partner);
                }
            }
            return result;
        });
    }

    /**
     * Emits an error with a plain Throwable and makes no request.
     */
    @NonNull
    public Observable<Grant> unsupportedGet(int i) {
        return Observable.error(new Throwable());
    }

    /**
     * Same as unsupportedGet, for a Boolean stream.
     */
    @NonNull
    public Observable<Boolean> unsupportedCreate(int i) {
        return Observable.error(new Throwable());
    }
}
