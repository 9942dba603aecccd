/*
 * Every read and write goes through bound() to the variable this reference is bound to, and
 * bound() throws VariableException when none is. An unbound reference therefore fails only when it
 * is used. The name is fixed at construction and is the key associate uses to bind again.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;

import java.io.Serializable;
import java.util.Vector;

/**
 * A reference to a macro variable by name ("$name$"). It reads and writes the variable it is
 * bound to; when a macro is copied or its variables are replaced, associate (or mClone) binds it
 * to the variable of the same name in the new set.
 */
public class SmartMacroVariable implements MacroEvaluableIntf, Serializable
{
  private String name;
  /**
   * Null until bound. associate leaves it unchanged when a set lacks the name, so an earlier
   * binding survives.
   */
  private MacroValueIntf variable;

  public SmartMacroVariable(MacroValueIntf variable)
  {
    this.variable = variable;
    // The name is the variable's raw text, and associate looks up that text as the key.
    this.name = variable.getRaw();
  }

  /**
   * Not bound yet: the variable is looked up when associate is called.
   */
  public SmartMacroVariable(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public MacroValueIntf getVariable()
  {
    return variable;
  }

  /**
   * Binds to the variable of this name in vars, when vars has one.
   */
  public void associate(MacroVariables vars)
  {
    if (vars != null && vars.containsKey(name))
      variable = (MacroValueIntf)vars.get(name);
  }

  private MacroValueIntf bound()
  {
    if (variable == null)
      throw new VariableException("Macro variable " + name + " does not exist");
    return variable;
  }

  public int getType()
  {
    return bound().getType();
  }

  public void update(MacroValueIntf value)
  {
    bound().update(value);
  }

  public String toRawString()
  {
    return name;
  }

  public String toStr()
  {
    return bound().toStr();
  }

  public String toStr(ClassLoader loader)
  {
    return bound().toStr(loader);
  }

  public double toDouble()
  {
    return bound().toDouble();
  }

  public int toInteger()
  {
    return bound().toInteger();
  }

  public boolean toBoolean()
  {
    return bound().toBoolean();
  }

  public String toTraceString()
  {
    // Tracing an unbound reference shows just the name instead of throwing.
    return variable == null ? name : "{" + name + " = " + variable.toStr() + "}";
  }

  public MacroValueIntf getValue()
  {
    return bound().getValue();
  }

  public MacroValueIntf getValue(ClassLoader loader)
  {
    return bound().getValue(loader);
  }

  public boolean isDynamic()
  {
    // Always true: the value is read from the variable on each use.
    return true;
  }

  public Object clone()
  {
    // The copy shares the same bound variable; mClone binds a copy to another set.
    SmartMacroVariable s = new SmartMacroVariable(name);
    s.variable = variable;
    return s;
  }

  /**
   * A copy bound to the variable of the same name in newVars, or else in the first chained set
   * that has it; the copy is added to smartVars so that it can be bound again later.
   */
  public Object mClone(MacroVariables newVars, Vector chained, Vector smartVars)
  {
    SmartMacroVariable s = new SmartMacroVariable(name);
    s.associate(newVars);
    // newVars is tried first. The loop stops at the first chained set that binds the copy, and if
    // none does, the copy stays unbound.
    if (s.variable == null && chained != null) {
      for (int i = 0; i < chained.size() && s.variable == null; i++)
        s.associate((MacroVariables)chained.elementAt(i));
    }
    // Recording the copy lets the caller bind it again later through associate.
    if (smartVars != null)
      smartVars.addElement(s);
    return s;
  }
}
