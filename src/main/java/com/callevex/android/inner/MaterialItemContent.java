/*
 * Item-content lambda for two lazy lists: mode 0 draws an option row from a list of OptionItem,
 * and every other mode draws a 3D-material grid cell. Both paths build dirty bits from the changed
 * mask and skip the group when nothing changed. Otherwise they fetch the item by index, remember a
 * click action keyed on the callback and item, and call the matching renderer. The composer needs
 * balanced groups: the inner remember group is closed before rendering and the outer item group
 * after.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;

import java.util.List;

public final class MaterialItemContent extends ComposableLambdaBase implements ItemsBuilder {
    public final int mode;
    public final List items;
    /**
     * Mode 0 reads this as an OptionState and every other mode as a language code String, so the
     * value passed in must match the mode.
     */
    public final Object props;
    /**
     * Cast to Callback2 in mode 0 and to Callback1 in every other mode.
     */
    public final Function onClickWrapper;

    public MaterialItemContent(List list, Object props, Function onClickWrapper, int mode) {
        // Arity 4 matches invoke: scope, index, composer and the changed mask, all passed as
        // Objects.
        super(4);
        this.mode = mode;
        this.items = list;
        this.props = props;
        this.onClickWrapper = onClickWrapper;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        switch (mode) {
            case 0:
                {
                    ListItemScope scope = (ListItemScope) o;
                    int index = ((Number) o1).intValue();
                    UiComposer composer = (UiComposer) o2;
                    int changed = ((Number) o3).intValue();
                    Callback2 onClick = (Callback2) this.onClickWrapper;
                    OptionState state = (OptionState) this.props;
                    int dirty;
                    // When the scope bits (mask 6) are zero the composer is asked: 4 if the scope
                    // changed, else 2, combined with the caller's mask.
                    if ((changed & 6) == 0) {
                        dirty = (((UiComposerImpl) composer).changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    UiComposerImpl skipping;
                    // Skip the group when no input changed and the composer allows skipping
                    if ((((changed & 0x30) == 0 ? dirty | (((UiComposerImpl) composer).changedInt(index) ? 32 : 16) : dirty) & 0x93) == 146
                            && (skipping = (UiComposerImpl) composer).isSkipping()) {
                        // Skipping needs bits 2, 16 and 128 set and bit 1 clear under mask 0x93;
                        // e.g. changed 128 with scope and index unchanged gives 128|2|16 = 146, so
                        // the group is skipped if the composer is skipping.
                        skipping.skipGroup();
                    } else {
                        // The index is used as given; an index outside items throws from List.get.
                        OptionItem item = (OptionItem) this.items.get(index);
                        UiComposerImpl impl = (UiComposerImpl) composer;
                        impl.startGroup(1278972575);
                        String label = item.label;
                        // Selection is decided by OptionItem.equals against the state's selected
                        // value.
                        boolean selected = item.equals(state.selected);
                        impl.startGroup(-1746271574);
                        // Uses | rather than || so every changed check runs each pass.
                        boolean invalid = impl.changed(onClick) | impl.changedInstance(state) | impl.changedInstance(item);
                        Object remembered = impl.rememberedValue();
                        remember: {
                            // The action is rebuilt only when an input changed or the slot still
                            // holds the EMPTY marker; otherwise the stored instance is reused
                            // across recompositions.
                            if (!invalid) {
                                if (remembered != UiComposerCompanion.EMPTY) {
                                    break remember;
                                }
                            }
                            remembered = new OptionSelectAction(onClick, state, item, 3);
                            impl.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        // Closes the remember group before the row renders so the group nesting
                        // stays balanced.
                        impl.endGroup(false);
                        OptionItemUi.render(label, selected, action, impl, 0);
                        impl.endGroup(false);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    GridItemScope scope = (GridItemScope) o;
                    int index = ((Number) o1).intValue();
                    UiComposer composer = (UiComposer) o2;
                    int changed = ((Number) o3).intValue();
                    Callback1 onClick = (Callback1) this.onClickWrapper;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (((UiComposerImpl) composer).changed(scope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    UiComposerImpl skipping;
                    // Skip the group when no input changed and the composer allows skipping
                    if ((((changed & 0x30) == 0 ? dirty | (((UiComposerImpl) composer).changedInt(index) ? 32 : 16) : dirty) & 0x93) == 146
                            && (skipping = (UiComposerImpl) composer).isSkipping()) {
                        skipping.skipGroup();
                    } else {
                        ThreeDimenMaterialInfoResp resp = (ThreeDimenMaterialInfoResp) this.items.get(index);
                        UiComposerImpl impl = (UiComposerImpl) composer;
                        impl.startGroup(-527795449);
                        String nameEn;
                        // The English name is used only when props equals "en" and getNameEn is
                        // not blank; e.g. props "fr", or "en" with a blank English name, shows
                        // getName.
                        if (!"en".equals((String) this.props) || StringUtils2.isBlank(nameEn = resp.getNameEn())) {
                            nameEn = resp.getName();
                        }
                        String iconUrl = resp.getIconUrl();
                        impl.startGroup(-1633490746);
                        // The action is keyed only on the callback and the material; the language
                        // in props does not rebuild it.
                        boolean invalid = impl.changed(onClick) | impl.changedInstance(resp);
                        Object remembered = impl.rememberedValue();
                        remember: {
                            if (!invalid) {
                                if (remembered != UiComposerCompanion.EMPTY) {
                                    break remember;
                                }
                            }
                            remembered = new MaterialClickAction(20, onClick, resp, false);
                            impl.updateRememberedValue(remembered);
                        }
                        Function0 action = (Function0) remembered;
                        // Ends the remember group; the outer item group is ended after the cell
                        // renders.
                        impl.endGroup(false);
                        MaterialItemUi.render(nameEn, iconUrl, action, impl, 0);
                        impl.endGroup(false);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
