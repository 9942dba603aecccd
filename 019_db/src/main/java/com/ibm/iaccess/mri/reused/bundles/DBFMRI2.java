package com.ibm.iaccess.mri.reused.bundles;

import java.util.ListResourceBundle;

public class DBFMRI2 extends ListResourceBundle
{
    //constructor
    public DBFMRI2()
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
