/*
 * Turns an ordered list of subtitle entries, each with text, a voice url and a duration in
 * milliseconds, into timed 3D drafts. decodeAndLayoutDraft decodes a template draft and builds a
 * fresh lens sequence, picking template lenses from each subtitle's text length and position.
 * rebuildAndEncode refills the subtitle slots of an existing draft in order, retimes its props,
 * animations and role actions, then normalizes, sanitizes and encodes it. Both static helpers read
 * the builder's subtitleItems, so that list must be filled first. resolveVoicePath picks a voice
 * path per scene and falls back to voiceType, which must be assigned before that fallback is
 * reached.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.alnedex.android.direct.service.bean.PlayScriptScene;
import com.brinotia.pieces.R;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.AnimBase;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.DraftSubtitleLayoutCompatibility;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline.DraftCinematicTimelineSanitizer;
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.ThreeDraftCodec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SceneDraftBuilder {
    public static final DraftCompanion Companion = new DraftCompanion();
    public static final Logger logger = LoggerFactory.getLogger(SceneDraftBuilder.class);
    public final PlayScriptScene scene;
    public final Context context;
    public TemplateDataReq templateDataReq;
    /**
     * Fallback voice path used by resolveVoicePath outside FAKE_2D_COMMON. It stays null until
     * assigned, and reaching that fallback while it is null throws.
     */
    public String voiceType;
    /**
     * Ordered ExportOptions entries read by both static helpers. Each entry's durationMs is turned
     * into seconds, and zero or a negative value becomes 5 seconds.
     */
    public final ArrayList subtitleItems = new ArrayList();

    /**
     * Both arguments are checked with Kotlin intrinsics, so a null one throws before any field is
     * set.
     */
    public SceneDraftBuilder(PlayScriptScene playScriptScene, Context context) {
        Intrinsics.checkNotNullParameter(playScriptScene, "scene");
        Intrinsics.checkNotNullParameter(context, "context");
        this.scene = playScriptScene;
        this.context = context;
    }

    /**
     * Decodes the template draft, or uses an empty Draft3D on null, and replaces its lenses with
     * clones laid out per subtitle or pair. Picks index the template list directly; a template
     * without lenses lays out none.
     */
    public static final Draft3D decodeAndLayoutDraft(SceneDraftBuilder builder, String str) {
        // The subtitles come from the builder. An empty list never enters the loop and yields a
        // draft with no lenses and total time 0.
        ArrayList subtitleItems = builder.subtitleItems;
        Draft3D draft = ThreeDraftCodec.decodeDraft(str);
        if (draft == null) {
            draft = new Draft3D();
            draft.setCinemaLensList(new ArrayList<>());
        }
        logger.info(" draft3D list:" + draft.getCinemaLensList().size());
        // Template lenses are only read by position and cloned here. The list is cleared at the
        // end and replaced by the laid-out lenses.
        List list = draft.getCinemaLensList();
        ArrayList<CinemaLens> lenses = new ArrayList<>();
        // index is the next subtitle to place and can advance by 2 in one pass. round counts loop
        // passes and drives the even/odd alternation. totalDuration is the running start time, in
        // seconds, of the next lens.
        int index = 0;
        int round = 0;
        float totalDuration = 0.0f;
        while (!list.isEmpty() && index < subtitleItems.size()) {
            ExportOptions subtitle = (ExportOptions) subtitleItems.get(index);
            ExportOptions nextSubtitle;
            // Only a subtitle that is not the last has a follower. The follower decides pairing
            // and, further down, also fills the clone's second subtitle slot.
            if (index < subtitleItems.size() - 1) {
                nextSubtitle = (ExportOptions) subtitleItems.get(index + 1);
            } else {
                nextSubtitle = null;
            }
            CinemaLens lens;
            CinemaLens transition;
            // A template with 9 or more lenses uses the large layout, with a transition after each
            // lens; smaller templates use positions 0 to 5 and no transitions. Example on a large
            // template with text lengths 20, 30, 40 and 100: round 0 takes lens 0 and transition 1
            // (index 1). Round 1 pairs 30 and 40 on an odd round, giving lens 10 and transition 9
            // (index 3). Round 2 has no follower, so 3 % 3 = 0 gives lens 2 and transition 3
            // (index 4), and the loop ends.
            if (list.size() > 8) {
                select:
                {
                    // The first subtitle always opens with lens 0 and transition 1 and is never
                    // paired, even when its follower is short.
                    if (index == 0) {
                        lens = (CinemaLens) list.get(0);
                        transition = (CinemaLens) list.get(1);
                    } else {
                        int length = subtitle.text.length();
                        // Short means a text length from 1 to 49. Both this subtitle and its
                        // follower must be short for them to be paired.
                        if (1 <= length && length < 50 && nextSubtitle != null) {
                            int length2 = nextSubtitle.text.length();
                            if (1 <= length2 && length2 < 50) {
                                // Two short subtitles in a row share one two-frame lens.
                                int type = round % 2;
                                // Even rounds take lens 8 with transition 7, odd rounds take lens
                                // 10 with transition 9, so this path reads template positions up
                                // to 10.
                                int which;
                                if (type == 0) {
                                    which = 8;
                                } else {
                                    which = 10;
                                }
                                logger.info("取两个框的分镜：" + which);
                                lens = (CinemaLens) list.get(which);
                                if (type == 0) {
                                    transition = (CinemaLens) list.get(7);
                                } else {
                                    transition = (CinemaLens) list.get(9);
                                }
                                // Both paired subtitles are consumed. break select skips the
                                // single-step index++ at the end of the block.
                                index += 2;
                                break select;
                            }
                        }
                        // Unpaired subtitles rotate by index, not by round: index 1 gives lens 4
                        // with transition 5, index 2 gives lens 6 with transition 7, and index 3
                        // gives lens 2 with transition 3.
                        switch (index % 3) {
                            case 0:
                                lens = (CinemaLens) list.get(2);
                                transition = (CinemaLens) list.get(3);
                                break;
                            case 1:
                                lens = (CinemaLens) list.get(4);
                                transition = (CinemaLens) list.get(5);
                                break;
                            default:
                                lens = (CinemaLens) list.get(6);
                                transition = (CinemaLens) list.get(7);
                                break;
                        }
                    }
                    index++;
                }
            } else {
                select:
                {
                    // In the small layout the first subtitle takes lens 0, again without pairing.
                    if (index == 0) {
                        lens = (CinemaLens) list.get(0);
                    } else {
                        int length3 = subtitle.text.length();
                        if (1 <= length3 && length3 < 50 && nextSubtitle != null) {
                            int length4 = nextSubtitle.text.length();
                            if (1 <= length4 && length4 < 50) {
                                // Pairs alternate between lenses 4 and 5 by round parity: round 2
                                // gives lens 4 and round 3 gives lens 5.
                                int which = (round % 2) + 4;
                                logger.info("取两个框的分镜：" + which);
                                lens = (CinemaLens) list.get(which);
                                index += 2;
                                break select;
                            }
                        }
                        // Unpaired subtitles pick by length: 1 to 49 characters gives lens 1, 50
                        // to 79 gives lens 2, and 80 or more gives lens 3. An empty text also ends
                        // on lens 3, so a 65-character subtitle at index 1 takes lens 2.
                        int length5 = subtitle.text.length();
                        if (1 <= length5 && length5 < 50) {
                            lens = (CinemaLens) list.get(1);
                        } else if (50 <= length5 && length5 < 80) {
                            lens = (CinemaLens) list.get(2);
                        } else if (subtitle.text.length() >= 80) {
                            lens = (CinemaLens) list.get(3);
                        } else {
                            lens = (CinemaLens) list.get(3);
                        }
                    }
                    index++;
                }
                // The small layout never inserts transitions.
                transition = null;
            }
            // Each pass works on its own clone of the picked lens, so repeated picks of one
            // template position become separate entries in the result.
            CinemaLens clonedLens = lens.cloneNoModels();
            Intrinsics.checkNotNullExpressionValue(clonedLens, "cloneNoModels(...)");
            Iterable subTitlesList = clonedLens.getSubTitlesList();
            Intrinsics.checkNotNullExpressionValue(subTitlesList, "getSubTitlesList(...)");
            // lensDuration keeps the largest end time among the filled slots. subDuration holds
            // the end time of the last filled slot and is used as slot 1's start.
            float lensDuration = 0.0f;
            float subDuration = 0.0f;
            int subtitleIndex = 0;
            for (Object element : subTitlesList) {
                int nextIndex = subtitleIndex + 1;
                // This is Kotlin's indexed-iteration guard; it throws only if the slot counter
                // overflowed past Integer.MAX_VALUE.
                if (subtitleIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                SubTitles titles = (SubTitles) element;
                // Only slots 0 and 1 are filled. Later slots keep the template's text and timing
                // and do not count toward the lens length.
                if (subtitleIndex != 0) {
                    if (subtitleIndex == 1 && nextSubtitle != null) {
                        // maxCapacity records the template text's length before that text is
                        // replaced.
                        titles.setMaxCapacity(titles.getText().length());
                        titles.setText(nextSubtitle.text);
                        titles.setWordVoicePath(nextSubtitle.url);
                        // The duration is converted to seconds: 2500 ms becomes 2.5, and zero or a
                        // negative value falls back to 5 seconds.
                        float voiceTime = nextSubtitle.durationMs / 1000.0f;
                        if (voiceTime <= 0.0f) {
                            voiceTime = 5.0f;
                        }
                        logger.info(" 分镜第1个： 取第几个字幕：" + index + " 内容：" + nextSubtitle.text + " 时长：" + voiceTime + " size:" + subtitleItems.size());
                        titles.setVoiceTime(voiceTime);
                        titles.setTime(titles.getVoiceTime());
                        // Slot 1 begins where slot 0 ended. When that end is 0, the template's own
                        // start time is kept.
                        if (subDuration != 0.0f) {
                            titles.setStartTime(subDuration);
                        }
                        if (lensDuration <= titles.getEndTime()) {
                            lensDuration = titles.getEndTime();
                        }
                        subDuration = titles.getEndTime();
                    }
                } else {
                    titles.setMaxCapacity(titles.getText().length());
                    titles.setText(subtitle.text);
                    titles.setWordVoicePath(subtitle.url);
                    float voiceTime = subtitle.durationMs / 1000.0f;
                    if (voiceTime <= 0.0f) {
                        voiceTime = 5.0f;
                    }
                    titles.setVoiceTime(voiceTime);
                    titles.setTime(titles.getVoiceTime());
                    if (lensDuration <= titles.getEndTime()) {
                        lensDuration = titles.getEndTime();
                    }
                    subDuration = titles.getEndTime();
                }
                subtitleIndex = nextIndex;
            }
            // The lens length is its largest slot end time, and the lens starts at the running
            // total. For example, a 3 s lens followed by a 1 s transition places the next lens at
            // 4.
            clonedLens.setTotalTime(lensDuration);
            clonedLens.setStartTime(totalDuration);
            totalDuration = clonedLens.getTotalTime() + totalDuration;
            lenses.add(clonedLens);
            CinemaLens transitionLens;
            if (transition != null) {
                CinemaLens.TYPE type = transition.getType();
                // A template transition is used only if it is marked Transition or carries a
                // transition. Its clone is forced to type Transition, a 1 second length and start
                // 0.
                if (type == CinemaLens.TYPE.Transition || transition.getTransition() != null) {
                    transitionLens = transition.cloneNoModels();
                    transitionLens.setType(CinemaLens.TYPE.Transition);
                    transitionLens.setTotalTime(1.0f);
                    transitionLens.setStartTime(0.0f);
                } else {
                    transitionLens = null;
                }
            } else {
                transitionLens = null;
            }
            // No transition is added after the last subtitle, so the sequence never ends on one.
            // An added transition's 1 second is counted in the running total.
            if (transitionLens != null && index < subtitleItems.size()) {
                transitionLens.setStartTime(totalDuration);
                lenses.add(transitionLens);
                totalDuration += transitionLens.getTotalTime();
            }
            round++;
        }
        // The decoded template list is emptied, then the laid-out lenses and the accumulated total
        // are installed on the same draft.
        list.clear();
        draft.setCinemaLensList(lenses);
        draft.setTotalTime(totalDuration);
        return draft;
    }

    /**
     * Reuses the draft's own lens list. Subtitles are handed out in order across all
     * non-transition lenses, and each lens's length becomes its longest filled slot end. Slots,
     * props, animations and role actions are then stretched or trimmed to that length before the
     * draft is normalized, sanitized and encoded to a string.
     */
    public static final String rebuildAndEncode(SceneDraftBuilder builder, Draft3D draft3D) {
        // Dereferencing builder makes a null builder throw NullPointerException here.
        builder.getClass();
        List<CinemaLens> cinemaLensList = draft3D.getCinemaLensList();
        ArrayList subtitleItems = builder.subtitleItems;
        for (Object item : subtitleItems) {
            ExportOptions exportOptions = (ExportOptions) item;
            String text = exportOptions.text;
            int durationMs = exportOptions.durationMs;
            String recordPath = exportOptions.recordPath;
            String url = exportOptions.url;
            StringBuilder sb = new StringBuilder(" it text:");
            sb.append(text);
            sb.append(" time:");
            sb.append(durationMs);
            sb.append(" recordPath:");
            sb.append(recordPath);
            sb.append("  url:");
            sb.append(url);
            logger.info(sb.toString());
        }
        // The draft must already have a lens list; a null list throws here.
        Intrinsics.checkNotNull(cinemaLensList);
        Iterator<CinemaLens> lensIterator = cinemaLensList.iterator();
        float totalDuration = 0.0f;
        int lensIndex = 0;
        // subtitleListIndex persists across lenses, so the third subtitle goes to whichever slot
        // comes third in draft order, with transitions skipped.
        int subtitleListIndex = 0;
        while (lensIterator.hasNext()) {
            CinemaLens cinemaLens = lensIterator.next();
            int nextLensIndex = lensIndex + 1;
            if (lensIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Transitions take no subtitles. Each one is moved to the running time and fixed at 1
            // second.
            if (CinemaLens.TYPE.Transition == cinemaLens.getType()) {
                cinemaLens.setStartTime(totalDuration);
                cinemaLens.setTotalTime(1.0f);
                totalDuration = cinemaLens.getTotalTime() + totalDuration;
            } else {
                Iterable subTitlesList = cinemaLens.getSubTitlesList();
                Intrinsics.checkNotNullExpressionValue(subTitlesList, "getSubTitlesList(...)");
                int subtitleIndex = 0;
                float lensDuration = 0.0f;
                float subtitleEndTime = 0.0f;
                for (Object element : subTitlesList) {
                    int nextIndex = subtitleIndex + 1;
                    if (subtitleIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    SubTitles titles = (SubTitles) element;
                    // Once the subtitles run out, the remaining slots keep their template content
                    // and add nothing to lensDuration, so a lens with no subtitles left ends with
                    // total time 0.
                    if (subtitleListIndex < subtitleItems.size()) {
                        ExportOptions exportOptions2 = (ExportOptions) subtitleItems.get(subtitleListIndex);
                        titles.setText(exportOptions2.text);
                        titles.setWordVoicePath(exportOptions2.url);
                        float voiceTimeInSeconds = exportOptions2.durationMs / 1000.0f;
                        if (voiceTimeInSeconds <= 0.0f) {
                            voiceTimeInSeconds = 5.0f;
                        }
                        titles.setVoiceTime(voiceTimeInSeconds);
                        titles.setTime(titles.getVoiceTime());
                        // Slot 1 starts one second after the summed times of the filled slots
                        // before it in this lens: a 3 s slot 0 puts slot 1 at 4.0. Slots 2 and up
                        // keep their start time.
                        if (subtitleIndex == 1) {
                            titles.setStartTime(subtitleEndTime + 1.0f);
                        }
                        subtitleEndTime = titles.getTime() + subtitleEndTime;
                        if (lensDuration <= titles.getEndTime()) {
                            lensDuration = titles.getEndTime();
                        }
                        // A slot that names a prop moves that prop to appear one second before the
                        // slot. A start of 4.0 gives addTime 3.0 and, if the prop has an
                        // in-animation, an in-animation start of 3.0.
                        String stickName = titles.getStickName();
                        if (stickName != null) {
                            Prop3D prop = cinemaLens.findPropByName(stickName);
                            if (prop != null) {
                                prop.setAddTime(titles.getStartTime() - 1.0f);
                                AnimBase animBaseIn = prop.getAnimBaseIn();
                                List<Anim> addedAnimList = prop.getAddedAnimList();
                                Anim anim;
                                if (addedAnimList != null) {
                                    anim = CollectionsKt.firstOrNull(addedAnimList);
                                } else {
                                    anim = null;
                                }
                                // With an in-animation, the first added animation starts at its
                                // end. Without one, the first animation starts one second before
                                // the slot, clamped at 0.
                                if (animBaseIn != null) {
                                    animBaseIn.setStartTime(titles.getStartTime() - 1.0f);
                                    if (anim != null) {
                                        anim.setAnimStartTime(animBaseIn.getEndTime());
                                    }
                                } else if (anim != null) {
                                    anim.setAnimStartTime(titles.getStartTime() - 1.0f);
                                    if (anim.getAnimStartTime() < 0.0f) {
                                        anim.setAnimStartTime(0.0f);
                                    }
                                }
                                AnimBase animBaseOut = prop.getAnimBaseOut();
                                // The out-animation starts when the first added animation ends.
                                if (animBaseOut != null && anim != null) {
                                    Float animEndTime;
                                    if (anim != null) {
                                        animEndTime = anim.getEndTime();
                                    } else {
                                        animEndTime = null;
                                    }
                                    Intrinsics.checkNotNull(animEndTime);
                                    animBaseOut.setStartTime(animEndTime);
                                }
                            }
                        } else {
                            // Without a named prop, every type 1 prop has its first animation
                            // realigned to this slot. Later slots overwrite earlier ones, so the
                            // last filled slot's start is what remains.
                            Map<String, Prop3D> map = cinemaLens.getAddedPropMap();
                            Intrinsics.checkNotNullExpressionValue(map, "getAddedPropMap(...)");
                            for (Map.Entry<String, Prop3D> entry : map.entrySet()) {
                                if (entry.getValue().getPropType() == 1) {
                                    AnimBase animBaseIn = entry.getValue().getAnimBaseIn();
                                    if (animBaseIn != null) {
                                        List<Anim> addedAnimList = entry.getValue().getAddedAnimList();
                                        Anim anim;
                                        if (addedAnimList != null) {
                                            anim = CollectionsKt.firstOrNull(addedAnimList);
                                        } else {
                                            anim = null;
                                        }
                                        if (anim != null) {
                                            // The animation starts 0.05 s after the in-animation's
                                            // start, whichever slot is being processed.
                                            anim.setAnimStartTime(animBaseIn.getStartTime() + 0.05f);
                                        }
                                    } else {
                                        List<Anim> addedAnimList = entry.getValue().getAddedAnimList();
                                        Anim anim;
                                        if (addedAnimList != null) {
                                            anim = CollectionsKt.firstOrNull(addedAnimList);
                                        } else {
                                            anim = null;
                                        }
                                        if (anim != null) {
                                            anim.setAnimStartTime(titles.getStartTime());
                                        }
                                    }
                                }
                            }
                        }
                        // This counter is advanced only when a subtitle is actually consumed.
                        subtitleListIndex++;
                    }
                    subtitleIndex = nextIndex;
                }
                // The lens is timed before its contents are stretched, because the passes below
                // measure against getTotalTime.
                cinemaLens.setTotalTime(lensDuration);
                cinemaLens.setStartTime(totalDuration);
                Iterable subTitlesList2 = cinemaLens.getSubTitlesList();
                Intrinsics.checkNotNullExpressionValue(subTitlesList2, "getSubTitlesList(...)");
                Iterator subtitleIterator = subTitlesList2.iterator();
                while (subtitleIterator.hasNext()) {
                    SubTitles subTitles = (SubTitles) subtitleIterator.next();
                    // Every slot gets volume 2.0 and is stretched to end with the lens: a lens
                    // total of 7 and a slot start of 4 give a time of 3.
                    subTitles.setVolume(2.0f);
                    if (cinemaLens.getTotalTime() > subTitles.getEndTime()) {
                        subTitles.setTime(cinemaLens.getTotalTime() - subTitles.getStartTime());
                    } else {
                        subTitles.setTime(cinemaLens.getTotalTime() - subTitles.getStartTime());
                    }
                }
                Map<String, Prop3D> map2 = cinemaLens.getAddedPropMap();
                Intrinsics.checkNotNullExpressionValue(map2, "getAddedPropMap(...)");
                for (Map.Entry<String, Prop3D> entry2 : map2.entrySet()) {
                    // Type 1 props run from their addTime to the lens end, and each of their
                    // animations gets that same length: a total of 7 and addTime 3 give 4 seconds.
                    if (entry2.getValue().getPropType() == 1) {
                        if (entry2.getValue().getEndTime() < cinemaLens.getTotalTime()) {
                            entry2.getValue().setTotalTime(cinemaLens.getTotalTime() - entry2.getValue().getAddTime());
                            Iterable addedAnimList = entry2.getValue().getAddedAnimList();
                            if (addedAnimList != null) {
                                for (Anim anim : (Iterable<Anim>) addedAnimList) {
                                    anim.setAnimTime(entry2.getValue().getTotalTime());
                                }
                            }
                        } else {
                            entry2.getValue().setTotalTime(cinemaLens.getTotalTime() - entry2.getValue().getAddTime());
                            Iterable addedAnimList = entry2.getValue().getAddedAnimList();
                            if (addedAnimList != null) {
                                for (Anim anim : (Iterable<Anim>) addedAnimList) {
                                    anim.setAnimTime(entry2.getValue().getTotalTime());
                                }
                            }
                        }
                    } else {
                        // Props of other types that have an in-animation start their first
                        // animation 0.04 s after it.
                        AnimBase animBaseIn = entry2.getValue().getAnimBaseIn();
                        if (animBaseIn != null) {
                            List<Anim> addedAnimList = entry2.getValue().getAddedAnimList();
                            Anim anim;
                            if (addedAnimList != null) {
                                anim = CollectionsKt.firstOrNull(addedAnimList);
                            } else {
                                anim = null;
                            }
                            if (anim != null) {
                                anim.setAnimStartTime(animBaseIn.getStartTime() + 0.04f);
                            }
                        }
                    }
                }
                Map<String, Role3D> map3 = cinemaLens.getAddedRoleMap();
                Intrinsics.checkNotNullExpressionValue(map3, "getAddedRoleMap(...)");
                for (Map.Entry<String, Role3D> entry3 : map3.entrySet()) {
                    // Only roles that are DIY_ROLE_ADVANCE or at version 2 or above, and that have
                    // an action list, are trimmed.
                    if ((entry3.getValue().getRole_type() == Role3D.ROLE_TYPE.DIY_ROLE_ADVANCE || entry3.getValue().getVersion() >= 2) && entry3.getValue().getAddedAnims() != null) {
                        List<Anim> addedAnims = entry3.getValue().getAddedAnims();
                        Iterator<Anim> animIterator = addedAnims.iterator();
                        while (animIterator.hasNext()) {
                            Anim next = animIterator.next();
                            // Actions that start after the lens ends are removed from the role's
                            // own list through the iterator.
                            if (next.getAnimStartTime() > cinemaLens.getTotalTime()) {
                                logger.info("有超出的动作被删除：" + next.getAnimName());
                                animIterator.remove();
                            }
                        }
                        // A role left with no actions is skipped.
                        if (addedAnims.isEmpty()) {
                            continue;
                        }
                        // The last remaining action is stretched to end with the lens, and its
                        // expression gets the same length: a total of 7 and a start of 5 give 2.
                        Anim anim = CollectionsKt.last(addedAnims);
                        anim.setAnimTime(cinemaLens.getTotalTime() - anim.getAnimStartTime());
                        Anim expressionAnim = anim.getAnimExpression();
                        if (expressionAnim != null) {
                            expressionAnim.setAnimTime(anim.getAnimTime());
                        }
                        String animName = anim.getAnimName();
                        float totalTime = cinemaLens.getTotalTime();
                        float animTime = anim.getAnimTime();
                        ArrayFactoryKt.appendAndLog(new StringBuilder("最后一个动作结束时间小于分镜总时间，得补上名字：")
                                .append(animName).append("  分镜时长：").append(totalTime)
                                .append(" 动作补后时间"), animTime, logger);
                    }
                }
                // Only non-transition lenses add their own length here; transitions were added in
                // their branch above.
                totalDuration = cinemaLens.getTotalTime() + totalDuration;
            }
            lensIndex = nextLensIndex;
        }
        // The same list is set back, and the total is the sum of all lens and transition lengths.
        draft3D.setCinemaLensList(cinemaLensList);
        draft3D.setTotalTime(totalDuration);
        // Layout compatibility normalization runs before the playable-lens sanitizing, both on the
        // fully retimed draft, and the encoded string is returned.
        DraftSubtitleLayoutCompatibility.normalizeDecodedDraft(draft3D);
        DraftCinematicTimelineSanitizer.sanitizePlayableLenses(draft3D);
        return ThreeDraftCodec.encodeDraft(draft3D);
    }

    /**
     * Shows a dialog with the sensitive-words tip, an OK label, an empty title and an empty second
     * label. The callback dismisses the dialog whatever id it receives.
     */
    public static void showSensitiveWordsTip(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String tip = context.getResources().getString(R.string.sensitive_words_tips);
        Intrinsics.checkNotNullExpressionValue(tip, "getString(...)");
        String okLabel = context.getResources().getString(R.string.permission_OK);
        Intrinsics.checkNotNullExpressionValue(okLabel, "getString(...)");
        DrawDialogs.showChooseDialog(context, "", tip, okLabel, "", (id, dialog) -> dialog.dismiss());
    }

    /**
     * In FAKE_2D_COMMON, a non-blank path is used only when templateDefaultVoice is false;
     * otherwise a fixed asset path is returned. Other scenes ignore templateDefaultVoice and
     * return a non-blank path if there is one, otherwise voiceType.
     */
    public final String resolveVoicePath(String voicePath, boolean templateDefaultVoice) {
        if (this.scene == PlayScriptScene.FAKE_2D_COMMON) {
            if (!templateDefaultVoice && voicePath != null && !StringUtils2.isBlank(voicePath)) {
                return voicePath;
            }
            return "assets/voice_t5m1mbtz_31f685f2.wav#5";
        }
        // A blank string counts as absent, the same as null.
        if (voicePath != null) {
            boolean blank = StringUtils2.isBlank(voicePath);
            String value = voicePath;
            if (blank) {
                value = null;
            }
            if (value != null) {
                return value;
            }
        }
        // This is Kotlin's lateinit check: it throws UninitializedPropertyAccessException when
        // voiceType was never set, and throw null is never reached.
        if (this.voiceType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("voiceType");
            throw null;
        }
        return this.voiceType;
    }
}
