package com.yandex.pulse.proto;

/**
 * Sends the stored reports one by one while started. A report leaves the store once the server
 * took it (2xx) or refused it for good (4xx); other results keep it for the next start.
 */
class StorageManager {
    static final String MIME_TYPE = "application/vnd.pulse.report";
    static final String CONTENT_ENCODING = "gzip";

    private final UploaderFactory uploaderFactory;
    private final MetricsStore store;
    private UploadCallback uploader;
    private boolean started;
    private boolean uploading;

    StorageManager(UploaderFactory uploaderFactory, PulseStorage storage) {
        this.uploaderFactory = uploaderFactory;
        this.store = new MetricsStore(storage, 0);
    }

    MetricsStore getStore() {
        return store;
    }

    void load() {
        store.initialize();
    }

    /** The uploader posts to the factory's endpoint, with the MIME type and content encoding. */
    void prepare() {
        uploader = uploaderFactory.createUploader(uploaderFactory.getEndpoint(), MIME_TYPE, CONTENT_ENCODING,
                this::onUploadComplete);
    }

    /** Starts sending. */
    void flush() {
        started = true;
        sendNext();
    }

    /** Stops after the upload under way. */
    void cleanup() {
        // An upload already handed over still completes and may discard its report, but sendNext
        // then stops at the started check.
        started = false;
    }

    private void sendNext() {
        // Only one upload is in flight at a time, and nothing is sent before prepare has built the
        // uploader.
        if (!started || uploading || uploader == null) {
            return;
        }
        // When the store holds no data but reports full, its oldest entry is removed before
        // sending.
        if (!store.hasData()) {
            if (!store.isFull()) {
                return;
            }
            store.removeOldest();
        }
        // Set before the call, so a completion that arrives at once clears it and can chain the
        // next send.
        uploading = true;
        uploader.onPayload(store.peekOldest(), toHex(store.peekOldestSizes()));
    }

    private void onUploadComplete(int responseCode) {
        uploading = false;
        // Other codes, such as 3xx or 5xx, keep the report and end the chain until the next flush.
        if (responseCode >= 200 && responseCode < 300 || responseCode >= 400 && responseCode < 500) {
            store.discardOldest();
            store.flush();
            sendNext();
        }
    }

    /**
     * Two uppercase digits per byte, so {0x0A, (byte) 0xFF} gives "0AFF"; an empty array gives "".
     */
    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
