/*
 * Positions and shows a tip bubble inside a root ViewGroup, pointing at an anchor rectangle given
 * in screen coordinates. create reads the root's screen bounds, builds a TipView, and lets it pick
 * its background and width from which side of the root's centre the anchor lies on. It then
 * computes a translation relative to the root from the tip's measured width and its pointGapX.
 * show adds the view and springs it down into place, and dismiss detaches it. A TipPopup is usable
 * only when it comes from create, because the default constructor leaves tipView and tipPosition
 * null.
 */
package ru.yandex.metrica.views.tips;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

import timber.log.Timber;

public class TipPopup {

    private View tipView;
    private Point tipPosition;

    /**
     * applyGravity must run before bind, because bind sizes the view with the width that
     * applyGravity chose; after both, getMeasuredWidth reflects that final width.
     */
    public static TipPopup create(@NonNull TipConfig tipConfig, @NonNull ViewGroup anchoredRoot) {
        Context context = anchoredRoot.getContext();
        Rect rootBounds = ViewBounds.getBoundsOnScreen(anchoredRoot);
        Timber.d("root = %s", rootBounds);
        Timber.d("anchor = %s", tipConfig.anchor);

        final TipView tipView = new TipView(context);
        tipView.applyGravity(tipConfig.anchor, rootBounds);
        tipView.bind(tipConfig);

        Point tipPosition = new Point();
        // Right case example: anchor centerX 900, root left 0, final measured width 600, pointGapX
        // 200 (half the earlier unconstrained width) gives x = 900 - 0 - 600 + 200 = 500.
        if (tipConfig.anchor.centerX() > rootBounds.centerX()) {
            // anchor is right of root

            tipPosition.x = tipConfig.anchor.centerX() - rootBounds.left - tipView.getMeasuredWidth() + tipView.getPointGapX();
        } else if (tipConfig.anchor.centerX() < rootBounds.centerX()) {
            // anchor is left of root

            tipPosition.x = tipConfig.anchor.centerX() - rootBounds.left - tipView.getPointGapX();
        } else {
            // anchor is center of root

            tipPosition.x = tipConfig.anchor.centerX() - tipView.getMeasuredWidth() / 2;
        }

        // The tip's top edge sits at the anchor's bottom edge, converted into the root's
        // coordinate space.
        tipPosition.y = tipConfig.anchor.bottom - rootBounds.top;

        TipPopup popup = new TipPopup();
        popup.tipView = tipView;
        popup.tipPosition = tipPosition;
        return popup;
    }

    /**
     * Expects a popup returned by create; calling it again on an attached popup would add the same
     * view to a second parent.
     */
    public void show(@NonNull ViewGroup anchoredRoot) {
        // Hidden while it is attached and translated, so the first visible frame already uses the
        // start offset rather than position 0,0.
        tipView.setVisibility(View.GONE);
        anchoredRoot.addView(tipView);

        SpringAnimation offsetAnimation = new SpringAnimation(tipView, DynamicAnimation.TRANSLATION_Y);

        tipView.setTranslationX(tipPosition.x);
        // Starts 60 pixels above the target so the spring visibly drops the tip onto the anchor.
        tipView.setTranslationY(tipPosition.y - 60);
        tipView.setVisibility(View.VISIBLE);
        offsetAnimation.animateToFinalPosition(tipPosition.y);
    }

    public void dismiss() {
        // If the view was never shown or was already removed, parent is null and nothing happens,
        // so repeated calls are harmless.
        ViewGroup parent = (ViewGroup) tipView.getParent();
        if (parent != null) {
            parent.removeView(tipView);
        }
    }

    /**
     * Carries what the tip shows and where: resource ids, optional literal texts, and the anchor
     * rectangle in screen coordinates.
     */
    public static class TipConfig implements Parcelable {

        public static final Parcelable.Creator<TipConfig> CREATOR = new Parcelable.Creator<TipConfig>() {
            @Override
            public TipConfig createFromParcel(Parcel source) {
                return new TipConfig(source);
            }

            @Override
            public TipConfig[] newArray(int size) {
                return new TipConfig[size];
            }
        };
        /**
         * Zero means no icon; TipView skips the compound drawable in that case.
         */
        private int iconResId;
        private int messageResId;
        private int buttonResId;
        private Rect anchor;
        /**
         * When non-null, this text takes precedence over messageResId in TipView.bind; the same
         * applies to buttonText over buttonResId.
         */
        private String messageText;
        private String buttonText;

        public TipConfig(@StringRes int messageResId, @StringRes int buttonResId, @NonNull Rect anchor) {
            this.messageResId = messageResId;
            this.buttonResId = buttonResId;
            this.anchor = anchor;
        }

        public int getButtonResId() {
            return buttonResId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public String getMessageText() {
            return messageText;
        }

        public int getMessageResId() {
            return messageResId;
        }

        public TipConfig(@StringRes int messageResId, @StringRes int buttonResId, @DrawableRes int iconResId, @NonNull Rect anchor) {
            this.messageResId = messageResId;
            this.buttonResId = buttonResId;
            this.iconResId = iconResId;
            this.anchor = anchor;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side without
         * the other would scramble the values.
         */
        protected TipConfig(Parcel in) {
            messageText = in.readString();
            buttonText = in.readString();
            anchor = in.readParcelable(Rect.class.getClassLoader());
            iconResId = in.readInt();
            messageResId = in.readInt();
            buttonResId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(messageText);
            dest.writeString(buttonText);
            dest.writeParcelable(anchor, flags);
            dest.writeInt(iconResId);
            dest.writeInt(messageResId);
            dest.writeInt(buttonResId);
        }

        public String getButtonText() {
            return buttonText;
        }
    }
}
