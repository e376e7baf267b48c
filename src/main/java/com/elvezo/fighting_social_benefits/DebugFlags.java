package com.elvezo.fighting_social_benefits;

/**
 * Switches for debugging builds. enabled turns on remote debugging of the app's web views.
 */
public class DebugFlags {

    /**
     * Off by default, so release builds keep web view debugging disabled.
     */
    public static boolean enabled = false;
}
