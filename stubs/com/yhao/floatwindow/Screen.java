/*
 * Stand-in for the floatwindow library's Screen (see FloatWindow).
 */
package com.yhao.floatwindow;

public class Screen {
    public static final int width = 0;
    public static final int height = 1;
}
