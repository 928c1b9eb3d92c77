/*
 * Mutable holder for a single int type, which starts at 0.
 */
package com.dalmetro.multicall.io;

public class UpdateRestoreDialog {
    int type;

    public UpdateRestoreDialog() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
