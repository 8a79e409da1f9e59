/*
 * Maps OptionField ordinals to case numbers: ID 1, NAME 2, CATEGORY_NAME 3, and 0 for any other
 * constant.
 */
package com.galrelor.brandedapp.feature.book.cache.query.orderby;

import com.galrelor.brandedapp.feature.book.category.OptionField;

public final class ServiceFieldSwitchMap {
    /**
     * Sized from values() so every ordinal is in range, and filled once at class load.
     */
    public static final int[] $SwitchMap$com$galrelor$brandedapp$feature$book$category$OptionField = new int[OptionField.values().length];

    static {
        $SwitchMap$com$galrelor$brandedapp$feature$book$category$OptionField[OptionField.ID.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$book$category$OptionField[OptionField.NAME.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$book$category$OptionField[OptionField.CATEGORY_NAME.ordinal()] = 3;
    }
}
