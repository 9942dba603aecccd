package com.ibm.eNetwork.beans.HOD.ZipPrint;

import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.intf.ZipPrintIntf;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 *
 *<B>Overview</B> </br>
 *
 *</br> This BEAN allows setting attributes to direct the zip print activity
 *at runtime. An instance of this bean initializes and creates the ZipPrintWork
 *class. It is this class that facilitates the actual zip printing activity.
 *The application profiles held by this BEAN can be printed to a zip printer.
 *An application profile is simply the information needed to navigate, locate,
 *and extract offsets and substitution strings used for printing.
 *
 *@see    ECLHostPrintSession
 *@see ZipPrintSelect
 *@see ZipPrintWork
 *@see ZipPrintEvent
 *@see ZipPrintListener
 *@see ZipPrintEditor
 */

public class ZipPrint extends HODPanelBean implements CommListener,
    ZipPrintIntf {
  private ZPWorkIntf ZPWork;
  private Frame parentFrame;
  private Config config;
  private static final String TRACE_NAME = "ZipPrint";
  public static final String ZP_APP_PROFILES = "AppProfiles";
  public final static String ZIPPRINT_APP_PROFILE_EX_DELIMITER = "\r";
  public final static String ZIPPRINT_APP_PROFILE_EX2_DELIMITER = "\u0006";
  public final static String ZIPPRINT_APP_PROFILE_IN_DELIMITER = "\t";
  public final static String ZIPPRINT_APP_PROFILE_LAST_SELECTED = "\u0007";

  /**
   *  constructor
   *
   *@param parentFrame  The parent frame
   */
  public ZipPrint(Frame parentFrame) {
    super();
    this.parentFrame = parentFrame;
  }

  /**
   *  constructor
   *
   *@throws PropertyVetoException
   *@param properties  zip print properties
   *@param parentFrame The parent frame
   */
  public ZipPrint(Properties properties, Frame parentFrame)
      throws java.beans.PropertyVetoException {
    super(properties);
    setParentFrame(parentFrame);
  }

  /**
   *  initialize any default properties
   *
   *@return    default properties
   */
  protected Properties initDefaults() {
    return defaults();
  }

  /**
   *  Stop any processing and free instances
   */
  public synchronized void dispose() {
    if (ZPWork != null) {
      ZPWork.dispose();
    }
    super.dispose();
  }

  /**
   *  Initialize the zip print object
   */
  protected void init() {
    try {
      Object values[] = new Object[]{this, properties};
      Class classArray[] = new Class[2];
      classArray[0] = com.ibm.eNetwork.beans.HOD.ZipPrint.ZipPrint.class;
      classArray[1] = Class.forName("java.util.Properties");
      Class clazz = Class.forName(
          "com.ibm.eNetwork.beans.HOD.ZipPrint.ZipPrintWork");
      Constructor constructor = clazz.getConstructor(classArray);
      ZPWork = (ZPWorkIntf) constructor.newInstance(values);
    }
    catch (Exception e) {
      logException("ZP_02:: ZipPrint init failed", e);
      e.printStackTrace();
    }
  }

  /**
   *  Sets the parentFrame attribute of the ZipPrint object
   *
   *@param parentFrame  The new parentFrame value
   */
  public void setParentFrame(Frame parentFrame) {
    this.parentFrame = parentFrame;
    if (ZPWork != null) {
      ZPWork.setParentFrame(this.parentFrame);
    }
  }

  /**
   *  Gets the applications profile names.
   *
   *@return    appProfiles
   */
  public java.util.Properties getAppNames() {
    getProperties();
    Properties appNames = new Properties();
    StringTokenizer appNameTokens = new StringTokenizer(properties.getProperty(
        ZP_APP_PROFILES), ZIPPRINT_APP_PROFILE_EX_DELIMITER);
    while (appNameTokens.hasMoreTokens()) {
      StringTokenizer appNameToken = new StringTokenizer(appNameTokens.
          nextToken(), ZIPPRINT_APP_PROFILE_IN_DELIMITER);
      String appName = appNameToken.nextToken();
      appNames.put(appName, appName);
    }
    return appNames;
  }

  /**
   *  Return default properties
   *
   *@return    default properties
   */
  public static Properties defaults() {

    Properties props = ECLHostPrintSession.createDefaultPrinterProperties(1);
    String appDefaults1 =
        "OVNote\t1\t33\tVIEW THE NOTE\t2\t2\tFrom:\t-1\t31\tE N D  O F  N O T E\t5\t1\t20\t-1\t3\t1\t20\t-1\tPF10\tPF11\ttrue";
    String appDefaults2 =
        "ISPF\t3\t2\tEDIT\t5\t2\t****** ***************************** Top of Data ******************************\t-1\t2\t****** **************************** Bottom of Data ****************************\t6\t2\t24\t-1\t5\t2\t24\t-1\tPF8\tPF7\ttrue";
    StringBuffer appDefaults = new StringBuffer();
    appDefaults.append(appDefaults1);
    appDefaults.append(ZIPPRINT_APP_PROFILE_EX_DELIMITER);
    appDefaults.append(appDefaults2);
    props.put("AppProfiles", appDefaults.toString());
    final int SCS = 2;
    props.put("printerLUType", Integer.toString(SCS));
    return props;
  }

  /**
   *  Accessor for traceName
   *
   *@return    traceName
   */
  public String getTraceName() {
    return TRACE_NAME;
  }

  /**
   *  CommEvent
   *
   *@param  evt  receive COMM event
   */

  public void CommEvent(CommEvent evt) {
    if (ZPWork != null) {
      ZPWork.CommEvent(evt);
    }
  }

  /**
   *  addActionListener
   *
   *@param  listener ActionListener
   */
  public void addActionListener(ActionListener listener) {}

  /**
   *  removeActionListener
   *
   *@param  listener The ActionListener
   */
  public void removeActionListener(ActionListener listener) {}

  /**
   *  actionPerformed
   *
   *@param  event ZipPrint status event
   */
  public void actionPerformed(ActionEvent event) {
    if (ZPWork != null) {
      ZPWork.actionPerformed(event);
    }
  }

  /**
   *  addTraceListener
   *
   *@param  listener The TraceListener
   */
  public void addTraceListener(TraceListener listener) {};

  /**
   *  removeTraceListener
   *
   *@param  listener TraceListener
   */
  public void removeTraceListener(TraceListener listener) {};

  /**
   *  setMacroSession
   *
   *@param  macro Macro
   *@param  session The macro session
   */

  public void setMacroSession(com.ibm.eNetwork.beans.HOD.Macro macro,
      Object session) throws com.ibm.eNetwork.beans.HOD.MacroException {
    macro.setSession(session);
  }

  public void setAppProfiles(String empty) throws PropertyVetoException {
    setProperty(ZP_APP_PROFILES, empty);
  }

  public String getAppProfiles() {
    return getProperty(ZP_APP_PROFILES);
  }

  public void setConfig(Config in_Config) {
    config = in_Config;
  }

  public Config getConfig() {
    return config;
  }

  public void setProperties(Properties properties)
      throws java.beans.PropertyVetoException {
    super.setProperties(properties);
    if (config != null) {
      config.put(TRACE_NAME, getProperties());
    }
  }

  /**
   *  addZipPrintListener
   *
   *@param  listener ZipPrint listener
   */
  public void addZipPrintListener(ZipPrintListener listener) {
    if (ZPWork != null) {
      ZPWork.addZipPrintListener(listener);
    }
  }

  public void removeZipPrintListener(ZipPrintListener listener) {
    if (ZPWork != null) {
      ZPWork.removeZipPrintListener(listener);
    }
  }

  public boolean checkPrintScreenCollection() {
    if (ZPWork != null) {
      return ZPWork.checkPrintScreenCollection();
    }
    else {
      return false;
    }
  }

  public void printPS(ECLPSUpdate ps) {
    if (ZPWork != null && ps != null) {
      ZPWork.printPS(ps);
    }
  }
}
