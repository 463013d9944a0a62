/*
 * Compact inline error row: a short error message plus a retry button that spins while a retry is
 * pending. Clicking retry starts the spin and calls the RepeatListener. The spin stops only at the
 * next showError or hideError, so the caller must report the retry's outcome through one of them.
 * Visibility, VISIBLE or GONE, is the only record of whether an error is shown.
 */
package ru.yandex.metrica.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.yandex.metrica.Styleable;
import ru.yandex.metrica.model.error.IAppError;
import ru.yandex.mobile.appmetrica.R;

public class ErrorBrick extends LinearLayout implements View.OnClickListener {

    public interface RepeatListener {
        void onRepeat();
    }

    private TextView messageView;
    private ImageView retryButton;
    /**
     * Optional. With none set, a click still starts the spin but nothing is retried.
     */
    private RepeatListener repeatListener;
    private Animation rotateAnimation;

    public ErrorBrick(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        context.getResources().getDimensionPixelSize(R.dimen.error_brick_height);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_brick_error, this, true);
        messageView = view.findViewById(R.id.brick_error_msg);
        retryButton = view.findViewById(R.id.brick_error_btn);
        retryButton.setOnClickListener(this);

        if (attrs != null) {
            String message;
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.ErrorBrick, 0, 0);
            try {
                // Styleable index 0 is the initial message. A missing attribute gives null, shown
                // as empty text.
                message = typedArray.getString(0);
            } finally {
                typedArray.recycle();
            }

            messageView.setText(message);
        }
        // One Animation per view, set to repeat forever, so it runs until stopRetryAnimation
        // clears it.
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    private void hide() {
        this.setVisibility(View.GONE);
    }

    private void show() {
        this.setVisibility(View.VISIBLE);
    }

    private void startRetryAnimation() {
        // Keeps a second tap from restarting a spin that is already running.
        if (retryButton.getAnimation() == null) {
            retryButton.startAnimation(rotateAnimation);
        }
    }

    private void stopRetryAnimation() {
        retryButton.clearAnimation();
    }

    public boolean isErrorShown() {
        return this.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        startRetryAnimation();
        if (repeatListener != null) {
            repeatListener.onRepeat();
        }
    }

    public void setOnRepeatBtnClickListener(RepeatListener listener) {
        repeatListener = listener;
    }

    public ErrorBrick(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ErrorBrick(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void showError(ru.yandex.metrica.model.error.Error error) {
        stopRetryAnimation();
        // Uses the SHORT message level, whereas ErrorScreen shows the TITLE and DETAILED levels.
        String message = error.getMessage(IAppError.Level.SHORT, getResources());
        messageView.setText(message);
        show();
    }

    public void hideError() {
        stopRetryAnimation();
        hide();
    }
}
