/*
 * Declares an empty class with no fields or methods.
 */
package com.dalmetro.multicall.instantCallPick;

public class InsufficientBalance {
}
