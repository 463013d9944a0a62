/*
 * Configures and feeds a line chart inside an Android report screen. `initView` must run first,
 * because it inflates the layout and assigns the `lateinit` chart that every other member touches.
 * Setup splits by layout. Landscape or tablet wires a marker layer that highlights a whole x
 * column while the user drags. Portrait wires tap gestures that open the comment under the finger.
 * `updateChart` pushes new data, comments and formatters and resets highlights, and user input
 * goes back out through the stored callback and the report dispatcher.
 */
package ru.yandex.metrica.ui.report.chart

import android.content.Context
import android.view.MotionEvent
import android.view.ViewStub
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.YAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import ru.yandex.metrica.chartextension.ExtLineChart
import ru.yandex.metrica.chartextension.MarkerLayer
import ru.yandex.metrica.format.ValueFormatter
import ru.yandex.metrica.model.meta.FormatType
import ru.yandex.metrica.tracking.ChartDataUtils
import ru.yandex.metrica.tracking.ChartStyler
import ru.yandex.metrica.actions.ReportDispatcher
import ru.yandex.metrica.actions.UiActions
import ru.yandex.metrica.ui.report.ReportChartData
import ru.yandex.metrica.views.ReportMarkerView
import ru.yandex.mobile.appmetrica.R

internal class LineChartConfigurator(
        private val context: Context,
        private val markerView: ReportMarkerView?
) : ReportChartView {

    /**
     * Callback for comment taps and title changes; it may be null, in which case those events are
     * dropped.
     */
    private var listener: ReportChartView.ReportChartCallback? = null

    override fun setListener(listener: ReportChartView.ReportChartCallback?) {
        this.listener = listener
    }

    override fun getNoDataTextRes(): Int = R.string.report_no_chart_message

    /**
     * Throws if called before `initView` has assigned `lineChart`.
     */
    override fun getHighlighted(): Array<Highlight>? = lineChart.highlighted

    private var markerLayer: MarkerLayer? = null
    /**
     * Assigned only in `initView`.
     */
    private lateinit var lineChart: ExtLineChart

    /**
     * Clears the chart, the marker data and both highlight kinds, so a null update leaves nothing
     * from the previous report on screen.
     */
    private fun clearChart() {
        lineChart.clear()
        markerView?.setReportData(lineChart, emptyList(), null)
        markerLayer?.apply {
            highlightAt(null)
            highlightComments(null)
        }
        lineChart.invalidate()
    }

    override fun updateChart(chartState: ReportChartData?, landscapeOrTablet: Boolean, yValFormatType: FormatType) {
        if (chartState == null) {
            clearChart()
            return
        }
        val lineData = chartState.chartData as LineData

        // The axis top is the rounded data maximum, with a fallback of 1 when that maximum is zero
        // or negative, so an all-zero series still gets a usable axis.
        val maxAxisValue = ChartStyler.getRoundedMax(lineData)
        lineChart.axisLeft.setAxisMaxValue(if (maxAxisValue > 0) maxAxisValue.toFloat() else 1f)
        lineChart.data = lineData

        val comments = chartState.annotations
        val buildAnnotations = ChartDataUtils.buildAnnotations(comments, lineChart)
        // Comments are shown only when the built list is non-null and has at least one entry.
        lineChart.setCommentsVisible(!(buildAnnotations?.isEmpty() ?: true))
        lineChart.setComments(buildAnnotations)

        lineChart.axisLeft.valueFormatter = object : YAxisValueFormatter {
            override fun getFormattedValue(value: Float, yAxis: YAxis?): String {
                // A zero tick gets an empty label; every other tick is formatted with the given
                // format type.
                return if (value == 0.0f) "" else ValueFormatter.formatTypedValue(context, yValFormatType, value.toDouble())
            }
        }

        if (!landscapeOrTablet) {
            // In portrait most x labels are skipped, for example 10 x values give a skip count of
            // 8. With fewer than two values the argument is negative.
            lineChart.xAxis.setLabelsToSkip(lineData.xValCount - 2)
        }

        markerView?.setReportData(lineChart, chartState.markers, null)

        // Highlights from the previous data are cleared so markers do not point at stale indices.
        markerLayer?.apply {
            highlightAt(null)
            highlightComments(null)
        }

        lineChart.invalidate()
    }

    override fun initView(viewStub: ViewStub, landscapeOrTablet: Boolean) {
        viewStub.layoutResource = R.layout.line_chart
        val inflatedView = viewStub.inflate()

        lineChart = inflatedView.findViewById(R.id.line_chart)
        markerLayer = inflatedView.findViewById(R.id.chart_marker_layer)
        markerView?.moreDataPluralsRes = R.plurals.annotations_count

        setupChart(landscapeOrTablet)
    }

    /**
     * Landscape or tablet uses the marker layer with drag handling. Portrait uses gesture taps on
     * comments with a larger bottom offset.
     */
    private fun setupChart(landscapeOrTablet: Boolean) {
        ChartStyler.styleLineChart(context, lineChart)

        if (landscapeOrTablet) {
            lineChart.xAxis.apply {
                setDrawLabels(true)
                setAvoidFirstLastClipping(true)
                setDrawGridLines(true)
                setSpaceBetweenLabels(6)
                yOffset = 16f
            }
            lineChart.setExtraOffsets(16f, 0f, 16f, 16f)
            lineChart.setNoDataText("")
            lineChart.setTouchEnabled(true)
            lineChart.setDrawMaxGridLines(false)
            lineChart.setCommentsConfig(ChartDataUtils.createGridStyle(context))

            markerLayer?.apply {
                setMarkerView(markerView)
                setChartTouchListener(MarkerTouchHandler())
                setChart(lineChart)
            }
        } else {
            lineChart.xAxis.setDrawLabels(true)
            lineChart.xAxis.setAvoidFirstLastClipping(true)
            lineChart.setExtraBottomOffset(36f)
            lineChart.setNoDataText("")
            lineChart.isClickable = true
            lineChart.setTouchEnabled(true)
            lineChart.setOnChartGestureListener(ChartGestureHandler())
            lineChart.setCommentsConfig(ChartDataUtils.createLabelStyle(context))
        }
    }

    /**
     * Attached only in portrait mode; only single taps do anything.
     */
    private inner class ChartGestureHandler : OnChartGestureListener {

        override fun onChartSingleTapped(me: MotionEvent) {
            val comments = lineChart.comments
            val x = me.x
            val y = me.y

            val commentIndex = lineChart.findCommentIndexAt(x, y)

            // The callback fires only when the tap hits a comment slot (index not -1), that slot
            // is non-empty, and the chart has data.
            if (comments != null &&
                    commentIndex != -1 &&
                    !comments[commentIndex].isEmpty() &&
                    lineChart.data != null
            ) {
                listener?.setChartData(comments, commentIndex)
            }
        }

        override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) = Unit
        override fun onChartLongPressed(me: MotionEvent) = Unit
        override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) = Unit
        override fun onChartDoubleTapped(me: MotionEvent) = Unit
        override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) = Unit
        override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) = Unit
        override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) = Unit
    }

    /**
     * Attached only in landscape or tablet mode; press and move highlight the touched x column,
     * and release clears it.
     */
    private inner class MarkerTouchHandler : MarkerLayer.MarkerTouchListener {
        override fun onMarkerRelease(me: MotionEvent) {
            updateMarkerHighlights(null)
            notifyXValue(null)
        }

        override fun onMarkerMove(me: MotionEvent) {
            val newHighlight = lineChart.getHighlightByTouchPoint(me.x, me.y)
            val prevHighlight = getHighlighted()
            // The swipe event is sent only when the x column changes, so moving within one column,
            // or a first touch with no prior highlight, sends nothing.
            if (prevHighlight != null && prevHighlight.isNotEmpty() &&
                prevHighlight[0] != null && newHighlight != null &&
                prevHighlight[0].xIndex != newHighlight.xIndex
            ) {
                ReportDispatcher.getInstance().dispatchEvent(UiActions.ReportActions.swipeLandscape())
            }
            updateMarkerHighlights(newHighlight)
            notifyXValue(newHighlight)
        }

        override fun onMarkerPress(me: MotionEvent) {
            val highlight = lineChart.getHighlightByTouchPoint(me.x, me.y)
            updateMarkerHighlights(highlight)
            notifyXValue(highlight)
        }

        private fun notifyXValue(highlight: Highlight?) {
            // A null highlight gives a null title, which clears it through the listener.
            val xValue = highlight?.let { lineChart.getXValue(it.xIndex) }
            listener?.setTitle(xValue)
        }

        private fun updateMarkerHighlights(highlight: Highlight?) {
            if (highlight == null) {
                markerLayer?.highlightAt(null)
                markerLayer?.highlightComments(null)
            } else {
                val xIndex = highlight.xIndex
                val lineDataSetCount = lineChart.lineData.dataSets.size

                // One highlight per data set at the same x index, for example x index 4 with 3
                // data sets gives (4,0), (4,1) and (4,2).
                val highlighted = Array<Highlight>(lineDataSetCount) {
                    Highlight(xIndex, it, -1)
                }

                markerLayer?.highlightAll(highlighted)

                // Every comment is highlighted whenever any column is, regardless of the x index
                // touched.
                updateCommentMarkers()
            }
        }

        private fun updateCommentMarkers() {
            val comments = lineChart.comments ?: return

            // Fills the array with 0 to size-1, so all comments are selected.
            val indices = IntArray(comments.size).apply {
                for (i in this.indices) this[i] = i
            }
            markerLayer?.highlightComments(indices)
        }
    }
}
