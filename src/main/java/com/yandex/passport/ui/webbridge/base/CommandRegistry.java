/*
 * Tracks running bridge commands by request id and releases each command when it leaves. register
 * logs a duplicate id or a duplicate command and stores it anyway. unregister removes one entry
 * and releases it, and cancelAll releases every entry and empties the map.
 */
package com.yandex.passport.ui.webbridge.base;

import androidx.annotation.UiThread;

import com.yandex.passport.account.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

@UiThread
public final class CommandRegistry {
    /**
     * LinkedHashMap keeps registration order, so cancelAll releases commands oldest first.
     */
    public final Map<String, BaseJsMethod> commands = new LinkedHashMap();

    public final void register(String requestId, BaseJsMethod command) {
        // A repeated id is logged, and the put below then replaces the earlier entry under that
        // id.
        if (this.commands.containsKey(requestId)) {
            Logger.log(new IllegalStateException("Id='" + requestId + "' for command='" + command + "' already exists"));
        }
        // containsValue scans every entry, so this check is linear in the number of running
        // commands.
        if (this.commands.containsValue(command)) {
            Logger.log(new IllegalStateException("Command='" + command + "' with id='" + requestId + "' already exists"));
        }
        this.commands.put(requestId, command);
    }

    public final BaseJsMethod unregister(String requestId) {
        // An unknown id, or one already removed, is logged and answered with null, without
        // throwing.
        if (!this.commands.containsKey(requestId)) {
            Logger.log(new IllegalStateException("Command with id='" + requestId + "' finished or never started"));
            return null;
        }
        BaseJsMethod remove = this.commands.remove(requestId);
        // Guards the case where a null command was registered under the id.
        if (remove != null) {
            remove.release();
        }
        return remove;
    }

    public final void cancelAll() {
        for (Map.Entry<String, BaseJsMethod> entry : this.commands.entrySet()) {
            entry.getValue().release();
        }
        this.commands.clear();
    }
}
