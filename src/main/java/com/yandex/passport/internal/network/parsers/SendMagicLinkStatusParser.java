package com.yandex.passport.internal.network.parsers;

import com.yandex.passport.network.ResponseParser;
import com.yandex.passport.internal.network.response.SendMagicLinkStatus;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import okhttp3.Response;

/**
 * Bound reference to parseSendMagicLinkResponse. The SendMagicLinkStatus it returns comes straight
 * from the parser.
 */
public final class SendMagicLinkStatusParser extends FunctionReferenceImpl implements Function1<Response, SendMagicLinkStatus> {
    public SendMagicLinkStatusParser(ResponseParser responseParser) {
        // The name and JVM signature must match the target, because Kotlin reflection and
        // reference equality read them.
        super(1, responseParser, ResponseParser.class, "parseSendMagicLinkResponse", "parseSendMagicLinkResponse(Lokhttp3/Response;)Lcom/yandex/passport/internal/network/response/SendMagicLinkStatus;", 0);
    }

    @Override
    public final SendMagicLinkStatus invoke(Response response) {
        return ((ResponseParser) this.receiver).parseSendMagicLinkResponse(response);
    }
}
