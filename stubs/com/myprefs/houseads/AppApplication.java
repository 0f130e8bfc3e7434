/*
 * Stand-in for the house-ads library, which this machine lacks; it shows no house ad.
 */
package com.myprefs.houseads;

public class AppApplication {
    /** Whether a house ad has been shown in this session. */
    public static boolean adShown = false;
}
