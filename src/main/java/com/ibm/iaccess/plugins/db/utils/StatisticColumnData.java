package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class StatisticColumnData implements Constants
{
  /**
   * The SQL name and the system name are both set through the constructor and may each be null;
   * the display getters turn null into "".
   */
  private        SQLIdentifier   m_name             = null;
  private        SystemIdentifier   m_systemName       = null;
  /**
   * Has no initializer, so it stays null until setText is called.
   */
  private String        m_text;

  /**
   * Index, ordinal position and the numeric type fields default to 0 until they are set.
   */
  private        int      m_columnIndex             = 0;

  private        String   m_TranslationTableLib        = null;
  private        String   m_TranslationTable           = null;

  /**
   * Lengths are held as strings, so no numeric checks are made on them here.
   */
  private        String   m_SQLType                = null;
  private        String   m_charLength             = null;
  private        String   m_byteLength             = null;
  private        int      m_scale                  = 0;
  private        int      m_precision              = 0;
  private        int      m_radix                  = 0;
  private        String   m_lengthDisplayed        = null;
  private        int      m_ccsid                  = 0;

  private        String   m_nullCapable       = null;
  private        String   m_hasDefault              = null;

  private        int      m_ordinalPosition        = 0;

  private        String   m_blockingOption = null;




  /**
   * Public Constructor
   *
   * @param  name        the name of the Statistic Column
   * @param  systemName  the system name of the Statistic Column
   */
  public StatisticColumnData(SQLIdentifier name, SystemIdentifier systemName)
  {
     //--- Remember name
     setName(name);
     // The constructor goes through the public setters, so any logic added to them also runs on
     // construction.
     setSystemName(systemName);

  }


  /**
   * Sets the name of the Statistic Column
   *
   * @param  name  the selected name of a Statistic Column
   */
  public void setName(SQLIdentifier name)
  {
     m_name = name;
  }

  /**
   * Gets the name of the Statistic Column
   *
   * @return name name of the Statistic Column
   */
  public SQLIdentifier getName()
  {
     return m_name;
  }


  /**
   * Gets the display name of the column
   *
   * @return name name of the column
   */
  public String getDisplayName()
  {
     return (m_name == null ? "" : m_name.toDisplay());
  }
  
  
  /**
   * Sets the system name of the Statistic Column
   *
   * @param  name  the system name of a Statistic Column
   */
  public void setSystemName(SystemIdentifier name)
  {
     m_systemName = name;
  }

  /**
   * Gets the system name of the Statistic Column
   *
   * @return name system name of the Statistic Column
   */
  public SystemIdentifier getSystemName()
  {
     return m_systemName;
  }
  /**
   * Gets the display system name of the column
   *
   * @return name system name of the column
   */
  public String getDisplaySystemName()
  {
     return (m_systemName == null ? "" : m_systemName.toDisplay());
  }

  /**
   * sets the datatype of the column.
   *
   * @param  SQLType the datatype of the column
   */
   public void setSQLType(String SQLType)
   {
      m_SQLType = SQLType;
   }

  /**
   * gets the datatype of the column.
   *
   * @return column the datatype of the column
   */
   public String getSQLType()
   {
      return m_SQLType;
   }


  /**
   * sets the length of the column.
   *
   * @param  charLength the length of the column
   */
   public void setcharLength(String charLength)
   {
      m_charLength= charLength;
   }

  /**
   * gets the length of the column.
   *
   * @return column the length of the column
   */
   public String getcharLength()
   {
      return m_charLength;
   }



  /**
   * sets the column index of the column.
   *
   * @param  columnIndex the column index of the column
   */
   public void setcolumnIndex(int columnIndex)
   {
      m_columnIndex = columnIndex;
   }

  /**
   * gets the column index of the column.
   *
   * @return column the column index of the column
   */
   public int getcolumnIndex()
   {
      return m_columnIndex ;
   }

  /**
   * sets the translation table library of the column.
   *
   * @param  TranslationTableLib the translation table library of the column
   */
   public void setTranslationTableLib(String TranslationTableLib)
   {
      // Trimmed before it is stored, so the argument must not be null; the getter returns the
      // trimmed value.
      m_TranslationTableLib = TranslationTableLib.trim();
   }

  /**
   * gets the translation table library of the column.
   *
   * @return column the translation table library of the column
   */
   public String getTranslationTableLib()
   {
      return m_TranslationTableLib ;
   }

  /**
   * sets the translation table of the column.
   *
   * @param  TranslationTable the translation table of the column
   */
   public void setTranslationTable(String TranslationTable)
   {
      // Same trimming and non-null rule as the translation table library.
      m_TranslationTable = TranslationTable.trim();
   }

  /**
   * gets the translation table of the column.
   *
   * @return column the translation table of the column
   */
   public String getTranslationTable()
   {
      return m_TranslationTable ;
   }


  /**
   * sets the nullability of the column.
   *
   * @param  nullCapable the nullability of the column
   */
   public void setnullCapable(String nullCapable)
   {
      m_nullCapable = nullCapable;
   }

  /**
   * gets the nullability of the column.
   *
   * @return column the nullability of the column
   */
   public String getnullCapable()
   {
      return m_nullCapable ;
   }


  /**
   * sets the default attr. of the column.
   *
   * @param  hasDefault the default attr. of the column
   */
   public void sethasDefault(String hasDefault)
   {
      m_hasDefault = hasDefault;
   }

  /**
   * gets the default attr. of the column.
   *
   * @return column the default attr. of the column
   */
   public String gethasDefault()
   {
      return m_hasDefault ;
   }


  /**
   * sets the byte length of the column.
   *
   * @param  byteLength the byte length of the column
   */
   public void setbyteLength(String byteLength)
   {
      m_byteLength = byteLength;
   }

  /**
   * gets the byte length of the column.
   *
   * @return column the byte length of the column
   */
   public String getbyteLength()
   {
      return m_byteLength ;
   }

  /**
   * sets the scale of the column.
   *
   * @param  scale the scale of the column
   */
   public void setscale(int scale)
   {
      m_scale = scale;
   }

  /**
   * gets the scale of the column.
   *
   * @return column the scale of the column
   */
   public int getscale()
   {
      return m_scale ;
   }

  /**
   * sets the precision of the column.
   *
   * @param  precision the precision of the column
   */
   public void setprecision(int precision)
   {
      m_precision = precision;
   }

  /**
   * gets the precision of the column.
   *
   * @return column the precision of the column
   */
   public int getprecision()
   {
      return m_precision ;
   }

  /**
   * sets the radix of the column.
   *
   * @param  radix the radix of the column
   */
   public void setradix(int radix)
   {
      m_radix = radix;
   }

  /**
   * gets the radix of the column.
   *
   * @return column the radix of the column
   */
   public int getradix()
   {
      return m_radix ;
   }

  /**
   * sets the ccsid of the column.
   *
   * @param  ccsid the ccsid of the column
   */
   public void setccsid(int ccsid)
   {
      m_ccsid = ccsid;
   }

  /**
   * gets the ccsid of the column.
   *
   * @return column the ccsid of the column
   */
   public int getccsid()
   {
      return m_ccsid ;
   }

  /**
   * sets the ordinal position of the column.
   *
   * @param ordinalPosition the ordinal position of the column
   */
   public void setordinalPosition(int ordinalPosition)
   {
      m_ordinalPosition = ordinalPosition;
   }

  /**
   * gets the ordinal position of the column.
   *
   * @return column the ordinal position of the column
   */
   public int getordinalPosition()
   {
      return m_ordinalPosition ;
   }

  /**
   * sets the displayed length the column.
   *
   * @param  lengthDisplayed the displayed length the column
   */
   public void setLengthDisplayed(String lengthDisplayed)
   {
      m_lengthDisplayed= lengthDisplayed;
   }

  /**
   * gets the displayed length the column.
   *
   * @return column the displayed length the column
   */
   public String getlengthDisplayed()
   {
      return m_lengthDisplayed;
   }

  /**
   * sets the blocking option.
   *
   * @param  blockingOption the blocking option of the column
   */
   public void setblockingOption(String blockingOption)
   {
      // Trimmed before it is stored; a null blocking option throws here.
      m_blockingOption = blockingOption.trim();
   }

  /**
   * gets the blocking option.
   *
   * @return column the blocking option of the column
   */
   public String getblockingOption()
   {
      return m_blockingOption;
   }

  /**
   * Sets the remark of the column
   *
   * @param  text the remark of the column
   */
   public void setText(String text)
   {
      m_text = text;
   }

  /**
   * gets the remark of the column
   *
   * @return column the remark of the column
   */
   public String getText()
   {
      return m_text;
   }



}
