/*
 * Keeps two persisted report queues, primary and secondary. Each is a LogStager whose Storage
 * reads and writes the matching array on a shared PulseStorage state and persists after every
 * save. Reports go to a queue by channel number, and every query or removal checks the primary
 * queue first before falling back to the secondary. initialize must run first: it loads both
 * queues and sets the flag that flush needs before it does anything.
 */
package com.yandex.pulse.proto;

class MetricsStore extends StagingQueue {
    private final LogStager primaryStore;
    private final LogStager secondaryStore;
    private boolean closed;

    MetricsStore(final PulseStorage storage, int channel) {
        primaryStore = new LogStager(new LogStager.Storage() {
            @Override
            public LogRecord[] load() {
                LogRecord[] snapshot = storage.getState().primary;
                // An empty stored array is handed to the stager as null. save maps null back to an
                // empty array, so after a save the state field never holds null.
                return snapshot.length == 0 ? null : snapshot;
            }

            @Override
            public void save(LogRecord[] data) {
                if (data == null) {
                    storage.getState().primary = LogRecord.getEmptyArray();
                } else {
                    storage.getState().primary = data;
                }
                storage.persist();
            }
        }, 20, 300000, 0);

        secondaryStore = new LogStager(new LogStager.Storage() {
            @Override
            public LogRecord[] load() {
                LogRecord[] snapshot = storage.getState().secondary;
                return snapshot.length == 0 ? null : snapshot;
            }

            @Override
            public void save(LogRecord[] data) {
                if (data == null) {
                    storage.getState().secondary = LogRecord.getEmptyArray();
                } else {
                    storage.getState().secondary = data;
                }
                storage.persist();
            }
        }, 8, 300000, channel);
    }

    /**
     * Channel 0 goes to the primary queue and 1 to the secondary; any other value is dropped
     * without error.
     */
    void storeReport(byte[] bytes, int channel) {
        switch (channel) {
            case 0:
                primaryStore.append(bytes);
                break;
            case 1:
                secondaryStore.append(bytes);
                break;
        }
    }

    boolean hasData() {
        return primaryStore.hasStaged() || secondaryStore.hasStaged();
    }

    boolean isFull() {
        return primaryStore.hasPending() || secondaryStore.hasPending();
    }

    void initialize() {
        primaryStore.loadFromStorage();
        secondaryStore.loadFromStorage();
        closed = true;
    }

    void flush() {
        if (!closed) {
            return;
        }
        primaryStore.flush();
        secondaryStore.flush();
    }

    /**
     * Stages from the primary queue while it has pending records, so the secondary one is touched
     * only once the primary has none.
     */
    void removeOldest() {
        if (primaryStore.hasPending()) {
            primaryStore.stage();
        } else {
            secondaryStore.stage();
        }
    }

        /**
         * Reads from whichever queue has a staged record, primary first. peekOldestSizes and
         * discardOldest choose with the same test, so all three act on the same record.
         */
        byte[] peekOldest() {
        return primaryStore.hasStaged() ? primaryStore.getStagedRequest() : secondaryStore.getStagedRequest();
        }

        byte[] peekOldestSizes() {
        return primaryStore.hasStaged() ? primaryStore.getStagedResponse() : secondaryStore.getStagedResponse();
        }

    void discardOldest() {
        if (primaryStore.hasStaged()) {
            primaryStore.discardStaged();
        } else {
            secondaryStore.discardStaged();
        }
    }
}
