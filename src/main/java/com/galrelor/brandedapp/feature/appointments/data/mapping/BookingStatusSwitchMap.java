/*
 * Gives each of nine CachedAppointmentStatus constants a case code from 1 to 9, stored at that
 * constant's ordinal in one table filled by the static initializer on first use of the class. A
 * switch reads the code by ordinal and branches on it. The constant names and their codes match
 * the status table in AppointmentStatusSwitchMap, so code 3 means CANCELLED in both.
 */
package com.galrelor.brandedapp.feature.appointments.data.mapping;

import com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointmentStatus;

public final class BookingStatusSwitchMap {
    /**
     * The length comes from values(), so any ordinal fits; a constant not set below stays 0 and
     * takes the default branch.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$BookingStatus = new int[CachedAppointmentStatus.values().length];

    static {
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$BookingStatus[CachedAppointmentStatus.GUEST_CHECKED_OUT.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$BookingStatus[CachedAppointmentStatus.GUEST_CHECKED_IN.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$BookingStatus[CachedAppointmentStatus.CANCELLED.ordinal()] = 3;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$BookingStatus[CachedAppointmentStatus.SERVICE_COMPLETED.ordinal()] = 4;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$BookingStatus[CachedAppointmentStatus.NO_SHOW.ordinal()] = 5;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$BookingStatus[CachedAppointmentStatus.PAID_COMPLETE.ordinal()] = 6;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$BookingStatus[CachedAppointmentStatus.CONFIRMED.ordinal()] = 7;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$BookingStatus[CachedAppointmentStatus.BOOKED.ordinal()] = 8;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$BookingStatus[CachedAppointmentStatus.INCOMPLETE.ordinal()] = 9;
    }
}
