/*
 * Describes one GIF expression, a timed cycle of images on part of a character, as data mapped by
 * fastjson; loaded textures and the created event are kept out of JSON. loadData turns the image
 * paths into textures through the AssetManager. initEvent then finds the target geometry, wraps
 * the textures in an AnimEventGif and schedules it on the cinematic, so loadData should run first
 * or the event gets a null texture list. modifyExpressionStartTime and removeEvent reschedule or
 * unschedule that event, and cleanUp releases it and empties the lists.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim;

import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.asset.TextureKey;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.texture.Texture;
import com.jme3.asset.AssetManager;
import com.callevex.android.inner.InvalidDataException;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GIF表情播放
 * <p>
 * GIF expression playback
 *
 */
public class GifExpression {
    private final static Logger log = LoggerFactory.getLogger(GifExpression.class);
    /**
     * gif地址
     */
    private String gifUrl;
    /**
     * gif显示的间隔时间
     */
    private float interval = 0.1f;
    /**
     * 表情名称 例如Serious
     */
    private String name;
    /**
     * 图片路径列表
     */
    private List<String> texPathList;

    /**
     * 纹理列表
     */
    @JSONField(serialize = false, deserialize = false)
    private List<Texture> textureList;
    /**
     * 切换gif的模型名字
     */
    private String geometryName;
    /**
     * 是否是循环播放
     */
    private boolean loop = true;
    /**
     * gif替换的贴图类型
     */
    private AnimEventGif.TYPE type = AnimEventGif.TYPE.BaseColorMap;
    /**
     * 动画事件所关联的模型替换材质
     */
    @JSONField(serialize = false, deserialize = false)
    private AnimEventGif animEventGif;

    /**
     * 清除缓存数据
     */
    public void cleanUp() {
        // The lists are cleared in place, so a list handed in through a setter is emptied for its
        // owner too; the event reference is kept, so a later initEvent will not create a new one.
        if (animEventGif != null) {
            animEventGif.cleanUp();
        }
        if (textureList != null) {
            textureList.clear();
        }
        if (texPathList != null) {
            texPathList.clear();
        }
    }

    public AnimEventGif getAnimEventGif() {
        return animEventGif;
    }

    public String getGeometryName() {
        return geometryName;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public float getInterval() {
        return interval;
    }

    public String getName() {
        return name;
    }

    /**
     * 获取图片路径列表
     */
    public List<String> getTexPathList() {
        return texPathList;
    }

    public List<Texture> getTextureList() {
        return textureList;
    }

    public AnimEventGif.TYPE getType() {
        return type;
    }

    public void initEvent(PiecesCinematic cinematic, Spatial spatial, float startTime, float duration) {
        // Creates and schedules the event only once; an event already present, for example one set
        // through setAnimEventGif, is left as it is and not added again.
        if (animEventGif == null) {
            Geometry geometry;
            if ((spatial instanceof Geometry)) {
                geometry = (Geometry) spatial;
            } else {
                // A non-geometry spatial is taken to be a Node; getChild searches its whole
                // subtree by name, and the match must be a Geometry or the cast fails.
                geometry = (Geometry) ((Node) spatial).getChild(geometryName);
            }
            if (geometry != null) {
                // The event receives textureList itself, not a copy, along with the slot type,
                // frame interval and loop flag.
                animEventGif = new AnimEventGif(duration, textureList, geometry, type, interval, loop);
                cinematic.addEvent(animEventGif, startTime);
            } else {
                log.error("此动作对应角色获取不到对应的gif更换部位：" + geometryName);
            }
        } else {
            log.info("复制来的初始化");
        }
    }

    public boolean isLoop() {
        return loop;
    }

    /**
     * 加载gif数据
     */
    public void loadData(AssetManager assetProvider, boolean srgb) {
        if (texPathList != null && texPathList.size() > 0) {
            // Each call builds a fresh list; with no paths, textureList is left as it was.
            textureList = new ArrayList<>();
            for (String path : texPathList) {
                log.info(" preViewGifAnim:" + path);
                try {
                    TextureKey textureKey = new TextureKey(path, srgb);
                    Texture texture = assetProvider.loadTexture(textureKey);
                    textureList.add(texture);
                } catch (InvalidDataException e) {
                    log.error("加载GIF图片出错：" + name);
                }
            }
        }
    }

    public void modifyExpressionStartTime(PiecesCinematic cinematic, float startTime, float duration) {
        if (animEventGif != null) {
            //修改时间
            cinematic.removeEvent(animEventGif);
            animEventGif.setInitialDuration(duration);
            cinematic.addEvent(animEventGif, startTime);
        }
    }

    /**
     * 移除表情事件
     *
     * @param cinematic 电影帧事件
     */
    public void removeEvent(PiecesCinematic cinematic) {
        if (animEventGif != null) {
            cinematic.removeEvent(animEventGif);
        }
    }

    public void setAnimEventGif(AnimEventGif animEventGif) {
        this.animEventGif = animEventGif;
    }

    public void setGeometryName(String geometryName) {
        this.geometryName = geometryName;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setInterval(float interval) {
        this.interval = interval;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 注入图片路径列表
     *
     * @param texPathList 图片路径列表
     */
    public void setTexPathList(List<String> texPathList) {
        this.texPathList = texPathList;
    }

    public void setTextureList(List<Texture> textureList) {
        this.textureList = textureList;
    }

    public void setType(AnimEventGif.TYPE type) {
        this.type = type;
    }


}
