package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * Server log, console streams and save-target operations used by the trace facility.
 */
public interface NCoDRASLog
{

	/**
	 * setIDAndPassword
	 */
	public void setIDAndPassword(String id, String password);

	/**
	 * Clear the server log
	 */
	public boolean clearLog();

	/**
	 * Load server RASLog. Use to load up log and re-load log.
	 */
	public boolean loadRemoteLog();

	/**
	 * readServiceLog
	 */
	public String readServiceLog();

	/**
	 * setAllowSaveToServer
	 * True if allow save traces to server, false otherwise
	 */
	public void setAllowSaveToServer(boolean allowSaveToServer);

	/**
	 * Tells whether saving traces to the server is allowed; the settings frame hides the save
	 * target choice when it is false.
	 */
	public boolean getAllowSaveToServer();

	/**
	 * openLocalMessageConsole
	 * Open a stream for messages to be output
	 */
	public void openLocalMessageConsole();

	/**
	 * closeLocalMessageConsole
	 * Close output stream for messages
	 */
	public void closeLocalMessageConsole();

	/**
	 * openLocalTraceMessageConsole
	 * Open a stream for traces to the local system
	 */
	public void openLocalTraceMessageConsole();

	/**
	 * closeLocalTraceMessageConsole
	 * Close output stream for traces
	 */
	public void closeLocalTraceMessageConsole();

	/**
	 * clearLocalTraceMessageConsole
	 * clear the local trace message console.
	 */
	public void clearLocalTraceMessageConsole();

	/**
	 * openRemoteTraceMessageConsole
	 * Get the output stream from the server
	 */
	public void openRemoteTraceMessageConsole();

	/**
	 * closeRemoteTraceMessageConsole
	 * free any resources associated with open output stream.
	 */
	public void closeRemoteTraceMessageConsole();

	/**
	 * updateRemoteTraceMessageConsole
	 * Get latest output, flush to localTraceMessageConsole stream.
	 */
	public void updateRemoteTraceMessageConsole();

	/**
	 * consoleLog
	 * Given a string, pass it to localTraceMessageConsole and remoteTraceMessageConsole
	 * @param line the message
	 * @param indentHint value >= 0 which is a message indenting hint, e.g. for trace-tree style.
	 */
	public void consoleLog(String line, int indentHint);

	/**
	 * Set flag to tell logger to write all log, trace info to the server.
	 */
	public void setSaveToServer(boolean saveToServer);
}
