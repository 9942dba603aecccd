/*
 * Represents one function call inside a macro expression and runs it when its value is requested.
 * The call takes one of several forms, chosen by which constructor built it: a predefined function
 * loaded by reflection from this package, a method called on a user variable's object, a static
 * method or constructor of a user type, a method called on the result of a nested call, or a call
 * on a name that could not be resolved. execute checks these forms in a fixed order and wraps most
 * failures in VariableException. toRawString and toTraceString rebuild the "$...(args)$" text, and
 * mClone rebinds the variable, type and argument references to a new MacroVariables.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.FunctionIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.util.Vector;

public class MacroFunction implements MacroEvaluableIntf, Serializable
{
  // build a switch statement like structure, based on the function name
  private static String[] functionNames = {
    "FormatStringToNumber",
    "FormatNumberToString" };
    
  /**
   * Index into functionNames for a predefined function; -1 means this is not a predefined call.
   */
  private int functionNum = -1;
  private Vector functionArgs;

  private SmartMacroVariable userVar;
  private Type userType;
  private String functionName;
  /**
   * Set only by the (Type, Vector) constructor; it makes execute create an instance of userType
   * rather than call a method.
   */
  private boolean isConstructor;
  /**
   * Name text kept when no variable or type could be matched; if execute reaches it, it reports
   * this name as undefined.
   */
  private String tempRawString;
  private MacroFunction nestedFunc;

  public MacroFunction()
  {}

  /// predefined function wrappers
  public MacroFunction(String name, Vector args)
  {
    // Names are compared case-sensitively, so "formatstringtonumber" does not match and the call
    // is rejected.
    for(int i=0; i<functionNames.length; i++)
    {
     if (functionNames[i].equals(name))
     {
      functionNum = i;
      break;
     }
    }
    if (functionNum == -1)
    {
      throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_INVALID_FUNC_NAME"));
    }
    functionArgs = args;
  }

  /// Otherwise, it was an overloaded function
  public MacroFunction(String name, SmartMacroVariable userVar, Vector args)
  {
    this.functionArgs = args;
    this.userVar = userVar;
    this.functionName = name;
  }

  /**
   * Calls the static method functionName on userType.
   */
  public MacroFunction(String name, Type user, Vector args)
  {
    this.userType = user;
    this.functionName = name;
    this.functionArgs = args;
  }
  
  /**
   * Keeps the unresolved name text; execute throws for it unless the text is empty.
   */
  public MacroFunction(String name, String temp, Vector args)
  {
    this.functionName = name;
    this.functionArgs = args;
    this.tempRawString = temp;
  }
  
  /**
   * Calls functionName on whatever the nested call returns.
   */
  public MacroFunction(String name, MacroFunction temp, Vector args)
  {
    this.functionName = name;
    this.nestedFunc = temp;
    this.functionArgs = args;
  }

  /**
   * Constructor call, shown as "new Type(...)" in the raw text.
   */
  public MacroFunction(Type user, Vector args)
  {
    isConstructor = true;
    userType = user;
    functionArgs = args;
  }

  ////////// implement MacroEvaluableIntf methods /////////

  public String toRawString()
  {
    StringBuffer raw = new StringBuffer();
    raw.append("$");
    // The branch order here matches the checks in execute, so each object prints in only one form.
    if (functionNum >= 0)
    {
      raw.append(functionNames[functionNum] + "(");
    }
    else if (userVar != null)
    {
      String className = userVar.toRawString();
      // Drops the first and last characters of the variable's raw text before it is used as the
      // call target.
      className = className.substring(1,className.length()-1);

      raw.append(className + "." + functionName + "(");
    }
    else if (userType != null)
    {
      if (!isConstructor)
      {
       raw.append(userType.getShortName() + "." + functionName + "(");
      }
      else
      {
       raw.append("new " + userType.getShortName() + "(");
      }
    }
    else if (nestedFunc != null)
    {
      raw.append("(" + nestedFunc.toRawString() + ")" + "." + functionName + "(");
    }
    else if (tempRawString != null)
    {
      raw.append(tempRawString + "." + functionName + "(");
    }
    // Arguments print with their raw text and are separated by ", "; for two arguments a and b the
    // output ends "(a, b)$".
    if (functionArgs != null)
    {
	  for(int i=0; i<functionArgs.size();i++)
	  {
	   MacroEvaluableIntf arg = (MacroEvaluableIntf)functionArgs.elementAt(i);
	   raw.append(arg.toRawString());
	  
	   if (i != functionArgs.size() -1 ) // if this isn't the last argument
	   {
	                   raw.append(", ");  // comma separate
	   }
	  }
    }
    raw.append(")$");
    return raw.toString();
  }

  public MacroValueIntf getValue()
  {
    return getValue(null);
  }

  /**
   * Each call re-executes the function, so results are never cached.
   */
  public MacroValueIntf getValue(ClassLoader loader)
  {
    return execute(loader);
  }

  public String toStr()
  {
    return toStr(null);
  }

  public String toStr(ClassLoader loader)
  {
    // execute returns null when no branch applies, for example on an instance made by clone();
    // each conversion turns that into a VariableException naming the requested type.
    MacroValueIntf intf = execute(loader);
    if (intf != null)
    {
      return intf.toStr();
    }
    else
    {
      throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_EXEC_NULL", "string"));
    }
  }

  public double toDouble()
  {
    MacroValueIntf intf = execute();
    if (intf != null)
    {
      return intf.toDouble();
    }
    else
    {
      throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_EXEC_NULL", "double"));
    }
  }

  public int toInteger()
  {
    MacroValueIntf intf = execute();
    if (intf != null)
    {
      return intf.toInteger();
    }
    else
    {
      throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_EXEC_NULL", "integer"));
    }
  }

  public boolean toBoolean()
  {
    MacroValueIntf intf = execute();
    if (intf != null)
    {
      return intf.toBoolean();
    }
    else
    {
      throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_EXEC_NULL", "boolean"));
    }
  }

  public String toTraceString()
  {
    StringBuffer raw = new StringBuffer();
    raw.append("$");
    if (functionNum >= 0)
    {
      raw.append(functionNames[functionNum] + "(");
    }
    else if (userVar != null)
    {
      String className = userVar.toRawString();
      className = className.substring(1,className.length()-1);

      raw.append(className + "." + functionName + "(");
    }
    else if (userType != null)
    {
      if (!isConstructor)
      {
       raw.append(userType.getShortName() + "." + functionName + "(");
      }
      else
      {
       raw.append("new " + userType.getShortName() + "(");
      }
    }
    else if (nestedFunc != null)
    {
      // The nested call prints its raw text even in a trace; only the arguments below use their
      // trace form.
      raw.append("(" + nestedFunc.toRawString() + ")" + "." + functionName + "(");
    }
    else if (tempRawString != null)
    {
      raw.append(tempRawString + "." + functionName + "(");
    }
    if (functionArgs != null)
    {
	  for(int i=0; i<functionArgs.size();i++)
	  {
	   MacroEvaluableIntf arg = (MacroEvaluableIntf)functionArgs.elementAt(i);
	   raw.append(arg.toTraceString());
	  
	   if (i != functionArgs.size() -1 ) // if this isn't the last argument
	   {
	                   raw.append(", ");  // comma separate
	   }
	  }
    }
    raw.append(")$");
    return raw.toString();
  }


  public boolean isDynamic()
  {
    return true;
  }

  public Object clone()
  {
    // Returns a blank instance with no call form set.
    return new MacroFunction();
  }

  public Object mClone(MacroVariables newVars, Vector ecl, Vector et)
  {
    MacroFunction f = new MacroFunction();
    f.functionNum = functionNum;
    f.isConstructor = isConstructor;
    f.functionName = functionName;
    f.tempRawString = tempRawString;
    if(userVar != null)
    {
      // Copies the variable so the clone calls the method on the new variable set's object rather
      // than the original's.
      f.userVar = (SmartMacroVariable)userVar.mClone(newVars, ecl, et);
    }
    if(userType != null)
    {
      // The type is looked up again by name in newVars, so the clone refers to the new set's
      // definition of that type.
      f.userType = newVars.getUserType(userType.getName());
    }
    if(nestedFunc != null)
    {
      f.nestedFunc = (MacroFunction)nestedFunc.mClone(newVars, ecl, et);
    }
    // The clone always has an argument vector, empty when the original had none.
    f.functionArgs = new Vector();
    if(functionArgs != null)
    {
      for(int i = 0; i < functionArgs.size(); i++)
      {
        f.functionArgs.addElement(((MacroEvaluableIntf)functionArgs.elementAt(i)).mClone(newVars, ecl, et));
      }
    }
    return f;
  }

  //////// private helpers
  // execute with no explicit class loader
  private MacroValueIntf execute()
  {
    return execute(null);
  }

  private MacroValueIntf execute(ClassLoader loader)
  {
    MacroValueIntf ret = null;
    // Arguments are passed unevaluated; the called user type or variable method does its own
    // evaluation.
    Vector args = functionArgs;

    Vector strArgs;
    String result;
    // Constructor calls are checked first, so a constructor is never treated as a method call even
    // when other fields are set.
    if (isConstructor)
    {
        if (userType != null)
        {
          Object o = userType.createNewInstance(args, loader);
          ret = new MacroValueUserType(o);

        }
        else
        {
          throw new VariableException(Environment.createEnvironment().getMessage("hod","MACRO_ERROR_UNDEFINED_TYPE",tempRawString));
        }
    }
    else if (functionNum >= 0)
    {
      strArgs = new Vector();
 	  String tempArgRepresentation;
	  MacroEvaluableIntf tempMEI;    
	  // Each predefined argument is turned into a string with no class loader, in the original
	  // order.
	  for (int i=0;i<args.size();i++)
	  {
		tempMEI = (MacroEvaluableIntf)args.elementAt(i);
		tempArgRepresentation = tempMEI.toStr();
		strArgs.insertElementAt(tempArgRepresentation,i);
	  }
	
      try
      {
       // The class name is the package prefix plus the function name, and the class must have a
       // public constructor taking a Vector; its toString() is the function's result.
       Class predefClass = Class.forName("com.ibm.eNetwork.ECL.macrovariable." + functionNames[functionNum]);
       Class paramClasses[] = new Class[1];
       paramClasses[0] = strArgs.getClass();
       FunctionIntf ecl = (FunctionIntf)predefClass.getConstructor(paramClasses).newInstance(strArgs);
       result = ecl.toString();

       // The result text is tried as an integer, then, on NumberFormatException, as a double; text
       // neither numeric constructor accepts is kept as a string value.
       try 
       {
         ret = new MacroValueInteger(result);
       }
       catch (NumberFormatException e)
       {
         try
         {
          ret = new MacroValueDouble(result);
         }
         catch (NumberFormatException e1)
         {
          ret = new MacroValueString(result);
         }
       }
      }
      catch(Throwable t)
      { //anything here means there were problems
        System.out.println("Caught Exception: " + t);
        throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_ERROR_IN_FUNC", functionNames[functionNum]));
      }
    }
    else if (nestedFunc != null)
    {
      // The nested function runs with the same class loader that was passed to this call.
      MacroValueIntf v = nestedFunc.execute(loader);
      if (v != null)
      {
        try
        {
          // A nested result that is not a MacroValueUserType raises ClassCastException, which is
          // reported by the generic handler below.
          MacroValueUserType ut = (MacroValueUserType)v;
          ret = ut.executeMethod(functionName, args, loader);
        }
        // Kick ECL Macro Parse errors up to be displayed rather than the
        // more generic ones just below
        catch (VariableException ve)
        {
          throw ve;
        }
        catch(Throwable t)
        { //anything here means there were problems
          System.out.println("Caught Exception: " + t);
          throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_ERROR_IN_FUNC", functionName));
        }
      }
      else
      {
        throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_ERROR_IN_FUNC", functionName));
     }
    }
	else if (userVar != null)
    {
     try
     {
      // The variable's current value is read on each call, so the method runs on whatever object
      // the variable holds at that moment.
      MacroValueUserType ut = (MacroValueUserType)userVar.getVariable();
      ret = ut.executeMethod(functionName,args, loader);
      
     }   
     // Kick ECL Macro Parse errors up to be displayed rather than the
     // more generic ones just below
     catch (VariableException ve)
     {
     throw ve;
     }
     catch(Throwable t)
     { //anything here means there were problems
       System.out.println("Caught Exception: " + t);
       throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_ERROR_IN_FUNC", functionName));
     }        
	}
   
    else if (userType != null)
    {
     try
     {
      // No target object is passed, so the method is called as a static method of the type.
      ret = userType.executeMethod(null, functionName, args, loader);
     }
     // Kick ECL Macro Parse errors up to be displayed rather than the
     // more generic ones just below
     catch (VariableException ve)
     {
     throw ve;
     }
     catch(Throwable t)
     { //anything here means there were problems
       System.out.println("Caught Exception: " + t);
       throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_ERROR_IN_FUNC", functionName));
     }
    }
    else if (tempRawString != null && !tempRawString.equals(""))
    {
      // Only non-empty unresolved names reach this error; an empty one falls through and the
      // method returns null.
      throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_UNDEFINED_TYPEORVAR", tempRawString));
    }
    
    
    return ret;
  }
}
