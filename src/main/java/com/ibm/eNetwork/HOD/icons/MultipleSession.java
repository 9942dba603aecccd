package com.ibm.eNetwork.HOD.icons;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.common.EmptyBatchSessionException;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODStringTokenizer;
import com.ibm.eNetwork.HOD.icons.config.MultipleSessionConfig;

import java.util.Properties;
import java.util.Vector;

/**
 * This supports starting multiple sessions based on
 * the batch configuration settings.
 */
public class MultipleSession extends BaseIcon
{
    /**
    * Gets the name of the selected image
    */
    public String getSelectedImageName()
    {
        return "multsn_s.gif";
    }

    /**
    * Gets the name of the unselected image
    */
    public String getUnselectedImageName()
    {
        return "multsn.gif";
    }

    /**
    * Gets the set default icon name for this 
    * icon type -- overriding BaseIcon method
    */
    public String getDefaultIconName(Environment env)
    {
    	return env.getMessage("hod", "KEY_BATCH_SUPPORT"); //make text language sensitive
    }

    /**
    * Start the icon
    * 
    * @param   icon    the emulation icon
    * @param   parent  the parent
    * 
    * @return  Object the session gui representation
    */
    public Object start(Icon icon, HODMainGUI parent) throws Exception
    {
        // Always returns null: the batch opens its member sessions in order and has no GUI of its
        // own.
        addElement(icon, parent.getIconPanel().getIcons(), parent);
        return null;
    }
    
    /** 
     * Return a Vector of the sessions in the batch.
     * 
     * @param	icon is the current batch icon.
	 * @param	icons is the list of the total icons.
     * @return	Vector of sessions in the batch
     */
    public static Vector getSessionsInBatch(Icon icon, Vector icons)
    {
		Config current = icon.getConfig();
		// The Batch section and its startSessions value must exist; a missing value throws
		// NullPointerException at indexOf.
		java.util.Properties cnfig = current.getNoCreate("Batch");
		// Format is the delimiter, then "#", then names split by that delimiter; for example
		// ";#A;B" gives names A and B.
		String value = cnfig.getProperty("startSessions");
        int pos;
        Vector elements = new Vector();
        String delim, delimValue;
		
        // Extract all icon node values for this mult-sess object
		// Parse value using start session delimiter
		if ((pos = value.indexOf("#")) != -1)
		{
			// Get delimter
			delim = value.substring(0, pos);
			// Move beyond delimiter in input string
			pos += "#".length();

			// Parse each session name and delimiter separately
			HODStringTokenizer st = new HODStringTokenizer(value.substring(pos),
			delim);

			// Collect the matching icons into the output vector
			while (st.hasMoreTokens())
			{
				// Every icon whose name matches is added, so duplicate names or a repeated token
				// add the same session more than once.
				delimValue = st.nextToken();
				// match by name, skipping other batch icons
				for (int i = 0; i < icons.size(); i++)
				{
					Icon iicon = (Icon)icons.elementAt(i);
					// Other batch icons are skipped so a batch cannot start itself or another
					// batch.
					if (delimValue.equals(iicon.getConfig().getProperty("Icon", "name"))
					&& (!iicon.getConfig().getProperty("Icon", "interface").equals(
					"com.ibm.eNetwork.HOD.icons.MultipleSession")))
					{
						elements.addElement(iicon);
					}
				}
			}
		}
		// Empty when startSessions has no "#" or when no icon names match.
		return elements;
	}
    
    private void addElement(Icon icon, Vector icons, HODMainGUI parent) throws Exception
    {
        Vector elements = getSessionsInBatch (icon, icons);

		// An empty batch is reported as an EmptyBatchSessionException rather than ignored.
		if (!elements.isEmpty())
		    parent.launchInOrder(elements);
		else
			throw new EmptyBatchSessionException();
    }

    /**
     * A batch has no host, so there is no destination to read or set.
     */
    public String getDestination(Config cnfig)
    {
        return null;
    }

    public void setDestination(Config cnfig, String destination)
    {
    }

    public void nameChange(Icon icon)
    {
        // Keeps the batch's stored session name the same as the icon's name after a rename.
        icon.getConfig().putProperty("Batch", "sessionName", icon.getName());
    }
    
    /**
    * Handles the opening of the config dialog
    */
    public Object configDialogOpen(ConfigDialogIntf parent, Config cnfig, Environment env)
    {
        iconConfig = new MultipleSessionConfig();
        return iconConfig.configDialogOpen(parent, cnfig, env);
    }

    public void initializeConfig(Config cnfig, boolean createOrDuplicate)
    {
        initializeConfig(cnfig);
    }

    public void convertConfig(Config cnfig)
    {
    }

    public void initializeConfig(Config cnfig)
    {
        Properties properties = new Properties();
		properties.put("sessionName", "");
		// Replaces the whole Batch section, dropping any earlier startSessions value.
		cnfig.put("Batch", properties);
        cnfig.putProperty("Icon", "autoLaunch", "false");
    }
}
