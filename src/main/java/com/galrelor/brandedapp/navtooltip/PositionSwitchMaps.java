package com.galrelor.brandedapp.navtooltip;

import app.tooltip.ktx.TooltipAnchorGravity;

public final class PositionSwitchMaps {
    /**
     * Indexed by TooltipAnchorGravity ordinal and sized from values(), so constants added later
     * still fit. Entries left at 0 pick the default branch of the switch that reads this table.
     */
    public static final int[] $SwitchMap$g$d$a$b$b$c = new int[TooltipAnchorGravity.values().length];
    public static final int[] $SwitchMap$g$d$a$b$b$c$;

    static {
        $SwitchMap$g$d$a$b$b$c[TooltipAnchorGravity.TOP.ordinal()] = 1;
        $SwitchMap$g$d$a$b$b$c[TooltipAnchorGravity.BOTTOM.ordinal()] = 2;
        $SwitchMap$g$d$a$b$b$c[TooltipAnchorGravity.START.ordinal()] = 3;
        $SwitchMap$g$d$a$b$b$c[TooltipAnchorGravity.END.ordinal()] = 4;
        // Filled with the same 1 to 4 codes as the first table, so both switches share one
        // numbering.
        $SwitchMap$g$d$a$b$b$c$ = new int[TooltipAnchorGravity.values().length];
        $SwitchMap$g$d$a$b$b$c$[TooltipAnchorGravity.TOP.ordinal()] = 1;
        $SwitchMap$g$d$a$b$b$c$[TooltipAnchorGravity.BOTTOM.ordinal()] = 2;
        $SwitchMap$g$d$a$b$b$c$[TooltipAnchorGravity.START.ordinal()] = 3;
        $SwitchMap$g$d$a$b$b$c$[TooltipAnchorGravity.END.ordinal()] = 4;
    }
}
