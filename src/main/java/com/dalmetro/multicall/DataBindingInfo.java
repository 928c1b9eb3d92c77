/*
 * Empty public class that declares no fields, methods or behavior.
 */
package com.dalmetro.multicall;

public class DataBindingInfo {
}
