package com.ibm.eNetwork.ECL;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

/**
 * Presentation space for one session: screen geometry, buffer positions (SBA) for the write
 * position and cursor, and blocking waits on cursor, text, attribute or whole-screen conditions.
 * Every wait checks the current screen once before blocking, so a condition already met returns at
 * once without waiting for a notification.
 */
public class ECLPS implements ECLConstants {

	public int currSBA = 0;

	public int cursorSBA = 0;

	protected int prevcursorSBA = 0;

	public int Rows = 24;

	public int Columns = 80;

	/**
	 * Always Rows * Columns; both setSize overloads recompute it. The defaults are the model 2
	 * geometry, 24 * 80 = 1920.
	 */
	public int Size = 1920;

	protected int Model = 2;

	public ECLSession session;

	protected static boolean trace;

	/**
	 * getClass() gives the runtime class, so trace lines name the subclass when one is in use.
	 */
	protected String className = getClass().getName();

	public ECLLogInterface logRASObj = null;

	public static int traceLevel;

	/**
	 * Waits until the screen has the specified character at the specified position and attribute.
	 * 
	 * @param row Row to start search
	 * @param col Column to start search
	 * @param ch Character to wait for
	 * @param attr Attribute to wait for
	 * @return <CODE>true</CODE> if screen found, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitForAttrib(int row, int col, char ch, int attr) throws ECLErr, InterruptedException {

		// Both flags are tested before building the argument string, so the concatenation costs
		// nothing when tracing is off.
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForAttrib", String.valueOf(row) + ", " + String.valueOf(col) + ", "
					+ String.valueOf(ch) + ", " + String.valueOf(attr));
		}

		boolean t;
		// A timeout of -1 means no time limit, and the OIA is checked once the attribute appears.
		t = WaitForAttrib(row, col, ch, attr, -1, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForAttrib", String.valueOf(t));

		return (t);
	}

	/**
	 * Waits until the screen has the specified character at the specified position and attribute.
	 * 
	 * @param row Row to start search
	 * @param col Column to start search
	 * @param ch Character to wait for
	 * @param attr Attribute to wait for
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA be checked?
	 * @return <CODE>true</CODE> if screen found, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitForAttrib(int row, int col, char ch, int attr, long timeout, boolean checkOIA)
			throws ECLErr, InterruptedException {

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForAttrib", String.valueOf(row) + ", " + String.valueOf(col) + ", "
					+ String.valueOf(ch) + ", " + String.valueOf(attr) + ", " + String.valueOf(timeout) + ", "
					+ String.valueOf(checkOIA));
		}

		try {

			char[] buffer = new char[1];

			// Reads only the single cell at row/col with the requested attribute, so one char is
			// enough. If it already matches, the method returns here without registering a PS
			// wait.
			GetScreen(buffer, buffer.length, row, col, 1, attr);

			if (buffer[0] == ch) {
				return true;
			}
		} catch (ECLErr e) {
			throw e;
		}

		// The final true makes the notifier wait until the character appears. The WaitWhile
		// variants pass false to wait until it is gone.
		boolean t = waitOnPS(new InternalPSNotify(this, row, col, ch, attr, true), timeout, checkOIA);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForAttrib", String.valueOf(t));

		return t;
	}

	public boolean WaitForCursor(int row, int col) throws InterruptedException {

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForCursor", String.valueOf(row) + ", " + String.valueOf(col));
		}

		boolean t;

		t = WaitForCursor(row, col, -1, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForCursor", String.valueOf(t));

		return (t);
	}

	/**
	 * Polls the cursor every 200 ms instead of waiting on PS notifications. A timeout of -1 polls
	 * without limit, and a timeout of 0 returns false without checking. When checkOIA is set, the
	 * OIA wait gets only the time left over from the cursor wait.
	 */
	public boolean WaitForCursor(int row, int col, long timeout, boolean checkOIA) throws InterruptedException {
		// count adds up only the time spent sleeping, not the time taken by
		// GetCursorRow/GetCursorCol, so the real elapsed time can be longer than count.
		int wait = 200;
		int count = 0;
		boolean retcode = false;

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForCursor", String.valueOf(row) + ", " + String.valueOf(col) + ", "
					+ String.valueOf(timeout) + ", " + String.valueOf(checkOIA));
		}

		try {
			// wait for the cursor to be in the desired position
			if (timeout == -1) {
				// With no timeout, only a cursor match or an InterruptedException from the sleep
				// ends this loop.
				while (true) {
					if (row != GetCursorRow() || col != GetCursorCol())
						;
					else {
						retcode = true;
						break;
					}
					Thread.sleep(wait);
				}
			} else {
				// The check runs before each sleep, so the timeout is rounded up to the next 200
				// ms step. For example, timeout 500 checks at 0, 200, 400 and 600 ms of sleep,
				// then stops with count = 800.
				while (count < timeout) {
					if (row != GetCursorRow() || col != GetCursorCol())
						;
					else {
						retcode = true;
						break;
					}
					Thread.sleep(wait);
					count += wait;
				}
			}

			// additionaly, wait for OIA to be free

			if (checkOIA && retcode) {

				// but, first determine how much time we use for cursor and adjust for OIA
				if (timeout != -1) {
					// Example: timeout 1000 with the cursor found after two sleeps gives count
					// 400, so 600 ms are left for the OIA. The value is clamped at 0 because count
					// can pass the timeout. When the timeout is -1 it is passed on unchanged.
					timeout -= count;
					if (timeout < 0)
						timeout = 0;
				}

				// wait for the OIA
				retcode = waitOnOIA(this, timeout);
			}

		}

		catch (InterruptedException e) {
			throw e;
		}

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForCursor", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Waits for a PS service notification of a screen update and then checks the emulator to determine if it matches the
	 * ECLScreenDesc.<br>
	 * Waits indefinitely for the screen to appear.
	 * 
	 * @param scrDesc A <CODE>ECLScreenDesc</CODE> object with description of screen to wait for
	 * @return <CODE>true</CODE> if screen found, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitForScreen(ECLScreenDesc scrDesc) throws ECLErr, InterruptedException {

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForScreen", scrDesc.toString());
		}

		boolean t = WaitForScreen(scrDesc, -1L);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForScreen", String.valueOf(t));

		return (t);
	}

	/**
	 * Waits for a PS service notification of a screen update and then checks the emulator to determine if it matches the
	 * ECLScreenDesc.
	 * 
	 * @param scrDesc A <CODE>ECLScreenDesc</CODE> object with description of screen to wait for
	 * @param timeout Wait time, in ms
	 * @return <CODE>true</CODE> if screen found, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitForScreen(ECLScreenDesc scrDesc, long timeout) throws ECLErr, InterruptedException {
		boolean retcode = false;
		// The OIA is fetched before any matching because both the immediate-match path and the
		// notified path may wait on it.
		ECLOIA oia = session.GetOIA();

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForScreen", scrDesc.toString() + ", " + String.valueOf(timeout));
		}

		// see if screen already exists

		if (ECLScreenReco.IsMatch(this, scrDesc)) {

			if (scrDesc.useOIAInhibitStatus) {
				// Waits on the OIA with the full timeout, not the remainder, so the screen wait
				// plus the OIA wait can take up to twice the timeout in total.
				if (oia.WaitForInput(timeout) == false)
					return false;
			}

			retcode = true;
		}

		if (retcode == false) {

			// checkOIA is false here because the OIA wait below runs only when the screen
			// description asks for it via useOIAInhibitStatus.
			retcode = waitOnPS(new InternalPSNotify(this, scrDesc, true), timeout, false);

			// additionaly, wait for OIA to be free

			if (retcode && scrDesc.useOIAInhibitStatus)
				retcode = oia.WaitForInput(timeout);

		}

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForScreen", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Wait for a string to appear on the PS.<br>
	 * This method will search the entire PS for the string before entering an event wait state for PS Notifications. This is
	 * useful when the wait to be done is on a common string such as YES/NO question, or a certain screen such as a main menu.
	 * 
	 * @param waitStr A String to wait for.
	 * @return <CODE>true</CODE> if string found, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitForString(String waitStr) throws InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForString", waitStr);
		}

		// Coordinates are 1-based, so (1, 1) to (rows, cols) covers the whole screen.
		boolean t = WaitForStringInRect(waitStr, 1, 1, GetSizeRows(), GetSizeCols(), -1L, true, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForString", String.valueOf(t));

		return (t);
	}

	/**
	 * Wait for a string to appear on the PS.<br>
	 * This method will search the PS for the string at the specified position before entering an event wait state for
	 * PS Notifications.
	 * 
	 * @param waitStr A String to wait for.
	 * @param row Row to start search
	 * @param col Column to start search
	 * @return <CODE>true</CODE> if string found, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitForString(String waitStr, int row, int col) throws InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForString", waitStr + ", " + String.valueOf(row) + ", "
					+ String.valueOf(col));
		}

		// Defaults to no time limit, an OIA check and a case-insensitive compare.
		boolean t = WaitForString(waitStr, row, col, -1L, true, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForString", String.valueOf(t));

		return (t);

	}

	/**
	 * Wait for a string to appear on the PS.<br>
	 * This method will search the PS for the string at the specified position before entering an event wait state for
	 * PS Notifications.
	 * 
	 * @param waitStr A String to wait for.
	 * @param row Row to start search
	 * @param col Column to start search
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA also be checked?
	 * @param ignoreCase Interpret <CODE>waitStr</CODE> and search string as lower case?
	 * @return <CODE>true</CODE> if string found, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitForString(String waitStr, int row, int col, long timeout, boolean checkOIA, boolean ignoreCase)
			throws InterruptedException {

		boolean retcode = false;

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForString", waitStr + ", " + String.valueOf(row) + ", "
					+ String.valueOf(col) + ", " + String.valueOf(checkOIA) + ", "
					+ String.valueOf(ignoreCase));
		}

		// see if string already exists
		if (ECLScreenReco.compareTextAt(this, waitStr, row, col, ignoreCase))
			retcode = true;

		// Registers a PS wait only if the string is not already at row/col.
		if (retcode != true)
			retcode = waitOnPS(new InternalPSNotify(this, waitStr, row, col, ignoreCase, true), timeout, checkOIA);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForString", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Wait for a string to appear in the specified area of the PS.
	 * 
	 * @param waitStr A String to wait for.
	 * @param startRow Row to start search
	 * @param startCol Column to start search
	 * @param finishRow Row to finish search
	 * @param finishCol Column to finish search
	 * @return <CODE>true</CODE> if string found, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitForStringInRect(String waitStr, int startRow, int startCol, int finishRow, int finishCol)
			throws InterruptedException {

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForStringInRect", waitStr + ", " + String.valueOf(startRow) + ", "
					+ String.valueOf(startCol) + ", " + String.valueOf(finishRow) + ", " + String.valueOf(finishCol));
		}

		boolean t = WaitForStringInRect(waitStr, startRow, startCol, finishRow, finishCol, -1L, true, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForStringInRect", String.valueOf(t));

		return (t);
	}

	/**
	 * Wait for a string to appear in the specified area of the PS.
	 * 
	 * @param waitStr A String to wait for.
	 * @param startRow Row to start search
	 * @param startCol Column to start search
	 * @param finishRow Row to finish search
	 * @param finishCol Column to finish search
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA also be checked?
	 * @param ignoreCase Interpret <CODE>waitStr</CODE> and search string as lower case?
	 * @return <CODE>true</CODE> if string found, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitForStringInRect(String waitStr, int startRow, int startCol, int finishRow, int finishCol,
			long timeout, boolean checkOIA, boolean ignoreCase) throws InterruptedException {
		boolean retcode = false;

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitForStringInRect", waitStr + ", " + String.valueOf(startRow) + ", "
					+ String.valueOf(startCol) + ", " + String.valueOf(finishRow) + ", " + String.valueOf(finishCol)
					+ ", " + String.valueOf(timeout) + ", " + String.valueOf(checkOIA) + ", "
					+ String.valueOf(ignoreCase));
		}

		// see if string already exists
		if (ECLScreenReco.compareTextInRect(this, waitStr, startRow, startCol, finishRow, finishCol, ignoreCase))
			retcode = true;

		// The rectangle search is repeated on every PS notification until it matches or the
		// timeout expires.
		if (retcode != true)
			retcode = waitOnPS(new InternalPSNotify(this, waitStr, startRow, startCol, finishRow, finishCol,
					ignoreCase, true), timeout, checkOIA);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitForStringInRect", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Waits while the screen has the specified character at the specified position and attribute.
	 * 
	 * @param row Row to start search
	 * @param col Column to start search
	 * @param ch Character to wait for
	 * @param attr Attribute to wait for
	 * @return <CODE>true</CODE> if the character is no longer there, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitWhileAttrib(int row, int col, char ch, int attr) throws ECLErr, InterruptedException {

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileAttrib", String.valueOf(row) + ", " + String.valueOf(col) + ", "
					+ String.valueOf(ch) + ", " + String.valueOf(attr));
		}

		boolean t;
		t = WaitWhileAttrib(row, col, ch, attr, -1, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileAttrib", String.valueOf(t));

		return (t);
	}

	/**
	 * Waits while the screen has the specified character at the specified position and attribute.
	 * 
	 * @param row Row to start search
	 * @param col Column to start search
	 * @param ch Character to wait for
	 * @param attr Attribute to wait for
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA be checked?
	 * @return <CODE>true</CODE> if the character is no longer there, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitWhileAttrib(int row, int col, char ch, int attr, long timeout, boolean checkOIA)
			throws ECLErr, InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileAttrib", String.valueOf(row) + ", " + String.valueOf(col) + ", "
					+ String.valueOf(ch) + ", " + String.valueOf(attr) + ", " + String.valueOf(timeout) + ", "
					+ String.valueOf(checkOIA));
		}

		boolean retcode = false;

		// see if screen has changed on first pass
		char[] buffer = new char[1];

		// Any ECLErr from the read passes straight to the caller. No wait is registered in that
		// case.
		GetScreen(buffer, buffer.length, row, col, 1, attr);
		// Here the wait is already satisfied if the cell holds any other character.
		if (buffer[0] != ch)
			retcode = true;

		if (retcode == false)
			retcode = waitOnPS(new InternalPSNotify(this, row, col, ch, attr, false), timeout, checkOIA);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileAttrib", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Waits while the cursor is in the specified position.
	 * 
	 * @param row Row of the cursor position
	 * @param col Column of the cursor position
	 * @return <CODE>true</CODE> if cursor is not in desired position anymore <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileCursor(int row, int col) throws InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileCursor", String.valueOf(row) + ", " + String.valueOf(col));
		}

		boolean t;

		t = WaitWhileCursor(row, col, -1, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileCursor", String.valueOf(t));

		return (t);
	}

	/**
	 * Waits while the cursor is in the specified position.
	 * 
	 * @param row Row of the cursor position
	 * @param col Column of the cursor position
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA be checked?
	 * @return <CODE>true</CODE> if condition has been met <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileCursor(int row, int col, long timeout, boolean checkOIA) throws InterruptedException {
		int wait = 200;
		int count = 0;
		boolean retcode = false;

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileCursor", String.valueOf(row) + ", " + String.valueOf(col) + ", "
					+ String.valueOf(timeout) + ", " + String.valueOf(checkOIA));
		}

		// wait until the cursor is NOT the position
		if (timeout != -1) {
			// A timeout of 0 skips the loop, which leaves retcode false even if the cursor is
			// elsewhere. Like WaitForCursor, this rounds up to 200 ms steps.
			while (count < timeout) {
				if (row != GetCursorRow() || col != GetCursorCol()) {
					retcode = true;
					break;
				}
				Thread.sleep(wait);
				count += wait;
			}
		} else {
			// With no timeout, the method loops until the cursor leaves row/col, so retcode is
			// true whenever this branch returns normally.
			while (row == GetCursorRow() && col == GetCursorCol())
				Thread.sleep(wait);

			retcode = true;
		}

		// additionaly, wait for OIA to free if cursor moved.

		// use OIA to wait for input
		if (checkOIA && retcode) {

			// but, first determine how much time we use for cursor and adjust for OIA
			if (timeout != -1) {
				// The OIA gets the unused part of the timeout, clamped at 0. For example, timeout
				// 1000 with count 600 leaves 400.
				timeout -= count;
				if (timeout < 0)
					timeout = 0;
			}

			// wait for the OIA
			retcode = waitOnOIA(this, timeout);
		}

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileCursor", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Waits for a PS service notification of a screen update and then checks the emulator to determine if it matches the
	 * ECLScreenDesc.<br>
	 * Waits indefinitely for the screen to disappear.
	 * 
	 * @param scrDesc A <CODE>ECLScreenDesc</CODE> object with description of screen to wait for
	 * @return <CODE>true</CODE> if screen no longer matches, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitWhileScreen(ECLScreenDesc scrDesc) throws ECLErr, InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileScreen", scrDesc.toString());
		}

		boolean t = WaitWhileScreen(scrDesc, -1L);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileScreen", String.valueOf(t));

		return (t);
	}

	/**
	 * Waits for a PS service notification of a screen update and then checks the emulator to determine if it matches the
	 * ECLScreenDesc.
	 * 
	 * @param scrDesc A <CODE>ECLScreenDesc</CODE> object with description of screen to wait for
	 * @param timeout Wait time, in ms
	 * @return <CODE>true</CODE> if screen no longer matches, <CODE>false</CODE> otherwise
	 * @exception ECLErr An exception has occurred
	 * @exception InterruptedException Thread has been interrupted
	 */
	public boolean WaitWhileScreen(ECLScreenDesc scrDesc, long timeout) throws ECLErr, InterruptedException {
		boolean retcode = false;
		ECLOIA oia = session.GetOIA();

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileScreen", scrDesc.toString() + ", " + String.valueOf(timeout));
		}

		// look on first pass

		if (ECLScreenReco.IsMatch(this, scrDesc) == false) {

			// The screen already differs from the description, but the method can still fail if
			// the OIA stays inhibited past the timeout.
			if (scrDesc.useOIAInhibitStatus) {
				if (oia.WaitForInput(timeout) == false)
					return false;
			}

			retcode = true;
		}

		if (retcode == false) {

			// The false argument makes the notifier wait until the screen stops matching scrDesc.
			retcode = waitOnPS(new InternalPSNotify(this, scrDesc, false), timeout, false);

			// additionaly, wait for OIA to be free

			if (retcode && scrDesc.useOIAInhibitStatus)
				retcode = oia.WaitForInput(timeout);

		}

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileScreen", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Wait while a string is on the PS.<br>
	 * This method will search the entire PS for the string before entering an event wait state for PS Notifications. This is
	 * useful when the wait to be done is on a common string such as YES/NO question, or a certain screen such as a main menu.
	 * 
	 * @param waitStr A String.
	 * @return <CODE>true</CODE> if string not found anymore, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileString(String waitStr) throws InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileString", waitStr);
		}

		boolean t = WaitWhileStringInRect(waitStr, 1, 1, GetSizeRows(), GetSizeCols(), -1L, true, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileString", String.valueOf(t));

		return (t);
	}

	/**
	 * Wait while a string is on the PS.<br>
	 * This method will search the PS for the string at the specified position before entering an event wait state for
	 * PS Notifications.
	 * 
	 * @param waitStr A String.
	 * @param row Row to start search
	 * @param col Column to start search
	 * @return <CODE>true</CODE> if string not found anymore, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileString(String waitStr, int row, int col) throws InterruptedException {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileString", waitStr + ", " + String.valueOf(row) + ", "
					+ String.valueOf(col));
		}

		boolean t = WaitWhileString(waitStr, row, col, -1L, true, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileString", String.valueOf(t));

		return (t);

	}

	/**
	 * Wait while a string is on the PS.<br>
	 * This method will search the PS for the string at the specified position before entering an event wait state for
	 * PS Notifications.
	 * 
	 * @param waitStr A String.
	 * @param row Row to start search
	 * @param col Column to start search
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA also be checked?
	 * @param ignoreCase Interpret <CODE>waitStr</CODE> and search string as lower case?
	 * @return <CODE>true</CODE> if string not found anymore, <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileString(String waitStr, int row, int col, long timeout, boolean checkOIA, boolean ignoreCase)
			throws InterruptedException {

		boolean retcode = false;

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileString", waitStr + ", " + String.valueOf(row) + ", "
					+ String.valueOf(col) + ", " + String.valueOf(timeout) + ", " + String.valueOf(checkOIA) + ", "
					+ String.valueOf(ignoreCase));
		}

		// see if string has changed on first pass
		if (ECLScreenReco.compareTextAt(this, waitStr, row, col, ignoreCase) != true) {
			retcode = true;
		}

		if (retcode == false)
			retcode = waitOnPS(new InternalPSNotify(this, waitStr, row, col, ignoreCase, false), timeout, checkOIA);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileString", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Waits while string is found in the specified area.
	 * 
	 * @param waitStr A String to search for
	 * @param startRow Row to start search
	 * @param startCol Column to start search
	 * @param finishRow Row to finish search
	 * @param finishCol Column to finish search
	 * @return <CODE>true</CODE> if string not found <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileStringInRect(String waitStr, int startRow, int startCol, int finishRow, int finishCol)
			throws InterruptedException {

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileStringInRect", waitStr + ", " + String.valueOf(startRow) + ", "
					+ String.valueOf(startCol) + ", " + String.valueOf(finishRow) + ", " + String.valueOf(finishCol));
		}

		boolean t = WaitWhileStringInRect(waitStr, startRow, startCol, finishRow, finishCol, -1L, true, true);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileString", String.valueOf(t));

		return (t);
	}

	/**
	 * Waits while string is found in the specified area.
	 * 
	 * @param waitStr A String to search for
	 * @param startRow Row to start search
	 * @param startCol Column to start search
	 * @param finishRow Row to finish search
	 * @param finishCol Column to finish search
	 * @param timeout Wait time, in ms
	 * @param checkOIA Should OIA also be checked?
	 * @param ignoreCase Interpret <CODE>waitStr</CODE> and search string as lower case?
	 * @return <CODE>true</CODE> if string not found <CODE>false</CODE> otherwise
	 * @exception InterruptedException The wait was programmatically interrupted
	 */
	public boolean WaitWhileStringInRect(String waitStr, int startRow, int startCol, int finishRow, int finishCol,
			long timeout, boolean checkOIA, boolean ignoreCase) throws InterruptedException {

		boolean retcode = false;

		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "WaitWhileStringInRect", waitStr + ", " + String.valueOf(startRow) + ", "
					+ String.valueOf(startCol) + ", " + String.valueOf(finishRow) + ", " + String.valueOf(finishCol));
		}

		// see if string has changed on first pass
		if (ECLScreenReco.compareTextInRect(this, waitStr, startRow, startCol, finishRow, finishCol, ignoreCase) != true) {
			retcode = true;
		}

		if (retcode == false)
			retcode = waitOnPS(new InternalPSNotify(this, waitStr, startRow, startCol, finishRow, finishCol, ignoreCase,
					false), timeout, checkOIA);

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "WaitWhileString", String.valueOf(retcode));

		return retcode;
	}

	/**
	 * Retrieves a list of fields using list id 1.
	 * 
	 * @return An <CODE>ECLFieldList</CODE> object with a list of fields.
	 * @exception ECLErr An exception has occurred
	 */
	public ECLFieldList GetFieldList() throws ECLErr {

		// List id 1 is used unless the caller picks another.
		return GetFieldList(1);
	}

	/**
	 * Retrieves a list of fields, using the field location specified in <CODE>listId</CODE>.
	 * 
	 * @param listId A constant specifying the field location used to form the list.
	 * @return An <CODE>ECLFieldList</CODE> object with a list of fields.
	 * @exception ECLErr An exception has occurred
	 * @see ECLConstants
	 */
	public ECLFieldList GetFieldList(int listId) throws ECLErr {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "GetFieldList", "0x" + Integer.toHexString(listId));
		}

		ECLFieldList fieldListObj = null;
		// Accepts any nonzero value up to 319, so negative ids also pass this check. 0 and values
		// above 319 raise ECL0010.
		if ((listId != 0) && (listId <= 319)) {
			// The public overload always builds the list with mask 0.
			fieldListObj = new ECLFieldList(listId, session, 0);
		} else {
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(listId));
		}

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "GetFieldList", fieldListObj.toString());

		return (fieldListObj);
	}

	/**
	 * Same range rule as the public overload, but the caller supplies the mask passed to
	 * ECLFieldList.
	 */
	protected ECLFieldList GetFieldList(int listId, int mask) throws ECLErr {
		if (DebugFlag.DEBUG && (trace)) {
			logRASObj.traceEntry(className, "GetFieldList", "0x" + Integer.toHexString(listId) + " , filter = "
					+ String.valueOf(mask));
		}

		ECLFieldList fieldListObj = null;

		if ((listId != 0) && (listId <= 319)) {
			fieldListObj = new ECLFieldList(listId, session, mask);
		} else {
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(listId));
		}

		if (DebugFlag.DEBUG && (trace))
			logRASObj.traceExit(className, "GetFieldList", fieldListObj.toString());

		return (fieldListObj);
	}

	/**
	 * Sets the current buffer address without a range check. Callers must keep it within 0 to Size
	 * - 1 for the current geometry.
	 */
	public void setPosition(int Location) {

		if (DebugFlag.DEBUG && (traceLevel >= 2))
			logRASObj.traceEntry(className, "setPosition", String.valueOf(Location));

		currSBA = Location;

		if (DebugFlag.DEBUG && (traceLevel >= 2))
			logRASObj.traceExit(className, "setPosition", "");
	}

	/**
	 * The parameters shadow the fields, so the this. qualifier is required. Size follows the
	 * product, e.g. 27 * 132 = 3564. Model is left unchanged.
	 */
	public void setSize(int Rows, int Cols) {
		this.Rows = Rows;
		this.Columns = Cols;
		this.Size = this.Rows * this.Columns;
	}

	/**
	 * Maps a model number to fixed screen geometry, then recomputes Size and records the model.
	 * Example: model 4 gives 43 * 80 = 3440 cells.
	 */
	public void setSize(int modelNum) {
		String altRow, altCol;

		if (DebugFlag.DEBUG && (traceLevel >= 2))
			logRASObj.traceEntry(className, "setSize", String.valueOf(modelNum));

		switch (modelNum) {

			case 2:
				Rows = 24;
				Columns = 80;
				break;

			case 3:
				Rows = 32;
				Columns = 80;
				break;

			case 4:
				Rows = 43;
				Columns = 80;
				break;

			case 5:
				Rows = 27;
				Columns = 132;
				break;

			case 6:
				Rows = 24;
				Columns = 132;
				break;

			case 7:
				Rows = 36;
				Columns = 80;
				break;

			case 8:
				Rows = 36;
				Columns = 132;
				break;

			case 9:
				Rows = 48;
				Columns = 80;
				break;

			case 10:
				Rows = 48;
				Columns = 132;
				break;

			case 11:
				Rows = 72;
				Columns = 80;
				break;

			case 12:
				Rows = 72;
				Columns = 132;
				break;

			case 13:
				Rows = 144;
				Columns = 80;
				break;

			case 14:
				Rows = 144;
				Columns = 132;
				break;

			case 15:
				Rows = 25;
				Columns = 80;
				break;

			case 16:
				Rows = 25;
				Columns = 132;
				break;

			case 17: // big screen, size may be overridden by session properties
				Rows = 62;
				Columns = 160;
				// The presence of SESSION_ALTSCREEN_SIZE alone switches to the row and column
				// properties. If either of those is absent or not numeric, Integer.parseInt throws
				// NumberFormatException, and the method stops after Rows or Columns may already
				// have changed.
				if (session.getProperties().getProperty("SESSION_ALTSCREEN_SIZE") != null) {
					altRow = session.getProperties().getProperty("SESSION_ALTSCREENROW_SIZE");
					altCol = session.getProperties().getProperty("SESSION_ALTSCREENCOL_SIZE");
					Rows = Integer.parseInt(altRow);
					Columns = Integer.parseInt(altCol);
				}
				break;

			case 18:
				Rows = 26;
				Columns = 80;
				break;

			case 19:
				Rows = 26;
				Columns = 132;
				break;

			// For an unknown model, Rows and Columns keep their previous values. Size is still
			// recomputed and Model still takes the new number.
			default:
				break;
		}

		// Recomputed after the switch so that every case, including the property override, keeps
		// Size equal to Rows * Columns.
		Size = Rows * Columns;
		Model = modelNum;
		if (DebugFlag.DEBUG && (traceLevel >= 2))
			logRASObj.traceExit(className, "setSize", "");
	}

	/**
	 * Moves the cursor to the current buffer address and resets prevcursorSBA to 0.
	 */
	public void setCursor() {
		if (DebugFlag.DEBUG && (traceLevel >= 2))
			logRASObj.traceEntry(className, "setCursor", "");

		cursorSBA = currSBA;

		prevcursorSBA = 0;

		if (DebugFlag.DEBUG && (traceLevel >= 2))
			logRASObj.traceExit(className, "setCursor", String.valueOf(cursorSBA));
	}

}
