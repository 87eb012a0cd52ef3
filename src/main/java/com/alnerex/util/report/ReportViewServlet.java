package com.alnerex.util.report;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReportViewServlet  extends HttpServlet{

    public ReportViewServlet() {
    }

    public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException {
        String filename = request.getParameter("f_name");
        
        /** 文件不为空，输出文件 */
        if (filename != null) {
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
