package com.brinotia.pieces.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessageTest {
    @Test
    public void inboxMessagesAreListedPerLevelAndFlaggedNewUntilSeen() throws Exception {
        try (StubClient c = new StubClient()) {
            JSONObject a = c.post("/user/third/login", "type", 1, "info", StubServer.obj("openid", "a")).getJSONObject("data");
            String b = c.post("/user/third/login", "type", 1, "info", StubServer.obj("openid", "b")).getJSONObject("data").getString("auth_token");
            c.post("/user/invite/code/bind", "auth_token", b, "invite_code", a.getString("invite_code"));
            String token = a.getString("auth_token");

            JSONArray all = c.post("/user/message/list", "auth_token", token, "user_max_id", -1, "max_sys_id", -1).getJSONArray("data");
            JSONObject mine = all.getJSONObject(0);
            assertEquals(2, mine.getIntValue("level"));
            assertTrue(mine.getString("content").endsWith("joined with your invite code"));
            assertEquals(1, all.getJSONObject(1).getIntValue("level"));
            long userMax = mine.getLongValue("msg_id"), sysMax = all.getJSONObject(1).getLongValue("msg_id");

            // the next page holds only what is older than the ids shown
            assertEquals(0, c.post("/user/message/list", "auth_token", token, "user_max_id", userMax, "max_sys_id", sysMax).getJSONArray("data").size());
            assertTrue(c.post("/user/message/new", "auth_token", token, "user_max_id", 0, "max_sys_id", sysMax).getJSONObject("data").getBooleanValue("resp"));
            assertFalse(c.post("/user/message/new", "auth_token", token, "user_max_id", userMax, "max_sys_id", sysMax).getJSONObject("data").getBooleanValue("resp"));
        }
    }
}
