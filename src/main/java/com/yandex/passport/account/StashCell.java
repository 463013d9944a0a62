/*
 * Names the extra cell keys that Stash accepts besides the passport ones.
 */
package com.yandex.passport.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StashCell {
  String[] allCells = new String[]{"passport_linkage"};
}
