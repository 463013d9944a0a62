package com.yandex.pulse.proto;

import java.util.UUID;

/**
 * A random id made on first use and kept in the storage.
 */
class ClientIdProvider {
    private final PulseStorage storage;

    ClientIdProvider(PulseStorage storage) {
        this.storage = storage;
    }

    String getClientId() {
        if (storage.getState().clientId == null) {
            storage.getState().clientId = UUID.randomUUID().toString();
            // Persisted at once so the same id survives into later runs.
            storage.persist();
        }
        return storage.getState().clientId;
    }
}
