/*
 * Declares what a chart must offer for comments to be shown on it: mapping an entry and highlight
 * to pixels, comment lists grouped per list, the viewport handler, highlight get and set, an
 * interactivity and comment-visibility query, and separate overlay and underlay drawing calls.
 */
package ru.yandex.metrica.chartextension;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ChartInterface;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public interface CommentableChart extends ChartInterface {

  float[] getPixelPosition(Entry e, Highlight highlight);

  List<List<Comment>> getComments();

  ViewPortHandler getViewPortHandler();

  void highlightValues(Highlight[] highlights);

  void highlightValue(Highlight high);

  boolean isInteractive();

  void setHighlightCommentValues(int[] commentBounds);

  boolean isCommentVisible();

  void drawOverlay(Canvas canvas);

  void drawUnderlay(Canvas canvas);

  Highlight[] getHighlighted();
}
