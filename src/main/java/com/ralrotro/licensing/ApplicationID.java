/*
 * Names an application as a NamedKey so a LicenseRequest can carry it.
 */
package com.ralrotro.licensing;

import com.ralrotro.licensing.util.NamedKey;

public class ApplicationID extends NamedKey {
    
    public ApplicationID(String name) {
        super(name);
    }
}
