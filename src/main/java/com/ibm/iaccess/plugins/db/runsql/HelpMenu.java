/*
 * Help menu for the Run SQL Scripts window, with a Help Contents item and an About item. Items are
 * added with action command strings from Actions. The menu listens to its own items and, in
 * actionPerformed, maps each command to a DBHelp call with the owning window.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBHelp;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class HelpMenu extends JMenu implements ActionListener, Constants {

    /**
     * Window passed to DBHelp for the help topic and the About dialog.
     */
    private final RunSqlScripts m_rss;
    
    /**
     * Action command strings that link each menu item to its branch in actionPerformed.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public static final class Actions {
        public static final String HELP_TOPICS     = "HELP_TOPICS";
        public static final String ABOUT           = "ABOUT";
    }
    
    public HelpMenu(RunSqlScripts rss) {
        super(Utils.mri(AcsMriKeys_commonswing.MENU_HELP));
        m_rss = rss;
        
        Utils.addMenuItem(this, Utils.mri(AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS), Actions.HELP_TOPICS);

        addSeparator();
        Utils.addMenuItem(this, Utils.mri(AcsMriKeys_commonswing.MENUITEM_ABOUT), Actions.ABOUT);

        // Registers this menu as the listener of the items added above.
        Utils.setActionListenerForMenu(this, this);
    }

    /**
     * Commands are compared with the constants by equals. Any other command is only logged at fine
     * level, with no other effect.
     */
    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        if(Actions.HELP_TOPICS.equals(command)) {
            DBHelp.displayHelpTopic("RunSqlOverview.html", m_rss);

        } else if(Actions.ABOUT.equals(command)) {
            DBHelp.displayAbout(Utils.mri(AcsMriKeys_db.RUN_SQL_SCRIPTS), m_rss);

        } else {
            AcsLogUtil.logFine("Unhandled action in " + getClass().getName() + ":" + " " + command);
        }
    }
}
