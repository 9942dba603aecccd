/*
 * Shows a window with a scrollable filter panel on the left and a tabbed pane of query results on
 * the right. Each press of the show button validates the current filter and opens a new result
 * tab, labeled with the time and a running number. A refresh relabels that tab unless the user
 * renamed it. Window bounds and divider position come from DisplaySettings when the window opens
 * and are saved back in dispose. setLoadOnDisplay must be called before setVisible(true). The
 * automatic first query runs at once for a plan cache, and otherwise only after a background check
 * of data existence and authority.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJSplitPane;
import com.ibm.iaccess.base.gui.AcsTabComponent;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DBHelp;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.icu.text.DateFormat;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * This window displays the filters on the left and the query results
 * for those filters in tabs on the right.
 * 
 */
@Copyright("Licensed Materials - Property of IBM\n" +
		"5733-XJ1\n" +
		"(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.\n")
public class ShowStmts extends AcsJFrame {
	/**
	 * The key for the saved divider position. DEFAULT_H_DIVIDER_LOC is used when nothing has been
	 * saved.
	 */
	private static final String H_DIVIDER_LOC= "h-div";
	private static final int DEFAULT_H_DIVIDER_LOC= 400;

	private AcsJSplitPane m_splitPane;
	private JScrollPane m_leftyScroller;
	private JPanel m_leftPanel;
	private ShowStmtsFilterPanel m_filterPanel;
	private JTabbedPane m_resultTabs;
	private JButton m_resetBtn;
	private JButton m_showResultsBtn;
	private final DBEnvironment m_env;
	private final PerformanceData m_data;
	private final ShowStmtsFilter m_initialFilter;
	private boolean m_bLoadOnDisplay = false;
	/**
	 * Numbers the result tabs 1, 2, 3, ... for the life of the window.
	 */
	private final AtomicLong m_queryCounter = new AtomicLong();

	private final DisplaySettings m_displaySettings= new DisplaySettings(this.getClass(), 1200, 640, 800, 200);

	public ShowStmts(Component parent, DBEnvironment env, PerformanceData data, ShowStmtsFilter initialFilter) {
		super(parent);

		m_env = env;
		m_data = data;
		m_initialFilter = initialFilter;

		initGUI();
		initGUICustom();
	}

	private void initGUI() {
		setLayout(new GridLayout(1, 1));
		add(m_splitPane = new AcsJSplitPane(JSplitPane.HORIZONTAL_SPLIT));
		{
			GridBagLayout leftPaneLayout = new GridBagLayout();
			// Row 1, the filter panel, takes all extra height and column 0 takes all extra width,
			// which keeps both buttons pushed to the bottom right.
			leftPaneLayout.rowWeights = new double[] { 0.0, 1.0, 0.0 };
			leftPaneLayout.rowHeights = new int[] { 1, 50, 1 };
			leftPaneLayout.columnWeights = new double[] { 1.0, 0.0 };
			leftPaneLayout.columnWidths = new int[] { 5, 5 };
			m_leftPanel = new JPanel();
			m_leftPanel.setLayout(leftPaneLayout);
			m_leftPanel.add(new JLabel(Utils.mri(AcsMriKeys_db.FILTERS_TO_APPLY_LABEL)), 
							new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
			m_leftPanel.add(DBHelp.newHelpIcon("SqlPerfShowStatements.html"), 
							new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0));
			// Spans both columns, so it sits under the label and the help icon.
			m_leftPanel.add(m_filterPanel = new ShowStmtsFilterPanel(m_env, m_data.getType(), m_initialFilter),
							new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));			
			m_leftPanel.add(m_resetBtn = new JButton(Utils.mri(AcsMriKeys_db.SHOW_RESETFILTERSBUTTON)), 
							new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, 
									new Insets(10, 10, 10, 5), 0, 0));
			m_leftPanel.add(m_showResultsBtn = new JButton(Utils.mri(AcsMriKeys_db.SHOW_SHOWBUTTON)), 
							new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, 
									new Insets(10, 0, 10, 17), 0, 0));
		}
		{
			m_leftyScroller = new JScrollPane(m_leftPanel);
			m_splitPane.setLeftComponent(m_leftyScroller);
		}
		{
			m_resultTabs = new JTabbedPane(SwingConstants.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
			m_splitPane.setRightComponent(m_resultTabs);
		}
	}

	private void initGUICustom() {

		// Sizing the scroller to the filter panel gives an initial divider position. The saved
		// value below later replaces it.
		m_leftyScroller.setSize(m_leftPanel.getSize());
		m_leftyScroller.setPreferredSize(m_leftPanel.getPreferredSize());
		m_splitPane.setDividerLocation(m_leftyScroller.getSize().width);
		m_splitPane.setResizeWeight(0.0d);

		m_splitPane.setContinuousLayout(true);
		m_splitPane.setOneTouchExpandable(true);

		// pack() runs before the saved settings are applied so they can override the packed size.
		// The divider then goes to the saved value or to 400.
		pack();
		m_displaySettings.applyTo(this);
		m_splitPane.setDividerLocation(m_displaySettings.getIntValue(H_DIVIDER_LOC, DEFAULT_H_DIVIDER_LOC));

		if (m_data instanceof PlanCache) {
			setTitle(Utils.mri(AcsMriKeys_db.TITLE_PLAN_CACHE_STATEMENTS, m_env.getSystemAndDBForPanelTitle()));
		} else {
			setTitle(Utils.mri(AcsMriKeys_db.TITLE_SHOW_STATEMENTS, m_data.getName(), m_env.getSystemAndDBForPanelTitle()));
		}

		m_resetBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_filterPanel.resetFilters();
			}
		});

		m_showResultsBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				try {  // Unhandled throws	handled here for UI error reporting.
					// An invalid filter throws AcsException, which is caught below and shown. No
					// tab is added.
					m_filterPanel.validateFilter();
					final ShowStmtsFilter displayFilter = m_filterPanel.getCurrentFilter();

					final ShowStmtsResultsPanel resultsPanel = new ShowStmtsResultsPanel(m_env.getSystemConfig(), m_env, m_data,
							displayFilter);

					// On the third press, for example, this is 3 and appears in the tab name next
					// to the short current time.
					final long tabID = m_queryCounter.incrementAndGet();

					String tabName= String.format(Utils.mri(AcsMriKeys_db.SHOW_SHOWNAT_TABNAME), getCurrentTimeEyecatcher(), tabID);
					final AcsTabComponent acsTab = new AcsTabComponent(m_resultTabs, resultsPanel, tabName, getTitle(), 
														displayFilter.getHTML(m_env));
					m_resultTabs.add(resultsPanel);
					m_resultTabs.setSelectedComponent(resultsPanel);
					// The custom tab component has to go at the index of the panel just added,
					// which is the selected one.
					int index = m_resultTabs.getSelectedIndex();
					m_resultTabs.setTabComponentAt(index, acsTab);
					m_resultTabs.requestFocusInWindow();

					resultsPanel.showData(true);
					// The tab keeps the same number after a refresh. Only the time part and the
					// wording change.
					resultsPanel.setRefreshListener(new ShowStmtsResultsPanel.RefreshListener() {
						public void refreshed() {
							String refreshedLabel= String.format(Utils.mri(AcsMriKeys_db.SHOW_REFRESHEDAT_TABNAME), 
									getCurrentTimeEyecatcher(), tabID);
							acsTab.setLabelTextIfNotRenamed(refreshedLabel);
						}
					});					
				} catch (AcsException iae) {
					AcsMsgUtil.msg(ShowStmts.this, iae);
				}
			}
			
			private String getCurrentTimeEyecatcher() {
				DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
				return df.format(new Date());
			}
		});
	}
	
	public void setLoadOnDisplay(boolean bLoad)
	{
		m_bLoadOnDisplay = bLoad;
	}

	

	public void setVisible(boolean bVisible) {
		super.setVisible(bVisible);
		if (bVisible) {
			// The saved location is applied after the frame is shown.
			setLocation(m_displaySettings.getLocation());
			if(m_data instanceof PlanCache)
			{
				loadDataOnDisplay();
			}
			else
			{
				// Verify the data in the background
				AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
					public void run() {
						try
						{
							m_data.verifyDataExistsAndUserHasAuthority(m_env);
							loadDataOnDisplay();
						}
						catch( AcsException ae )
						{
							AcsLogUtil.logSevere(ae);
							AcsMsgUtil.msg(ShowStmts.this, ae);
							ShowStmts.this.close();
						}
					}
				});
			}
		}
	}

	private void loadDataOnDisplay()
	{
		// The queued doClick runs the normal show path on the event thread, so the first tab uses
		// the initial filter and follows the same validation and tab setup.
		if(m_bLoadOnDisplay)
		{
			// After the window segment is visible, force the data to refresh
			AcsGuiUtils.runOnEDT(new Runnable() {
				@Override
				public void run() {
					m_showResultsBtn.doClick();
				}
			});
		}
	}

	public void dispose() {
		// The divider position is stored before super.dispose() tears the frame down.
		m_displaySettings.setIntValue(H_DIVIDER_LOC, m_splitPane.getDividerLocation());
		m_displaySettings.save(this);
		super.dispose();
	}

}
