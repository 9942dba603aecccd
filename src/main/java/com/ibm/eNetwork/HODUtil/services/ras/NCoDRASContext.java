package com.ibm.eNetwork.HODUtil.services.ras;

import java.util.Observer;

/**
 * This is the interface to objects that can be set for contexts
 * with the current NCoDRASAdmin.  The RASContext object is to 
 * provide the following functionality:
 * <ul>
 * <li> Have a java object, call it X, to represent a specific logging 
 * and tracing object, call it Y. This allows an entity to 
 * create, initialize, utilize, and destroy the connection 
 * to the information source; in this case an entity X logs 
 * data to the logging/tracing system Y.</li>
 * <li> An entity X, can then access any function within the 
 * logging/tracing system Y.</li>
 * <li> Multiple entities may log/trace data to a specific logging/tracing
 * system Y.</li>
 * <li> Multiple logging/tracing systems may be created. This allows for isolation, that is,
 * different entity and logging/tracing system contexts.</li>
 * </ul>
  The HOD component instantiates a class object implementing this interface 
  to allow for access to logging and tracing data and context.  
  The RAS Context 
 * permits the setting of the logging and tracing level and the
 * logging of errors.
 * @see NCoDRASLogBase
 */
public interface NCoDRASContext {
  
  public NCoDRASDisplay getDisplay();
  public NCoDRASLog getLog();
  /**
   * Parameter order is componentID, component, function; callers pass arguments positionally to
   * match this order.
   */
  public NCoDRASInterface createRAS(String componentID,String component,String function);

  /**
   * Implementations receive the arguments as NCoDRASAdmin passes them, which is component first.
   */
  public boolean RegisterComponent(String function, String component,Observer updater, Object key,int options);
  public boolean UnregisterComponent(String function, String component,Observer updater, Object key);
  public void unregisterAllByKey(Object key);
  public RASCompInterface getTraceComponent(String function,String component);
  public String[] getFunctionNames();
  public String[] getComponentsInAFunction(String function);
  public int getTraceLevel(String function, String component);
  public void setTraceLevel(String function, String component,int level);
  public void setEnable(boolean b);  
 public void setTraceNumRecords(int i);
 public void setSaveToServer(boolean b);
}
