/*
 * Lists the catalogs (databases) known to the connected system and turns a selected row back into
 * a Database object. getQuery builds one SELECT over QSYS2.SYSCATALOGS that translates status and
 * type codes into localized display text inside the SQL, and getResultSet runs it on the
 * environment's connection. getDbObject reads the row back from the inherited m_rsTable. Its Model
 * column indices must therefore follow the order in which getQuery adds columns, and it maps the
 * localized text back to codes by comparing against the same message strings.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.Database;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;

import java.sql.ResultSet;
import java.sql.Statement;

public class DatabaseList extends AbstractList
{  
    public DatabaseList(DBEnvironment env)
    {
        super(env);
        m_actionHandler = new DatabaseActions(m_env);
        m_stickyColumnsId =getClass().getCanonicalName(); // make the columns sticky (when possible)
        m_bRefreshAffectsTree = true;
        m_sortColumns = new SortColumn[]{new SortColumn(3,true),new SortColumn(2,true),new SortColumn(5,true)};   	
    }


    protected ResultSet getResultSet() throws Exception
    {
        Statement stmt = m_env.getConnection().createStatement();
        // Runs the text from getQuery on the environment's connection and hands the open ResultSet
        // to the caller.
        return stmt.executeQuery(getQuery());
    }

    private String getQuery()
    {
        StringBuilder strbuf = new StringBuilder(250);
        
        // Make sure we always have SQL standard alias for columns        
        strbuf.append("SELECT ");
        // Columns are appended in the order name, status, type, ASP group, ASP number, text, and
        // the Model indices below depend on that order.
        addColumn(strbuf, "CATALOG_NAME", AcsMriKeys_db.COLUMN_NAME);
        StringBuilder statusSQL = new StringBuilder(250);
        statusSQL.append("CASE CATALOG_STATUS ");
        // Each known status code becomes a quoted localized literal, so the result column holds
        // display text rather than the code; getDbObject reverses this by comparing with the same
        // strings.
        statusSQL.append("WHEN 'ACTIVE' THEN '"+Utils.mri(AcsMriKeys_db.ACTIVE)+"'"+" "); //$NON-NLS-1$ //$NON-NLS-2$
        statusSQL.append("WHEN 'AVAILABLE' THEN '"+Utils.mri(AcsMriKeys_db.AVAILABLE)+"'"+" "); //$NON-NLS-1$ //$NON-NLS-2$
        statusSQL.append("WHEN 'VARYOFF' THEN '"+Utils.mri(AcsMriKeys_db.VARIED_OFF)+"'"+" "); //$NON-NLS-1$ //$NON-NLS-2$
        statusSQL.append("WHEN 'VARYON' THEN '"+Utils.mri(AcsMriKeys_db.VARIED_ON)+"'"+" "); //$NON-NLS-1$ //$NON-NLS-2$
        // Any other status value, NULL included, matches no WHEN and shows as the localized
        // unknown text.
        statusSQL.append("ELSE '"+Utils.mri(AcsMriKeys_db.UNKNOWN)+"' END"); //$NON-NLS-1$ //$NON-NLS-2$
        addColumn(strbuf, statusSQL.toString(), AcsMriKeys_db.COLUMN_STATUS);
        
        StringBuilder typeSQL = new StringBuilder(250);
        typeSQL.append("CASE CATALOG_TYPE "); //$NON-NLS-1$
        typeSQL.append("WHEN 'LOCAL' THEN '"+Utils.mri(AcsMriKeys_db.LOCAL)+"'"+" "); //$NON-NLS-1$ //$NON-NLS-2$
        typeSQL.append("WHEN 'REMOTE' THEN '"+Utils.mri(AcsMriKeys_db.REMOTE)+"'"+" "); //$NON-NLS-1$ //$NON-NLS-2$
        // Unrecognized types pass through unchanged instead of being localized.
        typeSQL.append("ELSE CATALOG_TYPE END"); //$NON-NLS-1$
        addColumn(strbuf, typeSQL.toString(), AcsMriKeys_db.COLUMN_TYPE);

        // NULL ASP values become empty strings, which getDbObject's non-empty check then skips.
        addColumn(strbuf, "CASE WHEN CATALOG_ASPGRP IS NULL THEN '' ELSE CATALOG_ASPGRP END",AcsMriKeys_db.ASP_GROUP); //$NON-NLS-1$
        addColumn(strbuf, "CASE WHEN CATALOG_ASPNUM IS NULL THEN '' ELSE CATALOG_ASPNUM END",AcsMriKeys_db.ASP_NUMBER); //$NON-NLS-1$
        addColumn(strbuf, "CATALOG_TEXT", AcsMriKeys_db.COLUMN_TEXT, true); //$NON-NLS-1$
        // The environment supplies the separator placed between the schema and the table name.
        strbuf.append("FROM QSYS2" + m_env.getSeparator() + "SYSCATALOGS "); //$NON-NLS-2$ //$NON-NLS-1$
        strbuf.append("WHERE CATALOG_NAME NOT IN ('ME', 'MYSELF') "); //$NON-NLS-1$
        addOrderByClause(strbuf);

        AcsLogUtil.logFine("Database list query -> " + strbuf.toString());  //$NON-NLS-1$
        return strbuf.toString();
    }
    
    // Column indices based on the model created with a result set column offset of 1
    private static final class Model {
        private static final int NAME_COLUMN = 0; // column in m_rsTable
        private static final int STATUS_COLUMN = 1; // column in m_rsTable
        private static final int TYPE_COLUMN = 2; // column in m_rsTable
        /**
         * With the query order above, name, status, type, ASP group, ASP number and text land at 0
         * to 5, so index 3 (ASP group) is never read and 4 is the ASP number.
         */
        private static final int ASP_COLUMN = 4; // column in m_rsTable
        private static final int TEXT_COLUMN = 5; // column in m_rsTable
    }

    public DbObject getDbObject(int viewRow) 
    {
        DbObject dbObj = null;
        Database db = null;
        if( m_rsTable != null ) 
        {
            try 
            {
                // A name that cannot become an SQL identifier raises NameException, which is
                // logged below and leaves the method returning null.
                SQLIdentifier identifier = NameFactory.createSQLIdentifier((String) m_rsTable.getModelValueAt( viewRow, Model.NAME_COLUMN), NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                String status = (String) m_rsTable.getModelValueAt( viewRow, Model.STATUS_COLUMN);
                String type = (String) m_rsTable.getModelValueAt( viewRow, Model.TYPE_COLUMN);
                dbObj = DbObjectFactory.createDatabase(identifier);
                db = (Database)dbObj;
                // Only the localized available text maps to AVAILABLE; every other status, the
                // active one included, becomes UNKNOWN.
                db.setStatus(status.equals(Utils.mri(AcsMriKeys_db.AVAILABLE)) ? "AVAILABLE" : "UNKNOWN");
                // Anything other than the localized local text, including a raw pass-through type,
                // is treated as REMOTE.
                db.setDBType(type.equals(Utils.mri(AcsMriKeys_db.LOCAL)) ? "LOCAL" : "REMOTE");
                db.setText((String) m_rsTable.getModelValueAt(viewRow, Model.TEXT_COLUMN));
                String asp = (String) m_rsTable.getModelValueAt( viewRow, Model.ASP_COLUMN);
                // Empty strings produced for NULL ASP numbers skip this block, so the ASP stays
                // unset.
                if( AcsStringUtil.isValidNonEmptyString(asp) )
                {
                    try 
                    {
                        db.setAsp(Integer.valueOf(asp));
                    }
                    catch( NumberFormatException e ) 
                    {
                        // Non-numeric ASP text is only logged; the Database is still returned,
                        // just without an ASP.
                        Utils.logException("Invalid DB ASP number", e); //$NON-NLS-1$
                    }
                }
            }
            catch (NameException e) 
            {
                // log info and return null
                AcsLogUtil.logInfo(e);
            }
        }
        // Null when there is no result table or the name failed to parse.
        return db;
    }
}
