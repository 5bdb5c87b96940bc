/*
 * Holds one app-wide integer constant, APPLOGIN, set to 100.
 */
package com.norvaren.main;

public class AppConstant {
    public static final int APPLOGIN = 100;
}
