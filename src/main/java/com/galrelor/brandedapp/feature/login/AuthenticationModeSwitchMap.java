/*
 * Maps each AuthenticationActivity.StartMode ordinal to a case number at class initialization,
 * LOGIN to 1 and CREATE_ACCOUNT to 2, so a switch on the start mode can dispatch on plain ints.
 */
package com.galrelor.brandedapp.feature.login;

// Ordinal-to-case table for switches over AuthenticationActivity.StartMode.
public final class AuthenticationModeSwitchMap
{

    public static final int $SwitchMap$com$galrelor$brandedapp$feature$login$AuthenticationActivity$StartMode[] = new int[AuthenticationActivity.StartMode.values().length];

    static 
    {
        $SwitchMap$com$galrelor$brandedapp$feature$login$AuthenticationActivity$StartMode[AuthenticationActivity.StartMode.LOGIN.ordinal()] = 1;
        $SwitchMap$com$galrelor$brandedapp$feature$login$AuthenticationActivity$StartMode[AuthenticationActivity.StartMode.CREATE_ACCOUNT.ordinal()] = 2;
    }
}
