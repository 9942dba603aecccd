/*
 * Static entry points for license handling that forward each call, with its argument unchanged, to
 * a static member of db. The one exception is checkLibraryType, which throws
 * TSLicenseRuntimeException without consulting db.
 */
package com.ralrotro.util;

/**
 * The license manager is the public entrypoint for checking/adding license
 * registration codes for the library.
 */
public class TSLicenseManager{
    
    /** The name of the base license to be checked for, default is "BASE". */
    public static String BASE = "BASE";
    
    /** Checks the given license and throws an exception if it is not
     * authorized.
     */
    public static void checkLicenseException( String lic ) {
        db.b(lic);
    }
    
    /** Determines whether the given (string) license is a currently-registered
     * license.
     */
    public static boolean checkLicense( String lic ) {
        return db.n(lic);
    }
    
    /** Adds the given license to this library instance.  */
    public static void addLicense( String lic ) {
        db.m(lic);
    }
    
    /**
     * Clears all licensed components for this library instance.
     */
    public static void clearLicenses() {
        db.d();
    }
    
    public static void initTSSLicensing() {
        db.a();
    }
    
    /** This method always throws a runtime exception signalling an invalid
     * library type.
     */
    public static void checkLibraryType() {
        // signalInvalidLibType throws unconditionally, so this method never returns normally; the
        // exception is unchecked, which is why no throws clause is needed.
        signalInvalidLibType();
    }
    
    /** Signals the invalid license error. */
    private static void signalInvalidLibType() {
        throw new TSLicenseRuntimeException( "Error: Invalid library type. " +
                "The software you are attempting to run is not compatible " +
                "with the development libraries." );
    }
    
    /**
     * Sets the licensing error text.
     */
    public static void setErrorText( String newText ) {
        // Writes the static field db.n directly with no validation, so null or any text is stored
        // as given.
        db.n = newText;
    }
    
    
}
