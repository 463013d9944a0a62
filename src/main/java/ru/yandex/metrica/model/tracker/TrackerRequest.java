/*
 * Holds the query parameters for listing the trackers of one application. The application id is
 * fixed when newBuilder is called, and limit, offset and search text are optional. The
 * SerializedName annotations give the parameter names for the fields that carry them.
 */
package ru.yandex.metrica.model.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import ru.yandex.metrica.network.QueryParams;

public class TrackerRequest extends QueryParams {

    @NonNull
    public static Builder newBuilder(@NonNull Integer applicationId) {
        return new Builder(applicationId);
    }

    @SerializedName("app_id")
    @NonNull
    private final Integer applicationId;
    /**
     * Limit and offset have no SerializedName, so their parameter names are the field names
     * themselves.
     */
    @Nullable
    private Integer limit;
    @Nullable
    private Integer offset;
    @SerializedName("include_archived")
    @Nullable
    private Boolean includeArchived;
    /**
     * The free-text search is sent under the campaign_name key.
     */
    @SerializedName("campaign_name")
    @Nullable
    private String searchString;

    /**
     * Copies every value from the builder, including includeArchived.
     */
    private TrackerRequest(@NonNull final Builder builder) {
        this.applicationId = builder.applicationId;
        this.offset = builder.offset;
        this.limit = builder.limit;
        this.includeArchived = builder.includeArchived;
        this.searchString = builder.searchString;
    }

    public static final class Builder {
        @NonNull
        private Integer applicationId;
        @Nullable
        private Integer limit;
        @Nullable
        private Integer offset;
        /**
         * Starts false and Builder has no method that changes it, so every built request carries
         * false.
         */
        @Nullable
        private Boolean includeArchived = false;
        @Nullable
        private String searchString;

        private Builder(@NonNull final Integer applicationId) {
            this.applicationId = applicationId;
        }

        @NonNull
        public TrackerRequest build() {
            return new TrackerRequest(this);
        }

        /**
         * The int argument is boxed; once set, limit cannot be cleared back to null on the same
         * builder, and the same holds for offset.
         */
        @NonNull
        public Builder withLimit(final int limit) {
            this.limit = limit;
            return this;
        }

        @NonNull
        public Builder withOffset(final int offset) {
            this.offset = offset;
            return this;
        }

        @NonNull
        public Builder withSearchString(@Nullable final String searchString) {
            this.searchString = searchString;
            return this;
        }

    }
}
