package com.galrelor.brandedapp.core.analytics;

import com.galrelor.brandedapp.feature.home.state.HomeMenuType;

/**
 * Lookup table from enum ordinal to case number, so a switch keeps working if HomeMenuType
 * constants are reordered or added.
 */
public final class NavigationItemSwitchMap {
    // Maps each home menu item type's ordinal to the case index used by switch statements.
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType = new int[HomeMenuType.values().length];

    static {
        // Values start at 1 because an unset slot stays 0, so any type not listed here falls to
        // the switch's default branch.
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuType.LOCATIONS.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuType.APPOINTMENTS.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuType.SERVICES.ordinal()] = 3;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuType.STAFF.ordinal()] = 4;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuType.BUY.ordinal()] = 5;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuType.BUY_SERIES.ordinal()] = 6;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuType.BUY_GIFT_CERTIFICATES.ordinal()] = 7;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuType.FOLLOW_US.ordinal()] = 8;
    }
}
