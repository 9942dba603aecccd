package com.ibm.HOD;

import com.ibm.eNetwork.HOD.CustomInterface;
import com.ibm.eNetwork.HOD.HIFramework;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.beans.HOD.HostTerminal;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.Terminal;

import java.applet.Applet;
import java.awt.Frame;
import java.beans.PropertyVetoException;
import java.util.Properties;
import java.util.StringTokenizer;

public class ScreenSize extends Applet implements CustomInterface {
    private static String errorMessage =  Environment.createEnvironment().nls("KEY_SCREENSIZE_APPLET_INVPARMS");
    private static final String SIZE = "size";
    private static final String DELIMITER = " ,";
    private Properties prop;
    private static final char EQUAL_CHAR = '=';

    public ScreenSize() {
    }
    /**
     * Initializes the Applet with the appropriate parameter.
     * @param parameter key=value pairs separated by spaces or commas, for example size=27
     */
    public void initParam(String parameter) {
        // A fresh table on every call, so keys from an earlier parameter string never survive.
        prop = new Properties();
       if (parameter != null) {
           //Break the parameter into tokens based on the specified delimiter
            StringTokenizer st = new StringTokenizer(parameter, DELIMITER);
            while(st.hasMoreTokens()) {
                String subString = st.nextToken();
                // Tokens with no '=' or with '=' first (an empty key) are skipped; a later
                // duplicate key replaces an earlier one.
                int equalSign = subString.indexOf(EQUAL_CHAR);
                //example: subString -> size=27
                if ( equalSign > 0) {
                   String key = subString.substring(0, equalSign).trim();
                   String value = subString.substring(equalSign+1).trim();
                   prop.put(key, value);
                    //example: In above case the key is size and value is 27
                }
            }
        }
    }

    /**
     * Initializes the plugin
     */
    public void init(HIFramework frameP) {
        setParameter(frameP);
    }

    public void update(HIFramework frameP) {
    }

    /**
     * Sets the value of the alternative screen size.
     * @param frameP Reference to hostIndicator component.
     */
    private void setParameter(HIFramework frameP) {
        if (frameP == null || prop == null)
            return;
        // Without a size key the user gets an error dialog and the session is left untouched.
        String altSize = prop.getProperty(SIZE);
        if (altSize == null) {
            Environment env = Environment.createEnvironment();
            OKDialog dialog = new OKDialog(env.nls("KEY_ERROR"), errorMessage, frameP.getFrame());
            dialog.show();
            return;
        }
        HostTerminal hostTerminal = frameP.getHostTerminal();
        // Only a Terminal exposes its session; any other host terminal makes this a silent no-op.
        if ((hostTerminal != null) && (hostTerminal instanceof Terminal)) {
            Session session = ((Terminal)hostTerminal).getSession();
            if (altSize != null) {
                try {
                    String sessionType = session.getSessionType();
                    // Sessions of any other type keep their screen size; only types "1" and "4"
                    // take the alternative size.
                    if ("1".equals(sessionType) || "4".equals(sessionType)) {
                        //set the alternative screen size first, and then set current screen to the alternative size.
                        session.setAltScreenSize(altSize);
                        // Setting the size to the value it already holds may not apply the new
                        // alternative size, so the session is moved to "2" and back to "17".
                        if ("17".equals(session.getScreenSize())) {
                            //If the current size is the alternative size then we need to change the current size first to another size and then go back.
                            session.setScreenSize("2");
                            session.setScreenSize("17");
                        }
                        else {
                            session.setScreenSize("17");
                        }
                    }
                }
                catch (PropertyVetoException exception) {
                        // A vetoed change is only logged; the alternative size may already be set
                        // while the current size is not.
                        exception.printStackTrace();
                }
            }
        }
    }

    /**
     * A modal message box with a single OK button, centered on the given frame.
     */
    class OKDialog extends HODDialog {
            public OKDialog(String title, String message, Frame frame) {
                super(message, frame);
                Environment env = Environment.createEnvironment();
                setTitle(title);
                HButton button = new HButton(env.nls("KEY_OK"));
                button.setAccessDesc(env.nls("KEY_OK_DESC"));
                addButton(button);
                pack();
                AWTUtil.center(this, frame);
        }
    }
}
