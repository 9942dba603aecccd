/*
 * Shows a terminal session's status as a list of text rows, one row per status keyword, with an
 * optional live date and time panel beside it. OIAEvent decodes the changed mask and new state of
 * each status event into a message key and writes the localized text into the row that the
 * keyword's position in tableOrder selects. PSEvent refreshes the cursor row, and setECLSession
 * replays a session's current status flags through the same handlers. While another owner holds
 * the window, the rows are kept in savedTextOIA, replaceItem writes there instead, and the rows
 * are copied back when the session regains the window.
 */
package com.ibm.eNetwork.HOD.awt.textOIA;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.SessionPanel;
import com.ibm.eNetwork.HOD.TextOIAIntf;
import com.ibm.eNetwork.HOD.acs.AcsTheme;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;

/**
 * TextOIA is a screen visualization class for PS and OIA information
 * as regularly broadcast from the ECLPS and ECLOIA classes.
 * 
 */

public class TextOIA extends HPanel implements OIAListener,
    PSListener, KeyListener, TextOIAIntf
{

    /**
     * Who currently owns the OIA window?
     * 
     * 262144 means the session's own text OIA is shown,
     * 65536 means another owner has taken the OIA over and
     * the session's text OIA is kept in savedTextOIA.
     */
    protected long oiaOwner = 262144L;

	/**
	 * Visible status rows; row i shows the text for the keyword at position i of tableOrder.
	 */
	protected HList OIATable;

    /**
     * Snapshot of the rows taken when another owner takes the window; replaceItem updates it while
     * that owner holds the window, and restoreTextOIA copies it back afterwards.
     */
    protected HList savedTextOIA;

    protected Environment env;

    protected String sessType;

    protected String message;

    /**
     * Row keywords in display order, filled by setDefaults; indexOf turns a keyword into a row
     * number and gives -1 when this session type's table has no such row.
     */
    protected Vector tableOrder;

    protected HPanel oiaDatePanel;

    /**
     * Last text received in state 131072 while another owner held the window; it is only stored
     * here.
     */
    protected String HWOIAData = " ";

    /**
     * Created and started only when the environment asks for date and time; removeOIADateUpdater
     * stops it.
     */
    private TimeThread timeThread;
    protected SimpleDateFormat sdfDate;
    protected SimpleDateFormat sdfTime;
    protected HLabel dateLabel;
    protected HLabel timeLabel;
    /**
     * Cursor position and page from the last reported update; updatePS skips events where neither
     * changed, so a first event at position 0 on page 0 leaves the default cursor row in place.
     */
    protected int lastCursorPos = 0;
    protected int previousPage = 0;

    /**
     * Scratch row index shared by all handlers; each one sets it immediately before its
     * replaceItem call.
     */
    protected int tableIndex = 0;

    /**
     * Keyword and message-key pairs for session type "1"; array order becomes row order, and each
     * keyword must match the literal the handlers look up, including the trailing space in "APL ".
     */
    private String[][] default3270 =
    {
        {"CRSR", "OIA_CURSOR_DEFAULT"},
        {"INPT", "OIA_INPUT_INHIB_DEFAULT"},
        {"INST", "OIA_INSERT_MODE_DEFAULT"},
        {"SYSA", "OIA_SYS_AVAIL_DEFAULT"},
        {"SHRT", "OIA_SHORT_NAME_DEFAULT"},
        {"COMM", "OIA_COMM_MSG_DEFAULT"},
        {"CTRL", "OIA_CTRL_UNIT_DEFAULT"},
        {"CONN", "OIA_CONN_PROTOCOL_DEFAULT"},
        {"SECU", "OIA_SECURITY_DEFAULT"},
        {"DOCM", "OIA_DOCMODE_DEFAULT"},
        {"GRAF", "OIA_GRAPHICS_CSR_DEFAULT"},
        {"APL ", "OIA_APL_DEFAULT"}
    };

    /**
     * Rows for session type "2"; only this table has the MSGW row read by the message-wait branch
     * of OIAEvent.
     */
    private String[][] default5250 = 
    {
        {"CRSR", "OIA_CURSOR_DEFAULT"},
        {"INPT", "OIA_INPUT_INHIB_DEFAULT"},
        {"INST", "OIA_INSERT_MODE_DEFAULT"},
        {"SYSA", "OIA_SYS_AVAIL_DEFAULT"},
        {"SHRT", "OIA_SHORT_NAME_DEFAULT"},
        {"COMM", "OIA_COMM_MSG_DEFAULT"},
        {"CTRL", "OIA_CTRL_UNIT_DEFAULT"},
        {"CONN", "OIA_CONN_PROTOCOL_DEFAULT"},
        {"SECU", "OIA_SECURITY_DEFAULT"},
        {"MSGW", "OIA_MSG_WAIT_DEFAULT"}
    };

    /**
     * Rows for session type "4", like the type "1" table but without GRAF.
     */
    private String[][] defaultCICS =
    {
        {"CRSR", "OIA_CURSOR_DEFAULT"},
        {"INPT", "OIA_INPUT_INHIB_DEFAULT"},
        {"INST", "OIA_INSERT_MODE_DEFAULT"},
        {"SYSA", "OIA_SYS_AVAIL_DEFAULT"},
        {"SHRT", "OIA_SHORT_NAME_DEFAULT"},
        {"COMM", "OIA_COMM_MSG_DEFAULT"},
        {"CTRL", "OIA_CTRL_UNIT_DEFAULT"},
        {"CONN", "OIA_CONN_PROTOCOL_DEFAULT"},
        {"SECU", "OIA_SECURITY_DEFAULT"},
        {"DOCM", "OIA_DOCMODE_DEFAULT"},
        {"APL ", "OIA_APL_DEFAULT"}
    };

    /**
     * Rows for session type "3"; there is no INPT, INST or APL row, so the handlers for those
     * keywords find index -1.
     */
    private String[][] defaultVT =
    {
        {"CRSR", "OIA_CURSOR_DEFAULT"},
        {"SYSA", "OIA_SYS_AVAIL_DEFAULT"},
        {"SHRT", "OIA_SHORT_NAME_DEFAULT"},
        {"COMM", "OIA_COMM_MSG_DEFAULT"},
        {"CTRL", "OIA_CTRL_UNIT_DEFAULT"},
        {"CONN", "OIA_CONN_PROTOCOL_DEFAULT"},
        {"SECU", "OIA_SECURITY_DEFAULT"}
    };

    /**
     * Rows for types "5" and "6", which have no cursor row; setECLSession is passed
     * hostPrintSession to skip the cursor update.
     */
    private String[][] defaultHostPrt =
    {
        {"SYSA", "OIA_SYS_AVAIL_DEFAULT"},
        {"SHRT", "OIA_SHORT_NAME_DEFAULT"},
        {"COMM", "OIA_COMM_MSG_DEFAULT"},
        {"CTRL", "OIA_CTRL_UNIT_DEFAULT"},
        {"CONN", "OIA_CONN_PROTOCOL_DEFAULT"},
        {"SECU", "OIA_SECURITY_DEFAULT"}
    };

    /**
     * env and sessType are set and OIATable and tableOrder are created before init, because init
     * reads messages from env and fills both of them.
     */
    public TextOIA(Environment env, String sessType)
    {
        super();

        this.env = env;
        this.sessType = sessType;

        setLayout(new BorderLayout());
        setBackground(HSystemColor.control);

        oiaDatePanel = new HPanel();

        OIATable = new HList(2);
        OIATable.setAccessName(env.getMessage("hod", "KEY_TEXT_OIA_VISIBLE")); 
        OIATable.setAccessDesc(env.getMessage("hod", "KEY_TEXT_OIA_VISIBLE_DESC"));
        // getMethod on this panel's class finds the public setFocusable method inherited from
        // Component, so the same Method object can be invoked on both scroll bars; any reflection
        // failure is printed and construction continues.
        if (HODJVMProperties.getMajorVersion() >= 14)
        {
            // keep the scroll bars out of the focus cycle, looked up by reflection
            try
            {
				Class[] cargs = {boolean.class};
				Method m = getClass().getMethod("setFocusable", cargs);
			
				if (m!=null)
				{
					Object oargs[] = {new Boolean(false)};
	
					m.invoke(OIATable.getVerticalScrollBar(), oargs);
					m.invoke(OIATable.getHorizontalScrollBar(), oargs);
				}											
            }	
            catch(Exception e)
            {
            	e.printStackTrace();
            }				
	
			
			// Registered only in this branch, so keyPressed is reached only when the version check
			// passes.
			OIATable.addKeyListener(this);
        }

        savedTextOIA = new HList();

        tableOrder = new Vector();
        // Fills OIATable with the default rows for sessType and records their keywords in
        // tableOrder.
        init();

        if (env.getShowDateTime())
        {
            HPanel pnlDateTime = new HPanel();
            pnlDateTime.setLayout(new GridLayout(2, 1));
            // Date shows the abbreviated month, day and four-digit year in the current locale; the
            // two leading spaces pad the label text.
            sdfDate = new SimpleDateFormat("  MMM d, yyyy", HODLocaleInfo.getCurrentLocale());
            sdfDate.setTimeZone(TimeZone.getDefault());
            String dString = sdfDate.format(new Date());
            dateLabel = new HLabel(dString);
            pnlDateTime.add(dateLabel);
            
            // Time uses a 12-hour clock with an AM/PM marker and the zone name, in the default
            // time zone.
            sdfTime = new SimpleDateFormat("  hh:mm a, z", HODLocaleInfo.getCurrentLocale());
            sdfTime.setTimeZone(TimeZone.getDefault());
            String tString = sdfTime.format(new Date());
            timeLabel = new HLabel(tString);
            pnlDateTime.add(timeLabel);
            
            //== give it a border
            pnlDateTime.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
            pnlDateTime.setSize(pnlDateTime.getSize());
            
            // The list takes column 0 and stretches with weight 0.5, while the date and time panel
            // sits at column 1 at its preferred size, pinned to the east edge.
            oiaDatePanel.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            
            c.fill = GridBagConstraints.BOTH;
            c.gridx = 0;
            c.gridy = 0;
            c.weightx = 0.5;
            oiaDatePanel.add(OIATable, c);
            
            c.fill = GridBagConstraints.NONE;
            c.weightx = 0;
            c.gridx = 1;
            c.gridy = 0;
            c.anchor = GridBagConstraints.EAST;
            oiaDatePanel.add(pnlDateTime, c);
            add(oiaDatePanel);
            
            // The field is always null at this point in a new object, so a new thread bound to
            // this panel is created and started.
            if (timeThread == null)
            {
                timeThread = new TimeThread(this);
            }
            else
            {
                timeThread.setOIA(this);
            }
            
            timeThread.start();
        }
        else
        {
            // Without date and time, the list fills the whole panel.
            add(OIATable, BorderLayout.CENTER);
        }
    }

    /**
     * createInstance method adds support for BIDI, Thai, Vietnamese or Lao
     * code pages if needed
     *
     * @param Environment env
     * @return TextOIA
     */
    public static TextOIA createInstance(Environment env, String sessType, String codePage, String bidiFormat)
    {
        StringBuffer className = new StringBuffer("com.ibm.eNetwork.HOD.awt."); //$NON-NLS-1$
        Object[] argsList = null;

        if (CodePage.isBIDICodePage(codePage))
            className.append("bidi.TextOIABIDI"); //$NON-NLS-1$
        else if (CodePage.isTHAICodePage(codePage))
            className.append("thai.TextOIATHAI"); //$NON-NLS-1$
        else if (CodePage.isVietnamCodePage(codePage))
            className = new StringBuffer("com.ibm.eNetwork.beans.HOD.vietnam.TextOIAVietnam"); //$NON-NLS-1$
        else if (CodePage.isLaoCodePage(codePage))
            className = new StringBuffer("com.ibm.eNetwork.beans.HOD.lao.TextOIALao"); //$NON-NLS-1$
        else
        {
            return new TextOIA(env, sessType);
        }

        try
        {
            Class[] typeList = { Environment.class, String.class, String.class, String.class };
            argsList = new Object[4];
            argsList[0] = env;
            argsList[1] = sessType;
            argsList[2] = codePage;
            argsList[3] = bidiFormat;
            Class tempClass = Class.forName(className.toString());
            Constructor cons = tempClass.getConstructor(typeList);
            return (TextOIA) cons.newInstance(argsList);
        }
        catch (Exception e)
        {
            System.out.println("Cannot create instance of " + className.toString()); //$NON-NLS-1$

            e.printStackTrace();

            // fall back to a plain TextOIA
            return new TextOIA(env, sessType);
        }
    }

    /**
     * Session types "1" to "6" choose a row table, and types "5" and "6" share one. Any other
     * value writes an unknown-type message into row 0 and leaves tableOrder empty, so every later
     * keyword lookup gives -1.
     */
    protected void init()
    {
        if ("1".equals(sessType))
        {
            setDefaults(default3270);
        }
        else if ("2".equals(sessType))
        {
            setDefaults(default5250);
        }
        else if ("3".equals(sessType))
        {
            setDefaults(defaultVT);
        }
        else if ("4".equals(sessType))
        {
            setDefaults(defaultCICS);
        }
        else if ("5".equals(sessType) || "6".equals(sessType))
        {
            setDefaults(defaultHostPrt);
        }
        else
        {
            OIATable.replaceItem(env.getMessage("hod",
                                                "OIA_UNKNOWN_SESS",
                                                sessType),
                        0);
        }
    }

    /**
     * Handles the event in three stages. First, four values of the new state change or report the
     * window owner and return at once. Second, if the mask has any bit in 0x7fe0, the
     * input-inhibit and communication states are decoded from the new state. Otherwise the mask
     * alone picks the single status that changed.
     */
    public void OIAEvent(OIAEvent evt)
    {
        long mask = evt.getChangedMask();
        long newState = evt.getNewState();
        String data = evt.getData();

        // The new state is narrowed to its low 32 bits for comparison with the ownership codes.
        switch (new Long(newState).intValue())
        {
        case 32768:
            return;

        // The guard stops a repeated takeover from saving again: saveTextOIA would then copy the
        // table that was just cleared and lose the snapshot.
        case 65536:
            if (oiaOwner == 65536L)
                return;

            oiaOwner = 65536L;

            saveTextOIA();

            OIATable.removeAll();

            return;

        // Text supplied by the current owner becomes the only visible row, passed through
        // BIDI_process; while the session owns the window this state is ignored.
        case 131072:
            if (oiaOwner == 65536L)
            {
                HWOIAData = data;
                OIATable.removeAll();
                OIATable.add(BIDI_process(data));
            }
            return;

        // A repeated 262144 returns at once, so the saved snapshot is copied back only on the
        // first one.
        case 262144:
            if (oiaOwner == 262144L)
                return;

            oiaOwner = 262144L;

            restoreTextOIA();

            return;

        default:
            break;
        }

        // While another owner holds the window, status changes go through replaceItem, which
        // applies them to the saved copy.

        if ((mask & (~0x7fe0L)) != mask)
        {
            // Only a state with exactly one of these bits matches a case. A state of 0x120, for
            // example, matches none and goes to default.
            switch (new Long(newState).intValue() & 0x7fe0)
            {
            // Each known program-check code in data has its own message key; any other code,
            // including an empty string, is passed as a parameter to the generic unknown message.
            case 256:
                tableIndex = tableOrder.indexOf("INPT");
                if (data.equals("750"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_750");
                else if (data.equals("751"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_751");
                else if (data.equals("752"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_752");
                else if (data.equals("753"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_753");
                else if (data.equals("754"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_754");
                else if (data.equals("755"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_755");
                else if (data.equals("756"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_756");
                else if (data.equals("758"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_758");
                else if (data.equals("759"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_759");
                else if (data.equals("760"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_760");
                else if (data.equals("761"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_761");
                else if (data.equals("780"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_780");
                else if (data.equals("797"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_797");
                else if (data.equals("798"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_798");
                else if (data.equals("799"))
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_799");
                else
                    message = env.getMessage("hod",
                                                "OIA_INPINH_PROG_UNKNOWN",
                                                data);

                try
                {
                    replaceItem(message, tableIndex);
                }
                catch (Exception e)
                {
                }
                break;

            // These three states leave the rows unchanged.
            case 2048:
            case 4096:
            case 8192:
                break;

            case 32:
                stateTime();
                break;

            case 64:
                stateSysLock();
                break;

            case 128:
                tableIndex = tableOrder.indexOf("COMM");
                // Communication codes map the same way as the program-check codes above, with data
                // passed to the unknown message.
                if (data.equals("654"))
                    message = env.getMessage("hod",
                                                "OIA_COMM_654");
                else if (data.equals("655"))
                    message = env.getMessage("hod",
                                                "OIA_COMM_655");
                else if (data.equals("657"))
                    message = env.getMessage("hod",
                                                "OIA_COMM_657");
                else if (data.equals("658"))
                    message = env.getMessage("hod",
                                                "OIA_COMM_658");
                else if (data.equals("659"))
                    message = env.getMessage("hod",
                                                "OIA_COMM_659");
                else if (data.equals("662"))
                    message = env.getMessage("hod",
                                                "OIA_COMM_662");
                else if (data.equals("663"))
                    message = env.getMessage("hod",
                                                "OIA_COMM_663");
                else if (data.equals("664"))
                    message = env.getMessage("hod",
                                                "OIA_COMM_664");
                else if (data.equals("665"))
                    message = env.getMessage("hod",
                                                "OIA_COMM_665");
                else if (data.equals("666"))
                    message = env.getMessage("hod",
                                                "OIA_COMM_666");
                else
                    message = env.getMessage("hod",
                                                "OIA_COMM_UNKNOWN",
                                                data);

                try
                {
                    replaceItem(message, tableIndex);
                }
                catch (Exception e)
                {
                }
                break;

            case 512:
                stateElsewhere();
                break;

            // Writes the not-supported message into the input-inhibit row.
            case 1024:
                tableIndex = tableOrder.indexOf("INPT");
                message = env.getMessage("hod",
                                            "OIA_INPINH_NOTSUPP");
                try
                {
                    replaceItem(message, tableIndex);
                }
                catch (Exception e)
                {
                }
                break;

            case 16384:
                stateInputError();
                break;

            default:
                // Bit 0x100 clear in the new state is treated the same way as in setECLSession: system,
                // communication and (for types 1, 2, 4) input rows are reset.
                if ((newState & 0x100L) == 0)
                    noProgCheck();
                break;
            }
        }
        else
        {
            // Matches only when the mask, narrowed to int, equals one single status bit; a mask
            // with bits above 31 keeps only its low 32 bits here.
            switch (new Long(mask).intValue())
            {
            // Bit 31 narrows to Integer.MIN_VALUE; data starting with '+' marks the security row
            // on.
            case -2147483648:
                stateEncrypt(data);
                break;

            case 262144:
                stateGraphicsCursor(newState);
                break;

            // document mode and word wrap flags lie above the int range
            case 0:
                // Runs only for types "1" and "4" and only for these exact masks; a mask carrying
                // both high bits, 0x300000000, matches neither test and changes nothing.
                if (sessType.equals("1") || sessType.equals("4"))
                {
                    if (mask == 4294967296L)
                        stateDocMode(newState);
                    if (mask == 8589934592L)
                        stateWordWrap(newState);
                }
                break;

            case 32768:
                stateInsert(newState);
                break;

            case 131072:
                stateAPL(newState);
                break;

            case 1:
                stateControllerReady();
                break;

            case 2:
                stateOnline(data);
                break;

            // ready-connect states (my job "*", operating system "p", unowned "?")
            case 4:
            case 8:
            case 16:
                tableIndex = tableOrder.indexOf("SYSA");
                // data must hold at least one character, because charAt(0) runs outside the try.
                if (data.charAt(0) == '*')
                    message = env.getMessage("hod",
                                                "OIA_SYSA_CONN_APPL");
                else if (data.charAt(0) == '?')
                    message = env.getMessage("hod",
                                                "OIA_SYS_AVAIL_DEFAULT");
                else if (data.charAt(0) == 'p')
                    message = env.getMessage("hod",
                                                "OIA_SYSA_CONN_HOST");
                else
                    message = env.getMessage("hod",
                                                "OIA_SYSA_CONN_UNKNOWN");
                try
                {
                    replaceItem(message, tableIndex);
                }
                catch (Exception e)
                {
                }
                break;

            // Bit 30 sets the connection row to the SNA protocol text; stateOnline later resets
            // this row to the default.
            case 1073741824:
                tableIndex = tableOrder.indexOf("CONN");
                message = env.getMessage("hod",
                                            "OIA_CONN_PROTOCOL_SNA");
                try
                {
                    replaceItem(message, tableIndex);
                }
                catch (Exception e)
                {
                }
                break;

            // This row exists only in the type "2" table; for the other types the index is -1 and
            // replaceItem swallows any resulting exception.
            case 4194304:
                tableIndex = tableOrder.indexOf("MSGW");
                if ((newState & 0x400000L) ==
                    4194304L)
                    message = env.getMessage("hod",
                                                "OIA_MSG_WAIT_YES");
                else
                    message = env.getMessage("hod",
                                                "OIA_MSG_WAIT_DEFAULT");
                try
                {
                    replaceItem(message, tableIndex);
                }
                catch (Exception e)
                {
                }
                break;

            default:
                break;
            }
        }
    }

    /**
     * Cursor updates are dropped while another owner holds the window, so the saved cursor row may
     * be stale when the rows are restored.
     */
    public void PSEvent(PSEvent evt)
    {
        if (oiaOwner == 65536L) return;

        updatePS(evt.getPS());
    }

    /**
     * Reads the cursor position, row, column and page under the presentation space's lock so that
     * the four values come from the same moment, then rewrites the CRSR row only when the position
     * or page changed since the last call.
     */
    private void updatePS(ECLPS eclPS)
    {
        int cursorPos = 0;
        int cursorRow = 0;
        int cursorCol = 0;
        int currentPage = 0;

        synchronized(eclPS)
        {
            cursorPos = eclPS.GetCursorPos();
            cursorRow = eclPS.GetCursorRow();
            cursorCol = eclPS.GetCursorCol();
            currentPage = eclPS.getCurrentPage();
        }
		
        if (lastCursorPos != cursorPos || previousPage != currentPage)
        {
            lastCursorPos = cursorPos;
            previousPage = currentPage;
            // A negative page selects the row/column form. Otherwise the page is shown one-based:
            // page 0 with row 3 and column 5 passes "1", "3" and "5" to the page-aware message.
            if (currentPage < 0)
            {
                message = env.getMessage("hod",
                                           "OIA_CURSOR_POS",
                                           String.valueOf(cursorRow),
                                           String.valueOf(cursorCol));
            } else {
                message = env.getMessage("hod",
                        "OIA_CURSOR_POS_VT",
                        String.valueOf(currentPage+1),
                        String.valueOf(cursorRow),
                        String.valueOf(cursorCol));
            }
            tableIndex = tableOrder.indexOf("CRSR");
            try
            {
                replaceItem(message, tableIndex);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Keeps tableOrder and OIATable in parallel: the keyword at index i names the row added i-th.
     * Only tableOrder is cleared here, so this method is called on an empty list.
     */
    private void setDefaults(String[][] defaults)
    {
        tableOrder.removeAllElements();

        for(int i = 0; i < defaults.length; i++)
        {
            // first are the keywords for future replaceItem calls
            tableOrder.addElement(defaults[i][0]);
            // now text is for actual display
            String ostring = env.getMessage("hod", defaults[i][1]);
            OIATable.add(ostring);
        }
    }

    // save/restore to/from savedTextOIA
    private void saveTextOIA()
    {
        savedTextOIA.removeAll();

        int num = OIATable.getItemCount();

        if (num > 0)
        {
            for(int i = 0; i < OIATable.getItemCount(); i++)
            {
                try
                {
                    savedTextOIA.add(
                        OIATable.getItem(i));
                }
                catch (Exception e) 
                {
                }
            }
        }
    }

    /**
     * The inverse of saveTextOIA: clears the visible rows and re-adds the snapshot rows in order,
     * so that tableOrder indices stay valid.
     */
    private void restoreTextOIA()
    {
        // replace the current contents with the saved ones

        OIATable.removeAll();

        int index = savedTextOIA.getItemCount();

        if (index > 0)
        {
            for(int i = 0; i < index; i++)
            {
                try
                {
                    OIATable.add(
                        savedTextOIA.getItem(i));
                }
                catch (Exception e) {}
            }
        }
        return;
    }

    /**
     * Sends the update to the snapshot while another owner holds the window, and to the visible
     * list otherwise. Any exception, such as from index -1 for a missing keyword, is swallowed, so
     * callers do not need their own try blocks.
     */
    protected void replaceItem(String item, int place)
    {
        try
        {
            if (oiaOwner == 65536L)
                savedTextOIA.replaceItem(item, place);
            else
                OIATable.replaceItem(item, place);
        }
        catch (Exception e) {}
    }

    /**
     * This string will be called before it's placed into the
     * replaceItem
     * 
     * @param String
     *            item: The string that will be passed to the replace
     *            item I18N can modify this string if the OIA should be
     *            displayed bi-direction character
     */
    public String BIDI_process(String item)
    {
        if (item == null) return " ";
        return item;
    }

    private void stateControllerReady()
    {
        tableIndex = tableOrder.indexOf("CTRL");
        message = env.getMessage("hod",
                                    "OIA_CTRL_UNIT_SESS");
        replaceItem(message, tableIndex);
    }

    /**
     * data becomes the short-name parameter, and setECLSession passes the session name here. The
     * CONN row is reset to its default text, which replaces any SNA text set earlier.
     */
    private void stateOnline(String data)
    {
        tableIndex = tableOrder.indexOf("SHRT");
        message = env.getMessage("hod",
                                    "OIA_SHORT_NAME_ON", data);
        replaceItem(message, tableIndex);

        tableIndex = tableOrder.indexOf("CONN");
        message = env.getMessage("hod",
                                    "OIA_CONN_PROTOCOL_DEFAULT");
        replaceItem(message, tableIndex);
    }

    /**
     * Only a '+' as the first character switches security on; any other first character restores
     * the default, and empty data throws from charAt.
     */
    private void stateEncrypt(String data)
    {
        tableIndex = tableOrder.indexOf("SECU");
        if (data.charAt(0) == '+')
            message = env.getMessage("hod",
                                        "OIA_SECURITY_ON");
        else
            message = env.getMessage("hod",
                                        "OIA_SECURITY_DEFAULT");
        replaceItem(message, tableIndex);
    }

    private void stateInputError()
    {
        tableIndex = tableOrder.indexOf("INPT");
        message = env.getMessage("hod", "OIA_INPINH_OPERR");
        replaceItem(message, tableIndex);
    }

    /**
     * Resets the system-available, communication and, for types "1", "2" and "4", input-inhibit
     * rows. The other types have no INPT row.
     */
    private void noProgCheck()
    {
        tableIndex = tableOrder.indexOf("SYSA");
        message = env.getMessage("hod",
                                    "OIA_SYSA_CONN_APPL");
        replaceItem(message, tableIndex);

        tableIndex = tableOrder.indexOf("COMM");
        message = env.getMessage("hod",
                                    "OIA_COMM_MSG_DEFAULT");
        replaceItem(message, tableIndex);

        if ("1".equals(sessType) || "2".equals(sessType) || "4".equals(sessType))
        {
            tableIndex = tableOrder.indexOf("INPT");
            message = env.getMessage("hod",
                                        "OIA_INPINH_OFF");
            replaceItem(message, tableIndex);
        }
    }

    /**
     * Bit 0x20000 of the state picks active or default text; the APL row exists only for types "1"
     * and "4".
     */
    private void stateAPL(long newState)
    {
        tableIndex = tableOrder.indexOf("APL ");
        if ((newState & 0x20000L) == 131072L)
            message = env.getMessage("hod",
                                        "OIA_APL_ACTIVE");
        else
            message = env.getMessage("hod",
                                        "OIA_APL_DEFAULT");
        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Bit 0x8000 of the state picks insert-on or default text.
     */
    private void stateInsert(long newState)
    {
        tableIndex = tableOrder.indexOf("INST");
        if ((newState & 0x8000L) ==
            32768L)
            message = env.getMessage("hod",
                                        "OIA_INSERT_MODE_ON");
        else
            message = env.getMessage("hod",
                                        "OIA_INSERT_MODE_DEFAULT");
        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Writes the protected-field input-inhibit message.
     */
    private void stateElsewhere()
    {
        tableIndex = tableOrder.indexOf("INPT");
        message = env.getMessage("hod",
                                    "OIA_INPINH_PROT");
        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Bit 0x40000 picks the text; only the type "1" table has a GRAF row.
     */
    private void stateGraphicsCursor(long newState)
    {
        tableIndex = tableOrder.indexOf("GRAF");
        if ((newState & 0x40000L) ==
            262144L)
            message = env.getMessage("hod",
                                        "OIA_GRAPHICS_CSR_ON");
        else
            message = env.getMessage("hod",
                                        "OIA_GRAPHICS_CSR_DEFAULT");
        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Writes the same DOCM row as stateDocMode from the same two bits: both bits give the combined
     * text, bit 32 alone gives document text, and bit 33 alone gives the default. For example,
     * 0x300000000 gives OIA_DOCM_BOTH and 0x200000000 gives OIA_DOCMODE_DEFAULT.
     */
    private void stateWordWrap(long newState)
    {
        boolean dh = false;
        if ((newState & 0x100000000L) ==
            4294967296L)
            dh = true;
        if ((newState & 0x200000000L) ==
            8589934592L)
        {
            if (dh)
                message = env.getMessage("hod",
                                            "OIA_DOCM_BOTH");
            else
                message = env.getMessage("hod",
                                            "OIA_DOCMODE_DEFAULT");
        }
        else
        {
            if (dh)
                message = env.getMessage("hod",
                                            "OIA_DOCM_DOC");
            else
                message = env.getMessage("hod",
                                            "OIA_DOCMODE_DEFAULT");
        }
        tableIndex = tableOrder.indexOf("DOCM");
        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Gives the same result as stateWordWrap for every pair of bits, so either event leaves a
     * consistent DOCM row: 0x100000000 alone gives OIA_DOCM_DOC.
     */
    private void stateDocMode(long newState)
    {
        boolean ww = false;
        if ((newState & 0x200000000L) ==
            8589934592L)
            ww = true;
        if ((newState & 0x100000000L) ==
            4294967296L)
        {
            if (ww)
                message = env.getMessage("hod",
                                            "OIA_DOCM_BOTH");
            else
                message = env.getMessage("hod",
                                            "OIA_DOCM_DOC");
        }
        else
        {
            message = env.getMessage("hod",
                                        "OIA_DOCMODE_DEFAULT");
        }
        tableIndex = tableOrder.indexOf("DOCM");
        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Input inhibited by the clock state; the row exists only in tables that have INPT.
     */
    private void stateTime()
    {
        tableIndex = tableOrder.indexOf("INPT");
        message = env.getMessage("hod",
                                    "OIA_INPINH_CLOCK");
        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception e)
        {
        }
    }

    private void stateSysLock()
    {
        tableIndex = tableOrder.indexOf("INPT");
        message = env.getMessage("hod",
                                    "OIA_INPINH_LOCK");
        try
        {
            replaceItem(message, tableIndex);
        }
        catch (Exception e)
        {
        }
    }

    public void keyTyped(KeyEvent e)
    {
    }

    /**
     * Sends focus back to the terminal when the mapped focus key is pressed,
     * otherwise pans the list with the left and right arrow keys.
     * 
     * @param e
     */
    public void keyPressed(KeyEvent e)
    {
        if (BaseEnvironment.isAcsPackage())
        {
            if (getParent().getParent() instanceof SessionPanel)
            {
                SessionPanel sessionPanel = (SessionPanel) getParent().getParent();

                String keystring = Data.hashKey(e);

                Enumeration enumx = sessionPanel.getKeyRemap().listMappings((Short
                        .toString((short) 265))); //$NON-NLS-1$

                while (enumx.hasMoreElements())
                {
                    if (enumx.nextElement().toString().equalsIgnoreCase(
                            keystring))
                    {
                        LogUtility.logConfig("Sending focus back to Terminal"); //$NON-NLS-1$
                        AcsTheme.fireActionEvent(265);
                        return;
                    }
                }
            }
            else
            {
                LogUtility.logWarning("Logic error"); //$NON-NLS-1$
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_LEFT)
        {
            OIATable.panLeft(2);
        }
        else if (e.getKeyCode() == KeyEvent.VK_RIGHT)
        {
            OIATable.panRight(2);
        }
    }

    public void keyReleased(KeyEvent e)
    {
    }

    /**
     * @see TextOIAIntf#getTextOIA()
     */
    public Object getTextOIA()
    {
        return this;
    }

    /**
     * @see TextOIAIntf#setECLSession(ECLSession, boolean)
     */
    public void setECLSession(ECLSession session, boolean hostPrintSession)
    {
        if (session != null)
        {
            ECLOIA eclOIA = session.GetOIA();
            if (eclOIA != null)
            {
                long status = eclOIA.GetStatusFlagsEx();

                if ((status & 1L) != 0)
                {
                    stateControllerReady();
                }
                if ((status & 2L) != 0)
                {
                    stateOnline(session.GetName());
                }
                // Bit 31 is tested on the int form, where it is the sign bit.
                if ((new Long(status).intValue() & 0x80000000) != 0)
                {
                    stateEncrypt("+"); //$NON-NLS-1$
                }
                
                if ((status & 0x100L) == 0)
                    noProgCheck();
                
                if ((status & 0x20L) != 0)
                    stateTime();

                if ((status & 0x40L) != 0)
                    stateSysLock();
                
                if ((status & 0x200L) != 0)
                    stateElsewhere();

                // These run whatever the flags are, because each one writes either its active text
                // or its default text.
                stateAPL(status);

                stateInsert(status);

                stateGraphicsCursor(status);
                
                if (sessType.equals("1") || sessType.equals("4")) //$NON-NLS-1$ //$NON-NLS-2$
                {
                    stateDocMode(status);
                    stateWordWrap(status);
                }
            }
            // Host print tables have no cursor row, so the presentation space is read only for
            // display sessions.
            if (!hostPrintSession)
            {
                ECLPS eclPS = session.GetPS();
                if (eclPS != null)
                    updatePS(eclPS);
            }
        }
    }
    
    /**
     * Runs on TimeThread, not the event thread; the null checks cover panels built without date
     * and time.
     */
    private void setTime()
    {
        if (sdfDate != null && dateLabel != null)
            dateLabel.setText(sdfDate.format(new Date()));
        if (sdfTime != null && timeLabel != null)
            timeLabel.setText(sdfTime.format(new Date()));
    }
    
    /**
     * Refreshes the date and time labels of the bound panel about once a second until it is
     * interrupted or unbound.
     */
    class TimeThread extends Thread
    {
        TextOIA textOIA;
        boolean needRun;

        TimeThread(TextOIA textOIA)
        {
            this.textOIA = textOIA;
        }

        public void setOIA(TextOIA textOIA)
        {
            this.textOIA = textOIA;
        }

        /**
         * Clearing textOIA also ends a thread whose run has not yet started, because run sets
         * needRun to true but then finds no panel on its first pass.
         */
        public void removeOIA()
        {
            needRun = false;
            textOIA = null;
            interrupt();
        }

        /**
         * Each pass refreshes the labels and then sleeps; a null panel or an interrupt during the
         * sleep ends the loop.
         */
        public void run()
        {
            needRun = true;
            while (needRun)
            {
                if (textOIA != null)
                    textOIA.setTime();
                else
                    needRun = false;

                try
                {
                    // Sleeping just under a second keeps the minute in the time label from lagging
                    // by a whole interval.
                    sleep(950);
                }
                catch (InterruptedException e)
                {
                    needRun = false;
                }
            }
        }
    }
    
    /**
     * @see TextOIAIntf#removeOIADateUpdater()
     */
    public void removeOIADateUpdater()
    {
        if (timeThread != null)
        {
            timeThread.removeOIA();
            timeThread = null;
        }
    }
}
