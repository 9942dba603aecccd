/*
 * Turns a converter class name into an instance by reflection. It tries the language subpackage
 * before the base package and returns null when neither class can be made.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Makes a converter class of com.ibm.eNetwork.HOD.converters by its simple name, looking in the
 * language subpackage that CodePage names for its code page first.
 */
class ConverterLoader {

    static final String PACKAGE = "com.ibm.eNetwork.HOD.converters.";

    /** name is e.g. "ByteToCharCp1141"; returns null when there is no such class. */
    static Object load(String name) {
        // Strips the leading non-digits: "ByteToCharCp1141" gives "1141". A name with no digits
        // gives "", so only the base package is tried.
        String digits = name.replaceAll("^\\D*", "");
        String pkg = (digits.length() > 0) ? CodePage.getCodepagePackage(digits) : null;
        String[] candidates = (pkg != null) ? new String[] { PACKAGE + pkg + "." + name, PACKAGE + name }
                : new String[] { PACKAGE + name };
        for (int i = 0; i < candidates.length; i++) {
            try {
                // Any Throwable, from a missing class to a failing constructor, moves on to the
                // next candidate.
                return Class.forName(candidates[i]).newInstance();
            }
            catch (Throwable t) {
            }
        }
        return null;
    }
}
