package com.alnedex.android.play.stage.core.draft.audio;

import com.alibaba.fastjson.annotation.JSONField;
import com.alnedex.android.direct.service.bean.AudioTextInfo;

import java.util.List;

/**
 * One audio clip of a paragraph: a role's recording or text-to-speech, the BGM or a sound effect.
 * Times are in milliseconds; startTime/endTime cut the source, recordStartTime/recordEndTime place it
 * on the paragraph's timeline.
 */
public class AudioElement implements AudioElementAttr {
    @JSONField(name = "role_id")
    private int roleId;
    @JSONField(name = "role_name")
    private String roleName = "";
    @JSONField(name = "start_time")
    private int startTime;
    @JSONField(name = "end_time")
    private int endTime;
    @JSONField(name = "max_time")
    private int maxTime;
    /** Local uri of the decoded file. */
    @JSONField(name = "local_url")
    private String uri = "";
    /** Local path of the recording. */
    @JSONField(name = "local_path")
    private String path = "";
    /** Local path of the source file the clip is cut from. */
    @JSONField(name = "src_path")
    private String src_path = "";
    /** Remote url after upload. */
    @JSONField(name = "net_url")
    private String url = "";
    @JSONField(name = "from_type")
    private int fromType = FROM_TYPE_OTHER;
    @JSONField(name = "record_start_time")
    private int recordStartTime;
    @JSONField(name = "record_end_time")
    private int recordEndTime;
    @JSONField(name = "play_start_time")
    private int playStartTime;
    @JSONField(name = "record_id")
    private int recordId;
    @JSONField(name = "record_type")
    private int type;
    @JSONField(name = "record_text_content")
    private String text = "";
    @JSONField(name = "audio_type")
    private int audio_type = AUDIO_TYPE_OTHER;
    @JSONField(name = "audio_text_list")
    private List<AudioTextInfo> audioTextInfoList;
    @JSONField(serialize = false, deserialize = false)
    private boolean isSelect;
    /** Volume 0..1 of a 3D draft's bgm; -1 when unset. */
    @JSONField(name = "voice")
    private float voice = -1f;
    /** Id of the 3D object the clip is bound to. */
    @JSONField(name = "bind_object_id")
    private long bindObjectId;

    public int getRoleId() { return roleId; }
    public void setRoleId(int roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public int getMaxTime() { return maxTime; }
    public void setMaxTime(int maxTime) { this.maxTime = maxTime; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getSrc_path() { return src_path; }
    public void setSrc_path(String src_path) { this.src_path = src_path; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getFromType() { return fromType; }
    public void setFromType(int fromType) { this.fromType = fromType; }
    public int getRecordStartTime() { return recordStartTime; }
    public void setRecordStartTime(int recordStartTime) { this.recordStartTime = recordStartTime; }
    public int getRecordEndTime() { return recordEndTime; }
    public void setRecordEndTime(int recordEndTime) { this.recordEndTime = recordEndTime; }
    public int getPlayStartTime() { return playStartTime; }
    public void setPlayStartTime(int playStartTime) { this.playStartTime = playStartTime; }
    public int getRecordId() { return recordId; }
    public void setRecordId(int recordId) { this.recordId = recordId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getAudio_type() { return audio_type; }
    public void setAudio_type(int audio_type) { this.audio_type = audio_type; }
    public List<AudioTextInfo> getAudioTextInfoList() { return audioTextInfoList; }
    public void setAudioTextInfoList(List<AudioTextInfo> audioTextInfoList) { this.audioTextInfoList = audioTextInfoList; }
    public float getVoice() { return voice; }
    public void setVoice(float voice) { this.voice = voice; }
    public long getBindObjectId() { return bindObjectId; }
    public void setBindObjectId(long bindObjectId) { this.bindObjectId = bindObjectId; }
    // The 3D draft's names for local_url, local_path, src_path and net_url (same fields, not written twice).
    @JSONField(serialize = false, deserialize = false)
    public String getLocalUrl() { return uri; }
    @JSONField(serialize = false, deserialize = false)
    public void setLocalUrl(String localUrl) { this.uri = localUrl; }
    @JSONField(serialize = false, deserialize = false)
    public String getLocalPath() { return path; }
    @JSONField(serialize = false, deserialize = false)
    public void setLocalPath(String localPath) { this.path = localPath; }
    @JSONField(serialize = false, deserialize = false)
    public String getSrcPath() { return src_path; }
    @JSONField(serialize = false, deserialize = false)
    public void setSrcPath(String srcPath) { this.src_path = srcPath; }
    @JSONField(serialize = false, deserialize = false)
    public String getNetUrl() { return url; }
    @JSONField(serialize = false, deserialize = false)
    public void setNetUrl(String netUrl) { this.url = netUrl; }
    public boolean isSelect() { return isSelect; }
    public void setSelect(boolean select) { isSelect = select; }

    @Override
    public String toString() {
        return "AudioElement{roleId=" + roleId + ", recordId=" + recordId + ", roleName='" + roleName
                + "', startTime=" + startTime + ", endTime=" + endTime + ", recordStartTime=" + recordStartTime
                + ", recordEndTime=" + recordEndTime + ", path='" + path + "', url='" + url + "'}";
    }
}
