/*
 * Shows top-level reports as groups of an ExpandableListView; a group with sub-items has one child
 * row, and that row is a complete nested expandable list fed by SecondLevelReportsAdapter with the
 * group's sub-items. Clicks on a childless group or on a child in the nested list go through
 * onItemSelected to the OnReportClickListener. The nested list keeps at most one of its groups
 * expanded at a time.
 */
package ru.yandex.metrica.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.yandex.metrica.model.report.ReportItem;
import ru.yandex.metrica.tracking.VersionUtils;
import ru.yandex.metrica.views.UnboundedExpandableListView;
import ru.yandex.mobile.appmetrica.R;

public class RootLevelReportsAdapter extends BaseExpandableListAdapter {

    private List<ReportItem> reports;

    private OnReportClickListener listener;

    public RootLevelReportsAdapter(List<ReportItem> reports) {
        this.reports = reports;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Final so the expand listener below can collapse groups on this list.
        final UnboundedExpandableListView listView;
        // The whole sub-item list is returned whatever childPosition is, matching the single child
        // per group.
        List<ReportItem> secondLevelItem = getChild(groupPosition, childPosition);
        // convertView is ignored; a new nested list and adapter are built on every call.
        listView = new UnboundedExpandableListView(parent.getContext());
        SecondLevelReportsAdapter adapter = new SecondLevelReportsAdapter(secondLevelItem);
        listView.setAdapter(adapter);
        // selector_list is applied only when VersionUtils.isAtLeastLollipop() returns false.
        if (!VersionUtils.isAtLeastLollipop()) {
            listView.setSelector(R.drawable.selector_list);
        }
        listView.setGroupIndicator(null);
        listView.setDivider(null);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the click to the list, which expands groups that have
                // children; a childless group counts as a report and the click is consumed.
                if (parent.getExpandableListAdapter().getChildrenCount(groupPosition) > 0) {
                    return false;
                }

                ReportItem item = (ReportItem) parent.getExpandableListAdapter().getGroup(groupPosition);
                onItemSelected(item);
                return true;
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ReportItem item = (ReportItem) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                onItemSelected(item);
                return true;
            }
        });
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // -1 until the first expansion; it lives in this listener, so it starts over whenever
            // getChildView builds a new list.
            int lastExpandedGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Expanding group 2 and then group 5 collapses 2.
                if (lastExpandedGroup != -1 && groupPosition != lastExpandedGroup) {
                    listView.collapseGroup(lastExpandedGroup);
                }
                lastExpandedGroup = groupPosition;
            }
        });
        return listView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 1 for a report with sub-items, holding the nested list, and 0 otherwise.
        return reports.get(groupPosition).hasSubItems() ? 1 : 0;
    }

    @Override
    public int getGroupCount() {
        return reports.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_report_level_root, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReportItem item = getGroup(groupPosition);
        holder.nameView.setText(item.getName());
        // The icon follows the expanded state.
        holder.expandView.setBackgroundResource(
                isExpanded ? R.drawable.ic_expand_less_black_24 : R.drawable.ic_expand_more_black_24);
        // GONE for reports without sub-items, since they have no child row to expand.
        holder.expandView.setVisibility(item.hasSubItems() ? View.VISIBLE : View.GONE);

        return convertView;
    }

    public void setListener(OnReportClickListener listener) {
        this.listener = listener;
    }

    @Override
    public List<ReportItem> getChild(int groupPosition, int childPosition) {
        return reports.get(groupPosition).getItems();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public ReportItem getGroup(int groupPosition) {
        return reports.get(groupPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row, which is the nested list itself, is not selectable; clicks are handled by
        // the nested list's own listeners.
        return false;
    }

    private void onItemSelected(ReportItem report) {
        if (listener != null) {
            listener.onReportClick(report);
        }
    }

    static class ViewHolder {

        @BindView(R.id.item_expand)
        ImageView expandView;
        @BindView(R.id.item_name)
        TextView nameView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnReportClickListener {

        void onReportClick(@NonNull ReportItem item);
    }
}
