/*
 * getDialog exposes the underlying AWT dialog, while show, dispose and closeAll let a session
 * control it without knowing its class.
 */
package com.ibm.eNetwork.HOD;

import java.awt.Dialog;

/**
 * A file transfer dialog (send or receive) of a session.
 */
public interface XferDataDlgIntf {

    Dialog getDialog();

    void show();

    void dispose();

    /** Closes the dialog and every dialog it opened. */
    void closeAll();

    /** When set the dialog does not reuse the user's cached sign-on. */
    void setBlockCredentials(boolean block);
}
