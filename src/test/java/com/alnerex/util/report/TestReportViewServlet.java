/*
 * Tests ReportViewServlet, which sends back a file named by the "f_name" request parameter from
 * the folder given in its "reportDir" init-param. The content type depends on the extension, and
 * csv is sent inline. An unknown extension, a file outside the folder, or a missing file raises
 * ServletException. A request without a name gets a plain message instead.
 */
package com.alnerex.util.report;

import java.io.File;
import java.io.FileOutputStream;

import javax.servlet.ServletException;

import junit.framework.TestCase;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

public class TestReportViewServlet extends TestCase {

	/**
	 * JUnit 3 makes a new instance for each test method, so each test starts with a fresh
	 * response; calls within one test share it.
	 */
	private MockHttpServletResponse response = new MockHttpServletResponse();

	private File reportDir;

	protected void setUp() throws Exception {
		reportDir = TestGenerateExcelCommonly.folder();
	}

	/**
	 * Builds and initialises a new servlet for each request with the current reportDir, so
	 * reassigning reportDir changes the folder it serves.
	 */
	private void get(String fileName) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/report");
		if (fileName != null) {
			request.addParameter("f_name", fileName);
		}
		MockServletConfig config = new MockServletConfig();
		config.addInitParameter("reportDir", reportDir.getPath());
		ReportViewServlet servlet = new ReportViewServlet();
		servlet.init(config);
		servlet.service(request, response);
	}

	/**
	 * Writes the UTF-8 bytes of "报表" and returns the full path, which the tests pass as f_name.
	 */
	private String write(String extension) throws Exception {
		File file = new File(reportDir, "report." + extension);
		FileOutputStream out = new FileOutputStream(file);
		out.write("报表".getBytes("UTF-8"));
		out.close();
		return file.getPath();
	}

	public void testSendsTheFile() throws Exception {
		get(write("xls"));
		assertEquals("application/vnd.ms-excel", response.getContentType());
		assertEquals("报表", new String(response.getContentAsByteArray(), "UTF-8"));
		assertEquals("no-cache", response.getHeader("Pragma"));
	}

	public void testCsvIsInline() throws Exception {
		get(write("csv"));
		assertEquals("text/comma-separated-values", response.getContentType());
		// Only the bare file name appears in the inline disposition, not the full path.
		assertEquals("inline; filename=report.csv", response.getHeader("Content-disposition"));
	}

	public void testUnknownFormatAndNoFileName() throws Exception {
		// The "txt" extension has no known content type and is refused.
		try {
			get(write("txt"));
			fail();
		} catch (ServletException expected) {
		}
		get(null);
		// With no f_name the servlet answers with this message rather than an exception.
		assertEquals("filename is null, please input filename", response.getContentAsString().trim());
	}

	public void testOnlyExistingFilesOfTheReportFolder() throws Exception {
		String outside = write("xls");
		// The file stays in the first folder while the servlet is pointed at a new, empty one, so
		// the path lies outside the report folder.
		reportDir = TestGenerateExcelCommonly.folder();
		try {
			get(outside);
			fail();
		} catch (ServletException expected) {
		}
		try {
			get(new File(reportDir, "missing.xls").getPath());
			fail();
		} catch (ServletException expected) {
		}
	}
}
