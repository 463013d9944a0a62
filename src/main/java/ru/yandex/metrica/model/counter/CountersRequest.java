/*
 * Builds the query parameters for fetching a list of counters. newBuilder creates one request and
 * a Builder bound to it, and each Builder call writes straight into that request. build() adds
 * fixed sort options and returns the same instance, not a copy. Fields the builder never touches
 * stay null.
 */
package ru.yandex.metrica.model.counter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import ru.yandex.metrica.network.QueryParams;

public class CountersRequest extends QueryParams {

    @SerializedName("uid")
    @Nullable
    private String uid;

    @SerializedName("uid_real")
    @Nullable
    private String uidReal;

    @SerializedName("search_string")
    @Nullable
    private String searchString;

    @SerializedName("limit")
    @Nullable
    private Integer perPage;

    @Nullable
    private Integer offset;

    @SerializedName("ulogin")
    @Nullable
    private String representativeLogin;

    @Nullable
    private String permission;

    @Nullable
    private String status;

    @Nullable
    private String type;

    @Nullable
    private String field;

    @SerializedName("label_id")
    @Nullable
    private Integer labelId;

    @Nullable
    private Boolean favorite;

    @Nullable
    private String sort;

    @Nullable
    private Boolean reverse;

    @SerializedName("include_agency_apps")
    @Nullable
    private Boolean includeAgencyApp;

    @Nullable
    private String callback;

    public static Builder newBuilder() {
        // Creating the Builder as an inner class of this new request ties it to that request, so
        // every Builder method changes the request directly.
        return new CountersRequest().new Builder();
    }

    public class Builder {

        public Builder offset(int offset) {
            CountersRequest.this.offset = offset;
            return this;
        }

        public Builder searchString(String searchString) {
            CountersRequest.this.searchString = searchString;
            return this;
        }

        /**
         * Stored in perPage, which is sent under the key limit.
         */
        public Builder perPage(int pageSize) {
            CountersRequest.this.perPage = pageSize;
            return this;
        }

        public Builder representativeLogin(String login) {
            CountersRequest.this.representativeLogin = login;
            return this;
        }

        /**
         * A non-null wrapper sets field to labels plus one filter chosen by its type: favorite,
         * permission, type or labelId. A null wrapper clears only field, and filters set by an
         * earlier call on this builder stay set.
         */
        public Builder field(@Nullable LabelWrapper wrapper) {
            if (wrapper != null) {
                CountersRequest.this.field = "labels";
                switch (wrapper.getType()) {
                    case FAVORITE:
                        CountersRequest.this.favorite = true;
                        break;
                    case GUEST:
                        // TextUtils.join puts a comma between the two values with no spaces; for
                        // example, values a and b give a,b.
                        CountersRequest.this.permission = TextUtils.join(",", new String[]{Permission.VIEW.getValue(), Permission.EDIT.getValue()});
                        break;
                    case YAN:
                        CountersRequest.this.type = Type.PARTNER.getValue();
                        break;
                    case CUSTOM:
                        CountersRequest.this.labelId = wrapper.getId();
                        break;
                }
            } else {
                CountersRequest.this.field = null;
            }
            return this;
        }


        /**
         * Always sorts by name ascending and includes agency counters, overwriting any earlier
         * values. Calling build again returns the same object, and later Builder calls still
         * change it.
         */
        public CountersRequest build() {
            CountersRequest.this.sort = "name";
            CountersRequest.this.reverse = false;
            CountersRequest.this.includeAgencyApp = true;
            return CountersRequest.this;
        }
    }
}
