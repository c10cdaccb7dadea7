/*
 * PrintStream whose nine println overloads do nothing, so println output with an argument is
 * dropped; print, write, printf and the no-argument println still reach the wrapped stream.
 */
package com.jallatro.car3d4;

import java.io.OutputStream;
import java.io.PrintStream;

final class SilentPrintStream extends PrintStream {

	SilentPrintStream(OutputStream out) {
		super(out);
	}

	@Override
	public final void println(boolean x) {

	}

	@Override
	public final void println(char x) {

	}

	@Override
	public final void println(int x) {

	}

	@Override
	public final void println(long x) {

	}

	@Override
	public final void println(float x) {

	}

	@Override
	public final void println(double x) {

	}

	@Override
	public final void println(String s) {

	}

	@Override
	public final void println(char x[]) {

	}

	@Override
	public final void println(Object x) {

	}

}
