/*
 * Describes one menu entry by resource names rather than ids. Gson fills the three fields from the
 * "id", "name" and "icon" JSON keys, or the Builder sets them. The names are turned into resource
 * ids through ResourceUtils each time getView or getId runs.
 */
package ru.yandex.metrica.views.navigationview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.yandex.metrica.tracking.ResourceUtils;
import ru.yandex.mobile.appmetrica.R;

public class NavigationMenuItem implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("icon")
    private String mIcon;

    private NavigationMenuItem(Builder builder) {
        mName = builder.mName;
        mIcon = builder.mIcon;
        mId = builder.mId;
    }

    private int getIconResId(Context context) {
        return ResourceUtils.getDrawableId(context, mIcon);
    }

    private int getNameResId(Context context) {
        return ResourceUtils.getStringId(context, mName);
    }

    /**
     * NavigationView uses this as the tag of the item's view, and onClick later reports it to the
     * listener.
     */
    public int getId(Context context) {
        return ResourceUtils.getViewId(context, mId);
    }

    public View getView(LayoutInflater inflater, ViewGroup root, Context context) {
        // Inflated against root so it gets the right layout params, but not attached; the caller
        // adds the view itself.
        final View item = inflater.inflate(R.layout.item_list_drawer_menu, root, false);

        final TextView titleView = (TextView) item.findViewById(R.id.drawer_menu_item_text);
        titleView.setText(getNameResId(context));

        final ImageView iconView = (ImageView) item.findViewById(R.id.drawer_menu_item_icon);
        iconView.setImageResource(getIconResId(context));

        return item;
    }

    public static class Builder {

        private String mName;
        private String mIcon;
        private String mId;

        /**
         * The new item holds the builder's current values, so the builder can be cleared and
         * reused for the next item.
         */
        public NavigationMenuItem build() {
            return new NavigationMenuItem(this);
        }

        public void clear() {
            mName = null;
            mIcon = null;
            mId = null;
        }

        public Builder setIcon(String icon) {
            mIcon = icon;
            return this;
        }

        /**
         * Returns nothing, unlike the other setters, so a call chain has to end here.
         */
        public void setId(String id) {
            mId = id;
        }

        public Builder setName(String name) {
            this.mName = name;
            return this;
        }
    }
}
