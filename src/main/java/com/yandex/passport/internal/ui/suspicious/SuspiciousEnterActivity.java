package com.yandex.passport.internal.ui.suspicious;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.passport.push.SuspiciousEnterPush;
import com.yandex.passport.suspicious.enter.SuspiciousEnterFragment;

/**
 * Tells about a sign-in to the account from an unknown place; hosts the screen of the push.
 */
public class SuspiciousEnterActivity extends AppCompatActivity {

    /** Key of the push in the intent. */
    public static final String KEY_PUSH_PAYLOAD = "push_payload";

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull SuspiciousEnterPush pushPayload) {
        Intent intent = new Intent(context, SuspiciousEnterActivity.class);
        // The fragment receives the whole extras bundle, so the push travels under this key.
        intent.putExtra(KEY_PUSH_PAYLOAD, pushPayload);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself. Adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, SuspiciousEnterFragment.newInstance(getIntent().getExtras())).commit();
        }
    }
}
