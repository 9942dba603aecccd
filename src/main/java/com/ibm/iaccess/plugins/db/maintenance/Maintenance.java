package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TreeTableNodeDescriptor;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class Maintenance implements Constants
{
	// -------------------------------------------------------------------------
	// Class Constants
	// -------------------------------------------------------------------------

	public static final int REFRESH_RATE		     = 5000;
	/**
	 * This is the interval at which change highlighting is reset between refreshes.
	 */
	public static final int FORMAT_RESET_RATE		 = 3333;
	/**
	 * The job status is checked every three refresh intervals, which is 15000.
	 */
	public static final int JOB_STATUS_CHECK_RATE    = REFRESH_RATE * 3;
	public static final int BUFFER_ROWS_FOR_TREES_AND_TABLES = 3;				// The buffer rows that need to be added for tables and trees

	public static final class STEPS
	{
		public static final int OPERATION	                             = 0;
		public static final int UNIDENTIFIED_STEP							= 1;

		public static final int JOB_INFORMATION							    = 2;
		public static final int ROWS_TO_REORGANIZE							= 3;
		public static final int ROWS_REORGANIZED							= 4;
		public static final int INDEX_REBUILT_SYNCHRONOUSLY				= 5;
		public static final int INDEX_REBUILD_DONE 						= 6;
		public static final int INDEX_REBUILT_ASYNCHRONOUSLY				= 7;
		public static final int INDEX_MAINTAINED 							= 8;
		public static final int INDEX_PRESERVED							    = 9;
	    public static final int REORGANIZE_PREPARE_INFO                     = 10;
		public static final int INDEX_KEY_BUILD                             = 11;
		public static final int INDEX_MERGE_PHASE                           = 12;
		public static final int INDEX_SORT_PHASE_ONE                        = 13;
		public static final int INDEX_SORT_PHASE_TWO                        = 14;
		public static final int INDEX_SORT_PHASE_THREE                      = 15;
		public static final int INDEX_BUILD_BINARY_TREE_PHASE_ONE			= 16;
		public static final int INDEX_BUILD_BINARY_TREE_PHASE_TWO_MAX1TB   = 17;
		public static final int INDEX_BUILD_BINARY_TREE_PHASE_TWO_MAX2GB	= 18;
		public static final int INDEX_POPULATE_SYMBOL_TABLE			    = 19;
		public static final int REORGANIZE_TEMP_MOVED_ROWS  	            = 20;
		/**
		 * This shares the value 20 with REORGANIZE_TEMP_MOVED_ROWS, so the switch label for it
		 * also labels that step. Both constants cannot appear as separate cases.
		 */
		public static final int INDEX_PROCESS_CHANGE_ROWS                  = 20;
		public static final int REORGANIZE_PROCESSING_CONCURRENT_INSERTS    = 21;
		/**
		 * This shares the value 21 with REORGANIZE_PROCESSING_CONCURRENT_INSERTS, so they are
		 * indistinguishable by number.
		 */
		public static final int TEXT_INDEX_INDEXING_DOCUMENTS				= 21;
		public static final int REORGANIZE_PROCESSING_DELETED_ROWS_REMOVED  = 22;

		public static final int PREPARATION								= 50;
		public static final int CONSTRAINT_DROPPED   						= 51;
		public static final int CONSTRAINT_RECREATED 						= 52;
		public static final int CONSTRAINT_NOT_CHANGED   					= 53;
		public static final int SECONDARY_CONSTRAINTS_PROCESSED 			= 54;
		public static final int CONSTRAINT_ADDED   						= 55;

		public static final int VIEW_OR_INDEX_DROPPED 					= 61;
		public static final int VIEW_OR_INDEX_RECREATED					= 62;
		public static final int VIEW_OR_INDEX_NOT_CHANGED				= 63;

		public static final int MQT_DROPPED 								= 71;
		public static final int MQT_RECREATED 							= 72;
		public static final int MQT_NOT_CHANGED 							= 73;

		public static final int TRIGGER_DROPPED     						= 81;
		public static final int TRIGGER_RECREATED   						= 82;
		public static final int TRIGGER_NOT_CHANGED						= 83;
		public static final int DEPENDENT_TRIGGERS_DROPPED				= 84;
		public static final int DEPENDENT_TRIGGERS_RECREATED				= 85;

		public static final int PARTITION_DROPPED							= 91;
		public static final int PARTITION_ADDED							= 92;
		public static final int COPY_PARTITION_ROWS						= 93;
		public static final int COPY_PARTITION_SEGMENTS					= 94;

		public static final int OPERATION_ENDED							= 99;

		public static final int REORGANIZE_PREPARE_PHASE_DONE			    = 999;
		public static final int REORGANIZE_CAN_BE_RESUMED				    = 1000;
		public static final int INDEX_REBUILD_HISTORY                      = 1001;
	}

    // Columns in the progress tree data.
	public static final class PROGRESS_TREE_COLUMNS
	{
		public static final int NUMBER_TO_PROCESS = 0;
		public static final int PERCENT           = 1;
		public static final int ELAPSED_TIME      = 2;
		public static final int BLANK_COLUMN      = 3;
 	}

	public static String getStepDescription( int stepNumber )
	{
		switch ( stepNumber )
		{
			case STEPS.OPERATION :
				{ return Utils.mri( "OPERATION" ); }
			case STEPS.UNIDENTIFIED_STEP :
				{ return Utils.mri( "UNKNOWN" ); }
			case STEPS.JOB_INFORMATION :
				{ return Utils.mri( "JOB" ); }
			case STEPS.INDEX_REBUILT_SYNCHRONOUSLY:
				{ return Utils.mri( "INDEX_REBUILT_SYNCHRONOUSLY" ); }
			case STEPS.INDEX_REBUILD_DONE:
				{ return Utils.mri( "INDEX_REBUILD_DONE" ); }
			case STEPS.INDEX_REBUILT_ASYNCHRONOUSLY:
				{ return Utils.mri( "INDEX_REBUILT_ASYNCHRONOUSLY" ); }
			case STEPS.INDEX_MAINTAINED:
				{ return Utils.mri( "INDEX_MAINTAINED" ); }
			case STEPS.INDEX_PRESERVED:
				{ return Utils.mri( "INDEX_PRESERVED" ); }
			case STEPS.INDEX_KEY_BUILD:
				{ return Utils.mri( "KEY_BUILD" ); }
			case STEPS.INDEX_MERGE_PHASE:
				{ return Utils.mri( "MERGE_PHASE" ); }
			case STEPS.INDEX_SORT_PHASE_ONE:
				{ return Utils.mri( "SORT_PHASE_ONE" ); }
			case STEPS.INDEX_SORT_PHASE_TWO:
				{ return Utils.mri( "SORT_PHASE_TWO" ); }
			case STEPS.INDEX_SORT_PHASE_THREE:
				{ return Utils.mri( "SORT_PHASE_THREE" ); }
			case STEPS.INDEX_BUILD_BINARY_TREE_PHASE_ONE:
				{ return Utils.mri( "BUILD_BINARY_TREE_PHASE_ONE" ); }
			case STEPS.INDEX_BUILD_BINARY_TREE_PHASE_TWO_MAX1TB:
				{ return Utils.mri( "BUILD_BINARY_TREE_PHASE_TWO_MAX1TB" ); }
			case STEPS.INDEX_BUILD_BINARY_TREE_PHASE_TWO_MAX2GB:
				{ return Utils.mri( "BUILD_BINARY_TREE_PHASE_TWO_MAX2GB" ); }
			case STEPS.INDEX_POPULATE_SYMBOL_TABLE:
				{ return Utils.mri( "POPULATE_SYMBOL_TABLE" ); }
			case STEPS.INDEX_PROCESS_CHANGE_ROWS:
				{ return Utils.mri( "PROCESS_CHANGED_ROWS" ); }
			case STEPS.TEXT_INDEX_INDEXING_DOCUMENTS:
				{ return Utils.mri( "INDEXING_DOCUMENTS" ); }
			case STEPS.PREPARATION:
				{ return Utils.mri( "PREPARATION" ); }
			case STEPS.CONSTRAINT_DROPPED:
				{ return Utils.mri( "CONSTRAINT_DROPPED" ); }
			case STEPS.CONSTRAINT_RECREATED:
				{ return Utils.mri( "CONSTRAINT_RECREATED" ); }
			case STEPS.CONSTRAINT_NOT_CHANGED:
				{ return Utils.mri( "CONSTRAINT_NOT_CHANGED" ); }
			case STEPS.SECONDARY_CONSTRAINTS_PROCESSED:
				{ return Utils.mri( "SECONDARY_CONSTRAINTS_PROCESSED" ); }
			case STEPS.CONSTRAINT_ADDED:
				{ return Utils.mri( "CONSTRAINT_ADDED" ); }
			case STEPS.VIEW_OR_INDEX_DROPPED:
				{ return Utils.mri( "VIEW_OR_INDEX_DROPPED" ); }
			case STEPS.VIEW_OR_INDEX_RECREATED:
				{ return Utils.mri( "VIEW_OR_INDEX_RECREATED" ); }
			case STEPS.VIEW_OR_INDEX_NOT_CHANGED:
				{ return Utils.mri( "VIEW_OR_INDEX_NOT_CHANGED" ); }
			case STEPS.MQT_DROPPED:
				{ return Utils.mri( "MQT_DROPPED" ); }
			case STEPS.MQT_RECREATED:
				{ return Utils.mri( "MQT_RECREATED" ); }
			case STEPS.MQT_NOT_CHANGED:
				{ return Utils.mri( "MQT_NOT_CHANGED" ); }
			case STEPS.TRIGGER_DROPPED:
				{ return Utils.mri( "TRIGGER_DROPPED" ); }
			case STEPS.TRIGGER_RECREATED:
				{ return Utils.mri( "TRIGGER_RECREATED" ); }
			case STEPS.TRIGGER_NOT_CHANGED:
				{ return Utils.mri( "TRIGGER_NOT_CHANGED" ); }
			case STEPS.DEPENDENT_TRIGGERS_DROPPED:
				{ return Utils.mri( "DEPENDENT_TRIGGERS_DROPPED" ); }
			case STEPS.DEPENDENT_TRIGGERS_RECREATED:
				{ return Utils.mri( "DEPENDENT_TRIGGERS_RECREATED" ); }
			case STEPS.PARTITION_DROPPED:
				{ return Utils.mri( "PARTITION_DROPPED" ); }
			case STEPS.PARTITION_ADDED:
				{ return Utils.mri( "PARTITION_ADDED" ); }
			case STEPS.COPY_PARTITION_ROWS:
				{ return Utils.mri( "COPY_PARTITION_ROWS" ); }
			case STEPS.COPY_PARTITION_SEGMENTS:
				{ return Utils.mri( "COPY_PARTITION_SEGMENTS" ); }
			case STEPS.OPERATION_ENDED :
				{ return Utils.mri( "OPERATION_ENDED" ); }
			default:
				{
					// Pass an unknown step through and log it
					AcsLogUtil.logInfo( "Unknown maintenance step: " + stepNumber );
					// Unknown step numbers are shown as the bare number rather than failing.
					return String.valueOf( stepNumber );
				}
 		}
	}

	// Extract the display name of the index, view or constraint from the step data.
	// Cache the index or view object if it hasn't already been cached.
	public static String parseIndexDisplayNameFromStepData( DBEnvironment env,
			                                                   String stepData,
			                                                   Table   tableContext,
			                                                   DbObjectList cache )
	{
		String displayIndexName = null;

		// TEMPORARY is tested before the fixed-column parsing, so its data needs no particular
		// length.
		if ( stepData == null )
			{ return Utils.mri( "UNKNOWN" ); }
		else if ( stepData.startsWith( "TEMPORARY" ) )
			{ return Utils.mri( "TEMPORARY_INDEX" ); }

		// Step data holds a fixed-column layout after a 12-character prefix: schema in the next 10
		// characters, object name in the 10 after that, and partition or member text after that.
		// Any non-null input not matched above must have at least 22 characters, or these
		// substrings throw before the branch tests run.
		String value = stepData.substring( 12 );  // Set for all
		String schema = value.substring( 0, 10 ).trim(); // Set for all

		if ( stepData.startsWith( "INDEX" ) ) // An index...
		{
			String indexName = value.substring( 10, 20 ).trim();
			String partition = value.substring( 20 ).trim();

			try
			{
				// Verify if the index object exists in the cache or not. If it is a new index, add an object
				// for it and fill the data. If it already exists, we don't need to query the database again.
				SystemIdentifier sysSchema = NameFactory.createSystemIdentifier( schema, NameOrigin.QSYS2_DATABASE_STATUS.INDEX_BUILD_SCHEMA );
				DbObject indexObject = DbObjectFactory.createIndex( NameFactory.createSystemIdentifier( indexName, NameOrigin.QSYS2_DATABASE_STATUS.INDEX_BUILD_NAME),  sysSchema );

				boolean found = false;
				// The cache is searched with equals, so each index is retrieved from the database
				// at most once per cache. Later steps reuse the filled object.
				for ( DbObject idx : cache )
				{
					if ( idx.equals( indexObject ) )
					{
						indexObject = idx;
						found = true;
						break;
					}
				}

				// The index needs to be added to the cache ...
				if ( !found )
				{
					// The object is added before retrieveData. If retrieval throws, the unfilled
					// object stays cached and is reused on later calls.
					cache.add( indexObject );
					indexObject.retrieveData( env );
				}

				// Now the index name and part can be parsed out
				displayIndexName = Utils.mri( "QUALIFIED_OBJECT_AND_PARTITION_NAME",
						indexObject.getQualifiedDisplayName( env ),
						partition );
			}
			catch ( Exception caughtException )
			{
				// set based on what was passed in...
				Utils.logException( "Problem parsing index name", caughtException );
				// On any failure, the raw schema and index name from the step data are shown
				// instead of the display name.
				displayIndexName = Utils.mri( "QUALIFIED_OBJECT_AND_PARTITION_NAME",
						schema + env.getSeparator() + indexName,
						partition );
			}
		}
		else if ( stepData.startsWith( "PRIMARY KEY" ) ||
				  stepData.startsWith( "UNIQUE" ) ||
				  stepData.startsWith( "FOREIGN KEY" )     )
		{
			// Pick the constraint name from value and ignore the schema (since same as table)
			String constraintName = value.substring( 10 ).trim();
			SQLIdentifier obj = null;

			try
			{
				obj = NameFactory.createSQLIdentifier( constraintName, NameOrigin.QSYS2_DATABASE_STATUS.INDEX_BUILD_CONSTRAINT );
				// tableContext must be non-null for constraint and physical step data.
				displayIndexName = tableContext.getDisplaySchema() + env.getSeparator() + obj.toDisplay();
			}
			catch ( Exception caughtException )
			{
				// set based on what was passed in...
				Utils.logException( "Problem parsing constraint name", caughtException );
				displayIndexName = tableContext.getDisplaySchema() + env.getSeparator() + constraintName;
			}
		}
		else if ( stepData.startsWith( "PHYSICAL" ) )
		{
			displayIndexName = Utils.mri( "QUALIFIED_OBJECT_AND_PARTITION_NAME",
					tableContext.getQualifiedDisplayName(env),
					value.substring( 20 ).trim() );
		}
		else if ( stepData.startsWith( "LOGICAL" ) )
		{
			String indexName = value.substring( 10, 20 ).trim();

			try
			{
				// Verify if the view object exists in the cache or not. If it is a new view, add an object
				// for it and fill the data. If it already exists, we don't need to query the database again.
				SystemIdentifier sysSchema = NameFactory.createSystemIdentifier( schema, NameOrigin.QSYS2_DATABASE_STATUS.INDEX_BUILD_SCHEMA );
				DbObject viewObject = DbObjectFactory.createView( NameFactory.createSystemIdentifier( indexName, NameOrigin.QSYS2_DATABASE_STATUS.INDEX_BUILD_NAME ),  sysSchema );

				boolean found = false;
				for ( DbObject viewObj : cache )
				{
					if ( viewObj.equals( viewObject ) )
					{
						viewObject = viewObj;
						found = true;
						break;
					}
				}

				// The view needs to be added to the cache...
				if ( !found )
				{
					cache.add( viewObject );
					viewObject.retrieveData( env );
				}

				// Now the view name and part can be parsed out
				displayIndexName = Utils.mri( "QUALIFIED_OBJECT_AND_PARTITION_NAME",
						viewObject.getQualifiedDisplayName( env ),
						value.substring( 20 ).trim() );
			}
			catch ( Exception caughtException )
			{
				// set based on what was passed in...
				Utils.logException( "Problem parsing logical file name", caughtException );
				displayIndexName = Utils.mri( "QUALIFIED_OBJECT_AND_PARTITION_NAME",
						schema + env.getSeparator() + indexName,
						value.substring( 20 ).trim() );
			}
		}
		else
		{
			// Unrecognised step data is shown as is.
			displayIndexName = stepData;
		}

		return displayIndexName;
	}

	public static AcsJob parseJobInformationFromStepData( DBEnvironment env, String stepData )
	{
		String jobName = null;
		String jobUser = null;
		String jobNumber = null;

		// Allow empty or null information for unassigned jobs
		//
		if ( stepData != null )
		{
			int len = stepData.length();
			// Job name, user and number sit in columns 12 to 22, 22 to 32 and 32 to 42, each cut
			// short at the end of the string. For example, a 25-character string gives a user of
			// columns 22 to 25 and no job number.
			if ( stepData.length() > 12 ) jobName	 = stepData.substring( 12, (len >= 22 )?22:len );
			if ( stepData.length() > 22 ) jobUser 	 = stepData.substring( 22, (len >= 32 )?32:len );
			if ( stepData.length() > 32 ) jobNumber  = stepData.substring( 32, (len >= 42 )?42:len );
		}

		// Null or short step data yields a job with null name parts rather than an error.
		return new AcsJob( jobNumber, jobUser, jobName, env.getSystemName() );
	}

	/**
	 * Gets the icon for a progress tree node based on its name
	 */
	public static String getIconForTreeNode( String name )
	{

	   // name must be non-null. Returns null when no prefix matches, leaving the caller to pick an
	   // icon.
	   if ( name.startsWith( "INDEX" ) ||
	        name.startsWith( "LOGICAL" ) ||
	        name.startsWith( "TEMPORARY" ) )
	       { return "mrm_resources/icons/normindex16.gif"; }
	   else if ( name.startsWith( "PRIMARY KEY" ) )
	       { return "mrm_resources/icons/primary16.gif"; }
	   else if ( name.startsWith( "PHYSICAL" ) )
	       { return "mrm_resources/icons/tablelittle.gif"; }
	   else if ( name.startsWith( "UNIQUE" ) )
	       { return "mrm_resources/icons/unique16.gif"; }
	   else if ( name.startsWith( "FOREIGN KEY" ) )
	       { return "mrm_resources/icons/referential16.gif"; }

	   return null;
	}

    public static ColumnDescriptor[] initializeProgressTreeColumns()
	{
		// Array positions come from PROGRESS_TREE_COLUMNS and must match the item order in
		// createProgressTreeNode.
		ColumnDescriptor[] columnHeadings = new ColumnDescriptor[4];

		columnHeadings[PROGRESS_TREE_COLUMNS.NUMBER_TO_PROCESS] = new ColumnDescriptor("NUMBER_TO_PROCESS_COLUMN", Utils.mri("NUMBER_OF_ROWS_COLUMN" ) );
		columnHeadings[PROGRESS_TREE_COLUMNS.NUMBER_TO_PROCESS].setDefaultWidth(17);
		columnHeadings[PROGRESS_TREE_COLUMNS.NUMBER_TO_PROCESS].setType(0);
		columnHeadings[PROGRESS_TREE_COLUMNS.NUMBER_TO_PROCESS].setAlignment(3);
		columnHeadings[PROGRESS_TREE_COLUMNS.NUMBER_TO_PROCESS].setHeaderAlignment(3);

		columnHeadings[PROGRESS_TREE_COLUMNS.PERCENT] = new ColumnDescriptor("PERCENT_COLUMN", Utils.mri("PERCENT"));
		columnHeadings[PROGRESS_TREE_COLUMNS.PERCENT].setDefaultWidth(12);
		columnHeadings[PROGRESS_TREE_COLUMNS.PERCENT].setType(0);
		columnHeadings[PROGRESS_TREE_COLUMNS.PERCENT].setAlignment(3);
		columnHeadings[PROGRESS_TREE_COLUMNS.PERCENT].setHeaderAlignment(3);

		columnHeadings[PROGRESS_TREE_COLUMNS.ELAPSED_TIME] = new ColumnDescriptor("ELAPSED_TIME_COLUMN", Utils.mri("ELAPSED_TIME_COLUMN"));
		columnHeadings[PROGRESS_TREE_COLUMNS.ELAPSED_TIME].setDefaultWidth(15);
		columnHeadings[PROGRESS_TREE_COLUMNS.ELAPSED_TIME].setType(0);
		columnHeadings[PROGRESS_TREE_COLUMNS.ELAPSED_TIME].setAlignment(3);
		columnHeadings[PROGRESS_TREE_COLUMNS.ELAPSED_TIME].setHeaderAlignment(3);

		columnHeadings[PROGRESS_TREE_COLUMNS.BLANK_COLUMN] = new ColumnDescriptor("BLANK_COLUMN", "");
		columnHeadings[PROGRESS_TREE_COLUMNS.BLANK_COLUMN].setDefaultWidth(1);
		columnHeadings[PROGRESS_TREE_COLUMNS.BLANK_COLUMN].setType(0);
		columnHeadings[PROGRESS_TREE_COLUMNS.BLANK_COLUMN].setAlignment(3);
		columnHeadings[PROGRESS_TREE_COLUMNS.BLANK_COLUMN].setHeaderAlignment(3);

		return columnHeadings;
	}


	public static TreeTableNodeDescriptor createProgressTreeNode( String title, String numberToProcess, String percent, String elapsedTime )
	{
		AuimlDataBean adb = AuimlDataBean.newInstance();
		// Four items, one per column from initializeProgressTreeColumns, with the last always
		// blank.
		ItemDescriptor[] itemArray = new ItemDescriptor[4];
		itemArray[PROGRESS_TREE_COLUMNS.NUMBER_TO_PROCESS] = new ItemDescriptor(adb.newDescriptorName(), numberToProcess);
		itemArray[PROGRESS_TREE_COLUMNS.PERCENT] = new ItemDescriptor(adb.newDescriptorName(), percent);
		itemArray[PROGRESS_TREE_COLUMNS.ELAPSED_TIME] = new ItemDescriptor(adb.newDescriptorName(), elapsedTime);
		itemArray[PROGRESS_TREE_COLUMNS.BLANK_COLUMN] = new ItemDescriptor(adb.newDescriptorName(), "");
		return new TreeTableNodeDescriptor(adb.newDescriptorName(), title, itemArray);
	}

	//*******************************************************************************
    //  ELAPSED_TIME_QUERY
    //*******************************************************************************
	public static class ELAPSED_TIME_QUERY
	{
		public static final int ELAPSED_TIME_SEC				= 1;
		public static final int ELAPSED_TIME_SEC_AND_MS			= 2;
	}

	public static StringBuilder getTotalElapsedTimeQuery(Table table, DBEnvironment env)
	{
		StringBuilder sb = new StringBuilder(250);

		// The first column is whole seconds and the second is seconds with six decimal places,
		// spanning the earliest STARTTIME to the latest UPDATETIME in the status file.
		sb.append( "SELECT TIMESTAMPDIFF(2, CHAR(MAX(UPDATETIME + 0 SECONDS) - MIN(STARTTIME))) AS ELAPSED_TIME_SEC, " );
		sb.append( "DECIMAL(TIMESTAMPDIFF(1, CHAR(MAX(UPDATETIME + 0 SECONDS) - MIN(STARTTIME)))" );
		sb.append( "/DECIMAL(1000000, 13, 6), 63, 6) AS ELAPSED_TIME_SEC_AND_MS FROM " );
        sb.append( NameTools.formatObjectNameForSQL( table.getSystemName(), table.getSystemSchema(), env ) );

		return sb;
	}

	public static String getTotalElapsedTimeValue(ResultSet rs) throws SQLException
	{
		// Column indexes 1 and 2 match the order of the two SELECT columns built by
		// getTotalElapsedTimeQuery.
		return getElapsedTimeValue(rs, ELAPSED_TIME_QUERY.ELAPSED_TIME_SEC, ELAPSED_TIME_QUERY.ELAPSED_TIME_SEC_AND_MS );
	}

	public static String getElapsedTimeValue(ResultSet rs, int elapsedTimeType, int elapsedTimeMillisecondType) throws SQLException
	{
		String elapsedTimeString;

		// Below 60 seconds the value with milliseconds is used, otherwise the value in seconds.
		long elapsedTimeLong = rs.getLong( elapsedTimeType );
		// Values under 60 seconds come from the fractional seconds column. Longer ones come from
		// the whole seconds column, which getDisplayElapsedTime turns into hh:mm:ss.
		elapsedTimeString = ( elapsedTimeLong < 60 )?rs.getString( elapsedTimeMillisecondType ):rs.getString( elapsedTimeType );

		return (elapsedTimeString == null || elapsedTimeString.length() == 0)?"":elapsedTimeString.trim();
	}

	public static String getDisplayElapsedTime( String elapsedTimeString )
	{
		if ( elapsedTimeString == null || elapsedTimeString.trim().length() == 0 )
			return "";

		try
		{
			Double elapsedTimeDouble = new Double( elapsedTimeString );

			// Only values of one minute or more are reformatted. For example, "75.9" becomes
			// 00:01:15, with the fraction dropped, while "12.345678" is shown unchanged.
			if ( elapsedTimeDouble >= 60.0 ) // Convert the seconds column to a duration representation: 00:00:00
				elapsedTimeString = convertSecondsToDurationFormat( elapsedTimeDouble.longValue() );
		}
		catch ( NumberFormatException notANumberException )// Going to leave the value as is
		{}

		return elapsedTimeString;
	}

	public static void lockStatusFile(Table table, DBEnvironment env) throws Exception
	{
		// Allocate a shared read lock on the status file with ALCOBJ. Known CPF errors are
		// replaced with readable messages.
		//
		StringBuilder sb = new StringBuilder(250);

		// WAIT(1) limits the wait for the shared-read lock to one second. The listed CPF messages
		// are replaced by the given readable texts when the script reports them.
		sb.append("ALCOBJ OBJ((").append(NameTools.formatObjectNameForCLCommand( table.getSystemName(), table.getSystemSchema() )).append(" *FILE *SHRRD)) WAIT(1) CONFLICT(*NORQSRLS)");

		ScriptOperation op = new ScriptOperation(0, 1, sb.toString(), true, "", env);
		op.addMessageOverride(op.new MessageOverride(ScriptOperation.ErrorIdType.CPF_MESSAGE, "CPF0991", Utils.mri( "NOT_AUTHORIZED_TO_USE_FILE" )));
		op.addMessageOverride(op.new MessageOverride(ScriptOperation.ErrorIdType.CPF_MESSAGE, "CPF0939", Utils.mri( "FILE_DOES_NOT_EXIST" )));
		op.addMessageOverride(op.new MessageOverride(ScriptOperation.ErrorIdType.CPF_MESSAGE, "CPF1085", Utils.mri( "FILE_DOES_NOT_EXIST" )));
		op.addMessageOverride(op.new MessageOverride(ScriptOperation.ErrorIdType.CPF_MESSAGE, "CPF1002", Utils.mri( "TABLE_IS_LOCKED" )));

		// The build & execute of the script can throw exceptions
		//
		Script script = new Script(op);
		// Execution errors propagate to the caller. unlockStatusFile only logs its errors, so
		// releasing the lock never throws.
		script.execute(true);
	}

	public static void unlockStatusFile(Table table, DBEnvironment env, Statement stmt )
	{
		try
		{
			// Release the lock
			StringBuilder sb = new StringBuilder(250);
			// The object and lock type must match the ALCOBJ in lockStatusFile for this to release
			// that lock.
			sb.append("DLCOBJ OBJ((").append(NameTools.formatObjectNameForCLCommand( table.getSystemName(), table.getSystemSchema() )).append(" *FILE *SHRRD))");
			Utils.runClCommandOnJdbcConnection(sb.toString(), env, stmt);
		}
		catch (Exception caughtException )
		{
			Utils.logException( "Error unlocking status file", caughtException );
		}
	}


	public static String convertSecondsToDurationFormat( long numberOfSeconds )
	{
		char timeSeparatorChar = getDisplayTimeSeparator();

		// For example, 7384 seconds gives 2 hours, 3 minutes and 4 seconds, shown as 02:03:04.
		long hours = numberOfSeconds / 3600;
		long workMinutes = numberOfSeconds - (hours * 3600);
		long minutes = workMinutes / 60;
		long seconds = numberOfSeconds - (hours * 3600) - (minutes * 60);

		NumberFormat numFmt = NumberFormat.getInstance( AcsEnvironment.getEnvironment().getLocale() );
		numFmt.setMinimumIntegerDigits(2);
		// At most four digits are shown for each part, so hours of 10000 or more lose their
		// leading digits.
		numFmt.setMaximumIntegerDigits(4);

		return numFmt.format( new Long( hours ) )   + timeSeparatorChar +
			   numFmt.format( new Long( minutes ) ) + timeSeparatorChar +
			   numFmt.format( new Long( seconds ) );
	}

	public static String convertTimestampDiffToDurationFormat( String timestampCount )
	{
		if (AcsStringUtil.isNullOrEmptyString(timestampCount))
			return "";

		// A non-numeric string throws NumberFormatException here. It is not caught in this method.
		Double elapsedTimeDouble = new Double( timestampCount );

		// Values below 1 minute are left alone. Otherwise the digits are read from the right
		// two at a time as seconds, minutes, hours, days, months and years.
		long longValue = elapsedTimeDouble.longValue();
		if ( longValue < 60 )
			return timestampCount;

		String numberString = String.valueOf( longValue );
		// Worked example: "1020304.5" truncates to 1020304. The last two digits give seconds 04.
		// The next two give minutes 03, which adds 180. The next two give hours 02, which adds
		// 7200, for 7384 seconds in all. The leftover "1" is days, so the result is "01 02:03:04"
		// with the locale separator.
		long seconds = new Long( numberString.substring( numberString.length() - 2 ) ).longValue();
		// A two-digit value is 60 to 99 seconds, for example 75, which becomes 00:01:15.
		if ( numberString.length() == 2 )
			return convertSecondsToDurationFormat( seconds );

		numberString = numberString.substring( 0, numberString.length() - 2 );
		// When fewer than two digits remain, the whole remainder is taken as the field value.
		int incrementer = (numberString.length() >= 2)?(numberString.length() - 2):(0);
		long minutes = new Long( numberString.substring( incrementer ) ).longValue();
		long secondsFromMinutes = minutes * 60;
		seconds += secondsFromMinutes;
		if ( numberString.length() <= 2 )
			return convertSecondsToDurationFormat( seconds );

		numberString = numberString.substring( 0, numberString.length() - 2 );
		incrementer = (numberString.length() >= 2)?(numberString.length() - 2):(0);
		long hours = new Long( numberString.substring( incrementer ) ).longValue();
		long secondsFromHours = hours * 3600;
		seconds += secondsFromHours;
		if (  numberString.length() <= 2 )
			return convertSecondsToDurationFormat( seconds );

		// The remaining digits hold days, months and years
		//
		NumberFormat numFmt = NumberFormat.getInstance( AcsEnvironment.getEnvironment().getLocale() );
		numFmt.setMinimumIntegerDigits(2);
		numFmt.setMaximumIntegerDigits(4);
		// Grouping is turned off only here. The hours, minutes and seconds keep the locale
		// formatter used by convertSecondsToDurationFormat.
		numFmt.setGroupingUsed( false );					// Remove the ','

		String workString = numberString.substring( 0, numberString.length() - 2 );
		incrementer = (workString.length() >= 2)?(workString.length() - 2):(0);
		Integer days = new Integer( workString.substring( incrementer ) );
		if ( workString.length() <= 2 )
		{
			return numFmt.format( days ) + " " +
			       convertSecondsToDurationFormat( seconds );
		}

		workString = workString.substring( 0, workString.length() - 2 );
		incrementer = (workString.length() >= 2)?(workString.length() - 2):(0);
		Integer months = new Integer( workString.substring( incrementer ) );
		if ( workString.length() <= 2 )
		{
			return numFmt.format( months ) + '-' +
			       numFmt.format( days ) + " " +
			       convertSecondsToDurationFormat( seconds );
		}

		Integer years = new Integer( workString.substring( 0, workString.length() -  2 ) );
		return numFmt.format( years ) + '-' +
		       numFmt.format( months ) + '-' +
		       numFmt.format( days ) + " " +
		       convertSecondsToDurationFormat( seconds );
	}


	// Returns the time separator used by the short time format of the current locale
    //
	public static char getDisplayTimeSeparator()
	{
		char timeSeparatorChar = ':';		// Assume this and just in case adjust it
		String timeAsString;
    	Locale locale = AcsEnvironment.getEnvironment().getLocale();
        Calendar c = Calendar.getInstance(locale);
        timeAsString =  DateFormat.getTimeInstance( DateFormat.SHORT, locale ).format( c.getTime() );

	   	boolean encounteredFirstDigit = false;
	   	// The first non-digit after a digit is taken as the separator. For example, "9:05 PM"
	   	// gives ':' and "21.05" gives '.'.
	   	for ( int i = 0; i < timeAsString.length(); i++ ) // Scan for X XX XX - Ignore the other digits.
	   	{
    		if ( Character.isDigit(timeAsString.charAt( i )) )
	   			encounteredFirstDigit = true;
	   		else if ( encounteredFirstDigit ) // Happens to be the separator char
    			return timeAsString.charAt( i );
    	}

		// Falls back to ':' when the formatted time has no digit followed by a non-digit.
		return timeSeparatorChar;	// The default
	}

	//*******************************************************************************
    //  ProgressTree
    //*******************************************************************************
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	public class ProgressTree implements Constants
	{
		// Minimum and maximum allowable heights for the progress tree.
		private static final int MINIMUM_TREE_HEIGHT 	= 15;
		/**
		 * getOptimumTreeHeight clamps the tree height to the range between these two bounds.
		 */
		private static final int MAXIMUM_TREE_HEIGHT 	= 30;

		// m_groups  --> A hashtable that identifies the named (string) groups (each are TreeGroup objects) that
		//               comprise the Progress Tree beyond the basic top level nodes
		//
		private final Hashtable<String, TreeGroup> m_groups = new Hashtable<String, TreeGroup>();

		// m_topLevelNodesOrdered --> The top level nodes (groups and non-group data elements) in the order
		//                            they were added.
        //
        private final ArrayList<TreeTableNodeDescriptor> m_topLevelNodesOrdered = new ArrayList<TreeTableNodeDescriptor>();

		// m_nonGroupDataElements --> A group to hold the treeElements that don't belong to a specific group
		//                            and are thus just top level nodes
        private TreeGroup m_nonGroupDataElements = null;

		// m_env --> Environment
		//
        private DBEnvironment m_env = null;

		public ProgressTree( DBEnvironment env )
		{
			m_env = env;
			// Elements outside any named group are kept in this hidden group. Its node is never
			// added to the top-level list, so only its members appear.
			m_nonGroupDataElements = new TreeGroup( "NON_GROUP_DATA_ELEMENTS",
													null,        // Not required
													m_env );
		}

		// This routine serves two purposes - it returns the group if it has been added to the tree
		// and it also can add the group if it hasn't.  Note that the addition of non-group data elements is handled
		// a bit different.
		//
		public TreeGroup getTreeGroup( String groupName, String groupIcon, boolean createIfNotExists )
		{
			// When the group is missing and createIfNotExists is false, nothing is added and null
			// is returned.
			if ( !m_groups.containsKey( groupName ) && createIfNotExists )
			{
				TreeGroup groupDataElement = new TreeGroup( groupName,
										                    groupIcon,
										                    m_env );
				// Add the group to the data structure as well as the list of top level nodes
				m_groups.put(groupName, groupDataElement );
				// Groups appear at the top level in first-request order, not in hashtable order.
				m_topLevelNodesOrdered.add( groupDataElement.getNode() );
			}

			// Return the group from the group collection
			return (m_groups.get(groupName));
		}

		public TreeGroup getTreeGroup( String groupName, String groupIcon )
		{
			return getTreeGroup( groupName, groupIcon, true );
		}

		public TreeTableNodeDescriptor [] getTreeGroupDataElementNodes( TreeTableNodeDescriptor parentNode )
		{
			// Use the group attached to the node if there is one
			//
			Object userObject = parentNode.getUserObject();

			// The node's user object is tried first. The title lookup only works while the node
			// title still equals the group name.
			if ( userObject != null && userObject instanceof TreeGroup )
			{
				return (((TreeGroup)userObject).getDataElementNodes());
			}
			else // Otherwise look the group up by the node title
			{
				String groupName = parentNode.getTitle();

				if ( m_groups.containsKey( groupName ) )
				{
					return (m_groups.get(groupName)).getDataElementNodes();
				}
			}

			return new TreeTableNodeDescriptor[0];
		}

		// This returns the list of nodes to display in the update tree message construction
		//
		public TreeTableNodeDescriptor [] getTopLevelNodes(boolean isRetrievingInformation)
		{
			// An empty tree still shows one leaf with a placeholder message, so the widget is
			// never blank.
			if ( m_topLevelNodesOrdered.size() == 0 )
			{
				String highlightText = ( isRetrievingInformation ) ?
						Utils.mri("RETRIEVING_INFORMATION" ):
							                                   Utils.mri("NO_DATA_AVAILABLE" );

				// Show that we are retrieving information
				TreeTableNodeDescriptor infoNode = Maintenance.createProgressTreeNode( highlightText, "", "", "" );
				infoNode.setLeaf( true );
				infoNode.setImageSrc( null );
				infoNode.setImageSrcOpened( null );
				return new TreeTableNodeDescriptor[]{ infoNode };
			}

			return m_topLevelNodesOrdered.toArray( new TreeTableNodeDescriptor[m_topLevelNodesOrdered.size()] );
		}

		// Return the data element that isn't associated with a group
		//
		public TreeDataElement getNonGroupElement( String elementName )
		{
			return m_nonGroupDataElements.getDataElement( elementName );
		}

		public void addNonGroupElement( String elementName, TreeDataElement element )
		{
			m_nonGroupDataElements.addDataElement( elementName, element );
			// Unlike addTreeElementToTopLevelNodeOrderList, this does not check for duplicates, so
			// adding the same element twice lists its node twice.
			m_topLevelNodesOrdered.add( element.getNode() );
		}

		public int getTotalNodeCount()
		{
			int nodeCount = m_nonGroupDataElements.getDataElementNodeCount();

			for ( Enumeration en = m_groups.elements(); en.hasMoreElements(); )
			{
				// Count the nodes - 1 parent for group and a count for the group children
				//
				TreeGroup group = (TreeGroup)en.nextElement();
				// Each group counts its own row plus its children. Non-group elements count one
				// each.
				nodeCount += (1 + group.getDataElementNodeCount());
			}

			return nodeCount;
		}

		public void clearTopLevelNodeOrder()
		{
			// Only the display order is cleared. Groups and elements remain and can be re-added
			// with addTreeElementToTopLevelNodeOrderList.
			m_topLevelNodesOrdered.clear();
		}

		public void addTreeElementToTopLevelNodeOrderList( TreeDataElement treeElement )
		{
			if ( !m_topLevelNodesOrdered.contains( treeElement.getNode() ) )
			{
				m_topLevelNodesOrdered.add( treeElement.getNode() );
			}
		}

		// Returns an optimum tree height based on the number of elements added to the tree
		// Note that a minimum number of nodes (15) are kept to avoid ugly tree widgets on the dialog
		//
		public int getOptimumTreeHeight()
		{
			// Each node will take one line - Count the data elements and add a few lines for scrolling room
			//
			int optimumTreeHeight = getTotalNodeCount() + 3;
			// Three spare lines are added and the result is clamped to 15..30. For example, 5
			// nodes give 15 and 40 nodes give 30.
			if ( optimumTreeHeight < MINIMUM_TREE_HEIGHT )
				return MINIMUM_TREE_HEIGHT;
			else if ( optimumTreeHeight > MAXIMUM_TREE_HEIGHT )
				return MAXIMUM_TREE_HEIGHT;

			return optimumTreeHeight;
		}

		public TreeDataElement newTreeDataElement( String title,
									               String rows_to_process,
									               String percentage_complete,
									               String start_time,
									               String end_time,
									               String elapsed_time,
									               boolean bHighlight,
									               String stepIconOverride,
									               DBEnvironment env )
		{
			return new TreeDataElement( title,
					                    rows_to_process,
					                    percentage_complete,
					                    start_time,
					                    end_time,
					                    elapsed_time,
					                    bHighlight,
					                    stepIconOverride,
					                    env );
		}

		// Each tree data element represents a single step in the tree but can also be considered
		// a group if more steps are added to it.
		@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
		public class TreeDataElement
		{
			protected String m_title = null; //The title of the element
			protected String m_rowsToProcess = null;
			protected String m_percent = null;
			protected String m_elapsedTime = null;
			protected String m_startTime = null;
			protected String m_endTime = null;
			protected boolean m_bHighlight = true;  // True if the particular element is to be highlighted
			protected  boolean m_bHasBeenUpdated = false;      // False if the element has never been updated
			protected String m_icon = null;
			protected TreeTableNodeDescriptor m_node = null;
			protected DBEnvironment m_env = null;

			public TreeDataElement( String title,
					                String rows_to_process,
					                String percentage_complete,
					                String start_time,
					                String end_time,
					                String elapsed_time,
					                boolean bHighlight,
					                String stepIconOverride,
					                DBEnvironment env )
			{
				this.m_title = title;
				this.m_rowsToProcess = rows_to_process;
				this.m_percent = percentage_complete;
				this.m_startTime = start_time;
				this.m_endTime = end_time;
				this.m_elapsedTime = elapsed_time;
				this.m_bHighlight = bHighlight;
				this.m_icon = stepIconOverride;
				this.m_env = env;

				createNode();
			}

			private void createNode()
			{
				m_node = Maintenance.createProgressTreeNode( m_title,
					                                         m_rowsToProcess,
					                                         m_percent,
					                                         Maintenance.getDisplayElapsedTime( this.m_elapsedTime ) );

				// With no override, the icon follows the step state. An override icon is kept by
				// determineNodeIcon from then on.
				if ( m_icon == null )
					 { determineNodeIcon(true); } // properly set icon even though we are forcing the update
				else
                     { m_node.setImageSrc( m_icon ); m_node.setImageSrcOpened(m_icon); } // Override the icon if appropriate

				// The descriptor object for the tree element that can be used to retrieve data object for code
				//
				m_node.setUserObject( this );

				// This will be overridden if it is a group entry
				m_node.setLeaf( true );
			}

			public TreeTableNodeDescriptor getNode() { return m_node; }

			public void setIcon( String icon )
			{
				m_icon = icon;
				if ( m_node != null )
				{
					m_node.setImageSrc( m_icon );
					m_node.setImageSrcOpened(m_icon);
				}
			}

			public boolean isStepPending( boolean operationRunning )
			{
				// A step is pending only while the operation runs and before it has a start or an
				// end time.
				return ( ( this.m_startTime == null &&
				 		   this.m_endTime == null ) && operationRunning );
			}

			public boolean isStepActive( boolean operationRunning )
			{
				return ( ( this.m_startTime != null &&
						   this.m_endTime == null ) && operationRunning );
			}

			public boolean isStepComplete()
			{
				// Completion ignores whether the operation is running, so finished steps stay
				// complete after it ends.
				return ( this.m_startTime != null &&
						 this.m_endTime != null );
			}

			// Updates the element and returns true if any displayed value changed.
			// Changed values are highlighted if the element has been updated before.
			//
			public boolean update( String title, String rows_to_process, String percentage_complete,
					               String start_time, String end_time, String elapsed_time, boolean operationRunning)
			{
		    	boolean displayInformationChanged = false;
				// The bright highlight is skipped on the first update, so the initial load is not
				// marked as a change.
				String descriptionPrefix = m_bHighlight && m_bHasBeenUpdated ? "<html><b><font color=#009600 bgcolor=#00FF00>{0}</font></b></html>" : "<html>{0}</html>";

				// Extract individual column data for easier modification
				//
				ItemDescriptor [] columnData = m_node.getColumnData();

				if  ( !this.m_title.equals( title ) )
				{
					displayInformationChanged = true;
					// The stored title is updated inside the format call, so later comparisons use
					// the new value.
					m_node.setTitle( MessageFormat.format( descriptionPrefix, new Object[] {this.m_title = title } ) );
				}

				if ( !m_rowsToProcess.equals( rows_to_process ) )
				{
					displayInformationChanged = true;
					columnData[PROGRESS_TREE_COLUMNS.NUMBER_TO_PROCESS].setTitle( MessageFormat.format( descriptionPrefix, new Object[] {this.m_rowsToProcess = rows_to_process } ) );
				}

				if ( !m_percent.equals( percentage_complete ) )
				{
					displayInformationChanged = true;
					columnData[PROGRESS_TREE_COLUMNS.PERCENT].setTitle( MessageFormat.format( descriptionPrefix, new Object[] {this.m_percent = percentage_complete } ) );
				}

				if ( !m_elapsedTime.equals( elapsed_time ) )
				{
					displayInformationChanged = true;
					// The raw elapsed value is stored. Only the displayed text is converted to a
					// duration.
					columnData[PROGRESS_TREE_COLUMNS.ELAPSED_TIME].setTitle( MessageFormat.format( descriptionPrefix, new Object[] {Maintenance.getDisplayElapsedTime( this.m_elapsedTime = elapsed_time ) } ) );
				}

				// Start and end times are always replaced, even when no displayed value changed,
				// so the icon state tracks them.
				m_startTime = start_time;
				m_endTime = end_time;

				determineNodeIcon( operationRunning );

				m_bHasBeenUpdated = true;

				return displayInformationChanged;
			}

			// This is to reset the formatting between updates
			//
			public void resetNode( boolean operationRunning )
			{
				// This is really to update the description and nothing more
				String descriptionPrefix = m_bHighlight && isStepActive( operationRunning ) ? "<html><b><font color=#009600>{0}</font></b></html>" : "<html>{0}</html>";

				m_node.setTitle( MessageFormat.format( descriptionPrefix, new Object [] {m_title} ) );
				ItemDescriptor[] columnData = m_node.getColumnData();
				columnData[PROGRESS_TREE_COLUMNS.NUMBER_TO_PROCESS].setTitle( MessageFormat.format( descriptionPrefix, new Object [] {m_rowsToProcess} ) );
				columnData[PROGRESS_TREE_COLUMNS.PERCENT].setTitle( MessageFormat.format( descriptionPrefix, new Object [] {m_percent} ) );
				columnData[PROGRESS_TREE_COLUMNS.ELAPSED_TIME].setTitle( MessageFormat.format( descriptionPrefix, new Object [] {Maintenance.getDisplayElapsedTime( m_elapsedTime )} ) );

				determineNodeIcon( operationRunning );
			}

			// Use default icon behavior
			//
			private void determineNodeIcon( boolean operationRunning )
			{
				// An icon set through the constructor or setIcon is never replaced by the state
				// icons.
				if ( m_icon != null ) // User has changed the icon
					return;

				// Priority order is complete, then active, then pending, then inactive.
				String newTreeIcon=isStepComplete()?"mrm_resources/icons/stepcomplete16.gif":
					                      ( isStepActive( operationRunning )?"mrm_resources/icons/stepactive16.gif":
					                      ( isStepPending( operationRunning )?"mrm_resources/icons/steptoberun16.gif":
					                      	                                  "mrm_resources/icons/stepinactive16.gif" ) );

				m_node.setImageSrc( newTreeIcon );
				m_node.setImageSrcOpened( newTreeIcon );
			}
		}

		// The sub group object
		//
		@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
		public class TreeGroup extends TreeDataElement implements Constants
		{
			private String m_name = null;
			private boolean m_bHasAttributes = false;    // Group related.
			private final Hashtable<String, TreeDataElement> m_dataElements = new Hashtable<String, TreeDataElement>();
			private final ArrayList<String> m_dataElementOrderKey = new ArrayList<String>();

			public TreeGroup( String name, String iconName, DBEnvironment env )
			{
				// Pass a blank down for now since the title (group) is different than other elements.
				// In this case, the row has what could be considered blank fields anyhow.
				super(name, "", "", "", "", "", true, iconName, env);

				m_name = name;
				// The title is set again after super, but the node title was already set from name
				// by createNode.
				this.m_title = name;
				// The group, not the base element, is stored as the user object, so
				// getTreeGroupDataElementNodes can find the children.
				m_node.setUserObject(this);
				m_node.setLeaf( false );
				m_node.setExpandRequested( true );
			}

			public String getName() { return m_name; }

			@Override
			public void resetNode( boolean operationRunning )
			{
				// The group's own columns are refreshed only when it carries values. Its icon is
				// always recomputed from its members.
				if ( m_bHasAttributes )
				{
		    		// Display the group's own values...
		    		//
		    		super.resetNode( operationRunning );
				}

				// Determine the state of the group blocks based on the nodes
				boolean bAnyRed   = false;
				boolean bAnyGreen = false;
				boolean bAnyGrey  = false;

				// Go through the group members and update the icon of the group as appropriate
				TreeDataElement dataElement = null;

				for ( Enumeration en = m_dataElements.elements(); en.hasMoreElements(); )
				{
					dataElement = (TreeDataElement)en.nextElement();

					bAnyRed   = (bAnyRed   || dataElement.isStepActive( operationRunning ));
					bAnyGreen = (bAnyGreen || dataElement.isStepComplete());
					bAnyGrey  = (bAnyGrey  || dataElement.isStepPending( operationRunning ));
				}

				String stepIcon=null;

				// An active member wins over a pending one, and pending wins over complete. A
				// group with no members shows the inactive icon.
				if      ( bAnyRed ) 	{ stepIcon = "mrm_resources/icons/stepactive16.gif";}
				else if ( bAnyGrey ) 	{ stepIcon = "mrm_resources/icons/steptoberun16.gif";}
				else if ( bAnyGreen )   { stepIcon = "mrm_resources/icons/stepcomplete16.gif"; }
				else 					{ stepIcon = "mrm_resources/icons/stepinactive16.gif"; }

				m_node.setImageSrc( stepIcon );
				m_node.setImageSrcOpened( stepIcon );
			}

			public void setHasAttributes( boolean bHasAttributes )
			{
				this.m_bHasAttributes = bHasAttributes;
			}

			// Adds an object to the group HashTable and remembers the order it was added in
			//
			public void addDataElement( String key, TreeDataElement dataElement )
			{
				m_dataElements.put(key, dataElement );
				// Adding an existing key again replaces the element but appends the key again, so
				// its node is listed twice.
				m_dataElementOrderKey.add(key);
			}

			public TreeDataElement getDataElement( String key )
			{
				return m_dataElements.get(key);
			}

			public TreeTableNodeDescriptor [] getDataElementNodes()
			{
				ArrayList<TreeTableNodeDescriptor> nodeObjects = new ArrayList<TreeTableNodeDescriptor>();

				for( String key : m_dataElementOrderKey )
				{
					// Keys are read in insertion order, so children display in the order they were
					// added.
					nodeObjects.add( (m_dataElements.get(key)).getNode() );
				}

				return nodeObjects.toArray( new TreeTableNodeDescriptor[nodeObjects.size()] );
			}

			public int getDataElementNodeCount()
			{
				TreeTableNodeDescriptor [] dataElements = getDataElementNodes();
				return dataElements.length;
			}
		}
	}
}
