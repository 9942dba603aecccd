/*
 * Shows FTP status messages on the status bar and updates the security indicator on connection
 * events. FTPStatus drops events that FTPStatusEventFilter rejects. Events with no ID are shown as
 * raw text, one line at a time, and events with an ID are shown as their localized message.
 * CommEvent marks SSL or SSH sessions insecure on status 2. On status 5 it marks them secure, and
 * for SSL without a null cipher it also shows the key strength. getToolTipText reports that
 * strength when the mouse is near the right edge.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.FTPCommEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusListener;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.MouseEvent;

public class FTPStatusBar extends HODStatusBar implements FTPStatusListener, CommListener {

    Environment env;
    /**
     * Set only when a non-null SSL cipher is reported; stays 0 until then, so the tooltip shows 0.
     */
    private int keyStrength;
    private HPanel keyStrengthPanel;

    public FTPStatusBar(Environment env) {
        super(env);
        this.env = env;
    }

    public void FTPStatus(FTPStatusEvent event) {

        int dp;
        String s;

        String id = event.getID();

        // A null or blank ID gets the sentinel, so an event whose ID really is "PRINT_IT_ANYHOW"
        // also takes the raw-text path.
        if (id == null || id.trim().length() == 0)
            id = "PRINT_IT_ANYHOW";

        if (FTPStatusEventFilter.messageFilter(event)) {

            if (id.equals("PRINT_IT_ANYHOW")) {

                //// When the id is not set, the message should be
                //// in English and pretty much self-explanatory.

                s = event.getMessage().replace('\r', ' ');

                // Dropping one trailing newline avoids showing an empty last line. For example,
                // "a\r\nb\n" becomes "a  \nb", then "a  " is shown, followed by "b".
                if (s.endsWith("\n"))
                    s = s.substring(0, s.lastIndexOf('\n'));

                while ((dp = s.indexOf('\n')) > -1) {
                    displayText(s.substring(0, dp));
                    s = s.substring(dp + 1);
                }

            } else {

                //// When the id is not "PRINT_IT_ANYHOW", print the
                //// message corresponding to the id.

                s = (env.getMessage("ftp", id,
                                    event.getArg(0),
                                    event.getArg(1),
                                    event.getArg(2))).replace('\n', ' ');
            }

            // After the loop this shows the last line of raw text, or the whole single-line
            // localized message.
            displayText(s);
        }
    }

    ////////////////////////////////////////////////////////////////////
    //      CommListener                                              //
    ////////////////////////////////////////////////////////////////////

    public void CommEvent(CommEvent evt) {
        super.CommEvent(evt);

        // Every event is cast to FTPCommEvent in cases 2 and 5, so this listener expects only
        // FTPCommEvent there.
        switch (evt.getCommStatus()) {
            case 2:
                if((((FTPCommEvent)evt).isSSL()) || (((FTPCommEvent)evt).isSSH()))
                    sslStatus.setImage(insecure);
                break;

            case 5:
                if(((FTPCommEvent)evt).isSSL())
                {
                    try {
                        // A cipher suite containing "WITH_NULL" leaves the icon unchanged. Any
                        // exception, such as a null suite, is printed and the bar is left as it
                        // was.
                        if(!(((FTPCommEvent)evt).getCipherSuite().
                                                  indexOf("WITH_NULL") > -1))
                        {
                            sslStatus.setImage(secure);
                            keyStrength = session.getKeyStrength_ftp();
                            keyStrengthPanel = new HPanel(new GridLayout(1, 2));
                            keyStrengthPanel.add(new Label(""+keyStrength));
                            sslStatus.remove(p);
                            sslStatus.add(BorderLayout.EAST, keyStrengthPanel);
                            setToolTipText(""+keyStrength);
                        }
                    } catch (Exception e) { System.out.println("FTPStatusBar.CommEvent(): Exception=" + e); }
                }
                else if(((FTPCommEvent)evt).isSSH())
                    sslStatus.setImage(secure);
                break;
            default:
                break;
        }
    }
    // end CommListener

     public String getToolTipText (MouseEvent E)
    {
        // The tooltip covers a 40 to 55 pixel band from the right edge. With width 400, x = 350 is
        // 50 from the edge and returns the key strength, while x = 300 returns null, meaning no
        // tooltip.
        int totalWidth = getWidth();
        int xPos = E.getX();
        if ((totalWidth - xPos) >= 40 && (totalWidth - xPos) <= 55)
            return new String("" + keyStrength);
        else
            return null;
    }
}
