/*
 * Holds fixed settings for eight reports, each with four constants: the generator class name as a
 * string, the template .xls file name, and a start row and a start column. Every start row is 3
 * and every start column is 0.
 */
package com.alnerex.util.report;

public class Constant {

	/**
	 * Holds only constants, so no instances are created.
	 */
	private Constant() {
	}

	/**
	 * Class names are plain strings, so renaming or moving the class is not caught at compile
	 * time; the string must match the fully qualified name exactly.
	 */
	public static final String MERCHANT_TRANSFERDETAIL_REPORT_CLASS = "com.alnerex.core.clearing.report.GenerateMerchantTransferDetailReport";

	/**
	 * Holds only the template file name; the directory is supplied separately through ReportInfo.
	 */
	public static final String MERCHANT_TRANSFERDETAIL_REPORT_TEMPLATE = "商户转账明细报表.xls";

	/**
	 * jxl counts rows and columns from 0, so a start row of 3 used as a sheet index is the fourth
	 * row.
	 */
	public static final int MERCHANT_TRANSFERDETAIL_REPORT_TEMPLATE_STARTROW = 3;

	public static final int MERCHANT_TRANSFERDETAIL_REPORT_TEMPLATE_STARTCOLUMN = 0;
	
	/**
	 * Several of these class names start with a lowercase letter, and the value must keep that
	 * exact spelling to match the class.
	 */
	public static final String  CONSUME_REPORT_CLASS = "com.alnerex.core.clearing.report.generateConsumeReport";
	
	public static final String  BANK_REPORT_CLASS = "com.alnerex.core.clearing.report.generateBankReport";
	
	public static final String  BANKSTAT_REPORT_CLASS = "com.alnerex.core.clearing.report.generateBankStatReport";
	
	public static final String  REFUND_REPORT_CLASS = "com.alnerex.core.clearing.report.generateRefundReport";
	
        public static final String  RUYIPAY_CONSUME_REPORT_CLASS = "com.alnerex.core.clearing.report.generateRuyiPayConsumeReport";

        public static final String  RUYIPAY_DEPOSIT_REPORT_CLASS = "com.alnerex.core.clearing.report.generateRuyiPayDepositReport";
        
        public static final String  RUYIPAY_BALANCE_REPORT_CLASS = "com.alnerex.core.clearing.report.generateRuyiPayBalanceReport";
	
	public static final String CONSUME_REPORT_TEMPLATE = "消费日报表.xls";

	public static final int CONSUME_REPORT_TEMPLATE_STARTROW = 3;

	public static final int CONSUME_REPORT_TEMPLATE_STARTCOLUMN = 0;
	
	public static final String BANK_REPORT_TEMPLATE = "银行日报.xls";

	public static final int BANK_REPORT_TEMPLATE_STARTROW = 3;

	public static final int BANK_REPORT_TEMPLATE_STARTCOLUMN = 0;
	
	public static final String BANKSTAT_REPORT_TEMPLATE = "银行日报汇总表.xls";

	public static final int BANKSTAT_REPORT_TEMPLATE_STARTROW = 3;

	public static final int BANKSTAT_REPORT_TEMPLATE_STARTCOLUMN = 0;
	
	public static final String REFUND_REPORT_TEMPLATE = "退款日报表.xls";

	public static final int REFUND_REPORT_STARTROW = 3;

	public static final int REFUND_REPORT_STARTCOLUMN = 0;
	
        public static final String RUYIPAY_CONSUME_REPORT_TEMPLATE = "如意付消费日报表.xls";

        public static final int RUYIPAY_CONSUME_REPORT_STARTROW = 3;

        public static final int RUYIPAY_CONSUME_REPORT_STARTCOLUMN = 0;
        
        public static final String RUYIPAY_DEPOSIT_REPORT_TEMPLATE = "如意付充值日报表.xls";

        public static final int RUYIPAY_DEPOSIT_REPORT_STARTROW = 3;

        public static final int RUYIPAY_DEPOSIT_REPORT_STARTCOLUMN = 0;
        
        public static final String RUYIPAY_BALANCE_REPORT_TEMPLATE = "如意付余额表.xls";

        public static final int RUYIPAY_BALANCE_REPORT_STARTROW = 3;

        public static final int RUYIPAY_BALANCE_REPORT_STARTCOLUMN = 0;
	
}
