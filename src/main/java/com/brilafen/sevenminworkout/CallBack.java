/*
 * Single-method callback interface that passes one int value to its implementer.
 */
package com.brilafen.sevenminworkout;

public interface CallBack {
    void perform(int cash);
}
