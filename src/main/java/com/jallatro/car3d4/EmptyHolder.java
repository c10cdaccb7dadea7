/*
 * Declares a public final class with no declared members.
 */
package com.jallatro.car3d4;

public final class EmptyHolder {
}
