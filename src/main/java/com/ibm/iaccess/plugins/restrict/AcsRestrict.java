/*
 * Lets an administrator restrict or unrestrict the managed client functions, either through a
 * Swing options tab or from the command line. The OptionsUI panel builds one checkbox per managed
 * plugin and preselects each from the current restriction state. Its saveValues writes back only
 * the checkboxes whose state differs from what is stored. startFromCL switches to headless mode
 * and rejects conflicting or unexpected switches. It then applies unrestrict, restrict, import,
 * export, exportreg and list in that fixed order. All restriction state is read and written
 * through static AcsClientRestrictions calls, and the tab is offered only when isAuthorizedToSet
 * returns true.
 */
package com.ibm.iaccess.plugins.restrict;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsInputEntryPanel;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.prefs.BackingStoreException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
   AcsRestrict exposes various plugins defined in iAccess as controllable by an administrator.
   
   The user indicates plugins to restrict from the GUI and on export all settings will be 
   presented.  An administrator can then import/export that file to lock down clients.
   Administrators can also disable plugins from the command line via comma separated list of
   plugins.
**/
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsRestrict implements AcsGlobalScopedPlugin
{
    // Arguments and switches
	private static final String ARG_EXPORT = "EXPORT";
	/**
	 * These keys form the mutual-exclusion pairs checked in startFromCL and the allowed set passed
	 * to validateNoUnexpectedArgs; EXPORTREG is allowed only on Windows.
	 */
	private static final String ARG_IMPORT = "IMPORT";
	private static final String ARG_EXPORTREG = "EXPORTREG";
	private static final String ARG_RESTRICT = "RESTRICT";
	private static final String ARG_UNRESTRICT = "UNRESTRICT";
	private static final String ARG_LIST = "LIST";

	/**
	 * Options tab showing every managed plugin as a checkbox, where checked means restricted for
	 * this client. Each checkbox's component name holds the plugin key, so saveValues can map it
	 * back without a separate lookup table.
	 */
	@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
	private static class OptionsUI extends JPanel implements AcsGlobalOptionsUI 
	{
		private static final long serialVersionUID = 1L;
		
		/**
		 * Handler for the registry-export button, which is wired only on Windows. It asks for a
		 * .reg target, starting on the desktop, confirms any overwrite, then exports the current
		 * restrictions as a registry file.
		 */
		@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
		public class ExportRegActionListener implements ActionListener 
		{
			public void actionPerformed(ActionEvent actionEvent) 
			{
		      	// Opens a save dialog filtered to .reg, starting in the desktop directory and
		      	// using the described file type as the filter label.
		      	File fToSave = AcsGuiUtils.promptForSingleFile(
		      			                                OptionsUI.this,
		      			                                AcsJFileChooser.AcsJFileChooserType.Save,                                   
		      			                                false,
		      			                                AcsDirectoryNames.DESKTOP,                                                                  
		      			                                new String[] {".reg"},  
		      			                                __.___2(AcsMriKeys_acsclhelp.RESTRICT_DOTREG_FILE_DESC));
		      	// A null result means no file was chosen; nothing is written and no message is
		      	// shown.
		      	if (null == fToSave) {
		      		return;
		      	}
		      	
		        // Append the .reg extension when it is missing
		        if (!fToSave.getName().toLowerCase(AcsConstants.LOC_US).endsWith(".reg")) {
		        	// Example: "policy" becomes "policy.reg", while "Policy.REG" is kept as is
		        	// because the name is lowercased with a fixed US locale before the check. The
		        	// extension is added before the existence test, so the overwrite prompt refers
		        	// to the file actually written.
		        	fToSave = new AcsFile(fToSave.getAbsolutePath() + ".reg");
		        }
		      	
		        if (fToSave.exists())
		        {
					AcsInquiryMessage sureMsg = new AcsInquiryMessage(
					                                            AcsMriKeys_acsdataxfermsg.IDS_ASK_FILE_OVERWRITE,
					                                            new String[] {  fToSave.getName()},
					                                            new AcsInquiryMessage.InquiryChoice[] {
					                                                AcsInquiryMessage.InquiryChoice.YES,
					                                                AcsInquiryMessage.InquiryChoice.NO});
					AcsInquiryMessage.InquiryChoice rc = AcsMsgUtil.inqmsg(OptionsUI.this, sureMsg);
					// Any answer other than YES leaves the existing file untouched and ends the
					// action.
					if (AcsInquiryMessage.InquiryChoice.YES != rc)
					{
						return;
					}					                                            
					// The existing file is deleted only after the user has confirmed the
					// overwrite.
					fToSave.delete();
				}
				                       
				try
				{
					// The success message appears only if exportRegFile returns normally; an
					// IOException is shown to the user instead of being thrown out of the
					// listener.
					AcsClientRestrictions.exportRegFile(AcsFile.fromFile(fToSave));
					AcsMsgUtil.msg(OptionsUI.this, new AcsMessage[] {
					    new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED)});
				}
				catch (IOException ex)
				{
					AcsMsgUtil.msg(OptionsUI.this, ex);
				}
            }			
		}
		
		/**
		 * Filled in getManagedPlugins iteration order; both the preselection loop and saveValues
		 * walk this list.
		 */
		private final List<JCheckBox> m_checkboxes = new LinkedList<JCheckBox>();
		/**
		 * A single-cell grid, so the scroll pane fills it; this panel also carries the titled
		 * border.
		 */
		private final JPanel m_innerPanel = new JPanel(new GridLayout(1, 1));
		/**
		 * setVerticalGap returns the panel itself, which lets it be chained in this field
		 * initializer.
		 */
		private final AcsInputEntryPanel m_innerInnerPanel = new AcsInputEntryPanel().setVerticalGap(0);

		// the buttons
		private final JButton m_buttonReg = new JButton(__.___2(AcsMriKeys_acsclhelp.RESTRICT_GUI_EXPORT_REGFILE));
		
		public OptionsUI() {
			// Add the checkboxes (plugins)
			for(Map.Entry<String,String> entry : AcsClientRestrictions.getManagedPlugins().entrySet()) {
				// The label is built from the map value, while the name set on the next line is
				// the map key used for every restriction lookup.
				JCheckBox checkbox = m_innerInnerPanel.addJCheckBoxRow(__.___2(entry.getValue()));
				checkbox.setName(entry.getKey());
				m_checkboxes.add(checkbox);
			}

			// Add the export reg button
			if (AcsUtilities.isWindows()) {
				m_innerInnerPanel.addJComponentRow(new JLabel(), m_buttonReg);
				m_buttonReg.addActionListener(new ExportRegActionListener());
			}

			// the scroll pane has no border; the title is set on the outer panel
			JScrollPane scrollPane = new JScrollPane(m_innerInnerPanel.getPanel());
			scrollPane.setViewportBorder(BorderFactory.createEmptyBorder());
			scrollPane.setBorder(BorderFactory.createEmptyBorder());
			
			m_innerPanel.add(scrollPane);
			m_innerPanel.setBorder(AcsGuiUtils.getTitledBorder(__.___2(AcsMriKeys_acsclhelp.RESTRICT_GUI_FUNCTIONS_INSET)));
			
			for(JCheckBox checkBox : m_checkboxes) {
				// Preselection runs after every checkbox exists and uses the per-client
				// restriction state, the same state saveValues compares against.
				checkBox.setSelected(AcsClientRestrictions.isPluginRestrictedForClient(checkBox.getName()));
			}
			
			final GridBagLayout  layout         = new GridBagLayout();
			layout.columnWeights = new double[] {1.0};
			// The single column takes all extra width and row 0 takes all extra height; the second
			// row weight of 0 has no component in it.
			layout.rowWeights = new double[] {1.0, 0.0};
			setLayout(layout);
			
			add(m_innerPanel,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0,0,0,0), 0, 0));
			setName(__.___2(AcsMriKeys_acsclhelp.RESTRICT_GUI_TAB_LABEL));
		}
		
		@Override
		public JPanel getInitializedJPanel() {
			return this;
		}

		/**
		 * Writes each changed plugin immediately and returns true if at least one write happened.
		 * Example: three plugins with only one toggled gives one setPluginRestrictedForClient call
		 * and a result of true. If a BackingStoreException occurs partway, earlier writes stay in
		 * place and the error is rethrown wrapped in AcsSettingsManagerException.
		 */
		public boolean saveValues() throws AcsSettingsManagerException {
			boolean needSave = false;
			try {
				for (JCheckBox checkbox : m_checkboxes) {
					String pluginName = checkbox.getName();
					boolean isRestricted = checkbox.isSelected();
					
					// Little extra logic to prevent unneeded saves
					if (AcsClientRestrictions.isPluginRestrictedForClient(pluginName) != isRestricted) {
						AcsClientRestrictions.setPluginRestrictedForClient(pluginName, isRestricted);
						needSave = true;
					}
				}
	
				return needSave;
			} catch (BackingStoreException ex) {
				throw new AcsSettingsManagerException(ex);
			}
		}
		
		@Override
		public URI getHelpURI()
		{
			return AcsCommon.getHelpURI("RestrictionsTab.html");
		}
	}

	public AcsGlobalOptionsUI[] getGlobalOptionUI() {
		// Returns null rather than an empty array when the caller may not set restrictions, so no
		// OptionsUI is ever built in that case.
		return AcsClientRestrictions.isAuthorizedToSet() ? new AcsGlobalOptionsUI[] { new OptionsUI() } : null;
	}

	public String getName() {
		return __.___2(AcsMriKeys_acsclhelp.RESTRICT_NAME);
	}
	
	public String getDescription() {
		return __.___2(AcsMriKeys_acsclhelp.RESTRICT_DESC);
	}

	public String getGUIText() {
		return null;
	}

	public AcsVersion getVersion() {
		return new AcsVersion("1.0");
	}

	public KeyStroke getKeyStroke() {
		return null;
	}

	/**
	 * The annotation marks this method as reached by reflection from the named AcsEnvironment
	 * method; it returns the name of the RESTRICT plugin.
	 */
	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName() {
		return AcsPlugin.Plugin.RESTRICT.getName();
	}

	public Map<String, String> getCLArgsAndDescriptions() {
		// A LinkedHashMap keeps the help entries in insertion order; exportreg is added only on
		// Windows.
		Map<String, String> args = new LinkedHashMap<String, String>();
		args.put("restrict=<func1,func2,func3>", __.___2(AcsMriKeys_acsclhelp.RESTRICT_HELP_RESTRICT));
		args.put("unrestrict=<func1,func2,func3>", __.___2(AcsMriKeys_acsclhelp.RESTRICT_HELP_UNRESTRICT));
		args.put("list", __.___2(AcsMriKeys_acsclhelp.RESTRICT_HELP_LIST));
		args.put("export=< file>", __.___2(AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORT));
		args.put("import=< file>", __.___2(AcsMriKeys_acsclhelp.RESTRICT_HELP_IMPORT));
		if (AcsUtilities.isWindows()) {
			args.put("exportreg=", __.___2(AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORTREG));
		}
		
		return args;
	}

	public ImageIcon getImage() {
		return null;
	}

	public boolean isAvailableGui() {
		return false;
	}

	public void checkPrerequisites() throws AcsPrerequisiteException {
		// Applies the same authorization test that getGlobalOptionUI uses, raising the dedicated
		// not-authorized prerequisite exception.
		if (!AcsClientRestrictions.isAuthorizedToSet()) {
			throw new AcsPrerequisiteException.AcsNotAuthorizedToSetClientRestrictions();
		}

	}

	public void gatherDebugData(File dir) {
		try {
			// Dumps to a child named "restrictions" inside dir. Any exception is printed and
			// swallowed, so a failure here does not stop the caller's debug collection.
			AcsClientRestrictions.dumpToFileForDebug(AcsFile.getFromParentAndChild(dir, "restrictions"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void createMigrationPackage(File migrationDir) throws AcsException {
	}

	public void restoreFromMigrationPackage(File migrationDir) throws AcsException {
	}

	public void writeDumpData(Writer writer) throws IOException {
	}

	/**
	 * Does nothing; the interactive path for this plugin is the OptionsUI tab returned by
	 * getGlobalOptionUI.
	 */
	public void startFromGUI(Component parent) {
	}

	public void startFromCL(AcsCommandLineArgs cl) throws AcsCommandLineException {
		// Headless mode is entered before any message is shown, because every message below passes
		// a null parent.
		AcsEnvironment.INSTANCE.switchToHeadlessEnvironment();
		
		// Reject argument combinations that cannot be used together
		cl.validateNoMutuallyExclusiveArgs(new AcsPair<String, String>(ARG_EXPORTREG, ARG_RESTRICT));
		cl.validateNoMutuallyExclusiveArgs(new AcsPair<String, String>(ARG_EXPORTREG, ARG_UNRESTRICT));		
		// Only the listed pairs are rejected: import and export may be combined with each other
		// and with exportreg, and list may accompany any switch.
		cl.validateNoMutuallyExclusiveArgs(new AcsPair<String, String>(ARG_EXPORT, ARG_UNRESTRICT));
		cl.validateNoMutuallyExclusiveArgs(new AcsPair<String, String>(ARG_IMPORT, ARG_UNRESTRICT));	
		cl.validateNoMutuallyExclusiveArgs(new AcsPair<String, String>(ARG_EXPORT, ARG_RESTRICT));
		cl.validateNoMutuallyExclusiveArgs(new AcsPair<String, String>(ARG_IMPORT, ARG_RESTRICT));
		
		cl.validateNoUnexpectedArgs(AcsUtilities.isWindows() 
			? new String[] {ARG_EXPORTREG, ARG_EXPORT, ARG_IMPORT, ARG_RESTRICT, ARG_UNRESTRICT, ARG_LIST}
			: new String[] {ARG_EXPORT, ARG_IMPORT, ARG_RESTRICT, ARG_UNRESTRICT, ARG_LIST});
		
		// Each get returns null when its switch is absent, which the presence checks below rely
		// on. list carries no value, so it is tested with containsKey instead.
		String restrictArgListOfFuncs = cl.get(ARG_RESTRICT);
		String unRestrictArgListOfFuncs = cl.get(ARG_UNRESTRICT);
		String exportFileName = cl.get(ARG_EXPORT);
		String importFileName = cl.get(ARG_IMPORT);
		String exportXmlRegFileName = cl.get(ARG_EXPORTREG); 
		
		// Unrestrict runs before restrict. For example, "unrestrict=A restrict=A" leaves A
		// restricted.
		if (null != unRestrictArgListOfFuncs) {
			setArgListRestricted(null, unRestrictArgListOfFuncs, false, true);
		}
		
		if (null != restrictArgListOfFuncs) {
			setArgListRestricted(null, restrictArgListOfFuncs, true, true);
		}
	
		// Import runs before export, so a combined run exports the state that was just imported.
		// Failures from either step are shown as messages and do not stop the later steps.
		if (null != importFileName) 
		{
			try 
			{
				AcsFile fToImport = new AcsFile(importFileName);
				AcsClientRestrictions.importFile(fToImport);
					
				AcsMsgUtil.msg(null, new AcsMessage[] {
					new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED)
					                                      .setExtraInfo(new String[] { fToImport.getName()})});
			}
			catch(Exception e)
			{
				AcsMsgUtil.msg(null, e);
			}
		}
	
		if (null != exportFileName) 
		{
			try 
			{
				AcsFile fToExport = new AcsFile(exportFileName);
				AcsClientRestrictions.exportFile(fToExport);
					
				AcsMsgUtil.msg(null, new AcsMessage[] {
					new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED)
					                                      .setExtraInfo(new String[] { fToExport.getName()})});
			}
			catch(Exception e)
			{
				AcsMsgUtil.msg(null, e);
			}
		}
		
		// Unlike the GUI button, this path appends no .reg extension and asks no overwrite
		// question.
		if (null != exportXmlRegFileName) {
			try {
				// export to the absolute path of the file passed in
				AcsClientRestrictions.exportRegFile(new AcsFile(exportXmlRegFileName).getAbsoluteFile());
				
				AcsMsgUtil.msg(null, new AcsMessage[] {
					new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED)});
			}
			catch(IOException e) {
				AcsMsgUtil.msg(null, e);
			}
		}

		// Listing runs last, so it reports the state after every change made in this run.
		if (cl.containsKey(ARG_LIST)) {
			listStates(null);
		}
	}
	
	/**
	 * Shows one message per managed plugin, in the managed-map order, saying whether it is
	 * restricted for this client; a null parent is used from the command line.
	 */
	private void listStates(Component parent) {
		
		for(Map.Entry<String, String> plugin : AcsClientRestrictions.getManagedPlugins().entrySet()) {
			String pluginName = plugin.getKey();			
			AcsMessage msg = null;
			if (AcsClientRestrictions.isPluginRestrictedForClient(pluginName)) { 
				msg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_RESTRICTED, __.___2(plugin.getValue()));
			}
			else
			{
				msg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_UNRESTRICTED, __.___2(plugin.getValue()));
			}
			
			AcsMsgUtil.msg(parent, new AcsMessage[] {msg});
		}
	}
	
	/**
	 * Expands the comma-separated list through expandGroupsRemoveDups and applies isRestricted to
	 * each managed name. An exact "ALL" entry hands the whole job to setAllRestricted and returns,
	 * so entries after it in the expanded list are not processed individually.
	 */
	private void setArgListRestricted(Component parent, String pluginNameList, boolean isRestricted, boolean showMessages) {
		List<String> functions = AcsClientRestrictions.expandGroupsRemoveDups(pluginNameList);
		
		for(String func : functions) {
			if ("ALL".equals(func)) {
				setAllRestricted(parent, isRestricted, showMessages);
				return;
			}
			
			// Matching against the managed keys ignores case. An unknown name only produces a
			// warning and the loop continues; the name is stored as the user typed it.
			if (!isPluginManaged(func)) {
				AcsMsgUtil.msg(parent, new AcsMessage[] {
						new AcsMessage(AcsMessage.MESSAGETYPE.WARNING_MESSAGE, AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_NOTMANAGED, func)});	
				continue;
			}
			
			try {
				AcsClientRestrictions.setPluginRestrictedForClient(func, isRestricted);
			
				// startFromCL always passes true, so each successful change is reported by name.
				if (showMessages) {
					AcsMsgUtil.msg(parent, new AcsMessage[] {
							new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED)
							                                      .setExtraInfo(new String[] { func})});
				}
				
			} catch (BackingStoreException bse) {
				// A storage failure is logged and shown, and the loop moves on to the next name.
				AcsLogUtil.logWarning(bse);
				AcsMsgUtil.msg(parent, bse);
			}
		}
	}
	
	/**
	 * Restricting goes through setArgListRestricted one managed key at a time, so each key gets
	 * its own success message. Unrestricting is a single removeAllClientRestrictions call with no
	 * per-plugin message.
	 */
	private void setAllRestricted(Component parent, boolean isRestricted, boolean showMessages) {
		if (isRestricted) {
			for(String pluginKey : AcsClientRestrictions.getManagedPlugins().keySet()) {
				setArgListRestricted(parent, pluginKey, isRestricted, showMessages)	;
			}	
		} else {
			try {
				AcsClientRestrictions.removeAllClientRestrictions();
			} catch (BackingStoreException bse) {
				AcsLogUtil.logWarning(bse);
				AcsMsgUtil.msg(parent, bse);				
			}
		}		
	}
	
	/**
	 * Performs a linear, case-insensitive search over the managed plugin keys; returns false for
	 * any name that is not found.
	 */
	private static boolean isPluginManaged(String testStr) {
		for(String managedPlugin : AcsClientRestrictions.getManagedPlugins().keySet()) {
			if (managedPlugin.equalsIgnoreCase(testStr))
				return true;
		}
		
		return false;
	}
	
	public GlobalPluginCategory getGuiCategory() {
		// NONE keeps this plugin out of every GUI menu; its GUI access comes only through the
		// options tab.
		return GlobalPluginCategory.NONE;
	}

	public boolean isNewProcessPreferred() {
		return false;
	}
}
