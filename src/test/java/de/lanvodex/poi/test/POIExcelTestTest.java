/*
 * Runs POIExcelTest.main with stdout captured and checks that it prints nothing. It then reopens
 * the workbook written to C:/my_workbook.xls and checks the sheet name, row count and sample
 * cells.
 */
package de.lanvodex.poi.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/** Runs in surefire's working directory under target/, where the C: folder is made. */
public class POIExcelTestTest {

	@Test
	public void mainWritesHeaderAndTenRowsSilently() throws IOException {
		File out = new File("C:/my_workbook.xls");
		// FileOutputStream does not create missing folders, so the parent must exist before main
		// writes into it.
		assertTrue(out.getParentFile().isDirectory() || out.getParentFile().mkdirs());
		// Any earlier output is removed so that the checks below read only this run's file.
		out.delete();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(buf, true));
		try {
			POIExcelTest.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertEquals("", buf.toString());

		InputStream in = new FileInputStream(out);
		HSSFWorkbook wb = new HSSFWorkbook(in);
		in.close();
		assertEquals("Test Sheet 1", wb.getSheetName(0));
		HSSFSheet s = wb.getSheetAt(0);
		// Eleven rows means one header row plus ten data rows.
		assertEquals(11, s.getPhysicalNumberOfRows());
		assertEquals("head0", s.getRow(0).getCell((short) 0).getRichStringCellValue().getString());
		assertEquals("head9", s.getRow(0).getCell((short) 9).getRichStringCellValue().getString());
		// Data row n sits at sheet row n+1, and its cells read "row" followed by n, a dash and the
		// column.
		assertEquals("row3-7", s.getRow(4).getCell((short) 7).getRichStringCellValue().getString());
		assertEquals("row9-9", s.getRow(10).getCell((short) 9).getRichStringCellValue().getString());
	}
}
