/*
 * Creates threads that are always marked as daemon threads, so they do not keep the Java virtual
 * machine running once the other threads end.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of Northwind\n5733-XJ1\n(C) Copyright Northwind Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.\n")
public class AcsDaemonThread extends AcsThread
{
    public AcsDaemonThread()
    {
        // Constructors without a name take a default one and delegate to a naming constructor, so
        // every path still reaches setDaemon.
        this(getDefaultThreadName(true));
    }

    public AcsDaemonThread(Runnable target)
    {
        this(target,getDefaultThreadName(true));
    }

    public AcsDaemonThread(String name)
    {
        super(name);
        // Daemon status has to be set here, before start(), because Thread throws
        // IllegalThreadStateException if it is changed on a live thread.
        setDaemon(true);
    }

    public AcsDaemonThread(ThreadGroup group, Runnable target)
    {
        this(group,target,getDefaultThreadName(true));
    }

    public AcsDaemonThread(ThreadGroup group, String name)
    {
        super(group,name);
        setDaemon(true);
    }

    public AcsDaemonThread(Runnable target, String name)
    {
        super(target,name);
        setDaemon(true);
    }

    public AcsDaemonThread(ThreadGroup group, Runnable target, String name)
    {
        super(group,target,name);
        setDaemon(true);
    }

    public AcsDaemonThread(ThreadGroup group, Runnable target, String name, long stackSize)
    {
        super(group,target,name,stackSize);
        setDaemon(true);
    }
}
