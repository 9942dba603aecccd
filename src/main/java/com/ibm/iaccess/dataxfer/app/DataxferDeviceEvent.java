/*
 * DataxferEvent subclass that passes its action type to the parent constructor and always reports
 * the Device event type, so listeners can tell device events apart.
 */
package com.ibm.iaccess.dataxfer.app;

import com.ibm.iaccess.Copyright;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public
class DataxferDeviceEvent extends DataxferEvent
{
	public DataxferDeviceEvent(DataxferActionType act)
	{
		super(act);
	}

	@Override
	public DataxferEventType getEventType()
	{
		return DataxferEventType.Device;
	}
}
