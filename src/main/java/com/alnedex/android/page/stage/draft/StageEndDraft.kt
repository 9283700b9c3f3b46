/*
 * Holds one fixed JSON draft as a constant string, describing a scene 1280 wide and 720 high that
 * runs from 0 to 3000. Its audio list holds a single element with one child clip and no sound
 * effects. Its render list holds a single element named frame, whose child_list carries one gif
 * element. The aside, bgm and role lists are empty, and vip is 0.
 */
package com.alnedex.android.page.stage.draft

/**
 * Has no instance state; the draft is reached through the companion as
 * StageEndDraft.END_DRAFT_JSON.
 */
class StageEndDraft {
    /**
     * Being a read-only String, the draft cannot be altered in place; code that needs a variant
     * must parse it and change the parsed copy. Both render elements carry the same
     * paint_attribute block and an empty linear_analog_map.
     */
    companion object{
        /**
         * The audio child plays from start_time 1118 to end_time 3000, with matching
         * record_start_time and record_end_time, while both render elements span 0 to 3000. The
         * gif child is centred in the frame: left is (1280 - 500) / 2 = 390 and top is (720 - 157)
         * / 2 = 281.5, which is why top is the only fractional number. Display sizes equal source
         * sizes for both elements. The gif child and the audio clip share role_id 240447384, while
         * the frame has role_id -1.
         */
        val END_DRAFT_JSON = "{\n" +
                "  \"aside_element_list\": [\n" +
                "    \n" +
                "  ],\n" +
                "  \"audio_element_list\": [\n" +
                "    {\n" +
                "      \"child_audio_list\": [\n" +
                "        {\n" +
                "          \"audio_type\": 0,\n" +
                "          \"end_time\": 3000,\n" +
                "          \"max_time\": 0,\n" +
                "          \"net_url\": \"https://imgs.stage-cdn.example/data/cms/2021-03-13/d7e400e6f41445bfaaa212153585b264.mp3\",\n" +
                "          \"play_start_time\": 0,\n" +
                "          \"record_end_time\": 3000,\n" +
                "          \"record_id\": 240447384,\n" +
                "          \"record_start_time\": 1118,\n" +
                "          \"record_text_content\": \"\",\n" +
                "          \"record_type\": 0,\n" +
                "          \"role_id\": 240447384,\n" +
                "          \"role_name\": \"\",\n" +
                "          \"start_time\": 1118\n" +
                "        }\n" +
                "      ],\n" +
                "      \"sound_effect_list\": [\n" +
                "        \n" +
                "      ]\n" +
                "    }\n" +
                "  ],\n" +
                "  \"bgm_element_list\": [\n" +
                "    \n" +
                "  ],\n" +
                "  \"height\": 720,\n" +
                "  \"render_element_list\": [\n" +
                "    {\n" +
                "      \"angle\": 0,\n" +
                "      \"catId\": 0,\n" +
                "      \"child_list\": [\n" +
                "        {\n" +
                "          \"angle\": 0,\n" +
                "          \"catId\": 0,\n" +
                "          \"direct\": 0,\n" +
                "          \"display_height\": 157,\n" +
                "          \"display_width\": 500,\n" +
                "          \"element_type\": 2,\n" +
                "          \"end_time\": 3000,\n" +
                "          \"gifUrl\": \"https://imgs.stage-cdn.example/data/work/imgs/2021-03-13/8d6714a12f2141408a0c749b952ae7de.gif\",\n" +
                "          \"layer_level\": 0,\n" +
                "          \"left\": 390,\n" +
                "          \"linear_analog_map\": {\n" +
                "            \n" +
                "          },\n" +
                "          \"main_type\": 1,\n" +
                "          \"name\": \"gif\",\n" +
                "          \"paint_attribute\": {\n" +
                "            \"alpha\": 255,\n" +
                "            \"anti_alias\": true,\n" +
                "            \"color\": \"#FFFF0000\",\n" +
                "            \"stroke_cap\": \"ROUND\",\n" +
                "            \"style\": \"STROKE\",\n" +
                "            \"text_align\": \"LEFT\",\n" +
                "            \"text_size\": 16,\n" +
                "            \"width\": 16\n" +
                "          },\n" +
                "          \"role_id\": 240447384,\n" +
                "          \"role_name\": \"\",\n" +
                "          \"snap_list\": [\n" +
                "            \n" +
                "          ],\n" +
                "          \"source_height\": 157,\n" +
                "          \"source_width\": 500,\n" +
                "          \"start_time\": 0,\n" +
                "          \"top\": 281.5\n" +
                "        }\n" +
                "      ],\n" +
                "      \"direct\": 0,\n" +
                "      \"display_height\": 720,\n" +
                "      \"display_width\": 1280,\n" +
                "      \"element_type\": 0,\n" +
                "      \"end_time\": 3000,\n" +
                "      \"layer_level\": 0,\n" +
                "      \"left\": 0,\n" +
                "      \"linear_analog_map\": {\n" +
                "        \n" +
                "      },\n" +
                "      \"main_type\": 0,\n" +
                "      \"name\": \"frame\",\n" +
                "      \"paint_attribute\": {\n" +
                "        \"alpha\": 255,\n" +
                "        \"anti_alias\": true,\n" +
                "        \"color\": \"#FFFF0000\",\n" +
                "        \"stroke_cap\": \"ROUND\",\n" +
                "        \"style\": \"STROKE\",\n" +
                "        \"text_align\": \"LEFT\",\n" +
                "        \"text_size\": 16,\n" +
                "        \"width\": 16\n" +
                "      },\n" +
                "      \"role_id\": -1,\n" +
                "      \"role_name\": \"\",\n" +
                "      \"source_height\": 720,\n" +
                "      \"source_width\": 1280,\n" +
                "      \"start_time\": 0,\n" +
                "      \"top\": 0,\n" +
                "      \"uri\": \"\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"role_list\": [\n" +
                "    \n" +
                "  ],\n" +
                "  \"vip\": 0,\n" +
                "  \"width\": 1280\n" +
                "}"
    }
}
