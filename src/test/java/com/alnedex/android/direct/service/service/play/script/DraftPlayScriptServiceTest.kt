/*
 * Exercises the draft play script service from ServiceContext against the app's persisted storage.
 * A script and its detail are saved under one id, renamed, read back through a callback, and
 * removed through the latest-draft key. A missing id must fail with DATA_ERROR.
 */
package com.alnedex.android.direct.service.service.play.script

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.service.ServiceCode
import com.alnedex.android.direct.service.service.ServiceContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.brinotia.pieces.testing.StandInBackend
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Play script drafts kept in the persist folder: saved, read back, renamed, and the latest one
 * forgotten; a script with no draft fails with DATA_ERROR.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DraftPlayScriptServiceTest {

    @Before
    fun setUp() {
        // The service's persistence needs the app context set first.
        ContextHolder.Companion.Operate.setAppContext(RuntimeEnvironment.getApplication())
    }

    /**
     * Polls, with 5 as the limit, until done() gives a value and returns it. If the wait ends with
     * null, the !! throws a NullPointerException.
     */
    private fun <T> await(done: () -> T?): T {
        StandInBackend.await(5) { done() != null }
        return done()!!
    }

    @Test
    fun aSavedDraftIsReadBackRenamedAndForgotten() {
        val service = ServiceContext.draftPlayScript()
        val script = PlayScript(4242L, "first", "", "")
        // The script and its detail share id 4242.
        service.saveDraftPlayScript(script)
        val detail = PlayScriptDetail()
        detail.id = 4242L
        detail.title = "first"
        service.saveDraftPlayScriptDetail(detail)
        assertTrue(service.isHaveDraft(4242L))

        // The rename is not awaited, so the read below must already see "renamed".
        service.updateName(4242L, "renamed")
        var read: PlayScript? = null
        service.getDraftPlayScriptById(4242L).onSuccess { read = it }.execute()
        assertEquals("renamed", await { read }.title)

        // The latest-draft pointer is written directly as the string id. deleteLatestPlayScript
        // removes the draft it names and leaves the pointer empty, as the asserts check.
        AppPersistRepository.get().save(DraftPlayScriptService.LATEST_SCRIPT_ID, "4242")
        assertEquals("4242", service.latestPlayScriptDraft)
        service.deleteLatestPlayScript()
        assertFalse(service.isHaveDraft(4242L))
        assertEquals("", service.latestPlayScriptDraft)
    }

    @Test
    fun aScriptWithoutDraftFailsWithDataError() {
        var code: Int? = null
        // No draft was saved under 99_999, so the read takes the failure path.
        ServiceContext.draftPlayScript().getDraftPlayScriptById(99_999L)
            .onSuccess { code = 0 }
            .onFail { c, _ -> code = c }
            .execute()
        assertEquals(ServiceCode.DATA_ERROR.code, await { code })
    }
}
