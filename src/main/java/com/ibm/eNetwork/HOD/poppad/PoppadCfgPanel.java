/*
 * Builds the poppad customization panel: a tree of option panes on the left whose labels pick the
 * pane shown on the right, and along the bottom a live copy of the selected pad with a pad
 * selector. Button clicks on that copy come back to actionPerformed, which applies whatever the
 * currently shown pane has selected to the clicked button and records it in the HODPoppadConfig.
 * The config is the shared state that every pane callback, showPad and getProperties read and
 * write, always indexed by the pad chosen in padSelectionPanel. setProperties needs the tree panes
 * and the bottom panels to exist already, which is why the constructor builds them first.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.KeyPanel;
import com.ibm.eNetwork.HOD.MacroIntf;
import com.ibm.eNetwork.HOD.awt.HODGridBagPanel;
import com.ibm.eNetwork.HOD.common.HODRightPane;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HOD.common.gui.HSplitPane;
import com.ibm.eNetwork.HOD.common.gui.HTree;
import com.ibm.eNetwork.HOD.common.gui.HTreeListener;
import com.ibm.eNetwork.HOD.common.gui.HTreeNode;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Properties;

/**
 * This class is the panel which deals with all user interface customization of the poppad.
 * It is a container for many sub classes who implement the particular functions.
  */
class PoppadCfgPanel extends HPanel implements HTreeListener, 
											   ActionListener, 
											   HODPoppadSelectionIntf
{
	// Defines overall minimum dialog size in pixels
	static final int MINIMUM_WIDTH  = 800;
	/**
	 * Enforced in getPreferredSize; because showPad packs the dialog, these act as the dialog's
	 * floor size.
	 */
	static final int MINIMUM_HEIGHT = 450;

	// Reference to Poppad Customize Dialog
	private HDialog cfgDialog;

	// Reference to poppad
	private HODPoppad popPad;

        // Selected node in the Treelist
	private String nodeSelected;

	// Construct the rightPane to fill with customize variations
	private HODRightPane rightPane = new HODRightPane();

	/**
	 * Maps each tree node to its pane label; the label is both the node text and the key rightPane
	 * uses to show that pane.
	 */
	private Hashtable panelTable = new Hashtable();

	private HTree tree;
	/**
	 * Label passed as the tree's default node and as the first pane shown; nothing in this class
	 * changes it.
	 */
	private String showThis = "";

        // Key Remap data & keyRemapPanel
	private Data data;
	/**
	 * Supplies the key remap Data that every customize button is built with.
	 */
	private KeyPanel keyRemap;

	// Option Panes
	private CfgPanelPads padsPanel; 
	/**
	 * Kept so showPad can sync its row and column values with the pad being shown.
	 */
	private CfgPanelSize sizePanel;
	private CfgPanelKeys keysPanel; 
	private CfgPanelMacro macroPanel;
	private CfgPanelColor colorPanel;

	// Poppad Representation
	private HODPoppadConfig config; 

	// Poppad Related Panels

	// Panel which contains panels which represent buttons, and combo box for
	// pad selections
	private HODGridBagPanel poppadPanel;

	// Panel which contains combo box for pad selections
	private HODPoppadSelectionPanel padSelectionPanel;

	/**
	 * Null until the first showPad, then replaced on every showPad; the all-buttons setters return
	 * early while it is null.
	 */
	private HODCustomizePanel visiblePanel;  // Where we put our customizable buttons

    /**
     * Constructs PoppadCfgPanel object.
     * 
     * @param popPadRef The Poppad object to configure.
     * @param keyRemapPanel The keyremap associated with the poppad
     * @param dialog A dialog object which contains the configure panel
     * @param parent The containing frame for this object
     * @param properties The set of poppad values.
     * @param macroMgr An interface for accessing the required macro
     *                 capabilities.
     */
	PoppadCfgPanel(HODPoppad popPadRef, 
				   KeyPanel keyRemapPanel,
				   HDialog dialog, 
				   Frame parent, 
				   Properties properties,
				   MacroIntf macroMgr)
	{
		// save data
		cfgDialog = dialog;
		popPad = popPadRef;
		keyRemap = keyRemapPanel;
		// Must be fetched before any pad is built, since buildCustomizePanel hands data to each
		// button.
		data = keyRemap.getData();
		// An initial config is needed here because buildKeypadPanel sizes the pad selector from
		// it; setProperties later replaces it.
		config = new HODPoppadConfig(properties);	 

		// build the content dialogs
		setLayout(new BorderLayout());
		// Creates the tree and the panes that setProperties calls into (padsPanel, colorPanel,
		// sizePanel through showPad), so it must run first.
		buildSelectionsPanel(keyRemapPanel, dialog, parent, macroMgr);
		// Creates padSelectionPanel and poppadPanel, which setProperties and showPad use without
		// null checks.
		buildKeypadPanel();
		// Loads the properties and shows pad 0, which also builds the first visiblePanel.
		setProperties(properties);
	}

    /**
     * Adds individual option panes, and associated Treelist option.
     *
     * @param panel option pane to add
     */
	private void addNode(CfgPanelBase panel) {
		String s = panel.getLabel();
		HTreeNode treeNode = tree.addNode(null, s);
      	panelTable.put(treeNode, s);
		rightPane.add(s, panel, false /* no scrollpane */);
	}

	/**
     * Adds option pane selection panel.
     * @param macroMgr An interface for accessing the required macro
     *                 capabilities.
     */
	private void buildSelectionsPanel(KeyPanel keyRemap,  
									  HDialog dialog, 
			              			  Frame parent,
									  MacroIntf macroMgr)
	{
		// used for messages
		NCoDMsgLoader messageLoader = new NCoDMsgLoader("hod");

		tree = new HTree(this, "");

		addNode(padsPanel = new CfgPanelPads(this, "POPPAD_NUM_OF_PADS"));
		addNode(sizePanel = new CfgPanelSize(this, "POPPAD_SIZE"));
		addNode(keysPanel = new CfgPanelKeys(this, "KEY_TB_KEYSTROKE", keyRemap));
		// When this capability is absent, macroPanel stays null; actionPerformed and saveUserLocs
		// check for that.
		if (PkgCapability.hasSupport(56))
		{
			addNode( macroPanel = new CfgPanelMacro( this, "KEY_TB_MACRO",
			                                         dialog, parent,
			                                         messageLoader, macroMgr) );
		}
			
		addNode(colorPanel = new CfgPanelColor(this, "KEY_COLOR"));

		HScrollPane treepane = new HScrollPane(tree, HScrollPane.SCROLLBARS_NEVER);
		HScrollPane right = new HScrollPane(rightPane, HScrollPane.SCROLLBARS_NEVER);

		HSplitPane inPane = new HSplitPane( 1,
										    treepane,
										    right );

		inPane.setResizeWeight(1.0);

		add( inPane, BorderLayout.CENTER );
		// All nodes must be added before the tree is finished and its default node set.
		done();
		rightPane.show(showThis);
	}

	/**
     * Builds the area used to customize pads.
     */
	private void buildKeypadPanel()
	{
		poppadPanel = new HODGridBagPanel( new Insets(4, 4, 4, 4) );
		poppadPanel.setBorder(HODPoppadButton.getNewBorder());

		// put in the configuration panel
		padSelectionPanel = new HODPoppadSelectionPanel( this, 
														 config.getNumberOfPads(), 
														 config.getNumberOfCols(0) );
		// The selector goes in grid row 1 so the pad placed in row 0 by showPad sits above it.
		poppadPanel.add(padSelectionPanel, 0, 1, 1, 1, 0.0, 0.0, 2);

		// add poppad panel to hidden panel to align it to the bottom
	    HODGridBagPanel masterPanel = new HODGridBagPanel();
		masterPanel.add(poppadPanel, 0, 0, 1, 1, 1.0, 1.0, 0);

		// add master to GUI
		add(BorderLayout.SOUTH, masterPanel);
	}

	/**
     * Constructs the custimizable portion of the poppad.
     *
     * @param numPad Pad number to build and return
     *
     * @return the new pad
     */
    private HODCustomizePanel buildCustomizePanel(int numPad)
    {
        // Builds one button per cell of the pad's rows by columns grid, e.g. 4 rows and 3 columns
        // gives 12 buttons, each reading its action and colors from config at (numPad, row, col).
        HODCustomizePanel customizePad = new HODCustomizePanel();

      	int numCols = config.getNumberOfCols(numPad);
      	int numRows = config.getNumberOfRows(numPad);
      	customizePad.setLayout(HODPoppadPanel.getPoppadGridLayout(numRows,
																  numCols)
							  );
		for ( int i = 0; i < numRows; ++i )
		{
			for (int j = 0; j < numCols; ++j)
			{
				// This panel is passed in as the button's listener target, so clicks reach
				// actionPerformed.
				HODPoppadButton b =
					new HODPoppadButton( numPad, i, j, this, 
										 config.getActionString(numPad,i,j), 
										 false, data, popPad);
	
				b.setTextColor(config.getTextColor(numPad,i,j));
				b.setFaceColor(config.getFaceColor(numPad,i,j));
				b.setBorderColors(config.getHilightColor(numPad,i,j),
								  config.getShadowColor(numPad,i,j));  
								
				customizePad.add(b, i, j);
			}
		}

		return customizePad;
    }

	// finish the construction of the tree
    private void done()
    {
	    tree.done();
	    // Selects the pane named by showThis, looked up through panelTable.
	    tree.setDefaultNode(panelTable, showThis);
	    tree.setRootVisible(false);
	    tree.setShowsRootHandles(true);
	    tree.expandAll();
	    tree.updateUI();
    }

    /**
     * Sets poppad configuration based on input properties.
     *
     * @param properties Properties used to set the poppad configuration.
     */
	void setProperties(Properties properties)
	{
		// Replaces the whole config, so all edits not yet read through getProperties are dropped.
		config = new HODPoppadConfig(properties);

		// Pad 0 is selected first so the pad count and the rebuild below refer to pad 0.
		padSelectionPanel.select(0);

		int numberOfPads = config.getNumberOfPads();
		padsPanel.setNumberOfPads(numberOfPads);
		// Updates the selector and writes the count back into the new config.
		numberOfPadsChanged(numberOfPads);
		
		// Rebuilds the visible pad from the new config; on the first call from the constructor
		// this creates visiblePanel.
		adjustRowsCols();

      	// Resets the color pane so it no longer reflects the previous properties.
      	colorPanel.resetColorChooser();
	}

    /** 
     * Returns the poppad configuration properties.
     *
     * @return the poppad configuration properties
     */
	Properties getProperties()
	{
		return config.getProperties();
	}
	
    /** 
     * Changes the number of pads currently used.
     *
     * @param nPads -- number of pads curently used
     */
	void numberOfPadsChanged(int nPads)
	{
		// Layout is invalidated before the selector changes and revalidated after, so it is
		// recomputed once.
		this.invalidate();

		padSelectionPanel.numberOfPadsChanged(nPads);
		config.setNumberOfPads(nPads);

		this.validate();
		this.repaint();
	}

	/** 
	* Returns the index of the selected pad.
	* @return index to selected pad
    */
	public int getPadSelected()
	{
		// This index is the pad used by every config read and write in this panel.
		return padSelectionPanel.getSelected();
	}

	/*
     * Rebuilds the selected pad with its current rows and columns.
     */
	private void adjustRowsCols()
	{
		// Rebuilds the pad wholesale: the old buttons are thrown away and new ones read from
		// config, so earlier edits survive only because they were already stored there.
		int padSelected = getPadSelected();

		showPad(padSelected);
	}

	/** 
     * Changes the number of rows for the current pad
     * @param numRows -- number of rows used
     */
	void numberOfRowsChanged(int numRows)
	{
		int pad = getPadSelected();
		// Stored before the rebuild, because buildCustomizePanel takes its grid size from config.
		config.setNumberOfRows(pad, numRows);
		adjustRowsCols();
	}

    /** 
     * Changes the number of columns for the current pad
     * @param numCols -- number of columns used
     */
	void numberOfColsChanged(int numCols)
	{
		int pad = getPadSelected();
		config.setNumberOfCols(pad, numCols);
		// Unlike rows, the column count is also passed to the selection panel, which was built
		// with a column count in buildKeypadPanel.
		padSelectionPanel.numberOfColsChanged(numCols);
		adjustRowsCols();
	}

	/**
     * Needed to implement the HODPoppadSelectionIntf methods.
     * @return configuration
     */
	public HODPoppadConfig getConfig()
	{
		return config;
	}

    /** 
     * A dup call for the HODPoppadSelectionIntf.
     * 
     * @param numPad The pad number to be shown.
     * @param x In pixels
     * @param y In pixels
     */
	public void showPad(int numPad, int x, int y)
	{
		showPad(numPad);
	}

    /** 
     * Shows the indicated pad for customization.
     * @param numPad pad to show
     */
	public void showPad(int numPad)
	{
		// Swaps the grid-row-0 panel for a freshly built pad and reapplies the pad's window
		// colors.
		invalidate();

		if (visiblePanel != null)
		{
			poppadPanel.remove(visiblePanel);
		}

		visiblePanel = buildCustomizePanel(numPad);
	    poppadPanel.add(visiblePanel, 0, 0, 1, 1, 1.0, 1.0, 0);

        /*
		 * HODPoppad property terms: get(Window|PadText) ->
		 *                              set(Window|PadTest)
		 * poppadTerms:                 get(Pad|Window)Background() ->
		 *                              set(Pad|Window)Background()
		 */
		Color c = config.getWindowBackgroundColor(numPad);
		// Null colors are skipped, so the background and text colors of the pad shown before stay
		// in place.
		if ( c != null ) setWindowBackground(c);
		c = config.getWindowTextColor(numPad);
		if ( c != null ) setPadTextForeground(c);

		// Keeps the size pane in step with the pad shown, e.g. after switching from a 4 by 3 pad
		// to a 2 by 8 pad it shows 2 and 8.
		sizePanel.setNumberOfRows(config.getNumberOfRows(numPad));
		sizePanel.setNumberOfCols(config.getNumberOfCols(numPad));

		validate();
		if (DebugFlag.DEBUG)
			if (this.popPad.getTraceLevel() >= 1)
				this.popPad.traceMessage("showPad:"+this.getPreferredSize());
		// Packing resizes the dialog to the new pad, never below the floor that getPreferredSize
		// sets.
		this.cfgDialog.pack();
		repaint();
	}

	/** 
     * Used to implement the HTree selection listener.
     * 
     * @param node which is selected in the tree
     */
	public void nodeSelected(HTreeNode node)
	{
		// A null selection is ignored, leaving the current pane and nodeSelected as they were.
		if (node == null)
		{
			return;
		}

		// The stored label is what actionPerformed compares against each pane's label to decide
		// what a button click does.
		nodeSelected = (String)panelTable.get(node);
		rightPane.show(nodeSelected);
	}

	/**
     * Applies the option selected in the current pane to the pushed pad button.
     *
     * @param ae Action event 
     */
	public void actionPerformed(ActionEvent ae)
	{
		Object obj = ae.getSource();

		if (obj instanceof HODPoppadButton) 
		{
			HODPoppadButton b = (HODPoppadButton) obj;
			int pad = b.getPad();
			int row = b.getRow();
			int col = b.getCol();

			// macro or pad
			if (nodeSelected == keysPanel.getLabel())
			{
				String actionString = keysPanel.getFunctionSelected();
				if (actionString != null)
				{
					String text = keysPanel.getCustomizedFunctionName();
					// The config gets b.getPadAction() back from the button, so it stores the
					// button's own form of the action rather than the raw selection.
					b.setPadAction(actionString, text);
					config.setActionString(pad, row, col, b.getPadAction());
				}
			}
			else if (macroPanel != null && nodeSelected == macroPanel.getLabel())
			{
				String macroName = macroPanel.getMacroSelected();				
				if ( macroName != null )
				{
					String macroParm = macroPanel.getMacroParameter();
					b.setPadMacroName(macroName, macroPanel.getMacroLocation(), macroParm);
					config.setActionString(pad, row, col, b.getPadAction());
				}
			}
			else if ( nodeSelected == colorPanel.getLabel() )
			{
				Color newColor = colorPanel.getColorSelected();
				// With no color chosen the click is ignored; otherwise only the first matching
				// single-button mode applies, and if none is set nothing changes.
				if ( newColor == null ) return;

				if ( colorPanel.isSingleButtonsFaceSelected() )
				{
					b.setBackground(newColor);
					config.setFaceColor(pad,row,col,newColor);
				}
				else if ( colorPanel.isSingleButtonsHilghtSelected() )
				{
					b.setBorderHighlight(newColor);
					config.setHilightColor(pad,row,col,newColor);
				}
				else if ( colorPanel.isSingleButtonsShadowSelected() )
				{
					b.setBorderShadow(newColor);
					config.setShadowColor(pad,row,col,newColor);
				}
				else if ( colorPanel.isSingleButtonsTextSelected() )
				{
					b.setForeground(newColor);
					config.setTextColor(pad,row,col,newColor);
				}
			}
		}
	}

	/** 
     * Returns the preferred size, no smaller than the minimum dialog size.
     */
	public Dimension getPreferredSize()
	{
		// Each dimension is raised on its own, e.g. a super size of 600 by 500 becomes 800 by 500.
		Dimension superSize = super.getPreferredSize();

		if (superSize.height < MINIMUM_HEIGHT) superSize.height = MINIMUM_HEIGHT;
		if (superSize.width < MINIMUM_WIDTH ) superSize.width  = MINIMUM_WIDTH;

		return superSize;
	}

    /** 
     * Set the background color for the indicated pad.
     *
     * @param c The new color for the pad
     */
	void setAndSaveWindowBackground( Color c )
	{
		// Repaints first, then stores the color for the selected pad; the private setter alone,
		// used by showPad, stores nothing.
		setWindowBackground(c);
		config.setWindowBackgroundColor(getPadSelected(), c);
	}

	/** 
	 * Need to set the background color of the following objects:
	 * visiblePanel,
	 * padSelectionPanel,
	 * poppadPanel
	 *
     * @param c The new color for the pad
	 */
	private void setWindowBackground( Color c )
	{
		// Each target is null-checked because this can run before the bottom panels or the first
		// pad exist.
		if (visiblePanel != null)
		{
			this.visiblePanel.setBackground(c);
		}
		if ( padSelectionPanel != null ) 
			padSelectionPanel.setWindowBackgroundColor(c);

		if ( poppadPanel != null ) 
			this.poppadPanel.setBackground(c);
	}

    /** 
     * Set the text foreground color for the indicated pad.
     *
     * @param c The new color for the pads text
     */
	void setAndSavePadTextForeground(Color c)
	{
		// Stored per pad, so showPad restores it when that pad is shown again.
		setPadTextForeground(c);
		config.setWindowTextColor(getPadSelected(), c);
	}

    /** 
     * Sets the pad label color.
     *
     * @param c The new color used for all pad labels.
     */
	private void setPadTextForeground(Color c)
	{
		if ( padSelectionPanel != null ) padSelectionPanel.setWindowTextColor(c);
	}

    /** 
     * Set the foreground colors for all pads to the indicated color.
     *
     * @param c The new color used for all pads.
     */
	void setAndSaveAllButtonsForeground(Color c)
	{
		if (visiblePanel == null)
			return;

		int pad = getPadSelected();
		// The loop always covers an 8 by 8 grid whatever the pad's size; cells with no button
		// (getButton returns null) are only written to config, e.g. a 3 by 4 pad repaints 12
		// buttons but writes 64 config entries.
		final int maxRows = 8;
		final int maxCols = 8;

		for (int i = 0; i < maxRows; ++i)
		{
			for (int j = 0; j < maxCols; ++j)
			{
				HODPoppadButton b = visiblePanel.getButton(i,j);
				if (b != null) 
				{
			 		b.setForeground(c);
				}
				config.setTextColor(pad,i,j,c);
			}
		}
	}

    /** 
     * Set the background colors for all pads to the indicated color.
     *
     * @param c The new color used for pads.
     */
	void setAndSaveAllButtonsBackground(Color c)
	{
		// Returns before touching config, so nothing is saved when no pad has been built yet.
		if (visiblePanel == null)
			return;

		int pad = getPadSelected();
		final int maxRows = 8;
		final int maxCols = 8;

		for (int i = 0; i < maxRows; ++i)
		{
			for (int j = 0; j < maxCols; ++j)
			{
				HODPoppadButton b = visiblePanel.getButton(i,j);
				if (b != null) 
				{
			 		b.setBackground(c);
				}
				config.setFaceColor(pad,i,j,c);
			}
		}
	}


    /** 
     * Set the shadow border colors for all pads.
     *
     * @param c The new color used as shadow effect.
     */
	void setAllButtonsShadow(Color c)
	{
		// Covers the same fixed 8 by 8 grid as the other all-buttons setters, updating config even
		// for cells with no button.
		if (visiblePanel == null)
			return;

		int pad = getPadSelected();
		final int maxRows = 8;
		final int maxCols = 8;

		for (int i = 0; i < maxRows; ++i)
		{
			for (int j = 0; j < maxCols; ++j)
			{
				HODPoppadButton b = visiblePanel.getButton(i,j);
				if (b != null) 
				{
			 		b.setBorderShadow(c);
				}
				config.setShadowColor(pad,i,j,c);
			}
		}
	}

	/** 
     * Set the highlight border colors for all pads.
     *
     * @param c The new color used as highlight effect.
	 */
	void setAllButtonsHighlight(Color c)
	{
		// Same pattern for the highlight border: visible buttons are recolored and all 64 config
		// cells of the selected pad are written.
		if (visiblePanel == null)
			return;

		int pad = getPadSelected();
		final int maxRows = 8;
		final int maxCols = 8;

		for (int i = 0; i < maxRows; ++i)
		{
			for (int j = 0; j < maxCols; ++j)
			{
				HODPoppadButton b = visiblePanel.getButton(i,j);
				if (b != null) 
				{
			 		b.setBorderHighlight(c);
				}
				config.setHilightColor(pad,i,j,c);
			}
		}
	}

     /** 
     * Save the user's macros and other macro management persistent info.
     */
	 void saveUserLocs()
	 {
	 	// Does nothing when the macro pane was not created.
	 	if (macroPanel != null)
	 		macroPanel.saveUserLocs();
	 }	 
}
