/*
 * Servlet that streams a report file named by the request parameter f_name. init resolves the
 * configured reportDir once. service then accepts a name only if its canonical path lies under
 * that folder, and hands the original name to ReportViewUtil.sendFile. A request without the
 * parameter gets a plain text message instead.
 */
package com.alnerex.util.report;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReportViewServlet  extends HttpServlet{

    /** 报表目录，取自初始化参数 reportDir，只输出其中的文件 */
    private String reportDir;

    public ReportViewServlet() {
    }

    public void init() throws ServletException {
        try {
            // The trailing separator makes the prefix test match whole folder names: with
            // reportDir "/data/rep", files in "/data/report2" fail because the prefix is
            // "/data/rep/". If the parameter is absent, new File(null) throws and init fails.
            reportDir = new File(getInitParameter("reportDir")).getCanonicalPath() + File.separator;
        } catch (Exception e) {
            throw new ServletException("init parameter reportDir, the folder of the reports, is not usable", e);
        }
    }

    public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException {
        String filename = request.getParameter("f_name");
        
        /** 文件不为空，输出文件 */
        if (filename != null) {
            try {
                // Canonical paths resolve ".." and links before comparison, so "/data/rep/../x" is
                // checked as "/data/x". Relative names resolve against the process working
                // directory.
                if (!new File(filename).getCanonicalPath().startsWith(reportDir))
                    throw new ServletException("file '" + filename + "' is not in the report folder");
            } catch (IOException ex) {
                throw new ServletException(ex);
            }
            // The file is read from the name as given, not from its canonical form.
            new ReportViewUtil().sendFile(request, response, filename);
        }
        else {
            try {
                ServletOutputStream os = response.getOutputStream();
                os.println("filename is null, please input filename");
                os.close();
            } catch (IOException ex) {
           
            }
        }
    }
}
