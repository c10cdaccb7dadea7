/*
 * Posted by PayResultCallback for result code 1; its run does nothing.
 */
package com.jallatro.payment;

final class CancelRunnable implements Runnable {
    final PayResultCallback callback;

    CancelRunnable(final PayResultCallback r) {
        this.callback = r;
    }

    @Override
    public final void run() {
    }
}
