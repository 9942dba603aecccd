package com.ibm.eNetwork.HODUtil.services.ras;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;

import java.applet.Applet;
import java.util.Observer;

/**
 * This class provides administrative capabilities for RAS logging and tracing.
 * You only need this object if you need to enable/disable logging and tracing
 * or displaying the Trace GUI.
 *  <br>
 *  The HOD component instantiates and uses this class to allow customization 
 * of the RAS service that is supplied with HOD. To gain access to this class,
 * an HOD object calls createRASAdmin. Other entities contain valid references 
 * to this class if they were passed a reference to this class. The RAS Admin 
 * Object permits the setting of the logging and tracing levels and the
 * logging of errors.
 */  

public class NCoDRASAdmin implements HODRASConstants, NCoDRASAdminInterface, HelpSource
{
	
	/**
	 * One shared instance per class loader; the first createRASAdmin call that finds it null
	 * decides the host, port, mode and log location, and later calls return it unchanged whatever
	 * arguments they pass.
	 */
	protected static NCoDRASAdmin admin=null;	
	private NCoDRASContext rasContext=null;
	protected Environment env = null;        
	private 				int helpContext = 0;
	protected static final String MSG_FILE = "ras";
	protected static final int HELPID_TRACE_GUI 			= 0;
	protected static final int HELPID_SETTINGS 			= 1;
	protected static final int HELPID_CONSOLE 			= 2;

	/** createRASAdmin
	 *
	 *    creates a RAS Administrative object that is associated with a client side RAS logging
	 *    and trace level monitoring.
	 *
	 * @param  hostName  specifies the host for this session's server  
	 * @param  portNumber specifies the port for this session's server  
	 * @param  alternateHostName specifies the alternate host for this session's server  
	 * @param  alternatePortNumber specifies the alternate port for this session's server  
	 */
	
  public synchronized static NCoDRASAdmin createRASAdmin(
	  String hostName,
	  int portNumber,
	  String alternateHostName,
	  int alternatePortNumber,
	  Applet a)
  {
	  if(admin==null)
	  {
		  // Mode is 4 when no host is given and 2 otherwise; the meaning of each mode number is
		  // left to HODRASContext.
		  admin=new NCoDRASAdmin (hostName,portNumber,alternateHostName,alternatePortNumber,(hostName==null?4:2), null, a);
	  }
	  return admin;
  }  

	/** createRASAdmin
	 *
	 *    creates a RAS Administrative object that is associated with a server side RAS logging
	 *    and trace level monitoring. 
	 *
	 * @param  hostName specifies the host for this session's server  
	 * @param  portNumber specifies the port for this session's server  
	 */
	public synchronized static NCoDRASAdmin createRASAdmin(
	  String hostName,
	  int portNumber,
	  Applet a)
  {
	  if(admin==null)
	  {
		 // The host doubles as the alternate host with alternate port 0, so there is no separate
		 // fallback server.
		 admin = new NCoDRASAdmin (hostName,portNumber,hostName,0,(hostName==null?4:2), null, a);
  	  }
	  return admin;
  }


// From the interface NCoDRASAdminInterface
	public NCoDRASAdmin getRASAdmin()
	{
		// Goes through the static factory, so this returns the shared instance, creating a local
		// one in mode 1 if none exists yet.
		return createRASAdmin();
	}
// End From the interface NCoDRASAdminInterface



	/**
	 *  creates a RAS Administrative object that is associated with a local(standalone or servlet) RAS
	 *    logging and trace level monitoring. 
	 *
	 */
	public synchronized static NCoDRASAdmin createRASAdmin()
	{
	  if(admin==null)
	  {
		  // Mode 1 with no host, no log location and no applet.
		  admin = new NCoDRASAdmin (null,0,null,0,1,null, null);
	  }
	  return admin;
  }
	
	/**
	 creates a RAS Administrative object that logs to the given local log location.
	 */
	public static NCoDRASAdmin createRASAdmin(String logLocation)
	{
	  if(admin==null)
	  {
		  // Mode 3 passes the given log location through; a null location is passed on as is.
		  admin = new NCoDRASAdmin (null,0,null,0,3,logLocation, null);
	  }
	  return admin;
  }
	
	
	/**
	 * The applet and logLocation arguments are used only as passed to HODRASContext; the applet is
	 * not kept.
	 */
	private NCoDRASAdmin(
	  String hostName,
	  int portNumber,
	  String alternateHostName,
	  int alternatePortNumber,
	  int rasMode,
	  String logLocation, 
	  Applet a)
	{		
		rasContext = new HODRASContext(this,hostName,portNumber,alternateHostName,alternatePortNumber,rasMode,logLocation);
	}

	
  /**
   * Replaces the context built by the constructor; every later delegating call goes to c, and a
   * null c makes most of them throw.
   */
  public void setContext(NCoDRASContext c){
	  rasContext = c;
  }  
	/**
	 * setIDAndPassword - Sets the parameters
	 *    used by the server to get log information.
	 * 
	 * @param  id     specifies the user identification information  
	 * @param  password specifies the password information  
	 */
  public void setIDAndPassword(String id, String password)
  {
	  NCoDRASLog l=rasContext.getLog();
	  if(l!=null)
	  {
		  l.setIDAndPassword(id,password);
	  }
	}


	/** getNCoDRASLog 
	 * 
	 * Allows a subsystem to get a log that is used to log information.  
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
	 * @param  function
	 * @param  component
	 * @param  componentID
	 */
  public NCoDRASInterface getNCoDRASLog(
      String function,
      String component,
      String componentID, 
      Object authBean)
  {	  
	  // The arguments are passed in the same order the context's createRAS declares them
	  // (componentID, component, function), so the names here and there do not line up.
	  return rasContext.createRAS(function,component,componentID);
  }	

  public boolean registerComponent(String function, String component,Observer updater)
  {
	  // The public overloads take function first; the private helper takes component first. Key
	  // null and options 0 are the defaults.
	  return privateRegisterComponent(component,function,updater,null,0);
  }

  public boolean registerComponent(String function, String component,Observer updater, Object key)
  {
	  return privateRegisterComponent(component,function,updater,key,0);  
  }

  public boolean registerComponent(String function, String component,Observer updater,Object key,int options)
  {
	   return privateRegisterComponent(component,function,updater, key,options);  	  
  }
  
  private boolean privateRegisterComponent(String component,String function, Observer updater, Object key,int options)
  {
	// The helper's component lands in the context's function slot and function in the component
	// slot, so swapping the order in either place changes what is registered.
	return rasContext.RegisterComponent(component, function,updater,key,options);            
  }

  public boolean unregisterComponent(String function, String component,Observer updater)
  {
	  return privateUnregisterComponent(component,function,updater,null);
  }

  public boolean unregisterComponent(String function, String component,Observer updater,Object key)
  {
	  return privateUnregisterComponent(component,function,updater, key);
  }
  private boolean privateUnregisterComponent(String component,String function, Observer updater, Object key)
  {	
	   // Same swapped order as registration, so entries registered here are removed under the same
	   // keys.
	   return rasContext.UnregisterComponent(component, function,updater,key);                     
  }
  
  public void unregisterAllByKey(Object key)
  {
	  rasContext.unregisterAllByKey(key);
  }
  public RASCompInterface getTraceComponent(String function, String component)
  {
	return rasContext.getTraceComponent(function,component);
  }	

/**
  * show - Show the Trace Window, through NCoDRASDisplay.
  */
  public void show()
  {	 
		NCoDRASDisplay d=rasContext.getDisplay();
		if(d!=null)
		{
			d.show();
		}
	}
	
/**
  * hide - Close the Trace Window as requested, from NCoDRASDisplay.
  */
  public void hide()
  {
		// Hides the display if there is one, then closes all three consoles whether or not a
		// display exists.
		NCoDRASDisplay d=rasContext.getDisplay();
		if(d!=null)
		{
			d.hide();
		}
		//make sure that the message console is closed
		closeLocalMessageConsole();
		//and that the trace console is closed
		closeLocalTraceMessageConsole();
		//make sure that the trace console is closed
		closeRemoteTraceMessageConsole();
	}
  
  public void setEnable(boolean b)
  {
	  rasContext.setEnable(b);
  }  
  
  public void setTraceNumRecords(int i)
  {
	  // Guarded against a null context, unlike most neighbouring methods, which dereference it
	  // directly.
	  if(rasContext!=null)
	  {
		  rasContext.setTraceNumRecords(i);
	  }
  }  
  public void setSaveToServe(boolean b)
  {
		if(rasContext!=null)
		{
			NCoDRASLog l=rasContext.getLog();
			if(l!=null)
		  {
				l.setSaveToServer(b);
			}
		}
  }  
  /**
   * Returns the log as Object, or null when there is no context or no log.
   */
  public Object getNCoDRASLog()
  {
	  if(rasContext!=null)
	  {
		  return rasContext.getLog();
      }
 	  return null;
  }  
	protected String[] getFunctionNames()
	{
		return rasContext.getFunctionNames();
	}
	
	protected String[] getComponentsInAFunction(String function)
	{
		return rasContext.getComponentsInAFunction(function);
	}

	protected int getTraceLevel(String function, String component)
	{
		return rasContext.getTraceLevel(function,component);
	}

	protected void setTraceLevel(String function, String component,int traceLevel)
	{
		rasContext.setTraceLevel(function,component, traceLevel);
	}

  public boolean clearLog()
  {
	  NCoDRASLog l=rasContext.getLog();
	  if(l!=null)
	  {
		  l.clearLog();
	  }
	  // Always true, even when there is no log to clear.
	  return true;
  }
  
  public void loadRemoteLog() 
  {  
	  NCoDRASLog l=rasContext.getLog();
	  if(l!=null)
	  {
		  l.loadRemoteLog();
	  }
  }

  public String readServiceLog() 
  {  
	  NCoDRASLog l=rasContext.getLog();
	  if(l!=null)
	  {
		  return l.readServiceLog();
	  }
	  // Callers get an empty string rather than null when there is no log.
	  return new String("");
  }


	public void openLocalMessageConsole()
	{
		NCoDRASLog l=rasContext.getLog();
		if(l!=null)
		{
			l.openLocalMessageConsole();
		}
		
	}

	public void closeLocalMessageConsole()
	{
		NCoDRASLog l=rasContext.getLog();
		if(l!=null)
		{
			l.closeLocalMessageConsole();
		}
		
	}

	public void openLocalTraceMessageConsole()
	{
		NCoDRASLog l=rasContext.getLog();
		if(l!=null)
		{
			l.openLocalTraceMessageConsole();
		}
		
	}
	
	public void closeLocalTraceMessageConsole()
	{
		NCoDRASLog l=rasContext.getLog();
		if(l!=null)
		{
			l.closeLocalTraceMessageConsole();
		}
		
	}
	
	public void clearLocalTraceMessageConsole()
	{
		NCoDRASLog l=rasContext.getLog();
		if(l!=null)
		{
			l.clearLocalTraceMessageConsole();
		}
		
	}

	public void openRemoteTraceMessageConsole()
	{
		NCoDRASLog l=rasContext.getLog();
		if(l!=null)
		{
			l.openRemoteTraceMessageConsole();
		}
		
	}

	public void closeRemoteTraceMessageConsole()
	{
		NCoDRASLog l=rasContext.getLog();
		if(l!=null)
		{
			l.closeRemoteTraceMessageConsole();
		}
		
	}

	public void updateRemoteTraceMessageConsole()
	{
		NCoDRASLog l=rasContext.getLog();
		if(l!=null)
		{
			l.updateRemoteTraceMessageConsole();
		}
		
	}

	protected void consoleLog(String message,int flags)
	{
		NCoDRASLog l=rasContext.getLog();
		if(l!=null)
		{
			l.consoleLog(message,flags);
		}
  }


	protected void saveToLocalFile(String filename)
	{
		NCoDRASDisplay d=rasContext.getDisplay();
		if(d!=null)
		{
			d.saveToLocalFile(filename);
		}
	}

	/** setAllowSaveToServer - Control whether or not the logging records are saved 
	 * to the server logs (while using HTTP mode).
	 
	 * @param  b specifies saving to server status
	 */
	public void setAllowSaveToServer( boolean b )
	{	
		NCoDRASLog l=rasContext.getLog();
		if(l!=null)
		{
			l.setAllowSaveToServer(b);
		}		
	}  


	/** getAllowSaveToServer - returns the status of recording to the server log files
	 * when in HTTP mode.
	 
	 * @return b specifies saving to server status
	 */
	public boolean getAllowSaveToServer()
	{		
		NCoDRASLog l=rasContext.getLog();
		if(l!=null)
		{
			return l.getAllowSaveToServer();
		}
		// With no log, saving to the server is reported as off.
		return false;		
	}  

	
	public void setEnvironment(Environment env)
  {
  	this.env = env;
  }

   /** setGUIStatus - Passes the status on to the trace display, if there is one.
   */  
   public void setGUIStatus(double d)
  {
	NCoDRASDisplay display=rasContext.getDisplay();    
	if(display!=null)
	{
		display.setStatus(d);
	}
	return;
  }
	
  public void addHelpListener(HelpListener hl)
	{
  }
	
  public void removeHelpListener(HelpListener hl)
	{
  }

  public void fireHelpEvent() 
	{
  	// Raises help through a freshly created Environment, not the one set with setEnvironment.
  	Environment.createEnvironment().helpRequest(new HelpEvent(this,getHelpContext()));
	}


  public int getHelpContext() {
  	return helpContext;
  }

	/**
	 * Stores the id first so fireHelpEvent reports it through getHelpContext.
	 */
	protected void rasHelp(int id) 
	{        
		helpContext = id;
		fireHelpEvent();
	}
	
	public NCoDRASContext getContext(){
	   // Only exposes the context when running in the ACS package; otherwise callers get null.
	   if(BaseEnvironment.isAcsPackage()){
		   return rasContext;
	   }
	   else
		  return null;
	}
}
