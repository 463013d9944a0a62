package com.yandex.passport.internal.ui.suspicious;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.passport.push.SuspiciousEnterPush;

/**
 * Tells about a sign-in to the account from an unknown place. So far only the intent that opens
 * it is here; the screen comes with the suspicious sign-in flow.
 */
public class SuspiciousEnterActivity extends AppCompatActivity {

    /** Key of the push in the intent. */
    public static final String KEY_PUSH_PAYLOAD = "push_payload";

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull SuspiciousEnterPush pushPayload) {
        Intent intent = new Intent(context, SuspiciousEnterActivity.class);
        intent.putExtra(KEY_PUSH_PAYLOAD, pushPayload);
        return intent;
    }
}
