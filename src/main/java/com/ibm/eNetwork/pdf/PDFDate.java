package com.ibm.eNetwork.pdf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/*
 * A PDF date string for the current time:
 *
 *   D:YYYYMMDDHHmmSS+HH'mm'   (or -HH'mm')
 *   D:YYYYMMDDHHmmSSZ00'00'   in UTC
 */
class PDFDate extends PDFString {

	/**
	 * The default constructor. 
	 */
	PDFDate() {
		// The date is captured once, when the object is built, not when it is written.
		init();
	}

	/**
	 * Construct a <i>PDFObject</i> of type <i>PDFDate</i>.
	 * @param objectIndex the PDF object index.
	 */
	PDFDate(final int objectIndex) {
		// The superclass constructor runs first, so init() sets the value on a fully built string.
		super(objectIndex);
		init();
	}

	/**
	 * Construct a <i>PDFObject</i> of type <i>PDFDate</i>.
	 * @param objectIndex the PDF object index.
	 * @param generation the PDF file generation.
	 */
	PDFDate(final int objectIndex, int generation) {
		super(objectIndex, generation);
		init();
	}

	/**
	 * Builds a date such as "D:20240131174502+01'00'" from the default time zone of the JVM.
	 */
	private void init() {

		Date date = new Date();

		// The quotes around D: make SimpleDateFormat output it as literal text, not as a pattern
		// letter.
		SimpleDateFormat sdf = new SimpleDateFormat(
			"'D:'yyyyMMddHHmmss"
		);
		String format = sdf.format(date);

		// The formatter's zone is the JVM default zone, so the suffix always matches the digits
		// just formatted.
		TimeZone tz = sdf.getTimeZone();
		int offset = tz.getRawOffset();
		boolean daylight = tz.inDaylightTime(date);
		// A zone with no offset and no daylight saving is written as Z00'00'.
		if (offset == 0 && !daylight) {
			format += "Z00'00'";
		} else {
			// The sign is kept apart so that hours and minutes are worked out on a positive
			// number.
			boolean minus = offset < 0;
			if (minus) {
				offset *= -1;
			}
			format += minus ? "-" : "+";
			// Example: a raw offset of -18000000 ms gives minus, 18000000 / 3600000 = 5 hours and
			// 0 minutes.
			int hh = offset / (60 * 60 * 1000);
			// Example: 19800000 ms gives 5 hours, then 19800000 / 60000 = 330 minutes, and 330 -
			// 300 = 30.
			int mm = (offset / (60 * 1000)) - (60 * hh);
			// daylight saving time moves the local offset one hour east
			if (tz.inDaylightTime(date)) {
				hh += minus ? -1 : 1;
			}
			// Left-pads to two digits: "00" + 5 gives "005", and the last two characters are "05".
			String h = "00" + hh;
			String m = "00" + mm;
			h = h.substring(h.length() - 2);
			m = m.substring(m.length() - 2);
			format += h + "'" + m + "'";
		}
		setValue(format);
	}
}
