/*
 * Compresses a byte array into gzip form in memory, returning null if writing fails.
 */
package com.yandex.pulse.proto;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

class GzipUtil {

    static byte[] gzip(byte[] bytes) {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(buffer);
            gzip.write(bytes);
        } catch (IOException e) {
            return null;
        } finally {
            // Closing writes the gzip trailer into the buffer, so toByteArray must come after
            // this; errors while closing are ignored.
            closeQuietly(gzip);
        }
        return buffer.toByteArray();
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // noop
        }
    }

}
