package com.ibm.eNetwork.HOD.impExp;

/**
 * Marker of the session import/export dialog (ImpExpSessDialog); no caller reaches the dialog
 * through this type, so it declares no members.
 */
public interface ImpExpSessInterface {
}
