/*
 * Represents a plan cache snapshot as a PerformanceData entry of type PC_SNAPSHOT, supplying its
 * icon both as a resource path and as a loaded ImageIcon.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;

import javax.swing.ImageIcon;

@Copyright("Licensed Materials - Property of Examplesoft\n" +
		"5733-XJ1\n" +
		"(C) Copyright Examplesoft Corp. 2012, 2017.\n" +
		"All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n")
public class PCSnapshot extends PerformanceData {

    /**
     * Loaded once when the class initializes and shared by every instance; getIcon returns this
     * same object.
     */
    public static final ImageIcon ICON = AcsJarAccessor.getIconFromMrmResourcesIcons("snapshot16.gif");

    public PCSnapshot(String schema, String name, String description) {
        super(schema, name, description, PerformanceData.Type.PC_SNAPSHOT);
    }

    @Override
    public String getIconPath() {
        // Names the same file, snapshot16.gif, that ICON is loaded from, as a resource path.
        return "mrm_resources/icons/snapshot16.gif"; //$NON-NLS-1$
    }

    @Override
    public ImageIcon getIcon() {
        return ICON;
    }
}
