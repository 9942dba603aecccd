/*
 * Names a license feature as a NamedKey, as held by LicenseRequest and LicenseSlots.
 */
package com.ralrotro.licensing;

import com.ralrotro.licensing.util.NamedKey;

public class TSFeatureID extends NamedKey {
    
    public TSFeatureID(String name) {
        super(name);
    }
}
