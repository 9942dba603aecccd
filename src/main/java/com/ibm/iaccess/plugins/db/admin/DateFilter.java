/*
 * Holds a date filter choice: an option code plus before, after and between bounds.
 */
package com.ibm.iaccess.plugins.db.admin;

import java.util.Calendar;

class DateFilter {

	public int filterOption = 0;
	public Calendar beforeDate = null;
	public Calendar afterDate = null;
	public Calendar betweenAfterDate = null;
	public Calendar betweenBeforeDate = null;
}
