/*
 * Bundles a by-time response with data responses for the current and previous periods; isValid
 * checks that the first two exist, and hasData then requires rows in both plus a non-null first
 * metric in the first current row.
 */
package ru.yandex.metrica.model.data;

public class IndexResponse implements IDataResponse {

    private ByTimeResponse mByTimeResponse;
    private DataResponse mCurrDataResponse;
    private DataResponse mPrevDataResponse;

    public IndexResponse(ByTimeResponse mByTimeResponse, DataResponse mCurrDataResponse, DataResponse mPrevDataResponse) {
        this.mByTimeResponse = mByTimeResponse;
        this.mCurrDataResponse = mCurrDataResponse;
        this.mPrevDataResponse = mPrevDataResponse;
    }

    public ByTimeResponse getByTimeResponse() {
        return mByTimeResponse;
    }

    public DataResponse getCurrDataResponse() {
        return mCurrDataResponse;
    }

    public DataResponse getPrevDataResponse() {
        return mPrevDataResponse;
    }

    @Override
    public boolean hasData() {
        // Dereferences both responses without null checks, so call isValid first; the previous
        // response is not consulted, and current metrics of [[null, 5.0]] give false.
        return mByTimeResponse.hasData()
                && mCurrDataResponse.hasData()
                && !mCurrDataResponse.getMetricsAt(0).isEmpty()
                && mCurrDataResponse.getMetricsAt(0).get(0) != null;
    }

    public boolean isValid() {
        return mByTimeResponse != null && mCurrDataResponse != null;
    }

    public void setByTimeResponse(ByTimeResponse byTimeResponse) {
        mByTimeResponse = byTimeResponse;
    }

    public void setCurrDataResponse(DataResponse currDataResponse) {
        mCurrDataResponse = currDataResponse;
    }

    public void setPrevDataResponse(DataResponse prevDataResponse) {
        mPrevDataResponse = prevDataResponse;
    }

}
