package com.ibm.eNetwork.HOD.detect;

import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for the DetectPluginApplet.
 */

public class DetectPluginAppletBeanInfo extends SimpleBeanInfo {
}
