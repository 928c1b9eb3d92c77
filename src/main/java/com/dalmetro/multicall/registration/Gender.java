/*
 * Integer codes for gender choices: 0 male, 1 female, 2 undisclosed.
 */
package com.dalmetro.multicall.registration;

public class Gender {
    public static final int MALE = 0;
    public static final int FEMALE = 1;
    public static final int NOT_TO_DISCLOSE = 2;
}
