/*
 * Holds a static testSocket entry point whose body does nothing.
 */
package com.dalmetro.multicall.io.test;

public class TestSocketIO {

    public static void testSocket() {
    }
}
