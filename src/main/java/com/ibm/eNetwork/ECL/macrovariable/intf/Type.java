/*
 * Declares a named macro type with a settable short name. It can format values, build an instance
 * from a Vector of arguments, run a named method on an object and test whether an object belongs
 * to it.
 */
package com.ibm.eNetwork.ECL.macrovariable.intf;

import java.util.Vector;

public interface Type {
  public String format(int paramInt, boolean paramBoolean);
  
  public String getName();
  
  public String getShortName();
  
  public void setShortName(String paramString);
  
  public Object createNewInstance(Vector paramVector, ClassLoader paramClassLoader);
  
  public MacroValueIntf executeMethod(Object paramObject, String paramString, Vector paramVector, ClassLoader paramClassLoader);
  
  public boolean isInstance(Object paramObject);
  
  public Object clone();
}
