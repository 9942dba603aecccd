/*
 * Callback that PasswordDialog invokes on each registered listener with the pressed button's
 * command.
 */
package com.ibm.eNetwork.HOD.common;

import java.util.EventListener;

/**
 * Hears how a PasswordDialog was closed: "OK" or "CANCEL".
 */
public interface PasswordDialogListener extends EventListener {

    void passwordDialogAction(String action);
}
