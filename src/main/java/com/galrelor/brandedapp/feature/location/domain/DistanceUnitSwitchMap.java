/*
 * Fills one int table at class initialization so that a switch can turn a DistanceUnit into case
 * number 1, 2 or 3.
 */
package com.galrelor.brandedapp.feature.location.domain;

// Ordinal-to-case table for switches over DistanceUnit.
public final class DistanceUnitSwitchMap
{

    /**
     * Indexed by ordinal; any slot left unset keeps the int default 0, which matches no case.
     */
    public static final int $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit[] = new int[DistanceUnit.values().length];

    static 
    {
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit[DistanceUnit.MILES.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit[DistanceUnit.KILOMETERS.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$location$domain$DistanceUnit[DistanceUnit.METERS.ordinal()] = 3;
    }
}
