// Stand-in for the chat server (https://chat-service.example, /api/chat_v1/*.php): a small HttpServer on
// 127.0.0.1 with in-memory topics, messages, likes, favourites, points, moderation and uploaded files, each
// user known by the key that userKey gives the token the app sends (the launcher's: the account the auth
// stand-in issued it to; by default the token itself) and each device by its install id. start(userKey) also
// holds the topics of chat_topics.json beside this file (or -Dchat.topics). Point the app at it with the
// system property "chat.baseUrl" (see app/chat/util/ChatConfig), e.g.
// System.setProperty("chat.baseUrl", server.baseUrl()). Uploaded files are served under /files/.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class ChatServer {
    static final int PAGE = 20;
    static final String DEFAULT_TOPICS = "stubs/java/standin/chat_topics.json";

    /** A chat member, known by the key of the token the app sends. */
    public static final class User {
        public final int id;
        public String name;
        public String city = "";
        public String bottomText = "";
        public String avatar = "";
        public boolean showWeight;
        public boolean showHeight;
        public boolean admin;
        public boolean moderator;
        public boolean banned;
        final Set<Integer> blocked = new HashSet<>();
        /** Topic id to the last message id this user was sent. */
        final Map<Integer, Integer> lastSeen = new HashMap<>();
        /** A filtered list (its kind, topic, member and search) to the last message id this user was sent in it. */
        final Map<String, Integer> listSeen = new HashMap<>();
        /** Topic id to notifications on (true) or off. */
        final Map<Integer, Boolean> alarm = new HashMap<>();

        User(int id) {
            this.id = id;
            this.name = "User " + id;
        }
    }

    /** A topic ("post"); private topics have two members. */
    public static final class Topic {
        public final int id;
        public final int ownerId;
        public String title;
        public String text;
        public boolean pro;
        public boolean deleted;
        public int secret;
        final Set<Integer> members = new HashSet<>();
        String date;

        Topic(int id, int ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }
    }

    /** One message of a topic. tip 1 text, 2 one file (extFile "pdf" or an image type), 3 several images. */
    public static final class Message {
        public final int id;
        public final int topicId;
        public final int userId;
        public String text;
        public int tip = 1;
        public String file = "";
        public String fileMin = "";
        public String filesJson = "";
        public String filesMinJson = "";
        public String extFile = "";
        public int parentId;
        public int parentUserId;
        public String parentText = "";
        public boolean deleted;
        public boolean info;
        public boolean infoAdmin;
        final String date;
        final Set<Integer> likes = new HashSet<>();
        final Set<Integer> favourites = new HashSet<>();
        final Set<Integer> points = new HashSet<>();
        final Set<Integer> pointsMaggi = new HashSet<>();
        final Set<Integer> pointsSport = new HashSet<>();

        Message(int id, int topicId, int userId, String text, String date) {
            this.id = id;
            this.topicId = topicId;
            this.userId = userId;
            this.text = text;
            this.date = date;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    final Map<String, User> users = new HashMap<>();
    final Map<Integer, User> usersById = new HashMap<>();
    final Map<Integer, Topic> topics = new LinkedHashMap<>();
    final Map<Integer, Message> messages = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Install id to its settings (push ids, notification mode, last notified message). */
    final Map<String, Map<String, String>> devices = new HashMap<>();
    public final List<String> appeals = new ArrayList<>();
    private int nextUser = 1;
    private int nextTopic = 1;
    private int nextMessage = 1;
    private int nextFile = 1;
    /** A token to the key of the member using it. */
    private Function<String, String> userKey = Function.identity();

    private ChatServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static ChatServer start() throws IOException {
        ChatServer chat = new ChatServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        chat.server.createContext("/api/chat_v1/", chat::handle);
        chat.server.createContext("/files/", chat::serveFile);
        chat.server.start();
        return chat;
    }

    /** Starts a server that tells members apart by userKey(token) and holds the topics of the data file. */
    public static ChatServer start(Function<String, String> userKey) throws IOException {
        ChatServer chat = start();
        String text = new String(Files.readAllBytes(new File(System.getProperty("chat.topics", DEFAULT_TOPICS)).toPath()),
                StandardCharsets.UTF_8);
        synchronized (chat) {
            chat.userKey = userKey;
            for (Map<?, ?> item : chat.gson.fromJson(text, Map[].class)) {
                chat.topic(0, (String) item.get("title"), (String) item.get("text"), false);
            }
        }
        return chat;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The member using this token (created on first use). */
    public synchronized User user(String token) {
        String key = userKey.apply(token);
        User user = users.get(key);
        if (user == null) {
            user = new User(nextUser++);
            users.put(key, user);
            usersById.put(user.id, user);
        }
        return user;
    }

    /** Adds a public topic as the given member would (for a test's or a launcher's setup). */
    public synchronized Topic addTopic(String ownerToken, String title, String text, boolean pro) {
        return topic(user(ownerToken).id, title, text, pro);
    }

    Topic topic(int ownerId, String title, String text, boolean pro) {
        Topic topic = new Topic(nextTopic++, ownerId);
        topic.title = title;
        topic.text = text;
        topic.pro = pro;
        topic.date = now();
        topics.put(topic.id, topic);
        return topic;
    }

    /** Adds a text message as the given member would (for a test's or a launcher's setup). */
    public synchronized Message addMessage(String token, int topicId, String text) {
        Message message = new Message(nextMessage++, topicId, user(token).id, text, now());
        messages.put(message.id, message);
        return message;
    }

    public synchronized List<Message> messagesOf(int topicId) {
        List<Message> list = new ArrayList<>();
        for (Message message : messages.values()) {
            if (message.topicId == topicId && !message.deleted) {
                list.add(message);
            }
        }
        return list;
    }

    public synchronized byte[] file(String url) {
        return files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    static String now() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US).format(new Date());
    }

    // === HTTP ===

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] data;
        synchronized (this) {
            data = files.get(name);
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".pdf") ? "application/pdf" : "image/jpeg");
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        }
        exchange.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object reply;
        int status = 200;
        try {
            Request request = Request.read(exchange);
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
            synchronized (this) {
                reply = dispatch(name, request);
            }
            if (reply == null) {
                status = 404;
                reply = error(404, "unknown method " + name);
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = error(400, String.valueOf(e.getMessage()));
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    static Map<String, Object> error(int code, String text) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("error", text);
        return map;
    }

    static Map<String, Object> ok() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", 0);
        return map;
    }

    private Object dispatch(String name, Request r) {
        String install = r.get("android_id_install");
        String token = r.get("token");
        if (install.isEmpty()) {
            return error(3, "no install id");
        }
        devices.computeIfAbsent(install, k -> new HashMap<>());
        if (token.isEmpty()) {
            // Only the topics list answers a device that is not signed in: with no topics.
            return name.equals("get_list_posts") ? listPosts(null, install, r) : error(1, "not authorized");
        }
        User me = user(token);
        switch (name) {
            case "get_list_posts":
                return listPosts(me, install, r);
            case "add_post":
                return addPost(me, r);
            case "edit_post":
                return editPost(me, r);
            case "del_post":
                return deletePost(me, r);
            case "add_post_private":
                return addPrivate(me, r);
            case "get_list_chat":
                return listChat(me, r);
            case "add_chat":
                return addChat(me, r, 1);
            case "add_chat_images":
                return addChat(me, r, 3);
            case "edit_chat":
                return editChat(me, r);
            case "del_chat":
                return deleteChat(me, r);
            case "appeal":
                appeals.add(r.get("id_chat") + ": " + r.get("comment"));
                return ok();
            case "new_name":
                me.name = r.get("name");
                me.city = r.get("city");
                me.showWeight = r.bool("is_show_ves");
                me.showHeight = r.bool("is_show_rost");
                me.bottomText = r.get("bottom_text");
                return ok();
            case "set_status":
                return setStatus(me, r);
            case "block_user":
                if (r.integer("tip") == 1) {
                    me.blocked.add(r.integer("id_user"));
                } else {
                    me.blocked.remove(r.integer("id_user"));
                }
                return ok();
            case "ban_chat":
                return ban(me, r);
            case "set_fav":
                return setFavourite(me, r);
            case "set_like":
                return setLike(me, r);
            case "set_information":
            case "set_information_admin":
                return setInformation(me, r, name.endsWith("admin"));
            case "set_point":
            case "set_point_maggi":
            case "set_point_sport":
                return setPoint(me, r, name);
            case "setphoto":
                return setPhoto(me, r);
            case "set_pdf":
                return addFileMessage(me, r, "pdf");
            case "upload_photo":
                return uploadPhoto(r);
            case "get_list_user_points":
                return userPoints(r.integer("id_post"));
            case "get_info_chat":
                return info(me, r);
            case "get_notyf_me_chat":
                return messageInfo(me, messages.get(r.integer("id_chat")));
            case "get_post_by_id":
                return topicInfo(me, topics.get(r.integer("id_post")));
            case "get_list_user_fav":
                return userList(messages.get(r.integer("id_chat")), 0);
            case "get_list_user_likes":
                return userList(messages.get(r.integer("id_chat")), 1);
            case "get_list_user_show_chat":
                return viewers(r.integer("id_post"), r.integer("id_chat"));
            case "get_notyf_chat":
                return notifications(me, install);
            case "set_notif_device":
                devices.get(install).put("notif", r.get("notif"));
                return ok();
            default:
                return null;
        }
    }

    // === Topics ===

    boolean mayEdit(User me, int ownerId) {
        return me.admin || me.moderator || me.id == ownerId;
    }

    boolean visible(User me, Topic topic) {
        return !topic.deleted && (topic.secret == 0 || topic.members.contains(me.id));
    }

    Message lastMessage(User me, int topicId) {
        Message last = null;
        for (Message message : messages.values()) {
            if (message.topicId == topicId && !message.deleted && !me.blocked.contains(message.userId)) {
                last = message;
            }
        }
        return last;
    }

    private Object listPosts(User me, String install, Request r) {
        Map<String, String> device = devices.get(install);
        device.put("push_id", r.get("push_id"));
        device.put("huawei_push_id", r.get("huawei_push_id"));
        device.put("lang", r.get("lang"));
        List<Map<String, Object>> data = new ArrayList<>();
        Map<String, Object> reply = ok();
        if (me != null) {
            for (Topic topic : topics.values()) {
                if (!visible(me, topic)) {
                    continue;
                }
                Message last = lastMessage(me, topic.id);
                int seen = me.lastSeen.getOrDefault(topic.id, 0);
                int fresh = 0;
                for (Message message : messages.values()) {
                    if (message.topicId == topic.id && !message.deleted && message.id > seen
                            && message.userId != me.id && !me.blocked.contains(message.userId)) {
                        fresh++;
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", topic.id);
                row.put("id_user", topic.ownerId);
                row.put("title", topic.title);
                row.put("dt", last != null ? last.date : topic.date);
                row.put("msg", topic.text != null ? topic.text : "");
                row.put("col_new_msg", fresh);
                row.put("is_pro", topic.pro ? 1 : 0);
                row.put("name", last != null ? usersById.get(last.userId).name : "");
                row.put("img_path", last != null ? usersById.get(last.userId).avatar : "");
                row.put("del", 0);
                row.put("enabled", me.alarm.getOrDefault(topic.id, true) ? 1 : 0);
                row.put("is_edit_user_moderator", mayEdit(me, topic.ownerId));
                row.put("is_secret_chat", topic.secret);
                data.add(row);
            }
            reply.put("my_name", me.name);
            reply.put("my_city", me.city);
            reply.put("bottom_text", me.bottomText);
            reply.put("is_admin", me.admin ? 1 : 0);
            reply.put("is_moderator", me.moderator ? 1 : 0);
            reply.put("is_show_rost", me.showHeight);
            reply.put("is_show_ves", me.showWeight);
            reply.put("is_add_post", me.admin || me.moderator ? 1 : 0);
            int points = 0;
            for (Message message : messages.values()) {
                if (message.userId == me.id) {
                    points += message.points.size();
                }
            }
            reply.put("cnt_points", points);
        }
        reply.put("data", data);
        return reply;
    }

    private Object addPost(User me, Request r) {
        if (r.get("title").trim().isEmpty()) {
            return error(2, "empty title");
        }
        Topic topic = topic(me.id, r.get("title"), r.get("msg"), r.bool("is_pro"));
        Map<String, Object> reply = ok();
        reply.put("id_post", topic.id);
        return reply;
    }

    private Object editPost(User me, Request r) {
        Topic topic = topics.get(r.integer("id"));
        if (topic == null || topic.deleted) {
            return error(2, "no such topic");
        }
        if (!mayEdit(me, topic.ownerId)) {
            return error(4, "not allowed");
        }
        topic.title = r.get("title");
        topic.text = r.get("msg");
        topic.pro = r.bool("is_pro");
        Map<String, Object> reply = ok();
        reply.put("id_post", topic.id);
        return reply;
    }

    private Object deletePost(User me, Request r) {
        Topic topic = topics.get(r.integer("id_post"));
        if (topic == null || topic.deleted) {
            return error(2, "no such topic");
        }
        if (!mayEdit(me, topic.ownerId)) {
            return error(4, "not allowed");
        }
        topic.deleted = true;
        return ok();
    }

    private Object addPrivate(User me, Request r) {
        User other = usersById.get(r.integer("id_user2"));
        if (other == null || other == me) {
            return error(2, "no such user");
        }
        Topic found = null;
        for (Topic topic : topics.values()) {
            if (topic.secret == 2 && !topic.deleted && topic.members.contains(me.id) && topic.members.contains(other.id)) {
                found = topic;
            }
        }
        if (found == null) {
            found = new Topic(nextTopic++, me.id);
            found.title = me.name + " - " + other.name;
            found.text = "";
            found.secret = 2;
            found.date = now();
            found.members.add(me.id);
            found.members.add(other.id);
            topics.put(found.id, found);
        }
        Map<String, Object> reply = ok();
        reply.put("id_post", found.id);
        return reply;
    }

    private Object setStatus(User me, Request r) {
        Topic topic = topics.get(r.integer("id_post"));
        if (topic == null) {
            return error(2, "no such topic");
        }
        me.alarm.put(topic.id, r.integer("status") == 1);
        return ok();
    }

    // === Messages ===

    /** Whether a message belongs to the list asked for (fav: 0 the topic, 1 favourites, 2/22 a member's,
     * 3 a search, 4 a reply tree, 5 replies to a member, 6 rated by a member, 7/8 with images). */
    boolean matches(User me, Message m, Request r) {
        if (m.deleted || me.blocked.contains(m.userId)) {
            return false;
        }
        int postId = r.integer("id_post");
        int fav = r.integer("fav");
        int who = r.integer("fav_id_user");
        if (postId > 0 && m.topicId != postId) {
            return false;
        }
        Topic topic = topics.get(m.topicId);
        if (topic == null || !visible(me, topic)) {
            return false;
        }
        if (r.integer("hide_answer") != 0 && m.parentId != 0) {
            return false;
        }
        switch (fav) {
            case 0:
                return true;
            case 1:
                return m.favourites.contains(me.id);
            case 2:
            case 22:
                return m.userId == who;
            case 3:
                String query = r.get("fav_search").toLowerCase(Locale.ROOT);
                return !query.isEmpty() && m.text.toLowerCase(Locale.ROOT).contains(query);
            case 4:
                return m.id == who || m.parentId == who;
            case 5:
                return m.parentUserId == who;
            case 6:
                return m.points.contains(who) || m.pointsMaggi.contains(who) || m.pointsSport.contains(who);
            default:
                return m.tip == 2 || m.tip == 3;
        }
    }

    /** Pages: "last" from the anchor (or the topic's unread ones, a filtered list's newest), "old" before it,
     * "new" after it (a filtered list's: those not yet sent); oldest first. */
    private Object listChat(User me, Request r) {
        List<Message> all = new ArrayList<>();
        for (Message m : messages.values()) {
            if (matches(me, m, r)) {
                all.add(m);
            }
        }
        String tip = r.get("tip");
        int anchor = r.integer("first_id");
        int postId = r.integer("id_post");
        List<Message> page = new ArrayList<>();
        if (tip.equals("old")) {
            for (Message m : all) {
                if (anchor <= 0 || m.id < anchor) {
                    page.add(m);
                }
            }
            page = page.subList(Math.max(0, page.size() - PAGE), page.size());
        } else if (tip.equals("new") && anchor > 0) {
            for (Message m : all) {
                if (m.id > anchor && page.size() < PAGE) {
                    page.add(m);
                }
            }
        } else if (tip.equals("new") && r.integer("fav") != 0) {
            int sent = me.listSeen.getOrDefault(listKey(r), 0);
            for (Message m : all) {
                if (m.id > sent && page.size() < PAGE) {
                    page.add(m);
                }
            }
        } else if (tip.equals("new")) {
            page = all.subList(Math.max(0, all.size() - PAGE), all.size());
        } else if (anchor > 0) {
            for (Message m : all) {
                if (m.id >= anchor && page.size() < PAGE) {
                    page.add(m);
                }
            }
        } else if (r.integer("fav") != 0) {
            page = all.subList(Math.max(0, all.size() - PAGE), all.size());
        } else if (anchor != -2) {
            int seen = me.lastSeen.getOrDefault(postId, 0);
            for (Message m : all) {
                if (m.id > seen && page.size() < PAGE && seen > 0) {
                    page.add(m);
                }
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Message m : page) {
            rows.add(row(me, m));
            if (r.integer("fav") != 0) {
                me.listSeen.merge(listKey(r), m.id, Math::max);
            }
            if (postId > 0 && m.id > me.lastSeen.getOrDefault(postId, 0)) {
                me.lastSeen.put(postId, m.id);
            }
        }
        return rows;
    }

    static String listKey(Request r) {
        return r.integer("fav") + "/" + r.integer("id_post") + "/" + r.integer("fav_id_user") + "/" + r.get("fav_search");
    }

    Map<String, Object> row(User me, Message m) {
        User author = usersById.get(m.userId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", m.id);
        row.put("id_user", m.userId);
        row.put("id_id", String.valueOf(m.userId));
        row.put("name", author.name);
        row.put("city", author.city);
        row.put("img_path", author.avatar);
        row.put("msg", m.text);
        row.put("dt", m.date);
        row.put("tip", m.tip);
        row.put("img_chat", m.file);
        row.put("img_chat_min", m.fileMin);
        row.put("img_chat_json", m.filesJson);
        row.put("img_chat_min_json", m.filesMinJson);
        row.put("ext_file", m.extFile);
        row.put("id_parent", m.parentId);
        row.put("id_user_parent", m.parentUserId);
        row.put("msg_parent", m.parentText);
        User parent = usersById.get(m.parentUserId);
        row.put("name_parent", parent != null ? parent.name : "");
        row.put("is_owner", m.userId == me.id);
        row.put("is_edit", m.userId == me.id || me.admin || me.moderator);
        row.put("is_admin", author.admin ? 1 : 0);
        row.put("is_moderator", author.moderator ? 1 : 0);
        row.put("is_ban", author.banned ? 1 : 0);
        row.put("is_like", m.likes.contains(me.id));
        row.put("cnt_like", m.likes.size());
        row.put("is_favorite", m.favourites.contains(me.id));
        row.put("cnt_favorite", m.favourites.size());
        row.put("is_point", m.points.contains(me.id));
        row.put("cnt_point", m.points.size());
        row.put("is_point_maggi", m.pointsMaggi.contains(me.id));
        row.put("cnt_point_maggi", m.pointsMaggi.size());
        row.put("is_point_sport", m.pointsSport.contains(me.id));
        row.put("cnt_point_sport", m.pointsSport.size());
        int replies = 0;
        for (Message other : messages.values()) {
            if (other.parentId == m.id && !other.deleted) {
                replies++;
            }
        }
        row.put("cnt_reply", replies);
        row.put("is_info_favorites", m.info ? 1 : 0);
        row.put("is_favorites_admin", m.infoAdmin ? 1 : 0);
        row.put("is_private_chat", topics.get(m.topicId).secret != 0);
        row.put("is_show_ves", author.showWeight);
        row.put("is_show_rost", author.showHeight);
        return row;
    }

    Object postable(User me, int topicId) {
        Topic topic = topics.get(topicId);
        if (topic == null || !visible(me, topic)) {
            return error(2, "no such topic");
        }
        if (me.banned) {
            return error(100, "banned");
        }
        return null;
    }

    Message newMessage(User me, int topicId, String text, Request r) {
        Message m = new Message(nextMessage++, topicId, me.id, text, now());
        m.parentId = r.integer("id_parent");
        m.parentUserId = r.integer("id_user_parent");
        m.parentText = r.get("msg_parent");
        messages.put(m.id, m);
        return m;
    }

    private Object addChat(User me, Request r, int tip) {
        int topicId = r.integer("id_post");
        Object refused = postable(me, topicId);
        if (refused != null) {
            return refused;
        }
        if (tip == 1 && r.get("msg").trim().isEmpty()) {
            return error(2, "empty message");
        }
        Message m = newMessage(me, topicId, r.get("msg"), r);
        if (tip == 3) {
            m.tip = 3;
            m.filesJson = r.get("img");
            m.filesMinJson = r.get("img_min");
        }
        Map<String, Object> reply = ok();
        reply.put("id_post", topicId);
        return reply;
    }

    private Object editChat(User me, Request r) {
        Message m = messages.get(r.integer("id_chat"));
        if (m == null || m.deleted) {
            return error(2, "no such message");
        }
        if (!mayEdit(me, m.userId)) {
            return error(4, "not allowed");
        }
        m.text = r.get("msg");
        return ok();
    }

    private Object deleteChat(User me, Request r) {
        Message m = messages.get(r.integer("id_chat"));
        if (m == null || m.deleted) {
            return error(2, "no such message");
        }
        if (!mayEdit(me, m.userId)) {
            return error(4, "not allowed");
        }
        m.deleted = true;
        return ok();
    }

    private Object ban(User me, Request r) {
        User other = usersById.get(r.integer("id_user"));
        if (other == null) {
            return error(2, "no such user");
        }
        if (!me.admin && !me.moderator) {
            return error(4, "not allowed");
        }
        other.banned = r.integer("tip") == 1;
        return ok();
    }

    private Object setFavourite(User me, Request r) {
        Message m = messages.get(r.integer("id_chat"));
        if (m == null) {
            return error(2, "no such message");
        }
        toggle(m.favourites, me.id, r.integer("tip"));
        Map<String, Object> reply = ok();
        reply.put("is_fav", m.favourites.contains(me.id));
        reply.put("cnt_fav", m.favourites.size());
        return reply;
    }

    private Object setLike(User me, Request r) {
        Message m = messages.get(r.integer("id_chat"));
        if (m == null) {
            return error(2, "no such message");
        }
        toggle(m.likes, me.id, r.integer("tip"));
        Map<String, Object> reply = ok();
        reply.put("is_like", m.likes.contains(me.id));
        reply.put("cnt_lik", m.likes.size());
        reply.put("cnt_rat", m.points.size() + m.pointsMaggi.size() + m.pointsSport.size());
        return reply;
    }

    private Object setInformation(User me, Request r, boolean adminList) {
        Message m = messages.get(r.integer("id_chat"));
        if (m == null) {
            return error(2, "no such message");
        }
        if (!me.admin && !me.moderator) {
            return error(4, "not allowed");
        }
        if (adminList) {
            m.infoAdmin = r.integer("tip") == 1;
        } else {
            m.info = r.integer("tip") == 1;
        }
        Map<String, Object> reply = ok();
        reply.put("is_like", adminList ? m.infoAdmin : m.info);
        reply.put("cnt_lik", m.likes.size());
        return reply;
    }

    private Object setPoint(User me, Request r, String kind) {
        Message m = messages.get(r.integer("id_chat"));
        if (m == null) {
            return error(2, "no such message");
        }
        if (m.userId == me.id) {
            return error(4, "own message");
        }
        Set<Integer> set = kind.endsWith("maggi") ? m.pointsMaggi : kind.endsWith("sport") ? m.pointsSport : m.points;
        toggle(set, me.id, r.integer("tip"));
        int all = 0;
        for (Message other : messages.values()) {
            if (other.userId == m.userId) {
                all += (set == m.points ? other.points : set == m.pointsMaggi ? other.pointsMaggi : other.pointsSport).size();
            }
        }
        Map<String, Object> reply = ok();
        reply.put("is_point", set.contains(me.id));
        reply.put("cnt_point", set.size());
        reply.put("cnt_point_all", all);
        return reply;
    }

    static void toggle(Set<Integer> set, int id, int on) {
        if (on == 1) {
            set.add(id);
        } else {
            set.remove(id);
        }
    }

    // === Files ===

    String store(Request.Part part, String extension) {
        String name = "f" + (nextFile++) + "." + extension;
        files.put(name, part.data);
        return baseUrl() + "/files/" + name;
    }

    static String extension(Request.Part part, String fallback) {
        String name = part.filename == null ? "" : part.filename;
        int dot = name.lastIndexOf('.');
        return dot < 0 ? fallback : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private Object setPhoto(User me, Request r) {
        Request.Part part = r.file();
        if (part == null || part.data.length == 0) {
            return error(2, "no file");
        }
        if (r.get("tip").equals("1")) {
            me.avatar = store(part, "jpg");
            Map<String, Object> reply = ok();
            reply.put("image", me.avatar);
            return reply;
        }
        return addFileMessage(me, r, extension(part, "jpg"));
    }

    private Object addFileMessage(User me, Request r, String extension) {
        Request.Part part = r.file();
        if (part == null || part.data.length == 0) {
            return error(2, "no file");
        }
        int topicId = r.integer("id_post");
        Object refused = postable(me, topicId);
        if (refused != null) {
            return refused;
        }
        Message m = newMessage(me, topicId, r.get("msg"), r);
        m.tip = 2;
        m.extFile = extension;
        m.file = store(part, extension);
        m.fileMin = m.file;
        Map<String, Object> reply = ok();
        reply.put("id_post", topicId);
        return reply;
    }

    private Object uploadPhoto(Request r) {
        Request.Part part = r.file();
        if (part == null || part.data.length == 0) {
            return error(2, "no file");
        }
        String url = store(part, extension(part, "jpg"));
        Map<String, Object> reply = ok();
        reply.put("image", url);
        reply.put("image_min", url);
        return reply;
    }

    // === Lists and info ===

    private Object userPoints(int topicId) {
        Map<Integer, Integer> totals = new LinkedHashMap<>();
        for (Message m : messages.values()) {
            if (m.topicId == topicId && !m.deleted) {
                totals.merge(m.userId, m.points.size() + m.pointsMaggi.size() + m.pointsSport.size(), Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> ranking = new ArrayList<>(totals.entrySet());
        ranking.sort((a, b) -> b.getValue() - a.getValue());
        List<Map<String, Object>> data = new ArrayList<>();
        int place = 1;
        for (Map.Entry<Integer, Integer> entry : ranking) {
            Map<String, Object> row = userRow(usersById.get(entry.getKey()));
            row.put("cnt_point", entry.getValue());
            row.put("cnt_point_all", entry.getValue());
            row.put("pornom", place++);
            data.add(row);
        }
        Map<String, Object> reply = ok();
        reply.put("data", data);
        return reply;
    }

    Map<String, Object> userRow(User user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", user.id);
        row.put("id_id", user.id);
        row.put("name", user.name);
        row.put("city", user.city);
        row.put("img_path", user.avatar);
        return row;
    }

    private Object userList(Message m, int kind) {
        if (m == null) {
            return error(2, "no such message");
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (int id : kind == 0 ? m.favourites : m.likes) {
            data.add(userRow(usersById.get(id)));
        }
        Map<String, Object> reply = ok();
        reply.put("data", data);
        return reply;
    }

    private Object viewers(int topicId, int messageId) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (User user : usersById.values()) {
            if (user.lastSeen.getOrDefault(topicId, 0) >= messageId) {
                data.add(userRow(user));
            }
        }
        Map<String, Object> reply = ok();
        reply.put("data", data);
        return reply;
    }

    private Object info(User me, Request r) {
        int topicId = r.integer("id_post");
        Topic topic = topics.get(topicId);
        if (topic == null || !visible(me, topic)) {
            return error(2, "no such topic");
        }
        Set<Integer> writers = new HashSet<>();
        int fresh = 0;
        int seen = me.lastSeen.getOrDefault(topicId, 0);
        boolean info = false;
        boolean infoAdmin = false;
        for (Message m : messages.values()) {
            if (m.topicId == topicId && !m.deleted) {
                writers.add(m.userId);
                fresh += m.id > seen ? 1 : 0;
                info |= m.info;
                infoAdmin |= m.infoAdmin;
            }
        }
        int listeners = 0;
        for (User user : usersById.values()) {
            listeners += user.alarm.getOrDefault(topicId, false) ? 1 : 0;
        }
        Map<String, Object> reply = ok();
        reply.put("cnt_users", writers.size());
        reply.put("count_new", fresh);
        reply.put("notyf_users", listeners);
        reply.put("notyf_enabled", me.alarm.getOrDefault(topicId, true) ? 1 : 0);
        reply.put("is_favorites", info ? 1 : 0);
        reply.put("is_favorites_admin", infoAdmin ? 1 : 0);
        return reply;
    }

    private Object messageInfo(User me, Message m) {
        if (m == null || m.deleted) {
            return error(2, "no such message");
        }
        Topic topic = topics.get(m.topicId);
        Map<String, Object> reply = ok();
        reply.put("id_chat", m.id);
        reply.put("id_post", m.topicId);
        reply.put("tip", m.tip);
        reply.put("post_msg", topic.text);
        reply.put("title", topic.title);
        reply.put("name", usersById.get(m.userId).name);
        reply.put("msg", m.text);
        reply.put("is_admin", me.admin ? 1 : 0);
        reply.put("is_moderator", me.moderator ? 1 : 0);
        return reply;
    }

    private Object topicInfo(User me, Topic topic) {
        if (topic == null || !visible(me, topic)) {
            return error(2, "no such topic");
        }
        Map<String, Object> reply = ok();
        reply.put("id_post", topic.id);
        reply.put("post_msg", topic.text);
        reply.put("title", topic.title);
        reply.put("is_admin", me.admin ? 1 : 0);
        reply.put("is_moderator", me.moderator ? 1 : 0);
        return reply;
    }

    /** New messages of others in the topics with notifications on, since this device last asked. */
    private Object notifications(User me, String install) {
        Map<String, String> device = devices.get(install);
        int since = Integer.parseInt(device.getOrDefault("notified", "0"));
        List<Map<String, Object>> list = new ArrayList<>();
        int max = since;
        // set_notif_device's notif: 1 notifies (with or without sound, the app's choice), 0 is off.
        if (!"0".equals(device.get("notif"))) {
            for (Message m : messages.values()) {
                Topic topic = topics.get(m.topicId);
                if (m.id > since && !m.deleted && m.userId != me.id && visible(me, topic)
                        && me.alarm.getOrDefault(topic.id, true) && !me.blocked.contains(m.userId)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id_chat", m.id);
                    row.put("id_post", m.topicId);
                    row.put("max_id", m.id);
                    row.put("tip", m.tip);
                    row.put("post_msg", topic.text);
                    row.put("title", topic.title);
                    row.put("name", usersById.get(m.userId).name);
                    row.put("msg", m.text);
                    row.put("is_admin", me.admin ? 1 : 0);
                    row.put("is_moderator", me.moderator ? 1 : 0);
                    list.add(row);
                    max = Math.max(max, m.id);
                }
            }
        }
        device.put("notified", String.valueOf(max));
        return list;
    }

    /** The parameters of one request: query string, form fields and multipart parts. */
    static final class Request {
        static final class Part {
            String filename;
            byte[] data;
        }

        final Map<String, String> values = new HashMap<>();
        final List<Part> files = new ArrayList<>();

        String get(String key) {
            String value = values.get(key);
            return value == null ? "" : value;
        }

        int integer(String key) {
            String value = get(key).trim();
            if (value.isEmpty()) {
                return 0;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("not a number: " + key);
            }
        }

        boolean bool(String key) {
            String value = get(key);
            return value.equals("1") || value.equalsIgnoreCase("true");
        }

        Part file() {
            return files.isEmpty() ? null : files.get(0);
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request request = new Request();
            request.parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                request.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (body.length > 0) {
                request.parseForm(new String(body, StandardCharsets.UTF_8));
            }
            return request;
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                values.put(key, value);
            }
        }

        void parseMultipart(byte[] body, String boundary) {
            byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, marker, 0);
            while (start >= 0) {
                int headersStart = start + marker.length + 2;
                int next = indexOf(body, marker, headersStart);
                if (next < 0 || headersStart >= body.length) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] data = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = attribute(headers, "name");
                String filename = attribute(headers, "filename");
                if (filename != null) {
                    Part part = new Part();
                    part.filename = filename;
                    part.data = data;
                    files.add(part);
                } else if (name != null) {
                    values.put(name, new String(data, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        static String attribute(String headers, String key) {
            int at = headers.indexOf("; " + key + "=\"");
            if (at < 0) {
                return null;
            }
            int from = at + key.length() + 4;
            return headers.substring(from, headers.indexOf('"', from));
        }

        static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
