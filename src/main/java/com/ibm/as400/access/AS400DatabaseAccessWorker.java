package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.rs.RsFile;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

@Copyright("Licensed Materials - Property of Sample Vendor\n"
        + "5733-XJ1\n"
        + "(C) Copyright Sample Vendor Ltd. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n")
public class AS400DatabaseAccessWorker implements AcsConstants
{
  /**
  JDBC Connection object.
  **/
  private AS400JDBCConnection m_jdbcConnImpl = null;

  /**
   Datastream flags.
  **/
  static private int   m_dsFlags = 0x8C000000; // 1000 1100 0000 0000 0000 0000 0000 0000

  /**
  ROI/NDB type enum
  **/
  @Copyright("Licensed Materials - Property of Sample Vendor\n"
          + "5733-XJ1\n"
          + "(C) Copyright Sample Vendor Ltd. 2012, 2017.\n"
          + "All Rights Reserved.\n"
          + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n")
  private enum CallType { ROI, NDB };

  /**
  Database Access Worker Constructor.

  Creates the AS400DatabaseAccess objects for access to the system through a particular AS400JDBCConnection object.

  @param connImpl JDBC Connection object.

  **/

   AS400DatabaseAccessWorker(AS400JDBCConnection connImpl)
   {
      m_jdbcConnImpl = connImpl;
   }
   
  /**
  Retrieves attributes for a set of libraries on a system which resides in the library list for this job.

  @param   input The input parameters for the retrieveLibraryList operation.
   
  @return The list of attributes for each library.
  
  @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
   **/
  public List<AS400LibraryAttributes>  retrieveLibraryList(AS400LibraryInput input) throws AS400DatabaseException
   {  
       // The ROI call fills in the converter passed to it and links one more converter for each
       // extra returned row. The loop therefore always adds at least one entry, even when the
       // server returned no rows.
       final IOConverter.LibConv in = IOConverter.get(input);
       callROIorNDB(CallType.ROI, 6144, in);
       AS400GenericList<AS400LibraryAttributes> liblist = new AS400GenericList<AS400LibraryAttributes>();
       IOConverter.LibConv currentConverter = in;
       do
       {
            // Add the transport object to the list.
            liblist.add(currentConverter.getOutput());
       } while (null != (currentConverter = currentConverter.getNext()));
         
      return liblist;
   }
   
  /**
  Retrieves attributes for files of a specified library or for all files within a previously specified library list 
  (*ALLUSR, *CURLIB, or *ALL) on a system which require physical system file interface access.

  @param input The input parameters for the retrieveFileList operation. 
  
  @return The list of attributes for the files of a previously specified library.

  @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}

   **/
   public List<AS400FileAttributes>  retrieveFileList(AS400FileInput input) throws AS400DatabaseException
   {
        // As with the library list, the first converter is always added, so an empty reply still
        // yields one entry.
        final IOConverter.FileConv in = IOConverter.get(input);
        callROIorNDB(CallType.ROI, 6148, in);
        AS400GenericList<AS400FileAttributes> fileList = new AS400GenericList<AS400FileAttributes>();
        IOConverter.FileConv currentConverter = in;
        do
        {
             // Add the transport object to the list.
             fileList.add(currentConverter.getOutput());
        } while (null != (currentConverter = currentConverter.getNext()));
          
        return fileList;
    }
   
  /**
  Retrieves attributes for file members of a specified library, source physical file, or source physical file member of database files, 
  source physical files, and source physical files on a system which require physical system file interface access for object database files 
  within a previously specified library or for the database physical files within a previously specified library list (*ALLUSR, *CURLIB, or *ALL).

  @param input The input parameters for the retrieveMemberList operation. 
  
  @return The list of attributes for the file members of a previously specified library.

  @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
   **/
   public AS400MemberList retrieveMemberList(AS400MemberInput input) throws AS400DatabaseException
   {   
        // As with the library list, the first converter is always added, so an empty reply still
        // yields one entry.
        final IOConverter.MbrConv in = IOConverter.get(input);
        callROIorNDB(CallType.ROI, 6149, in);
        AS400MemberList memberList = new AS400MemberList();
        IOConverter.MbrConv currentConverter = in;
        do
        {
             // Add the transport object to the list.
             memberList.add(currentConverter.getOutput());
        } while (null != (currentConverter = currentConverter.getNext()));
          
        return memberList;
    }
   
  /**
  Adds a member to the end of the list of file members of the specified file in the specified library.

  @param input The input parameters for the addFileMember operation. 
  
  @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
   **/   
   public void addFileMember(AS400MemberInput input) throws AS400DatabaseException
   {   
        callROIorNDB(CallType.NDB, 6146, IOConverter.get(input));
    }
   
  /**
  Clears the member of the specified file in the specified library when the file is a physical file.
  This method removes all data records from a file member; however, other characteristics of the
  file member remain unchanged.
  
  @param input The input parameters for the clearFileMember operation.
  
  @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
   **/
   public void clearFileMember(AS400MemberInput input) throws AS400DatabaseException
   {   
        callROIorNDB(CallType.NDB, 6147, IOConverter.get(input));           
   }
   
   /**
   Creates file in the target library having the same file attributes as the reference file. The objects to be used for either the reference file and/or the target file 
   are specified with qualified names.
    
   @param input The input parameters for the createDuplicateFile operation.
   
   @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
   **/
   public void createDuplicateFile(AS400FileCreateInput input) throws AS400DatabaseException
   {
      createDuplicateFile(input, false);
   }
   
   
   /**
    * Provides the same functionality as the other createDuplicateFile method, creating the file either
    * through SQL or through the native database request.
    *
    * @param input     The input parameters for the createDuplicateFile operation.
    * @param viaSql    A boolean which specifies whether or not we should create the file using SQL, as opposed to native calls.
    * 
    * @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
    */
   public void createDuplicateFile (AS400FileCreateInput input, boolean viaSql) throws AS400DatabaseException
   {
       // The SQL path builds a CREATE TABLE ... LIKE statement from double-quoted names. The
       // native path sends NDB request 6145 instead.
       if (viaSql == true)
       {
         try
         {
            String dotOrSlash = nameSeparator();

            String newFile = NameObject.toDoubleQuotedLibFile(input.getLibraryName(), dotOrSlash, input.getFileName());
            String refFile = NameObject.toDoubleQuotedLibFile(input.getReferenceLibraryName(), dotOrSlash, input.getReferenceFileName());

            StringBuilder cmd = new StringBuilder(435);
            cmd.append("CREATE TABLE ").append(newFile);
            cmd.append(" LIKE ");
            cmd.append(refFile);

            Statement stmt = m_jdbcConnImpl.createStatement();
            stmt.executeUpdate(cmd.toString());
            // Check if data also needs to be copied from the reference file to the new file.
            if (input.doCopyData())
            {
              cmd.setLength(0);
              cmd.append("INSERT INTO " + newFile + " (");
              cmd.append("SELECT * FROM ");
              cmd.append(refFile);
              cmd.append(")");
              stmt.executeUpdate(cmd.toString());
            }
            // The statement is closed only when both updates succeed; an SQLException skips this
            // line.
            stmt.close();         
         }
         catch (SQLException e)
         {
           throw AS400DatabaseException.createSQLError(e); 
         }
       }
       else
         callROIorNDB(CallType.NDB, 6145, IOConverter.get(input));      
   }
   
   /**
   Removes members from the specified file in the specified library of either physical, source, or physical and source files. 

   @param input The input parameters for the removeFileMember operation. 
     
   @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
   **/
   public void removeFileMember(AS400MemberInput input) throws AS400DatabaseException
   {   
       // This uses the same request number as the ROI file list, but sent as an NDB request; the
       // call type, not the number alone, selects the operation.
       callROIorNDB(CallType.NDB, 6148, IOConverter.get(input));
   }
   
  /**
  Retrieves attributes for data file fields of the specified object.

  @param input The input parameters for the retrieveFieldList operation. 

  @return The list of attributes for data file fields of the specified object.

  @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
  **/
   public List<AS400FieldAttributes> retrieveFieldList(AS400FieldInput input) throws AS400DatabaseException
   {
      AS400GenericList<AS400FieldAttributes> fieldList = new AS400GenericList<AS400FieldAttributes>();  
      int vrm = 0;
      try
      {
         vrm = m_jdbcConnImpl.getVRM();
      }
      catch (SQLException e)
      {
         throw AS400DatabaseException.createSQLError(e);
      }      
      
      // Use the QSYS2.SYSCOLUMNS catalog when the server is V5R4 or later
      if (vrm >= JDUtilities.vrm540)
      {      
         // Construct and prepare our SQL statement.
         ResultSet rs = null;
         try
         {
             String columnNames = input.getReturnSqlFieldNames() ? "COLUMN_NAME" : "SYSTEM_COLUMN_NAME";
             StringBuilder sqlStmt = new StringBuilder(1000);
             sqlStmt.append("SELECT TABLE_SCHEMA,TABLE_NAME,");
             sqlStmt.append(columnNames).append(",COLUMN_TEXT,REMARKS,DATA_TYPE,ORDINAL_POSITION,");
             sqlStmt.append("CHARACTER_MAXIMUM_LENGTH,CHARACTER_OCTET_LENGTH,NUMERIC_PRECISION,");
             sqlStmt.append("NUMERIC_PRECISION_RADIX,NUMERIC_SCALE,IS_NULLABLE,CCSID, LENGTH FROM QSYS2");
             sqlStmt.append(nameSeparator()).append("SYSCOLUMNS ");
             sqlStmt.append("WHERE TABLE_SCHEMA = ?");
             
             // A name in system format is matched against SYSTEM_TABLE_NAME and any other name
             // against TABLE_NAME. The bind value in both cases is the normalized SQL name.
             NameObject fileNameObj = NameObject.normalize(input.getFileName(), false);
             if (!fileNameObj.isSystemName())
             {
                 sqlStmt.append(" AND TABLE_NAME = ?");
             }
             else
             {
                 sqlStmt.append(" AND SYSTEM_TABLE_NAME = ?");
             }
             
             // Any field name other than "*ALL", in any letter case, adds a third parameter that
             // limits the result to that one column.
             boolean singleField = !input.getFieldName().equalsIgnoreCase("*ALL");
             if (singleField)
             {  // return requested field only
                 sqlStmt.append(" AND COLUMN_NAME = ?");
             }

             sqlStmt.append(" ORDER BY ORDINAL_POSITION FOR FETCH ONLY");
             PreparedStatement stmt = m_jdbcConnImpl.prepareStatement(sqlStmt.toString());
             stmt.setString(1, NameObject.normalize(input.getLibraryName(), true).getSQLName());
             stmt.setString(2, fileNameObj.getSQLName());
             if (singleField)
                 stmt.setString(3, NameObject.normalize(input.getFieldName(), true).getSQLName());  // White space is permitted. Normalize must be applied.
             rs = stmt.executeQuery();
             
             // The result set is marked as a metadata result set so that it behaves like the
             // result of a catalog call.
             if (rs != null)
             {
                 // Set our result set to make sure it behaves like catalog result set
                 ((AS400JDBCResultSet)rs).isMetadataResultSet = true;
              }
             else
                 stmt.close();
             
             while (rs.next())  // For each field...
             {            
                 AS400FieldAttributes fa = new AS400FieldAttributes();
                 // Columns are read by their position in the SELECT list: 9 is
                 // CHARACTER_OCTET_LENGTH, 14 is CCSID and 15 is LENGTH, which this code treats as
                 // a radix or size value.
                 long dwSize = (long)rs.getInt(9);
                 int ccsid = rs.getInt(14);
                 int numericRadix = rs.getInt(15);
                 String strDataType = rs.getString(6);
                 // When the data type is not recognized, getSQLType returns 0, and the length
                 // switch below falls through to its default case.
                 int sqlType = getSQLType(strDataType, dwSize, ccsid);
    
                 // Set our field attributes. Only touch what's needed for what was requested.
                 if (input.isInformationRequested(1))
                     fa.setLibraryName(rs.getString(1));    // Set schema name
                 if (input.isInformationRequested(3))
                     fa.setFileName(rs.getString(2));       // Set table name
                 if (input.isInformationRequested(5))
                     fa.setFieldName(rs.getString(3));      // Set column name
                 if (input.isInformationRequested(6))
                     fa.setFieldDesc(rs.getString(4));      // Set column description
                 if (input.isInformationRequested(2))
                     fa.setFieldRemarks(rs.getString(5));   // Set remarks
                 if (input.isInformationRequested(7))
                 {
                     fa.setFieldType(strDataType);
                     // A FLOAT column with a LENGTH of 4 is reported as REAL; any other length is
                     // reported as DOUBLE.
                     if (strDataType.equalsIgnoreCase("FLOAT"))  // check if REAL or DOUBLE
                     {
                         if (numericRadix == 4)
                             fa.setFieldType("REAL");
                         else
                             fa.setFieldType("DOUBLE");
                     }
                 }  
                 if (input.isInformationRequested(15))
                     fa.setFieldPosition(rs.getInt(7));     // Set column position
                 if (input.isInformationRequested(11))
                 {
                     fa.setFieldPrecision(rs.getInt(10));   // Set column precision (includes scale for decimals)
                    
                     // For an 8-byte double, the precision is overridden to 53 and the length is
                     // set to 16, replacing the catalog precision.
                     if ((sqlType == Types.DOUBLE) && (numericRadix == 8))    // double with a length of 8 bytes
                     {
                         fa.setFieldPrecision(53);
                         fa.setFieldLen(16);    // Set 16 bytes for binary double
                     }
                 }
                 if (input.isInformationRequested(10))
                     fa.setFieldRadix(rs.getInt(11));       // Set column radix (redundant information for character columns)
                 if (input.isInformationRequested(12))
                     fa.setFieldScale(rs.getInt(12));       // Set column scale (only valid for decimal columns)
                 if (input.isInformationRequested(9))
                 {
                     String isNullable = rs.getString(13);    // Get is_nullable string
                     // A column counts as nullable only when IS_NULLABLE is "Y", in any letter
                     // case.
                     fa.setFieldNullable((isNullable.equalsIgnoreCase("Y")));  // Set whether column is nullable
                 }
                 if (input.isInformationRequested(14))
                     fa.setFieldCcsid(ccsid);               // Set column ccsid
                 if (input.isInformationRequested(8))
                 {
                    // Numeric and date/time types get fixed display lengths. DECIMAL and NUMERIC
                    // use their total digit count, and all other types use the LENGTH column.
                    switch (sqlType)
                    {
                       case Types.DECIMAL:
                       case Types.NUMERIC: 
                           fa.setFieldLen(rs.getInt(10));   // Number of digits total (excluding sign)
                           break;                    
                       case Types.BIGINT:
                           fa.setFieldLen(19);              // Max display size is 19
                           break;
                       case Types.INTEGER:
                           fa.setFieldLen(10);              // Max display size is 10
                           break;
                       case Types.SMALLINT:
                           fa.setFieldLen(5);               // Max display size is 5
                           break;
                       case Types.DATE:
                           fa.setFieldLen(10);              // Max display size is 10
                           break;
                       case Types.TIME:
                           fa.setFieldLen(8);               // Max display size is 8
                           break;
                       case Types.TIMESTAMP:
                           fa.setFieldLen(26);              // Max display size is 26
                           break;
                       case Types.FLOAT:
                           fa.setFieldLen(16);
                           break;
                       case Types.REAL:
                           fa.setFieldLen(8);
                           break;
                       case Types.DOUBLE: 
                           boolean float4 = (numericRadix == 4); 
                           fa.setFieldLen(float4 ? 8 : 16); // 4 or 8 bytes for binary float or double
                           break;
                       default:                             // All other datatypes use the column length
                           fa.setFieldLen(numericRadix);
                           break;
                    }
                }                  

                fieldList.add(fa);  // Save the filled in attributes
            }                          
         }
         catch (SQLException e)
         {
           throw AS400DatabaseException.createSQLError(e); 
         }
         finally
         {
           // The result set and its statement are closed on every path, including when an error is
           // thrown.
           RsFile.closeRSandStmt(rs);       
         } 
      }      
      else
      {
           AS400FieldInput systemInput = new AS400FieldInput(input);
           // Get the system name for the library.
           String systemLibraryName = retrieveLibrarySystemName(systemInput.getLibraryName());
           systemInput.setLibraryName(systemLibraryName);
           
           // Get the system name for the file.
           String systemFileName = retrieveFileSystemName(systemLibraryName, systemInput.getFileName());
           systemInput.setFileName(systemFileName);
           
           // Get the system name for the field.
           String systemFieldName = retrieveFieldSystemName(input.getFileName(), input.getFieldName());
           systemInput.setFieldName(systemFieldName);    
           
           IOConverter.FldConv in = IOConverter.get(systemInput);
           callROIorNDB(CallType.ROI, 6151, in);
            
            IOConverter.FldConv currentConverter = in;     
            do
            {
                // Add the transport object to the list.
                fieldList.add(currentConverter.getOutput());  
            } while (null != (currentConverter = currentConverter.getNext()));
         }
         
        // Fall back attempt to use prepared statement metadata to return needed information
        if (fieldList.size() == 0)    // No fields were found for this object
        {
            fieldList = (AS400GenericList<AS400FieldAttributes>)retrieveFieldListUsingPreparedStatement(input);
        } 
            
        return fieldList;
    }
   
   /**
   Retrieve the list of fields for an object by using prepared statement's metadata 
   */
  public List<AS400FieldAttributes>  retrieveFieldListUsingPreparedStatement(AS400FieldInput input) throws AS400DatabaseException
  {
      AS400GenericList<AS400FieldAttributes> fieldList = new AS400GenericList<AS400FieldAttributes>();
      PreparedStatement ps = null; 
      try
      {                      
          StringBuilder sqlStmt = new StringBuilder(1000);
          sqlStmt.append("SELECT ");
          if (!input.getFieldName().equalsIgnoreCase("*ALL"))
          {   
              // return requested field only
              sqlStmt.append(quoteIdentifier(NameObject.normalize(input.getFieldName(), true).getSQLName()));
          }
          else
          {
              sqlStmt.append("*");
          }
          sqlStmt.append(" FROM ");
          sqlStmt.append(NameObject.toDoubleQuotedLibFile(input.getLibraryName(), nameSeparator(), input.getFileName()));        
          sqlStmt.append(" FOR FETCH ONLY"); 
          ps = m_jdbcConnImpl.prepareStatement(sqlStmt.toString());
          
          java.sql.ResultSetMetaData rsMetaData = ps.getMetaData(); 
          for (int i=1; i<=rsMetaData.getColumnCount(); ++i)
          {                    
              AS400FieldAttributes fa = new AS400FieldAttributes();
              int colType = rsMetaData.getColumnType(i);
              int colPrecision = rsMetaData.getPrecision(i);
              int colScale = rsMetaData.getScale(i);
              int colDisplaySize = rsMetaData.getColumnDisplaySize(i);
              String typeName = rsMetaData.getColumnTypeName(i).trim();
              
              // Set a default value that will be overridden if a special type is found
              fa.setFieldType(typeName);
              
              // Assume the same value will be set in each, so will not check if an information is requested or not
              fa.setLibraryName(rsMetaData.getSchemaName(i));    // Set schema name
              fa.setFileName(rsMetaData.getTableName(i));        // Set table name
              fa.setFieldName(rsMetaData.getColumnName(i));      // Set column name
              fa.setFieldDesc(rsMetaData.getColumnLabel(i));     // Set column description
              fa.setFieldRemarks(null);                          // JDBC doesn't provide remarks through metadata
              
              fa.setFieldPosition(i);                            // Set column position
                                        
              fa.setFieldPrecision(0);                           // Will be updated in the following switch if needed 
              fa.setFieldScale(0);                               // Will be updated in the following switch if needed
              fa.setFieldRadix(0);
              fa.setFieldLen(colDisplaySize);
              fa.setFieldNullable(rsMetaData.isNullable(i) != ResultSetMetaData.columnNoNulls);  // Set whether column is nullable                          
              
              // Map NCHAR to GRAPHIC
              if (typeName.compareToIgnoreCase("NCHAR") == 0)
                  fa.setFieldType("GRAPHIC");
              
              // Map NVARCHAR to VARG
              if (typeName.compareToIgnoreCase("NVARCHAR") == 0)
                  fa.setFieldType("VARG");
              
              // Map VARBINARY to VARBIN
              if (typeName.compareToIgnoreCase("VARBINARY") == 0)
                  fa.setFieldType("VARBIN"); 
              
              // Update datatype to remove the FOR BIT DATA part and use CCSID 65535
              if (typeName.compareToIgnoreCase("CHAR() FOR BIT DATA") == 0)
              {
                  fa.setFieldType("CHAR"); 
                  fa.setFieldCcsid(65535);
              }
              
              // Update datatype to remove the FOR BIT DATA part
              if (typeName.compareToIgnoreCase("VARCHAR() FOR BIT DATA") == 0)
                  fa.setFieldType("VARCHAR");
                        
              
              switch (colType)
              {
                 case Types.DECIMAL:                  
                 case Types.NUMERIC:                    
                     fa.setFieldLen(rsMetaData.getPrecision(i));  // Total number of digits allowed in the field
                     fa.setFieldPrecision(colPrecision);
                     fa.setFieldScale(colScale);
                     fa.setFieldRadix(10);
                     break;   
                 case Types.BIGINT:
                     fa.setFieldLen(19);              // Max display size is 19
                     fa.setFieldPrecision(18);
                     fa.setFieldRadix(10);
                     break;
                 case Types.INTEGER:
                     fa.setFieldLen(10);              // Max display size is 10
                     fa.setFieldPrecision(9);
                     fa.setFieldRadix(10);
                     break;
                 case Types.SMALLINT:
                     fa.setFieldLen(5);               // Max display size is 5
                     fa.setFieldPrecision(4);
                     fa.setFieldRadix(10);
                     break;
                 case Types.DATE:
                     fa.setFieldLen(10);              // Max display size is 10
                     break;
                 case Types.TIME:
                     fa.setFieldLen(8);               // Max display size is 8
                     break;
                 case Types.TIMESTAMP:
                     fa.setFieldLen(26);              // Max display size is 26
                     fa.setFieldType("TIMESTMP");
                     break;
                 case Types.OTHER:
                     if (typeName.compareToIgnoreCase("DECFLOAT") == 0)
                     {
                         fa.setFieldPrecision(colPrecision); 
                         fa.setFieldRadix(10);
                         
                         // A DECFLOAT with precision 34 takes 16 bytes; any other precision is
                         // given 8 bytes.
                         if (colPrecision == 34)
                             fa.setFieldLen(16);          // 16 bytes for decimal float(34)
                         else
                             fa.setFieldLen(8);           // 8 bytes for decimal float(16)                              
                     }                    
                     break;
                 case Types.FLOAT:
                     fa.setFieldLen(16);
                     fa.setFieldPrecision(colPrecision);
                     fa.setFieldRadix(2);
                     break;
                 case Types.REAL:
                     fa.setFieldLen(8);
                     fa.setFieldPrecision(colPrecision);
                     fa.setFieldRadix(2);
                     break;
                 case Types.DOUBLE:
                     fa.setFieldLen(16);
                     fa.setFieldPrecision(colPrecision);
                     fa.setFieldRadix(2);
                     break;
                 case Types.BINARY:
                 case Types.VARBINARY:
                     fa.setFieldCcsid(65535);
                     break;
            }
           
            // Add the transport object to the list.
            fieldList.add(fa);  
        }      
    }
    catch (SQLException e)
    {
      throw AS400DatabaseException.createSQLError(e); 
    }
    finally
    {
        // Only the statement is closed here, because no result set was opened.
        RsFile.closeStmt(ps);  
    }     
    
    return (fieldList);
   }  

   /**
   Create a source physical file having the specified name. 
   
   @param input The AS400SrcFileInput object where all input parameters are set.  

   @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
   **/   
   public void createSourcePhysicalFile(AS400SrcFileInput input) throws AS400DatabaseException
   {
      // This NDB request number matches the ROI library-list number; the two are told apart by the
      // call type.
      callROIorNDB(CallType.NDB, 6144, IOConverter.get(input));
   }

   /**
   Designates a database physical file as a source file.  The source file may not be opened when it is specified as an override.  An override may not be added if another override to the same file already has been added by the application or another application. 
   
   @param input The AS400MemberInput object where all input parameters are set.  

   @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
   **/   
   public void addFileOverride(AS400MemberInput input) throws AS400DatabaseException
   {
      final IOConverter.MbrConv inputData = IOConverter.get(input);
      // Override add and remove both send the member input with the override flag set on the
      // converter.
      callROIorNDB(CallType.NDB, 6149, inputData.setOverride(true));
   }
    
   /**
   Removes an override for a database physical file member from an application.  The override is used to designate a database physical file to be a source file.  The user that is removing the override is the same user who added the override.  An override from another program may not be removed. Only one override may be removed per call. 
   
   @param input The AS400MemberInput object where all input parameters are set.  

   @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
   **/   
   public void removeFileOverride(AS400MemberInput input) throws AS400DatabaseException
   {   
      final IOConverter.MbrConv inputData = IOConverter.get(input);
      callROIorNDB(CallType.NDB, 6150, inputData.setOverride(true));
   }   
   
  /**
  Retrieves the attributes for the source file and source file members for an object path name. 

  @param input The input parameters for the retrieveRecordList operation. 
  
  @return The list of attributes for the source file and source file members for an object path name.

  @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
   **/
   public List<AS400RecordAttributes> retrieveRecordList(AS400RecordInput input) throws AS400DatabaseException
   {
        // As with the library list, the first converter is always added, so an empty reply still
        // yields one entry.
        final IOConverter.RcdConv in = IOConverter.get(input);
        callROIorNDB(CallType.ROI, 6150, in);
        AS400GenericList<AS400RecordAttributes> recordList = new AS400GenericList<AS400RecordAttributes>();
        IOConverter.RcdConv currentConverter = in;
        do
        {
             // Add the transport object to the list.
             recordList.add(currentConverter.getOutput());
        } while (null != (currentConverter = currentConverter.getNext()));
          
        return recordList;
    }
   
  /**
  Retrieves the system name for an object path name library name or for the object path name library name in a library list.

  @param libraryName  The path name of the library and its associated library list

  @return A string of the system name for the object path name library and library list 

  @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
   **/
   public String retrieveLibrarySystemName(String libraryName) throws AS400DatabaseException
   {
	  try {
		m_jdbcConnImpl.checkOpen();
	  }
	  catch (SQLException e) {
	    throw AS400DatabaseException.createSQLError(e); 
	  }

      ResultSet rs = null;
      String systemName = "";
      
      NameObject libNameObj = NameObject.normalize(libraryName);
      // A name already in system format is returned as it is, without a catalog lookup.
      if(libNameObj.isSystemName())             // Test if in system format and if so, no systemName will be found, just return it.  
      {
          systemName = libNameObj.getSQLName();
          return systemName;
      }
      
      try
      {
          String sqlStmt = "SELECT SYSTEM_SCHEMA_NAME FROM QSYS2" + nameSeparator() + "SYSSCHEMAS WHERE SCHEMA_NAME = ?";                  
          sqlStmt += " FOR FETCH ONLY";
          PreparedStatement stmt = m_jdbcConnImpl.prepareStatement(sqlStmt);
          stmt.setString(1, libNameObj.getSQLName());
          rs = stmt.executeQuery();
          if (rs.next()) 
          {
              systemName = rs.getString(1);
          }   
      }
      catch (SQLException e)
      {
        throw AS400DatabaseException.createSQLError(e); 
      }
      finally
      {
          RsFile.closeRSandStmt(rs);        
      }
      
      // An empty lookup result is reported as SQL state HY024.
      if (! systemName.isEmpty())
          return (systemName);
      else
          throw AS400DatabaseException.createSQLError("HY024");
   }
   
  /**
  Retrieves the SQL name of the specified library name. 

  @param libraryName  The path name of the library and its associated library list

  @return A string of the sql name for the object path name library
  
  @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
  */
   public String retrieveLibrarySqlName(String libraryName) throws AS400DatabaseException
   {
 	  try {
 		m_jdbcConnImpl.checkOpen();
 	  }
 	  catch (SQLException e) {
         throw AS400DatabaseException.createSQLError(e);
 	  }

       ResultSet rs = null;
       String schemaName = "";
       
       // If library is QTEMP, then the default behavior is to return QTEMP again
       if(libraryName.equals("QTEMP"))
       {
           String qtempLibName = libraryName; 
           return libraryName;
       }
              
       try
       {
           String sqlStmt = "SELECT SCHEMA_NAME FROM QSYS2" + nameSeparator() + "SYSSCHEMAS WHERE SYSTEM_SCHEMA_NAME = ?";   
           String schemaParm;
           
           // If already quoted,keep name as is
           if(libraryName.startsWith("\""))
               schemaParm = libraryName;
           else
           {
               String libraryQSYSName = QSYSObjectPathName.toQSYSName(libraryName);  
               schemaParm = libraryQSYSName;
           }
                   
           sqlStmt += " FOR FETCH ONLY";
           PreparedStatement stmt = m_jdbcConnImpl.prepareStatement(sqlStmt);
           stmt.setString(1, schemaParm);
           rs = stmt.executeQuery();
           if (rs.next()) 
           {
               schemaName = rs.getString(1);
           }   
       }
       catch (SQLException e)
       {
         throw AS400DatabaseException.createSQLError(e); 
       }
       finally
       {
           RsFile.closeRSandStmt(rs);        
       }
       
       if (! schemaName.isEmpty())
           return (schemaName);
       else
           throw AS400DatabaseException.createSQLError("HY024");
   }
   
  /**
  Retrieves the system file name for the object path name library and the file or the first file of the file list in the specified library. 

  @param libraryName  The path name of the library and its associated library list
  
  @param fileName  The path name of the file to search a library or library list for.  If the file does not exist in the referenced library or library list, then, for an object within a library, an error will be returned or for library list, the next library in the list will be searched.  

  @return A string of the system name for the object path name library and the file or the first file of the file list in the specified library
  
  @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
   **/
   public String retrieveFileSystemName(String libraryName, String fileName) throws AS400DatabaseException
   {
	  try {
		m_jdbcConnImpl.checkOpen();
	  }
	  catch (SQLException e) {
	    throw AS400DatabaseException.createSQLError(e); 
	  }

       ResultSet rs = null;
       String systemFileName = "";
   
       NameObject fileNameObj = NameObject.normalize(fileName);
       if(fileNameObj.isSystemName())             // Test if in system format and if so, no systemFileName will be found, just return it.  
       {
          systemFileName = fileNameObj.getSQLName();
          return systemFileName;
       }
       
       // Get the system name for the library.   
       String systemLibraryName = retrieveLibrarySystemName(libraryName);

       try
       {
           String sqlStmt = "SELECT DBXFIL FROM QSYS" + nameSeparator() + "QADBXFIL ";
           sqlStmt += "WHERE DBXLIB = ?" + " AND ";
           sqlStmt += "(DBXLFI = ?) FOR FETCH ONLY"; 
           PreparedStatement stmt = m_jdbcConnImpl.prepareStatement(sqlStmt);
           stmt.setString(1, systemLibraryName);
           stmt.setString(2, fileNameObj.getSQLName());
           rs = stmt.executeQuery();
           if (rs.next()) 
           {
               systemFileName = rs.getString(1);
           }   
       }
       catch (SQLException e)
       {
         throw AS400DatabaseException.createSQLError(e); 
       }
       finally
       {
           RsFile.closeRSandStmt(rs);        
       }
       
       if(!systemFileName.isEmpty())  // If a DBXFIL field value had been returned, then a match for the filename was found.
           return (systemFileName);
       else
           throw AS400DatabaseException.createSQLError("HY024");
   }
    
  /**
  Retrieve the library name for an object path name file name.  If the file name does not include a library name, then the library list for the job is searched for the object.

  @param fileName  The path name of the file object which does not include a library name.

  @return A string of the library name for the object path name file name.
  
  @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
  **/
   public String findLibraryName(String fileName) throws AS400DatabaseException
   {
      try {
		m_jdbcConnImpl.checkOpen();
	  }
	  catch (SQLException e) {
	    throw AS400DatabaseException.createSQLError(e); 
       }
      
       AS400LibraryInput inputData = new AS400LibraryInput();
       // The library list is requested with information items 3, 1 and 2 so that each entry
       // carries a library name for the IN list below.
       inputData.setRequestedInformation(new int[] {3, 1, 2});
       List<AS400LibraryAttributes> liblist = retrieveLibraryList(inputData);
       
       NameObject fileNameObj = NameObject.normalize(fileName);
       ResultSet rs = null;  
       String libraryName = "";
       try
       {
           // Library and file names are concatenated into the SQL text as single-quoted literals
           // rather than bound. If the library list is empty, the result is "IN ()".
           StringBuilder sqlStmt = new StringBuilder("SELECT DBXFIL,DBXLIB FROM QSYS" + nameSeparator() + "QADBXFIL ");
           sqlStmt.append("WHERE DBXLIB IN (");
           int i = 1;
           for (Iterator<AS400LibraryAttributes> listIter = liblist.iterator(); listIter.hasNext(); i++)
           {
               if (i > 1) 
               {
                   sqlStmt.append(", ");
               }    
               sqlStmt.append(NameObject.singleQuoteMeOnThat(listIter.next().getLibraryName()));   
           }
           
           // A name in system format is matched against DBXFIL, and any other name against DBXLFI.
           String fileNameColumn = (fileNameObj.isSystemName()) ? "DBXFIL" : "DBXLFI";
           sqlStmt.append(") AND (" + fileNameColumn + " = ");
           sqlStmt.append(NameObject.singleQuoteMeOnThat(fileNameObj.getSQLName()));
           sqlStmt.append(") FOR FETCH ONLY");
           Statement stmt = m_jdbcConnImpl.createStatement();
           rs = stmt.executeQuery(sqlStmt.toString());
           
           // When more than one library matches, only the first row returned is used.
           if (rs.next()) 
           {
               String sysFileName = rs.getString(1);
               libraryName = rs.getString(2).trim();     // trim() is used to clean expanded fields of trailing blanks
           }   
       }
       catch (SQLException e)
       {
         throw AS400DatabaseException.createSQLError(e); 
       }
       finally
       {
           RsFile.closeRSandStmt(rs);        
       }
       
       if (! libraryName.isEmpty())
           return (libraryName);
       else
           throw AS400DatabaseException.createSQLError("HY024");
   }  

  /**
  Retrieves the system field name for the object path name library, file, and field. 
  
  @param fileName  The path name of the library, file, or file list.  If a file list is specified, and multiple files have fields matching 
         the input fieldname, then the first field detected will have its systemFieldName returned.  
  
  @param fieldName  The name of the object field to search a library, file, or file list for.  
  
  @return A string of the system name for the object path name library, file, and field. 

   * @exception   AS400DatabaseException  {@link com.ibm.as400.access.AS400DatabaseException See AS400DatabaseException}
   **/
   public String retrieveFieldSystemName(String fileName, String fieldName) throws AS400DatabaseException
   {
	  String sqlName;
	  try {
		m_jdbcConnImpl.checkOpen();
	  }
	  catch (SQLException e) {
	    throw AS400DatabaseException.createSQLError(e); 
	  }

      ResultSet rs = null;
      String systemFieldName = "";
  
      NameObject fieldNameObj = NameObject.normalize(fieldName);
      if(fieldNameObj.isSystemName())             // Test if in system format and if so, no systemFieldName will be found, just return it.  
      {
         systemFieldName = fieldNameObj.getSQLName();
         return systemFieldName;
      }

      // Need to ensure the fileName is in the correct format, otherwise, the resultset will not be found. 
      sqlName = NameObject.normalize(fileName).getSQLName();

      try
      {            
         StringBuilder sqlStmt = new StringBuilder("SELECT SYSTEM_COLUMN_NAME FROM QSYS2" + nameSeparator() + "SYSCOLUMNS ");
         sqlStmt.append("WHERE TABLE_NAME");       
         sqlStmt.append(" = ");
         sqlStmt.append("?");
         
         sqlStmt.append(" AND COLUMN_NAME = ");
         sqlStmt.append("?"); 
         
         sqlStmt.append(" FOR FETCH ONLY");

         PreparedStatement stmt = m_jdbcConnImpl.prepareStatement(sqlStmt.toString());
         stmt.setString(1, sqlName);
         stmt.setString(2, fieldNameObj.getSQLName());
         rs = stmt.executeQuery();
            
         if (rs.next()) 
         {
            systemFieldName = rs.getString(1);
         }   
      }
      catch (SQLException e)
      {
        throw AS400DatabaseException.createSQLError(e); 
      }
      finally
      {
         RsFile.closeRSandStmt(rs);        
      }
      
      if (! systemFieldName.isEmpty())
         return (systemFieldName);
      else
         throw AS400DatabaseException.createSQLError("HY024");
   }
         
  /**
  Populates the input structure (converter) from the input, calls the server via the appropriate input type, 
  and populates the output buffer with data received from the server, if any.
  
  @param type The call type ROI/NDB
  
  @param requestID  The datastream request ID
  
  @param converter The type specific IOConverter. 
  
  @exception AS400DatabaseException See {@link com.ibm.as400.access.AS400DatabaseException AS400DatabaseException}
   */     
  private void callROIorNDB(CallType type, int requestID, IOConverter<? extends IOConverter<?>> converter) throws AS400DatabaseException
  {
      // Every ROI and NDB call fails early with an SQL error if the connection is not open.
      try {
		m_jdbcConnImpl.checkOpen();
	  }
	  catch (SQLException e) {
        throw AS400DatabaseException.createSQLError(e);
	  }

      // We depend upon connection being open from here so we can fail with SQLException.
      try
      {
        DBBaseRequestDS request = null;
        DBReplyRequestedDS reply = null;
        DBData replyData;
        DBDataFormat resultDataFormat = null;
       
        int m_id = this.m_jdbcConnImpl.getID();         // Connection id

        try
        {
          // Send the Native Database (NDB) or Return Object Information (ROI) request to the server based on call type
          if (type == CallType.ROI)
          {                
            DBReturnObjectInformationRequestDS roiReq = null;
            roiReq = DBDSPool.getDBReturnObjectInformationRequestDS(requestID, m_id, m_dsFlags, 0);
            converter.populateReturnDS(roiReq, m_jdbcConnImpl.converter_);         // Populate the DS from converter object
            request = roiReq;
          }
          else
          {
            DBNativeDatabaseRequestDS ndbReq = null;
            ndbReq = DBDSPool.getDBNativeDatabaseRequestDS(requestID, m_id, m_dsFlags, 0);
            converter.populateNativeDS (ndbReq, m_jdbcConnImpl.converter_);        // Populate the DS from converter object
            request = ndbReq;
          }
          
          reply = (DBReplyRequestedDS) m_jdbcConnImpl.sendAndReceive(request);   // Call to perform access
            
          int errorClass = reply.getErrorClass();
          int returnCode = reply.getReturnCode();
          if ( errorClass != 0 )   // Check for DBReplyRequestedDS error class and return code.
          {
             // A non-zero error class with a positive return code is posted to the connection as a
             // warning and processing continues; a zero or negative return code is thrown as an
             // SQLException.
             if ( 0 < returnCode)   // A positive return code is reported as a warning. 
             {
                SQLWarning w = JDError.getSQLWarning (m_jdbcConnImpl, m_jdbcConnImpl.getID(), errorClass, returnCode);
                m_jdbcConnImpl.postWarning(w);
             }
             else
                JDError.throwSQLException( this, m_jdbcConnImpl, m_jdbcConnImpl.getID(), errorClass, returnCode);
          }

          // On ROI continue by reading in the data (fields to return) and populating the output converter
          if (type != CallType.ROI)
            return;
          
          // Gather the information to return into a convenient format
          int infoToReturnMask = converter.getInfoToReturnMask();
          resultDataFormat = reply.getDataFormat();
          replyData = reply.getResultData();
          if (replyData != null) 
          {
            JDServerRow serverRow = null;
            SQLConversionSettings settings = null;
            try {
              settings = SQLConversionSettings.getConversionSettings(m_jdbcConnImpl);
            } catch (SQLException e) {
              throw AS400DatabaseException.createSQLError(e);
            }
            serverRow = new JDServerRow ( m_jdbcConnImpl, m_id, resultDataFormat, settings);
            
            // Cache the rows of the returned result data.
            JDServerRowCache omdRowCache = new JDServerRowCache(serverRow, m_jdbcConnImpl, m_id, 1, replyData, true, 1004);
            
            // Prepare the row for the data: one BIT_ column for each requested information bit
            int fieldIdx = 0;
            int sqlIdx = 0;
            List<JDFieldMap> bitFields = new ArrayList<JDFieldMap>();
            List<String> bitNames = new ArrayList<String>();
            List<SQLData> bitValues = new ArrayList<SQLData>();
            List<Integer> bitWidths = new ArrayList<Integer>();
            for (fieldIdx = 1; fieldIdx <= 32; fieldIdx++) 
            {
               // Bit N of the mask, counted from 1 at the most significant end, selects
               // information item N; for example N=1 tests 1<<31 and N=32 tests 1<<0, so the loop
               // covers all 32 items in the same order the server returns the columns.
               boolean infoToReturn = (0 != (infoToReturnMask & (1 << (32-fieldIdx)))) ? true : false;
               if (infoToReturn)
               {
                  // Each selected item gets the next consecutive column index, so the k-th set bit
                  // of the mask maps to column k of the reply row.
                  bitFields.add(new JDSimpleFieldMap(++sqlIdx));
                  bitNames.add("BIT_" + fieldIdx);
                  bitValues.add(new SQLVarchar(128, settings));
                  bitWidths.add(1);
               }
            }      
            int[] bitsToReturn = new int[sqlIdx];
            for (int bitIdx = 0; bitIdx < bitWidths.size(); bitIdx++)
               bitsToReturn[bitIdx] = bitWidths.get(bitIdx);

            JDFieldMap[] bitMap = bitFields.toArray(new JDFieldMap[sqlIdx]);
            JDSimpleRow bitRow = new JDSimpleRow (bitNames.toArray(new String[sqlIdx]), bitValues.toArray(new SQLData[sqlIdx]), bitsToReturn);
            JDMappedRow bitRowVals = new JDMappedRow(bitRow, bitMap );
    
            // Finally, map the data from our cache into our bitField collection.
            JDRowCache bitRowCache = new JDMappedRowCache(bitRowVals, (JDRowCache)omdRowCache);
            bitRowCache.first();
    
            // Loop through results until we hit the last one
            IOConverter currentRow = null;
            IOConverter previous = null;
            currentRow = converter;
            // When the reply has no result data, this loop never runs and the caller's converter
            // stays the only element of the chain.
            while (bitRowCache.isValid())
            {     
              // Map the data to the original return field names
              sqlIdx = 0;
              // The same bit walk as above must be repeated here in the same order, so that the
              // running column index lines up with the columns laid out when the row was built.
              for (fieldIdx = 1; fieldIdx <= 32; fieldIdx++) 
              {
                boolean infoToReturn = (0 != (infoToReturnMask & (1 << (32-fieldIdx)))) ? true : false;
                if (infoToReturn)
                  currentRow.setFieldByBit(fieldIdx, bitRowCache.getRow().getSQLData(++sqlIdx));    
              }    
              
              // Link the current transport object to the previous one, if there is one.
              if (null != previous)
                previous.setNext(currentRow);

              // Disassociate the output object & get ready for next item. 
              previous = currentRow;
              // Each returned row fills a new converter obtained from the current one, and the
              // previous one is linked to it through setNext, so the first converter heads a chain
              // with one converter per row.
              currentRow = currentRow.getAnother();
              bitRowCache.next();     // Move to next row of data
            }     
          }       
        } // end of try block
        finally 
        { // Cleanup request and reply objects
          // Both datastream objects are returned to their pool on every path, including when the
          // request fails or throws.
          if (request != null)
            request.returnToPool(); 
          if (reply != null)
            reply.returnToPool(); 
        }

      } catch(DBDataStreamException se) { // Failure sending request...
        throw AS400DatabaseException.createSQLError("HY000", m_jdbcConnImpl.getSystem().toString() + " - " + m_jdbcConnImpl.getServerJobIdentifier());
      } catch(SQLException e) {
        throw AS400DatabaseException.createSQLError(e);
      }
  }

  /**
   * Private routine that returns SQL type based on an alias string type.
   * @param   sqlTypeName  String value to be mapped into SQL type-value pair
   * @param   vectorSize   vector size, used to tell REAL from DOUBLE for FLOAT
   * @param   ccsid        column CCSID, used to tell Unicode graphic types apart
   * @return   The SQLType value (e.g. Types.CHAR)
   */
  private int getSQLType(String sqlTypeName,long vectorSize,int ccsid)
  {
      // The type names here are the catalog's short forms, for example TIMESTMP and VARG. Unknown
      // names map to 0.
      if (sqlTypeName.equalsIgnoreCase("CHAR"))
          return Types.CHAR;

      if(sqlTypeName.equalsIgnoreCase("BIGINT"))
          return Types.BIGINT;
          
      if(sqlTypeName.equalsIgnoreCase("SMALLINT"))
          return Types.SMALLINT;
          
      if(sqlTypeName.equalsIgnoreCase("TIMESTMP"))       
          return Types.TIMESTAMP;
          
      if(sqlTypeName.equalsIgnoreCase("NUMERIC"))
          return Types.NUMERIC;
                
      if(sqlTypeName.equalsIgnoreCase("VARCHAR"))
          return Types.VARCHAR;
          
      if(sqlTypeName.equalsIgnoreCase("DECIMAL"))
          return Types.DECIMAL;
          
      if(sqlTypeName.equalsIgnoreCase("INTEGER"))
          return Types.INTEGER;
          
      // VARG, GRAPHIC and DBCLOB map to national types only for CCSID 13488 or 1200.
      if (sqlTypeName.equalsIgnoreCase("VARG"))
          return (13488 == ccsid || 1200 == ccsid) ? Types.NVARCHAR : Types.NCLOB;
          
      if(sqlTypeName.equalsIgnoreCase("FLOAT"))
          return (4 == vectorSize ? Types.REAL : Types.DOUBLE);  // 4 bytes for real, 8 for double
          
      if(sqlTypeName.equalsIgnoreCase("VARBIN"))
          return (Types.VARBINARY);
          
      if(sqlTypeName.equalsIgnoreCase("CLOB"))
          return (Types.CLOB);        
      
      if(sqlTypeName.equalsIgnoreCase("GRAPHIC"))        
          return (13488 == ccsid || 1200 == ccsid) ? Types.NCHAR : Types.CHAR;
          
      if(sqlTypeName.equalsIgnoreCase("DBCLOB"))
          return (13488 == ccsid || 1200 == ccsid) ? Types.NCLOB : Types.CLOB;  
          
      if(sqlTypeName.equalsIgnoreCase("BLOB"))        
          return (Types.BLOB);  
          
      if(sqlTypeName.equalsIgnoreCase("DISTINCT"))        
          return (Types.DISTINCT);       
              
      if (sqlTypeName.equalsIgnoreCase("BINARY"))   
          return (Types.BINARY);
      
      if (sqlTypeName.equalsIgnoreCase("DATALINK"))   
          return (Types.DATALINK);
          
      if (sqlTypeName.equalsIgnoreCase("DATE"))   
          return (Types.DATE);
          
      if (sqlTypeName.equalsIgnoreCase("TIME"))   
          return (Types.TIME);
          
      if (sqlTypeName.equalsIgnoreCase("ROWID"))   
          return (Types.ROWID);
          
      if (sqlTypeName.equalsIgnoreCase("BINARY"))   
          return (Types.BINARY);
        
      return(0);  // not found... 
    
   }
  
   /**
    * Property 9 set to "sql" selects SQL naming with a "." separator; any other value selects
    * system naming with "/".
    */
   private String nameSeparator() throws SQLException {
     return m_jdbcConnImpl.getProperties().equals(9, "sql") ? "." : "/";
   }

   /**
    * Doubles every embedded double quote and wraps the result in double quotes; for example, a"b
    * becomes "a""b".
    */
   private static String quoteIdentifier(String name) {
     return "\"" + name.replace("\"", "\"\"") + "\"";
   }
   
  /**
  <p>
  The AS400GenericList class provides an extension/wrapper for an ArrayList.

  **/
   @Copyright("Licensed Materials - Property of Sample Vendor\n"
          + "5733-XJ1\n"
          + "(C) Copyright Sample Vendor Ltd. 2012, 2017.\n"
          + "All Rights Reserved.\n"
          + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n")
   public class AS400GenericList<T> implements List<T>
   {
      private final List<T> m_libList = new ArrayList<T>();
      
      @Override
      public Iterator<T> iterator()
      {
        return m_libList.iterator();
      }

      @Override
      public boolean add(T object)
      {
        return m_libList.add(object);
      }

      @Override
      public boolean addAll(Collection<? extends T> collection)
      {
        return m_libList.addAll(collection);
      }

      @Override
      public void clear()
      {
        m_libList.clear();
      }

      @Override
      public boolean contains(Object o)
      {
        return m_libList.contains(o);
      }

      @Override
      public boolean containsAll(Collection<?> collection)
      {
        return m_libList.containsAll(collection);
      }

      @Override
      public boolean isEmpty()
      {
        return m_libList.isEmpty();
      }

      @Override
      public boolean remove(Object o)
      {
        return m_libList.remove(o);
      }

      @Override
      public boolean removeAll(Collection<?> collection)
      {
        return m_libList.removeAll(collection);
      }

      @Override
      public boolean retainAll(Collection<?> collection)
      {
        return m_libList.retainAll(collection);
      }

      @Override
      public int size()
      {
        return m_libList.size();
      }

      @Override
      public Object[] toArray()
      {
        return m_libList.toArray();
      }

      @Override
      public <E> E[] toArray(E[] array)
      {
        return m_libList.toArray(array);
      }

      @Override
      public void add(int index, T element)
      {
        m_libList.add(index, element);
      }

      @Override
      public boolean addAll(int index, Collection<? extends T> c)
      {
        return m_libList.addAll(index, c);
      }

      @Override
      public T get(int index)
      {
        return m_libList.get(index);
      }

      @Override
      public int indexOf(Object o)
      {
        return m_libList.indexOf(o);
      }

      @Override
      public int lastIndexOf(Object o)
      {
        return m_libList.lastIndexOf(o);
      }

      @Override
      public ListIterator<T> listIterator()
      {
        return m_libList.listIterator();
      }

      @Override
      public ListIterator<T> listIterator(int index)
      {
        return m_libList.listIterator(index);
      }

      @Override
      public T remove(int index)
      {
        return m_libList.remove(index);
      }

      @Override
      public T set(int index, T element)
      {
        return m_libList.set(index, element);
      }

      @Override
      public List<T> subList(int fromIndex, int toIndex)
      {
        return m_libList.subList(fromIndex, toIndex);
      }
      
   }

}
