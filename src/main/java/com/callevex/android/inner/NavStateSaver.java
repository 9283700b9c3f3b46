/*
 * Saved-state provider that builds a Bundle from one of six kinds of source object, with the kind
 * field choosing which. Each saveState call casts source to the type its kind expects, so a
 * mismatched pair throws ClassCastException. Kinds 0, 2 and the default hand off to the source's
 * own saving code. Kinds 1, 3 and 4 assemble the bundle here.
 */
package com.callevex.android.inner;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.ComponentActivity;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final /* synthetic */ class NavStateSaver implements SavedStateSource {
  public final /* synthetic */ int kind;

  public final /* synthetic */ Object source;

  public /* synthetic */ NavStateSaver(Object source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Bundle saveState() {
    switch (this.kind) {
      case 0:
        return ComponentActivity.c((ComponentActivity) this.source);

      case 1:
        // The cast below requires snapshot to return a LinkedHashMap. Each registry key becomes a
        // bundle key holding its list, and a list that is not already an ArrayList is copied into
        // one, because putParcelableArrayList accepts only ArrayList.
        Map map = ((ListStateRegistry) this.source).snapshot();
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) map).entrySet()) {
          String str = (String) entry.getKey();
          List list = (List) entry.getValue();
          if (list instanceof ArrayList) {
          } else {
            list = new ArrayList(list);
          }
          bundle.putParcelableArrayList(str, (ArrayList<? extends Parcelable>) list);
        }
        return bundle;

      case 2:
        return ((androidx.fragment.app.FragmentManager) this.source).W();

      case 3:
        {
          // Collects navigator states, the back stack and the saved back stacks into one bundle.
          NavigationController controller = (HostedNavigationController) this.source;
          LinkedHashMap backStackStates = controller.backStackStates;
          LinkedHashMap backStackMap = controller.backStackMap;
          ElementDeque backQueue = controller.backQueue;
          // A navigator is recorded only when its saveState returns non-null. Its name also goes
          // into navigatorNames, so the names list matches the sub-bundles that were written.
          ArrayList<String> navigatorNames = new ArrayList<>();
          Bundle navigatorState = new Bundle();
          for (Map.Entry entry :
              (Set<Map.Entry>)
                  CollectionUtils.toMap(controller.navigatorProvider.navigators).entrySet()) {
            String name = (String) entry.getKey();
            Bundle savedState = ((PageNavigator) entry.getValue()).saveState();
            if (savedState != null) {
              navigatorNames.add(name);
              navigatorState.putBundle(name, savedState);
            }
          }
          Bundle state;
          // state stays null until some part has data to store, so a controller with nothing to
          // save returns Bundle.EMPTY instead of a new bundle.
          if (!navigatorNames.isEmpty()) {
            state = new Bundle();
            navigatorState.putStringArrayList(
                "android-support-nav:controller:navigatorState:names", navigatorNames);
            state.putBundle("android-support-nav:controller:navigatorState", navigatorState);
          } else {
            state = null;
          }
          if (!backQueue.isEmpty()) {
            if (state == null) {
              state = new Bundle();
            }
            // The array is sized from backQueue.size and filled in iteration order. For a queue of
            // three entries, slots 0 to 2 each get a BackStackEntryState wrapping the entry at
            // that position.
            Parcelable[] entries = new Parcelable[backQueue.size];
            Iterator iterator = backQueue.iterator();
            int index = 0;
            while (iterator.hasNext()) {
              BackStackEntry backStackEntry = (BackStackEntry) iterator.next();
              entries[index] = new BackStackEntryState(backStackEntry);
              index++;
            }
            state.putParcelableArray("android-support-nav:controller:backStack", entries);
          }
          if (!backStackMap.isEmpty()) {
            if (state == null) {
              state = new Bundle();
            }
            // backStackMap is split into two parallel lists of equal length, where
            // destinationIds[k] and backStackIds.get(k) come from the same entry. For example, {5
            // to "a", 9 to "b"} gives [5, 9] and ["a", "b"].
            int[] destinationIds = new int[backStackMap.size()];
            ArrayList<String> backStackIds = new ArrayList<>();
            int index = 0;
            for (Map.Entry entry : (Set<Map.Entry>) backStackMap.entrySet()) {
              int destinationId = ((Number) entry.getKey()).intValue();
              String backStackId = (String) entry.getValue();
              destinationIds[index] = destinationId;
              backStackIds.add(backStackId);
              index++;
            }
            state.putIntArray("android-support-nav:controller:backStackDestIds", destinationIds);
            state.putStringArrayList("android-support-nav:controller:backStackIds", backStackIds);
          }
          if (!backStackStates.isEmpty()) {
            if (state == null) {
              state = new Bundle();
            }
            ArrayList<String> stateIds = new ArrayList<>();
            // Each saved back stack is stored under the prefix plus its id. That id is also added
            // to stateIds, so the list names every per-id key written here.
            for (Map.Entry entry : (Set<Map.Entry>) backStackStates.entrySet()) {
              String id = (String) entry.getKey();
              ElementDeque states = (ElementDeque) entry.getValue();
              stateIds.add(id);
              Parcelable[] entryStates = new Parcelable[states.size];
              Iterator iterator = states.iterator();
              int index = 0;
              while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // A negative counter means the int wrapped around, so IndexChecks.indexOverflow is
                // called before any out-of-range write.
                if (index < 0) {
                  IndexChecks.indexOverflow();
                  throw null;
                }
                entryStates[index] = (BackStackEntryState) next;
                index = nextIndex;
              }
              state.putParcelableArray(
                  Strings.concat("android-support-nav:controller:backStackStates:", id),
                  entryStates);
            }
            state.putStringArrayList("android-support-nav:controller:backStackStates", stateIds);
          }
          // The flag is written only when true, so a missing key stands for false.
          if (controller.deepLinkHandled) {
            if (state == null) {
              state = new Bundle();
            }
            state.putBoolean(
                "android-support-nav:controller:deepLinkHandled", controller.deepLinkHandled);
          }
          if (state == null) {
            state = Bundle.EMPTY;
          }
          return state;
        }

      case 4:
        NavHostFragment navHostFragment = (NavHostFragment) this.source;
        // Only a non-zero graph id is saved, under the graphId key. A value of 0 yields
        // Bundle.EMPTY.
        int i = navHostFragment.c;
        Bundle bundle2;
        if (i != 0) {
          KeyValuePair[] pairArray = new KeyValuePair[1];
          pairArray[0] = new KeyValuePair("android-support-nav:fragment:graphId", Integer.valueOf(i));
          bundle2 = ResultKt.l(pairArray);
        } else {
          Bundle bundle3 = Bundle.EMPTY;
          bundle2 = bundle3;
        }
        return bundle2;

      // Any kind other than 0 to 4 hands off to SavedStateHolder.saveState.
      default:
        return SavedStateHolder.saveState((SavedStateHolder) this.source);
    }
  }
}
