package com.jallatro.payment;

/**
 * Parallel arrays indexed by pay index. rewardAmounts is the price handed to PaySdk, while prices
 * is both the diamond count credited and the cost threshold for tier choice. productKeys and
 * productLabels name each of the 16 entries, but itemIds covers only indices 0 to 10.
 */
public final class ProductTable {
    public static int[] rewardAmounts = {200, 600, 1000, 1500, 1900, 2900, 10, 1900, 6000, 20000, 50000, 1500, 1900, 2900, 1900, 2900};
    public static int[] itemIds = {10, 11, 12, 13, 14, 15, 16, 10, 17, 18, 19};
    public static String[] productKeys = {"diamond", "diamond", "diamond", "diamond", "diamond", "diamond", "diamond", "vip", "diamond", "diamond", "diamond", "gift15", "gift19", "gift29", "lottery19", "lottery29"};
    public static String[] productLabels = {"200\u94bb\u77f3", "650\u94bb\u77f3", "1088\u94bb\u77f3", "1666\u94bb\u77f3", "2200\u94bb\u77f3", "3666\u94bb\u77f3", "\u7279\u60e0\u793c\u5305", "\u6708\u5361", "7800\u94bb\u77f3", "28800\u94bb\u77f3", "80000\u94bb\u77f3", "\u65b0\u79c0\u8d5b\u8f66\u793c\u5305 ", "\u7cbe\u82f1\u8d5b\u8f66\u793c\u5305 ", "\u5927\u5e08\u8d5b\u8f66\u793c\u5305 ", "\u571f\u8c6a\u7279\u6743", "\u8d35\u5bbe\u7279\u6743"};
    /**
     * Zero at indices 6, 7 and 11 to 15.
     */
    public static int[] prices = {200, 650, 1088, 1666, 2200, 3666, 0, 0, 7800, 28800, 80000, 0, 0, 0, 0, 0};
}
