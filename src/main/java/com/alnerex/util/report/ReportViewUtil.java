/*
 * Sends a report file to an HTTP response with a content type chosen from its extension. sendFile
 * takes the download name and format from the path and turns off caching. For a known format it
 * reads the whole file through readFile and writes it to the servlet output stream; any other
 * extension raises ServletException. readFileAsByte and returnFile offer other ways to read or
 * copy a file. main reads one fixed local path and prints it.
 */
package com.alnerex.util.report;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 对文件进行下载
 */
public class ReportViewUtil {
    private static Log log = LogFactory.getLog(ReportViewUtil.class);

    /**
     * Prints the file in the platform default charset. A read error leaves data null, so nothing
     * is printed.
     */
    public static void main(String[] args) {
        new ReportViewUtil();
        
        byte[] data = null;
        try {
            data = readFile("C:\\Java\\OpenReportsDesigner\\build.xml");
        } catch (IOException ex) {
        }
        
        if ( data != null)
          System.out.println(new String(data));
    }

    /**
     * Compared case-insensitively with the file extension, so "x.pdf" and "X.PDF" both select PDF.
     */
    public static final String FORMAT_PDF  = "PDF";
    public static final String FORMAT_XML  = "XML";
    public static final String FORMAT_HTML = "HTML";
    public static final String FORMAT_XLS  = "XLS";
    public static final String FORMAT_CSV  = "CSV";

    /**
     *
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @param filename String
     * @throws ServletException
     */
    public void sendFile(HttpServletRequest request, HttpServletResponse response, String filename) throws
        ServletException {
        /** 取输出文件名 */
        int idx = filename.lastIndexOf(File.separator);
        // The download name is the part after the last File.separator: "/r/a/x.pdf" gives "x.pdf"
        // where the separator is "/". With no separator the whole name is kept.
        String outputFilename = filename;
        if (idx != -1)
            outputFilename = filename.substring(idx + 1);
        /** 根据后缀名确定输出文件类型 */
        String outputFormat = filename.lastIndexOf(".") < 0 ? null : filename.substring(filename.lastIndexOf(".") + 1);

        /** 缺省为PDF格式 */
        if (outputFormat == null) {
            // The format is the text after the last dot of the full path. For "x.xls" it is "xls".
            // A name with no dot falls back to PDF. For "/r.d/x" it is "d/x", which matches no
            // format and raises the unknown-format exception.
            outputFormat = FORMAT_PDF;
        }

        /** 取消页面缓存 */
        response.setHeader("Cache-Control",
                           "no-store, no-cache, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setHeader("Expires", "0");

        try {
            // A PDF request that carries a Referer header also gets an inline Content-disposition
            // with the file name. Without the header it falls to the next branch, which sets only
            // the MIME type.
            if (outputFormat.equalsIgnoreCase(FORMAT_PDF) && request.getHeader("referer") != null) {
                /** 指定MIME类型 */
                response.setContentType("application/pdf");
                /** 指定在线预览的文件名 */
                response.setHeader("Content-disposition",
                                   "inline; filename=" + outputFilename);

                /** 直接使用servletoutputstream进行输出 */
                ServletOutputStream out = response.getOutputStream();
                // The whole file is loaded into memory before any byte is written, so memory use
                // grows with file size.
                byte[] data = readFile(filename);
                out.write(data, 0, data.length);
                // Closing the stream commits and ends the response. Each branch does this once,
                // after its single write.
                out.close();
            }
            else if (outputFormat.equalsIgnoreCase(FORMAT_PDF)) {
                /** 直接使用servletoutputstream进行输出 */
                response.setContentType("application/pdf");
                ServletOutputStream out = response.getOutputStream();
                byte[] data = readFile(filename);
                out.write(data, 0, data.length);
                out.close();

            }
            else if (outputFormat.equalsIgnoreCase(FORMAT_XLS)) {
                // XLS files get the Excel MIME type without a Content-disposition header.
                response.setContentType("application/vnd.ms-excel");
                ServletOutputStream out = response.getOutputStream();
                byte[] data = readFile(filename);
                out.write(data, 0, data.length);
                out.close();
            }
            else if (outputFormat.equalsIgnoreCase(FORMAT_HTML)) {
                /** 直接使用servletoutputstream进行输出 */
                response.setContentType("text/html");
                ServletOutputStream out = response.getOutputStream();
                byte[] data = readFile(filename);
                out.write(data, 0, data.length);
                out.close();
            }
            else if (outputFormat.equalsIgnoreCase(FORMAT_CSV)) {
                /** 直接使用servletoutputstream进行输出 */
                response.setContentType("text/comma-separated-values");
                // CSV files always get an inline disposition, whatever the Referer.
                response.setHeader("Content-disposition",
                                   "inline; filename=" + outputFilename);
                ServletOutputStream out = response.getOutputStream();
                byte[] data = readFile(filename);
                out.write(data, 0, data.length);
                out.close();
            }
            else if (outputFormat.equalsIgnoreCase(FORMAT_XML)) {
                response.setContentType("text/xml");

                ServletOutputStream out = response.getOutputStream();
                byte[] data = readFile(filename);
                out.write(data, 0, data.length);
                out.close();
            }
            else {
                // Reached for any extension outside the five constants, such as "txt". No headers
                // other than the cache ones have been set by then.
                throw new ServletException("Unknown report format: " +
                                           outputFormat);
            }

        } catch (IOException e) {
            // FileNotFoundException from readFile also lands here, so a missing file surfaces as
            // ServletException.
            throw new ServletException("can't send file '" + filename + "'", e);
        }
    }

    /**
     * Sizes the array from available() and fills it with one read call before closing the stream.
     */
    private static byte[] readFileAsByte(String filename) throws
        FileNotFoundException, IOException {

        byte[] data = null;
        File file = new File(filename);
        // The existence and readability checks only log. FileInputStream is still opened and
        // throws FileNotFoundException for a missing file.
        if (!file.exists()) {
            log.error("file '" + filename + "' doesn't exist!");
        }
        else if (!file.canRead()) {
            log.error("file '" + filename + "' can't read!");
        }

        FileInputStream is = new FileInputStream(file);
        data = new byte[is.available()];
        is.read(data);
        is.close();

        return data;
    }

    /**
     * Reads the file in chunks into a ByteArrayOutputStream until read returns -1, then returns
     * the gathered bytes.
     */
    private static byte[] readFile(String filename) throws FileNotFoundException,
        IOException {
        File file = new File(filename);
        // As in readFileAsByte, these checks only log. Opening the stream is what actually fails.
        if (!file.exists()) {
            log.error("file '" + filename + "' doesn't exist!");
        }
        else if (!file.canRead()) {
            log.error("file '" + filename + "' can't read!");
        }

        /** 以字节流读取 */
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                filename));
        int len = 0;
        // A 5120-byte buffer: a 12000-byte file takes reads of 5120, 5120 and 1760 bytes, then -1.
        byte[] buf = new byte[5 * 1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while ( (len = in.read(buf)) != -1) {
            baos.write(buf, 0, len);
        }
        in.close();

        // Logs the buffered size and then the array length. Both are the byte count of the file.
        log.info("file '" + filename + "' reader's length=" + baos.size());

        byte[] data = baos.toByteArray();
        baos.close();

        log.info("file '" + filename + "' reader's tobyte length=" + data.length);

        return data;
    }


    /**
     * Copies the file to the caller's stream in 4096-byte chunks without holding it all in memory.
     * Only the input stream is closed; out stays open for the caller.
     */
    public static void returnFile(final String filename, final OutputStream out) throws
        java.io.FileNotFoundException, java.io.IOException {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filename);
            byte[] buf = new byte[4096];
            int read;
            while ( (read = fis.read(buf)) != -1) {
                out.write(buf, 0, read);
            }
        }
        finally {
            // fis is null only if the FileInputStream constructor threw, in which case there is
            // nothing to close.
            if (fis != null) {
                fis.close();
            }
        }

    }
}
