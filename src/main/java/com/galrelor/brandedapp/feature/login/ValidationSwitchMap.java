/*
 * Fills two ordinal tables in its static block. One gives each of the thirteen listed
 * CreateAccountValidationError constants a distinct case number from 1 to 13, and the other gives
 * three CreateAccountValidationResult constants cases 1 to 3. A switch over either enum looks up
 * its constant's ordinal in the matching table and branches on the stored number. Because slots
 * are chosen by ordinal() when the class initializes rather than by fixed indices, the tables stay
 * correct even if the enum constants are reordered.
 */
package com.galrelor.brandedapp.feature.login;

import com.galrelor.brandedapp.feature.login.domain.interactor.result.CreateAccountValidationResult;
import com.galrelor.brandedapp.feature.login.domain.interactor.result.CreateAccountValidationError;

// Ordinal-to-case tables for switches over the create-account validation errors and outcomes.
public final class ValidationSwitchMap
{

    /**
     * Sized by CreateAccountValidationError.values().length, so any error constant not named below
     * keeps 0 and matches no case.
     */
    public static final int $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[] = new int[CreateAccountValidationError.values().length];
    /**
     * Left unassigned at declaration; the static block creates it only after the error table is
     * filled.
     */
    public static final int $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountOutcome[];

    static 
    {
        // Case numbers only need to be distinct within this table. For example, EMAIL_PRESENCE
        // stores 3 and EMAIL_FORMAT stores 4, so a switch reading the slot for EMAIL_FORMAT takes
        // case 4.
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[CreateAccountValidationError.FIRST_NAME_PRESENCE.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[CreateAccountValidationError.LAST_NAME_PRESENCE.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[CreateAccountValidationError.EMAIL_PRESENCE.ordinal()] = 3;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[CreateAccountValidationError.EMAIL_FORMAT.ordinal()] = 4;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[CreateAccountValidationError.PASSWORD_PRESENCE.ordinal()] = 5;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[CreateAccountValidationError.PASSWORD_FORMAT.ordinal()] = 6;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[CreateAccountValidationError.CELL_PHONE_PRESENCE.ordinal()] = 7;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[CreateAccountValidationError.CELL_PHONE_FORMAT.ordinal()] = 8;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[CreateAccountValidationError.LOCATION_ID_PRESENCE.ordinal()] = 9;
        // The length errors occupy 10 to 13, after the presence and format errors, so another
        // entry here would need 14 rather than reusing a number already taken.
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[CreateAccountValidationError.FIRST_NAME_LENGTH.ordinal()] = 10;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[CreateAccountValidationError.LAST_NAME_LENGTH.ordinal()] = 11;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[CreateAccountValidationError.EMAIL_LENGTH.ordinal()] = 12;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountValidationError[CreateAccountValidationError.PASSWORD_LENGTH.ordinal()] = 13;
        // Sized from CreateAccountValidationResult.values(), so outcomes beyond the three listed read 0 and
        // match no case.
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountOutcome = new int[CreateAccountValidationResult.values().length];
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountOutcome[CreateAccountValidationResult.AUTHORIZATION_SUCCESS.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountOutcome[CreateAccountValidationResult.CREATE_ACCOUNT_SUCCESS.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$outcome$CreateAccountOutcome[CreateAccountValidationResult.VALIDATION_SUCCESS.ordinal()] = 3;
    }
}
