/*
 * Four fixed directions, down, up, right and left, that a fill can take.
 */
package com.easy.scan.wallet.historyprice.charting.utils;

public class Fill {
    public enum Direction {
        DOWN,

        UP,
        RIGHT,
        LEFT,
    }
}
