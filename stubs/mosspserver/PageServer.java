// Stand-in for the web servers the app talks to over HTTP (the real ones cannot be had): the MOSSP backend's pages
// of link system messages, the carriers' tracking pages and the partner companies' order portals and order
// services. Served over HTTP on loopback (the JDK's com.sun.net.httpserver); every answer is computed from the
// stand-in's state and the request.
package mosspserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import app.deal.ice.MsgType;

/**
 * GET /systemmsg/ID.zip: the page of the link message ID, a zip with one entry, index.html, built from its title
 * and text. GET /track/CODE?no=NUMBER: the tracking page of company CODE for a parcel, its records newest first
 * in a table (time and context cells), or a line saying it knows none. GET /order/CODE/portal: the partner's
 * order form, filled from the query the app adds, handing its fields to the app's bridge (didawebapp). POST
 * /order/CODE/service records an order from the posted fields and answers the JSON the app reads, naming the
 * confirm request; POST /order/CODE/confirm numbers the order and answers its number. Anything else is 404.
 */
final class PageServer implements HttpHandler
{
    private final MosspServer server;
    private final HttpServer http;

    /** Binds a free loopback port; requests are served from start(). */
    PageServer(MosspServer server)
    {
        this.server = server;
        try
        {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        catch(IOException ex)
        {
            throw new IllegalStateException(ex);
        }
        http.createContext("/", this);
    }

    void start()
    {
        http.start();
    }

    void stop()
    {
        http.stop(0);
    }

    /** "http://host:port", where this server listens. */
    String base()
    {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    String linkUrl(String messageId)
    {
        return base() + "/systemmsg/" + messageId + ".zip";
    }

    String trackUrl(String companyCode, String number)
    {
        return base() + "/track/" + companyCode + "?no=" + number;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException
    {
        String[] path = exchange.getRequestURI().getPath().split("/");
        boolean post = exchange.getRequestMethod().equals("POST");
        Map<String, String> params = params(post ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
            : exchange.getRequestURI().getRawQuery());
        byte[] body = null;
        String type = "text/html; charset=utf-8";
        synchronized(server.state)
        {
            State.Company c = path.length == 4 && path[1].equals("order") ? server.state.company(path[2]) : null;
            if(path.length == 3 && path[1].equals("systemmsg") && path[2].endsWith(".zip") && !post)
            {
                body = linkPage(path[2].substring(0, path[2].length() - 4));
                type = "application/zip";
            }
            else if(path.length == 3 && path[1].equals("track") && !post)
            {
                body = trackPage(path[2], params.get("no"));
            }
            else if(c != null && c.partner)
            {
                if(path[3].equals("portal") && !post)
                {
                    body = portal(c, params);
                }
                else if(path[3].equals("service") && post)
                {
                    body = recordOrder(c, params);
                    type = "application/json; charset=utf-8";
                }
                else if(path[3].equals("confirm") && post)
                {
                    body = confirmOrder(c, params.get("orderKey"));
                    type = "application/json; charset=utf-8";
                }
            }
        }
        if(body != null)
        {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body == null ? new byte[0] : body);
        os.close();
    }

    /** The page of a link system message as a zip; null when there is no such message. */
    private byte[] linkPage(String messageId) throws IOException
    {
        for(State.Message m : server.state.messages)
        {
            if(m.system && m.type == MsgType.MsgTypeLink && m.id.equals(messageId))
            {
                StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(escape(m.title))
                    .append("</title></head><body><h1>").append(escape(m.title)).append("</h1>");
                for(String line : m.page.split("\n"))
                {
                    page.append("<p>").append(escape(line)).append("</p>");
                }
                page.append("</body></html>");
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                ZipOutputStream out = new ZipOutputStream(zip);
                out.putNextEntry(new ZipEntry("index.html"));
                out.write(page.toString().getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
                out.close();
                return zip.toByteArray();
            }
        }
        return null;
    }

    /** A carrier's tracking page for a parcel, from the records the carrier holds; null for an unknown company. */
    private byte[] trackPage(String companyCode, String number)
    {
        State.Company c = server.state.company(companyCode);
        if(c == null || number == null)
        {
            return null;
        }
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(escape(c.name))
            .append(" 运单跟踪</title></head><body><h1>").append(escape(c.name)).append("运单跟踪</h1><p>运单号：")
            .append(escape(number)).append("</p>");
        List<State.Track> records = server.state.tracks.get(State.trackKey(companyCode, number));
        if(records == null || records.isEmpty())
        {
            page.append("<p class=\"none\">暂无该运单的跟踪信息</p>");
        }
        else
        {
            page.append("<table class=\"track\">");
            for(int i = records.size() - 1; i >= 0; --i)
            {
                page.append("\n<tr><td class=\"time\">").append(escape(records.get(i).time)).append("</td><td class=\"context\">")
                    .append(escape(records.get(i).context)).append("</td></tr>");
            }
            page.append("\n</table>");
        }
        return page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The partner's order form, filled from the query the app adds to the portal's address. */
    private static byte[] portal(State.Company c, Map<String, String> query)
    {
        String name = escape(c.name);
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>").append(name)
            .append(" 在线下单</title><script>\n"
                + "function v(id){return document.getElementById(id).value;}\n"
                + "function show(t){document.getElementById('result').textContent=t;}\n"
                + "function submitOrder(){show('正在提交…');didawebapp.saveData(JSON.stringify({userName:v('userName'),"
                + "area:v('area'),address:v('address'),phone:v('phone'),companyCode:v('companyCode')}));return false;}\n"
                + "function getGeoLocation(state,area){if(state=='0'){var i=area.indexOf(',');"
                + "document.getElementById('area').value=area.substring(0,i);document.getElementById('address').value=area.substring(i+1);}"
                + "else{show('定位失败，请填写地址');}}\n"
                + "function getResult(code,result){var r=JSON.parse(decodeURIComponent(result.replace(/\\+/g,' ')));"
                + "show('下单成功，订单号：'+r.orderNo);}\n"
                + "</script></head><body><h1>").append(name).append(" 在线下单</h1><form onsubmit=\"return submitOrder()\">")
            .append("<input type=\"hidden\" id=\"companyCode\" value=\"").append(escape(c.code)).append("\">");
        String[][] fields = { { "userName", "寄件人" }, { "area", "所在地区" }, { "address", "详细地址" }, { "phone", "手机号码" } };
        for(String[] f : fields)
        {
            String value = query.get(f[0]);
            page.append("<p><label>").append(f[1]).append(" <input id=\"").append(f[0]).append("\" value=\"")
                .append(escape(value == null ? "" : value)).append("\"></label></p>");
        }
        return page.append("<p><button type=\"button\" onclick=\"didawebapp.onGeoLocation()\">定位</button> ")
            .append("<button type=\"submit\">提交订单</button> ")
            .append("<button type=\"button\" onclick=\"didawebapp.closeCurrentView()\">关闭</button></p></form>")
            .append("<p id=\"result\"></p></body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The order service's first request: records the order from the posted fields and names the confirm request
     * ({"type":"post","url":...,"data":{"orderKey":...}}). A sender, address and phone are needed and the order
     * must be for this company; otherwise the answer says what is missing and names no request.
     */
    private byte[] recordOrder(State.Company c, Map<String, String> fields)
    {
        String missing = !c.code.equals(fields.get("companyCode")) ? "companyCode" : empty(fields.get("userName")) ? "userName"
            : empty(fields.get("address")) ? "address" : empty(fields.get("phone")) ? "phone" : null;
        if(missing != null)
        {
            return ("{\"message\":\"" + missing + " missing\"}").getBytes(StandardCharsets.UTF_8);
        }
        State.OnlineOrder o = new State.OnlineOrder();
        o.key = UUID.randomUUID().toString();
        o.companyCode = c.code;
        o.userName = fields.get("userName");
        o.area = fields.get("area") == null ? "" : fields.get("area");
        o.address = fields.get("address");
        o.phone = fields.get("phone");
        server.state.onlineOrders.put(o.key, o);
        return ("{\"type\":\"post\",\"url\":\"" + base() + "/order/" + c.code + "/confirm\",\"data\":{\"orderKey\":\"" + o.key + "\"}}")
            .getBytes(StandardCharsets.UTF_8);
    }

    /** The order service's second request: numbers the recorded order (once) and answers its number; null if unknown. */
    private byte[] confirmOrder(State.Company c, String key)
    {
        State.OnlineOrder o = key == null ? null : server.state.onlineOrders.get(key);
        if(o == null || !o.companyCode.equals(c.code))
        {
            return null;
        }
        if(o.number == null)
        {
            o.number = String.format(Locale.ROOT, "%s%s%04d", c.code.toUpperCase(Locale.ROOT),
                State.now().substring(0, 10).replace("-", ""), server.state.nextOrderNumber++);
            server.state.reports.add("online order " + o.number + " " + o.userName + " " + o.phone + " " + o.area + " " + o.address);
        }
        return ("{\"orderNo\":\"" + o.number + "\",\"companyCode\":\"" + c.code + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    private static boolean empty(String s)
    {
        return s == null || s.trim().isEmpty();
    }

    /** The name=value pairs of a query or a form body (URL-encoded, UTF-8). */
    private static Map<String, String> params(String s) throws UnsupportedEncodingException
    {
        Map<String, String> m = new HashMap<String, String>();
        for(String pair : s == null || s.isEmpty() ? new String[0] : s.split("&"))
        {
            int eq = pair.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    static String escape(String s)
    {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String unescape(String s)
    {
        return s.replace("&quot;", "\"").replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&");
    }
}
