/*
 * Runs a modal dialog for tabbed-session settings: the constructor seeds checkboxes and choice
 * lists from the session manager's config and tab manager, then shows the dialog as its last step.
 * The static update method builds the dialog and reads applyUpdates once construction returns. If
 * OK was pressed, it converts the widget state into a flags bitmask, a new-tab action keyword, a
 * placement code and a maximum title length, and writes them to the config. It then asks the tab
 * manager to apply the changes, passing whether the title length changed.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JFrame;

@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class TabsUI extends HDialog implements ActionListener {

	/**
	 * Session manager singleton, used both to load the current settings and to reach the config
	 * and tab manager when saving.
	 */
	private final SessionManager sm;

	/**
	 * Only the OK button sets this, so Cancel or any other way of closing the dialog leaves the
	 * config untouched.
	 */
	private boolean applyUpdates;

	private InsetPanel generalPanel;
	private InsetPanel southPanel;
	private JCheckBox alwaysDisplay;
	private JCheckBox openInNewTab;
	private JCheckBox switchNewTab;
	private JCheckBox closeWarning;
	private JCheckBox noLoad;
	/**
	 * Tab flags bitmask: 1 alwaysDisplay, 2 openInNewTab, 4 switchNewTab, 8 closeWarning, 16
	 * noLoad. It is loaded before the checkboxes are built so they start in the stored state, and
	 * rebuilt from them on OK.
	 */
	private int bits;
	/**
	 * Label-and-choice panels from addLabeledChoice; setUniformPreferredSizes gives their labels
	 * one common size.
	 */
	private Vector<InsetPanel> innerPanels;

	private HChoice newTabAction;
	/**
	 * Keyword written to the config, such as "hide" or "runSame", mapped from the selected item
	 * text.
	 */
	private String newTabActionValue;
	/**
	 * Localized item texts, kept so the selected text can be mapped back to a keyword by string
	 * equality.
	 */
	private String ntaDoNotShow;
	private String ntaNewSystem;
	private String ntaNewDisplay5250;
	private String ntaNewDisplay3270;
	private String ntaNewPrinter5250;
	private String ntaNewPrinter3270;
	private String ntaRunSame;
	private String ntaRunOther;

	private HChoice tabPlacement;
	/**
	 * Placement code: 1 top, 2 left, 3 bottom, 4 right.
	 */
	private int tabPlacementValue;
	private String tabPlacementTop;
	private String tabPlacementBottom;
	private String tabPlacementLeft;
	private String tabPlacementRight;
	private TabAppearanceUI tabAppearance;
	private HChoice tabTitleLength;
	/**
	 * Maximum tab title length: -1 for no limit, otherwise 1 to 200.
	 */
	private int tabTitleLengthValue;
	private String noLimit;
	/**
	 * Length as loaded from the config, compared with the final value by doTabRefresh.
	 */
	private int originalTabTitleLengthValue;

	private TabsUI(JFrame parent) {
		super(parent, AcsHod.getMessage("KEY_TABS_TITLE"));
		setDefaultCloseOperation(2);
		applyUpdates = false;

		setLayout(new BorderLayout(10, 10));
		innerPanels = new Vector<InsetPanel>();
		sm = SessionManager.getInstance();
		// Must be read before the addCheckBox calls below, since each box takes its initial
		// checked state from isFlagSet.
		bits = sm.getSessionManagerConfig().getTabsFlags();

		// General tab
		generalPanel = new InsetPanel(5, 10, 10, 10);
		// Seven rows hold the five checkboxes and the two labeled choices.
		generalPanel.setLayout(new GridLayout(7, 1, 0, 5)); // 7 rows, 1 column
															// grid, no horizontal
															// gap, 5 pixels
															// vertical gap
		openInNewTab = addCheckBox(generalPanel, "KEY_TABS_OPEN_IN_NEW_TAB", 2);
		// The flag argument is the bit this box reads here and sets again in
		// setFlagsFromSelections.
		alwaysDisplay = addCheckBox(generalPanel, "KEY_TABS_ALWAYS_DISPLAY_TAB_BAR", 1);
		switchNewTab = addCheckBox(generalPanel, "KEY_TABS_SWITCH_TO_NEW_TAB", 4);
		closeWarning = addCheckBox(generalPanel, "KEY_TABS_CLOSE_WARNING", 8);
		noLoad = addCheckBox(generalPanel, "KEY_TABS_NO_LOAD_UNTIL_SELECTION", 16);

		// The choices are created empty; initNewTabActions and initTabPlacement fill and preselect
		// them once both fields are set.
		newTabAction = addLabeledChoice(generalPanel, "KEY_TABS_NEW_TAB_ACTION");
		tabPlacement = addLabeledChoice(generalPanel, "KEY_TABS_PLACEMENT");
		initNewTabActions();
		initTabPlacement();

		// South panel
		southPanel = new InsetPanel(0, 0, 10, 0);
		southPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
		// The message key also becomes the action command that actionPerformed matches on.
		addButton(southPanel, "KEY_OK", "KEY_OK");
		addButton(southPanel, "KEY_CANCEL", "KEY_CANCEL");
		addButton(southPanel, "KEY_HELP", "KEY_HELP");

		// TabPanel
		TabPanel tabPanel = new TabPanel();
		addCard(tabPanel, "KEY_MACGUI_GENERAL_TAB", generalPanel);
		// Besides building the card, this sets tabAppearance, tabTitleLength and the title length
		// values that update reads later.
		addCard(tabPanel, "KEY_APPEARANCE", getAppearancePanel());

		// arrange panel
		InsetPanel centerPanel = new InsetPanel(10, 10, 0, 10);
		centerPanel.setLayout(new BorderLayout(0, 0));
		centerPanel.add(tabPanel, BorderLayout.CENTER);
		add(centerPanel, BorderLayout.CENTER);

		add(southPanel, BorderLayout.SOUTH);

		// Runs after every addLabeledChoice call so that all labels are included before the dialog
		// is sized.
		setUniformPreferredSizes();
		setSize(getPreferredSize());
		validate();
		setResizable(false);
		pack();
		setModal(true);
		AWTUtil.center(this, parent);
		setVisible(true);

	} // end constructor

	/**
	 * Entry point: any Throwable from building or saving is logged, not rethrown, so a failure
	 * leaves the caller running.
	 */
	protected static void update(JFrame parent) {
		try {
			TabsUI tabsui = new TabsUI(parent);
			if (tabsui.applyUpdates) {
				// Rebuilds bits and the other values from the widgets, which are unchanged since
				// OK already did the same.
				tabsui.setFlagsFromSelections();
				SessionManagerConfig smConfig = tabsui.sm.getSessionManagerConfig();
				smConfig.setTabsFlags(tabsui.bits);
				smConfig.setNewTabAction(tabsui.newTabActionValue);
				smConfig.setTabPlacement(tabsui.tabPlacementValue);
				smConfig.setActiveTabAppearance(tabsui.tabAppearance);
				smConfig.setMaxTabTitleLength(tabsui.tabTitleLengthValue);
				// The flag is true only when the title length differs from the loaded one.
				tabsui.sm.getTabManager().applyChanges(tabsui.doTabRefresh());
			}
		} catch (Throwable e) {
			LogUtility.logSevere(e);
		}
	}

	private boolean doTabRefresh() {
		// Example: loaded 20, user picks the no-limit entry so the value becomes -1, and 20 != -1
		// returns true.
		return !(originalTabTitleLengthValue == tabTitleLengthValue); 
	}

	// Appearance panel
	private InsetPanel getAppearancePanel() {
		// The same panel object is later handed to setActiveTabAppearance on the config.
		tabAppearance = TabAppearanceUI.createActive(sm.getSessionManagerConfig());

		InsetPanel appearancePanel = new InsetPanel(0, 10, 0, 10);
		appearancePanel.setLayout(new GridLayout(1, 1, 0, 5)); // 1 row, 1
																// column grid,
																// no horizontal
																// gap, 5 pixels
																// vertical
																// gap
		// add the combo box to specify width
		tabTitleLength = new HChoice();
		tabTitleLength.addItem(noLimit = AcsHod.getMessage("KEY_TABS_APPEARANCE_NO_LIMIT"));
		// Item i holds length i for i from 1 to 200, after the no-limit entry at index 0.
		for (long i = 1; i <= 200; ++i) {
			tabTitleLength.addItem(AcsOnly.getIntegerNumeric(i, true));
		}

		addRow(appearancePanel, AcsHod.getMessage("KEY_TABS_APPEARANCE_TAB_WIDTH"), tabTitleLength);

		// now set the max length value
		originalTabTitleLengthValue = tabTitleLengthValue = sm.getSessionManagerConfig().getMaxTabTitleLength();
		// A stored length of zero or less selects the no-limit entry; 40 selects the item whose
		// text equals "40".
		tabTitleLength.setSelectedItem(tabTitleLengthValue > 0 ? Integer.toString(tabTitleLengthValue) : noLimit);

		// outer panel
		InsetPanel appearanceOuterPanel = new InsetPanel(5, 0, 0, 0);
		appearanceOuterPanel.setLayout(new BorderLayout(10, 10));
		appearanceOuterPanel.add(tabAppearance, BorderLayout.CENTER);
		appearanceOuterPanel.add(appearancePanel, BorderLayout.SOUTH);

		return appearanceOuterPanel;
	}

	/**
	 * The card sits in NORTH with an empty filler in CENTER, so it keeps its preferred height at
	 * the top of the tab.
	 */
	private void addCard(TabPanel tabPanel, String key, InsetPanel card) {
		InsetPanel cardCenterPanel = new InsetPanel(0, 0, 0, 0);
		cardCenterPanel.setLayout(new BorderLayout(0, 0));
		cardCenterPanel.add(card, BorderLayout.NORTH);
		cardCenterPanel.add(new InsetPanel(0, 0, 0, 0), BorderLayout.CENTER);
		tabPanel.addCard(new Tab(AcsHod.getMessage(key)), cardCenterPanel);
	}

	private void addRow(Container parent, String labelkey, Component rowComponent) {
		InsetPanel labelAndObjectPanel = new InsetPanel(0, 0, 0, 0);
		labelAndObjectPanel.setLayout(new BorderLayout(10, 0));
		HLabel label = new HLabel(AcsHod.getMessage(labelkey));
		label.setLabelFor(rowComponent);
		labelAndObjectPanel.add(label, BorderLayout.BEFORE_LINE_BEGINS);
		labelAndObjectPanel.add(rowComponent, BorderLayout.CENTER);
		parent.add(labelAndObjectPanel);
	}

	private HButton addButton(Container parent, String label, String accessDesc) {
		HButton button = new HButton(AcsHod.getMessage(label));
		button.setAccessDesc(AcsHod.getMessage(accessDesc));
		button.setActionCommand(label); // this is important to match
										// actionPerformed()
		button.addActionListener(this);
		parent.add(button);
		return button;
	}

	private JCheckBox addCheckBox(Container parent, String label, int flag) {
		// The checkbox starts checked when its bit is set in the loaded bits.
		JCheckBox checkBox = new JCheckBox(AcsHod.getMessage(label), isFlagSet(flag));
		checkBox.setActionCommand(label); // this is important to match
											// actionPerformed()
		checkBox.addActionListener(this);
		parent.add(checkBox);
		return checkBox;
	}

	private HChoice addLabeledChoice(Container parent, String key) {
		InsetPanel panel = new InsetPanel(0, 5, 0, 0);
		panel.setLayout(new BorderLayout(10, 0));
		HLabel label = new HLabel(AcsHod.getMessage(key));
		panel.add(label, BorderLayout.BEFORE_LINE_BEGINS);
		HChoice choice = new HChoice();
		label.setLabelFor(choice);
		panel.add(choice, BorderLayout.CENTER);
		parent.add(panel);
		// Component 0 of this panel is the label and component 1 the choice, which
		// setUniformPreferredSizes relies on.
		innerPanels.add(panel);
		return choice;
	}

	private void initNewTabActions() {
		newTabAction.addItem(ntaDoNotShow = AcsHod.getMessage("KEY_TABS_NEW_TAB_ACTION_HIDE"));
		newTabAction.addItem(ntaRunSame = AcsHod.getMessage("KEY_RUN_THE_SAME"));
		newTabAction.addItem(ntaRunOther = AcsHod.getMessage("KEY_RUN_OTHER"));
		newTabAction.addItem(ntaNewSystem = AcsHod.getMessage("KEY_TABS_NEW_TAB_ACTION_SESSION"));
		newTabAction.addItem(ntaNewDisplay5250 = AcsHod.getMessage("KEY_NEW_5250_DISPLAY_SESSION"));
		newTabAction.addItem(ntaNewPrinter5250 = AcsHod.getMessage("KEY_NEW_5250_PRINTER_SESSION"));
		// Without 3270 support these two items are never added, their strings stay null, and
		// action.equals(null) is false, so no branch maps to them.
		if (BaseEnvironment.isAcs3270Support()) {
			newTabAction.addItem(ntaNewDisplay3270 = AcsHod.getMessage("KEY_NEW_3270_DISPLAY_SESSION"));
			newTabAction.addItem(ntaNewPrinter3270 = AcsHod.getMessage("KEY_NEW_3270_PRINTER_SESSION"));
		}
		// The first matching tab manager state wins; when none match, the run-same entry is
		// selected.
		if (sm.getTabManager().isNewTabHide()) {
			newTabAction.setSelectedItem(ntaDoNotShow);
		} else if (sm.getTabManager().isNewTabSession()) {
			newTabAction.setSelectedItem(ntaNewSystem);
		} else if (sm.getTabManager().isNewTabDisplay5250()) {
			newTabAction.setSelectedItem(ntaNewDisplay5250);
		} else if (sm.getTabManager().isNewTabPrinter5250()) {
			newTabAction.setSelectedItem(ntaNewPrinter5250);
		} else if (sm.getTabManager().isNewTabDisplay3270()) {
			newTabAction.setSelectedItem(ntaNewDisplay3270);
		} else if (sm.getTabManager().isNewTabPrinter3270()) {
			newTabAction.setSelectedItem(ntaNewPrinter3270);
		} else if (sm.getTabManager().isNewTabRunOther()) {
			newTabAction.setSelectedItem(ntaRunOther);
		} else {
			newTabAction.setSelectedItem(ntaRunSame);
		}
	}

	private void initTabPlacement() {
		tabPlacement.addItem(tabPlacementTop = AcsHod.getMessage("KEY_TABS_PLACEMENT_TOP"));
		tabPlacement.addItem(tabPlacementBottom = AcsHod.getMessage("KEY_TABS_PLACEMENT_BOTTOM"));
		tabPlacement.addItem(tabPlacementLeft = AcsHod.getMessage("KEY_PRINT_SCREEN_LEFT"));
		tabPlacement.addItem(tabPlacementRight = AcsHod.getMessage("KEY_PRINT_SCREEN_RIGHT"));
		// Example: 3 selects Bottom; any code other than 2, 3 or 4 falls through to Top.
		tabPlacementValue = sm.getTabManager().getTabPlacement();
		if (tabPlacementValue == 3) {
			tabPlacement.setSelectedItem(tabPlacementBottom);
		} else if (tabPlacementValue == 2) {
			tabPlacement.setSelectedItem(tabPlacementLeft);
		} else if (tabPlacementValue == 4) {
			tabPlacement.setSelectedItem(tabPlacementRight);
		} else { // use default: top
			tabPlacement.setSelectedItem(tabPlacementTop);
		}
	}

	private boolean isFlagSet(int flag) {
		return (bits & flag) != 0;
	} // end isFlagSet() method

	private void setFlagsFromSelections() {
		// Starting from zero makes cleared boxes clear their bits; bits outside 1 to 16 from the
		// loaded value are dropped.
		bits = 0;
		bits |= alwaysDisplay.isSelected() ? 1 : 0;
		bits |= openInNewTab.isSelected() ? 2 : 0;
		bits |= switchNewTab.isSelected() ? 4 : 0;
		bits |= closeWarning.isSelected() ? 8 : 0;
		bits |= noLoad.isSelected() ? 16 : 0;

		// The text comparisons follow the same order as initNewTabActions; unmatched text ends up
		// as "runSame".
		String action = newTabAction.getHSelectedItem();
		if (action.equals(ntaDoNotShow)) {
			newTabActionValue = "hide";
		} else if (action.equals(ntaNewSystem)) {
			newTabActionValue = "session";
		} else if (action.equals(ntaNewDisplay5250)) {
			newTabActionValue = "display";
		} else if (action.equals(ntaNewPrinter5250)) {
			newTabActionValue = "printer";
		} else if (action.equals(ntaNewDisplay3270)) {
			newTabActionValue = "display3270";
		} else if (action.equals(ntaNewPrinter3270)) {
			newTabActionValue = "printer3270";
		} else {
			if (action.equals(ntaRunOther)) {
				newTabActionValue = "runOther";
			} else {
				newTabActionValue = "runSame";
			}
		}

		// Inverse of initTabPlacement, so a loaded code outside 2 to 4 is saved as 1.
		String tabPlacementItem = tabPlacement.getHSelectedItem();
		if (tabPlacementItem.equals(tabPlacementBottom)) {
			tabPlacementValue = 3;
		} else if (tabPlacementItem.equals(tabPlacementLeft)) {
			tabPlacementValue = 2;
		} else if (tabPlacementItem.equals(tabPlacementRight)) {
			tabPlacementValue = 4;
		} else { // use default: top
			tabPlacementValue = 1;
		}

		// item index equals the length, since index 0 is the "no limit" entry
		tabTitleLengthValue = tabTitleLength.getHSelectedItem().equals(noLimit) ? -1 : tabTitleLength.getSelectedIndex();
	} // end setFlagsFromSelections() method

	/**
	 * Two passes: the first keeps any label preferred size that is wider or taller than the one
	 * held so far, and the second sets that size on every label so the choices line up.
	 */
	private void setUniformPreferredSizes() {
		int i;
		Dimension size = new Dimension(0, 0);
		Dimension preferredSize;
		for (i = 0; i < innerPanels.size(); ++i) {
			// Only panels holding exactly a label and a choice count.
			if (innerPanels.elementAt(i).getComponentCount() == 2) {
				preferredSize = innerPanels.elementAt(i).getComponent(0).getPreferredSize();
				if (preferredSize.width > size.width || preferredSize.height > size.height) {
					size.setSize(preferredSize.width, preferredSize.height);
				}
			}
		}
		for (i = 0; i < innerPanels.size(); ++i) {
			if (innerPanels.elementAt(i).getComponentCount() == 2) {
				innerPanels.elementAt(i).getComponent(0).setPreferredSize(size);
			}
		}
	} // end setUniformPreferredSizes() method

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// OK hides the dialog without disposing it, so update can still read the computed values.
		if (command.equals("KEY_OK")) {
			setFlagsFromSelections();
			applyUpdates = true;
			setVisible(false);
		} else if (command.equals("KEY_CANCEL")) {
			// applyUpdates stays false, so update writes nothing.
			escapeCancel();
		} else if (command.equals("KEY_HELP")) {
			AcsHelp.displayHelp(14);
		}
	} // end actionPerformed() method

} // end TabsUI class
