// Stand-in for the MOSSP backend (the real server cannot be had): the web server of its link system messages.
// Written for the message jobs (issue 10) and kept by that helper. A link message carries the URL of a zip
// holding an index.html; this serves the page the stand-in holds as such a zip, built in memory, over HTTP on
// loopback (the JDK's com.sun.net.httpserver).
package mosspserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Serves GET /systemmsg/page.zip: a zip with one entry, index.html, the page below. Anything else is 404.
 * It listens on a free loopback port from start until stop.
 */
final class PageServer implements HttpHandler
{
    static final String PATH = "/systemmsg/page.zip";

    static final String PAGE = "<html><head><meta charset=\"utf-8\"><title>寄件优惠</title></head>"
        + "<body><h1>寄件优惠</h1><p>本月寄件满三次，第四次运费减五元。</p></body></html>";

    private final HttpServer http;

    PageServer()
    {
        try
        {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        catch(IOException ex)
        {
            throw new IllegalStateException(ex);
        }
        http.createContext("/", this);
        http.start();
    }

    /** The address of the page's zip. */
    String url()
    {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
    }

    void stop()
    {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException
    {
        byte[] body = new byte[0];
        int status = 404;
        if(exchange.getRequestMethod().equals("GET") && exchange.getRequestURI().getPath().equals(PATH))
        {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            ZipOutputStream out = new ZipOutputStream(zip);
            out.putNextEntry(new ZipEntry("index.html"));
            out.write(PAGE.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            out.close();
            body = zip.toByteArray();
            status = 200;
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }
}
