/*
 * Servlet that passes its real path, its context and the appConstant and extraLoader init
 * parameters to SysInitManager, which performs the whole startup; reload=true on a GET or POST
 * repeats it.
 */
package com.alnerex.util.web.init;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;


public class InitWithSpringServlet extends HttpServlet {

    public void init() throws ServletException {
        // getRealPath("") gives the web application's root directory on disk, which serves as the
        // base for the config paths.
        String SERVER_PATH = getServletConfig().getServletContext().getRealPath("");
        String className4AppConstant = getServletConfig().getInitParameter("appConstant");
        String name4extraLoading = getServletConfig().getInitParameter("extraLoader");
        System.out.println("appConstant:" + className4AppConstant + "\nextraLoader:" + name4extraLoading);
        SysInitManager sim = new SysInitManager();
        // A failure arrives as IllegalStateException rather than ServletException, so it
        // propagates unwrapped from init and from a reload request.
        sim.initSysInfo(SERVER_PATH, this.getServletContext(), className4AppConstant, name4extraLoading);
    }

    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        if (req.getParameter("reload") != null && req.getParameter("reload").equals("true")) {
            init();
        }
        resp.setStatus(HttpServletResponse.SC_OK);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        doGet(req, resp);
    }
}
