package com.ms.security;

/*
 * Stand-in for the permission names of a vendor browser JVM's security policy engine, which the
 * emulator asserts before touching files, sockets, properties and so on. Only the names the
 * callers use.
 */
public final class PermissionID
{
    public static final PermissionID SYSTEM = new PermissionID("SYSTEM");
    public static final PermissionID FILEIO = new PermissionID("FILEIO");
    public static final PermissionID USERFILEIO = new PermissionID("USERFILEIO");
    public static final PermissionID NETIO = new PermissionID("NETIO");
    public static final PermissionID PROPERTY = new PermissionID("PROPERTY");
    public static final PermissionID EXEC = new PermissionID("EXEC");
    public static final PermissionID PRINTING = new PermissionID("PRINTING");
    public static final PermissionID REFLECTION = new PermissionID("REFLECTION");
    public static final PermissionID REGISTRY = new PermissionID("REGISTRY");
    public static final PermissionID UI = new PermissionID("UI");

    private final String name;

    private PermissionID(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
