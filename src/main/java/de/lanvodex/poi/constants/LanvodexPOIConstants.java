/*
 * Integer codes that select a column's cell format in exportExcelFormattedCollection: number,
 * text, date or time.
 */
package de.lanvodex.poi.constants;

public class LanvodexPOIConstants {
	public static final Integer	NUMBER_FORMAT	= new Integer(0);
	public static final Integer	TEXT_FORMAT		= new Integer(1);
	public static final Integer	DATE_FORMAT		= new Integer(2);
	public static final Integer	TIME_FORMAT		= new Integer(3);
}
