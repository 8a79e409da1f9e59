package com.galrelor.brandedapp.feature.appointments;

import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentServiceStep;

public final class AvailabilityStepSwitchMap {
    /**
     * Maps each AppointmentServiceStep ordinal to a case code from 1 to 5. The codes follow the order of
     * the cases, not the order the constants are declared in. Unlisted steps stay 0 and take the
     * default branch.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$AppointmentServiceStep = new int[AppointmentServiceStep.values().length];

    static {
        // Indexing by ordinal() means reordering AppointmentServiceStep constants needs no change here.
        // Renaming or removing one breaks this line.
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$AppointmentServiceStep[AppointmentServiceStep.SERVICE_AVAILABILITY_SAME_STAFF.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$AppointmentServiceStep[AppointmentServiceStep.SERVICE_AVAILABILITY_NEW_STAFF.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$AppointmentServiceStep[AppointmentServiceStep.SERVICE_AVAILABILITY.ordinal()] = 3;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$AppointmentServiceStep[AppointmentServiceStep.SERVICE_AVAILABILITY_ANOTHER_STAFF.ordinal()] = 4;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$AppointmentServiceStep[AppointmentServiceStep.SERVICE_MENU.ordinal()] = 5;
    }
}
