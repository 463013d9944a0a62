/*
 * Maps a PassportTheme to a concrete theme or to an Android style resource id for each screen
 * kind: auto-login dialog, immersive, new immersive, paranja and new paranja. FOLLOW_SYSTEM is
 * resolved by getSystemTheme, which reads the night-mode bits of the context's current
 * configuration and yields only LIGHT or DARK. Each style mapper handles FOLLOW_SYSTEM by calling
 * itself once with that concrete theme, so the recursion always ends after one step. The result
 * therefore depends on the configuration at call time and should be recomputed after a day/night
 * change.
 */
package com.yandex.passport.authbytrack.observe;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.StyleRes;

import com.yandex.passport.R;
import com.yandex.passport.api.PassportTheme;

import kotlin.NoWhenBranchMatchedException;

public final class ThemeResolverKt {
   /**
    * Any theme other than FOLLOW_SYSTEM is returned unchanged, so a non-null result is never
    * FOLLOW_SYSTEM.
    */
   public static final PassportTheme resolveTheme(PassportTheme theme, Context context) {
      return theme == PassportTheme.FOLLOW_SYSTEM ? getSystemTheme(context) : theme;
   }

   @StyleRes
   public static final int toAutoLoginStyle(PassportTheme theme, Context context) {
      int style = 0;
      // Switching on a null enum throws NullPointerException, so theme must be non-null in every
      // style mapper; the default branch only covers constants not listed.
      switch(theme) {
      case LIGHT:
      // LIGHT_CUSTOM falls through to the plain light dialog style here, while the immersive and
      // paranja mappers give it a separate Custom style.
      case LIGHT_CUSTOM:
         style = R.style.Passport_Theme_AutoLoginDialog_Light;
         break;
      case DARK:
         style = R.style.Passport_Theme_AutoLoginDialog_Dark;
         break;
      case FOLLOW_SYSTEM:
         // Terminates because getSystemTheme never returns FOLLOW_SYSTEM.
         style = toAutoLoginStyle(getSystemTheme(context), context);
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return style;
   }

   @StyleRes
   public static final int toImmersiveStyle(PassportTheme theme, Context context) {
      int style;
      switch(theme) {
      case LIGHT:
         style = R.style.PassportNext_Theme_Light_Immersive;
         break;
      case LIGHT_CUSTOM:
         // LIGHT_CUSTOM is kept apart from LIGHT only in this mapper and toParanjaStyle.
         style = R.style.PassportNext_Theme_Custom_Immersive;
         break;
      case DARK:
         style = R.style.PassportNext_Theme_Dark_Immersive;
         break;
      case FOLLOW_SYSTEM:
         style = toImmersiveStyle(getSystemTheme(context), context);
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return style;
   }

   @StyleRes
   public static final int toNewImmersiveStyle(PassportTheme theme, Context context) {
      int style = 0;
      switch(theme) {
      case LIGHT:
      case LIGHT_CUSTOM:
         style = R.style.Passport_Theme_Light;
         break;
      case DARK:
         style = R.style.Passport_Theme_Dark;
         break;
      case FOLLOW_SYSTEM:
         // The new styles have no custom variant, so LIGHT and LIGHT_CUSTOM yield the same id.
         style = toNewImmersiveStyle(getSystemTheme(context), context);
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return style;
   }

   @StyleRes
   public static final int toNewParanjaStyle(PassportTheme theme, Context context) {
      int style = 0;
      switch(theme) {
      case LIGHT:
      case LIGHT_CUSTOM:
         style = R.style.Passport_Theme_Light_Transparent;
         break;
      case DARK:
         style = R.style.Passport_Theme_Dark_Transparent;
         break;
      case FOLLOW_SYSTEM:
         style = toNewParanjaStyle(getSystemTheme(context), context);
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return style;
   }

   @StyleRes
   public static final int toParanjaStyle(PassportTheme theme, Context context) {
      int style;
      switch(theme) {
      case LIGHT:
         style = R.style.PassportNext_Theme_Light_Transparent_Paranja;
         break;
      case LIGHT_CUSTOM:
         // Same split as toImmersiveStyle: LIGHT, LIGHT_CUSTOM and DARK each get their own
         // transparent paranja style.
         style = R.style.PassportNext_Theme_Custom_Transparent_Paranja;
         break;
      case DARK:
         style = R.style.PassportNext_Theme_Dark_Transparent_Paranja;
         break;
      case FOLLOW_SYSTEM:
         style = toParanjaStyle(getSystemTheme(context), context);
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return style;
   }

   public static final PassportTheme getSystemTheme(Context context) {
      Resources resources = context.getResources();
      Configuration configuration = resources.getConfiguration();
      // night mode bits of uiMode: 16 means not night, 32 means night
      int nightMode = configuration.uiMode & 48;
      // Example: uiMode 33 masked by 48 gives 32, so DARK; 17 gives 16, so LIGHT; any other value,
      // such as 0 when night mode is undefined, also falls back to LIGHT.
      return nightMode != 16 ? (nightMode != 32 ? PassportTheme.LIGHT : PassportTheme.DARK) : PassportTheme.LIGHT;
   }
}
