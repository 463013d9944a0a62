package com.yandex.passport.account.util

import android.content.Context

/**
 * True inside instrumented test runs (Espresso on the class path), which open screens directly
 * instead of posting notifications.
 */
fun isTestRun(context: Context): Boolean = try {
    // Passing false means the class is looked up but never initialized; only its presence counts.
    Class.forName("androidx.test.espresso.Espresso", false, context.classLoader)
    true
} catch (e: ClassNotFoundException) {
    false
}
