package com.ibm.eNetwork.ECL.tn3270;

/**
 * @generated-skeleton
 */
public interface QueryReply3270Constants {
}
