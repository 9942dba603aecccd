/*
 * Package-private contract for showing messages against a parent component. It covers one or more
 * plain messages with no result, an inquiry that returns the chosen InquiryChoice, and a text
 * inquiry that returns the entered string and may throw AcsUserCanceledException or
 * AcsCouldNotAllocateConsoleException.
 */
package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.exception.AcsCouldNotAllocateConsoleException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;

import java.awt.Component;

@Copyright("Licensed Materials - Property of Example Systems Inc.\n5733-XJ1\n(C) Copyright Example Systems Inc. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")
interface AcsMessageHandler extends AcsConstants
{
    void handleMessage(Component parent, AcsMessage... message);
    
    AcsInquiryMessage.InquiryChoice handleMessage(Component parent, AcsInquiryMessage message);
    
    String handleMessage(Component parent, AcsTextInquiryMessage message) throws AcsUserCanceledException, AcsCouldNotAllocateConsoleException;
}
