package com.galrelor.brandedapp.core.analytics;

import com.galrelor.brandedapp.feature.home.ui.menu.item.HomeMenuItemType;

/**
 * Lookup table from enum ordinal to case number, so a switch keeps working if HomeMenuItemType
 * constants are reordered or added.
 */
public final class NavigationItemSwitchMap {
    // Maps each home menu item type's ordinal to the case index used by switch statements.
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType = new int[HomeMenuItemType.values().length];

    static {
        // Values start at 1 because an unset slot stays 0, so any type not listed here falls to
        // the switch's default branch.
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuItemType.LOCATIONS.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuItemType.APPOINTMENTS.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuItemType.SERVICES.ordinal()] = 3;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuItemType.STAFF.ordinal()] = 4;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuItemType.BUY.ordinal()] = 5;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuItemType.BUY_SERIES.ordinal()] = 6;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuItemType.BUY_GIFT_CERTIFICATES.ordinal()] = 7;
        $SwitchMap$com$galrelor$brandedapp$feature$home$ui$menu$item$HomeMenuItemType[HomeMenuItemType.FOLLOW_US.ordinal()] = 8;
    }
}
