/*
 * Builds a panel of SLP settings and links its SLP-enabled switch to fields on the owning
 * session's other panels, so changing the switch turns those fields on or off. The constructor
 * stores the session type and owning panel and reads the hide-destination setting from the
 * environment. It then calls addSLPs, which adds fields only when PkgCapability.hasSupport(23) is
 * true. setSlaves must run after the owning panel has built its connection, backup-server and SLP
 * panels, because it casts dataPanel to DataPanelSession, or to DataPanelHPrintSession for types
 * "5" and "6", and looks their fields up by name.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.util.Properties;

public class DataPanelConSLP extends DataPanel
{
   /**
    * Owning panel; setSlaves casts it by session type, so it must be a DataPanelHPrintSession for
    * types "5" and "6" and a DataPanelSession otherwise, or the cast throws ClassCastException.
    */
   private DataPanel dataPanel ;

   /**
    * Master switch for every link made in setSlaves; it is only created when capability 23 is
    * supported, and stays null otherwise.
    */
   private DataBoolean SLPEnabled ;
   /**
    * Only created for session types "2" and "6", so it stays null for other types; setSlaves only
    * links it in those two branches.
    */
   private DataText    AS400Name ;

   private String      sessionType ;

   /**
    * When true, setSlaves does not link the primary host and port fields to the SLP switch, so
    * they keep their own state.
    */
   private boolean hideDestAddress = false;

   public DataPanelConSLP(String session_type
                      , Environment env
                      , Config cfg
                      , DataPanel dataPanel)
   {
      super(env);
      sessionType = session_type ;
      this.dataPanel = dataPanel;
      String hideAddress = env.getHideDestAddress();
      // Null-safe and case-insensitive: "TRUE" or "true" hides the address, while null or any
      // other value leaves it visible.
      if (hideAddress != null && hideAddress.equalsIgnoreCase("true")) {
         hideDestAddress = true;
      }
      // Must come after sessionType is assigned, because addSLPs reads it to decide whether to add
      // the name field.
      addSLPs();
   }

  /**
   * Add SLP options
   * @return void
   */
   private void addSLPs()
   {
      // Without this capability none of the fields below are added, so later lookups by name on
      // this panel find nothing.
      if ( PkgCapability.hasSupport(23)) {
         SLPEnabled = new DataBoolean("KEY_SLP_ENABLED",
                                       "SLPEnabled",
                                       "KEY_YES",
                                       "KEY_NO",
                                       env,
                                       env.getMessage("hod", "KEY_ENABLE_SLP_Y_DESC"),
                                       env.getMessage("hod", "KEY_ENABLE_SLP_N_DESC") ) ;

         // ""+false yields the string "false", so SLP starts off; this matches the "enable" start
         // state that setSlaves gives to host and port.
         SLPEnabled.setValue(""+false);
         addData(SLPEnabled);


         if ( sessionType.equals("2") || sessionType.equals("6") )
         {
            // In the ACS package the label is the text returned by AcsHod.getMessage; otherwise
            // the key string itself is passed.
            String tmpStr = (BaseEnvironment.isAcsPackage()) ? AcsHod.getMessage("KEY_SLP_SERVER_NAME") : "KEY_SLP_AS400_NAME";
            AS400Name = new DataText(tmpStr,
                                     "SLPAS400Name",
                                     env ) ;
            AS400Name.returnUpperCase();
            addData(AS400Name,
                    env.getMessage("hod", "KEY_AS400_NAME_DESC"));

         }

         DataText SLPScope = new DataText("KEY_SLP_SCOPE",
                                          "SLPScope",env) ;
         // Limits the scope text to 128 characters.
         SLPScope.setMaxLength(128);
         addData(SLPScope,env.getMessage("hod", "KEY_SLP_SCOPE_DESC")) ;

         addData(new DataBoolean("KEY_SLP_THIS_SCOPE_ONLY",
                                 "SLPThisScopeOnly",
                                 "KEY_YES",
                                 "KEY_NO",
                                 env,
                                 env.getMessage("hod", "KEY_SLP_THIS_Y_DESC"),
                                 env.getMessage("hod", "KEY_SLP_THIS_N_DESC") )) ;

         DataText SLPMaxWaitTime = new DataText("KEY_SLP_MAX_WAIT_TIME",
                                                "SLPMaxWaitTime",true,env) ;
         // Default 200; the length cap of 7 fits the upper bound 3600000, which has exactly seven
         // digits.
         SLPMaxWaitTime.setDefaultValue("200");
         SLPMaxWaitTime.setMaxLength(7);
          SLPMaxWaitTime.setMax("3600000");
         addData(SLPMaxWaitTime,env.getMessage("hod", "KEY_SLP_MAX_WAIT_DESC")) ;

         // Groups under the SLP options heading, starting at SLPScope with a count of 3, which
         // matches the three fields added just above: SLPScope, SLPThisScopeOnly and
         // SLPMaxWaitTime.
         addGroup(new DataGroup(env.getMessage("hod", "KEY_SLP_OPTIONS"),"SLPScope", 3));
      }
  return ;
  }

  /**
     Bring of all the relationships bewtten this pannel and the
     connecitvity panels
     @return void
  */
  public void setSlaves( )
  {

     // Primary connection fields, fetched from the owning panel's connection panel; which concrete
     // panel type to cast to depends on the session type.
     Data host ;
     Data port ;

     // Types "5" and "6" are hosted by DataPanelHPrintSession; every other type is hosted by
     // DataPanelSession.
     if (!sessionType.equals("5") &&
         !sessionType.equals("6"))	  {
         host = ((DataPanelSession) dataPanel).getDataPanelConnection().getDataObject("host") ;
         port = ((DataPanelSession) dataPanel).getDataPanelConnection().getDataObject("port") ;
     }
     else	  {
         host = ((DataPanelHPrintSession) dataPanel).getDataPanelConnection().getDataObject("host") ;
         port = ((DataPanelHPrintSession) dataPanel).getDataPanelConnection().getDataObject("port") ;
     }
     if (sessionType.equals("1")) {
         if( PkgCapability.hasSupport(23)) {
            Properties SLPprop0 = new Properties() ;
            // Maps the switch's value to a state for the linked field: "true" (SLP on) disables
            // host and port, and "false" enables them.
            SLPprop0.put(String.valueOf(true), "disable");
            SLPprop0.put(String.valueOf(false), "enable");
            // When the destination address is hidden, host and port are left out of the link
            // entirely.
            if (!hideDestAddress)
            {
                SLPEnabled.addSlave(host,  SLPprop0, "enable") ;
                SLPEnabled.addSlave(port,  SLPprop0, "enable") ;
            }
         } // SLP
     } // type 1
     else if (sessionType.equals("2") )
     {
         if( PkgCapability.hasSupport(23))
         {
            Properties SLPprop5 = new Properties() ;
            SLPprop5.put(String.valueOf(true), "disable");
            SLPprop5.put(String.valueOf(false), "enable");
            if (!hideDestAddress)
            {
                SLPEnabled.addSlave(host,  SLPprop5, "enable") ;
                SLPEnabled.addSlave(port,  SLPprop5, "enable") ;
            }

            // Inverted map for the name field: it is enabled only while SLP is on, and it starts
            // "disabled" to match the default of false.
            Properties SLPprop0 = new Properties() ;
            SLPprop0.put(String.valueOf(true), "enable");
            SLPprop0.put(String.valueOf(false), "disable");
            SLPEnabled.addSlave(AS400Name,  SLPprop0, "disable") ;
         }// SLP
     } // type 2
     else if ( sessionType.equals("5") )
     {
         if( PkgCapability.hasSupport(23))
         {
            Properties SLPprop0 = new Properties() ;
            SLPprop0.put(String.valueOf(true), "disable");
            SLPprop0.put(String.valueOf(false), "enable");
            if (!hideDestAddress)
            {
                SLPEnabled.addSlave(host,  SLPprop0, "enable") ;
                SLPEnabled.addSlave(port,  SLPprop0, "enable") ;
            }
         }
     } // type 5
     else if ( sessionType.equals("6") ) // type 6
     {
         if( PkgCapability.hasSupport(23))
         {

            // Same host and port link as the other types, likewise skipped when the destination
            // address is hidden.
            Properties SLPprop0 = new Properties() ;
            SLPprop0.put(String.valueOf(true), "disable");
            SLPprop0.put(String.valueOf(false), "enable");
            if (!hideDestAddress)
            {
                SLPEnabled.addSlave(host,  SLPprop0, "enable") ;
                SLPEnabled.addSlave(port,  SLPprop0, "enable") ;
            }

            Properties SLPprop5 = new Properties() ;
            SLPprop5.put(String.valueOf(true), "enable");
            SLPprop5.put(String.valueOf(false), "disable");
            // Same inverted link for the name field as in type "2".
            SLPEnabled.addSlave(AS400Name,  SLPprop5, "disable") ;
         } // SLP
     } // type 6

     Data SLPScope ;
     if (!sessionType.equals("5") &&
         !sessionType.equals("6"))	  {
         // Fetched through the owning panel's SLP-panel accessor rather than read from this
         // object's own fields.
         SLPScope = ((DataPanelSession) dataPanel).getDataPanelConSLP().getDataObject("SLPThisScopeOnly") ;
     }
     else	  {
         SLPScope = ((DataPanelHPrintSession) dataPanel).getDataPanelConSLP().getDataObject("SLPThisScopeOnly") ;
     }
     // Null when the field is absent, for example when capability 23 was not supported and addSLPs
     // added nothing.
     if( SLPScope != null )
     {
        Properties SLPpropTS = new Properties() ;

        // The scope-only option follows the switch directly: usable only while SLP is on, and
        // disabled at start.
        SLPpropTS.put(String.valueOf(true),"enable");
        SLPpropTS.put(String.valueOf(false),"disable");
        SLPEnabled.addSlave(SLPScope,SLPpropTS,"disable" );
     }

     if (!sessionType.equals("5") &&
         !sessionType.equals("6"))	  {
         // The scope text field gets the same direct link as the scope-only option.
         SLPScope = ((DataPanelSession) dataPanel).getDataPanelConSLP().getDataObject("SLPScope") ;
     }
     else	  {
         SLPScope = ((DataPanelHPrintSession) dataPanel).getDataPanelConSLP().getDataObject("SLPScope") ;
     }
     if( SLPScope != null )
     {
        Properties SLPpropS = new Properties() ;

        SLPpropS.put(String.valueOf(true),"enable");
        SLPpropS.put(String.valueOf(false),"disable");
        SLPEnabled.addSlave(SLPScope,SLPpropS,"disable" );
     }

     Data SLPMWT ;
     if (!sessionType.equals("5") &&
         !sessionType.equals("6"))	  {
         // The maximum wait time also follows the switch directly, starting disabled.
         SLPMWT = ((DataPanelSession) dataPanel).getDataPanelConSLP().getDataObject("SLPMaxWaitTime") ;
     }
     else	  {
         SLPMWT = ((DataPanelHPrintSession) dataPanel).getDataPanelConSLP().getDataObject("SLPMaxWaitTime") ;
     }
     if( SLPMWT != null )
     {
        Properties SLPpropW = new Properties() ;

        SLPpropW.put(String.valueOf(true),"enable");
        SLPpropW.put(String.valueOf(false),"disable");
        SLPEnabled.addSlave(SLPMWT,SLPpropW,"disable" );
     }

    // ===================================================
    // Now handle the backup server data obejects for
    // SLP settings
    Data HostBKP, PortBKP;

    // Backup host and port fields mirror the primary ones: they are disabled while SLP is on.
    // Unlike the primary ones, they are linked even when the destination address is hidden.
    if (!sessionType.equals("5") &&
        !sessionType.equals("6"))	  {
        HostBKP = ((DataPanelSession)dataPanel).getDataPanelBackupServer()
          .getDataObject("hostBackup1");
    }
    else	  {
        HostBKP = ((DataPanelHPrintSession)dataPanel).getDataPanelBackupServer()
          .getDataObject("hostBackup1");
    }

    // The backup panel may not define this field, so it is linked only when the lookup returns
    // non-null.
    if( HostBKP != null )
    {
       Properties SLPpropBKP = new Properties() ;
       SLPpropBKP.put(String.valueOf(true),"disable");
       SLPpropBKP.put(String.valueOf(false),"enable");
       SLPEnabled.addSlave(HostBKP,SLPpropBKP,"enable" );
    }

    if (!sessionType.equals("5") &&
        !sessionType.equals("6"))	  {
        HostBKP = ((DataPanelSession)dataPanel).getDataPanelBackupServer()
          .getDataObject("hostBackup2");
    }
    else	  {
        HostBKP = ((DataPanelHPrintSession)dataPanel).getDataPanelBackupServer()
          .getDataObject("hostBackup2");
    }

    if( HostBKP != null )
    {
       Properties SLPpropBKP2 = new Properties() ;
       // Same map as the first backup host: SLP on disables the field.
       SLPpropBKP2.put(String.valueOf(true),"disable");
       SLPpropBKP2.put(String.valueOf(false),"enable");
       SLPEnabled.addSlave(HostBKP,SLPpropBKP2,"enable" );
    }

    if (!sessionType.equals("5") &&
        !sessionType.equals("6"))	  {
        PortBKP = ((DataPanelSession)dataPanel).getDataPanelBackupServer()
          .getDataObject("portBackup1");
    }
    else	  {
        PortBKP = ((DataPanelHPrintSession)dataPanel).getDataPanelBackupServer()
          .getDataObject("portBackup1");
    }

    if( PortBKP != null )
    {
       Properties SLPpropBkpPort = new Properties() ;
       // The backup ports use the same map as the backup hosts.
       SLPpropBkpPort.put(String.valueOf(true),"disable");
       SLPpropBkpPort.put(String.valueOf(false),"enable");
       SLPEnabled.addSlave(PortBKP,SLPpropBkpPort,"enable" );
    }

    if (!sessionType.equals("5") &&
        !sessionType.equals("6"))	  {
        PortBKP = ((DataPanelSession)dataPanel).getDataPanelBackupServer()
          .getDataObject("portBackup2");
    }
    else	  {
        PortBKP = ((DataPanelHPrintSession)dataPanel).getDataPanelBackupServer()
          .getDataObject("portBackup2");
    }

    if( PortBKP != null )
    {
       Properties SLPpropBkpPort2 = new Properties() ;
       SLPpropBkpPort2.put(String.valueOf(true),"disable");
       SLPpropBkpPort2.put(String.valueOf(false),"enable");
       SLPEnabled.addSlave(PortBKP,SLPpropBkpPort2,"enable" );
    }

    // ============================================
    // LU name backups
    if ( sessionType.equals("5"))   {

        // LU name backups are looked up only for session types "5" and "1".
        PortBKP = ((DataPanelHPrintSession)dataPanel).getDataPanelBackupServer()
            .getDataObject("LUNameBackup1");

    }
    else if ( sessionType.equals( "1" ) )  {
        PortBKP = ((DataPanelSession)dataPanel).getDataPanelBackupServer()
            .getDataObject("LUNameBackup1");
    }

    if( PortBKP != null )
    {
       // SLP on disables the first LU name backup, the same way as the other backup fields.
       Properties SLPpropLNBkp = new Properties() ;
       SLPpropLNBkp.put(String.valueOf(true),"disable");
       SLPpropLNBkp.put(String.valueOf(false),"enable");
       SLPEnabled.addSlave(PortBKP,SLPpropLNBkp, "enable" );
    }

    if ( sessionType.equals("5"))   {

        PortBKP = ((DataPanelHPrintSession)dataPanel).getDataPanelBackupServer()
            .getDataObject("LUNameBackup2");

    }
    else if ( sessionType.equals( "1" ) )  {

        PortBKP = ((DataPanelSession)dataPanel).getDataPanelBackupServer()
            .getDataObject("LUNameBackup2");
    }

    if( PortBKP != null )
    {
       // The second LU name backup gets the same map as the first.
       Properties SLPpropLNBkp2 = new Properties() ;
       SLPpropLNBkp2.put(String.valueOf(true),"disable");
       SLPpropLNBkp2.put(String.valueOf(false),"enable");
       SLPEnabled.addSlave(PortBKP,SLPpropLNBkp2, "enable" );
    }

  }
}
