/*
 * Holds one Logger and a table of traced components keyed by token, and serves the RAS admin as
 * context, log and display, returning itself from getLog and getDisplay. Components register
 * observers through RegisterComponent, and level changes go through the table entry, which
 * notifies them. Log, trace and save requests are forwarded to the Logger, while the RAS GUI and
 * the three consoles are created lazily on first open and later shown, hidden or refreshed. The
 * constructor starts the Logger with a null user and an empty password; setIDAndPassword
 * reinitializes it with credentials.
 */
package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observer;
import java.util.Vector;

/**
  The HODRASContext class represents all the logging and tracing capabilities
  to the user. It provides an interface for the NCoDRASAdmin. :

  o Controls the tracing enablement.
  o Clears the logging data.
  o Contains all the services to show and manipulate the local and remote debug
	 capabilities.
  o Provides the RAS user interface.

*/
public class HODRASContext implements NCoDRASContext, NCoDRASLog, NCoDRASDisplay {

	// The RAS admin
	private NCoDRASAdmin fieldAdmin;
	private String fieldCfgServerName;
	private int fieldCfgPort;
	private String fieldCmdServerName;
	private int fieldCmdPort;
	private int fieldRASMode;
	private String fieldInstallPath;
	private String fieldUser = null;
	private String fieldPW = "";
	/**
	 * Records only the last setAllowSaveToServer value; setSaveToServer and setTraceNumRecords
	 * change the Logger's own flag without touching this one, so the two may differ.
	 */
	private boolean fieldAllowSaveToServer = true;
	private NCoDRASGUI fieldRASGUI;
	private Logger fieldLog;
	private NCoDRASConsole fieldLocalMessageConsole;
	private NCoDRASConsole fieldLocalTraceMessageConsole;
	private NCoDRASConsole fieldRemoteTraceMessageConsole;
	/**
	 * Maps each token to a RASComp; a second registration with the same token shares the first
	 * entry's function name and level.
	 */
	private Hashtable rasComp = null; // RAS Components Table

	/**
	 * Server names and ports are kept because every setIDAndPassword call passes them to logInit
	 * again.
	 */
	public HODRASContext(NCoDRASAdmin fieldAdmin, String fieldCfgServerName, int fieldCfgPort, String fieldCmdServerName, int fieldCmdPort, int fieldRASMode, String fieldInstallPath) {
		this.fieldAdmin = fieldAdmin;
		this.fieldCfgServerName = fieldCfgServerName;
		this.fieldCfgPort = fieldCfgPort;
		this.fieldCmdServerName = fieldCmdServerName;
		this.fieldCmdPort = fieldCmdPort;
		this.fieldRASMode = fieldRASMode;
		this.fieldInstallPath = fieldInstallPath;
		rasComp = new Hashtable();

		// Start up log
		fieldLog = new Logger(this.fieldRASMode, this.fieldInstallPath, this.fieldAdmin);
		fieldLog.logInit(this.fieldCfgServerName, fieldCfgPort, fieldCmdServerName, fieldCmdPort, fieldUser, fieldPW);

		// In an ACS package the session manager is also handed this Logger.
		if (BaseEnvironment.isAcsPackage())
			SessionManager.setRasLogger(fieldLog);
	}

	public NCoDRASDisplay getDisplay() {
		return this;
	}

	public NCoDRASLog getLog() {
		return this;
	}

	/**
	 * A known token keeps its existing level and function, so func and initTraceLevel apply only
	 * on first registration; either way the observer is added under key and notified of the
	 * current level at once. Always returns true.
	 */
	public boolean RegisterComponent(String token, String func, Observer obs, Object key, int initTraceLevel) {
		RASComp comp;
		if (rasComp.containsKey(token)) {
			comp = (RASComp) rasComp.get(token);
		}
		else {
			comp = new RASComp(token, func);
			// Set without notifying because no observer is attached yet; the notify at the end
			// covers the new observer.
			comp.setLevelNoNotify(initTraceLevel);
			rasComp.put(token, comp);

			// Enable Trace if level > 0 by automatically calling
			// set enable on the log
			if (initTraceLevel != HODRASConstants.RAS_TRACE_LVL0) {
				fieldLog.setTracingEnabled(true);
			}

			// Update the status of the RAS GUI dialog if component
			// is not already there
			update();
		}
		comp.addKeyAndObserver(key, obs);
		comp.notifyComponent();
		return true;
	}

	/**
	 * Returns false only for an unknown token; the entry stays in the table even after its last
	 * observer is removed.
	 */
	public boolean UnregisterComponent(String token, String func, Observer obs, Object key) {
		if (rasComp.containsKey(token)) {
			RASComp comp = (RASComp) rasComp.get(token);
			comp.deleteKeyAndObserver(key, obs);
		}
		else {
			return false;
		}
		return true;
	}

	/**
	 * A null key does nothing; otherwise every component drops the observers registered under that
	 * key, and all entries stay in the table.
	 */
	public void unregisterAllByKey(Object key) {
		if (key != null)
			for (Enumeration e = rasComp.elements(); e.hasMoreElements(); ) {
				RASComp comp = (RASComp) e.nextElement();
				comp.deleteObserversWithKey(key);
			}
	}

	/**
	 * Looks up by token only and ignores func, so getTraceLevel and setTraceLevel also match on
	 * the token alone.
	 */
	public RASCompInterface getTraceComponent(String func, String token) {
		if (rasComp.containsKey(token)) {
			return (RASComp) rasComp.get(token);
		}
		return null;
	}

	/**
	 * Collects distinct function names with a linear scan, so three components under two functions
	 * give two names; the order follows Hashtable enumeration and is not fixed.
	 */
	public String[] getFunctionNames() {
		Vector func = new Vector();
		for (Enumeration e = rasComp.elements(); e.hasMoreElements(); ) {
			RASComp comp = (RASComp) e.nextElement();
			String tempFunc = comp.getFuncName();
			boolean exists = false;
			for (int i = 0; i < func.size(); i++) {
				if (((String) func.elementAt(i)).equals(tempFunc)) {
					exists = true;
					break;
				}
			}
			if (!exists) {
				func.addElement(tempFunc);
			}
		}
		String[] functionNames = new String[func.size()];
		for (int i = 0; i < func.size(); i++) {
			functionNames[i] = (String) func.elementAt(i);
		}
		return functionNames;
	}

	/**
	 * Matches the function name exactly and case-sensitively; an unknown function gives an empty
	 * array.
	 */
	public String[] getComponentsInAFunction(String func) {
		Vector comps = new Vector();
		for (Enumeration e = rasComp.elements(); e.hasMoreElements(); ) {
			RASComp comp = (RASComp) e.nextElement();
			String tempFunc = comp.getFuncName();
			if (tempFunc.equals(func)) {
				comps.addElement(comp.getName());
			}
		}
		String[] components = new String[comps.size()];
		for (int i = 0; i < comps.size(); i++) {
			components[i] = (String) comps.elementAt(i);
		}
		return components;
	}

	/**
	 * Returns -1 for an unknown token, which is distinct from level 0 (tracing off).
	 */
	public int getTraceLevel(String func, String token) {
		RASComp comp = (RASComp) getTraceComponent(func, token);
		if (comp == null)
			return -1;

		return comp.getLevel();
	}

	/**
	 * Unknown tokens are ignored silently; unlike registration, this calls setLevel rather than
	 * setLevelNoNotify.
	 */
	public void setTraceLevel(String func, String token, int level) {
		// Get the component
		RASComp comp = (RASComp) getTraceComponent(func, token);
		if (comp == null)
			return;

		// Set new level of component
		comp.setLevel(level);
	}

	/**
	 * Builds a class name in this package from the current locale language, loads it by reflection
	 * and calls its (String, String, String, Logger) constructor with the shared Logger. Any
	 * failure, such as a missing class, is printed and a plain NCoDRAS is returned instead, so the
	 * result is never null.
	 */
	public NCoDRASInterface createRAS(String function, String component, String correlator) {
		String className = new String("com.ibm.eNetwork.HODUtil.services.ras.");
		NCoDRASInterface o = null;
		StringBuffer sbClassName = new StringBuffer(className);
		if (HODLocaleInfo.getCurrentLocale().getLanguage() == "ar" || HODLocaleInfo.getCurrentLocale().getLanguage() == "iw" || HODLocaleInfo.getCurrentLocale().getLanguage() == "he") {
			sbClassName.append("NCoDRASBIDI");
		}
		else
			sbClassName.append("NCoDRAS");

		Object initargs[] = {function, component, correlator, fieldLog};
		Class params[] = {String.class, String.class, String.class, Logger.class};
		Class concurredClass = null;

		try {
			concurredClass = Class.forName(sbClassName.toString());
			Constructor ct = concurredClass.getConstructor(params);

			// The cast requires the loaded class to be an NCoDRAS; a ClassCastException also falls
			// into the catch and the fallback.
			o = (NCoDRAS) ct.newInstance(initargs);
		}
		catch (Exception e) {
			System.out.println("createRAS failed " + e);
			o = new NCoDRAS(function, component, correlator, fieldLog);
		}
		return o;
	}

	/**
	 * A null password becomes empty, and the Logger is reinitialized with the stored server names
	 * and ports plus the new credentials.
	 */
	public void setIDAndPassword(String id, String pw) {
		fieldUser = id;
		if (pw == null)
			fieldPW = "";
		else
			fieldPW = pw;
		fieldLog.logInit(fieldCfgServerName, fieldCfgPort, fieldCmdServerName, fieldCmdPort, fieldUser, fieldPW);
	}

	/**
	 * Clears both the message log and the trace; always returns true.
	 */
	public boolean clearLog() {
		fieldLog.clearLog();
		fieldLog.clearTrace();
		return true;
	}

	public boolean loadRemoteLog() {
		if (fieldLog.openLog(true))
			return true;
		else
			return false;
	}

	public String readServiceLog() {
		return fieldLog.readServiceLog();
	}

	/**
		Sets whether the trace may be saved on the server.
	*/
	public void setAllowSaveToServer(boolean saveToServer) {
		fieldAllowSaveToServer = saveToServer;
		fieldLog.setSaveToServer(saveToServer);
	}

	public boolean getAllowSaveToServer() {
		return fieldAllowSaveToServer;
	}

	/**
	 * Each console is built and centred once, on first open, then refilled from the Logger on
	 * every open; the three console fields pass types 0, 1 and 2.
	 */
	public void openLocalMessageConsole() {
		if (fieldLocalMessageConsole == null) {
			fieldLocalMessageConsole = new NCoDRASConsole(fieldAdmin, 0);
			AWTUtil.center(fieldLocalMessageConsole);
		}

		fieldLocalMessageConsole.setConsoleText(fieldLog.getCurrentLog());
		fieldLocalMessageConsole.setVisible(true);
	}

	public void closeLocalMessageConsole() {
		if (fieldLocalMessageConsole != null) {
			fieldLocalMessageConsole.setVisible(false);
		}
	}

	public void openLocalTraceMessageConsole() {
		if (fieldLocalTraceMessageConsole == null) {
			fieldLocalTraceMessageConsole = new NCoDRASConsole(fieldAdmin, 1);
			AWTUtil.center(fieldLocalTraceMessageConsole);
		}

		// The local trace console reads getCurrentTrace(true), and the remote one reads
		// getCurrentTrace(false).
		fieldLocalTraceMessageConsole.setConsoleText(fieldLog.getCurrentTrace(true));
		fieldLocalTraceMessageConsole.setVisible(true);
	}

	public void closeLocalTraceMessageConsole() {
		if (fieldLocalTraceMessageConsole != null) {
			fieldLocalTraceMessageConsole.setVisible(false);
		}
	}

	public void clearLocalTraceMessageConsole() {
		if (fieldLocalTraceMessageConsole != null) {
			fieldLocalTraceMessageConsole.setConsoleText("");
		}
	}

	public void openRemoteTraceMessageConsole() {
		if (fieldRemoteTraceMessageConsole == null) {
			// Only the remote console puts a fresh Environment on the admin before it is first
			// built.
			fieldAdmin.setEnvironment(Environment.createEnvironment());
			fieldRemoteTraceMessageConsole = new NCoDRASConsole(fieldAdmin, 2);
			AWTUtil.center(fieldRemoteTraceMessageConsole);
		}

		fieldRemoteTraceMessageConsole.setConsoleText(fieldLog.getCurrentTrace(false));
		fieldRemoteTraceMessageConsole.setVisible(true);
	}

	public void closeRemoteTraceMessageConsole() {
		if (fieldRemoteTraceMessageConsole != null) {
			fieldRemoteTraceMessageConsole.setVisible(false);
		}
	}

	/**
	 * Reloads from the server before refreshing, and does nothing if the remote console was never
	 * opened; because close only hides, a hidden console is still refreshed.
	 */
	public void updateRemoteTraceMessageConsole() {
		if (fieldRemoteTraceMessageConsole != null) {
			loadRemoteLog();
			fieldRemoteTraceMessageConsole.setConsoleText(fieldLog.getCurrentTrace(false));
		}
	}

	public void consoleLog(String cmd, int consoleType) {
		// Log the message to all of the local and remote
		// console log text areas.
		if ((fieldLocalTraceMessageConsole != null) && (fieldLocalTraceMessageConsole.isVisible())) {
			fieldLocalTraceMessageConsole.consoleLog(cmd, consoleType);
		}

		if (fieldLocalMessageConsole != null) {
			fieldLocalMessageConsole.consoleLog(cmd, consoleType);
		}

		if (fieldRemoteTraceMessageConsole != null) {
			fieldRemoteTraceMessageConsole.consoleLog(cmd, consoleType);
		}
	}

	/**
	* Called to hook into the logger and enabling tracing on the log.
	**/
	public void setEnable(boolean enable) {
		// Keeps the GUI checkboxes in step with the Logger when the GUI exists.
		fieldLog.setTracingEnabled(enable);

		if (fieldRASGUI != null)
			fieldRASGUI.setCheckBoxes(enable);
	}

	public void setTraceNumRecords(int numRecords) {
		if (fieldLog != null) {
			fieldLog.setTraceNumRecords(numRecords);
			// Setting a record count also turns saving to the server on in the Logger, without
			// changing fieldAllowSaveToServer.
			fieldLog.setSaveToServer(true);
		}
	}

	public void setSaveToServer(boolean saveToServer) {
		if (fieldLog != null) {
			fieldLog.setSaveToServer(saveToServer);
		}
	}

	/**
	  Called by AutoTraceGUI to save auto trace log on user's hard drive
	**/
	public boolean saveAutoLogTraceOnLocal() {
		return fieldLog.saveAutoLogTraceOnLocal();
	}

	public boolean getSaveToServer() {
		return fieldLog.getSaveToServer();
	}

	/**
	  Called by AutoTraceGUI to save auto trace log on the server
	**/
	public boolean saveAutoLogTraceOnServer() {
		return fieldLog.saveTraceAndLog();
	}

	/*
	  NCoDRASGUI Operations
	*/
	public void show() {
		// The GUI is built once and kept; hide only makes it invisible, so later update and
		// setStatus calls still reach it.
		if (fieldRASGUI == null) {
			// Create the GUI on first use
			fieldRASGUI = new NCoDRASGUI(fieldAdmin, fieldLog);
			AWTUtil.center(fieldRASGUI);
		}
		fieldRASGUI.setVisible(true);
	}

	public void hide() {
		if (fieldRASGUI != null) {
			fieldRASGUI.setVisible(false);
		}
	}

	public void update() {
		if (fieldRASGUI != null) {
			fieldRASGUI.updateAllLists();
		}
	}

	/**
	 * The GUI-backed calls below do nothing until show has built the GUI.
	 */
	public void saveToLocalFile(String filename) {
		if (fieldRASGUI != null) {
			fieldRASGUI.saveToLocalFile(filename);
		}
	}

	public void setStatus(double percent) {
		if (fieldRASGUI != null) {
			fieldRASGUI.setStatus(percent);
		}
	}

	public int getTraceNumRecords() {
		// Returns 0 when there is no Logger.
		return (fieldLog != null) ? fieldLog.getTraceNumRecords() : 0;
	}
}
