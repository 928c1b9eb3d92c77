package com.dalmetro.multicall.io.test;

/**
 * Empty class with no test methods.
 */
public class CallStatusTest {
}
