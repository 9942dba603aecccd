package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Provides utilities to process ACS command line arguments and build a {@link Config Config}
 * document compatible with HOD.
 */
@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
           "Schedule Contract with IBM Corp.\n")
public class AcsCmdLine
{
  /*
   * Null values are not written to the configuration.
   */
  private String host       = null;         // always initialized
  private String port       = null;         
  private boolean display   = true;
  private boolean useSSL    = false;
  private boolean acsProtocol = true;
  private boolean wide      = false; 
  private boolean sso       = false; 
  private boolean nosave    = false; 
  private boolean prompt    = false;
  private boolean kerberos  = false;
  private String width      = null;
  private String height     = null;
  private String xpos       = null;
  private String ypos       = null;
  private String sessionName= null;
  private String sessionID  = null;
  private boolean fullscreen= false;
  private String wsid       = null;
  private String watermark  = null;
  
  private Config config     = null;         // created here
  private String type       = null;         // created here
  
  /**
   * Constructor for an instance of AcsCmdLine.
   * @param targetHost the host, IP address or URI of the target; not NULL - can generate NullPointerException 
   */
  public AcsCmdLine(String targetHost)
  {
    // A null target is rejected here rather than failing later in createConfig, where the host is
    // upper-cased.
    if (targetHost == null)
      throw new NullPointerException();
    host = targetHost;
  }
  
  protected boolean isDisplaySession()
  {
    return display;
  }
  

  protected boolean isPrompt()
  {
    return prompt;
  }
  
  /**
   * Indicates whether this is a display session or a printer session.
   */
  public void setDisplaySession(boolean value)
  {
    display = value;
  }
  
  /**
   * Sets the vertical height of the frame.
   */
  public void setFrameHeight(int value)
  {
    // The frame values are stored as strings, because the configuration only holds text.
    height = Integer.toString(value);
  }

  /**
   * Sets the horizontal location of the frame.
   */
  public void setFrameLocationX(int value)
  {
    xpos = Integer.toString(value);
  }

  /**
   * Sets the vertical location of the frame.
   */
  public void setFrameLocationY(int value)
  {
    ypos = Integer.toString(value);
  }

  /**
   * Sets the horizontal width of the frame.
   */
  public void setFrameWidth(int value)
  {
    width = Integer.toString(value);
  }

  /**
   * Sets True if we should maximize the frame.
   */
  public void setFullScreen(boolean value)
  {
    fullscreen = value;
  }
  
  /**
   * Sets True to prevent us from persisting configuration settings.
   */
  public void setNoSave(boolean value)
  {
    nosave = value;
  }
  
  /**
   * Sets the port number of the target.
   */
  public void setPort(int value)
  {
    port = Integer.toString(value);
  }
  
  /**
   * Sets True if we should prompt the user to provide a user ID and password.
   */
  public void setPrompt(boolean value)
  {
    prompt = value;
  }

  /**
   * Sets the session ID letter; anything other than a single letter is ignored.
   */
  public void setSessionID(String value)
  {
    // Only a single character is considered, and it is upper-cased before the check. For example,
    // "b" is stored as "B", while "1" or "AB" leave the previous value unchanged.
    if (value != null && value.length() == 1)
    {
      value = value.toUpperCase();
      if ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(value) >= 0)
        sessionID = value;
    }
  }
  
  /**
   * Sets the session name; if not set, the upper-cased host is used.
   */
  public void setSessionName(String value)
  {
    sessionName = value;
  }

  /**
   * Sets True if we should try to authenticate using Kerberos.
   */
  public void setUseKerberos(boolean value)
  {
    kerberos = value;
  }
  
  /**
   * Sets True if we should use SSL.
   */
  public void setUseSSL(boolean value)
  {
    useSSL = value;
  }
  
  /**
   * Sets False if we should connect to a non-ACS server.
   */
  public void setAcsProtocol(boolean value)
  {
    acsProtocol = value;
  }
  
  /**
   * Sets True to use single sign-on.
   */
  public void setUseSingleSignOn(boolean value)
  {
    sso = value;
  }
  
  /**
   * Sets True if we should use a wide presentation space.
   */
  public void setWide(boolean value)
  {
    wide = value;
  }

  /**
   * Sets the workstation ID to use; an empty value is ignored.
   */
  public void setWorkStationID(String id)
  {
    wsid = id;
  }
  
  /**
   * Sets the watermark text to use.
   */
  public void setWatermarkText(String value)
  {
    watermark = value;
  }
  
  /**
   * Sets a simple parameter 
   */
  private void set(String setting, String value)
  {
    // Null values are skipped, so fields that were never set never appear in the configuration.
    if (value != null)
      config.putProperty(type, setting, value);
  }
 
  /**
   * Sets a simple parameter 
   */
  private void set(boolean test, String setting, String value)
  {
    if (test)
      set(setting, value);
  }
 
  /**
   * Sets an Icon parameter 
   */
  private void setIcon(String setting, String value)
  {
    if (value != null)
      config.putProperty("Icon", setting, value);
  }

  /**
   * Sets an Icon parameter 
   */
  private void setIcon(boolean test, String setting, String value)
  {
    if (test)
      setIcon(setting, value);
  }

  /**
   * Forces full screen
   */
  private void forceFullScreen()
  {
    set("windowSetupFlags", Integer.toString(998));
    Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
    setIcon("frameWidth", Integer.toString(size.width));
    setIcon("frameHeight", Integer.toString(size.height));
    setIcon("frameXpos", Integer.toString(0));
    setIcon("frameYpos", Integer.toString(0));
  }

  
  /**
   * Converts the parameters to an initialized configuration file document.
   */
  protected Config createConfig()
  {
    config = new Config();
    // type must be assigned before any set() call, because set() writes its properties under this
    // section. The set helpers are only valid during createConfig.
    type = display ? "Terminal" : "HostPrintTerminal";
    setIcon("New", String.valueOf(true));
    set("host", host);
    {
      // Without an explicit session name, the host is upper-cased, for example "sys1" becomes
      // "SYS1". The same name is written to both the session and the Icon section.
      String name = sessionName != null ? sessionName : host.toUpperCase();
      set("sessionName", name);
      setIcon("name", name);
    }
    {
      // An empty workstation ID is treated the same as one that was never set.
      String id = wsid != null && wsid.length() > 0 ? wsid : null;
      if (id != null)
        set("workstationID", id);
    }
    set(useSSL, "SecurityProtocol", "SESSION_PROTOCOL_TLS");
    set(!useSSL, "SecurityProtocol", "SESSION_PROTOCOL_TELNET");
    set("SSL", Boolean.toString(useSSL));
    set(useSSL, "port", null == port ? "992" : port);
    set(!useSSL, "port", null == port ? "23" : port);
    set(wide && display, "screenSize", "5");
    set((sso || kerberos) && display, "ssoEnabled", "true");
    set(sso && display, "ssoType", "ssoBypassSignonEncrypted");
    set(kerberos && display, "ssoType", "ssoUserKerberosTicket");
    set(kerberos && display, "ssoUseKerberosPassticket", "true");
    // Each paired guard above is the complement of the other, so exactly one SecurityProtocol
    // value and one port value are written. The port defaults to 992 with SSL and 23 without,
    // unless setPort was called.
    if (display)
      set("acsPasswordPrompt", kerberos ? "5_kerberos" : "1_useAcsSetting");
    setIcon("frameWidth", width);
    setIcon("frameHeight", height);
    setIcon("frameXpos", xpos);
    setIcon("frameYpos", ypos);
    setIcon(sessionID != null, "RequestedID", sessionID);
    setIcon(nosave, "SaveOnExit", "Never");
    // This runs after the explicit frame values are written, so full screen replaces them with the
    // screen size at origin 0,0.
    if (fullscreen)
      forceFullScreen();
    set("isAcsProtocol", Boolean.toString(acsProtocol));
    set(watermark != null, "Watermark", "true");
    set(watermark != null, "WatermarkText", watermark);
    
    // The complete generated configuration is logged at config level.
    LogUtility.logConfig(config.toString());
    
    return config;
  }
}
