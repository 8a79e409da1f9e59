/*
 * Holds three independent ordinal tables built once in the static block: one for
 * LoginValidationResult, one for LoginFailure and one for LoginValidationError. A switch over any
 * of these enums indexes the matching table with the constant's ordinal and branches on the stored
 * number. Constants not listed here keep 0 and so fall to the switch's default.
 */
package com.galrelor.brandedapp.feature.login;

import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginValidationResult;
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginValidationError;
import com.galrelor.brandedapp.feature.login.presentation.LoginFailure;

// Ordinal-to-case tables for switches over the login outcomes and errors.
public final class LoginOutcomeSwitchMap
{

    /**
     * Two result constants are listed, AUTHORIZATION_SUCCESS as 1 and VALIDATION_SUCCESS as 2.
     * Sizing by values().length means any other result constant still has an in-bounds slot,
     * reading 0.
     */
    public static final int $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$LoginOutcome[] = new int[LoginValidationResult.values().length];
    public static final int $SwitchMap$com$galrelor$brandedapp$feature$login$error$AuthenticationError[];
    public static final int $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$LoginValidationError[];

    static 
    {
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$LoginOutcome[LoginValidationResult.AUTHORIZATION_SUCCESS.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$LoginOutcome[LoginValidationResult.VALIDATION_SUCCESS.ordinal()] = 2;
        // Sized by LoginFailure.values().length, so every ordinal is in range; the four
        // listed errors get 1 to 4.
        $SwitchMap$com$galrelor$brandedapp$feature$login$error$AuthenticationError = new int[LoginFailure.values().length];
        $SwitchMap$com$galrelor$brandedapp$feature$login$error$AuthenticationError[LoginFailure.DUPLICATE_ACCOUNT.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$login$error$AuthenticationError[LoginFailure.PASSWORD_FAILED.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$login$error$AuthenticationError[LoginFailure.LAST_ATTEMPT.ordinal()] = 3;
        $SwitchMap$com$galrelor$brandedapp$feature$login$error$AuthenticationError[LoginFailure.ACCOUNT_LOCKED.ordinal()] = 4;
        // Only the two presence errors receive numbers, 1 for the username and 2 for the password;
        // any other LoginValidationError ordinal reads 0.
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$LoginValidationError = new int[LoginValidationError.values().length];
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$LoginValidationError[LoginValidationError.ERROR_USERNAME_PRESENCE.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$LoginValidationError[LoginValidationError.ERROR_PASSWORD_PRESENCE.ordinal()] = 2;
    }
}
