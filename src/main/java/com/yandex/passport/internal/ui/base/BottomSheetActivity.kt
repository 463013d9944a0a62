/*
 * Shows a single bottom-sheet dialog fragment in its own activity. createIntent packs a dialog
 * type, a theme and the caller's arguments into the intent extras. onCreate reads them back and
 * applies the theme. On first creation it then builds the fragment from the dialog type's factory
 * and shows it under TAG.
 */
package com.yandex.passport.internal.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yandex.passport.core.ui.BaseActivity
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.authbytrack.observe.ThemeResolverKt
import com.yandex.passport.ui.sheet.BaseDialogFragment
import com.yandex.passport.ui.sheet.FragmentArgumentsFactory

internal class BottomSheetActivity : BaseActivity() {

  /**
   * Each constant carries the factory that turns the intent extras into the dialog fragment it
   * stands for.
   */
  enum class DialogType(val factory: (Bundle) -> BaseDialogFragment) {
    OPEN_WITH(FragmentArgumentsFactory.INSTANCE),
  }

  companion object {
    fun createIntent(
      context: Context,
      dialogType: DialogType,
      theme: PassportTheme,
      arguments: Bundle
    ) = Intent(context, BottomSheetActivity::class.java).apply {
      putExtra(EXTRA_DIALOG_TYPE, dialogType)
      // The arguments share one extras bundle with the two keys below. The factory later receives
      // that whole bundle, not only these arguments.
      putExtras(arguments)
      putExtra(EXTRA_THEME, theme)
    }

    private val TAG = BottomSheetActivity::class.java.canonicalName

    private const val EXTRA_DIALOG_TYPE = "extra_dialog_type"
    private const val EXTRA_THEME = "extra_theme"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val theme = intent.extras!!.getSerializable(EXTRA_THEME) as PassportTheme
    // The theme is set before any fragment is shown, so the dialog is created under it.
    setTheme(ThemeResolverKt.toParanjaStyle(theme, this))

    // After recreation the fragment manager restores the existing dialog. Building another here
    // would show a duplicate.
    if (savedInstanceState == null) {
      val dialogType = intent.extras!!.getSerializable(EXTRA_DIALOG_TYPE) as DialogType
      val fragment = dialogType.factory(intent.extras!!)
      fragment.show(supportFragmentManager, TAG)
    }
  }
}
