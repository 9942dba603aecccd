/*
 * Lets macro scripts query the host session behind a MacroVariables object. Only getName, getLabel
 * and getHost reach the ECLSession. initSess takes that session from the MacroVariables on first
 * use, unless setECLSession supplied one earlier. The host id is a plain field: setHostID stores
 * it, and getHostID and getSessionName() return it. Apart from getID, the remaining methods return
 * a fixed empty string, -1 or false, or do nothing, whatever their arguments.
 */
package com.ibm.eNetwork.ECL.macrovariable.hml;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;

public class SessionUtil {
    static final String copyright =
        "Copyright IBM Corporation 2003. " +
        "All rights reserved.\n" +
        "U.S. Government Users Restricted Rights - Use, duplication\n" +
        "or disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n";


    /**
     * Starts as an empty string. setHostID may store null, and both getters then return null.
     */
    protected String hostid = "";

    /**
     * Null until setECLSession or the first session-backed getter fills it.
     */
    ECLSession eclSess = null;
    MacroVariables macVars = null;

    public SessionUtil (MacroVariables vars) {
        macVars = vars;
    }

    public void setECLSession(ECLSession eclsess) {
        eclSess = eclsess;
    }

    /**
     * A session set earlier is kept. Otherwise the MacroVariables supply one; if they are null,
     * eclSess stays null.
     */
    private void initSess() {
        if ( eclSess != null )
            return;
        if ( macVars != null )
            eclSess = macVars.getECLSession();
    }

    public String getName() {
        initSess();
        // Name, label and host are read from the ECLSession on every call; nothing is cached in
        // this class.
        return (eclSess.getSessionName());
    }

    public String getLabel() {
        initSess();
        return (eclSess.getSessionLabel());
    }

    public String getHost() {
        initSess();
        return (eclSess.GetHost());
    }

    public String getID()
    {
        return ( "SessionUtil" );
    }

    //*********************************************************************
    // The methods below are not implemented; apart from the host id
    // accessors they only return default values or do nothing.
    //*********************************************************************

    public String  getHostID             ()
    {
        return ( hostid );
    }

    public void    setHostID             (String value)
    {
        hostid = value;
    }

    public String  getSessionName        ()
    {
        // Returns the host id stored by setHostID, not a name read from the session.
        return ( hostid );
    }

	/**
	 * The index is ignored and the result is always an empty string.
	 */
	public String  getSessionName        (int value)
    {
        return ( "" );
    }

	/**
	 * Count, code page and window geometry getters report -1 for any session and any argument.
	 */
	public int     getSessionCount       ()
    {
        return ( -1 );
    }

	public int     getSessionCodePage    ()
    {
        return ( -1 );
    }

	public int     getSessionCodePage    (int value)
    {
        return ( -1 );
    }

	public String  getSessionConnType    ()
    {
        return ( "" );
    }

	public String  getSessionConnType    (int value)
    {
        return ( "" );
    }

	/**
	 * The status queries from here on, such as isCommStarted, isVisible and isReady, report false
	 * whatever the real session state.
	 */
	public boolean isCommErrorReminder   ()
    {
        return ( false );
    }

	public boolean isMessageWaiting      ()
    {
        return ( false );
    }

	public boolean isInsertMode          ()
    {
        return ( false );
    }

	public boolean isCapsLock            ()
    {
        return ( false );
    }

	public boolean isAlphanumeric        ()
    {
        return ( false );
    }

	public boolean isNumLock             ()
    {
        return ( false );
    }

	public boolean isAPL                 ()
    {
        return ( false );
    }

	public boolean isDBCS                ()
    {
        return ( false );
    }

	public boolean isCommStarted         ()
    {
        return ( false );
    }

	public boolean isCommStarted         (int value)
    {
        return ( false );
    }

	public boolean isVisible             ()
    {
        return ( false );
    }

	public boolean isMaximized           ()
    {
        return ( false );
    }

	public boolean isMinimized           ()
    {
        return ( false );
    }

	public boolean isRestored            ()
    {
        return ( false );
    }

	public boolean isActive              ()
    {
        return ( false );
    }

	/**
	 * Window setters accept their arguments and change nothing, so the matching getter still
	 * returns its fixed value.
	 */
	public void    setVisible            (boolean value)
    {
    }

	public void    setMaximized          (boolean value)
    {
    }

	public void    setMinimized          (boolean value)
    {
    }

	public void    setRestored           (boolean value)
    {
    }

	public void    setActive             (boolean value)
    {
    }

	public String  getWindowTitle        ()
    {
        return ( "" );
    }

	public void    setWindowTitle        (String value)
    {
    }

	public int     getXpos               ()
    {
        return ( -1 );
    }

	public void    setXpos               (int value)
    {
    }

	public int     getYpos               ()
    {
        return ( -1 );
    }

	public void    setYpos               (int value)
    {
    }

	public int     getWidth              ()
    {
        return ( -1 );
    }

	public void    setWidth              (int value)
    {
    }

	public int     getHeight             ()
    {
        return ( -1 );
    }

	public void    setHeight             (int value)
    {
    }

	public void    setWindowRect         (int value, int value2, int value3, int value4)
    {
    }

	/**
	 * Screen size here is -1. PSUtil.getSizeRows and getSizeCols read the actual size from the
	 * presentation space.
	 */
	public int     getNumRows            ()
    {
        return ( -1 );
    }

	public int     getNumCols            ()
    {
        return ( -1 );
    }

	public boolean isStarted             ()
    {
        return ( false );
    }

	public boolean isStarted             (int value)
    {
        return ( false );
    }

	public boolean isReady               ()
    {
        return ( false );
    }

	public boolean isReady               (int value)
    {
        return ( false );
    }

	/**
	 * Starting and stopping communication return at once without contacting the host.
	 */
	public void    startCommunication    ()
    {
    }

	public void    startCommunication    (int value)
    {
    }

	public void    stopCommunication     ()
    {
    }

	public void    stopCommunication     (int value)
    {
    }

	/**
	 * Text, field and cursor accessors return an empty string, -1 or false for any row, column or
	 * field index.
	 */
	public String  getText               (int value, int value2, int value3)
    {
        return ( "" );
    }

	public String  getTextRect           (int value, int value2, int value3, int value4)
    {
        return ( "" );
    }

	public void    setText               (String value, int value2, int value3)
    {
    }

	public void    setCursorPos          (int value, int value2)
    {
    }

	/**
	 * Unlike PSUtil.getCursorRow, this returns -1 and does not read the cursor.
	 */
	public int     getCursorRow          ()
    {
        return ( -1 );
    }

	public int     getCursorCol          ()
    {
        return ( -1 );
    }

	public boolean isProtected           (int value)
    {
        return ( false );
    }

	public boolean isNumeric             (int value)
    {
        return ( false );
    }

	public boolean isHighIntensity       (int value)
    {
        return ( false );
    }

	public boolean isPenDetectable       (int value)
    {
        return ( false );
    }

	public boolean isDisplay             (int value)
    {
        return ( false );
    }

	public boolean isModified            (int value)
    {
        return ( false );
    }

	public int     getInputInhibited     ()
    {
        return ( -1 );
    }

	public void    refreshFieldList      ()
    {
    }

	public int     getFieldListCount     ()
    {
        return ( -1 );
    }

	public int     getStartRow           (int value)
    {
        return ( -1 );
    }

	public int     getStartCol           (int value)
    {
        return ( -1 );
    }

	public int     getEndRow             (int value)
    {
        return ( -1 );
    }

	public int     getEndCol             (int value)
    {
        return ( -1 );
    }

	public int     getFieldLength        (int value)
    {
        return ( -1 );
    }

	public String  getFieldText          (int value)
    {
        return ( "" );
    }

	public void    setFieldText          (int value, String value2)
    {
    }

	public int     findFieldByRowCol     (int value, int value2)
    {
        return ( -1 );
    }

	/**
	 * Field and text searches find nothing: they return -1 and false for any search text and
	 * range.
	 */
	public int     findFieldByText       (String value, int value2, int value3, int value4)
    {
        return ( -1 );
    }

	public boolean searchText            (String value, int value2, int value3, int value4)
    {
        return ( false );
    }

	/**
	 * Connection control by name has no effect, and findConnection always reports -1.
	 */
	public void    startConnection       (String value)
    {
    }

	public void    stopConnection        (String value)
    {
    }

	public int     findConnection        (String value)
    {
        return ( -1 );
    }

}
