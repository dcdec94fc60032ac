/*
 * Checks through JUnit that LanvodexPOI prints the built-in HSSF formats and writes collections of
 * rows to .xls files. Each export test writes to a file in a fresh temporary folder, reopens it
 * with HSSFWorkbook and inspects sheet 0 through the static helpers at the end. The simple export
 * is expected to store every value as text, with an optional bold header row. The formatted export
 * is expected to apply one format code per column.
 */
package de.lanvodex.poi.main;

import static org.junit.Assert.assertEquals;

import de.lanvodex.poi.constants.LanvodexPOIConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LanvodexPOITest {

	/**
	 * The rule deletes its folders after each test, so the files never outlive the run.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mainPrintsEveryBuiltinFormatOnALine() {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// Autoflush is on, so nothing printed by main is left sitting in the PrintStream when buf
		// is read.
		System.setOut(new PrintStream(buf, true));
		try {
			LanvodexPOI.main(new String[0]);
		} finally {
			// Restoring in finally puts the real stdout back even if main throws, so later tests
			// still print normally.
			System.setOut(old);
		}
		// "\\R" matches any line break, and split drops trailing empty strings, so a final newline
		// adds no extra element.
		String[] lines = buf.toString().split("\\R");
		assertEquals(HSSFDataFormat.getBuiltinFormats().size(), lines.length);
		assertEquals(Arrays.asList("General", "0", "0.00", "#,##0"), Arrays.asList(lines).subList(0, 4));
	}

	@Test
	public void simpleExportWritesRowsAsTextCells() throws IOException {
		File f = file();
		LanvodexPOI.exportExcelSimpleCollection(Arrays.asList(row("name", 42), row("x", 1.5)), false, f.getPath(), "Data");
		HSSFWorkbook wb = read(f);
		assertEquals("Data", wb.getSheetName(0));
		assertEquals(2, wb.getSheetAt(0).getPhysicalNumberOfRows());
		// The integer 42 must come back as the string "42", not as a numeric cell.
		assertEquals("42", text(wb, 0, 1));
		assertEquals("1.5", text(wb, 1, 1));
	}

	@Test
	public void firstRowIsBoldArialOnlyWithFirstIsHead() throws IOException {
		for (boolean firstIsHead : new boolean[] { true, false }) {
			File f = file();
			LanvodexPOI.exportExcelSimpleCollection(Arrays.asList(row("h"), row("v")), firstIsHead, f.getPath(), "S");
			HSSFWorkbook wb = read(f);
			HSSFFont head = font(wb, 0, 0);
			assertEquals("Arial", head.getFontName());
			// Both modes must use Arial, but only firstIsHead makes row 0 bold; row 1 stays normal
			// in either case.
			assertEquals(firstIsHead ? HSSFFont.BOLDWEIGHT_BOLD : HSSFFont.BOLDWEIGHT_NORMAL, head.getBoldweight());
			assertEquals(HSSFFont.BOLDWEIGHT_NORMAL, font(wb, 1, 0).getBoldweight());
		}
	}

	@Test
	public void nullValueGivesEmptyTextAndNullSheetNameGivesSheet1() throws IOException {
		File f = file();
		LanvodexPOI.exportExcelSimpleCollection(Arrays.asList(row("a", null)), true, f.getPath(), null);
		HSSFWorkbook wb = read(f);
		assertEquals("Sheet 1", wb.getSheetName(0));
		assertEquals("", text(wb, 0, 1));
	}

	@Test
	public void formattedExportWritesNumbersAndDatesAsNumericCellsWithTheColumnFormat() throws IOException {
		File f = file();
		// Calendar months are zero-based, so this is 1 February 2003 at midnight, which survives
		// the round trip through Excel's date serial exactly.
		Date born = new GregorianCalendar(2003, 1, 1).getTime();
		LanvodexPOI.exportExcelFormattedCollection(Arrays.asList(row("Born", "Count"), row(born, 42)),
				Arrays.asList(LanvodexPOIConstants.DATE_FORMAT, LanvodexPOIConstants.NUMBER_FORMAT), true, f.getPath(), "Dates");
		HSSFWorkbook wb = read(f);
		assertEquals("Dates", wb.getSheetName(0));
		assertEquals(born, cell(wb, 1, 0).getDateCellValue());
		assertEquals(42.0, cell(wb, 1, 1).getNumericCellValue(), 0);
		// The format string is read back from the cell's style, so it proves the column code was
		// applied.
		assertEquals("d.m.yy", format(wb, 1, 0));
		assertEquals("0", format(wb, 1, 1));
	}

	@Test
	public void eachCodeMapsToItsFormatInItsOwnColumn() throws IOException {
		File f = file();
		// Four columns with four different codes check that code i lands in column i and not
		// elsewhere.
		LanvodexPOI.exportExcelFormattedCollection(Arrays.asList(row(1, "b", "c", "d")),
				Arrays.asList(LanvodexPOIConstants.TEXT_FORMAT, LanvodexPOIConstants.DATE_FORMAT,
						LanvodexPOIConstants.NUMBER_FORMAT, LanvodexPOIConstants.TIME_FORMAT), false, f.getPath(), "S");
		HSSFWorkbook wb = read(f);
		String[] expected = { "General", "d.m.yy", "0", "h:mm:ss" };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], format(wb, 0, i));
		}
		assertEquals("1", text(wb, 0, 0));
		assertEquals("b", text(wb, 0, 1));
	}

	@Test
	public void bothExportsWriteMoreThan32767Rows() throws IOException {
		// One shared row instance repeated 32769 times puts data at index 32768, one past the
		// largest value a short can hold.
		Collection<Collection<Object>> rows = Collections.nCopies(32769, row("x"));
		// Each call to file() makes its own folder, so both files can share the name out.xls.
		File simple = file(), formatted = file();
		LanvodexPOI.exportExcelSimpleCollection(rows, false, simple.getPath(), "S");
		LanvodexPOI.exportExcelFormattedCollection(rows, Arrays.asList(LanvodexPOIConstants.TEXT_FORMAT), false,
				formatted.getPath(), "S");
		assertEquals("x", text(read(simple), 32768, 0));
		assertEquals("x", text(read(formatted), 32768, 0));
	}

	/**
	 * The row has two values but only one format code, so column 1 has no format to look up.
	 */
	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void formattedRowLongerThanFormatsThrows() throws IOException {
		LanvodexPOI.exportExcelFormattedCollection(Arrays.asList(row("a", "b")),
				Arrays.asList(LanvodexPOIConstants.TEXT_FORMAT), false, file().getPath(), "S");
	}

	private File file() throws IOException {
		return new File(tmp.newFolder(), "out.xls");
	}

	private static Collection<Object> row(Object... values) {
		// Copying into an ArrayList gives each row its own list, and it also accepts the null used
		// in the null-value test.
		return new ArrayList<Object>(Arrays.asList(values));
	}

	private static HSSFWorkbook read(File f) throws IOException {
		try (InputStream in = new FileInputStream(f)) {
			return new HSSFWorkbook(in);
		}
	}

	private static HSSFCell cell(HSSFWorkbook wb, int row, int col) {
		return wb.getSheetAt(0).getRow(row).getCell((short) col);
	}

	private static String text(HSSFWorkbook wb, int row, int col) {
		return cell(wb, row, col).getRichStringCellValue().getString();
	}

	private static HSSFFont font(HSSFWorkbook wb, int row, int col) {
		// The font is found through the cell style's font index in the workbook's font table.
		return wb.getFontAt(cell(wb, row, col).getCellStyle().getFontIndex());
	}

	private static String format(HSSFWorkbook wb, int row, int col) {
		// getFormat turns the style's format index back into its format string, whether built-in
		// or added to the workbook.
		return wb.createDataFormat().getFormat(cell(wb, row, col).getCellStyle().getDataFormat());
	}
}
