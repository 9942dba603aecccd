/*
 * Names a user as a NamedKey; LicenseSlots marks free slots with a reserved name.
 */
package com.ralrotro.licensing;

import com.ralrotro.licensing.util.NamedKey;

public class UserID extends NamedKey {
    
    public UserID(String name) {
        super(name);
    }
}
