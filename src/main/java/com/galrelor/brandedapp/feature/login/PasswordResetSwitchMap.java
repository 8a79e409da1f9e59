/*
 * Builds two ordinal tables at class initialization. One turns ResetPasswordValidationResult into
 * cases 1 and 2, and the other turns ResetPasswordValidationError into cases 1 and 2, so switches
 * over either enum dispatch on ints.
 */
package com.galrelor.brandedapp.feature.login;

import com.galrelor.brandedapp.feature.login.domain.interactor.result.ResetPasswordValidationResult;
import com.galrelor.brandedapp.feature.login.domain.interactor.result.ResetPasswordValidationError;

// Ordinal-to-case tables for switches over the reset-password outcomes and validation errors.
public final class PasswordResetSwitchMap
{

    public static final int $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$ResetPasswordOutcome[] = new int[ResetPasswordValidationResult.values().length];
    /**
     * Assigned only inside the static block, after the result table is filled. It is sized from
     * the error enum rather than the result enum, so each error ordinal indexes in bounds.
     */
    public static final int $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$ResetPasswordValidationError[];

    static 
    {
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$ResetPasswordOutcome[ResetPasswordValidationResult.VALIDATION_SUCCESS.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$ResetPasswordOutcome[ResetPasswordValidationResult.RESET_PASSWORD_SUCCESS.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$ResetPasswordValidationError = new int[ResetPasswordValidationError.values().length];
        // Email presence maps to 1 and first-name presence to 2; any other error reads 0.
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$ResetPasswordValidationError[ResetPasswordValidationError.ERROR_EMAIL_PRESENCE.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$ResetPasswordValidationError[ResetPasswordValidationError.ERROR_FIRST_NAME_PRESENCE.ordinal()] = 2;
    }
}
