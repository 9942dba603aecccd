/*
 * Edits the SQL clause strings (select, where, join, group by, having, order by) and the
 * missing-fields flag of a shared DataxferDownloadAttrs in a document-modal dialog. The
 * constructor snapshots the six clause strings and decides whether joins are allowed, then builds
 * the GUI. OK copies every text area back into the attrs, and the where text may first get
 * parameter-marker labels from the user. Cancel writes the snapshot back. Text areas are created
 * lazily by getters, so each label and its scroll pane share one instance.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJTextArea;
import com.ibm.iaccess.base.rs.RsFile;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.app.DataxferHostFile;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;
import com.jgoodies.forms.layout.CellConstraints;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneLayout;

public class DataxferDownloadHostDataOptionsDialog extends AcsJDialog implements DataxferDownloadHostDataOptionsListener {

	private static final long serialVersionUID = 1L;
	private JButton dtDownloadHostOptionsOK;
	private AcsJTextArea dtDownloadHostDataJoinText;
	private JCheckBox dtDownloadHostDataReturnMissingFld;
	private AcsJTextArea dtDownloadHostDataOrderText;
	private AcsJTextArea dtDownloadHostDataHavingText;
	private AcsJTextArea dtDownloadHostDataWhereText;
	private JButton dtDownloadHostDataCancel;
	private AcsJTextArea dtDownloadHostDataSelectText;
	private AcsJTextArea dtDownloadHostDataGroupText;
	/**
	 * Shared with the caller and with the details action. The checkbox listener, OK, Cancel and
	 * notifyHostDataOptionsChanged all read or write it directly.
	 */
	private final DataxferDownloadAttrs m_attrs;
	/**
	 * Must be assigned before initGUI runs, because getJoinTextArea reads it the first time it
	 * builds the join area.
	 */
	private final boolean m_enableJoinClause;
	
	// cached values, for cancel operation
	private final String m_fieldCache;
	private final String m_whereCache;
	private final String m_joinCache;
	private final String m_groupCache;
	private final String m_havingCache;
	private final String m_orderCache;
	
	public DataxferDownloadHostDataOptionsDialog(JFrame parent, String title, DataxferDownloadAttrs attrs) {
		super(parent, title, Dialog.ModalityType.DOCUMENT_MODAL);
		// Centres on the parent only when the platform is not choosing the location itself.
		if (!isLocationByPlatform()) setLocationRelativeTo(parent);
		m_attrs = attrs;
		// The snapshot is taken before any GUI exists, so Cancel restores the values as they were
		// on entry, whatever the listener or notifications changed meanwhile.
		m_fieldCache = m_attrs.getSQLSelect();
		m_whereCache = m_attrs.getSQLWhere();
		m_joinCache = m_attrs.getSQLJoinBy();
		m_groupCache = m_attrs.getSQLGroupBy();
		m_havingCache = m_attrs.getSQLHaving();
		m_orderCache = m_attrs.getSQLOrderBy();
		// determine whether to enable join clause
		String[] hostvec = AcsStringUtil.splitOnCommaUnquoted(m_attrs.getHostInfoHostFile());
		// Joins need at least two host files. For example, a value split into two names starts as
		// true, and a single name starts as false.
		boolean enableJoin = 1<hostvec.length;
		for (String h : hostvec) {
			try {
				// The parse result is discarded. The call only checks that each name parses, and
				// the first DbException disables the join clause for the whole dialog.
				DataxferHostFile.parseServerFileName(m_attrs.getHostInfoHostName(), h, null);
			} 
			catch(RsFile.DbException dbe) 
			{
				enableJoin = false;
				break;
			}
		}
		m_enableJoinClause = enableJoin;
		initGUI();
	}
	

	/**
	 * Enter clicks OK when OK has focus, or when the source is neither a text area nor a button.
	 * So Enter typed in a clause area, or on Cancel or Details, does not close the dialog through
	 * OK.
	 */
	public void executeEnterKeyEvent(Object source) {
		if(this.dtDownloadHostOptionsOK.hasFocus() || (!(source instanceof JTextArea) && !(source instanceof AbstractButton))) dtDownloadHostOptionsOK.doClick();
	}
	
	/**
	 * Escape always goes through Cancel, so it restores the cached clauses.
	 */
	public void executeEscapeKeyEvent(Object source) {
		dtDownloadHostDataCancel.doClick();
	}
	
	/**
	 * Builds three stacked panels: clause fields, the missing-fields checkbox, and the button row.
	 * Any exception is shown to the user as a DbException message instead of being thrown, which
	 * can leave the dialog partly built.
	 */
	private final void initGUI() {
		try {

			// One growing column and three rows, one for each of the three panels below.
			DataxferFormLayout thisLayout = new DataxferFormLayout(
					"max(p;240dlu):grow",
					"max(p;195dlu), max(p;20dlu), max(p;30dlu)");
			getContentPane().setLayout(thisLayout);
			{
				JPanel panel1 = new JPanel();
				// Labels go in column 2 and text areas in column 4. Fields sit on the even rows 2
				// to 12, and the odd rows are spacing.
				DataxferFormLayout dlg70Panel1Layout = new DataxferFormLayout(
					"max(p;10px), max(p;10dlu), max(p;5px), max(p;145dlu):grow(5.0), max(p;10px)",
					"max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px), max(p;20dlu), max(p;10px)");
				getContentPane().add(panel1, new CellConstraints("1, 1, 1, 1, default, default"));
				panel1.setLayout(dlg70Panel1Layout);
				{
					JLabel dt300jlabel1Join = new JLabel();
					panel1.add(dt300jlabel1Join, new CellConstraints("2, 2, 1, 1, default, default"));
					dt300jlabel1Join.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_JOIN_BY));
					dt300jlabel1Join.setEnabled(m_enableJoinClause);
					// Calling the getter here creates the join area. The scroll pane below calls
					// it again and gets the same instance, which is already disabled if joins are
					// not allowed.
					dt300jlabel1Join.setLabelFor(getJoinTextArea());
				}
				{
					JLabel dt300jlabel2GroupBy = new JLabel();
					panel1.add(dt300jlabel2GroupBy, new CellConstraints("2, 4, 1, 1, default, default"));
					dt300jlabel2GroupBy.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_GROUP_BY));
					dt300jlabel2GroupBy.setLabelFor(getGroupByTextArea());
				}
				{
					JLabel dt300jlabel3Select = new JLabel();
					panel1.add(dt300jlabel3Select, new CellConstraints("2, 6, 1, 1, left, default"));
					dt300jlabel3Select.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_SELECT));
					dt300jlabel3Select.setLabelFor(getSelectTextArea());
				}
				{
					JLabel dt300jlabel4Where = new JLabel();
					panel1.add(dt300jlabel4Where, new CellConstraints("2, 8, 1, 1, default, default"));
					dt300jlabel4Where.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_WHERE));
					dt300jlabel4Where.setLabelFor(getWhereTextArea());
				}
				{
					JLabel dt300jlabel5Having = new JLabel();
					panel1.add(dt300jlabel5Having, new CellConstraints("2, 10, 1, 1, default, default"));
					dt300jlabel5Having.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_HAVING));
					dt300jlabel5Having.setLabelFor(getHavingTextArea());
				}
				{
					JLabel dt300jlabel6OrderBy = new JLabel();
					panel1.add(dt300jlabel6OrderBy, new CellConstraints("2, 12, 1, 1, default, default"));
					dt300jlabel6OrderBy.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_ORDER_BY));
					dt300jlabel6OrderBy.setLabelFor(getOrderByTextArea());
				}
				{
					JScrollPane joinCareScrollPane = new JScrollPane();
					ScrollPaneLayout joinCareScrollPaneLayout = new ScrollPaneLayout();
					panel1.add(joinCareScrollPane, new CellConstraints("4, 2, 1, 1, default, default"));
					joinCareScrollPane.setLayout(joinCareScrollPaneLayout);
					joinCareScrollPane.setPreferredSize(new java.awt.Dimension(190, 40));
					joinCareScrollPane.setViewportView(getJoinTextArea());
				}
				{
					JScrollPane groupByScrollPane = new JScrollPane();
					panel1.add(groupByScrollPane, new CellConstraints("4, 4, 1, 1, default, default"));
					groupByScrollPane.setPreferredSize(new java.awt.Dimension(290, 40));
					groupByScrollPane.setViewportView(getGroupByTextArea());
				}
				{
					JScrollPane selectScrollPane = new JScrollPane();
					panel1.add(selectScrollPane, new CellConstraints("4, 6, 1, 1, default, default"));
					selectScrollPane.setPreferredSize(new java.awt.Dimension(290, 40));
					selectScrollPane.setViewportView(getSelectTextArea());
				}
				{
					JScrollPane whereScrollPane = new JScrollPane();
					panel1.add(whereScrollPane, new CellConstraints("4, 8, 1, 1, default, default"));
					whereScrollPane.setPreferredSize(new java.awt.Dimension(290, 40));
					whereScrollPane.setViewportView(getWhereTextArea());
				}
				{
					JScrollPane havingScrollPane = new JScrollPane();
					panel1.add(havingScrollPane, new CellConstraints("4, 10, 1, 1, default, default"));
					havingScrollPane.setPreferredSize(new java.awt.Dimension(290, 40));
					havingScrollPane.setViewportView(getHavingTextArea());
				}
				{
					JScrollPane orderByScrollPane = new JScrollPane();
					panel1.add(orderByScrollPane, new CellConstraints("4, 12, 1, 1, default, default"));
					orderByScrollPane.setPreferredSize(new java.awt.Dimension(290, 40));
					orderByScrollPane.setViewportView(getOrderByTextArea());
				}
			}
			{
				JPanel panel2 = new JPanel();
				DataxferFormLayout dlg70Panel2Layout = new DataxferFormLayout(
					"max(p;10px), max(p;300dlu), max(p;10px)",
					"max(p;10px), max(p;12dlu), max(p;10px)");
				getContentPane().add(panel2, new CellConstraints("1, 2, 1, 1, left, default"));
				panel2.setLayout(dlg70Panel2Layout);
				{
					dtDownloadHostDataReturnMissingFld = new JCheckBox();
					panel2.add(dtDownloadHostDataReturnMissingFld, new CellConstraints("2, 2, 1, 1, default, default"));
					dtDownloadHostDataReturnMissingFld.setText(___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_RETURN_REC_MISSING_FIELDS));
					// The listener writes the flag into the attrs on every toggle, not just on OK.
					dtDownloadHostDataReturnMissingFld.setSelected(m_attrs.getSQLMissingFields());
					
					dtDownloadHostDataReturnMissingFld.addItemListener(new ItemListener() {
						@Override
						public void itemStateChanged(ItemEvent e) {
							m_attrs.setSQLMissingFields(dtDownloadHostDataReturnMissingFld.isSelected());
						}
						
					});
					
				}
			}
			{
				JPanel panel3 = new JPanel();
				DataxferFormLayout dlg70Panel3Layout = new DataxferFormLayout(
					"max(p;10px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;5px), max(p;20dlu), max(p;5px), max(p;20dlu):grow, max(p;10px)",
					"max(p;20dlu)");
				getContentPane().add(panel3, new CellConstraints("1, 3, 1, 1, default, default"));
				panel3.setLayout(dlg70Panel3Layout);
				{
					dtDownloadHostOptionsOK = new JButton();
					panel3.add(dtDownloadHostOptionsOK, new CellConstraints("2, 1, 1, 1, default, default"));
					dtDownloadHostOptionsOK.setText(___2(AcsMriKeys_commonswing.BUTTON_OK));
					dtDownloadHostOptionsOK.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK));
					// Keeps the default width but adds 7 pixels to the height. Cancel and Details
					// do the same, so the buttons match.
					dtDownloadHostOptionsOK.setPreferredSize(new java.awt.Dimension(dtDownloadHostOptionsOK.getPreferredSize().width, dtDownloadHostOptionsOK.getPreferredSize().height+7));
					dtDownloadHostOptionsOK.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							dtDownloadHostOptionsOKActionPerformed(evt);
						}
					});
				}
				{
					dtDownloadHostDataCancel = new JButton();
					panel3.add(dtDownloadHostDataCancel, new CellConstraints("4, 1, 1, 1, default, default"));
					dtDownloadHostDataCancel.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL));
					dtDownloadHostDataCancel.setToolTipText(___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL));
					dtDownloadHostDataCancel.setPreferredSize(new java.awt.Dimension(dtDownloadHostDataCancel.getPreferredSize().width, dtDownloadHostDataCancel.getPreferredSize().height+7));
					dtDownloadHostDataCancel.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							dtDownloadHostDataCancelActionPerformed(evt);
						}
					});
				}

				{
					JButton detailsButton = new JButton();
					panel3.add(detailsButton, new CellConstraints("6, 1, 1, 1, default, default"));
					detailsButton.setText(___2(AcsMriKeys_dataxferswing.DT_BUTTON_DETAILS));
					detailsButton.setPreferredSize(new java.awt.Dimension(detailsButton.getPreferredSize().width, detailsButton.getPreferredSize().height+7));

					// The details action gets the same attrs object that this dialog edits.
					DataxferDownloadRequestDetailDialogAction action = new DataxferDownloadRequestDetailDialogAction(this,
					        ___2(AcsMriKeys_dataxferswing.DT_DOWNLOAD_RECEIVE_REQUEST_DETAILS), m_attrs);
					detailsButton.addActionListener(new AcsActionAdapter(action, true));
					detailsButton.setToolTipText(___2(AcsMriKeys_dataxferswing.DT_TOOLTIP_HOST_FILE_DETAILS));
				}
				
				{
					AcsHelpIcon helpIcon = DataxferHelpIcon.getIcon("DataxferDownloadDataOptions.html");
					helpIcon.setPreferredSize(new Dimension(24,24));
					String tooltipStr = ___2(AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP);
					helpIcon.setToolTipText(tooltipStr);
					panel3.add(helpIcon,new CellConstraints(
							"8, 1, 1, 1, right, default"));
				}
			}
			// Sizes the dialog from the preferred sizes set above. It is not reached if an earlier
			// step throws.
			pack();
		} catch (Exception e) {
			AcsMsgUtil.msg(this, new RsFile.DbException(e));
		}
	}
	
	/**
	 * Copies all six clause areas and the checkbox into the attrs. The where text goes through
	 * processParameterMarkerLabels, which may open inquiry and label dialogs before the value is
	 * stored.
	 */
	protected final void updateAttrs() {
		m_attrs.setSQLSelect(dtDownloadHostDataSelectText.getText());
		m_attrs.setSQLHaving(dtDownloadHostDataHavingText.getText());
		m_attrs.setSQLGroupBy(dtDownloadHostDataGroupText.getText());
		m_attrs.setSQLJoinBy(dtDownloadHostDataJoinText.getText());
		m_attrs.setSQLOrderBy(dtDownloadHostDataOrderText.getText());

		String wcStr = processParameterMarkerLabels(dtDownloadHostDataWhereText.getText());
		m_attrs.setSQLWhere(wcStr);
    	// Same effect as passing isSelected() straight to the setter.
    	if (dtDownloadHostDataReturnMissingFld.isSelected()) {
    		m_attrs.setSQLMissingFields(true);
    	} else { 
    		m_attrs.setSQLMissingFields(false); 
    	}
	}

	/**
	 * Created once, seeded from the attrs value at that moment. Later calls return the same area
	 * without rereading the attrs.
	 */
	private AcsJTextArea getOrderByTextArea() {
		if(null == dtDownloadHostDataOrderText) {
			dtDownloadHostDataOrderText = new AcsJTextArea();
			dtDownloadHostDataOrderText.setLineWrap(true);
			dtDownloadHostDataOrderText.setText(m_attrs.getSQLOrderBy());
		}
		return dtDownloadHostDataOrderText;
	}

	
	private AcsJTextArea getHavingTextArea() {
		if(null == dtDownloadHostDataHavingText) {
			dtDownloadHostDataHavingText = new AcsJTextArea();
			dtDownloadHostDataHavingText.setLineWrap(true);
			dtDownloadHostDataHavingText.setText(m_attrs.getSQLHaving());
		}
		return dtDownloadHostDataHavingText;
	}

	
	private AcsJTextArea getWhereTextArea() {
		if(null == dtDownloadHostDataWhereText) {
			dtDownloadHostDataWhereText = new AcsJTextArea();
			dtDownloadHostDataWhereText.setLineWrap(true);
			dtDownloadHostDataWhereText.setText(m_attrs.getSQLWhere());
		}
		return dtDownloadHostDataWhereText;
	}

	
	private AcsJTextArea getSelectTextArea() {
		if(null == dtDownloadHostDataSelectText) {
			dtDownloadHostDataSelectText = new AcsJTextArea();
			dtDownloadHostDataSelectText.setLineWrap(true);
			dtDownloadHostDataSelectText.setText(m_attrs.getSQLSelect());
		}
		return dtDownloadHostDataSelectText;
	}

	
	private AcsJTextArea getGroupByTextArea() {
		if(null == dtDownloadHostDataGroupText) {
			dtDownloadHostDataGroupText = new AcsJTextArea();
			dtDownloadHostDataGroupText.setLineWrap(true);
			dtDownloadHostDataGroupText.setText(m_attrs.getSQLGroupBy());
		}
		return dtDownloadHostDataGroupText;
	}

	
	/**
	 * When joins are disabled, or the stored join is empty, the area starts blank and disabled. OK
	 * then stores an empty join clause.
	 */
	private AcsJTextArea getJoinTextArea() {
		if(null == dtDownloadHostDataJoinText) {
			dtDownloadHostDataJoinText = new AcsJTextArea();
			dtDownloadHostDataJoinText.setLineWrap(true);
			if(m_enableJoinClause && !m_attrs.getSQLJoinBy().isEmpty()) {
				dtDownloadHostDataJoinText.setText(m_attrs.getSQLJoinBy());
			} else {
				dtDownloadHostDataJoinText.setText("");
			}
			dtDownloadHostDataJoinText.setEnabled(m_enableJoinClause);
		}
		return dtDownloadHostDataJoinText;
	}

	/**
	 * Attrs are updated before the dialog is hidden and disposed, so any parameter-label prompts
	 * appear while the dialog is still open.
	 */
	private final void dtDownloadHostOptionsOKActionPerformed(ActionEvent evt) {
		evt.getID();
		updateAttrs();
		setVisible(false);
		dispose();
	}

    private String processParameterMarkerLabels(String sqlstr) {
    	StringBuilder buf = new StringBuilder(250);
    	// If already has labels specified, or user does not want to specify labels, do nothing.
    	if(0 <= sqlstr.indexOf("/*")) {
    		return sqlstr;
    	}
    	StringTokenizer st = new StringTokenizer(sqlstr, "?");
    	int ntokens = st.countTokens();
    	if(1<ntokens) {
    		AcsInquiryMessage imsg = new AcsInquiryMessage(AcsMriKeys_acsdataxfermsg.IDS_ASK_FOR_PARM_LABELS, 
    			new AcsInquiryMessage.InquiryChoice[] {AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO});
    		AcsInquiryMessage.InquiryChoice response = AcsMsgUtil.inqmsg(this, imsg);
    		if(AcsInquiryMessage.InquiryChoice.YES == response) {
    			// every token ends with a parameter marker, except the last one when the text does not end with one
    			int nmarkers = sqlstr.endsWith("?") ? ntokens : ntokens - 1;
    			for(int i = 0; i<nmarkers; i++) {
    				String token = st.nextToken() + "?";
    				buf.append(token);
    				StringBuilder pl = new StringBuilder(100);
    				// pl is read as soon as setVisible returns. An empty label leaves the marker
    				// without a comment.
    				DataxferDownloadParameterLabelInputDialog plDlg = new DataxferDownloadParameterLabelInputDialog(this, token, pl);
    				plDlg.setVisible(true);
    				if(0<pl.length()) {
    					buf.append("/*"+pl+"*/");
    				}
    			}
    			if(st.hasMoreTokens()) {
    				String rembuf = st.nextToken();
    				buf.append(rembuf);
    			}
    		}
    	}
    	// buf stays empty when the user was not asked or answered NO, so the original text is
    	// returned.
    	return  0<buf.length() ? buf.toString() : sqlstr;
	}
	
	/**
	 * Restores only the six cached clause strings. The missing-fields flag is not cached, so
	 * toggles already written by the checkbox listener remain.
	 */
	private void dtDownloadHostDataCancelActionPerformed(ActionEvent evt) {
		evt.getID();
		// Put the user's values back the way they were before they entered the dialog
		m_attrs.setSQLSelect(m_fieldCache);
		m_attrs.setSQLWhere(m_whereCache);
		m_attrs.setSQLJoinBy(m_joinCache);
		m_attrs.setSQLGroupBy(m_groupCache);
		m_attrs.setSQLHaving(m_havingCache);
		m_attrs.setSQLOrderBy(m_orderCache);
		setVisible(false);
		dispose();		
	}

	/**
	 * Reloads all six areas from the attrs, including the join area even when it is disabled. This
	 * needs initGUI to have created the areas. The checkbox is not refreshed.
	 */
	@Override
	public void notifyHostDataOptionsChanged() {
		dtDownloadHostDataJoinText.setText(m_attrs.getSQLJoinBy());
		dtDownloadHostDataSelectText.setText(m_attrs.getSQLSelect());
		dtDownloadHostDataOrderText.setText(m_attrs.getSQLOrderBy());
		dtDownloadHostDataWhereText.setText(m_attrs.getSQLWhere());
		dtDownloadHostDataHavingText.setText(m_attrs.getSQLHaving());
		dtDownloadHostDataGroupText.setText(m_attrs.getSQLGroupBy());
	}

}
