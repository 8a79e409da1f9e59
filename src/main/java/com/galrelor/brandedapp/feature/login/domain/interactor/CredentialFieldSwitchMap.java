/*
 * Maps LoginField ordinals to case numbers when the class initializes, USERNAME to 1 and PASSWORD
 * to 2, so a switch over the login field dispatches on ints; any other field reads 0.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor;

import com.galrelor.brandedapp.feature.login.domain.interactor.model.LoginField;

// Ordinal-to-case table for switches over the login form fields.
public final class CredentialFieldSwitchMap
{

    public static final int $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$field$LoginField[] = new int[LoginField.values().length];

    static 
    {
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$field$LoginField[LoginField.USERNAME.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$field$LoginField[LoginField.PASSWORD.ordinal()] = 2;
    }
}
