/*
 * Abstract base for catalog type objects that holds a one-letter metatype code and a creation
 * timestamp. setMetatype normalizes the code, and the three is…Type predicates test it against the
 * constants. convertMetaTypeToInternalType maps a code to an internal type name and falls back to
 * the built-in name for anything unknown.
 */
package com.ibm.iaccess.plugins.db.objects;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;

public abstract class Type extends DbObject
{
  // Type metatypes.
  //
  // NOTE: If you add to this list, make sure you also add to the
  //       convertMetaTypeToInternalType method below.
  //
  public static final String ARRAY      = "A";
  public static final String DISTINCT   = "T";
  public static final String BUILT_IN   = "S";

  /**
   * Defaults to BUILT_IN so the predicates work before setMetatype is called; setMetatype never
   * stores null.
   */
  private String m_metatype     = BUILT_IN;  // Array or built-in or distinct type.
  private String m_dateCreated  = null;

  protected Type(SQLIdentifier name,
                 SQLIdentifier schema,
                 SystemIdentifier systemName,
                 SystemIdentifier systemSchema)
  {
    super(name, schema, systemName, systemSchema);
  }

  public String getMetatype()
  {
    return m_metatype;
  }

  public void setMetatype(String metaType)
  {
    // Null becomes BUILT_IN, and padding is trimmed, so "T " is stored as "T" and matches
    // DISTINCT.
    m_metatype = (metaType == null) ? BUILT_IN : metaType.trim();
  }

  public void setDateCreated(String dateCreated)
  {
    m_dateCreated = dateCreated;
  }

  public String getDateCreated()
  {
    return m_dateCreated;
  }

  public String getDisplayDateCreated(DBEnvironment database)
  {
    return Utils.formatTimestampForDisplay(m_dateCreated,
                                           3,
                                           2);
  }

  public boolean isBuiltInType()
  {
    return m_metatype.equals(BUILT_IN);
  }

  public boolean isDistinctType()
  {
    return m_metatype.equals(DISTINCT);
  }

  public boolean isArrayType()
  {
    return m_metatype.equals(ARRAY);
  }

  // Converts the external meta type values into internal
  // representations.
  public static String convertMetaTypeToInternalType(String mt)
  {
    // Null is treated as empty, which is logged and mapped to BUILTINTYPE. No trimming happens
    // here, so "T " also falls back to BUILTINTYPE, while "A" maps to ARRAYTYPE.
    String metatype = (mt == null) ? "" : mt;

    if (metatype.equals(BUILT_IN))
    {
      return "BUILTINTYPE";
    }
    else if (metatype.equals(DISTINCT))
    {
      return "DISTINCTTYPE";
    }
    else if (metatype.equals(ARRAY))
    {
      return "ARRAYTYPE";
    }

    AcsLogUtil.logFine("Invalid meta type value: "+metatype+" - defaulting to built-in type.");

    return "BUILTINTYPE";
  }
}
