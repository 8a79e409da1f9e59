package com.galrelor.brandedapp.feature.appointments;

import com.galrelor.brandedapp.feature.appointments.presentation.CancelType;

public final class CancelTypeSwitchMap {
    /**
     * Sized from values() so every CancelType ordinal is in range. EARLY_CANCEL is 1, LATE_CANCEL
     * 2, ALREADY_CANCELLED 3, and anything else 0.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$CancelType = new int[CancelType.values().length];

    static {
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$CancelType[CancelType.EARLY_CANCEL.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$CancelType[CancelType.LATE_CANCEL.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$CancelType[CancelType.ALREADY_CANCELLED.ordinal()] = 3;
    }
}
