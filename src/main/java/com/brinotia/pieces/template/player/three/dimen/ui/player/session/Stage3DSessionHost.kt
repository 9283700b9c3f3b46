/*
 * Drives one Pieces3DSurfaceView through start, pause, resume and release, and keeps the current
 * step in state. Each public method first checks state with an exhaustive when and returns early,
 * logging the call, when the call is a duplicate or invalid, so callers can call these methods
 * repeatedly. The real work runs inside runCatching, and any failure moves state to Failed; only
 * start rethrows the error. Every change of state goes through transitionTo, which logs the old
 * and new state.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView
import com.jme3.app.LegacyApplication
import org.slf4j.LoggerFactory

/**
 * 统一 Pieces3D 页面级生命周期，忽略重复或无效的状态切换。
 */
class Stage3DSessionHost(
    private val surface: Pieces3DSurfaceView,
    private val policy: Stage3DSessionPolicy,
    private val tag: String
) {
    private val logger = LoggerFactory.getLogger(Stage3DSessionHost::class.java)

    /**
     * State is assigned only inside transitionTo, and callers can read it but not set it.
     */
    var state: Stage3DSessionState = Stage3DSessionState.Idle
        private set

    /**
     * Failed and Released can be restarted: start runs the full sequence from them as it does from
     * Idle. For example, after a start that threw, state is Failed, and a second call tries again.
     */
    fun start(
        application: LegacyApplication,
        delayMillis: Int,
        audio: Boolean
    ) {
        when (state) {
            Stage3DSessionState.Idle,
            Stage3DSessionState.Released,
            Stage3DSessionState.Failed -> Unit

            Stage3DSessionState.Releasing -> {
                logger.info("3d session ignore start while releasing tag:{} policy:{}", tag, policy)
                return
            }

            Stage3DSessionState.Starting,
            Stage3DSessionState.Running,
            Stage3DSessionState.Paused -> {
                logger.info("3d session ignore duplicate start tag:{} policy:{} state:{}", tag, policy, state)
                // A start while Paused resumes the session instead of binding a new application,
                // and it still returns without starting the renderer.
                if (state == Stage3DSessionState.Paused) {
                    resume()
                }
                return
            }
        }

        runCatching {
            // Starting is recorded before any surface call, so a start made while these calls run
            // sees Starting and is ignored.
            transitionTo(Stage3DSessionState.Starting, "start")
            // Every policy except HomePreview passes false to bindAppStateToActivityLifeCycle
            // before the application is set, and HomePreview skips that call.
            if (policy != Stage3DSessionPolicy.HomePreview) {
                surface.bindAppStateToActivityLifeCycle(false)
            }
            surface.setLegacyApplication(application)
            surface.startRenderer(delayMillis, audio)
            transitionTo(Stage3DSessionState.Running, "start-complete")
        }.onFailure {
            transitionTo(Stage3DSessionState.Failed, "start-failed")
            logger.error("3d session start failed tag:{} policy:{} state:{}", tag, policy, state, it)
            // Unlike pause, resume and release, start rethrows after marking Failed, so the caller
            // sees the error.
            throw it
        }
    }

    /**
     * Pause acts only from Running or Starting; from Starting it still calls loseFocus and moves
     * to Paused.
     */
    fun pause() {
        when (state) {
            Stage3DSessionState.Running,
            Stage3DSessionState.Starting -> Unit

            Stage3DSessionState.Paused -> {
                logger.info("3d session ignore duplicate pause tag:{} policy:{}", tag, policy)
                return
            }

            Stage3DSessionState.Idle,
            Stage3DSessionState.Released,
            Stage3DSessionState.Failed,
            Stage3DSessionState.Releasing -> {
                logger.info("3d session ignore pause tag:{} policy:{} state:{}", tag, policy, state)
                return
            }
        }

        runCatching {
            surface.loseFocus()
            // State becomes Paused only after loseFocus returns; if loseFocus throws, the session
            // ends up Failed instead.
            transitionTo(Stage3DSessionState.Paused, "pause")
        }.onFailure {
            transitionTo(Stage3DSessionState.Failed, "pause-failed")
            logger.error("3d session pause failed tag:{} policy:{} state:{}", tag, policy, state, it)
        }
    }

    /**
     * Only a Paused session can resume; a failure here is logged and swallowed, which leaves state
     * Failed.
     */
    fun resume() {
        when (state) {
            Stage3DSessionState.Paused -> Unit
            Stage3DSessionState.Running,
            Stage3DSessionState.Starting -> {
                logger.info("3d session ignore duplicate resume tag:{} policy:{} state:{}", tag, policy, state)
                return
            }

            Stage3DSessionState.Idle,
            Stage3DSessionState.Released,
            Stage3DSessionState.Failed,
            Stage3DSessionState.Releasing -> {
                logger.info("3d session ignore resume tag:{} policy:{} state:{}", tag, policy, state)
                return
            }
        }

        runCatching {
            surface.gainFocus()
            transitionTo(Stage3DSessionState.Running, "resume")
        }.onFailure {
            transitionTo(Stage3DSessionState.Failed, "resume-failed")
            logger.error("3d session resume failed tag:{} policy:{} state:{}", tag, policy, state, it)
        }
    }

    /**
     * Release runs from any state except Releasing or Released, including Failed, so a session
     * whose start failed can still tear down its surface.
     */
    fun release() {
        when (state) {
            Stage3DSessionState.Idle,
            Stage3DSessionState.Running,
            Stage3DSessionState.Paused,
            Stage3DSessionState.Starting,
            Stage3DSessionState.Failed -> Unit

            Stage3DSessionState.Releasing,
            Stage3DSessionState.Released -> {
                logger.info("3d session ignore duplicate release tag:{} policy:{} state:{}", tag, policy, state)
                return
            }
        }

        runCatching {
            transitionTo(Stage3DSessionState.Releasing, "release")
            // When the GL thread is paused, the surface is given focus again, so destroy runs with
            // the GL thread resumed.
            if (surface.isGLThreadPaused()) {
                logger.info("3d session resume before final release tag:{} policy:{}", tag, policy)
                surface.gainFocus()
            }
            surface.destroy()
            surface.removeAllViews()
            // Released is reached only after destroy and removeAllViews both return; a throw from
            // either leaves state Failed.
            transitionTo(Stage3DSessionState.Released, "release-complete")
        }.onFailure {
            transitionTo(Stage3DSessionState.Failed, "release-failed")
            logger.error("3d session release failed tag:{} policy:{} state:{}", tag, policy, state, it)
        }
    }

    /**
     * Captures the old value before assigning, so the log reads previous -> next, for example
     * Paused -> Running on resume.
     */
    private fun transitionTo(next: Stage3DSessionState, action: String) {
        val previous = state
        state = next
        logger.info(
            "3d session transition tag:{} policy:{} action:{} {} -> {}",
            tag,
            policy,
            action,
            previous,
            next
        )
    }
}
