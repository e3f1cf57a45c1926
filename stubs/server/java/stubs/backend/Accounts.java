// Stand-in for the account and billing state of the app's backend (WeChat sign-in users, sessions,
// VIP orders, feedback). Nothing becomes paid unless a test calls StubBackend.markPaid.
package stubs.backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Users, sessions, orders and feedback of one StubBackend; every method is synchronized on this. */
final class Accounts {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER_STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** A signed-in user; vip* fields are set when one of the user's orders is paid. */
    static final class User {
        final int id;
        final String nickname;
        final String avatar;
        int vipPlanId;
        int vipType;
        String vipName = "";
        LocalDateTime vipFrom;
        LocalDateTime vipUntil;

        User(int id) {
            this.id = id;
            this.nickname = "微信用户" + id;
            this.avatar = "https://cdn.example/stub/avatar/" + id + ".png";
        }

        boolean isVip(LocalDateTime now) {
            return vipUntil != null && vipUntil.isAfter(now);
        }
    }

    /** An order from api/pay/h5. */
    static final class Order {
        final String id;
        final JsonObject plan;
        final String agency;
        final User user;
        final LocalDateTime created;
        LocalDateTime paidAt;
        LocalDateTime endDate;

        Order(String id, JsonObject plan, String agency, User user, LocalDateTime created) {
            this.id = id;
            this.plan = plan;
            this.agency = agency;
            this.user = user;
            this.created = created;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByAccount = new HashMap<>();
    private final Map<Integer, User> usersById = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final List<StubBackend.Feedback> feedbacks = new ArrayList<>();
    private int nextUserId = 10001;
    private int orderSeq;
    private String lastOrderId;

    /**
     * WeChat sign-in: the account is the device (mn) when sent, else the auth code, so signing in again
     * on the same device finds the same user. Each sign-in opens a fresh session token.
     */
    synchronized JsonObject login(String code, String mn) {
        String account = (mn == null || mn.isEmpty()) ? "code:" + code : "mn:" + mn;
        User user = usersByAccount.get(account);
        if (user == null) {
            user = new User(nextUserId++);
            usersByAccount.put(account, user);
            usersById.put(user.id, user);
        }
        String jwt = newToken();
        sessions.put(jwt, user);
        return loginModel(user, jwt);
    }

    /** LoginModel of the session's user, or null for an unknown or ended session. */
    synchronized JsonObject info(String jwt) {
        User user = jwt == null ? null : sessions.get(jwt);
        return user == null ? null : loginModel(user, jwt);
    }

    /** Ends a session; false when there was none. */
    synchronized boolean logout(String jwt) {
        return jwt != null && sessions.remove(jwt) != null;
    }

    /** Creates an unpaid order for the plan; the user is found by clientId (user id), else by device. */
    synchronized Order createOrder(JsonObject plan, String agency, String clientId, String mn) {
        User user = null;
        try {
            user = usersById.get(Integer.parseInt(clientId));
        } catch (NumberFormatException | NullPointerException ignored) {
            // no valid clientId: fall back to the device
        }
        if (user == null && mn != null && !mn.isEmpty()) {
            user = usersByAccount.get("mn:" + mn);
        }
        LocalDateTime now = LocalDateTime.now();
        String id = "SO" + now.format(ORDER_STAMP) + String.format("%04d", ++orderSeq);
        Order order = new Order(id, plan, agency, user, now);
        orders.put(id, order);
        lastOrderId = id;
        return order;
    }

    synchronized Order order(String id) {
        return id == null ? null : orders.get(id);
    }

    synchronized String lastOrderId() {
        return lastOrderId;
    }

    /** Marks an order paid (once) and extends its user's VIP by the plan's months and days. */
    synchronized boolean markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            return false;
        }
        if (order.paidAt != null) {
            return true;
        }
        LocalDateTime now = LocalDateTime.now();
        order.paidAt = now;
        User user = order.user;
        LocalDateTime from = (user != null && user.isVip(now)) ? user.vipUntil : now;
        order.endDate = from.plusMonths(order.plan.get("months").getAsInt()).plusDays(order.plan.get("days").getAsInt());
        if (user != null) {
            if (!user.isVip(now)) {
                user.vipFrom = now;
            }
            user.vipUntil = order.endDate;
            user.vipPlanId = order.plan.get("id").getAsInt();
            user.vipType = order.plan.get("viptype").getAsInt();
            user.vipName = vipName(order.plan);
        }
        return true;
    }

    /** PayResultModel: viptype 0 and empty dates until the order is paid. */
    synchronized JsonObject payResult(Order order) {
        LocalDateTime now = LocalDateTime.now();
        boolean paid = order.paidAt != null;
        JsonObject r = new JsonObject();
        r.addProperty("plan_id", order.plan.get("id").getAsInt());
        r.addProperty("viptype", paid ? order.plan.get("viptype").getAsInt() : 0);
        r.addProperty("pay_date", paid ? order.paidAt.format(DATE_TIME) : "");
        r.addProperty("end_date", paid ? order.endDate.format(DATE_TIME) : "");
        r.addProperty("now_date", now.format(DATE_TIME));
        r.addProperty("phone_no", "");
        r.addProperty("forever", 0);
        r.addProperty("vipname", paid ? vipName(order.plan) : "");
        r.addProperty("vip_explain", paid ? order.plan.get("explain").getAsString() : "");
        return r;
    }

    synchronized void addFeedback(StubBackend.Feedback feedback) {
        feedbacks.add(feedback);
    }

    synchronized List<StubBackend.Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    private JsonObject loginModel(User user, String jwt) {
        JsonObject m = new JsonObject();
        m.addProperty("id", user.id);
        m.addProperty("nickname", user.nickname);
        m.addProperty("avatar", user.avatar);
        m.addProperty("source", "weixin");
        m.addProperty("jwt", jwt);
        LocalDateTime now = LocalDateTime.now();
        if (user.isVip(now)) {
            JsonObject vip = new JsonObject();
            vip.addProperty("status", 1);
            vip.addProperty("plan_id", user.vipPlanId);
            vip.addProperty("viptype", user.vipType);
            vip.addProperty("actived_at", user.vipFrom.format(DATE_TIME));
            vip.addProperty("expired_at", user.vipUntil.format(DATE_TIME));
            vip.addProperty("forever", 0);
            vip.addProperty("vipname", user.vipName);
            vip.addProperty("now_date", now.format(DATE_TIME));
            m.add("vip", vip);
            m.add("historyVip", vip.deepCopy());
        } else {
            m.add("vip", JsonNull.INSTANCE);
            m.add("historyVip", JsonNull.INSTANCE);
        }
        return m;
    }

    private static String vipName(JsonObject plan) {
        return plan.has("vipname") ? plan.get("vipname").getAsString() : plan.get("name").getAsString();
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder("stub.");
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
