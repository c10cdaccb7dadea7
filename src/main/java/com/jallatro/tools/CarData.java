package com.jallatro.tools;

/**
 * The car screen's stat bars: for each of the 11 cars, the width in pixels of its speed bar [0]
 * and acceleration bar [1] before upgrades. Each upgrade level adds 2 pixels (drawProgressBars).
 */
public final class CarData {
    public static final int[][] baseStats = {
            { 100, 90 }, { 108, 98 }, { 116, 106 }, { 124, 114 }, { 132, 122 }, { 140, 130 },
            { 148, 138 }, { 156, 146 }, { 164, 154 }, { 172, 162 }, { 180, 170 } };
}
