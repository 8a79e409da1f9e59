/*
 * Maps RebookStatus ordinals to case numbers 1 to 6, with the staff pricing options first and
 * UNAVAILABLE last at 6. The table is filled once when the class loads, and any constant not
 * assigned keeps 0.
 */
package com.galrelor.brandedapp.feature.appointments.policy.switchmap;

import com.galrelor.brandedapp.feature.appointments.model.RebookStatus;

public final class StaffOptionSwitchMap {
    /**
     * Indexed by ordinal rather than by the stored numbers, so if RebookStatus constants are
     * reordered, PRICING_OPTION_NO_STAFF still reads 5.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$RebookStatus = new int[RebookStatus.values().length];

    static {
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$RebookStatus[RebookStatus.PRICING_OPTION_SAME_STAFF.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$RebookStatus[RebookStatus.PRICING_OPTION_ALTERNATE_STAFF.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$RebookStatus[RebookStatus.PRICING_OPTION_NEW_STAFF.ordinal()] = 3;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$RebookStatus[RebookStatus.PRICING_OPTION_UNSELECTABLE_STAFF.ordinal()] = 4;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$RebookStatus[RebookStatus.PRICING_OPTION_NO_STAFF.ordinal()] = 5;
        $SwitchMap$com$galrelor$brandedapp$feature$appointments$model$RebookStatus[RebookStatus.UNAVAILABLE.ordinal()] = 6;
    }
}
