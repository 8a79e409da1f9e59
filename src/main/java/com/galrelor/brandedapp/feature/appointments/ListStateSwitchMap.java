/*
 * Holds two lookup tables, filled once when the class is initialized, that turn an enum constant's
 * ordinal into a small case code for a switch: one is indexed by LoadState and the other by
 * LoadingState.
 */
package com.galrelor.brandedapp.feature.appointments;

import com.galrelor.brandedapp.paging.LoadingState;
import com.galrelor.brandedapp.state.LoadState;

public final class ListStateSwitchMap {
    public static final int[] $SwitchMap$com$galrelor$brandedapp$common$ui$placeholder$PlaceholderType = new int[LoadState.values().length];
    public static final int[] $SwitchMap$com$galrelor$brandedapp$common$ui$list$ListState;

    static {
        // Only EMPTY gets code 1, so every other LoadState reads 0 and falls to the default
        // branch.
        $SwitchMap$com$galrelor$brandedapp$common$ui$placeholder$PlaceholderType[LoadState.EMPTY.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$common$ui$list$ListState = new int[LoadingState.values().length];
        // LOADING, LOADING_MORE and COMPLETE get 1 to 3, and any other LoadingState stays 0.
        $SwitchMap$com$galrelor$brandedapp$common$ui$list$ListState[LoadingState.LOADING.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$common$ui$list$ListState[LoadingState.LOADING_MORE.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$common$ui$list$ListState[LoadingState.COMPLETE.ordinal()] = 3;
    }
}
