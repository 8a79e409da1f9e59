/*
 * Maps each of six CreateAccountField constants to a case number from 1 to 6 when the class
 * initializes, so a switch over the create-account field can branch on one int per field.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor;

import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountField;

// Ordinal-to-case table for switches over the create-account form fields.
public final class ProfileFieldSwitchMap
{

    /**
     * Filled by ordinal() at runtime, so reordering the enum's constants keeps each slot right;
     * for example, whatever ordinal EMAIL has, its slot holds 3.
     */
    public static final int $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$field$CreateAccountField[] = new int[CreateAccountField.values().length];

    static 
    {
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$field$CreateAccountField[CreateAccountField.FIRST_NAME.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$field$CreateAccountField[CreateAccountField.LAST_NAME.ordinal()] = 2;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$field$CreateAccountField[CreateAccountField.EMAIL.ordinal()] = 3;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$field$CreateAccountField[CreateAccountField.PASSWORD.ordinal()] = 4;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$field$CreateAccountField[CreateAccountField.CELL_PHONE.ordinal()] = 5;
        // LOCATION_ID takes the last number, 6, and any field not listed stays 0.
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$field$CreateAccountField[CreateAccountField.LOCATION_ID.ordinal()] = 6;
    }
}
