/*
 * Reports an attempt to create a savable under a name already in use, as a settings-manager error
 * whose message includes the fully qualified name.
 */
package com.ibm.iaccess.base.exception;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsSavableAlreadyExistsException extends AcsSettingsManagerException
{

    public AcsSavableAlreadyExistsException(String fullyQualifiedSavableName)
    {
        // The name is passed as a message argument, so it becomes part of the reported text; no
        // cause is recorded.
        super(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_SAVABLE_ALREADY_EXISTS, fullyQualifiedSavableName));
    }

    private static final long serialVersionUID = 1;

}
