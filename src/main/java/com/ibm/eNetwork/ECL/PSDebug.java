package com.ibm.eNetwork.ECL;

/**
 * @generated-skeleton
 */
public class PSDebug {
}
