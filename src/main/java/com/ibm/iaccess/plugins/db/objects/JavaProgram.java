package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;

/**
 * The JavaProgram ProgramInfo object describes a Java program and the parameter
 * information is used to call the Java routine in the database.
 **/
class JavaProgram extends ProgramInfo implements Constants
{
  /**
   * Creates a new Java ProgramInfo object.
   * @param jarID The jar ID containing the Java program.
   * @param className The class name.
   * @param methodName The method name.
   */
  public JavaProgram(String jarID, String className, String methodName)
  {
    setJarID(jarID);
    setClassName(className);
    setMethodName(methodName);
  }

  /**
   * Return the jar ID.
   * @return The jar ID.
   */
  public String getJarID()
  {
    return jarID;
  }

  /**
   * Return the class name.
   * @return The class name.
   */
  public String getClassName()
  {
    return className;
  }

  /**
   * Return the method name.
   * @return The method name.
   */
  public String getMethodName()
  {
    return methodName;
  }

  /**
   * Set the jar ID information.
   * @param jarID The jar ID.
   */
  public void setJarID(String jarID)
  {
    this.jarID = jarID;
  }

  /**
   * Set the class name.
   * @param className The class name.
   */
  public void setClassName(String className)
  {
    this.className = className;
  }

  /**
   * Set the method name.
   * @param methodName The method name.
   */
  public void setMethodName(String methodName)
  {
    this.methodName = methodName;
  }

  public String getProgramType()
  {
    // Java routines have no program type, so the "*NONE" value is always returned.
    return "*NONE";
  }
  
  public String getDisplayName()
  {
    return getQualifiedName();
  }
  
  /**
   * {@inheritDoc}
   */
  public String getQualfiedDisplayName(DBEnvironment environment)
  {
    return getQualifiedName();
  }
    
  /**
   * {@inheritDoc}
   */
  public String getQualifiedNameForSQL(DBEnvironment environment)
  {
    // The name is escaped and wrapped in single quotes so it can be used as a string literal in
    // SQL.
    return "'" + Utils.formatLiteralValueForCommand(getQualifiedName()) + "'";
  }
  
  /**
   * Builds the name as [jarID:]className[.methodName].
   */
  private String getQualifiedName()
  {
    // Examples: jar "J", class "C", method "m" gives "J:C.m"; without jar and method gives "C". A
    // null class name appears as the text "null".
    return 
    ((jarID == null) ? "" : jarID + ":") +
    (className + ((methodName == null) ? "" : "." + methodName));
  }
    
  /**
   * {@inheritDoc}
   */
  public String toString()
  {
    return "Program Information: Java method " +
    "Jar ID: " + ((jarID == null) ? "" : jarID) +
    " Class name: " + ((className == null) ? "" : className) +
    " Method name: " + ((methodName == null) ? "" : methodName);
  }

  private String jarID = null;
  private String className = null;
  private String methodName = null;
}
