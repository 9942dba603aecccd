/*
 * A setting is a name/value string pair that clones through Object.clone. Its hash is the sum of
 * the key and value hashes, so a null key or value makes hashCode throw NullPointerException.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

@Copyright(
   "Licensed Materials - Property of IBM\n5733-XJ1\n"
+   "(C) Copyright IBM Corp. 2012, 2017.\n"
+   "All Rights Reserved.\n"
+   "US Government Users Restricted Rights - Use, duplication or disclosure "
+   "restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public class AcsSetting extends AcsPair<String, String> implements Cloneable {
    public AcsSetting(String name, String value) {
        super(name, value);
    }
    @Override
    public AcsSetting clone() {
        try {
            return (AcsSetting) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
    @Override
    public int hashCode() {
        return this.getKey().hashCode() + this.getValue().hashCode();
    }
}
