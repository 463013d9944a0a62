/*
 * Backs the nested expandable list under a root report. Groups are the given report items and
 * children are each group's sub-items. bind inflates or reuses one row layout for both levels and
 * indents the name by the level. Groups show an expand arrow only when they have sub-items.
 */
package ru.yandex.metrica.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ru.yandex.metrica.model.report.ReportItem;
import ru.yandex.mobile.appmetrica.R;

/**
 * The nested list under an expanded root report: its sub-items are the groups, and the sub-items
 * of those are the children, shown indented.
 */
public class SecondLevelReportsAdapter extends BaseExpandableListAdapter {

    private final List<ReportItem> reports;

    public SecondLevelReportsAdapter(List<ReportItem> reports) {
        this.reports = reports;
    }

    @Override
    public int getGroupCount() {
        return reports.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ReportItem item = reports.get(groupPosition);
        // An item without sub-items reports zero children, so its sub-item list is not read.
        return item.hasSubItems() ? item.getItems().size() : 0;
    }

    @Override
    public ReportItem getGroup(int groupPosition) {
        return reports.get(groupPosition);
    }

    @Override
    public ReportItem getChild(int groupPosition, int childPosition) {
        return reports.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just their positions within the list or the group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ReportItem item = getGroup(groupPosition);
        // Groups use level 2 and children level 3. With a content_padding of 16px, a group's name
        // starts 16px in and a child's 24px in.
        View view = bind(convertView, parent, item, 2);
        ImageView expandView = view.findViewById(R.id.item_expand);
        // The arrow points up while the group is expanded and down while it is collapsed.
        expandView.setBackgroundResource(
                isExpanded ? R.drawable.ic_expand_less_black_24 : R.drawable.ic_expand_more_black_24);
        // The arrow is hidden for groups without sub-items, because there is nothing for it to
        // open.
        expandView.setVisibility(item.hasSubItems() ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View view = bind(convertView, parent, getChild(groupPosition, childPosition), 3);
        // Children never expand, so their arrow is always hidden. A reused row may still have it
        // visible from a group.
        view.findViewById(R.id.item_expand).setVisibility(View.GONE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View bind(View convertView, ViewGroup parent, ReportItem item, int level) {
        // Both levels reuse the root-level row layout. Only the indentation and the arrow tell
        // them apart.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_report_level_root, parent, false);
        TextView nameView = view.findViewById(R.id.item_name);
        nameView.setText(item.getName());
        // Only the start padding is set; top, end and bottom are set to zero. The multiplication
        // happens before the integer division, so an odd product loses half a pixel. For example,
        // level 3 with 15px gives 45 / 2 = 22.
        nameView.setPaddingRelative(level * view.getResources().getDimensionPixelSize(R.dimen.content_padding) / 2,
                0, 0, 0);
        return view;
    }
}
