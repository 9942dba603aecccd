/*
 * Normalises a code page name by stripping one of the prefixes it knows, in any case. The rest
 * must be all digits, and is then padded or trimmed of leading zeros to at least three digits.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Names of code pages as the converters are named: "Cp" and the number without leading zeros
 * (see aliasName).
 */
public class CharacterEncoding {

    /**
     * The converter name of a code page given as a number ("1141"), as "CpNNN" or "IBMNNN".
     * Returns null for a name that holds no code page number.
     */
    public static String aliasName(String name) {
        if (name == null)
            return null;
        String s = name.trim();
        String upper = s.toUpperCase();
        // The longer prefix with the dash is tested before the bare one, or the dash would remain
        // and fail the digit check.
        if (upper.startsWith("CP"))
            s = s.substring(2);
        else if (upper.startsWith("IBM-"))
            s = s.substring(4);
        else if (upper.startsWith("IBM"))
            s = s.substring(3);
        if (s.length() == 0)
            return null;
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i)))
                return null;
        }
        // Three digits at least, as the converters are named (Cp037, Cp273, Cp1141).
        while (s.length() < 3)
            s = "0" + s;
        // Examples: "37" and "cp0037" both give "Cp037", "01141" gives "Cp1141", and "Cp12a" gives
        // null.
        while (s.length() > 3 && s.charAt(0) == '0')
            s = s.substring(1);
        return "Cp" + s;
    }
}
