package com.ms.security;

import java.util.HashSet;
import java.util.Set;

/*
 * Stand-in for a vendor browser JVM's security policy engine. Outside that browser there is no
 * policy to ask, so an assertion always succeeds; the engine keeps the permissions asserted by
 * each thread until they are reverted, so callers can still ask what is in force.
 */
public final class PolicyEngine
{
    /**
     * Entries outlive the asserting method, whereas the browser engine ends an assertion when that
     * method returns.
     */
    private static final ThreadLocal asserted = new ThreadLocal() {
        protected Object initialValue()
        {
            return new HashSet();
        }
    };

    private PolicyEngine()
    {
    }

    public static void assertPermission(PermissionID id)
    {
        if (id == null)
            throw new NullPointerException("permission");
        ((Set)asserted.get()).add(id);
    }

    public static void revertPermission(PermissionID id)
    {
        ((Set)asserted.get()).remove(id);
    }

    public static boolean isAsserted(PermissionID id)
    {
        return ((Set)asserted.get()).contains(id);
    }
}
