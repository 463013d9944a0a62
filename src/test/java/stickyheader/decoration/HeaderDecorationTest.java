/*
 * Builds a 1080x1920 RecyclerView with 16 px padding on each side and gets a header view from
 * HeaderViewCache. The header comes from an adapter that groups positions in tens and gives its
 * header margins. The test checks the header's size and that one header id reuses one view. It
 * then draws the header through HeaderDecoration on a canvas that records only clipping and
 * translation, for vertical and horizontal lists with and without clip-to-padding.
 */
package stickyheader.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stickyheader.StickyHeaderAdapter;
import stickyheader.orientation.LinearOrientationProvider;
import stickyheader.view.HeaderViewCache;

@RunWith(RobolectricTestRunner.class)
public class HeaderDecorationTest {

    private final StickyHeaderAdapter<RecyclerView.ViewHolder> adapter = new StickyHeaderAdapter<RecyclerView.ViewHolder>() {
        @Override
        public long getHeaderId(int position) {
            // Positions 0 to 9 share header id 0, which is why positions 3 and 9 must return the
            // same cached view.
            return position / 10;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = new View(parent.getContext());
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A right margin of 8 and a bottom margin of 4. Only the margin across the list's
            // scroll axis shows up in the clip.
            params.setMargins(0, 0, 8, 4);
            view.setLayoutParams(params);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    };

    /** Records the clip and translation that drawHeader applies. */
    private static class RecordingCanvas extends Canvas {
        /**
         * Only clipRect(Rect) and translate are recorded; every other call goes to the plain
         * Canvas.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public boolean clipRect(Rect rect) {
            calls.add("clip " + rect.toShortString());
            return true;
        }

        @Override
        public void translate(float dx, float dy) {
            calls.add("translate " + dx + "," + dy);
        }
    }

    private List<String> draw(int orientation, boolean clipToPadding, String expectedSize) {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext(), orientation, false));
        parent.setClipToPadding(clipToPadding);
        parent.setPadding(16, 16, 16, 16);
        parent.layout(0, 0, 1080, 1920);
        LinearOrientationProvider orientationProvider = new LinearOrientationProvider();
        HeaderViewCache cache = new HeaderViewCache(adapter, orientationProvider);
        // In both orientations the header is sized to the parent less its padding: 1080 - 32 =
        // 1048 wide in a vertical list, 1920 - 32 = 1888 tall in a horizontal one.
        View header = cache.getHeaderView(parent, 3);
        assertSame(header, cache.getHeaderView(parent, 9));
        assertEquals(expectedSize, header.getWidth() + "x" + header.getHeight());

        RecordingCanvas canvas = new RecordingCanvas();
        // The offset rect's left and top (16, 40) become the translation.
        new HeaderDecoration(orientationProvider).drawHeader(parent, canvas, header, new Rect(16, 40, 0, 0));
        return canvas.calls;
    }

    @Test
    public void headerIsClippedToThePaddingLessItsCrossAxisMargin() {
        // Vertical: the clip is the padded area with the right margin taken off, so right = 1080 -
        // 16 - 8 = 1056 and bottom = 1920 - 16 = 1904. Horizontal: the bottom margin is taken off
        // instead, so right = 1064 and bottom = 1904 - 4 = 1900. Without clip-to-padding, no clip
        // is recorded at all.
        assertEquals(List.of("clip [16,16][1056,1904]", "translate 16.0,40.0"), draw(RecyclerView.VERTICAL, true, "1048x0"));
        assertEquals(List.of("clip [16,16][1064,1900]", "translate 16.0,40.0"), draw(RecyclerView.HORIZONTAL, true, "0x1888"));
        assertEquals(List.of("translate 16.0,40.0"), draw(RecyclerView.VERTICAL, false, "1048x0"));
    }
}
