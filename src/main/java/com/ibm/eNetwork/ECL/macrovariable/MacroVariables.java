package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.hml.FormatUtil;
import com.ibm.eNetwork.ECL.macrovariable.hml.PSUtil;
import com.ibm.eNetwork.ECL.macrovariable.hml.SQLUtil;
import com.ibm.eNetwork.ECL.macrovariable.hml.SessionUtil;
import com.ibm.eNetwork.ECL.macrovariable.hml.SystemUtil;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.acs.AcsMacro;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class implements an object that holds a list of Hostmacro Variables 
 *   where:
 *    - The Key  is a String that is the REFERENCE  for the MacroValue
 *    - The Data is the MacroValue.
 */

public class
MacroVariables extends Hashtable
{

  /**
   * The MacroVariables class holds the Variables for a Macro and utility
   * functions used to operate on Variables.
   * It is also used by MacroExpressionParser, which uses these variables
   * to parse strings for expressions which refer to Symbolic variable names.
   *
   * The MacroVariables class (at least for the particular VARIABLE being 
   * parsed for at the moment) must NEVER allow the creation/reference of
   * MacroVariables (Symbolic names)that: 
   *   - Have unbalanced $ delimiters, OR 
   *   - Have an invalid character for variable reference syntax being used.
   *     (such as an apostrophe...only characters that are valid as part of the
   *      Macro language symbol name are allowed)  
   *
   * The MacroVariables class MAY allow the creation/reference of MacroVariables
   * that: 
   *   - Are terminated with a $ but do not begin with$   AND 
   *   - Begin with the $ but are not terminated with a $
   *
   * Any Macro (or hml) layer that reads symbolic variable strings from the
   * end user should not allow the end user to enter such invalid 
   * identifiers to be entered into the Macro in the first place.
   *
   * In other words, this class is not guaranteed to produce valid Macro code 
   * if called with improperly delimited strings.
   */ 

  private Vector varNames;

  /**
   * Boolean to hold whether Variables are used
   **/
  private boolean useVars = false;
  /**
   * Boolean to hold if hmlVars have been created
   **/
  private boolean hmlVarsInited = false;
  /**
   * Hashtable to hold the defined user types
   **/
  private Hashtable userDefinedTypes;
  /**
   * Hashtable to hold the shorthand names for the defined user types
   **/
  private Hashtable shortNames;

  /**
   * vector of type names to preserve order of imports - key
   *   is also full/true name for type.
   */
  private Vector typeNames;

  /**
   * holds comments for the Type defined by the key (typeName)
   */
  private Hashtable typeComments;
  /**
   * holds comments for the variable defined by the key (varName)
   */
  private Hashtable variableComments;

  /**
   * holds comments for the start of the section
   */
  private MacroComments startTypeComments;
  /**
   * holds comments for the end of the section - comments 
   * that are not associated with any object
   */
  private MacroComments endTypeComments;

  /**
   * holds comments for the start of the section
   */
  private MacroComments startVarComments;
  /**
   * holds comments for the end of the section - comments 
   * that are not associated with any object
   */
  private MacroComments endVarComments;

  /**
   * boolean set to true if error in parameter string.
   * (ie, a parameter was found that has no
   * corresponding "name" in the vars list.)
   * SEE:  MacroVariables#initializeVariables
   */
  private boolean paramErr = false;

  /**
   * Names of the environment variables
   */
  private static String [] environmentVariables = 
                          {"$_ECLPS_$", "$_ECLSession_$"};

  /**
   * Names of the hml variables
   **/
  private static final String[] hmlVars = {"HMLPSUtil", "HMLSessionUtil", 
                     "HMLFormatUtil", "HMLSQLUtil", "HMLSystemUtil" };
  /**
   * Classes of the created hml Objects
   **/
  private static final String[] hmlClasses = 
                { 
                 PSUtil.class.getName(), SessionUtil.class.getName(), 
                 FormatUtil.class.getName(), SQLUtil.class.getName(),
                 SystemUtil.class.getName()};
  
  //  trace testing
  protected static boolean trace = false;
  private static int traceLevel = 0;
  protected static ECLLogInterface    logRASObj = null;


  /**
   * Accessor/Mutator methods for the 
   * protected members of the class
   */
  public static void setTraceLevel(Integer i)
  {
     // only allow tracing to occur in "debug" versions of the package
     if (DebugFlag.DEBUG) {	
        // Tracing is on for any level of 1 or above, and level changes are ignored unless this is
        // a debug build.
        traceLevel = i.intValue();
	trace = (traceLevel >= 1)?true:false;
     }
  }

  public static int getTraceLevel()
  {
     return traceLevel;
  }

  private ECLSession eclSess = null;


  static {
      if (DebugFlag.DEBUG) {
           logRASObj = 
           ECLTrace.CreateLog(null, "Macro", "?");	
      }

  }
  
  public MacroVariables() {
    varNames = new Vector();
  }

  /**
   * Accessor/Mutator methods for the 
   * protected members of the class
   */
  public Vector getVarNames()
  {
    return varNames;
  }

  public void setVarNames(Vector vn)
  {
    varNames = vn;
  }

  /**
   * The hml variables are always counted in the size of the Hashtable.
   * If the size of the Hashtable is larger than the number of hml
   * variables, then the Macro has user defined variables.
   **/
  public boolean hasUserVariables() {
    // Five HML variables are always added once variables are in use, so a size above
    // hmlVars.length means at least one user variable exists.
    return(size() - hmlVars.length > 0);
  }


  /**
   * This function allows the Macro Engine to obtain references to 
   * interface specific environment parameters (the ECLPS or ECLSession)
   */
  public Object getMacroEnvironmentVariable(String varName) {
     Object v = null;

     if (eclSess != null) {
       if (varName.equals(environmentVariables[0])) {

         v = eclSess.GetPS();

       } else if (varName.equals(environmentVariables[1]))  {

         v = eclSess;

       }	 
     } 

     return v;
  }

  private MacroEnvironmentImpl macEnv = null;

  /**
   * This function allows the Macro Engine to obtain references to 
   * an interface specific environment, created on first use.
   */
  public MacroEnvironmentImpl getMacroEnvironment() {
    if (macEnv == null) {
      macEnv = new MacroEnvironmentImpl(this);
    }
    return macEnv;
  }



  /**
   * Method to return UserType from shortName.
   * @param typeName This contains the short name defined as the
   * withName parameter from the import parameter.
   *
   * @return Type The type matching the short name given.
   * If the short name does not match a defined type, null is returned.
   **/
  public Type getUserType(String typeName) {
    if (userDefinedTypes != null && userDefinedTypes.containsKey(getFullName(typeName))) {
      return (Type)userDefinedTypes.get(getFullName(typeName));
    }
    return null;
  }

  /**
   * Method to return All defined user (imported) UserTypes.
   * The short name of each type is returned.
   * @return Vector Holds the names of the UserTypes imported
   **/
  public Vector getUserTypes() {
    if (userDefinedTypes == null) {
      return null;
    }
    Vector uDT = new Vector();

    for (int i = 0; i < typeNames.size(); i++) {
      uDT.addElement(((Type)userDefinedTypes.get(typeNames.elementAt(i))).getShortName());
    }

    return uDT;
  }


  /**
   * The variables may refer to userDefinedTypes's and the name 
   * used to refer to the constructor of the User's Object may be 
   * either the true class name OR the shorthand name 
   * (as defined by withName in the &lt;import&gt; tag).
   * This function return the TRUE (FULL) NAME of the class from the 
   * shorthand name given.
   * @param name The name used to refer to the userDefined type.
   *
   *   - If the given name is a shorthand name for a User Defined Type
   *     then the TRUE/FULL name of the Java Reflection object to which
   *     it refers is returned.
   *
   *   - if there is no shorthand name for the type, then
   *     name is returned
   * 
   * @return String The true name of the class or name if a shortName is not being used
   **/
  public String getFullName(String name) {
    /**
     * is there a short name defined and is it defined for this name
     **/
    if (shortNames != null && shortNames.containsKey(name)) {
      return (String)shortNames.get(name);
    }
    return name;
  }

  /**
   * This method is called to change a shorthand name.
   * If the old name is not registered, nothing changes.
   **/
  public void changeShortName(String oldName, String newName) {
    // shortNames must be non-null here; calling this before any type has been added would fail on
    // the null table.
    String fullName = (String)shortNames.remove(oldName);
    if (fullName != null) {
      shortNames.put(newName, fullName);
    }
  }

  /** 
   * This method is called to register the user defined
   * types.
   * Once registered, the types can be used to instantiate objects
   * @param withName the shorthand name; if null or empty, className is used
   * @param className the full class name of the type (required)
   **/
  public void addUserDefinedType(String withName, String className) throws VariableException {
    /**
     * if className is not given throw an exception.
     * className is, at a minimum, required!
     **/
    if (className == null || className.equals("")) {
      // className is checked before withName falls back to it, so a missing class name is reported
      // as a required parameter rather than as a bad type name.
      throw new VariableException(Environment.createEnvironment().getMessage("hod", "KEY_REQ_PARM")+": <import> -> <type> -> class");
    }

    /**
     * The className must not contain any invalid characters.
     **/    
    if (!isValidNameString(className, true)) {
      throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_INVALID_CLASS_NAME"));
    }

    /**
     * IF withName is not declared - use className 
     **/
    if (withName == null || withName.equals("")) {
      withName = className;
    }

    /**
     * The name must not be a built-in type nor an already
     * defined user type.
     **/
    if (isValidType(withName) || isDefinedUserType(withName)) {
      throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_SHORTTYPE_ALREADY_USED", withName));
    }

    /**
     * The withName must not contain any invalid characters.
     **/    
    if (!isValidNameString(withName, true)) {
      throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_INVALID_TYPE_NAME"));
    }

    /**
     * instantiate the shortNames HashTable if null
     **/
    if (shortNames == null) {
      shortNames = new Hashtable();
    }

    // The short name is registered before the type is stored; when withName defaulted to className
    // this maps the class name to itself.
    shortNames.put(withName, className);
    
    if (userDefinedTypes == null) {
      userDefinedTypes = new Hashtable();
      typeNames = new Vector();
    }

    /**
     * have to use className as key instead of withName
     **/
    userDefinedTypes.put(className, com.ibm.eNetwork.ECL.macrovariable.JavaType.getJavaType(withName, className));
    typeNames.addElement(className);

  }




  /**
   * When a macro is loaded, and it contains variables,
   * they must be used in the macro.
   **/
  public void setUseVars(boolean tf) {
    useVars = tf;
    // HML variables are created only once per instance; hmlVarsInited stops a second
    // setUseVars(true) from adding them again.
    if (useVars && !hmlVarsInited) {
      createHMLVars();
    }
  }

  /**
   * Is useVars set or not
   **/
  public boolean isUseVars() {
    return useVars;
  }


  /**
   * A variables tag should only be written if there are
   * elements in the variable list or user defined types
   * @return boolean False if size < 1 and there are no user defined
   *                 types, otherwise true.
   **/
  public boolean doPrint() {
    if (size() < 1 && userDefinedTypes == null) {
      return false;
    }
    return true;
  }

  /**
   * @param isLibrary boolean indicating if object is a part of a Macro Library
   *                         or not.
   *
   **/
  public String format(int level, boolean isLibrary)
  {
    // Nothing is written unless there are more entries than the five HML variables or at least one
    // imported type, so a macro with only HML variables formats to an empty string.
    if (!(size() > hmlVars.length || userDefinedTypes != null)) {
       return "";
    }

    StringWriter  sw = new StringWriter();
    PrintWriter   pw = new PrintWriter(sw);
    int j;

    /**
     * If it contains user defined types, print em.
     * NOTE: var names and user shorthand names are CASE SENSITIVE!
     **/
    if (userDefinedTypes != null) {
      // print the comments right before the import tag
      if (startTypeComments != null) {
         pw.println(startTypeComments.format(level, "    "));
      }

      pw.println("    <import>");
 
      Type type;

      // print in the order in the vector
      for (j=0; j < typeNames.size(); j++) {
        if (typeComments != null) {
          // write the comments for the import type - NOTE:  typeNames is key 
          //  in both Hashtables
          MacroComments tc = (MacroComments)typeComments.get(typeNames.elementAt(j));
          if (tc != null) {
            pw.println(tc.format(level, "        "));
          }
        }

        type = (Type)userDefinedTypes.get(typeNames.elementAt(j));
        pw.println(type.format(level, isLibrary));
      }

      if (endTypeComments != null) {
        pw.println(endTypeComments.format(level, "    "));
      }

      pw.println("    </import>");
      pw.println("");
    }

    /**
     * If the defined variables for this MacroVariables are 
     * more than the HML Variables, then it contains user Variables.
     * Print these in the order they were added.
     * IF there are no user defined Variables, no output.
     **/
    if (size() > hmlVars.length) {

      // print the comments right before the vars tag
      if (startVarComments != null) {
         pw.println(startVarComments.format(level, "    "));
      }


      pw.println("    <vars>");

      MacroValueIntf macVal;

      for (j=0; j < varNames.size(); j++) {
        if (variableComments != null) {
          // write the comments for the Variables
          MacroComments vc = (MacroComments)variableComments.get(varNames.elementAt(j));
          if (vc != null) {
             pw.println(vc.format(level, "      "));
          }
        }

        macVal = (MacroValueIntf)get((String)varNames.elementAt(j));

        // extra tab
        pw.println("      "+ macVal.format(level, isLibrary));
      }

      if (endVarComments != null)  {
        pw.println(endVarComments.format(level, "    "));
      }

      pw.println("    </vars>");          
    }
    pw.println("");

    pw.close();
    return(sw.toString());	

  }


  /**
   * Convenience method for update (put).
   *
   * @param name The name used to refer to the variable.
   * @param value  The MacroValue for that variable name.
   *
   **/
  public void updateVariable(Object name, Object value) {
    put(name, value);
  }

  /**
   * Convenience method - removes a variable from Variables
   * @param name The name used to refer to the variable.
   *
   **/
  public void removeVariable(Object name) {
    if (containsKey(name)) {
      if (variableComments != null) {
        int i = varNames.indexOf(name);
        if (i != -1) {
          // Comments attached to a removed variable move to the following variable so they stay in
          // the same place in the output; for the last variable they are appended to the
          // end-of-vars comments instead.
          if (i < (varNames.size() - 1)) {
            // the comments attached to this element are to be 
            //  attached to next element.
            changeVarNameForComments((String)name, 
                                     (String)varNames.elementAt(i+1));
          } else {
            // the comments attached to this element are to be 
            //  attached to the end comments for the macro as part of
            //  the vars.
            MacroComments c = (MacroComments)variableComments.get(name);
            if (c != null)  {
              variableComments.remove(name);
              addEndVarComments(c);
            }
          }
        }
      }

      // varNames and the Hashtable are updated together so that format() and initializeVariables()
      // never look up a name that has no value.
      varNames.removeElement(name);
      remove(name);
    }
  }

  /**
   * Convenience method - removes a user defined type
   * @param t The Type which is getting removed
   *
   **/
  public void removeType(Type t) {
    // contains() checks the values (Type objects), not the keys, so only the exact Type instance
    // that was registered is removed.
    if (userDefinedTypes.contains(t)) {
      if (typeComments != null) {
        int i = typeNames.indexOf(t.getName());
        if (i != -1) {
          // As with variables, comments move to the next imported type, or to the end-of-import
          // comments when the removed type is the last one.
          if (i < (typeNames.size() - 1)) {
            // the comments attached to this element are to be 
            //  attached to next element.
            changeTypeNameForComments(t.getName(), 
                                      (String)typeNames.elementAt(i+1));
          } else {
            // the comments attached to this element are to be 
            //  attached to the end comments for the macro as part of
            //  the imports.
            MacroComments c = (MacroComments)typeComments.get(t.getName());
            if (c != null)  {
              typeComments.remove(t.getName());
              addEndTypeComments(c);
            }
          }
        }
      }

 
      typeNames.removeElement(t.getName());
      userDefinedTypes.remove(t.getName());
// if userDefinedTypes has no more elements - set to null
      if (userDefinedTypes.size() == 0) {
        // userDefinedTypes is set back to null when it becomes empty, because doPrint(), format()
        // and getUserTypes() use null to mean "no imported types".
        userDefinedTypes = null;
      }
      if (shortNames.containsKey(t.getShortName())) {
        shortNames.remove(t.getShortName());
      }
    }
  }




  /**
   * Convenience method for put
   *
   * @param name  The name used to refer to the variable.
   * @param value The MacroValue for that variable name.
   *
   **/
  private void addVariable(Object name, Object value) {

    // do not add hmlVariables to this list 
    //  (since they are not printed)

    if (!((String)name).toUpperCase().startsWith("$HML")) {
      // make sure useVars is true if it's not already 
      if (!useVars)
        setUseVars(true);

      // Appending keeps varNames in insertion order, which format() relies on to write variables
      // in the order they were added; HML names are kept out of this list so they are never
      // printed.
      varNames.insertElementAt(name, varNames.size());
    }
    put(name, value);
  }


  /**
   * Creates a Variable of the given type and adds it to these
   * MacroVariables.
   * NOTE:  This only creates the Variable/MacroValue Object.
   *
   * @param name the variable name
   * @param type the variable type (built-in or user defined)
   * @param expr the initial value expression, may be null or empty
   *
   **/
  public void createVariable(String name, String type, String expr) 
                                 throws VariableException {
    MacroEvaluableIntf funcArg = null;

    MacroValueIntf value = null;

    // Built-in type names are matched case-insensitively; any other name is treated as a user type
    // only if it resolves through getFullName().
    if (type.equalsIgnoreCase("boolean")) {
      /**
       * The expression can be:
       *  1. null 
       *  2. contains a valid expression
       **/

      // 3 selects a boolean evaluable
      funcArg = createVariableEvaluable(name, 3, expr);

      if (funcArg != null) {

        String boolValue = null;
        try
        {
          // Any failure during evaluation leaves boolValue null, and the variable is then still
          // created; only a value that evaluates to something other than "true" or "false" is
          // rejected.
          boolValue = funcArg.toStr();
        }
        catch (Exception e) {	  	
        }
  
        if (boolValue != null) {
          // boolValue must be "true" or "false"
          if (!boolValue.equalsIgnoreCase("true") &&
               !boolValue.equalsIgnoreCase("false")) {
            throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_BAD_VALUE"));
          }
        }

        value = new MacroValueBoolean(funcArg, name, funcArg.toRawString());
      } else {
	// create an empty macro boolean here, 
	//  so when they add it(or the GUI does) it exists.
        MacroValueBoolean boolVal = new MacroValueBoolean();
        boolVal.setRaw(name);
        value = boolVal;
      }

    } else if (type.equalsIgnoreCase("integer")) {
      /**
       * The expression can be:
       *  1. null 
       *  2. contains a valid expression
       **/
      // 1 selects an integer evaluable
      funcArg = createVariableEvaluable(name, 1, expr);

      if (funcArg != null) {
        // An integer is accepted only if its int and double values agree, for example 2.0 gives 2
        // and 2.0 and is accepted, while 2.2 gives 2 and 2.2 and is rejected.
        int intVal = 0;

        double doubleVal = 0.0;
        boolean gotIt = false;
        try {
          intVal = funcArg.toInteger(); 
          gotIt = true;
        }
        catch (NumberFormatException e) {
          throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_BAD_VALUE"));

        }
        catch (Exception e) {
        }

        // gotIt means an int was obtained above; it must also equal
        //  the double value of the expression, so 2.2 would fail
        //  and 2.0 would succeed
        if (gotIt) {
          try {
            doubleVal = funcArg.toDouble();
            if (intVal != doubleVal) {
              throw new NumberFormatException();
            }
          }
          catch (NumberFormatException e) {
            throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_BAD_VALUE"));

          }
          catch (Exception e) {
          }
        }

        value = new MacroValueInteger(funcArg, name, funcArg.toRawString());
      } else {
	// create an empty macro integer here, 
	//  so when they add it(or the GUI does) it exists.
        MacroValueInteger intValue = new MacroValueInteger();
        intValue.setRaw(name);
        value = intValue;

      }
    } else if (type.equalsIgnoreCase("double")) {
      /**
       * The expression can be:
       *  1. null 
       *  2. contains a valid expression
       **/
      // 2 selects a double evaluable
      funcArg = createVariableEvaluable(name, 2, expr);

      if (funcArg != null) {
        try {
          // The result is discarded; this call only checks that the expression can be read as a
          // double.
          funcArg.toDouble(); 
        }
        catch (NumberFormatException e) {
          throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_BAD_VALUE"));

        }
        catch (Exception e) {
        }

        value = new MacroValueDouble(funcArg, name, funcArg.toRawString());

      } else {
	// create an empty macro double here, 
	//  so when they add it(or the GUI does) it exists.
        MacroValueDouble doubleValue = new MacroValueDouble();
        doubleValue.setRaw(name);
        value = doubleValue;
      }
    } else if (type.equalsIgnoreCase("string")) {

      // 0 selects a string evaluable
      funcArg = createVariableEvaluable(name, 0, expr);

      if (funcArg != null) {
        value = new MacroValueString(funcArg, name, funcArg.toRawString());

      } else {
	// create an empty macro string here, 
	//  so when they add it(or the GUI does) it exists.
        MacroValueString stringValue = new MacroValueString();
        stringValue.setRaw(name);
        value = stringValue;
      }

    } else if (type.equalsIgnoreCase("field")) {

      MacroValueField fieldValue = new MacroValueField();
      fieldValue.setRaw(name);
      value = fieldValue;
      
    } else if (isDefinedUserType(type)) {
      // 5 selects a user type evaluable
      funcArg = createVariableEvaluable(name, 5, expr);

      // The user type is looked up by full name, but the name as given (possibly the short name)
      // is passed on as the type string.
      value = new MacroValueUserType((Type)userDefinedTypes.get(getFullName(type)), name, type, funcArg);
    } else {
      throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_VAR_INVALID_TYPE"));
    }

    addVariable(name, value);
  }


  /**
   * Creates the evaluable for the given expression of the given type,
   * or returns null if the expression is null or empty.
   **/
  private MacroEvaluableIntf createVariableEvaluable(String name, int type, String expr) throws VariableException {

    MacroEvaluableIntf me = null;

    /***
         * IF the expr contains a null or empty string
         * DO NOT attempt to create a MacroExpression
         ***/
    if (expr != null && !expr.equals("")) {

      // The parser is told which variable it is building, and it is given this object so it can
      // look up the variables already defined.
      MacroExpressionParser mEP = 
        new MacroExpressionParser(this, expr, type);
      mEP.setCreatingVariable(name); 
      me = mEP.createEvaluable();
    } 


    return me;
  }


  /**
   * Stores the session and resets each variable.
   * 
   * @param se the ECLSession associated with the Macro
   * @param loader passed to the reset of each variable
   */
  private void initializeVariables(ECLSession se, ClassLoader loader) {

    eclSess = se;

    /**
     * Notify all the variables (if any) that 
     * the macro is about to run...
     */
    MacroValueIntf macVal;
    Object name;
    // Only names in varNames are reset, so the HML variables, which are never added to that list,
    // keep their state between runs.
    for (int i=0; i < varNames.size(); i++) {
      name = varNames.elementAt(i);
      macVal = (MacroValueIntf)get((String)name);
      macVal.reset(loader);
    }
  }    


  public void
  initializeVariables(ECLSession se, 
                      Properties parameterStrings, ClassLoader loader)
  {

    paramErr = false;

    /**
     * Notify all the variables (if any)
     * that the macro is about to run...
     */
    initializeVariables(se, loader);

    /**
     * if the parameter strings contain data, we need to 
     * assign values to MacroValue variables as 
     * appropriate. 
     * NOTE: parameterStrings may be NULL 
     */

    if (parameterStrings != null) { 
      // strings passed into the macro!
      java.lang.Object elem;
      String key;
      key = null;
      elem = null;
      String eKey = "";

      MacroValueIntf macVal = null;
      Enumeration eNames = null;
      MacroValueString macStr = null;

      /**
       * every parameter passed in on the invocation of the macro 
       * MUST have a corresponding "name" in the VARIABLES.
       * IF the parameters contain a variable not in the 
       * Hashtable, paramErr is set.
       */
      eNames = parameterStrings.propertyNames();

      while (eNames.hasMoreElements()) {
        eKey = (String)eNames.nextElement();
        key = null;
        elem = parameterStrings.getProperty(eKey);
        // Entries with a blank key or a null value are skipped rather than treated as errors.
        if (eKey != null && !eKey.trim().equals("") && elem != null) {
          // e.g. (clientPortNumber=8193 & <var name="$clientPortNumber$")
          key = eKey.trim();
          if (!(key.startsWith("$")))
            key = "$"+key;
          if (!(key.endsWith("$")))
            key = key+"$";

          macVal = (MacroValueIntf)get(key);		
          if (macVal != null) { 
          // found "name" in vars Hashtable
            macStr = new MacroValueString((String)elem);
            // Each parameter value is passed in as a string value, and the target variable's
            // update() does any conversion to its own type.
            macVal.update(macStr);  
          } else {
            // the parameter given at macro execution, maps to
            //  no name in the vars used by this script
            paramErr = true;
            return;
          }
        }
      }  //  end while eNames.hasMoreElements()
    } //  end if parameterStrings != null
  }

  public boolean getParameterErrorStat()
  {
    return paramErr;
  }
  /**
   * Create hmlVars
   **/
  private void createHMLVars() {
        MacroValueUserType hmlPSVal = new 
         MacroValueUserType(JavaType.getJavaType(hmlClasses[0],
         hmlClasses[0]), new String("$"+hmlVars[0]+"$"),
         hmlClasses[0], new PSUtil(this));
        addVariable("$"+hmlVars[0]+"$",hmlPSVal);

                MacroValueUserType hmlSessVal;

        // In the ACS package the HMLSessionUtil variable holds an AcsMacro object instead of a
        // SessionUtil object, but the variable name stays the same.
        if (BaseEnvironment.isAcsPackage()) {
         String acsClass = "com.ibm.eNetwork.HOD.acs.AcsMacro";
                hmlSessVal = new  MacroValueUserType(JavaType.getJavaType
                        (acsClass, acsClass),
                        new String("$"+hmlVars[1]+"$"), acsClass, new AcsMacro(this));
        } else {
                hmlSessVal = new MacroValueUserType(JavaType.getJavaType
                (hmlClasses[1], hmlClasses[1]),
                new String("$"+hmlVars[1]+"$"),
                hmlClasses[1], new SessionUtil(this));
        }
        addVariable("$"+hmlVars[1]+"$",hmlSessVal);

        MacroValueUserType hmlFormatVal = new  MacroValueUserType(JavaType.getJavaType(hmlClasses[2], hmlClasses[2]),
         new String("$"+hmlVars[2]+"$"), hmlClasses[2],
                          new FormatUtil());
        addVariable("$"+hmlVars[2]+"$",hmlFormatVal);

        MacroValueUserType hmlSQLVal = new  MacroValueUserType(JavaType.getJavaType(hmlClasses[3], hmlClasses[3]),
         new String("$"+hmlVars[3]+"$"), hmlClasses[3],
                          new SQLUtil(this));
        addVariable("$"+hmlVars[3]+"$",hmlSQLVal);
        MacroValueUserType hmlSystemVal = new  
                MacroValueUserType(JavaType.getJavaType(hmlClasses[4], 
                hmlClasses[4]), new String("$"+hmlVars[4]+"$"),
                hmlClasses[4], new SystemUtil());
        addVariable("$"+hmlVars[4]+"$",hmlSystemVal);

        // The flag is set only after all five variables are added; each addVariable call skips
        // varNames because of the $HML prefix.
        hmlVarsInited = true;
      }

  /**
   * return the refence to the ECLSession
   *   associated with the Macro
   */
  public ECLSession
  getECLSession()
  {
    return eclSess;
  }

  /**
   * return PS 
   * 
   * From ECLSession
   * Return the reference of the ECLPS class for this ECL session.
   *    @return     ECLPS  Reference to ECLPS
   */
  public ECLPS
  getECLPS()
  {

    ECLPS eclps = null;
    if (eclSess != null) {
      eclps = eclSess.GetPS();
    }

    return eclps;
  }

  public int getHMLVarsSize() {
    return hmlVars.length;
  }


  /**
   * returns boolean if Name starts and ends with $
   * and if all other characters are valid.
   * @param name Name to check.
   * @return boolean Is valid
   **/
  public static boolean isValidName(String name) {
    // Any name of two characters or fewer is rejected, which covers "" and "$$"; a name needs at
    // least one character between the delimiters, for example "$a$".
    if (name.equals("") || name.length() <= 2) {
      // Cant be all blank
      // Cant be only $, need stuff in middle too
      return false;
    }

    // Has to start and end with $
    if (!name.startsWith("$") || !name.endsWith("$")) {
        return false;
    }


    // remove $'s for checking its chars are valid
    return (isValidNameString(name.substring(1, name.length()-1)));
  }

  /**
   * returns boolean if each character of the string is a valid name character.
   * Valid characters are:  letters, digits, '_' and '-'
   * @param name Name to check.
   * @return boolean If it contains all valid characters
   **/
  public static boolean isValidNameString(String name) {
    return isValidNameString(name, false);
  }

  /**
   * returns boolean if each character of the string is a valid name character.
   * Valid characters are:  letters, digits, '_', '-', and '.' if acceptDots is set
   * @param name Name to check.
   * @return boolean If it contains all valid characters
   **/
  public static boolean isValidNameString(String name, boolean acceptDots) {
    char c;

    // assume valid named until it's not
    boolean valid = true;

    for (int i=0; i < name.length(); i++) {
      c = name.charAt(i);
      // Character.isLetterOrDigit accepts Unicode letters and digits, not only ASCII ones.
      if (Character.isLetterOrDigit(c) || c == '_' || c == '-'||
          (acceptDots && c == '.')) {
        // keep going
      } else {
        valid = false;
        break;
      }
    }

    // An empty string has no characters to reject, so it returns true.
    return valid;
  }


  /**
   * This function returns the given String with the $'s.
   * MacroVariables stores everything with $'s, so GUI elements
   * may need to do this adjusting if the were not provided on entry.
   **/
  public static String adjustNameFromGUI(String name) {
    // An empty name stays empty instead of becoming "$$".
    if (name.equals("")) {
      return "";
    }

    // add $ to begin
    if (!name.startsWith("$")) {
      name = new String("$"+name);
    }

    // add $ to end
    if (!name.endsWith("$")) {
      name = new String(name + "$");
    }
    return name;
  }

  /**
   * Method to return true or false if the name is a definedUserType
   * @param name The name to check if defined.
   *
   **/
  public boolean isDefinedUserType(String name) {
    if (userDefinedTypes != null && userDefinedTypes.containsKey(getFullName(name))) {
      return true;
    }
    return false;
  }
  /**
   * Method to return true or false if the shortName is a definedUserType
   * name.
   *
   * @param shortName The name to check if defined.
   **/
  public boolean isDefinedUserTypeShortName(String shortName) {
    // shortNames must already exist; before the first addUserDefinedType this throws on the null
    // table.
    return (shortNames.containsKey(shortName));
  }

  /**
   * An overload of the hashtable containsKey method that also
   * reports the environment variable names as contained.
   **/
  public boolean containsKey(String s) {
    for (int i=0; i < environmentVariables.length; i++) {
      if (environmentVariables[i].equals(s)) {
	return true;
      }
    }
    return super.containsKey(s);
  }

  /**
   * Method to check to see if a variable name is a defined Type.
   * Valid types are String, Field, Integer, Double, Boolean
   *
   * @param name The name to check if it is a defined Type
   **/
  public static boolean isValidType(String name) {
    if (!name.equalsIgnoreCase("string") &&
        !name.equalsIgnoreCase("field") &&
        !name.equalsIgnoreCase("double") &&
        !name.equalsIgnoreCase("integer") &&
        !name.equalsIgnoreCase("boolean")) {
      return false;
    }

    return true;
  }


  /**
   * Method to return the type of the variable with the given name.
   * Variables has nothing typed to them, so to figure out the type of
   * the variable, we have to get the Variable and get the type.
   **/
  public String getVariableType(String name) {
    String vt = "";
    MacroValueIntf macVal = (MacroValueIntf)get(name);
    if (macVal != null) {
      vt = macVal.getTypeString();
    }
    return vt;
  }


  /**
   * statically check to see that a given value is a legitimate
   * value of the type given 
   * the types passed into this are string, boolean, integer, double, field
   * An empty value is accepted for boolean, integer and double.
   *
   * NOTE:  This only validates certain types, not user defined types.
   **/
  public static boolean isValidValueForType(String type, String val) 
  {
    if (type.equalsIgnoreCase("boolean")) {
      // only legitimate boolean value is true or false
      if (!val.equalsIgnoreCase("true") && !val.equalsIgnoreCase("false") 
            && !val.equals("")) {
        return false;
      }

    } else if (type.equalsIgnoreCase("integer")) {
      // only legitimate integer value is an integer string (look for
      //  parse failure - if  throw NumberFormatException, it's a broken int
      try {
        // An empty value fails to parse and is then accepted by the catch block, so "" counts as
        // valid for integer and double.
        Integer.valueOf(val).intValue();

      }
      catch (NumberFormatException nfe) {
        if (!val.equals("")) {
          return false;
        }
      }
    } else if (type.equalsIgnoreCase("double")) {
      try {
        Double.valueOf(val).doubleValue();

      }
      catch (NumberFormatException nfe) {
        if (!val.equals("")) {
          return false;
        }
      }
    } else if (type.equalsIgnoreCase("string")) {

      // Strings can pretty much be anything...
      return true;
    } else if (type.equalsIgnoreCase("field")) {
      // fields use the field syntax rules
      return MacroValueField.isValidSyntax
                       (val.trim()); 

    }

    // Unknown and user-defined type names fall through to here and are always reported as valid.
    return true;
  }


  /**
   * This method sets the comments for the type of the 
   *  given name.
   **/
  public void setTypeComments(MacroComments comments, String name) {
    if (typeComments == null) {
      typeComments = new Hashtable();
    }
    typeComments.put(name, comments);
  }

  /**
   * When a name for the import type is changed, it needs to
   *  be noted for comments...
   **/
  public void changeTypeNameForComments(String oldName, String newName) 
  {
    MacroComments oldComments = null;
    MacroComments newComments = null;

    if (typeComments != null) {
      oldComments = (MacroComments)typeComments.get(oldName);
      if (oldComments != null) {
         typeComments.remove(oldName);
         // If the new name already has comments, the old ones are added to them, so no comments
         // are lost when two entries merge.
         newComments = (MacroComments)typeComments.get(newName);
         if (newComments != null) {
           // the comments attached to oldname are attached to the same
	   //  object as that attached to newname...
           newComments.addComments(oldComments);
           typeComments.put(newName, newComments);
         } else {
           // just re-associate oldName comments to newName
           typeComments.put(newName, oldComments);
         }
      }
    }
  }

  /**
   * When a name for the var is changed, it needs to
   *  be noted for comments...
   **/
  public void changeVarNameForComments(String oldName, String newName) 
  {
    MacroComments oldComments = null;
    MacroComments newComments = null;

    if (variableComments != null) {
      oldComments = (MacroComments)variableComments.get(oldName);
      if (oldComments != null) {
         variableComments.remove(oldName);
         newComments = 
                 (MacroComments)variableComments.get(newName);
         if (newComments != null) {
           // the comments attached to oldname are attached to the same
	   //  object as that attached to newname...
           newComments.addComments(oldComments);
           variableComments.put(newName, newComments);
         } else {
           // just re-associate oldName comments to newName
           variableComments.put(newName, oldComments);
         }
      }
    }
  }


  /**
   * This method sets the comments for the variable of the 
   *  given name.
   **/
  public void setVariableComments(MacroComments comments, String name) {
    if (variableComments == null) {
      variableComments = new Hashtable();
    }
    variableComments.put(name, comments);
  }

  /**
   * This method sets the comments for the start of the import section
   *  region
   **/
  public void setStartTypeComments(MacroComments comments) {
    startTypeComments = comments;
  }

  /**
   * This method sets the comments for the end of the import section
   *  region
   **/
  public void setEndTypeComments(MacroComments comments) {
    endTypeComments = comments;
  }

  /**
   * This method adds comments to the end of the import section region
   **/
  public void addEndTypeComments(MacroComments comments) 
  {
    if (endTypeComments == null)
     endTypeComments = comments;
    else
     endTypeComments.addComments(comments);
  }


  /**
   * This method sets the comments for the start of the var section
   *  region
   **/
  public void setStartVarComments(MacroComments comments) {
    startVarComments = comments;
  }

  /**
   * This method sets the comments for the end of the var section
   *  region
   **/
  public void setEndVarComments(MacroComments comments) {
    endVarComments = comments;
  }



  /**
   * This method adds comments to the end of the var section region
   **/
  public void addEndVarComments(MacroComments comments) 
  {
    if (endVarComments == null)
      endVarComments = comments;
    else
      endVarComments.addComments(comments);
  }



  /* To get a deep Clone of the MacroVariables... */
  public Object clone() {
    // The new instance's setUseVars(true) creates its own HML variables bound to the new object,
    // so the HML entries are not copied from this one.
    MacroVariables newVar = new MacroVariables();

    // copy the booleans
    newVar.setUseVars(useVars);

    // and the variables
    int size = varNames.size();
    MacroValueIntf macVal;

    // varNames is replaced so the copy starts from an empty list and is then filled only with
    // copies of this object's user variables.
    newVar.varNames = new Vector(0);
  
    // copy the shortNames Hastable 
    if (shortNames != null) {
      newVar.shortNames = new Hashtable();
      Enumeration keys = shortNames.keys();
      Object key;
      String keyString;
      String urlString;
      while (keys.hasMoreElements()) {
        key = keys.nextElement();
        keyString = (String)key;
	urlString = (String)shortNames.get(key);
        newVar.shortNames.put(new String(keyString), 
                              new String(urlString));
      }
    }

    // copy the typeNames Vector
    if (typeNames != null) {
      String typeName;
      newVar.typeNames = new Vector(0);
      for (int i=0; i < typeNames.size(); i++) {
        typeName = (String)typeNames.elementAt(i);

	if (typeName != null) {
	  newVar.typeNames.addElement(new String(typeName));
	}
      }
    }


    // copy the userDefinedTypes Hashtable
    if (userDefinedTypes != null) {
      newVar.userDefinedTypes = new Hashtable();

      Enumeration keys = userDefinedTypes.keys();
      Object key;
      Type type;
      while (keys.hasMoreElements()) {
        key = keys.nextElement();
	type = (Type)userDefinedTypes.get(key);

        newVar.userDefinedTypes.put(key, type.clone());
      }
    }
 
    // Variables are copied after the types because mClone receives newVar, whose imported types
    // must already be in place.
    for (int i=0; i < size; i++) {

      macVal = (MacroValueIntf)get(varNames.elementAt(i));
      if (macVal != null) {
        newVar.put(varNames.elementAt(i), macVal.mClone(newVar, null, null));
      }
      // The name is copied into varNames even when no value is found for it, so the order of the
      // list is kept exactly.
      newVar.varNames.insertElementAt(varNames.elementAt(i), newVar.varNames.size());
    }

    // copy the typeComments Hashtable
    if (typeComments != null) {
      newVar.typeComments = new Hashtable();
      MacroComments mc;
      Enumeration keys = typeComments.keys();
      Object key;
      while (keys.hasMoreElements()) {
        key = keys.nextElement();
	mc = (MacroComments)typeComments.get(key);

        newVar.typeComments.put(key, mc.clone());
      }
    }
 
    // copy the variableComments Hashtable
    if (variableComments != null) {
      newVar.variableComments = new Hashtable();
      MacroComments mc;
      Enumeration keys = variableComments.keys();
      Object key;
      while (keys.hasMoreElements()) {
        key = keys.nextElement();
	mc = (MacroComments)variableComments.get(key);

        newVar.variableComments.put(key, mc.clone());
      }
     }
 
     if (startTypeComments != null) {
       newVar.startTypeComments = (MacroComments)startTypeComments.clone();
     }
     if (startVarComments != null) {
       newVar.startVarComments = (MacroComments)startVarComments.clone();
     }

     if (endTypeComments != null) {
       newVar.endTypeComments = (MacroComments)endTypeComments.clone();
     }
     if (endVarComments != null) {
       newVar.endVarComments = (MacroComments)endVarComments.clone();
     }

    return newVar;
  }

  /**
   * Prints the variables to standard output
   *
   */
  public void displayVariables()
  {
    System.out.println("MacroVariables Contents:");

    if (varNames.isEmpty() || varNames.size() == 0)
      System.out.println("\t<none>");

     MacroValueIntf macVal;
     for (int i=0; i < varNames.size(); i++) {
       macVal = (MacroValueIntf)get((String)varNames.elementAt(i));
       System.out.println("\t"+i+":  "+macVal.format(1, true));
     }
  }

  /**
   * This function takes the given String and returns a
   * string which is "quoted" with rules to make sure
   * it can be passed to a MacroVariable constructor.
   * This allows the user to enter values that can work correctly
   * if the value contains '\' or '.
   **/
  public static String doConvertForVars(String in)
  {
    String out = "";

    if (in.equals("")) {
      return out;
    }


    StringTokenizer st = new StringTokenizer(in, "\\", true);
    StringBuffer outpfx = new StringBuffer();
    String curToken = "";
    while (st.hasMoreElements()) {
      curToken = (String)st.nextElement();
      if (curToken.equals("\\")) {
        // need to add another \
        outpfx = outpfx.append("\\\\");
      } else {
        outpfx = outpfx.append(curToken);
      }
    }

    StringTokenizer st2 = new StringTokenizer(outpfx.toString(), "'", true);
    StringBuffer outBuf = new StringBuffer();
    while (st2.hasMoreElements()) {
      curToken = (String)st2.nextElement();
      if (curToken.equals("'")) {
        // escape the quote with a \
        outBuf = outBuf.append("\\'");
      } else {
        outBuf = outBuf.append(curToken);
      }
    }

    // The result is always wrapped in single quotes, but an empty input returns "" and not ''.
    out = "'"+outBuf.toString()+"'";

    return out;
  }

	/**
   * Refresh HMLSQLResultSet Variable
   * Replaces the HMLSQLUtil variable with one holding the given
   * column names and results.
   * @param columnNames String[] 
   * @param results String[][]
   **/
    public void refreshHMLSQLResultSet(String[] columnNames, String[][] results)    {
            MacroValueUserType sqlVal = new MacroValueUserType(JavaType.getJavaType
                  (hmlClasses[3], hmlClasses[3]),new String("$"+hmlVars[3]+"$"),
    hmlClasses[3],new SQLUtil(this, columnNames, results));
          // This replaces only the value in the Hashtable; HML names are never in varNames, so the
          // order of printed variables is unchanged.
          updateVariable("$"+hmlVars[3]+"$",sqlVal);
  }


}
