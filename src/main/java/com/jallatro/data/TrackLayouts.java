/*
 * Holds ten static tables, layoutA to layoutJ, each of ten int pairs, and getLayout, which returns
 * layoutA whatever id it is given.
 */
package com.jallatro.data;

public final class TrackLayouts {
    /**
     * The tables are public and static, so a change made through any reference, including the
     * array getLayout returns, is seen by every reader.
     */
    public static int[][] layoutA = new int[][]{{237, 121}, {155, 195}, {189, 285}, {312, 365}, {374, 291}, {351, 214}, {503, 154}, {508, 247}, {534, 327}, {438, 395}};
    public static int[][] layoutB = new int[][]{{287, 108}, {88, 151}, {163, 227}, {152, 327}, {325, 391}, {402, 312}, {492, 377}, {596, 291}, {544, 200}, {480, 132}};
    public static int[][] layoutC = new int[][]{{189, 118}, {120, 193}, {213, 297}, {221, 398}, {448, 333}, {356, 250}, {414, 159}, {577, 154}, {521, 258}, {600, 355}};
    public static int[][] layoutD = new int[][]{{280, 116}, {93, 134}, {172, 240}, {201, 338}, {400, 360}, {590, 361}, {568, 254}, {609, 138}, {439, 156}, {359, 239}};
    public static int[][] layoutE = new int[][]{{370, 124}, {170, 104}, {117, 180}, {167, 268}, {197, 361}, {340, 278}, {448, 196}, {590, 252}, {620, 372}, {417, 356}};
    public static int[][] layoutF = new int[][]{{311, 179}, {220, 103}, {65, 150}, {112, 218}, {179, 295}, {214, 390}, {389, 368}, {436, 270}, {612, 257}, {527, 147}};
    public static int[][] layoutG = new int[][]{{480, 187}, {361, 105}, {237, 178}, {82, 127}, {104, 217}, {178, 306}, {231, 380}, {403, 338}, {558, 298}, {605, 377}};
    public static int[][] layoutH = new int[][]{{246, 176}, {156, 104}, {102, 212}, {231, 279}, {204, 379}, {400, 330}, {412, 236}, {463, 140}, {560, 230}, {590, 347}};
    public static int[][] layoutI = new int[][]{{82, 148}, {121, 242}, {202, 368}, {391, 371}, {391, 270}, {343, 197}, {429, 135}, {589, 166}, {570, 263}, {585, 375}};
    public static int[][] layoutJ = new int[][]{{150, 109}, {99, 188}, {189, 292}, {216, 392}, {396, 344}, {594, 343}, {544, 246}, {521, 162}, {358, 113}, {332, 205}};

    /**
     * Every member is static, so an instance holds no state.
     */
    public TrackLayouts() {
    }

    /**
     * The id argument is not read; each call returns the same layoutA array object, not a copy.
     */
    public static int[][] getLayout(int id) {
        return layoutA;
    }
}
