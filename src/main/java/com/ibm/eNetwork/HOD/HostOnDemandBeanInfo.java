/*
 * Adds nothing to SimpleBeanInfo, so every introspection query gets its default answers.
 */
package com.ibm.eNetwork.HOD;

import java.beans.SimpleBeanInfo;

public class HostOnDemandBeanInfo extends SimpleBeanInfo
{
}
