/*
 * Stroke settings: a width, an optional color scheme, a dash pattern (length, gap and offset) and
 * a phase, each set through setters that return this. The constructor is private, so instances
 * come only from the Presets factories. Both presets use a 30/10/0 dash pattern and phase 0. Only
 * createDefault adds a color scheme, so callers of getColorScheme must handle null.
 */
package ru.yandex.metrica.chartextension.h;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.yandex.metrica.tracking.ChartColors;

public class StrokeStyle {

  @Nullable
  private ColorScheme colorScheme = null;

  private float strokeWidth;

  private float dashLength;

  private float dashGap;

  private float dashOffset;

  private float phase;

  @NonNull
  public StrokeStyle setColorScheme(@Nullable ColorScheme colorScheme) {
    this.colorScheme = colorScheme;
    return this;
  }

  @NonNull
  public StrokeStyle setStrokeWidth(float newValue) {
    this.strokeWidth = newValue;
    return this;
  }

  /**
   * Factory methods that are the only way to build a StrokeStyle from outside the class.
   */
  public static class Presets {

    @NonNull
    public static StrokeStyle createDefault() {
      StrokeStyle strokeStyle = new StrokeStyle();
      strokeStyle.setStrokeWidth(3);
      strokeStyle.setColorScheme(new ColorScheme(Color.BLACK, ChartColors.pieColors));
      strokeStyle.setDashPattern(30, 10, 0);
      strokeStyle.setPhase(0);

      return strokeStyle;
    }

    @NonNull
    public static StrokeStyle createThin() {
      StrokeStyle strokeStyle = new StrokeStyle();
      strokeStyle.setStrokeWidth(2);
      strokeStyle.setDashPattern(30, 10, 0);
      strokeStyle.setPhase(0);
      return strokeStyle;
    }
  }

  private StrokeStyle() {
  }

  @NonNull
  public StrokeStyle setDashPattern(float dashLength, float dashGap, float dashOffset) {
    this.dashLength = dashLength;
    this.dashGap = dashGap;
    this.dashOffset = dashOffset;
    return this;
  }

  public float getDashOffset() {
    return dashOffset;
  }

  public float getDashGap() {
    return dashGap;
  }

  public float getDashLength() {
    return dashLength;
  }

  public float getStrokeWidth() {
    return strokeWidth;
  }

  @Nullable
  public ColorScheme getColorScheme() {
    return colorScheme;
  }

  public float getPhase() {
    return phase;
  }

  /**
   * Stores the phase alone. The dash offset set through setDashPattern is a separate value.
   */
  public StrokeStyle setPhase(float phase) {
    this.phase = phase;
    return this;
  }


}
