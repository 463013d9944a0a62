/*
 * Drives the 30-second countdown before a resend is allowed. The constructor runs TimerTick at
 * once, and the tick sends a title and a counting-down flag to titleConsumer, then posts itself
 * again each second on the main looper until no seconds remain. onTimerTick runs onButtonClicked
 * only after the timeout, and cancel removes any pending tick.
 */
package com.yandex.passport.ui.domik.confirmation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yandex.passport.R;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResendTimer {
    public static final long TIMEOUT_MILLIS;
    public final Context context;
    public final Handler handler;
    public final Function0<Unit> onButtonClicked;
    /**
     * A time in SystemClock.elapsedRealtime milliseconds. The timeout is measured from it, so an
     * earlier start shortens the countdown.
     */
    public final long startTime;
    public final Runnable ticker;
    public final Function2<String, Boolean, Unit> titleConsumer;

    static {
        new Companion(null);
        TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30L);
    }

    public ResendTimer(Context context, Function2<? super String, ? super Boolean, Unit> titleConsumer, long startTime, Function0<Unit> onButtonClicked) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(titleConsumer, "titleConsumer");
        Intrinsics.checkNotNullParameter(onButtonClicked, "onButtonClicked");
        this.context = context;
        this.titleConsumer = (Function2<String, Boolean, Unit>) titleConsumer;
        this.startTime = startTime;
        this.onButtonClicked = onButtonClicked;
        // Ticks reposted through this main-looper Handler run on the UI thread, where
        // titleConsumer updates views.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.handler = mainHandler;
        this.ticker = new TimerTick(this);
        // The first tick runs synchronously in the constructor, so the title is set before
        // construction returns.
        this.ticker.run();
    }

    public static final Handler access$getHandler$p(ResendTimer timer) {
        return timer.handler;
    }

    public static final int access$secondsLeft(ResendTimer timer) {
        return timer.secondsLeft();
    }

    public static final Function2 access$getTitleConsumer$p(ResendTimer timer) {
        return timer.titleConsumer;
    }

    public static final String access$buildTitle(ResendTimer timer, int seconds) {
        return timer.buildTitle(seconds);
    }

    private final int secondsLeft() {
        // Integer division rounds down. With startTime 0 and the clock at 12,500 ms, 17,500 ms
        // remain and 17 is returned. Once the timeout has passed, the negative value is clamped to
        // 0.
        return Math.max(0, (int) ((this.startTime + TIMEOUT_MILLIS - SystemClock.elapsedRealtime()) / 1000));
    }

    private final String buildTitle(int seconds) {
        String title;
        if (seconds > 0) {
            title = this.context.getString(R.string.passport_reg_use_sms_template, String.valueOf(seconds));
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri…late, seconds.toString())");
        } else {
            title = this.context.getString(R.string.passport_reg_use_sms);
            Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.string.passport_reg_use_sms)");
        }
        return title;
    }

    public final void onTimerTick() {
        // This does nothing while any seconds remain, so the callback can only fire after the
        // timeout.
        if (secondsLeft() <= 0) {
            this.onButtonClicked.invoke();
        }
    }

    public final void cancel() {
        this.handler.removeCallbacks(this.ticker);
    }

    private static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
