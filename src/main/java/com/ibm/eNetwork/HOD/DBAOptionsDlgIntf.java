/*
 * Gives access to the database access options dialog, the window it was opened for, and a way to
 * dispose of it.
 */
package com.ibm.eNetwork.HOD;

import java.awt.Component;

import com.ibm.eNetwork.HOD.common.gui.HDialog;

/**
 * The database access options dialog of a session.
 */
public interface DBAOptionsDlgIntf {

    HDialog getDialog();

    /** The window the dialog was opened for. */
    Component getItsOwner();

    void dispose();
}
