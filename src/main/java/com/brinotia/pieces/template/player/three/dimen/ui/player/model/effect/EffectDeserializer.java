/*
 * Reads an effect from JSON by loading the whole object into a map and choosing the subclass from
 * its integer type field: 0 gives a particle effect, 1 a mask effect and 2 a GLSL effect. Each
 * branch copies only the fields that subclass needs through its setters.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.reader.ObjectReader;

import java.lang.reflect.Type;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于解析JSON文件的反序列化器
 */
public class EffectDeserializer implements ObjectReader<Effect> {
    private static final Logger log = LoggerFactory.getLogger(EffectDeserializer.class.getName());


    @Override
    public Effect readObject(JSONReader jsonReader, Type type, Object o, long i) {
        // A JSON null token yields null at once.
        if (jsonReader.nextIfNull()) {
            return null;
        }
        System.out.println("type:" + type);
        if (type == null) {
            return null;
        }

        Map map = jsonReader.readObject();
        log.info("解析特效：" + JSON.toJSONString(map));
        Effect effect = null;
        JSONObject jSONObject = new JSONObject(map);
        // A missing type key leaves 0, so such an object is read as a particle effect.
        int tp = 0;
        if (jSONObject.containsKey("type")) {
            tp = jSONObject.getIntValue("type");
        }
        switch (tp) {
            case 0:
                //Effect+ParticleEffect
                ParticleEffect particleEffect = new ParticleEffect();
                // valueOf throws if effectType is missing or matches no constant exactly; the GLSL
                // branch below has the same rule.
                particleEffect.setEffectType(Effect.EffectType.valueOf(jSONObject.getString("effectType")));
                particleEffect.setStartTime(jSONObject.getFloatValue("startTime"));
                particleEffect.setTotalTime(jSONObject.getFloatValue("totalTime"));
                particleEffect.setSpeed(jSONObject.getFloatValue("speed"));
                particleEffect.setName(jSONObject.getString("name"));
                effect = particleEffect;
                break;
            case 1:
                //Effect+MaskEffect
                MaskEffect maskEffect = new MaskEffect();
                maskEffect.setStartTime(jSONObject.getFloatValue("startTime"));
                maskEffect.setTotalTime(jSONObject.getFloatValue("totalTime"));
                maskEffect.setName(jSONObject.getString("name"));
                // The mask list is required here: without a piecesMaskList key, getJSONArray gives
                // null and this call fails.
                maskEffect.setPiecesMaskList(jSONObject.getJSONArray("piecesMaskList").toJavaList(PiecesMask.class));
                effect = maskEffect;
                break;
            case 2:
                //Effect+GlslEffect
                GlslEffect glslEffect = new GlslEffect();
                glslEffect.setEffectType(Effect.EffectType.valueOf(jSONObject.getString("effectType")));

                glslEffect.setStartTime(jSONObject.getFloatValue("startTime"));
                glslEffect.setTotalTime(jSONObject.getFloatValue("totalTime"));
                glslEffect.setName(jSONObject.getString("name"));
                effect = glslEffect;
                break;
        }
        // Any type code other than 0, 1 or 2 falls through the switch and returns null.
        return effect;
    }
}
