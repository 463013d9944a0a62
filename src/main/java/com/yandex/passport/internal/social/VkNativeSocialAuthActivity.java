package com.yandex.passport.internal.social;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Sign-in through the installed VK application. Only the lookup of the app's VK application id is
 * here so far; the screen itself belongs to the social sign-in flows.
 */
public class VkNativeSocialAuthActivity {

    /**
     * The VK application id the app declares as the integer resource "com_vk_sdk_AppId" (the VK
     * SDK's setting), or null when it declares none.
     */
    @Nullable
    public static Integer getVkApplicationId(@NonNull Context context) {
        // The id is looked up by name at run time. getIdentifier returns 0 when the app defines no
        // such integer resource.
        int id = context.getResources().getIdentifier("com_vk_sdk_AppId", "integer", context.getPackageName());
        // Zero is mapped to null here, so getInteger is reached only for a resource that exists.
        return id == 0 ? null : context.getResources().getInteger(id);
    }
}
