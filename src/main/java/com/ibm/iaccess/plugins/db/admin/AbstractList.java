package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsJTableResultSet;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbmsg;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Abstract list of DB2 objects shown as a table
 */
public abstract class AbstractList implements Constants, ActionListener
{
   /**
    * Flag indicating that data refresh affects other DB-Explorer panels such as
    * the object tree.
    *
    * Defaults to false. Derived classes can change to true as appropriate.
    */
   protected boolean m_bRefreshAffectsTree = false;

   /**
    * Sort columns (first column is primary) The default for a list is to sort on
    * column 1 (the first column)
    *
    * @see #getSorting()
    */
   protected SortColumn m_sortColumns[] =
   {   new SortColumn()     //new sort columns are ascending on column index 1
   };

   /**
    * map of sort orders that override the default SQL for a sort column
    * index is the index of the column (not original index) and the array is the list of override clauses.
    */
   protected Hashtable<Integer, String[]> m_sortOverrides = new Hashtable<>();

   /**Map of alignment overrides to set the alignment of additional columns that are not part of
    * the source result set but programmatically added later
    */
   protected Map<Integer, Integer> m_alignmentOverrides = null; 
	
   /**
    * Constructor.
    *
    * Initializes date/time formats and active environment.
    *
    * @param env environment which specifies what system to use
    */
   protected AbstractList(DBEnvironment env)
   {
	   m_env = env;
	   m_dateTimeFormat = Utils.getDb2VarcharDateTimeFormat(m_env);
	   // Keeps only the part before the first space of the date/time pattern as the date pattern,
	   // so a pattern of "YYYY-MM-DD HH24:MI:SS" gives "YYYY-MM-DD". A pattern with no space is
	   // used whole.
	   m_dateFormat = m_dateTimeFormat.split(" ")[0];
   }

   protected void setParent(Component parent)
   {
       if(m_actionHandler != null)
       {
    	   m_actionHandler.setParent(parent);
       }
   }
   
   /**
    * Sets the result set table used to display the list.
    *
    * Derived classes generally populate or update the tabular data
    * with resultset data returned from a query.
    *
    * @param rsTable table to use for displaying the result set
    */
   protected void setResultSetTable(AcsResultSetTable rsTable)
   {
      m_rsTable = rsTable;
      // The sticky columns id is applied only when the table is set. Changing m_stickyColumnsId
      // later does not affect a table that is already set.
      if (m_rsTable != null && AcsStringUtil.isValidNonEmptyString(m_stickyColumnsId))
      {
         m_rsTable.setStickyColumnsId(m_stickyColumnsId);
      }
   }

   /**
    * Cleanup -- must be called before disposing of the instance
    */
   protected void close()
   {
      // Cleanup runs on a background thread, so close may return before the table has been cleaned
      // up.
      AcsGuiUtils.runOffEDT(new Runnable()
      {
          public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

         public void run()
         {
             if (m_rsTable != null)
             {
                 m_rsTable.cleanup();
             }
         }
      });
   }

   /**
    * Shows the customize column dialog for the underlying result set table 
    * @see {@link AcsResultSetTable#showCustomizeColumnsDialog()}
    */
   public void showCustomizeColumnsDialog()
   {
      if (m_rsTable != null)
      {
         m_rsTable.showCustomizeColumnsDialog();
      }
   }
   /**
    * Loads the data that is displayed in the table.
    *
    * Synchronized so that only one thread can start a load at a time.
    */
   protected synchronized void loadData()
   {
      // Without a table there is nothing to fill, so getResultSet is not run.
      if (m_rsTable == null)
      {
         return;
      }

      // get off the EDT (Event Dispatch Thread) so that the table
      // gets to reset itself to the busy icon immediately
      AcsGuiUtils.runOffEDT(new Runnable()
      {
         public void run()
         {
            try
            {
               // Cancels the earlier load before the busy icon and new result set are installed,
               // so an older query cannot overwrite newer data.
               m_rsTable.cancel();                // stop any in-progress loading
               m_rsTable.resetToBusyIcon();   // show busy icon - should be quick
               // The alignment overrides are passed on every load, so overrides added before
               // loadData takes effect on the next load.
               m_rsTable.setResultSet(getResultSet(), true, m_alignmentOverrides);
                            
               if (isSortSupported())
               {
                  // Sorting is applied after the result set is set, because the columns it refers
                  // to exist only once the data is in place.
                  Utils.applySortColumnsToResultSetTable(m_rsTable, getSorting());
               }
            }
            catch(Exception e)
            {
               AcsLogUtil.logSevere(e);
               try
               {
                  // ignore this, since we must return something
                  m_rsTable.setResultSet(new AcsJTableResultSet(new JTable(), ""), true);
               }
               catch (Exception innerE)
               {
                  AcsLogUtil.logFine(innerE);
               }
               AcsMsgUtil.msg(m_rsTable, e);
            }
         }
      });
   }
   
   /**
    * Returns the action of the action handler invoked when the user "triggers" an action, such as
    * ENTER key or double-click on the highlighted item, or <code>null</code> if no action handler is set.
    */
   protected DbActionHandler.DbAction getDefaultAction()
   {
	   return m_actionHandler == null ? null : m_actionHandler.getDefaultAction(); 
   }
   
   /**
    * If the generator has an action handler set, then returns the "popup menu", otherwise <code>null</code>.
    */
   public AcsJPopupMenu getPopupMenu()
   {
	   // return the popup menu if we have an action handler
	   if(m_actionHandler != null)
	   {
		   return m_actionHandler.getPopupMenu(this, getSelectedObjects());
	   }
	   else
	   {
		   AcsLogUtil.logFine("No action handler set for " + this.getClass().getSimpleName() + "!");
		   return null;
	   }
   }
   
   /**
    * When a menu item is selected, this event is coming through to dispatch the action to
    * the action handler.
	 */
	public void actionPerformed(ActionEvent e)
	{
       if(m_actionHandler != null)
       {
          // determine what action was invoked
          final DbActionHandler.DbAction action = DbActionHandler.getAction(e.getSource());
          
          // The selection is captured now, on the calling thread, so the action uses the rows that
          // were selected when the menu item was picked, even if the selection changes while the
          // task runs.
          final DbObjectList list = getSelectedObjects();
           
          // execute the action using the action handler
          AcsPleaseWaitDialog.runTaskAsynchronously(m_rsTable,
           new Runnable()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";
                public void run()
                {
                    // handle the action
                    if(!m_actionHandler.handleAction(action, list))
                    {
                        // trace a message if the action wasn't handled.
                        final String s = list == null ? null : list.getQualifiedDisplayNames(m_env).toString();
                        // Assumes getAction returned a non-null action for this event source.
                        AcsLogUtil.logFine("Action [" + action.getText() + "] not handled for items " + s);
                    }
                }
            });

       }
       else
       {
           AcsLogUtil.logFine("No action handler set for " + this.getClass().getSimpleName() + "!");
       }
	}

    /**
     * Is the filter (include) feature supported. It is supported when the list
     * implements {@link FilteredList}.
     */
   protected boolean isIncludeSupported()
   {
       // Include support is decided only by whether the subclass implements FilteredList.
       return this instanceof FilteredList;
   }
   
   /**
    * If {@link #isIncludeSupported() include} is supported and currently filtered.
    */
   protected boolean isFiltered()
   {
       return isIncludeSupported() && ((FilteredList)this).isFiltered();
   }
   
   
    /**
     * The supported of sorting. Default is <code>true</code>.
     */
   protected boolean m_bSortSupported = true;
   
    /**
     * The sticky columns id string. Initial value is null meaning no sticky columns. If set, then can have sticky columns,
     * but the id string controls which particular columns in the table. Derived classes can change the id controls in the
     * string.
     */
   protected String m_stickyColumnsId = null;
   
   /**
    * Is the sort feature supported. Use {@link #m_bSortSupported} to enable/disable
    * the feature and its menus.
    */
   protected boolean isSortSupported()
   {
       return m_bSortSupported;
   }
   
   /**
    * Does this refresh affect the tree
    */
   protected boolean doesRefreshAffectTree()
   {
       return m_bRefreshAffectsTree;
   }

   /**
    * Sets the sorting to do when a resultset is loaded

    * @param sortColumns
    * @see #getSorting()
    */
   protected void setSorting(SortColumn... sortColumns)
   {
	   // A null argument resets to the default single ascending sort on column 1, so getSorting
	   // never returns null. An empty array is kept as is, which makes addOrderByClause write
	   // "ORDER BY " with nothing after it.
	   m_sortColumns = sortColumns == null ? new SortColumn[]{new SortColumn()}: sortColumns;
   }

   /**
    * Returns the sorting to do when a resultset is loaded.
    */
   protected SortColumn[] getSorting()
   {
      return m_sortColumns;
   }

   /**
    * Adds a sort order override. This is a map of sort orders that override the default SQL for a sort column
    * index is the index of the column (not original index)
    *
    * @param index column index to override
    * @param sortClause clauses to use when sorting ascending and descending
    */
   protected void addSortOverride(int index, String... sortClause)
   {
      // Column indexes are 1-based. Each clause must be a non-empty string, or the whole override
      // is rejected and logged without changing any existing entry.
      if (index < 1 || sortClause == null || sortClause.length == 0|| !AcsStringUtil.isAllValidNonEmptyStrings(sortClause))
      {
          AcsLogUtil.logFine("Invalid sort override" + sortClause);
         return;
      }

      m_sortOverrides.put(index, sortClause);
   }
   
   public enum Alignment
   {
	   LEADING(SwingConstants.LEADING), TRAILING(SwingConstants.TRAILING), CENTER(SwingConstants.CENTER);
	   
	   private final int value;
	   
	   Alignment(int value){ this.value = value;}
	   
	   public int getValue(){return value;}
   }
   
   protected void addAlignmentOverride(int index, Alignment alignment)
   {
	   // Column indexes are 1-based. Invalid input is logged and ignored.
	   if (index < 1 || alignment == null)
	   {
		   AcsLogUtil.logFine("Invalid alignment override: column=" + index + " alignment=" + alignment);
		   return;
	   }
	   // The map stays null until the first valid override is added. loadData passes that null
	   // through when no overrides exist.
	   if(m_alignmentOverrides == null)//lazy initialization
	   {
		   m_alignmentOverrides = new Hashtable<Integer, Integer>();
	   }
	   m_alignmentOverrides.put(index, alignment.getValue());  
   }

   /**
    * filter for the "include" feature of the list.
    *
    */
   public interface FilteredList
   {
       /**
        * Shows the include dialog for this list to allow the end-user to change what subtypes
        * of objects are shown, for example a given view might exclude SYSTEM TABLES.
        * @param parent
        */
       boolean showIncludeDialog(Component parent);

       /**
        * @return Whether applied include filtering on the list
        */
       boolean isFiltered();
   }

   /**
    * Gets the currently selected objects in the table
    *
    * @return list of selected objects
    */
   protected DbObjectList getSelectedObjects()
   {
      DbObjectList objects = new DbObjectList();

      if (m_rsTable != null)
      {
         int rows[] = m_rsTable.getTable().getSelectedRows();
         for (int row : rows)
         {
            // Selected row indexes are passed straight to getDbObject, so implementations must map
            // these table row indexes to objects.
            objects.add(getDbObject(row));
         }
      }
      return objects;
   }

   /**
    * Gets the current object list for the corresponding query
    */
   protected abstract ResultSet getResultSet() throws Exception;

   /**
    * Gets the object that corresponds to a given row in the table
    *
    * @param row result set table row we want
    *
    * @return object corresponding to the row
    */
   protected abstract DbObject getDbObject(int row);


   /**
    * Adds the ORDER BY clause to the SQL Query string
    * @param sb
    */
   protected void addOrderByClause(StringBuilder sb)
   {
      if (!isSortSupported() || sb == null)
      {
         return;
      }
      StringBuilder sb2 = new StringBuilder("ORDER BY ");
      for (int i = 0 ; i < m_sortColumns.length ; i++)
      {
         if (i > 0)
         {
            sb2.append(", ");
         }
         SortColumn col = m_sortColumns[i];
         // Overrides are keyed by the sort column's index, so an override added for column 3
         // applies only while column 3 is in the sort list.
         String[] strArray = m_sortOverrides.get(col.getIndex());
         if (strArray != null)
         {
    		// Stays true when every override clause is empty, so the column still sorts by its
    		// numeric position instead of adding nothing after a comma.
    		boolean defaultClause = true;
    		for(int j=0;j<strArray.length;j++)
        	{
    			String clause = strArray[j];
    			if (AcsStringUtil.isValidNonEmptyString(clause))
                {
    				defaultClause = false;
    				// The separator check uses the clause's position in the override array, not
    				// how many clauses were written. An empty first clause followed by a valid one
    				// still gets a leading ", ".
    				if (j>0)
    				{
    					sb2.append(", ");
    				}
                    // Every override clause takes the direction of the sort column, so ["NAME",
                    // "TYPE"] ascending gives "NAME ASC, TYPE ASC".
                    sb2.append(clause + " " + (col.isAscending() ? "ASC" : "DESC"));
                }
        	 }
    		if(defaultClause){
    			// Falls back to ordering by column position, for example "1 ASC".
    			sb2.append(col.getIndex() + " " + (col.isAscending() ? "ASC" : "DESC"));
    		}
    	
    	}
    	else
        {
        	 sb2.append(col.getIndex() + " " + (col.isAscending() ? "ASC" : "DESC"));
        }
      }
      // Appends with no leading space, so the caller must end the query text with a space before
      // calling this.
      sb.append(sb2);
   }




	/**
	 * Adds a column to a SELECT statement including its corresponding MRI if specified.
	 * @param sb
	 * @param val
	 * @param mriKey
	 */
	protected static void addColumn(final StringBuilder sb, final String val, final String mriKey)
	{
		addColumn(sb, val, mriKey, false);
	}
	/**
	 * Add an MRI aliased value to a resultset query string
	 * @param sb
	 * @param val
	 * @param mriKey
	 */
	protected static void addColumn(final StringBuilder sb, final String val, final String mriKey, final boolean lastColumn)
	{
		if (sb == null)
		{
			return;
		}
		sb.append(val);
		// The alias is added only when both the key and the text it resolves to are non-empty.
		// Otherwise the column keeps its own name.
		if (AcsStringUtil.isValidNonEmptyString(mriKey))
		{
			final String mri = Utils.mriForSqlColumn(mriKey);
			if (AcsStringUtil.isValidNonEmptyString(mri))
			{
				sb.append(" " + mri);
			}
		}
		// Every column except the last gets a trailing comma, and every column gets a trailing
		// space, so the next part of the query can be appended directly.
		if(!lastColumn)
		{ 
			sb.append(",");
		}
		sb.append(" ");
	}   

	/**
	 * Adds a column whose value is the delimited form of the given name
	 * @param sb
	 * @param name
	 * @param mriKey
	 */
	protected static void addDelimitedNameColumn(final StringBuilder sb, final String name, final String mriKey)
	{
		addColumn(sb, delimitName(name),mriKey);
	}
	
	/**
	 * Wraps the name expression in a QSYS2.DELIMIT_NAME call
	 * @param name
	 */
	protected static String delimitName(final String name)
	{
		// The name is inserted as raw SQL text, so callers pass a column expression rather than a
		// quoted literal.
		return "QSYS2.DELIMIT_NAME(" + name + ")";
	}
	
	/**
	 * Adds a Yes/No column with translation for the value and a column MRI if defined
	 * @param sb
	 * @param yesNoValue
	 * @param mriKey
	 */ 
	protected static void addYesNoColumn(final StringBuilder sb, final String yesNoValue, final boolean shortValue, final String mriKey)
	{
		addYesNoColumn(sb, yesNoValue, shortValue, mriKey, false);
	}
	
	/**
	 * Adds a Yes/No column translating Y/YES to the "Yes" text and N/NO to the "No" text
	 * @param sb
	 * @param yesNoValue
	 * @param mriKey
	 */ 
	protected static void addYesNoColumn(final StringBuilder sb, final String yesNoValue, final boolean shortValue, final String mriKey, final boolean lastColumn)
	{
		final StringBuilder aliasedStr = new StringBuilder(250);
		aliasedStr.append("CASE " + yesNoValue + " ");
		// The short form matches 'Y'/'N' and the long form matches 'YES'/'NO'. Any other value
		// passes through unchanged by the ELSE.
		aliasedStr.append("WHEN '" + (shortValue?'Y':"YES") + "' THEN '" + Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_YES)+"'" + " ");
		aliasedStr.append("WHEN '" + (shortValue?'N':"NO" ) + "' THEN '" + Utils.mri(CwbMriKeys_cwbmsg.CWB_MSG_NO )+"'" + " ");
		aliasedStr.append("ELSE " + yesNoValue + " END");
		
		addColumn(sb, aliasedStr.toString(), mriKey, lastColumn);
	}
	
	protected String formatDateColumn(String date)
	{
		return varcharFormat(date, m_dateFormat);
	}
	
	protected String formatDateTimeColumn(String date)
	{
		return varcharFormat(date, m_dateTimeFormat);
	}
	
	protected String formatNumericColumn(String date)
	{
		// The G characters mark group separators in VARCHAR_FORMAT. TRIM removes the padding the
		// fixed-width pattern leaves.
		return "TRIM(" + varcharFormat(date, "999G999G999G999G999") + ")";
	}	
	
	private static String varcharFormat(String  colName, String format)
	{
		return "VARCHAR_FORMAT("+ colName + "," + " " + "'" + format + "'" + ")";
	}
	
	/** 
	 * Constant for empty strings
	 */
	protected static final String EMPTY_STRING = "''";
	
	/**
	 * The action handler
	 */
	protected DbActionHandler m_actionHandler;
	
	/**
    * Table that displays the data for this list
    */
   protected AcsResultSetTable m_rsTable;
   
	   /**
	    * Pattern for date/time formats used in queries
	    */
	   protected String m_dateTimeFormat;
	   
	   /**
	    * Pattern for date formats used in queries
	    */
	   protected String m_dateFormat;
   
   	/**
	 * Active environment which specifies what system to use
    */
   protected DBEnvironment m_env;   
   
}
