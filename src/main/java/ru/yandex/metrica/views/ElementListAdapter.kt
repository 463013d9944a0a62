/*
 * Shows a mixed list of headers, value rows with an optional colour pin, bitmap rows, dividers and
 * footers in a RecyclerView. Callers hand over a list of ListItem models through setItems.
 * getItemViewType maps each model class to a view-type constant, and onCreateViewHolder inflates
 * the matching layout and holder. onBindViewHolder then pairs holder and model by type and copies
 * the model's fields into the views. Only the five model classes declared here are accepted; any
 * other ListItem throws in getItemViewType.
 */
package ru.yandex.metrica.views

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import ru.yandex.mobile.appmetrica.R

class ElementListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list reference as passed, not a copy, and starts empty so getItemCount is
     * 0 before the first setItems.
     */
    private var items: List<ListItem> = ArrayList()

    private fun getItem(position: Int) = items[position]

    /**
     * Replaces the whole list and redraws every row, since no diff is computed.
     */
    fun setItems(items: List<ListItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Any ListItem class not listed here throws IllegalArgumentException, so new models need a
     * branch here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DividerModel -> LIST_ITEM_TYPE_DIVIDER
            is ElementWithValueModel -> LIST_ITEM_TYPE_DEFAULT
            is ElementWithDrawableModel -> LIST_ITEM_TYPE_DRAWABLE
            is FooterModel -> LIST_ITEM_TYPE_FOOTER
            is HeaderModel -> LIST_ITEM_TYPE_HEADER
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * A holder whose type does not match its model is left unbound, and DividerViewHolder never
     * matches because dividers carry no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            holder is FooterViewHolder && item is FooterModel -> holder.setText(item.text)
            holder is ColorElementViewHolder && item is ElementWithValueModel -> holder.bind(item)
            holder is DrawableElementViewHolder && item is ElementWithDrawableModel -> holder.bind(item)
            holder is HeaderViewHolder && item is HeaderModel -> holder.setText(item.text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LIST_ITEM_TYPE_DIVIDER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_list_chart_marker_divider, parent, false)
                DividerViewHolder(view)
            }
            LIST_ITEM_TYPE_DRAWABLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_list_chart_marker_with_drawable, parent, false)
                DrawableElementViewHolder(view)
            }
            LIST_ITEM_TYPE_FOOTER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.footer_text_list, parent, false)
                FooterViewHolder(view)
            }
            LIST_ITEM_TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.header_text_list, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_chart_marker, parent, false)
                ColorElementViewHolder(view)
            }
        }
    }

    class DrawableElementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val drawableView: View = itemView.findViewById(R.id.row_drawable)
        private val titleView: TextView = itemView.findViewById(R.id.row_title)

        /**
         * The bitmap becomes the row's background, so it stretches to the bounds of row_drawable.
         */
        fun bind(element: ElementWithDrawableModel) {
            titleView.text = element.title
            val drawable = BitmapDrawable(null, element.getBitmap())
            drawableView.background = drawable
        }
    }

    class ColorElementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val colorPinView: View = itemView.findViewById(R.id.row_color_pin)
        private val titleView: TextView = itemView.findViewById(R.id.row_title)
        private val valueView: TextView = itemView.findViewById(R.id.row_value)

        /**
         * Rows are recycled, so both branches set visibility explicitly; otherwise a row reused
         * from a hidden-value item would keep the wrong state.
         */
        fun bind(element: ElementWithValueModel) {
            titleView.text = element.title
            val value = element.value
            if (value == null) {
                valueView.visibility = View.GONE
            } else {
                valueView.text = value
                valueView.visibility = View.VISIBLE
            }
            val color = element.color
            if (color == null) {
                colorPinView.visibility = View.GONE
            } else {
                colorPinView.visibility = View.VISIBLE
                (colorPinView.background as GradientDrawable).setColor(color)
            }
        }
    }

    class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The root of footer_text_list must itself be a TextView, or constructing the holder
         * throws.
         */
        private val textView = itemView as TextView

        fun setText(text: String) {
            textView.text = text
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The root of header_text_list must itself be a TextView, as with the footer.
         */
        private val textView = itemView as TextView

        fun setText(text: String) {
            textView.text = text
        }
    }

    class DividerModel : ListItem

    data class FooterModel(val text: String) : ListItem

    data class HeaderModel(val text: String) : ListItem

    /**
     * A null value hides the value text, and a null color hides the pin.
     */
    data class ElementWithValueModel(
        val title: String,
        val value: String?,
        @ColorInt val color: Int?
    ) : ListItem

    /**
     * The bitmap is private and is read only through getBitmap.
     */
    data class ElementWithDrawableModel(
        val title: String,
        private val drawable: Bitmap
    ) : ListItem {
        fun getBitmap() = drawable
    }

    interface ListItem

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private companion object {
        private const val LIST_ITEM_TYPE_DEFAULT = 0
        private const val LIST_ITEM_TYPE_DRAWABLE = 1
        private const val LIST_ITEM_TYPE_DIVIDER = 2
        private const val LIST_ITEM_TYPE_FOOTER = 3
        private const val LIST_ITEM_TYPE_HEADER = 4
    }
}
