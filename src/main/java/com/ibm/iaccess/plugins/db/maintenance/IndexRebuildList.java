package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.AbstractList;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.NonRelational;

import java.sql.ResultSet;
import java.sql.Statement;

/**
 * This class represents the top level Index Rebuild list container
 */
public class IndexRebuildList extends AbstractList
{
	/**
	 * This subclass is used to contain constants for the queries used with this
	 * list. 
	 */
    private static final class Query
    {
    	/**
    	 * Query positions are one-based select-list positions, so each is one more than the
    	 * matching Model index. For example, query use count is Query 17 and Model 16. Adding,
    	 * removing or reordering a column in getQuery shifts both sets of constants.
    	 */
    	private static final int LAST_QUERY_USE_COLUMN = 15;
    	private static final int LAST_STATISTICS_USE_COLUMN = 16;
    	private static final int QUERY_USE_COUNT = 17;
    	private static final int STATISTICS_USE_COUNT = 18;
    	private static final int REBUILD_START_COLUMN = 20;
    	private static final int LAST_INVALIDATION_COLUMN = 29;
    }

	/**
	 * Creates a new IndexRebuildList
	 */
    public IndexRebuildList(DBEnvironment environment)
    {
        // The action handler and sticky-columns id are set after super() because they need m_env,
        // which the superclass constructor establishes.
        super(environment);
        m_actionHandler = new IndexRebuildActions(m_env);
        m_stickyColumnsId = getClass().getCanonicalName();
       
        // Map these columns so sort is done properly
    	addSortOverride(Query.LAST_QUERY_USE_COLUMN, "WDBDTUSE"); //$NON-NLS-1$
    	addSortOverride(Query.LAST_STATISTICS_USE_COLUMN, "WDBDTUSEST"); //$NON-NLS-1$
    	addSortOverride(Query.QUERY_USE_COUNT, "WDBCUSE"); //$NON-NLS-1$
    	addSortOverride(Query.STATISTICS_USE_COUNT, "WDBSCUSE"); //$NON-NLS-1$
    	addSortOverride(Query.REBUILD_START_COLUMN, "WDBISTM"); //$NON-NLS-1$
    	addSortOverride(Query.LAST_INVALIDATION_COLUMN, "WDBI_INVAL"); //$NON-NLS-1$
    	
    	// Right justify these columns
    	addAlignmentOverride(Model.QUERY_USE_COUNT_COLUMN, Alignment.TRAILING);
    	addAlignmentOverride(Model.STATISTICS_USE_COUNT_COLUMN, Alignment.TRAILING);
    	addAlignmentOverride(Model.ESTIMATED_REBUILD_TIME_COLUMN, Alignment.TRAILING);
    	addAlignmentOverride(Model.ELAPSED_REBUILD_TIME_COLUMN, Alignment.TRAILING);
    	addAlignmentOverride(Model.LAST_REBUILD_TIME_COLUMN, Alignment.TRAILING);
		
		}

    /**
     * Every listing first updates all rows of QADBERAP, each keeping its own WDBINEWSEQ, then
     * selects from the same table. The priority column therefore shows each entry's priority.
     */
    @Override
    protected ResultSet getResultSet() throws Exception
    {
    	// Update the entries before listing them, each keeping its rebuild priority. A failed
    	// update is only logged so the list is still shown.
    	Statement stmt = null;
    	try
    	{
    	    // The update has no WHERE clause, so it touches every entry in the recovery schema's
    	    // QADBERAP table.
    	    String sql = "UPDATE " + m_env.getRecoverySchema() + m_env.getSeparator() + "QADBERAP" + " SET WDBINEWSEQ = WDBINEWSEQ"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    	    AcsLogUtil.logFine("Update Index Rebuild list -> "+sql); //$NON-NLS-1$
    	    stmt = m_env.getConnection().createStatement();
	        stmt.execute(sql);
    	}
    	catch (Exception e)
    	{
    		// Any exception from the update is only logged, so an update failure never keeps the
    		// list from loading.
    		Utils.logException("Exception trying to update rebuild priority", e); //$NON-NLS-1$
    	}
    	finally
    	{
    		// Only the update statement is closed here. The query statement below must stay open
    		// because the returned ResultSet depends on it.
    		Utils.closeStmt(stmt);
    	}
    	
        // Unlike the update, a failure here propagates to the caller.
        stmt = m_env.getConnection().createStatement();
        return stmt.executeQuery(getQuery());
    }

    private String getQuery()
    {
        // The select list order below defines the Query and Model column numbers. Keep each
        // addColumn call in the position those constants expect.
        StringBuilder sql = new StringBuilder(250);
        sql.append("SELECT "); //$NON-NLS-1$

        addColumn(sql, "WDBILNAM", AcsMriKeys_db.COLUMN_NAME);               //$NON-NLS-1$
        addColumn(sql, "WDBFILN", AcsMriKeys_db.COLUMN_SYSTEM_NAME);         //$NON-NLS-1$
        // The schema comes from the outer-joined SYSSCHEMAS row, so it is null when no schema
        // matches WDBLIBN.
        addDelimitedNameColumn(sql, "S.SCHEMA_NAME", AcsMriKeys_db.COLUMN_SCHEMA);  //$NON-NLS-1$
        addColumn(sql, "WDBLIBN", AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA);       //$NON-NLS-1$
        
        StringBuilder typeSQL = new StringBuilder(250);
        // Known file types map to translated labels, and any other value is shown as an index.
        typeSQL.append("CASE WDBFCTYP "); //$NON-NLS-1$
        typeSQL.append("WHEN 'LOGICAL' THEN '" + Utils.mri(AcsMriKeys_db.KEYED_LOGICAL_FILE)+"'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        typeSQL.append("WHEN 'PHYSICAL' THEN '" + Utils.mri(AcsMriKeys_db.KEYED_PHYSICAL_FILE)+"'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        typeSQL.append("WHEN 'INDEX' THEN '" + Utils.mri(AcsMriKeys_db.INDEX)+"'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        typeSQL.append("WHEN 'PRIMARY KEY' THEN '" + Utils.mri(AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT)+"'"  + " ");     //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        typeSQL.append("WHEN 'UNIQUE' THEN '" + Utils.mri(AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT) +"'"  + " ");     //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        typeSQL.append("WHEN 'FOREIGN KEY' THEN '" + Utils.mri(AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT) +"'" + " ");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        typeSQL.append("ELSE '"+  Utils.mri(AcsMriKeys_db.INDEX)+"'" + " END");                                    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        // TYPE
        addColumn(sql, typeSQL.toString(), AcsMriKeys_db.COLUMN_TYPE);
        
        // TEXT
        addColumn(sql, "CASE WHEN WDBTEXT IS NULL THEN '' ELSE TRIM(WDBTEXT) END", AcsMriKeys_db.COLUMN_TEXT); //$NON-NLS-1$
        
        // STATUS
        StringBuilder statusSQL = new StringBuilder(250);
        // Any status whose first digit is 3 is shown as ready. This branch is tested before the
        // exact values, so it wins for any status in that form.
        statusSQL.append("CASE "); //$NON-NLS-1$
        statusSQL.append("WHEN SUBSTRING(CAST(STATUS AS VARCHAR(5)), 1, 1) = '3' THEN '" + Utils.mri("READY")+"'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        statusSQL.append("WHEN STATUS = 100 THEN '" + Utils.mri("HELD")+"'" + " ");         //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        statusSQL.append("WHEN STATUS = 200 THEN '" + Utils.mri("READY")+"'" + " ");        //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        statusSQL.append("WHEN STATUS = 500 THEN '" + Utils.mri("WAITING")+"'" + " ");      //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        statusSQL.append("WHEN STATUS = 600 THEN '" + Utils.formatLiteralValueForCommand(Utils.mri(AcsMriKeys_db.JOB_STATUS_RUNNING))+"'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        // Unmapped statuses fall through as their numeric text, for example 700 shows as "700".
        statusSQL.append("ELSE CAST(STATUS AS VARCHAR(5)) END"); //$NON-NLS-1$
        addColumn(sql, statusSQL.toString(), AcsMriKeys_db.COLUMN_STATUS);
        
        // PRIORITY
        StringBuilder prioritySQL = new StringBuilder(250);
        // Only 200 and 300 get labels. Any other priority shows as its number.
        prioritySQL.append("CASE WDBINEWSEQ "); //$NON-NLS-1$
        prioritySQL.append("WHEN 200 THEN '" + Utils.mri("REBUILD_AT_OPEN") + "'" + " "); //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$   //$NON-NLS-4$   //$NON-NLS-5$ //$NON-NLS-6$
        prioritySQL.append("WHEN 300 THEN '" + Utils.mri("HELD") + "'"+ " "); //$NON-NLS-1$   //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$
        prioritySQL.append("ELSE CAST(WDBINEWSEQ AS VARCHAR(5)) END"); //$NON-NLS-1$
        addColumn(sql, prioritySQL.toString(), "REBUILD_PRIORITY"); //$NON-NLS-1$
        
        // REBUILD REASON
        StringBuilder reasonSQL = new StringBuilder(250);
        // WDBRBIRC is read as hex. The first two hex digits (first byte) choose the reason, and
        // digits 3 and 4 (second byte) refine it. For example, hex 0103 gives first byte 01, which
        // is looked up in the nested CASE by the second byte 03.
        reasonSQL.append("CASE SUBSTRING(HEX(WDBRBIRC), 1, 2) ");            //$NON-NLS-1$ 
        // A zero first byte is shown as "0" instead of a label.
        reasonSQL.append("WHEN '00' THEN '0' ");                         //$NON-NLS-1$    
        reasonSQL.append("WHEN '01' THEN ");                             //$NON-NLS-1$
        // The first byte 01 has its own nested CASE on the second byte, which is closed by the
        // ELSE '1' END below.
        reasonSQL.append("CASE SUBSTRING(HEX(WDBRBIRC), 3, 2) ");        //$NON-NLS-1$
        reasonSQL.append("WHEN '01' THEN '" + Utils.mri("RESTORE") +"'"+" ");                        //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        reasonSQL.append("WHEN '02' THEN '" + Utils.mri("ALTER_TABLE") +"'"+ " ");                   //$NON-NLS-1$ //$NON-NLS-2$    //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        reasonSQL.append("WHEN '03' THEN '" + Utils.mri("ALTER_TABLE") +"'"+ " ");                   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        reasonSQL.append("WHEN '04' THEN '" + Utils.mri("ALTER_TABLE") +"'"+ " ");                   //$NON-NLS-1$ //$NON-NLS-2$    //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        reasonSQL.append("WHEN '05' THEN '" + Utils.mri("CHANGE_TABLE") +"'"+ " ");                  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        reasonSQL.append("WHEN '06' THEN '" + Utils.mri("CHANGE_FILE") +"'"+ " ");                   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ 
        reasonSQL.append("WHEN '07' THEN '" + Utils.mri("RESTORE") +"'"+ " ");                       //$NON-NLS-1$ //$NON-NLS-2$    //$NON-NLS-3$ //$NON-NLS-4$   //$NON-NLS-5$
        reasonSQL.append("WHEN '08' THEN '" + Utils.mri("REORGANIZE") +"'"+ " ");                    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ 
        reasonSQL.append("WHEN '09' THEN '" + Utils.mri("REORGANIZE") +"'"+ " ");                    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        reasonSQL.append("WHEN '0A' THEN '" + Utils.mri("ENABLE_A_CONSTRAINT") +"'"+ " ");           //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        reasonSQL.append("WHEN '0B' THEN '" + Utils.mri("ENABLE_A_CONSTRAINT") +"'"+ " ");           //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        reasonSQL.append("WHEN '0E' THEN '" + Utils.mri("INDEX_SHARED") +"'"+ " ");                  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        reasonSQL.append("WHEN '12' THEN '" + Utils.mri("ALTER_TABLE_RECOVERY") +"'"+ " ");          //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        reasonSQL.append("WHEN '13' THEN '" + Utils.mri("CHANGE_FILE_RECOVERY") +"'"+ " ");          //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        reasonSQL.append("WHEN '14' THEN '" + Utils.mri("ALTER_TABLE") +"'"+ " ");                   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        reasonSQL.append("WHEN '15' THEN '" + Utils.mri("RUNTIME_ERROR") +"'"+ " ");                 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        reasonSQL.append("WHEN '16' THEN '" + Utils.mri("RUNTIME_ERROR") +"'"+ " ");                 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        reasonSQL.append("WHEN '17' THEN '" + Utils.mri("VERIFY_CONSTRAINT") +"'"+ " ");             //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        reasonSQL.append("WHEN '18' THEN '" + Utils.mri("CONVERT_MEMBER") +"'"+ " ");                //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        reasonSQL.append("WHEN '19' THEN '" + Utils.mri("RESTORE_RECOVERY") +"'"+ " ");              //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        reasonSQL.append("WHEN '20' THEN '" + Utils.mri("QUERY") +"'"+ " ");                         //$NON-NLS-1$ //$NON-NLS-2$    //$NON-NLS-3$ //$NON-NLS-4$
        reasonSQL.append("WHEN '21' THEN '" + Utils.mri("ALTER_TABLE") +"'"+ " ");                   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        // This ends only the nested CASE. The WHEN lines that follow belong to the outer CASE on
        // the first byte again.
        reasonSQL.append("ELSE '1' END ");                   //$NON-NLS-1$ 
        reasonSQL.append("WHEN '02' THEN '" + Utils.mri("CREATE_OR_BUILD_INDEX") +"'"+ " ");         //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        reasonSQL.append("WHEN '03' THEN '" + Utils.mri("RESTORE") +"'"+ " ");                       //$NON-NLS-1$ //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ 
        reasonSQL.append("WHEN '04' THEN '" + Utils.mri("IPL") +"'"+ " ");                           //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        reasonSQL.append("WHEN '05' THEN '" + Utils.mri("RUNTIME_ERROR") +"'"+ " ");                 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        reasonSQL.append("WHEN '06' THEN '" + Utils.mri("CHANGE_FILE_OR_ACCESS_PATH_SHARING") +"'"+ " ");     //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$  //$NON-NLS-7$ //$NON-NLS-8$
        reasonSQL.append("WHEN '07' THEN '" + Utils.mri("JOURNAL") +"'"+ " ");                       //$NON-NLS-1$ //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$
        reasonSQL.append("WHEN '08' THEN '" + Utils.mri("OTHER") +"'"+ " ");                         //$NON-NLS-1$ //$NON-NLS-2$    //$NON-NLS-3$ //$NON-NLS-4$ 
        reasonSQL.append("WHEN '09' THEN '" + Utils.mri("NOT_NEEDED") +"'"+ " ");                    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        reasonSQL.append("WHEN '0A' THEN '" + Utils.mri("CHANGE_END_OF_DATA") +"'"+ " ");            //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        // An unrecognised first byte is shown as its two hex digits.
        reasonSQL.append("ELSE SUBSTRING(HEX(WDBRBIRC), 1, 2) END");        //$NON-NLS-1$
        
        addColumn(sql, reasonSQL.toString(), "REBUILD_REASON"); //$NON-NLS-1$
        
        // REBUILD REASON SUBTYPE
        StringBuilder reasonSubtypeSQL = new StringBuilder(250);
        // The outer test makes a zero second byte show "0" regardless of the first byte. Every
        // other value goes through the CASE on the first byte.
        reasonSubtypeSQL.append("CASE SUBSTRING(HEX(WDBRBIRC), 3, 2) ");                 //$NON-NLS-1$
        reasonSubtypeSQL.append("WHEN '00' THEN '0' ");                                  //$NON-NLS-1$
        reasonSubtypeSQL.append("ELSE CASE SUBSTRING(HEX(WDBRBIRC), 1, 2) ");            //$NON-NLS-1$
        reasonSubtypeSQL.append("WHEN '01' THEN ");                                      //$NON-NLS-1$
        // The subtype meaning depends on the first byte, so byte 01, 03 and 05 each have their own
        // nested CASE on the second byte.
        reasonSubtypeSQL.append("CASE SUBSTRING(HEX(WDBRBIRC), 3, 2) ");                 //$NON-NLS-1$
        reasonSubtypeSQL.append("WHEN '01' THEN '" + Utils.mri("PARTITIONING_MISMATCH") +"'" + " ");     //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-9$
        reasonSubtypeSQL.append("WHEN '02' THEN '" + Utils.mri("PARTITIONING_CHANGE") +"'" + " ");       //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '03' THEN '" + Utils.mri("KEY_FIELDS_ATTRIBUTE_CHANGE") +"'" + " ");//$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$   //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-9$
        reasonSubtypeSQL.append("WHEN '04' THEN '" + Utils.mri("ORIGNAL_INDEX_INVALID") +"'" + " ");     //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-9$
        reasonSubtypeSQL.append("WHEN '05' THEN '" + Utils.mri("INDEX_ATTRIBUTES_CHANGE") +"'" + " ");    //$NON-NLS-1$   //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$   //$NON-NLS-7$  //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '06' THEN '" + Utils.mri("FORCE_REBUILD_OF_ACCESS_PATH") +"'" + " ");//$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$   //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-9$
        reasonSubtypeSQL.append("WHEN '07' THEN '" + Utils.mri("INDEX_NOT_RESTORED") +"'" + " ");         //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$   
        reasonSubtypeSQL.append("WHEN '08' THEN '" + Utils.mri("ASYNCHRONOUS_REBUILDS_REQUESTED") +"'" + " ");//$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$   //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
        reasonSubtypeSQL.append("WHEN '09' THEN '" + Utils.mri("JOB_ENDED_ABNORMALLY") +"'" + " ");       //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-9$
        reasonSubtypeSQL.append("WHEN '0A' THEN '" + Utils.mri("ALTER_TABLE") +"'" + " ");                 //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$ 
        reasonSubtypeSQL.append("WHEN '0B' THEN '" + Utils.mri("CHANGE_CONSTRAINT") +"'" + " ");           //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$   //$NON-NLS-7$  //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '0E' THEN '" + Utils.mri("INDEX_INVALID_OR_ATTRIBUTES_CHANGE") +"'" + " ");//$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$    //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$
        reasonSubtypeSQL.append("WHEN '12' THEN '" + Utils.mri("INDEX_OR_KEY_ATTRIBUTES_CHANGE") +"'" + " "); //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$   //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$  //$NON-NLS-9$
        reasonSubtypeSQL.append("WHEN '13' THEN '" + Utils.mri("INDEX_ATTRIBUTES_CHANGE") +"'" + " ");      //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '14' THEN '" + Utils.mri("NEW_INDEX") +"'" + " ");                   //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$
        reasonSubtypeSQL.append("WHEN '15' THEN '" + Utils.mri("INVALID_UNIQUE_INDEX_FOUND") +"'" + " ");  //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$   //$NON-NLS-7$  //$NON-NLS-8$    
        reasonSubtypeSQL.append("WHEN '16' THEN '" + Utils.mri("INVALID_CONSTRAINT_INDEX_FOUND") +"'" + " ");     //$NON-NLS-1$       //$NON-NLS-2$ //$NON-NLS-3$        //$NON-NLS-4$  //$NON-NLS-5$      //$NON-NLS-6$     //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-9$
        reasonSubtypeSQL.append("WHEN '17' THEN '" + Utils.mri("INVALID_CONSTRAINT_INDEX_FOUND") +"'" + " ");       //$NON-NLS-1$   //$NON-NLS-2$    //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$      //$NON-NLS-6$  //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
        reasonSubtypeSQL.append("WHEN '18' THEN '" + Utils.mri("INDEX_CONVERSION_REQUIRED") +"'" + " ");          //$NON-NLS-1$  //$NON-NLS-2$   //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$ //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '19' THEN '" + Utils.mri("INDEX_NOT_RESTORED") +"'" + " ");                //$NON-NLS-1$  //$NON-NLS-2$    //$NON-NLS-3$  //$NON-NLS-4$  
        reasonSubtypeSQL.append("WHEN '20' THEN '" + Utils.mri("SPARSE_INDEX_REBUILD") +"'" + " ");              //$NON-NLS-1$  //$NON-NLS-2$    //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$ //$NON-NLS-6$  //$NON-NLS-7$ //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '21' THEN '" + Utils.mri("ENCODED_VECTOR") +"'" + " ");         //$NON-NLS-1$   //$NON-NLS-2$    //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$ //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
        // This closes the nested CASE for first byte 01. The following WHENs are alternatives of
        // the first-byte CASE.
        reasonSubtypeSQL.append("ELSE SUBSTRING(HEX(WDBRBIRC), 3, 2) END ");                   //$NON-NLS-1$
        // First byte 02 has one fixed subtype label whatever the second byte holds.
        reasonSubtypeSQL.append("WHEN '02' THEN '" + Utils.mri("UNEXPECTED_ERROR") +"'" + " ");                 //$NON-NLS-1$  //$NON-NLS-2$   //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$
        reasonSubtypeSQL.append("WHEN '03' THEN ");
        reasonSubtypeSQL.append("CASE SUBSTRING(HEX(WDBRBIRC), 3, 2) ");                        //$NON-NLS-1$
        reasonSubtypeSQL.append("WHEN '01' THEN '" + Utils.mri("MARKED_FOR_INVALID") +"'" + " ");              //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$  //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$   //$NON-NLS-7$ //$NON-NLS-8$   
        reasonSubtypeSQL.append("WHEN '02' THEN '" + Utils.mri("INDEX_NOT_SAVED_AND_RESTORED") +"'" + " "); // $NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$  //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$   //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-9$
        reasonSubtypeSQL.append("WHEN '03' THEN '" + Utils.mri("INDEX_CONVERSION") +"'" + " ");       //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '04' THEN '" + Utils.mri("INDEX_CONVERSION") +"'" + " ");       //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$   //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '05' THEN '" + Utils.mri("PARTIAL_INDEX_RESTORE") +"'" + " ");        //$NON-NLS-1$    //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-9$
        reasonSubtypeSQL.append("WHEN '06' THEN '" + Utils.mri("DELAYED_MAINTENANCE_MISMATCH") +"'" + " ");   //$NON-NLS-1$   //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$  //$NON-NLS-7$ //$NON-NLS-8$   //$NON-NLS-9$ //$NON-NLS-10$
        reasonSubtypeSQL.append("WHEN '07' THEN '" + Utils.mri("PAD_KEY_MISMATCH") +"'" + " ");     //$NON-NLS-1$   //$NON-NLS-2$    //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$  //$NON-NLS-7$   //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '08' THEN '" + Utils.mri("BITMAP_FIX") +"'" + " ");            //$NON-NLS-1$  //$NON-NLS-2$    //$NON-NLS-3$  //$NON-NLS-4$ //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$ //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '09' THEN '" + Utils.mri("LOGICAL_PAGE_SIZE_MISMATCH") +"'" + " ");  //$NON-NLS-1$    //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
        reasonSubtypeSQL.append("WHEN '0A' THEN '" + Utils.mri("INDEX_NOT_RESTORED_FILE_SAVE_ISSUE") +"'" + " ");  //$NON-NLS-l$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$   //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
        reasonSubtypeSQL.append("WHEN '0B' THEN '" + Utils.mri("INDEX_NOT_RESTORED_FILE_SAVE_ISSUE") +"'" + " ");  //$NON-NLS-l$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$   //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
        reasonSubtypeSQL.append("WHEN '0C' THEN '" + Utils.mri("LONG_VL_FIX") +"'" + " ");          //$NON-NLS-1$  //$NON-NLS-2$   //$NON-NLS-3$  //$NON-NLS-4$ //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$ //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '0D' THEN '" + Utils.mri("INDEX_REBUILT_BECAUSE_OF_INCORRECT_STATE") +"'" + " ");   //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$  //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
        // This closes the nested CASE for first byte 03. Unlisted second bytes there fall back to
        // the "other" label.
        reasonSubtypeSQL.append("ELSE '" + Utils.mri("OTHER") + "'END ");                     //$NON-NLS-1$ //$NON-NLS-2$ 
        // First byte 04 also has a single fixed label.
        reasonSubtypeSQL.append("WHEN '04' THEN '" + Utils.mri("INDEX_IN_USE_DURING_FAILURE") +"'" + " ");  //$NON-NLS-1$   //$NON-NLS-2$    //$NON-NLS-3$  //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$  //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
        reasonSubtypeSQL.append("WHEN '05' THEN ");                                              //$NON-NLS-1$
        reasonSubtypeSQL.append("CASE SUBSTRING(HEX(WDBRBIRC), 3, 2) ");                         //$NON-NLS-1$
        reasonSubtypeSQL.append("WHEN '01' THEN '" + Utils.mri("DELAYED_MAINTENANCE_OVERFLOW") +"'" + " ");       //$NON-NLS-1$   //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '02' THEN '" + Utils.mri("USER_STORAGE_LIMIT") +"'" + " ");                  //$NON-NLS-1$    //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$ //$NON-NLS-5$
        reasonSubtypeSQL.append("WHEN '03' THEN '" + Utils.mri("OBJECT_STORAGE_LIMIT") +"'" + " ");                 //$NON-NLS-1$    //$NON-NLS-2$ //$NON-NLS-3$   //$NON-NLS-4$  //$NON-NLS-5$ 
        reasonSubtypeSQL.append("WHEN '04' THEN '" + Utils.mri("SYSTEM_STORAGE_LIMIT") +"'" + " ");                //$NON-NLS-1$    //$NON-NLS-2$ //$NON-NLS-3$   //$NON-NLS-4$  //$NON-NLS-5$
        // This closes the nested CASE for first byte 05.
        reasonSubtypeSQL.append("ELSE '" + Utils.mri("UNEXPECTED_ERROR_DURING_UPDATE_INSERT_DELETE") + "'END ");  //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$
        reasonSubtypeSQL.append("WHEN '06' THEN '" + Utils.mri("CHANGE_FILE_OR_ACCESS_PATH_SHARING") +"'" + " "); //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$   //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '07' THEN '" + Utils.mri("JOURNALED_FAILED_TO_BUILD_INDEX") +"'" + " ");  //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$  //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        reasonSubtypeSQL.append("WHEN '08' THEN '" + Utils.mri("OTHER") +"'" + " ");                       //$NON-NLS-1$  //$NON-NLS-2$    //$NON-NLS-3$ //$NON-NLS-4$ 
        reasonSubtypeSQL.append("WHEN '09' THEN '" + Utils.mri("NO_EVENT") +"'" + " ");                   //$NON-NLS-1$  //$NON-NLS-2$    //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$ 
        reasonSubtypeSQL.append("WHEN '0A' THEN '" + Utils.mri("CHANGE_END_OF_DATA") +"'" + " ");          //$NON-NLS-1$   //$NON-NLS-2$  //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$   //$NON-NLS-7$ 
        // The two ENDs close the first-byte CASE and then the outer CASE on the second byte.
        reasonSubtypeSQL.append("ELSE SUBSTRING(HEX(WDBRBIRC), 3, 2) END END");                  //$NON-NLS-1$

        
        addColumn(sql, reasonSubtypeSQL.toString(), "REBUILD_REASON_SUBTYPE"); //$NON-NLS-1$
        
        // INVALIDATION REASON
    	StringBuilder invalidationReasonSQL = new StringBuilder(250);
    	// WDBINVIRC is compared as a number here, unlike WDBRBIRC above, which is compared as hex
    	// text. Unknown codes show as empty.
    	invalidationReasonSQL.append("CASE WDBINVIRC "); //$NON-NLS-1$
    	invalidationReasonSQL.append("WHEN 1 THEN '" + Utils.mri("USER_REQUESTED") +"'" + " ");         //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    	invalidationReasonSQL.append("WHEN 2 THEN '" + Utils.mri("CREATE_OR_BUILD_INDEX") +"'" + " ");    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
    	invalidationReasonSQL.append("WHEN 3 THEN '" + Utils.mri("LOAD") +"'" + " ");                   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    	invalidationReasonSQL.append("WHEN 4 THEN '" + Utils.mri("IPL") +"'" + " ");                    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    	invalidationReasonSQL.append("WHEN 5 THEN '" + Utils.mri("RUNTIME_ERROR") +"'" + " ");          //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    	invalidationReasonSQL.append("WHEN 6 THEN '" + Utils.mri("MODIFY") +"'" + " ");                 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    	invalidationReasonSQL.append("WHEN 7 THEN '" + Utils.mri("JOURNALED_FAILED_TO_BUILD_INDEX") +"'" + " ");     //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
    	invalidationReasonSQL.append("WHEN 8 THEN '" + Utils.mri("MARKED_INDEX_AS_MENDABLE_DURING_RUNTIME") +"'" + " ");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$
    	invalidationReasonSQL.append("WHEN 9 THEN '" + Utils.mri("MARKED_INDEX_AS_MENDABLE_DURING_IPL") +"'" + " ");     //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$
    	invalidationReasonSQL.append("WHEN 10 THEN '" + Utils.mri("CHANGE_END_OF_DATA") +"'" + " ");     //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
    	invalidationReasonSQL.append("ELSE '' END");                                                                                                           //$NON-NLS-1$
        addColumn(sql, invalidationReasonSQL.toString(), "INVALIDATION_REASON");                                                                                // $NON-NLS-1$

        
        // INVALIDATION REASON TYPE
        StringBuilder invalidationReasonTypeSQL = new StringBuilder(250);
        // An invalidation type of 0 is always empty. Otherwise the meaning of WDBINVIRT depends on
        // WDBINVIRC, and only codes 1, 3 and 5 have subtype labels.
        invalidationReasonTypeSQL.append("CASE ");                                              //$NON-NLS-1$
        invalidationReasonTypeSQL.append("WHEN WDBINVIRT = 0 THEN '' ");                        //$NON-NLS-1$
        invalidationReasonTypeSQL.append("WHEN WDBINVIRC = 1 THEN ");                           //$NON-NLS-1$
        invalidationReasonTypeSQL.append("CASE WDBINVIRT ");                                    //$NON-NLS-1$
        invalidationReasonTypeSQL.append("WHEN 1 THEN '" + Utils.mri("REORGANIZE") +"'" + " ");                //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        invalidationReasonTypeSQL.append("WHEN 2 THEN '" + Utils.mri("IT_IS_A_COPY") +"'" + " ");         //$NON-NLS-1$    //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        invalidationReasonTypeSQL.append("WHEN 3 THEN '" + Utils.mri("ALTER_FILE") +"'" + " ");                    //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ 
        invalidationReasonTypeSQL.append("WHEN 4 THEN '" + Utils.mri("CONVERTING_NEW_MEMBER") +"'" + " "); //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        invalidationReasonTypeSQL.append("WHEN 5 THEN '" + Utils.mri("CHANGE_TO_FRCRDBAP") +"'" + " "); //$NON-NLS-1$   //$NON-NLS-2$    //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        invalidationReasonTypeSQL.append("WHEN 6 THEN '" +Utils.mri("CHANGE_TO_UNIQUE") +"'" + " ");              //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        invalidationReasonTypeSQL.append("WHEN 160 THEN '" + Utils.mri("CHANGE_TO_REBLD") +"'" + " ");             //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        // This ends the subtype CASE for reason code 1.
        invalidationReasonTypeSQL.append("ELSE '' END ");                                                    //$NON-NLS-1$
        invalidationReasonTypeSQL.append("WHEN WDBINVIRC = 3 THEN ");                                        //$NON-NLS-1$
        invalidationReasonTypeSQL.append("CASE WDBINVIRT ");                                                 //$NON-NLS-1$
        invalidationReasonTypeSQL.append("WHEN 1 THEN '" + Utils.mri("MARKED_FOR_INVALID") +"'" + " ");              //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$
        invalidationReasonTypeSQL.append("WHEN 2 THEN '" + Utils.mri("OVERLAID_DS_HEADER") +"'" + " ");           //$NON-NLS-1$   //$NON-NLS-2$    //$NON-NLS-3$  //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        invalidationReasonTypeSQL.append("WHEN 3 THEN '" + Utils.mri("IMPI_FORMAT") +"'" + " ");             //$NON-NLS-1$     //$NON-NLS-2$  //$NON-NLS-3$
        invalidationReasonTypeSQL.append("WHEN 4 THEN '" + Utils.mri("RISC_INDEX_CONVERTED") +"'" + " ");    //$NON-NLS-1$   //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$
        invalidationReasonTypeSQL.append("WHEN 5 THEN '" + Utils.mri("PARTIAL_LOAD") +"'" + " ");             //$NON-NLS-1$   //$NON-NLS-2$    //$NON-NLS-3$
        invalidationReasonTypeSQL.append("WHEN 6 THEN '" + Utils.mri("DELAYED_MAINTENANCE") +"'" + " ");      //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        invalidationReasonTypeSQL.append("WHEN 7 THEN '" + Utils.mri("PAD_KEY_MISMATCH") +"'" + " ");              //$NON-NLS-1$   //$NON-NLS-2$    //$NON-NLS-3$
        invalidationReasonTypeSQL.append("WHEN 8 THEN '" + Utils.mri("BITMAP_FIX") +"'" + " ");     //$NON-NLS-1$   //$NON-NLS-2$  //$NON-NLS-3$
        invalidationReasonTypeSQL.append("WHEN 9 THEN '" + Utils.mri("LOGICAL_PAGE_SIZE_MISMATCH") +"'" + " "); //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$
        invalidationReasonTypeSQL.append("WHEN 10 THEN '" + Utils.mri("INDEX_NOT_RESTORED_FILE_SAVE_ISSUE") +"'" + " ");  //$NON-NLS-l$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$   //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
        invalidationReasonTypeSQL.append("WHEN 11 THEN '" + Utils.mri("INDEX_NOT_RESTORED_FILE_SAVE_ISSUE") +"'" + " ");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-8$ //$NON-NLS-10$
        invalidationReasonTypeSQL.append("WHEN 12 THEN '" + Utils.mri("INDEX_REBUILT_TO_CORRECT_LONG_VL_PROBLEM") +"'" + " ");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$ //$NON-NLS-8$  //$NON-NLS-10$ //$NON-NLS-11$
        invalidationReasonTypeSQL.append("WHEN 13 THEN '" + Utils.mri("INDEX_REBUILT_BECAUSE_OF_INCORRECT_STATE") +"'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
        // This ends the subtype CASE for reason code 3.
        invalidationReasonTypeSQL.append("ELSE '' END ");                                                           //$NON-NLS-1$
        invalidationReasonTypeSQL.append("WHEN WDBINVIRC = 5 THEN ");                                               //$NON-NLS-1$
        invalidationReasonTypeSQL.append("CASE WDBINVIRT ");                                                        //$NON-NLS-1$
        invalidationReasonTypeSQL.append("WHEN 1 THEN '" + Utils.mri("DELAYED_MAINTENANCE_OVERFLOW") +"'" + " ");            //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$  //$NON-NLS-8$
        invalidationReasonTypeSQL.append("WHEN 2 THEN '" + Utils.mri("USER_STORAGE_LIMIT") +"'" + " ");                     //$NON-NLS-1$   //$NON-NLS-2$    //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        invalidationReasonTypeSQL.append("WHEN 3 THEN '" + Utils.mri("OBJECT_STORAGE_LIMIT") +"'" + " ");                    //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        invalidationReasonTypeSQL.append("WHEN 4 THEN '" + Utils.mri("SYSTEM_STORAGE_LIMIT") +"'" + " ");                    //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        invalidationReasonTypeSQL.append("ELSE '' END ");                                                           //$NON-NLS-1$
        // Reason codes other than 1, 3 and 5 yield an empty subtype.
        invalidationReasonTypeSQL.append("ELSE '' END");                                                            //$NON-NLS-1$
        addColumn(sql, invalidationReasonTypeSQL.toString(), "INVALIDATION_REASON_TYPE");                           // $NON-NLS-1$
        
        // UNIQUE
        StringBuilder uniqueSQL = new StringBuilder(250);
        // Only the value 1 is shown as yes. Every other value, including null, is shown as no.
        uniqueSQL.append("CASE WDBIUNI WHEN 1 THEN '" + Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES)+"'" + " ");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        uniqueSQL.append("ELSE '" + Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_NO) + "' END");    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        addColumn(sql, uniqueSQL.toString(), AcsMriKeys_db.UNIQUE);  
        
        // PARTITION
        addColumn(sql, "FILE_MBR", AcsMriKeys_db.COLUMN_PARTITION);                   //$NON-NLS-1$
        
        // LAST QUERY USE
        addColumn(sql, formatDateTimeColumn("WDBDTUSE"), AcsMriKeys_db.COLUMN_LAST_QUERY_USE);                            //$NON-NLS-1$
        
        // LAST QUERY OPTIMIZER STATISTCS USE
        addColumn(sql, formatDateTimeColumn("WDBDTUSEST"), AcsMriKeys_db.COLUMN_LAST_QUERY_STATS_USE);      //$NON-NLS-1$
        
        // QUERY USE COUNT
        addColumn(sql, formatNumericColumn("WDBCUSE"), AcsMriKeys_db.COLUMN_QUERY_USE_COUNT);               //$NON-NLS-1$
        
        // QUERY OPTIMIZER STATISTCS USE COUNT
        addColumn(sql, formatNumericColumn("WDBSCUSE"), AcsMriKeys_db.COLUMN_QUERY_STATS_USE_COUNT);        //$NON-NLS-1$
        
        // ESTIMATED REBUILD TIME
        StringBuilder estimatedTimeSQL = new StringBuilder(250);
        
        // A stored estimate of 0 shows as empty, and -1 shows as not available. Any other value is
        // seconds, formatted as hh:mm:ss.
        estimatedTimeSQL.append("CASE WDBIRTM WHEN 0 THEN '' WHEN -1 THEN '" + Utils.mri("NOT_AVAILABLE")+"'" + " "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$       
        
        // Each part is padded with a leading zero and cut to two characters. For example, 3725
        // seconds gives hours 1, minutes 2 and seconds 5, shown as 01:02:05 using the
        // environment's time separator.
        estimatedTimeSQL.append("ELSE RIGHT('0' || CAST(WDBIRTM / 3600 AS VARCHAR(10)),2) || '" + m_env.getTimeSeparator() + "' || ");           // $NON-NLS-1$
        estimatedTimeSQL.append("RIGHT('0' || CAST(MOD((WDBIRTM / 60), 60) AS VARCHAR(10)),2) || '" + m_env.getTimeSeparator() + "' || ");       // $NON-NLS-1$ 
        estimatedTimeSQL.append("RIGHT('0' || CAST(MOD(WDBIRTM, 60) AS VARCHAR(10)),2) END");

        addColumn(sql, estimatedTimeSQL.toString(), "ESTIMATED_REBUILD_TIME");        // $NON-NLS-1$

        // REBUILD START TIME
        addColumn(sql, formatDateTimeColumn("WDBISTM"), "REBUILD_START_TIME");       // $NON-NLS-1$                 
        
        // PARALLEL DEGREE
        addColumn(sql, "WDBICPD", "PARALLEL_DEGREE");                                // $NON-NLS-1$
        
        // OWNER
        addColumn(sql, "WDBFOWN", AcsMriKeys_db.COLUMN_OWNER);                          //$NON-NLS-1$
        
        // ELAPSED REBUILD TIME 
        StringBuilder elapsedTimeSQL = new StringBuilder(250);
        // An empty start timestamp means no rebuild is running, so no elapsed time is shown.
        elapsedTimeSQL.append("CASE WHEN WDBISTM = '' THEN '' ");  //$NON-NLS-1$
        // TIMESTAMPDIFF with interval 2 returns seconds between now and the start. That value is
        // split into hh:mm:ss the same way as the estimated time.
        elapsedTimeSQL.append("ELSE RIGHT('0' || CAST(TIMESTAMPDIFF(2, CAST(CURRENT TIMESTAMP - CAST(WDBISTM AS TIMESTAMP) AS VARCHAR(22))) / 3600 AS VARCHAR(10)),2) || '" + m_env.getTimeSeparator() + "' || ");  //$NON-NLS-1$ //$NON-NLS-2$
        elapsedTimeSQL.append("RIGHT('0' || CAST(MOD((TIMESTAMPDIFF(2, CAST(CURRENT TIMESTAMP - CAST(WDBISTM AS TIMESTAMP) AS VARCHAR(22))) / 60), 60) AS VARCHAR(10)),2) || '" + m_env.getTimeSeparator() + "' || ");  //$NON-NLS-1$ //$NON-NLS-2$
        elapsedTimeSQL.append("RIGHT('0' || CAST(MOD(TIMESTAMPDIFF(2, CAST(CURRENT TIMESTAMP - CAST(WDBISTM AS TIMESTAMP) AS VARCHAR(22))), 60) AS VARCHAR(10)),2) END"); //$NON-NLS-1$
        addColumn(sql, elapsedTimeSQL.toString(), "ELAPSED_REBUILD_TIME");   //$NON-NLS-1$

  
        // PRIMARY ASP NUMBER
        addColumn(sql, "INDEX_ASP", "PRIMARY_ASP_NUMBER");   //$NON-NLS-1$
         
        // Last rebuild time
        StringBuilder lastRebuildTimeSQL = new StringBuilder(250);
        // On older releases the WDBIL_* columns are not selected. Constant placeholders keep the
        // column count and positions the same, so the Query and Model constants still hold.
        if(m_env.atVRMOrHigher(V7R1M0))
        {
        	// A last rebuild time of 0 shows as empty, and other values are seconds formatted as
        	// hh:mm:ss.
        	lastRebuildTimeSQL.append("CASE WDBIL_TIME WHEN 0 THEN '' "); //$NON-NLS-1$
        	lastRebuildTimeSQL.append("ELSE RIGHT('0' || CAST(WDBIL_TIME / 3600 AS VARCHAR(10)),2) || '" + m_env.getTimeSeparator() + "' || "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	lastRebuildTimeSQL.append("RIGHT('0' || CAST(MOD((WDBIL_TIME / 60), 60) AS VARCHAR(10)),2) || '" + m_env.getTimeSeparator() + "' || "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        	lastRebuildTimeSQL.append("RIGHT('0' || CAST(MOD(WDBIL_TIME, 60) AS VARCHAR(10)),2) END"); //$NON-NLS-1$
        }
        else
        {
        	// Below V7R1M0 this column always shows not available.
        	lastRebuildTimeSQL.append("'" + Utils.mri("NOT_AVAILABLE") + "'"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        // The rebuild-statistics columns only use WDBIL_* data at V7R1M0 or higher, and below that
        // they show empty text.
        addColumn(sql, lastRebuildTimeSQL.toString(), "LAST_REBUILD_TIME");   //$NON-NLS-1$
        
        // Last rebuild number of keys
        addColumn(sql, m_env.atVRMOrHigher(V7R1M0) ? "CASE WDBIL_KEYS WHEN 0 THEN '' ELSE CAST(WDBIL_KEYS AS VARCHAR(10)) END" : "''", "LAST_REBUILD_NUMBER_KEYS");   //$NON-NLS-1$ //$NON-NLS-2$

        // Last rebuild number of tasks
        addColumn(sql, m_env.atVRMOrHigher(V7R1M0) ? "CASE WDBIL_TASK WHEN 0 THEN '' ELSE CAST(WDBIL_TASK AS VARCHAR(10)) END" : "''", "LAST_REBUILD_NUMBER_TASKS");   //$NON-NLS-1$ //$NON-NLS-2$

        // Last rebuild parallel degree
        addColumn(sql, m_env.atVRMOrHigher(V7R1M0) ? "CASE WDBIL_DEGR WHEN 0 THEN '' ELSE CAST(WDBIL_DEGR AS VARCHAR(10)) END" : "''", "LAST_REBUILD_PARALLEL_DEGREE");   //$NON-NLS-1$ //$NON-NLS-2$
         
        // Last invalidation
        addColumn(sql, m_env.atVRMOrHigher(V7R3M0) ? formatDateTimeColumn("WDBI_INVAL") : "''", AcsMriKeys_db.LAST_INVALIDATION, true); //$NON-NLS-1$ //$NON-NLS-2$
        
        
        
        // The select list ends without a trailing comma before FROM, which relies on how addColumn
        // separates columns.
        sql.append("FROM " + m_env.getRecoverySchema() + m_env.getSeparator() + "QADBERAP ");  //$NON-NLS-1$ 
        // The outer join keeps index entries whose library has no SYSSCHEMAS row. Such rows get a
        // null schema name.
        sql.append("LEFT OUTER JOIN QSYS2" + m_env.getSeparator() + "SYSSCHEMAS S ON WDBLIBN = S.SYS_NAME "); //$NON-NLS-1$ //$NON-NLS-2$
         
        // The ORDER BY clause is added by the superclass, which uses the sort overrides registered
        // in the constructor.
        addOrderByClause(sql);
 
        AcsLogUtil.logFine("Index Rebuild list query -> "+sql.toString()); //$NON-NLS-1$
        return sql.toString();
    }

    /**
     * This subclass is used to contain constants for the model
     *
     */
    private static final class Model
    {
        /**
         * These are zero-based indices into the table model, matching the select-list order in
         * getQuery.
         */
        private static final int NAME_COLUMN                  		= 0;
        private static final int SYSTEM_NAME_COLUMN           		= 1;
        private static final int SCHEMA_COLUMN                		= 2;
        private static final int SYSTEM_SCHEMA_COLUMN         		= 3;
        private static final int TYPE_COLUMN                  		= 4;
        private static final int TEXT_COLUMN                      	= 5;
        private static final int PARTITION_COLUMN            		= 13;
        private static final int QUERY_USE_COUNT_COLUMN           	= 16;
        private static final int STATISTICS_USE_COUNT_COLUMN      	= 17;
        private static final int ESTIMATED_REBUILD_TIME_COLUMN    	= 18;
        private static final int ELAPSED_REBUILD_TIME_COLUMN      	= 22;
        private static final int LAST_REBUILD_TIME_COLUMN                = 24;
    }

    /**
     * Returns null when there is no table or when a name cannot be built. Callers must handle a
     * null result.
     */
    @Override
    /**
     * Build a DbObject for the selected row in this list. Identify the
     * object based on columns within the selected row. May be overridden by a
     * subclass to better identify specialized objects.
     */
	public DbObject getDbObject(int row)
	{
        // Stays null if a NameException is raised before assignment.
        DbObject obj = null;
		if (m_rsTable != null)
        {
            try
            {
            	// Name and schema are always converted, while system name and partition may be
            	// absent.
            	SQLIdentifier name   = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(row, Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
            	String sValue = (String)m_rsTable.getModelValueAt(row, Model.SYSTEM_NAME_COLUMN);
            	// An empty or invalid system name becomes null instead of an identifier.
            	SystemIdentifier systemName = 
            		AcsStringUtil.isValidNonEmptyString(sValue)
            		? NameFactory.createSystemIdentifier(sValue, NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER)
            		: null;
				SQLIdentifier schema = NameFactory.createSQLIdentifier((String)m_rsTable.getModelValueAt(row, Model.SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
            	SystemIdentifier systemSchema = NameFactory.createSystemIdentifier((String)m_rsTable.getModelValueAt(row, Model.SYSTEM_SCHEMA_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER);
            	// The partition column holds FILE_MBR, and an empty value means no partition name.
            	sValue = (String)m_rsTable.getModelValueAt(row, Model.PARTITION_COLUMN);
            	SystemIdentifier partitionName = 
            		AcsStringUtil.isValidNonEmptyString(sValue)
            		? NameFactory.createSystemIdentifier(sValue, NameOrigin.OBJECT_MANAGEMENT_LIST.SYSTEM_IDENTIFIER)
            		: null;

                // The type column holds the translated display text from the CASE in getQuery. It
                // is mapped back to an object type code here.
                String type = (String)m_rsTable.getModelValueAt(row, Model.TYPE_COLUMN);
                String objectType = DbObject.getTypeFromDisplayType(type);
                // Keyed physical and logical files are built directly as NonRelational, so the
                // partition name can be set on them.
                if (objectType.equals("PF") || objectType.equals("LF")) //$NON-NLS-1$ //$NON-NLS-2$
                {
                	obj = new NonRelational(name, schema, systemName, systemSchema, objectType);
                	((NonRelational)obj).setPartitionName(partitionName);
                }
                else
                {
                	// For other types the factory decides the class. Only Index results receive
                	// the partition name.
                	obj = DbObjectFactory.create(name, schema, systemName, systemSchema, objectType);
                	if (obj instanceof Index)
                	{
                		((Index)obj).setPartitionName(partitionName);
                	}
                }
                obj.setText((String)m_rsTable.getModelValueAt(row, Model.TEXT_COLUMN));
            }
            catch (NameException e)
            {
            	// A bad name is logged at info level and the method returns null instead of
            	// throwing.
            	AcsLogUtil.logInfo(e);
            }
        }  
		return obj;
	}

}
