/*
 * Builds context popup menus for three targets, chosen by the type given to the constructor: a
 * session icon, a session label (either with cut/copy/paste or with Go To), and the main
 * configuration tree. Each builder first creates its items, then decides from capability checks,
 * admin or profile state and the session type which items to show, and adds separators only
 * between groups that are present. Every item carries one of the numeric constants as its action
 * command string, and getHItem maps those constants back to the item fields so that callers can
 * enable or disable items. In debug builds, the nested IPMonParam parses a comma-separated
 * name=value string and records a match type for each session name. For that path, initIPMonParam2
 * must run before setIPMonMatchStatus, and setIPMonMatchStatus must run before getIPMonMatchType
 * can return a stored result.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HMenu;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HPopupMenu;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.Session;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.event.PopupMenuEvent;

/**
 * A popup menu that also acts as an ActionListener, so it can receive clicks from items that
 * registered it and pass them on to one outside listener, with this menu as the event source.
 */
public class HODPopupMenu extends HPopupMenu implements ActionListener {

	/**
	 * Set through setSession; popupMenuWillBecomeVisible reads it to decide whether the Paste from
	 * Excel item stays in the menu.
	 */
	Session session;

	// Type to pop up
	public final static int ICON     = 0;
	/**
	 * SESSION_LABEL and SESSION_LABEL_CCP both use setSessionLabelMenu: the first shows the
	 * cut/copy/paste group and no Go To item, while the CCP variant shows Go To and no
	 * cut/copy/paste group.
	 */
	public final static int SESSION_LABEL = 1;
	
	public final static int MAINGUI  = 2;
    public final static int SESSION_LABEL_CCP = 3;

    // Denotes the mode menu will be created for
    public final static int HMG_NONE               = 0;
    /**
     * Values for HODMainGUIUse; they can only be stored through setHODMainGUIUse in debug builds,
     * so otherwise the field stays HMG_NONE.
     */
    public final static int HMG_ICON_PANEL_MENU    = 1;
    public final static int HMG_ICON_MENU          = 2;


	// Menu Items to pop up
	public final static int START    = 20;
	/**
	 * Each item id becomes its item's action command through String.valueOf, so the listener
	 * receives for example "21" for START_WITH_IPMON. The same ids are the keys that getHItem
	 * switches on, so every value must stay unique.
	 */
	public final static int START_WITH_IPMON    = 21;

	public final static int COPY     = 22;
	public final static int PASTE    = 23;
	public final static int DELETE   = 24;
	public final static int BOOKMARK = 25;
	public final static int EXPORT   = 26;
	public final static int PROPERTIES = 27;
	public final static int MODIFY   = 28;
	public final static int SESSIONS = 29;
	public final static int VIEWTRACE= 30;
	public final static int CUT      = 31;
	public final static int SQL_STATEMENT = 32;
	public final static int OPTION   = 33;

    /**
     * These ids are out of numeric order with the block above and the GO_TO block below, so check
     * every value before adding a new one.
     */
    public final static int DUPLICATE    = 43;
    public final static int PASTE_SESSION= 44;
    public final static int NAMEARRANGE  = 45;
    public final static int TYPEARRANGE  = 46;
    public final static int UNDOARRANGE  = 47;
    public final static int SAVE         = 50;
    public final static int CLOSE_NO_CONFIRM = 51;
    
    /**
     * Ids for the session label and main tree menus. SAVE (50) is declared above but is handled in
     * the same menu as these.
     */
    public final static int GO_TO    = 34;
	public final static int CLONE    = 35;
	public final static int JUMP     = 36;
	public final static int CONNECT  = 37;
	public final static int DISCONNECT = 38;
	public final static int CLOSE      = 39;
	public final static int POLICY     = 40;
	public final static int FILTER     = 41;
	public final static int UPLOAD_STATEMENT = 42;
    public final static int COPY_TABLE = 52;
    public final static int COPY_APPEND = 53;
    public final static int PASTE_NEXT = 54;
    public final static int CUT_PASTE_UNDO = 55;
    public final static int SEND_SCRATCH = 56;

    /**
     * COPY_FIELDS_AS_TABLE, COPY_TABLE and COPY_APPEND are the three values that
     * env.getSubstCopyValue() may return to replace the plain Copy command in session label menus.
     */
    public final static int COPY_FIELDS_AS_TABLE = 57;
    public final static int PASTE_FROM_EXCEL = 58;
    
	/**
	 * Stored by both argument-taking constructors. initIPMonParam2 parses IP monitor data only
	 * when this equals ICON.
	 */
	private int type;

	/**
	 * The single downstream listener. addActionListener replaces it, and actionPerformed forwards
	 * every event to it.
	 */
	private ActionListener listener;
    /**
     * Public and built only by setMainGuiLabelMenu. It holds the SQL statement, upload statement
     * and options items, and it is added to the menu only when at least one of them is.
     */
    public HMenu subMenu;

    //member variable for Start menu item
	private HMenuItem startItem;
    /**
     * Created only by the session label builder. It is shown when the environment reports a
     * writeable profile.
     */
    private HMenuItem saveItem;
    //member variable for Start with IPMon menu item
	private HMenuItem startWithIPMonItem;

	/**
	 * Each builder assigns only its own item fields. The rest stay null, and getHItem replaces a
	 * null with a new blank item.
	 */
	private HMenuItem copyItem;

    /**
     * Created only when the session label menu shows its cut/copy/paste group; otherwise this
     * field and the ones below it stay null.
     */
    private HMenuItem copyAppendItem;
    private HMenuItem copyTableItem;
    private HMenuItem copyFieldsAsTable;
    private HMenuItem pasteFromExcel;

    private HMenuItem pasteItem;
    private HMenuItem pasteNextItem;

    private HMenuItem sendScratchItem;
    private HMenuItem undoCutPasteItem;

	private HMenuItem deleteItem;
	private HMenuItem bookmarkItem;
	private HMenuItem exportItem;
	private HMenuItem propertiesItem;
	private HMenuItem modifyItem;
	private HMenuItem sessionsItem;
	private HMenuItem viewtraceItem;
	private HMenuItem cutItem;
	private HMenuItem sqlStatementItem;
	private HMenuItem uploadStatementItem;
	private HMenuItem optionItem;

    /**
     * Items for the session label menu. goToItem is created even when Go To is not shown.
     */
    private HMenuItem cloneItem;
	private HMenuItem goToItem;
	private HMenuItem jumpItem;
	private HMenuItem connectItem;
	private HMenuItem disconnectItem;
	private HMenuItem closeItem;
	private HMenuItem policyItem;
	private HMenuItem filterItem;
    
    //member variable for duplicate popup menu item
    private HMenuItem duplicateItem;
    /**
     * Created only by the main tree menu.
     */
    private HMenuItem pasteSessionItem;

    //member variables for arrange popup menu item
    private HMenu arrangeMenu;
    private HMenuItem nameArrangeItem;
    private HMenuItem typeArrangeItem;
    private HMenuItem undoArrangeItem;

    /**
     * Set by setIconMenu when capability 76 is present. setIPMonMatchStatus does nothing until
     * this is true.
     */
    private boolean fStartWithIPMonIsSupported = false;
    /**
     * Makes initIPMonParam2 parse at most once for each menu instance.
     */
    private boolean fAlreadyCheckedForIPMonitor = false;
    /**
     * Stays null unless initIPMonParam2 ran in a debug build and the environment returned IP
     * monitor info.
     */
    private IPMonParam ipmParam = null;
    /**
     * Only stored and returned here; callers set it through setIsIPMonAddedToMenu.
     */
    private boolean fIsIPMonAddedToMenu = false;

    /**
     * Changed only in debug builds by the setters below; otherwise it stays null.
     */
    private String HODMainGUIMode = null;
    private int HODMainGUIUse = HMG_NONE;



    /**
     * Builds the menu at once with an empty session type. For a SESSION_LABEL menu that means none
     * of the session-type rules ("1", "2", "3", "5") apply: Cut is allowed, Clone is allowed, and
     * neither Paste from Excel nor Copy Fields as Table is offered.
     */
    public HODPopupMenu(int type, Environment env) {
		super(null);
		this.type = type;
		initialize( type, env, "" );
	}

    /**
     * Same as the two-argument constructor, but the session type drives the Cut, Clone, Paste from
     * Excel and Copy Fields as Table choices in setSessionLabelMenu.
     */
    public HODPopupMenu(int type, Environment env, String sessionType) {
        super(null);
        this.type = type;
        initialize( type, env, sessionType );
    }

    /**
     * Creates an empty menu. No builder runs, and type keeps its default 0, which equals ICON.
     */
    public HODPopupMenu() {
    }


    /**
     * Delegates with an empty session name. The four-argument form does not read sessionName.
     */
    private void initialize( int type, Environment env, String sessionType ) {
		initialize( type, env, sessionType, "");
	}
	
	/**
	 * A type outside the four known values falls through the switch and leaves the menu with no
	 * items.
	 */
	private void initialize( int type, Environment env, String sessionType, String sessionName ){
		switch( type ) {
			case ICON:
				setIconMenu( env );
				break;			
			case SESSION_LABEL:
                setSessionLabelMenu( env, sessionType, true, false );
				break;
			case MAINGUI:
				setMainGuiLabelMenu( env );
				break;
            case SESSION_LABEL_CCP:
                setSessionLabelMenu( env, sessionType, false, true );
                break;
		}

	}

	/**
	 * Works in three passes: create the items, compute an add flag for each item, then compute
	 * separator flags so that a separator appears only between groups that both have an item. For
	 * example, with capabilities 25 and 29 present, capabilities 76, 30, 28 and 33 absent, and no
	 * admin or ELP, the menu is Copy, separator, Properties.
	 */
	private void setIconMenu( Environment env ) {
        boolean addStart;
        boolean addStartWithIPMon;
		boolean addDuplicate;
        boolean addCopy;
		boolean addPaste;
		boolean addDelete;
		boolean addArrange;
		boolean addBookmark;
		boolean addExport;
        boolean addProperties;
		boolean addSep1;
		boolean addSep2;
		boolean addSep3;
        boolean addSep4;
        boolean addSep5;

        // addDuplicate and addPaste stay false unless the admin check below sets them. addStart is
        // overwritten later by the capability check.
        addStart = addDuplicate = addPaste = false;

        // Create all the items first, even if not used / supported
		startItem = new HMenuItem( env.nls("KEY_OPEN") );
        startItem.setAccessDesc( env.nls("KEY_OPEN_POPUP_DESC"));
		startItem.setActionCommand( String.valueOf(START) );

        //add Start with IPMon if DEBUG flag is set
        if (DebugFlag.DEBUG) {
            startWithIPMonItem = new HMenuItem( env.nls("KEY_OPEN_WITH_IPMON") );
            startWithIPMonItem.setActionCommand( String.valueOf(START_WITH_IPMON) );
        }

        // For a non-admin user, duplicateItem and pasteItem are never created, so getHItem returns
        // blank items for DUPLICATE and PASTE.
        if (env.isHODAdmin()) {
            addDuplicate = true;
            duplicateItem = new HMenuItem( env.nls("KEY_DUPLICATE_SESSION") );
            duplicateItem.setActionCommand( String.valueOf(DUPLICATE) );
        }

		copyItem = new HMenuItem( env.nls("KEY_COPY") );
        copyItem.setAccessDesc( env.nls("KEY_COPY_DESC"));
		copyItem.setActionCommand( String.valueOf(COPY) );
        if (env.isHODAdmin()) {
            addPaste = true;
            pasteItem = new HMenuItem( env.nls("KEY_PASTE") );
            pasteItem.setAccessDesc( env.nls("KEY_PASTE_DESC"));
            pasteItem.setActionCommand( String.valueOf(PASTE) );
        }

		deleteItem = new HMenuItem( env.nls("KEY_DELETE") );
        deleteItem.setAccessDesc( env.nls("KEY_DELETE_DESC"));
        deleteItem.setActionCommand( String.valueOf(DELETE) );

        // The arrange items register this menu as their listener, so their commands "45", "46" and
        // "47" reach the outer listener through actionPerformed.
        if (env.isUsingELP()) {
            arrangeMenu = new HMenu( env.nls("KEY_ARRANGE_ICONS") );

            nameArrangeItem = new HMenuItem( env.nls("KEY_ARRANGE_BY_NAME") );
            nameArrangeItem.addActionListener( this );

            typeArrangeItem = new HMenuItem( env.nls("KEY_ARRANGE_BY_TYPE") );
            typeArrangeItem.addActionListener( this );

            undoArrangeItem = new HMenuItem( env.nls("KEY_DEFAULTS_CAP") );
            undoArrangeItem.addActionListener( this );

            nameArrangeItem.setActionCommand( String.valueOf(NAMEARRANGE) );
            typeArrangeItem.setActionCommand( String.valueOf(TYPEARRANGE) );
            undoArrangeItem.setActionCommand( String.valueOf(UNDOARRANGE) );

            arrangeMenu.add( nameArrangeItem );
            arrangeMenu.add( typeArrangeItem );
            arrangeMenu.add( undoArrangeItem );
        }

		bookmarkItem = new HMenuItem( env.nls("KEY_BOOKMARK") );
        bookmarkItem.setAccessDesc( env.nls("KEY_BOOKMARK_DESC"));
        bookmarkItem.setActionCommand( String.valueOf(BOOKMARK) );

		exportItem = new HMenuItem( env.nls("KEY_IMPEXP_EXPORT_BUTTON") );
        exportItem.setAccessDesc( env.nls("KEY_IMPEXP_EXPORT_BUTTON_DESC"));
        exportItem.setActionCommand( String.valueOf(EXPORT) );

        propertiesItem = new HMenuItem( env.nls("KEY_PROPERTIES") );
        propertiesItem.setAccessDesc( env.nls("KEY_PROPERTIES_DESC") );
        propertiesItem.setActionCommand( String.valueOf(PROPERTIES) );


        // Determine if each of the items is supported, if not, reset the boolean
		addStart = PkgCapability.hasSupport(76);
		//Start with IPMon depends on the same capability as Start
        addStartWithIPMon = PkgCapability.hasSupport(76);

        // Duplicate and Paste need both admin status and capability 25, while Copy needs only
        // capability 25. Delete depends on capability 30 alone.
        if (addDuplicate) addDuplicate = PkgCapability.hasSupport(25);
		addCopy = PkgCapability.hasSupport(25);
        if (addPaste) addPaste = PkgCapability.hasSupport(25);
		addDelete = PkgCapability.hasSupport(30);
        // The arrange submenu depends only on ELP, with no capability check.
        addArrange = false;
        if (env.isUsingELP()) {
            addArrange = true;
        }

        addBookmark = PkgCapability.hasSupport(28);
		addExport = PkgCapability.hasSupport(33);
		addProperties = PkgCapability.hasSupport(29);


        // Separators for first part that can group items together
        //addSep1 follows the Start items when at least one other item is displayed
        addSep1 = (addStart || addStartWithIPMon) &&
                  (addDuplicate || addCopy || addPaste || addDelete ||
                   addBookmark  || addExport || addProperties );

        // addSep2 divides the edit group (duplicate, copy, paste, delete) from the
        // bookmark/export/properties group. addSep3 and addSep4 divide bookmark from export or
        // properties, and export from properties. addSep5 is placed before the arrange submenu.
        addSep2 = ( (addDuplicate || addCopy || addPaste || addDelete ) &&
                   (addBookmark        || addExport || addProperties) );
		addSep3 = ( addBookmark && (addExport || addProperties) );
        addSep4 = ( addExport && addProperties );
        addSep5 = addArrange;


		// Add proper items based on if supported or not
        if (addStart)        add( startItem );
        if (addStartWithIPMon) fStartWithIPMonIsSupported = true;

		if (addSep1)         addSeparator();

        if (addDuplicate)    add( duplicateItem );
        if (addCopy)         add( copyItem );
		if (addPaste)        add( pasteItem );
		if (addDelete)       add( deleteItem );
        if (addSep5)         addSeparator();
        // Builds the final arrange submenu (by name, by type, separator, defaults) and adds it
        // after the edit group.
        if (addArrange) {
            arrangeMenu.add( nameArrangeItem );
            arrangeMenu.add( typeArrangeItem );
            arrangeMenu.addSeparator();
            arrangeMenu.add( undoArrangeItem );
            add( arrangeMenu );
        }

        if (addSep2)         addSeparator();
 		if (addBookmark)     add( bookmarkItem );
        if (addSep3)         addSeparator();
		if (addExport)       add( exportItem );
		if (addSep4)         addSeparator();
		if (addProperties)   add( propertiesItem );


	}


	/**
	 * showCutCopyPaste controls both whether the edit items are created and whether they are
	 * added; addGoTo adds Go To and a separator after the edit group. When env.getSubstCopyValue()
	 * returns 52, 53 or 57, Copy sends that command instead of "22", and Copy Append and Copy
	 * Table are hidden because they are added only when the value is -1. For example, with the
	 * value 52, Copy sends "52" and only Copy remains from the copy items.
	 */
	private void setSessionLabelMenu( Environment env, String sessionType, boolean showCutCopyPaste, boolean addGoTo ) {

		boolean addCut,
			addCopy,
            addCopyTable,
            addCopyFieldsAsTable,
            addPasteFromExcel,
			addPaste,
			addSend2ScratchPad,
            addClone, 
			addJump,
			addConnect,
			addDisconnect,
			addSave,
			addClose,
			addSep1,
			addSep2;

		// Always created, so getHItem(GO_TO) returns a real item even on menus that do not show
		// it.
		goToItem = new HMenuItem( env.nls("KEY_GO_TO_MENU") );
		goToItem.setActionCommand( String.valueOf(GO_TO) );

        int substCopyValue = env.getSubstCopyValue();

        // Without cut/copy/paste, none of the edit item fields below are assigned here.
        if ( showCutCopyPaste ) {
               cutItem = new HMenuItem( env.nls("KEY_CUT") );
               cutItem.setActionCommand( String.valueOf(CUT) );

               copyItem = new HMenuItem( env.nls("KEY_COPY") );
               if(substCopyValue == COPY_FIELDS_AS_TABLE || substCopyValue == COPY_TABLE || substCopyValue == COPY_APPEND)
                   copyItem.setActionCommand( String.valueOf(substCopyValue) );
               else
                   copyItem.setActionCommand( String.valueOf(COPY) );

            copyAppendItem = new HMenuItem( env.nls("KEY_COPY_APPEND") );
            copyAppendItem.setActionCommand (String.valueOf( COPY_APPEND));

            copyTableItem = new HMenuItem( env.nls("KEY_COPY_TABLE") );
            copyTableItem.setActionCommand (String.valueOf( COPY_TABLE));

            copyFieldsAsTable = new HMenuItem( env.nls("KEY_FIELDBASEDCOPY") );
            // If the lookup returns the key itself (compared without case), the English label is
            // used instead.
            String pst = env.nls("KEY_PASTEFROMEXCEL");
            if(pst.equalsIgnoreCase("KEY_PASTEFROMEXCEL"))
                pst= "Paste from Excel";
            pasteFromExcel = new HMenuItem( pst );
            pasteFromExcel.setActionCommand(String.valueOf(PASTE_FROM_EXCEL));
            // The label is set above and the command here; the other items set the command right
            // after creating the item.
            copyFieldsAsTable.setActionCommand(String.valueOf(COPY_FIELDS_AS_TABLE));

            pasteItem = new HMenuItem( env.nls("KEY_PASTE") );
            pasteItem.setActionCommand(String.valueOf(PASTE));

            pasteNextItem = new HMenuItem( env.nls("KEY_PASTE_NEXT") );
            pasteNextItem.setActionCommand(String.valueOf(PASTE_NEXT));

            undoCutPasteItem = new HMenuItem( env.nls("KEY_MENU_UNDO") );
            undoCutPasteItem.setActionCommand( String.valueOf(CUT_PASTE_UNDO));

            sendScratchItem = new HMenuItem( env.nls( "KEY_SEND_TO_SCRATCH_PAD") );
            sendScratchItem.setActionCommand(String.valueOf(SEND_SCRATCH));
        }

        cloneItem = new HMenuItem( env.nls("KEY_RUN_THE_SAME") );
        cloneItem.setActionCommand(String.valueOf(CLONE));

		jumpItem = new HMenuItem( env.nls("KEY_JUMP_MENU") );
        jumpItem.setActionCommand(String.valueOf(JUMP));

		connectItem = new HMenuItem( env.nls("KEY_CONNECT") );
        connectItem.setActionCommand(String.valueOf(CONNECT));

		disconnectItem = new HMenuItem( env.nls("KEY_DISCONNECT") );
        disconnectItem.setActionCommand(String.valueOf(DISCONNECT));

		saveItem = new HMenuItem( env.nls("KEY_SAVE") );
        saveItem.setActionCommand(String.valueOf(SAVE));

		closeItem = new HMenuItem( env.nls("KEY_CLOSE") );
        closeItem.setActionCommand(String.valueOf(CLOSE));

		// Add stuff to the menu based on if supported
			// Cut is not offered for session type "3"
		addCut = false;
        // All edit flags start false, so they stay false when showCutCopyPaste is off. The
        // capability checks below run only when it is on.
        addPaste = false;
        addCopy = false;
        addCopyTable = false;
        addCopyFieldsAsTable = false;
        addPasteFromExcel = false;
        if( showCutCopyPaste ) {
		// Cut, Copy and Paste each need capability 11. Cut is also removed for session type "3".
		addCut = PkgCapability.hasSupport(11);
        if ((addCut) && (sessionType.equals("3"))) addCut = false;
		addCopy = PkgCapability.hasSupport(11);

		// Copy Table needs capability 189 and capability 11.
		if(PkgCapability.hasSupport(189))
        	addCopyTable = PkgCapability.hasSupport(11);
		addPaste = PkgCapability.hasSupport(11);
        }
        // String.valueOf(1) is "1", so Paste from Excel is offered only for session type "1". It
        // is used only inside the Paste branch below.
        int scratch = 1;
        addPasteFromExcel = (  sessionType.equals(String.valueOf(scratch)) );

        // Each remaining item depends on one capability, except Save, which depends on the profile
        // being writeable.
        addSend2ScratchPad = PkgCapability.hasSupport( 201 );
        addClone   = PkgCapability.hasSupport(60);
		addJump    = PkgCapability.hasSupport(50);
		addConnect = PkgCapability.hasSupport(26);
		addDisconnect = PkgCapability.hasSupport(27);
        addSave = false;
        if (env.isProfileWriteable()) {
            addSave = true;
        }
		addClose = PkgCapability.hasSupport(77);

		// Separators between the groups of supported items
		addSep1 = ((addClone    || addJump)&&
		(addConnect  || addDisconnect || addClose));
		addSep2 = ((addConnect  || addDisconnect)&&
		(addClose));

		// Now add the appropriate items
		if ( showCutCopyPaste ) {
            // The undo item and its separator appear only when Copy is supported. They head the
            // edit group.
            if (addCopy) {
                add( undoCutPasteItem );
                addSeparator();
            }
		    if ( addCut ) add( cutItem );
    		if ( addCopy ) {
    		    add( copyItem );
                // Copy Append is shown only when no substitute copy command is configured.
                if (substCopyValue == -1)
                    add( copyAppendItem );
    		}
            // Copy Fields as Table is shown under Copy Table only for session types "1" and "2".
            if ( addCopyTable && substCopyValue == -1) {
                add( copyTableItem );
                if(sessionType.equalsIgnoreCase("1") || sessionType.equalsIgnoreCase("2"))
                    add(copyFieldsAsTable);
            }
	       	// Paste from Excel sits between Paste and Paste Next, and is shown only when Paste is.
	       	// popupMenuWillBecomeVisible may remove it later.
	       	if ( addPaste ) {
	       	    add( pasteItem );
	            if (addPasteFromExcel)
	            	add( pasteFromExcel );
	       	    add( pasteNextItem );
	       	}
		    // Closes the edit group with one separator when any of its items was added.
		    if ( addCut || addCopy || addPaste || addCopyTable) addSeparator();
            // Send to Scratch Pad needs Copy, capability 201, and Environment.inWCT() being false.
            // It brings its own trailing separator.
            if ( (addCopy) && (!Environment.inWCT()) && (addSend2ScratchPad)) {
       		    add( sendScratchItem );
                addSeparator();
            }
		}
        if ( addGoTo ) {
       		add( goToItem );
	       	addSeparator();
		}

		// Clone is not offered for session type "5", even when capability 60 is present.
		if ( (addClone) && (!sessionType.equals("5")) ) add( cloneItem );
		if ( addJump ) add( jumpItem );
		if ( addSep1 ) addSeparator();
		if ( addConnect) add( connectItem );
		if ( addDisconnect ) add( disconnectItem );
		if ( addSep2 ) addSeparator();
        if (addSave) add( saveItem );
		if ( addClose ) add( closeItem );
	}

	/**
	 * Builds the main tree menu: sessions and policy, filter, the edit items, a submenu for
	 * statement and option items, trace, and modify. The separator flags are worked out from the
	 * capability flags before any item is added.
	 */
	private void setMainGuiLabelMenu( Environment env ) {
		boolean addSessions,
		addPolicy,
		addFilter,
		addCut,
		addCopy,
		addPaste,
		addDelete,
		addPasteSession,
		addStatement,
		addOption,
		addViewtrace,
		addModify,
		addSep1,
		addSep2,
		addSep3;

        // Items here do not register this menu as listener, except the submenu and its three
        // items, whose clicks pass through actionPerformed.
        sessionsItem = new HMenuItem( env.nls("SESSIONS") );
        sessionsItem.setActionCommand(String.valueOf(SESSIONS));

        policyItem = new HMenuItem( env.nls("KEY_DISABLE_FUNCTION") );
        policyItem.setActionCommand(String.valueOf(POLICY));

        // Labels for filter, modify and the submenu items come from env.getMessage with a bundle
        // name, unlike the nls keys used for the other items.
        filterItem = new HMenuItem( env.getMessage("cfgdir", "DIR_USERGROUP_FILTER_ELLIPSES") );
        filterItem.setActionCommand(String.valueOf(FILTER));

        cutItem = new HMenuItem( env.nls("KEY_CUT") );
        cutItem.setActionCommand(String.valueOf(CUT));

        copyItem = new HMenuItem( env.nls("KEY_COPY") );
        copyItem.setActionCommand(String.valueOf(COPY));

        pasteItem = new HMenuItem( env.nls("KEY_PASTE_USER_GROUP") );
        pasteItem.setActionCommand(String.valueOf(PASTE));

        pasteSessionItem = new HMenuItem( env.nls("KEY_PASTE_SESSION") );
        pasteSessionItem.setActionCommand(String.valueOf(PASTE_SESSION));

        deleteItem = new HMenuItem( env.nls("KEY_DELETE") );
        deleteItem.setActionCommand(String.valueOf(DELETE));

        // The submenu and its items listen to this menu, so a choice from them reaches the outer
        // listener with this menu as the source.
        subMenu = new HMenu( env.getMessage("dba", "NAME") );
        subMenu.addActionListener( this );

        sqlStatementItem = new HMenuItem( env.getMessage("dba", "SQL_STATEMENTS_ELLIPSES") );
        sqlStatementItem.addActionListener( this );
        sqlStatementItem.setActionCommand(String.valueOf(SQL_STATEMENT));

        uploadStatementItem = new HMenuItem( env.getMessage("dba", "UPLOAD_STATEMENTS_ELLIPSES") );
        uploadStatementItem.addActionListener( this );
        uploadStatementItem.setActionCommand(String.valueOf(UPLOAD_STATEMENT));

        optionItem = new HMenuItem( env.getMessage("dba", "OPTIONS") );
        optionItem.addActionListener( this );
        optionItem.setActionCommand(String.valueOf(OPTION));

        viewtraceItem = new HMenuItem( env.nls("KEY_TRACE_FACILITY") );
        viewtraceItem.setActionCommand(String.valueOf(VIEWTRACE));

        modifyItem = new HMenuItem( env.getMessage("cfgdir", "DIR_USERGROUP_PROPS") );
        modifyItem.setActionCommand(String.valueOf(MODIFY));

        // Determine in support or not
        addSessions = PkgCapability.hasSupport(74);
        // Capability 74 governs sessions, policy, filter, statements, options and trace; 25
        // governs cut, copy, paste and paste session; 30 governs delete; 29 governs modify.
        addPolicy = PkgCapability.hasSupport(74);
        addFilter = PkgCapability.hasSupport(74);
        addCut = PkgCapability.hasSupport(25);
        addCopy = PkgCapability.hasSupport(25);
        addPaste = PkgCapability.hasSupport(25);
        addPasteSession = PkgCapability.hasSupport(25);
        addDelete = PkgCapability.hasSupport(30);
        addStatement = PkgCapability.hasSupport(74);
        addOption = PkgCapability.hasSupport(74);
        addViewtrace = PkgCapability.hasSupport(74);
        addModify = PkgCapability.hasSupport(29);

        // Separators
            // sep1 is before the submenu, sep3 before viewtrace, sep2 around filter and before modify
            // has to be a separator if...
        addSep1 = (
            ((addPolicy || addCopy || addModify || addDelete || addPaste ||
              addPasteSession || addCut )) &&
            ((addSessions || addViewtrace || addStatement || addOption )) );

            // sep2 needs sessions and at least one of viewtrace, statement or option
        addSep2 = (
            (addSessions) && (addViewtrace || addStatement || addOption) );

        // Places a separator between trace and the submenu only when both are present.
        addSep3 = (
                (addViewtrace) && (addStatement || addOption) );

        // The order of these calls is the on-screen order of the menu, so keep each separator call
        // between the groups whose flags it was computed from.
        if ( addSessions ) add( sessionsItem );
        if ( addPolicy ) add( policyItem );
        if ( addSep2 ) addSeparator();
        if ( addFilter ) add( filterItem );
        if ( addSep2 ) addSeparator();
        if ( addCut ) add( cutItem );
        if ( addCopy ) add( copyItem );
        if ( addPaste ) add( pasteItem );
        if ( addPasteSession ) add( pasteSessionItem );
        if ( addDelete ) add( deleteItem );
        if ( addSep1 ) addSeparator();
        // SQL and upload statements share one capability and are always added together. Options
        // follows them when supported.
        if ( addStatement ) {
            subMenu.add( sqlStatementItem );
            subMenu.add( uploadStatementItem );
        }
        if ( addOption ) subMenu.add( optionItem );
        if ( addStatement || addOption ) add( subMenu );

        if ( addSep3 ) addSeparator();
        if ( addViewtrace ) add( viewtraceItem );

        if ( addSep2 ) addSeparator();
        if ( addModify ) add( modifyItem );
	}

	/**
	 * Any index below getItemCount() is read as a position and returned by super.getItem. Any
	 * index at or above that count is read as one of the item id constants. An unknown id, or an
	 * item this menu type never created, gives a new blank HMenuItem rather than null. For
	 * example, on a 9-component icon menu, getHItem(22) returns copyItem, while getHItem(3)
	 * returns the fourth component.
	 */
	public HMenuItem getHItem( int index ) {
		int numberOfItems = getItemCount();
		HMenuItem tempMenuItem;

		if( index >= numberOfItems ) {
			switch( index ) {
                case START: tempMenuItem = startItem; break;
                case START_WITH_IPMON: tempMenuItem = startWithIPMonItem; break;

                case COPY: tempMenuItem = copyItem; break;
                case PASTE: tempMenuItem = pasteItem; break;
                case DELETE: tempMenuItem = deleteItem; break;
                case BOOKMARK: tempMenuItem = bookmarkItem; break;
                case EXPORT: tempMenuItem = exportItem; break;
                case PROPERTIES: tempMenuItem = propertiesItem; break;
                case MODIFY: tempMenuItem = modifyItem; break;
                case SESSIONS: tempMenuItem = sessionsItem; break;
                case VIEWTRACE: tempMenuItem = viewtraceItem; break;
                case CUT: tempMenuItem = cutItem; break;
                case SQL_STATEMENT: tempMenuItem = sqlStatementItem; break;
                case OPTION: tempMenuItem = optionItem; break;

                case GO_TO: tempMenuItem = goToItem; break;
                case CLONE: tempMenuItem = cloneItem; break;
                case JUMP: tempMenuItem = jumpItem; break;
                case CONNECT: tempMenuItem = connectItem; break;
                case DISCONNECT: tempMenuItem = disconnectItem; break;
                case SAVE:  tempMenuItem = saveItem; break;
                case CLOSE: tempMenuItem = closeItem; break;
                case POLICY: tempMenuItem = policyItem; break;
                case UPLOAD_STATEMENT: tempMenuItem = uploadStatementItem; break;

                case DUPLICATE: tempMenuItem = duplicateItem; break;
                case PASTE_SESSION: tempMenuItem = pasteSessionItem; break;

                case NAMEARRANGE: tempMenuItem = nameArrangeItem; break;
                case TYPEARRANGE: tempMenuItem = typeArrangeItem; break;
                case UNDOARRANGE: tempMenuItem = undoArrangeItem; break;
                case COPY_TABLE : tempMenuItem = copyTableItem; break;
                case COPY_APPEND : tempMenuItem = copyAppendItem; break;
                case PASTE_NEXT : tempMenuItem = pasteNextItem; break;
                case CUT_PASTE_UNDO: tempMenuItem = undoCutPasteItem; break;
                case SEND_SCRATCH :  tempMenuItem = sendScratchItem; break;
                case COPY_FIELDS_AS_TABLE: tempMenuItem = copyFieldsAsTable; break;
                case PASTE_FROM_EXCEL: tempMenuItem = pasteFromExcel; break;
                default: tempMenuItem = null;
            }
		} else {
			tempMenuItem = super.getItem( index );
		}

        if ( tempMenuItem == null ) {
			tempMenuItem = new HMenuItem();
        }

		return tempMenuItem;
		
	}

	/**
	 * Because getHItem never returns null, this call cannot fail on a missing item. Enabling a
	 * blank substitute has no visible effect, since that item is not in the menu.
	 */
	public void setHODPopupEnabled( int index, boolean state ) {
		getHItem( index ).setEnabled( state );
	}

	/**
	 * Only one listener is kept: the previous one is removed from the superclass before the new
	 * one is stored and registered.
	 */
	@Override
	public void addActionListener( ActionListener newListener ) {
		if ( listener != null) removeActionListener( listener );
		listener = newListener;
		super.addActionListener( listener );
	}

	/**
	 * Re-issues the event with this menu as its source, keeping the id and command string, so a
	 * handler can call getHItem on the source. addActionListener must have been called first, or
	 * listener is null.
	 */
	@Override
	public void actionPerformed( ActionEvent evt ) {
		listener.actionPerformed( new ActionEvent( this, evt.getID(), evt.getActionCommand() ) );
	}

    /**
     * Returns null outside debug builds and for menus that were not built as ICON.
     */
    public HMenuItem getStartWithIPMonItem() {
        return this.startWithIPMonItem;
    }

    /**
     * Null until initIPMonParam2 has parsed IP monitor info.
     */
    public IPMonParam getIPMonParam(){
        return ipmParam;
    }

    /**
     * Runs only in debug builds, only for ICON menus, and only once. If the environment returns no
     * IP monitor info, ipmParam stays null and later queries report IPMON_MATCH_NO_IPMON_CMD.
     */
    public void initIPMonParam2(Environment env){
        if (!DebugFlag.DEBUG) {
            return;
        }

        //check if you need to perform the role of the ipmon parser
        if ((fAlreadyCheckedForIPMonitor) || (type != ICON)) return;
        fAlreadyCheckedForIPMonitor = true;

        //get IPMonitor parameter string
        String ipmInfo = env.getIPMonitorInfo();
        if (ipmInfo != null){
            ipmParam = new IPMonParam(ipmInfo);
        }
    }


    /**
     * Turns the basic name match into a code qualified by session type: the STS form when the type
     * is supported, the STN form when it is not. The result is then stored under the session name.
     * For example, a universal match with session type "FTP" yields IPMON_MATCH_UNIVERSAL_STN
     * (301). The method returns 300 and stores nothing when not in debug, when no parameters were
     * parsed, or when Start with IPMon is not supported.
     */
    public int setIPMonMatchStatus(String sessionName, String sessionType){
        int matchStatus = IPMonParam.IPMON_MATCH_NO_IPMON_CMD;

        if (!DebugFlag.DEBUG) {
            return matchStatus;
        }

        if ((ipmParam == null) || (! fStartWithIPMonIsSupported)) return matchStatus;

        //check the name match status
        matchStatus = ipmParam.getSessionNameMatchStatus(sessionName);

        //IP Monitor is not supported for printer, CICS gateway and FTP sessions
        boolean fIsSessionTypeSupported = true;
        // Session types are compared as exact, case-sensitive strings.
        if (   (sessionType.equals("3270 Printer"))
            || (sessionType.equals("5250 Printer"))
            || (sessionType.equals("CICS Gateway"))
            || (sessionType.equals("FTP")) )
        {
            fIsSessionTypeSupported = false;
        }

        //set the matchStatus IPMonMatch Setting based on session type
        switch(matchStatus) {
            // getSessionNameMatchStatus returns only these three values, so every stored result
            // lands in the 200 or 300 range.
            case IPMonParam.IPMON_MATCH_SN_NAME:
                matchStatus = IPMonParam.IPMON_MATCH_SN_NAME_STS;
                if (! fIsSessionTypeSupported)  matchStatus = IPMonParam.IPMON_MATCH_SN_NAME_STN;
                break;
            case IPMonParam.IPMON_MATCH_UNIVERSAL:
                matchStatus = IPMonParam.IPMON_MATCH_UNIVERSAL_STS;
                if (! fIsSessionTypeSupported)  matchStatus = IPMonParam.IPMON_MATCH_UNIVERSAL_STN;
                break;
            case IPMonParam.IPMON_MATCH_NO_MATCH:
                matchStatus = IPMonParam.IPMON_MATCH_NO_MATCH_STS;
                if (! fIsSessionTypeSupported)  matchStatus = IPMonParam.IPMON_MATCH_NO_MATCH_STN;
                break;
        }

        // Stores the code so that getIPMonMatchType can later return it from the name alone.
        ipmParam.setMatchType(sessionName, matchStatus);
        return matchStatus;
    }


    /**
     * Returns the stored code for the name. It returns IPMON_MATCH_NO_MATCH when the name was
     * never recorded and a free slot exists, IPMON_MATCH_ENTRY_NOT_FOUND when all 32 slots hold
     * other names, and IPMON_MATCH_NO_IPMON_CMD when nothing was parsed.
     */
    public int getIPMonMatchType(String sessionName){
        if (!DebugFlag.DEBUG) {
            return IPMonParam.IPMON_MATCH_NO_IPMON_CMD;
        }

        if ( ipmParam != null) {
            return ipmParam.getMatchType(sessionName);
        }
        else {
            return IPMonParam.IPMON_MATCH_NO_IPMON_CMD;
        }
    }




    /**
     * Runs each time the menu is about to show. getComponentIndex returns -1 when the item is not
     * a child, so the item is removed only while present. After removal, no shown code adds it
     * back to this menu instance.
     */
    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        super.popupMenuWillBecomeVisible(e);

        //remove the Paste from Excel item when the session does not allow it
        if ((getSession() != null) && (! getSession().isEnablePasteFromExcel())
                && (getComponentIndex(pasteFromExcel) != -1)) {
            remove(pasteFromExcel);
            revalidate();
        }
    }

    /**
     * The flag is set by getSessionNameMatchStatus on the first exact name match and is never
     * cleared.
     */
    public boolean isAnyMatchOnIPMonSessionName() {
        if (!DebugFlag.DEBUG) {
            return false;
        }

        if (ipmParam != null) {
            return ipmParam.fIsThereAMatchOnSessionName;
        }
        else {
            return false;
        }

    }

    public boolean getIsIPMonAddedToMenu(){
        return fIsIPMonAddedToMenu;
    }

    /**
     * Only stores the flag; no shown logic in this class reads it.
     */
    public void setIsIPMonAddedToMenu(boolean fIsSet){
        fIsIPMonAddedToMenu = fIsSet;
    }


    public String getHODMainGUIMode(){
        return HODMainGUIMode;
    }

    /**
     * Ignored outside debug builds, so getHODMainGUIMode then always returns null.
     */
    public void setHODMainGUIMode(String strMode) {
        if (DebugFlag.DEBUG) {
            HODMainGUIMode  = strMode;
        }
    }

    public int getHODMainGUIUse(){
        return HODMainGUIUse;
    }

    /**
     * Ignored outside debug builds, so getHODMainGUIUse then always returns HMG_NONE.
     */
    public void setHODMainGUIUse(int use) {
        if (DebugFlag.DEBUG) {
            HODMainGUIUse  = use;
        }
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session Session) {
        session = Session;
    }

    /**
     * Only stored and returned. popupMenuWillBecomeVisible reads the session's own
     * isEnablePasteFromExcel, not this field.
     */
    private boolean isPasteFromExcelEnabled = false;

    /**
     * @return isPasteFromExcelEnabled
     */
    public boolean isPasteFromExcelEnabled() {
        return isPasteFromExcelEnabled;
    }

    /**
     * to set isPasteFromExcelEnabled
     */
    public void setPasteFromExcelEnabled(
            boolean isPasteFromExcelEnabled) {
        this.isPasteFromExcelEnabled = isPasteFromExcelEnabled;
    }

    /**
     * Parses a string of comma-separated name=value pairs, where the names are sessionname and
     * tracefile, into a status and value for each parameter, then records a match type for up to
     * 32 session names. In other than debug builds, the constructor returns before allocating any
     * array.
     */
    public static class IPMonParam {
		//local member variables
		private int commandStatus;
        /**
         * Both parallel arrays are indexed by IPMON_PARAM_TYPE_SESSION_NAME (0) and
         * IPMON_PARAM_TYPE_TRACE_FILE (1).
         */
        private int[] arrayParamStatus;   //0=sessionName, 1=tracefile
        private String[] arrayParamValue; //0=sessionName, 1=tracefile
		/**
		 * Holds the lowercased or trimmed token at which parsing stopped with an error.
		 */
		private String invalidToken = null;
		/**
		 * The raw input. It stays null when the input was null.
		 */
		private String paramStatement = null;

        //member variables to be used in determining matches
        private boolean fIsThereAMatchOnSessionName = false;
        /**
         * True only after a successful parse that had no sessionname parameter, so every session
         * name matches.
         */
        private boolean fIsUniversalMatch = false;
        /**
         * Parallel arrays filled from slot 0 upward in order of first appearance, with no removal,
         * so the used slots are always contiguous.
         */
        private String[] arraySessionNames;
        private int[] arrayMatchTypes;

		//member local variables used for debug
		int loopIteration = 0;

		//member local defines
        public final static int NUM_PARAMS = 2;
        /**
         * Sizes the session name and match type arrays. storeSessionName returns this value when
         * they are full.
         */
        public final static int MAX_ICONS  = 32;  //maximum number of icons
		//parameter types
        //These are the index values to the array of parameter status and parameter value arrays
        public final static int IPMON_PARAM_TYPE_SESSION_NAME = 0;
        public final static int IPMON_PARAM_TYPE_TRACE_FILE   = 1;
        /**
         * Not a valid array index. The parser never reaches the states that index arrays with it,
         * because an invalid name ends the loop first.
         */
        public final static int IPMON_PARAM_TYPE_INVALID      = 2;
		//error status returned from parser
		public final static int IPMON_PERR_SUCCESS          = 0;
		public final static int IPMON_PERR_INVALID_NAME     = 1;
		public final static int IPMON_PERR_DUP_NAME         = 2;
		public final static int IPMON_PERR_MISSING_SEP1     = 3;
		public final static int IPMON_PERR_INVALID_SEP1     = 4;
		public final static int IPMON_PERR_INVALID_SEP2     = 5;
		//command status returned for returned arguments
		public final static int IPMON_STATUS_UNDETERMINED   = 0;
		public final static int IPMON_STATUS_SUCCESS        = 1;  //all params parsed with no problems
		public final static int IPMON_STATUS_NO_PARAMS      = 2;  //string is null
		public final static int IPMON_STATUS_INVALID_NAME   = 3;
		public final static int IPMON_STATUS_DUP_NAME       = 4;
		public final static int IPMON_STATUS_INVALID_SEP1   = 5;
		public final static int IPMON_STATUS_MISSING_SEP1   = 6;
		public final static int IPMON_STATUS_INVALID_SEP2   = 7;
        //parameter status for parm values of invidual parameters
		public final static int IPMON_PSTATUS_UNDETERMINED  = 20;
		public final static int IPMON_PSTATUS_PARAM_NOT_FOUND = 21;
		public final static int IPMON_PSTATUS_NAME_FOUND    = 22;
		public final static int IPMON_PSTATUS_SEP1_FOUND    = 23;
        public final static int IPMON_PSTATUS_VALUE_FOUND   = 24;
		public final static int IPMON_PSTATUS_PARAM_COMPLETE= 25;
		//state used within the parser state machine
		public final static int IPMON_STATE_SEEKING_NAME    = 1;
		public final static int IPMON_STATE_SEEKING_SEP1    = 2;
		public final static int IPMON_STATE_SEEKING_VALUE   = 3;
		public final static int IPMON_STATE_SEEKING_SEP2    = 4;

        //user defines for determining how to handle start with IPMon start-way based on session name and protocol type
            //match types
            public final static int IPMON_MATCH_NONE           = 0;  //match type not yet determined
            public final static int IPMON_MATCH_SN_NAME        = 1;
            public final static int IPMON_MATCH_UNIVERSAL      = 2;
            public final static int IPMON_MATCH_NO_MATCH       = 3;
            public final static int IPMON_MATCH_ENTRY_NOT_FOUND = 4;
            //based on match type and Session support only for IPMon
            public final static int IPMON_MATCH_SN_NAME_STS    = 200;
            public final static int IPMON_MATCH_SN_NAME_STN    = 201;
            public final static int IPMON_MATCH_UNIVERSAL_STS  = 202;
            public final static int IPMON_MATCH_DISPLAY_LAST   = 202;  //highest valid match type for display

            //match types for a non IPMon Invocation
            public final static int IPMON_MATCH_NO_IPMON_CMD   = 300;
            public final static int IPMON_MATCH_UNIVERSAL_STN  = 301;
            public final static int IPMON_MATCH_NO_MATCH_STS   = 302;
            public final static int IPMON_MATCH_NO_MATCH_STN   = 303;

		/**
		 * Label tables used only by the debug print methods, which fill them on each call.
		 */
		String[] commandStatusStrings;
		String[] paramStatusStrings;
		String[] errorStatusStrings;
        

        /**
         * Parses at once. Example: "tracefile=t" completes tracefile and leaves sessionname
         * NOT_FOUND, so the command succeeds and fIsUniversalMatch becomes true. "sessionname=S1"
         * completes sessionname and is not universal. An empty string has no tokens, succeeds with
         * both parameters NOT_FOUND, and is universal. A null string gives NO_PARAMS and is not
         * universal.
         */
        public IPMonParam(String strInput) {
            if (!DebugFlag.DEBUG) {
                return;
            }

            arrayParamStatus = new int[NUM_PARAMS];
            arrayParamValue  = new String[NUM_PARAMS];
            arraySessionNames = new String[MAX_ICONS];
            arrayMatchTypes = new int[MAX_ICONS];
            commandStatusStrings = new String[10];
            paramStatusStrings = new String[10];
            errorStatusStrings = new String[10];
	

			//initialize all array status info
            for (int i = 0; i < NUM_PARAMS; i++) {
                arrayParamStatus[i] = IPMON_PSTATUS_UNDETERMINED;
                arrayParamValue[i]  = null;
            }
            commandStatus = IPMON_STATUS_UNDETERMINED;

			//parse the string
            parse(strInput);

            //so far, fIsUniversalMatch is false, we need to check if it is a universal match
            if ( (commandStatus == IPMON_STATUS_SUCCESS)  //valid entry
                  && (arrayParamStatus[0] == IPMON_PSTATUS_PARAM_NOT_FOUND) ){ //no SessionName parm matches every session
                fIsUniversalMatch = true;
            }
		}
	
        /**
         * Indexes the label table with the status value, which runs from 0 to 7.
         */
        private void printCmdStatus(int status){
            if (DebugFlag.DEBUG) {
                commandStatusStrings[0] = "IPMON_STATUS_UNDETERMINED";
                commandStatusStrings[1] = "IPMON_STATUS_SUCCESS";
                commandStatusStrings[2] = "IPMON_STATUS_NO_PARAMS";
                commandStatusStrings[3] = "IPMON_STATUS_INVALID_NAME";
                commandStatusStrings[4] = "IPMON_STATUS_DUP_NAME";
                commandStatusStrings[5] = "IPMON_STATUS_INVALID_SEP1";
                commandStatusStrings[6] = "IPMON_STATUS_MISSING_SEP1";
                commandStatusStrings[7] = "IPMON_STATUS_INVALID_SEP2";

                System.out.println("------commandStatus is  "+status+",  "+commandStatusStrings[status] );
            }
        }
	
        /**
         * Subtracting IPMON_PSTATUS_UNDETERMINED maps the parameter statuses 20 to 25 onto table
         * slots 0 to 5.
         */
        private void printParamStatus(){
            if (DebugFlag.DEBUG) {

                paramStatusStrings[0] = "IPMON_PSTATUS_UNDETERMINED";
                paramStatusStrings[1] = "IPMON_PSTATUS_PARAM_NOT_FOUND";
                paramStatusStrings[2] = "IPMON_PSTATUS_NAME_FOUND";
                paramStatusStrings[3] = "IPMON_PSTATUS_SEP1_FOUND";
                paramStatusStrings[4] = "IPMON_PSTATUS_VALUE_FOUND";
                paramStatusStrings[5] = "IPMON_PSTATUS_PARAM_COMPLETE";

				//for Session Name
                System.out.println( "------paramStatus[ SessionName ] is  " +
                                    arrayParamStatus[0] + ",  " +
                                    paramStatusStrings[arrayParamStatus[0]-IPMON_PSTATUS_UNDETERMINED] );
                System.out.println( "------paramValue [ SessionName ] is  " + arrayParamValue[0] );
				//for TraceFile
                System.out.println( "------paramStatus[ TraceFile   ] is  " +
                                    arrayParamStatus[1] + ",  " +
                                    paramStatusStrings[arrayParamStatus[1]-IPMON_PSTATUS_UNDETERMINED] );
                System.out.println( "------paramValue [ TraceFile   ] is  " + arrayParamValue[1] );
            }
		}

		/**
		 * Indexes the label table with the error value, which runs from 0 to 5.
		 */
		private void printErrorStatus( int err ){
            if (DebugFlag.DEBUG) {

                errorStatusStrings[0] = "IPMON_PERR_SUCCESS";
                errorStatusStrings[1] = "IPMON_PERR_INVALID_NAME";
                errorStatusStrings[2] = "IPMON_PERR_DUP_NAME";
                errorStatusStrings[3] = "IPMON_PERR_MISSING_SEP1";
                errorStatusStrings[4] = "IPMON_PERR_INVALID_SEP1";
                errorStatusStrings[5] = "IPMON_PERR_INVALID_SEP2";

                System.out.println( "------errorStatus is:   " + err + ",  " + errorStatusStrings[err] );
            }
		}

        /**
         * Prints a snapshot of the parser state, labelled with the current loopIteration.
         */
        private void printLoopStats(String Input, int errorStatus, int cmdStatus) {
            if (DebugFlag.DEBUG) {
                System.out.println( "\n---After Loop Iteration:  " + loopIteration +
                                    "  -------------------------------------" );
                System.out.println( "1. Original input string was:      " + Input );
                System.out.println( "2. errorStatus is as follows:" );
                printErrorStatus( errorStatus );
                System.out.println( "3. invalidToken is:   " + invalidToken );
                System.out.println( "4. commandInfo is as follows:" );
                printCmdStatus( cmdStatus );
                System.out.println( "5. param Info is as follows:" );
                printParamStatus();
            }
		}	

        /**
         * Prints the same snapshot as printLoopStats under a final heading.
         */
        private void printFinalStats(String Input, int errorStatus, int cmdStatus) {
            if (DebugFlag.DEBUG) {
                System.out.println( "\n******FINAL STATS***********************************************" );
                System.out.println( "1. Original input string was:      " + Input );
                System.out.println( "2. errorStatus is as follows:" );
                printErrorStatus( errorStatus );
                System.out.println( "3. invalidToken is:   " + invalidToken );
                System.out.println( "4. command Info is as follows:" );
                printCmdStatus( cmdStatus );
                System.out.println( "5. param Info is as follows:" );
                printParamStatus();
            }
        }

        //methods to be used to determine match types
        private int storeSessionName(String sessionName) {
            // Returns the slot already holding this name, or claims the first empty slot. For
            // example, with "A" and "B" stored, "C" gets slot 2 and "B" returns 1. It returns
            // MAX_ICONS (32) when all slots hold other names. Outside debug it returns 0 without
            // storing anything.
            int i = 0;
            if (!DebugFlag.DEBUG) {
                return i;
            }

            for ( i = 0; i < MAX_ICONS; i++){
                if (arraySessionNames[i] == null) {
                    arraySessionNames[i] = sessionName.toString();
                    return i;
                }
                else if (arraySessionNames[i].equals(sessionName)) {
                    return i;
                }
            }
            return i;
        }


        //set match type of sessionName
        private void setMatchType(String sessionName, int matchStatusType){
            // When the table is full, the name is dropped with a console message, so a later
            // getMatchType for it returns ENTRY_NOT_FOUND.
            if (!DebugFlag.DEBUG) {
                return;
            }

            int i = storeSessionName(sessionName);
            if (i >= MAX_ICONS) {
                System.out.println("......HODPopupMenu.setMatchType():  ***ERROR*** did not find session name");
                return;
            }
            arrayMatchTypes[i] = matchStatusType;
        }

        /**
         * Stops at the first empty slot, because slots fill contiguously. Reaching one means the
         * name was never recorded (NO_MATCH); scanning all 32 without a hit gives ENTRY_NOT_FOUND.
         */
        private int getMatchType(String sessionName) {
            int matchType = IPMON_MATCH_ENTRY_NOT_FOUND;
            if (!DebugFlag.DEBUG) {
                return matchType;
            }

            for (int i = 0; i < MAX_ICONS; i++) {
                String s1 = arraySessionNames[i];
                if (s1 == null) {
                    matchType = IPMON_MATCH_NO_MATCH;
                    break;
                }
                else if (s1.equals(sessionName)) {
                    matchType = arrayMatchTypes[i];
                    break;
                }
            }
            return matchType;
        }
	
		/**
		 * Returns the live array, so a caller's writes change this parser's state.
		 */
		public int[] getParamStatusArray(){
			return arrayParamStatus;
		}
	
		/**
		 * Also the live array.
		 */
		public String[] getParamValueArray(){
			return arrayParamValue;
		}

		public String getInvalidToken(){
			return invalidToken;
		}
	
		public String getParamStatement(){
			return paramStatement;
		}

		/**
		 * A four-state machine over tokens from a StringTokenizer that also returns the "=" and
		 * "," delimiters. Every token is trimmed; names are matched without case, while values
		 * keep their case. Example: "SessionName = S1 , tracefile=t" gives the tokens sessionname,
		 * =, S1, ",", tracefile, =, t, and both parameters end COMPLETE.
		 */
		private void parse(String strInput) {
            if (!DebugFlag.DEBUG) {
                return;
            }

			//local variable
			String thisToken = null;
            // Keeps the index of the parameter being parsed from one loop pass to the next.
            int paramTypeFound = IPMON_PARAM_TYPE_INVALID;  //use to index into array for status and value

			//error variables
			int errorStatus = IPMON_PERR_SUCCESS;

			//check if strInput is null
			if ( strInput == null ) {
				// Null input marks both parameters NOT_FOUND and skips the state machine, leaving
				// paramStatement null.
				commandStatus = IPMON_STATUS_NO_PARAMS;
                for (int i = 0; i < NUM_PARAMS; i++) {
                    arrayParamStatus[i] = IPMON_PSTATUS_PARAM_NOT_FOUND;
                }
				return;
			}
			//otherwise, set paramStatement
			paramStatement = strInput;
			//now start processing the statement
			boolean fContinueLoop = true;
			boolean fEOSFound     = false;
			int searchState = IPMON_STATE_SEEKING_NAME;
			// The true argument makes each delimiter its own token, which the SEP1 and SEP2 states
			// test for.
			StringTokenizer st = new StringTokenizer( strInput, "=,", true );
		
			while ( fContinueLoop ) {
			
				// Only feeds the debug output.
				loopIteration += 1;
				
				//get the next token - if none left, then set flag and exit loop
                if ( st.hasMoreTokens() ) {
					// When tokens run out, the loop still makes one last pass with fEOSFound set,
					// so the current state can finish the pending parameter before the loop ends.
					thisToken = st.nextToken();
					thisToken = thisToken.trim();   //remove leading and trailing spaces
                } else {
					fEOSFound = true; //End Of String
					fContinueLoop = false;
                }
				
				switch ( searchState ) {
					case IPMON_STATE_SEEKING_NAME:
						//if End of string then pass through
						if ( fEOSFound ) {
							// End of input while seeking a name is normal; for example
							// "sessionname=A," ends here with A already complete.
							continue;
						}
						//otherwise process normally
						paramTypeFound = IPMON_PARAM_TYPE_INVALID;  //default to param not found
						// Lowercasing makes "SessionName" and "SESSIONNAME" both valid. An unknown
						// name is kept in its lowercased form as invalidToken.
						thisToken = thisToken.toLowerCase();  //downshift to check token for possibly valid parm names
						if ( thisToken.equals("sessionname") ) {
                            paramTypeFound = IPMON_PARAM_TYPE_SESSION_NAME;
						}
						else if ( thisToken.equals("tracefile")   ) {
                            paramTypeFound = IPMON_PARAM_TYPE_TRACE_FILE;
						}
						if ( paramTypeFound == IPMON_PARAM_TYPE_INVALID ) {
							errorStatus = IPMON_PERR_INVALID_NAME;
							invalidToken = thisToken;
							fContinueLoop = false;  //stop processing
							continue;
						}
						//if we get here, then found a parameter name, check to see if any other checks should be made
						//first check to see if this is a duplicate - if so, then it is an error
						if ( arrayParamStatus[paramTypeFound] == IPMON_PSTATUS_PARAM_COMPLETE ) {
							// A duplicate counts only when the earlier occurrence reached
							// COMPLETE. For example, "sessionname,sessionname=A" succeeds, because
							// the first occurrence ended NOT_FOUND.
							errorStatus = IPMON_PERR_DUP_NAME;
							invalidToken = thisToken;
							fContinueLoop = false;  //stop processing
							continue;
						}
						//otherwise, valid parameter - store the name
                        arrayParamStatus[paramTypeFound] = IPMON_PSTATUS_NAME_FOUND;
						//if continuing on, then change the state machine
						searchState = IPMON_STATE_SEEKING_SEP1;
						break;
					
					case IPMON_STATE_SEEKING_SEP1:
						//if End of string then pass through
						if ( fEOSFound ) {
                            // A name at the very end, such as "tracefile", is treated as not given
                            // rather than as an error.
                            arrayParamStatus[paramTypeFound] = IPMON_PSTATUS_PARAM_NOT_FOUND;
							continue;
						}
						//if not end of string, process normally
						//ignore the search if it is a comma and thus the user is trying to enter another parameter name
						if ( thisToken.equals(",") ) {
                            // A name followed directly by a comma, such as
                            // "sessionname,tracefile=t", is treated as not given, and parsing
                            // moves to the next name.
                            arrayParamStatus[paramTypeFound] = IPMON_PSTATUS_PARAM_NOT_FOUND;
							searchState = IPMON_STATE_SEEKING_NAME;
							continue;
						}
						if ( thisToken.equals("=") ) {
                            arrayParamStatus[paramTypeFound] = IPMON_PSTATUS_SEP1_FOUND;
							searchState = IPMON_STATE_SEEKING_VALUE;
						} else {
							errorStatus = IPMON_PERR_INVALID_SEP1;
							invalidToken = thisToken;
							fContinueLoop = false;  //stop processing
							continue;
						}
						break;
					
					case IPMON_STATE_SEEKING_VALUE:
						//if end of string then pass thru
						if ( fEOSFound ) {
                            // Input ending right after "=", as in "sessionname=", leaves the
                            // parameter NOT_FOUND.
                            arrayParamStatus[paramTypeFound] = IPMON_PSTATUS_PARAM_NOT_FOUND;
							continue;
						}
						//if not end of string, then process normally
						//take the string token as value, unless it is a delimiter
						//the value itself is not validated
						//ignore it if the value is a comma and thus the user tryin to enter another parameter name
						if ( thisToken.equals(",") ) {
                            // An empty value before a comma, as in "sessionname=,tracefile=t",
                            // also leaves the parameter NOT_FOUND.
                            arrayParamStatus[paramTypeFound] = IPMON_PSTATUS_PARAM_NOT_FOUND;
							searchState = IPMON_STATE_SEEKING_NAME;
							continue;
						}
						//otherwise, treat the token as a valid value
                        arrayParamStatus[paramTypeFound] = IPMON_PSTATUS_VALUE_FOUND;
                        // The stored value is trimmed and keeps its case;
                        // getSessionNameMatchStatus compares it with equals.
                        arrayParamValue[paramTypeFound] = thisToken;

						//if continuing with success, change the state machine
						searchState = IPMON_STATE_SEEKING_SEP2;
						break;
					
					case IPMON_STATE_SEEKING_SEP2:
                        //if end of string then pass thru
						if ( fEOSFound ) {
							//search finished, finished processing this param, set status accordingly
                            arrayParamStatus[paramTypeFound] = IPMON_PSTATUS_PARAM_COMPLETE;
							continue;
						}
						//if not end of string, process normally
						//check to see if this token is a "," and if so, set state to get ready for next parm
						if ( thisToken.equals(",") ) {
							//search finished, param is good, reset state for next param
                            arrayParamStatus[paramTypeFound] = IPMON_PSTATUS_PARAM_COMPLETE;
							searchState = IPMON_STATE_SEEKING_NAME;
							continue;
						} else {
						//if it is not a comma, we have an error, because it is just extraneous data on the string
							errorStatus = IPMON_PERR_INVALID_SEP2;
							// For example, "sessionname=A=B" stops here with invalidToken "=", and
							// A has not yet been marked complete.
							invalidToken = thisToken;
							fContinueLoop = false;  //stop processing
							continue;
						}
				}	//end of switch
				
			} //end of while loop
		
			//the loop ended for one reason or another - determine if the errro status constitutes success
			//or a failure
			//based on the state machine reason for terminating, translate the error status into a command status
			switch ( errorStatus ) {
			// On success, any parameter never mentioned is moved from UNDETERMINED to NOT_FOUND.
			// On an error exit, statuses keep whatever the machine last set, and fIsUniversalMatch
			// stays false.
			case IPMON_PERR_SUCCESS:
				commandStatus = IPMON_STATUS_SUCCESS;
				//make sure any parameter that is not complete gets set correctly
                for (int i = 0; i < NUM_PARAMS; i++) {
                    if (arrayParamStatus[i] == IPMON_PSTATUS_UNDETERMINED) {
                        arrayParamStatus[i] = IPMON_PSTATUS_PARAM_NOT_FOUND;
                    }
                }
				break;
			case IPMON_PERR_INVALID_NAME:
				commandStatus = IPMON_STATUS_INVALID_NAME;
				break;
			case IPMON_PERR_DUP_NAME:
				commandStatus = IPMON_STATUS_DUP_NAME;
				break;
			case IPMON_PERR_MISSING_SEP1:
				commandStatus = IPMON_STATUS_MISSING_SEP1;
				break;
			case IPMON_PERR_INVALID_SEP1:
				commandStatus = IPMON_STATUS_INVALID_SEP1;
				break;
			case IPMON_PERR_INVALID_SEP2:
				commandStatus = IPMON_STATUS_INVALID_SEP2;
				break;
			}
		}
	
	
		public int getCommandStatus() {
			return commandStatus;
		}
	
		/**
		 * commandType must be 0 or 1, the parameter type constants; other values throw
		 * ArrayIndexOutOfBoundsException.
		 */
		public int getParamStatus( int commandType ) {
			return arrayParamStatus[commandType];
		}


		/**
		 * Returns null for a parameter that never reached VALUE_FOUND.
		 */
		public String getParamValue( int commandType ){
			return arrayParamValue[commandType];
		}
	
	
        /**
         * A universal match applies to every name. Otherwise a completed sessionname value must
         * equal the name exactly: after "sessionname=S1", "S1" gives SN_NAME and "s1" gives
         * NO_MATCH. A value that completed before a later parse error still matches. Outside debug
         * builds the result is always NO_MATCH.
         */
        public int getSessionNameMatchStatus( String sessionName ) {
            int matchType = IPMON_MATCH_NO_MATCH;
            if (!DebugFlag.DEBUG) {
                return matchType;
            }

            if (fIsUniversalMatch) {
                matchType = IPMON_MATCH_UNIVERSAL;
            }
            else if ( (arrayParamStatus[IPMON_PARAM_TYPE_SESSION_NAME] == IPMON_PSTATUS_PARAM_COMPLETE)
                      && (arrayParamValue[IPMON_PARAM_TYPE_SESSION_NAME].equals(sessionName)) ) {
                matchType = IPMON_MATCH_SN_NAME;
                fIsThereAMatchOnSessionName = true;
            }
            else {
                matchType = IPMON_MATCH_NO_MATCH;
            }

            return matchType;
        }
    }

}
