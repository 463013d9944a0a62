package com.yandex.passport.flow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A track that fills the login-and-password screens: the logins to suggest and the login to start with.
 */
public interface LoginSuggestions {
    /**
     * Never null; an empty list means there is nothing to suggest.
     */
    @NonNull
    List<String> getSuggestions();

    @Nullable
    String getInitialLogin();
}
