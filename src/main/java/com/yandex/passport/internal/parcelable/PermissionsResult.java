/*
 * Carries a client's permission request as a Parcelable, nesting Scope groups that each hold
 * Permission entries. Writing and reading go field by field in a fixed order: each class's
 * writeToParcel and its matching CREATOR must list the same fields in the same order. The lists
 * travel through writeTypedList and createTypedArrayList, which use the nested classes' own
 * creators. All fields are final and are set once in the constructors.
 */
package com.yandex.passport.internal.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a third-party client asks the user to allow: the client, the scopes it has and asks for,
 * and the ones already granted.
 */
public final class PermissionsResult implements Parcelable {

    /**
     * Android finds this static field by its name, CREATOR, when it unparcels the class.
     */
    public static final Parcelable.Creator<PermissionsResult> CREATOR = new Parcelable.Creator<PermissionsResult>() {
        @Override
        public PermissionsResult createFromParcel(Parcel in) {
            // Reads in the exact order writeToParcel writes: request id, client name, client icon,
            // scopes, the consent flag as an int, granted scopes, then requested scopes. Swapping
            // any two reads would shift every later value.
            return new PermissionsResult(in.readString(), in.readString(), in.readString(),
                    in.createTypedArrayList(Scope.CREATOR), in.readInt() != 0,
                    in.createTypedArrayList(Scope.CREATOR), in.createTypedArrayList(Scope.CREATOR));
        }

        @Override
        public PermissionsResult[] newArray(int size) {
            return new PermissionsResult[size];
        }
    };

    @NonNull
    private final String requestId;
    @Nullable
    private final String clientName;
    @Nullable
    private final String clientIcon;
    @NonNull
    private final List<Scope> scopes;
    private final boolean canSkipConsent;
    @NonNull
    private final List<Scope> grantedScopes;
    @NonNull
    private final List<Scope> requestedScopes;

    public PermissionsResult(@NonNull String requestId, @Nullable String clientName, @Nullable String clientIcon,
                             @NonNull List<Scope> scopes, boolean canSkipConsent, @NonNull List<Scope> grantedScopes,
                             @NonNull List<Scope> requestedScopes) {
        this.requestId = requestId;
        this.clientName = clientName;
        this.clientIcon = clientIcon;
        // The three scope lists are kept as passed, unlike Scope, which copies its permission
        // list.
        this.scopes = scopes;
        this.canSkipConsent = canSkipConsent;
        this.grantedScopes = grantedScopes;
        this.requestedScopes = requestedScopes;
    }

    @NonNull
    public String getRequestId() {
        return requestId;
    }

    @Nullable
    public String getClientName() {
        return clientName;
    }

    @Nullable
    public String getClientIcon() {
        return clientIcon;
    }

    @NonNull
    public List<Scope> getScopes() {
        return scopes;
    }

    public boolean getCanSkipConsent() {
        return canSkipConsent;
    }

    @NonNull
    public List<Scope> getGrantedScopes() {
        return grantedScopes;
    }

    @NonNull
    public List<Scope> getRequestedScopes() {
        return requestedScopes;
    }

    /**
     * The backend asks the user to confirm (require_user_confirm, kept as canSkipConsent), so the
     * consent screen shows.
     */
    public boolean isEmpty() {
        return canSkipConsent;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(clientName);
        dest.writeString(clientIcon);
        // Each list is written through its elements' own writeToParcel, which is why Scope and
        // Permission are Parcelable too.
        dest.writeTypedList(scopes);
        // The flag is written as 1 or 0, and createFromParcel reads back any non-zero int as true.
        dest.writeInt(canSkipConsent ? 1 : 0);
        dest.writeTypedList(grantedScopes);
        dest.writeTypedList(requestedScopes);
    }

    /**
     * A group of permissions under a title.
     */
    public static final class Scope implements Parcelable {

        public static final Parcelable.Creator<Scope> CREATOR = new Parcelable.Creator<Scope>() {
            @Override
            public Scope createFromParcel(Parcel in) {
                // Reads the title first and then the permission list, matching writeToParcel
                // below.
                return new Scope(in.readString(), in.createTypedArrayList(Permission.CREATOR));
            }

            @Override
            public Scope[] newArray(int size) {
                return new Scope[size];
            }
        };

        @NonNull
        private final String title;
        @NonNull
        private final List<Permission> permissions;

        public Scope(@NonNull String title, @NonNull List<Permission> permissions) {
            this.title = title;
            // Copies the list, so later changes to the caller's list do not reach this scope.
            // getPermissions still returns the copy itself, which can be modified.
            this.permissions = new ArrayList<>(permissions);
        }

        @NonNull
        public String getTitle() {
            return title;
        }

        @NonNull
        public List<Permission> getPermissions() {
            return permissions;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeTypedList(permissions);
        }
    }

    /**
     * One permission: what the user reads, and its code.
     */
    public static final class Permission implements Parcelable {

        public static final Parcelable.Creator<Permission> CREATOR = new Parcelable.Creator<Permission>() {
            @Override
            public Permission createFromParcel(Parcel in) {
                // Reads the label and then the code, both as strings, in the order writeToParcel
                // writes them.
                return new Permission(in.readString(), in.readString());
            }

            @Override
            public Permission[] newArray(int size) {
                return new Permission[size];
            }
        };

        @NonNull
        private final String label;
        @NonNull
        private final String code;

        public Permission(@NonNull String label, @NonNull String code) {
            this.label = label;
            this.code = code;
        }

        @NonNull
        public String getLabel() {
            return label;
        }

        @NonNull
        public String getCode() {
            return code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(label);
            dest.writeString(code);
        }
    }
}
