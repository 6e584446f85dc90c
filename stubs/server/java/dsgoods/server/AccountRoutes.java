// Replacement of the app's backend server: sign-in and invitations (login, inviteLog).
package dsgoods.server;

import com.google.gson.JsonObject;

import java.util.Map;

public class AccountRoutes {
    private final Store store;

    public AccountRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("login", this::login);
        routes.put("inviteLog", this::inviteLog);
        routes.put("getInfo", this::getInfo);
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

    /** token -> {headimg, s_name}: the signed-in user's own head image and name. */
    private JsonObject getInfo(Form form, String userId) {
        Seed.User u = store.seed.user;
        JsonObject data = new JsonObject();
        data.addProperty("headimg", u.headimg);
        data.addProperty("s_name", u.name);
        return Reply.ok("", data);
    }
}
