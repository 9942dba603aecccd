package com.ibm.eNetwork.beans.HOD.colormap;

import com.ibm.eNetwork.beans.HOD.Migrator;

import java.lang.reflect.Constructor;
import java.util.Properties;

/**
 * This class performs the color remap (map colors) migration.
 */
public class ColorRemapMigrator implements Migrator {

    public static final int CURRENT_VERSION = 1;

    public ColorRemapMigrator() {
        super();
    }

    /**
     * Migrates the old color mapping properties to the current format.
     *
     * @param p
     *        - properties to migrate
     * @return false if the properties are already the current version, true otherwise
     */
    @Override
    public boolean migrate(Properties p) {
        // Get the current version
        int version = getVersion(p);

        // Don't migrate the properties if they are the current version
        if (version == CURRENT_VERSION)
            return false;

        // The version is written before the checks below, so a later early return still leaves the
        // properties marked current and they are not migrated again.
        setVersion(p);

        // Get the type
        ColorRemapMigratorImpl migratorImp = null;
        // A missing session type is kept as null; createMigratorImpl maps null to the 3270
        // migrator.
        String acct = (String)p.get("sessionType");
        p.remove("sessionType");

        // Get the kind of migration (default, mapped, scheme, cancel)
        String mappedType = (String)p.get("mappedType");
        // If mappedType is missing or not a number, the method returns true with only the version
        // changed and the old color keys left in place.
        int iMT = -1;
        try {
            iMT = Integer.parseInt(mappedType);
        }
        catch (Exception e) {
            return true;
        }

        // Create the migrator
        migratorImp = createMigratorImpl(acct);
        // A migrator that cannot be created leaves the old color keys in place, but the version is
        // already current.
        if (migratorImp == null)
            return true;

        // Migrate the information
        switch (iMT) {
        case ColorRemapMigratorImpl.DEFAULT_COLOR:
            break; // No action needed (no non-default mappings)

        case ColorRemapMigratorImpl.MAPPED_COLOR:
            migratorImp.mapMappedColor(version, p);
            break;

        case ColorRemapMigratorImpl.MAPPED_SCHEME_COLOR:
            migratorImp.mapSchemeColor(version, p);
            break;

        case ColorRemapMigratorImpl.MAPPED_CANCEL_COLOR:
            migratorImp.mapCancelColor(version, p);
            break;

        // Any other mapped type value also returns before the old keys are removed and before
        // mappedType is rewritten.
        default:
            return true;
        }

        // Remove the old color mappings
        migratorImp.removeOldMappings(p);

        // Store the new mapped type: mapped and scheme colors get their own type,
        // everything else the default type
        long iColor = 0;
        // Cancel and default types both map to the default type value; only mapped and scheme get
        // the F1 marker in the top byte.
        if (iMT == ColorRemapMigratorImpl.MAPPED_COLOR || iMT == ColorRemapMigratorImpl.MAPPED_SCHEME_COLOR) {
            iColor = 0xF100000000000000L;
        }
        else {
            iColor = 0xF000000000000000L;
        }
        p.remove("mappedType");
        p.put("mappedType", Long.toString(iColor));

        return true;
    }

    /**
     * Creates the migrator implementation for the given session type.
     *
     * @param acct
     *        - session type
     * @return the migrator, or null if it could not be created
     */
    private ColorRemapMigratorImpl createMigratorImpl(String acct) {
        String impName = null;
        // Session types "1", "4", "5" and null use the 3270 migrator, "2" and "6" use 5250, and
        // "3" uses VT. Any other value leaves impName null, so Class.forName throws and null is
        // returned.
        if (acct == null || acct.equals("1") || acct.equals("4") || acct.equals("5")) {
            impName = "com.ibm.eNetwork.beans.HOD.colormap.ColorRemapMigrator3270";
        }
        else
            if (acct.equals("2") || acct.equals("6"))
                impName = "com.ibm.eNetwork.beans.HOD.colormap.ColorRemapMigrator5250";
            else
                if (acct.equals("3"))
                    impName = "com.ibm.eNetwork.beans.HOD.colormap.ColorRemapMigratorVT";

        // Create the implementor
        ColorRemapMigratorImpl migratorImp = null;
        Constructor constructorObj = null;
        try {
            // The class is loaded by name and built through its public no-argument constructor.
            Class clsObj = Class.forName(impName);
            // Get the default constructor ()
            Class[] params = {};
            constructorObj = clsObj.getConstructor(params);
            // Create the new model
            Object[] paramsO = {};
            migratorImp = (ColorRemapMigratorImpl)constructorObj.newInstance(paramsO);
        }
        catch (Exception e) {
            System.out.println("ColorRemapMigrator.createMigrator - Exception while creating " + impName);
            return null;
        }

        return migratorImp;
    }

    /**
     * extract the version number from the properties
     * 
     * @param p
     *        - properties to extract version number from
     * @return version number
     */
    public int getVersion(Properties p) {
        // A version that is present but not an integer makes parseInt throw out of this method and
        // out of migrate.
        String ver = (String)p.get("BEAN_VERSION");
        if (ver != null)
            return Integer.parseInt(ver);

        // -1 means no version is stored, so it never equals CURRENT_VERSION and migration runs.
        return -1;
    }

    /**
     * Stores the current version in the properties.
     *
     * @param p
     *        - properties to store the version in
     */
    void setVersion(Properties p) {
        try {
            // store the current version
            p.put("BEAN_VERSION", Integer.toString(CURRENT_VERSION));
        }
        catch (Exception e) {
            System.out.println("ColorRemapMigrator.setVersion exception: " + e);
        }
    }

}
