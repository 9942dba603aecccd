/*
 * Builds the property panel for two backup host servers, each with an address and a port, and, for
 * session types "1" and "5", an LU name. The hostServer/hostPort fields and the LU name field are
 * either editable or shown masked and disabled, chosen once from the environment's hide settings.
 * After each server's fields are added, a group is added to frame them. Timeout options that
 * depend on the session type come last, and getProperties fills in default ports where the user
 * left a port blank.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

/**
 * This class holds the DataPanel for the BackupServer
 * configuration properties.  For session types "1" and "5" an
 * LU name field is added to each backup server group.
 */
public class DataPanelBackupServer extends DataPanel
{
    /**
     * Set only when the destination address is hidden; otherwise the editable server and port
     * fields are created inline and not kept.
     */
    private DataText hostServer1, hostServer2;
    private DataText hostPort1, hostPort2;
    private String sessionType;
    /**
     * Both flags are read once in the constructor and choose between editable fields and masked,
     * disabled placeholders.
     */
    private  boolean hideDestAddress = false;
    private  boolean hideLU = false;

    public DataPanelBackupServer(String stype, Environment e) {
        super(e);
        sessionType = stype;

		/* do we hide the host server addr */
       
      	String hideDest = e.getHideDestAddress();
       
		// Only a case-insensitive "true" hides the address; null or any other text leaves the
		// fields editable.
		if (hideDest != null && hideDest.equalsIgnoreCase("true"))
            hideDestAddress = true;


      	String hideLUName = e.getHideLU();
       
		if (hideLUName != null && hideLUName.equalsIgnoreCase("true"))
			hideLU = true;

		// Number of rows the group spans from its starting field (address and port); it becomes 3
		// when an LU name row joins the group.
		int groupLevel = 2;
        if (!hideDestAddress)
        {
            addData(new DataText("KEY_HOST_SERVER", "hostBackup1", e),
                                 e.getMessage("hod", "KEY_DEST_ADDR_DESC_BACKUP1"));
            addData(new DataText("KEY_HOST_PORT_NUMBER", "portBackup1", true, e),
                                 e.getMessage("hod", "KEY_DEST_PORT_DESC_BACKUP1"));
        }
        else
        {
            // Masked fields use the property names with the "hide" suffix, so the real
            // hostBackup1/portBackup1 properties are not bound to the placeholder text.
            hostServer1 = new DataText("KEY_HOST_SERVER", "hostBackup1hide", e);
            hostPort1 = new DataText("KEY_HOST_PORT_NUMBER", "portBackup1hide", e);
            hostServer1.setValue("*******");
            hostPort1.setValue("***");
            hostServer1.setEnabled(false);
            hostPort1.setEnabled(false);
            addData(hostServer1,e.getMessage("hod", "KEY_DEST_ADDR_DESC_BACKUP1"));
            addData(hostPort1, e.getMessage("hod", "KEY_DEST_PORT_DESC_BACKUP1"));
        }

        //For these session types the LU name is part of the group
        if (sessionType.equals("1") || sessionType.equals("5"))
        {
            // Raised once here and reused for the second server's group, so both groups span 3
            // rows for these session types.
            groupLevel++;
            if (!hideLU)
            {
                DataText luname = new DataText("KEY_LU_NAME", "LUNameBackup1", e);
                // LU name input is limited to 17 characters.
                luname.setMaxLength(17);
                addData(luname, e.getMessage("hod", "KEY_LUNAME_DESC_BACKUP1"));
                // The group's start name must match the name of the group's first field, so it
                // follows whichever address field, plain or "hide", was added above.
                if (!hideDestAddress)
                    addGroup(new DataGroup(e.getMessage("hod", "KEY_BACKUP_SERVER1"),
                                                  "hostBackup1", groupLevel));
                else
                   addGroup(new DataGroup(e.getMessage("hod", "KEY_BACKUP_SERVER1"),
                                                  "hostBackup1hide", groupLevel));
            }
            else
            {
                // The hidden LU name is still added, disabled and masked, so the group keeps the
                // same row count as the visible case.
                DataText luname = new DataText("KEY_LU_NAME", "LUNameBackup1hide", e);
                luname.setValue("******");
                luname.setEnabled(false);
                addData(luname, e.getMessage("hod", "KEY_LUNAME_DESC_BACKUP1"));
                if (!hideDestAddress)
                    addGroup(new DataGroup(e.getMessage("hod", "KEY_BACKUP_SERVER1"),
                                                  "hostBackup1", groupLevel));
                else
                   addGroup(new DataGroup(e.getMessage("hod", "KEY_BACKUP_SERVER1"),
                                                  "hostBackup1hide", groupLevel));
            }
        }
        else
        {
            if (!hideDestAddress)
                addGroup(new DataGroup(e.getMessage("hod", "KEY_BACKUP_SERVER1"),
                                              "hostBackup1", groupLevel));
            else
               addGroup(new DataGroup(e.getMessage("hod", "KEY_BACKUP_SERVER1"),
                                              "hostBackup1hide", groupLevel));
        }


        // The second server repeats the first server's layout with the Backup2 property names,
        // after the first group has been closed.
        if (!hideDestAddress)
        {
            addData(new DataText("KEY_HOST_SERVER", "hostBackup2", e),
                                 e.getMessage("hod", "KEY_DEST_ADDR_DESC_BACKUP2"));
            addData(new DataText("KEY_HOST_PORT_NUMBER", "portBackup2", true, e),
                                 e.getMessage("hod", "KEY_DEST_PORT_DESC_BACKUP2"));
        }
        else
        {
            hostServer2 = new DataText("KEY_HOST_SERVER", "hostBackup2hide", e);
            hostPort2 = new DataText("KEY_HOST_PORT_NUMBER", "portBackup2hide", e);
            hostServer2.setValue("*******");
            hostPort2.setValue("***");
            hostServer2.setEnabled(false);
            hostPort2.setEnabled(false);
            addData(hostServer2, e.getMessage("hod", "KEY_DEST_ADDR_DESC_BACKUP1"));
            addData(hostPort2, e.getMessage("hod", "KEY_DEST_PORT_DESC_BACKUP1"));
        }

        // groupLevel already includes the LU row from the first server when this branch is taken.
        if (sessionType.equals("1") || sessionType.equals("5"))
        {
            if (!hideLU)
            {
                DataText luname = new DataText("KEY_LU_NAME", "LUNameBackup2", e);
                luname.setMaxLength(17);
                addData(luname, e.getMessage("hod", "KEY_LUNAME_DESC_BACKUP2"));
                if (!hideDestAddress)
                    addGroup(new DataGroup(e.getMessage("hod", "KEY_BACKUP_SERVER2"),
                                                  "hostBackup2", groupLevel));
                else
                   addGroup(new DataGroup(e.getMessage("hod", "KEY_BACKUP_SERVER2"),
                                                  "hostBackup2hide", groupLevel));
            }
            else
            {
                DataText luname = new DataText("KEY_LU_NAME", "LUNameBackup2hide", e);
                luname.setValue("******");
                luname.setEnabled(false);
                addData(luname, e.getMessage("hod", "KEY_LUNAME_DESC_BACKUP2"));
                if (!hideDestAddress)
                    addGroup(new DataGroup(e.getMessage("hod", "KEY_BACKUP_SERVER2"),
                                                  "hostBackup2", groupLevel));
                else
                   addGroup(new DataGroup(e.getMessage("hod", "KEY_BACKUP_SERVER2"),
                                                  "hostBackup2hide", groupLevel));
            }
        }
        else
        {
            if (!hideDestAddress)
                addGroup(new DataGroup(e.getMessage("hod", "KEY_BACKUP_SERVER2"),
                                              "hostBackup2", groupLevel));
            else
               addGroup(new DataGroup(e.getMessage("hod", "KEY_BACKUP_SERVER2"),
                                              "hostBackup2hide", groupLevel));
        }


        // Add the timeoutNoData and lastHostWithoutTimeout properties
        if (sessionType.equals("1") || sessionType.equals("5"))
        {
            // Session types "1" and "5" get the 3270 label and types "2" the 5250 label, but both
            // write the same timeoutNoDataAtInitialization property; other types get no such
            // option.
            addData(new DataBoolean("KEY_TIMEOUT_NO3270DATA", "timeoutNoDataAtInitialization",
                                    "KEY_YES", "KEY_NO", e,
                                    e.getMessage("hod", "KEY_TIMEOUT_NO3270DATA"),
                                    e.getMessage("hod", "KEY_TIMEOUT_NO3270DATA_DESC")));
        }
        else if (sessionType.equals("2"))
        {
            addData(new DataBoolean("KEY_TIMEOUT_NO5250DATA", "timeoutNoDataAtInitialization",
                                    "KEY_YES", "KEY_NO", e,
                                    e.getMessage("hod", "KEY_TIMEOUT_NO5250DATA"),
                                    e.getMessage("hod", "KEY_TIMEOUT_NO5250DATA_DESC")));
        }
        // Added for every session type, after any timeout option.
        addData(new DataBoolean("KEY_SOCKET_CONNECT_LAST", "lastHostWithoutTimeout",
                                "KEY_YES", "KEY_NO", e,
                                e.getMessage("hod", "KEY_SOCKET_CONNECT_LAST"),
                                e.getMessage("hod", "KEY_SOCKET_CONNECT_LAST_DESC")));
    }

    /**
     * Returns the inherited properties after filling default ports for any backup port left blank
     * or all whitespace.
     */
    public Properties getProperties()
    {
        // Refreshes the inherited properties object that is read and changed below.
        super.getProperties();
        String p = properties.getProperty("portBackup1");
        if (p.trim().equals(""))
        {
            // Port 23 is the default; only session type "4" overrides it, for example type "4"
            // with a blank port gives "2006", while types "2" and "3" rewrite the same 23.
            properties.put("portBackup1", "23");
            if (sessionType.equals("4"))
                properties.put("portBackup1", "2006");
            if (sessionType.equals("2"))
                properties.put("portBackup1", "23");
            if (sessionType.equals("3"))
                properties.put("portBackup1", "23");
        }

        // Same default rule for the second backup port, applied on its own, so one port can be
        // defaulted while the other keeps its typed value.
        p = properties.getProperty("portBackup2");
        if (p.trim().equals(""))
        {
            properties.put("portBackup2", "23");
            if (sessionType.equals("4"))
                properties.put("portBackup2", "2006");
            if (sessionType.equals("2"))
                properties.put("portBackup2", "23");
            if (sessionType.equals("3"))
                properties.put("portBackup2", "23");
        }

        return properties;
    }
}
