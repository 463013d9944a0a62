/*
 * Two ways to start a suspend block without dispatching it. One runs the block in the caller's
 * frame and returns a value or the suspension marker, throwing when `coroutine.d` yields a `u`.
 * The other starts the block against a completion continuation with `b0` context handling around
 * the call, and resumes that completion with any direct result or error.
 */
@file:JvmName("b")

package kotlinx.coroutines.j2

import kotlin.a0.j.a.g_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.b0
import kotlinx.coroutines.internal.v
import kotlinx.coroutines.internal.w
import kotlinx.coroutines.l0
import kotlinx.coroutines.p1
import kotlinx.coroutines.u

// Runs the block directly in the caller's frame and returns its result, or COROUTINE_SUSPENDED.
@Suppress("UNCHECKED_CAST")
public fun <T, R> a(coroutine: v<in T>, receiver: R, block: suspend R.() -> T): Any? {
  coroutine.n()
  // A throw from the block is wrapped with `u` instead of escaping, so it goes through
  // `coroutine.d` like any other result.
  val done = try {
    (block as (R, Continuation<T>) -> Any?).invoke(receiver, coroutine)
  } catch (e: Throwable) {
    u(e)
  }
  if (done === COROUTINE_SUSPENDED)
    return COROUTINE_SUSPENDED
  val supended = coroutine.d(done)
  // A `p1.b` answer from `coroutine.d` is reported to the caller as suspension.
  return if (supended === p1.b) COROUTINE_SUSPENDED else {
    // A `u` result is rethrown as its stored cause, not returned.
    if (supended is u) {
      val cause = supended.a
      val continuation = coroutine.f
      throw if (l0.d() && continuation is kotlin.a0.j.a.d) w.a(cause, continuation) else cause
    }
    p1.b(supended)
  }
}

// Starts the block in the current thread, with the completion's context installed while it runs.
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend R.() -> T).a(receiver: R, completion: Continuation<T>): Unit {
  g_2.a(completion)
  val result = try {
    val context = completion.context
    // The value returned here is put back in the finally block, even when the block throws.
    val oldValue = b0.b(context, null)
    try {
      (this as (R, Continuation<T>) -> Any?).invoke(receiver, completion)
    } finally {
      b0.a(context, oldValue)
    }
  } catch (e: Throwable) {
    // Errors go to the completion, not to this function's caller.
    completion.resumeWith(Result.failure(e))
    return
  }
  // When the block suspends, this function resumes nothing itself.
  if (result !== COROUTINE_SUSPENDED)
    completion.resumeWith(Result.success(result as T))
}
