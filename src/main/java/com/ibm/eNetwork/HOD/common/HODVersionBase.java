/*
 * Builds the product, class library and beans version texts from shared level constants and prints
 * them to standard output. A PkgCapability.hasSupport check for FULLHOD chooses between a full
 * text (level, CSD level and build) and a shorter entry text that carries only the build; the
 * beans text has no such choice. The print methods print nothing when BaseEnvironment.isAcsPackage
 * is true.
 */
package com.ibm.eNetwork.HOD.common;

public class HODVersionBase {

    protected static final String BUILD_LEVEL = "B20130530";

    protected static final String HOD_VERSION_LEVEL = "11.0";
    protected static final String VERSION_ENTRY = "ENTRY";
    protected static final String ECL_VERSION_LEVEL = "11.0";
    protected static final String BEANS_VERSION_LEVEL = "11.0";
    protected static final String HOD_CSD_LEVEL = "8";
    protected static final String ECL_CSD_LEVEL = "8";
    protected static final String BEANS_CSD_LEVEL = "8";

    /**
     * Each version string has the form level.CSD-build. HOD_VERSION_STRING_NO_JAVA is built from
     * the same parts as HOD_VERSION_STRING, so the two always match; only getVersionString appends
     * JAVA2_STRING to the former.
     */
    protected static final String HOD_VERSION_STRING = HOD_VERSION_LEVEL + "." + HOD_CSD_LEVEL + "-" + BUILD_LEVEL;
    /**
     * The entry form replaces the level and CSD parts with the word ENTRY, giving ENTRY- followed
     * by the build level.
     */
    protected static final String HOD_VERSION_ENTRY_STRING = VERSION_ENTRY + "-" + BUILD_LEVEL;
    protected static final String ECL_VERSION_STRING = ECL_VERSION_LEVEL + "." + ECL_CSD_LEVEL + "-" + BUILD_LEVEL;
    protected static final String BEANS_VERSION_STRING = BEANS_VERSION_LEVEL + "." + BEANS_CSD_LEVEL + "-" + BUILD_LEVEL;
    protected static final String HOD_VERSION_STRING_NO_JAVA = HOD_VERSION_LEVEL + "." + HOD_CSD_LEVEL + "-" + BUILD_LEVEL;
    private static final String JAVA2_STRING = " Java 2";


    //======================================================================
    //                        HOD Version Methods
    //======================================================================

    // HACL (Host Access Class Library) Methods
    static public String getECLVersion() {

        // Without FULLHOD, the text drops the Version line and puts ENTRY-build on the title line
        // instead.
        if (PkgCapability.hasSupport(HODFunctionID.FULLHOD)) {
            return new StringBuffer("IBM Host Access Class Library").
                    append("\nVersion:  ").
                    append(ECL_VERSION_STRING).
                    append("\nCopyright IBM Corporation 1997, 2010. All rights reserved.\n").toString();
        } else {
            return new StringBuffer("IBM Host Access Class Library").
                    append(" ").
                    append(VERSION_ENTRY).
                    append("-").
                    append(BUILD_LEVEL).
                    append("\nCopyright IBM Corporation 1997, 2010. All rights reserved.\n").toString();
        }
    }

    static public String getBeansVersion() {
        return new StringBuffer("IBM Host Access JavaBeans").
                append("\nVersion:  ").
                append(BEANS_VERSION_STRING).
                append("\nCopyright IBM Corporation 1998, 2010. All rights reserved.\n").toString();
    }

    /**
     * Always returns the full text with JAVA2_STRING appended, whatever PkgCapability reports.
     * getHODVersion calls it only when FULLHOD is supported.
     */
    static public String getHODVersion2() {
        StringBuffer sb = new StringBuffer("IBM Host On-Demand").
                append("\nVersion:  ").
                append(HOD_VERSION_STRING).
                append(JAVA2_STRING).
                append("\nCopyright IBM Corporation 1997, 2010. All rights reserved.\n");
        return sb.toString();
    }

    static public String getHODVersion() {

        if (PkgCapability.hasSupport(HODFunctionID.FULLHOD)) {
            return getHODVersion2();
        } else {
            return new StringBuffer("IBM Host On-Demand").
                    append(" - ").
                    append(BUILD_LEVEL).
                    append("\nCopyright IBM Corporation 1997, 2010. All rights reserved.\n").toString();
        }
    }

    static public void systemOutECLVersion() {
        // Skip this if is the ACS package
        if (!(BaseEnvironment.isAcsPackage())) {
            // The leading newline separates the printed block from earlier output.
            System.out.println(new StringBuffer("\n").append(getECLVersion()).toString());
        }
    }

    static public void systemOutBeansVersion() {
        // Skip this if is the ACS package
        if (!(BaseEnvironment.isAcsPackage())) {
            System.out.println(new StringBuffer("\n").append(getBeansVersion()).toString());
        }
    }

    static public void systemOutHODVersion() {
        // Skip this if is the ACS package
        if (!(BaseEnvironment.isAcsPackage())) {
            System.out.println(new StringBuffer("\n").append(getHODVersion()).toString());
        }
    }

    //======================================================================
    //                          Protected Methods
    //======================================================================

    protected static String getVersionString() {
        // Full packages get the level string plus " Java 2"; other packages get the ENTRY form,
        // which has no suffix.
        if (PkgCapability.hasSupport(HODFunctionID.FULLHOD)) {
            return HOD_VERSION_STRING + JAVA2_STRING;
        } else {
            return HOD_VERSION_ENTRY_STRING;
        }
    }

    /**
     * Returns the level string without the JAVA2_STRING suffix, regardless of package capability.
     */
    public static String getVersionStringWithOutJava() {
        return HOD_VERSION_STRING_NO_JAVA;
    }

}
