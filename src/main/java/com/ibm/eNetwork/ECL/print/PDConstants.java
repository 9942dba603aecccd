package com.ibm.eNetwork.ECL.print;

/**
 * @generated-skeleton
 */
public interface PDConstants {
}
