package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.base.AcsJarAccessor;

import javax.swing.ImageIcon;

/*
 * Index advisor represented as a kind of performance data with its own icon.
 */
public class IndexAdvisor extends PerformanceData
{
    /**
     * Loaded once when the class is first used and shared by every instance.
     */
    public static final ImageIcon ICON = AcsJarAccessor.getIconFromMrmResourcesIcons("recommendindex.gif"); //$NON-NLS-1$
    
    public IndexAdvisor()
    {
        // The name and file fields are blank because advised indexes have no data file of their
        // own.
        super("", "", "", Type.ADVISED_INDEXES); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    @Override
    public String getIconPath()
    {
        return "mrm_resources/icons/recommendindex.gif"; //$NON-NLS-1$
    }
    
    @Override
    public ImageIcon getIcon()
    {
        return ICON;
    }
}
