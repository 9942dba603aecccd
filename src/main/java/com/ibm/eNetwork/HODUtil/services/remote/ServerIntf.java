/*
 * Lets the remote object protocol ask whether a class may be used, keep created objects under
 * integer ids for later calls, drop them again, and find the method to invoke by class and method
 * name.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import java.lang.reflect.Method;

/**
 * The server side of the remote object protocol: which classes may be used remotely, the
 * objects created for a connection (by id) and the methods to call on them.
 */
public interface ServerIntf
{
  public boolean isClassAllowed(String className);

  /** keeps the object and returns its id */
  public int putObject(Object o);

  public Object getObject(int id);

  public void removeObject(int id);

  public Method getMethod(String className, String methodName);
}
