/*
 * Assigns palette indexes to chart series keys and turns them into colors. colorByKey maps each
 * key to an index, with the totals key mapped to -1, and freeIndices keeps the assigned palette
 * indexes in the order they were handed out. syncKeys prunes keys missing from a new item list
 * and, on first use or when no key survives, seeds the second to fourth items. toggleColor adds or
 * removes one key, evicting the oldest assignment once five non-total keys are shown. getColor and
 * getTotalColor return 0 for unassigned keys.
 */
package ru.yandex.metrica.ui.report.colors;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import ru.yandex.metrica.chartextension.h.ColorScheme;
import ru.yandex.metrica.tracking.ChartColors;
import ru.yandex.metrica.tracking.ChartItem;
import ru.yandex.metrica.tracking.MapUtils;

public class ReportColorPicker {
    private final boolean enabled;

    @NonNull
    private final ColorScheme defaultPalette = new ColorScheme(-8355712, ChartColors.lineColors);
    @NonNull
    private HashMap<String, Integer> colorByKey;
    /**
     * Holds the palette indexes currently assigned, in assignment order; the head is the index
     * reused once the limit is reached.
     */
    @NonNull
    private final LinkedList<Integer> freeIndices;
    /**
     * True until the default seeding in syncKeys has run, and set again when a sync keeps no key.
     */
    private boolean needsAssign;
    private boolean allowAssign;

    public ReportColorPicker(boolean enabled) {
        this.enabled = enabled;
        colorByKey = new HashMap<String, Integer>(5);
        freeIndices = new LinkedList<Integer>();
        needsAssign = true;
        allowAssign = true;
    }

    private void assignColor(@Nullable String key) {
        Integer index;

        // -1 marks the totals line, -2 means no palette colour is free
        if (TextUtils.equals(key, "_total_")) {
            index = -1;
        } else {
            // Counts keys other than totals. With fewer than five, a free palette index is looked
            // up; with five, the oldest one is taken over.
            boolean greatestFree = (colorByKey.containsKey("_total_") ? colorByKey.size() - 1 : colorByKey.size())
                    < 5;

            if (greatestFree) {
                index = findFreeIndex();
            } else {
                // reuse the colour that was assigned first
                index = freeIndices.peek();
                // Indexes handed out in order 2, 0, 1, 3, 4 put 2 at the head. The key holding 2
                // is released and the new key takes 2, leaving the queue as 0, 1, 3, 4, 2.
                if (index != null) {
                    String releaseKey = MapUtils.findKeyByValue(colorByKey, index);
                    // A null releaseKey is released only when the map actually holds a null key.
                    if (releaseKey != null || colorByKey.containsKey(null)) {
                        releaseColor(releaseKey);
                    }
                }
            }
        }

        // Null means the queue was empty and -2 means no palette index is free; either way the key
        // stays unassigned and getColor keeps returning 0 for it.
        if (index == null || index == -2) {
            return;
        }

        colorByKey.put(key, index);
        // The totals index -1 is never queued, so totals are never evicted by a new key.
        if (index != -1) {
            freeIndices.offer(index);
        }
    }

    public void syncKeys(@NonNull List<ChartItem> newItems) {
        if (!enabled || newItems.isEmpty()) {
            return;
        }

        // Keeps the old index of each key that is still present, stopping once as many keys as
        // before have been found.
        if (colorByKey.size() > 0) {
            HashMap<String, Integer> updated = new HashMap<String, Integer>(5);

            for (ChartItem item : newItems) {
                if (updated.size() >= colorByKey.size()) {
                    break;
                }

                if (colorByKey.containsKey(item.key)) {
                    updated.put(item.key, colorByKey.get(item.key));
                }
            }

            colorByKey = updated;

            if (updated.size() == 0) {
                needsAssign = true;
            }
        }

        if (needsAssign && allowAssign) {
            colorByKey.clear();
            freeIndices.clear();

            // the first item is skipped
            for (int i = 1; i < newItems.size() &&
                    i <= 3 && i <= defaultPalette.getColors().length; i++) {
                // Items A, B, C, D, E give B index 0, C index 1 and D index 2, with queue 0, 1, 2;
                // a two-item list gives only B index 0.
                colorByKey.put(newItems.get(i).key, i - 1);
                freeIndices.offer(i - 1);
            }

            needsAssign = false;
        }
    }

    public void assignColors(@NonNull List<ChartItem> newItems) {
        for (ChartItem item : newItems) {
            String key = item.key;

            // A disabled picker leaves every item at color 0; otherwise totals get the totals
            // color and other items their palette color, both from the default scheme.
            item.color = enabled
                    ? (item.isTotal() ? getTotalColor(null) : getColor(key, null))
                    : 0;
        }
    }

    private void releaseColor(@Nullable String key) {
        // index is an Integer, so freeIndices.remove uses the remove(Object) overload and drops
        // that value, not the element at that position.
        Integer index = colorByKey.get(key);

        colorByKey.remove(key);
        freeIndices.remove(index);
    }

    @ColorInt
    public int getTotalColor(@Nullable ColorScheme colorScheme) {
        return colorByKey.get("_total_") != null ? (colorScheme == null ? defaultPalette : colorScheme).getColor() : 0;
    }

    @ColorInt
    public int getColor(@Nullable String key, @Nullable ColorScheme colorScheme) {
        if (colorScheme == null) {
            colorScheme = defaultPalette;
        }

        if (enabled) {
            Integer index = colorByKey.get(key);
            // Index 2 gives palette color 2, index -1 gives the scheme's single totals color, and
            // no mapping gives 0.
            return index != null
                    ? (index == -1 ? colorScheme.getColor() : colorScheme.getColors()[index])
                    : 0;
        } else {
            // With the picker disabled, every key, assigned or not, gets the first palette color.
            return colorScheme.getColors()[0];
        }
    }

    public void toggleColor(@Nullable String key) {
        if (colorByKey.containsKey(key)) {
            releaseColor(key);
        } else {
            assignColor(key);
        }
    }

    private int findFreeIndex() {
        // Returns the lowest palette index not used by any key, or -2 when every index is taken.
        for (int i = 0; i < defaultPalette.getColors().length; i++) {
            if (!colorByKey.containsValue(i)) {
                return i;
            }
        }

        return -2;
    }
}
