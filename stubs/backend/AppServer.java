package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's own server, which the app's api, biz, request and presenter classes post
 * to. A small HTTP server on 127.0.0.1 that keeps what the app sends, in memory, in tables named
 * by the path: POST /{table}/{action} with a form (the table is the path before its last part).
 * <ul>
 * <li>list: the rows whose fields equal the other params, newest first, paged by page (from 1)
 * and size (20 by default)</li>
 * <li>add: a new row of the params, with id, time and the signed-in member's member_id</li>
 * <li>update: the row with the given id (in member: the signed-in member) takes the params; without
 * an id, the rows whose fields equal the where.field params do</li>
 * <li>get, delete: the row with the given id; delete without one: the rows whose fields equal the
 * params</li>
 * <li>upload: a row of the params for each file of file (Base64 contents, comma separated), with
 * the url that serves it: GET /files/{name}</li>
 * <li>list and get take embed=table:field,...: each answered row then holds, under the table's
 * name, the rows of that table whose field is the row's id</li>
 * <li>list takes keyword: only the rows that hold that text in a field</li>
 * <li>list takes with=table:field (without=table:field): only the rows for which that table holds
 * (holds no) row of the signed-in member whose field is the row's id</li>
 * <li>moments_news/list of type "1" by page (the 新消息 list; the feed counts them without a
 * page): the messages it answers have been shown, so they stay as earlier ones (type "0")</li>
 * <li>the account's own: sms/send (keeps the code it "sent" and logs it), sms/check,
 * member/register (phone, code, password), member/login (a registered phone and its password,
 * answers a new token and chat token), member/bind_phone (phone, code)</li>
 * <li>pay/order: the payment of the signed-in member's order order_no, when it waits for one
 * (order_status "1"), with the notify_url that the payment service would tell</li>
 * <li>GET of a page's path (the page table's rows: path, content): its content as HTML</li>
 * <li>pay_password/set: the signed-in member's pay password (six digits), given old_password when
 * one is set</li>
 * <li>call/phone: a call through the platform, kept in call and answered with title "ok" once
 * the member is identified (identified "1") and not marked as no VIP (vip "0"); else the step
 * that comes first, type "1" (identity) or "3" (membership)</li>
 * </ul>
 * Answers {"code":0,"msg":"...","data":...}; code 1 for a refusal, 1000 when no one is signed in,
 * 1001 when the token was replaced by a newer login of the same member. A seed file, JSON
 * {"table": [rows]}, fills the tables at start.
 */
public class AppServer {
	private static volatile AppServer current;

	private final HttpServer server;
	private final Map<String, List<JsonObject>> tables = new HashMap<>();
	private final Map<String, Long> lastIds = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final Set<String> replacedTokens = new HashSet<>();
	private final Map<String, String> rongTokens = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final SecureRandom random = new SecureRandom();

	/** Starts on a free port of 127.0.0.1 and points the app at it (system property dpw.server). */
	public static AppServer start(File seedOrNull) {
		try {
			AppServer appServer = new AppServer(seedOrNull);
			appServer.server.start();
			System.setProperty("dpw.server", "http://127.0.0.1:" + appServer.server.getAddress().getPort() + "/");
			current = appServer;
			System.out.println("[AppServer] " + System.getProperty("dpw.server"));
			return appServer;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The member whose chat token this is, for the chat service's stand-in; null if none. */
	public static String rongUser(String rongToken) {
		AppServer appServer = current;
		if (appServer == null) {
			return null;
		}
		synchronized (appServer) {
			return appServer.rongTokens.get(rongToken);
		}
	}

	private AppServer(File seed) throws IOException {
		if (seed != null) {
			try (Reader reader = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
				for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
					for (JsonElement row : table.getValue().getAsJsonArray()) {
						insert(table.getKey(), row.getAsJsonObject());
					}
				}
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
	}

	public void stop() {
		server.stop(0);
		if (current == this) {
			current = null;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody()) {
			in.transferTo(body);
		}
		Map<String, String> params = parseForm(body.toString(StandardCharsets.UTF_8));
		if (exchange.getRequestURI().getRawQuery() != null) {
			params.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
		}
		String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
		if (path.startsWith("files/")) {
			byte[] file;
			synchronized (this) {
				file = files.get(path.substring(6));
			}
			exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
			try (OutputStream os = exchange.getResponseBody()) {
				if (file != null) {
					os.write(file);
				}
			}
			return;
		}
		JsonObject page;
		synchronized (this) {
			page = first("page", "path", path);
		}
		if (page != null) {
			byte[] html = page.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, html.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(html);
			}
			return;
		}
		int slash = path.lastIndexOf('/');
		JsonObject answer;
		synchronized (this) {
			answer = slash <= 0 ? fail(404, "未知接口") : answer(path.substring(0, slash), path.substring(slash + 1), params);
		}
		byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private JsonObject answer(String table, String action, Map<String, String> params) {
		String token = params.remove("token");
		if (token != null && replacedTokens.contains(token)) {
			return fail(1001, "您的账号已在其他设备登录");
		}
		String me = token == null ? null : tokens.get(token);
		String phone = params.get("phone");
		switch (table + "/" + action) {
		case "sms/send":
			if (empty(phone)) {
				return fail(1, "请输入手机号");
			}
			if ("register".equals(params.get("type")) && memberByPhone(phone) != null) {
				return fail(1, "该手机号已注册");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code);
			System.out.println("[AppServer] SMS code for " + phone + ": " + code);
			return ok(new JsonObject());
		case "sms/check":
			return takeCode(phone, params.get("code")) ? ok(new JsonObject()) : fail(1, "验证码错误");
		case "member/register":
			if (empty(phone) || empty(params.get("code")) || empty(params.get("password"))) {
				return fail(1, "请填写手机号、验证码和密码");
			}
			if (memberByPhone(phone) != null) {
				return fail(1, "该手机号已注册");
			}
			if (!takeCode(phone, params.get("code"))) {
				return fail(1, "验证码错误");
			}
			JsonObject member = new JsonObject();
			member.addProperty("phone", phone);
			member.addProperty("password", params.get("password"));
			return ok(shown(insert("member", member)));
		case "member/login":
			JsonObject user = memberByPhone(phone);
			if (user == null) {
				return fail(1, "该手机号未注册");
			}
			if (!user.has("password") || !user.get("password").getAsString().equals(params.get("password"))) {
				return fail(1, "密码错误");
			}
			String memberId = user.get("member_id").getAsString();
			for (Iterator<Map.Entry<String, String>> i = tokens.entrySet().iterator(); i.hasNext();) {
				Map.Entry<String, String> old = i.next();
				if (old.getValue().equals(memberId)) {
					replacedTokens.add(old.getKey());
					i.remove();
				}
			}
			rongTokens.values().remove(memberId);
			JsonObject answer = shown(user);
			answer.addProperty("token", newToken(tokens, memberId));
			answer.addProperty("rong_token", newToken(rongTokens, memberId));
			return ok(answer);
		case "member/bind_phone":
			if (me == null) {
				return fail(1000, "请先登录");
			}
			JsonObject owner = memberByPhone(phone);
			if (owner != null && !owner.get("id").getAsString().equals(me)) {
				return fail(1, "该手机号已被绑定");
			}
			if (!takeCode(phone, params.get("code"))) {
				return fail(1, "验证码错误");
			}
			JsonObject mine = find("member", me);
			mine.addProperty("phone", phone);
			return ok(shown(mine));
		case "call/phone":
			if (me == null) {
				return fail(1000, "请先登录");
			}
			JsonObject caller = find("member", me);
			JsonObject call = new JsonObject();
			call.addProperty("phone", phone);
			if (!caller.has("identified") || !"1".equals(caller.get("identified").getAsString())) {
				call.addProperty("title", "实名认证");
				call.addProperty("content", "通过平台拨打电话需要先实名认证");
				call.addProperty("type", "1");
				return ok(call);
			}
			if (caller.has("vip") && "0".equals(caller.get("vip").getAsString())) {
				call.addProperty("title", "开通会员");
				call.addProperty("content", "通过平台拨打电话需要先开通会员");
				call.addProperty("type", "3");
				return ok(call);
			}
			call.addProperty("member_id", me);
			insert("call", call);
			JsonObject placed = shown(call);
			placed.addProperty("title", "ok");
			return ok(placed);
		case "pay/order":
			if (me == null) {
				return fail(1000, "请先登录");
			}
			JsonObject order = first("order", "order_no", String.valueOf(params.get("order_no")), "member_id", me);
			if (order == null) {
				return fail(1, "没有这个订单");
			}
			if (!order.has("order_status") || !"1".equals(order.get("order_status").getAsString())) {
				return fail(1, "该订单无需支付");
			}
			JsonObject payment = new JsonObject();
			payment.addProperty("order_no", order.get("order_no").getAsString());
			payment.addProperty("notify_url", System.getProperty("dpw.server") + "pay/notify");
			return ok(payment);
		case "pay_password/set":
			if (me == null) {
				return fail(1000, "请先登录");
			}
			JsonObject payer = find("member", me);
			String oldPassword = payer.has("pay_password") ? payer.get("pay_password").getAsString() : "";
			if (!oldPassword.isEmpty() && !oldPassword.equals(params.get("old_password"))) {
				return fail(1, "原支付密码错误");
			}
			if (!String.valueOf(params.get("pay_password")).matches("\\d{6}")) {
				return fail(1, "请输入6位数字支付密码");
			}
			payer.addProperty("pay_password", params.get("pay_password"));
			return ok(new JsonObject());
		case "member/detail":
		case "friend/members":
		case "friend/request":
		case "friend/remove":
		case "chat_setting/save":
		case "wallet/get":
		case "red_packet/send":
			return me == null ? fail(1000, "请先登录") : chat(table + "/" + action, params, me);
		default:
			break;
		}
		List<JsonObject> rows = rows(table);
		String id = params.remove("id");
		if (id == null && table.equals("member") && !action.equals("list") && !action.equals("add")) {
			if (me == null) {
				return fail(1000, "请先登录");
			}
			id = me;
		}
		JsonObject row = id == null ? null : find(table, id);
		String embed = params.remove("embed");
		switch (action) {
		case "list":
			boolean shownNews = table.equals("moments_news") && "1".equals(params.get("type")) && params.containsKey("page");
			int page = Math.max(1, parseInt(params.remove("page"), 1));
			int size = Math.max(1, parseInt(params.remove("size"), 20));
			String with = params.remove("with");
			String without = params.remove("without");
			String keyword = params.remove("keyword");
			JsonArray list = new JsonArray();
			int skip = (page - 1) * size;
			for (int i = rows.size() - 1; i >= 0 && list.size() < size; i--) {
				if (matches(rows.get(i), params) && (with == null || hasMine(rows.get(i), with, me))
						&& (without == null || !hasMine(rows.get(i), without, me))
						&& (keyword == null || holds(rows.get(i), keyword)) && skip-- <= 0) {
					list.add(embedded(shown(rows.get(i)), embed));
				}
			}
			for (int i = 0; shownNews && i < list.size(); i++) {
				find(table, list.get(i).getAsJsonObject().get("id").getAsString()).addProperty("type", "0");
			}
			return ok(list);
		case "add":
			JsonObject added = new JsonObject();
			params.forEach(added::addProperty);
			if (me != null && !added.has("member_id")) {
				added.addProperty("member_id", me);
			}
			return ok(shown(insert(table, added)));
		case "update":
			if (id == null) {
				Map<String, String> where = new HashMap<>();
				for (Iterator<Map.Entry<String, String>> i = params.entrySet().iterator(); i.hasNext();) {
					Map.Entry<String, String> param = i.next();
					if (param.getKey().startsWith("where.")) {
						where.put(param.getKey().substring(6), param.getValue());
						i.remove();
					}
				}
				JsonArray updated = new JsonArray();
				for (JsonObject next : rows) {
					if (!where.isEmpty() && matches(next, where)) {
						params.forEach(next::addProperty);
						updated.add(shown(next));
					}
				}
				return updated.size() == 0 ? fail(1, "没有这条记录") : ok(updated);
			}
			if (row == null) {
				return fail(1, "没有这条记录");
			}
			params.forEach(row::addProperty);
			return ok(shown(row));
		case "get":
			return row == null ? fail(1, "没有这条记录") : ok(embedded(shown(row), embed));
		case "upload":
			JsonArray uploaded = new JsonArray();
			String[] contents = params.containsKey("file") ? params.remove("file").split(",") : new String[0];
			for (String content : contents) {
				String name = table + "-" + (lastIds.getOrDefault(table, 0L) + 1) + "-" + Long.toHexString(random.nextLong());
				files.put(name, Base64.getDecoder().decode(content));
				JsonObject file = new JsonObject();
				params.forEach(file::addProperty);
				if (me != null) {
					file.addProperty("member_id", me);
				}
				file.addProperty("url", System.getProperty("dpw.server") + "files/" + name);
				uploaded.add(shown(insert(table, file)));
			}
			return uploaded.size() == 0 ? fail(1, "没有文件") : ok(uploaded);
		case "delete":
			if (id == null && !params.isEmpty()) {
				JsonArray removed = new JsonArray();
				for (Iterator<JsonObject> i = rows.iterator(); i.hasNext();) {
					JsonObject next = i.next();
					if (matches(next, params)) {
						removed.add(shown(next));
						i.remove();
					}
				}
				return ok(removed);
			}
			if (row == null) {
				return fail(1, "没有这条记录");
			}
			rows.remove(row);
			return ok(shown(row));
		default:
			return fail(404, "未知接口");
		}
	}

	/**
	 * Whether the table of the "table:field" spec holds a row of the signed-in member whose field
	 * is this row's id.
	 */
	private boolean hasMine(JsonObject row, String spec, String me) {
		String[] tableField = spec.split(":");
		for (JsonObject child : rows(tableField[0])) {
			JsonElement value = child.get(tableField[1]);
			JsonElement member = child.get("member_id");
			if (value != null && value.getAsString().equals(row.get("id").getAsString()) && member != null
					&& member.getAsString().equals(me)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The row with, for each "table:field" of the spec, the rows of that table whose field holds
	 * this row's id, oldest first, under the table's name.
	 */
	private JsonObject embedded(JsonObject row, String spec) {
		if (spec != null) {
			for (String part : spec.split(",")) {
				String[] tableField = part.split(":");
				JsonArray children = new JsonArray();
				for (JsonObject child : rows(tableField[0])) {
					JsonElement value = child.get(tableField[1]);
					if (value != null && value.getAsString().equals(row.get("id").getAsString())) {
						children.add(shown(child));
					}
				}
				row.add(tableField[0], children);
			}
		}
		return row;
	}

	private List<JsonObject> rows(String table) {
		return tables.computeIfAbsent(table, t -> new ArrayList<>());
	}

	private JsonObject insert(String table, JsonObject row) {
		long last = lastIds.getOrDefault(table, 0L);
		if (row.has("id")) {
			last = Math.max(last, parseInt(row.get("id").getAsString(), 0));
		} else {
			row.addProperty("id", String.valueOf(++last));
		}
		lastIds.put(table, last);
		if (!row.has("time")) {
			row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		}
		if (table.equals("member") && !row.has("member_id")) {
			row.addProperty("member_id", row.get("id").getAsString());
		}
		rows(table).add(row);
		return row;
	}

	private JsonObject find(String table, String id) {
		for (JsonObject row : rows(table)) {
			if (row.get("id").getAsString().equals(id)) {
				return row;
			}
		}
		return null;
	}

	private JsonObject memberByPhone(String phone) {
		for (JsonObject row : rows("member")) {
			if (row.has("phone") && row.get("phone").getAsString().equals(phone)) {
				return row;
			}
		}
		return null;
	}

	/** True, and the code is used up, when it is the last one sent to that phone. */
	private boolean takeCode(String phone, String code) {
		if (phone == null || code == null || !code.equals(codes.get(phone))) {
			return false;
		}
		codes.remove(phone);
		return true;
	}

	private String newToken(Map<String, String> map, String memberId) {
		String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		map.put(token, memberId);
		return token;
	}

	private static boolean holds(JsonObject row, String text) {
		for (Map.Entry<String, JsonElement> field : row.entrySet()) {
			if (field.getValue().isJsonPrimitive() && field.getValue().getAsString().contains(text)) {
				return true;
			}
		}
		return false;
	}

	private static boolean matches(JsonObject row, Map<String, String> filters) {
		for (Map.Entry<String, String> filter : filters.entrySet()) {
			JsonElement value = row.get(filter.getKey());
			if (value == null || !value.isJsonPrimitive() || !value.getAsString().equals(filter.getValue())) {
				return false;
			}
		}
		return true;
	}

	/** A copy of the row as it is answered: without the password. */
	private static JsonObject shown(JsonObject row) {
		JsonObject copy = row.deepCopy();
		copy.remove("password");
		copy.remove("pay_password");
		return copy;
	}

	/**
	 * The chat's own, for the signed-in member: a member as it sees it (blacklisted, friend, chat
	 * settings), its friends, a friend request and the end of a friendship (each told to the other
	 * through the chat service's stand-in as a contact notice, the end with extra "12"), its chat
	 * settings for a member, its wallet (member's balance and pay_password), and a red packet paid
	 * from it with the pay password.
	 */
	private JsonObject chat(String path, Map<String, String> params, String me) {
		JsonObject mine = find("member", me);
		String other = params.containsKey("id") ? params.get("id") : params.containsKey("friend_id") ? params.get("friend_id") : params.get("target_id");
		JsonObject member = other == null ? null : find("member", other);
		switch (path) {
		case "member/detail":
			if (member == null) {
				return fail(1, "该用户不存在");
			}
			JsonObject setting = first("chat_setting", "member_id", me, "target_id", other);
			JsonObject detail = new JsonObject();
			detail.add("member", shown(member));
			detail.addProperty("black_status", first("blacklist", "member_id", me, "black_id", other) != null ? "1" : "0");
			detail.addProperty("is_friend", first("friend", "member_id", me, "friend_id", other) != null ? "1" : "0");
			detail.addProperty("chat_top", setting != null && setting.has("chat_top") ? setting.get("chat_top").getAsString() : "0");
			detail.addProperty("msg_notice", setting != null && setting.has("msg_notice") ? setting.get("msg_notice").getAsString() : "1");
			return ok(detail);
		case "friend/members":
			JsonArray friends = new JsonArray();
			for (JsonObject friend : rows("friend")) {
				JsonObject one = friend.get("member_id").getAsString().equals(me) ? find("member", friend.get("friend_id").getAsString()) : null;
				if (one != null) {
					JsonObject shownFriend = shown(one);
					shownFriend.addProperty("friend", true);
					friends.add(shownFriend);
				}
			}
			return ok(friends);
		case "friend/request":
			if (member == null || other.equals(me)) {
				return fail(1, "该用户不存在");
			}
			if (first("friend", "member_id", me, "friend_id", other) != null) {
				return fail(1, "你们已经是好友了");
			}
			JsonObject request = new JsonObject();
			request.addProperty("member_id", me);
			request.addProperty("friend_id", other);
			request.addProperty("msg", params.getOrDefault("msg", ""));
			insert("friend_request", request);
			io.rong.imlib.RongIMClient.getInstance().deliverFromServer(me, other, io.rong.message.ContactNotificationMessage
					.obtain("Request", me, other, params.getOrDefault("msg", ""), ""));
			return ok(shown(request));
		case "friend/remove":
			JsonObject friendship = first("friend", "member_id", me, "friend_id", other);
			if (friendship == null) {
				return fail(1, "你们还不是好友");
			}
			rows("friend").remove(friendship);
			rows("friend").remove(first("friend", "member_id", other, "friend_id", me));
			io.rong.imlib.RongIMClient.getInstance().deliverFromServer(me, other, io.rong.message.ContactNotificationMessage
					.obtain("Delete", me, other, "你们已不再是好友", "12"));
			return ok(new JsonObject());
		case "chat_setting/save":
			JsonObject saved = first("chat_setting", "member_id", me, "target_id", other);
			if (saved == null) {
				saved = new JsonObject();
				saved.addProperty("member_id", me);
				saved.addProperty("target_id", other);
				insert("chat_setting", saved);
			}
			for (String field : new String[] { "chat_top", "msg_notice" }) {
				if (params.containsKey(field)) {
					saved.addProperty(field, params.get(field));
				}
			}
			return ok(shown(saved));
		case "wallet/get":
			JsonObject wallet = new JsonObject();
			wallet.addProperty("balance", mine.has("balance") ? mine.get("balance").getAsString() : "0");
			wallet.addProperty("has_pay_password", mine.has("pay_password") && !mine.get("pay_password").getAsString().isEmpty() ? "1" : "0");
			return ok(wallet);
		default:
			java.math.BigDecimal amount;
			try {
				amount = new java.math.BigDecimal(params.get("amount"));
			} catch (RuntimeException e) {
				amount = java.math.BigDecimal.ZERO;
			}
			java.math.BigDecimal balance = new java.math.BigDecimal(mine.has("balance") ? mine.get("balance").getAsString() : "0");
			if (amount.signum() <= 0 || member == null) {
				return fail(1, "请输入正确的金额");
			}
			if (!mine.has("pay_password") || mine.get("pay_password").getAsString().isEmpty()) {
				return fail(1, "请先设置支付密码");
			}
			if (!mine.get("pay_password").getAsString().equals(params.get("pay_password"))) {
				return fail(1, "支付密码错误");
			}
			if (balance.compareTo(amount) < 0) {
				return fail(1, "余额不足");
			}
			mine.addProperty("balance", balance.subtract(amount).toPlainString());
			JsonObject packet = new JsonObject();
			packet.addProperty("member_id", me);
			packet.addProperty("target_id", other);
			packet.addProperty("amount", amount.toPlainString());
			return ok(shown(insert("red_packet", packet)));
		}
	}

	/** The first row of the table whose fields hold the given values (field, value, ...), or null. */
	private JsonObject first(String table, String... fieldValues) {
		Map<String, String> filters = new HashMap<>();
		for (int i = 0; i + 1 < fieldValues.length; i += 2) {
			filters.put(fieldValues[i], fieldValues[i + 1]);
		}
		for (JsonObject row : rows(table)) {
			if (matches(row, filters)) {
				return row;
			}
		}
		return null;
	}

	private static JsonObject ok(JsonElement data) {
		JsonObject answer = new JsonObject();
		answer.addProperty("code", 0);
		answer.addProperty("msg", "ok");
		answer.add("data", data);
		return answer;
	}

	private static JsonObject fail(int code, String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("code", code);
		answer.addProperty("msg", msg);
		return answer;
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static int parseInt(String s, int fallback) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static Map<String, String> parseForm(String form) {
		Map<String, String> params = new LinkedHashMap<>();
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}
}
