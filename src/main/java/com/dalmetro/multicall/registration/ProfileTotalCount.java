/*
 * Holds a single profile total count as an int, which starts at 0 until its setter is called.
 */
package com.dalmetro.multicall.registration;

public class ProfileTotalCount {

    int ProifleTotalCount;

    public int getProifleTotalCount() {
        return ProifleTotalCount;
    }

    public void setProifleTotalCount(int proifleTotalCount) {
        ProifleTotalCount = proifleTotalCount;
    }
}
