package com.ibm.as400.access;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.rs.RsFile;

import java.beans.PropertyVetoException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

@Copyright( "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n" )
// Accessor for database objects (files, members, records, libraries) over a toolbox JDBC connection
public final class AS400DatabaseAccessor implements AcsConstants
{

   // URL prefix of the toolbox JDBC driver
   private static final String   TOOLBOX_DRIVER = "jdbc:as400:";  //$NON-NLS-1$
   
   
   private AS400                                m_system                  = null;

   private AS400JDBCConnection                  m_connImpl;                      // underlying db connection
   
   // accessor properties 
   private AS400DatabaseAccessProperties        m_dbProps;
  
   private AS400DatabaseWarning                 m_dbWarning;
   
   // Database worker. The worker performs all the "DB Access" routines without any need to consider connection set up.
   private AS400DatabaseAccessWorker            m_objectInfo = null;
   
  
   /**
    * Builds an accessor that is not yet connected and has no worker, so every worker-backed call
    * only checks that the connection is open until a physical connection is made. A null system is
    * rejected straight away and null properties are replaced by an empty set.
    */
   private AS400DatabaseAccessor( AS400 system, AS400DatabaseAccessProperties properties )
                                                                     throws AS400DatabaseException
   {
      if( system == null) {
         throw new NullPointerException();
      }
      
      m_system = system;
      
      if( properties != null)
         m_dbProps = properties;
      else
         m_dbProps = new AS400DatabaseAccessProperties(new Properties());

     try
     {
         // Set internal properties
         system.setGuiAvailable(false);
     } catch (PropertyVetoException pve)
     {
        // A veto on turning off the GUI does not stop construction; the accessor goes on with the
        // system as it is.
        AS400DatabaseException.createSQLError("HY000", pve);
      }
      
      // The connection object exists from here on, so later isClosed and checkOpen calls never
      // meet a null connection.
      m_connImpl = new AS400JDBCConnection();
      
   }
   
   /*
    * Creates the accessor; a physical connection is opened right away when connect is true.
    */
   private AS400DatabaseAccessor( AS400 system, AS400DatabaseAccessProperties properties, boolean connect )
                                                                                   throws AS400DatabaseException
   {
      if( system == null) {
         throw new NullPointerException();
      }
      
      m_system = system;
      
      if( properties != null)
         m_dbProps = properties;
      else
         m_dbProps = new AS400DatabaseAccessProperties(new Properties());
      
      try
      {
          // Set internal properties
          system.setGuiAvailable(false);
      } catch (PropertyVetoException pve)
      {
         AS400DatabaseException.createSQLError("HY000", pve);
      }
      
      try
      {
          // Connecting here also creates the worker (see createPhysicalConnection), so
          // worker-backed methods act at once. Client info is pushed only after the connection
          // properties have been set.
          if( connect) {
              m_connImpl = createPhysicalConnection();
              m_connImpl.setClientInfo( m_dbProps.getExternalProperties());
              
          }
          else if( m_connImpl == null)  {
              m_connImpl = new AS400JDBCConnection();
              
          }
     }   
      catch (SQLWarning warning) {
         // A warning from the connect step does not fail construction. It starts the accessor's
         // warning chain or is appended to it. If no connection was assigned before the warning
         // was thrown, an unconnected one is kept so later calls report a closed connection.
         if( m_dbWarning == null)
             m_dbWarning = AS400DatabaseWarning.createSQLWarning(warning);
         else
             m_dbWarning.setNextWarning(AS400DatabaseWarning.createSQLWarning(warning));
         if( m_connImpl == null)
             m_connImpl = new AS400JDBCConnection();
      }
      catch (SQLException ex) {
          throw AS400DatabaseException.createSQLError( ex);
      }
           
   }

   
   /**
    * Add a member to a file.  Changes the number of members in an
    * existing database file by adding a new member.
    * 
    * @param input  Object containing the details for adding a file member.
    * @throws AS400DatabaseException on error.
    */
   public void addFileMember( AS400MemberInput input ) throws AS400DatabaseException
   {
           
       if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Adding file member: " + input.getLibraryName() + //$NON-NLS-1$
                                        "/" + input.getFileName() + "." + input.getMemberName());  //$NON-NLS-1$ //$NON-NLS-2$
       
       // The worker exists only after a physical connection has been made by the constructor or by
       // openDatabaseAccess. The caller's input is copied so the name normalization below never
       // changes the caller's object.
       if (m_objectInfo != null) {
           
           // Make a copy of the caller's MemberInput option object.  Retrieve libraries and file names normalized to system names.
           
           AS400MemberInput newInput = new AS400MemberInput( input);
           // The library is normalized first because file name resolution needs the system library
           // name.
           String libraryName = m_objectInfo.retrieveLibrarySystemName( newInput.getLibraryName());
           newInput.setLibraryName(libraryName);
           newInput.setFileName( m_objectInfo.retrieveFileSystemName( libraryName, newInput.getFileName()));
           m_objectInfo.addFileMember( newInput);
       }
       else
           try
           {
               // Without a worker nothing is done. This call only raises an error when the
               // connection is closed, so on an open connection with no worker the request
               // silently has no effect.
               m_connImpl.checkOpen();
           } catch (SQLException e)
           {
               throw AS400DatabaseException.createSQLError(e);
           }
   }  
      
    /**
    * Clears a specified physical file member on the system.  
    * 
    *  @param input  Object containing the details for clearing a file member.
    *  @throws AS400DatabaseException on error. 
    */
   public void clearFileMember( AS400MemberInput input) throws AS400DatabaseException
   {
       if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Clearing file member: " + input);  //$NON-NLS-1$
       
       if (m_objectInfo != null) {
           
           // Make a copy of the caller's MemberInput option object.  Retrieve libraries and file names normalized to system names.
           
           AS400MemberInput newInput = new AS400MemberInput( input);
           String libraryName = m_objectInfo.retrieveLibrarySystemName( newInput.getLibraryName());
           newInput.setLibraryName(libraryName);
           newInput.setFileName( m_objectInfo.retrieveFileSystemName( libraryName, newInput.getFileName()));
           m_objectInfo.clearFileMember( newInput);
       }
       else
           try
           {
               m_connImpl.checkOpen();
           } catch (SQLException e)
           {
               throw AS400DatabaseException.createSQLError(e);
           }
   }
   
   /**
    * Removes a member from an existing database file.  
    * 
    * @param input  Object containing the details for removing a file member.                                
    * @throws AS400DatabaseException on error.
    */
   public void removeFileMember( AS400MemberInput input) throws AS400DatabaseException
   {
       if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Removing file member: " + input.getLibraryName() + //$NON-NLS-1$
                                        "/" + input.getFileName() + "." + input.getMemberName());  //$NON-NLS-1$ //$NON-NLS-2$
       
       if ( m_objectInfo != null) {
           
           // Make a copy of the caller's MemberInput option object.  Retrieve libraries and file names normalized to system names.
           
           AS400MemberInput newInput = new AS400MemberInput( input);
           String libraryName = m_objectInfo.retrieveLibrarySystemName( newInput.getLibraryName());
           newInput.setLibraryName(libraryName);
           newInput.setFileName( m_objectInfo.retrieveFileSystemName( libraryName, newInput.getFileName()));
           m_objectInfo.removeFileMember( newInput);
       }
       else
           try
           {
               m_connImpl.checkOpen();
           } catch (SQLException e)
           {
               throw AS400DatabaseException.createSQLError(e);
           }
   }
   
   /**
    * Retrieve file column attributes. This method is used to retrieve the attribute information
    * for the fields contained in the specified files. 
    *
    * @param input  Object containing the details for retrieving field attributes.
    *
    * @return List of AS400FieldAttributes objects. List will be empty if no connection worker exists.
    *
    * @throws AS400DatabaseException on error.
    */

   public List<AS400FieldAttributes> retrieveFieldList( AS400FieldInput input)
       throws  AS400DatabaseException
    {
       
       if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Retrieving field info: " + input);  //$NON-NLS-1$
         
        // Unlike the other worker calls, the field input is passed on as given, with no copy and
        // no name normalization.
        if( m_objectInfo != null) {
            return  m_objectInfo.retrieveFieldList( input);
            }
        else
            try
            {
                m_connImpl.checkOpen();
            } catch (SQLException e)
            {
                throw AS400DatabaseException.createSQLError(e);
            }
        // Reached only when there is no worker and the connection check passed. The caller then
        // gets an empty list rather than null.
        return new ArrayList<>();
    }
   
   /**
    * Retrieve file column attributes using a prepared statement.
    * @param input  Object containing the details for file field details to be retrieved.
    * @return List of AS400FieldAttributes objects. List will be empty if no connection worker exists.
    *
    * @throws AS400DatabaseException on error.
    */

   public List<AS400FieldAttributes> retrieveFieldListUsingPreparedStatement( AS400FieldInput input)
       throws  AS400DatabaseException
    {
       
       if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Retrieving field info using prepared statement: " + input);  //$NON-NLS-1$
         
        if( m_objectInfo != null) {
            return  m_objectInfo.retrieveFieldListUsingPreparedStatement( input);
            }
        else
            try
            {
                m_connImpl.checkOpen();
            } catch (SQLException e)
            {
                throw AS400DatabaseException.createSQLError(e);
            }
        return new ArrayList<>();
        
    }

   // Separator between schema and table: "." under sql naming (connection property index 9), "/" otherwise.
   private String nameSeparator() throws SQLException{
       return m_connImpl.getProperties().equals(9, "sql") ? "." : "/"; //$NON-NLS-1$  //$NON-NLS-2$
   }
   
   
   /**
    * Retrieve file descriptions for the files of a library.
    * 
    * @param input  Object containing the requested details for file information to be retrieved.
    * 
    * @return List of AS400FileAttributes objects, each representing a file within a library.
    *         The list will be empty if no data was found.
    *
    * @throws AS400DatabaseException on error.
    */
   public List<AS400FileAttributes> retrieveFileList( AS400FileInput input)
       throws  AS400DatabaseException
    {
       
       if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Retrieving file info: " + input.getLibraryName() +    //$NON-NLS-1$
                                  "/" + input.getFileName()); //$NON-NLS-1$
       
       
       
       // With no worker the library name is used exactly as the caller wrote it. It is not
       // translated to a system name.
       String libraryName = ( m_objectInfo != null) ? m_objectInfo.retrieveLibrarySystemName( input.getLibraryName()) : input.getLibraryName();
       
       // Unless SQL names are requested or the library name is delimited, the worker retrieves the file list
       if (   "*LIBL".equals(libraryName) || !( input.isReturnSqlFileNames() || input.isReturnSqlLibName()  || isNameDelimited( libraryName))) {
   
           if ( m_objectInfo  != null) {
               AS400FileInput newInput = new AS400FileInput( input);
               newInput.setLibraryName( libraryName);
               // The file name is resolved against the already normalized library name, not the
               // caller's original.
               newInput.setFileName( m_objectInfo.retrieveFileSystemName( libraryName, newInput.getFileName()));
               
               return  m_objectInfo.retrieveFileList( newInput);
               }
           else
               try
               {
                   m_connImpl.checkOpen();
               } catch (SQLException e)
               {
                   throw AS400DatabaseException.createSQLError(e);
               }
           
           return new ArrayList<>();
       }
         
           // Otherwise query the QSYS QADBXFIL cross-reference file directly.
           ResultSet rs = null;
           try {
               StringBuilder sbuffer = new StringBuilder( 250);
               sbuffer.append( "SELECT DBXLIB,DBXFIL,DBXLB2,DBXLFI,DBXNFL,DBXATR,DBXTYP,DBXTXT FROM QSYS");  //$NON-NLS-1$
               // The separator follows the connection's naming mode, so the same query works under
               // both sql and system naming.
               sbuffer.append( nameSeparator() );
               sbuffer.append( "QADBXFIL WHERE DBXLIB = '"); //$NON-NLS-1$
               // Single quotes are doubled so the name stays one string literal; O'X becomes
               // 'O''X'. A null name becomes the text null.
               sbuffer.append(  String.valueOf( libraryName).replace( "'", "''") + "'"); //$NON-NLS-1$
               sbuffer.append( " ORDER BY ");  //$NON-NLS-1$
               // When SQL file names are requested, rows come back in SQL-name order; otherwise
               // they are ordered by system file name.
               sbuffer.append( input.isReturnSqlFileNames() ? "DBXLFI" : "DBXFIL");  //$NON-NLS-1$ //$NON-NLS-2$
              
               sbuffer.append( " FOR FETCH ONLY");  //$NON-NLS-1$
               // executeQuery leaves its statement open. The finally block closes both the result
               // set and that statement, including when an exception is thrown.
               rs = executeQuery( sbuffer.toString());
         
      
               List<AS400FileAttributes> fileList = new ArrayList<>();
               
               while ( rs.next()) {
                   AS400FileAttributes  attr = new AS400FileAttributes();
                   // Each requested-information code fills fields from fixed select-list
                   // positions. Code 1 gives column 1 (library), plus column 3 when SQL library
                   // names are asked for. Code 3 gives column 2 (file), plus column 4 for SQL file
                   // names. Code 7 gives column 5, code 4 column 6, code 5 column 7 and code 6
                   // column 8. Changing the SELECT order means changing these indexes too.
                   if( input.isInformationRequested( 1 ) ) {
                      attr.setLibraryName( rs.getString( 1));
                      if( input.isReturnSqlLibName() )
                          attr.setSqlLibraryName( rs.getString( 3));
                      }
                   if( input.isInformationRequested( 3) ) {
                      attr.setFileName( rs.getString( 2));
                      if( input.isReturnSqlFileNames() )
                          attr.setSqlFileName(rs.getString( 4));
                      }
                  
                   if( input.isInformationRequested( 7) )
                      attr.setFileColCnt( rs.getInt( 5));
                  
                   if( input.isInformationRequested( 4 ) )
                      attr.setFileAttrType( rs.getString( 6));
                  
                   if( input.isInformationRequested( 5) )
                      attr.setFileType( rs.getString( 7));
                  
                   if( input.isInformationRequested( 6)) 
                      attr.setFileDesc(rs.getString( 8));
      
                   // An attribute object is added for every row, even when no information code is
                   // requested, so the list size always equals the row count.
                   fileList.add( attr);
               }
            
               return fileList;
               } catch (SQLException e)
               {
                   throw AS400DatabaseException.createSQLError(e);
               }
           finally
           {
               RsFile.closeRSandStmt(rs);
               
           }
       }

   /**
    *   Retrieve list of file members for requested file.
    *
    * @param input  Object containing the details for member details to be retrieved.
    * 
    * @return Object containing the details for requested member information, or null if no connection worker exists. 
    *
    * @throws AS400DatabaseException on error.
    */
   public AS400MemberList retrieveMemberList( AS400MemberInput input)
       throws  AS400DatabaseException
    {
       // Unlike the list methods, this returns null rather than an empty result when there is no
       // worker.
       AS400MemberList memberList = null;
       
       if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Retrieving member info: " + input.getLibraryName() + //$NON-NLS-1$
                                  "/" + input.getFileName()); //$NON-NLS-1$
       
      
      
       if ( m_objectInfo != null) {
           AS400MemberInput newInput = new AS400MemberInput( input);
           String libraryName = m_objectInfo.retrieveLibrarySystemName( newInput.getLibraryName());
           newInput.setLibraryName(libraryName);
           newInput.setFileName( m_objectInfo.retrieveFileSystemName( libraryName, newInput.getFileName()));
           memberList =  m_objectInfo.retrieveMemberList( newInput);
        }
       else
           try
           {
               m_connImpl.checkOpen();
           } catch (SQLException e)
           {
               throw AS400DatabaseException.createSQLError(e);
           }
       
       return  memberList;
   }
   
   /**
    * Retrieve list of records for a requested file.
    * 
    * @param input  Object containing the details for the records to be retrieved.
    * 
    * @return List of AS400RecordAttributes objects containing data for the requested records.
    *         List will be empty if no records are found.
    *
    * @throws AS400DatabaseException on error.
    */
   public List<AS400RecordAttributes> retrieveRecordList( AS400RecordInput input)
       throws  AS400DatabaseException
    {
       
       if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Retrieving record info: " + input.getLibraryName() + //$NON-NLS-1$
                                  "/" + input.getFileName()); //$NON-NLS-1$
       
       if( m_objectInfo != null) {
           AS400RecordInput newInput = new AS400RecordInput( input);
           String libraryName = m_objectInfo.retrieveLibrarySystemName( newInput.getLibraryName());
           newInput.setLibraryName(libraryName);
           newInput.setFileName( m_objectInfo.retrieveFileSystemName( libraryName, newInput.getFileName()));
           
           // The worker receives the normalized copy; the caller's record input keeps its original
           // names.
           return  m_objectInfo.retrieveRecordList( newInput);
       }
       else
           try
           {
               m_connImpl.checkOpen();
           } catch (SQLException e)
           {
               throw AS400DatabaseException.createSQLError(e);
           }
       
       return new ArrayList<>();
   }
   
    
   /**
    *  Runs an SQL query using a default statement.
    *  
    * @param sql SQL query string to be used.
    * @return ResultSet The result set containing information requested.
    * @throws AS400DatabaseException on error.
    */
  public ResultSet executeQuery( String sql) throws AS400DatabaseException
   {
     
      ResultSet  rs_info = null; 
      
      try
           {
           // Set value of extended column describe option according to set parameter. 
           m_dbProps.setDescribeOption( m_dbProps.getColumnDescribeOption());
           // The statement is not closed here. The caller owns both the result set and its
           // statement and must close them, for example with RsFile.closeRSandStmt.
           Statement stmt = m_connImpl.createStatement();
           rs_info = stmt.executeQuery(sql);
           
              

           }
         catch (SQLException e)
           {
               throw AS400DatabaseException.createSQLError( e);
           }
      
      // Because any SQLException is rethrown, this never returns null.
      return rs_info;
   }
   
     
  /**
   * Executes the supplied SQL statement.
   * @param sql the SQL statement to be executed which may be an INSERT, UPDATE, or DELETE statement.
   * @return  int number of rows affected.
   *
   * @throws AS400DatabaseException on error.
   */
     public int execute( String sql) throws AS400DatabaseException
      {
         Statement stmt = null;
         int updCount = 0;
              
         try
              {
                // The statement is closed in the finally block whether the update succeeds or
                // fails. Only the row count outlives this call.
                stmt = m_connImpl.createStatement( ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);                                           
                updCount = stmt.executeUpdate( sql);
              }
           catch (SQLException e)
              {
               throw AS400DatabaseException.createSQLError( e);
              }
           finally 
           {
               // we ALWAYS close the statement .
               RsFile.closeStmt(stmt);
           }
         
         return updCount;
      }
   
  
    // Method to create a (duplicate) file with similar definition and description of an existing data file.
  /**
   * Creates a file with the definition and description of an existing data file.
   * The new file can optionally contain the data from the file whose definition was used.
   * A new file name longer than 10 characters is passed to the worker unchanged.
   * 
   * @param input details for creation of the duplicate file.
   * @throws AS400DatabaseException on error.
   */
   public void createDuplicateFile( AS400FileCreateInput input) throws AS400DatabaseException
   {
       if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Creating duplicate data File: " + input.getLibraryName() +  //$NON-NLS-1$
                                        "/" + input.getFileName() + "based on " + input.getReferenceLibraryName() +  //$NON-NLS-1$ //$NON-NLS-2$
                                        "/" + input.getReferenceFileName());     //$NON-NLS-1$
       
       
       if( m_objectInfo != null) {
           
           // Check to see the new file name is > 10.  If so use the 
           // different method for creating a file with a long name.
           String newfileName = input.getFileName();
           
           // A name longer than 10 characters goes to the worker's long-name path with the
           // caller's original input. No copy is made and no library or file names are normalized.
           if( newfileName.length() > 10) {
               m_objectInfo.createDuplicateFile( input, true);
               return;
           }
               
           // Otherwise, go ahead and create the file with a short name.
           
           AS400FileCreateInput newInput = new AS400FileCreateInput( input);
           String libraryName = m_objectInfo.retrieveLibrarySystemName( newInput.getLibraryName());
           newInput.setLibraryName(libraryName);
           newInput.setFileName( m_objectInfo.retrieveFileSystemName( libraryName, newInput.getFileName()));
              
           // Now get Library/File and data copy option from the source file reference.
           String refLibraryName = m_objectInfo.retrieveLibrarySystemName( newInput.getReferenceLibraryName());
           // The data copy flag is passed back unchanged, so only the reference names are
           // replaced.
           newInput.setFileReference( refLibraryName, m_objectInfo.retrieveFileSystemName( refLibraryName, newInput.getReferenceFileName()), newInput.doCopyData());

           m_objectInfo.createDuplicateFile( newInput);
       }
       else
           try
           {
               m_connImpl.checkOpen();
           } catch (SQLException e)
           {
               throw AS400DatabaseException.createSQLError(e);
           }
   }
    
   /**
    * Create a source physical file.
    * @param input AS400SrcFileInput details for the file to be created.
    * @throws AS400DatabaseException on error.
    * 
    */
    public void createSourcePhysicalFile( AS400SrcFileInput input) throws AS400DatabaseException
    {
        if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Creating Source Physical File: " + input.getLibraryName() +  //$NON-NLS-1$
                                     "/" + input.getFileName());     //$NON-NLS-1$
        
        if( m_objectInfo != null) {
            // A copy is normalized here as well, so the caller's source-file input keeps the names
            // it was given.
            AS400SrcFileInput newInput = new AS400SrcFileInput( input);
            String libraryName = m_objectInfo.retrieveLibrarySystemName( newInput.getLibraryName());
            newInput.setLibraryName(libraryName);
            newInput.setFileName( m_objectInfo.retrieveFileSystemName( libraryName, newInput.getFileName()));
            m_objectInfo.createSourcePhysicalFile( newInput);
        }
        else
            try
            {
                m_connImpl.checkOpen();
            } catch (SQLException e)
            {
                throw AS400DatabaseException.createSQLError(e);
            } 
    }
     
    /**
     *  Provides the capability to set up file overrides needed to run queries on the host.
     *  @param input  Details used for the override.
     *  @throws AS400DatabaseException on error.
     */
    public void addFileOverride( AS400MemberInput input) throws AS400DatabaseException
    {
        if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Creating File Override: " + input);     //$NON-NLS-1$
        
        if( m_objectInfo != null) {
           // Overrides use the same member input type and the same normalization as member
           // operations. Remove must therefore be given names that resolve to the same system
           // names used when the override was added.
           AS400MemberInput newInput = new AS400MemberInput( input);
           String libraryName = m_objectInfo.retrieveLibrarySystemName( newInput.getLibraryName());
           newInput.setLibraryName(libraryName);
           newInput.setFileName( m_objectInfo.retrieveFileSystemName( libraryName, newInput.getFileName()));
           m_objectInfo.addFileOverride( newInput);
        }
        else
            try
            {
                m_connImpl.checkOpen();
            } catch (SQLException e)
            {
                throw AS400DatabaseException.createSQLError(e);
            } 
    }
    
    /**
     * Provides the capability to remove a file override previously set for running queries on the host.
     * @param input AS400MemberInput used for the override removal.
     * @throws AS400DatabaseException on error.
     */

    public void removeFileOverride( AS400MemberInput input) throws AS400DatabaseException
    {
        if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Removing File Override: " + input);     //$NON-NLS-1$
        
        if( m_objectInfo != null) {
           AS400MemberInput newInput = new AS400MemberInput( input);
           String libraryName = m_objectInfo.retrieveLibrarySystemName( newInput.getLibraryName());
           newInput.setLibraryName(libraryName);
           newInput.setFileName( m_objectInfo.retrieveFileSystemName( libraryName, newInput.getFileName()));
           m_objectInfo.removeFileOverride( newInput);
        }
        else
            try
            {
                m_connImpl.checkOpen();
            } catch (SQLException e)
            {
                throw AS400DatabaseException.createSQLError(e);
            } 
    } 
  
    /**
     * Retrieve attributes for requested library/libraries.
     * 
     * @param input  Object containing the library details to be retrieved.
     * @return List of AS400LibraryAttributes objects, that correspond to the actual library
     *         description. The list will be empty if no record(s) are found for the requested 
     *         library/libraries.
     * @throws AS400DatabaseException on error.
     */
    public List<AS400LibraryAttributes> retrieveLibraryList( AS400LibraryInput input)
    throws  AS400DatabaseException
    {
       
        if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Retrieving library list info: " + input.getLibraryName());  //$NON-NLS-1$
        
        if( m_objectInfo != null) {
            // Only the library name is normalized; the other request details are copied unchanged.
            AS400LibraryInput newInput = new  AS400LibraryInput( input);
            String libraryName = m_objectInfo.retrieveLibrarySystemName( newInput.getLibraryName());
            newInput.setLibraryName( libraryName);        
            return m_objectInfo.retrieveLibraryList( newInput);
        }
        else
            try
            {
                m_connImpl.checkOpen();
            } catch (SQLException e)
            {
                throw AS400DatabaseException.createSQLError(e);
            }

        return new ArrayList<>();
    }
    
    /**
     * Retrieve attributes for current library list. This is the library list of a 
     * data base access connection.
     *
     * @param getAllSQLNames  false if only the system’s library name is to be retrieved, 
     *                        true if both the system's library name and SQL library name are 
     *                        to be retrieved.
     *
     * @return List of AS400LibraryAttributes objects, where each attribute object represents
     *         the actual library description. 
     * @throws AS400DatabaseException on error.
     */
    public List<AS400LibraryAttributes> retrieveUserLibraryList( boolean getAllSQLNames)
    throws  AS400DatabaseException
    {
       
        if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Retrieving library list info: " + "*USRLIBL");  //$NON-NLS-1$
        
        AS400LibraryInput newInput = new AS400LibraryInput();
        // Requests information codes 3, 1 and 2 for the connection's current library list. An
        // input with no library name stands for the user library list here.
        int[] requestedInfo = new int[] { 3, 1, 2}; 
        newInput.setRequestedInformation( requestedInfo);
                                                                       
        if( m_objectInfo != null) {
            List<AS400LibraryAttributes> libList = m_objectInfo.retrieveLibraryList( newInput);
            // Each library costs one extra worker lookup for its SQL name, so a list of n
            // libraries makes n extra round trips. With false, no lookups are made.
            if( getAllSQLNames == true) {
            // Set long names for all libraries in the list returned
                for( AS400LibraryAttributes libAttr : libList) {
                    libAttr.setLibrarySqlName( m_objectInfo.retrieveLibrarySqlName( libAttr.getLibraryName()));
                }
            }
            return libList;
        }
        else
            try
            {
                m_connImpl.checkOpen();
            } catch (SQLException e)
            {
                throw AS400DatabaseException.createSQLError(e);
            }

        return new ArrayList<>();
    }
    
    /**
     * Change the library list for a database access connection.
     * 
     * @param input details for changing the library list.
     * @throws AS400DatabaseException on error.
     */
    
    public void changeLibraryList( AS400LibraryListInput input) throws AS400DatabaseException
    {
        // The library list change goes to the current connection object even when there is no
        // worker. A null input is rejected with HY024.
        if( input != null)
            input.addOnServer(m_connImpl);
        else
            throw AS400DatabaseException.createSQLError( "HY024"); //$NON-NLS-1$
    }
     
    /**
     * Submits a batch of commands to the database for execution.
     * 
     * @param input AS400QueryInput details for batch command execution.
     * @return An array of update counts containing one element for each command in the batch. 
     *         The elements of the array are ordered according to the order in which commands 
     *         were batched.
     * @throws AS400DatabaseException on error.
     */
    public int[] executeBatch( AS400QueryInput input) throws  AS400DatabaseException
    {
        try
        {
            // The batch runs on the statement held by the query input, which getQueryInput tied to
            // the connection current at that time. A later openDatabaseAccess does not rebind it.
            return input.getQueryInput().executeBatch(); 
        } catch (SQLException e)
        {
            throw AS400DatabaseException.createSQLError(e);
        }
    }
    
    /**
     * Retrieve an AS400QueryInput object to run a query.
     * @param sql Query string to execute.
     * @return AS400QueryInput object to be used for query execution.
     * @throws AS400DatabaseException on error.
     */
    public AS400QueryInput getQueryInput(String sql) throws AS400DatabaseException
    {
        // The query input is given the current connection and properties. If openDatabaseAccess
        // later replaces the connection, earlier query inputs keep the old one.
        return new AS400QueryInput(m_connImpl, m_dbProps, sql);
    }
    
    /**
     * Returns the AS400 system object to which the data access object is connecting.
     * @return AS400 - AS400 system object.
     */
    public AS400 getSystem()
    {
        if ( JDTrace.isTraceOn())
            JDTrace.logInformation(this, "Getting system: " + m_system);  //$NON-NLS-1$
        return m_system;
    }
    
    
    /**
     * Sets the database access properties and applies them to the connection.
     * @param dbaProperties the new database access properties.
     * @throws AS400DatabaseException
     */
    public void setAS400Properties(AS400DatabaseAccessProperties dbaProperties) throws AS400DatabaseException
    {
        if (dbaProperties != null) {
            // The new properties are stored before the connection is checked, so they are kept
            // even when 08003 or another error is thrown below.
            m_dbProps = dbaProperties;
            
            if (m_connImpl != null) {
                try {
                    // The connection's existing URL is kept; only the properties and the system
                    // are applied again.
                    JDDataSourceURL url = new JDDataSourceURL(m_connImpl.getURL());
                    m_connImpl.setProperties( url, m_dbProps.getJDProperties(), m_system);
                    if (m_dbProps.getExternalProperties() != null)
                         m_connImpl.setClientInfo(m_dbProps.getExternalProperties());
                }
                catch (SQLWarning warning) {
                    // A warning while applying properties is added to the chain and does not fail
                    // the call.
                    postWarning( AS400DatabaseWarning.createSQLWarning(warning));
                }
                catch (SQLException ex) {
                    // The error text carries the system and the server job identifier so the
                    // failing host job can be identified.
                    throw AS400DatabaseException.createSQLError(ex, m_system.toString()+" - "+ m_connImpl.getServerJobIdentifier());  //$NON-NLS-1$
                }
            } else
                throw AS400DatabaseException.createSQLError("08003"); //$NON-NLS-1$
        } else
            throw AS400DatabaseException.createSQLError("HY024");  //$NON-NLS-1$
    }
    
    /**
     * Sets the AS400 system object to which the database Accessor is connecting.
     * @param system - AS400 system object.
     */
    public void setSystem(AS400 system)  throws AS400DatabaseException
    {
        if ( JDTrace.isTraceOn())
            JDTrace.logInformation(this, "Setting system: " + system);  //$NON-NLS-1$
        if( system == null)
           throw AS400DatabaseException.createSQLError("HY024"); //$NON-NLS-1$
       
       try  {
           // Now valid to change system object of connection only if it's closed...
           if(!m_connImpl.isClosed())
               throw AS400DatabaseException.createSQLError("HY010");  //$NON-NLS-1$
               
           m_connImpl.setSystem(system);
       }
       catch (SQLException ex) {
           throw AS400DatabaseException.createSQLError(ex);
       }
           
       // m_system is updated only after the connection has accepted the new system, so the two
       // never disagree after a failure.
       m_system = system;
    }
    
    
    /**
     * Closes the database access to the server.
     * @throws AS400DatabaseException on error.
     */
    public void closeDatabaseAccess( ) throws AS400DatabaseException
    {
        try
       {
            // Only the connection is closed. The worker object stays in place and keeps referring
            // to that connection until openDatabaseAccess replaces both.
            m_connImpl.close();
        } catch (SQLException e)
        {
            throw AS400DatabaseException.createSQLError(e);
        }
    }
    
    
    /**
     * Open the database access to the server.
     * @throws AS400DatabaseException on error.
     */
    public void openDatabaseAccess( ) throws AS400DatabaseException
    {
        try
        {
            // A new physical connection and a new worker are built only when the current
            // connection is closed. Calling this on an open connection does nothing.
            if (m_connImpl.isClosed()) {
                m_connImpl = createPhysicalConnection();
                
                if( m_dbProps != null && m_dbProps.getExternalProperties() != null)
                    m_connImpl.setClientInfo( m_dbProps.getExternalProperties());
            }
        }
        catch (SQLWarning warning) {
            // A warning while opening is recorded, and the new connection may already be assigned
            // at that point.
            postWarning( AS400DatabaseWarning.createSQLWarning( warning));
        }
        
        catch (SQLException e)
        {
             throw AS400DatabaseException.createSQLError( e);
        }
    }
    
    /**
     * Check to see whether the database access to the server is closed.
     * @return boolean true for physical connection is closed, false otherwise.
     * @throws AS400DatabaseException on error.
     */
    public boolean isClosed( ) throws AS400DatabaseException
    {
        try 
        {
         return m_connImpl.isClosed();
        } catch (SQLException e)
        {
            throw AS400DatabaseException.createSQLError( e);
        }
    }
    
   
    /*
     * Creates a new physical connection to the system and the worker that uses it.
     */
    private AS400JDBCConnection createPhysicalConnection( ) throws SQLException {
        
        AS400JDBCConnection connection = new AS400JDBCConnection( );
        
        connection.setProperties(new JDDataSourceURL(TOOLBOX_DRIVER + "//" + m_system.getSystemName()), m_dbProps.getJDProperties(), m_system);  //$NON-NLS-1$
               
        if ( JDTrace.isTraceOn())
            JDTrace.logInformation(ResourceBundleLoader.getText("AS400_JDBC_DS_CONN_CREATED"));  //$NON-NLS-1$
        
        // The worker is always replaced together with the connection, so both refer to the same
        // physical connection.
        m_objectInfo = new AS400DatabaseAccessWorker( connection);
        return connection;
    }
    
   /**
    * Translate a file name to a system file name, if required. The translated system name does not provide name validation.
    *
    * @param libraryName  name of library containing the file.
    * @param fileName file name to be translated.
    * @return The system file name resolved, or an empty string if no connection worker exists.
    * @throws AS400DatabaseException on error.
    */
    public String retrieveFileSystemName( String libraryName, String fileName) throws AS400DatabaseException
    {
        // Stays empty when there is no worker and the connection check passes.
        String sysFileName = ""; //$NON-NLS-1$
        
        if( JDTrace.isTraceOn())
            JDTrace.logInformation(this, "Retrieving Short File name for: " + fileName);  //$NON-NLS-1$
        
        if( m_objectInfo != null) {
            sysFileName = m_objectInfo.retrieveFileSystemName( libraryName, fileName);
            
        }
        else
            try
              {
                  m_connImpl.checkOpen();
              } catch (SQLException e)
              {
                  throw AS400DatabaseException.createSQLError(e);
              }
        
        return sysFileName;
    }
    
    
   /**
    * Translate a library name to a system library name, if required. The translated system name does not provide name validation.
    *
    * @param libraryName library containing a file. The name can be given as either a long name or short name. There is no name validation.
    * @return The system library name resolved.
    * @throws AS400DatabaseException on error.
    */
    public String retrieveLibrarySystemName( String libraryName) throws AS400DatabaseException
    {
        // Returns an empty string when there is no worker and the connection is open.
        String sysLibraryName = ""; //$NON-NLS-1$
        
        if( JDTrace.isTraceOn())
           JDTrace.logInformation(this, "Retrieving Short Library name for: " + libraryName);  //$NON-NLS-1$
        
        if( m_objectInfo != null) {
            sysLibraryName =  m_objectInfo.retrieveLibrarySystemName( libraryName);
        }
        else   
            try
              {
                  m_connImpl.checkOpen();
              } catch (SQLException e)
              {
                  throw AS400DatabaseException.createSQLError(e);
              }
        
        return sysLibraryName;
    }
    
    
    /**
     * Retrieve the library's long name if it exists.
     *
     * @param sysLibraryName library name to be resolved on system.
     * @return The long library name, as stored on the system.
     * @throws AS400DatabaseException on error.
     */
      public String retrieveLibrarySqlName( String sysLibraryName) throws AS400DatabaseException
      {
          // Returns an empty string when there is no worker and the connection is open.
          String longLibraryName = ""; //$NON-NLS-1$
          
          if( JDTrace.isTraceOn())
             JDTrace.logInformation(this, "Retrieving Long Library name for: " + sysLibraryName);  //$NON-NLS-1$
          
          if( m_objectInfo != null) {
              longLibraryName =  m_objectInfo.retrieveLibrarySqlName( sysLibraryName);
          }
          else   
              try
                {
                    m_connImpl.checkOpen();
                } catch (SQLException e)
                {
                    throw AS400DatabaseException.createSQLError(e);
                }
          
          return longLibraryName;
      }
      
      /**
       * Returns the library name where the provided file can be found.
       *
       * @param fileName name of the file to be located.
       * @return The library name found, or an empty string if no connection worker exists.
       * @throws AS400DatabaseException on error.
       */
   
      public String findLibraryName( String fileName) throws AS400DatabaseException {
         
          // Returns an empty string when there is no worker and the connection is open.
          String libraryName = ""; //$NON-NLS-1$
          
          if( JDTrace.isTraceOn())
             JDTrace.logInformation(this, "Find library name for: " + fileName);  //$NON-NLS-1$
          
          if( m_objectInfo != null) {
              libraryName = m_objectInfo.findLibraryName( fileName);
          }
          else
              try
              {
                  m_connImpl.checkOpen();
              } catch (SQLException e)
              {
                  throw AS400DatabaseException.createSQLError(e);
              }
          
          return libraryName;
          
      }
      

   /**
    * Returns the Java encoding for the specified CCSID.
    *
    * @param ccsid The ccsid to map to an encoding.
    *
    * @return The Java encoding.
    *
    * @throws AS400DatabaseException if no encoding is known for the CCSID.
    */
   public static String getCcsidEncoding(int ccsid) throws AS400DatabaseException
     {
      String ccsidEncoding = ""; //$NON-NLS-1$
      String encoding = NLS.ccsidToEncoding(ccsid);
     
      // A null or empty encoding both count as unknown and raise SQLSTATE 22522, so callers never
      // receive an empty encoding.
      if (encoding == null || encoding.isEmpty())
          throw  AS400DatabaseException.createSQLError( "22522"); //$NON-NLS-1$
      else
          ccsidEncoding = encoding;
   
      return ccsidEncoding;
   }
    
    // Helper method.
    private boolean isNameDelimited( String name)
    {
        // The name is trimmed before the check, so surrounding spaces do not hide the quotes. A
        // single-character name made of one quote also counts as delimited, because its first and
        // last characters are the same quote.
        final String tmpName = name.trim();
        if((tmpName.charAt(0) == '"') && (tmpName.charAt( tmpName.length() - 1) == '"'))
           return true;
    
        return false;
    }
    
    // Chain a warning onto the accessor's warnings.
    private void postWarning(AS400DatabaseWarning warning) throws AS400DatabaseException
    {
        // The first warning starts the chain and each later warning is appended after it, in the
        // order they occur.
        if (m_dbWarning == null) {
            m_dbWarning = warning;
        }
        else {
            m_dbWarning.setNextDbWarning(warning);
        }
    }
    
   
   /**
    * Static method to create a new AS400DatabaseAccessor object from the database server represented by a 
    * specified AS400 object.
    *
    * @param system the server to be used when accessing the database.
    * @param connect  true to connect to server on object instantiation, false otherwise.
    *
    *
    * @return newly created AS400DatabaseAccessor.
    *
    * @throws AS400DatabaseException on error.
    */
   public static AS400DatabaseAccessor newInstance( AS400 system, boolean connect)
       throws AS400DatabaseException
    {
       // Uses a default property set.
       return new AS400DatabaseAccessor( system, new AS400DatabaseAccessProperties( ), connect);
    }
   
   /**
    * Static method to create a new AS400DatabaseAccessor object from the 
    * database server represented by a 
    * specified AS400 object.
    *
    * @param system the server to be used when accessing the database.
    * @param connect  true to connect to server on object instantiation, false otherwise.
    * @param properties object used for setting properties used to create the accessor object.
    *
    * @return newly created AS400DatabaseAccessor.
    *
    * @throws AS400DatabaseException on error.
    */
   public static AS400DatabaseAccessor newInstance( AS400 system, boolean connect, AS400DatabaseAccessProperties properties)
       throws AS400DatabaseException
    {
       // Properties may be null; the constructor then uses an empty property set.
       return new AS400DatabaseAccessor( system, properties, connect );
    }
}
