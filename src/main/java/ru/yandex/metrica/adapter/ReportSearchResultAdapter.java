/*
 * Filters a tree of report items by a case-insensitive substring and shows the matches as a flat
 * ListView, with each group's matching leaves preceded by a header row naming the group. setFilter
 * rebuilds filteredItems, the matched items in order, and positionToHeader, the list positions
 * that hold headers; getCount, getItemViewType, getItem and getView translate every list position
 * through these two. The list is empty until setFilter is called.
 */
package ru.yandex.metrica.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import ru.yandex.metrica.model.report.ReportItem;
import ru.yandex.mobile.appmetrica.R;

public class ReportSearchResultAdapter extends BaseAdapter {

    /**
     * Root nodes that setFilter searches from.
     */
    private List<ReportItem> items;

    private List<ReportItem> filteredItems;
    /**
     * Keys are list positions counting both headers and items; the sorted order lets toItemIndex
     * stop at the first header beyond a position.
     */
    private SortedMap<Integer, ReportItem> positionToHeader;
    /**
     * Headers placed so far during a setFilter run, used to compute the next header's list
     * position.
     */
    private int headerCount;

    public ReportSearchResultAdapter(List<ReportItem> items) {
        this.items = items;
    }

    private boolean isHeaderPosition(int position) {
        return getItemViewType(position) == 1;
    }

    public void setFilter(@Nullable String filter) {
        filteredItems = new ArrayList<>();
        positionToHeader = new TreeMap<>();
        headerCount = 0;

        // An empty or null filter leaves the list empty instead of listing everything.
        if (!TextUtils.isEmpty(filter)) {
            filter = filter.toLowerCase();
            for (ReportItem item : items) {
                collectMatches(item, filter);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (filteredItems == null || positionToHeader == null) {
            return 0;
        } else {
            // Total rows are matched items plus headers.
            return filteredItems.size() + positionToHeader.size();
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return positionToHeader.containsKey(position) ? 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are disabled, so the ListView does not treat them as clickable.
        return !isHeaderPosition(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View result;

        switch (getItemViewType(position)) {
            case 0:
                result = getItemView(position, convertView, parent);
                break;

            case 1:
                result = getHeaderView(position, convertView, parent);
                break;

            // Not reached, since getItemViewType returns only 0 or 1.
            default:
                result = null;
                break;
        }

        return result;
    }

    private View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_report_search_result, parent, false);
            holder = new ViewHolder(convertView);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReportItem item = getItem(position);
        holder.nameView.setText(item.getName());

        int nextPosition = position + 1;
        // The divider is hidden when the next row is a header, so each group's last item has none;
        // the very last row keeps its divider because no next row exists.
        final boolean isLast = nextPosition < getCount() && isHeaderPosition(nextPosition);
        holder.dividerView.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);

        return convertView;
    }

    private View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_header, parent, false);
            holder = new HeaderHolder(convertView);
            ButterKnife.bind(holder, convertView);

            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        ReportItem item = getItem(position);
        holder.nameView.setText(item.getName());

        return convertView;
    }

    @Override
    public ReportItem getItem(int position) {
        if (isHeaderPosition(position)) {
            return positionToHeader.get(position);
        } else {
            return filteredItems.get(toItemIndex(position));
        }
    }

    /**
     * Depth-first walk: for a node with sub-items, each matching leaf child is added and the node
     * becomes a header before its first match, while children that have sub-items are searched
     * recursively. The final branch matches a childless node itself with no header, which only a
     * root can reach, since childless children are handled inside the loop.
     */
    private void collectMatches(@NonNull ReportItem item, @NonNull String filter) {
        if (item.hasSubItems()) {
            for (ReportItem subItem : item.getItems()) {
                if (subItem.hasSubItems()) {
                    collectMatches(subItem, filter);
                } else if (subItem.getName().toLowerCase().contains(filter)) {
                    if (!positionToHeader.containsValue(item)) {
                        // The header takes the next free list position: after one group with 2
                        // matches, header at 0 and items at 1 and 2, the next group's header goes
                        // to 2 + 1 = 3.
                        positionToHeader.put(filteredItems.size() + headerCount, item);
                        headerCount++;
                    }

                    filteredItems.add(subItem);
                }
            }
        } else if (item.getName().toLowerCase().contains(filter)) {
            filteredItems.add(item);
        }
    }

    /**
     * Subtracts the headers at or before the position: with headers at 0 and 3, position 4 gives 4
     * - 2 = item index 2.
     */
    private int toItemIndex(int position) {
        int headersCount = 0;

        for (int headerPosition : positionToHeader.keySet()) {
            if (position >= headerPosition) {
                headersCount++;
            } else {
                break;
            }
        }

        return position - headersCount;
    }

    static class ViewHolder {

        @BindView(R.id.item_name)
        TextView nameView;

        @BindView(R.id.item_divider)
        View dividerView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class HeaderHolder {

        @BindView(R.id.item_name)
        TextView nameView;

        HeaderHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
