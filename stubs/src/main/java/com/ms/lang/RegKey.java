package com.ms.lang;

/*
 * Stand-in for a vendor JVM's Windows registry key. This machine has no registry, so opening a
 * key fails with RegKeyException, which is what the callers handle when a key is missing.
 */
public class RegKey
{
    public static final int CLASSES_ROOT = 0;
    public static final int CURRENT_USER = 1;
    public static final int LOCAL_MACHINE = 2;
    public static final int USERS = 3;

    private final String path;

    public RegKey(int root, String path, int access)
    {
        this.path = path;
        // Throws for every path, even for keys the Microsoft JVM would open.
        throw new RegKeyException("registry key not found: " + path);
    }

    public String getStringValue(String name)
    {
        throw new RegKeyException("registry value not found: " + path + "\\" + name);
    }
}
