/*
 * Stores credentials for an owner, and the callback's true, false or null becomes ok, SaveError or
 * cancel.
 */
package com.yandex.passport.internal.sso.signature;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SmartLockSaver {

   void save(String login, String password, String avatarUrl, LifecycleOwner owner, Function1<? super Boolean, Unit> callback);

}
