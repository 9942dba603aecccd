/*
 * Holds the target name and the expression text of an assignment, and parses the text into an
 * evaluable only when first needed. At run time it finds the variable set that owns the name and
 * hands that variable the evaluated value. setVariables and setValue(String) drop the parsed form,
 * so the next evaluable call parses again against the current sets. Create reads the attributes of
 * the element and Format writes them back. mClone copies only the text, so the copy parses afresh
 * against its own variables.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The varupdate element of a macro: gives the variable "name" the value of the expression
 * "value" when it runs. The expression is parsed against the macro's variables (and the chained
 * variable sets of calling macros).
 */
public class MacroVarUpdate
{
  private String name;
  private String valueText;
  private MacroEvaluableIntf value;
  private MacroVariables vars;
  private Vector chainedVars;
  /**
   * Smart variables found by the parser, which associateWithMacro binds again. Starting empty
   * means associating before parsing changes nothing.
   */
  private Vector smartVars = new Vector();
  /**
   * Passed to a field-type target just before each update.
   */
  private transient ECLPS ps;
  private transient NCoDMsgLoader nls;

  public MacroVarUpdate()
  {
  }

  public void setNLS(NCoDMsgLoader nls)
  {
    this.nls = nls;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public void setValue(String value)
  {
    this.valueText = value;
    // Clears the parsed form so that evaluable parses the new text.
    this.value = null;
  }

  public void setValue(MacroEvaluableIntf value)
  {
    this.value = value;
    this.valueText = value == null ? null : value.toRawString();
  }

  public String getValue()
  {
    return valueText;
  }

  /**
   * The declared type of the variable ("string", "integer", ...), or null if it is unknown.
   */
  public String getType()
  {
    MacroVariables owner = owner();
    return owner == null ? null : owner.getVariableType(name);
  }

  public void setPS(ECLPS ps)
  {
    this.ps = ps;
  }

  public void setVariables(MacroVariables vars, Vector chainedVars)
  {
    this.vars = vars;
    this.chainedVars = chainedVars;
    // The parsed expression may refer to the old sets, so it is dropped and parsed again on next
    // use.
    value = null;
  }

  /**
   * The macro's variables were replaced: the smart variables of the expression are bound to the
   * new set.
   */
  public void associateWithMacro(MacroVariables macVars)
  {
    this.vars = macVars;
    for (int i = 0; i < smartVars.size(); i++)
      ((SmartMacroVariable)smartVars.elementAt(i)).associate(macVars);
  }

  /** the variable set that holds the variable, this macro's first */
  private MacroVariables owner()
  {
    // This macro's own set wins. Otherwise the chained sets are searched in vector order, null
    // entries are skipped, and the first set holding the name wins.
    if (vars != null && name != null && vars.containsKey(name))
      return vars;
    if (chainedVars != null) {
      for (int i = 0; i < chainedVars.size(); i++) {
        MacroVariables mv = (MacroVariables)chainedVars.elementAt(i);
        if (mv != null && mv.containsKey(name))
          return mv;
      }
    }
    return null;
  }

  private MacroEvaluableIntf evaluable()
  {
    if (value == null && valueText != null) {
      // With variables in use, the text is parsed against vars and the chained sets, and the smart
      // variables found are kept; otherwise createValue builds the value and no smart variables
      // are collected.
      if (vars != null && vars.isUseVars()) {
        MacroExpressionParser mep = new MacroExpressionParser(vars, valueText, 0, chainedVars);
        value = mep.createEvaluable();
        Vector sv = mep.getSmartVars();
        // Keeps the previous list when the parser reports none.
        if (sv != null)
          smartVars = sv;
      } else {
        value = MacroExpressionParser.createValue(valueText, 0);
      }
    }
    return value;
  }

  /**
   * Assigns the value of the expression to the variable.
   */
  public void update()
  {
    MacroVariables owner = owner();
    // The variable must exist when the update runs; otherwise VariableException carries the
    // MACRO_VAR_DOES_NOT_EXIST message.
    if (owner == null)
      throw new VariableException(message("MACRO_VAR_DOES_NOT_EXIST", name));
    MacroValueIntf target = (MacroValueIntf)owner.get(name);
    // A field variable is handed the current ps before it is updated.
    if (target instanceof MacroValueField)
      ((MacroValueField)target).setPS(ps);
    MacroEvaluableIntf v = evaluable();
    // With no value text, or nothing parsed, the variable receives an empty string.
    if (v == null)
      v = new MacroValueString("");
    // getValue is taken first, so the target receives the evaluated value rather than the
    // expression.
    target.update(v.getValue());
  }

  private String message(String key, String arg)
  {
    // Without a message loader the key and argument are joined, e.g. MACRO_VAR_DOES_NOT_EXIST:
    // count.
    return nls != null ? nls.get(key, arg) : key + ": " + arg;
  }

  /**
   * Takes the name and value attributes; returns the problems found, or null.
   */
  public Vector Create(Hashtable attributes)
  {
    Vector errors = null;
    name = (String)attributes.get("name");
    valueText = (String)attributes.get("value");
    value = null;
    // Both checks always run, so one call can report both missing attributes. An empty value is
    // allowed; only an absent one is an error.
    if (name == null || name.length() == 0) {
      errors = new Vector();
      errors.addElement(message("MACRO_ATTRIBUTE_MISSING", "name"));
    }
    if (valueText == null) {
      if (errors == null)
        errors = new Vector();
      errors.addElement(message("MACRO_ATTRIBUTE_MISSING", "value"));
    }
    return errors;
  }

  /**
   * The element as macro text, indented by indent tabs.
   */
  public String Format(int indent, boolean escaped)
  {
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < indent; i++)
      b.append('\t');
    // Example: with escaped true, a name a"b is written as a&quot;b. Unescaped, a null name is
    // appended as the text null.
    b.append("<varupdate name=\"").append(escaped ? escape(name) : name)
     .append("\" value=\"").append(escaped ? escape(valueText) : valueText).append("\" />");
    return b.toString();
  }

  private static String escape(String s)
  {
    // Null becomes empty text, so escaped output never contains null.
    if (s == null)
      return "";
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': b.append("&amp;"); break;
        case '"': b.append("&quot;"); break;
        case '<': b.append("&lt;"); break;
        case '>': b.append("&gt;"); break;
        default: b.append(c);
      }
    }
    return b.toString();
  }

  public Object mClone(MacroVariables newVars, Vector chained)
  {
    MacroVarUpdate copy = new MacroVarUpdate();
    copy.name = name;
    copy.valueText = valueText;
    copy.nls = nls;
    // setVariables leaves value null, so the copy parses its own expression; smartVars and ps are
    // not copied.
    copy.setVariables(newVars, chained);
    return copy;
  }
}
