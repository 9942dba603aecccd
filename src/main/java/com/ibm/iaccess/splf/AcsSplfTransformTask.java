/*
 * Base for tasks that write a spooled file into a local file; it adds the extension, destination,
 * output file and done-action hooks that callers use to set up a task before it runs and to find
 * its output afterward.
 */
package com.ibm.iaccess.splf;

import com.ibm.as400.access.SpooledFile;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.gui.AcsTaskList;

import java.io.File;

@Copyright("Licensed Materials - Property of Sample Vendor\n" + //
"5733-XJ1\n" + //$NON-NLS-1$
"(C) Copyright Sample Vendor 2012, 2017.\n" + //$NON-NLS-1$
"All Rights Reserved.\n" + //$NON-NLS-1$
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.\n") //$NON-NLS-1$
public abstract class AcsSplfTransformTask extends AcsTaskList.AcsTask
{
    public abstract String getFileExtension();
    public abstract File getFile();
    public abstract SpooledFile getSpooledFile();
    public abstract AcsOutputQueueFrame.TaskType getTaskType();
    /**
     * Returns the task itself, so it can be chained with other setup calls.
     */
    public abstract AcsSplfTransformTask setDestinationFile(File a_file);
    public abstract void setDoneAction(Runnable a_doneAction);
}
