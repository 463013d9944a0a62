/*
 * Tests Paginator against an in-memory Source that serves the integers 1 to 5 by offset, with
 * PageConfig(2, 1) giving pages of two starting at offset 1. The fields are rebuilt for each test,
 * and both TestObservers subscribe before any call, so every page and load state emitted is
 * recorded. refresh loads the first page, loadMore appends the next one, and reset drops a request
 * still in flight. The tests check which offsets were asked for and what the latest page result
 * holds.
 */
package ru.yandex.metrica.ui.paging.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.SingleSubject;

import org.junit.Test;

public class PaginatorTest {

    /** Five items served from offset 1; failOffset fails once, pending holds the answer back. */
    private static final class Source extends PagedDataSource<Integer> {
        /**
         * Records every requested offset, including failed and repeated ones.
         */
        final List<Integer> offsets = new ArrayList<>();
        int failOffset = -1;
        SingleSubject<List<Integer>> pending;

        @Override
        public Single<List<Integer>> loadPage(int offset, int limit) {
            return loadNextPage(offset, limit);
        }

        @Override
        public Single<List<Integer>> loadNextPage(int offset, int limit) {
            offsets.add(offset);
            // While pending is set every request returns that same subject, so no answer arrives
            // until the test completes it.
            if (pending != null) {
                return pending;
            }
            if (offset == failOffset) {
                // The failure is one-shot: clearing failOffset lets a retry of the same offset
                // succeed.
                failOffset = -1;
                return Single.error(new IllegalStateException("page"));
            }
            List<Integer> page = new ArrayList<>();
            // Items run from offset to offset+limit-1, capped at 5; e.g. offset 5 with limit 2
            // gives [5].
            for (int i = offset; i < offset + limit && i <= 5; i++) {
                page.add(i);
            }
            return Single.just(page);
        }

        @Override
        public long getTotalCount() {
            return 5;
        }
    }

    private final Source source = new Source();
    private final Paginator<Integer> paginator = new Paginator<>(new Paginator.PageConfig(2, 1), source);
    private final TestObserver<PageResult<Integer>> pages = paginator.getPages().test();
    private final TestObserver<LoadState> states = paginator.getState().test();

    private PageResult<Integer> last() {
        return pages.values().get(pages.valueCount() - 1);
    }

    @Test
    public void pagesThroughToTheEnd() {
        paginator.refresh();
        assertTrue(paginator.isStarted());
        assertEquals(Arrays.asList(1, 2), last().getItems());
        assertTrue(last().getFirstPage() && last().hasNext());

        paginator.loadMore();
        assertFalse(paginator.isStarted());
        paginator.loadMore();
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), last().getItems());
        assertFalse(last().getFirstPage() || last().hasNext());

        // With hasNext already false this call requests nothing, so the offsets stay 1, 3, 5 and
        // the state stays idle.
        paginator.loadMore();
        assertEquals(Arrays.asList(1, 3, 5), source.offsets);
        assertSame(LoadState.idleState, states.values().get(states.valueCount() - 1));
    }

    @Test
    public void failedPageIsAskedForAgain() {
        source.failOffset = 3;
        paginator.refresh();
        paginator.loadMore();
        assertEquals("page", states.values().get(states.valueCount() - 1).getError().getMessage());
        // The failed page emits an error state but no page, so only the first page was emitted.
        assertEquals(1, pages.valueCount());

        paginator.loadMore();
        // The retry asks for offset 3 again and appends its items to the first page.
        assertEquals(Arrays.asList(1, 3, 3), source.offsets);
        assertEquals(Arrays.asList(1, 2, 3, 4), last().getItems());
    }

    @Test
    public void oneRequestAtATimeAndResetDropsIt() {
        paginator.refresh();
        source.pending = SingleSubject.create();
        paginator.loadMore();
        // The second loadMore while one is pending sends no request, so only offsets 1 and 3
        // appear.
        paginator.loadMore();
        assertEquals(Arrays.asList(1, 3), source.offsets);
        assertSame(LoadState.progressState, states.values().get(states.valueCount() - 1));

        paginator.reset();
        // Completing the dropped request after reset does not deliver [3, 4]; the latest result is
        // empty with no next page.
        source.pending.onSuccess(Arrays.asList(3, 4));
        assertTrue(last().getItems().isEmpty());
        assertFalse(last().hasNext());

        source.pending = null;
        paginator.refresh();
        assertEquals(Arrays.asList(1, 2), last().getItems());
    }
}
