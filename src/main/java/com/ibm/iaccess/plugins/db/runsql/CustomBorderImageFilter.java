/*
 * A file filter whose description and accepted extensions are fixed when it is constructed.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFileFilter;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;

/**
 * Offers the image files a custom border can show: the types Swing loads (GIF, JPEG, PNG).
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class CustomBorderImageFilter extends AcsFileFilter
{
    public CustomBorderImageFilter()
    {
        // The description is the localized image label followed by the pattern list; the
        // extensions are passed without dots, and both jpg and jpeg are listed so either spelling
        // is accepted.
        super(Utils.mri(AcsMriKeys_db.LBL_IMAGE) + " (*.gif, *.jpg, *.jpeg, *.png)", "gif", "jpg", "jpeg", "png"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    }
}
