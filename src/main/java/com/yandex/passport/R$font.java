/*
 * Holds integer font identifiers as compile-time constants, with values rising alongside the
 * alphabetical order of the seven names.
 */
package com.yandex.passport;

public final class R$font {
  public static final int ya_bold = 2131296256;
  
  public static final int ya_medium = 2131296258;
  
  public static final int ya_regular = 2131296259;
  
  public static final int ys_text_bold = 2131296263;
  
  public static final int ys_text_medium = 2131296267;
  
  public static final int ys_text_regular = 2131296269;
  
  public static final int ys_text_regular_italic = 2131296270;
}
