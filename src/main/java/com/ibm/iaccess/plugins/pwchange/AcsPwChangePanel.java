/*
 * Shows an options panel with a two-column table of every persistent system and its default user,
 * plus a button that synchronizes passwords for the selected rows through
 * AcsSystemConfig.synchronizePasswords. The constructor must call initGUI before initGUICustom,
 * because the second method fills the table and wires the button that the first one creates. main
 * shows the panel alone in a frame and is also how AcsPwMgmtPlugin starts it from the GUI.
 * saveValues returns false, since the button acts at once and leaves nothing to store.
 */
package com.ibm.iaccess.plugins.pwchange;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca400cpl;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

@SuppressWarnings("static-access")
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsPwChangePanel extends AcsJPanel implements AcsGlobalOptionsUI{
	private static final long serialVersionUID = 1L;

	// Shows the panel in its own frame
	public static void main(String[] args) {
		// The environment is set up before the panel is built, because the constructor reads the
		// persistent system list.
		AcsLaunchPad.initAcsEnvironmentForTesting(new String[0]);
		JFrame f = new JFrame();
		AcsPwChangePanel panel = new AcsPwChangePanel();
		f.getContentPane().add(panel);
    // DISPOSE_ON_CLOSE closes only this frame, so closing it does not end the rest of the running
    // program.
    f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    f.pack();
    f.setVisible(true);
	}
	
	private JPanel m_panelChgpw;
	private AcsTable<SystemRow> m_tableSysList;
	private JButton m_buttonChgPWAll;
	private JScrollPane m_scrollSysList;

	public AcsPwChangePanel() {
		super();
		initGUI();
		initGUICustom();
	}
	
	/**
	 * Wraps one system as a table row. The default user is read once at construction, so the table
	 * shows a snapshot taken when the row was made.
	 */
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	private static class SystemRow implements AcsTable.AcsTableDisplayable {
		private final AcsSystemConfig m_sys;
		private final String m_defaultUser;
		
		private SystemRow(AcsSystemConfig sys) {
			m_sys = sys;
			m_defaultUser = sys.getDefaultCAUser();
		}
		
		public AcsSystemConfig getSys() { return m_sys; }

		/**
		 * Column 0 shows the system's unique key. Column 1, and any other index such as 5, falls
		 * to the default user.
		 */
		public Object getItemToRenderForColumn(int i) {
			switch (i) {
			case 0: return m_sys.getUniqueKey(); 
			case 1:
			default: return m_defaultUser;
			}
		}	
	}
	
	private void initGUICustom() {
		// One row is added per persistent system, in list order. An empty list leaves the table
		// empty, and the button then passes an empty array.
		for (AcsSystemConfig sys : AcsSystemConfig.getPersistentSystemList())
			m_tableSysList.add(new SystemRow(sys));

		m_buttonChgPWAll.addActionListener(new AcsActionAdapter(new AcsActionAdapter.AcsActionListener() {
			public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n";

			public void acsPreActionPerformed(ActionEvent e) {}
			public void acsActionPerformed(ActionEvent e) {
				List<SystemRow> selectedItems = m_tableSysList.getSelectedItems();
				// The selected rows are mapped back to their system configs in selection order.
				List<AcsSystemConfig> selectedSystems = new ArrayList<AcsSystemConfig>(1+selectedItems.size());
				for (SystemRow item : selectedItems)
					selectedSystems.add(item.getSys());
				
				try {
					// The panel is passed as parent so that any dialogs from synchronizePasswords
					// are owned by it.
					AcsSystemConfig.synchronizePasswords(AcsPwChangePanel.this, 
							selectedSystems.toArray(new AcsSystemConfig[0]));
				}
				catch (Exception x) {
					// Every failure is logged at fine level. A user cancel stops there, while any
					// other exception is also shown to the user.
					AcsLogUtil.logFine(x);
					if (!(x instanceof AcsUserCanceledException)) {
						AcsMsgUtil.msg(AcsPwChangePanel.this, x);
					}
				}
			}
		}, true));
		
		// The columns are sized only after the rows are added, so the widths reflect the data,
		// within the bounds 40 and Integer.MAX_VALUE.
		m_tableSysList.resizeColumnsBasedOnData(40,Integer.MAX_VALUE);
		m_tableSysList.setAutoResizeMode(AcsTable.AUTO_RESIZE_LAST_COLUMN);
		setName(___2(CwbMriKeys_ca400cpl.IDS_PASSWORDSTAB));
	}

	private void initGUI() {
		try {
			GridBagLayout thisLayout = new GridBagLayout();
			// Row 0, which holds the table, takes all extra vertical space. Row 1, which holds the
			// button, takes none.
			thisLayout.rowWeights = new double[] {1.0, 0.0};
			thisLayout.columnWeights = new double[] {1.0};
			setLayout(thisLayout);
			m_panelChgpw = new JPanel();
			GridLayout panelChgpwLayout = new GridLayout(1, 1);
			panelChgpwLayout.setColumns(1);
			// With fill NONE the button panel keeps its natural size in row 1.
			this.add(m_panelChgpw, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			m_panelChgpw.setLayout(panelChgpwLayout);
			m_panelChgpw.setBorder(AcsGuiUtils.getEmptyBorder());
			m_buttonChgPWAll = new JButton(___2(CwbMriKeys_ca400cpl.IDS_CHGPWTITLE));
			m_panelChgpw.add(m_buttonChgPWAll);
			
			m_tableSysList = new AcsTable<SystemRow>(new String[] {
			___2(CwbMriKeys_ca400cpl.IDS_AS400CONN),
			___2(CwbMriKeys_ca400cpl.IDS_DFTUSER), });
			
			m_scrollSysList = new JScrollPane(m_tableSysList);
			m_scrollSysList.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			this.setBorder(AcsGuiUtils.getPaddedTitledBorder(___2(AcsMriKeys_acsmsg.IDS_CHGIBMIPW)));
			// The scroll pane fills its cell in both directions in row 0.
			this.add(m_scrollSysList, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		} catch (Exception e) {
			// A failure here is only printed, so construction goes on to initGUICustom.
			e.printStackTrace();
		}
	}


	@Override
	public JPanel getInitializedJPanel() {
		// Setting the preferred size to 5x5 stops the scroll pane from asking for the table's full
		// size, so the surrounding layout decides how big it is.
		m_scrollSysList.setPreferredSize(new Dimension(5, 5));
		return this;
	}


	@Override
	public boolean saveValues() throws AcsSettingsManagerException {
		// Always returns false, since password changes take effect when the button is pressed.
		return false;
	}


	@Override
	public URI getHelpURI() {
		// Points help at the ChgPwdPanel.html page.
		return AcsCommon.getHelpURI("ChgPwdPanel.html");
	}


}
