/*
 * An empty class in the profile package, with no fields or methods.
 */
package com.dalmetro.multicall.io.profile;

public class ProfileUtil {
}
