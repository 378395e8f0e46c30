// Stand-in for the app's HTTP server (the one behind api/ApiService and the upload in
// presenter/UploadVideoPresenter), which is not to be had. It listens on 127.0.0.1, starts from
// /server/data.json (stubs/resources/server/data.json), keeps its state in memory and computes every
// answer from that state and the request. Replies use the field names of the app's beans.
// Run alone: java server.ApiServer [port]; in tests: ApiServer.start(0), port(), stop().
package server;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Answers the app's HTTP calls from one in-memory Data object, and handle is synchronized, so
 * requests touch that state one at a time. A path under /files/ is served from the files map,
 * honouring a bytes= Range with a 206 or a 416; other requests gather query, urlencoded or
 * multipart fields into a Req. The lowercased name between /api/ and .aspx picks an endpoint
 * through call, and Gson writes its J reply as JSON; an unknown name gives 404 and a
 * RuntimeException 500. Stored paths stay relative (files/...) and gain the Host-based base in
 * each reply; new video, reply and trade ids continue past the largest loaded.
 */
public class ApiServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** 1x1 PNG used as placeholder content for the images named in the data file. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    /** DaysAgo only dates the records of the data file; it is no reply field. */
    private static final Gson OUT = new GsonBuilder().disableHtmlEscaping()
            .addSerializationExclusionStrategy(new ExclusionStrategy() {
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getName().equals("DaysAgo");
                }

                public boolean shouldSkipClass(Class<?> c) {
                    return false;
                }
            }).create();

    // ---- state, as in data.json ----
    static class Data {
        Map<String, String> Version;
        Map<String, Object> Vip;
        int MagicPerYuan;
        List<Integer> GradeLevels;
        List<Map<String, String>> Withdrawals, SortCodes, Categories, Ranks, Banners, Ads;
        List<String> KeyWords;
        List<User> Users = new ArrayList<>();
        List<Video> Videos = new ArrayList<>();
        List<Reply> Replies = new ArrayList<>();
        List<Trade> Trades = new ArrayList<>();
    }

    static class User {
        String UserName, Password, NickName, Signature, HeadIMG, Email, Phone, Imei, OpenId;
        int Gender, MemberType, SSOType, Experience, CurrentMagic, TotalMagic;
        List<String> Follows = new ArrayList<>();
        /** Video ids, most recent first. */
        List<Integer> Collections = new ArrayList<>(), History = new ArrayList<>(), Bought = new ArrayList<>();
    }

    static class Video {
        int Id, Size, PlayCount, DownloadCount, IsCheck, Magic, OffMagic, DaysAgo;
        double Fee, OffFee;
        boolean Recommend;
        String Name, Des, SortCode, UserName, Pic, Preview, Video, AddTime;
        Map<String, Integer> Scores = new LinkedHashMap<>();
    }

    static class Reply {
        int Id, VideoId, ReplyId, DaysAgo;
        String UserName, Content, AddTime;
    }

    /** A magic ledger entry, in the shape of bean/MagicTrad. Operate 1 spent, 2 income, 3 withdrawal. */
    static class Trade {
        int Id, Magic, Operate, VideoId, Status, DaysAgo;
        String UserName, Title, Tips, Flag, AliPayAccount, AliPayName, Money, AddDate;
    }

    /** A request: query string and form fields in p, uploaded files in files, base URL from Host. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String base;

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    static class Part {
        String name, filename, type;
        byte[] data;
    }

    /** A JSON object built in order. */
    static class J extends LinkedHashMap<String, Object> {
        J with(String k, Object v) {
            put(k, v);
            return this;
        }
    }

    private final Data data;
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;
    private int nextVideoId, nextReplyId, nextTradeId, nextFile;

    private ApiServer() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/server/data.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        LocalDateTime now = LocalDateTime.now();
        for (Video v : data.Videos) {
            v.AddTime = now.minusDays(v.DaysAgo).format(TIME);
            nextVideoId = Math.max(nextVideoId, v.Id);
            placeholder(v.Pic);
            placeholder(v.Preview);
            placeholder(v.Video);
        }
        for (Reply r : data.Replies) {
            r.AddTime = now.minusDays(r.DaysAgo).format(TIME);
            nextReplyId = Math.max(nextReplyId, r.Id);
        }
        for (Trade t : data.Trades) {
            t.AddDate = now.minusDays(t.DaysAgo).format(TIME);
            nextTradeId = Math.max(nextTradeId, t.Id);
        }
        for (User u : data.Users) placeholder(u.HeadIMG);
        for (Map<String, String> b : data.Banners) placeholder(b.get("Img"));
        for (Map<String, String> a : data.Ads) {
            placeholder(a.get("PicUrl"));
            placeholder(a.get("ApkUrl"));
        }
        placeholder(data.Version.get("Url"));
    }

    /** Gives a file named in the data file a few bytes of content. */
    private void placeholder(String path) {
        if (path == null || !path.startsWith("files/")) return;
        String name = path.substring(6);
        files.put(name, name.endsWith(".png") || name.endsWith(".jpg") ? PNG
                : ("placeholder " + name).getBytes(StandardCharsets.UTF_8));
    }

    // ---- start / stop ----

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The review the app has no call for: marks the user's uploads reviewed (IsCheck 2), so lists show them. */
    public synchronized void review(String userName) {
        for (Video v : data.Videos) if (v.UserName.equals(userName)) v.IsCheck = 2;
    }

    /** The release the app has no call for: getversion answers this version from now on. */
    public synchronized void release(String version, String versionCode) {
        data.Version.put("Version", version);
        data.Version.put("VersionCode", versionCode);
    }

    /** The top-up the app has no call for: adds magic to the user's balance. */
    public synchronized void topUp(String userName, int magic) {
        user(userName).CurrentMagic += magic;
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in listening on http://127.0.0.1:" + s.port());
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Req r = new Req();
            r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
            parseForm(ex.getRequestURI().getRawQuery(), r);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, r);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r);
            }
            String p = path.toLowerCase();
            Object reply = null;
            if (p.startsWith("/api/") && p.endsWith(".aspx")) {
                reply = call(p.substring(5, p.length() - 5), r);
            }
            if (reply == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        OUT.toJson(fail("接口不存在")).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", OUT.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    OUT.toJson(fail("服务器错误")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] b = files.get(name);
        if (b == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", -1);
            int from = se[0].isEmpty() ? 0 : Integer.parseInt(se[0]);
            int to = se[1].isEmpty() ? b.length - 1 : Math.min(b.length - 1, Integer.parseInt(se[1]));
            if (from >= b.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(b, from, part, 0, part.length);
            send(ex, 206, type, part);
            return;
        }
        send(ex, 200, type, b);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static void parseForm(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            r.p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: text fields go to p, parts with a file name to files. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            Part part = new Part();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            int dataStart = headEnd + 4;
            int dataEnd = next - 2; // CRLF before the delimiter
            part.data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            if (part.filename != null) {
                r.files.add(part);
            } else if (part.name != null) {
                r.p.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String a : header.split(";")) {
            a = a.trim();
            if (a.startsWith(key + "=")) return a.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = from; i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (b[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- endpoints ----

    private Object call(String name, Req r) {
        switch (name) {
            // accounts
            case "register": return register(r);
            case "login": return login(r);
            case "ssologin": return ssoLogin(r);
            case "findpassword": return findPassWord(r);
            case "checkimei": return checkImei(r);
            case "updateuserinfo": return updateUserInfo(r);
            case "uploadheadimg": return uploadHeadImg(r);
            case "userdetails": return userDetails(r);
            // videos
            case "uploadvideo": return uploadVideo(r);
            case "getvideolistbycode": return videoList(byCode(r.s("Code")), r);
            case "getvideolistbyuser": return videoListByUser(r);
            case "getvideolistbyword": return videoList(byWord(r.s("Words")), r);
            case "attentionvideolist": return attentionVideoList(r);
            case "myvideolist": return myVideoList(r);
            case "videodetails": return videoDetails(r);
            case "deletevideo": return deleteVideo(r);
            case "uploadplaycount": return uploadPlayCount(r);
            case "downloadcount": return downLoadCount(r);
            case "score": return score(r);
            case "collection": return collection(r);
            case "attention": return attention(r);
            case "replylist": return replyList(r);
            case "reply": return reply(r);
            case "magicbuy": return magicBuy(r);
            // browse
            case "getsortcode":
            case "getcategorylist": return ok("成功").with("CategoryList", data.SortCodes);
            case "getclassify": return ok("成功").with("CategoryList", data.Categories);
            case "getkeyword": return ok("成功").with("Data", keyWords());
            case "getrank": return rank(r);
            case "recommend": return recommend(r);
            case "getappfortheme": return ads(r);
            case "getversion": return version(r);
            case "searchuserinfo": return searchUserInfo(r);
            case "myfollowlist": return followList(r, true);
            case "myfanslist": return followList(r, false);
            case "userrank": return userRank(r);
            // money
            case "getincome":
            case "getwithdrawalsdata": return inCome(r);
            case "getincomelist": return inComeList(r);
            case "withdrawals": return withdrawals(r);
            case "mygrade": return myGrade(r);
            default: return null;
        }
    }

    private static J ok(String msg) {
        return new J().with("Success", 1).with("Message", msg);
    }

    private static J fail(String msg) {
        return new J().with("Success", 0).with("Message", msg);
    }

    // ---- accounts ----

    private Object register(Req r) {
        String name = r.s("UserName");
        if (name.isEmpty()) return fail("用户名不能为空");
        if (user(name) != null) return fail("用户名已存在");
        User u = new User();
        u.UserName = name;
        u.Password = r.s("Password");
        u.Email = r.s("Email");
        u.NickName = r.s("NickName");
        u.Imei = r.s("Imei");
        data.Users.add(u);
        return ok("注册成功").with("UserInfo", userJson(u, name, r, null));
    }

    private Object login(Req r) {
        User u = user(r.s("UserName"));
        if (u == null || u.Password == null || !u.Password.equals(r.s("Password"))) return fail("用户名或密码错误");
        if (!r.s("Imei").isEmpty()) u.Imei = r.s("Imei");
        return ok("登录成功").with("UserInfo", userJson(u, u.UserName, r, null));
    }

    private Object ssoLogin(Req r) {
        String openId = r.s("OpenId");
        if (openId.isEmpty()) return fail("授权信息有误");
        int type = r.i("SSOType", 0);
        User u = null;
        for (User x : data.Users) if (openId.equals(x.OpenId) && x.SSOType == type) u = x;
        if (u == null) {
            u = new User();
            u.UserName = "sso" + type + "_" + openId;
            u.OpenId = openId;
            u.SSOType = type;
            u.NickName = r.s("NickName");
            u.HeadIMG = r.s("headPath");
            u.Gender = r.i("Sex", 0);
            data.Users.add(u);
        }
        return ok("登录成功").with("UserInfo", userJson(u, u.UserName, r, null));
    }

    private Object findPassWord(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("用户不存在");
        if (u.Email == null || u.Email.isEmpty()) return ok("该帐号没有填写邮箱，请联系客服找回密码");
        return ok("密码已发送到邮箱 " + u.Email + "，请注意查收");
    }

    private Object checkImei(Req r) {
        String imei = r.s("IMEI");
        List<String> names = new ArrayList<>();
        for (User u : data.Users) if (!imei.isEmpty() && imei.equals(u.Imei)) names.add(u.UserName);
        if (names.isEmpty()) return fail("本机还没有注册过帐号");
        return ok("本机已注册帐号：" + String.join("，", names));
    }

    private Object updateUserInfo(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("用户不存在");
        if (!r.s("NickName").isEmpty()) u.NickName = r.s("NickName");
        if (!r.s("Gender").isEmpty()) u.Gender = r.i("Gender", u.Gender);
        if (!r.s("Email").isEmpty()) u.Email = r.s("Email");
        if (!r.s("Phone").isEmpty()) u.Phone = r.s("Phone");
        if (!r.s("Signature").isEmpty()) u.Signature = r.s("Signature");
        return ok("修改成功");
    }

    private Object uploadHeadImg(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("用户不存在");
        if (r.files.isEmpty()) return fail("没有收到图片");
        u.HeadIMG = store(r.files.get(0), "head");
        return ok("头像上传成功").with("Data", url(r, u.HeadIMG));
    }

    private Object userDetails(Req r) {
        User u = user(r.s("FansUserName"));
        if (u == null) return fail("用户不存在");
        return ok("成功").with("UserInfo", userJson(u, r.s("UserName"), r, null));
    }

    // ---- videos ----

    private Object uploadVideo(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("请先登录");
        Part video = null, image = null;
        for (Part f : r.files) {
            boolean isImage = "fileImage".equals(f.name) || (f.type != null && f.type.startsWith("image"));
            if (isImage && image == null) image = f;
            else if (!isImage && video == null) video = f;
        }
        if (video == null) return fail("没有收到视频文件");
        Video v = new Video();
        v.Id = ++nextVideoId;
        v.Name = r.s("Name");
        v.Des = r.s("Des");
        v.SortCode = r.s("SortCode");
        v.UserName = u.UserName;
        v.Video = store(video, "video");
        v.Preview = v.Video;
        v.Pic = image == null ? "" : store(image, "pic");
        v.Size = (int) Math.ceil(video.data.length / 1048576.0);
        v.AddTime = LocalDateTime.now().format(TIME);
        data.Videos.add(v);
        return ok("上传成功，审核通过后就能被大家看到");
    }

    private Object videoListByUser(Req r) {
        String other = r.s("OtherName");
        boolean own = other.equals(r.s("UserName"));
        return videoList(videos(v -> v.UserName.equals(other) && (own || v.IsCheck == 2), newest()), r);
    }

    private Object attentionVideoList(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("请先登录");
        return videoList(videos(v -> v.IsCheck == 2 && u.Follows.contains(v.UserName), newest()), r);
    }

    /** Type 1 uploads, 2 purchases, 3 collections, 4 history. */
    private Object myVideoList(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("请先登录");
        String type = r.s("Type");
        if (type.equals("1")) return videoList(videos(v -> v.UserName.equals(u.UserName), newest()), r);
        List<Integer> ids = type.equals("2") ? u.Bought : type.equals("3") ? u.Collections : u.History;
        List<Video> list = new ArrayList<>();
        for (int id : ids) if (video(id) != null) list.add(video(id));
        return videoList(list, r);
    }

    private Object videoDetails(Req r) {
        Video v = video(r.i("VideoId", -1));
        if (v == null) return fail("视频不存在");
        return ok("成功").with("Data", videoJson(v, r.s("UserName"), r));
    }

    private Object deleteVideo(Req r) {
        int n = 0;
        for (int id : ids(r.s("VideoId"))) {
            Video v = video(id);
            if (v != null && v.UserName.equals(r.s("UserName"))) {
                data.Videos.remove(v);
                n++;
            }
        }
        return n == 0 ? fail("只能删除自己上传的视频") : ok("删除成功");
    }

    private Object uploadPlayCount(Req r) {
        Video v = video(r.i("VideoId", -1));
        if (v == null) return fail("视频不存在");
        v.PlayCount++;
        return ok("");
    }

    /** Position 1 counts a download and puts it at the top of the history; 0 removes it from the history. */
    private Object downLoadCount(Req r) {
        User u = user(r.s("UserName"));
        boolean add = r.s("Position").equals("1");
        for (int id : ids(r.s("VideoId"))) {
            Video v = video(id);
            if (add && v != null) v.DownloadCount++;
            if (u != null) {
                u.History.remove(Integer.valueOf(id));
                if (add && v != null) u.History.add(0, id);
            }
        }
        return ok(add ? "" : "已删除");
    }

    private Object score(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("请先登录");
        Video v = video(r.i("VideoId", -1));
        if (v == null) return fail("视频不存在");
        int score = r.i("Score", 0);
        if (score < 1 || score > 5) return fail("评分应在1到5之间");
        v.Scores.put(u.UserName, score);
        return ok("评分成功").with("Data", score(v));
    }

    /** Position 1 adds, 0 removes. */
    private Object collection(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("请先登录");
        boolean add = r.i("Position", 0) == 1;
        for (int id : ids(r.s("VideoId"))) {
            u.Collections.remove(Integer.valueOf(id));
            if (add && video(id) != null) u.Collections.add(0, id);
        }
        return ok(add ? "收藏成功" : "已取消收藏");
    }

    /** Position 1 follows, 0 unfollows. */
    private Object attention(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("请先登录");
        User to = user(r.s("ToUserName"));
        if (to == null) return fail("用户不存在");
        boolean add = r.i("Position", 0) == 1;
        u.Follows.remove(to.UserName);
        if (add) u.Follows.add(to.UserName);
        return ok(add ? "关注成功" : "已取消关注");
    }

    private Object replyList(Req r) {
        int videoId = r.i("VideoId", -1);
        List<Reply> list = data.Replies.stream().filter(x -> x.VideoId == videoId)
                .sorted(Comparator.comparingInt((Reply x) -> x.Id).reversed()).collect(Collectors.toList());
        List<J> out = new ArrayList<>();
        for (Reply x : page(list, r)) {
            User u = user(x.UserName);
            Reply to = null;
            for (Reply y : data.Replies) if (y.Id == x.ReplyId) to = y;
            User toUser = to == null ? null : user(to.UserName);
            out.add(new J().with("Id", x.Id).with("VideoId", x.VideoId).with("ReplyId", x.ReplyId)
                    .with("UserName", x.UserName).with("NickName", u == null ? x.UserName : u.NickName)
                    .with("HeadIMG", u == null ? "" : url(r, u.HeadIMG))
                    .with("ToUserName", toUser == null ? "" : toUser.UserName)
                    .with("ToNickName", toUser == null ? "" : toUser.NickName)
                    .with("Content", x.Content).with("AddTime", x.AddTime)
                    .with("Grade", u == null ? "0" : String.valueOf(grade(u.Experience)))
                    .with("MemberType", u == null ? 0 : u.MemberType));
        }
        return ok("成功").with("Data", out);
    }

    private Object reply(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("请先登录");
        Video v = video(r.i("VideoId", -1));
        if (v == null) return fail("视频不存在");
        if (r.s("Content").trim().isEmpty()) return fail("评论内容不能为空");
        Reply x = new Reply();
        x.Id = ++nextReplyId;
        x.VideoId = v.Id;
        x.ReplyId = r.i("ReplyId", 0);
        x.UserName = u.UserName;
        x.Content = r.s("Content");
        x.AddTime = LocalDateTime.now().format(TIME);
        data.Replies.add(x);
        return ok("评论成功");
    }

    /** Moves the video's magic price from the buyer to the owner and marks it bought for the buyer. */
    private Object magicBuy(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("请先登录");
        Video v = video(r.i("VideoId", -1));
        if (v == null) return fail("视频不存在");
        if (u.Bought.contains(v.Id)) return ok("已经购买过该视频");
        int price = v.OffMagic;
        if (u.CurrentMagic < price) return fail("魔力不足，当前魔力：" + u.CurrentMagic);
        User owner = user(v.UserName);
        u.CurrentMagic -= price;
        u.Bought.add(0, v.Id);
        trade(u.UserName, price, 1, "购买视频", "购买《" + v.Name + "》", v.Id);
        if (owner != null) {
            owner.CurrentMagic += price;
            owner.TotalMagic += price;
            trade(owner.UserName, price, 2, "视频收益", u.NickName + "购买了《" + v.Name + "》", v.Id);
        }
        return ok("购买成功");
    }

    // ---- browse ----

    private List<J> keyWords() {
        List<J> out = new ArrayList<>();
        for (String k : data.KeyWords) out.add(new J().with("Name", k));
        return out;
    }

    private Object rank(Req r) {
        List<J> ranks = new ArrayList<>();
        for (Map<String, String> k : data.Ranks) {
            List<Video> top = byCode(k.get("Code"));
            ranks.add(new J().with("Code", k.get("Code")).with("Name", k.get("Name"))
                    .with("VideoList", videoJson(top.subList(0, Math.min(6, top.size())), r)));
        }
        return ok("成功").with("RankList", ranks);
    }

    private Object recommend(Req r) {
        List<Video> news = byCode("New"), recs = byCode("Recommend");
        List<J> banners = new ArrayList<>();
        for (Map<String, String> b : data.Banners)
            banners.add(new J().with("Img", url(r, b.get("Img"))).with("Url", url(r, b.get("Url"))));
        return ok("成功")
                .with("NewList", videoJson(news.subList(0, Math.min(6, news.size())), r))
                .with("RecommendList", videoJson(recs.subList(0, Math.min(6, recs.size())), r))
                .with("AdList", banners)
                .with("KeyWordList", keyWords());
    }

    private Object ads(Req r) {
        List<J> out = new ArrayList<>();
        for (Map<String, String> a : data.Ads)
            out.add(new J().with("AppName", a.get("AppName")).with("PicUrl", url(r, a.get("PicUrl")))
                    .with("ApkUrl", url(r, a.get("ApkUrl"))));
        return ok("成功").with("Data", out);
    }

    private Object version(Req r) {
        J v = new J();
        v.putAll(data.Version);
        v.put("Url", url(r, data.Version.get("Url")));
        return v;
    }

    private Object searchUserInfo(Req r) {
        String w = r.s("Words").toLowerCase();
        List<User> list = data.Users.stream().filter(u -> u.UserName.toLowerCase().contains(w)
                || (u.NickName != null && u.NickName.toLowerCase().contains(w))).collect(Collectors.toList());
        return userList(page(list, r), r.s("UserName"), r, null);
    }

    /** The follows (or the fans) of UserName; IsAttention is seen from UserName. */
    private Object followList(Req r, boolean follows) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("用户不存在");
        List<User> list = new ArrayList<>();
        for (User x : data.Users)
            if (follows ? u.Follows.contains(x.UserName) : x.Follows.contains(u.UserName)) list.add(x);
        return userList(page(list, r), u.UserName, r, null);
    }

    /** Position 0 works, 1 magic earned, 2 money paid; Time 0 this week, else all time. */
    private Object userRank(Req r) {
        LocalDateTime since = r.s("Time").equals("0") ? LocalDateTime.now().minusDays(7) : null;
        String key = r.s("Position").equals("1") ? "MagicCount" : r.s("Position").equals("2") ? "SumPayMoney" : "WorksCount";
        List<J> all = new ArrayList<>();
        for (User u : data.Users) all.add(userJson(u, r.s("UserName"), r, since));
        all.sort(Comparator.comparingDouble((J j) -> Double.parseDouble(String.valueOf(j.get(key)))).reversed());
        return ok("成功").with("Data", page(all, r));
    }

    // ---- money ----

    private Object inCome(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("用户不存在");
        return ok("成功").with("CurrentMagic", u.CurrentMagic).with("TotalMagic", u.TotalMagic)
                .with("Money", String.format(Locale.ROOT, "%.2f", u.CurrentMagic / (double) data.MagicPerYuan))
                .with("Data", data.Withdrawals);
    }

    /** Operate 2 income, 3 withdrawals; Type 0 all, 1 today, 2 week, 3 month, 4 three months, 5 year. */
    private Object inComeList(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("用户不存在");
        int[] days = {0, 1, 7, 30, 90, 365};
        int type = r.i("Type", 0);
        int operate = r.i("Operate", 0);
        String since = type > 0 && type < days.length ? LocalDateTime.now().minusDays(days[type]).format(TIME) : "";
        List<Trade> list = data.Trades.stream()
                .filter(t -> t.UserName.equals(u.UserName) && t.Operate == operate && t.AddDate.compareTo(since) >= 0)
                .sorted(Comparator.comparingInt((Trade t) -> t.Id).reversed()).collect(Collectors.toList());
        return ok("成功").with("Data", page(list, r));
    }

    private Object withdrawals(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("用户不存在");
        int magic = r.i("Magic", 0);
        if (magic <= 0) return fail("请选择提现金额");
        if (u.CurrentMagic < magic) return fail("魔力不足，当前魔力：" + u.CurrentMagic);
        u.CurrentMagic -= magic;
        Trade t = trade(u.UserName, magic, 3, "提现", "提现到支付宝 " + r.s("AlipayAccount"), 0);
        t.AliPayAccount = r.s("AlipayAccount");
        t.AliPayName = r.s("AlipayName");
        t.Money = r.s("Money");
        t.Status = 1;
        return ok("提现申请已提交，请等待处理");
    }

    private Object myGrade(Req r) {
        User u = user(r.s("UserName"));
        if (u == null) return fail("用户不存在");
        int grade = grade(u.Experience);
        List<Integer> lv = data.GradeLevels;
        int next = lv.get(Math.min(grade, lv.size() - 1));
        int percent = next == 0 ? 100 : Math.min(100, u.Experience * 100 / next);
        return ok("成功").with("Data", new J().with("Grade", grade).with("CurrentEx", u.Experience)
                .with("NextEx", next).with("Percent", percent + "%"));
    }

    // ---- helpers ----

    private User user(String name) {
        for (User u : data.Users) if (u.UserName.equals(name)) return u;
        return null;
    }

    private Video video(int id) {
        for (Video v : data.Videos) if (v.Id == id) return v;
        return null;
    }

    private static List<Integer> ids(String s) {
        List<Integer> out = new ArrayList<>();
        for (String x : s.split(",")) {
            try {
                out.add(Integer.parseInt(x.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return out;
    }

    private static Comparator<Video> newest() {
        return Comparator.comparingInt((Video v) -> v.Id).reversed();
    }

    private List<Video> videos(Predicate<Video> filter, Comparator<Video> order) {
        return data.Videos.stream().filter(filter).sorted(order).collect(Collectors.toList());
    }

    /** Reviewed videos for a code: New, Recommend, the rank codes Hot/Download/Score, or a category. */
    private List<Video> byCode(String code) {
        Predicate<Video> checked = v -> v.IsCheck == 2;
        switch (code) {
            case "New": return videos(checked, newest());
            case "Recommend": return videos(checked.and(v -> v.Recommend), newest());
            case "Hot": return videos(checked, Comparator.comparingInt((Video v) -> v.PlayCount).reversed());
            case "Download": return videos(checked, Comparator.comparingInt((Video v) -> v.DownloadCount).reversed());
            case "Score": return videos(checked, Comparator.comparingDouble((Video v) -> avg(v)).reversed());
            default: return videos(checked.and(v -> code.equals(v.SortCode)), newest());
        }
    }

    private List<Video> byWord(String words) {
        String w = words.toLowerCase();
        return videos(v -> {
            User u = user(v.UserName);
            return v.IsCheck == 2 && (v.Name.toLowerCase().contains(w) || (v.Des != null && v.Des.toLowerCase().contains(w))
                    || (u != null && u.NickName != null && u.NickName.toLowerCase().contains(w)));
        }, newest());
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.i("Pagesize", 20));
        int from = Math.max(0, r.i("Page", 0)) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private J videoList(List<Video> all, Req r) {
        return ok("成功").with("Data", videoJson(page(all, r), r));
    }

    private List<J> videoJson(List<Video> list, Req r) {
        List<J> out = new ArrayList<>();
        for (Video v : list) out.add(videoJson(v, r.s("UserName"), r));
        return out;
    }

    private static double avg(Video v) {
        return v.Scores.values().stream().mapToInt(Integer::intValue).average().orElse(0);
    }

    private static String score(Video v) {
        return String.format(Locale.ROOT, "%.1f", avg(v));
    }

    /** -2 no badge, -1 free for now, 1-9 the discount in tenths. */
    private static int sign(Video v) {
        if (v.Fee == 0 || v.OffFee >= v.Fee) return -2;
        if (v.OffFee == 0) return -1;
        return (int) Math.max(1, Math.min(9, Math.round(v.OffFee * 10 / v.Fee)));
    }

    private J videoJson(Video v, String asker, Req r) {
        User owner = user(v.UserName);
        User me = user(asker);
        int buyers = 0, collectors = 0, replies = 0;
        for (User u : data.Users) {
            if (u.Bought.contains(v.Id)) buyers++;
            if (u.Collections.contains(v.Id)) collectors++;
        }
        for (Reply x : data.Replies) if (x.VideoId == v.Id) replies++;
        return new J().with("Id", v.Id).with("Name", v.Name).with("Pic", url(r, v.Pic))
                .with("Preview", url(r, v.Preview)).with("Video", url(r, v.Video)).with("SortCode", v.SortCode)
                .with("Size", v.Size).with("PlayCount", v.PlayCount).with("BuyCount", buyers)
                .with("Fee", v.Fee).with("OffFee", v.OffFee).with("Magic", v.Magic).with("OffMagic", v.OffMagic)
                .with("Sign", sign(v)).with("IsCheck", v.IsCheck)
                .with("UserName", v.UserName).with("NickName", owner == null ? v.UserName : owner.NickName)
                .with("HeadIMG", owner == null ? "" : url(r, owner.HeadIMG))
                .with("Grade", owner == null ? 0 : grade(owner.Experience))
                .with("MemberType", owner == null ? 0 : owner.MemberType)
                .with("TotalMagic", owner == null ? 0 : owner.TotalMagic)
                .with("BuyFlag", me != null && me.Bought.contains(v.Id) ? 1 : 0)
                .with("IsCollection", me != null && me.Collections.contains(v.Id) ? 1 : 0)
                .with("IsScore", me != null && v.Scores.containsKey(me.UserName) ? 1 : 0)
                .with("Score", score(v)).with("ReplyCount", replies).with("CollectionCount", collectors);
    }

    private J userList(List<User> list, String asker, Req r, LocalDateTime since) {
        List<J> out = new ArrayList<>();
        for (User u : list) out.add(userJson(u, asker, r, since));
        return ok("成功").with("Data", out);
    }

    /** The user as bean/UserInfo; with since, works, magic earned and money paid count from then on. */
    private J userJson(User u, String asker, Req r, LocalDateTime since) {
        String from = since == null ? "" : since.format(TIME);
        int works = 0, downloads = 0, collects = 0, fans = 0;
        for (Video v : data.Videos) {
            if (!v.UserName.equals(u.UserName)) continue;
            if (v.AddTime.compareTo(from) >= 0) works++;
            downloads += v.DownloadCount;
            for (User x : data.Users) if (x.Collections.contains(v.Id)) collects++;
        }
        for (User x : data.Users) if (x.Follows.contains(u.UserName)) fans++;
        int earned = 0;
        double paid = 0;
        for (Trade t : data.Trades) {
            if (!t.UserName.equals(u.UserName) || t.AddDate.compareTo(from) < 0) continue;
            if (t.Operate == 2) earned += t.Magic;
            if (t.Operate == 1 && t.Money != null) paid += Double.parseDouble(t.Money);
        }
        User me = user(asker);
        J j = new J().with("UserName", u.UserName).with("NickName", u.NickName).with("Signature", u.Signature)
                .with("HeadIMG", url(r, u.HeadIMG)).with("MemberType", u.MemberType).with("Grade", grade(u.Experience))
                .with("WorksCount", works).with("FansCount", fans).with("FollowCount", u.Follows.size())
                .with("MagicCount", since == null ? u.TotalMagic : earned).with("SumPayMoney", String.format(Locale.ROOT, "%.2f", paid))
                .with("Email", u.Email).with("Gender", u.Gender).with("Phone", u.Phone)
                .with("IsAttention", me != null && me.Follows.contains(u.UserName) ? 1 : 0)
                .with("CurrentMagic", u.CurrentMagic).with("DownloadCount", downloads).with("CollectCount", collects);
        j.putAll(data.Vip);
        return j;
    }

    /** Grade = how many levels of GradeLevels the experience has reached. */
    private int grade(int experience) {
        int g = 0;
        for (int lv : data.GradeLevels) if (experience >= lv) g++;
        return g;
    }

    private Trade trade(String user, int magic, int operate, String title, String tips, int videoId) {
        Trade t = new Trade();
        t.Id = ++nextTradeId;
        t.UserName = user;
        t.Magic = magic;
        t.Operate = operate;
        t.Title = title;
        t.Tips = tips;
        t.VideoId = videoId;
        t.Money = "0";
        t.Status = 2;
        t.AddDate = LocalDateTime.now().format(TIME);
        data.Trades.add(t);
        return t;
    }

    /** Keeps an uploaded file and returns its path relative to the server ("files/..."). */
    private String store(Part f, String prefix) {
        String name = f.filename == null ? "" : f.filename;
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
        String stored = prefix + (++nextFile) + ext;
        files.put(stored, f.data);
        return "files/" + stored;
    }

    /** Absolute URL for a path kept relative to this server; absolute ones pass unchanged. */
    private static String url(Req r, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return r.base + "/" + path;
    }
}
