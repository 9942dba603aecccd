package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.as400.access.AS400JDBCCallableStatement;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@Copyright(
      "Licensed Materials - Property of IBM\n"+
      "5733-XJ1\n"+
      "(C) Copyright IBM Corp. 2012, 2017."+"\n"+
      "All Rights Reserved.\n"+
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "+
      "GSA ADP Schedule Contract with IBM Corp.\n"
      )
public abstract class ShowStmtsSPCaller implements PerformanceConstants
{
    //	ANALYZE_PLAN_CACHE action ids:
    private final static String SAVE_TO_SNAPSHOT            = "01";
    private final static String GET_STATEMENT_LIST          = "02";
    private final static String PLAN_CACHE_PROPERTIES       = "03";
    private final static String GET_LONGEST_RUNS            = "04";
    private final static String GET_ACTIVE_JOBS             = "05";
    private final static String GET_USER_HISTORY            = "06";
    private final static String GET_JOB_HISTORY             = "08";
    private final static String START_EVENT_MONITOR         = "51";
    private final static String END_EVENT_MONITOR           = "52";
    
	// ANALYZE_PLAN_CACHE parameter positions
	private final static int APC_ACTION_ID = 1;
	private final static int APC_SCHEMA = 2;
	private final static int APC_FILE = 3;
	private final static int APC_JOIN_FIELDS = 4;     
	
    //	Filter parameter prefixes:
	public static final String SINGLE_WORST_MIN_TIME = "WR";
	public static final String RUN_SINCE = "ST";
	public static final String QUERY_TEXT = "TE";
	public static final String INCLUDE_SYSTEM_QUERIES = "IS";
	public static final String INDEX_ADVISED = "IA";
    public static final String STATS_ADVISED = "SA";
    public static final String CURRENTLY_RUNNING = "CU";
    public static final String TOPN_MOST_RUN = "MR";
    public static final String TOPN_TOTAL_RUNTIME = "MT";
    public static final String USER_PROFILE = "UR";
    public static final String QQJFLD = "UJ";
    public static final String REF_SCHEMA = "LI";
    public static final String REF_OBJECT = "FI";
    public static final String SQL_FOR_JOB = "JO";
    public static final String EVENT_MONITOR_ID = "MI";
    public static final String KEYS_ADVISED = "KA";
    public static final String KEYS_MATCH = "KM";
    public static final String KEYS_LEADING = "KL";
    public static final String NLSS_SCHEMA = "NL";
    public static final String NLSS_TABLE = "NT";
    public static final String INDEX_PARTITION = "PR";
    public static final String TYPE_ADVISED = "TY";
    public static final String INDEX_PAGE_SIZE = "PZ";
    public static final String EVI_INCLUDES = "EI";
    public static final String ORDER_BY = "OB";

    public static final String SRTSEQ_INTERNAL_HEX = "*HEX";
    public static final String SRTSEQ_INTERNAL_JOB = "*JOB";
    public static final String SRTSEQ_INTERNAL_LANGIDSHR = "*LANGIDSHR";
    public static final String SRTSEQ_INTERNAL_LANGIDUNQ = "*LANGIDUNQ";

    // MODIFY_PLAN_CACHE action IDs:
    private final static String CHANGE_PLAN_SCORE           = "01";
    private final static String DELETE_PLANS                = "02";
    private final static String REMOVE_LONGEST_RUNS         = "03";
    private final static String REQUEST_NEW_PLAN            = "04"; 
    
    // Default value used when resetting a timestamp parameter
    private final static String TIMESTAMP_DEFAULT = "0001-01-01-00.00.00.000000";
    
    // LIST_EXPLAINABLE_DETAILED constants
    private final static String APPLY_FILTERS_INDEPENDENTLY = "*OR";
    // LED call statements
    private final static String LED_CALL_STMT = "CALL QSYS2%1$sLIST_EXPLAINABLE_DETAILED";
    private final static String LED_SIG_NO_TOP_N = "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private final static String LED_SIG_TOP_N = "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    
    /**
     * Helper method which resets all in and inout parameters of the CallableStatement.
     * 
     * @param callStatement
     * @return an array indicating which values were set on the statement.
     * @throws Exception
     */
	private static String[] resetParameters(AS400JDBCCallableStatement callStatement) throws Exception
	{
		// Each parameter gets a neutral value by its declared type, so any parameter a caller
		// leaves alone still has a defined value when the procedure runs.
		ParameterMetaData metaData = callStatement.getParameterMetaData(); 
		// Index i-1 of this array mirrors JDBC parameter i, so callers write trace slot n-1 for
		// parameter n.
		String[] parameterValues = new String[metaData.getParameterCount()]; 
		for(int i = 1; i <= metaData.getParameterCount(); i++)
		{
			int type = metaData.getParameterType(i);
			switch(type)
			{
				case Types.CHAR:
				case Types.VARCHAR:
					// "%" is a LIKE wildcard, so an unset character filter matches everything.
					callStatement.setString(i,"%");
					parameterValues[i-1] = "%";
					break;
				case Types.BINARY:
				case Types.VARBINARY:
					callStatement.setBytes(i,new byte []{});
					parameterValues[i-1] = "";
					break;
				case Types.TIMESTAMP:
					callStatement.setString(i, TIMESTAMP_DEFAULT);
					parameterValues[i-1] = TIMESTAMP_DEFAULT;
					break;
				default:
					if(Utils.isNumericType(type))
					{
						// Numeric parameters default to 0, and setInt is used whatever the exact
						// numeric SQL type is.
						callStatement.setInt(i, 0);
						parameterValues[i-1] = "0";
					}
					else
					{
						// Any other type is sent as a null value and traced as the text "null".
						callStatement.setObject(i, null);
						parameterValues[i-1] = "null";
					}
					break;
			}
		}
		return parameterValues;
	}	
	
    /**
     * Returns a result set with the statements of the given performance data.
     * The caller is responsible for closing the CallableStatement.
     * 
     * @param environment
     * @param data
     * @param filter
     * @param orderBy
     * @return the result set
     * @throws AcsException
     */
    public static ResultSet getStatements(DBEnvironment environment, PerformanceData data, ShowStmtsFilter filter, String orderBy) throws AcsException
    {
        ResultSet resultSet = null;
        
        try
        {
        	switch (data.getType()) {
        	case DB_MONITOR:
        	case PC_EVENT_MONITOR:
        	case PC_SNAPSHOT:
        		
                resultSet = getStatementsFromPerformanceData(environment, data, filter, orderBy);
        		break;
        		
        	default:
        	    
                // Plan cache sources go through ANALYZE_PLAN_CACHE. The three file-based types
                // above go through LIST_EXPLAINABLE_DETAILED instead.
                AS400JDBCCallableStatement callStatement = initializeAPCCallStatement(environment, data, filter, GET_STATEMENT_LIST, orderBy);
                resultSet = callStatement.executeQuery();
        	}
        }
        
        catch (Exception e) {
            // Every failure, including SQLException, reaches the caller as an AcsException.
            throw AcsException.getFromException(e);
        }
        
        return resultSet; // Caller is responsible for closing
    }

    /**
     * Returns a result set containing the file based plan cache properties
     * 
     * @param environment
     * @return
     * @throws AcsException
     */
    public static ResultSet getPlanCacheProperties(DBEnvironment environment) throws AcsException
    {
        try
        {
            // A new, empty PlanCache and filter give an empty schema and file and no filter
            // parameters.
            AS400JDBCCallableStatement callStatement = initializeAPCCallStatement(environment, new PlanCache(), new ShowStmtsFilter(), PLAN_CACHE_PROPERTIES);	    
            callStatement.executeQuery();
            return callStatement.getResultSet(); // Caller is responsible for closing
        }
        
        catch (Exception e) {
            throw AcsException.getFromException(e);
        }
    }

    /**
     * Checks if the connection supports Top N statement.
     * 
     * @param environment
     * @return true if support exists
     */
    public static boolean doesFileBasedShowStmtsSupportTopN (DBEnvironment environment) {

        boolean topNSupport = false;
        AS400JDBCCallableStatement callStatement = null;

        try {
            callStatement = prepareLedCallStatement(environment);
            // The 27-parameter signature is tried first by prepareLedCallStatement, so a count of
            // 27 or more means the Top N form was accepted. Any failure leaves this false.
            topNSupport = callStatement.getParameterMetaData().getParameterCount() >= 27;
        } catch (Exception e) {
            // assume no Top N
        } finally {
            Utils.closeStmt(callStatement);
        }

        return topNSupport;
    }

    private static AS400JDBCCallableStatement prepareLedCallStatement (DBEnvironment environment) throws Exception {
        // Try the LIST_EXPLAINABLE_DETAILED signature with Top N params first,
        // then fall back to the one without them.
        String sql = String.format(LED_CALL_STMT + LED_SIG_TOP_N, environment.getSeparator());
        AS400JDBCCallableStatement callStatement;
        try {
            // The Top N signature is tried first. An SQLException from preparing it is taken to
            // mean the procedure has the 25-parameter form only, and a failure of the second
            // prepare is passed to the caller.
            callStatement = prepareCallForResults(sql, environment);
        } catch (SQLException nte) {
            AcsLogUtil.logFine("No Top N support in show statements for performance data");
            AcsLogUtil.logWarning(nte);
            sql = String.format(LED_CALL_STMT + LED_SIG_NO_TOP_N, environment.getSeparator());
            callStatement = prepareCallForResults(sql, environment);
        }
        AcsLogUtil.logFine("Show Performance Data Statements Call Statement: " + sql);
        return callStatement;
    }

    /**
     * Returns a result set containing the statements from Performance Data. The call statement must be closed by
     * the caller when no longer needed.
     * 
     * @param environment
     * @param perfData
     * @param filter
     * @return a result set
     * @throws Exception
     */
    public static ResultSet getStatementsFromPerformanceData (DBEnvironment environment, PerformanceData perfData,
                                                              ShowStmtsFilter filter, String orderBy) throws Exception {

        // Init the call statement
        AS400JDBCCallableStatement callStatement = prepareLedCallStatement(environment);

        //	List of inout parameters values for trace
        String[] traceParmValues = resetParameters(callStatement);
        // Set required system schema and file name
        callStatement.setString(1, perfData.getSystemSchema());
        traceParmValues[0] = perfData.getSystemSchema();
        callStatement.setString(2, perfData.getFileName());
        traceParmValues[1] = perfData.getFileName();

	        //	Set params for each filtering option

            //	- min worst runtime
            Integer min = filter.getMinRuntime();
            if (null != min) {
                if (environment.atVRMOrHigher(Constants.V6R1M0)) {
                    // Pass seconds with decimal
                    final double seconds = (double) min.intValue() / 1000d;
                    callStatement.setDouble(3, seconds);
                    traceParmValues[2] = String.valueOf(seconds);
                } else {
                    // Pass milliseconds as an int
                    final int milliseconds = min.intValue();
                    callStatement.setInt(3, milliseconds);
                    traceParmValues[2] = String.valueOf(milliseconds);
                }
            }
    
            //	- show running since date
            Date date = filter.getOnOrAfterDate();
            if (null != date) {
                final String timestamp = Utils.generateTimestampString(date);
                callStatement.setString(4, timestamp);
                traceParmValues[3] = timestamp;
            }
    
            //	- text containing
            String text = filter.getText();
            if (null != text) {
                final String containingText = "%" + text + "%";
                callStatement.setString(5, containingText);
                traceParmValues[4] = containingText;
            }
    
            //	- objects
            List objects = filter.getObjects();
            if (null != objects) {
                // Object filters use consecutive schema/name pairs from parameter 6 on. Each
                // object takes two slots, so more than nine objects runs past parameter 23 into
                // the independent-filter and order-by slots.
                int i = 6;
                int parmValuesIndex = 5;
                for (Iterator it = objects.iterator(); it.hasNext(); ) {
                    ShowStmtsFilterPanel.ObjectFilter objFilter = (ShowStmtsFilterPanel.ObjectFilter) it.next();
    
                    String lib = objFilter.getSchema();
                    try {
                        // If the text can't be turned into an SQL identifier, the raw user text is
                        // passed as it is.
                        lib = NameFactory.createSQLIdentifier(objFilter.getSchema(), NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD).toStoredProcedureParameterWithWildCard();
                    } catch (Exception e) {
                        // use value not well formed SQL name
                    }
                    callStatement.setString(i++, lib);
                    traceParmValues[parmValuesIndex++] = lib;
                    String mem = objFilter.getName();
                    try {
                        mem = NameFactory.createSQLIdentifier(objFilter.getName(), NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD).toStoredProcedureParameterWithWildCard();
                    } catch (Exception e) {
                        // Use value
                    }
                    callStatement.setString(i++, mem);
                    traceParmValues[parmValuesIndex++] = mem;
                }
            }
    
	        //	- 'or' filters independently
            if (filter.isOnlyOneFilterNeeded() && environment.atVRMOrHigher(Constants.V6R1M0)) {
                callStatement.setString(24, APPLY_FILTERS_INDEPENDENTLY);
                traceParmValues[23] = APPLY_FILTERS_INDEPENDENTLY;
            }            

            // - Order By
            if (AcsStringUtil.isValidNonEmptyString(orderBy) && (environment.atVRMOrHigher(Constants.V6R1M0))) {
                callStatement.setString(25, orderBy);
                traceParmValues[24] = orderBy;
            }

            // 26 & 27 are Top N values
            if (callStatement.getParameterMetaData().getParameterCount() >= 27) {
                //	- Top N frequency
                Integer topNFrequency = filter.getTopNFreq();
                if (null != topNFrequency) {
                    // The trace shows a prefixed string, but the statement receives the plain
                    // integer.
                    String freq = ShowStmtsSPCaller.TOPN_MOST_RUN + String.valueOf(topNFrequency);
                    callStatement.setInt(26, topNFrequency.intValue());
                    traceParmValues[25] = freq;
                }
                //	- Top N runtime
                Integer runtime = filter.getTopNRuntime();
                if (null != runtime) {
                    String fastest = ShowStmtsSPCaller.TOPN_TOTAL_RUNTIME + String.valueOf(runtime);
                    callStatement.setInt(27, runtime.intValue());
                    traceParmValues[26] = fastest;
                }
            }

	        //	Log the parameters
        traceParameters(traceParmValues);

		//	return the result
        callStatement.executeQuery();
        // The statement is not closed here because closing it would also close the returned result
        // set.
        return callStatement.getResultSet(); // The caller is responsible for closing the result set and call statement
    }
    
    /**
     * Returns a CallableStatement with the possible filtering options used for generating the Plan Cache Show Statements views.
     * Caller is responsible for closing the CallableStatement.
     * 
     * @param environment
     * @param perfDataFile
     * @param filter
     * @return
     * @throws Exception
     */
    private static AS400JDBCCallableStatement initializeAPCCallStatement(DBEnvironment environment, PerformanceData perfDataFile, ShowStmtsFilter filter, String actionID)throws Exception
    {
        return initializeAPCCallStatement(environment, perfDataFile, filter, actionID, null);    	
    }

    
    /**
     * Returns a CallableStatement with the possible filtering options used for generating the Plan Cache Show Statements views.
     * Caller is responsible for closing the CallableStatement.
     * 
     * @param environment
     * @param perfData
     * @param filter
     * @param actionID
     * @return
     * @throws Exception
     */
    private static AS400JDBCCallableStatement initializeAPCCallStatement(DBEnvironment environment, PerformanceData perfData, ShowStmtsFilter filter, String actionID, String orderBy)throws Exception
    {
	    //	Log the filter
	    if(filter == null)
	    {
		    // no filters at all means just get us all the statements
		    AcsLogUtil.logFine("No filter supplied for ANALYZE_PLAN_CACHE call");
		    // A null filter is replaced by an empty one, so the code below never has to check for
		    // null.
		    filter = new ShowStmtsFilter();
	    }

        //	Prepare the call staement
        String callString = "CALL QSYS2"+environment.getSeparator()+"ANALYZE_PLAN_CACHE" + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        AcsLogUtil.logFine("Call Statement: " + callString);
        AS400JDBCCallableStatement callStatement = prepareCallForResults(callString, environment);
	    
        //	List of inout parameters values for trace
        String[] traceParmValues = resetParameters(callStatement);

	    //	Action defaults to PLAN_CACHE_PROPERTIES
        String action = (null == actionID) ? PLAN_CACHE_PROPERTIES : actionID;
	    callStatement.setString(1, action);
	    traceParmValues[0] = action;

	    //	File/Schema/Prefix can be null
	    String schemaValue = perfData != null && perfData.getSystemSchema() != null ? perfData.getSystemSchema() : "";
	    callStatement.setString(2, schemaValue);
	    traceParmValues[1] = schemaValue; // the superclass field can be null
	    String fileValue = perfData != null && perfData.getFileName() != null ? perfData.getFileName() : "";
	    callStatement.setString(3, fileValue);
	    traceParmValues[2] = fileValue;//the superclass field can be null

	    //	Set params for each filtering option
	    
	    //	- Statement IDs
        List ids = filter.getStatementIDs();
	    if(null != ids)
	    {
		    // generateJFLDParameter never returns null, so this check always passes once ids is
		    // non-null.
		    byte[] joinFields = generateJFLDParameter(ids);
		    if(joinFields != null)
		    {
			    callStatement.setBytes(4, joinFields);
			    traceParmValues[3] = Utils.convertToHex(joinFields); 
		    }
	    }

        // Filter parameters are positional from parameter 5 on. Each set filter takes the next
        // free slot, and index stays equal to i-1 so the trace lines up. Unused trailing slots
        // keep their reset values.
        int i = 5;
        int index = i - 1;
        String parmValue = null;
  
	    //	 - min worst runtime
        Integer min = filter.getMinRuntime();
	    if(null != min)
	    {
            if (environment.atVRMOrHigher(Constants.V6R1M0)) {
                // Pass seconds with decimal
                final double seconds = (double) min.intValue() / 1000d;
                // Each filter value carries its two-letter prefix, so the procedure can tell
                // filters apart wherever they land. 1500 ms becomes "WR1.5" from V6R1M0, and
                // "WR1500" on earlier releases.
                parmValue = SINGLE_WORST_MIN_TIME + String.valueOf(seconds);
            } else {
                // Pass milliseconds as an int
                parmValue = SINGLE_WORST_MIN_TIME + String.valueOf(min.intValue());
            }
		    callStatement.setString(i++, parmValue);
		    traceParmValues[index++] = parmValue;
	    }
	    
	    //	- show running since date
	    Date date = filter.getOnOrAfterDate();
	    if(null != date)
	    {
            parmValue = RUN_SINCE + Utils.generateTimestampString(date);
		    callStatement.setString(i++, parmValue);
		    traceParmValues[index++] = parmValue;
	    }

        //	- most run (top n), total runtime (top n)
        Integer topNFrequency = filter.getTopNFreq();
        if(null != topNFrequency)
        {
            parmValue = TOPN_MOST_RUN + String.valueOf(topNFrequency);
            callStatement.setString(i++, parmValue);
            traceParmValues[index++] = parmValue;
        }
        Integer runtime = filter.getTopNRuntime();
        if(null != runtime)
        {
            parmValue = TOPN_TOTAL_RUNTIME + String.valueOf(runtime);
            callStatement.setString(i++, parmValue);
            traceParmValues[index++] = parmValue;
        }
	    
	    //	- user profile
	    String user = filter.getUser();
	    if(null != user)
	    {
		    parmValue = USER_PROFILE + user;
		    callStatement.setString(i++, parmValue);
		    traceParmValues[index++] = parmValue;
	    }
	    
	    //	- running now only
	    if(filter.isCurrentlyActive())
	    {
            callStatement.setString(i++, CURRENTLY_RUNNING);
            traceParmValues[index++] = CURRENTLY_RUNNING;
	    }
	    
	    //	- index advised
	    if(filter.isIndexAdvised())
	    {
	        callStatement.setString(i++, INDEX_ADVISED);
            traceParmValues[index++] = INDEX_ADVISED;
            String keys = filter.getAdvisedKeys();
            // The key, type, page size, partition, sort sequence and EVI filters are sent only
            // from V7R1M0, and only when advised keys are present. Without keys, only "IA" is
            // sent.
            if(environment.atVRMOrHigher(Constants.V7R1M0) && null != keys) {
                //	- keys advised (index advised required on)
                if (keys != null) {
                    // Condensed advisor list searches use the "KM" prefix; other searches use
                    // "KA".
                    String key_parm = filter.isFromCondensedAdvisorList() ? KEYS_MATCH : KEYS_ADVISED;
                    String keyParmValue = key_parm + keys;
                    callStatement.setString(i++, keyParmValue);
                    traceParmValues[index++] = keyParmValue;
                }

                //  - leading keys advised (index advised required on)
                keys = filter.getLeadingKeysAdvised();
                if (keys != null) {
                    String keyParmValue = KEYS_LEADING + keys;
                    callStatement.setString(i++, keyParmValue);
                    traceParmValues[index++] = keyParmValue;
                }

                //	- index type (index advised required on)
                String type = filter.getIndexType();
                if(type != null)
                {
                    String indexParmValue = TYPE_ADVISED + type;
                    callStatement.setString(i++, indexParmValue);
                    traceParmValues[index++] = indexParmValue;
                }

                //	- index page size (index advised required on)
                String pageSize = filter.getIndexPageSize();
                if (pageSize != null) {
                    String indexParmValue = INDEX_PAGE_SIZE + pageSize;
                    callStatement.setString(i++, indexParmValue);
                    traceParmValues[index++] = indexParmValue;
                }

                //	- index partition (index advised required on)
                String partition = filter.getIndexPartition();
                if (partition != null) {
                    String indexParmValue = INDEX_PARTITION + partition;
                    callStatement.setString(i++, indexParmValue);
                    traceParmValues[index++] = indexParmValue;
                }

                //	- index shared sort sequence (index advised required on)
                String srtDb = filter.getSortSequenceSchema();
                String srtTab = filter.getSortSequenceTable();
                // A sort sequence is sent only when both schema and table are set. Otherwise the
                // table defaults to *HEX, except for condensed advisor list searches.
                if (null != srtDb && null != srtTab) {
                    String indexParmValue = NLSS_SCHEMA + srtDb;
                    callStatement.setString(i++, indexParmValue);
                    traceParmValues[index++] = indexParmValue;
                    indexParmValue = NLSS_TABLE + srtTab;
                    callStatement.setString(i++, indexParmValue);
                    traceParmValues[index++] = indexParmValue;
                } else if (!filter.isFromCondensedAdvisorList()) {
                    // else pass *HEX as the sort sequence table
                    // When searching the advisor list, no sort sequence is passed
                    String indexParmValue = NLSS_TABLE + SRTSEQ_INTERNAL_HEX;
                    callStatement.setString(i++, indexParmValue);
                    traceParmValues[index++] = indexParmValue;
                }

                //	- EVIs result includes this ES (index advised required on)
                String evi = filter.getEVIIncludes();
                if (evi != null) {
                    String indexParmValue = EVI_INCLUDES + evi;
                    callStatement.setString(i++, indexParmValue);
                    traceParmValues[index++] = indexParmValue;
                }
            }
	    }
	    
	    //	- stats advised
	    if(filter.isStatsAdvised())
	    {
            callStatement.setString(i++, STATS_ADVISED);
            traceParmValues[index++] = STATS_ADVISED;
	    }
	    
	    //	- include OS activity
        if(filter.isIncludeOSActivity())
        {
            callStatement.setString(i++, INCLUDE_SYSTEM_QUERIES);
            traceParmValues[index++] = INCLUDE_SYSTEM_QUERIES;
        }

	    //	- objects
        List objects = filter.getObjects();
        if(null != objects)
        {
            for(Iterator it = objects.iterator(); it.hasNext();)
            {
                ShowStmtsFilterPanel.ObjectFilter objFilter = (ShowStmtsFilterPanel.ObjectFilter) it.next();
                
                String lib = objFilter.getSchema();
                try {
                    lib = NameFactory.createSQLIdentifier(objFilter.getSchema(), NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD).toStoredProcedureParameterWithWildCard();
                } catch (Exception e) {
                    // use value not well formed SQL name
                }
                parmValue = REF_SCHEMA + lib;
                callStatement.setString(i++, parmValue);
                traceParmValues[index++] = parmValue;
                
                String mem = objFilter.getName();
                try {
                    mem = NameFactory.createSQLIdentifier(objFilter.getName(), NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD).toStoredProcedureParameterWithWildCard();
                } catch (Exception e) {
                    // Use value
                }
                parmValue = REF_OBJECT + mem;
                callStatement.setString(i++, parmValue);
                traceParmValues[index++] = parmValue;
            }
	    }
        
	    //	- text containing
        String text = filter.getText();
        if(null != text)
        {
            // The text is wrapped in % wildcards, so "abc" is sent as "TE%abc%".
            parmValue = QUERY_TEXT + "%" + text + "%";
            callStatement.setString(i++, parmValue);
            traceParmValues[index++] = parmValue;
        }
        
        //	 - filter on job
        AcsJob job = filter.getJob();
        if(null != job)
        {
            parmValue = SQL_FOR_JOB + job.getQualifiedJobName(AcsJob.Order.NAME_USER_NUMBER, true, false, false);
            callStatement.setString(i++, parmValue);
            traceParmValues[index++] = parmValue;
        }
        
        //	 - filter on event monitor ID
        String monitorID = filter.getEventMonitorID();
        if(null != monitorID)
        {
            parmValue = EVENT_MONITOR_ID + monitorID;
            callStatement.setString(i++, parmValue);
            traceParmValues[index++] = parmValue;
        }

        // Unlike the LIST_EXPLAINABLE_DETAILED path, order by is not gated on release here.
        if (AcsStringUtil.isValidNonEmptyString(orderBy)) {
            parmValue = ORDER_BY + orderBy;
            callStatement.setString(i++, parmValue);
            traceParmValues[index++] = parmValue;
        }

        //	Log the parameters
        traceParameters (traceParmValues);
        
        return callStatement;    	
    }
    
    /**
     * Logs the values of the parameters used when calling a procedure or command.
     * 
     * @param parametersValues - values of the parameters
     */
    private static void traceParameters(String[] parametersValues)
    {
	    // Values are written to the fine log, and also to stdout when running internally.
	    if(parametersValues != null)
	    {
			StringBuilder sBuf = new StringBuilder("---------------------------------------------------------------------"); //$NON-NLS-1$
			sBuf.append("\n"); //$NON-NLS-1$
			sBuf.append("Calling with the following parameter values..."); //$NON-NLS-1$
			sBuf.append("\n"); //$NON-NLS-1$
			for(int i = 0; i < parametersValues.length; i++)
			{
				sBuf.append("Parameter " + String.valueOf(i+1) + ":" + " " + parametersValues[i]); //$NON-NLS-1$ //$NON-NLS-2$
				sBuf.append("\n"); //$NON-NLS-1$
			}
			sBuf.append("---------------------------------------------------------------------"); //$NON-NLS-1$
		    AcsLogUtil.logFine(sBuf);
		    if (AcsBaseUtilities.isRunningInternal())
		    {
		    	System.out.println(sBuf);
		    }
	    }
    }
  
    /*
     * Builds the join field parameter from a list of hexadecimal statement IDs.
     */    
    public static byte[] generateJFLDParameter(List<String> statementIDs) throws Exception
    {
        ByteArrayOutputStream passBAOS = new ByteArrayOutputStream();
        
        //	QQJFLD prefix ("UJ" in EBCDIC)
        byte[] datatype = {(byte)0xe4,(byte)0xd1};
        passBAOS.write(datatype);

		// Output length is 2 + 46 bytes per ID, so three IDs give 140 bytes.
		for(int i=0; i < statementIDs.size(); i++) {
			// toByteArray can add a leading zero sign byte, e.g. "FF" gives {0x00, 0xFF}, which
			// the right alignment absorbs. A non-hex ID throws NumberFormatException, and a null
			// list throws before any bytes are built.
			BigInteger number = new BigInteger(statementIDs.get(i), 16);
			byte[] bytes = number.toByteArray();

			//	each ID is right-aligned in a 46 byte field
			byte[] nameParam = new byte[46];
			if(bytes.length >= nameParam.length)
			{
				// IDs wider than 46 bytes keep only their low-order 46 bytes; leading bytes are
				// dropped.
				System.arraycopy(bytes, bytes.length - nameParam.length, nameParam, 0, nameParam.length); 
			}
			else
			{
				// Shorter IDs are right-aligned with zero fill, so "1F" becomes 45 zero bytes
				// followed by 0x1F.
				System.arraycopy(bytes, 0, nameParam, nameParam.length - bytes.length, bytes.length);
			}
			passBAOS.write(nameParam);
		}            

        return passBAOS.toByteArray();
    }

    /**
     * Modify properties of the plan cache.
     * 
     * @param environment
     * @param index
     * @param value
     * @param apply
     * @throws AcsException
     */
    public static void modifyPlanCacheProperty(DBEnvironment environment, int index, String value, boolean apply) throws AcsException
    {
        AS400JDBCCallableStatement callStatement = null;
    	try
    	{
    		// The call statement
            String callString = "CALL QSYS2"+environment.getSeparator()+"MODIFY_PLAN_CACHE_PROPERTIES(?,?,?)";
            AcsLogUtil.logFine("Call Statement: " + callString);
            callStatement = (AS400JDBCCallableStatement) environment.getConnection().prepareCall(callString);
            
    	    //	List of inout parameters values for trace
            String[] traceParmValues = resetParameters(callStatement);

            //	Prop Index (1), New Property Value (2), and Apply now value? (3)
    	    callStatement.setInt(1, index);
    	    traceParmValues[0] = String.valueOf(index);
    	    callStatement.setString(2, value);
    	    traceParmValues[1] = value;
    	    // The apply flag is sent as "Y" or as an empty string, never "N".
    	    String val = apply ? "Y" : "";
    	    callStatement.setString(3, val);
    	    traceParmValues[2] = val;
		    
		    //	Trace the parameters
		    traceParameters(traceParmValues);
		    
		    // This statement is closed before this method returns.
		    callStatement.execute();	
    	}
    	
	    catch (Exception e)
	    {
    	    throw AcsException.getFromException(e);
	    }
	    finally
	    {
	        Utils.closeStmt(callStatement);
	    }
    }
    
    private static AS400JDBCCallableStatement initializeMPCCallStatement(DBEnvironment environment, String action, ShowStmtsFilter filter)throws Exception
    {
        //	Prepare the call staement
        String callString = "CALL QSYS2"+environment.getSeparator()+"MODIFY_PLAN_CACHE" + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        AcsLogUtil.logFine("Call Statement: " + callString);
        AS400JDBCCallableStatement callStatement = (AS400JDBCCallableStatement) environment.getConnection().prepareCall(callString);
        
        //	List of inout parameters values for trace
        String[] traceParmValues = resetParameters(callStatement);

	    //	Action 
        callStatement.setString(1, action);
	    traceParmValues[0] = action;

	    //	Set params for each filtering option
	    
	    //	- Statement IDs
        List ids = filter.getStatementIDs();
	    if(null != ids)
	    {
		    byte[] joinFields = generateJFLDParameter(ids);
		    if(joinFields != null)
		    {
			    callStatement.setBytes(2, joinFields);
			    traceParmValues[1] = Utils.convertToHex(joinFields); 
		    }
	    }
	    
	    // Only the request-new-plan action sends a job, in parameter 3. Other actions leave it as
	    // "%".
	    if(action.equals(REQUEST_NEW_PLAN))
	    {
		    //	- Job is third parm 
			AcsJob job = filter.getJob();
			if(job != null)
			{
				final String parmValue = SQL_FOR_JOB + job.getQualifiedJobName(AcsJob.Order.NAME_USER_NUMBER, true, false, false);
				callStatement.setString(3, parmValue);
			    traceParmValues[2] = parmValue;
			}	    	
	    }
	    
	    //	Log the parameters
	    traceParameters (traceParmValues);
        
        return callStatement;    	
    }
    
    public static void deletePlans(DBEnvironment environment, List<String> statementIDs) throws AcsException
    {
    	AS400JDBCCallableStatement callStatement = null;
    	try
    	{
    		ShowStmtsFilter filter = new ShowStmtsFilter();
    		filter.setStatementIDs(statementIDs);
    		// The call statement
    		callStatement = initializeMPCCallStatement(environment, DELETE_PLANS, filter);
		    callStatement.execute();
    	}
    	
	    catch (Exception e)
	    {
	    	e.printStackTrace();
    	    throw AcsException.getFromException(e);
	    }
	    finally
	    {
	    	Utils.closeStmt(callStatement);
	    }
    }

    public static void removeLongestRuns(DBEnvironment environment, List<String> statementIDs) throws AcsException
    {
    	AS400JDBCCallableStatement callStatement = null;
    	try
    	{
    		ShowStmtsFilter filter = new ShowStmtsFilter();
    		filter.setStatementIDs(statementIDs);
    		// The call statement
    		callStatement = initializeMPCCallStatement(environment, REMOVE_LONGEST_RUNS, filter);
		    callStatement.execute();
    	}
    	
	    catch (Exception e)
	    {
	    	e.printStackTrace();
    	    throw AcsException.getFromException(e);
	    }
	    finally
	    {
	    	Utils.closeStmt(callStatement);
	    }
    }

    public static void requestNewPlan(DBEnvironment environment, AcsJob job, String statementID) throws AcsException
    {
    	AS400JDBCCallableStatement callStatement = null;
    	try
    	{
    		ShowStmtsFilter filter = new ShowStmtsFilter();
    		filter.setJob(job);
    		LinkedList ids = new LinkedList();
    		ids.add(statementID);
    		filter.setStatementIDs(ids);
    		// The call statement
    		callStatement = initializeMPCCallStatement(environment, REQUEST_NEW_PLAN, filter);
		    callStatement.execute();
    	}
    	
	    catch (Exception e)
	    {
	    	e.printStackTrace();
    	    throw AcsException.getFromException(e);
	    }
	    finally
	    {
	    	Utils.closeStmt(callStatement);
	    }
    }

    /**
     * Change a plan's score to be equal to the provided value. Returns true if the property has been changed.
     * 
     * @param environment
     * @param newScore
     * @param statementIds
     * @return
     * @throws Exception
     */
    public static boolean changePlanScore(DBEnvironment environment, long newScore, List<String> statementIds) throws Exception
    {
		// Prepare a call statement
        String callString = "CALL QSYS2" + environment.getSeparator() + "MODIFY_PLAN_CACHE(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	        AcsLogUtil.logFine("Call Statement: " + callString);
	        AS400JDBCCallableStatement callStatement = (AS400JDBCCallableStatement) environment.getConnection().prepareCall(callString);
	        try {
	        
	        //	List of inout parameters values for trace
	        String[] traceParmValues = resetParameters(callStatement);
	        
	        //	command type
	        callStatement.setString(1, CHANGE_PLAN_SCORE);
	        traceParmValues[0] = CHANGE_PLAN_SCORE;
	        
	        //	New score
	        callStatement.setDouble(2, new Double(newScore));
	        traceParmValues[1] = String.valueOf(newScore); 
	        
	        //	Statement ID
	        if(statementIds != null)
	        {
	            byte[] joinFields = generateJFLDParameter(statementIds);
	            if(joinFields != null)
	            {
	                callStatement.setBytes(3, joinFields);
	                traceParmValues[2] = Utils.convertToHex(joinFields); 
	            }
	            
	        }        
		    
		    //	Log the parameters
		    traceParameters (traceParmValues);
		    
		    //	return the result
		    callStatement.execute();
		    // This always returns true once execute succeeds; failures surface as exceptions
		    // instead.
		    return true;
	        } finally {
	            Utils.closeStmt(callStatement);
	        }
    }
    /**
     * Retrieve user history info for a range of statement IDs 
     * 
     * @param environment
     * @param data
     * @param statementIDs
     * @return
     * @throws AcsException
     */
    public static ResultSet getUserHistory(DBEnvironment environment, PerformanceData data, List<String> statementIDs) throws AcsException
    {
        try
        {
        	ShowStmtsFilter filter = new ShowStmtsFilter();
        	filter.setStatementIDs(statementIDs);
            AS400JDBCCallableStatement callStatement = initializeAPCCallStatement(environment, data, filter, GET_USER_HISTORY);
            // The caller is responsible for closing the call statement
            callStatement.executeQuery();
            return callStatement.getResultSet(); // The caller is responsible for closing the result set
        }
        
        catch (Exception e) {
            throw AcsException.getFromException(e);
        }
        
    }

    /**
     * Retrieve job history info for a range of statement IDs 
     * 
     * @param environment
     * @param data
     * @param statementIDs
     * @return
     * @throws AcsException
     */
    public static ResultSet getJobHistory(DBEnvironment environment, PerformanceData data, List<String> statementIDs) throws AcsException
    {
        try
        {
        	ShowStmtsFilter filter = new ShowStmtsFilter();
        	filter.setStatementIDs(statementIDs);
            AS400JDBCCallableStatement callStatement = initializeAPCCallStatement(environment, data, filter, GET_JOB_HISTORY);
            // The caller is responsible for closing the call statement
            callStatement.executeQuery();
            return callStatement.getResultSet(); // The caller is responsible for closing the result set
        }
        
        catch (Exception e) {
            throw AcsException.getFromException(e);
        }
        
    }

    /**
     * Retrieve longest run time info for a range of statement IDs 
     * 
     * @param environment
     * @param data
     * @param statementIDs
     * @return
     * @throws AcsException
     */
    public static ResultSet getLongestRuns(DBEnvironment environment, PerformanceData data, List<String> statementIDs) throws AcsException
    {
        try
        {
        	ShowStmtsFilter filter = new ShowStmtsFilter();
        	filter.setStatementIDs(statementIDs);
            AS400JDBCCallableStatement callStatement = initializeAPCCallStatement(environment, data, filter, GET_LONGEST_RUNS);
            // The caller is responsible for closing the call statement
            callStatement.executeQuery();
            return callStatement.getResultSet(); // The caller is responsible for closing the result set
        }
        
        catch (Exception e) {
            throw AcsException.getFromException(e);
        }
        
    }

    /**
     * Retrieve active jobs info for a range of statement IDs 
     * 
     * @param environment
     * @param data
     * @param statementIDs
     * @return
     * @throws AcsException
     */
    public static ResultSet getActiveJobs(DBEnvironment environment, PerformanceData data, List<String> statementIDs) throws AcsException
    {
        try
        {
        	ShowStmtsFilter filter = new ShowStmtsFilter();
        	filter.setStatementIDs(statementIDs);
            AS400JDBCCallableStatement callStatement = initializeAPCCallStatement(environment, data, filter, GET_ACTIVE_JOBS);
            // The caller is responsible for closing the call statement
            callStatement.executeQuery();
            return callStatement.getResultSet(); // The caller is responsible for closing the result set
        }
        
        catch (Exception e) {
            throw AcsException.getFromException(e);
        }
        
    }

    /**
     * Save the plan into a file-based snapshot
     * 
     * @param environment DBEnvirionment to use
     * @param data performance data to refresh and snapshot data to
     * @param statementIds list of IDs to save, can be null
     * @param refreshAll flag to refresh all plans in the file
     * @throws Exception
     */
    public static void saveToSnapshot (DBEnvironment environment, PerformanceData data, List<String> statementIds, boolean refreshAll) throws Exception {
        
        ShowStmtsFilter filter = new ShowStmtsFilter();
        filter.setStatementIDs(statementIds);
        saveToSnapshot(environment, data, filter, refreshAll);
    }

    /**
     * Save the plan into a file-based snapshot
     * 
     * @param environment DBEnvirionment to use
     * @param data performance data to refresh and snapshot data to
     * @param filter filter to apply to the data that will be added, can be null
     * @param refreshAll flag to refresh all plans in the file
     * @throws Exception
     */
    public static void saveToSnapshot (DBEnvironment environment, PerformanceData data, ShowStmtsFilter filter, boolean refreshAll) throws Exception {

        AS400JDBCCallableStatement callStatement = null;

        try {
            // The action id is extended with nine spaces, "1", and a refresh flag, so refreshAll
            // gives "01         11".
            callStatement = initializeAPCCallStatement(environment, data, filter, SAVE_TO_SNAPSHOT + "         1" + (refreshAll ? "1" : "0"));
            callStatement.execute();
        }

        finally {
            Utils.closeStmt(callStatement);
        }
    }

    /**
     * Dump the properties of a file-based plan cache snapshot.
     * 
     * @param environment
     * @param snapshot
     * @return
     * @throws AcsException
     */
    public static ResultSet getSnapshotProperties (DBEnvironment environment, PCSnapshot snapshot) throws AcsException {
        ResultSet resultSet = null;
        
        // Before V7R2M0 this returns null without calling the procedure.
        if (!environment.atVRMOrHigher(V7R2M0)) {
            return resultSet;
        }
        
        final String sql = "CALL QSYS2" + environment.getSeparator() + "DUMP_SNAP_SHOT_PROPERTIES(?,?)";
        AcsLogUtil.logFine("Dump plan cache snapshot properties statement: " + sql);
        
        try {
            final AS400JDBCCallableStatement callableStatement = prepareCallForResults(sql, environment);
    	    //	List of inout parameters values for trace
            String[] traceParmValues = resetParameters(callableStatement);

		    // required parms
		    callableStatement.setString(1, snapshot.getSystemSchema());
		    traceParmValues[0] = snapshot.getSystemSchema();
		    callableStatement.setString(2, snapshot.getFileName());
		    traceParmValues[1] = snapshot.getFileName();

            //	Log the parameters
            traceParameters (traceParmValues);

			// Call and return result set - caller responsible for closing result set & callable statement
			callableStatement.executeQuery();
			resultSet = callableStatement.getResultSet();
            
        } catch (Exception e) {
            throw AcsException.getFromException(e);
        }

        return resultSet;
    }
    
    /**
     * Start an event monitor & update control file record
     * 
     * @param environment
     * @param eventMonitor
     * @param filter
     * @return
     * @throws Exception
     */
    public static boolean startEventMonitor(DBEnvironment environment, PCEventMonitor eventMonitor, ShowStmtsFilter filter) throws Exception {
        AS400JDBCCallableStatement callableStatement = null;
        
        try {
            callableStatement = initializeAPCCallStatement(environment, eventMonitor, filter, START_EVENT_MONITOR);
            final ResultSet resultSet = callableStatement.executeQuery();
            
            // The first column of the first row is taken as the new monitor ID; an empty result
            // leaves the ID unchanged.
            if (resultSet.next()) {
                eventMonitor.setMonitorID(resultSet.getString(1));
            }
            
            AcsLogUtil.logFine("Event Monitor ID: " + eventMonitor.getMonitorID());
            eventMonitor.setStarted(true);
    
            // The control file is updated after the monitor is marked started, so status 1 and the
            // new ID are recorded.
            updateControlFileRecord(eventMonitor, environment);

            return true;
        
        } finally {
            Utils.closeStmt(callableStatement);
        }
    }
    
    /**
     * End an event monitor & update control file record
     * 
     *  The monitor is first looked up by name to retrieve its monitor ID.
     *  
     * @param environment
     * @param eventMonitor
     * @return
     * @throws Exception
     */
    public static boolean endEventMonitor(DBEnvironment environment, PCEventMonitor eventMonitor) throws Exception {
        AS400JDBCCallableStatement callableStatement = null;
        
        try {
            // Before ending, find the monitor ID as it is required as input
            final PerformanceData performanceData = PerformanceData.lookup(eventMonitor.getName(), false, environment);
            
            // The monitor ID is needed as input to end the monitor, so the call stops when it
            // can't be found.
            if (performanceData == null 
            		|| !(performanceData instanceof PCEventMonitor) 
            		|| AcsStringUtil.isNullOrEmptyString(((PCEventMonitor) performanceData).getMonitorID())) {
                AcsLogUtil.logFine("Failed to retrieve event monitor info: " + eventMonitor.getName());
                return false;
            }
            
        	eventMonitor.setMonitorID(((PCEventMonitor) performanceData).getMonitorID());
        	eventMonitor.setCreatedBy(performanceData.getCreatedBy());
        	eventMonitor.setAsp(performanceData.getAsp());
            AcsLogUtil.logFine("Event Monitor ID: " + eventMonitor.getMonitorID());
            
            final ShowStmtsFilter filter = new ShowStmtsFilter();
            filter.setEventMonitorID(eventMonitor.getMonitorID());
            // No performance data is passed, so schema and file go as empty strings and only the
            // "MI" filter is sent.
            callableStatement = initializeAPCCallStatement(environment, null, filter, END_EVENT_MONITOR);
            final ResultSet resultSet = callableStatement.executeQuery();

            boolean success = false;

            while(resultSet.next()) {
            	String id = resultSet.getString(1);
            	
            	// Success means the procedure returned the same ID in some row. Otherwise the
            	// monitor and the control file are left unchanged.
            	if (eventMonitor.getMonitorID().equals(id)) {
            		success = true;
            		break;
            	}
            }
            
            if (!success) {
            	AcsLogUtil.logFine("Failed to end event monitor " + eventMonitor.getName());
            	return false;
            }
            
            // The ID is cleared before the control file update, so the stored "Data Monitored"
            // becomes empty with status 4.
            eventMonitor.setMonitorID("");
            eventMonitor.setStarted(false);

            updateControlFileRecord(eventMonitor, environment);

	        return true;
        
        } finally {
            Utils.closeStmt(callableStatement);
        }
    }

	private static void updateControlFileRecord(PCEventMonitor eventMonitor, DBEnvironment environment) {
		StringBuilder sql = new StringBuilder(250);
		// Monitors in the system base ASP are recorded in QUSRSYS; others go in the environment's
		// control file schema.
		final String schema = eventMonitor.isInSysbase() ? "QUSRSYS" : environment.getControlFileSchema();
		sql.append("UPDATE " + schema + environment.getSeparator() + "QAUGDBPMD2");
		sql.append(" SET \"Data Monitored\" = ?" + " ");
		sql.append(",");
		sql.append(" ");
		// The status number is inlined into the SQL text; 1 means started and 4 means not started.
		// The other values are bound parameters.
		sql.append("\"Status\" = " + (eventMonitor.isStarted() ? 1 : 4) + " ");
		sql.append("WHERE \"Name\" = ?" + " ");
		sql.append("AND \"Save Library\" = ?" + " ");
		sql.append("AND \"Created by\" = ?" + " ");
		
		// Failures here are only logged, so catch every exception
		PreparedStatement statement = null;
		
		try {
			AcsLogUtil.logFine("Control File Update => " + sql.toString());
			statement = environment.getConnection().prepareStatement(sql.toString());
			statement.setString(1, eventMonitor.getMonitorID());
			statement.setString(2, eventMonitor.getName());
			statement.setString(3, eventMonitor.getSystemSchema());
			statement.setString(4, eventMonitor.getCreatedBy());
			// Zero rows updated is only logged, never treated as an error.
			int rowsInserted = statement.executeUpdate();
			AcsLogUtil.logFine(String.valueOf(rowsInserted) + " row(s) updated");
		} catch (Exception e) {
			Utils.logException("Failed to update control file", e);
		} finally {
			Utils.closeStmt(statement);
		}
	}
    
    private static AS400JDBCCallableStatement prepareCallForResults(String sql, DBEnvironment environment) throws Exception {
        // The statements use scrollable, read-only result sets.
        return (AS400JDBCCallableStatement) environment.getConnection().prepareCall
                (sql, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
    }
}
