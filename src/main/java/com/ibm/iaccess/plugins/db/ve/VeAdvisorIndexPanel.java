/*
 * Builds a Swing panel that lists the index recommendations found in a VisualExplain diagram and
 * lets the user create those indexes or view their SQL. The inner table model walks the diagram's
 * nodes once, when it is constructed. It turns each seven-entry recommendation into a row and
 * fills the panel's two ItemDescriptor arrays in the same order, so row i, m_idTableName[i] and
 * m_idIndexType[i] all describe one recommendation. The first column holds a checkbox for an index
 * not yet created, or a green label once it exists, and mouse presses toggle the checkbox. The
 * Create and Show SQL buttons gather the checked, uncreated rows through getIndexCreateDetails and
 * process them in a background pool; Create updates rows and its own enabled state as indexes
 * succeed.
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJScrollPane;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.icu.text.MessageFormat;
import com.ibm.ui.framework.ItemDescriptor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
public class VeAdvisorIndexPanel extends AcsJPanel {

    private JLabel m_recommendationLbl;
    private AcsJTable m_table;
    private JButton m_showSqlBtn;

    private JButton m_createBtn;

    /**
     * One listener instance handles both buttons' actions and mouse presses on the table.
     */
    private final AListener m_listener = new AListener();

    /**
     * Per-row descriptors whose user object is that row's IndexCreateStatus; assigned by the table
     * model's load and indexed by model row.
     */
    private ItemDescriptor[] m_idIndexType;
    /**
     * Per-row descriptors carrying the recommending diagram node as user object, in the same row
     * order as m_idIndexType.
     */
    private ItemDescriptor[] m_idTableName;
    private final VisualExplain m_ve;

    /**
     * The model is loaded synchronously inside initGUI, so the row count and button states are
     * known before the panel is shown.
     */
    public VeAdvisorIndexPanel(VisualExplain ve) {
m_ve = ve;
initGUI();
    }

    /** Initialize the GUI */
    private void initGUI() {
// Any exception while building is logged, which can leave the panel partly assembled.
try {
    setLayout(new BorderLayout());

    // create label
    add(m_recommendationLbl = new JLabel(Utils.mri(AcsMriKeys_db.INDEX_ADVISOR_RECOMMENDATION)), BorderLayout.NORTH);
    m_recommendationLbl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(), BorderFactory.createEmptyBorder(10, 10, 10, 10)));

    m_table = new AcsJTable();
    final IndexAdvisorTableModel model = new IndexAdvisorTableModel();
    m_table.setModel(model);

    m_table.setFillsViewportHeight(true);
    m_table.setRowSelectionAllowed(true);
    m_table.setRowSelectionAllowed(false);
    m_table.setColumnSelectionAllowed(false);

    m_table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    // The model has already loaded every row at this point, so each row's height can be widened to
    // fit wrapped text.
    for (int i = 0; i < m_table.getRowCount(); i++) {
        m_table.expandRowHeightForWordWrap(i, true, Integer.MAX_VALUE);
    }

    // Column widths are fitted to the data only when some row already shows a created-index label.
    if (model.anyCreatedIndexes()) {
        m_table.resizeColumnsBasedOnData();
    }

    m_table.addMouseListener(m_listener);

    AcsJScrollPane acsJScrollPane = new AcsJScrollPane();
    acsJScrollPane.setViewportView(m_table);
    add(acsJScrollPane, BorderLayout.CENTER);

    JPanel buttonsPanel = new JPanel();
    add(buttonsPanel, BorderLayout.SOUTH);

    // add show sql button
    m_showSqlBtn = new JButton(Utils.mri(AcsMriKeys_db.MENUITEM_SHOW_SQL));
    buttonsPanel.add(m_showSqlBtn);
    m_showSqlBtn.addActionListener(m_listener);
    // Both buttons start enabled only if at least one row still offers a checkbox; only the Create
    // button is re-evaluated later.
    m_showSqlBtn.setEnabled(model.anyIndexesToCreate());

    // add create button
    m_createBtn = new JButton(Utils.mri(AcsMriKeys_db.CREATE));
    buttonsPanel.add(m_createBtn);
    m_createBtn.addActionListener(m_listener);
    m_createBtn.setEnabled(model.anyIndexesToCreate());

}
catch (Exception e) {
    AcsLogUtil.logSevere(e);
}

    }

    /**
     * Keeps one RowModel per recommendation and exposes six columns: create control, table,
     * schema, index type, columns and sort sequence.
     */
    @Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
    private class IndexAdvisorTableModel extends AbstractTableModel {
final private String[] columnNames = new String[]
{Utils.mri(AcsMriKeys_db.COLUMN_CREATE), Utils.mri(AcsMriKeys_db.TABLE_NAME), Utils.mri(AcsMriKeys_db.SCHEMA), Utils.mri(AcsMriKeys_db.INDEX_TYPE),
                Utils.mri(AcsMriKeys_db.COLUMNS), Utils.mri(AcsMriKeys_db.SORT_SEQUENCE)};
/**
 * Default widths in the same order as columnNames, with 50 for the narrow create column.
 */
final private int[] columnWidths = new int[]
{50, 400, 200, 400, 200, 400};

final private ArrayList<RowModel> data = new ArrayList<RowModel>();
final private List<Integer> headerRows = new ArrayList<Integer>();

public IndexAdvisorTableModel() {
    load();
}

/**
 * Each node's CREATE_INDEX entry is a flat vector of positions into the node's attribute pairs,
 * seven per recommendation. Offsets 0, 1, 2, 4, 5 and 6 give schema, table, index type, columns,
 * sort library and sort sequence; offset 3 is not read here. Each value is element [1] of the
 * String[] pair at that position.
 */
private void load() {

    try {
        DBEnvironment env = m_ve.getDiagram().getAppInstance().getEnvironment();
        Vector<String> tNames = new Vector<String>();
        Vector<String> schNames = new Vector<String>();
        Vector<String> indNames = new Vector<String>();
        Vector<String> totnames = new Vector<String>();
        Vector<Integer> icons = new Vector<Integer>();
        Vector<IndexCreateStatus> ics = new Vector<IndexCreateStatus>();
        Vector<VeIconNodeObjectExt> nodes = new Vector<VeIconNodeObjectExt>();
        Vector<String> sortSequences = new Vector<String>();

        VeIconNodeObjectExt node;
        // Nodes without a CREATE_INDEX menu entry contribute no rows.
        for (ListIterator iter = m_ve.getDiagram().getAllNodes(); iter.hasNext();) {
                node = (VeIconNodeObjectExt)iter.next();
                if (node.getContextMenuItems().containsKey(VeIconNodeObjectExt.CREATE_INDEX)) {
                    int iOff = 0;
                    Vector Sugindexes = (Vector)node.getContextMenuItems().get(VeIconNodeObjectExt.CREATE_INDEX);
                    int ich=0; // index into ics vector is needed when nodes
                    // contain more than one index recommendation
                    node.makeIndexAdvisorStatusHolder();
                    // each recommendation occupies seven attribute indexes
                    for (; iOff < Sugindexes.size(); iOff+=7){
                        // Example: a 14-entry vector yields two rows, read at iOff 0 and 7, taking
                        // entries 0 and 1 of this node's status holder. Every parallel vector
                        // gains exactly one entry per pass, which keeps them aligned by position.
                        nodes.add(node);
                        ics.add(node.m_indexStatusHolder.get(ich));
                        Vector attrNameAndValue = node.getAttributePairs();
                        schNames.add(((String[])attrNameAndValue.get(((Integer)Sugindexes.get(0+iOff)).intValue()))[1]);
                        tNames.add(((String[])attrNameAndValue.get(((Integer)Sugindexes.get(1+iOff)).intValue()))[1]);
                        String ativ = ((String[])attrNameAndValue.get((Integer)Sugindexes.get(2+iOff)))[1];
                        // Values starting with E are shown as EVI; every other value, including
                        // one starting with B, is shown as binary radix.
                        if (ativ.startsWith("E")) {
                            ativ = Utils.mri(AcsMriKeys_db.EVI);
                        } else if (ativ.startsWith("B")) {
                            ativ = Utils.mri(AcsMriKeys_db.BINARY_RADIX);
                        } else {
                            ativ = Utils.mri(AcsMriKeys_db.BINARY_RADIX);
                        }
                        indNames.add(ativ);
                        ativ = ((String[])attrNameAndValue.get((Integer)Sugindexes.get(4+iOff)))[1].trim();
                        // A comma-separated column list gets a space after each comma, so A,B
                        // becomes A, B; an empty list stays empty.
                        if (ativ.length() != 0) {
                            totnames.add(ativ.replaceAll(",", ", "));
                        } else {
                            totnames.add(ativ);
                        }
                        icons.add(new Integer(node.iconId));
                        // sort sequence part
                        String sortLib = ((String[])attrNameAndValue.get((Integer)Sugindexes.get(5+iOff)))[1].trim();
                        String sortSeq = ((String[])attrNameAndValue.get((Integer)Sugindexes.get(6+iOff)))[1].trim();
                        // An empty sort sequence shows the job sort sequence label, and *HEX in
                        // any letter case shows the hex label. Anything else is shown qualified as
                        // library, then environment separator, then name.
                        if (sortSeq.length() != 0) {
                            if (sortSeq.equalsIgnoreCase("*HEX")) {
                                sortSequences.add(Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_HEX));
                            } else {
                                sortSequences.add(sortLib + env.getSeparator() + sortSeq);
                            }
                        } else {
                            sortSequences.add(Utils.mri(AcsMriKeys_db.SORT_SEQUENCE_JOB));
                        }
                        ich++;
                    }
                }
        }

        // The arrays are sized to the row count so index j matches model row j. If an exception
        // stops the node walk, this point is not reached and no rows are added.
        VeAdvisorIndexPanel.this.m_idTableName = new ItemDescriptor[tNames.size()];
        VeAdvisorIndexPanel.this.m_idIndexType = new ItemDescriptor[tNames.size()];

        for (int j = 0; j < tNames.size(); j++) {
            VeAdvisorIndexPanel.this.m_idTableName[j] = new ItemDescriptor(tNames.get(j), tNames.get(j));// set ItemDescriptor
            VeAdvisorIndexPanel.this.m_idTableName[j].setUserObject(nodes.get(j));
            VeAdvisorIndexPanel.this.m_idIndexType[j] = new ItemDescriptor(indNames.get(j), indNames.get(j));// set ItemDescriptor
            VeAdvisorIndexPanel.this.m_idIndexType[j].setUserObject(ics.get(j));
            /* an index that has already been created gets a label instead of a checkbox */
            addRow(new RowModel(!ics.get(j).m_successfullyCreatedYet, tNames.get(j), schNames.get(j), indNames.get(j), totnames.get(j), sortSequences.get(j),
                    ics.get(j).createdIndex));
        }
    }
    catch (Exception e) {
        AcsLogUtil.logSevere(e);
    }

}

public int[] getDefaultColumnWidths() {
    return this.columnWidths;
}

public List<Integer> getHeaderRows() {
    return this.headerRows;
}

public void addRow(RowModel row) {
    data.add(row);
    fireTableRowsInserted(data.size(), data.size());
}

@Override
public int getColumnCount() {
    return columnNames.length;
}

@Override
public String getColumnName(int column) {
    return columnNames[column];
}

@Override
public int getRowCount() {
    return data.size();
}

@Override
public Class<?> getColumnClass(int column) {
    // Column 0 is reported as AcsJComboBox and column 1 as JComponent, every other column as
    // String; JTable uses these classes when choosing how to render each cell.
    return column == 0 ? AcsJComboBox.class : column == 1 ? JComponent.class : String.class;
}

@Override
public Object getValueAt(int rowIndex, int columnIndex) {
    RowModel row = data.get(rowIndex);

    switch (columnIndex) {
        case 0:
            return row.create;
        case 1:
            return row.tableName;
        case 2:
            return row.schema;
        case 3:
            return row.indexType;
        case 4:
            return row.columns;
        case 5:
            return row.sortSequence;
    }

    // Any column index beyond 5 yields an empty string.
    return "";
}

/**
 * Swaps the row's checkbox for a created label naming indexName; a row already showing a label
 * keeps its old text. The whole table is then signalled as changed.
 */
public void setIndexCreated(int rowIndex, String indexName) {
    RowModel row = data.get(rowIndex);
    if (row.create instanceof JCheckBox) {
        row.create = getCreatedLabel(indexName);
    }
    fireTableDataChanged();
}

private JLabel getCreatedLabel(String text) {
    // The HTML colour comes from Color(20,129,20): masking off the alpha byte and formatting the
    // rest as six hex digits gives #148114.
    return new JLabel("<html><font color=\"" + String.format("#%06X", (0xFFFFFF & new Color(20, 129, 20).getRGB())) + "\">"
                      + MessageFormat.format(Utils.mri("OBJECT_CREATED"), new Object[]{text}) + "</html>");
}

/**
 * True as soon as one row shows a label, meaning its index was created; false for an empty table.
 */
public boolean anyCreatedIndexes() {
    for (RowModel row : data) {
        if (row.create instanceof JLabel)
            return true;
    }
    return false;
}

/**
 * True as soon as one row still shows a checkbox; false for an empty table.
 */
public boolean anyIndexesToCreate() {
    for (RowModel row : data) {
        if (row.create instanceof JCheckBox)
            return true;
    }
    return false;
}

@Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
private class RowModel {
    /**
     * Either a centred JCheckBox, initially selected, for an index still to create, or a JLabel
     * for one already created.
     */
    JComponent create;
    String tableName;
    String schema;
    String indexType;
    String columns;
    String sortSequence;

    public RowModel(boolean createEnabled, String tableName, String schema, String indexType, String columns, String sortSequence, String indname) {
        // indname is used only when createEnabled is false, as the created label's text.
        this.create = createEnabled ? new JCheckBox("", createEnabled) : getCreatedLabel(indname);
        if (create instanceof JCheckBox)
            ((JCheckBox)create).setHorizontalAlignment(SwingConstants.CENTER);
        this.tableName = tableName;
        this.schema = schema;
        this.indexType = indexType;
        this.columns = columns;
        this.sortSequence = sortSequence;
    }
}
    }

    @Copyright("Licensed Materials - Property of Sample Vendor\n5733-XJ1\n(C) Copyright Sample Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n")
    class AListener extends MouseAdapter implements ActionListener {

@Override
public void actionPerformed(ActionEvent ae) {
    // Work runs in the daemon pool so the event thread stays free while each create dialog is
    // open.
    if (m_createBtn == ae.getSource()) {    // Create button
        AcsThreadPool.runInGlobalDaemonPool(new Runnable() {

            @Override
            public void run() {
                // The checked rows are gathered once at the start, so rows checked later are not
                // part of this pass.
                ArrayList<AdvisedIndexDetails> aid = getIndexCreateDetails();
                for (final AdvisedIndexDetails indxs : aid) {
                    // Each recommendation gets its own please-wait dialog wrapping the node's
                    // create-index dialog, handled one after another in row order.
                    AcsPleaseWaitDialog a = new AcsPleaseWaitDialog(VeAdvisorIndexPanel.this, true, new Runnable() {

                        @Override
                        public void run() {
                            indxs.node.displayCreateIndexDialog(indxs.ics, AcsGuiUtils.getParentWindow(VeAdvisorIndexPanel.this), false);
                        }
                    }, true);
                    a.run();
                    // This is the same IndexCreateStatus object passed to the dialog, so its flag
                    // and createdIndex reflect that dialog's outcome.
                    if (indxs.ics.m_successfullyCreatedYet) {
                        final IndexAdvisorTableModel tm = (IndexAdvisorTableModel)m_table.getModel();
                        tm.setIndexCreated(indxs.row, indxs.ics.createdIndex);
                        // Column sizing, row height and the Create button state are updated on the
                        // event thread; the button turns off once no checkbox rows remain.
                        AcsGuiUtils.runOnEDT(new Runnable() {

@Override
public void run() {
    m_table.resizeColumnsBasedOnData();
    m_table.expandRowHeightForWordWrap(indxs.row, true, Integer.MAX_VALUE);
    m_createBtn.setEnabled(tm.anyIndexesToCreate());
}
                        });
                    }
                }

                AcsGuiUtils.offThreadRepaint(new Component[]{m_table});
            }
        });
    }
    else if (m_showSqlBtn == ae.getSource()) { // Show create index SQL button
        // The environment is read before switching threads and captured for producing each index's
        // script.
        final DBEnvironment env = m_ve.getDiagram().getAppInstance().getEnvironment();
        AcsThreadPool.runInGlobalDaemonPool(new Runnable() {

            @Override
            public void run() {
                AcsPleaseWaitDialog a = new AcsPleaseWaitDialog(VeAdvisorIndexPanel.this, true, new Runnable() {
                    @Override
                    public void run() {
                        Script scr = new Script();
                        Script tmp;
                        ArrayList<AdvisedIndexDetails> aid = getIndexCreateDetails();
                        for (AdvisedIndexDetails indxs : aid) {
                            // Each checked row is materialized into an index object, and its
                            // script is appended to one combined Script that is shown once at the
                            // end. With no checked rows, the shown script has nothing appended.
                            final VeIconNodeObjectExt.MaterializedIndexObject mio = indxs.node.materializeIndexObject(indxs.ics);
                            indxs.node.prepIndexForDisplayCreateSql(mio.index);
                            tmp = mio.index.getScript(env);
                            // The missing-table note goes only on the first statement, and an
                            // empty script is left unchanged.
                            if (!mio.bTableExists && 
                                tmp.size() > 0) {
                                // prepend the missing-table message to the script description
                                tmp.get(0).setDescription(mio.tableMissing+"\r\n"+tmp.get(0).getDescription());
                            }
                            scr.append(tmp);
                        }
                        scr.show(AcsGuiUtils.getParentWindow(VeAdvisorIndexPanel.this));
                    }
                }, true);
                a.run();
            }
        });
    }
}

@Override
public void mousePressed(MouseEvent e) {
    // Mapping the view column to the model column keeps the toggle on the create column even if
    // columns are reordered. rowAtPoint gives -1 for presses below the last row, which the check
    // below rejects.
    int col = m_table.convertColumnIndexToModel(m_table.columnAtPoint(e.getPoint()));
    int row = m_table.rowAtPoint(e.getPoint());

    if (0 == col && 0 <= row) {
        // first column of row
        Object valueAt = m_table.getModel().getValueAt(row, col);
        // The checkbox stored in the model is toggled directly and the table repainted; label
        // cells in the same column ignore presses.
        if (valueAt instanceof JCheckBox) {
            ((JCheckBox)valueAt).setSelected(!((JCheckBox)valueAt).isSelected());
            AcsGuiUtils.offThreadRepaint(new Component[]{m_table});
        }
        return;
    }
}
    }

    /**
     * Ties one checked recommendation to its model row, the node that advised it and its status,
     * so results can be written back to that row.
     */
    private class AdvisedIndexDetails {
private final int row;
private final VeIconNodeObjectExt node; // notice this is a single node, not a list of nodes
private final IndexCreateStatus ics;

AdvisedIndexDetails(int row, VeIconNodeObjectExt node, IndexCreateStatus ics) {
    this.row = row;
    this.node = node;
    this.ics = ics;
}
    }

    /**
     * The method loops over the index table and returns the details of the
     * advised indexes whose checkboxes are selected and which have not been
     * created yet
     */
    public ArrayList<AdvisedIndexDetails> getIndexCreateDetails() {
ArrayList<AdvisedIndexDetails> aid = new ArrayList<AdvisedIndexDetails>();
for (int i = 0; i < m_table.getModel().getRowCount(); i++) {
    Object valueAt = m_table.getModel().getValueAt(i, 0);
    if (valueAt instanceof JCheckBox) {
        if (((JCheckBox)valueAt).isSelected()) {
            // Model rows and the entries of m_idIndexType and m_idTableName share one index, so i
            // selects the matching status and node. A status already marked created is skipped
            // even if its row still shows a checkbox.
            if (!((IndexCreateStatus) m_idIndexType[i].getUserObject()).m_successfullyCreatedYet) {
                aid.add(new AdvisedIndexDetails(i, (VeIconNodeObjectExt)m_idTableName[i].getUserObject(), (IndexCreateStatus) m_idIndexType[i].getUserObject()));
            }
        }
    }
}
return aid;
    }
}
