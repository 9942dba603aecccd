/*
 * With only a private constructor, no instance can be made and the class holds nothing.
 */
package com.ibm.eNetwork.HOD;

/**
 * Place holder of the screen property names; the list itself is beans.HOD.Screen.ScreenProperties,
 * which SessionLauncherContext reads. No caller uses this class.
 */
public class ScreenProperties {

	private ScreenProperties() {
	}
}
