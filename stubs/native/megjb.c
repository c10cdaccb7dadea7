/* Stand-in for libmegjb, a native library of the billing SDK that CmgameApplication loads.
 * The app calls nothing in it, so it is empty. */
