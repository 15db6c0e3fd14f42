/*
 * Answers HTTP calls under /letter from memory: serve parses any POST or PUT body, route picks a
 * handler by path, a Fail becomes a JSON error with status 200, and an unknown path gets 404. Most
 * handlers first find a Session by the access_token header. accessToken and login create sessions.
 * checkSmsCode marks a phone as verified for register and forgetPassword. login binds a customer
 * for the calls that need one. verifyCode stores the picture code that addComplain checks. All
 * state stays in maps and lists changed only inside the synchronized serve.
 */
package stub.server;

import com.alibaba.fastjson.JSON;
import fi.iki.elonen.NanoHTTPD;

import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.List;

/**
 * Stand-in for the complaint server that can't be had here: a small NanoHTTPD server answering
 * the app's calls under /letter on 127.0.0.1, keeping everything in memory. SMS codes and
 * picture codes are printed to stdout instead of being sent. Regions come from regions.txt.
 */
public class ComplaintServer extends NanoHTTPD {

    static final String PREFIX = "/letter";
    static final String JSON_TYPE = "application/json;charset=UTF-8";
    static final String CODE_CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";

    public static class Customer { public String name, certificateNo, password, phone, address; }

    public static class Complaint {
        public String title, content, address, otherCustomer, phone;
        public long code;
        public boolean isOpen;
        public final List<String> fileNames = new ArrayList<>();
        public final List<Long> fileSizes = new ArrayList<>();
    }

    static class Region { long code, parentCode; String type, name; }

    /** What a token knows: the device, the phone verified by SMS, the logged-in customer, the picture code. */
    static class Session { String serialNumber, verifiedPhone, customerPhone, pictureCode; }

    /** Thrown by a handler to answer {"error":{"error":message}}. */
    static class Fail extends Exception { Fail(String message) { super(message); } }

    static {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Customer> customers = new LinkedHashMap<>();
    private final List<Complaint> complaints = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Long, Region> regions = new LinkedHashMap<>();

    public ComplaintServer(int port) {
        super("127.0.0.1", port);
        loadRegions();
    }

    public static void main(String[] args) throws Exception {
        ComplaintServer server = new ComplaintServer(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false);
        System.out.println("ComplaintServer listening on " + server.baseUrl());
        while (true) Thread.sleep(60_000);
    }

    // state for tests
    public int port() { return getListeningPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + getListeningPort() + PREFIX; }
    public synchronized Map<String, Customer> customers() { return new LinkedHashMap<>(customers); }
    public synchronized Customer customer(String phone) { return customers.get(phone); }
    public synchronized List<Complaint> complaints() { return new ArrayList<>(complaints); }
    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }
    public synchronized String pictureCode(String token) {
        Session s = sessions.get(token);
        return s == null ? null : s.pictureCode;
    }

    @Override
    public synchronized Response serve(IHTTPSession s) {
        Map<String, String> files = new HashMap<>();
        try {
            if (s.getMethod() == Method.POST || s.getMethod() == Method.PUT) {
                // nanohttpd 2.3.1 decodes multipart text and file names as US-ASCII unless a charset is named
                String type = s.getHeaders().get("content-type");
                if (type != null && type.startsWith("multipart/") && !type.toLowerCase().contains("charset")) {
                    s.getHeaders().put("content-type", type + "; charset=UTF-8");
                }
                s.parseBody(files);
            }
            String uri = s.getUri();
            return uri.startsWith(PREFIX + "/") ? route(uri.substring(PREFIX.length()), s, files) : notFound();
        } catch (Fail e) {
            return error(e.getMessage());
        } catch (ResponseException e) {
            return newFixedLengthResponse(e.getStatus(), MIME_PLAINTEXT, e.getMessage());
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    private Response route(String path, IHTTPSession s, Map<String, String> files) throws Fail, IOException {
        switch (path) {
            case "/accessToken": return accessToken(s);
            case "/cust/verificationCode": return sendSmsCode(s);
            case "/cust/checkSmsCode": return checkSmsCode(s);
            case "/cust/register": return register(s);
            case "/cust/login": return login(s);
            case "/cust/forgetPassword": return forgetPassword(s);
            case "/cust/revisePassword": return revisePassword(s);
            case "/cust/customerInfo": return customerInfo(s);
            case "/complaint/verifyCode": return pictureCode(s);
            case "/complaint/province": session(s); return json(children(0, "province"));
            case "/complaint/cityOrStreetOrCounty": return subRegions(s);
            case "/complaint/addComplain": return addComplain(s, files);
            case "/app/detailsOfComplaints/complaintTable.html": return complaintTable(s);
            default: return notFound();
        }
    }

    private Response accessToken(IHTTPSession s) throws Fail {
        String token = param(s, "token");
        if (token != null) return json(map("checkResult", sessions.containsKey(token) ? "ok" : "invalid"));
        Session session = new Session();
        session.serialNumber = required(s, "serialNumber");
        return json(map("token", newToken(session)));
    }

    private Response sendSmsCode(IHTTPSession s) throws Fail {
        session(s);
        String phone = required(s, "phone");
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append(random.nextInt(10));
        smsCodes.put(phone, code.toString());
        System.out.println("SMS to " + phone + ": " + code);
        return json(map("verificationCode", "sent"));
    }

    private Response checkSmsCode(IHTTPSession s) throws Fail {
        Session session = session(s);
        String phone = required(s, "phone"), code = required(s, "smsCode");
        if (!code.equals(smsCodes.get(phone))) throw new Fail("短信验证码错误");
        session.verifiedPhone = phone;
        return json(map("checkSmsCode", "success"));
    }

    private Response register(IHTTPSession s) throws Fail {
        Session session = session(s);
        Customer c = new Customer();
        c.name = required(s, "name");
        c.certificateNo = required(s, "certificateNo");
        c.password = required(s, "password");
        c.phone = required(s, "phone");
        c.address = required(s, "address");
        if (!c.phone.equals(session.verifiedPhone)) throw new Fail("手机号未通过短信验证");
        if (customers.containsKey(c.phone)) throw new Fail("该手机号已注册");
        customers.put(c.phone, c);
        return json(map("register", "success"));
    }

    private Response login(IHTTPSession s) throws Fail {
        session(s);
        String phone = required(s, "phone"), password = required(s, "password");
        Customer c = customers.get(phone);
        if (c == null) throw new Fail("该手机号未注册");
        if (!c.password.equals(password)) throw new Fail("密码错误");
        Session session = new Session();
        session.serialNumber = param(s, "serialNumber");
        session.customerPhone = phone;
        return json(map("token", newToken(session), "customer", map("name", c.name, "phone", c.phone)));
    }

    private Response forgetPassword(IHTTPSession s) throws Fail {
        Session session = session(s);
        String password = required(s, "newPassword");
        if (session.verifiedPhone == null) throw new Fail("手机号未通过短信验证");
        Customer c = customers.get(session.verifiedPhone);
        if (c == null) throw new Fail("该手机号未注册");
        c.password = password;
        return json(map("forgetPassword", "success"));
    }

    private Response revisePassword(IHTTPSession s) throws Fail {
        Customer c = loggedIn(session(s));
        String oldPassword = required(s, "oldPassword"), newPassword = required(s, "newPassword");
        if (!c.password.equals(oldPassword)) throw new Fail("原密码错误");
        c.password = newPassword;
        return json(map("changePassword", "success"));
    }

    private Response customerInfo(IHTTPSession s) throws Fail {
        Customer c = loggedIn(session(s));
        return json(map("phone", c.phone, "certificateNo", c.certificateNo, "address", c.address, "name", c.name));
    }

    private Response pictureCode(IHTTPSession s) throws Fail, IOException {
        Session session = session(s);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        session.pictureCode = code.toString();
        System.out.println("picture code for " + s.getHeaders().get("access_token") + ": " + code);
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 22, 26 + random.nextInt(6));
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(png.toByteArray()), png.size());
    }

    private Response subRegions(IHTTPSession s) throws Fail {
        session(s);
        String type = required(s, "type");
        Long parent = parseLong(required(s, "code"));
        return json(children(parent == null ? -1 : parent, type));
    }

    private List<Map<String, Object>> children(long parent, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Region r : regions.values()) {
            if (r.parentCode == parent && r.type.equals(type)) list.add(map("name", r.name, "code", r.code));
        }
        return list;
    }

    private Response addComplain(IHTTPSession s, Map<String, String> files) throws Fail {
        Session session = session(s);
        Customer customer = loggedIn(session);
        String verifyCode = param(s, "verifyCode");
        if (session.pictureCode == null || !session.pictureCode.equalsIgnoreCase(verifyCode)) throw new Fail("图片验证码错误");
        Complaint c = new Complaint();
        c.title = param(s, "title");
        c.content = param(s, "content");
        c.address = param(s, "address");
        c.otherCustomer = param(s, "otherCustomer");
        c.isOpen = "1".equals(param(s, "isOpen")) || "true".equalsIgnoreCase(param(s, "isOpen"));
        c.phone = customer.phone;
        // nanohttpd 2.3.1 renames the n-th file part of a request (n > 0) to name + n, so the parts arrive as
        // multipartFiles, multipartFiles1, multipartFiles2, ... each with its original file name as its parameter
        for (int i = 0; i <= s.getParameters().size(); i++) {
            String key = i == 0 ? "multipartFiles" : "multipartFiles" + i;
            List<String> names = s.getParameters().get(key);
            if (files.get(key) == null || names == null || names.isEmpty()) continue;
            c.fileNames.add(names.get(names.size() - 1));
            c.fileSizes.add(new File(files.get(key)).length());
        }
        Long code = parseLong(param(s, "code"));
        if (c.title == null || c.content == null || code == null || !regions.containsKey(code) || c.fileNames.size() > 5) {
            return json(map("addComplain", "0"));
        }
        c.code = code;
        for (Complaint old : complaints) {
            if (old.phone.equals(c.phone) && old.title.equals(c.title) && old.content.equals(c.content)) {
                return json(map("addComplain", "2"));
            }
        }
        complaints.add(c);
        return json(map("addComplain", "1"));
    }

    private Response complaintTable(IHTTPSession s) throws Fail {
        Session session = sessions.get(param(s, "access_token"));
        if (session == null) throw new Fail("令牌无效或已过期");
        Customer customer = loggedIn(session);
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>我的投诉</title></head><body>\n"
                + "<table border=\"1\">\n<tr><th>标题</th><th>地址</th><th>内容</th><th>附件</th><th>是否公开</th></tr>\n");
        for (Complaint c : complaints) {
            if (!c.phone.equals(customer.phone)) continue;
            html.append("<tr><td>").append(escape(c.title)).append("</td><td>").append(escape(c.address))
                    .append("</td><td>").append(escape(c.content)).append("</td><td>")
                    .append(escape(String.join(", ", c.fileNames))).append("</td><td>")
                    .append(c.isOpen ? "公开" : "不公开").append("</td></tr>\n");
        }
        html.append("</table>\n</body></html>\n");
        return newFixedLengthResponse(Response.Status.OK, "text/html;charset=UTF-8", html.toString());
    }

    private String newToken(Session session) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, session);
        return token;
    }

    private Session session(IHTTPSession s) throws Fail {
        String token = s.getHeaders().get("access_token");
        Session session = token == null ? null : sessions.get(token);
        if (session == null) throw new Fail("令牌无效或已过期");
        return session;
    }

    private Customer loggedIn(Session session) throws Fail {
        Customer c = session.customerPhone == null ? null : customers.get(session.customerPhone);
        if (c == null) throw new Fail("请先登录");
        return c;
    }

    /** The first value of a parameter, trimmed; null when missing or blank. */
    private static String param(IHTTPSession s, String name) {
        List<String> values = s.getParameters().get(name);
        String v = values == null || values.isEmpty() || values.get(0) == null ? "" : values.get(0).trim();
        return v.isEmpty() ? null : v;
    }

    private static String required(IHTTPSession s, String name) throws Fail {
        String v = param(s, name);
        if (v == null) throw new Fail("缺少必填参数: " + name);
        return v;
    }

    private static Long parseLong(String v) {
        return v != null && v.matches("\\d{1,18}") ? Long.valueOf(v) : null;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static Response json(Object body) {
        return newFixedLengthResponse(Response.Status.OK, JSON_TYPE, JSON.toJSONString(body));
    }

    private static Response error(String message) {
        return json(map("error", map("error", message)));
    }

    private static Response notFound() {
        Response r = error("接口不存在");
        r.setStatus(Response.Status.NOT_FOUND);
        return r;
    }

    private static String escape(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** Reads regions.txt lines code|parentCode|type|name (parentCode 0 for provinces). */
    private void loadRegions() {
        InputStream in = ComplaintServer.class.getResourceAsStream("regions.txt");
        if (in == null) throw new IllegalStateException("regions.txt not found next to ComplaintServer");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] f = line.trim().split("\\s*\\|\\s*");
                if (f.length < 4 || f[0].startsWith("#")) continue;
                Region r = new Region();
                r.code = Long.parseLong(f[0]);
                r.parentCode = Long.parseLong(f[1]);
                r.type = f[2];
                r.name = f[3];
                regions.put(r.code, r);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
