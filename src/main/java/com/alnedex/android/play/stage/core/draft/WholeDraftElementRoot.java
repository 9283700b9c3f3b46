/*
 * Holds a whole draft as a fastjson-mapped object: canvas size, a vip flag, scene info, roles,
 * narration and background-music clips, and the audio and render element groups. Most fields are
 * read and replaced through plain getters and setters. Roles and the two clip lists also have add
 * methods that append to the existing lists in place. audioPath and encodedDraft are excluded from
 * JSON in both directions, so they exist only on the in-memory object.
 */
package com.alnedex.android.play.stage.core.draft;

import com.alibaba.fastjson.annotation.JSONField;
import com.alnedex.android.play.stage.core.common.element.StageElementGroup;
import com.alnedex.android.play.stage.core.draft.audio.AudioElement;
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup;
import com.alnedex.android.play.stage.core.draft.role.RoleElement;
import com.alnedex.android.play.stage.core.draft.scene.SceneContentInfo;

import java.util.ArrayList;
import java.util.List;

public class WholeDraftElementRoot {
    /**
     * Canvas size used until setWidth or setHeight replaces it, so a draft that never sets them is
     * written as 720 by 1280.
     */
    private static final int DEFAULT_VIEW_WIDTH = 720;
    private static final int DEFAULT_VIEW_HEIGHT = 1280;

    private Integer width = DEFAULT_VIEW_WIDTH;
    private Integer height = DEFAULT_VIEW_HEIGHT;

    /**
     * Neither written to nor read from JSON, so any value set here is lost when the draft is
     * serialized and parsed again.
     */
    @JSONField(serialize = false, deserialize = false)
    private String audioPath;

    /**
     * A 3D-engine work's draft (ThreeDraftCodec's form), uploaded in place of this root when set; null for a stage work.
     */
    @JSONField(serialize = false, deserialize = false)
    private String encodedDraft;

    /**
     * Starts at 0 and is written under the key "vip".
     */
    @JSONField(name = "vip")
    private int vip = 0;

    @JSONField(name = "scene_content_info_list")
    private List<SceneContentInfo> sceneContentInfoList = new ArrayList<>();

    @JSONField(name = "role_list")
    List<RoleElement> roleList = new ArrayList<>();

    /**
     * Uses the same key, "role_list", as roleList. It is excluded from deserialization, so after
     * parsing it is empty and addRole's duplicate check sees only ids added through addRole
     * itself.
     */
    @JSONField(name = "role_list", deserialize = false)
    private List<Integer> roleIdList = new ArrayList<>();

    @JSONField(name = "aside_element_list")
    private List<AudioElement> asideVoiceElementList = new ArrayList<>();

    @JSONField(name = "bgm_element_list")
    private List<AudioElement> bgmVoiceElementList = new ArrayList<>();

    @JSONField(name = "audio_element_list")
    private List<AudioElementGroup> audioElementGroupList = new ArrayList<>();

    @JSONField(name = "render_element_list")
    private List<StageElementGroup> renderElementGroupList = new ArrayList<>();

    public List<RoleElement> getRoleList( ) {
        return roleList;
    }

    /**
     * Adds a role only once per id, using roleIdList as the seen-set. For example, addRole(3, "A")
     * followed by addRole(3, "B") leaves a single RoleElement named "A". Roles appended straight
     * to roleList bypass this check.
     */
    public void addRole(int roleId, String name) {
        if (!roleIdList.contains(roleId)) {
            roleIdList.add(roleId);
            RoleElement roleElement = new RoleElement(name, roleId);
            roleList.add(roleElement);

        }
    }


    public List<AudioElementGroup> getAudioElementGroupList() {
        return audioElementGroupList;
    }

    public void setAudioElementGroupList(List<AudioElementGroup> audioElementGroupList) {
        this.audioElementGroupList = audioElementGroupList;
    }

    public List<StageElementGroup> getRenderElementGroupList() {
        return renderElementGroupList;
    }

    public void setRenderElementGroupList(List<StageElementGroup> renderElementGroupList) {
        this.renderElementGroupList = renderElementGroupList;
    }

    public List<AudioElement> getBgmVoiceElementList() {
        return bgmVoiceElementList;
    }

    public void setBgmVoiceElementList(List<AudioElement> bgmVoiceElementList) {
        this.bgmVoiceElementList = bgmVoiceElementList;
    }

    public List<AudioElement> getAsideVoiceElementList() {
        return asideVoiceElementList;
    }

    public void setAsideVoiceElementList(List<AudioElement> asideVoiceElementList) {
        this.asideVoiceElementList = asideVoiceElementList;
    }

    /**
     * Appends to the current list, which may be one passed in through setBgmVoiceElementList, and
     * returns whatever that list's add returns.
     */
    public boolean addBgmVoiceElement(AudioElement audioElement) {
       return bgmVoiceElementList.add(audioElement);
    }

    public boolean addAsideVoiceElement(AudioElement audioElement) {
        return asideVoiceElementList.add(audioElement);
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getEncodedDraft() {
        return encodedDraft;
    }

    public void setEncodedDraft(String encodedDraft) {
        this.encodedDraft = encodedDraft;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public List<SceneContentInfo> getSceneContentInfoList() {
        return sceneContentInfoList;
    }

    public void setSceneContentInfoList(List<SceneContentInfo> sceneContentInfoList) {
        this.sceneContentInfoList = sceneContentInfoList;
    }
}
