/*
 * Single shared source of the wizard's capability flags and defaults, read by SQLLauncherBase.
 * Statement permissions come from numbered PkgCapability checks. The other values are fixed: no
 * registered drivers, a zero query timeout, all table types shown, true for the three BIDI flags,
 * and empty strings for the logon and filter defaults.
 */
package com.ibm.eNetwork.beans.HOD.database.ui;

import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.util.Properties;

public class SQLProperties {
   /**
    * The instance is created lazily on first use. The method is synchronized, so concurrent first
    * calls still produce a single instance.
    */
   public static synchronized SQLProperties createInstance() {
      if (me == null) {
         me = new SQLProperties();
      }
      return me;
   }
   private static SQLProperties me = null;

   /**
    * The constructor is package-private, so code outside the package obtains an instance only
    * through createInstance.
    */
   SQLProperties() {
   }

   boolean isEditSQL() {
      // Edit SQL and Run SQL statement support
      return PkgCapability.hasSupport(168);
   }
   boolean isAllowSelect() {
      // Select Record
      return PkgCapability.hasSupport(171);
   }
   boolean isAllowSelectUnique() {
      // Uses the same capability as plain select, so both are on or off together.
      return PkgCapability.hasSupport(171);
   }
   boolean isAllowInsert() {
      // Insert Record
      return PkgCapability.hasSupport(172);
   }
   boolean isAllowDelete() {
      // Delete Record
      return PkgCapability.hasSupport(173);
   }
   boolean isAllowUpdate() {
      // Update Record
      return PkgCapability.hasSupport(174);
   }
   boolean isAllowSaveStatement() {
      // Save SQL statement support
      return PkgCapability.hasSupport(167);
   }
   /**
    * The value is passed unchanged to the panel's setQueryTimeout.
    */
   int getQueryTimeout() {
      // SQL query timeout
      return 0;
   }
   boolean isAllowEditTableFilter() {
      // Edit table filter
      return PkgCapability.hasSupport(170);
   }
   Properties getRegisteredDrivers() {
      Properties p = new Properties();
      // No custom drivers are registered
      return p;
   }

   /**
    * Because this returns true, SQLLauncherBase ignores the per-type flags below.
    */
   boolean isShowAllTables() {
      return true;
   }
   boolean isShowTables() {
      return true;
   }
   boolean isShowViews() {
      return true;
   }
   boolean isShowSystemTables() {
      return true;
   }
   boolean isShowGlobalTemporary() {
      return true;
   }
   boolean isShowLocalTemporary() {
      return true;
   }
   boolean isShowAlias() {
      return true;
   }
   boolean isShowSynonym() {
      return true;
   }

   String getDefaultDriver() {
      return "";
   }
   String getDefaultPassword() {
      return "";
   }
   String getDefaultUser() {
      return "";
   }
   String getDefaultURL() {
      return "";
   }
   String getDefaultTableFilter() {
      return "";
   }

   boolean isPCOrientationLTR() {
      return true;
   }
   boolean isHostOrientationLTR() {
      return true;
   }
   boolean isPCVisual() {
      return true;
   }
}
