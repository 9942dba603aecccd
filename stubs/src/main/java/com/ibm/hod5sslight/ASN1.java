package com.ibm.hod5sslight;

/*
 * Stand-in for an outside class that the emulator packages call and that no served library holds;
 * only the members the callers use.
 */
/**
 * @generated-skeleton
 */
public class ASN1 {
}
