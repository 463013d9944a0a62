/*
 * Declares the service's HTTP endpoints as a Retrofit interface: management calls for
 * applications, tracking campaigns, test devices, access grants, goals, labels and accounts, plus
 * statistics queries and the mobile config. Every method except getMobileConfig takes the
 * Authorization header value as an argument, so callers supply the token on each call. Return
 * types mix RxJava 1 Observable, RxJava 2 Single and plain Call, which is why the client registers
 * call adapters for both Rx versions; Call methods send nothing until the caller executes or
 * enqueues them.
 */
package ru.yandex.metrica.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import io.reactivex.Single;

import rx.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import ru.yandex.metrica.model.SuccessResponse;
import ru.yandex.metrica.model.account.RepresentativeListWrapper;
import ru.yandex.metrica.model.config.MobileConfig;
import ru.yandex.metrica.model.counter.CounterListResponseWrapper;
import ru.yandex.metrica.model.counter.CounterWrapper;
import ru.yandex.metrica.model.counter.LabelListWrapper;
import ru.yandex.metrica.model.counter.stats.CounterStatsResponse;
import ru.yandex.metrica.model.data.ByTimeResponse;
import ru.yandex.metrica.model.data.DataResponse;
import ru.yandex.metrica.model.data.DrillDownResponse;
import ru.yandex.metrica.model.device.DeviceWrapper;
import ru.yandex.metrica.model.device.DevicesInfo;
import ru.yandex.metrica.model.goal.GoalListWrapper;
import ru.yandex.metrica.model.grant.EventsInfo;
import ru.yandex.metrica.model.grant.GrantListWrapper;
import ru.yandex.metrica.model.grant.GrantWrapper;
import ru.yandex.metrica.model.grant.PartnersInfo;
import ru.yandex.metrica.model.tracker.TrackerMetricListWrapper;
import ru.yandex.metrica.model.tracker.TrackerResponseListWrapper;

public interface MetricaApi {

    @GET("management/v2/applications")
    @NonNull
    Observable<CounterListResponseWrapper> getCounterList(@Header("Authorization") @NonNull String auth,
                                                       @QueryMap Map<String, String> params);

    @GET("management/v1/tracking/campaigns")
    @NonNull
    Single<TrackerResponseListWrapper> getTrackers(@Header("Authorization") @NonNull String auth,
                                                        @QueryMap Map<String, String> params);

    /**
     * All ids travel in the single tracking_ids value; the method does no joining itself, so
     * several ids must already be combined by the caller.
     */
    @GET("management/v1/tracking/campaigns/metrics")
    @NonNull
    Single<TrackerMetricListWrapper> getTrackerMetrics(@Header("Authorization") @NonNull String auth,
                                                    @Query("tracking_ids") @NonNull String trackingIssue);

    @GET("management/v1/tracking/partners")
    @NonNull
    Observable<PartnersInfo> getPartners(@Header("Authorization") @NonNull String auth);

    /**
     * {counter_id} is filled from the int argument, and the same substitution applies to every
     * counter-scoped path below.
     */
    @GET("management/v1/application/{counter_id}/testdevices")
    @NonNull
    Observable<DevicesInfo> getDevices(@Header("Authorization") @NonNull String auth,
                                           @Path("counter_id") int counterId);

    @POST("management/v1/application/{counter_id}/testdevices")
    @NonNull
    Observable<DeviceWrapper> addDevice(@Header("Authorization") @NonNull String auth,
                                            @Path("counter_id") int counterId,
                                            @Body DeviceWrapper deviceWrapper);

    /**
     * The device id is a long while the counter id is an int; both go into the path, and the reply
     * is read as a SuccessResponse.
     */
    @DELETE("management/v1/application/{counter_id}/testdevices/{id}")
    @NonNull
    Observable<SuccessResponse> deleteTestDevice(@Header("Authorization") @NonNull String auth,
                                                 @Path("counter_id") int counterId,
                                                 @Path("id") long deviceId);

    @GET("management/v1/application/{counter_id}/grants")
    @NonNull
    Observable<GrantListWrapper> getGrants(@Header("Authorization") @NonNull String auth,
                                           @Path("counter_id") int counterId,
                                           @Query("callback") @Nullable String callback);

    /**
     * Updating and removing use the singular grant path, while listing and creating use the plural
     * grants path.
     */
    @PUT("management/v1/application/{counter_id}/grant")
    @NonNull
    Observable<GrantWrapper> updateGrant(@Header("Authorization") @NonNull String auth,
                                     @Path("counter_id") int counterId,
                                     @Body GrantWrapper grantWrapper);

    @POST("management/v1/application/{counter_id}/grants")
    @NonNull
    Observable<GrantWrapper> createGrant(@Header("Authorization") @NonNull String auth,
                                     @Path("counter_id") int counterId,
                                     @Body GrantWrapper grantWrapper);

    /**
     * The grant to remove is chosen only by the user_login query value, not by a body or a path
     * segment.
     */
    @DELETE("management/v1/application/{counter_id}/grant")
    @NonNull
    Observable<SuccessResponse> removeGrant(@Header("Authorization") @NonNull String auth,
                                     @Path("counter_id") int counterId,
                                     @Query("user_login") @Nullable String userLogin);

    /**
     * The fixed interface=1 is kept and the other query values are appended after it.
     */
    @GET("v1/traffic/sources/events?interface=1")
    @NonNull
    Observable<EventsInfo> getEvents(@Header("Authorization") @NonNull String auth,
                                     @Query("appId") long appId,
                                     @Query("mask") @Nullable String mask,
                                     @Query("offset") @Nullable Integer offset,
                                     @Query("limit") @Nullable Integer limit);

    @GET("management/v1/accounts")
    @NonNull
    Observable<RepresentativeListWrapper> getRepresentatives(@Header("Authorization") @NonNull String auth);

    @GET("management/v1/application/{counter_id}")
    @NonNull
    Observable<CounterWrapper> getCounter(@Header("Authorization") @NonNull String auth,
                                          @Path("counter_id") int counterId,
                                          @Query("callback") @Nullable String callback,
                                          @Query("field") @Nullable String field);

    /**
     * sorted and useDeleted are boxed Booleans so that null leaves them out; a non-null value is
     * sent as true or false.
     */
    @GET("management/v1/application/{counter_id}/goals")
    @NonNull
    Observable<GoalListWrapper> getGoals(@Header("Authorization") @NonNull String auth,
                                         @Path("counter_id") int counterId,
                                         @Query("callback") @Nullable String callback,
                                         @Query("sorted") @Nullable Boolean sorted,
                                         @Query("useDeleted") @Nullable Boolean useDeleted);

    @GET("management/v1/labels")
    @NonNull
    Observable<LabelListWrapper> getLabels(@Header("Authorization") @NonNull String auth,
                                           @Query("ulogin") @Nullable String user);

    /**
     * encoded = true inserts statUrl without escaping, so a prefix such as stat/v1/ yields the
     * path stat/v1/data; the prefix must end with a slash because data follows it directly.
     */
    @GET("{stat_url}data")
    @NonNull
    Observable<DataResponse> getData(@Header("Authorization") @NonNull String auth,
                                     @Path(value = "stat_url", encoded = true) String statUrl,
                                     @QueryMap Map<String, String> params);

    @GET("{stat_url}data/bytime")
    @NonNull
    Observable<ByTimeResponse> getByTime(@Header("Authorization") @NonNull String auth,
                                         @Path(value = "stat_url", encoded = true) String statUrl,
                                         @QueryMap Map<String, String> params);

    /**
     * Same request as getByTime, but returned as a Call that the caller can execute synchronously
     * or enqueue outside Rx.
     */
    @GET("{stat_url}data/bytime")
    @NonNull
    Call<ByTimeResponse> getByTimeCall(@Header("Authorization") @NonNull String auth,
                                       @Path(value = "stat_url", encoded = true) String statUrl,
                                       @QueryMap Map<String, String> params);

    /**
     * Uses the same unescaped statUrl prefix rule as the other data queries, with drilldown
     * appended.
     */
    @GET("{stat_url}data/drilldown")
    @NonNull
    Call<DrillDownResponse> getDrillDownCall(@Header("Authorization") @NonNull String auth,
                                       @Path(value = "stat_url", encoded = true) String statUrl,
                                       @QueryMap Map<String, String> params);

    /**
     * The path is fixed under stat/v1 rather than taking the statUrl prefix that the data queries
     * use.
     */
    @GET("stat/v1/data/activity_raw")
    @NonNull
    Observable<CounterStatsResponse> getCounterStats(@Header("Authorization") @NonNull String auth,
                                                    @Query("ids") @NonNull String ids);

    /**
     * Sends no Authorization header, so the config is fetched without a token.
     */
    @GET("stat/v1/metadata/climetr")
    @NonNull
    Observable<MobileConfig> getMobileConfig();

}
