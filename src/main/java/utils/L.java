/*
 * Thin wrappers over android.util.Log that log at error, debug, info, verbose or warn level only
 * while the shared enableLog flag is true. The two-argument overloads take the caller's tag, and
 * the one-argument overloads use the fixed TAG.
 */
package utils;

import android.util.Log;

public class L {
	private static String TAG = "hhh";
	/**
	 * Every method checks this flag, and when it is false the call returns without logging
	 * anything.
	 */
	private static boolean enableLog;

	public static void e(String tag, String msg) {
		if (enableLog) {
			Log.e(tag, msg);
		}

	}

	public static void d(String tag, String msg) {
		if (enableLog) {
			Log.d(tag, msg);
		}

	}

	public static void i(String tag, String msg) {
		if (enableLog) {
			Log.i(tag, msg);
		}

	}

	public static void v(String tag, String msg) {
		if (enableLog) {
			Log.v(tag, msg);
		}

	}

	public static void w(String tag, String msg) {
		if (enableLog) {
			Log.w(tag, msg);
		}

	}

	public static void e(String msg) {
		if (enableLog) {
			Log.e(TAG, msg);
		}

	}

	public static void d(String msg) {
		if (enableLog) {
			Log.d(TAG, msg);
		}

	}

	public static void i(String msg) {
		if (enableLog) {
			Log.i(TAG, msg);
		}

	}

	public static void v(String msg) {
		if (enableLog) {
			Log.v(TAG, msg);
		}

	}

	public static void w(String msg) {
		if (enableLog) {
			Log.w(TAG, msg);
		}

	}
}
