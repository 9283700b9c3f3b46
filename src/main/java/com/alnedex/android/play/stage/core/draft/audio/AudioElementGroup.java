/*
 * Keeps one group's audio: voice clips in audioElementList, sound effects in their own list, an
 * optional background track, and a role-keyed map of recording time ranges. Voice clips enter
 * through setAudioElementList or addAudioElementToMap, and each one also passes through
 * addRoleAudioTimeLimit, which creates or widens that role's range. Removals drop list entries but
 * leave the ranges unchanged. Lookups scan the lists in order and return the first match. The
 * string-keyed audioElementMap is only stored and returned here, never filled.
 */
package com.alnedex.android.play.stage.core.draft.audio;

import android.util.Log;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioElementGroup {

    @JSONField (name = "child_audio_list")
    private List<AudioElement> audioElementList = new ArrayList<>();
    @JSONField (name = "child_audio_map")
    private Map<String ,List<AudioElement>> audioElementMap ;
    @JSONField (name = "sound_effect_list")
    private List<AudioElement> soundEffectElementList = new ArrayList<>();
    /**
     * Built only by addRoleAudioTimeLimit. It carries no JSON name and nothing here ever removes
     * an entry from it.
     */
    private Map<Integer, RoleAudioTimeLimit> roleAudioTimeLimitMap = new HashMap<>() ;
    @JSONField (name = "bgm_audio")
    private AudioElement bgmAudioElement;

    /**
     * Feeds every new element into the role ranges without clearing existing ones, so ranges built
     * from earlier elements stay in place and can only widen.
     */
    public void setAudioElementList(List<AudioElement> audioElementList) {
        this.audioElementList = audioElementList;

        for (AudioElement audioElement : audioElementList) {
            addRoleAudioTimeLimit(audioElement);
        }
    }

    public List<AudioElement> getAudioElementList() {
        return audioElementList;
    }

    /**
     * Appends to audioElementList with no replacement; audioElementMap is not touched.
     */
    public void addAudioElement(AudioElement audioElement) {

        addAudioElementToMap(audioElement, false);
    }


    public void addAudioElementToMap(AudioElement audioElement) {
        addAudioElementToMap(audioElement, false);
    }

    /**
     * When isReplaceLast is true, it first removes the earliest entry in the list with the same
     * role id, then appends the new one at the end.
     */
    public void addAudioElementToMap(AudioElement audioElement, boolean isReplaceLast) {
        if(isReplaceLast) {
            removeAudioElementListByRoleId(audioElement.getRoleId()); // 首先清除上一段配音。
        }

        audioElementList.add(audioElement); // 加入該配音。

        addRoleAudioTimeLimit(audioElement);
    }

    /**
     * Skips elements with an empty path. A role with a range takes the smaller start and the
     * larger end. A role without one gets a range only if the element's startTime is at or before
     * its recordStartTime. Example for role 5: startTime 200 with record start 100 creates
     * nothing. Then startTime 0 with record 100–900 creates [100, 900]. Then record 50–1000 widens
     * it to [50, 1000].
     */
    private void addRoleAudioTimeLimit(AudioElement audioElement) {
        if (!audioElement.getPath().isEmpty()) {
            RoleAudioTimeLimit roleAudioTimeLimit = roleAudioTimeLimitMap.get(audioElement.getRoleId());


            Log.i("AudioElementGroup", "audioElement id:" + audioElement.getRoleId()+ " record id:" + audioElement.getRecordId()
                    + " record startime:" + audioElement.getRecordStartTime()
                    + " record endTime:" + audioElement.getRecordEndTime()
                    + " audioElement.getPath():" + audioElement.getPath());


            if (roleAudioTimeLimit != null){
                if (audioElement.getRecordStartTime() < roleAudioTimeLimit.getMinStartTime()) {
                    roleAudioTimeLimit.setMinStartTime(audioElement.getRecordStartTime());
                }

                if (audioElement.getRecordEndTime() > roleAudioTimeLimit.getMaxEndTime()) {
                    roleAudioTimeLimit.setMaxEndTime(audioElement.getRecordEndTime());
                }
            } else {
                if (audioElement.getStartTime() <= audioElement.getRecordStartTime()){
                    roleAudioTimeLimit = new RoleAudioTimeLimit();
                    roleAudioTimeLimit.setMinStartTime(audioElement.getRecordStartTime());
                    roleAudioTimeLimit.setMaxEndTime(audioElement.getRecordEndTime());
                    roleAudioTimeLimitMap.put(audioElement.getRoleId(), roleAudioTimeLimit);
                }
            }

        }
    }

    /**
     * Returns the first element matching both ids, or null if none matches.
     */
    public AudioElement getAudioListByRoleIdAndReocrdId(int roleId, int recordId) {
            for (AudioElement audioElement : audioElementList) {
                if (audioElement.getRoleId() == roleId && audioElement.getRecordId() == recordId) {
                    return audioElement;
                }
            }

        return null;
    }


    /**
     * Always returns a new list, which is empty rather than null when nothing matches.
     */
    public List<AudioElement> getAudioListByRoleId(int roleId) {
        List<AudioElement> newList = new ArrayList<>();
        for (AudioElement audioElement : audioElementList) {
            if (audioElement.getRoleId() == roleId) {
                newList.add(audioElement);
            }
        }

        return newList;
    }

    /**
     * Matches the record id across all roles and returns the first hit, or null.
     */
    public AudioElement getAudioByReocrdId(int recordId) {
        for (AudioElement audioElement : audioElementList) {
            if ( audioElement.getRecordId() == recordId) {
                return audioElement;
            }
        }

        return null;
    }

    /**
     * Unlike getAudioListByRoleId, returns null both for an empty group and when no element
     * matches.
     */
    public List<AudioElement> getAudioElementListByRoleId(int roleId) {
        if (audioElementList == null || audioElementList.isEmpty()) {
            return null;
        }
        List<AudioElement> tmpAudioList = new ArrayList<>(4);
        for (int i = 0; i < audioElementList.size(); i++) {
            if (audioElementList.get(i).getRoleId() == roleId) {
                tmpAudioList.add(audioElementList.get(i));
            }
        }
        if (tmpAudioList.isEmpty()) {
            return null;
        }
        return tmpAudioList;
    }

    //这里把效果音频不计算在内
    public void removeAudioElementListByRoleId(int roleId) {
        // Removes at most one element, the earliest with this role id, and stops. The role's time
        // range is not updated.
        if (audioElementList != null && !audioElementList.isEmpty()){
            for (int i = 0; i < audioElementList.size(); i++) {
                if (audioElementList.get(i).getRoleId() == roleId) {
                    audioElementList.remove(i);
                    return ;
                }
            }
        }
    }

    /**
     * Removes only the first element matching both ids; the role's time range is left as it was.
     */
    public void removeAudioElementListByRoleIdAndRecordId(int roleId, int recordId){
        if (audioElementList != null && !audioElementList.isEmpty()){
            for (int i = 0; i < audioElementList.size(); i++){
                if (audioElementList.get(i).getRoleId() == roleId && audioElementList.get(i).getRecordId() == recordId){
                    audioElementList.remove(i);
                    return ;
                }
            }
        }
    }

    @kotlin.Deprecated(message = "multistage_recording_function_online,don't_use_this_method")
    public AudioElement getAudioElementByRoleId(int roleId) {
        for (int i = 0; i < audioElementList.size(); i++) {
            if (audioElementList.get(i).getRoleId() == roleId) {
                return audioElementList.get(i);
            }
        }
        return null;
    }

    /**
     * Searches only soundEffectElementList and returns the first effect for the role, or null.
     */
    public AudioElement getEffectAudioElementByRoleId(int roleId) {
        for (int i = 0; i < soundEffectElementList.size(); i++) {
            if (soundEffectElementList.get(i).getRoleId() == roleId) {
                return soundEffectElementList.get(i);
            }
        }

        return null;
    }

    /**
     * Returns true as soon as any voice clip has this role id; sound effects are not checked.
     */
    public boolean isInAudioElementGroup(int roleId) {
        boolean isInAudioGroup = false;
        if (audioElementList.isEmpty())
            return false;

        for (int i = 0; i < audioElementList.size(); i++) {
            if (audioElementList.get(i).getRoleId() == roleId) {
                isInAudioGroup = true;
                break;
            }
        }

        return isInAudioGroup;
    }

    public List<AudioElement> getSoundEffectElementList() {
        return soundEffectElementList;
    }

    public void setSoundEffectElementList(List<AudioElement> soundEffectElementList) {
        this.soundEffectElementList = soundEffectElementList;
    }

    /**
     * Null elements are ignored.
     */
    public void addSoundEffect(AudioElement audioElement) {
        if (audioElement != null) {
            soundEffectElementList.add(audioElement);
        }
    }

    /**
     * Removes only the first sound effect whose role id matches and reports whether one was found.
     */
    public boolean removeSoundEffectById(int roleId) {
        for (int i = 0; i < soundEffectElementList.size(); i ++) {
            if (soundEffectElementList.get(i).getRoleId() == roleId) {
                soundEffectElementList.remove(i);
                return true;
            }
        }

        return false;
    }

    /**
     * Removes through List.remove(Object), so it depends on AudioElement's equals and removes the
     * first equal entry.
     */
    public boolean removeSoundEffect(AudioElement audioElement) {
        if (audioElement != null) {
            return soundEffectElementList.remove(audioElement);
        }
        return false;
    }
    public Map<String, List<AudioElement>> getAudioElementMap() {
        return audioElementMap;
    }

    public void setAudioElementMap(Map<String, List<AudioElement>> audioElementMap) {
        this.audioElementMap = audioElementMap;
    }

    /**
     * Returns null when the role never got a range: either none of its clips had a non-empty path,
     * or its first such clip started after its recording start.
     */
    public RoleAudioTimeLimit findRoleAudioTimeLimit(int roleId) {
        return roleAudioTimeLimitMap.get(roleId);
    }

    public AudioElement getBgmAudioElement() {
        return bgmAudioElement;
    }

    public void setBgmAudioElement(AudioElement bgmAudioElement) {
        this.bgmAudioElement = bgmAudioElement;
    }
}
