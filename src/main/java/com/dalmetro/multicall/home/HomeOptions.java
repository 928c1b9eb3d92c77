/*
 * Fixed codes 0 to 3 for the favourites, multicalls, groups and settings sections.
 */
package com.dalmetro.multicall.home;

public class HomeOptions {
    public static final int FAVOURITES = 0;
    public static final int MULTICALLS = 1;
    public static final int GROUPS = 2;
    public static final int SETTINGS = 3;
}
