/*
 * A scrolling menu that builds its contents from XML attributes: an optional header layout and a
 * JSON asset that lists menu groups. All children go into one vertical LinearLayout. A weighted
 * empty space separates groups with gravity "top" from all others, so the others sit at the bottom
 * when the menu is shorter than the screen. Item clicks report the item's resolved view id and
 * header clicks use a separate callback, both through the listener set by
 * setOnMenuItemClickListener.
 */
package ru.yandex.metrica.views.navigationview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.LayoutRes;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import ru.yandex.metrica.Styleable;
import ru.yandex.metrica.tracking.ResourceUtils;
import ru.yandex.mobile.appmetrica.R;

public class NavigationView extends ScrollView implements View.OnClickListener {
    /**
     * Null until it is set; clicks that arrive before then are ignored.
     */
    private OnMenuItemClickListener mListener;

    public NavigationView(Context context) {
        super(context);
        inflate(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, attrs);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, attrs);
    }


    private void inflate(Context context, AttributeSet attrs) {
        FrameLayout.LayoutParams wrapMatch = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // fillViewport stretches the container to the scroll view's height. The weighted space
        // from newSpace needs that height to push the bottom groups down.
        setFillViewport(true);
        setLayoutParams(wrapMatch);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(wrapMatch);
        addView(container);

        LayoutInflater inflater = LayoutInflater.from(context);

        // Without attributes, as with the code-only constructor, the menu stays empty.
        if (attrs != null) {
            TypedArray a = context.getTheme()
                    .obtainStyledAttributes(attrs, Styleable.NavigationView, 0, 0);
            try {
                // 21: header layout, 22: menu configuration
                if (a.hasValue(21)) {
                    inflateHeader(inflater, container, a.getResourceId(21, 0));
                }
                if (a.hasValue(22)) {
                    inflateMenu(context, container, a.getString(22));
                }
            } finally {
                // Recycled in finally so that the TypedArray is returned even if inflation throws.
                a.recycle();
            }
        }

    }

    private void inflateHeader(LayoutInflater inflater, final ViewGroup container, @LayoutRes int headerRes) {
        // A resource id of 0 means there is no header to inflate.
        if (headerRes == 0) return;

        View header = inflater.inflate(headerRes, container, false);
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onMenuHeaderClick();
            }
        });
        container.addView(header);
    }

    private void inflateMenu(Context context, ViewGroup container, String menuAssetPath) {
        if (menuAssetPath == null) return;

        String json = ResourceUtils.readAssetText(context, menuAssetPath);

        Type listType = new TypeToken<List<NavigationGroup>>() {
        }.getType();
        List<NavigationGroup> groupList = new Gson().fromJson(json, listType);


        LayoutInflater inflater = LayoutInflater.from(context);


        // Top groups are inserted at this index, which sits just above the flexible space. With a
        // header present it starts at 1. A top group with two items then fills indices 1 to 5
        // (divider, gap, two items, gap), topItemIndex becomes 6 and the space moves there. Bottom
        // groups are appended after the space.
        int topItemIndex = container.getChildCount();

        container.addView(newSpace(context));

        for (NavigationGroup group : groupList) {
            // Any gravity other than "top" counts as bottom. Gravity must not be null, or the
            // equals call throws.
            int groupStartsAt = group.gravity.equals(NavigationGroup.GRAVITY_TOP)
                    ? topItemIndex
                    : container.getChildCount();

            int itemIndex = groupStartsAt;

            container.addView(newDivider(inflater, container), itemIndex++);
            container.addView(newGap(context), itemIndex++);

            for (NavigationMenuItem item : group.items) {
                View view = item.getView(inflater, container, getContext());
                // The resolved view id is stored as the tag, and onClick casts it back to int.
                view.setTag(item.getId(getContext()));
                view.setOnClickListener(this);
                container.addView(view, itemIndex++);
            }
            container.addView(newGap(context), itemIndex++);

            if (group.gravity.equals(NavigationGroup.GRAVITY_TOP)) {
                // Moves past this group so that the next top group follows it, which keeps the
                // JSON order.
                topItemIndex = itemIndex;
            }
        }

    }

    private View newDivider(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(
                R.layout.divider, container, false);
    }

    private View newGap(Context context) {
        int listItemHeight = getResources().getDimensionPixelSize(R.dimen.list_item_space_height);
        Space space = new Space(context);
        space.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                listItemHeight));
        return space;
    }

    /**
     * Zero height with weight 1 makes this space take all leftover vertical space, unlike the
     * fixed-height gaps from newGap.
     */
    private View newSpace(Context context) {
        Space space = new Space(context);
        space.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1f));
        return space;
    }

    @Override
    public void onClick(View v) {
        // Only the item views whose tag was set in inflateMenu carry an id to report.
        if (v.getTag() == null || mListener == null) return;

        int itemId = (int) v.getTag();
        mListener.onMenuItemClick(itemId);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int id);

        void onMenuHeaderClick();
    }
}
