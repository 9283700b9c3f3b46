package com.brinotia.pieces.stub;

import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ResourceTest {
    @Test
    public void anOwnedAlbumIsValidFromItsStartForever() throws Exception {
        try (StubClient c = new StubClient()) {
            String token = AiTaskTest.login(c, "13500000000");
            long uid = c.post("/user/info", "auth_token", token).getJSONObject("data").getLongValue("id");
            c.server.table("owned").put(uid + ":album:501", 1_700_000_000_000L);
            // the app sends type 2 for an album, 1 for a 3D material
            JSONObject album = c.post("/query/material/valid/date", "auth_token", token, "type", 2, "id", 501, "album_id", 501).getJSONObject("data");
            assertEquals(1_700_000_000_000L, album.getLongValue("valid_start_time"));
            assertEquals(-1, album.getLongValue("valid_end_time"));
            assertEquals(0, c.post("/query/material/valid/date", "auth_token", token, "type", 1, "id", 501, "album_id", 501)
                    .getJSONObject("data").getLongValue("valid_start_time"));
        }
    }
}
