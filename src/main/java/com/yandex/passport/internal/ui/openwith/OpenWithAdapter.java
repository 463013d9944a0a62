/*
 * Shows apps as a grid of cells, each with a name and an icon. The adapter owns one list, which
 * setItems replaces whole and follows with a full redraw. Each ItemViewHolder remembers the item
 * it last bound, and its ItemClickListener passes that item to the onElementClicked callback given
 * at construction.
 */
package com.yandex.passport.internal.ui.openwith;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OpenWithAdapter extends RecyclerView.Adapter<OpenWithAdapter.ItemViewHolder> {

    public final Function1<OpenWithItem, Unit> onElementClicked;
    public final List<OpenWithItem> items;

    public OpenWithAdapter(Function1<? super OpenWithItem, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "onElementClicked");
        // The cast drops the wildcard type; the callback is only ever invoked with OpenWithItem
        // values here.
        this.onElementClicked = (Function1<OpenWithItem, Unit>) function1;
        // setItems copies entries into this list, so later changes to a caller's list are not seen
        // here.
        this.items = new ArrayList();
    }

    public static final Function1 getOnElementClicked(OpenWithAdapter adapter) {
        return adapter.onElementClicked;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        // Position i indexes the list directly; it stays in range because getItemCount reports the
        // size of the same list.
        itemViewHolder.bind(this.items.get(i));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself.
        View inflate = from.inflate(R.layout.passport_item_open_with, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ItemViewHolder(inflate);
    }

    public final void setItems(List<OpenWithItem> list) {
        Intrinsics.checkNotNullParameter(list, "newItems");
        this.items.clear();
        this.items.addAll(list);
        // Every visible cell is rebound. An empty list leaves the grid empty.
        notifyDataSetChanged();
    }

    public static final OpenWithItem getCurrentItem(ItemViewHolder itemViewHolder) {
        OpenWithItem item = itemViewHolder.currentItem;
        if (item != null) {
            return item;
        }
        // Throws if the holder was never bound. The throw on the next line is never reached,
        // because this call always throws.
        Intrinsics.throwUninitializedPropertyAccessException("currentItem");
        throw null;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on each bind, so after a holder is recycled it names the item now shown.
         */
        public OpenWithItem currentItem;
        public final TextView text;
        public final ImageView image;

        /* The adapter this holder belongs to, read by ItemClickListener. */
        public final OpenWithAdapter adapter;

        public final void bind(OpenWithItem openWithItem) {
            Intrinsics.checkNotNullParameter(openWithItem, "item");
            this.currentItem = openWithItem;
            TextView textView = this.text;
            Intrinsics.checkNotNullExpressionValue(textView, "text");
            textView.setText(openWithItem.getName());
            this.image.setImageBitmap(openWithItem.getIcon());
        }

        public ItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.adapter = OpenWithAdapter.this;
            this.text = (TextView) view.findViewById(R.id.text);
            this.image = (ImageView) view.findViewById(R.id.image);
            // One listener is made per holder, and it reads currentItem at tap time, so recycling
            // a holder needs no new listener.
            view.setOnClickListener(new ItemClickListener(this));
        }
    }
}
