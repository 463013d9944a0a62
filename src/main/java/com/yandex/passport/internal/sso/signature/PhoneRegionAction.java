/*
 * Answers the GetPhoneRegionCode bridge call with two values read from the device: the phone
 * region code from RegionUtil and the mobile country code from the current resource configuration.
 */
package com.yandex.passport.internal.sso.signature;

import android.content.Context;

import com.yandex.passport.ui.webbridge.base.BaseJsMethod;
import com.yandex.passport.core.utils.RegionUtil;

import kotlin.TuplesKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneRegionAction extends BaseJsMethod {
    public final Context context;
    public final Type type;

    public PhoneRegionAction(
            JSONObject args, ResultHandler resultHandler, Context context) {
        super(args, resultHandler);
        this.context = context;
        this.type = Type.GetPhoneRegionCode.INSTANCE;
    }

    @Override
    public void run() throws JSONException {
        ResultHandler handler = this.getResultHandler();
        String regionCode = RegionUtil.getPhoneRegionCode(this.context);
        // A null region code is sent as an empty string, so the phoneRegionCode key is always
        // present.
        if (regionCode == null) {
            regionCode = "";
        }

        // mcc is an int sent as its decimal string; for example, 250 becomes "250".
        handler.sendStatus(TuplesKt.to("phoneRegionCode", regionCode),
                TuplesKt.to("mcc", JSONObject.numberToString(this.context.getResources().getConfiguration().mcc)));
    }

    @Override
    public Type getType() {
        return this.type;
    }
}
