/*
 * Reacts to tab changes in one of three bottom-sheet hosts, picked by variant: 0 is a
 * RoleSelectionFragment, 1 a SceneSheetFragment, and any other value a FragmentAiTagTab. On
 * selection it tells the cached fragment of the previous tab that it became INVISIBLE and the new
 * tab's fragment that it became VISIBLE. It then records the new index in selectedPosition.
 * Variants 0 and 1 also bold the selected label, restore normal weight on unselect, and adjust the
 * host's actionText view.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.brinotia.pieces.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class TabStyleListener implements Named {
    /**
     * host is cast only when a tab is selected, so a host that does not match the variant fails
     * there with ClassCastException, not here.
     */
    public TabStyleListener(BottomSheetFragment ac, int i) {
        this.variant = i;
        this.host = ac;
        // -1 stands for no tab selected yet, so the first selection finds no previous item and
        // only makes the new fragment visible.
        this.selectedPosition = -1;
    }

    @Override
    public final void onTabUnselected(TabModel tab) {
        switch (this.variant) {
            case 0:
                if (tab != null) {
                    // Building a fresh SpannableString from the plain text drops the earlier bold
                    // span, and a NORMAL span then covers the whole label.
                    String string = LogUtils.textOf(tab.text);
                    SpannableString ss = new SpannableString(string);
                    ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(ss);
                }
                break;
            case 1:
                if (tab != null) {
                    // Variant 1 unstyles exactly as variant 0 does; other variants leave the label
                    // untouched.
                    String string = LogUtils.textOf(tab.text);
                    SpannableString ss = new SpannableString(string);
                    ss.setSpan(new StyleSpan(Typeface.NORMAL), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(ss);
                }
                break;
        }
    }

    @Override
    public final void onTabReselected(TabModel tab) {
        // Only variant 0 has a case and it does nothing, so reselecting a tab is a no-op for every
        // variant.
        switch (this.variant) {
            case 0:
                break;
        }
    }

    @Override
    public final void onTabSelected(TabModel tab) {
        BaseFragment bf;
        switch (this.variant) {
            case 0:
                if (tab != null) {
                    RoleSelectionFragment roleselectionfragment = (RoleSelectionFragment) this.host;
                    ArrayList<RoleCategory> list = roleselectionfragment.fragments;
                    String string = LogUtils.textOf(tab.text);
                    SpannableString ss = new SpannableString(string);
                    // A bold span covers the full label, from 0 to its length; the matching NORMAL
                    // span is applied in onTabUnselected.
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(ss);
                    int position = tab.position;
                    int previousPosition = selectedPosition;
                    // Visibility events fire only when the position differs, so selecting the same
                    // index again leaves both fragments untouched.
                    if (previousPosition != position) {
                        LinkedHashMap map = roleselectionfragment.fragmentCache;
                        // elementAtOrNull returns null for an index outside the list, such as -1
                        // on the first selection, which skips the notification.
                        RoleCategory category = (RoleCategory) CollectionsKt.elementAtOrNull(previousPosition, list);
                        if (category != null) {
                            // Fragments are cached by the category's cateId as a string, so cateId
                            // 12 looks up "12". A cached value that is not a BaseLayoutFragment is
                            // ignored.
                            Object temp = map.get(String.valueOf(category.cateId));
                            BaseFragment baselayoutfragment1 = null;
                            if (temp instanceof BaseLayoutFragment) {
                                baselayoutfragment1 = (BaseLayoutFragment) temp;
                            }
                            if (baselayoutfragment1 != null) {
                                baselayoutfragment1.onVisibilityChanged(View.INVISIBLE);
                            }
                        }
                        category = (RoleCategory) CollectionsKt.elementAtOrNull(position, list);
                        if (category != null) {
                            Object temp = map.get(String.valueOf(category.cateId));
                            BaseFragment baselayoutfragment = null;
                            if (temp instanceof BaseLayoutFragment) {
                                baselayoutfragment = (BaseLayoutFragment) temp;
                            }
                            bf = baselayoutfragment;
                            if (bf != null) {
                                bf.onVisibilityChanged(View.VISIBLE);
                            }
                        }
                    }
                    // Stored even when the position is unchanged, so the field always tracks the
                    // last selected tab.
                    selectedPosition = position;
                    // actionText is shown with empty text at positions 0 and 1, with the search
                    // drawable at 0 and the edit drawable at 1. Any later position hides it and
                    // sets the search drawable.
                    switch (position) {
                        case 0: {
                            DialogInfo dialoginfo = roleselectionfragment.binding;
                            // The binding is re-read and checked before each use; a null binding
                            // goes to CoreUtils.throwUninitialized with the name viewBinding.
                            if (dialoginfo == null) {
                                CoreUtils.throwUninitialized("viewBinding");
                                return;
                            }
                            ((TextView) dialoginfo.actionText).setVisibility(View.VISIBLE);
                            dialoginfo = roleselectionfragment.binding;
                            if (dialoginfo == null) {
                                CoreUtils.throwUninitialized("viewBinding");
                                return;
                            }
                            ((TextView) dialoginfo.actionText).setText("");
                            dialoginfo = roleselectionfragment.binding;
                            if (dialoginfo == null) {
                                CoreUtils.throwUninitialized("viewBinding");
                                return;
                            }
                            ((TextView) dialoginfo.actionText).setBackgroundResource(R.drawable.ic_ai_search);
                            return;
                        }
                        case 1: {
                            DialogInfo dialoginfo = roleselectionfragment.binding;
                            if (dialoginfo == null) {
                                CoreUtils.throwUninitialized("viewBinding");
                                return;
                            }
                            ((TextView) dialoginfo.actionText).setVisibility(View.VISIBLE);
                            dialoginfo = roleselectionfragment.binding;
                            if (dialoginfo == null) {
                                CoreUtils.throwUninitialized("viewBinding");
                                return;
                            }
                            ((TextView) dialoginfo.actionText).setText("");
                            dialoginfo = roleselectionfragment.binding;
                            if (dialoginfo == null) {
                                CoreUtils.throwUninitialized("viewBinding");
                                return;
                            }
                            ((TextView) dialoginfo.actionText).setBackgroundResource(R.drawable.ic_ai_role_diy_eidt);
                            return;
                        }
                        default: {
                            DialogInfo dialoginfo = roleselectionfragment.binding;
                            if (dialoginfo == null) {
                                CoreUtils.throwUninitialized("viewBinding");
                                return;
                            }
                            ((TextView) dialoginfo.actionText).setVisibility(View.GONE);
                            dialoginfo = roleselectionfragment.binding;
                            if (dialoginfo == null) {
                                CoreUtils.throwUninitialized("viewBinding");
                                return;
                            }
                            ((TextView) dialoginfo.actionText).setBackgroundResource(R.drawable.ic_ai_search);
                            return;
                        }
                    }
                }
                break;
            case 1:
                if (tab != null) {
                    SceneSheetFragment scenesheetfragment = (SceneSheetFragment) this.host;
                    // Scene items only decide whether a lookup happens; the fragment itself is
                    // always fetched by the key "0".
                    ArrayList list = scenesheetfragment.items;
                    String string = LogUtils.textOf(tab.text);
                    SpannableString ss = new SpannableString(string);
                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(ss);
                    int i = tab.position;
                    // j holds the previous position and i the new one, as in variant 0.
                    int j = selectedPosition;
                    if (j != i) {
                        LinkedHashMap map = scenesheetfragment.fragments;
                        SceneItem component = (SceneItem) CollectionsKt.elementAtOrNull(j, list);
                        Object temp = null;
                        if (component != null) {
                            // Because the key is always "0", when both positions hold items the
                            // same cached fragment first receives INVISIBLE and then VISIBLE.
                            Object obj = map.get(String.valueOf(0));
                            temp = obj instanceof BaseLayoutFragment ? (BaseLayoutFragment) obj : null;
                            if (temp != null) {
                                ((BaseFragment) temp).onVisibilityChanged(View.INVISIBLE);
                            }
                        }
                        component = (SceneItem) CollectionsKt.elementAtOrNull(i, list);
                        if (component != null) {
                            Object temp_object = map.get(String.valueOf(0));
                            temp = temp_object instanceof BaseLayoutFragment ? (BaseLayoutFragment) temp_object : null;
                            if (temp != null) {
                                ((BaseFragment) temp).onVisibilityChanged(View.VISIBLE);
                            }
                        }
                    }
                    selectedPosition = i;
                    // Only the first scene tab shows actionText; every other position sets it to
                    // GONE.
                    if (i == 0) {
                        DialogInfo dialoginfo = scenesheetfragment.binding;
                        if (dialoginfo != null) {
                            ((TextView) dialoginfo.actionText).setVisibility(View.VISIBLE);
                        } else {
                            CoreUtils.throwUninitialized("viewBinding");
                            return;
                        }
                    } else {
                        DialogInfo dialoginfo = scenesheetfragment.binding;
                        if (dialoginfo != null) {
                            ((TextView) dialoginfo.actionText).setVisibility(View.GONE);
                        } else {
                            CoreUtils.throwUninitialized("viewBinding");
                        }
                    }
                }
                break;
            default:
                // The default variant styles no labels and never touches actionText; it only
                // switches fragment visibility and tracks the position.
                if (tab != null) {
                    FragmentAiTagTab fragmentaitagtab = (FragmentAiTagTab) this.host;
                    ArrayList<TimestampedString> list = fragmentaitagtab.fragmentTags;
                    int position = tab.position;
                    int previousPosition = selectedPosition;
                    if (previousPosition != position) {
                        LinkedHashMap map = fragmentaitagtab.fragmentMap;
                        TimestampedString component = (TimestampedString) CollectionsKt.elementAtOrNull(previousPosition, list);
                        Object temp = null;
                        if (component != null) {
                            // Fragments here are keyed by each TimestampedString's tag rather than
                            // by a numeric id.
                            Object object = map.get(component.tag);
                            if (object instanceof BaseLayoutFragment) {
                                temp = (BaseLayoutFragment) object;
                            }
                            bf = (BaseFragment) temp;
                            if (bf != null) {
                                bf.onVisibilityChanged(View.INVISIBLE);
                            }
                        }
                        // Lookups go by tag, so two entries with the same tag share one cached
                        // fragment.
                        TimestampedString timestampedstring = (TimestampedString) CollectionsKt.elementAtOrNull(position, list);
                        if (timestampedstring != null) {
                            Object object2 = map.get(timestampedstring.tag);
                            temp = object2 instanceof BaseLayoutFragment ? (BaseLayoutFragment) object2 : null;
                            bf = (BaseFragment) temp;
                            if (bf != null) {
                                bf.onVisibilityChanged(View.VISIBLE);
                            }
                            map.get(timestampedstring.tag);
                            FragmentAiTagTabCompanion companion = FragmentAiTagTab.Companion;
                        }
                    }
                    selectedPosition = position;
                }
                break;
        }
    }

    private final void dismissTab(TabModel tab) {}

    private final void hideTab(TabModel tab) {}

    private final void resetTab(TabModel tab) {}

    private final void showTab(TabModel tab) {}

    /**
     * Chooses the host type and the branch taken in every callback, and is fixed at construction.
     */
    public final int variant;
    public final BottomSheetFragment host;
    /**
     * Index of the last selected tab, or -1 before any selection; each variant compares against it
     * to find the tab being left.
     */
    public int selectedPosition;
}
