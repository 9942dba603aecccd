package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;

/**
 * One column of a partition key with its start and end bounds. When the min or max flag is set,
 * the stored bound is the keyword MINVALUE or MAXVALUE.
 */
public class TablePartitionKey
{
  private SQLIdentifier m_columnName;
  private String        m_startValue;
  private String        m_endValue;
  private boolean       m_bStartWithMinValue = true;
  private boolean       m_bEndWithMaxValue = true;
  private boolean       m_bIncludesNulls = false;


  public TablePartitionKey(SQLIdentifier columnName,
                           String        startValue,
                           boolean       bStartWithMinValue,
                           String        endValue,
                           boolean       bEndWithMaxValue,
                           boolean       bIncludesNulls)
  {
    m_columnName = columnName;
    // The passed start or end value is discarded when its flag is set, so MINVALUE and MAXVALUE
    // always match the flags at construction. The setters do not keep this in sync later.
    m_startValue = (bStartWithMinValue ? "MINVALUE" : startValue);
    m_endValue   = (bEndWithMaxValue   ? "MAXVALUE" : endValue);
    m_bStartWithMinValue = bStartWithMinValue;
    m_bEndWithMaxValue   = bEndWithMaxValue;
    m_bIncludesNulls = bIncludesNulls;
  }



  /**
   * Sets the columnName.
   * @param columnName The columnName to set
   */
  public void setColumnName(SQLIdentifier columnName)
  {
    m_columnName = columnName;
  }

  /**
   * Gets the columnName.
   * @return Returns an SQLIdentifier
   */
  public SQLIdentifier getColumnName()
  {
    return m_columnName;
  }

  /**
   * Sets the startValue.
   * @param startValue The startValue to set
   */
  public void setStartValue(String startValue)
  {
    m_startValue = startValue;
  }

  /**
   * Gets the startValue.
   * @return Returns a String
   */
  public String getStartValue()
  {
    return m_startValue;
  }


  /**
   * Sets the endValue.
   * @param endValue The endValue to set
   */
  public void setEndValue(String endValue)
  {
    m_endValue = endValue;
  }

  /**
   * Gets the endValue.
   * @return Returns a String
   */
  public String getEndValue()
  {
    return m_endValue;
  }


  public void setStartWithMinValue(boolean bStartWithMinValue)
  {
    m_bStartWithMinValue = bStartWithMinValue;
  }

  public boolean isStartWithMinValue()
  {
    return m_bStartWithMinValue;
  }


  public void setEndWithMaxValue(boolean bEndWithMaxValue)
  {
    m_bEndWithMaxValue = bEndWithMaxValue;
  }

  public boolean isEndWithMaxValue()
  {
    return m_bEndWithMaxValue;
  }

  /**
   * Sets the includesNulls.
   * @param bIncludesNulls The includesNulls to set
   */
  public void setIncludesNulls(boolean bIncludesNulls)
  {
    m_bIncludesNulls = bIncludesNulls;
  }

  /**
   * Gets the includesNulls.
   * @return Returns a boolean
   */
  public boolean isIncludesNulls()
  {
    return m_bIncludesNulls;
  }


  /**
   * Field-by-field comparison. A null column name, start value or end value on this key throws
   * NullPointerException.
   */
  public boolean compare(TablePartitionKey other)
  {
    if (getColumnName().equals(other.getColumnName()) &&
        getStartValue().equals(other.getStartValue()) &&
        getEndValue().equals(other.getEndValue()) &&
        isStartWithMinValue() == other.isStartWithMinValue() &&
        isEndWithMaxValue() == other.isEndWithMaxValue() &&
        isIncludesNulls() == other.isIncludesNulls())
    {
      return true;
    }
    else
    {
      return false;
    }
  }

}
