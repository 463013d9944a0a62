/*
 * One tick of ResendTimer: it computes the seconds left, sends the matching title and a
 * counting-down flag to the title consumer, and schedules itself again one second later while time
 * remains.
 */
package com.yandex.passport.ui.domik.confirmation;

public final class TimerTick implements Runnable {
    public final ResendTimer timer;

    public TimerTick(ResendTimer resendTimer) {
        this.timer = resendTimer;
    }

    @Override
    public void run() {
        int secondsLeft = ResendTimer.access$secondsLeft(this.timer);
        boolean countingDown = secondsLeft > 0;
        ResendTimer.access$getTitleConsumer$p(this.timer).invoke(ResendTimer.access$buildTitle(this.timer, secondsLeft), Boolean.valueOf(countingDown));
        // Refresh the title every second until the timeout passes
        if (countingDown) {
            ResendTimer.access$getHandler$p(this.timer).postDelayed(this, 1000L);
        }
    }
}
