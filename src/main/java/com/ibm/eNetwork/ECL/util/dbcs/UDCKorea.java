/*
 * A Korean user-defined character table that adds nothing to UDCDbcs, so it behaves exactly as its
 * parent.
 */
package com.ibm.eNetwork.ECL.util.dbcs;

/**
 * User-defined character table of Korean sessions.
 * <p>
 * The code ranges and default mapping of this table are not part of the rebuilt sources, so
 * the table is empty: like {@link UDCDbcs} it accepts no host or PC code, the printer sends
 * these codes without user-defined character images, and the {@link UDCMappingEditor} does not
 * offer this code page.
 */
public class UDCKorea extends UDCDbcs {

    private static final long serialVersionUID = 1L;
}
