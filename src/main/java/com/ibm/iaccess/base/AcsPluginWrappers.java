package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsFileHandlerPlugin;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Used to wrap an {@link AcsPlugin} so that a NoSuchMethodError from a plugin that does not implement 
 * a method is logged and answered with a default value instead of percolating up.
 */
@Copyright("Licensed Materials - Property of Example Vendor Ltd.\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n")
public abstract class AcsPluginWrappers implements AcsPlugin
{
  /**
   * The wrapped plugin, used by all the shared methods; subclasses keep their own typed reference
   * to the same object.
   */
  private final AcsPlugin m_plugin;

  protected AcsPluginWrappers(AcsPlugin plugin)
  {
    m_plugin = plugin;
  }
  
  public Class<?> getPluginClass()
  {
    return m_plugin.getClass();
  }
  
  public String getStrayArgsHelpText()
  {
    // Plugins that do not implement StrayArgsPlugin get an empty help text rather than null.
    return (m_plugin instanceof StrayArgsPlugin) ? ((StrayArgsPlugin)m_plugin).getStrayArgsHelpText() : "";
  }
  
  /**
   * The global options UI for the plugin.
   * 
   * @return This base class behaves defensively: if there is no implementation of the method, an empty array is returned.
   */
  @Override
  public AcsGlobalOptionsUI[] getGlobalOptionUI()
  {
    try
    {
      return m_plugin.getGlobalOptionUI();
    }
    catch (NoSuchMethodError nsme)
    {
      // A NoSuchMethodError here means the plugin was built against an interface that lacks this
      // method; it is logged and a default is returned, so one out-of-date plugin does not stop
      // the caller.
      AcsLogUtil.logWarning(nsme);
      // An empty array rather than null, so callers can loop over the result without a null check.
      return new AcsGlobalOptionsUI[0];
    }
  }
  
  /**
   * The user-visible name for the plugin. 
   * 
   * @return This base class behaves defensively: if there is no implementation of the method, null is returned.
   */
  @Override
  public String getName()
  {
    try
    {
      return m_plugin.getName();
    }
    catch (NoSuchMethodError nsme)
    {
      AcsLogUtil.logWarning(nsme);
      return null;
    }
  }
  
  /**
   * A description of the plugin.
   * 
   * @return This base class behaves defensively: if there is no implementation of the method, null is returned.
   */
  @Override
  public String getDescription()
  {
    try
    {
      return m_plugin.getDescription();
    }
    catch (NoSuchMethodError nsme)
    {
      AcsLogUtil.logWarning(nsme);
      return null;
    }
  }
  
  /**
   * The text that is to appear for the plugin in the GUI.
   * 
   * @return This base class behaves defensively: if there is no implementation of the method, null is returned.
   */
  @Override
  public String getGUIText()
  {
    try
    {
      return m_plugin.getGUIText();
    }
    catch (NoSuchMethodError nsme)
    {
      AcsLogUtil.logWarning(nsme);
      return null;
    }
  }
  
  /**
   * The version of the plugin. 
   * 
   * @return This base class behaves defensively: if there is no implementation of the method, the string "unknown" is returned in an AcsVersion.
   */
  @Override
  public AcsVersion getVersion()
  {
    try
    {
      return m_plugin.getVersion();
    }
    catch (NoSuchMethodError nsme)
    {
      AcsLogUtil.logWarning(nsme);
      // Unlike the other getters, this never returns null on a missing method; callers always get
      // an AcsVersion.
      return new AcsVersion("unknown");
    }
  }
    
  /**
   * The key stroke assigned to the plugin.
   * 
   * @return This base class behaves defensively: if there is no implementation of the method, null is returned.
   * @see KeyStroke#getKeyStroke(int, int) 
   */
  @Override
  public KeyStroke getKeyStroke()
  {
    try
    {
      return m_plugin.getKeyStroke();
    }
    catch (NoSuchMethodError nsme)
    {
      AcsLogUtil.logWarning(nsme);
      return null;
    }
  }

  /**
   * The plugin command-line name, also checked against the client restrictions.
   *
   * @see AcsPlugin#getCLArgsAndDescriptions()
   * 
   * @return This base class behaves defensively: if there is no implementation of the method, null is returned.
   */
  @Override
  public String getCLName()
  {
    try
    {
      return m_plugin.getCLName();
    }
    catch (NoSuchMethodError nsme)
    {
      AcsLogUtil.logWarning(nsme);
      return null;
    }
  }
  
  /**
   * Key-element pairs for command-line display help.
   * 
   * @see #getCLName()
   * 
   * @return This base class behaves defensively: if there is no implementation of the method, null is returned.
   */
  @Override
  public Map<String, String> getCLArgsAndDescriptions()
  {
    try
    {
      return m_plugin.getCLArgsAndDescriptions();
    }
    catch (NoSuchMethodError nsme)
    {
      AcsLogUtil.logWarning(nsme);
      // Callers must allow for a null map as well as an empty one.
      return null;
    }
  }
  
  /**
   * The icon used to represent the plugin.
   * 
   * @return This base class behaves defensively: if there is no implementation of the method, null is returned.
   */
  @Override
  public ImageIcon getImage()
  {
    try
    {
      return m_plugin.getImage();
    }
    catch (NoSuchMethodError nsme)
    {
      AcsLogUtil.logWarning(nsme);
      return null;
    }
  }
  
  /**
   * Whether the plugin has some graphical configuration or feedback. 
   * 
   * @return This base class behaves defensively: if there is no implementation of the method, false is returned.
   */
  @Override
  public boolean isAvailableGui()
  {
    try
    {
      return m_plugin.isAvailableGui();
    }
    catch (NoSuchMethodError nsme)
    {
      AcsLogUtil.logWarning(nsme);
      // A missing method is treated as having no GUI.
      return false;
    }
  }
    
  /**
   * Check the plugin's prerequisites. If there is no implementation of the method, nothing is checked.
   */
  @Override
  public void checkPrerequisites() throws AcsPrerequisiteException
  {
    try
    {
      m_plugin.checkPrerequisites();
    }
    catch (NoSuchMethodError nsme)
    {
      // A missing check counts as passing, so the plugin is still allowed to run.
      AcsLogUtil.logWarning(nsme);
    }
  }
  
  /**
   * Handle a request for gathering debug data. If there is no implementation of the method, nothing is done.
   * @param tempDir The directory to gather the debug data in.
   */
  @Override
  public void gatherDebugData(File tempDir)
  {
    try
    {
      m_plugin.gatherDebugData(tempDir);
    }
    catch (NoSuchMethodError nsme)
    {
      AcsLogUtil.logWarning(nsme);
    }
  }
  
  /**
   * Create the plugin's part of a migration package. If there is no implementation of the method, nothing is done.
   * @param pkgDir The directory for the package.
   * @throws AcsException 
   */
  @Override
  public void createMigrationPackage(File pkgDir) throws AcsException
  {
    try
    {
      m_plugin.createMigrationPackage(pkgDir);
    }
    catch (NoSuchMethodError nsme)
    {
      // Only NoSuchMethodError is caught; an AcsException from the plugin still reaches the
      // caller.
      AcsLogUtil.logWarning(nsme);
    }
  }
  
  /**
   * Restore from migration. If there is no implementation of the method, nothing is done.
   *  
   * @param pkgDir The directory of the package.
   * @throws AcsException If the plugin can't restore from its package.
   */
  @Override
  public void restoreFromMigrationPackage(File pkgDir) throws AcsException
  {
    try
    {
      m_plugin.restoreFromMigrationPackage(pkgDir);
    }
    catch (NoSuchMethodError nsme)
    {
      AcsLogUtil.logWarning(nsme);
    }
  }

  @Copyright("Licensed Materials - Property of Example Vendor Ltd.\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n")
  public static class Sys extends AcsPluginWrappers implements AcsSystemScopedPlugin
  {
    /**
     * The same object as the base class's m_plugin, kept with its system-scoped type so the scoped
     * methods can be called without a cast.
     */
    private final AcsSystemScopedPlugin  m_plugin;

    Sys(AcsSystemScopedPlugin plugin)
    {
      super(plugin);
      m_plugin = plugin;
    }
    
    /**
     * The system-specific options UI for the plugin.
     * 
     * @param acssc The system to which the plugin should apply.
     * @return This base class behaves defensively: if there is no implementation of the method, null is returned.
     */
    @Override
    public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig acssc)
    {
      try
      {
        return m_plugin.getSystemOptionUI(acssc);
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
        return null;
      }
    }
    
    /**
     * Start the plugin from the GUI. A restricted plugin is not started; an error message is shown instead.
     * 
     * @param comp The component from which the user started the plugin.
     * @param acssc The {@link com.ibm.iaccess.base.AcsSystemConfig} for the system the plugin is to be run on.
     */
    @Override
    public void startFromGUI(Component comp, AcsSystemConfig acssc)
    {
      // The restriction check comes before the start and uses the plugin's own getCLName, not the
      // wrapper's. A NoSuchMethodError from getCLName happens outside the try below, so it is not
      // caught here.
      if (AcsClientRestrictions.isPluginRestricted(m_plugin.getCLName()))
      {
        AcsMsgUtil.msg(comp,  
            new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC));
        // Returns without starting anything; the error message is the only feedback the user gets.
        return;     
      }
      try
      {
        m_plugin.startFromGUI(comp, acssc);
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
      }
    }

    /**
     * Start the plugin from the command line. A restricted plugin throws the restricted function exception.
     */
    @Override
    public void startFromCL(AcsSystemConfig acssc, AcsCommandLineArgs clargs) throws AcsCommandLineException
    {
      if (AcsClientRestrictions.isPluginRestricted(m_plugin.getCLName()))
      {
        // From the command line a restricted plugin is reported by an exception, not a dialog, so
        // the caller decides how to end.
        throw AcsCommandLineException.getRestrictedFunctionException();     
      }
      try
      {
        m_plugin.startFromCL(acssc, clargs);
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
      }
    }
    
    /**
     * The GUI category in which the plugin is to appear.
     * 
     * @return one of the {@link SystemPluginCategory} values, or null. This base class behaves defensively: if there is no implementation of the method, null is returned.
     */
    @Override
    public SystemPluginCategory getGuiCategory()
    {
      try
      {
        return m_plugin.getGuiCategory();
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
        return null;
      }
    }
    
    /**
     * Is the plugin allowed to be used with the supplied system?
     * 
     * @return whether the plugin can be used with this system. This base class behaves defensively: if there is no implementation of the method, false is returned.
     */
    public boolean isAllowedForSystem(AcsSystemConfig acssc)
    {
      try
      {
        return m_plugin.isAllowedForSystem(acssc);
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
        // A missing method means the plugin is not offered for any system.
        return false;
      }
    }
    
    /**
     * Whether the plugin should be started in a separate process.
     * 
     * @return This base class behaves defensively: if there is no implementation of the method, false is returned.
     */
    @Override
    public boolean isNewProcessPreferred()
    {
      try
      {
        return m_plugin.isNewProcessPreferred();
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
        return false;
      }
    }
    
    /**
     * Write the plugin's debugging information to the provided writer.
     */
    @Override
    public void writeDumpData(Writer w) throws IOException
    {
      // Unlike the Global and FileHandler wrappers, this call is not guarded, so a
      // NoSuchMethodError from a system plugin reaches the caller.
      m_plugin.writeDumpData(w);
    }
  }
  
  /**
   * Wrapper for global-scoped plugins.
   */
  @Copyright("Licensed Materials - Property of Example Vendor Ltd.\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n")
  public static class Global extends AcsPluginWrappers implements AcsGlobalScopedPlugin
  {
    private final AcsGlobalScopedPlugin  m_plugin;
    
    protected Global(AcsGlobalScopedPlugin plugin)
    {
      super(plugin);
      m_plugin = plugin;
    }
        
    /**
     * Start the plugin from the GUI. A restricted plugin is not started; an error message is shown instead.
     * 
     * @param comp The component from which the user started the plugin.
     */
    @Override
    public void startFromGUI(Component comp)
    {
      if (AcsClientRestrictions.isPluginRestricted(m_plugin.getCLName()))
      {
        AcsMsgUtil.msg(comp,  
            new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC));
        return;     
      }
      try
      {
        m_plugin.startFromGUI(comp);
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
      }
    }
    
    /**
     * Start the plugin from the command line. A restricted plugin throws the restricted function exception.
     */
    @Override
    public void startFromCL(AcsCommandLineArgs clargs) throws AcsCommandLineException
    {
      // Same order as the GUI path: the restriction is checked before anything starts, and a
      // NoSuchMethodError from getCLName is not caught.
      if (AcsClientRestrictions.isPluginRestricted(m_plugin.getCLName()))
      {
        throw AcsCommandLineException.getRestrictedFunctionException();     
      }
      try
      {
        m_plugin.startFromCL(clargs);
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
      }
    }
    
    /**
     * Write the plugin's debug information to the provided writer.
     */
    @Override
    public void writeDumpData(Writer w) throws IOException
    {
      try
      {
        m_plugin.writeDumpData(w);
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
      }
    }
            
    /**
     * The GUI category in which the plugin is to appear.
     * 
     * @return one of the {@link GlobalPluginCategory} values, or null. This base class behaves defensively: if there is no implementation of the method, null is returned.
     */
    @Override
    public GlobalPluginCategory getGuiCategory()
    {
      try
      {
        return m_plugin.getGuiCategory();
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
        return null;
      }
    }
    
    /**
     * Whether the plugin should be started in a separate process.
     * 
     * @return This base class behaves defensively: if there is no implementation of the method, false is returned.
     */
    @Override
    public boolean isNewProcessPreferred()
    {
      try
      {
        return m_plugin.isNewProcessPreferred();
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
        return false;
      }
    }
  }
  
  @Copyright("Licensed Materials - Property of Example Vendor Ltd.\n5733-XJ1\n(C) Copyright Example Vendor Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.\n")
  public static class FileHandler extends AcsPluginWrappers implements AcsFileHandlerPlugin
  {
    private final AcsFileHandlerPlugin m_plugin;
    
    FileHandler(AcsFileHandlerPlugin plugin)
    {
      super(plugin);
      m_plugin = plugin;
    }
    
    /**
     * The file extensions that this plugin can handle.
     * 
     * @return This base class behaves defensively: if there is no implementation of the method, an empty array is returned.
     */
    @Override
    public String[] getFileExtensions()
    {
      try
      {
        return m_plugin.getFileExtensions();
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
        // An empty array means the plugin handles no file types, and callers can loop over it
        // without a null check.
        return new String[0];
      }
    }
    
    /**
     * Handle a request for processing of the file by the plugin.
     * This base class behaves defensively: if there is no implementation of the method, nothing is done.
     */
    @Override
    public void handleFile(AcsFile acsFile)
    {
      try
      {
        // A missing method means the file is ignored; only the log records that nothing happened.
        m_plugin.handleFile(acsFile);     
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
      }
    }

    @Override
    public void writeDumpData(Writer w) throws IOException
    {
      try
      {
        m_plugin.writeDumpData(w);
      }
      catch (NoSuchMethodError nsme)
      {
        AcsLogUtil.logWarning(nsme);
      }
    }
  }
  
}
