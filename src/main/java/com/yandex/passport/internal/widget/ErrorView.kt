/*
 * A text banner that slides down from above its own height and slides back up, plus a group that
 * keeps a content frame pushed below the banners. show and hide each cancel any running
 * ValueAnimator and start a new one on translationY. The listener classes in widget/animation
 * write each frame's value and then call animationUpdateListener. ErrorViewGroup.attachListeners
 * sets that to an ErrorDismissAction built on the group. The companion accessors expose internal
 * fields to those listener classes.
 */
package com.yandex.passport.internal.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.yandex.passport.R
import com.yandex.passport.internal.widget.animation.ErrorDismissAction
import com.yandex.passport.internal.widget.animation.EmptyAction
import com.yandex.passport.internal.widget.animation.ErrorViewAnimatorListener
import com.yandex.passport.internal.widget.animation.ErrorViewHideListener
import com.yandex.passport.internal.widget.animation.ErrorViewLayoutListener
import com.yandex.passport.internal.widget.animation.ErrorViewShowListener
import com.yandex.passport.support.misc.ViewUtils

class ErrorView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

  /**
   * This is the resource id read from passport_anchor. A value of 0 means the attribute was
   * absent, and anchor is then not looked up.
   */
  private var anchorId: Int = 0

  /**
   * This stays uninitialized unless an anchor id was given or someone assigns it. Reading it
   * before then throws.
   */
  internal lateinit var anchor: View

  private val animationDuration =
    context.resources.getInteger(R.integer.passport_animation_duration).toLong()

  /**
   * Called on every animation frame after translationY changes. It stays EmptyAction.instance
   * until a group attaches its action.
   */
  internal var animationUpdateListener: () -> Unit = EmptyAction.instance

  private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = ErrorViewLayoutListener(this)

  /**
   * This is 4dp converted to pixels for the current display.
   */
  internal val verticalMargin = ViewUtils.dpToPx(context, 4)

  /**
   * Filled by addLayoutListener and handed out through getLayoutListeners.
   */
  internal val layoutListeners = mutableListOf<() -> Unit>()

  /**
   * Holds the running show or hide animation. Each new one cancels the previous, so two never
   * drive translationY at once.
   */
  internal var animator: Animator? = null
    private set

  /**
   * Starts true, so hide returns immediately until show has run at least once.
   */
  internal var hidden: Boolean = true

  init {
    setBackgroundColor(ContextCompat.getColor(context, R.color.passport_half_black))
    setTextColor(ContextCompat.getColor(context, R.color.passport_white))
    gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

    val typedArray = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.PassportErrorView,
      defStyleAttr,
      0
    )
    try {
      anchorId = typedArray.getResourceId(R.styleable.PassportErrorView_passport_anchor, 0)
    } finally {
      typedArray.recycle()
    }

    viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
  }

  /**
   * Here we initialize anchor from the passport_anchor attribute, if one is set.
   */
  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The lookup goes through rootView, so the anchor can sit anywhere in the window's hierarchy,
    // not only among this view's children.
    if (anchorId > 0) {
      anchor = rootView.findViewById(anchorId)
    }
  }

  /**
   * Animate disappearance moving Y up.
   */
  open fun hide() {
    if (hidden)
      return
    animator?.cancel()
    // Starting from the current translationY lets a hide continue from where an interrupted show
    // stopped. For example, height 60 at -20 animates from -20 to -60.
    animator = ValueAnimator.ofFloat(translationY, -measuredHeight.toFloat()).apply {
      duration = animationDuration
      addUpdateListener(ErrorViewHideListener(this@ErrorView))
      // Only the hide animation gets this animator listener; show attaches none.
      addListener(ErrorViewAnimatorListener(this@ErrorView))
      start()
    }
  }

  /**
   * Animate appearance moving Y down.
   * @param message - error message to show.
   */
  open fun show(message: String) {
    // Cleared before animating, so a hide called during the show animation is not skipped.
    hidden = false
    setText(message)
    visibility = View.VISIBLE
    animator?.cancel()
    // The animation always restarts fully above its resting place, even if the view was partly
    // shown. With height 60 it runs from -60 to 0.
    animator = ValueAnimator.ofFloat(-measuredHeight.toFloat(), 0f).apply {
      duration = animationDuration
      addUpdateListener(ErrorViewShowListener(this@ErrorView))
      start()
    }
  }

  fun addLayoutListener(listener: () -> Unit) {
    layoutListeners.add(listener)
  }

  /** What the animation listeners (widget/animation) read and set. */
  companion object {
    @JvmStatic fun setHidden(view: ErrorView, hidden: Boolean) { view.hidden = hidden }
    @JvmStatic fun getLayoutListeners(view: ErrorView): List<() -> Unit> = view.layoutListeners
    /**
     * Returns null when anchor was never set, where getAnchorChecked would throw.
     */
    @JvmStatic fun getAnchor(view: ErrorView): View? = if (view::anchor.isInitialized) view.anchor else null
    @JvmStatic fun getAnchorChecked(view: ErrorView): View = view.anchor
    @JvmStatic fun getVerticalMargin(view: ErrorView): Int = view.verticalMargin
  }

  /**
   * Implements container holding FrameLayout used to change its margin top value.
   */
  class ErrorViewGroup internal constructor(
    private val frameContent: FrameLayout,
    vararg errorViews: ErrorView
  ) {

    /**
     * With no error views, updateFrameMargin throws at the !! after maxOrNull.
     */
    private val errorViews: Array<out ErrorView>

    init {
      this.errorViews = errorViews
    }

    /**
     * Ensure frame margin is updated when error message visibility changes.
     */
    fun attachListeners() {
      for (errorView in errorViews) {
        errorView.animationUpdateListener = ErrorDismissAction(this)
      }
    }

    // Moves the frame below the lowest visible edge of the error views.
    internal fun updateFrameMargin() {
      val frameOffset = frameContent.paddingTop
      // Each entry is a banner's visible bottom edge, measuredHeight plus translationY. For
      // heights 60 at -60 and -20, that gives 0 and 40, and the largest, 40, is used.
      val mins = ArrayList<Float>(errorViews.size)
      for (errorView in errorViews) {
        val visibleHeight = errorView.measuredHeight + errorView.translationY
        mins.add(visibleHeight)
      }
      val min = mins.maxOrNull()!!
      // With paddingTop 10 and edge 40 the margin becomes 30. If the padding already reaches past
      // the edge, the margin is reset to 0.
      if (frameOffset <= min) {
        frameContent.setTopMargin(min - frameOffset)
      } else {
        frameContent.setTopMargin(0f)
      }
    }

    companion object {
      @JvmStatic fun relayout(group: ErrorViewGroup) = group.updateFrameMargin()
    }

    /**
     * The offset is truncated to whole pixels, so 30.7 becomes 30. Reassigning layoutParams makes
     * the frame lay out again with the new margin.
     */
    private fun FrameLayout.setTopMargin(offset: Float) {
      (layoutParams as FrameLayout.LayoutParams).run {
        topMargin = offset.toInt()
        layoutParams = this
      }
    }
  }
}
