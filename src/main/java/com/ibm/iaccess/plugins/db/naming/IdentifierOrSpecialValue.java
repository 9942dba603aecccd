package com.ibm.iaccess.plugins.db.naming;

import com.ibm.iaccess.plugins.db.Constants;

/**
 * In a few legal identifiers - notably user profile name, there
 * is an option to put one of the special values such as *PUBLIC.
 * <p>
 * Or in other cases when providing more than one way of specifying
 * as SCHEMA.NAME keep note that you have the special specifier
 * *LIBL in addition to the normal schema identifier.
 * <p>
 * Object holds either the "regular" value, or a special value 
 * (if user puts in a surrogate or "weird" value) but
 * not both.
 * <p>
 * Great care should be exercised in how this
 * object is used.
 *
 * Note that in the constructor of an extended class, one cannot later modify
 * the inherited non-null-able attribute. It must be decided in the constructor of the class
 * that has the field. 
 */
public class IdentifierOrSpecialValue implements Cloneable, Constants
{
  /**
   * Hold the value of the "special" value
   * such as *LIBL or *PUBLIC or *NULL
   * Do not insert "regular" values here
   */
  private String	m_sSpecialValue;
  
  /**
   * Hold the name normally associated with
   * the "IdentifierOrSpecialValue"
   */
  private AbstractIdentifier	m_name;
  
  /**
   * Defaults to true, so the no-argument and single-argument constructors accept a holder that is
   * empty.
   */
  private boolean m_bAllowsNothing = true;

  /**
   * May initialize the name or the special value
   * or neither
   */
  public IdentifierOrSpecialValue ()
  {
  }
  
  public IdentifierOrSpecialValue (String specialValue)
  {
    setValue(specialValue);
  }
 
  public IdentifierOrSpecialValue (AbstractIdentifier name)
  {
    setName(name);
  }
  
  public IdentifierOrSpecialValue (String specialValue, boolean allowsNothing)
  {
  	m_bAllowsNothing = allowsNothing;
    setValue(specialValue);
  }
 
  public IdentifierOrSpecialValue (AbstractIdentifier name, boolean allowsNothing)
  {
  	m_bAllowsNothing = allowsNothing;
    setName(name);
  }

  public void setValue (String specialValue)
  {
  	// With nothing allowed off, clearing the special value is refused only while no name is held
  	// either.
  	if (m_bAllowsNothing == false && specialValue == null && this.hasName() == false)
  		throw new NullPointerException("Code error - must specify a value or name");
  	
    // Setting a special value always discards the name, keeping the rule that at most one of the
    // two is held.
    m_name = null;
    m_sSpecialValue = specialValue;
  }
  
  public void setName (AbstractIdentifier name)
  {
  	// This check runs when m_bAllowsNothing is false, the same condition as setValue, so a
  	// holder that must hold something rejects a null name when no special value is held.
  	if (m_bAllowsNothing == false && name == null && this.hasValue() == false)
  		throw new NullPointerException("Code error - must specify a value or name");
    // Setting a name always discards the special value.
    m_name = name;
    m_sSpecialValue = null;
  }
  
  public boolean hasSomething ()
  {
    return hasName() || hasValue();
  }
  
  public boolean hasName ()
  {
    return m_name != null;
  }
  
  public boolean hasValue ()
  {
    return m_sSpecialValue != null;
  }
  
  public String getValue ()
  {
    return m_sSpecialValue;
  }
  
  public AbstractIdentifier getName ()
  {
  	return m_name;
  }
  
  /**
   * Returns an empty string, never null, when the holder has nothing.
   */
  public String toDisplay ()
  {
    if (m_name != null)
      return m_name.toDisplay();
    else if (m_sSpecialValue != null)
      return m_sSpecialValue;	// could be the valueless *NONE
    else
    	return "";
  }
  
  public Object clone ()
  {
    // The clone shares the same AbstractIdentifier instance as the original; an empty holder is
    // cloned with the default allowsNothing setting.
    if (hasName()) 
      return new IdentifierOrSpecialValue(this.getName(), m_bAllowsNothing);
    else if (hasValue())
      return new IdentifierOrSpecialValue(this.getValue(), m_bAllowsNothing);
    else
      	return new IdentifierOrSpecialValue();
  }

}
