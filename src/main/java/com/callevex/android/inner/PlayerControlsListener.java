/*
 * Connects a PlayerController to player events, to its buttons and to popup dismissal. Event
 * notifications refresh only the parts of the controller whose event codes changed. Clicks are
 * matched against the controller's buttons and turned into player commands, each guarded by
 * canExecute. Dismissing a popup counts as user interaction when the controller asks for it. The
 * listener keeps no state beyond the controller; all reads and writes go through the controller
 * and its player.
 */
package com.callevex.android.inner;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Handles player events, button clicks and popup dismissal for a {@link PlayerController}.
 *
 * Implements {@link View.OnClickListener}, {@link PopupWindow.OnDismissListener} and {@link PlayerEventListener}
 * to keep all control logic in one place.
 */
public final class PlayerControlsListener
      implements PlayerEventListener,
                 View.OnClickListener,
                 PopupWindow.OnDismissListener {
   public final PlayerController controller;

   //-----------------------------------------------------------------
   // #region Constructor
   //-----------------------------------------------------------------

   public PlayerControlsListener( PlayerController controller ) {
      this.controller = controller;
   }

   //-----------------------------------------------------------------
   // #region Player Events
   //-----------------------------------------------------------------

   @Override
   public void updateButtons( SubscriberWrapper observer ) {
      PlayerController controller = this.controller;

      // Each refresh runs when any of its listed event codes changed. Code 13 appears in every
      // group, so it refreshes all of them, while code 8 alone refreshes only the next button and
      // the time labels.
      if ( observer.hasChanged( 4, 5, 13 ) ) {
         controller.updatePlayButton();
      }

      if ( observer.hasChanged( 4, 5, 7, 13 ) ) {
         controller.updateTimeDisplay();
      }

      if ( observer.hasChanged( 8, 13 ) ) {
         controller.updateNextButton();
      }

      if ( observer.hasChanged( 9, 13 ) ) {
         controller.updatePrevButton();
      }

      if ( observer.hasChanged( 8, 9, 11, 0, 16, 17, 13 ) ) {
         controller.updateTimeLabels();
      }

      if ( observer.hasChanged( 11, 0, 13 ) ) {
         controller.updateSeekBar();
      }

      if ( observer.hasChanged( 12, 13 ) ) {
         controller.updateRateButton();
      }

      if ( observer.hasChanged( 2, 13 ) ) {
         controller.updateVisibility();
      }
   }

   //-----------------------------------------------------------------
   // #region Button Clicks
   //-----------------------------------------------------------------

   @Override
   public void onClick( View buttonView ) {
      ImageView aspectButton = controller.aspectButton;
      View zoomButton = controller.zoomButton;
      View sizeButton = controller.sizeButton;
      View fitButton = controller.fitButton;
      PlayerUiHelper ui = controller.uiHelper;
      PlaybackTarget player = controller.player;

      // Clicks are ignored while no player is attached. Otherwise any click first counts as user
      // interaction, and each branch returns, so one click triggers one action.
      if ( player != null ) {
         ui.onUserInteraction();

         if ( controller.nextButton == buttonView ) {
            PlayerBase base = (PlayerBase) player;
            // Commands are checked with canExecute before acting: 9 for next, 7 for previous, 12
            // for forward and 11 for rewind.
            if ( base.canExecute( 9 ) ) {
               base.next();
            }
            return;
         }

         if ( controller.prevButton == buttonView ) {
            PlayerBase base = (PlayerBase) player;
            if ( base.canExecute( 7 ) ) {
               base.previous();
            }
            return;
         }

         if ( controller.forwardButton == buttonView ) {
            // Forward seeking is skipped while the playback state is 4; otherwise it moves by
            // forwardStepMs.
            if ( ( (PlayerImpl) player ).getPlaybackState() != 4 ) {
               PlayerBase base = (PlayerBase) player;
               if ( base.canExecute( 12 ) ) {
                  PlayerImpl impl = (PlayerImpl) base;
                  impl.ensurePlaybackReady();
                  base.seekBy( 12, impl.forwardStepMs );
               }
            }
            return;
         }

         if ( controller.rewindButton == buttonView ) {
            PlayerBase base = (PlayerBase) player;
            if ( base.canExecute( 11 ) ) {
               PlayerImpl impl = (PlayerImpl) base;
               impl.ensurePlaybackReady();
               // The rewind step is negated, so the same seekBy call moves backwards.
               base.seekBy( 11, -impl.rewindStepMs );
            }
            return;
         }

         if ( controller.playButton == buttonView ) {
            // The play button acts as stop when PlaybackUtil reports a stop request for the
            // pending-stop state; otherwise it starts playback if command 1 is allowed.
            if ( PlaybackUtil.isStopRequested( player, controller.pendingStop ) ) {
               PlaybackUtil.stopPlayback( player );
            } else if ( ( (PlayerBase) player ).canExecute( 1 ) ) {
               PlayerImpl impl = (PlayerImpl) player;
               impl.ensurePlaybackReady();
               impl.setPlayWhenReady( 1, false );
            }
            return;
         }

         if ( controller.repeatButton == buttonView ) {
            if ( ( (PlayerBase) player ).canExecute( 15 ) ) {
               PlayerImpl impl = (PlayerImpl) player;
               impl.ensurePlaybackReady();
               int currentMode = impl.repeatMode;
               int repeatModes = controller.repeatModes;

               // Cycle to the next mode: 0 is always allowed, 1 and 2 only when enabled in repeatModes
               int nextMode = currentMode;
               // Tries the next two modes in cyclic order and takes the first allowed one. From
               // mode 0 with repeatModes 2, candidate 1 is rejected and 2 is accepted. From mode
               // 2, candidate 0 is always accepted. With repeatModes 0 and mode 0 both candidates
               // fail, so the mode stays 0.
               for ( int i = 1; i <= 2; i++ ) {
                  int candidate = (currentMode + i) % 3;

                  if ( candidate == 0 ||
                       (candidate == 1 && (repeatModes & 1) != 0) ||
                       (candidate == 2 && (repeatModes & 2) != 0) ) {
                     nextMode = candidate;
                     break;
                  }
               }

               impl.setRepeatMode( nextMode );
            }
            return;
         }

         if ( controller.muteButton == buttonView ) {
            if ( ( (PlayerBase) player ).canExecute( 14 ) ) {
               PlayerImpl impl = (PlayerImpl) player;
               impl.ensurePlaybackReady();
               boolean newMutedState = !impl.muted;
               EventDispatcher eventDispatcher = impl.eventDispatcher;

               // Only update if the mute state actually changes
               impl.ensurePlaybackReady();
               // The new state goes to the internal player as message 12, with 1 for muted and 0
               // for unmuted. Event 9 is queued before updateState, and drainQueue then delivers
               // it after the state refresh.
               if ( impl.muted != newMutedState ) {
                  impl.muted = newMutedState;
                  MessageHub messageHub = impl.internalPlayer.messageHub;
                  PooledMessage pooled = MessageHub.obtainPooledMessage();
                  pooled.message = messageHub.handler.obtainMessage( 12,
                                                                     newMutedState
                                                                           ? 1
                                                                           : 0, 0 );
                  pooled.sendToTarget();
                  eventDispatcher.enqueue( 9, new FlagEvent( 0, newMutedState ) );

                  // Update state
                  impl.updateState();

                  // Dispatch the queued events
                  eventDispatcher.drainQueue();
               }
            }
            return;
         }

         if ( fitButton == buttonView ) {
            // Each mode button refreshes the layout first and then hands its own mode and view to
            // setMode.
            ui.refreshLayout();
            controller.setMode( controller.fitMode, fitButton );
            return;
         }

         if ( sizeButton == buttonView ) {
            ui.refreshLayout();
            controller.setMode( controller.sizeMode, sizeButton );
            return;
         }

         if ( zoomButton == buttonView ) {
            ui.refreshLayout();
            controller.setMode( controller.zoomMode, zoomButton );
            return;
         }

         if ( aspectButton == buttonView ) {
            ui.refreshLayout();
            controller.setMode( controller.aspectMode, aspectButton );
         }
      }
   }

   @Override
   public void onDismiss() {
      PlayerController controller = this.controller;
      // Dismissal counts as user interaction only when hideOnDismiss is set.
      if ( controller.hideOnDismiss ) {
         controller.uiHelper.onUserInteraction();
      }
   }

   // #endregion
}
