/*
 * Mutable integer interval with a reversed flag, starting at 0..0. Both setters return this so
 * calls can be chained.
 */
package ru.yandex.metrica.chartextension;

import androidx.annotation.NonNull;

public class ValueRange {

  private int[] bounds = new int[]{0, 0};
  private boolean reversed = false;

  public int getMax() {
    return bounds[1];
  }

  public int getMin() {
    return bounds[0];
  }

  /**
   * Bounds are stored without ordering, so setBounds(5, 2) gives a span of -3.
   */
  public int getSpan() {
    return bounds[1] - bounds[0];
  }

  public boolean isReversed() {
    return reversed;
  }

  public ValueRange setBounds(int min, int max) {
    bounds[0] = min;
    bounds[1] = max;
    return this;
  }

  @NonNull
  public ValueRange setReversed(boolean reversed) {
    this.reversed = reversed;
    return this;
  }
}
