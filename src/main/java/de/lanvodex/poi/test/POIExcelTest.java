/*
 * Builds a small table of strings and writes it as a one-sheet legacy Excel workbook to a fixed
 * path. A second routine writes a styled demonstration workbook with fonts, borders, fills,
 * formats, row heights, column widths, unicode encodings and a removed sheet.
 */
package de.lanvodex.poi.test;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

@SuppressWarnings("deprecation")
public class POIExcelTest {
	
	public static void main (String args[]) {

		try {
			
			// The header row holds head0 to head9; it is added first, so it becomes row 0.
			Collection<Object> header 		= new Vector<Object>();
			for(int i=0;i<10;i++){
				header.add("head"+i);
			}
			
			Collection<Collection<Object>> 
					col 	= new Vector<Collection<Object>>();
			col.add(header);
			
			Collection<Object> 		row	= null;
			// Ten data rows follow, each with ten cells named rowI-J, giving an 11 by 10 sheet.
			for(int i=0;i<10;i++){
				row	= new Vector<Object>();
				for(int j=0;j<10;j++){
					row.add("row"+i+"-"+j);
				}
				col.add(row);
			}
			
			// An IOException from doMyExcel is rethrown as UncheckedIOException, since main
			// declares no checked exceptions.
			doMyExcel(col);
			
		} catch (IOException e) { throw new UncheckedIOException(e); }

	}
	
	private static void doMyExcel(Collection<Collection<Object>> col) throws IOException {
		
		FileOutputStream out = new FileOutputStream("C:/my_workbook.xls");
		
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet s 	= wb.createSheet();
		wb.setSheetName(0, "Test Sheet 1");
		
		HSSFRow		r	= null;
		HSSFCell	c	= null;
		
		HSSFCellStyle 	cs	= wb.createCellStyle();
		HSSFFont		f	= wb.createFont();
		f.setFontName("Arial");
		cs.setFont(f);
		
		short 	rownum 		= 0; // Zeilen
		Iterator<Collection<Object>> it1 = col.iterator();
		while(it1.hasNext()){
			Collection<Object> col2 = it1.next();
			HSSFRow	row = s.createRow(rownum);
			short 	colnum = 0; // Spalten
			Iterator<Object>	it2 = col2.iterator();
			while(it2.hasNext()){
				Object o = it2.next();
				HSSFCell cell = row.createCell(colnum);
				// A null value is written as an empty string and any other value as its toString
				// text; no style is applied to the cell.
				HSSFRichTextString rts = new HSSFRichTextString(o==null?"":o.toString());
				cell.setCellValue(rts);
				colnum++;
			}
			rownum++;
		}

		wb.write(out);
		out.close();
		

	}
	
	private static void doExcel() throws IOException {
		
		FileOutputStream out	= new FileOutputStream("C:/workbook.xls");
		HSSFWorkbook wb 		= new HSSFWorkbook();
		HSSFSheet s 			= wb.createSheet();
		HSSFRow		r			= null;
		HSSFCell	c			= null;
		HSSFCellStyle 	cs		= wb.createCellStyle();
		HSSFCellStyle 	cs2		= wb.createCellStyle();
		HSSFCellStyle 	cs3		= wb.createCellStyle();
		HSSFDataFormat	df		= wb.createDataFormat();
		HSSFFont		f		= wb.createFont();
		HSSFFont		f2		= wb.createFont();
		
		f.setFontHeightInPoints((short)12);
		f.setColor(HSSFColor.BLUE.index);
		f.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		
		f2.setFontHeightInPoints((short)10);
		f2.setColor(HSSFFont.COLOR_RED);
		f2.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		f2.setStrikeout(true);
		
		cs.setFont(f);
		cs.setDataFormat(df.getFormat("#,##0.0"));
		
		cs2.setBorderBottom(HSSFCellStyle.BORDER_THIN);

		cs2.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

		cs2.setDataFormat(HSSFDataFormat.getBuiltinFormat("text"));
		cs2.setFont(f2);
		
		wb.setSheetName(0, "Тестовая Страничка", HSSFWorkbook.ENCODING_UTF_16);
		
		short rownum;
		// Builds 30 rows. Row height is given in twentieths of a point, so each even row is 29.25
		// * 20 = 585 units high.
		for(rownum=(short)0;rownum<30;rownum++){
			r = s.createRow(rownum);
			if(rownum % 2 == 0){
				r.setHeight((short)(29.25 * 20));
			}
			for(short cellnum=(short)0;cellnum<10;cellnum+=2){
				c=r.createCell(cellnum);
				// Even columns hold numbers encoding their position: at rownum 3 and cellnum 4 the
				// value is 30000 + 4 + 0.003 + 0.0004 = 30004.0034.
				c.setCellValue((double)rownum*10000+cellnum+(rownum/(double)1000+(double)cellnum/10000));
				// The odd column beside it holds text: cs gives blue bold 12 point text in even
				// rows, and cs2 gives red struck-out text with a thin bottom border and solid fill
				// in odd rows.
				c=r.createCell((short)(cellnum+1));
				if(rownum % 2 == 0){
					c.setCellStyle(cs);
					// Compressed unicode suits the ASCII text; the odd rows use UTF-16 for the Cyrillic text.
					c.setEncoding(HSSFCell.ENCODING_COMPRESSED_UNICODE);
					c.setCellValue("Test");
				}
				else{
					c.setCellStyle(cs2);
					c.setEncoding(HSSFCell.ENCODING_UTF_16);
					c.setCellValue("Тест");
				}
				// Columns 1, 3, 5, 7 and 9 get width 8000, in 1/256 of a character, set again on
				// every row.
				s.setColumnWidth((short)(cellnum+1), (short)8000);
			}
		}
		
		// Leaves two empty rows after the 30 rows by skipping to row index 32.
		rownum++;rownum++;
		r=s.createRow(rownum);
		cs3.setBorderBottom(HSSFCellStyle.BORDER_THICK);
		// The row at index 32 gets a thick bottom border across its first 50 cells.
		for(short cellnum=(short)0;cellnum<(short)50;cellnum++){
			c = r.createCell(cellnum);
			c.setCellStyle(cs3);
		}
		
		// The second sheet is created, named and removed before writing, so the file holds only
		// the first sheet.
		s = wb.createSheet();
		wb.setSheetName(1,"DeletedSheet");
		wb.removeSheetAt(1);
		wb.write(out);
		out.close();
		
	}

}
