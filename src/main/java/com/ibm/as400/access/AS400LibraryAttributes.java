package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

/**
Contains the library attributes for one library.
**/

@Copyright("Licensed Materials - Property of Sample Vendor\n" +
           "5733-XJ1\n" +
           "(C) Copyright Sample Vendor 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - " +
           "Use, duplication or disclosure restricted " +
           "by GSA ADP Schedule Contract with Sample Vendor.\n")
public class AS400LibraryAttributes
implements AcsConstants
{
  private String m_libName = null;
  private String m_libDesc = null;
  private String m_libOwner = null;
  private String m_libSchemaName = null;

  // Set once an SQL name is given; toString then returns the SQL name.
  private boolean m_longNamePreference = false;

  /**
   * Constructs an AS400LibraryAttributes with the specified library name.
   */
  AS400LibraryAttributes(String libName)
  {
    // A null or empty name leaves m_libName null, while the other attributes start as empty
    // strings.
    if (libName != null && !libName.isEmpty())
      m_libName = libName;

    m_libDesc = "";
    m_libOwner = "";
    m_libSchemaName = "";
  }

  // Constructs an instance with empty attributes.
  AS400LibraryAttributes()
  {
    m_libName = "";
    m_libDesc = "";
    m_libOwner = "";
    m_libSchemaName = "";
  }

  /**
  Returns the library name.
  @return The System i library name.
  **/
  public String getLibraryName()
  {
    return m_libName;
  }

  /**
   Set the library name.
   @param libName The System i library name.
   **/
  void setLibraryName(String libName)
  {
    m_libName = libName;
  }

  /**
   Returns the SQL (schema) name of the library.
   @return The SQL library name.
   **/
  public String getLibrarySqlName()
  {
    return m_libSchemaName;
  }

  /**
   Set the SQL library name.
   @param sqlName The SQL name.
   **/
  void setLibrarySqlName(String sqlName)
  {
    m_libSchemaName = sqlName;
    // The flag is set even when sqlName is null or empty, and nothing resets it, so toString keeps
    // returning the SQL name from then on.
    m_longNamePreference = true;
  }


  /**
  Returns the library description.
  @return The System i library description.
  **/
  public String getLibraryDesc()
  {
    return m_libDesc;
  }

  /**
   Set the library description.
   @param libDesc The System i library description.
   **/
  void setLibraryDesc(String libDesc)
  {
    m_libDesc = libDesc;
  }


  /**
   Returns the library owner.
   @return The system i library owner.
     **/
  public String getLibraryOwner()
  {
    return m_libOwner;
  }

  /**
   Set the library owner.
   @param libOwner The System i library owner.
   **/
  void setLibraryOwner(String libOwner)
  {
    m_libOwner = libOwner;
  }

  /**
   * Returns the SQL name once setLibrarySqlName has been called, otherwise the system name, which
   * may be null after the one-argument constructor.
   */
  @Override
  public String toString()
  {
      return (m_longNamePreference) ? m_libSchemaName : m_libName;
  }
}
