/*
 * Pairs a by-time response with a data response and reports data only when both hold rows.
 */
package ru.yandex.metrica.model.data;

public class LinesResponse implements IDataResponse {

    private ByTimeResponse mByTimeResponse;
    private DataResponse mDataResponse;

    public LinesResponse(ByTimeResponse byTimeResponse, DataResponse dataResponse) {
        mByTimeResponse = byTimeResponse;
        mDataResponse = dataResponse;
    }

    public ByTimeResponse getByTimeResponse() {
        return mByTimeResponse;
    }

    public DataResponse getDataResponse() {
        return mDataResponse;
    }

    @Override
    public boolean hasData() {
        // The null checks come first, so short-circuit evaluation never calls hasData on a missing
        // response.
        return mByTimeResponse != null && mDataResponse != null && mByTimeResponse.hasData() && mDataResponse.hasData();
    }

    public void setByTimeResponse(ByTimeResponse byTimeResponse) {
        mByTimeResponse = byTimeResponse;
    }

    public void setDataResponse(DataResponse dataResponse) {
        mDataResponse = dataResponse;
    }

}
