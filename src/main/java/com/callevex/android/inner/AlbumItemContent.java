/*
 * Renders one album card for a list index inside an item scope. It checks whether the scope and
 * index changed and skips when nothing did. Otherwise it reads the album at that index, derives
 * its title, aspect ratio and labels, and passes them to the card builder with a click callback.
 * That callback is kept in the composer and rebuilt only when the click handler or the album
 * changes.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.alnedex.android.direct.service.bean.AblumInfoDetail;

import java.util.List;

public final class AlbumItemContent extends Lambda implements FourArgRenderer {
    public final List albums;
    public final String language;
    public final String modeLabel;
    public final String skinCountSuffix;
    public final OneArgFunction onAlbumClick;

    public AlbumItemContent(List albums, String language, String modeLabel, String skinCountSuffix, OneArgFunction onAlbumClick) {
        // The 4 passed up is the lambda's arity, matching the four arguments of render.
        super(4);
        this.albums = albums;
        this.language = language;
        this.modeLabel = modeLabel;
        this.skinCountSuffix = skinCountSuffix;
        this.onAlbumClick = onAlbumClick;
    }

    @Override
    public final Object render(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        ItemScope itemScope = (ItemScope) scopeArg;
        int intValue = ((Number) indexArg).intValue();
        UiComposer composer = (UiComposer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // When the caller's flags carry nothing for the scope, the composer is asked: 4 if the
        // scope changed, 2 if not; the index gets 32 or 16 the same way.
        if ((changed & 6) == 0) {
            dirty = (((UiComposerImpl) composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= (((UiComposerImpl) composer).changedInt(intValue) ? 32 : 16);
        }
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        // Skips only when the masked flags equal 146: changed 0x80 with an unchanged scope (2) and
        // an unchanged index (16) gives 0x92, so the body is skipped; a changed scope (4) gives
        // 0x94, which masks to 0x90, so the card is rebuilt.
        if ((dirty & 0x93) == 146 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            AblumInfoDetail item = (AblumInfoDetail) this.albums.get(intValue);
            composerImpl.startReplaceGroup(-1120692740);
            // The English name is used only when the language is exactly "en" and that name is not
            // blank; otherwise the default name is used.
            String nameEn = "en".equals(this.language) && !StringChecks.isBlank(item.getNameEn()) ? item.getNameEn() : item.getName();
            // Aspect ratio of the album, falling back to 1.0 when either side is zero or negative;
            // for example, 300 by 200 gives 1.5.
            float width = (item.getWidth() <= 0 || item.getHeight() <= 0) ? 1.0f : (float) item.getWidth() / item.getHeight();
            String title = StringChecks.isBlank(nameEn) ? item.getName() : nameEn;
            String icon = item.getIcon();
            String modeText = item.getMode() == 1 ? this.modeLabel : "3D";
            String skinCountText = item.getSkin_count() + this.skinCountSuffix;
            composerImpl.startReplaceGroup(-1633490746);
            OneArgFunction onAlbumClick = this.onAlbumClick;
            boolean invalid = composerImpl.changed(onAlbumClick) | composerImpl.changedInstance(item);
            Object remembered = composerImpl.rememberedValue();
            // Recreate the click callback only when its inputs changed or nothing is remembered yet
            if (invalid || remembered == ComposerSentinels.EMPTY) {
                remembered = new AlbumClickProducer(onAlbumClick, item, 0);
                composerImpl.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            // Closes the inner group opened for the remembered callback; the second endGroup
            // closes the outer group, so the two starts and the two ends must stay paired.
            composerImpl.endGroup(false);
            GlUtils.albumCard(title, icon, modeText, skinCountText, null, width, onClick, composerImpl, 0, 16);
            composerImpl.endGroup(false);
        }
        return Unit.INSTANCE;
    }
}
