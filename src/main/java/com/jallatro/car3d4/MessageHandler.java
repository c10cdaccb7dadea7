/*
 * A Handler subclass that adds nothing, so it behaves as a plain Handler.
 */
package com.jallatro.car3d4;

import android.os.Handler;

final class MessageHandler extends Handler {
}
