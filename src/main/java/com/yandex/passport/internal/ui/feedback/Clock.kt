/*
 * Turns holding a finger on a view into a repeating signal. A touch-down schedules a runnable 1500
 * ms later. That runnable alternates between two states, vibrating on each step and rescheduling
 * itself every 200 ms, and runs the listener on every second step. Lifting or cancelling the touch
 * removes the pending runnable and resets the shared state.
 */
package com.yandex.passport.internal.ui.feedback

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Detects a long press on [view], vibrating as feedback, and then runs [listenerRunnable].
 */
class Clock(
    private val view: View,
    private val listenerRunnable: Runnable
) {

    /**
     * Phase of the runnable's two-step cycle; cancel resets it so each press starts from the first
     * step.
     */
    var state = STATE_WAITING

    private fun vibrate() {
        // Without VIBRATE permission the method just returns, but the cycle and listener still
        // run.
        if (ContextCompat.checkSelfPermission(
                view.context,
                Manifest.permission.VIBRATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val v = view.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(100)
        }
    }

    fun cancel() {
        view.removeCallbacks(vibrateRunnable)
        state = STATE_WAITING
    }

    private val vibrateRunnable = LongTapRunnable(this)
    private val touchListener = LongTapTouchListener(this)

    /**
     * Property initializers and init blocks run in declaration order, so the listener field is
     * already set here.
     */
    init {
        view.setOnTouchListener(touchListener)
    }

    private class LongTapTouchListener(private val clock: Clock) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    v.postDelayed(clock.vibrateRunnable, 1500)
                    // Consuming the down event keeps the gesture's later events, including up and
                    // cancel, coming to this listener.
                    true
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    clock.cancel()
                    false
                }
                else -> true
            }
        }

    }

    private class LongTapRunnable(private val clock: Clock) : Runnable {
        override fun run() {
            when (clock.state) {
                STATE_WAITING -> {
                    clock.vibrate()
                    clock.state = STATE_VIBRATED
                    clock.view.postDelayed(this, 200)
                }
                STATE_VIBRATED -> {
                    clock.vibrate()
                    clock.state = STATE_WAITING
                    clock.view.postDelayed(this, 200)
                    // The runnable has already rescheduled itself, so the listener fires again
                    // every 400 ms until cancel.
                    clock.listenerRunnable.run()
                }
            }
        }
    }

    companion object {
        private const val STATE_WAITING = 0
        private const val STATE_VIBRATED = 1
    }
}
