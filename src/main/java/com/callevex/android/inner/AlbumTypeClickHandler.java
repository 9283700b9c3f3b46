/*
 * Receives a clicked album type and schedules an AlbumTypeTask for it with the owner; kind 0
 * passes 0 to the task, every other kind passes 1, and Unit is returned.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import com.alnedex.android.direct.service.bean.AlbumTypeBeanOnApi;

public final class AlbumTypeClickHandler implements OneArgFunction {
    public final int kind;
    public final AlbumTypeHost owner;

    public AlbumTypeClickHandler(AlbumTypeHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // The cast throws ClassCastException if the value is not an AlbumTypeBeanOnApi.
        AlbumTypeBeanOnApi albumTypeBean = (AlbumTypeBeanOnApi) value;
        switch (kind) {
            case 0:
                SchedulerCompanion.schedule(new AlbumTypeTask(albumTypeBean, this.owner, 0));
                break;
            default:
                SchedulerCompanion.schedule(new AlbumTypeTask(albumTypeBean, this.owner, 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
