/*
 * Lists the goals of the counter stored in preferences and lets the user pick one. loadGoals
 * fetches the goals through GoalRepository as an RxJava stream and shows a progress view while it
 * loads. A failure fills the empty view with error text. When goals arrive, a GoalsAdapter is
 * built, the row for the "selected" goal id is checked, and each row view is reported to the
 * tracker. A tap passes the goal to the target fragment, which must implement SelectionListener,
 * and then dismisses. onDestroyView cancels the subscription so that a late result does not reach
 * a destroyed view.
 */
package ru.yandex.metrica.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

import ru.yandex.metrica.App;
import ru.yandex.metrica.adapter.GoalsAdapter;
import ru.yandex.metrica.data.GoalRepository;
import ru.yandex.metrica.model.error.IAppError;
import ru.yandex.metrica.model.goal.Goal;
import ru.yandex.metrica.tracking.PrefsStore;
import ru.yandex.metrica.views.EmptyDataView;
import ru.yandex.metrica.visibility.VisibilityEvent;
import ru.yandex.mobile.appmetrica.R;

public class GoalSelectorDialogFragment extends BaseDialogFragment {

    public static final String TAG = GoalSelectorDialogFragment.class.getSimpleName();

    private ListView listView;
    private EmptyDataView emptyView;
    private View progressView;
    /**
     * Kept so onDestroyView can unsubscribe; it stays null when onCreateView returns early.
     */
    private Subscription subscription;

    private void loadGoals() {
        progressView.setVisibility(View.VISIBLE);
        GoalRepository repository = new GoalRepository(App.getComponent(requireContext()).getAccountResolver());
        // The counter id comes from preferences, with 0 as the default when none is stored.
        subscription = repository.getGoals(PrefsStore.getCounterIdStatic(getActivity(), 0))
                .onErrorReturn(throwable -> {
                    ru.yandex.metrica.model.error.Error applicationError =
                            ru.yandex.metrica.model.error.Error.convert(throwable);
                    emptyView.setMessage(applicationError.getMessage(IAppError.Level.TITLE, getResources()));
                    emptyView.setSummary(applicationError.getMessage(IAppError.Level.DETAILED, getResources()));
                    emptyView.setVisibility(View.VISIBLE);

                    return null;
                })
                .subscribe((Action1<List<Goal>>) goals -> {
                    // Ignores a result that arrives after the fragment has been detached.
                    if (isDetached()) return;

                    progressView.setVisibility(View.GONE);
                    // A null value means the error path has already filled in and shown the empty
                    // view.
                    if (goals != null) {
                        if (goals.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            GoalsAdapter goalsAdapter = new GoalsAdapter(getResources(), goals, true);
                            goalsAdapter.setViewListener(v ->
                                    tracker.onVisibilityEvent(VisibilityEvent.shownFor(v))
                            );
                            listView.setAdapter(goalsAdapter);

                            // "selected" holds the goal id given to newInstance. A negative
                            // position means no goal matched, so no row is checked.
                            int itemPosition = goalsAdapter.positionOf(getArguments().getInt("selected"));
                            if (itemPosition > -1) {
                                listView.setItemChecked(itemPosition, true);
                            }
                        }
                    }
                });
    }

    /**
     * height is applied later by BaseDialogFragment.onStart; currentValue is the id of the goal to
     * pre-check.
     */
    public static GoalSelectorDialogFragment newInstance(String title, int height, int currentValue) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("height", height);
        bundle.putInt("selected", currentValue);

        GoalSelectorDialogFragment fragment = new GoalSelectorDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A restored instance builds no view and starts no load.
        if (savedInstanceState != null) return null;

        View root = inflater.inflate(R.layout.dialog_selector, container, false);

        progressView = root.findViewById(R.id.progressBar);

        emptyView = (EmptyDataView) root.findViewById(R.id.empty_view);
        emptyView.setMessage(R.string.msg_empty_goals);
        emptyView.setSummary(R.string.summ_empty_goals);

        listView = (ListView) root.findViewById(R.id.list_options);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Goal selectedItem = (Goal) parent.getItemAtPosition(position);

            // The target is cast without a check, so it must be set and must implement
            // SelectionListener.
            SelectionListener selectionListener =
                    (SelectionListener) getTargetFragment();

            selectionListener.onGoalSelected(selectedItem);
            dismiss();
        });

        loadGoals();

        return root;
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroy");
        super.onDestroyView();
        // Null when onCreateView returned early for a restored instance.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
