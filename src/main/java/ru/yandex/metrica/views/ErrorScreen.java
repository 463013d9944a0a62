/*
 * Full-size error screen with a title, a message and a repeat button. showError fills all three
 * from an IAppError and hides the button when the error cannot be repeated. The button calls the
 * RepeatListener if one is set. The texts can also come from XML attributes or the individual
 * setters.
 */
package ru.yandex.metrica.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.yandex.metrica.Styleable;
import ru.yandex.metrica.model.error.IAppError;
import ru.yandex.mobile.appmetrica.R;

public class ErrorScreen extends RelativeLayout implements View.OnClickListener {

    public interface RepeatListener {
        void onRepeat();
    }

    private TextView titleView;
    private TextView messageView;
    private TextView buttonView;

    private RepeatListener repeatListener;

    public ErrorScreen(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_screen_error, this, true);
        // inflate with attachToRoot true returns this ErrorScreen, so these layout params and the
        // white background apply to the screen itself.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        titleView = view.findViewById(R.id.screen_error_title);
        messageView = view.findViewById(R.id.screen_error_message);
        buttonView = view.findViewById(R.id.screen_error_button);
        buttonView.setOnClickListener(this);

        String title;
        String message;
        String button;
        // Styleable indices run in reverse of the fields: 2 is the title, 1 the message and 0 the
        // button text. Without attrs, nothing is set here.
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleable.ErrorScreen, 0, 0);
            try {
                title = typedArray.getString(2);
                message = typedArray.getString(1);
                button = typedArray.getString(0);
            } finally {
                typedArray.recycle();
            }

            titleView.setText(title);
            messageView.setText(message);
            buttonView.setText(button);
        }
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Visibility is not changed here; what the screen shows next is left to the listener.
        if (repeatListener != null) {
            repeatListener.onRepeat();
        }
    }

    public void setOnRepeatBtnClickListener(RepeatListener listener) {
        repeatListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setButtonText(String text) {
        buttonView.setText(text);
    }

    public ErrorScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ErrorScreen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void showError(IAppError error) {
        String errTitle = error.getMessage(IAppError.Level.TITLE, getResources());
        String errMessage = error.getMessage(IAppError.Level.DETAILED, getResources());
        titleView.setText(errTitle);
        messageView.setText(errMessage);
        // Reset on every call, so it overrides any earlier setButtonText value.
        buttonView.setText(R.string.error_btn_repeat);
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        buttonView.setVisibility(error.canBeRepeated() ? View.VISIBLE : View.GONE);
        show();
    }
}
