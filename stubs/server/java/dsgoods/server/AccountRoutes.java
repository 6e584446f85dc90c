// Replacement of the app's backend server: sign-in, the user's settings and staff, invitations
// (login, getInfo, changePassword, sendCode, bindAccount, addStaff, quest, inviteLog).
package dsgoods.server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

public class AccountRoutes {
    private final Store store;

    public AccountRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("login", this::login);
        routes.put("inviteLog", this::inviteLog);
        routes.put("getInfo", this::getInfo);
        routes.put("changePassword", this::changePassword);
        routes.put("sendCode", this::sendCode);
        routes.put("bindAccount", this::bindAccount);
        routes.put("addStaff", this::addStaff);
        routes.put("quest", (form, userId) -> {
            JsonObject data = new JsonObject();
            data.add("list", Reply.GSON.toJsonTree(store.seed.quest));
            return Reply.ok("", data);
        });
    }

    /** token -> {headimg, s_name, phone, mail} of the signed-in user (SettingResult). */
    private JsonObject getInfo(Form form, String userId) {
        Seed.User u = store.seed.user;
        JsonObject data = new JsonObject();
        data.addProperty("headimg", u.headimg);
        data.addProperty("s_name", u.name);
        data.addProperty("phone", u.account);
        data.addProperty("mail", u.mail == null ? "" : u.mail);
        return Reply.ok("", data);
    }

    /** token, old, password: a new password for the next sign-in, if the old one is right. */
    private JsonObject changePassword(Form form, String userId) {
        Seed.User u = store.seed.user;
        if (!u.password.equals(form.get("old"))) {
            return Reply.fail("原密码错误");
        }
        u.password = form.get("password");
        return Reply.ok("修改成功", null);
    }

    /**
     * token, type ("phone" or "mail"), value: makes a six-digit code for the new phone or e-mail. Sending
     * it by SMS or mail is a service this replacement does not reach: the code is kept in Store.codes
     * and printed on the server's console.
     */
    private JsonObject sendCode(Form form, String userId) {
        String value = form.get("value");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        store.codes.put(form.get("type") + ":" + value, code);
        System.out.println("验证码 " + value + ": " + code);
        return Reply.ok("验证码已发送", null);
    }

    /** token, type, value, code: binds the new phone (the sign-in account) or e-mail. */
    private JsonObject bindAccount(Form form, String userId) {
        String key = form.get("type") + ":" + form.get("value");
        if (!form.get("code").equals(store.codes.get(key))) {
            return Reply.fail("验证码错误");
        }
        store.codes.remove(key);
        if (form.get("type").equals("phone")) {
            store.seed.user.account = form.get("value");
        } else {
            store.seed.user.mail = form.get("value");
        }
        return Reply.ok("绑定成功", null);
    }

    /** token, name, phone, mail, department, post, sex, order: an employee of the user's company. */
    private JsonObject addStaff(Form form, String userId) {
        if (form.get("name").isEmpty() || form.get("phone").isEmpty()) {
            return Reply.fail("请输入姓名和手机号");
        }
        store.staff.add(Map.of("userId", userId, "name", form.get("name"), "phone", form.get("phone"),
                "mail", form.get("mail"), "department", form.get("department"), "post", form.get("post"),
                "sex", form.get("sex"), "order", form.get("order")));
        return Reply.ok("添加成功", null);
    }

    /** account, password -> {token, id, name, headimg, ida_num} of the seed's user. */
    private JsonObject login(Form form, String userId) {
        String token = store.login(form.get("account"), form.get("password"));
        if (token == null) {
            return Reply.fail("账号或密码错误");
        }
        Seed.User u = store.seed.user;
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("id", u.id);
        data.addProperty("name", u.name);
        data.addProperty("headimg", u.headimg);
        data.addProperty("ida_num", u.ida_num);
        return Reply.ok("登录成功", data);
    }

    /** token, name (logistics company), name1 (contact), mail, phone: invites a logistics company. */
    private JsonObject inviteLog(Form form, String userId) {
        String name = form.get("name");
        String name1 = form.get("name1");
        String mail = form.get("mail");
        String phone = form.get("phone");
        if (name.isEmpty()) {
            return Reply.fail("请输入物流商名称");
        }
        if (name1.isEmpty()) {
            return Reply.fail("请输入联系人姓名");
        }
        if (mail.isEmpty() && phone.isEmpty()) {
            return Reply.fail("电话、邮箱必填一项");
        }
        store.addInvitation(new Store.Invitation(userId, name, name1, mail, phone));
        return Reply.ok("邀请已发送", null);
    }
}
