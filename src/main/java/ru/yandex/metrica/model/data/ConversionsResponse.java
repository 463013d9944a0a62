/*
 * Holds three DataResponse results, for conversions, reaches and visits, which are passed together
 * through the constructor and read back by getters.
 */
package ru.yandex.metrica.model.data;

public class ConversionsResponse {

    private DataResponse mConversionsResponse;

    private DataResponse mReachesResponse;

    private DataResponse mVisitsResponse;

    public ConversionsResponse(DataResponse conversionsResponse,
                               DataResponse reachesResponse,
                               DataResponse visitsResponse) {
        mConversionsResponse = conversionsResponse;
        mReachesResponse = reachesResponse;
        mVisitsResponse = visitsResponse;
    }

    public DataResponse getConversionsResponse() {
        return mConversionsResponse;
    }

    public DataResponse getReachesResponse() {
        return mReachesResponse;
    }

    public DataResponse getVisitsResponse() {
        return mVisitsResponse;
    }

    /**
     * True only when all three responses are present; any single null makes the bundle invalid.
     */
    public boolean isValid() {
        return mConversionsResponse != null && mReachesResponse != null && mVisitsResponse != null;
    }

}
