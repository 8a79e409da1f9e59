/*
 * Maps AppointmentSortField ordinals to case numbers: DATE gives 1, and every other constant keeps
 * the array default 0.
 */
package com.galrelor.brandedapp.feature.appointments.booking.switchmap;

import com.galrelor.brandedapp.feature.appointments.model.AppointmentSortField;

public final class DateFieldSwitchMap {
    /**
     * Sized by values(), so any ordinal indexes in range.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$AppointmentSortField = new int[AppointmentSortField.values().length];

    static {
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$AppointmentSortField[AppointmentSortField.DATE.ordinal()] = 1;
    }
}
