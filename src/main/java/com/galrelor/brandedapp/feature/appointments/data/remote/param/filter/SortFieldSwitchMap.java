package com.galrelor.brandedapp.feature.appointments.data.remote.param.filter;

import com.galrelor.brandedapp.feature.appointments.model.AppointmentSortField;

public final class SortFieldSwitchMap {
    /**
     * Only DATE maps to 1. Every other AppointmentSortField is 0 and goes to the default branch.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$AppointmentSortField = new int[AppointmentSortField.values().length];

    static {
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$AppointmentSortField[AppointmentSortField.DATE.ordinal()] = 1;
    }
}
