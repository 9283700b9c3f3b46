/*
 * Implements many single-method callback interfaces in one class: each instance stores a kind
 * number and a target object, and each method casts target to the type it expects. invoke,
 * invokeTab and provide branch on kind, while clampPosition, getMaterialPromises, modelLoadFinish
 * and onUriSelected use target directly whatever kind holds. A kind paired with a target of the
 * wrong type fails with ClassCastException only when the method runs.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import com.brinotia.pieces.template.player.three.dimen.ui.player.ShowPieces3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.threedimen.AlbumShowActivity;
import com.brinotia.threedimen.fragment.anim.AnimTabFragment;
import com.brinotia.threedimen.fragment.background.BackgroundTabFragment;
import com.brinotia.threedimen.fragment.background.BackgroundTypeFragment;
import com.brinotia.threedimen.fragment.bgm.sheet.BGMToolbarSheetFragment;
import com.brinotia.threedimen.fragment.equipment.EquipmentTabFragment;
import com.brinotia.threedimen.fragment.voice.AIToVoiceTabFragment;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

// Shared callback implementation; "kind" selects which behaviour runs on "target".
public final class SwitchDelegate implements TabConfigurator, PlaceholderInterface, ShowPieces3D.ModelLoadListener, EventInvoker, ValueProvider, ValueCallback, Shareable, TimeConverter, TrackFactory {
   public final int kind;
   public final Object target;

   /**
    * Sets kind 16 so that invoke copies the event's data into the LoadStats it receives.
    */
   public SwitchDelegate(EventDispatcher dispatcher, LoadTask task, LoadEvent event, IOException error, boolean cancelled) {
      this.kind = 16;
      this.target = event;
   }

   public SwitchDelegate(EventDispatcher dispatcher, Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Sets kind 17, whose invoke branch only null-checks its argument.
    */
   public SwitchDelegate(EventDispatcher dispatcher, Object target, long value) {
      this.kind = 17;
      this.target = target;
   }

   public SwitchDelegate(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public long clampPosition(long timeUs) {
      StreamMetadata metadata = (StreamMetadata)this.target;
      // Converts microseconds to a sample index and clamps it to the last sample. For example,
      // sampleRate 44100 and timeUs 500000 give 22050, and with totalSamples 10000 the result is
      // 9999. Multiplying before dividing keeps precision.
      return MediaUtil.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
   }

   @Override
   public ResultList getMaterialPromises(int rendererIndex, TrackGroupInfo group, int[] supports) {
      SelectionParameters params = (SelectionParameters)this.target;
      ResultListBuilder builder = ResultLists.builder();

      // Adds one TrackEntry per track index. supports must have at least group.length entries, and
      // an empty group yields an empty list.
      for(int index = 0; index < group.length; ++index) {
         builder.add(new TrackEntry(rendererIndex, group, index, params, supports[index]));
      }

      return builder.build();
   }

   @Override
   public void invoke(Object value) {
      // Kinds 14 to 17 expect value to be LoadStats, and the rest expect a Disposable. The default
      // label sits mid-switch but still catches only kinds without their own case, and no case
      // falls into another.
      switch (this.kind) {
         case 14:
            SourceHandle source = (SourceHandle)this.target;
            ((LoadStats)value).source = source;
            break;
         case 15:
            FrameCounts counts = (FrameCounts)this.target;
            LoadStats stats = (LoadStats)value;
            // Counts are added, so repeated calls accumulate totals rather than replace them.
            stats.droppedTotal += counts.dropped;
            stats.renderedTotal += counts.rendered;
            break;
         case 16:
            LoadEvent event = (LoadEvent)this.target;
            LoadStats loadStats = (LoadStats)value;
            // getClass throws NullPointerException when value is null, before the field is
            // written.
            loadStats.getClass();
            loadStats.loadData = event.data;
            break;
         case 17:
            ((LoadStats)value).getClass();
            break;
         default:
            List cues = (List)this.target;
            ((Disposable)value).onCueList(cues);
            break;
         case 22:
            PlaybackParams params = (PlaybackParams)this.target;
            ((Disposable)value).onParamsChanged(params);
            break;
         case 23:
            TrackSet tracks = (TrackSet)this.target;
            ((Disposable)value).onTracksChanged(tracks);
            break;
         case 24:
            CueBundle cueBundle = (CueBundle)this.target;
            ((Disposable)value).onCueGroup(cueBundle);
            break;
         case 25:
            PlayerHolder holder = (PlayerHolder)this.target;
            ((Disposable)value).onParamsChanged(holder.state.playbackParams);
            break;
         case 26:
            MediaInfo mediaInfo = (MediaInfo)this.target;
            ((Disposable)value).onMediaInfo(mediaInfo);
      }

   }

   @Override
   public void invokeTab(TabItem tab, int position) {
      // Kinds 0, 1 and 3 set the tab text from the fragment's list entry at position, so position
      // must index that list. Kinds 4, 6, 8 and 9 hand off to the fragment's configureTab, and
      // every other kind goes to EquipmentTabFragment.
      switch (this.kind) {
         case 0:
            TabsFragment tabsFragment = (TabsFragment)this.target;
            Intrinsics.checkNotNullParameter(tab, "tab");
            tab.setText(((TabEntry)tabsFragment.fragments.get(position)).name);
            return;
         case 1:
            TypeTabsFragment typeTabsFragment = (TypeTabsFragment)this.target;
            Intrinsics.checkNotNullParameter(tab, "tab");
            tab.setText(((TypeItem)typeTabsFragment.items.get(position)).title);
            return;
         case 3:
            CategoryTabsFragment categoryTabsFragment = (CategoryTabsFragment)this.target;
            Intrinsics.checkNotNullParameter(tab, "tab");
            tab.setText(((TabInfo)categoryTabsFragment.tabs.get(position)).title);
            return;
         case 4:
            AIToVoiceTabFragment.configureTab((AIToVoiceTabFragment)this.target, tab, position);
            return;
         case 6:
            AnimTabFragment.configureTab((AnimTabFragment)this.target, tab, position);
            return;
         case 8:
            BGMToolbarSheetFragment.configureTab((BGMToolbarSheetFragment)this.target, tab, position);
            return;
         case 9:
            BackgroundTabFragment.configureTab((BackgroundTabFragment)this.target, tab, position);
            return;
         default:
            EquipmentTabFragment.configureTab((EquipmentTabFragment)this.target, tab, position);
      }

   }

   @Override
   public void modelLoadFinish(Normal3D model) {
      // Ignores kind; target must be the AlbumShowActivity.
      AlbumShowActivity.onModelLoaded(model, (AlbumShowActivity)this.target);
   }

   @Override
   public void onUriSelected(Object uri) {
      // Ignores kind; target must be a BackgroundTypeFragment and uri a Uri.
      BackgroundTypeFragment.onMediaPicked((BackgroundTypeFragment)this.target, (Uri)uri);
   }

   @Override
   public Object provide() {
      // Kind 12 treats target as a no-argument Constructor; every other kind treats it as a Class
      // built through InstanceAllocators.allocator.
      switch (this.kind) {
         case 12:
            Constructor constructor = (Constructor)this.target;

            try {
               // Constructor.newInstance accepts a null argument array for a constructor with no
               // parameters.
               return constructor.newInstance((Object[])null);
            } catch (InstantiationException e) {
               throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
            } catch (InvocationTargetException e) {
               // The target exception is unwrapped so the constructor's own failure becomes the
               // cause.
               throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
            } catch (IllegalAccessException e) {
               SharedUtils utils = ReflectionHelper.utils;
               throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
            }
         default:
            Class type = (Class)this.target;

            try {
               return InstanceAllocators.allocator.newInstance(type);
            } catch (Exception e) {
               // Any allocator failure is wrapped with advice that names the type.
               throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
            }
      }
   }
}
