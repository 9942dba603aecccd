/*
 * Supplies the English display text for the system connection screens as a Java resource bundle: a
 * fixed table pairs each key constant from AcsMriKeys_connections with a label, tooltip, prompt,
 * error message or HTML help page. The class only holds data. The lookup machinery inherited from
 * ListResourceBundle calls getContents, turns the rows into a key-to-value map, and answers
 * getString or getObject requests from that map. The class itself never changes the table after
 * construction, so callers need no call order beyond obtaining the bundle.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle needs a subclass to supply only getContents, and it builds its lookup from
 * that table on first use. The implicit public no-argument constructor is therefore all that
 * reflective creation through ResourceBundle.getBundle requires.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" )
public class AcsmResource_connections extends ListResourceBundle
{
  /**
   * Each row is a two-element pair: a key and the text it stands for. ListResourceBundle casts
   * each key to String, so a key constant that is not a String fails with ClassCastException. A
   * null key or value fails with NullPointerException when the table is loaded, not when this
   * array is built. If a key appeared twice, the later row would replace the earlier one in the
   * lookup map. Row order has no effect on lookup. Values may repeat under different keys;
   * KEY_IP_ADDRESS and KEY_SYSTEM_IP both map to "IP Address".
   */
  private final Object[][] m_contents =
  {
    {
      AcsMriKeys_connections.KEY_ADD_SYSTEM,"Add New System"
    },
    {
      AcsMriKeys_connections.KEY_ADD_TOOLTIP,"Add a new system definition"
    },

    {
        AcsMriKeys_connections.KEY_ASK_DELETE_SYSTEM,"Are you sure you want to delete these system connections?"
    },

    {
        AcsMriKeys_connections.KEY_CA_DOWNLOAD_DESCRIPTION,"In order to trust server certificates signed or created by the IBM i certificate authority, the IBM i certificate authority must be downloaded to this workstation."
    },

    {
        AcsMriKeys_connections.KEY_CA_DOWNLOAD_TOOLTIP,"Download a certificate authority from the selected system to the local trust store of the current user"
    },

    {
      AcsMriKeys_connections.KEY_CERTIFICATE_AUTHORITY,"Certificate Authority"
    },

    {
      AcsMriKeys_connections.KEY_CONNECTION,"Connection"
    },

    {
      AcsMriKeys_connections.KEY_COPY_SYSTEM,"Copy Selected System"
    },

    {
      AcsMriKeys_connections.KEY_COPY_TOOLTIP,"Copy the selected system configuration"
    },

    {
      AcsMriKeys_connections.KEY_DEFAULT_USER,"Default user name:"
    },

    {
      AcsMriKeys_connections.KEY_DELETE,"Delete"
    },
    {
        AcsMriKeys_connections.KEY_DELETE_SYSTEMS,"Delete Selected Systems"
      },
    {
      AcsMriKeys_connections.KEY_DELETE_TOOLTIP,"Delete the selected system configuration(s)"
    },

    {
      AcsMriKeys_connections.KEY_DESCRIPTION,"Description"
    },
    {
      AcsMriKeys_connections.KEY_DESCRIPTION_COLON,"Description:"
    },

    {
      AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP,"Enter a description for this system"
    },

    {
      AcsMriKeys_connections.KEY_DISCOVER,"Locate Console..."
    },

    {
      AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP,"Search the local network for console configurations"
    },

    {
      AcsMriKeys_connections.KEY_EDIT_SYSTEM,"Edit Selected System"
    },

    {
      AcsMriKeys_connections.KEY_EDIT_TOOLTIP,"Edit the selected system configuration"
    },

    {
      AcsMriKeys_connections.KEY_FORMAT,"Format:"
    },

    {
      AcsMriKeys_connections.KEY_GENERAL,"General"
    },

    {
      AcsMriKeys_connections.KEY_HMI_1_TOOLTIP,"Enter the primary name or IP address of the hardware management interface"
    },

    {
      AcsMriKeys_connections.KEY_HMI_2_TOOLTIP,"Enter the secondary name or IP address of the hardware management interface"
    },

    {
      AcsMriKeys_connections.KEY_HMI_HELP,"<html>" +
      "<b>Hardware Management Interface</b> launches the default web browser using an https protocol to display a hardware management interface for the selected system.  Examples of hardware management interfaces are:<ul><li>Advanced System Management Interface (ASMI)</li><li>Integrated Virtualization Manager (IVM)</li><li>Hardware Management Console (HMC)</li></ul>This task requires a system configuration with the <b>Hardware Management Interface</b> specified." +
      "<p>" +
      "To add or change a system configuration, select <b>System Configurations</b> from the <b>Management</b> tasks.  The <b>Hardware Management Interface</b> is specified on the <b>Console</b> tab.</html>"
    },

    {
      AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS,"Host name / IP address:"
    },

    {
      AcsMriKeys_connections.KEY_IP_ADDRESS,"IP Address"
    },

    {
      AcsMriKeys_connections.KEY_IP_ADDRESS_COLON,"IP address:"
    },

    {
      AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID,"%1$s is not a valid entry. Please specify a value in IPv4 or IPv6 format."
    },
    {
      AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID_TITLE, "Incorrect IP Address Format"
    },
    {
      AcsMriKeys_connections.KEY_IP_ADDRESS_IPV4_FORMAT,"IPv4: X.X.X.X where X is a decimal value (0 to 255)"
    },

    {
      AcsMriKeys_connections.KEY_IP_ADDRESS_IPV6_FORMAT,"IPv6: X:X:X:X:X:X:X:X where X is a hexadecimal value (0 to ffff)"
    },

    {
      AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP,"IP address lookup frequency:"
    },

    {
      AcsMriKeys_connections.KEY_MANAGE_CONSOLE_TOOLTIP,"Enter the name or IP address of the HMC used to manage this system"
    },

    {
      AcsMriKeys_connections.KEY_MANAGE_SYSTEMS,"System Configurations"
    },

    {
      AcsMriKeys_connections.KEY_MANAGE_SYSTEMS_HELP,"<html>" +
      "<b>System Configurations</b> provides an interface to create and manage system configurations for your IBM i systems.  Use this task to create the system configuration for each IBM i system you plan to use or manage.  " +
      "<b>System Configurations</b> supports:<ul><li>creating new system configurations</li><li>changing preferences (such as SSL or password prompting) for existing system configurations</li><li>adding a console configuration to an existing system configuration or locating a console for a new system</li></ul>Use this task to create system configurations prior to using some other tasks.</html>"
    },
    
    {
      AcsMriKeys_connections.KEY_NAME_REQUIRED,"Either system name or service host name must be specified."
    },      

    {
      AcsMriKeys_connections.KEY_NEW,"New"
    },

    {
      AcsMriKeys_connections.KEY_NEW_TOOLTIP,"Create a new system configuration"
    },
    
    {
      AcsMriKeys_connections.KEY_NO_SYS_SELECTED,"You must first select a system from the list in order to delete it."
    },

    {
      AcsMriKeys_connections.KEY_ONE_MONTH,"One month"
    },

    {
      AcsMriKeys_connections.KEY_OPERATING_SYSTEM,"i5/OS Version:"    
    },

    {
      AcsMriKeys_connections.KEY_PASSWORD_PROMPT,"Password Prompting"
    },

    {
      AcsMriKeys_connections.KEY_PENDING_CHANGES_EXIST,"There are pending configuration changes which have not been saved. Do you wish to save these changes?"
    },

    {
      AcsMriKeys_connections.KEY_PERFORMANCE,"Performance"
    },

    {
      AcsMriKeys_connections.KEY_PROMPT_ALWAYS,"Prompt for user name and password every time"
    },

    {
      AcsMriKeys_connections.KEY_PROMPT_NONE,"Use kerberos authentication; do not prompt"
    },

    {
      AcsMriKeys_connections.KEY_PROMPT_ONCE,"Use default user name to prompt once and never again"
    },

    {
      AcsMriKeys_connections.KEY_PROMPT_SESSION,"Use default user name to prompt once for each system"
    },

    {
      AcsMriKeys_connections.KEY_PROMPT_SHARED,"Use shared credentials"
    },

    {
      AcsMriKeys_connections.KEY_SAVE,"Save"
    },
    
    {
      AcsMriKeys_connections.KEY_SAVE_SLASH_COPY,"Save/Copy"
    },

    {
      AcsMriKeys_connections.KEY_SAVE_SLASH_COPY_TOOLTIP,"Saves the new system without closing the dialog and keeps all fields for the next system entry"
    },

    {
        AcsMriKeys_connections.KEY_SAVE_SLASH_NEW,"Save/New"
      },

    {
    AcsMriKeys_connections.KEY_SAVE_SLASH_NEW_TOOLTIP,"Saves the new system without closing the dialog then clears all fields for the next system entry"
    },    
    {
      AcsMriKeys_connections.KEY_SAVE_TOOLTIP,"Save the changes for this system"
    },

    {
      AcsMriKeys_connections.KEY_SECURE_SOCKETS_LAYER,"Secure Sockets Layer (SSL)"
    },

    {
      AcsMriKeys_connections.KEY_SECURITY, "Security"
    },

    {
      AcsMriKeys_connections.KEY_SERIAL_NUMBER,"Serial Number:"
    },

    {
      AcsMriKeys_connections.KEY_SERVICE_NAME_COLON,"Service host name:"
    },

    {
      AcsMriKeys_connections.KEY_SERVICE_NAME_TOOLTIP,"Enter the name or IP address of the service interface for this system"
    },

    {
      AcsMriKeys_connections.KEY_SERVICE_TOOLS_SERVER,"Service Host Name"
    },

    {
      AcsMriKeys_connections.KEY_SIGNON_TIMEOUT,"Time-out for signon"
    },

    {
      AcsMriKeys_connections.KEY_SYSTEM_CONSOLE,"IBM i System 5250 Console"
    },

    {
      AcsMriKeys_connections.KEY_SYSTEM_EXISTS,"System Already Exists"
    },

    {
      AcsMriKeys_connections.KEY_SYSTEM_NAME,"System Name"
    },

    {
      AcsMriKeys_connections.KEY_SYSTEM_NAME_COLON,"System name:"
    },
    {
        AcsMriKeys_connections.KEY_SYSTEM_NAME_THE_SAME,"System name (General tab) cannot be the same value as IBM i System 5250 Console name (Console tab)"
      },

    {
      AcsMriKeys_connections.KEY_SYSTEM_NAME_TOOLTIP,"Enter the host name, IP address, or unique name of this system"
    },

    {
      AcsMriKeys_connections.KEY_SYSTEM_IP,"IP Address"
    },

    {
      AcsMriKeys_connections.KEY_TRY_NEW_SYSTEM,"The system %1$s already exists. Enter a different name to add a new system."
    },

    {
      AcsMriKeys_connections.KEY_TYPE_MODEL,"Type - Model:"
    },

    {
      AcsMriKeys_connections.KEY_USE_SSL_CONNECTION,"Use SSL for connection"
    },

    {
      AcsMriKeys_connections.KEY_VERIFY_CONNECT,"Verify Connection"
    },

    {
      AcsMriKeys_connections.KEY_VERIFY_CONNECT_TOOLTIP,"Verify that a connection to the system name can be established"
    },

    {
        AcsMriKeys_connections.KEY_VERIFY_CONNECT_PRETEXT,"The following button will verify that a connection to the system name can be established. If using SSL, you may be asked to trust certificates."
    },  

    {
      AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION,"Verify SSL Connection"
    },

    {
      AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION_TT,"Verify that a SSL connection to the system name can be established"
    },
    { AcsMriKeys_connections.KEY_VALUE_REQUIRED, "A value is required." },
    { AcsMriKeys_connections.KEY_ALWAYS, "Always" },
    { AcsMriKeys_connections.KEY_ONE_HOUR, "One hour" },
    { AcsMriKeys_connections.KEY_ONE_DAY, "One day" },
    { AcsMriKeys_connections.KEY_ONE_WEEK, "One week" },
    { AcsMriKeys_connections.KEY_NEVER_SPECIFY_IP, "Never (use the specified IP address)" },
    { AcsMriKeys_connections.KEY_AFTER_STARTUP, "After start-up" },
  };

  /**
   * Getting a string from the bundle reaches this method through the base class, which calls it
   * when it first needs its map. A key absent from the table makes getString or getObject throw
   * MissingResourceException unless a parent bundle supplies it.
   */
  @Override
  public Object[][] getContents()
  {
    // The method returns the field itself rather than a copy, so every call hands out the same
    // array, and a caller that writes into it alters this instance's table. Because the field is
    // an instance field, each bundle object holds its own array, built when that object is
    // constructed.
    return m_contents;
  }
}
