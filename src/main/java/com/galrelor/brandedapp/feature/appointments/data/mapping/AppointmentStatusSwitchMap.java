/*
 * Builds two ordinal-indexed lookup tables in one static initializer, which runs once when the
 * class is first used. The first gives nine AppointmentStatus2 constants case codes 1 to 9, and
 * the second gives four GenderPreference constants codes 1 to 4. A switch reads
 * table[constant.ordinal()] and branches on the code it finds; an entry of 0 leads to the default
 * branch.
 */
package com.galrelor.brandedapp.feature.appointments.data.mapping;

import com.galrelor.brandedapp.feature.appointments.model.AppointmentStatus2;
import com.galrelor.brandedapp.feature.appointments.model.GenderPreference;

public final class AppointmentStatusSwitchMap {
    /**
     * The table is sized from values(), so every ordinal is a valid index; a constant added to
     * AppointmentStatus2 later reads 0 until a line is added below.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus = new int[AppointmentStatus2.values().length];
    /**
     * Assigned in the static block, after the status table, from GenderPreference.values().length.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$StaffType;

    static {
        // Codes run 1 to 9 in the order listed here, whatever each constant's ordinal is;
        // GUEST_CHECKED_OUT gets 1 wherever it is declared.
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus2.GUEST_CHECKED_OUT.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus2.GUEST_CHECKED_IN.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus2.CANCELLED.ordinal()] = 3;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus2.SERVICE_COMPLETED.ordinal()] = 4;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus2.NO_SHOW.ordinal()] = 5;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus2.PAID_COMPLETE.ordinal()] = 6;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus2.CONFIRMED.ordinal()] = 7;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus2.BOOKED.ordinal()] = 8;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$AppointmentStatus[AppointmentStatus2.INCOMPLETE.ordinal()] = 9;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$StaffType = new int[GenderPreference.values().length];
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$StaffType[GenderPreference.ANY.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$StaffType[GenderPreference.FEMALE.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$StaffType[GenderPreference.MALE.ordinal()] = 3;
        // STAFF_MEMBER gets 4, and any GenderPreference not listed above reads 0.
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$domain$StaffType[GenderPreference.STAFF_MEMBER.ordinal()] = 4;
    }
}
