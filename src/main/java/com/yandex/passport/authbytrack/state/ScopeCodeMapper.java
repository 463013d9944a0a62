/*
 * Turns permission scopes into a flat list of permission codes; AuthResult.Companion.create uses
 * it for both granted and requested scopes.
 */
package com.yandex.passport.authbytrack.state;

import com.yandex.passport.internal.parcelable.PermissionsResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScopeCodeMapper {

    // Collects the permissions of all scopes and maps them to their codes
    public static final List<String> extractScopeCodes(List<PermissionsResult.Scope> scopes) {
        ArrayList allPermissions = new ArrayList();

        Iterable scope = scopes;
        Iterator scopeIterator = scope.iterator();
        while (scopeIterator.hasNext()) {
            // Flattens the permissions in scope order and keeps duplicates; an empty scope list
            // yields an empty result.
            CollectionsKt.addAll((Collection) allPermissions, (Iterable) ((PermissionsResult.Scope) scopeIterator.next()).getPermissions());
        }

        Iterable permission = allPermissions;
        // The initial capacity is the number of collected permissions, because allPermissions is a
        // Collection whose size is known.
        List scopeCodes = new ArrayList(CollectionsKt.collectionSizeOrDefault(permission, 10));
        Iterator permissionIterator = permission.iterator();
        while (permissionIterator.hasNext()) {
            scopeCodes.add(((PermissionsResult.Permission) permissionIterator.next()).getCode());
        }

        return scopeCodes;
    }
}
