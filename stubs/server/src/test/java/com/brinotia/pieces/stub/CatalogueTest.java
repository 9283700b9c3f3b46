package com.brinotia.pieces.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CatalogueTest {
    @Test
    public void pagesAndFiltersComeFromTheCatalogue() throws Exception {
        try (StubClient c = new StubClient()) {
            JSONObject first = c.post("/image/material/list", "cate_id", 1, "count", 1).getJSONObject("data");
            assertEquals(101, first.getJSONArray("list").getJSONObject(0).getIntValue("id"));
            JSONObject second = c.post("/image/material/list", "cate_id", 1, "count", 1, "upack", first.getString("upack")).getJSONObject("data");
            assertEquals(102, second.getJSONArray("list").getJSONObject(0).getIntValue("id"));
            assertTrue(c.post("/image/material/list", "cate_id", 1, "upack", "2").getJSONObject("data").getJSONArray("list").isEmpty());

            JSONArray found = c.post("/square/keyword/search", "keyword", "CAT").getJSONObject("data").getJSONArray("album_list");
            assertEquals(1, found.size());
            assertEquals(502, found.getJSONObject(0).getIntValue("album_id"));
            JSONArray landscape = c.post("/bg/material/list", "width", 1280, "height", 720).getJSONArray("data");
            assertEquals(1, landscape.size());
            assertEquals("Office", landscape.getJSONObject(0).getString("name"));
        }
    }
}
