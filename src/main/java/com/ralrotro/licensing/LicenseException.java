/*
 * Subclass of TSLicenseRuntimeException with no members; only its default constructor exists.
 */
package com.ralrotro.licensing;

public class LicenseException extends TSLicenseRuntimeException {
}
