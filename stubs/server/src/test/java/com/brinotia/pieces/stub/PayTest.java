package com.brinotia.pieces.stub;

import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PayTest {
    @Test
    public void noPurchaseEverSucceeds() throws Exception {
        try (StubClient c = new StubClient()) {
            String token = AiTaskTest.login(c, "13600000000");
            JSONObject trade = c.post("/pay/buy/link", "auth_token", token, "pack", "vip_month", "pay_way", new int[]{8, 1, 2}).getJSONObject("data");
            for (Object way : trade.getJSONArray("buy")) {
                String link = ((JSONObject) way).getString("link");
                JSONObject answer = c.get(link);
                if (((JSONObject) way).getIntValue("way") == 1) {
                    // WeChat: the order is prepared for the WeChat app; its notify link answers unpaid
                    assertEquals(StubServer.OK, answer.getIntValue("code"));
                    answer = c.get(answer.getJSONObject("data").getString("notifyUrl"));
                }
                assertEquals(StubServer.NOT_ENOUGH, answer.getIntValue("code"));
            }
            JSONObject record = c.post("/user/trade/record/list", "auth_token", token).getJSONObject("data").getJSONArray("list").getJSONObject(0);
            assertEquals("unpaid", record.getString("desc"));
            assertEquals(StubServer.NOT_ENOUGH, c.post("/draw/square/skin", "auth_token", token, "bone_id", 2, "skin_id", 21).getIntValue("code"));
            assertEquals(StubServer.NOT_ENOUGH, c.post("/publish/manuscript", "auth_token", token, "title", "job", "reward", 100).getIntValue("code"));
        }
    }
}
