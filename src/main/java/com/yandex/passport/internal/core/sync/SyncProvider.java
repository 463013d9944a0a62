/*
 * Content provider with no data behind it. onCreate reports success so the provider starts. query,
 * getType, insert, delete and update each throw UnsupportedOperationException, so every client
 * call on its URIs fails.
 */
package com.yandex.passport.internal.core.sync;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stub {@link ContentProvider}; every data operation is unsupported.
 */
public class SyncProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returning true reports a successful start; there is no state to set up.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Callers get UnsupportedOperationException here rather than an empty or null cursor; the
        // other data methods behave the same way.
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
