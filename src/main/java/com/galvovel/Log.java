package com.galvovel;

/**
 * The SDK's log: one line per message on standard output, on every platform.
 */
public class Log {
	public static void v(String tag, String msg) {
		System.out.println(tag + ": " + msg);
	}
}
