/*
 * Combines a drill-down response with a by-time response; addAll merges a further page of each
 * into the held ones, and hasData needs both to be non-null with rows.
 */
package ru.yandex.metrica.model.data;

public class SequenceResponse implements IDataResponse {

    private DrillDownResponse mDrillDownResponse;
    private ByTimeResponse mByTimeResponse;

    public SequenceResponse(DrillDownResponse drillDownResponse, ByTimeResponse byTimeResponse) {
        mDrillDownResponse = drillDownResponse;
        mByTimeResponse = byTimeResponse;
    }

    public void addAll(DrillDownResponse drillDownResponse, ByTimeResponse byTimeResponse) {
        // Appended without checks, so the held drill-down response, its row list and the new
        // page's rows must all be non-null.
        mDrillDownResponse.getData().addAll(drillDownResponse.getData());
        // Same rule as DefaultReport.addChartData: a missing or row-less held response is
        // replaced, otherwise the new rows are appended.
        if (mByTimeResponse == null || mByTimeResponse.getData() == null) {
            mByTimeResponse = byTimeResponse;
        } else if(byTimeResponse != null && byTimeResponse.getData() != null) {
            mByTimeResponse.getData().addAll(byTimeResponse.getData());
        }
    }

    public ByTimeResponse getByTimeResponse() {
        return mByTimeResponse;
    }

    public DrillDownResponse getDrillDownResponse() {
        return mDrillDownResponse;
    }

    @Override
    public boolean hasData() {
        return mDrillDownResponse != null && mDrillDownResponse.hasData()
                && mByTimeResponse != null && mByTimeResponse.hasData();
    }

}
