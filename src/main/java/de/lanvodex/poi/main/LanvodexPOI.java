/*
 * Writes a collection of rows, each a collection of cell values, as the only sheet of a new legacy
 * Excel workbook file, with one row per outer element and one cell per inner element from left to
 * right. The simple export stores every value as text. The formatted export gives each column a
 * data format from a parallel list of codes, and it stores numbers and dates as numbers. Both
 * exports create the output file before building the workbook and close it in a finally block, so
 * a failure while building or writing still closes the stream. The main method only prints the
 * built-in format strings.
 */
package de.lanvodex.poi.main;

import de.lanvodex.poi.constants.LanvodexPOIConstants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;


public class LanvodexPOI
{
    
    /**
     * Prints each entry of the built-in data format list, one per line, in list order; it writes
     * no workbook.
     */
    public static void main(String[] args)
    {
        
        List<?> 	l = HSSFDataFormat.getBuiltinFormats();
        Iterator<?>	i = l.iterator();
        
        while(i.hasNext()){
            System.out.println(i.next());
        }
        
    }
    
    @SuppressWarnings("deprecation")
    public static void exportExcelSimpleCollection(Collection<Collection<Object>> col, boolean firstIsHead, String filename, String sheetName) throws IOException {
        
        // Opening the stream first means a path that cannot be opened fails before any workbook
        // work, and an existing file is already truncated even if a later step throws.
        FileOutputStream out	= new FileOutputStream(filename);
        try {
            HSSFWorkbook wb = new HSSFWorkbook();
            HSSFSheet s = wb.createSheet();
            // A null sheet name falls back to "Sheet 1"; the workbook holds only this one sheet.
            wb.setSheetName(0, sheetName == null?"Sheet 1":sheetName);
        
            HSSFCellStyle 	sHead = wb.createCellStyle();
            HSSFFont		fHead = wb.createFont();
            fHead.setFontName("Arial");
            fHead.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
            sHead.setFont(fHead);
        
            HSSFCellStyle 	sNormal = wb.createCellStyle();
            HSSFFont		fNormal = wb.createFont();
            fNormal.setFontName("Arial");
            sNormal.setFont(fNormal);
        
            // The row counter is an int, for the 65536 rows a sheet holds; the column counter is a
            // short, as a sheet holds only 256 columns.
            int 			rownum = 0;
            Iterator<Collection<Object>> it1 = col.iterator();
            while(it1.hasNext()){
            	Collection<Object> col2 = it1.next();
            	HSSFRow	row = s.createRow(rownum);
            	short 	colnum = 0;
            	Iterator<Object>	it2 = col2.iterator();
            	while(it2.hasNext()){
            		Object o = it2.next();
            		HSSFCell cell = row.createCell(colnum);
            		// Only the first row can take the bold head style, and only when firstIsHead
            		// is true; every other cell uses the plain Arial style.
            		cell.setCellStyle(rownum==0?(firstIsHead?sHead:sNormal):sNormal);
            		// A null value becomes an empty text cell; any other object is written as its
            		// toString text, so numbers and dates also end up as text.
            		HSSFRichTextString rts = new HSSFRichTextString(o==null?"":o.toString());
            		cell.setCellValue(rts);
            		colnum++;
            	}
            	rownum++;
            }

            wb.write(out);
        } finally {
            out.close();
        }
        
    }
    
    
    /**
     * Like exportExcelSimpleCollection, but formats holds one code per column, and numbers and dates
     * outside a TEXT column are stored as numbers; a row longer than formats throws
     * ArrayIndexOutOfBoundsException, and a null code throws NullPointerException.
     */
    @SuppressWarnings("deprecation")
    public static void exportExcelFormattedCollection(Collection<Collection<Object>> col, Collection<Integer> formats, boolean firstIsHead, String filename, String sheetName) throws IOException {
        
        FileOutputStream out	= new FileOutputStream(filename);
        try {
            HSSFWorkbook wb = new HSSFWorkbook();
            HSSFSheet s = wb.createSheet();
            wb.setSheetName(0, sheetName == null?"Sheet 1":sheetName);
        
            HSSFCellStyle 	sHead = wb.createCellStyle();
            HSSFFont		fHead = wb.createFont();
            fHead.setFontName("Arial");
            fHead.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
            sHead.setFont(fHead);
        
            HSSFCellStyle 	sNormal = wb.createCellStyle();
            HSSFFont		fNormal = wb.createFont();
            fNormal.setFontName("Arial");
            sNormal.setFont(fNormal);
        
            // Position i of formats is the code for column i, in the collection's iteration order.
            Integer[] format = formats.toArray(new Integer[0]);
            // Each column gets its own head and normal style, so that each keeps its own format.
            HSSFCellStyle[]	sHeads = new HSSFCellStyle[format.length];
            HSSFCellStyle[]	sNormals = new HSSFCellStyle[format.length];
            for(int i=0;i<format.length;i++){
                sHeads[i] = wb.createCellStyle();
                sHeads[i].setFont(fHead);
                sNormals[i] = wb.createCellStyle();
                sNormals[i].setFont(fNormal);
            }
        
            int 			rownum = 0; // Zeile
            Iterator<Collection<Object>> it1 = col.iterator();
            while(it1.hasNext()){
            	Collection<Object> col2 	= it1.next();
            	HSSFRow	row = s.createRow(rownum);
            	short 	colnum = 0; // Spalte
            	Iterator<Object>	it2 	= col2.iterator();
            	while(it2.hasNext()){
            		Object o = it2.next();
            		// getFormat returns the index for a format string and registers the string in
            		// the workbook when it is not already known.
            		HSSFDataFormat df = wb.createDataFormat();
            		HSSFCell cell = row.createCell(colnum);
            		// The setDataFormat below changes this column's style alone.
            		cell.setCellStyle(rownum==0?(firstIsHead?sHeads[colnum]:sNormals[colnum]):sNormals[colnum]);
            		// A code other than 0 to 3 matches no branch, so the style keeps its default
            		// data format.
            		if(format[colnum].compareTo(LanvodexPOIConstants.TEXT_FORMAT)==0){
            		    cell.getCellStyle().setDataFormat(df.getFormat("General"));
            		}else if(format[colnum].compareTo(LanvodexPOIConstants.DATE_FORMAT)==0){
            		    cell.getCellStyle().setDataFormat(df.getFormat("d.m.yy"));
            		}else if(format[colnum].compareTo(LanvodexPOIConstants.NUMBER_FORMAT)==0){
            		    cell.getCellStyle().setDataFormat(df.getFormat("0"));
            		}else if(format[colnum].compareTo(LanvodexPOIConstants.TIME_FORMAT)==0){
            		    cell.getCellStyle().setDataFormat(df.getFormat("h:mm:ss"));
            		}
            		// Numbers and dates are stored as numbers, so that the number, date or time format
            		// applies; a TEXT column and other values keep text.
            		boolean text = format[colnum].compareTo(LanvodexPOIConstants.TEXT_FORMAT)==0;
            		// Example: formats holds DATE then TEXT, and a row holds a Date and the
            		// Integer 5. The Date cell gets a date serial shown as d.m.yy, while 5 is
            		// written as the text "5" with the General format.
            		if(o instanceof Number && !text){
            		    cell.setCellValue(((Number)o).doubleValue());
            		}else if(o instanceof Date && !text){
            		    cell.setCellValue((Date)o);
            		}else{
            		    HSSFRichTextString rts = new HSSFRichTextString(o==null?"":o.toString());
            		    cell.setCellValue(rts);
            		}
            		colnum++;
            	}
            	rownum++;
            }

            wb.write(out);
        } finally {
            out.close();
        }
        
    }
    
}
