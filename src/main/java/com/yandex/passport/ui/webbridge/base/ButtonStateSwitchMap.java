/*
 * Builds a lookup table indexed by ButtonState ordinal. It holds 1 for Hidden, 2 for Cancel and 3
 * for Back, and any other slot stays 0; for example, Back.ordinal() is 2, so slot 2 holds 3.
 */
package com.yandex.passport.ui.webbridge.base;

public final class ButtonStateSwitchMap {
    /**
     * Sized to the number of ButtonState constants, currently 3.
     */
    public static final int[] $SwitchMap$com$yandex$passport$support$ui$auth$webbridge$base$WebAmViewHolder$ButtonState = new int[WebAmViewHolder.ButtonState.values().length];

    static {
        $SwitchMap$com$yandex$passport$support$ui$auth$webbridge$base$WebAmViewHolder$ButtonState[WebAmViewHolder.ButtonState.Hidden.ordinal()] = 1;
        $SwitchMap$com$yandex$passport$support$ui$auth$webbridge$base$WebAmViewHolder$ButtonState[WebAmViewHolder.ButtonState.Cancel.ordinal()] = 2;
        $SwitchMap$com$yandex$passport$support$ui$auth$webbridge$base$WebAmViewHolder$ButtonState[WebAmViewHolder.ButtonState.Back.ordinal()] = 3;
    }
}
