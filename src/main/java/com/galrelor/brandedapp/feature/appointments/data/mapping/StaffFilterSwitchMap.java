/*
 * Maps CachedAppointmentGenderPreference ordinals to case codes 1 to 4 in one table, filled once
 * by the static initializer, for a switch that branches on the code.
 */
package com.galrelor.brandedapp.feature.appointments.data.mapping;

import com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointmentGenderPreference;

public final class StaffFilterSwitchMap {
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$StaffRequestType = new int[CachedAppointmentGenderPreference.values().length];

    static {
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$StaffRequestType[CachedAppointmentGenderPreference.ANY.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$StaffRequestType[CachedAppointmentGenderPreference.ANY_FEMALE.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$StaffRequestType[CachedAppointmentGenderPreference.ANY_MALE.ordinal()] = 3;
        // SPECIFIC gets 4, and any constant added to the enum later reads 0 and takes the default
        // branch.
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$source$api$StaffRequestType[CachedAppointmentGenderPreference.SPECIFIC.ordinal()] = 4;
    }
}
