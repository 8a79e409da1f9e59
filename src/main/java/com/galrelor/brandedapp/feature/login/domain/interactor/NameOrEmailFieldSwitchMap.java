/*
 * Maps ResetPasswordField ordinals to case numbers when the class initializes, EMAIL to 1 and
 * FIRST_NAME to 2. The array is sized by values().length, so every field ordinal is in bounds and
 * unlisted fields read 0.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor;

import com.galrelor.brandedapp.feature.login.domain.interactor.model.ResetPasswordField;

// Ordinal-to-case table for switches over the reset-password form fields.
public final class NameOrEmailFieldSwitchMap
{

    public static final int $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$field$ResetPasswordField[] = new int[ResetPasswordField.values().length];

    static 
    {
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$field$ResetPasswordField[ResetPasswordField.EMAIL.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$login$domain$interactor$field$ResetPasswordField[ResetPasswordField.FIRST_NAME.ordinal()] = 2;
    }
}
