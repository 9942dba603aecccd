package com.ralrotro.util;

/**
 * This class is used to hold information about the current API
 * version and build.
 */
public class VersionInfo
{
    /**
     * The string returned when version can not be determined.
     */
    public static final String UNKNOWN_VALUE = "Unknown";

    private static final String BUILD_STRING = "8.0.0.000";

    /**
     * Gets version of the API as a string x.y
     *
     * @return version string
     */
    public static String getVersionString()
    {
        // This takes the first three characters, "8.0". A major or minor number of two digits
        // would be cut short.
        return BUILD_STRING.substring(0, 3);
    }


    /**
     * Determines the build string x.y.z.bbb, where bbb is the build number.
     *
     * @return build string
     */
    public static String getBuildString()
    {
        return BUILD_STRING;
    }


    /**
     * This method returns the tier of this API.
     * If the tier can not be determined,
     * VersionInfo.UNKNOWN_VALUE is returned.
     *
     * @return tier string
     */
    public static String getTierString()
    {
        // Both the tier and the track always return UNKNOWN_VALUE.
        String tierString = UNKNOWN_VALUE;
        return tierString;
    }


    /**
     * This method returns the track of this API.
     * If the track can not be determined,
     * VersionInfo.UNKNOWN_VALUE is returned.
     *
     * @return track string
     */
    public static String getTrackString()
    {
        String trackString = UNKNOWN_VALUE;
        return trackString;
    }
}
