package com.ralrotro.application.swing.service.layout.property;

import com.ralrotro.graphicaldrawing.awt.TSEImage;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.interactive.service.TSEAllOptionsServiceInputData;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.interactive.swing.TSSwingCanvasPool;
import com.ralrotro.service.client.TSServiceProxy;
import com.ralrotro.service.layout.ServiceErrorCodeProvider;

/**
 * This dialog, used for setting layout options, is comprised of the
 * following set of property sheet tabs:
 *
 * <ul>
 *   <li>TSEGeneralTab</li>
 *   <li>TSEDisconnectedTab</li>
 *   <li>TSECircularTab</li>
 *   <li>TSEHierarchicalTab</li>
 *   <li>TSEOrthogonalTab</li>
 *   <li>TSESymmetricTab</li>
 *   <li>TSERoutingTab</li>
 * </ul>
 *
 * <p>TSELayoutPropertiesDialogs have the following additional parameters relative to
 * their parent, TSEBaseLayoutPropertiesDialog:
 *
 * <BR>	tabNames - 	The names of the tabs contained
 * 					within this dialog.</BR>
 * <BR>	tabFlags - 	A mask specifying which tabs can be shown
 * 					within this dialog (defaults to all of the tabs).</BR>
 * </p>
 */
public class TSELayoutPropertiesDialog extends TSEBaseLayoutPropertiesDialog
{


    //----------------------------------------------------------
    static String   tabNames[] = {
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "General" ),
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Disconnected" ),
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Circular" ),
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Hierarchical" ),
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Orthogonal" ),
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Symmetric" ),
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely( "Routing" ),
    };


    /**
     *  Flags selecting which layout tabs the
     *  Layout Properties Dialog displays.
     */
    public static int SHOW_GENERAL_PAGE        = 0x0001;
	/**
	 * The routing page is given 0x0100, so the values 0x0040 and 0x0080 select no tab. A mask
	 * holding only those bits is nonzero, so it is not widened, and it shows none of the seven
	 * tabs.
	 */
	public static int SHOW_DISCONNECTED_PAGE   = 0x0002;
	public static int SHOW_CIRCULAR_PAGE       = 0x0004;
	public static int SHOW_HIERARCHICAL_PAGE   = 0x0008;
    public static int SHOW_ORTHOGONAL_PAGE     = 0x0010;
	public static int SHOW_SYMMETRIC_PAGE      = 0x0020;
	public static int SHOW_ROUTING_PAGE        = 0x0100;
    /**
     * This is the union of all seven flags. 0x0001 through 0x0020 give 0x003F, and adding 0x0100
     * gives 0x013F.
     */
    public static int SHOW_ALL_PAGES           = SHOW_GENERAL_PAGE       |
                                                 SHOW_DISCONNECTED_PAGE  |
                                                 SHOW_CIRCULAR_PAGE      |
                                                 SHOW_HIERARCHICAL_PAGE  |
                                                 SHOW_ORTHOGONAL_PAGE    |
                                                 SHOW_SYMMETRIC_PAGE     |
												 SHOW_ROUTING_PAGE;


    /**
     * This is a mask of SHOW_*_PAGE values. A value of zero is widened to SHOW_ALL_PAGES the first
     * time a tab is created.
     */
    private int    tabFlags = SHOW_ALL_PAGES;
    

    //----------------------------------------------------------
    /**
     * Constructor.
     *
     * @param    parent    The parent frame displaying this dialog.
     * @param    title    The title of this dialog. 
     * @param    canvasPool    The pool where new canvas will be created.
     * @param    inputData    The input data used to initialize the layout helper.
     */
    public TSELayoutPropertiesDialog(
        java.awt.Frame parent, 
        String title, 
        TSSwingCanvasPool canvasPool,
        TSServiceProxy proxy,
        TSEAllOptionsServiceInputData inputData)
    {
        super(parent, title, canvasPool, proxy, inputData, TSEImage.getLoaderClass());
        // The superclass constructor runs first, so layoutHelper is set only after it has
        // returned.
        layoutHelper = new ServiceErrorCodeProvider();
    }


    //----------------------------------------------------------
    /**
     * Constructor.
     *
     * @param    parent    The parent frame displaying this dialog.
     * @param    title    The title of this dialog. 
     * @param    canvas    The all-purpose canvas to use.
     * @param    inputData    The input data used to initialize the layout helper.
     */
    public TSELayoutPropertiesDialog(
        java.awt.Frame parent, 
        String title, 
        TSSwingCanvas canvas,
		TSServiceProxy proxy,
        TSEAllOptionsServiceInputData inputData)
    {
        super(parent, title, canvas, proxy, inputData, TSEImage.getLoaderClass());
        layoutHelper = new ServiceErrorCodeProvider();
    }


    // Constructors
	/**
	 * Constructor.
	 *
	 * @param parent
	 *            The parent frame displaying this dialog.
	 * @param title
	 *            The title of this dialog.
	 * @param canvasPool
	 *            The pool where new canvases will be created.
	 * @param inputData
	 *            The input data used to initialize the layout helper.
	 * @param tabFlags
	 *            A mask of <code>TSELayoutPropertiesDialog.SHOW_*_PAGE</code>
	 *            values specifying which tabs of the dialog to display.
	 */
	public TSELayoutPropertiesDialog(
			java.awt.Frame parent,
			String title,
			TSSwingCanvasPool canvasPool,
			TSServiceProxy proxy,
			TSEAllOptionsServiceInputData inputData, 
			int tabFlags)
	{
		super(parent, title, canvasPool, proxy, inputData, TSEImage.getLoaderClass());
		layoutHelper = new ServiceErrorCodeProvider();
		// The mask is only read later, by createAppropriateTab, so a zero passed here is accepted
		// and is treated there as all tabs.
		this.tabFlags = tabFlags;
	}

    /**
	 * Constructor.
	 *
	 * @param parent
	 *            The parent frame displaying this dialog.
	 * @param title
	 *            The title of this dialog.
	 * @param canvas
	 *            The all-purpose canvas to use.
	 * @param inputData
	 *            The input data used to initialize the layout helper.
	 * @param tabFlags
	 *            A mask of <code>TSELayoutPropertiesDialog.SHOW_*_PAGE</code>
	 *            values specifying which tabs of the dialog to display.
	 */
	public TSELayoutPropertiesDialog(
	        java.awt.Frame parent,
	        String title,
			TSSwingCanvas canvas,
			TSServiceProxy proxy,
			TSEAllOptionsServiceInputData inputData, 
	        int tabFlags)
	{
	    super(parent, title, canvas, proxy, inputData, TSEImage.getLoaderClass());
	    layoutHelper = new ServiceErrorCodeProvider();
	    // Same rule as the pool constructor: a zero mask here means all tabs once
	    // createAppropriateTab runs.
	    this.tabFlags = tabFlags;
	}





	/**
	 * This builds the tab for one localized name from getTabNames. It returns null when the name
	 * matches no label, or when that tab's flag is clear in tabFlags.
	 */
	@Override
	protected TSETabComponent createAppropriateTab(String tabName) {
		TSETabComponent retval = null;
		TSEResourceBundleWrapper rb = TSEResourceBundleWrapper.getSystemLabelBundle();

		// A zero mask would hide every tab, so it is replaced by SHOW_ALL_PAGES and written back
		// to the field for later calls.
		if (tabFlags == 0)
			tabFlags = SHOW_ALL_PAGES;

		// Names are compared with labels from the same system label bundle that fills tabNames, so
		// both sides must keep using that bundle.
		if (tabName.equals(rb.getStringSafely( "General" )) && (tabFlags & SHOW_GENERAL_PAGE) != 0)
		{
			retval = new TSEGeneralTab( getCanvas(), getGraph(), inputData, this );
		}
		else if (tabName.equals(rb.getStringSafely( "Disconnected" )) && (tabFlags & SHOW_DISCONNECTED_PAGE) != 0)
		{
			retval = new TSEDisconnectedTab( getCanvas(), getGraph(), inputData, this );
		}
		else if (tabName.equals(rb.getStringSafely( "Circular" )) && (tabFlags & SHOW_CIRCULAR_PAGE) != 0)
		{
			retval = new TSECircularTab( getCanvas(), getGraph(), inputData, this );
		}
		else if (tabName.equals(rb.getStringSafely( "Hierarchical" )) && (tabFlags & SHOW_HIERARCHICAL_PAGE) != 0)
		{
			retval = new TSEHierarchicalTab( getCanvas(), getGraph(), inputData, this );
		}
		else if (tabName.equals(rb.getStringSafely( "Orthogonal" )) && (tabFlags & SHOW_ORTHOGONAL_PAGE) != 0)
		{
			retval = new TSEOrthogonalTab( getCanvas(), getGraph(), inputData, this );
		}
		else if (tabName.equals(rb.getStringSafely( "Symmetric" )) && (tabFlags & SHOW_SYMMETRIC_PAGE) != 0)
		{
			retval = new TSESymmetricTab( getCanvas(), getGraph(), inputData, this);
		}
		else if (tabName.equals(rb.getStringSafely( "Routing" )) && (tabFlags & SHOW_ROUTING_PAGE) != 0)
		{
			retval = new TSERoutingTab( getCanvas(), getGraph(), inputData, this);
		}

		return retval;
	}




	/**
	 * This returns the static tabNames array shared by all instances, in the order General,
	 * Disconnected, Circular, Hierarchical, Orthogonal, Symmetric, Routing.
	 */
	@Override
	protected String[] getTabNames() {
		return tabNames;
	}






}
