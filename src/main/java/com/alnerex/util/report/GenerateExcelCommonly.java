/*
 * Fills a copied template with numbered data rows, an optional totals row and placeholder
 * replacements. generateExcelAutoStart locates the data area by finding the header cell "序号"
 * before filling; generateExcel relies on the start row and column already set in ReportInfo.
 * Within fillReport, fillData writes each record into a freshly inserted row, removes the leftover
 * template row and calls fillSummation. fillRestOfData then swaps placeholder labels for the
 * mapped values. Every step works on the first sheet and shares its position through ReportInfo's
 * start row and column.
 */
package com.alnerex.util.report;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jxl.Cell;
import jxl.Workbook;
import jxl.write.WritableSheet;

public class GenerateExcelCommonly extends GenerateExcel{

	/**
	 * Each map key is the exact label text to look for, and its value replaces that text, with
	 * both taken through toString.
	 */
	private void replaceFields(WritableSheet sheet){
		Map fields=this.getInfo().getReplaceField();
		
		if(fields==null){
			return;
		}
		Iterator iter = fields.entrySet().iterator();
		while(iter.hasNext())
		{
			 Map.Entry entry=(Map.Entry)iter.next();
			 String key=entry.getKey().toString();
			 String  value=entry.getValue().toString();
			 CellUtil.replaceCellAsString(sheet, key, value);
		}
		
	}
	public void fillRestOfData() {
		WritableSheet sheet=this.getWritableSheet();
		
		this.replaceFields(sheet);
		
	}
	
	/**
	 * start to creat excel which's has templat with fellow rows .
	 * 
	 * @param info
	 * @throws GenerateReportException
	 */
	public void generateExcelAutoStart(ReportInfo info,OutputStream os) throws GenerateReportException {
		this.setInfo(info);
		try {
			this.createTemplateExcel();
			if(os!=null)
				this.outputExcel = Workbook.createWorkbook(os, templateExcel);
			else
				this.outputExcel = Workbook.createWorkbook(this.generateOutputExcelFile(), templateExcel);
			// Must run before fillReport, because fillData reads the start row and column that
			// this call stores.
			this.getStart();
			this.fillReport();
		} catch (Exception e) {
			error(e);
			throw new GenerateReportException(" generateExcel error" + e.getMessage());
		}
	}
	public void generateExcelAutoStart(ReportInfo info) throws GenerateReportException {
		generateExcelAutoStart(info,null);
	}
	public void getStart() {
		WritableSheet sheet=this.getWritableSheet();
		// The header's column becomes the start column, and the row under it becomes the start
		// row: a header at column 0, row 2 gives start column 0 and start row 3.
		Cell cell=sheet.findCell("序号");
		this.getInfo().setStartCol(cell.getColumn());
		this.getInfo().setStartRow(cell.getRow()+1);
	}
	
	
	public void fillData() throws Exception {

		try {
			WritableSheet sheet=this.getWritableSheet();

			List list = this.getInfo().getData();
			int startRow = this.getInfo().getStartRow();
			int startCol = this.getInfo().getStartCol();
			int row = 1;
			// Only the first element decides whether the rows are Object[] or List, so every
			// record must have that same shape; an empty list makes get(0) throw.
			if (!(list.get(0) instanceof List)) {
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					Object[] record = (Object[]) iter.next();

					// Inserting at startRow pushes the template row down to startRow + 1, where
					// fillCell copies its format. With startRow 3, the first record goes into row
					// 3 and the template row moves to 4, and so on for each record.
					sheet.insertRow(startRow);
					// The row number starts at 1 and, like every field, is passed as text;
					// fillCell turns it back into a number when the template cell below is
					// numeric.
					CellUtil.fillCell(sheet, startCol, startRow, String.valueOf(row));
					// Every field goes right of the row-number column, so field i lands in column
					// startCol + 1 + i.
					for (int i = 0; i < record.length; i++) {
						CellUtil.fillCell(sheet, startCol + 1 + i, startRow, String.valueOf(record[i]));
					}
					startRow++;
					row++;
				}
			}
			else {
					Iterator iter = list.iterator();
					
					while (iter.hasNext()) {
						List record = (List) iter.next();

						sheet.insertRow(startRow);
						CellUtil.fillCell(sheet, startCol, startRow, String.valueOf(row));
						for (int i = 0; i < record.size(); i++) {
							CellUtil.fillCell(sheet, startCol + 1 + i, startRow, String.valueOf(record.get(i)));
						}
						startRow++;
						row++;
					}
				}
			// After the loop, startRow points at the template row that was pushed down, so
			// removing it leaves the data rows followed by the rest of the template.
			this.getInfo().setStartRow(startRow);
			sheet.removeRow(startRow);
			this.fillSummation();
		
		} catch (Exception e) {
				debug("fillData  in  child!!!!");
				e.printStackTrace();
				throw e;
		}

	}
	public void fillSummation() {

		String sum[]=this.getInfo().getSummation();
		if(sum==null||sum.length==0){
			return ;
		}
		WritableSheet sheet=this.getWritableSheet();

		int startRow =this.getInfo().getStartRow();
		int startCol =this.getInfo().getStartCol();
		// Inserts the totals row where the template row was and writes the entries left to right
		// from the start column; the format for each cell comes from whatever row now sits below.
		sheet.insertRow(startRow);
		int i=0;
		while (i<sum.length) {
			CellUtil.fillCell(sheet, startCol, startRow, sum[i]);
		i++;startCol++;
		}
		this.getInfo().setStartRow(startRow);
	}
	
	/**
	 * Runs a sample with two List records against a template, using generateExcel with a fixed
	 * start row of 3 and start column of 0 instead of locating the header.
	 */
	public static  void main(String args[]){
		ReportInfo info=new ReportInfo();
		Map re=new java.util.HashMap();
		re.put("headId", "阿司发送发放 ");
		
		
		java.util.List all=new java.util.ArrayList();
		java.util.List t1=new java.util.ArrayList();
		t1.add("tt");
		t1.add(new Double("22.22"));
		t1.add(new Integer(11));
		all.add(t1);
		 t1=new java.util.ArrayList();
		t1.add("t3333t");
		t1.add(new BigDecimal("23312322.2211"));
		t1.add(new Integer(12221));
		all.add(t1);
		
		info.setReportDir("d:/");
		info.setReportFile("test.xls");
		info.setTemplateDir("d:/");
		info.setTemplateFile("temp.xls");
		info.setData(all);
		info.setStartCol(0);
		info.setStartRow(3);
		info.setReplaceField(re);
		
		GenerateExcelCommonly excel=new GenerateExcelCommonly();
		excel.generateExcel(info);
		
	}
	
}
