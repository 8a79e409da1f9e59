/*
 * Keeps three separate tables with identical contents, each mapping MILES to 1, KILOMETERS to 2
 * and METERS to 3 by ordinal, so that three distinct switches over DistanceUnit can each read
 * their own array. All three are built in one static block the first time the class is used, and
 * none is reassigned afterwards.
 */
package com.galrelor.brandedapp.feature.location.domain;

// Ordinal-to-case tables for switches over DistanceUnit.
public final class DistanceUnitSwitchMaps
{

    public static final int $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit[] = new int[DistanceUnit.values().length];
    /**
     * Declared without an initializer, so the static block must assign it exactly once, which the
     * final modifier enforces.
     */
    public static final int $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit$[];
    public static final int $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit$$[];

    static 
    {
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit[DistanceUnit.MILES.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit[DistanceUnit.KILOMETERS.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit[DistanceUnit.METERS.ordinal()] = 3;
        // Each later table gets the same length as the first, so every DistanceUnit ordinal stays
        // in bounds.
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit$ = new int[DistanceUnit.values().length];
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit$[DistanceUnit.MILES.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit$[DistanceUnit.KILOMETERS.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit$[DistanceUnit.METERS.ordinal()] = 3;
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit$$ = new int[DistanceUnit.values().length];
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit$$[DistanceUnit.MILES.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit$$[DistanceUnit.KILOMETERS.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit$$[DistanceUnit.METERS.ordinal()] = 3;
    }
}
