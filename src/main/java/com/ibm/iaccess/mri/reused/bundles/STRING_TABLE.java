/*
 * A bundle whose only entry is @@Package, naming this package; getContents returns the one static
 * table that all instances share.
 */
package com.ibm.iaccess.mri.reused.bundles;

import java.util.ListResourceBundle;

public class STRING_TABLE extends ListResourceBundle
{
    //constructor
    public STRING_TABLE()
    {
    }

    // getContents() returns object array containing panel definition info.
    public Object[][] getContents()
    {
        return contents;
    }


    //panel definition members
    static final Object[][] contents =
    {
        {"@@Package", "com.ibm.iaccess.mri.reused.bundles"},
    };
}
