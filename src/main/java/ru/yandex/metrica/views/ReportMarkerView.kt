/*
 * A chart marker that lists, for every highlighted point, an optional header and a formatted value
 * row, then chart comments as bitmap rows. setReportData must run first to supply the chart, the
 * per-dataset marker data and the format type. refreshContent then rebuilds the list through
 * populateElements. The row count is capped by how many rows fit in the parent's height, and
 * overflow becomes a "more" footer. onMeasure caps the width at half the chart. getXOffset and
 * getY place the marker beside the touch point and centre it vertically.
 */
package ru.yandex.metrica.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import ru.yandex.metrica.chartextension.CommentableChart
import ru.yandex.metrica.format.DateFormatter
import ru.yandex.metrica.format.Formatter
import ru.yandex.metrica.format.ValueFormatter
import ru.yandex.metrica.model.meta.FormatType
import ru.yandex.metrica.model.report.ReportMarkerViewData
import ru.yandex.metrica.ui.report.chartdata.ReportDisplayConfig
import ru.yandex.metrica.views.ElementListAdapter.DividerModel
import ru.yandex.metrica.views.ElementListAdapter.ElementWithDrawableModel
import ru.yandex.metrica.views.ElementListAdapter.ElementWithValueModel
import ru.yandex.metrica.views.ElementListAdapter.FooterModel
import ru.yandex.metrica.views.ElementListAdapter.HeaderModel
import ru.yandex.mobile.appmetrica.R
import timber.log.Timber

@SuppressLint("ViewConstructor")
class ReportMarkerView(context: Context, private val displayConfig: ReportDisplayConfig) :
    MarkerView(context, R.layout.layout_chart_marker) {

    /**
     * Stays null until setReportData runs, and while it is null populateElements logs and does
     * nothing.
     */
    protected var reportChart: CommentableChart? = null
    protected var reportMarkerViewData: List<ReportMarkerViewData>? = null
    /**
     * Read by valueFormatter, which dereferences it with !! for every type except TIME_INTERVAL.
     */
    private var formatType: FormatType? = null

    /**
     * Horizontal distance from the touch point, halved when canBeCompressedByWidth is false.
     */
    private val markerOffset = resources.getDimensionPixelSize(R.dimen.report_marker_view_offset)
    private val markerGap = resources.getDimensionPixelSize(R.dimen.report_marker_view_gap)

    @PluralsRes
    var moreDataPluralsRes: Int? = null
    /**
     * When true, onMeasure forces the width to exactly the spare width rather than capping it.
     */
    var exactlyMaxWidth = false

    private val adapter = ElementListAdapter()

    /**
     * A null input is formatted as zero, and TIME_INTERVAL values are truncated to Long before
     * formatting as a duration.
     */
    private val valueFormatter = object : Formatter<Float> {
        override fun format(input: Float?): CharSequence {
            return if (formatType == FormatType.TIME_INTERVAL) {
                DateFormatter.formatDuration(context.resources, input?.toLong() ?: 0L, true)
            } else {
                ValueFormatter.formatTypedValue(context, formatType!!, input?.toDouble() ?: 0.0)
            }
        }
    }

    var canBeCompressedByWidth: Boolean = true

    @StringRes
    var notDefinedTextForElementRes: Int = R.string.not_defined

    /**
     * posY is ignored and y (from getY) is used instead, so the marker is always vertically
     * centred. The second translate restores the canvas for the chart's own drawing.
     */
    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        val xOffset = posX + getXOffset(posX)
        val yOffset = y

        // translate to the correct position and draw
        canvas!!.translate(xOffset, yOffset)
        draw(canvas)
        canvas.translate(-xOffset, -yOffset)
    }

    /**
     * Flips the marker to the left of the point past mid-chart. Example: chart width 1000, offset
     * 20; at x 600 the offset is -(width + 20), and at x 300 it is 20.
     */
    override fun getXOffset(xpos: Float): Int {
        val chartWidth = (parent as ViewGroup).width
        val minOffset = if (canBeCompressedByWidth) markerOffset else markerOffset / 2
        return if (xpos > chartWidth / 2) {
            -(width + minOffset)
        } else {
            minOffset
        }
    }

    /**
     * Centres the marker in the parent. Example: parent height 800, measured height 300 gives y =
     * 250.
     */
    override fun getY(): Float {
        val height = (parent as ViewGroup).height
        return (height - measuredHeight) / 2f
    }

    /**
     * Zero because draw takes its vertical position from getY.
     */
    override fun getYOffset(ypos: Float) = 0

    init {
        findViewById<RecyclerView>(R.id.layout_marker).also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * After a natural measure, the width is limited to half the chart minus offset and gap.
     * Example: chart 1000, offset 20, gap 10 gives 470. The adapter is notified so rows rebind at
     * the new width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (reportChart == null) return

        val minOffset = if (canBeCompressedByWidth) markerOffset else markerOffset / 2
        val minGap = if (canBeCompressedByWidth) markerGap else markerGap / 2
        val chartWidth = (parent as ViewGroup).width
        val spareWidth = chartWidth / 2 - minOffset - minGap
        if (exactlyMaxWidth) {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                childView.measure(
                    MeasureSpec.makeMeasureSpec(spareWidth, MeasureSpec.EXACTLY),
                    childView.height
                )
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(spareWidth, MeasureSpec.EXACTLY), heightMeasureSpec)
            adapter.notifyDataSetChanged()
        } else if (measuredWidth > spareWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(spareWidth, MeasureSpec.AT_MOST), heightMeasureSpec)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The entry and highlight passed in are ignored, and every highlight currently on the chart is
     * listed.
     */
    override fun refreshContent(e: Entry, highlight: Highlight) = populateElements(reportChart?.highlighted)

    fun setReportData(chart: CommentableChart?, reportMarkerViewData: List<ReportMarkerViewData>, type: FormatType?) {
        reportChart = chart
        this.reportMarkerViewData = reportMarkerViewData
        // A null type falls back to the display config's format type.
        formatType = type ?: displayConfig.formatType
    }

    private fun populateElements(table: Array<Highlight>?) {
        if (reportChart == null || reportMarkerViewData == null) {
            Timber.e("MarkerView NOT inited")
            return
        }
        if (table == null) {
            adapter.setItems(emptyList())
            return
        }
        // A set of distinct x indexes, so comments for an x highlighted in several datasets are
        // counted once.
        val highlight = HashSet<Int>()
        table.forEach { highlight.add(it.xIndex) }
        var commentsSize = 0
        val comments = reportChart!!.comments

        if (comments != null) {
            for (i in highlight) {
                commentsSize += comments[i].size
            }
        }

        // Only a capacity hint; the extra one is for the divider.
        val itemsSize = highlight.size + if (commentsSize == 0) 0 else commentsSize + 1
        // Rows that fit vertically, by integer division. Example: parent 700, margin 20, row 60
        // gives (700 - 40) / 60 = 11.
        val yIndexMax = (((parent as ViewGroup).measuredHeight) -
                2 * context.resources.getDimensionPixelSize(R.dimen.report_marker_view_margin_vertical)) /
                resources.getDimensionPixelSize(R.dimen.item_list_chart_marker_height)
        val items = ArrayList<ElementListAdapter.ListItem>(itemsSize)

        table.forEach { highlighted ->
            val data = reportMarkerViewData!![highlighted.dataSetIndex]
            val xIndex = highlighted.xIndex

            data.getHeader(xIndex)?.let {
                items.add(HeaderModel(it))
            }

            val title = data.getText(xIndex) ?: context.getString(notDefinedTextForElementRes)
            val value = data.getYValForXIndex(xIndex)?.let { valueFormatter.format(it).toString() }
            val color = data.getColor(xIndex)
            items.add(ElementWithValueModel(title, value, color))
        }

        // Too many rows: keeps yIndexMax - 2 rows, then a footer. Example: 14 rows, 3 comments, 11
        // fit gives hidden count 3 + 14 - 9 = 8, and 9 rows plus the footer remain.
        if (items.size > yIndexMax) {
            val hiddenCommentsSize = commentsSize + items.size - (yIndexMax - 2).coerceAtLeast(0)
            items.subList((yIndexMax - 2).coerceAtLeast(0), items.size).clear()
            items.add(FooterModel(getMoreDataText(hiddenCommentsSize)))
        } else {
            if (commentsSize > 0) {
                var counter = 0
                // Comment rows get whatever budget the value rows and headers leave, and the
                // divider is not deducted.
                var availableCommentsAmount = yIndexMax - items.size
                // Leave a row for the footer when not all comments fit
                if (availableCommentsAmount < commentsSize) availableCommentsAmount -= 1
                items.add(DividerModel())

                // Comments follow the set's iteration order, not necessarily ascending x.
                for (i in highlight) {
                    val commentsList = if (comments != null) {
                        comments[i] ?: emptyList()
                    } else {
                        emptyList()
                    }
                    for (comment in commentsList) {
                        items.add(ElementWithDrawableModel(comment.title, comment.smallHeadBitmap))
                        counter++
                        if (counter >= availableCommentsAmount) {
                            break
                        }
                    }
                    if (counter >= availableCommentsAmount) {
                        break
                    }
                }

                // The last comment row gives way to the footer. Example: 11 fit, 6 rows, 8
                // comments gives a budget of 4, minus 1 is 3. Three comments are added, one is
                // removed, and the footer reports 8 - 3 + 1 = 6 hidden.
                if (counter < commentsSize) {
                    items.removeAt(items.size - 1)
                    items.add(FooterModel(getMoreDataText(commentsSize - counter + 1)))
                }
            }
        }

        adapter.setItems(items)
    }

    /**
     * The amount both selects the plural form and fills the format argument.
     */
    private fun getMoreDataText(amount: Int): String {
        return moreDataPluralsRes?.let {
            resources.getQuantityString(it, amount, amount)
        } ?: amount.toString()
    }
}
