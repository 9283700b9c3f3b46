/*
 * Builds border indication keys for a composition: either a remembered StatefulBorder or a plain
 * ParamsKey, chosen by the flag read from defaultShape. rememberBorder decodes its defaulted
 * arguments from detectEdge, opens a composer group, takes one of the two paths, and closes the
 * group before each return. The static solid and hollow ParamsKey instances cover the case where
 * no width is given, so that case returns shared objects instead of allocating new ones.
 */
package com.callevex.android.inner;

public abstract class BorderDefaults {
    public static final LocalKey defaultShape;
    public static final TypeMapperDelegate defaultBrush;
    public static final ParamsKey defaultSolidBorder;
    public static final ParamsKey defaultHollowBorder;

    static {
        ValueFactory valueFactory = ValueFactory.FLAG_DEFAULT;
        defaultShape = new LocalKey(valueFactory);
        ValueFactory valueFactory2 = ValueFactory.CONFIG_DEFAULT;
        defaultBrush = new TypeMapperDelegate(valueFactory2);
        // These two shared keys have unspecified color and NaN width and differ only in the solid
        // flag; rememberBorder returns one of them in its default case.
        long unspecifiedColor = Color2.Unspecified;
        defaultSolidBorder = new ParamsKey(unspecifiedColor, Float.NaN, true);
        defaultHollowBorder = new ParamsKey(unspecifiedColor, Float.NaN, false);
    }

    public static final BorderIndication rememberBorder(int changed, float width, CompositionHost composer, int detectEdge) {
        int changedBit = 1;
        BorderIndication key;
        // Bit 1 of detectEdge gives the solid flag, and bit 2 marks width as not supplied, which
        // replaces it with NaN; for example, detectEdge 3 means solid with no width.
        boolean isSolid = (detectEdge & 1) != 0;
        if ((detectEdge & 2) != 0) {
            width = Float.NaN;
        }

        long color = Color2.Unspecified;
        CompositionHostImpl composer2 = (CompositionHostImpl) composer;

        // Each exit below calls endGroup(false) exactly once to match this startGroup, including
        // the early return.
        composer2.startGroup(-1280632857);

        if ((Boolean) composer2.consume(defaultShape)) {
            AnimationSpecHolder provided = IndicationDefaults.DEFAULT_SPEC;
            StateHolder boxedAlpha = MathUtils.rememberUpdated(new Color2(color), composer2);

            // non-zero when either argument changed since the last composition
            int isUpdate = ((changed & 0xe ^ 6) > 4 && composer2.changedFlag(isSolid) || (changed & 6) == 4 ? 1 : 0)
                    | (((changed & 0x70 ^ 0x30) <= 32 || !composer2.changedValue(width)) && (changed & 0x30) != 32 ? 0 : changedBit);
            // isUpdate above reads bits 1-3 of changed for isSolid and bits 4-6 for width; with
            // changed 4, (changed & 6) == 4 sets it to 1 without asking the composer.
            Object remembered = composer2.rememberedValue();

            // The StatefulBorder is rebuilt when isUpdate is non-zero or when nothing has been
            // remembered yet (the EMPTY marker); otherwise the remembered instance is reused
            // unchanged.
            update: {
                if (isUpdate == 0) {
                    if (remembered != CompositionMarkers.EMPTY) {
                        break update;
                    }
                }
                remembered = new StatefulBorder(isSolid, width, boxedAlpha);
                composer2.updateRememberedValue(remembered);
            }
            key = (StatefulBorder) remembered;
        } else {
            // With no width given, the cached solid or hollow key is returned, and the group is
            // closed before that early return; otherwise a fresh ParamsKey carries the width.
            if (DpUnits.isEqual(width, Float.NaN)) {
                if (Color2.isSameColor(color, color)) {
                    key = isSolid ? defaultSolidBorder : defaultHollowBorder;
                    composer2.endGroup(false);
                    return key;
                }
            }
            key = new ParamsKey(color, width, isSolid);
        }

        composer2.endGroup(false);
        return key;
    }
}
