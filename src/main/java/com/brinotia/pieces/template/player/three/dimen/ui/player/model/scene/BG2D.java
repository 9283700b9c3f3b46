/*
 * Holds the timing and drawing state of a timed 2D background: its url, start time and total
 * duration (read and written in JSON as sTime and tTime), in, stay and out times, a seed, a file
 * name and the material it is drawn with. Fastjson maps the plain fields through the public
 * getters and setters. The material and the derived end time are excluded from JSON. changeTexture
 * swaps the image on a material that is already assigned and records where the image came from,
 * choosing the texture parameter by the material type.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.scene;

import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.material.Material;
import com.jme3.texture.Texture;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.materail.MaterialFactory;

public class BG2D {
    String url;

    @JSONField(name = "sTime")
    float startTime;
    @JSONField(name = "tTime")
    float totalTime;

    float inTime ;
    float stayTime;
    float outTime;

    /**
     * Defaults to -1 when the data gives no seed.
     */
    long seed = -1;

    String fileName;

    /**
     * Runtime-only and never created here; it must be assigned through setMaterial before
     * changeTexture is called.
     */
    @JSONField(deserialize = false, serialize = false)
    public Material material;
    /**
     * Stays UNKONW unless the data or setType supplies a type; with this default, changeTexture
     * writes to the "Texture" parameter.
     */
    MaterialFactory.TYPE type = MaterialFactory.TYPE.UNKONW;


    public BG2D() {
    }

    public BG2D(float startTime, float totalTime) {
        this.startTime = startTime;
        this.totalTime = totalTime;
    }

    /**
     * Only Scale and ScaleReverse materials take the image under "ColorMap"; every other type,
     * including the default, uses "Texture". The file name is recorded first, even if the material
     * call then fails.
     */
    @JSONField(deserialize = false, serialize = false)
    public void changeTexture(final Texture texture, String uri) {
        this.fileName = uri;

        switch (type) {
            case Scale:
            case ScaleReverse:
                material.setTexture("ColorMap", texture);
                break;
            default:
                material.setTexture("Texture", texture);
                break;
        }

    }

    public void cleanUp() {}

    /**
     * Derived rather than stored, so it is kept out of JSON; for example, sTime 2 and tTime 3.5
     * give an end time of 5.5.
     */
    @JSONField(deserialize = false, serialize = false)
    public float getEndTime() {
        return startTime + totalTime;
    }
    public String getFileName() {
        return fileName;
    }


    public float getInTime() {
        return inTime;
    }

    public Material getMaterial() {
        return material;
    }

    public float getOutTime() {
        return outTime;
    }

    public long getSeed() {
        return seed;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getStayTime() {
        return stayTime;
    }

    public float getTotalTime() {
        return totalTime;
    }
    public MaterialFactory.TYPE getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public void setInTime(float inTime) {
        this.inTime = inTime;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public void setOutTime(float outTime) {
        this.outTime = outTime;
    }

    public void setSeed(long seed) {
        this.seed = seed;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public void setStayTime(float stayTime) {
        this.stayTime = stayTime;
    }

    public void setTotalTime(float totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(MaterialFactory.TYPE type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
