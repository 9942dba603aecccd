package com.ibm.eNetwork.HODUtil.services.ras;

import java.util.Observer;

/**
 * This is the interface to the NCoDRASAdmin class for logging and tracing.
 *  These methods are used to customize the RAS service that
 *  is supplied with HOD.
  <br>
  The HOD component instantiates and uses this class to allow customization 
 * of the RAS service that is supplied with HOD. To gain access to this class,
 * an HOD object calls createRASAdmin. Other entities contain valid references 
 * to this class if they were passed a reference to this class. The RAS Admin 
 * Object permits the setting of the logging and tracing level and the
 * logging of errors.
 */
public interface NCoDRASAdminInterface 
{
	
	/** setIDAndPassword - Sets the parameters
	 *    used by the server to get log information.
	 * 
	 * @param  id     specifies the user identification information  
	 * @param  password specifies the password information  
	 */
  public void setIDAndPassword(String id, String password);

/**
 * setSaveToServe
 * @return void
 * @param   b boolean
 */
  public void setSaveToServe(boolean b);
  /**
   * Enables or disables RAS through the context.
   */
  public void setEnable(boolean b);
   /** setGUIStatus - Set the status shown in the Trace Window.
   */  
	public void setGUIStatus(double d);

 /**
  * Passed straight to the context; no range check is made here.
  */
 public void setTraceNumRecords(int i);


	/** getNCoDRASLog - Allows a subsystem to get a log that is used to log information.  
	 * This log may be a remote log, a local log, or no log depending on the initial
	 * state provided to the createRASAdmin method. If your subsystem can, you should use this 
	 * method to create a log (it must have called createRASAdmin or have been given a
	 * reference to an NCoDRASAdmin object) and use that to do any logging.
	 *<br>
	 * Note: This function works with the createRAS function by creating
	 *   an self-contained Logging Object. The object contains
	 *   ComponentIDs and its location in the logging table.
	 *   The Logging Object is used to ensure consistency
	 *   of the logging level.
   * Reason Codes are always written to the log.
	 *
	 * @param  component  specifies the component of interest
	 * @param  function  specifies the function of interest
	 * @param  componentID is a unique identifier for the object using this log
     * @param authBean is an authentication object
	 */
  public NCoDRASInterface getNCoDRASLog(
      String componentID,
      String component,
      String function,
      Object authBean);


 /* registerComponent(String function, String component,Observer updater);
  *
  * used by the Trace GUI to create an entry in the list box.
  *
  * @param function is the name of the function
  * @param component is the name of the component
  */
  public boolean registerComponent(String function, String component,Observer updater);

 /* registerComponent(String function, String component,Observer updater, Object key);
  *
  * used by the Trace GUI to create an entry in the list box.
  *
  * @param function is the name of the function
  * @param component is the name of the component
  */
  public boolean registerComponent(String function, String component,Observer updater, Object key);

 /* registerComponent(String function, String component,Observer updater, Object key, int options);
  *
  * used by the Trace GUI to create an entry in the list box.
  *
  * @param function is the name of the function
  * @param component is the name of the component
  */
  public boolean registerComponent(String function, String component,Observer updater, Object key, int options);
  

 /* unregisterComponent(String function, String component,Observer updater);
  *
  * used by the Trace GUI to remove an entry in the list box.
  *
  * @param function is the name of the function - if null, it deletes from all function groups
  * @param component is the name of the component
  */
  public boolean unregisterComponent(String function, String component,Observer updater);

 /* unregisterComponent(String function, String component,Observer updater, Object key);
  *
  * used by the Trace GUI to remove an entry in the list box.
  *
  * @param function is the name of the function - if null, it deletes from all function groups
  * @param component is the name of the component
  * @param updater is the instance of the observable to be removed.
  * @param key is the key used to create one or more entries - a wildcard
  */
  public boolean unregisterComponent(String function, String component,Observer updater, Object key);

 /* unregisterAllByKey(Object key);
  *
  * used by the Trace GUI to remove an all entries in the list box
  * based upon a key value.  This removes the group.
  *
  * @param key is the key used to create one or more entries, key of null means
  * all objects
  */
  public void unregisterAllByKey(Object key);

 /* getTraceComponent(String function, String component);
  *
  * returns the trace component registered for the given function and component.
  */
  public RASCompInterface getTraceComponent(String function,String component);

/**
  * show - Show the Trace Window.
  */
  public void show();

/**
  * hide - Close the Trace Window as requested, from the ObservableUI Button.
  */
  public void hide();


  /**
   * Clears the log if one exists; NCoDRASAdmin always returns true.
   */
  public boolean clearLog();


  /** loadRemoteLog - load the global menu - i.e. read in the central log file.
   *
  */
  public void loadRemoteLog();

  /** readServiceLog - Attempt to retrieve the service log from the server, if
   * the servlet is configured.
   */  
  public String readServiceLog();

	/** openLocalMessageConsole - will open a window for messages sent
	 * locally.  It will construct a special panel for messages.
	 */
	public void openLocalMessageConsole();

	/** closeLocalMessageConsole - disables maintaining text in message console.  this is useful, if 
	 * you want to maintain an open console, but turn off data coming in.
	 */
	public void closeLocalMessageConsole();
	
	/** openLocalTraceMessageConsole - will open a window for traces sent
	 * locally.  It will construct a special panel for traces.
	 */
	public void openLocalTraceMessageConsole();

	/** closeLocalTraceMessageConsole - disables maintaining text in trace message console.  this is useful, if 
	 * you want to maintain an open console, but turn off data coming in.
	 */
	public void closeLocalTraceMessageConsole();
	
	/** clearLocalTraceMessageConsole - removes all entries in console
	 */
	public void clearLocalTraceMessageConsole();
	
	/** openRemoteTraceMessageConsole - will open a window for traces sent
	 * remotely.  It will construct a special panel for traces.
	 */
	public void openRemoteTraceMessageConsole();

	/** closeRemoteTraceMessageConsole - disables maintaining text in remote trace console.  this is useful, if 
	 * you want to maintain an open console, but turn off data coming in.
	 */
	public void closeRemoteTraceMessageConsole();

	/** updateRemoteTraceMessageConsole - used to reload the current remote trace console
	 */
	public void updateRemoteTraceMessageConsole();
	/** getRASAdmin - Defined in the RASAdminInterface to provide uniform access to
     *  any object from this that has the admin base interface.  It acceses the
     *   actual admin of the group.
	 */
	public NCoDRASAdmin getRASAdmin();

	/**
	 * Returns the current log as Object, or null when there is none.
	 */
	public Object getNCoDRASLog();
}
