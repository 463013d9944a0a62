/*
 * Row click handler for the segment selector. It reads the segment at the tapped position from the
 * host's adapter and passes it to the host's target fragment, which must implement
 * SelectionListener. It then dismisses the host page.
 */
package ru.yandex.metrica.ui.dialogs;

import android.view.View;
import android.widget.AdapterView;

import ru.yandex.metrica.model.segment.Segment;

class SegmentClickListener implements AdapterView.OnItemClickListener {
    final SegmentSelectorFragment host;

    SegmentClickListener(SegmentSelectorFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Segment segment = (Segment) host.adapter.getItem(position);

        // Cast without a check, so the host must have a target that implements SelectionListener.
        final SelectionListener listener = (SelectionListener) host.getTargetFragment();
        listener.onSegmentSelected(segment);
        host.dismiss();
    }
}
