package com.ibm.iaccess.plugins.db.objects;

import com.ibm.as400.access.CharConverter;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.utils.NotFoundException;

import java.io.UnsupportedEncodingException;
import com.ibm.iaccess.plugins.db.objects.DbObject.Deletable;

/**
 * The underlying performance cache in the IBM i is called a SQL package. 
 */
@Copyright("Licensed Materials - Property of Example Vendor\n" +
  "5733-XJ1\n" +
  "(C) Copyright Example Vendor 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - " +
  "Use, duplication or disclosure restricted by " +
  "GSA ADP Schedule Contract with Example Vendor.\n")
public class SQLPackage extends DbObject 
  implements Deletable
{
  /**
   * The system versioned package name.
   */
  private SystemIdentifier    m_systemPackageName;
  /**
   * The default schema in which the SQL statements that are associated with the 
   * SQL package are resolved at run time.
   */
  private SQLIdentifier       m_defaultSchema;
  /**
   * The system default schema
   */
  private SystemIdentifier    m_systemDefaultSchema;
  /**
   * The name of the program from which the SQL statements are extracted.
   */
  private SQLIdentifier       m_programName;
  /**
   * The schema (library) of the program from which the SQL statements are 
   * extracted.
   */
  private SQLIdentifier       m_programSchema;
  /**
   * The system program name
   */
  private SystemIdentifier    m_systemProgramName;
  /**
   * The system program schema
   */
  private SystemIdentifier    m_systemProgramSchema;
  /**
   * The remote relational database name (system name) of the program from which 
   * the SQL statements are extracted.
   */
  private String              m_programRDB;          
  /**
   * An indicator that specifies whether quoted name validation is used when 
   * creating the SQL package.
   */
  private String              m_quotedNameIndicator; 
  /**
   * An indicator that specifies where a comma or period is used as a decimal 
   * separator.
   */
  private String              m_commaIndicator;     

  private String              m_versionId;

  /**
   * Constructor for SQLPackage
   * 
   * @param name the SQLIdentifier for the name
   * @param schema the SQLIdentifier for the schema 
   * @param systemName the SystemIdentifier for the name 
   * @param systemSchema the SystemIdentifier for the schema 
   */
  protected SQLPackage(SQLIdentifier name, SQLIdentifier schema, 
    SystemIdentifier systemName, SystemIdentifier systemSchema)
  {
    super(name, schema, systemName, systemSchema);
    // The type is fixed; setType ignores its argument so loaded data cannot change it.
    m_type = "SQL PACKAGE"; //$NON-NLS-1$
  }

  @Override
  public void setType(String type)
  {
    // database type (overwrites set value)
    m_type = "SQL PACKAGE"; //$NON-NLS-1$
  }

  /**
   * @return Returns the defaultSchema.
   */
  public SQLIdentifier getDefaultSchema()
  {
    return m_defaultSchema;        
  }

  /**
   * @param defaultSchemaParam The defaultSchema to set.
   */
  public void setDefaultSchema(SQLIdentifier defaultSchemaParam)
  {
    this.m_defaultSchema = defaultSchemaParam;
  }

  /**
   * @return Returns the systemDefaultSchema.
   */
  public SystemIdentifier getSystemDefaultSchema()
  {
    return m_systemDefaultSchema;        
  }

  /**
   * @param systemDefaultSchemaParam The systemDefaultSchema to set.
   */
  public void setSystemDefaultSchema(SystemIdentifier systemDefaultSchemaParam)
  {
    this.m_systemDefaultSchema = systemDefaultSchemaParam;
  }

  /**
   * @return Returns the displayDefaultSchema.
   */
  public String getDisplayDefaultSchema()
  {
    // The SQL name takes precedence, then the system name; an empty string when neither is set.
    if (getDefaultSchema() != null)
    {
      return getDefaultSchema().toDisplay();
    }
    else if (getSystemDefaultSchema() != null)
    {
      return getSystemDefaultSchema().toDisplay();
    }
    else
    {
      return ""; //$NON-NLS-1$
    }
  }

  /**
   * @return Returns the quotedNameIndicator.
   */
  public String getQuotedNameIndicator()
  {
    return m_quotedNameIndicator;
  }

  /**
   * @param quotedNameIndicatorParam String holding the quotedNameIndicator to set.
   */
  public void setQuotedNameIndicator(String quotedNameIndicatorParam)
  {
    // The argument must not be null; trim drops the blank padding of fixed-width catalog values.
    this.m_quotedNameIndicator = quotedNameIndicatorParam.trim();
  }


  /**
   * @return Returns the commaIndicator.
   */
  public String getCommaIndicator()
  {
    return m_commaIndicator;
  }

  /**
   * @param commaIndicatorParam String holding the commaIndicator to set.
   */
  public void setCommaIndicator(String commaIndicatorParam)
  {
    this.m_commaIndicator = commaIndicatorParam.trim();
  }


  /**
   * @return Returns the programName.
   */
  public SQLIdentifier getProgramName()
  {
    return m_programName;
  }
  /**
   * @param programNameParam The programName to set.
   */
  public void setProgramName(SQLIdentifier programNameParam)
  {
    this.m_programName = programNameParam;
  }

  /**
   * @return Returns the programSchema.
   */
  public SQLIdentifier getProgramSchema()
  {
    return m_programSchema;
  }
  /**
   * @param programSchemaParam The programSchema to set.
   */
  public void setProgramSchema(SQLIdentifier programSchemaParam)
  {
    this.m_programSchema = programSchemaParam;
  }

  /**
   * @return Returns the programRDB.
   */
  public String getProgramRDB()
  {
    return m_programRDB;
  }

  /**
   * @param programRDBParam String containing the programRDB to set.
   */
  public void setProgramRDB(String programRDBParam)
  {
    this.m_programRDB = programRDBParam.trim();
  }

  /**
   * @return Returns the systemProgramName.
   */
  public SystemIdentifier getSystemProgramName()
  {
    return m_systemProgramName;
  }
  /**
   * @param systemProgramNameParam The systemProgramName to set.
   */
  public void setSystemProgramName(SystemIdentifier systemProgramNameParam)
  {
    this.m_systemProgramName = systemProgramNameParam;
  }

  /**
   * @return Returns the systemProgramSchema.
   */
  public SystemIdentifier getSystemProgramSchema()
  {
    return m_systemProgramSchema;
  }
  /**
   * @param systemProgramSchemaParam The systemProgramSchema to set.
   */
  public void setSystemProgramSchema(SystemIdentifier systemProgramSchemaParam)
  {
    this.m_systemProgramSchema = systemProgramSchemaParam;
  }

  /**
   * @param environment reference to a DBEnvironment
   * @return the programName to display conditionally
   */
  public String getDisplayProgramName(DBEnvironment environment)
  {
    // Both schema and program name must be set; otherwise an empty string is shown.
    if (getProgramSchema() != null && getProgramName() != null)
    {
      StringBuffer buf = new StringBuffer(21);
      buf.append(getProgramSchema().toDisplay());
      buf.append(environment.getSeparator());
      buf.append(getProgramName().toDisplay());
      return buf.toString();
    }
    return ""; //$NON-NLS-1$
  }

  // override
  /**
   * @return the type displayable
   */
  @Override
  public String getDisplayType()
  {
    return Utils.mri(AcsMriKeys_db.SQL_PACKAGE); 
  }

  /**
   * @param deleteOption the delete option
   * @param environment the DBEnvironment
   * @return true if success
   * @throws Exception when an exception occurs.
   */
  @Override
  public boolean delete(Deletable.DeleteOption deleteOption, DBEnvironment environment)
    throws Exception
  {
    StringBuffer cmd = new StringBuffer(250);

    cmd.append("DLTSQLPKG SQLPKG("); //$NON-NLS-1$
    cmd.append(getSystemSchema().toClParameter());
    cmd.append("/"); //$NON-NLS-1$
    // A versioned package is deleted by its system versioned name; other packages by their plain
    // system name.
    if (getVersionId() == null)
    {
      cmd.append(getSystemName().toClParameter());
    }
    else
    {
      cmd.append(getSystemPackageName().toClParameter());
    }
    cmd.append(")"); //$NON-NLS-1$
    
    AcsLogUtil.logFine("Deleting SQL package: " +cmd.toString()); //$NON-NLS-1$

    return Utils.runClCommandOnJdbcConnection(cmd.toString(),environment);
  }

  /**
   * retrieves the object's data
   * @param environment the DBEnvironment
   * @throws Exception if retrieve fails
   */
  @Override
  public void retrieveData(DBEnvironment environment)
    throws Exception
  {
    // Only existence is checked here; an empty result list means the package is gone.
    if (DbObjectList.getSQLPackages(environment,this,null, null, null).isEmpty())
    {
      throw new NotFoundException(this,environment);
    }
  }
  /**
   * Shows the object version ID as part of the display name when available
   * @return the object display name
   */
  @Override
  public String getDisplayName()
  {
    // With a version ID, for example "MYPKG" with version "V1", this shows "MYPKG (V1)".
    String versionID = getVersionId();
    if (versionID == null)
    {
      return super.getDisplayName();
    }
    else
    {
      StringBuilder name = new StringBuilder();
      name.append(super.getDisplayName()).append(" ");//$NON-NLS-1$
      name.append("(").append(versionID).append(")"); //$NON-NLS-1$ //$NON-NLS-2$

      return name.toString();
    }
  }
  /**
   * This method will determine, based on the byte[] recieved from the
   * database, whether this object is versioned. If it is indeed versioned, this
   * object will hold the system versioned name along with the version ID
   * 
   * @param displayVersion the encoded version data
   */
  public void setVersionInfo(byte[] displayVersion)
  {
    // A null result clears both the version ID and the versioned name, so later calls replace what
    // earlier ones set.
    String versionedPkgPiplits[] = parseEncodedVersion(displayVersion);
    if (versionedPkgPiplits != null)
    {
      try
      {
        // create the system versioned package name identifier
        m_systemPackageName = NameFactory.createSystemIdentifier(versionedPkgPiplits[0],
          NameOrigin.QSYS2_SYSPACKAGE.SYSTEM_VERSIONED_PACKAGE_NAME);
      }
      catch (NameException nameException)
      {
        // When the name cannot be built, the version ID is still set and m_systemPackageName keeps
        // its earlier value, possibly null.
        Utils.logException("Error creating system versioned package name", nameException); //$NON-NLS-1$
      }
      /*
       * The version ID is what the IBM i display shows as the actual version of
       * the package
       */
      m_versionId = versionedPkgPiplits[1].trim();
    }
    else
    {
      m_versionId = null;
      m_systemPackageName = null;
    }

  }

  /**
   * @return the versionId
   */
  public String getVersionId()
  {
    return m_versionId;
  }

  /**
   * @return the systemPackageName
   */
  public SystemIdentifier getSystemPackageName()
  {
    return m_systemPackageName;
  }

  /**
   * Parses byte[] received from SYSPACKAGE to extract the version ID out of it.
   * The first 4 bytes hold a checksum, the 5th-14th bytes contain the package
   * name and the 15th-78th bytes contain the version ID. The checksum is the
   * 32-bit value built from the first 4 bytes; it must equal the sum of the
   * unsigned bytes from the 15th byte on, where each byte missing up to the
   * 78th counts as a blank (64).
   * 
   * @param encodedVersion The data received from the system
   * @return String[] where the 0th element holds the package name (which is the
   *         system versioned package name), and the 1st element holds the
   *         version ID. Returns null if this object isn't versioned (which
   *         means the byte[] is bad)
   */
  private String[] parseEncodedVersion(byte[] encodedVersion)
  {
    // The four checksum bytes are read big-endian, first byte highest; for example bytes 00 00 01
    // 2C give 300.
    int xorBit = 0;
    int result = 0;
    int i = 0;
    int nbBlankBytes = 0;
    try
    {
      // too short to hold the checksum, the package name and a version id
      if (encodedVersion.length < 15)
        return null;

      // extract the checksum
      for (i = 0; i < 4; i++)
      {
        int toOR = 0;
        if (encodedVersion[i] != 0)
        {
          // negative byte
          if (encodedVersion[i] < 0)
          {
            // Masking to 7 bits and OR-ing 128 back yields the unsigned value 128-255 of a
            // negative byte; for example byte -64 becomes 192.
            toOR = (byte) (encodedVersion[i] & 127);
            toOR = (toOR | 128);
          }
          else
            toOR = encodedVersion[i];

          // position the byte in the right place
          toOR = (toOR << (((3 - i) * 8)));
          // add it to the result
          xorBit = (xorBit | toOR);
        }
      }

      // sum each byte of the version id
      for (i = 14; i < 78 && i < encodedVersion.length; i++)
      {
        // Zero bytes add nothing to the sum, so only bytes at index 14 through 77 that are present
        // and nonzero count.
        int toOR = 0;
        if (encodedVersion[i] != 0)
        {
          // negative byte
          if (encodedVersion[i] < 0)
          {
            toOR = (byte) (encodedVersion[i] & 127);
            toOR = (toOR | 128);
          }
          else
            toOR = encodedVersion[i];

          // add it to the result
          result += toOR;

        }// end toOR isn't 0
      }
      /*
       * If the array's length < 78, then this means we've skipped an appropriate
       * amount of blank bytes. We need to account for those skipped blank bytes by
       * multiplying their value (which is 64 per byte) with the number of
       * blank bytes and add that to the final result
       */
      nbBlankBytes = 78 - encodedVersion.length;
      /*
       * If the loop stopped before index 78, the array was shorter and there 
       * are blank bytes we need to include in the final result
       */ 
      if (i < 78)
      {
        // When the array holds 78 bytes or more the loop reaches 78, so no blanks are added;
        // longer arrays make nbBlankBytes negative, and it is ignored here.
        result = result + (64 * nbBlankBytes);
      }
      // now compare the result with the checksum
      if (result != xorBit)
        return null;
      // we are good so try constructing the system versioned package name
      CharConverter converter = new CharConverter(37);
      String retValue[] = new String[2];
      retValue[0] = converter.byteArrayToString(encodedVersion, 4, 10);
      // The version ID length is 64 less the missing blank bytes, so it never reads past a short
      // array; for a 20-byte array it is 64 - 58 = 6.
      retValue[1] = converter.byteArrayToString(encodedVersion, 14, 78-14-nbBlankBytes);
      return retValue;
    }
    catch (UnsupportedEncodingException badEncoding)
    {
      // Any failure falls through to the null return, and the object is then treated as not
      // versioned.
      AcsLogUtil.logSevere(badEncoding);
    } 
    catch (Exception e)
    {
      AcsLogUtil.logSevere(e);
    }

    return null;
  }
}
