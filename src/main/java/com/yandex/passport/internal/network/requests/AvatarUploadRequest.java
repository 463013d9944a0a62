/*
 * Fills a multipart request that uploads an avatar: the path, the master token header and one file
 * part carrying the given bytes.
 */
package com.yandex.passport.internal.network.requests;

import com.yandex.passport.network.MultipartRequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import okhttp3.MediaType;

/**
 * Uploads a new avatar of the account.
 */
public final class AvatarUploadRequest extends Lambda implements Function1 {
    public final String masterTokenValue;
    public final byte[] avatarBody;

    public AvatarUploadRequest(String masterTokenValue, byte[] avatarBody) {
        super(1);
        this.masterTokenValue = masterTokenValue;
        this.avatarBody = avatarBody;
    }

    public final void applyTo(MultipartRequestBuilder builder) {
        builder.appendPath("/1/bundle/account/avatars/upload/");
        builder.addHeader("Ya-Consumer-Authorization", "OAuth " + masterTokenValue);
        // The part is named file, with the filename avatar.jpg and the type image/jpeg; the bytes
        // are passed on as given.
        builder.addFilePart("file", "avatar.jpg", MediaType.parse("image/jpeg"), avatarBody);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts to MultipartRequestBuilder, so a form or URL builder fails here with
        // ClassCastException.
        applyTo((MultipartRequestBuilder) obj);
        return Unit.INSTANCE;
    }
}
