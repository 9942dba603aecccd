package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

/**
  Model representing an element of an index key.
 **/
public class IndexKeyElement extends KeyElement
{
  /**
   * @param keyName The key name (column or expression).
   * @param order The ordering (ascending or descending).
   */
  public IndexKeyElement(SQLIdentifier keyName, SystemIdentifier systemKeyName, String order, KeyElement.ORDER sort)
  {
    this(keyName, systemKeyName, order, sort, null);
  }
  
  /**
   * @param keyName The key name (column or expression).
   * @param order The ordering (ascending or descending).
   */
  public IndexKeyElement(SQLIdentifier keyName, SystemIdentifier systemKeyName, String order, KeyElement.ORDER sort, String expression)
  {
    // The base class gets an empty string in its last argument; the expression is held in this
    // class instead.
    super(keyName, order, sort, "");
    m_columnNameObject = keyName;
    m_systemKeyName = systemKeyName;
    setExpression(expression);
  }

  /**
   * creates a new KeyElement with the specified key field name.  The ordering
   * is set to ORDER.ASCENDING and no expression is set.
   * @param keyName the name of the key field
   */
  public IndexKeyElement(SQLIdentifier keyName, SystemIdentifier systemKeyName)
  {
    // Defaults to ascending with no order text and no expression, so the element is not derived.
    this(keyName, systemKeyName, "", KeyElement.ORDER.ASCENDING);
  }
  
  
  /**
   * creates a new KeyElement with the specified expression.  The ordering
   * is set to ORDER.ASCENDING.
   * @param keyName the name of the key field 
   * @param expression expression use with the SQL identifier to generate the key value in the index
   */
  public IndexKeyElement(SQLIdentifier keyName, SystemIdentifier systemKeyName, String expression)
  {
    this(keyName, systemKeyName, "", KeyElement.ORDER.ASCENDING, expression);
  }
  
  public SQLIdentifier getKeyName()
  {
    return m_columnNameObject;
  }
  
  public void setKeyName(SQLIdentifier name)
  {
    m_columnNameObject = name;
  }

  public SystemIdentifier getSystemKeyName()
  {
    return m_systemKeyName;
  }

  public void setSystemName(SystemIdentifier name)
  {
    m_systemKeyName = name;
  }

  public String getExpression()
  {
    return m_expression;
  }

  public void setExpression(String expression)
  {
    // A null or blank expression is stored as null, so isDerived() is true only for an expression
    // with at least one non-space character.
    if (expression == null)
    {
      m_expression = null;
    }
    else
    {
      String trimmedExpression = expression.trim();
      if (trimmedExpression.length() <= 0)
      {
        m_expression = null;
      }
      else
      {
        m_expression = trimmedExpression;
      }
    }
  }

  public boolean isDerived()
  {
    // Derived means the key comes from an expression instead of a plain column.
    return (m_expression != null);
  }

  private SQLIdentifier m_columnNameObject = null;
  private SystemIdentifier m_systemKeyName;
  private String m_expression;
}
