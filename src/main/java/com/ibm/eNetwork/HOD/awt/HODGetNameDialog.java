package com.ibm.eNetwork.HOD.awt;

import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.Frame;

/**
 *  Use this dialog when you need to ask for a file name to be entered.
 */
public class HODGetNameDialog
    extends HODConfirmDialog
{

    public HODGetNameDialog(Environment hodenvironment, Frame frame, String filename,
                            String s2, String s3)
    {
        // skipfile is false, and showName defaults to true, so the name field is shown and then
        // made editable.
        super(hodenvironment, frame, filename, s2, s3, false);
        enableNameModification(true);
    }

    public HODGetNameDialog(Environment hodenvironment, Frame frame, String filename,
                            String s2, String s3, boolean skipfile)
    {
        super(hodenvironment, frame, filename, s2, s3, skipfile);
        enableNameModification(true);
    }

}
