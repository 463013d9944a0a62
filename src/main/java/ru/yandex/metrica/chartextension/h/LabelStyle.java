/*
 * Mutable label appearance settings with defaults: on the axis, visible, default line style,
 * offset 0, width 1, enabled, and normal size. Only position, offset, enabled and size have
 * setters, so visibility, line style, color and width always keep their defaults.
 */
package ru.yandex.metrica.chartextension.h;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

public class LabelStyle {

  @NonNull
  private Position position = Position.ON_AXIS;

  private boolean visible = true;

  @NonNull
  private LineStyle lineStyle = LineStyle.DEFAULT;

  private int offset = 0;

  @ColorRes
  private int color = -0x3F3F40;
  private float width = 1;
  private boolean enabled = true;

  @NonNull
  private Size size = Size.NORMAl;

  public void setPosition(Position position) {
    this.position = position;
  }

  @NonNull
  public LineStyle getLineStyle() {
    return lineStyle;
  }

  public float getWidth() {
    return width;
  }

  public int getOffset() {
    return offset;
  }

  @NonNull
  public Position getPosition() {
    return position;
  }

  @NonNull
  public Size getSize() {
    return size;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setOffset(int offset) {
    this.offset = offset;
  }

  public int getColor() {
    return color;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setSize(@NonNull Size size) {
    this.size = size;
  }

  /**
   * Size options for the label. NORMAl is the default size.
   */
  public enum Size {
    NORMAl, BIG
  }

  /**
   * Where the label sits. ON_AXIS is the default.
   */
  public enum Position {
    ON_AXIS, UNDER_AXIS
  }

  public enum LineStyle {
    DEFAULT, DASH
  }
}
