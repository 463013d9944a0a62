/*
 * Reads and writes a whole file as UTF-8 text while holding a file lock, so that readers and
 * writers using these methods do not interleave. Reads take a shared lock and writes an exclusive
 * one. Failures are swallowed: a read returns null and a write just stops. The lock is always
 * released before the file is closed.
 */
package com.yandex.metrica.rtm.filelock;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class LockedFileIo {
    public static String readTextLocked(File cacheFile) {
        String data = null;
        RandomAccessFile accessFile = null;
        FileLock lock = null;
        byte[] dataAsBytes = null;
        try {
            accessFile = new RandomAccessFile(cacheFile, "r");

            FileChannel fileChannel = accessFile.getChannel();
            // A shared lock over the whole range allows several readers at once but waits for any
            // exclusive writer lock; a shared lock needs a channel opened for reading, which mode
            // "r" gives.
            lock = fileChannel.lock(0, Long.MAX_VALUE, true);

            // The whole file is read into one int-sized buffer with a single read call.
            int size = (int) cacheFile.length();
            ByteBuffer bytes = ByteBuffer.allocate(size);

            fileChannel.read(bytes);
            ((Buffer) bytes).flip();
            // array() returns the entire backing array of the allocated size, whatever flip set as
            // the limit.
            dataAsBytes = bytes.array();
        } catch (Throwable ex) {
        } finally {
            cacheFile.getAbsolutePath();
            releaseLock(lock);
            closeSilently(accessFile);
        }

        if (dataAsBytes != null) {
            try {
                // Decoding happens after the lock is released, since it needs only the copied
                // bytes.
                data = new String(dataAsBytes, "UTF-8");
            } catch (Throwable ex) {
                // Can not read, should never occur
            }
        }

        return data;
    }

    private static void closeSilently(Closeable channel) {
        if (channel != null) {
            try {
                channel.close();
            } catch (Throwable ex) {
            }
        }
    }

    public static void writeTextLocked(String data, File cacheFile) {
        FileLock lock = null;

        FileOutputStream fos = null;
        try {
            // Append mode opens the file without truncating it, so existing content is cut only at
            // the truncate call below, after the exclusive lock is held.
            fos = new FileOutputStream(cacheFile, true);
            FileChannel channel = fos.getChannel();
            lock = channel.lock();
            channel.truncate(0);

            byte[] bytes = data.getBytes("UTF-8");
            ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
            buffer.put(bytes);
            ((Buffer) buffer).flip();

            channel.write(buffer);
            // force(true) pushes both content and metadata to storage before the lock is released.
            channel.force(true);
        } catch (Throwable ex) {
        } finally {
            cacheFile.getName();
            releaseLock(lock);
            closeSilently(fos);
        }
    }

    public static void releaseLock(FileLock lock) {
        if (lock != null && lock.isValid()) {
            try {
                lock.release();
            } catch (Throwable ignored) {
            }
        }
    }
}
