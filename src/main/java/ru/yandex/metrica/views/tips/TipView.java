/*
 * Inflates the tip layout into a vertical LinearLayout and measures itself ahead of layout, so
 * TipPopup can compute its position before the view is attached. applyGravity picks a pointer
 * background and a target width from where the anchor sits relative to the root. It also records
 * half of the unconstrained measured width as pointGapX. bind then fixes that width, fills the
 * message and button, and re-measures. Both methods depend on the field tipWidth, so they must be
 * called in that order.
 */
package ru.yandex.metrica.views.tips;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import timber.log.Timber;

import ru.yandex.mobile.appmetrica.R;

public class TipView extends LinearLayout {

    @BindView(R.id.tip_message)
    TextView mMessageView;
    @BindView(R.id.tip_button)
    TextView mButtonView;
    /**
     * Half of the width measured in applyGravity before the fixed width was applied; TipPopup uses
     * it as the horizontal offset of the pointer.
     */
    private int pointGapX;
    /**
     * Target width in pixels, set by applyGravity and read by bind; zero until applyGravity runs.
     */
    private int tipWidth;

    public TipView(Context context) {
        super(context);

        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        View inflatedRoot = LayoutInflater.from(context).inflate(R.layout.layout_tip, this, true);
        // Fills mMessageView and mButtonView through the generated binding; the layout must
        // contain both ids.
        ButterKnife.bind(this, inflatedRoot);

        setOrientation(VERTICAL);

        setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)
        );
    }

    public int getPointGapX() {
        return pointGapX;
    }

    public void applyGravity(Rect anchorBounds, Rect rootBounds) {
        int drawResId;
        if (anchorBounds.centerX() > rootBounds.centerX()) {
            // anchor is right of root

            drawResId = R.drawable.tip_bottom_left;
            tipWidth = getResources().getDimensionPixelSize(R.dimen.tip_width_default);
        } else if (anchorBounds.centerX() < rootBounds.centerX()) {
            // anchor is left of root

            drawResId = R.drawable.tip_bottom_right;
            tipWidth = getResources().getDimensionPixelSize(R.dimen.tip_width_default);
        } else {
            // anchor is center of root

            drawResId = R.drawable.tip_bottom;

            int tipBoundGap = getResources().getDimensionPixelSize(R.dimen.tip_bound_gap);
            // Centred case example: root width 1080 and a bound gap of 32 give 1080 - 64 = 1016
            // pixels.
            tipWidth = rootBounds.width() - tipBoundGap * 2;
        }

        setBackground(ContextCompat.getDrawable(getContext(), drawResId));

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // With WRAP_CONTENT params from inflateLayout and an unspecified parent spec, this
        // measures at natural size with no width limit.
        int widthMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int heightMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.height);
        measure(widthMeasureSpec, heightMeasureSpec);
        pointGapX = getMeasuredWidth() / 2;
        Timber.d("setGravity; tipMeasuredWidth = %s, tipMeasuredHeight = %s, centerX = %s", getMeasuredWidth(), getMeasuredHeight(), pointGapX);
    }

    /**
     * Call after applyGravity, since the width comes from tipWidth.
     */
    public void bind(TipPopup.TipConfig tipConfig) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                tipWidth,
                LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        if (tipConfig.getMessageText() != null) {
            mMessageView.setText(tipConfig.getMessageText());
        } else {
            mMessageView.setText(tipConfig.getMessageResId());
        }
        if (tipConfig.getButtonText() != null) {
            mButtonView.setText(tipConfig.getButtonText());
        } else {
            mButtonView.setText(tipConfig.getButtonResId());
        }

        // Only set when an icon was given; the message then starts at the left with the icon and
        // is centred vertically.
        if (tipConfig.getIconResId() != 0) {
            mMessageView.setCompoundDrawablesWithIntrinsicBounds(tipConfig.getIconResId(), 0, 0, 0);
            mMessageView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        // Because tipWidth is a concrete size, getChildMeasureSpec yields an EXACTLY spec of
        // tipWidth, so the height wraps content at that fixed width.
        int widthMeasureSpec = ViewGroup.getChildMeasureSpec(MeasureSpec.EXACTLY, 0, layoutParams.width);
        int heightMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.height);
        measure(widthMeasureSpec, heightMeasureSpec);
        Timber.d("bind; tipMeasuredWidth = %s, tipMeasuredHeight = %s", getMeasuredWidth(), getMeasuredHeight());
    }
}
