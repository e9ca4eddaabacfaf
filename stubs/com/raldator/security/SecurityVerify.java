/*
 * Stand-in for the maker's licence check, whose service cannot be had here. It always refuses,
 * so every screen that asks it shows its licence notice (tvSecurity).
 */
package com.raldator.security;

public class SecurityVerify {

    public static boolean securityPackageName(String packageName, String security) {
        return false;
    }
}
