package com.yandex.passport.flow;

import java.util.List;

/**
 * Supplied by the track of a login-choice screen: the login used to prefill the field and the
 * suggestion list. An empty list hides the suggestion row.
 */
public interface LoginSuggestionsProvider {
    String getLogin();

    List<String> getSuggestions();
}
