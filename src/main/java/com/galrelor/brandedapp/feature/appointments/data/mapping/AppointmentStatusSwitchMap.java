package com.galrelor.brandedapp.feature.appointments.data.mapping;

import com.galrelor.brandedapp.feature.appointments.domain.AppointmentStatus;
import com.galrelor.brandedapp.feature.appointments.domain.StaffType;

public final class AppointmentStatusSwitchMap {
    /**
     * AppointmentStatus ordinal to case code from 1 to 9, in case order. A status added to the
     * enum without a line here reads 0 and takes the default branch. It does not throw.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus = new int[AppointmentStatus.values().length];
    /**
     * Assigned in the static block, after the status table, from StaffType.values().length.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$StaffType;

    static {
        // These nine codes match the BookingStatus table one for one. Converting between the two
        // enums relies on both listing the same names.
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus.GUEST_CHECKED_OUT.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus.GUEST_CHECKED_IN.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus.CANCELLED.ordinal()] = 3;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus.SERVICE_COMPLETED.ordinal()] = 4;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus.NO_SHOW.ordinal()] = 5;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus.PAID_COMPLETE.ordinal()] = 6;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus.CONFIRMED.ordinal()] = 7;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus.BOOKED.ordinal()] = 8;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus.INCOMPLETE.ordinal()] = 9;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$StaffType = new int[StaffType.values().length];
        // ANY 1, FEMALE 2, MALE 3, STAFF_MEMBER 4. The order is parallel to StaffRequestType's
        // ANY, ANY_FEMALE, ANY_MALE, SPECIFIC table.
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$StaffType[StaffType.ANY.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$StaffType[StaffType.FEMALE.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$StaffType[StaffType.MALE.ordinal()] = 3;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$StaffType[StaffType.STAFF_MEMBER.ordinal()] = 4;
    }
}
