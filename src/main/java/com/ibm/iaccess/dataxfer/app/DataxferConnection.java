package com.ibm.iaccess.dataxfer.app;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400DatabaseAccessProperties;
import com.ibm.as400.access.AS400DatabaseAccessor;
import com.ibm.as400.access.AS400DatabaseException;
import com.ibm.as400.access.AS400FieldAttributes;
import com.ibm.as400.access.AS400FieldInput;
import com.ibm.as400.access.AS400FileAttributes;
import com.ibm.as400.access.AS400FileCreateInput;
import com.ibm.as400.access.AS400FileCreateInputBase;
import com.ibm.as400.access.AS400FileInput;
import com.ibm.as400.access.AS400LibraryAttributes;
import com.ibm.as400.access.AS400LibraryInput;
import com.ibm.as400.access.AS400LibraryListInput;
import com.ibm.as400.access.AS400MemberAttributes;
import com.ibm.as400.access.AS400MemberInput;
import com.ibm.as400.access.AS400MemberList;
import com.ibm.as400.access.AS400QueryInput;
import com.ibm.as400.access.AS400SrcFileInput;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.rs.RsFile.DbException;
import com.ibm.iaccess.dataxfer.DataxferAttrs;
import com.ibm.iaccess.dataxfer.DataxferConnectionAttrs;
import com.ibm.iaccess.dataxfer.DataxferConst;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.DataxferUtil;
import com.ibm.iaccess.dataxfer.app.DataxferHostFile.LFMACTION;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

//-----------------
// The DataxferConnection class handles the database connection to the host
// system and forwards queries to it.
//
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class DataxferConnection implements AcsConstants {

	//
	// DataxferCancelTypeEnum enum.
	//
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	protected enum DataxferCancelTypeEnum {
		CancelType_None, CancelType_Soft, CancelType_Hard,
	}

	//
	// DataxferConnectStateEnum enum.
	//
	@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	protected enum DataxferConnectStateEnum {
		ConnectState_New, ConnectState_Started, ConnectState_Stopped, ConnectState_Restart, ConnectState_RestartAll,
	}

	//
	// m_attrs - The connection attributes that reflect the current 
	//           options and properties dispositions.
	// 
	private DataxferConnectionAttrs m_attrs = null;
	
	// 
	// The properties and inputs for the connection.
	//
	private final AS400 m_system;
	private final String m_systemName; 
	private AS400DatabaseAccessProperties m_dbProps = new AS400DatabaseAccessProperties();
	private AS400DatabaseAccessor m_dbAccess = null;
	private boolean m_isClosed = true;
	private AcsSystemConfig.SystemLicenseInstance m_license = null;
	
	// 
	// The library list of the machine we're connecting to.
	//
	private	Collection<AS400LibraryAttributes> m_libList = null;
	
	DataxferConnection( AS400 system, String systemName ) throws DbException {
		if( null == system ) {
			final NullPointerException npe = new NullPointerException();
			npe.fillInStackTrace();
			throw DbException.internalError( npe );
		}
		m_system = system;
		m_systemName= systemName;
	}
	//
	public static boolean isAttrsConnMismatch( DataxferConnection conn, 
											   DataxferConnectionAttrs connAttrs ) throws DbException {
	   	boolean boolRV = false;
	   	//
	   	if( null != conn && conn.isUsable() ) {
	   		final boolean isSecureXfer = conn.isSecureOnOrDefaulted();
			if( connAttrs.isSecureOnOrDefaulted() != isSecureXfer ) {
	   			boolRV = true;
	   		} else {
	   			// The properties are rebuilt from connAttrs with the same rules as connect, so
	   			// equal attributes yield equal properties.
	   			AS400DatabaseAccessProperties props = configureConnection( conn.getSystemName(), connAttrs );
	   			if( !props.equals( conn.m_dbProps ) ) {
	   				boolRV = true;
	   			}
	   		}
	   	} else {
   			boolRV	= true;
	   	}
	   	//
	   	return( boolRV );
	}
	//
	// Connect to the remote database.
	//
	public void connect( DataxferConnectionAttrs connAttrs ) throws DbException {
		//
		// Check for an existing database connection.
		//
		try {
			// A live accessor is reused. valididateConnection only ever returns true or throws,
			// and when the properties differ it pushes the new properties onto the open accessor
			// rather than reconnecting.
			if( null != m_dbAccess && !m_dbAccess.isClosed() && valididateConnection( connAttrs ) ) {
				// The existing connection is reused.
				return; // Bail early!
			}
		} catch( DbException e ) {
			AcsLogUtil.logSevere( e );
			resetConnection();
		} catch( AS400DatabaseException e ) {
			AcsLogUtil.logSevere( e );
			resetConnection();
		}
		//
		// Ensure that we reset any vestigial connection.
		//
		if( !isClosed() ) {
			disconnect();
		}
		//
		m_attrs = connAttrs;
		//
		// Check if we already have a license.
		//
		if( null == m_license || m_license.isReleased() ) {
			//
			try {
				m_license = DataxferClientEnv.INSTANCE.requestLicense( m_system, getSystemName() );
			} catch( AcsException e ) {
				throw new DbException( e );
			}
		}
		//
		m_dbProps = configureConnection( getSystemName(), m_attrs );
		//
		// Open the database access.
		//
		try {
			// m_isClosed turns false only after the accessor opens. If newInstance throws, the
			// object stays marked closed and the license stays held.
			m_dbAccess = AS400DatabaseAccessor.newInstance( m_system, true, m_dbProps );
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessConnect( e );
		}
		m_isClosed = false;
	}
	// Connect with the default attributes for the direction.
	public void connect( boolean isDownload ) throws DbException {
		//
		// Check for an existing database connection.
		//
		try {
			// A fresh API-origin attribute set is built for the check and another one below. They
			// compare equal only through the properties that configureConnection derives.
			if( null != m_dbAccess && !m_dbAccess.isClosed() && 
				valididateConnection( isDownload ? new DataxferDownloadAttrs( DataxferConst.AttrOrigin.API )
							        			  : new DataxferUploadAttrs( DataxferConst.AttrOrigin.API ) ) ) {
				// The existing connection is reused.
				return; // Bail early!
			}
		} catch( AS400DatabaseException e ) {
			AcsLogUtil.logSevere( e );
			resetConnection();
		}
		//
		if( null == m_license || m_license.isReleased() ) {
			//
			try {
				m_license = DataxferClientEnv.INSTANCE.requestLicense( getSystemName() );
			} catch( AcsException e ) {
				throw new DbException( e );
			}
		}
		//
		m_attrs = isDownload ? new DataxferDownloadAttrs( DataxferConst.AttrOrigin.API )
       					     : new DataxferUploadAttrs( DataxferConst.AttrOrigin.API );
		m_dbProps = configureConnection( getSystemName(), m_attrs );
		//
		// Open the database access.
		//
		try {
			m_dbAccess = AS400DatabaseAccessor.newInstance( m_system, true, m_dbProps );
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessConnect( e );
		}
		m_isClosed = false;
	}
	//
	// Disconnect from remote database.
	//
	public void disconnect() throws DbException {
		resetConnection();
	}
	//
	// Update the library list in the database session.
	//
	public boolean changeLibraryList( DataxferLibraryListEdit< DataxferLibListEntry > libList ) throws DbException {
		//
		try {
			//
			// Check if there's a usable connection.
			//
			if( null == m_dbAccess || m_dbAccess.isClosed() ) {
				return( false );
			}
			//
			// Force an update of the library list.
			//
			if( null == m_libList ) {
				// The host library list must be loaded first, because the input object is built on
				// top of it.
				initializeLibList();
			}
			//
			// Set up an input object for the update.
			//
			AS400LibraryListInput libListInput = new AS400LibraryListInput( m_libList, m_dbProps );
			//
			int libListListAddIndex = 0;
			// 
			for( final DataxferLibListEntry entry : libList ) {
				//
				if( entry.getLibraryType() == 101 ) {
					if( entry.doListAddFront() ) {
						libListInput.addLibraryFront( libListListAddIndex++, entry.getLibraryName() );
					} else if(  entry.doListAddEnd() ) {
						libListInput.addLibraryEnd( entry.getLibraryName() );
					} else if( entry.doListRemove() ) {
						libListInput.removeFromLibraryList( entry.getLibraryName() );
					} else {
						continue;
					}
				}
			}
			// 
			m_dbAccess.changeLibraryList( libListInput );
			// Refetch the library list.
			initializeLibList();
			//
		} catch (AS400DatabaseException e) {
			throw DbException.databaseAccessException( e );
		}
		//
		for( final DataxferLibListEntry entry : libList ) {
			if( entry.getLibraryType() == 101 && entry.doListRemove() ) {
				continue;
			}
			
			boolean isFound = false;
			
			for( final AS400LibraryAttributes attrs : m_libList ) {
				if( attrs.getLibraryName().equalsIgnoreCase( entry.getLibraryName() ) ) {
					isFound = true;
					break;
				}
			}
			
			if( !isFound ) {
				return( isFound ); // The update failed !!
			}
		}
		//
		return( true );
	}
	//
	// Return the library list of the remote system.
	//
	public DataxferLibraryListEdit< DataxferLibListEntry > getLibraryList() throws DbException {
		//
		DataxferLibraryListEdit< DataxferLibListEntry > libraryList = new DataxferLibraryListEdit<>();
		//
		try {
			//
			if( null == m_libList ) {
				//
				if( null == m_dbAccess || m_dbAccess.isClosed() ) {
					return( libraryList );
				}
				//
				initializeLibList();
			}
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
		//
		for( final AS400LibraryAttributes attrs : m_libList ) {
			libraryList.add( new DataxferLibListEntry( attrs.getLibraryName() ) );
		}
		//
		return( libraryList );
	}
	//
	// Update the host library list from the connection attributes.
	//
	public void updateLibListFromConnAttrs() throws DbException {
		//
		if( null != m_attrs.getLibraryListEdit() ) {
			//
			changeLibraryList( m_attrs.getLibraryListEdit() );
			//
		} else if( m_attrs.getLibraryList().size() > 0 ) {
			//
			// Get the library list from the host, then add the front and end
			// entries from the attributes to it and write it back to the host.
			//
			final DataxferLibraryListEdit< DataxferLibListEntry > libList = getLibraryList();
			//
			for( final DataxferAttrs.LibraryListEntry libListEnt : m_attrs.getLibraryList() ) {
				//
				final DataxferLibListEntry localHostLibListEntry =
						new DataxferLibListEntry( libListEnt.getLibraryName(), 101 );

				// Add front and or end library types to the library (list) entry.
				if( libListEnt.isListFront() ) {
					localHostLibListEntry.addListFront();
					libList.add( localHostLibListEntry );
				}
				if( libListEnt.isListEnd() ) {
					localHostLibListEntry.addListEnd();
					libList.add( localHostLibListEntry );
				}
			}
			// Update the library list on the host.
			if( !changeLibraryList( libList ) ) {
				throw DbException.libraryNotExistInLibList();
			}
		}
	}
	//
	// Execute a query and return the result set to the caller for processing.
	//
	public ResultSet executeQuery( String queryText ) throws DbException {
		//
		ResultSet resultSet = null;
		//
		try {
			resultSet = m_dbAccess.executeQuery( queryText );
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
		//
		return( resultSet );
	}

	public int[] executeBatch(AS400QueryInput queryInput) throws DbException {
		int[] batchRV = null;
		//
		try {
			batchRV = m_dbAccess.executeBatch(queryInput);
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
		//
		return( batchRV );
	}
	//
	// Execute query
	//
	public int execute( String queryText ) throws DbException {
		int affectRecordsNum = 0;
		//
		try {
			affectRecordsNum = m_dbAccess.execute( queryText );
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
		//
		return( affectRecordsNum );
	}
	//
	// Prepare a statement for SQL and return the inputs for execution to the caller.
	//
	public AS400QueryInput getQueryInput( String queryText ) throws DbException {
		//
		AS400QueryInput inputs = null;
		//
		try {
			inputs = m_dbAccess.getQueryInput( queryText );
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
		//
		return( inputs );
	}
	//
	// Update the description text of a member.
	//
	public void changeMemberDescription( DataxferHostFile member, String description ) throws DbException {
		//
		try {
			// The quotes in the text are doubled for the TEXT parameter, and the whole
			// command string is doubled again as it is nested in the QCMDEXC call. The
			// length passed to QCMDEXC is that of the unnested command string.
			//
			final StringBuilder sql = new StringBuilder(1000);
			//
			sql.append( "CALL QSYS/QCMDEXC('" );
			// Quotes in the description are doubled so that they survive inside TEXT('...'). A
			// null description throws a NullPointerException here.
			final String escapedText = description.replaceAll( "\'", "''" ); // Create pass 1 quotes in the text.
			final String command = String.format( "CHGPFM FILE(%s/%s) MBR(%s) TEXT('%s')",
											//
											m_dbAccess.retrieveLibrarySystemName( member.getLibraryName() ),
											m_dbAccess.retrieveFileSystemName( member.getLibraryName(), member.getFileName() ),
											member.getMemberName(), escapedText );
			final int cmdLen = command.length();
			// Every quote is doubled again because the whole command sits inside the SQL string
			// literal of the CALL. A text of it's becomes it''s in the command and it''''s in the
			// SQL.
			final String escapedCommand = command.replaceAll( "\'", "''" );
			// The command length is taken before the second quote doubling, so it counts the
			// command as QCMDEXC will see it once the SQL string literal is parsed. The
			// %010d.00000 form gives the length as a decimal with 15 digits and 5 decimal places;
			// a 40 character command gives 0000000040.00000.
			sql.append( escapedCommand ).append( String.format( "', %010d.00000)", cmdLen ) ); // Stuff the command string (with nested quotes) in the CALL statement.
			//
			m_dbAccess.execute( sql.toString() );
			//
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
	}
	//
	// Update the description text of a file.
	//
	public void changeFileDescription( DataxferHostFile file, String description ) throws DbException {
		//
		final StringBuilder sql = new StringBuilder(1000);
		// The quotes in the text are doubled for the TEXT parameter, and the whole
		// command string is doubled again as it is nested in the QCMDEXC call. The
		// length passed to QCMDEXC is that of the unnested command string.
		//
		sql.append( "CALL QSYS/QCMDEXC('" );
		final String escapedText = description.replaceAll( "\'", "''" ); // Create pass 1 quotes in the text.
		final String command = String.format( "CHGOBJD OBJ(%s/%s) OBJTYPE(*FILE) TEXT('%s')",
										file.getLibraryName(), file.getFileName(), escapedText );
		// The length is taken before the second quote doubling, because QCMDEXC gets the command
		// after the SQL literal has been unescaped.
		final int cmdLen = command.length();
		final String escapedCommand = command.replaceAll( "\'", "''" );
		sql.append( escapedCommand ).append( String.format( "', %010d.00000)", cmdLen ) ); // Stuff the command string (with nested quotes) in the CALL statement.
		//
		try {
			//
			m_dbAccess.execute( sql.toString() );
			//
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
	}
	//
	// Retrieve the list of members of a file.
	//
	public AS400MemberList retrieveMemberList( DataxferHostFile file ) throws DbException {
		//
		AS400MemberList memberList = null;
		try {
			if( file.isEmptyLibName() ) {
				throw DbException.libraryMissing( null );
			}
			if( file.isEmptyFileName() ) {
				throw DbException.fileMissing( null );
			}
			AS400MemberInput lfmInput = file.getAS400MemberInput( LFMACTION.SETMBRTOSPLATFIRSTORSPLATALL );
			// The requested information codes are passed to the member list retrieval in this
			// order.
			lfmInput.setRequestedInformation( new int[] { 3, 4, 2, 1 } );
			memberList = m_dbAccess.retrieveMemberList( lfmInput );
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
		return memberList;
	}
	//
	// Add a new member to a file and set the description of the new member.
	//
	public void addFileMember( DataxferHostFile file, String description ) throws DbException {
		//
		try {
			//
			final AS400MemberInput fileMemberInput = file.getAS400MemberInput().setMemberDesc( description );
			//
			m_dbAccess.addFileMember( fileMemberInput );
			//
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
	}
	//
	// Remove a member from a file.
	//
	public void removeFileMember( DataxferHostFile file ) throws DbException {
		//
		try {
			//
			final AS400MemberInput fileMemberInput = file.getAS400MemberInput();
			//
			m_dbAccess.removeFileMember( fileMemberInput );
			//
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
	}
	//
	// Clear all the records from a member of a file.
	//
	public void clearFileMember( DataxferHostFile file ) throws DbException {
		//
		try {
			//
			final AS400MemberInput fileMemberInput = file.getAS400MemberInput();
			//
			m_dbAccess.clearFileMember( fileMemberInput );
			//
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
	}
	//
	// Create a file. 
	//
	public void createDuplicateFile( DataxferHostFile targetFile, DataxferHostFile sourceFile, DataxferConst.DttObjAuth rights, 
			 boolean replaceOption ) throws DbException {
		//
		AS400FileCreateInput fileCreateAttr = null;
		//
		try {
			// 
			fileCreateAttr = targetFile.getAS400FileCreateInput();
			// The target file is created as a duplicate of the source file. replaceOption controls
			// whether an existing target is replaced.
			fileCreateAttr.setFileReference( sourceFile.getLibraryName(), sourceFile.getFileName(), replaceOption );
			//
			// Set the authority of the target file.
			switch( rights ) {
			case All:
				fileCreateAttr.setAuthority( AS400FileCreateInputBase.AuthorityEnum.ALL );
				break;
			case None:
				fileCreateAttr.setAuthority( AS400FileCreateInputBase.AuthorityEnum.EXCLUDE );
				break;
			case ReadOnly:
				fileCreateAttr.setAuthority( AS400FileCreateInputBase.AuthorityEnum.USE );
				break;
			case ReadWrite:
				fileCreateAttr.setAuthority( AS400FileCreateInputBase.AuthorityEnum.CHANGE );
				break;
			// Any other authority value leaves the authority of the create input as it was.
			default:
				break;
			}
			//
			m_dbAccess.createDuplicateFile( fileCreateAttr );
			//
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
	}
	//
	// Create a source file
	//
	public void createSourcePhysicalFile( DataxferHostFile file, AS400FileCreateInputBase.AuthorityEnum rights, 
				 						  short recLen, String fileDesc, String objDesc ) throws DbException {
		//
		AS400SrcFileInput fileCreateAttr = null;
		//
		String memberName;
		//
		try {
			//
			fileCreateAttr = file.getAS400SrcFileInput();
			// With no member name, no created member name is set on the input.
			if( !file.isEmptyMemberName() ) {
				memberName = file.getMemberName();
				fileCreateAttr.setCreatedMemberName( memberName );
			}
			//
			// Set source file attributes.
			fileCreateAttr.setAuthority( rights );
			fileCreateAttr.setRecLen( recLen );

			// Set descriptions.
			if( null != fileDesc && !fileDesc.isEmpty() ) {
				fileCreateAttr.setFileDesc( fileDesc );
			}
			if( null != objDesc && !objDesc.isEmpty() ) {
				fileCreateAttr.setCreatedMemberDescription( objDesc );
			}
			//
			m_dbAccess.createSourcePhysicalFile( fileCreateAttr );
			//
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
	}
	//
	// Is the target file a source physical file.
	//
	public boolean isSourcePhysicalFile( DataxferHostFile file ) throws DbException {
		//
		boolean isTargetAPF = false;
		//
		try {
			// A file name of *ALL is not looked up, and the method reports false.
			if( file.isFileNameSplatAll() )  {
				// A *ALL file name is not treated as a source file.
				return( isTargetAPF ); // Bails early.
			}
			//
			final AS400FileInput fileInput = file.getAS400FileInput();
			//
			fileInput.setRequestedInformation( new int[] { 5 } );
			//
			final List< AS400FileAttributes > targetAttrsList = m_dbAccess.retrieveFileList( fileInput );
			// The file counts as a source file only when exactly one file matches. A database
			// error is logged and the method answers false rather than throwing.
			if( 1 == targetAttrsList.size() ) {
				final AS400FileAttributes targetAttrs = targetAttrsList.get(0);
				isTargetAPF = targetAttrs.isFileTypeSource(); // Is it a source file or not.
			}
		} catch( AS400DatabaseException e ) {
			AcsLogUtil.logSevere( DbException.databaseAccessException( e ) );
		}
		//
		return( isTargetAPF ); // true or false. 
	}
	//
	// Retrieve the attributes of a field.
	//
	public List< AS400FieldAttributes > retrieveFieldAttributes( DataxferHostFile targetFile, String sqlFieldPattern,
																 boolean isGenTables ) throws DbException {
		//
		try {
			List< AS400FieldAttributes > localAFAList = null;
			//
			AS400MemberInput lfmInput = targetFile.getAS400MemberInput( LFMACTION.SETEMPTYMBRTOSPLATFIRST );
			//
			m_dbAccess.addFileOverride( lfmInput );
			AS400FieldInput fieldAttrInputs = targetFile.getAS400FieldInput( sqlFieldPattern );
			fieldAttrInputs.setReturnSqlFieldNames( isGenTables );
			fieldAttrInputs.setRequestedInformation( new int[] { 6, 8, 5, 9, 11, 12, 7 } );
			localAFAList = m_dbAccess.retrieveFieldList( fieldAttrInputs );
			m_dbAccess.removeFileOverride( lfmInput );
			//
			return( localAFAList );
			//
		} catch( AS400DatabaseException e ) {
			// SQL code -204 means the object was not found, and it maps to a not-found error for
			// the library or file.
			if( -204 == e.getErrorCode() ) {
				throw DbException.hostLibraryOrFileNotFound( e );
			} else {
				throw DbException.databaseAccessException( e );
			}
		}
	}
	//
	// Retrieve the attributes of a field using a prepared statement.
	//
	public List< AS400FieldAttributes > retrieveFieldAttributesUsingPreparedStatement( DataxferHostFile targetFile,
			                                                                           String sqlFieldPattern ) throws DbException {
		try {
			//
			boolean isOverrideSet = false;
			//
			List< AS400FieldAttributes > localAFAList = null;
			//
			AS400MemberInput lfmInput = targetFile.getAS400MemberInput( LFMACTION.SETMBRTOVALIDNONFIRSTORALL );
			// 
			isOverrideSet = targetFile.isMemberValidNonFirst();
			// An override is added only when the member is a valid non-first member. Otherwise the
			// default first member is used.
			if( isOverrideSet ) {
				m_dbAccess.addFileOverride( lfmInput );
			}
			AS400FieldInput fieldAttrInputs = targetFile.getAS400FieldInput( sqlFieldPattern );
			fieldAttrInputs.setRequestedInformation( new int[] { 6, 8, 5, 9, 11, 12, 7 } );
			localAFAList = m_dbAccess.retrieveFieldListUsingPreparedStatement( fieldAttrInputs );
			if( isOverrideSet ) {
				m_dbAccess.removeFileOverride( lfmInput );
			}
			//
			return( localAFAList );
			//
		} catch( AS400DatabaseException e ) {
			if( -204 == e.getErrorCode() ) {
				throw DbException.hostLibraryOrFileNotFound( e );
			} else {
				throw DbException.databaseAccessException( e );
			}
		}
	}
	//
	// Find the name of a host library. Returns an empty string on other database errors.
	//
	public String findHostLibrary( String localShortLibName ) throws DbException {
		String hostSystemLibName = "";
		//
		try {
			hostSystemLibName = m_dbAccess.findLibraryName( localShortLibName );
			//
		} catch( AS400DatabaseException e ) {
			// Only HY024 with code -99999 is reported as not found. Any other database error is
			// swallowed and yields the empty string.
			if( e.getSQLState().equals( "HY024" ) &&
				e.getErrorCode() == -99999 ) {
				throw DbException.hostLibraryOrFileNotFound( e );
			}
		}
		//
		return( hostSystemLibName );
	}
	//
	// Validate that the library exists (if not empty).
	//
	public List< AS400LibraryAttributes > validateLibraryExists( DataxferHostFile targetFile ) throws DbException {
		//
	    List< AS400LibraryAttributes > libAttrsList = null;
	    //
	    if( targetFile.isEmptyLibName() ) {
	    	return( libAttrsList );
	    }
	    //
		try {
			//
			AS400LibraryInput libInputs = targetFile.getAS400LibraryInput();
			libInputs.setRequestedInformation( new int[] { 1 } );
			//
		    libAttrsList = m_dbAccess.retrieveLibraryList( libInputs );
		    // An empty library name means the library doesn't exist.
			final AS400LibraryAttributes libAttrs = libAttrsList.get(0);
			if( libAttrs.getLibraryName().isEmpty() ) {
				throw DbException.libraryNotExist( null );
			}
			//
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
		//
		return( libAttrsList );
	}
	//
	// retrieveUserLibraryList() - Retrieve the library list associated with the current connection.
	//
	public List<AS400LibraryAttributes> retrieveUserLibraryList() throws DbException {
		List< AS400LibraryAttributes > libAttrList = new ArrayList< AS400LibraryAttributes >();
		//
		try {
			libAttrList = m_dbAccess.retrieveUserLibraryList( m_attrs.getPropertiesDisplayLongSchemaNames() );
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
		//
		return( libAttrList );
	}
	//
	// retrieveFileList() - retrieve the list of files in a library.
	//      targetFile - The target host file; an empty file name lists all files.
	//      attrs - The connection attributes that select long or short names.
	//
	public List< AS400FileAttributes > retrieveFileList( DataxferHostFile targetFile, DataxferConnectionAttrs attrs ) throws DbException {
		//
		List< AS400FileAttributes > fileList = null;
		//
		if( targetFile.isEmptyLibName() ) {
			throw DbException.libraryMissing( null );
		}
		//
		try {
    		AS400FileInput fileAttrsInputs = targetFile.getAS400FileInput( LFMACTION.SETEMPTYFILTOSPLATALL );
			//
    		fileAttrsInputs.setRequestedInformation( new int[] { 1, 3, 5, 6, 7 } );
			//
			fileAttrsInputs.setReturnSqlFileNames( attrs.getPropertiesDisplayLongTableNames() );
			//
			fileAttrsInputs.setReturnSqlLibName(attrs.getPropertiesDisplayLongSchemaNames());
			// List the long file names and/or shorts or what's specified.
			fileList = m_dbAccess.retrieveFileList( fileAttrsInputs );
			//
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
		//
		return( fileList );
	}
	//
	// findHostMember() - Find the member of host file.
	//
	public String findHostMember( DataxferHostFile targetFile ) throws DbException {
		//
		String findHostMemberRV = "";
		//
		try {
			if( targetFile.isEmptyMemberName() ) {
				throw DbException.memberMissing( null );
			}
			//
			AS400MemberInput attrsInputs = targetFile.getAS400MemberInput();
			attrsInputs.setRequestedInformation( new int[] { 3 } );
			//
			final AS400MemberList memberAttrsList = m_dbAccess.retrieveMemberList( attrsInputs );
			// Exactly one member must match. No match or several matches are both rejected.
			if( 0 == memberAttrsList.size() ||
				1 < memberAttrsList.size() ) {
				throw DbException.memberNotCorrect( null );
			}
			//
			final AS400MemberAttributes memberAttrs = memberAttrsList.iterator().next();
			findHostMemberRV = memberAttrs.getMemberName();
			// 
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
		//
		return findHostMemberRV;
	}
	//
	// addFileOverride() - Add a file override of a local file name.
	//
	public void addFileOverride( DataxferHostFile hostFile ) throws DbException {
		try {
			AS400MemberInput lfmInput = hostFile.getAS400MemberInput( LFMACTION.SETEMPTYMBRTOSPLATFIRST );
			m_dbAccess.addFileOverride( lfmInput );
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
	}
	//
	// Remove a file override of a local file name.
	//
	public void removeFileOverride( DataxferHostFile hostFile ) throws DbException {
		try {
			AS400MemberInput lfmInput = hostFile.getAS400MemberInput( LFMACTION.SETEMPTYMBRTOSPLATFIRST );
			m_dbAccess.removeFileOverride( lfmInput );
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
	}
	//
	// Cancelling is not supported; does nothing.
	//
	public void cancel() {
	}
	//
	// Does nothing.
	//
	public void resetEvent() {
	}
	//
	// Cancelling is not supported; always reports no cancel.
	public DataxferCancelTypeEnum checkForCancel() {
		return( DataxferCancelTypeEnum.CancelType_None );
	}
	// 
	public boolean isClosed() {
		return m_isClosed;
	}
	//
	private boolean isSecureOnOrDefaulted() throws DbException {
		//
		boolean boolRV = m_attrs.isSecureOnOrDefaulted();
		//
		return( boolRV );
	}
	//
	// Always reports the secure connection as ready.
	//
	public boolean isSecureConnectionReady() throws DbException {
		//
		boolean boolRV = true;
		//
		return( boolRV );
	}
	//
	public String nameSeparator() {
		return( m_dbProps.nameSeparator() );
	}
	//
	// Util function to convert an int to a CCSID name
	public static String getCcsidEncoding( int fileCCSID ) throws DbException {
		String fileEncoding = null;
		try {
			fileEncoding = AS400DatabaseAccessor.getCcsidEncoding( fileCCSID );
			fileEncoding = DataxferUtil.getCanonicalEncodingName( fileEncoding );
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
		return fileEncoding;
	}
	//
	public void setConvert65535Data( boolean newVal ) {
		m_dbProps.setConvert65535Data(newVal);
	}
	
	//
	public boolean doConvert65535Data() {
		return( m_dbProps.doConvert65535Data() );
	}
	
	protected AS400 getSystem() { 
		return( m_system );
	}
	//
	public String getSystemName() {
		return( m_systemName );
	}
	//
	private boolean valididateConnection( DataxferConnectionAttrs attrs ) throws DbException {
		//
		try {
			//
			AS400DatabaseAccessProperties props = configureConnection( getSystemName(), attrs );
			if( !props.equals( m_dbProps ) ) {
				// Must redo the updated connection.
				m_dbAccess.setAS400Properties( props );
				m_dbProps = props;
				m_attrs = attrs;
			}
			//
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
		//
		return( true );
	}
	//
	private void resetConnection() throws DbException {
		//
		try {
			// A connection that was never opened has no accessor to close.
			if( null != m_dbAccess && !m_dbAccess.isClosed() ) {
				m_dbAccess.closeDatabaseAccess();
			}
			//
			if( null != m_libList ) {
				m_libList = null;
			}
			//
			if( null != m_license && !m_license.isReleased() ) {
				try {
					m_license.release();
				} catch( AcsException e ) {
					throw new DbException( e );
				}
			}
			//
			m_isClosed = true;
			//
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
	}
    //
	private static AS400DatabaseAccessProperties configureConnection( String systemName, DataxferConnectionAttrs attrs ) throws DbException {
		//
		final AS400DatabaseAccessProperties dbProps = new AS400DatabaseAccessProperties();
		//
		// String
		//
		dbProps.setDateFormat( attrs.getOptionsDateFmt().getDBAccessValue() ); 
		dbProps.setDateSeparator( attrs.getOptionsDateSep().getDBAccessValue() );
		dbProps.setTimeFormat( attrs.getOptionsTimeFmt().getDBAccessValue() );
		dbProps.setTimeSeparator( attrs.getOptionsTimeSep().getDBAccessValue() );
		dbProps.setDecimalSeparator( attrs.getOptionsDecimalSep().getDBAccessValue() );
		//
		// Boolean
		//
		dbProps.setDataCompression( attrs.getPropertiesUseCompression() );
		// The host treats an empty database name as *SYSBAS, so *SYSBAS is mapped to "".
		final String dbName = attrs.getHostInfoDatabase(); // caution: use "" for *SYSBAS
		if( dbName.equals("*SYSBAS")) {
			dbProps.setDatabaseName( "" );
		} else {
		dbProps.setDatabaseName( dbName );
		}
		dbProps.setIgnoreDecimalDataErrors( attrs.getOptionsIgnoreDecErr() );
		// System naming is fixed, and nameSeparator() reports the separator that goes with it.
		dbProps.setNaming( "system" );
		dbProps.setClientSupportRowId( false );
		dbProps.setAutoCommit( true );
		dbProps.setDescribeOption( attrs.getPropertiesDisplayLongColumnNames() ? AS400DatabaseAccessProperties.AS400DescribeOptions.ALIAS_NAME
	                 								                           	   : AS400DatabaseAccessProperties.AS400DescribeOptions.SYSTEM_NAME );
		//
		final DataxferConst.DtSortSeq sortSeq = attrs.getOptionsSortSequence();
		if( sortSeq.equals( DataxferConst.DtSortSeq.UserSort ) ) {
			// An empty library in the sort table name is resolved against *LIBL.
			final DataxferHostFile hostFile = DataxferHostFile.parseServerFileName( systemName, attrs.getOptionsSortTable(), 
																					null, DataxferHostFile.LFMACTION.SETEMPTYLIBTOSPLATLIBL );
			dbProps.setSortTable( hostFile.toSqlAccessString() );
			dbProps.setSortType( "table" );
		} else if( sortSeq.equals( DataxferConst.DtSortSeq.Shared ) ) {
		  	dbProps.setSortType( "language" );
			dbProps.setSortWeight( "shared" );
			if( attrs.getOptionsLanguage().equals( DataxferConst.DtLang.UserSpecified ) ) {
		  		dbProps.setSortLanguage( attrs.getOptionsLangID().getStringValue() );
			}
		} else if( sortSeq.equals( DataxferConst.DtSortSeq.Unique ) ) {
	  		dbProps.setSortType( "language" );
			dbProps.setSortWeight( "unique" );
			if( attrs.getOptionsLanguage().equals( DataxferConst.DtLang.UserSpecified ) ) {
				dbProps.setSortLanguage( attrs.getOptionsLangID().getStringValue() );
			}
		} else if( AcsBaseUtilities.isOneOf( sortSeq, new DataxferConst.DtSortSeq[] { DataxferConst.DtSortSeq.Default, 
																					  DataxferConst.DtSortSeq.Hex } ) ) {
			dbProps.setSortType( DataxferConst.DtSortSeq.Default.getDBAccessValue() );
		}
		dbProps.setConvert65535Data( attrs.getPropertiesConvert65535() );
		dbProps.setExtendedMetadata( true );
		//
		if( attrs instanceof DataxferDownloadAttrs ) {
			// The buffer size can be overridden by an unadvertised system property.
			String newSize = System.getProperty( "com.ibm.iaccess.dataxfer.DownloadBufferSize",
			  						       		 ((DataxferDownloadAttrs)attrs).getPropertiesBufferSize() );
			if( !newSize.isEmpty() ) {
				dbProps.setBufferSize( newSize ); 
			}
		}
		//
		String biDiType = attrs.getPropertiesBiDiStringType();
		if( !biDiType.isEmpty() ) {
			dbProps.setBiDiStringType( biDiType ); 
		}
		// Only a true value is passed on, so a false value leaves the accessor default in place.
		if( attrs.getPropertiesBiDiImplicitReorder() ) {
			dbProps.setBiDiImplicitReordering( attrs.getPropertiesBiDiImplicitReorder() ); 
		}
		if( attrs.getPropertiesBiDiNumericOrder() ) {
			dbProps.setBiDiNumericOrder( attrs.getPropertiesBiDiNumericOrder() ); 
		}
		//
		if( null != attrs.getOrigin() ) {
			// The same title and origin name are set under two property names each, so that either
			// name can be read.
			final String connName = __.___2( AcsMriKeys_dataxferswing.DT_APPLICATION_TITLE );
			final String transString = attrs.getOrigin().getName();
			//
	        Properties extProps = dbProps.getExternalProperties();
	        // Identify the application and the origin of the transfer.
			extProps.setProperty( "ApplicationName", connName );
			extProps.setProperty( "ClientAccounting", transString );
			extProps.setProperty( "INTERFACE_NAME", connName ); // and alias
			extProps.setProperty( "INTERFACE", transString ); // and alias
		}
		//
		if( Boolean.getBoolean( "com.ibm.iaccess.dataxfer.jdbc.AllowCharacterTruncation" ) ) {
			// Override as allowed by unadvertised property.
			dbProps.setCharacterTruncation( "none" );
		}
		if( Boolean.getBoolean( "com.ibm.iaccess.dataxfer.jdbc.AllowNumericOverflow" ) ) {
			// Override as allowed by unadvertised property.
			dbProps.setNumericRangeError( "none" );
		}
		//
		return( dbProps );
	}
	//
	private void initializeLibList() throws DbException {
		try {
			//
			m_libList = m_dbAccess.retrieveUserLibraryList( m_attrs.getPropertiesDisplayLongSchemaNames() );
		} catch( AS400DatabaseException e ) {
			throw DbException.databaseAccessException( e );
		}
	}
	//
	public boolean isUsable() {
		boolean isUsableRV = false;
		try {
			// Every condition must hold. A database error while checking counts as not usable.
			isUsableRV = !m_isClosed && !m_dbAccess.isClosed() && m_system.isConnected() && m_system.isConnectionAlive();
		} catch( AS400DatabaseException e ) {
			// Treated as not usable.
		}
		//
		return( isUsableRV );
	}
}
