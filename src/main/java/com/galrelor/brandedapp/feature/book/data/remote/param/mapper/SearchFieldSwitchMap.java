/*
 * Maps OptionField ordinals to the same case numbers as the orderby table: ID 1, NAME 2,
 * CATEGORY_NAME 3, and 0 for constants not listed.
 */
package com.galrelor.brandedapp.feature.book.data.remote.param.mapper;

import com.galrelor.brandedapp.feature.book.category.OptionField;

public final class SearchFieldSwitchMap {
    /**
     * One entry per constant, read by ordinal, so the numbers stay fixed if the OptionField
     * constants are reordered.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$book$category$OptionField = new int[OptionField.values().length];

    static {
        $SwitchMap$com$galrelor$brandedapp$feature$book$category$OptionField[OptionField.ID.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$book$category$OptionField[OptionField.NAME.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$book$category$OptionField[OptionField.CATEGORY_NAME.ordinal()] = 3;
    }
}
