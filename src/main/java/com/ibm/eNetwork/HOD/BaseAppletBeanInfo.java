package com.ibm.eNetwork.HOD;

import java.beans.SimpleBeanInfo;

/**
 * This BaseAppletBeanInfo class is used as a superclass for all the other appletBeanInfo classes
 */
public class BaseAppletBeanInfo extends SimpleBeanInfo
{
}
