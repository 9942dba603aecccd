package com.ralrotro.interactive.swing;

import com.ralrotro.util.TSSystem;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Loads cursor images and manages their lifetime.
 *
 */
public class TSECursorManager {

    /**
     * Cache of resolved cursors keyed by cursor name. Lookups in getCursor go by the plain name,
     * while the fallback is stored under the fixed key "Cursor." + ".Default".
     */
    private static Hashtable cursors = new Hashtable(1);

    //Directory that contains TSE graphic cursors.
    private static String cursorDir = "com/ralrotro/application/cursors";

    //Directory that contains user defined cursors.
    private static String userCursorDir = null;

    /**
     * Loaded lazily on the first file lookup. The user cursors.properties is loaded over the
     * built-in one, so user keys override built-in keys that share a name.
     */
    private static Properties cursorProperties;

    private static final String CURSOR_DOT_PREFIX = "Cursor.";

    private static final String DOT_FILE_SUFFIX = ".File";

    private static final String DEFAULT_SUFFIX = ".Default";

    private static final String DOT_HOTSPOT_SUFFIX = ".HotSpot";

    private static final String DOT_NAME_SUFFIX = ".Name";

    /**
     * Used only as the target of the reflective getInt call. The fields it reads are static, so
     * the instance itself plays no part.
     */
    private static java.awt.Cursor cursorInstance = java.awt.Cursor
            .getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR);

    /**
     * Set to false once loading the properties fails, so later lookups skip the file and go
     * straight to the predefined fallback.
     */
    private static boolean propertiesFileAvailable = true;

    /**
     * Only static methods.
     */
    TSECursorManager() {
    }

    /**
     * Set the directory in which the graphic cursors that are supplied with Tom
     * Sawyer Graphic Editor are located.
     *
     * @param cursorDir
     *           the directory in which the graphic cursors that are supplied
     *           with Tom Sawyer Graphic Editor are located.
     */
    public static void setCursorDir(String cursorDir) {
        TSECursorManager.cursorDir = cursorDir;
    }

    /**
     * Gets the directory in which the graphic cursors that are supplied with Tom
     * Sawyer Graphic Editor are located.
     *
     * @return The directory in which the graphic cursors that are supplied with
     *         Tom Sawyer Graphic Editor are located.
     */
    public static String getCursorDir() {
        return cursorDir;
    }

    /**
     * Sets the directory in which to find cursors specified by the user.
     *
     * @param userCursorDir
     *           the directory in which to find cursors specified by the user.
     */
    public static void setUserCursorDir(String userCursorDir) {
        TSECursorManager.userCursorDir = userCursorDir;
    }

    /**
     * Gets the directory in which to find cursors specified by the user.
     *
     * @return The directory in which to find cursors specified by the user.
     */
    public static String getUserCursorDir() {
        return userCursorDir;
    }

    /**
     * Gets the specified cursor for the specified name. If the name specified is
     * recognized, then that cursor will be returned, otherwise the default
     * cursor will be returned.
     *
     * @param name
     *           The cursor name to search for.
     * @param defaultCursorType
     *           Current default cursor to be used.
     * @return The cursor for the specified name.
     */
    public static Cursor getCursor(String name, int defaultCursorType) {
        Cursor cursor = null;

        // Check our cache first ... using the name of the cursor as the
        // index into the table.
        if (name != null) {
            // A cache hit returns right away, without consulting the properties file or
            // defaultCursorType.
            cursor = (Cursor) cursors.get(name);
        }

        // If no cursor was found then do a little more searching before giving
        // up and using a java default.
        if (cursor == null) {

            // Look for a cursor based on the name given
            if (propertiesFileAvailable && (name != null)) {
                cursor = getCursorFromFile(name);
            }

            // If we could not read a cursor from the specified file then just
            // use a java default for now
            if (cursor == null) {
                // This is reached when there is no name, the file is unavailable, or neither file
                // entry produced a cursor.
                cursor = Cursor.getPredefinedCursor(defaultCursorType);
            }
            if (cursor == null) {
                cursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
            }
            // Only the fallback path writes to the cache, and cursors built from the file are
            // never stored under their name. The file is therefore read again on every call for a
            // named cursor that is not cached.
            cursors.put(CURSOR_DOT_PREFIX + DEFAULT_SUFFIX, cursor);
        }
        return cursor;
    }

    private static java.awt.Cursor createStandardCursor(String name) {
        java.awt.Cursor cursor;

        try {
            // Takes the text after the first dot as a java.awt.Cursor field name, so
            // "Cursor.HAND_CURSOR" gives HAND_CURSOR. A value with no dot is used whole.
            String fieldName = name.substring(name.indexOf(".") + 1);

            cursor = Cursor.getPredefinedCursor((cursorClass == null ? (cursorClass = classForName("java.awt.Cursor"))
                    : cursorClass)
                    .getField(fieldName)
                    .getInt(cursorInstance));

        } catch (Exception e) {
            // An unknown field, a non-int field or a null name all yield null, so the caller can
            // fall back to a predefined cursor.
            cursor = null;
        }

        return cursor;

    }

    private static java.awt.Cursor createCustomCursor(String name, String fileName) {
        String cursorBaseName;
        java.awt.Cursor cursor;
        String cName;

        cName = CURSOR_DOT_PREFIX + name;

        // The optional ".Name" property supplies the AWT cursor name. Without it, the lookup name
        // is used.
        cursorBaseName = cursorProperties.getProperty(cName + DOT_NAME_SUFFIX);
        if (cursorBaseName == null) {
            cursorBaseName = name;
        }

        // The hotspot property has no default value.
        String hotSpot = cursorProperties.getProperty(cName + DOT_HOTSPOT_SUFFIX);
        if (hotSpot == null) {
            TSSystem.println("No hotspot property defined for cursor: " + name, 2);
            return null;
        }

        int hsx = 0;
        int hsy = 0;
        // The hotspot must be exactly two comma-separated integers, for example "7,3" gives
        // Point(7, 3). Surrounding spaces make Integer.parseInt fail, so the cursor is rejected.
        StringTokenizer st = new StringTokenizer(hotSpot, ",");
        if (st.countTokens() != 2) {
            TSSystem.println("Failed to parse hotspot property for cursor: " + name, 2);
            return null;
        }
        try {
            hsx = Integer.parseInt(st.nextToken());
            hsy = Integer.parseInt(st.nextToken());
        } catch (NumberFormatException nfe) {
            TSSystem.println("Failed to parse hotspot property for cursor: " + name, 2);
            return null;
        }

        Toolkit tk = Toolkit.getDefaultToolkit();

        URL imageURL = (cursorManagerClass == null ? (cursorManagerClass = classForName("com.ralrotro.interactive.swing.TSECursorManager"))
                : cursorManagerClass)
                .getResource("/" + getCursorDir() + "/" + fileName);
        // The built-in directory is searched first, so a user image with the same file name is
        // used only when the built-in one is absent.
        if (imageURL == null) {
            if (getUserCursorDir() != null) {
                imageURL = (cursorManagerClass == null ? (cursorManagerClass = classForName("com.ralrotro.interactive.swing.TSECursorManager"))
                        : cursorManagerClass).getResource("/" + getUserCursorDir() + "/" + fileName);

            }
        }
        // If neither directory has the image, imageURL is still null when it is passed to
        // getImage.
        cursor = tk.createCustomCursor(tk.getImage(imageURL), new Point(hsx, hsy), cursorBaseName);

        return cursor;
    }

    /**
     * Reads the cursors properties file and attempts to get the requested cursor
     * from the file.
     */
    private static java.awt.Cursor getCursorFromFile(String name) {
        java.awt.Cursor cursor = null;

        // Load the cursors properties file
        if (cursorProperties == null) {
            try {
                // The properties are reloaded on each call until one load succeeds, and a single
                // failure disables file lookups for the rest of the session.
                loadCursorProperties();
            } catch (Exception e) {
                TSSystem.println("Exception: " + e.getClass() + " " + e.getMessage() + " occurred while loading: "
                        + "cursors.properties file", 2);
                propertiesFileAvailable = false;
                return null;
            }
        }

        // Now get the properties for the cursor we are looking for
        String cName = CURSOR_DOT_PREFIX + name;
        String cursorFileName = cName + DOT_FILE_SUFFIX;
        String defaultCursorName = cName + DEFAULT_SUFFIX;
        // Assumes the os.name system property is set, since a null value would throw here.
        boolean IS_OSX = System.getProperty("os.name").startsWith("Mac");
        boolean bPreferDefaultCursorForMac = false;

        // On Mac, only cursors whose names start with these prefixes use the file image. All other
        // cursors go directly to the ".Default" standard cursor.
        bPreferDefaultCursorForMac = name.startsWith("CreateNode")
                || name.startsWith("LinkNavigation") || name.startsWith("Paste");

        if ((!IS_OSX || bPreferDefaultCursorForMac) && cursorProperties.containsKey(cursorFileName)) {
            cursor = createCustomCursor(name, cursorProperties.getProperty(cursorFileName));
        }

        // The ".Default" entry is also the fallback when the custom image cannot be built, for
        // example because the hotspot is missing or malformed.
        if ((cursor == null) && cursorProperties.containsKey(defaultCursorName)) {
            cursor = createStandardCursor(cursorProperties.getProperty(defaultCursorName));
        }

        return cursor;
    }

    /**
     * @throws java.lang.Exception
     */
    private static void loadCursorProperties() throws Exception {
        cursorProperties = new Properties();
        InputStream inStream = null;
        InputStream inUserStream = null;

        String cursorPropFile = getCursorDir() + "/cursors.properties";
        String userCursorPropFile = null;
        if (getUserCursorDir() != null) {
            userCursorPropFile = getUserCursorDir() + "/cursors.properties";
        }
        try {
            inStream = (cursorManagerClass == null ? (cursorManagerClass = classForName("com.ralrotro.interactive.swing.TSECursorManager"))
                    : cursorManagerClass).getResourceAsStream("/" + cursorPropFile);
            // A missing resource gives a null stream, and the resulting exception is caught in
            // getCursorFromFile.
            cursorProperties.load(inStream);

            if (userCursorPropFile != null) {
                inUserStream = (cursorManagerClass == null ? (cursorManagerClass = classForName("com.ralrotro.interactive.swing.TSECursorManager"))
                        : cursorManagerClass).getResourceAsStream("/" + userCursorPropFile);
                // The user file is loaded after the built-in file, so its entries replace built-in
                // entries with the same key.
                if (inUserStream != null) {
                    cursorProperties.load(inUserStream);
                }
            }

        } finally {
            if (inStream != null) {
                inStream.close();
            }
            if (inUserStream != null) {
                inUserStream.close();
            }
        }
    }

    // Lazily resolved class objects used for resource lookup and reflection.

    static Class cursorClass;
    static Class cursorManagerClass;

    static Class classForName(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException x) {
            // A missing class is reported as an Error rather than a checked exception, so callers
            // do not need to handle it.
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
