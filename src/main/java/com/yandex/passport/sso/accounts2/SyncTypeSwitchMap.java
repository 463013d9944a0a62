/*
 * Maps each SsoAnnouncementType ordinal to a small case number for switch statements: BOOTSTRAP to
 * 1, BACKUP to 2, and any other constant stays at the default 0.
 */
package com.yandex.passport.sso.accounts2;

// Ordinal lookup tables for switches over SsoAnnouncementType.
public final class SyncTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized by values().length so every ordinal is a valid index, even if constants are added.
        int[] iArr = new int[AccountsSyncer.SsoAnnouncementType.values().length];
        $EnumSwitchMapping$0 = iArr;
        AccountsSyncer.SsoAnnouncementType ssoAnnouncementType = AccountsSyncer.SsoAnnouncementType.BOOTSTRAP;
        iArr[ssoAnnouncementType.ordinal()] = 1;
        int[] iArr2 = $EnumSwitchMapping$0;
        AccountsSyncer.SsoAnnouncementType ssoAnnouncementType2 = AccountsSyncer.SsoAnnouncementType.BACKUP;
        iArr2[ssoAnnouncementType2.ordinal()] = 2;
        int[] iArr3 = new int[AccountsSyncer.SsoAnnouncementType.values().length];
        // A second table with the same entries, reusing the two constants fetched above.
        $EnumSwitchMapping$1 = iArr3;
        iArr3[ssoAnnouncementType.ordinal()] = 1;
        iArr3[ssoAnnouncementType2.ordinal()] = 2;
    }
}
