/*
 * Holds the user's scan options: one code for the character column type, one for the numeric
 * column type, and a CCSID flag and string. Both type codes start at DT_WIZARD_SCAN_TYPE_SYSTEM,
 * useSysCCSID starts true and the CCSID string starts as "0". Setters store values without any
 * checks. The isScan predicates compare the stored code with a single constant, and the two index
 * methods turn a code into a list position from 0 to 10 (character) or 0 to 8 (numeric).
 */
package com.ibm.iaccess.dataxfer.gui.wizard;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferDbWizardScanOptionsConfig implements AcsConstants
{
  // When these values are changed, check with getScanXxxDataTypeIndex() methods below
  public static final int DT_WIZARD_SCAN_TYPE_CHARACTER = 300;
  public static final int DT_WIZARD_SCAN_TYPE_DATALINK = 301;
  public static final int DT_WIZARD_SCAN_TYPE_DATE = 302;
  public static final int DT_WIZARD_SCAN_TYPE_DECFLOAT = 303;
  public static final int DT_WIZARD_SCAN_TYPE_TIME = 304;
  public static final int DT_WIZARD_SCAN_TYPE_TIMESTAMP = 305;
  public static final int DT_WIZARD_SCAN_TYPE_GRAPHIC = 306;
  public static final int DT_WIZARD_SCAN_TYPE_UNICODE = 307;
  public static final int DT_WIZARD_SCAN_TYPE_VARCHAR = 308;
  public static final int DT_WIZARD_SCAN_TYPE_VARGRAPHIC = 309;
  /**
   * Numeric codes run from 310 to 316. DECFLOAT (303) belongs to both groups and is tested by
   * isScanCharTypeDecfloat and isScanNumTypeDecfloat.
   */
  public static final int DT_WIZARD_SCAN_TYPE_NUMERIC = 310;
  public static final int DT_WIZARD_SCAN_TYPE_DECIMAL = 311;
  public static final int DT_WIZARD_SCAN_TYPE_DOUBLE = 312;
  public static final int DT_WIZARD_SCAN_TYPE_REAL = 313;
  public static final int DT_WIZARD_SCAN_TYPE_BIGINT = 314;
  public static final int DT_WIZARD_SCAN_TYPE_INTEGER = 315;
  public static final int DT_WIZARD_SCAN_TYPE_SMALLINT = 316;
  /**
   * The default for both type fields, and both index methods map it to 0.
   */
  public static final int DT_WIZARD_SCAN_TYPE_SYSTEM = 317; // System determined
  
  /**
   * Any int is accepted. A code outside the character group, such as 310, gives index 0, yet
   * isScanCharTypeSystemDetermined still returns false for it.
   */
  private int charDataType = DT_WIZARD_SCAN_TYPE_SYSTEM;
  private boolean useSysCCSID = true;
  /**
   * Kept apart from useSysCCSID: changing the flag leaves this string unchanged.
   */
  private String charCCSID = "0";
  private int numDataType = DT_WIZARD_SCAN_TYPE_SYSTEM;
    
  /**
   * Constructs a default object with SYSTEM scan options. 
   */
  public DataxferDbWizardScanOptionsConfig()
  {
    // Nothing required for internal data initialization.
  }
  
  /**
   * Sets the character scan data type.
   */
  public void setScanCharDataType(final int newCharDataType)
  {
    // No range check is made; unknown codes are handled only by the index method's default branch.
    charDataType = newCharDataType;
  }
  
  /**
   * Gets the character scan data type.
   */
  public int getScanCharDataType()
  {
    return(charDataType);
  }
  
  /**
   * Sets the numeric scan data type.
   */
  public void setScanNumDataType(final int newNumDataType)
  {
    numDataType = newNumDataType;
  }
  
  /**
   * Gets the numeric scan data type.
   */
  public int getScanNumDataType()
  {
    return(numDataType);
  }
  
  /**
   * Determines whether to use the System CCSID or not.
   */
  public boolean isSystemDetermineCCSID()
  {
    return(useSysCCSID);
  }
  
  /**
   * Sets to use the System CCSID or not.
   */
  public void setSystemDetermineCCSID(final boolean useSysCCSIDFlag)
  {
    useSysCCSID = useSysCCSIDFlag;
  }
  
  /**
   * Gets the CCSID to use for character fields.
   */  
  public String getScanCharCCSID()
  {
    String ccsid;
    // A null is replaced by "" and written back, so the caller always gets a non-null string.
    if (null == charCCSID)
    {
      ccsid = "";
      charCCSID = "";
    }
    else
    {
      ccsid = charCCSID;
    }
    return(ccsid);
  }
  
  /**
   * Sets the CCSID to use for character fields.
   */  
  public void setScanCharCCSID(final String newCCSID)
  {
    // A null is stored as "". No check is made that the text is numeric.
    charCCSID = (null == newCCSID) ? "" : newCCSID;
  }
  
  public boolean isScanCharTypeCharacter()
  {
    return(charDataType == DT_WIZARD_SCAN_TYPE_CHARACTER);
  }
  
  public boolean isScanCharTypeDatalink()
  {
    return(charDataType == DT_WIZARD_SCAN_TYPE_DATALINK);
  }
  
  public boolean isScanCharTypeDate()
  {
    return(charDataType == DT_WIZARD_SCAN_TYPE_DATE);
  }
  
  public boolean isScanCharTypeDecfloat()
  {
    return(charDataType == DT_WIZARD_SCAN_TYPE_DECFLOAT);
  }
  
  public boolean isScanCharTypeTime()
  {
    return(charDataType == DT_WIZARD_SCAN_TYPE_TIME);
  }
  
  public boolean isScanCharTypeTimestamp()
  {
    return(charDataType == DT_WIZARD_SCAN_TYPE_TIMESTAMP);
  }
  
  public boolean isScanCharTypeGraphic()
  {
    return(charDataType == DT_WIZARD_SCAN_TYPE_GRAPHIC);
  }
  
  public boolean isScanCharTypeUnicode()
  {
    return(charDataType == DT_WIZARD_SCAN_TYPE_UNICODE);
  }
  
  public boolean isScanCharTypeVarchar()
  {
    return(charDataType == DT_WIZARD_SCAN_TYPE_VARCHAR);
  }
  
  public boolean isScanCharTypeVargraphic()
  {
    return(charDataType == DT_WIZARD_SCAN_TYPE_VARGRAPHIC);
  }
  
  public boolean isScanCharTypeSystemDetermined()
  {
    return(charDataType == DT_WIZARD_SCAN_TYPE_SYSTEM);
  }
  
  public boolean isScanNumTypeNumeric()
  {
    return(numDataType == DT_WIZARD_SCAN_TYPE_NUMERIC);
  }
  
  public boolean isScanNumTypeDecfloat()
  {
    return(numDataType == DT_WIZARD_SCAN_TYPE_DECFLOAT);
  }
  
  public boolean isScanNumTypeDecimal()
  {
    return(numDataType == DT_WIZARD_SCAN_TYPE_DECIMAL);
  }
  
  public boolean isScanNumTypeDouble()
  {
    return(numDataType == DT_WIZARD_SCAN_TYPE_DOUBLE);
  }
  
  public boolean isScanNumTypeReal()
  {
    return(numDataType == DT_WIZARD_SCAN_TYPE_REAL);
  }
  
  public boolean isScanNumTypeBigint()
  {
    return(numDataType == DT_WIZARD_SCAN_TYPE_BIGINT);
  }
  
  public boolean isScanNumTypeInteger()
  {
    return(numDataType == DT_WIZARD_SCAN_TYPE_INTEGER);
  }
  
  public boolean isScanNumTypeSmallint()
  {
    return(numDataType == DT_WIZARD_SCAN_TYPE_SMALLINT);
  }
  
  public boolean isScanNumTypeSystemDetermined()
  {
    return(numDataType == DT_WIZARD_SCAN_TYPE_SYSTEM);
  }
  
  /**
   * Positions follow alphabetical name order, not code order: GRAPHIC (306) gives 5 while TIME
   * (304) gives 6. The constant comment above asks that this mapping be rechecked whenever the
   * codes change.
   */
  public int getScanCharDataTypeIndex()
  {
    switch (charDataType)
    {
      case DT_WIZARD_SCAN_TYPE_CHARACTER:   return(1);
      case DT_WIZARD_SCAN_TYPE_DATALINK:    return(2);
      case DT_WIZARD_SCAN_TYPE_DATE:        return(3);
      case DT_WIZARD_SCAN_TYPE_DECFLOAT:    return(4);
      case DT_WIZARD_SCAN_TYPE_GRAPHIC:     return(5);
      case DT_WIZARD_SCAN_TYPE_TIME:        return(6);
      case DT_WIZARD_SCAN_TYPE_TIMESTAMP:   return(7);
      case DT_WIZARD_SCAN_TYPE_UNICODE:     return(8);
      case DT_WIZARD_SCAN_TYPE_VARCHAR:     return(9);
      case DT_WIZARD_SCAN_TYPE_VARGRAPHIC:  return(10);
      // SYSTEM and any unlisted code share position 0. For example, a stored numeric code such as
      // 315 returns 0 here.
      case DT_WIZARD_SCAN_TYPE_SYSTEM:
      default:
        return(0);
    }
  }
  /**
   * Positions are also alphabetical by name: BIGINT (314) gives 1, NUMERIC (310) gives 6 and
   * SMALLINT (316) gives 8.
   */
  public int getScanNumDataTypeIndex()
  {
    switch (numDataType)
    {
      case DT_WIZARD_SCAN_TYPE_BIGINT:     return(1);
      case DT_WIZARD_SCAN_TYPE_DECFLOAT:   return(2);
      case DT_WIZARD_SCAN_TYPE_DECIMAL:    return(3);
      case DT_WIZARD_SCAN_TYPE_DOUBLE:     return(4);
      case DT_WIZARD_SCAN_TYPE_INTEGER:    return(5);
      case DT_WIZARD_SCAN_TYPE_NUMERIC:    return(6);
      case DT_WIZARD_SCAN_TYPE_REAL:       return(7);
      case DT_WIZARD_SCAN_TYPE_SMALLINT:   return(8);
      // Character-only codes such as 300 fall through to 0, the same as SYSTEM.
      case DT_WIZARD_SCAN_TYPE_SYSTEM:
      default:
        return(0);
    }
  }
}
