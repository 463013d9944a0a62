/*
 * Builds a one-button alert from a group of chart comments. newInstance stores the group index and
 * the vertical offset as arguments, and setData supplies the comment groups and the chart data.
 * onCreateDialog then joins the chosen group into one message, titles it with the chart's x label
 * for the first comment, and pins the window to the top at the stored offset. setData has to be
 * called before the dialog is created; its values are plain fields and not arguments, so a
 * recreated fragment starts from the empty defaults and shows an empty message without a title.
 */
package ru.yandex.metrica.ui.comments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.github.mikephil.charting.data.ChartData;

import java.util.ArrayList;
import java.util.List;

import ru.yandex.metrica.chartextension.Comment;

/**
 * The comments of the tapped chart mark, shown from the given y on the screen down. The chart data
 * is the report's chart at that moment; its x labels name the dates of the marks.
 */
public class CommentDialogFragment extends DialogFragment {

    public static final String TAG = CommentDialogFragment.class.getSimpleName();

    private static final String ARG_POSITION = "position";
    private static final String ARG_Y = "y";

    /**
     * Never null: it starts empty, so an out-of-range position yields an empty group instead of an
     * exception.
     */
    @NonNull
    private List<List<Comment>> comments = new ArrayList<>();
    @Nullable
    private ChartData chartData;

    @NonNull
    public static CommentDialogFragment newInstance(int selectedPosition, int y) {
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, selectedPosition);
        args.putInt(ARG_Y, y);
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setData(@NonNull List<List<Comment>> comments, @NonNull ChartData chartData) {
        this.comments = comments;
        this.chartData = chartData;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        int position = requireArguments().getInt(ARG_POSITION);
        // Example: with three groups, position 2 picks the third; position 3 or -1 gives an empty
        // group, which means an empty message and a null title.
        List<Comment> group = position >= 0 && position < comments.size() ? comments.get(position) : new ArrayList<>();
        StringBuilder text = new StringBuilder();
        for (Comment comment : group) {
            // Comments are separated by a blank line; within one comment the title, the non-empty
            // subtitle and the non-empty text each take their own line, so comments A (subtitle b)
            // and C give A, b, a blank line, then C.
            if (text.length() > 0) {
                text.append("\n\n");
            }
            text.append(comment.getTitle());
            if (!TextUtils.isEmpty(comment.getSubtitle())) {
                text.append('\n').append(comment.getSubtitle());
            }
            if (!TextUtils.isEmpty(comment.getText())) {
                text.append('\n').append(comment.getText());
            }
        }
        Dialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(dateLabel(group))
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // With TOP gravity, y is an offset from the top of the screen, so the dialog begins at
            // the height passed to newInstance.
            params.gravity = Gravity.TOP;
            params.y = requireArguments().getInt(ARG_Y);
            window.setAttributes(params);
        }
        return dialog;
    }

    /**
     * The chart's x label of the marks' date, or none when the chart has no such label.
     */
    @Nullable
    private String dateLabel(@NonNull List<Comment> group) {
        if (chartData == null || group.isEmpty()) {
            return null;
        }
        // The first comment's first point is its x position on the chart, and rounding it gives
        // the label index (3.6 becomes 4); only the first comment of the group is used for the
        // title.
        int index = Math.round(group.get(0).getPoints()[0]);
        List<String> xVals = chartData.getXVals();
        // Missing labels or an index outside the label list leave the dialog without a title.
        return xVals != null && index >= 0 && index < xVals.size() ? xVals.get(index) : null;
    }
}
