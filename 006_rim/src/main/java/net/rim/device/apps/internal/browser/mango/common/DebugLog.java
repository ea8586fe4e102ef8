package net.rim.device.apps.internal.browser.mango.common;

import java.io.PrintStream;

/**
 * Defines integer constants that correspond to given areas of functionality in Mango. In which all debugging
 * statements can be categorized, also assertions can be categorized in this class. The static variable
 * <code>_levelMask</code> is the current panel of filters in which debugging output should be visible(Shown) or
 * invisible(disabled).
 */
public final class DebugLog {
	public static final boolean FIX_TRACKER = false;

	public static final int /* 00 */GENERAL_DEBUG = 0x01;
	public static final int /* 01 */GENERAL_ASSERT = 0x02;

	public static final int /* 02 */CSS_VALIDITY = 0x04;
	public static final int /* 03 */CSS_DEBUG = 0x08;
	public static final int /* 04 */CSS_ASSERT = 0x10;
	public static final int /* 05 */CSS_FETCH = 0x20;

	public static final int /* 06 */XHR_DEBUG = 0x40;

	public static final int /* 07 */WINDOW_STATUS = 0x80;
	public static final int /* 08 */IMAGE_DEBUG = 0x100;
	public static final int /* 09 */TIMINGS = 0x200;

	public static final int /* 10 */LAYOUT_DEBUG = 0x400;
	public static final int /* 11 */LAYOUT_ASSERT = 0x800;

	public static final int /* 12 */PARSER_DEBUG = 0x1000;
	public static final int /* 13 */PARSER_ERROR = 0x2000;

	public static final int /* 14 */SCRIPT_FETCH = 0x4000;
	public static final int /* 15 */SCRIPT_ERROR = 0x8000;
	public static final int /* 16 */DEBUGGER_DEBUG = 0x10000;

	public static final int /* 17 */RENDER_DEBUG = 0x20000;
	public static final int /* 18 */TREEVIEW = 0x40000;
	public static final int /* 19 */LAYOUT_TRIGGER = 0x80000;

	// four-character codes for permaLog(int)
	public static final int CODE_BAD_IMAGE =
			(('B' << 24) | ('I' << 16) | ('M' << 8) | 'G');
	/**
	 * Each code packs four ASCII characters with the first in the top byte. permaLog(int) prints
	 * the high byte first, so CODE_INFLOOP_BOX logs "INFB".
	 */
	public static final int CODE_INFLOOP_BOX =
			(('I' << 24) | ('N' << 16) | ('F' << 8) | 'B');
	public static final int CODE_LATENCY_DROP =
			(('R' << 24) | ('E' << 16) | ('L' << 8) | 'D');
	public static final int CODE_JS_WATCHDOG =
			('J' << 24) | ('S' << 16) | ('W' << 8) | 'D';
	public static final int CODE_QUEUE_OVERFLOW =
			(('E' << 24) | ('V' << 16) | ('Q' << 8) | 'O');
	/**
	 * The low byte is left zero, so permaLog prints "OOM" followed by a NUL character.
	 */
	public static final int CODE_OOM_X =
			('O' << 24) | ('O' << 16) | ('M' << 8);

	// destination for debug output
	private static PrintStream logSink = System.err;

	/**
	 * Zero, so no category is enabled.
	 */
	public static final long _levelMask = 0;

	private DebugLog() {
		
	}

	public static PrintStream getLogSink() {
		return DebugLog.logSink;
	}

	/**
	 * log and logTime call println on the sink, so it must not be null.
	 */
	public static void setLogSink(final PrintStream logSink) {
		DebugLog.logSink = logSink;
	}

	public static void log(final String text) {
		DebugLog.logSink.println("MNGO:" + text);
	}

	public static void logTime(final String text) {
		// Pooled buffer, returned to ObjectCache in the finally even if println throws.
		final StringBuffer buf = ObjectCache.getStringBuffer();
		try {
			buf.append("MNGO:");
			buf.append(System.currentTimeMillis());
			buf.append(':');
			buf.append(text);
			DebugLog.logSink.println(buf.toString());
		} finally {
			ObjectCache.recycle(buf);
		}
	}

	/**
	 * @return boolean if we are currently running in permanent debugging mode.
	 */
	public static boolean isPermaDebug() {
		// FIX_TRACKER is a false constant, so this always returns false.
		return DebugLog.FIX_TRACKER;
	}

	/**
	 * Writes a timestamped message to System.err and, if different, to the log sink.
	 * @param s string to display
	 */
	public static void permaLog(final String s, final boolean isPermaDebug) {
		final String msg = "Mango:PermaLog[" + System.currentTimeMillis() + "]:" + s;
		System.err.println(msg);
		// Also write to the sink only when it is not System.err, so the message is not printed
		// twice.
		if (DebugLog.logSink != System.err) {
			DebugLog.logSink.println(msg);
		}
	}

	public static void permaLog(final int i) {
		final StringBuffer msg = new StringBuffer();
		int c = 24;
		while (c >= 0) {
			msg.append(String.valueOf((char) ((i >> c) & 0xFF)));
			c = c - 8;
		}

		final String out = "Mango:PermaLog[" + System.currentTimeMillis() + "]:" + msg.toString();
		System.err.println(out);
		if (DebugLog.logSink != System.err) {
			DebugLog.logSink.println(out);
		}
	}

	public static void save(final String path, final String content) {
	}
}
