/*
 * Maps GenderPreference ordinals to case numbers 1 to 4, filled once at class load; any constant
 * not listed stays 0.
 */
package com.galrelor.brandedapp.feature.appointments.policy.switchmap;

import com.galrelor.brandedapp.feature.appointments.model.GenderPreference;

public final class GenderPreferenceSwitchMap {
    /**
     * One slot per constant from values(), so every ordinal is a valid index; for example, ANY
     * reads 4 wherever it sits in the enum's declaration order.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$GenderPreference = new int[GenderPreference.values().length];

    static {
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$GenderPreference[GenderPreference.STAFF_MEMBER.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$GenderPreference[GenderPreference.MALE.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$GenderPreference[GenderPreference.FEMALE.ordinal()] = 3;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$GenderPreference[GenderPreference.ANY.ordinal()] = 4;
    }
}
