/*
 * Declares what every terminal bean must provide while holding no state of its own. That covers
 * adding and removing comm, OIA, presentation space and send key listeners, and access to the ECL
 * session, the Session and the Screen. It also covers starting and stopping communication and
 * reading its status, and the text settings: orientation, type, numeral shape, round trip, swaps
 * and text attributes. The class is a SendKeyListener, so another component can send key events to
 * it, and it exposes its own send key listeners. Both constructors only pass through to
 * HODPanelBean.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import java.beans.PropertyVetoException;
import java.util.Properties;

/**
 * A terminal bean: a component showing a host session (its Session and Screen) that the
 * session frame, the tool bar functions and the key remapping work with.
 */
public abstract class HostTerminal extends HODPanelBean implements SessionInterface, SendKeyListener
{
   protected HostTerminal()
   {
      super();
   }

   /**
    * A PropertyVetoException raised while HODPanelBean applies the properties is passed on to the
    * caller.
    */
   protected HostTerminal(Properties properties) throws PropertyVetoException
   {
      super(properties);
   }

   public abstract void addCommListener(CommListener commListener);

   public abstract void addGUIListener(GUIListener l);

   public abstract void addOIAListener(OIAListener l);

   public abstract void addPSListener(PSListener l);

   public abstract void addSendKeyListener(SendKeyListener l);

   public abstract BlinkRemapModel getBlinkRemapModel();

   public abstract String getCodePage();

   public abstract int getCommStatus();

   public abstract ECLSession getECLSession();

   public abstract String getNumeralShape();

   public abstract String getRoundTrip();

   public abstract Screen getScreen();

   public abstract Session getSession();

   public abstract String getSessionName();

   public abstract String getSessionType();

   public abstract String getTextOrientation();

   public abstract String getTextType();

   public abstract String getTextTypeDisp();

   public abstract boolean isCommStarted();

   public abstract boolean isNumericSwapEnabled();

   public abstract boolean isSSLCertificatePrompted();

   public abstract boolean isShowTextAttributesEnabled();

   public abstract boolean isSymmetricSwapEnabled();

   public abstract void removeCommListener(CommListener commListener);

   public abstract void removeOIAListener(OIAListener l);

   public abstract void removePSListener(PSListener l);

   public abstract void removeSendKeyListener(SendKeyListener l);

   public abstract void sendKeys(SendKeyEvent ev);

   public abstract void setAutoConnect(boolean auto) throws PropertyVetoException;

   public abstract void setEntryAssist_DOCmode(boolean docMode) throws PropertyVetoException;

   public abstract void setNumeralShape(String shape) throws PropertyVetoException;

   public abstract void setRoundTrip(String trip) throws PropertyVetoException;

   public abstract void setSSLCertificatePrompted(boolean en) throws PropertyVetoException;

   public abstract void setSmartOrdering(String value) throws PropertyVetoException;

   public abstract void setTextOrientation(String orientation) throws PropertyVetoException;

   public abstract void setTextType(String type) throws PropertyVetoException;

   public abstract void setTextTypeDisp(String value) throws PropertyVetoException;

   /**
    * startCommunication and stopCommunication are paired with isCommStarted and getCommStatus,
    * which report the result.
    */
   public abstract void startCommunication();

   public abstract void stopCommunication();
   public abstract void setSymmetricSwapEnabled(boolean symmetricSwap) throws PropertyVetoException;

   public abstract void setNumericSwapEnabled(boolean numericSwap) throws PropertyVetoException;

   public abstract void setShowTextAttributesEnabled(boolean value) throws PropertyVetoException;
}
