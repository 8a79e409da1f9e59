/*
 * Two lookup tables, each filled once when the class loads, turn CancellationType and
 * CancellationStatus ordinals into case numbers. The constants with matching names in the two
 * enums get the same number.
 */
package com.galrelor.brandedapp.feature.appointments.policy.switchmap;

import com.galrelor.brandedapp.feature.appointments.model.CancellationType;
import com.galrelor.brandedapp.feature.appointments.presentation.CancellationStatus;

public final class CancelTypeSwitchMap {
    /**
     * Uses the same sizing rule as the status table below: EARLY_CANCEL 1, LATE_CANCEL 2,
     * ALREADY_CANCELLED 3, and 0 for any other constant.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$CancellationType = new int[CancellationType.values().length];

    /**
     * Sized from values() so every CancellationStatus ordinal is in range. EARLY_CANCEL is 1,
     * LATE_CANCEL 2, ALREADY_CANCELLED 3, and anything else 0.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$CancellationStatus = new int[CancellationStatus.values().length];

    static {
        // Numbering starts at 1 because 0 is the default that any constant not assigned here
        // reads.
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$CancellationType[CancellationType.EARLY_CANCEL.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$CancellationType[CancellationType.LATE_CANCEL.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$CancellationType[CancellationType.ALREADY_CANCELLED.ordinal()] = 3;
        // Repeats the numbers used for the model enum above, so EARLY_CANCEL reads 1 in both
        // tables.
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$CancellationStatus[CancellationStatus.EARLY_CANCEL.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$CancellationStatus[CancellationStatus.LATE_CANCEL.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$presentation$CancellationStatus[CancellationStatus.ALREADY_CANCELLED.ordinal()] = 3;
    }
}
