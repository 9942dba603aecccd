/*
 * Models QSYS objects as a three-level tree of library, file and member. Each element can give its
 * parent, its name, an IFS-style path for the Toolbox and a LIB/FILE(MEMBER) form, and can list
 * its children over a live AS400 connection. The nested helper parses a typed name in that form
 * into the deepest element it names. It checks each part against the object-name pattern before it
 * builds the chain from the library down.
 */
package com.ibm.iaccess.base.qsys;

import com.ibm.as400.access.AS400;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.exception.AcsStringFormatException;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * QSYS elements abbreviation glossary:
 * <p>
 * Library [Lib]{@link AcsHostQsysLibrary}<br>
 * File [F] {@link AcsHostQsysFile}<br>
 * Member [M] {@link AcsHostQsysMember}<br>
 */
@Copyright
public interface AcsHostQsysElement extends AcsConstants {
    String AS400LEADCHAR = "A-Z$#@";
    String AS400TRAILCHAR = AS400LEADCHAR + "._0-9";
    String AS400LEADCHARSET = "[" + AS400LEADCHAR + "]";
    String AS400TRAILCHARSET = "[" + AS400TRAILCHAR + "]";
    /**
     * A name is one leading character from A-Z$#@ plus up to nine trailing characters, so 1 to 10
     * in all. For example "MYLIB_01" matches and "1LIB" does not. Callers match with (?i), so
     * lower case is accepted too.
     */
    String AS400OBJNAME = AS400LEADCHARSET + AS400TRAILCHARSET + "{0,9}";

    AcsHostQsysElement getParent();

    String getName();

    List<AcsHostQsysElement> getChildren(AS400 system) throws IOException;

    String getToolboxName();

    String getQsysFormatName();

    boolean isChildrenPossible();

    @Copyright
    public static class methods {
        private methods() {}

        public static AcsHostQsysElement parse(String str)
                throws AcsStringFormatException {
            String libStr = "";
            String filStr = "";
            String memStr = "";

            // Group 1 is the library, group 2 an optional slash, group 3 the file, group 4 an
            // optional "(", group 5 the member and group 6 an optional ")". For example
            // "mylib/qrpgsrc(prog1)" gives "mylib", "qrpgsrc" and "prog1".
            Pattern pattern =
                    Pattern.compile(
                            "^([^/\\(\\)]+)([ ]*[/]?[ ]*)([^/\\(\\)]*)([ ]*[(]?[ ]*)([^/\\(\\)]*)([ ]*[)]?[ ]*)",
                            Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(str.trim());
            try {
                // When nothing matches, as with input that starts with "/", group() throws
                // IllegalStateException. The catch logs it and leaves all three parts empty, so
                // parse ends by throwing AcsStringFormatException.
                matcher.find();
                libStr = matcher.group(1).trim();
                filStr = matcher.group(3).trim();
                // A member is taken only when both parentheses are present. "LIB/F(M" therefore
                // gives file F with no member.
                if (!matcher.group(4).isEmpty() && !matcher.group(6).isEmpty()) {
                    memStr = matcher.group(5).trim();
                } else if (!memStr.isEmpty()) {
                    throw new AcsStringFormatException(str);
                }
            } catch (Exception e) {
                AcsLogUtil.logFine(e);
            }

            // The most specific non-empty part decides the result: member, then file, then
            // library. "QGPL" alone yields a library.
            if (!memStr.isEmpty()) {
                validateObjectNames(libStr, filStr, memStr);
                // The file is built with a null type, which leaves its type string empty.
                return new AcsHostQsysMember(new AcsHostQsysFile(new AcsHostQsysLibrary(libStr),
                        filStr, null), memStr);
            } else if (!filStr.isEmpty()) {
                validateObjectNames(libStr, filStr);
                return new AcsHostQsysFile(new AcsHostQsysLibrary(libStr), filStr, null);
            } else if (!libStr.isEmpty()) {
                validateObjectNames(libStr);
                return new AcsHostQsysLibrary(libStr);
            }
            throw new AcsStringFormatException(str);
        }

        /**
         * The library may also be *LIBL in any case, but file and member names must match the
         * plain object-name pattern. Each part is trimmed before matching.
         */
        private static void validateObjectNames(String libStr, String... strings)
                throws AcsStringFormatException {
            if (!libStr.trim().matches("(?i)(" + AS400OBJNAME + "|[*]libl)")) {
                throw new AcsStringFormatException(libStr);
            }
            for (String s : strings) {
                if (!s.trim().matches("(?i)" + AS400OBJNAME)) {
                    throw new AcsStringFormatException(s);
                }
            }
        }
    }
}
