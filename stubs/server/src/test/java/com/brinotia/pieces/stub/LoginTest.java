package com.brinotia.pieces.stub;

import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class LoginTest {
    @Test
    public void smsLoginIssuesTokenOnlyForTheSentCode() throws Exception {
        List<String> texts = new ArrayList<>();
        Handler sms = new Handler() {
            @Override public void publish(LogRecord r) { texts.add(r.getMessage()); }
            @Override public void flush() {}
            @Override public void close() {}
        };
        StubServer.LOG.addHandler(sms);
        try (StubClient c = new StubClient()) {
            assertEquals(200, c.post("/user/login/get-code", "aex", "{\"phone\":\"13900000000\"}").getIntValue("code"));
            String code = texts.get(texts.size() - 1).replaceAll(".*login code (\\d+).*", "$1");
            String wrong = code.equals("111111") ? "222222" : "111111";

            JSONObject bad = c.post("/user/login", "phone", "13900000000", "login_code", wrong);
            assertEquals(UserRoutes.WRONG_CODE, bad.getIntValue("code"));
            assertNull(bad.get("data"));

            JSONObject ok = c.post("/user/login", "phone", "13900000000", "login_code", code);
            String token = ok.getJSONObject("data").getString("auth_token");
            assertNotNull(token);
            assertEquals("13900000000", c.post("/user/info", "auth_token", token).getJSONObject("data").getString("phone"));
            // a code works once
            assertEquals(UserRoutes.WRONG_CODE, c.post("/user/login", "phone", "13900000000", "login_code", code).getIntValue("code"));
        } finally {
            StubServer.LOG.removeHandler(sms);
        }
    }

    @Test
    public void aPhoneIsBoundToTheUidBeforeAThirdPartyUserSignsIn() throws Exception {
        try (StubClient c = new StubClient()) {
            long uid = c.post("/user/third/login", "type", 1, "info", StubServer.obj("openid", "w1")).getJSONObject("data").getLongValue("id");
            c.post("/user/login/get-code", "phone", "13800000000");
            String code = String.valueOf(c.server.smsCodes.get("13800000000")[0]);
            assertEquals(200, c.post("/user/bind/phone", "uid", uid, "aex", "{\"phone\":\"13800000000\",\"login_code\":\"" + code + "\"}").getIntValue("code"));
            assertEquals(uid, c.server.table("phones").getLongValue("13800000000"));
        }
    }
}
