package com.ibm.sslight;

/*
 * Stand-in for the SSLight key ring class: a key ring packaged as a Java class whose
 * getKeyRingData gives the key ring bytes as a string of 8-bit characters (TokenCache loads such a
 * class by name and reads it as an SSLight key ring).
 */
public abstract class SSLightKeyRing {

    /** The key ring data, one character per byte (ISO 8859-1). */
    public abstract String getKeyRingData();
}
