/*
 * Generic option picker built entirely from its arguments bundle. The bundle holds a serializable
 * list of Option, the values to pre-check, a single- or multiple-choice flag and an optional hint
 * shown as a footer. In single-choice mode a tap delivers that option at once and dismisses the
 * page. In multiple-choice mode the checked rows are collected and delivered when the view is
 * destroyed. Results go to the target fragment through SelectionListener.onSelectionChanged with
 * the target request code. A missing listener is reported as an error event instead of being
 * thrown.
 */
package ru.yandex.metrica.ui.dialogs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.yandex.metrica.actions.ErrorEvents;
import ru.yandex.metrica.actions.ReportDispatcher;
import ru.yandex.metrica.visibility.VisibilityEvent;
import ru.yandex.mobile.appmetrica.R;

public class SelectorDialogFragment extends BaseDialogFragment {

    public static final String TAG = SelectorDialogFragment.class.getSimpleName();

    /**
     * Filled by ButterKnife.bind in onCreateView and read in onDestroyView to collect the checked
     * rows.
     */
    @BindView(R.id.list_options) ListView listView;
    protected boolean isSingleChoice;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {

        // A restored instance builds no view; listView stays null, so onDestroyView skips
        // delivery.
        if (savedInstanceState != null) return null;

        View root = inflater.inflate(R.layout.dialog_selector, container, false);
        ButterKnife.bind(this, root);

        Bundle args = getArguments();

        isSingleChoice = args.getBoolean("is_single_choice");
        // Unchecked cast: the bundle must hold an ArrayList of Option under "elements", as
        // createArguments stores it.
        ArrayList<Option> data = (ArrayList<Option>) args.getSerializable("elements");
        ArrayList<String> selected = args.getStringArrayList("selected");

        tracker.onVisibilityEvent(VisibilityEvent.shownFor(listView));

        // The footer is added before setAdapter, which older Android versions require. It is added
        // as non-selectable, so it can never be checked or clicked.
        if (args.containsKey("hint")) {
            String hint = getArguments().getString("hint");
            TextView footerView = (TextView) inflater.inflate(R.layout.footer_list_hint, listView, false);
            footerView.setText(hint);
            listView.addFooterView(footerView, null, false);
        }

        OptionsAdapter optionAdapter = new OptionsAdapter(data);
        listView.setAdapter(optionAdapter);
        if (!isSingleChoice) {
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        } else {
            listView.setOnItemClickListener((parent, view, position, id) -> {
                Option option = (Option) parent.getAdapter().getItem(position);

                // Only request codes 1, 2, 4, 5 and 6 are accepted. Any other target request code
                // throws on tap, so callers in single-choice mode must use one of them.
                switch (getTargetRequestCode()) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        deliverResult(Arrays.asList(option));
                        dismiss();
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown request code: " + getTargetRequestCode());
                }
            });
        }

        // Each selected value is mapped to a row index. A value not found in the options falls
        // back to row 0; for example, options with values "a" and "b" and a selection of "c" check
        // row 0.
        for (String selectedValue : selected) {
            int index = indexOfElement(data, selectedValue);
            listView.setItemChecked(index, true);
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        // Delivery happens here only in multiple-choice mode, so closing the page by any route
        // sends the checked options. A null listView means no view was built.
        if (!isSingleChoice && listView != null) {
            notifySelection();
        }
        super.onDestroyView();
    }

    @NonNull
    protected static Bundle createArguments(@NonNull String title, int height, @NonNull ArrayList<Option> options,
        @NonNull String currentValue, @Nullable String hint) {
        // This overload wraps the single value in a one-element list and always marks the picker
        // as single-choice.
        ArrayList<String> selectedList = new ArrayList<>(1);
        selectedList.add(currentValue);

        return createArguments(title, height, options, selectedList, hint, true);
    }

    @NonNull
    protected static Bundle createArguments(@NonNull String title, int height, @NonNull ArrayList<Option> options,
        @NonNull ArrayList<String> selectedValues, @Nullable String hint, boolean isSingleChoice) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("height", height);
        args.putSerializable("elements", options);
        args.putStringArrayList("selected", selectedValues);
        args.putBoolean("is_single_choice", isSingleChoice);

        if (hint != null) {
            args.putString("hint", hint);
        }

        return args;
    }

    @NonNull
    public static SelectorDialogFragment newInstance(@NonNull String title, int height,
        @NonNull ArrayList<Option> options, @NonNull String currentValue, @Nullable String hint) {
        SelectorDialogFragment fragment = new SelectorDialogFragment();
        fragment.setArguments(createArguments(title, height, options, currentValue, hint));
        return fragment;
    }

    @NonNull
    public static SelectorDialogFragment newInstance(@NonNull String title, int height, @NonNull ArrayList<Option> options, @NonNull String currentValue) {
        SelectorDialogFragment fragment = new SelectorDialogFragment();
        fragment.setArguments(createArguments(title, height, options, currentValue, null));
        return fragment;
    }

    // Falls back to the first option when no value matches
    private int indexOfElement(@NonNull ArrayList<Option> list, @Nullable String element) {
        for (int index = 0; index < list.size(); index++) {
            final String value = list.get(index).getValue();
            // A null value matches a null element, so an Option without a value can still be
            // preselected.
            if (value == null && element == null || value != null && value.equals(element)) {
                return index;
            }
        }

        return 0;
    }

    private void notifySelection() {
        SparseBooleanArray checkedItems = listView.getCheckedItemPositions();

        List<Option> selectedItems = new ArrayList<>(checkedItems.size());
        // The positions include the footer row, but only checked positions are read, and the
        // footer is never checked.
        for (int i = 0; i < listView.getCount(); i++) {
            if (checkedItems.get(i)) {
                selectedItems.add((Option) listView.getAdapter().getItem(i));
            }
        }

        deliverResult(selectedItems);
    }

    private void deliverResult(@NonNull List<Option> selectedItems) {
        boolean delivered;

        Fragment fragment = getTargetFragment();
        // instanceof is also false when no target is set, which sends that case to the error
        // report.
        if (fragment instanceof SelectionListener) {
            SelectionListener listener = (SelectionListener) fragment;
            listener.onSelectionChanged(selectedItems, getTargetRequestCode());
            delivered = true;
        } else {
            delivered = false;
        }

        if (!delivered) {
            // The missing listener is reported instead of thrown, so the page can still close.
            ReportDispatcher.getInstance().report(ErrorEvents.processDetectedEvent("SelectorDialogFragment",
                    "getTargetFragment is not instance of OnSettingsChangeListener"
            ));
        }
    }

    /**
     * Serializable so that a list of options can travel in a Bundle.
     */
    static class Option implements Serializable {
        @NonNull
        private String title;
        @Nullable
        private String value;
        /**
         * 0 means no icon, and applyIcon skips it.
         */
        @DrawableRes
        private int iconRes;

        Option(@NonNull String title, @Nullable String value, @DrawableRes int iconRes) {
            this.title = title;
            this.value = value;
            this.iconRes = iconRes;
        }

        @DrawableRes
        public int getIconRes() {
            return iconRes;
        }

        @Nullable
        public String getValue() {
            return value;
        }

        @NonNull
        public String getTitle() {
            return title;
        }
    }

    protected class OptionsAdapter extends BaseAdapter {

        @NonNull
        private ArrayList<Option> options;

        OptionsAdapter(@NonNull ArrayList<Option> options) {
            this.options = options;
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Option getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click handlers here work by position instead.
            return 0;
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Recycled rows arrive as convertView and are reused instead of inflated again.
            CheckedTextView textView = (CheckedTextView) convertView;
            if (textView == null) {
                textView = (CheckedTextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_option, parent, false);
                // Only newly inflated rows are reported; a recycled row is not reported again.
                tracker.onVisibilityEvent(VisibilityEvent.shownFor(textView));
            }

            Option option = getItem(position);
            applyIcon(option, textView);

            textView.setText(option.getTitle());

            return textView;
        }

        private void applyIcon(@NonNull Option option, @NonNull CheckedTextView textView) {
            if (option.getIconRes() != 0) {
                Drawable icon = getResources().getDrawable(option.getIconRes());

                // setCompoundDrawables does not size the drawable, so its bounds are set to its
                // intrinsic size first.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                textView.setCompoundDrawables(icon, null, null, null);
            }
        }
    }
}
