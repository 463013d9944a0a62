/*
 * Five AuthStage constants, each with empty parentheses that add no arguments.
 */
package com.yandex.passport.analytics;

public enum SuggestionStage implements AuthStage {
    suggestionIsEmpty(),
    notMyAccount(),
    suggestionSelected(),
    successNeoPhonishAuth(),
    smsSent(),
}
