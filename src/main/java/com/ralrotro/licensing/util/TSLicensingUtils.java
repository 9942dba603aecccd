package com.ralrotro.licensing.util;

/**
 * This class contains utility methods used by the licensing code.
 */

public class TSLicensingUtils
{
    /**
    * Method for replacing a substring.
    * @param inputString Original string to make replacements.
    * @param subStringToReplace The substring to replace.
    * @param subStringReplacement The string to replace with.
    * @return The altered string or null if original was null.
    */

    public static String replace(
        String  inputString,
        String  subStringToReplace,
        String  subStringReplacement)
    {
        // A null input is passed back as null rather than treated as empty.
        if(inputString == null)
        {
            return null;
        }

        // The copy is what is returned when nothing needs replacing, so the caller never gets its
        // own reference back from this path.
        String modifiedString = new String(inputString);

        // quit immediately if possible; an empty substring would never stop matching
        if(subStringToReplace == null || subStringToReplace.length() == 0)
        {
            return modifiedString;
        }
        else if(subStringReplacement == null)
        {
            // if the replacement end up being null, we will replace them with empty string
            subStringReplacement = "";
        }

        // Length of the inserted text, used to skip past it when the search resumes.
        int modifiedReplacementLength = subStringReplacement.length();
        int originalReplacementLength = subStringToReplace.length();
        int beginIndex = 0;

        int index;
        // Each pass rebuilds the whole string, so the search index must be measured in the rebuilt
        // string, not the original.
        while ((index =
            modifiedString.indexOf(subStringToReplace, beginIndex)) != -1)
        {
            modifiedString =
                new StringBuffer().append(modifiedString.substring(0, index)).
                append(subStringReplacement).append(
                    modifiedString.substring(index + originalReplacementLength)).
                    toString();

            // continue searching after the inserted replacement, so that a replacement
            // containing the substring to replace is not matched again, which would
            // otherwise loop forever (e.g. replacing "abc" with "abcabc").
            beginIndex = index + modifiedReplacementLength;
        }
        return modifiedString;
    }
}
