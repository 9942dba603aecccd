/*
 * Reuses the preferences dialog for a single download: the panel still starts from the saved
 * properties, but OK leaves those properties unchanged.
 */
package com.ibm.iaccess.splf;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import javax.swing.JFrame;

/**
 * The download options for one download only ("Download with prompt"): the same choices as the
 * preferences, not saved; the frame reads them from getOptionsPanel().
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsOutQOptionsDialogCurrentDownload extends AcsOutQOptionsDialog
{
    private static final long serialVersionUID = 1L;

    public AcsOutQOptionsDialogCurrentDownload(JFrame parent)
    {
        super(parent);
        // Replaces the title set by the superclass constructor.
        setTitle(___2(AcsMriKeys_splf.MENUITEM_DOWNLOAD_PROMPT));
    }

    @Override
    protected void okPressed()
    {
        // one download only: nothing is saved
    }
}
