/*
 * Holds one unselected color and an array of selected colors, both set only in the constructor.
 * The array reference is stored and returned as given.
 */
package ru.yandex.metrica.chartextension.h;

import androidx.annotation.ColorInt;

public class ColorScheme {

  @ColorInt
  private int[] colors;

  @ColorInt
  private int color;

  public ColorScheme(@ColorInt int unselectedColor, @ColorInt int[] selectedColors) {
    this.color = unselectedColor;
    this.colors = selectedColors;
  }

  @ColorInt
  public int[] getColors() {
    return colors;
  }

  @ColorInt
  public int getColor() {
    return color;
  }
}
