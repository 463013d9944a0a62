/*
 * Filters the authentication methods carried by an auth track down to those that the experiment
 * flags and the account state permit. It then answers size, membership, emptiness and
 * first-enabled queries over the filtered list. The constructor does the filtering once, so
 * methods and size stay fixed after construction even if the track or the experiments change
 * later.
 */
package com.yandex.passport.flow;

import com.yandex.passport.experiments.ExperimentsSchema;
import com.yandex.passport.internal.parcelable.AccountType;
import com.yandex.passport.internal.parcelable.AuthMethod;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AvailableAuthMethods {
    public final List<AuthMethod> methods;
    public final int size;
    public final AuthTrack track;
    public final ExperimentsSchema experimentsSchema;

    public AvailableAuthMethods(AuthTrack currentTrack, ExperimentsSchema experimentsSchema) {
        Intrinsics.checkNotNullParameter(currentTrack, "currentTrack");
        Intrinsics.checkNotNullParameter(experimentsSchema, "experimentsSchema");
        // track and experimentsSchema must be assigned before the filtering loop below, because
        // isAllowed reads both of them.
        this.track = currentTrack;
        this.experimentsSchema = experimentsSchema;
        List list = currentTrack.getAuthMethods();
        // A null method list on the track becomes an empty list rather than null, so methods is
        // never null and isEmpty, size and findEnabled work without null checks.
        if (list != null) {
            Collection destination = new ArrayList();
            for (Object obj : list) {
                if (isAllowed((AuthMethod) obj)) {
                    destination.add(obj);
                }
            }
            list = (List) destination;
        } else {
            list = CollectionsKt.emptyList();
        }
        this.methods = list;
        // size is cached here, and methods is not modified anywhere in this class afterward.
        size = this.methods.size();
    }

    /**
     * Methods other than SMS code and magic link are always allowed. Example: with the SMS
     * experiment off, a track listing [SMS_CODE, PASSWORD] drops SMS code, while a track listing
     * only [SMS_CODE] keeps it.
     */
    private final boolean isAllowed(AuthMethod authMethod) {
        boolean z = true;
        switch (authMethod) {
            case SMS_CODE:
                // Without the experiment, SMS code is only offered when it is the track's sole method.
                if (!this.experimentsSchema.isTurnAuthBySmsCodeOn()) {
                    List authMethods = this.track.getAuthMethods();
                    if (!(authMethods == null || authMethods.size() != 1)) {
                        break;
                    }
                    z = false;
                    break;
                }
                break;
            case MAGIC_LINK:
                z = isMagicLinkAvailable();
                break;
        }
        return z;
    }

    /**
     * Magic link needs an address on the track to send the link to, plus either the all-users experiment or a LITE
     * account type.
     */
    private final boolean isMagicLinkAvailable() {
        boolean z = (this.experimentsSchema.isTurnMagiclinkForAll() || this.track.getAccountType() == AccountType.LITE) && this.track.getMagicLinkEmail() != null;
        return z;
    }

    public final int getSize() {
        return this.size;
    }

    public final boolean contains(AuthMethod authMethod) {
        Intrinsics.checkNotNullParameter(authMethod, "element");
        return this.methods.contains(authMethod);
    }

    /**
     * Returns the first method in track order whose isEnabled() is true, or null when none is
     * enabled or the list is empty.
     */
    public final AuthMethod findEnabled() {
        Iterator<AuthMethod> it = this.methods.iterator();
        while (it.hasNext()) {
            AuthMethod authMethod = it.next();
            if (authMethod.isEnabled()) {
                return authMethod;
            }
        }
        return null;
    }

    public final boolean isEmpty() {
        return this.methods.isEmpty();
    }
}
