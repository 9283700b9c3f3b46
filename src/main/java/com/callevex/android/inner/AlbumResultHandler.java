/*
 * Turns an album response into a list of category items for a fragment and hands that list to the
 * main thread. The mode set in the constructor picks how the argument is read. Mode 0 reads it as
 * an AlbumRecomRespOnApi and uses its album list. Any other mode reads it as an AlbumTypeBeanOnApi
 * and uses its album. Each entry becomes a CategoryItem of name, English name and id, and the
 * finished list is posted inside a TypeListTask through MainThreadCompanion. An empty list posts
 * nothing, and every call returns Unit.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.bean.AblumInfoDetail;
import com.alnedex.android.direct.service.bean.AlbumRecomRespOnApi;
import com.alnedex.android.direct.service.bean.AlbumTypeBeanOnApi;

import java.util.ArrayList;

import org.slf4j.Logger;

public final class AlbumResultHandler implements SingleArgFunction {
    public final int mode;
    public final AIOwnTypeFragment fragment;

    public AlbumResultHandler(AIOwnTypeFragment aIOwnTypeFragment, int mode) {
        this.mode = mode;
        this.fragment = aIOwnTypeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        AIOwnTypeFragment fragment = this.fragment;
        // Both branches build the same CategoryItem list. They differ only in the response type,
        // the accessor used, and the extra size log line that mode 0 writes.
        switch (mode) {
            case 0: {
                AlbumRecomRespOnApi it2 = (AlbumRecomRespOnApi) obj;
                Logger q = AIOwnTypeFragment.logger;
                // The cast above lets null through, so a null response is stopped here by the
                // Kotlin not-null check, which throws before any list is read.
                Intrinsics.checkNotNullParameter(it2, "it");
                if (!it2.getAlbumList().isEmpty()) {
                    q.info("loadData album size:" + it2.getAlbumList().size());
                    Iterable albumRecomInfoOnApiList = it2.getAlbumList();
                    // The list is pre-sized from the source iterable, with 10 given to the helper
                    // as the fallback size.
                    ArrayList arrayList = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(albumRecomInfoOnApiList, 10));
                    for (AblumInfoDetail it3 : (Iterable<AblumInfoDetail>) albumRecomInfoOnApiList) {
                        q.info("map album iconUrl:" + it3.getIcon() + " it.name:" + it3.getName());
                        // Items keep the source order, and the album id is cast to int before it
                        // is stored in the item.
                        arrayList.add(new CategoryItem(it3.getName(), it3.getNameEn(), (int) it3.getAlbum_id()));
                    }
                    MainThreadCompanion mainThread = MainThread.Companion;
                    // The fragment and the finished list travel together in a TypeListTask, so the
                    // fragment only receives the list when the posted task runs.
                    TypeListTask task = new TypeListTask(fragment, 0, arrayList);
                    mainThread.getClass();
                    MainThreadCompanion.post(task);
                }
                return unit;
            }
            default: {
                AlbumTypeBeanOnApi it22 = (AlbumTypeBeanOnApi) obj;
                AIOwnTypeFragmentCompanion companion = AIOwnTypeFragment.Companion;
                Intrinsics.checkNotNullParameter(it22, "it");
                if (!it22.getAlbum().isEmpty()) {
                    Iterable album = it22.getAlbum();
                    ArrayList arrayList2 = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(album, 10));
                    for (AblumInfoDetail it4 : (Iterable<AblumInfoDetail>) album) {
                        AIOwnTypeFragment.logger.info("map album iconUrl:" + it4.getIcon() + " it.name:" + it4.getName());
                        arrayList2.add(new CategoryItem(it4.getName(), it4.getNameEn(), (int) it4.getAlbum_id()));
                    }
                    MainThreadCompanion mainThread = MainThread.Companion;
                    TypeListTask task = new TypeListTask(fragment, 0, arrayList2);
                    mainThread.getClass();
                    MainThreadCompanion.post(task);
                }
                return unit;
            }
        }
    }
}
