/*
 * Shows a dialog list of segments for the stored counter, with a leading empty entry and section
 * headers for saved and predefined segments. onCreateView inflates the views, creates the adapter
 * and starts loadSegments. The load then does one of two things: it fills the adapter and checks
 * the row whose id matches the "selected" argument, or on failure it shows the error in the empty
 * view. The subscription is kept so onDestroyView can cancel a load still in flight.
 */
package ru.yandex.metrica.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;

import timber.log.Timber;

import ru.yandex.metrica.App;
import ru.yandex.metrica.data.PredefinedSegmentsReader;
import ru.yandex.metrica.model.error.Error;
import ru.yandex.metrica.model.error.IAppError;
import ru.yandex.metrica.model.segment.Segment;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.visibility.VisibilityEvent;
import ru.yandex.metrica.views.EmptyDataView;
import ru.yandex.mobile.appmetrica.R;

public class SegmentSelectorFragment extends BaseDialogFragment {

    public static final String TAG = SegmentSelectorFragment.class.getSimpleName();

    private ListView listView;
    private View progressView;
    private EmptyDataView emptyView;
    /**
     * Created in onCreateView before loadSegments runs, because the subscribe callback fills it
     * and hands it to the list.
     */
    SegmentAdapter adapter;

    private Subscription subscription;

    /**
     * Starts an asynchronous fetch of segments for the counter id stored in preferences, with 0
     * given as the default. The progress view stays visible until the subscriber below runs.
     */
    private void loadSegments() {
        Timber.d("loadSegments");

        progressView.setVisibility(View.VISIBLE);
        subscription = new PredefinedSegmentsReader(App.getComponent(requireContext()).getAccountResolver())
                .getPredefinedSegments(PrefsStore.getCounterIdStatic(getActivity(), 0))
                .onErrorReturn(segmentsError -> {
                    // On failure the error's title and detailed texts replace the empty view's
                    // default texts. Returning null turns the failure into a null item, so the
                    // subscriber still runs and hides the progress.
                    Error error = Error.convert(segmentsError);
                    Timber.d("ErrorHandler handles error");

                    emptyView.setMessage(error.getMessage(IAppError.Level.TITLE, getResources()));
                    emptyView.setSummary(error.getMessage(IAppError.Level.DETAILED, getResources()));
                    emptyView.setVisibility(View.VISIBLE);

                    return null;
                })
                .subscribe(segments -> {
                    // Skips all view updates once the fragment has been detached.
                    if (isDetached()) return;
                    progressView.setVisibility(View.GONE);

                    // A null list is what the error branch emits; its message is already showing,
                    // so the adapter is left unset.
                    if (segments == null) {
                        return;
                    }

                    adapter.setSegments(segments);
                    listView.setAdapter(adapter);

                    // Looks up the row of the segment id passed as "selected"; -1 means it is not
                    // in the list, so no row is checked.
                    int index = adapter.findPositionOfSegment(getArguments().getInt("selected"));
                    if (index > -1) {
                        listView.setItemChecked(index, true);
                    }
                    // The click listener is attached only after data arrives, so rows can't be
                    // picked while loading or after an error.
                    listView.setOnItemClickListener(new SegmentClickListener(this));
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView, %s", savedInstanceState != null);
        // When restored from saved state, no view is built and nothing is loaded.
        if (savedInstanceState != null) {
            return null;
        }

        View view = inflater.inflate(R.layout.dialog_selector, container, false);
        progressView = view.findViewById(R.id.progressBar);

        emptyView = view.findViewById(R.id.empty_view);
        // Default texts, which the error branch in loadSegments replaces when loading fails.
        emptyView.setMessage(R.string.msg_empty_segments);
        emptyView.setSummary(R.string.summ_empty_segments);

        listView = view.findViewById(R.id.list_options);
        tracker.onVisibilityEvent(VisibilityEvent.shownFor(listView));

        adapter = new SegmentAdapter();
        loadSegments();

        return view;
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroy");
        super.onDestroyView();

        // Cancels a pending load so its callbacks don't touch views of a destroyed dialog. The
        // subscription stays null if onCreateView returned early.
        if (subscription != null) subscription.unsubscribe();
    }

    /**
     * "selected" is the segment id whose row gets checked once loading finishes.
     */
    public static SegmentSelectorFragment newInstance(@NonNull String title, int height, int selected) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("height", height);
        args.putInt("selected", selected);

        SegmentSelectorFragment fragment = new SegmentSelectorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    class SegmentAdapter extends BaseAdapter {
        /**
         * Mixed list of Segment rows and HeaderItem rows; stays empty until setSegments runs.
         */
        private List<Object> items = Collections.emptyList();

        private SegmentAdapter() {}

        private class HeaderItem {
            private String title;

            HeaderItem(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Rebuilds the rows: a leading empty segment, then the input segments in order. A saved
         * header goes before the first positive id and a predefined header before the first
         * negative id, each added at most once; id 0 gets no header. Example: ids [5, 7, -1] give
         * [empty, saved header, 5, 7, predefined header, -1].
         */
        void setSegments(@NonNull List<Segment> segments) {
            items = new ArrayList<>();
            items.add(Segment.empty(getString(R.string.segmentation_empty)));
            boolean isSavedHeaderCreated = false;
            boolean isPredefinedHeaderCreated = false;

            for (Segment segment : segments) {
                if (segment.getSegmentId() > 0 && !isSavedHeaderCreated) {
                    items.add(new HeaderItem(getString(R.string.segments_saved)));
                    isSavedHeaderCreated = true;
                } else if (segment.getSegmentId() < 0 && !isPredefinedHeaderCreated) {
                    items.add(new HeaderItem(getString(R.string.segments_predefined)));
                    isPredefinedHeaderCreated = true;
                }
                items.add(segment);
            }
            notifyDataSetChanged();
        }

        /**
         * Returns the position of the first Segment row with the given id. Headers are skipped but
         * still counted in the position.
         */
        int findPositionOfSegment(int segmentId) {
            int minimumPosition = 0;
            int count = items.size();
            for (int i = minimumPosition; i < count; i++) {
                Object item = items.get(i);
                if ((item instanceof Segment) && segmentId == ((Segment) item).getSegmentId()) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Only segment rows (type 1) can be clicked; headers can't.
         */
        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) == 1;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Type 1 is a segment and 0 a header. getViewTypeCount must stay 2 so a convertView is
         * only reused for a row of the same type.
         */
        @Override
        public int getItemViewType(int position) {
            return !(items.get(position) instanceof HeaderItem) ? 1 : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Segment rows inflate item_list_option, whose root is the TextView itself, while
            // header rows look up item_header inside their layout. The visibility event is
            // reported only when a row view is inflated, not when it is recycled.
            if (getItemViewType(position) == 1) {
                Segment segment = (Segment) getItem(position);
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_list_option, parent, false);
                    tracker.onVisibilityEvent(VisibilityEvent.shownFor(view));
                }
                ((TextView) view).setText(segment.getName());
                return view;
            } else {
                HeaderItem header = (HeaderItem) getItem(position);
                View view = convertView;
                if (view == null) {
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_list_option_header, parent, false);
                    tracker.onVisibilityEvent(VisibilityEvent.shownFor(view));
                }
                ((TextView) view.findViewById(R.id.item_header))
                        .setText(header.getTitle());
                return view;
            }
        }
    }
}
