/*
 * Builds one int table per enum type once, when the class initializes, so that a switch can branch
 * on table[e.ordinal()]. Every table is sized by its enum's constant count and starts zeroed. The
 * static block then writes case numbers 1, 2, 3 and so on. Any ordinal it never writes keeps 0,
 * which matches no case and falls to a switch's default. The arrays are created and filled in the
 * block's textual order, each one before its first write.
 */
package com.callevex.android.inner;

import com.jme3.texture.Texture;

/**
 * Lookup tables that map enum ordinals to the case numbers used by switch statements.
 */
abstract public class SwitchMaps {
    /**
     * Sized by MeshMode.values().length at its declaration, so it exists before the static block
     * writes to it; the other fields are blank finals that the block assigns exactly once.
     */
    public static final int[] meshModeMap = new int[MeshMode.values().length];
    public static final int[] alignment3Map;
    public static final int[] channelFormatMap;
    public static final int[] pixelFormatMap;
    public static final int[] memoryModeMap;
    public static final int[] textureWrapModeMap;
    public static final int[] textureMinFilterMap;
    public static final int[] textureMagFilterMap;
    public static final int[] textureTypeMap;
    public static final int[] compareModeMap;
    public static final int[] componentMap;
    public static final int[] componentTypeMap;
    public static final int[] compareOpMap;
    public static final int[] bufferUsageMap;
    public static final int[] attributeTypeMap;
    public static final int[] indexTypeMap;
    public static final int[] drawModeMap;
    public static final int[] blendModeMap;
    public static final int[] cullModeMap;

    static {
        // Each write sits in its own try, so one failing write cannot stop the rest. Only
        // NoSuchFieldError is caught, so every literal index must be below the enum's constant
        // count; an ArrayIndexOutOfBoundsException would escape and abort class initialization.
        try {
            meshModeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            meshModeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // Ordinals 2 and 3 are crossed: ordinal 3 gets case 3 and ordinal 2 gets case 4. Case
            // numbers follow this write order rather than ordinal order, and ordinals 5 and 6 are
            // crossed the same way below.
            meshModeMap[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            meshModeMap[2] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            meshModeMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            meshModeMap[6] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            meshModeMap[5] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            // Ordinal 8 takes case 8, while ordinal 7 is never written and stays 0. MeshMode
            // therefore needs at least nine constants, and its ordinal 7 reaches a switch's
            // default.
            meshModeMap[8] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        // Reverse order: ordinal 2 maps to 1, ordinal 1 to 2 and ordinal 0 to 3.
        alignment3Map = new int[Alignment3.values().length];
        try {
            alignment3Map[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            alignment3Map[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            alignment3Map[0] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        // Plain shift by one: ordinal n maps to n + 1 for ordinals 0 to 2.
        channelFormatMap = new int[ChannelFormat.values().length];
        try {
            channelFormatMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            channelFormatMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            channelFormatMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        // Ordinals 3 to 8 take cases 1 to 6 first, then ordinals 1 and 2 take 7 and 8. Ordinal 0
        // is never written, so, for example, ordinal 5 gives 3 and ordinal 0 gives the default.
        pixelFormatMap = new int[PixelFormat.values().length];
        try {
            pixelFormatMap[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            pixelFormatMap[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            pixelFormatMap[5] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            pixelFormatMap[6] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            pixelFormatMap[7] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            pixelFormatMap[8] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            pixelFormatMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            pixelFormatMap[2] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        // Ordinals 0 to 2 map to 1 to 3.
        memoryModeMap = new int[MemoryMode.values().length];
        try {
            memoryModeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            memoryModeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            memoryModeMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        // From here on, the jME3 texture enums are indexed by constant name through ordinal(), so
        // the table holds whatever the constants' declaration order. A constant missing at run
        // time raises NoSuchFieldError, which is caught and leaves that entry 0 instead of failing
        // class loading.
        textureWrapModeMap = new int[Texture.WrapMode.values().length];
        try {
            textureWrapModeMap[Texture.WrapMode.BorderClamp.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureWrapModeMap[Texture.WrapMode.Clamp.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureWrapModeMap[Texture.WrapMode.EdgeClamp.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureWrapModeMap[Texture.WrapMode.Repeat.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureWrapModeMap[Texture.WrapMode.MirroredRepeat.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        // Six minification filters map to cases 1 to 6, from Trilinear first to NearestNoMipMaps
        // last; any other MinFilter constant stays 0.
        textureMinFilterMap = new int[Texture.MinFilter.values().length];
        try {
            textureMinFilterMap[Texture.MinFilter.Trilinear.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureMinFilterMap[Texture.MinFilter.BilinearNearestMipMap.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureMinFilterMap[Texture.MinFilter.NearestLinearMipMap.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureMinFilterMap[Texture.MinFilter.NearestNearestMipMap.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureMinFilterMap[Texture.MinFilter.BilinearNoMipMaps.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureMinFilterMap[Texture.MinFilter.NearestNoMipMaps.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        // Bilinear becomes case 1 and Nearest case 2.
        textureMagFilterMap = new int[Texture.MagFilter.values().length];
        try {
            textureMagFilterMap[Texture.MagFilter.Bilinear.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureMagFilterMap[Texture.MagFilter.Nearest.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        // Only these four texture types get cases 1 to 4; any other Texture.Type constant stays 0
        // and reaches a switch's default.
        textureTypeMap = new int[Texture.Type.values().length];
        try {
            textureTypeMap[Texture.Type.TwoDimensional.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureTypeMap[Texture.Type.TwoDimensionalArray.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureTypeMap[Texture.Type.ThreeDimensional.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            textureTypeMap[Texture.Type.CubeMap.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        // Ordinals 0 to 4 map to 1 to 5.
        compareModeMap = new int[CompareMode.values().length];

        try {
            compareModeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            compareModeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            compareModeMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            compareModeMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            compareModeMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        // Sized by the length of the array that GeneratedClassesHandler2.valuesOf(2) returns,
        // which must be at least 2 for the two writes below to stay in range.
        componentMap = new int[GeneratedClassesHandler2.valuesOf(2).length];

        try {
            componentMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            componentMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        // The longest table needs at least 15 constants, and its case numbers run out of ordinal
        // order, so read each pair from the writes below rather than assuming n + 1.
        componentTypeMap = new int[ComponentType.values().length];

        try {
            componentTypeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            componentTypeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            componentTypeMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            componentTypeMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        // Ordinals 10, 11 and 12 take cases 5, 6 and 7, which pushes ordinals 4 to 8 to cases 8 to
        // 12; for example, ordinal 6 gives 10.
        try {
            componentTypeMap[10] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            componentTypeMap[11] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            componentTypeMap[12] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            componentTypeMap[4] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            componentTypeMap[5] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            componentTypeMap[6] = 10;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            componentTypeMap[7] = 11;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            componentTypeMap[8] = 12;
        } catch (NoSuchFieldError ignored) {
        }

        // Ordinal 14 takes 13 and ordinal 9 takes 14; ordinal 13 is never written and keeps 0.
        try {
            componentTypeMap[14] = 13;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            componentTypeMap[9] = 14;
        } catch (NoSuchFieldError ignored) {
        }

        // Ordinal 1 is moved to case 6, so ordinals 2 to 5 keep their own number as their case,
        // and ordinals 6 and 7 map to 7 and 8.
        compareOpMap = new int[CompareOp.values().length];

        try {
            compareOpMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            compareOpMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            compareOpMap[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            compareOpMap[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            compareOpMap[5] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            compareOpMap[1] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            compareOpMap[6] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            compareOpMap[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        // Ordinals 0 to 7 map to 1 to 8.
        bufferUsageMap = new int[BufferUsage.values().length];

        try {
            bufferUsageMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            bufferUsageMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            bufferUsageMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            bufferUsageMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            bufferUsageMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            bufferUsageMap[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            bufferUsageMap[6] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            bufferUsageMap[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        // Ordinals 0 to 10 map to 1 to 11.
        attributeTypeMap = new int[AttributeType.values().length];

        try {
            attributeTypeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            attributeTypeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            attributeTypeMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            attributeTypeMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            attributeTypeMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            attributeTypeMap[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            attributeTypeMap[6] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            attributeTypeMap[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            attributeTypeMap[8] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            attributeTypeMap[9] = 10;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            attributeTypeMap[10] = 11;
        } catch (NoSuchFieldError ignored) {
        }

        // Here the case number equals the ordinal for ordinals 1 to 5. Ordinal 0 is not written,
        // so it keeps 0 and reaches a switch's default.
        indexTypeMap = new int[IndexType.values().length];

        try {
            indexTypeMap[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexTypeMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexTypeMap[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexTypeMap[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            indexTypeMap[5] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        // Ordinals 0 to 4 map to 1 to 5.
        drawModeMap = new int[DrawMode.values().length];

        try {
            drawModeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            drawModeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            drawModeMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            drawModeMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            drawModeMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        // Ordinals 0 to 10 all get a case, but not in order. Ordinals 0, 1, 3, 5 and 6 take cases
        // 1 to 5 and ordinal 2 takes 6. Ordinals 7 and 8 keep 7 and 8, ordinal 4 takes 9, and
        // ordinals 9 and 10 take 10 and 11.
        blendModeMap = new int[BlendMode2.values().length];

        try {
            blendModeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            blendModeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            blendModeMap[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            blendModeMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            blendModeMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            blendModeMap[2] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            blendModeMap[7] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            blendModeMap[8] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            blendModeMap[4] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            blendModeMap[9] = 10;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            blendModeMap[10] = 11;
        } catch (NoSuchFieldError ignored) {
        }

        // Ordinals 1 and 2 are crossed: ordinal 0 gives 1, ordinal 2 gives 2, ordinal 1 gives 3
        // and ordinal 3 gives 4.
        cullModeMap = new int[CullMode2.values().length];

        try {
            cullModeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            cullModeMap[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            cullModeMap[1] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            cullModeMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
