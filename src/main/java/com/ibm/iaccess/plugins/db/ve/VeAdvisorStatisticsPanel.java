/*
 * Shows the statistics a query plan advisor recommends as a table of checkable rows and sends the
 * checked rows to a statistics procedure caller, either to estimate the time or to collect now or
 * in the background. The table model copies each entry of `m_ve.getStatsData()` into parallel
 * arrays and into one row object, in the same order, so a row index also indexes every array.
 * PanelListener flips a row's check box on mouse press and sends button clicks to `selectAll` or
 * `updateStatsData`. `updateStatsData` reads the check boxes on the caller's thread, then resolves
 * table system names, calls the procedure and reports the result from a daemon pool task.
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJScrollPane;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.SortSequence;
import com.ibm.iaccess.plugins.db.utils.Statistic;
import com.ibm.iaccess.plugins.db.utils.StatisticColumnData;
import com.ibm.iaccess.plugins.db.utils.StatisticsProcedureCaller;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Visual Explain Advisor statistics panel 
 *
 */
@Copyright(
 "Licensed Materials - Property of IBM\n"
 + "5733-XJ1\n"
 + "(C) Copyright IBM Corp. 2012, 2017.\n"
 + "All Rights Reserved.\n"
 + "US Government Users Restricted Rights - "
 + "Use, duplication or disclosure restricted by GSA ADP Schedule "
 + "Contract with IBM Corp.\n"
)
public class VeAdvisorStatisticsPanel
  extends AcsJPanel
  implements Constants
{
  /**
   * One-based positions within each stats data row; `load` subtracts 1 to index the row array, so
   * STAT_COLUMN_NAME 3 reads element 2.
   */
  public static final int STAT_LIB_NAME = 1;
  public static final int STAT_TABLE_NAME = 2;
  public static final int STAT_COLUMN_NAME = 3;
  public static final int STAT_STATUS = 4;
  public static final int STAT_IMPORTANCE = 5;
  public static final int STAT_ID = 6;
  public static final int STAT_ATTRIBUTE_NUM = 8;
  public static final int STAT_NLSS = 8;
  
  
  /**
   * Marks a procedure call that was skipped; it must differ from SUCCESS so the result check can
   * tell "not sent" from "succeeded".
   */
  private static final int NOT_CALLED = -1111;
  private static final int SUCCESS = 0;
  /**
   * A statistic ID whose hex form equals this string is sent as a new statistic, like a null or
   * empty ID.
   */
  private static final String HEX_ZEROS = "00000000000000000000000000000000";

  private AcsJTable m_table;
  private StatisticsAdvisorTableModel m_tableModel;
  private JButton  m_buttonSelectAll, m_buttonDeselectAll, m_buttonEstimateTime, m_buttonCollectImmediatly, m_buttonCollectInBackgroud;
  /**
   * One listener serves every button and the table's mouse events; its source checks compare
   * against the button fields set in `initGUI`.
   */
  private final PanelListener  m_listener = new PanelListener ();
  private final VisualExplain m_ve;
    
  /**
   * Builds the whole UI at once, and the table model reads `ve`'s stats data at that moment, so
   * `ve` must already hold it.
   */
  public VeAdvisorStatisticsPanel(VisualExplain ve)
  {
    m_ve = ve;
    initGUI();
  }

  /**
   * Builds the title, the table and the five action buttons, and wires each to the shared
   * listener.
   */
  private void initGUI ()
  {
    setLayout(new BorderLayout());

    JLabel title = new JLabel (Utils.mri(AcsMriKeys_db.STATISTICS_ADVISOR_RECOMMENDATION) );
    title.setBorder(BorderFactory.createCompoundBorder(
                            BorderFactory.createEmptyBorder(), 
                            BorderFactory.createEmptyBorder(10, 10, 10, 10)));
    add (title, BorderLayout.NORTH);
    
    AcsJScrollPane sc = new AcsJScrollPane();   
    add (sc, BorderLayout.CENTER);
    sc.setViewportView(m_table = new AcsJTable());
    
    // Creating the model loads every row here, so the column sizing and row height loop below see
    // the full data.
    m_table.setModel(m_tableModel = new StatisticsAdvisorTableModel());
    m_table.setFillsViewportHeight(true);
    m_table.setRowSelectionAllowed(true);
    m_table.setColumnSelectionAllowed(false);
    m_table.resizeColumnsBasedOnData();
    m_table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    m_table.addMouseListener(m_listener);

    // Runs once over the rows loaded at construction; rows added later do not get their height
    // expanded here.
    for (int i=0; i<m_table.getRowCount(); ++i) 
    {
      m_table.expandRowHeightForWordWrap(i, true, Integer.MAX_VALUE);
    }

    // Buttons pannel
    JPanel south = new JPanel ();
    add (south, BorderLayout.SOUTH);

    // Each button is assigned inline so the listener's identity comparisons can match the event
    // source.
    south.add(m_buttonSelectAll = new JButton (Utils.mri(AcsMriKeys_db.MENUITEM_SELECT_ALL)));
    m_buttonSelectAll.addActionListener(m_listener);
    
    south.add(m_buttonDeselectAll = new JButton (Utils.mri(AcsMriKeys_db.MENUITEM_DESELECT_ALL)));
    m_buttonDeselectAll.addActionListener(m_listener);

    south.add(m_buttonEstimateTime = new JButton (Utils.mri(AcsMriKeys_db.ESTIMATE_TIME)));
    m_buttonEstimateTime.addActionListener(m_listener);

    south.add(m_buttonCollectImmediatly = new JButton (Utils.mri(AcsMriKeys_db.COLLECT_IMMEDDIATLY)));
    m_buttonCollectImmediatly.addActionListener(m_listener);

    south.add(m_buttonCollectInBackgroud = new JButton (Utils.mri(AcsMriKeys_db.COLLECT_IN_BACKGROUND)));
    m_buttonCollectInBackgroud.addActionListener(m_listener);
  }

  /**
   * Table model that turns the raw stats rows into display rows and keeps, per row, both the
   * parsed identifiers and their display strings for later use by `updateStatsData`.
   */
  @Copyright(
   "Licensed Materials - Property of IBM\n"
   + "5733-XJ1\n"
   + "(C) Copyright IBM Corp. 2012, 2017.\n"
   + "All Rights Reserved.\n"
   + "US Government Users Restricted Rights - "
   + "Use, duplication or disclosure restricted by GSA ADP Schedule "
   + "Contract with IBM Corp.\n"
  )
  private class StatisticsAdvisorTableModel
    extends AbstractTableModel
  {
    /**
     * Model column 0 holds the check box, and the order here must match the switch in
     * `getValueAt`.
     */
    private final String[] columnNames = new String[]{
      Utils.mri(AcsMriKeys_db.COLLECT),
      Utils.mri(AcsMriKeys_db.COLUMN),
      Utils.mri(AcsMriKeys_db.TABLE),
      Utils.mri(AcsMriKeys_db.SCHEMA),
      Utils.mri(AcsMriKeys_db.REASON),
      Utils.mri(AcsMriKeys_db.SORT_SEQUENCE),
      Utils.mri(AcsMriKeys_db.IMPORTANCE)
    };

    /**
     * One RowModel per stats data entry, added in the same order as the parallel arrays below are
     * filled.
     */
    private final ArrayList<RowModel> rows = new ArrayList<RowModel>();
    /**
     * A slot stays null when the raw name fails to parse; `updateStatsData` then retries with the
     * display string in the matching `m_s*` array.
     */
    private SQLIdentifier[] m_columnNames;
    private SQLIdentifier[] m_tableNames;
    private SystemIdentifier[] m_schemaNames;
    private String[] m_sColumn;
    private String[] m_sTable;
    private String[] m_sSchema;
    private String[] m_sSortSequence;
    /**
     * Each non-null element is cast to `byte[]` in `updateStatsData`, so the stats data must
     * supply IDs of that type.
     */
    private Object[] m_statisticIds;


    public StatisticsAdvisorTableModel ()
    {
      load();
    }
    
    /**
     * Rebuilds all parallel arrays sized to the current stats data, then adds one display row per
     * entry.
     */
    private void load ()
    {
      Vector statsData = m_ve.getStatsData();
      int nl = statsData.size();
      m_columnNames = new SQLIdentifier[nl];
      m_tableNames = new SQLIdentifier[nl];
      m_schemaNames = new SystemIdentifier[nl];
      m_sColumn = new String[nl];
      m_sTable = new String[nl];
      m_sSchema = new String[nl];
      m_statisticIds = new Object[nl];
      m_sSortSequence = new String[nl];
      // Each raw name is parsed into an identifier; on success the display string replaces the raw
      // one, and on failure the raw string is kept and the identifier slot is nulled.
      for (int i = 0; i < nl; i++)
      {
        Object[] rowObjects = (Object[])statsData.get(i);
        m_sColumn[i] = (String)rowObjects[STAT_COLUMN_NAME - 1];
        try
        {
          m_columnNames[i] = NameFactory.createSQLIdentifier(m_sColumn[i], NameOrigin.VE_STATS_ADVISOR.COLUMN_NAME);
          m_sColumn[i] = m_columnNames[i].toDisplay();
        }
        catch (Exception e)
        {
          Utils.logException("Naming exception" , e);
          m_columnNames[i] = null;
        }
        
        m_sTable[i] = (String)rowObjects[STAT_TABLE_NAME - 1];
        try
        {
          m_tableNames[i] = NameFactory.createSQLIdentifier(m_sTable[i], NameOrigin.VE_STATS_ADVISOR.TABLE_NAME);
          m_sTable[i] = m_tableNames[i].toDisplay();
        }
        catch (Exception e)
        {
          Utils.logException("Naming exception" , e);
          m_tableNames[i] = null;
        }
        
        m_sSchema[i] = (String)rowObjects[STAT_LIB_NAME - 1];
        try
        {
          m_schemaNames[i] = NameFactory.createSystemIdentifier(m_sSchema[i], NameOrigin.VE_STATS_ADVISOR.SYSTEM_TABLE_SCHEMA);
          m_sSchema[i] = m_schemaNames[i].toDisplay();
        }
        catch (Exception e)
        {
          Utils.logException("Naming exception" , e);
          m_schemaNames[i] = null;
        }
        
        // Status "N" shows the no-statistic reason, "S" the stale reason, and any other value the
        // unknown reason.
        String reason;
        String status = (String)rowObjects[STAT_STATUS - 1];
        if (status.equals("N"))
          reason = Utils.mri(AcsMriKeys_db.NO_STATISTIC);
        else if (status.equals("S"))
          reason = Utils.mri(AcsMriKeys_db.STALE_STATS);
        else
          reason = Utils.mri(AcsMriKeys_db.UNKNOWN);

        m_statisticIds[i] = rowObjects[STAT_ID - 1];

        // A non-null element at index 7 means a sort sequence is present; the library is then read
        // from index 6 and the sequence name from index 7.
        if( (String)rowObjects[STAT_ATTRIBUTE_NUM - 1] != null ) 
        {
          String lib = (String)rowObjects[STAT_NLSS - 2];            
          String sortSequence = (String)rowObjects[STAT_NLSS - 1];
             
          // A library of "*HEX" in any case shows the hex label instead of a library-qualified
          // name.
          if (lib.equalsIgnoreCase("*HEX")) 
          {
            m_sSortSequence[i] = Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_HEX);  
          } 
          else 
          {              
              // For example, if the environment separator is ".", library "MYLIB" and sequence
              // "SEQ1" give "MYLIB.SEQ1", which `updateStatsData` later parses back into its
              // parts.
              String sortLibAndSeq = lib + m_ve.getEnvironment().getSeparator() + sortSequence;
              m_sSortSequence[i] = sortLibAndSeq;  
          }          
        }
        else
            m_sSortSequence[i] = Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_HEX);  

        // Every row starts unchecked, and the importance column shows the raw string value.
        addRow(new RowModel(false, m_sColumn[i], m_sTable[i], m_sSchema[i], reason, m_sSortSequence[i], (String)rowObjects[STAT_IMPORTANCE - 1]));    
      }
    }
    /**
     * Appends one row and notifies listeners of just that index, so with 3 existing rows the event
     * covers rows 3 to 3.
     */
    public void addRow(RowModel row) 
    {
      rows.add(row);
      fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    @Override
    public int getColumnCount()
    {
      return columnNames.length;
    }

    @Override
    public String getColumnName(int column)
    {
      return columnNames[column];
    }

    @Override
    public int getRowCount()
    {
      return rows.size();
    }

    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
      // Column 0 reports JCheckBox because `getValueAt` returns the row's check box object itself
      // rather than a Boolean.
      return columnIndex == 0 ? JCheckBox.class : String.class;
    }

    /**
     * Returns the stored JCheckBox for column 0, so callers that change it change the row's own
     * selection state; `isCellEditable` is not overridden, so only the mouse listener changes it.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
      RowModel row = rows.get(rowIndex);
      switch (columnIndex)
      {
        case 0:
          return row.collected;
        case 1:
          return row.column;
        case 2:
          return row.table;
        case 3:
          return row.schema;
        case 4:
          return row.reason;
        case 5:
          return row.sortSequence;
        case 6:
          return row.importance;
        default:
          // Unreachable for the seven declared columns; it covers any out-of-range index.
          return "";
      }
    }
    
    /**
     * Holds one row's display values and its check box; the check box alone carries the row's
     * selection state.
     */
    @Copyright(
     "Licensed Materials - Property of IBM\n"
     + "5733-XJ1\n"
     + "(C) Copyright IBM Corp. 2012, 2017.\n"
     + "All Rights Reserved.\n"
     + "US Government Users Restricted Rights - "
     + "Use, duplication or disclosure restricted by GSA ADP Schedule "
     + "Contract with IBM Corp.\n"
    )
    private class RowModel
    {
      JCheckBox collected;
      String column;
      String table;
      String schema;
      String reason;
      String sortSequence;
      String importance;

      public RowModel(boolean selected, String column, String table, String schema, String reason, String sortSequence, String importance) 
      {
        // Left alignment places the box at the start of the collect column.
        this.collected = new JCheckBox("", selected);
        this.collected.setHorizontalAlignment(JCheckBox.LEFT);
        this.column = column;
        this.table = table;
        this.schema = schema;
        this.reason = reason;
        this.sortSequence = sortSequence;
        this.importance = importance;
      }
    }
  }

  /**
   * Sends button clicks to selection or statistics actions and flips a row's check box when the
   * mouse is pressed in the collect column.
   */
  @Copyright(
   "Licensed Materials - Property of IBM\n"
   + "5733-XJ1\n"
   + "(C) Copyright IBM Corp. 2012, 2017.\n"
   + "All Rights Reserved.\n"
   + "US Government Users Restricted Rights - "
   + "Use, duplication or disclosure restricted by GSA ADP Schedule "
   + "Contract with IBM Corp.\n"
  )
  class PanelListener 
    implements ActionListener, MouseListener
  {
    /**
     * Matches the event source against each button by identity; a click on an unknown source only
     * triggers the repaint.
     */
    public void actionPerformed (ActionEvent evt)
    {
      Object obj = evt.getSource();
      if (m_buttonSelectAll == obj)
      {
        selectAll(true);
      } 
      else if (m_buttonDeselectAll == obj)
      {
        selectAll(false);
      }
      else if (m_buttonEstimateTime == obj)
      {
        updateStatsData("*ESTIMATE");
      }
      else if (m_buttonCollectImmediatly == obj)
      {
        updateStatsData("*IMMEDIATE");
      }
      else if (m_buttonCollectInBackgroud == obj)
      {
        updateStatsData("*BACKGROUND");
      }

      // Repaints after every action so check box changes from select or deselect show in the
      // table.
      AcsGuiUtils.offThreadRepaint(new Component[]{m_table});
    }

    public void mousePressed (MouseEvent e)
    {
      Point p     = e.getPoint();
      int viewCol = m_table.columnAtPoint(p);
      // Converting to the model index keeps the check-box column detectable if the user moves
      // columns.
      int col     = m_table.convertColumnIndexToModel(viewCol); 
      int row     = m_table.rowAtPoint(e.getPoint());

      // `rowAtPoint` returns -1 below the last row, so the row test ignores presses in the empty
      // viewport area.
      if ((0 == col) && (0 <= row))
      {
        // Toggles the model's own check box object, which is the state that `updateStatsData` and
        // `selectAll` read.
        JCheckBox checkBox = (JCheckBox)m_table.getModel().getValueAt(row, col); 
        checkBox.setSelected(!checkBox.isSelected());
       
        AcsGuiUtils.offThreadRepaint(new Component[]{m_table});
      }
    }

    public void mouseReleased (MouseEvent e)
    {
    }

    public void mouseEntered (MouseEvent e)
    {
    }

    public void mouseExited (MouseEvent e)
    {
    }

    public void mouseClicked (MouseEvent e)
    {
    }
  }
  
  /*
   * Create or update the selected statistics
   */
  public void updateStatsData( final String reqType)
  {
    // Splits the checked rows into statistics with a usable ID, which are updated, and statistics
    // without one, which are created, before any work runs on the pool.
    final DBEnvironment env = m_ve.getEnvironment();
    final Vector existingStatistics = new Vector();
    final Vector newStatistics = new Vector();

    // Row i of the table indexes the model arrays directly, which holds because no sorter or
    // filter is set on the table.
    for (int i = 0; i < m_table.getRowCount(); i++) 
    {
      boolean isSelected = ((JCheckBox)m_table.getModel().getValueAt(i, 0)).isSelected();
      if (isSelected) 
      {
        // Each checked row becomes one statistic covering a single column of one table.
        Statistic stat = new Statistic(null);
        SystemIdentifier tableSchema = m_tableModel.m_schemaNames[i];
        try
        {
          // Uses the identifier parsed in `load` if present, else parses the display string, and
          // an empty string gives null; a parse failure is logged and leaves the value unset.
          stat.setTableSystemSchema( tableSchema != null ? tableSchema : 
                     AcsStringUtil.isNullOrEmptyString(m_tableModel.m_sSchema[i]) ? null : 
                       NameFactory.createSystemIdentifier(m_tableModel.m_sSchema[i], NameOrigin.VE_STATS_ADVISOR.SYSTEM_TABLE_SCHEMA));
          SQLIdentifier tableName = m_tableModel.m_tableNames[i];
          stat.setTableName( tableName != null ? tableName :
                     AcsStringUtil.isNullOrEmptyString(m_tableModel.m_sTable[i]) ? null : 
                        NameFactory.createSQLIdentifier(m_tableModel.m_sTable[i], NameOrigin.VE_STATS_ADVISOR.TABLE_NAME));          
        }
        catch(Exception e)
        {
          AcsLogUtil.logSevere(e);
        }
        
        // This ID also decides the target list: non-null, non-empty and not equal to HEX_ZEROS in
        // hex goes to `existingStatistics`, anything else to `newStatistics`.
        stat.setinternalID((byte[])m_tableModel.m_statisticIds[i]);
        stat.setagingMode("*SYS");
        
        // These labels are looked up by string key, and rows built in `load` carry either the hex
        // label or a "library, separator, name" string.
        if(m_tableModel.m_sSortSequence[i].equals(Utils.mri("SORT_SEQUENCE_JOB")))           
          stat.setNLSSUserInput("*JOB");    
        else if(m_tableModel.m_sSortSequence[i].equals(Utils.mri("SORT_SEQUENCE_HEX")))            
          stat.setNLSSUserInput("*HEX");    
        else
        {          
          try
          {         
            // Element 0 of the result is used as the language ID and element 1 as the sort
            // sequence.
            String[] sortSeqInfo = SortSequence.parseAndValidateSortSequence(env, m_tableModel.m_sSortSequence[i], true);           
            // Set the sort sequence, language id if the sort sequence is specified as library/sortsqname
            stat.setNLSSUserInputLangID(sortSeqInfo[0]);
            stat.setNLSSUserInput(sortSeqInfo[1]);
          }
          catch(Exception e)
          {
            // An unparseable sort sequence sends empty values instead of aborting the request.
            stat.setNLSSUserInput("");
            stat.setNLSSUserInputLangID("");      
          }
        }
        Vector columns = new Vector();
        SQLIdentifier columnName = m_tableModel.m_columnNames[i];
        try
        {
          // Retries only when `load` failed to parse the column; an empty display string leaves
          // the column null.
          if( columnName == null )
            columnName = AcsStringUtil.isNullOrEmptyString(m_tableModel.m_sColumn[i]) ? null : 
                           NameFactory.createSQLIdentifier(m_tableModel.m_sColumn[i], NameOrigin.VE_STATS_ADVISOR.COLUMN_NAME); 
        }
        catch(Exception e)
        {
          AcsLogUtil.logSevere(e);
        }
        
        // The partition is always "*ALL" and the one column carries a null second argument.
        stat.setPartitionName("*ALL");
        columns.add(new StatisticColumnData(columnName, null)); 
        stat.setColumns(columns);
        // To know if we should create a new statistics or update an existing one
        if(m_tableModel.m_statisticIds[i] != null && 
            ((byte[])m_tableModel.m_statisticIds[i]).length > 0 && 
                  !Utils.convertToHex((byte[])m_tableModel.m_statisticIds[i]).equals(HEX_ZEROS))
          existingStatistics.add(stat);
        else
          newStatistics.add(stat);
      }
    }
  
    // Everything after collection runs off the calling thread; the vectors are final so the inner
    // tasks can read them.
    AcsThreadPool.runInGlobalDaemonPool(new Runnable()
    {
      public static final String COPYRIGHT
        = "Licensed Materials - Property of IBM\n"
        + "5733-XJ1\n"
        + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.\n";
      
      public void run()
      {
        // The inner task runs under a please-wait dialog owned by this panel.
        new AcsPleaseWaitDialog(VeAdvisorStatisticsPanel.this, true, new Runnable()
        {
          public static final String COPYRIGHT
            = "Licensed Materials - Property of IBM\n"
            + "5733-XJ1\n"
            + "(C) Copyright IBM Corp. 2012, 2017.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.\n";
          
          public void run()
          {
            /*
             * for each selected statistics for which we create or updtate statistics
             * we need to get the appropriate system table name from the table
             * object
             */
            Vector statistics = new Vector();
            // Existing and new statistics are processed together, so each needs its table system
            // name before the calls.
            statistics.addAll(existingStatistics);
            statistics.addAll(newStatistics);
            // Caches each table by qualified display name so each distinct table is retrieved at
            // most once per request.
            HashMap m_tables = new HashMap();
            for (Iterator i = statistics.iterator(); i.hasNext();)
            {
              Statistic stat = (Statistic)i.next();
              // For example, two checked columns of the same table build two Table objects, but
              // only the first calls `retrieveData` and the second copies its system name from the
              // cache.
              Table newTable = DbObjectFactory.createTable(stat.getTableName(), stat.getTableSystemSchema());
              Table table = (Table)m_tables.get(newTable.getQualifiedDisplayName(env));
              if (table == null)
              {
                try
                {
                  // A failed retrieval is logged, not cached, and leaves that statistic without a
                  // system name; a later statistic for the same table retries.
                  newTable.retrieveData(env);
                  stat.setTableSystemName(newTable.getSystemName());
                  m_tables.put(newTable.getQualifiedDisplayName(env), newTable);
                }
                catch (Exception e)
                {
                  AcsLogUtil.logSevere(e);
                }
              }
              else
              {
                stat.setTableSystemName(table.getSystemName());
              }
            }
                                        
            // `getTotalProcessingTime` is read from this same caller after the calls, so one
            // instance must serve both.
            StatisticsProcedureCaller statProcedureCaller = new StatisticsProcedureCaller();
            // Each code stays NOT_CALLED when its list is empty, and the result check below
            // depends on that.
            int retCode1 = NOT_CALLED;
            int retCode2 = NOT_CALLED;
            try
            {
              if(existingStatistics.size() > 0)
              {
                // Estimates for existing statistics go through `createStatistics` like new ones;
                // only real collections call `updateStatistics`.
                if(reqType.equals("*ESTIMATE"))
                  retCode1 = statProcedureCaller.createStatistics(existingStatistics, reqType, env);
                else
                  retCode1 = statProcedureCaller.updateStatistics(existingStatistics, reqType, env);
              }
              if(newStatistics.size() > 0)
                retCode2 = statProcedureCaller.createStatistics(newStatistics, reqType, env);  
            }
            catch(Exception exc)
            {
              // The exception message is shown and no result message follows, even if the first
              // call had already succeeded.
              AcsMsgUtil.msg(m_ve, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, exc.getMessage())});
              return;
            }                          
           
            // Both codes still NOT_CALLED means nothing was sent because no row was selected,
            // so no result message follows; a call that threw has already returned above.
            if(retCode1 == NOT_CALLED && retCode2 == NOT_CALLED)
              return;
            // Succeeds only if every call made returned SUCCESS; for example, codes 0 and
            // NOT_CALLED report success, while 0 and any other code report failure.
            if( (retCode1 == SUCCESS && retCode2 == SUCCESS) ||                                                                                                            
                (retCode1 == SUCCESS && retCode2 == NOT_CALLED ) ||
                (retCode1 == NOT_CALLED && retCode2 == SUCCESS ) )
            {
              // For an estimate the total processing time fills the message and the check boxes
              // are kept, so the same rows can then be collected.
              if(reqType.equals("*ESTIMATE"))                
                AcsMsgUtil.msg(VeAdvisorStatisticsPanel.this, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, Utils.mri(AcsMriKeys_db.STATISTICS_ESTIMATED_PROCESSING_TIME), new String[] {String.valueOf(statProcedureCaller.getTotalProcessingTime())} )});
              else              
              {
                AcsMsgUtil.msg(VeAdvisorStatisticsPanel.this, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, Utils.mri(AcsMriKeys_db.STATISTICS_ACTION_SUCCESS) )});
                // After a successful collection all check boxes are cleared so the same rows are
                // not sent again.
                selectAll(false);               
              }
            }
            else               
              AcsMsgUtil.msg(VeAdvisorStatisticsPanel.this, new AcsMessage[]{new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, Utils.mri(AcsMriKeys_db.STATISTICS_ACTION_FAILURE))});    
          }
        }, true).run(); 
      }       
    });
  }
 /*
  * Select all/deselect all
  */
  public void selectAll(final boolean _selected)
  {
    // Runs on the event dispatch thread because it is called from the button handler and from the
    // pool task in `updateStatsData`.
    AcsGuiUtils.runOnEDT(new Runnable()
    {
      public static final String COPYRIGHT
        = "Licensed Materials - Property of IBM\n"
        + "5733-XJ1\n"
        + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.\n";
      
      public void run()
      {
        // Sets each row's own check box object, the same state that mouse toggling and
        // `updateStatsData` use.
        for (int i = 0; i < m_table.getRowCount(); i++)
        {
          ((JCheckBox)m_table.getModel().getValueAt(i, 0)).setSelected(_selected);      
        }        
        // The repaint makes the changed boxes visible, since setting them does not fire a table
        // model event.
        AcsGuiUtils.offThreadRepaint(new Component[]{m_table});
      }
    });   
  }
}
