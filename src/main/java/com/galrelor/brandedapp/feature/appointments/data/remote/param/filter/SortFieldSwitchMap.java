package com.galrelor.brandedapp.feature.appointments.data.remote.param.filter;

import com.galrelor.brandedapp.feature.appointments.domain.SortField;

public final class SortFieldSwitchMap {
    /**
     * Only DATE maps to 1. Every other SortField is 0 and goes to the default branch.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$SortField = new int[SortField.values().length];

    static {
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$SortField[SortField.DATE.ordinal()] = 1;
    }
}
