package com.brinotia.pieces.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AiTaskTest {
    static String login(StubClient c, String phone) throws Exception {
        c.post("/user/login/get-code", "phone", phone);
        String code = String.valueOf(c.server.smsCodes.get(phone)[0]);
        return c.post("/user/login", "phone", phone, "login_code", code).getJSONObject("data").getString("auth_token");
    }

    @Test
    public void storyTaskRunsThroughItsStatesToAResultFromItsInput() throws Exception {
        try (StubClient c = new StubClient()) {
            String token = login(c, "13700000000");
            JSONObject spec = StubServer.obj("title", "Park", "roles", JSONArray.parse("[{\"id\":1,\"name\":\"Tom\",\"prompt\":\"a boy\"}]"),
                    "scenes", JSONArray.parse("[{\"text\":\"Tom runs to the park. The sun is out!\"}]"));
            String id = c.post("/ai/mini_story/add_task/v2", "auth_token", token, "pegg", 0, "spec", spec)
                    .getJSONObject("data").getString("task_id");
            assertEquals(AiRoutes.NOT_READY, c.post("/ai/mini_story/task_info/v2", "auth_token", token, "task_id", id).getIntValue("code"));
            String poll = c.base + "/ai/mini_story/get_task_progress?task_id=" + id + "&auth_token=" + token;
            assertEquals("running", c.get(poll).getJSONObject("data").getString("msg"));
            assertEquals("done", c.get(poll).getJSONObject("data").getString("msg"));

            JSONArray imgs = c.post("/ai/mini_story/task_info/v2", "auth_token", token, "task_id", id)
                    .getJSONObject("data").getJSONArray("scenes").getJSONObject(0).getJSONArray("imgs");
            assertEquals(2, imgs.size());
            assertEquals("Tom runs to the park.", imgs.getJSONObject(0).getString("sentence"));
            assertEquals("[1]", imgs.getJSONObject(0).getString("roles_id"));
            assertTrue(imgs.getJSONObject(0).getString("prompt").startsWith("a boy"));
        }
    }

    @Test
    public void speechLastsAsLongAsItsTextAndReadsBack() throws Exception {
        try (StubClient c = new StubClient()) {
            long shortMs = c.post("/audio/tts", "text", "Hi.").getJSONObject("data").getLongValue("duration");
            JSONObject longer = c.post("/audio/tts", "text", "Hello there. How are you today?").getJSONObject("data");
            assertTrue(longer.getLongValue("duration") > 5 * shortMs);
            byte[] wav = java.nio.file.Files.readAllBytes(c.server.filesDir.resolve(longer.getString("path")));
            assertEquals("How are you today?", AiRoutes.transcribe(wav).get(1).getString("text"));
        }
    }
}
