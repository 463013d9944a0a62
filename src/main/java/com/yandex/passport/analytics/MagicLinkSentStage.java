/*
 * Single AuthStage constant with ordinal zero and a name matching its identifier.
 */
package com.yandex.passport.analytics;

public enum MagicLinkSentStage implements AuthStage {
    magicLinkSent,
}
