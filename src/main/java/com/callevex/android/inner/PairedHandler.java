/*
 * Bundles several unrelated jobs over two untyped fields, data and helper, whose types depend on
 * the job. Log upload and cleanup use a log directory and a service locator; power handling uses a
 * Context and a wake lock; the boundary searches use a CharSequence and a break-iterator wrapper.
 * Result reporting uses a callback and a string, window insets a Rect and a ViewPager, and
 * subtitle parsing a byte reader and a CSS style parser. Each method casts the fields to what it
 * needs, so using an instance for the wrong job can throw ClassCastException. Only the two static
 * methods lock, on the instance passed in.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Rect;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class PairedHandler implements WindowInsetsListener, SubtitleDataParser, TextBoundaryFinder {
    /**
     * Second collaborator, whose type depends on the job. updateWakeLock also writes it, storing
     * the wake lock it creates.
     */
    public Object helper;
    /**
     * First collaborator; every method reads it, and only the constructor writes it.
     */
    public Object data;

    public PairedHandler(Object data, Object helper) {
        this.data = data;
        this.helper = helper;
    }

    /**
     * Uploads one log file from the directory in data and deletes older ones. The last name after
     * a string sort is treated as the newest and becomes the upload target. If that name is
     * today's yyyyMMdd.log, the name before it is used instead and today's file is kept. Example:
     * with A.log, B.log and today's file, size becomes 2 and B.log is the target. A successful
     * upload deletes A.log and B.log; a failed one deletes only A.log.
     */
    public static void cleanupOldLogs(PairedHandler handler) throws JSONException {
        synchronized (handler) {
            File logDir = (File) handler.data;
            if (logDir == null) {
                return;
            }
            if (logDir.exists() && ((File) handler.data).isDirectory()) {
                // An empty directory has nothing to upload or delete.
                if (((File) handler.data).list().length == 0) {
                    return;
                }
                ArrayList fileNames = new ArrayList();
                for (String name : ((File) handler.data).list()) {
                    fileNames.add(name);
                }
                Collections.sort(fileNames);
                String target = (String) fileNames.get(fileNames.size() - 1);
                int size = fileNames.size();
                Date time = Calendar.getInstance().getTime();
                // today's log is still being written, so the one before it is uploaded instead
                if (target.equals(new SimpleDateFormat("yyyyMMdd").format(time) + ".log")) {
                    // A directory holding only today's file is left untouched.
                    if (fileNames.size() < 2) {
                        return;
                    }
                    target = (String) fileNames.get(fileNames.size() - 2);
                    size--;
                }
                String content = LogFileUtils.readLogFile(((File) handler.data).getAbsolutePath(), target);
                JSONObject jSONObject = new JSONObject();

                String payload;
                try {
                    jSONObject.put("type", "id");
                    jSONObject.put("error", content);
                    payload = jSONObject.toString();
                } catch (Exception ignored) {
                    payload = "";
                }
                ((ServiceLocator) handler.helper).getClass();
                // The getClass() calls around this line act as null checks: a null helper or a
                // null reportService throws NullPointerException.
                ActivityHolder activityHolder = ServiceLocator.reportService;
                activityHolder.getClass();
                boolean uploaded = false;
                // If the payload is blank or no service is set, nothing is sent and uploaded stays
                // false.
                if (!StringUtils3.isBlank(payload)) {
                    BugTrackMessageService bugTrackMessageService = (BugTrackMessageService) activityHolder.service;
                    if (bugTrackMessageService != null) {
                        String response;
                        try {
                            // Any Throwable from the call is swallowed and leaves response null.
                            response = bugTrackMessageService.logCollect(StringUtils3.encode(payload));
                        } catch (Throwable ignored) {
                            response = null;
                        }
                        if (!StringUtils3.isBlank(response)) {
                            // The response must be JSON with a Boolean success field. Malformed
                            // JSON or a missing field throws JSONException out of the method
                            // before anything is deleted, and a non-Boolean value throws
                            // ClassCastException.
                            uploaded = (Boolean) new JSONObject(response).get("success");
                        }
                    }
                }
                // keep the uploaded candidate when the upload failed
                if (!uploaded) {
                    size--;
                }
                // Deletes the first size names in sorted order; a false result from delete() is
                // ignored.
                for (int i = 0; i < size; i++) {
                    String fileName = (String) fileNames.get(i);
                    new File((File) handler.data, fileName).delete();
                }
                return;
            }
            return;
        }
    }

    /**
     * Creates the wake lock lazily on the first enabled call, then acquires it only when both
     * flags are true and releases it otherwise. A disabled call made before any lock exists does
     * nothing. A missing WAKE_LOCK permission or PowerManager logs a warning and leaves helper
     * null, so later enabled calls try again.
     */
    public static void updateWakeLock(PairedHandler handler, boolean enabled, boolean stayAwake) {
        synchronized (handler) {
            if (enabled && (PowerManager.WakeLock) handler.helper == null) {
                // Any result other than 0 (PERMISSION_GRANTED) means the permission is not held.
                if (((Context) handler.data).checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                    Logger3.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                    return;
                }
                PowerManager powerManager = (PowerManager) ((Context) handler.data).getSystemService("power");
                if (powerManager == null) {
                    Logger3.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
                    return;
                }
                // Level 1 is PARTIAL_WAKE_LOCK, which keeps the CPU running while the screen may
                // turn off.
                PowerManager.WakeLock newLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
                handler.helper = newLock;
                // With reference counting off, repeated enabled updates that each call acquire
                // need only one release.
                newLock.setReferenceCounted(false);
            }

            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) handler.helper;

            if (wakeLock != null) {
                if (enabled && stayAwake) {
                    // acquire() has no timeout, so the lock stays held until a call with either
                    // flag false releases it.
                    wakeLock.acquire();
                } else {
                    wakeLock.release();
                }
            }
        }
    }

    public PairedHandler() {
    }

    /**
     * Finds the next boundary after i that begins non-whitespace text and skips boundaries that
     * land on whitespace. Returns -1 when the iterator runs out or reaches the end of the text.
     * Each step first passes the current position to the wrapper's update. Example for "ab cd"
     * with boundaries 0, 2, 3 and 5: from 0 the iterator gives 2, which is a space, so the search
     * continues and returns 3.
     */
    @Override
    public int scaleUp(int i) {
        CharSequence charSequence = (CharSequence) this.data;
        do {
            BreakIteratorWrapper breakIteratorWrapper = (BreakIteratorWrapper) this.helper;
            breakIteratorWrapper.update(i);
            i = breakIteratorWrapper.iterator.following(i);
            if (i == -1 || i == charSequence.length()) {
                return -1;
            }
        } while (Character.isWhitespace(charSequence.charAt(i)));
        return i;
    }

    /**
     * Finds the previous boundary before i whose preceding character is not whitespace, i.e. one
     * that ends non-whitespace text. Returns -1 when the iterator runs out or reaches 0, so the
     * start of the text is never returned. Example for "ab cd" with boundaries 0, 2, 3 and 5: from
     * 5 it gets 3, preceded by a space, then 2, preceded by b, and returns 2.
     */
    @Override
    public int scaleDown(int i) {
        do {
            BreakIteratorWrapper breakIteratorWrapper = (BreakIteratorWrapper) this.helper;
            breakIteratorWrapper.update(i);
            i = breakIteratorWrapper.iterator.preceding(i);
            if (i == -1 || i == 0) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.data).charAt(i - 1)));
        return i;
    }

    /**
     * Works like scaleDown but tests the character at the boundary and accepts 0, so it returns
     * the previous boundary that starts non-whitespace text. Example for "ab cd": from 5 it gets
     * 3, where c sits, and returns 3. From 3 it gets 2, a space, then 0, and returns 0.
     */
    @Override
    public int toLinear(int i) {
        do {
            BreakIteratorWrapper breakIteratorWrapper = (BreakIteratorWrapper) this.helper;
            breakIteratorWrapper.update(i);
            i = breakIteratorWrapper.iterator.preceding(i);
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.data).charAt(i)));
        return i;
    }

    /**
     * Works like scaleUp but tests the character before the boundary and accepts the end of the
     * text, so it returns the next boundary that ends non-whitespace text. Example for "ab cd":
     * from 2 it gets 3, preceded by a space, then 5, preceded by d, and returns 5.
     */
    @Override
    public int fromLinear(int i) {
        do {
            BreakIteratorWrapper breakIteratorWrapper = (BreakIteratorWrapper) this.helper;
            breakIteratorWrapper.update(i);
            i = breakIteratorWrapper.iterator.following(i);
            if (i == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) this.data).charAt(i - 1)));
        return i;
    }

    /**
     * Passes the ResultCallback in data one JSON object holding success, the helper string as
     * random, code and status. If building the object throws JSONException, the callback is not
     * called at all.
     */
    public void sendResult(JSONObject code, String status, boolean success) {
        try {
            ((ResultCallback) this.data).onResult(new JSONObject().put("success", success).put("random", (String) this.helper).put("code", code).put("status", status));
        } catch (JSONException ignored) {
        }
    }

    /**
     * Applies the insets to the view first and stops there if that consumed them. Otherwise it
     * hands the same applied insets to every ViewPager child and keeps, per side, the smallest
     * value any child returns, starting from the applied value. Example: an applied top of 50 with
     * children returning 50 and 0 gives top 0. The result is the applied insets carrying those
     * minima. The Rect in data is fully overwritten on each call, so no values carry over between
     * calls.
     */
    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        ViewPager viewPager = (ViewPager) this.helper;
        InsetsSnapshot appliedInsets = ViewInsetsHelper.applyInsets(view, insets);
        if (appliedInsets.impl.isConsumed()) {
            return appliedInsets;
        }
        Rect rect = (Rect) this.data;
        rect.left = appliedInsets.getLeft();
        rect.top = appliedInsets.getTop();
        rect.right = appliedInsets.getRight();
        rect.bottom = appliedInsets.getBottom();
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            InsetsSnapshot childInsets = ViewInsetsHelper.dispatchInsets(viewPager.getChildAt(i), appliedInsets);
            rect.left = Math.min(childInsets.getLeft(), rect.left);
            rect.top = Math.min(childInsets.getTop(), rect.top);
            rect.right = Math.min(childInsets.getRight(), rect.right);
            rect.bottom = Math.min(childInsets.getBottom(), rect.bottom);
        }
        return appliedInsets.withInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Parses a WebVTT-style subtitle buffer of length bytes starting at offset and hands the cues
     * to cueSink once input ends. After the header check, it repeatedly peeks one line to classify
     * the next block, rewinds, and lets that block's branch consume it. STYLE blocks add CueStyle
     * rules, and the growing style list is passed to every later cue parse. NOTE blocks are
     * skipped, and anything else is read as a cue.
     */
    @Override
    public void parse(byte[] bytes, int offset, int length, OutputSettings outputSettings, CueSink cueSink) {
        ByteReader byteReader = (ByteReader) this.data;
        byteReader.reset(offset + length, bytes);
        byteReader.setPosition(offset);
        ArrayList styles = new ArrayList();
        try {
            HeaderParser.validateHeader(byteReader);
        } catch (SubtitleParseException e) {
            throw new IllegalArgumentException(e);
        }
        // Skips the rest of the header up to and including the first empty line; a null line at
        // end of input also ends the skip.
        while (!TextUtils.isEmpty(byteReader.readLine(StandardCharsets.UTF_8))) {
        }
        ArrayList cues = new ArrayList();
        while (true) {
            // block types: 0 = end of input, 1 = NOTE, 2 = STYLE, 3 = cue
            int blockType = -1;
            int position = 0;
            while (blockType == -1) {
                // The start of the peeked line is saved so the reader can be rewound once the
                // block is classified.
                position = byteReader.position;
                String line = byteReader.readLine(StandardCharsets.UTF_8);
                if (line == null) {
                    blockType = 0;
                } else if ("STYLE".equals(line)) {
                    blockType = 2;
                } else if (line.startsWith("NOTE")) {
                    blockType = 1;
                } else {
                    // Any other line, an empty one included, is taken as the start of a cue.
                    blockType = 3;
                }
            }
            byteReader.setPosition(position);
            if (blockType != 0) {
                if (blockType != 1) {
                    if (blockType == 2) {
                        if (!cues.isEmpty()) {
                            throw new IllegalArgumentException("A style block was found after the first cue.");
                        }
                        // Consumes the STYLE line itself; the block body then runs to the next
                        // empty line or to end of input.
                        byteReader.readLine(StandardCharsets.UTF_8);
                        CssStyleParser cssStyleParser = (CssStyleParser) this.helper;
                        ByteReader styleReader = cssStyleParser.byteReader;
                        StringBuilder sb = cssStyleParser.builder;
                        sb.setLength(0);
                        int blockStart = byteReader.position;
                        while (!TextUtils.isEmpty(byteReader.readLine(StandardCharsets.UTF_8))) {
                        }
                        byte[] blockBytes = byteReader.bytes;
                        // The style reader shares the byte array but is limited to the block body,
                        // so CSS parsing cannot read beyond the line that ends the block.
                        styleReader.reset(byteReader.position, blockBytes);
                        styleReader.setPosition(blockStart);
                        ArrayList parsedStyles = new ArrayList();
                        while (true) {
                            // Each pass reads one ::cue rule. A missing ::cue prefix, a rejected
                            // selector or a missing { stops rule parsing, and the rest of the
                            // block is ignored.
                            CssStyleParser.skipWhitespace(styleReader);
                            String selector;
                            if (styleReader.bytesLeft() >= 5 && "::cue".equals(styleReader.readString(5, StandardCharsets.UTF_8))) {
                                int tokenStart = styleReader.position;
                                String token = CssStyleParser.nextToken(styleReader, sb);
                                if (token != null) {
                                    // A bare ::cue followed directly by { gets the empty selector;
                                    // the reader is rewound so the { check below reads the brace
                                    // again.
                                    if ("{".equals(token)) {
                                        styleReader.setPosition(tokenStart);
                                        selector = "";
                                    } else {
                                        if ("(".equals(token)) {
                                            int selectorEnd = styleReader.position;
                                            int limit = styleReader.limit;
                                            boolean closed = false;
                                            // Scans from just after ( to the first ) byte and
                                            // steps selectorEnd back so it points at that byte;
                                            // the text read is everything between the parentheses.
                                            // With no ), the scan stops at the limit and the final
                                            // byte is left out.
                                            while (selectorEnd < limit && !closed) {
                                                closed = (char) styleReader.bytes[selectorEnd] == ')';
                                                selectorEnd++;
                                            }
                                            selectorEnd--;
                                            selector = styleReader.readString(selectorEnd - styleReader.position, StandardCharsets.UTF_8).trim();
                                        } else {
                                            selector = null;
                                        }
                                        // The closing ) must follow as a token, or the selector is
                                        // rejected.
                                        if (!")".equals(CssStyleParser.nextToken(styleReader, sb))) {
                                            selector = null;
                                        }
                                    }
                                } else {
                                    selector = null;
                                }
                            } else {
                                selector = null;
                            }

                            if (selector == null || !"{".equals(CssStyleParser.nextToken(styleReader, sb))) {
                                break;
                            }

                            // The values -1 and false mark properties that the rule does not set.
                            CueStyle style = new CueStyle();
                            style.id = "";
                            style.tag = "";
                            style.classes = Collections.EMPTY_SET;
                            style.voice = "";
                            style.fontFamily = null;
                            style.hasTextColor = false;
                            style.hasBackgroundColor = false;
                            style.position = -1;
                            style.textDecoration = -1;
                            style.fontWeight = -1;
                            style.fontStyle = -1;
                            style.fontSizeUnit = -1;
                            style.rubyPosition = -1;
                            style.combineUpright = false;

                            if (!selector.isEmpty()) {
                                // '[' starts the voice part of the selector
                                int voiceStart = selector.indexOf(91);
                                if (voiceStart != -1) {
                                    Matcher matcher = CssStyleParser.CUE_SETTINGS.matcher(selector.substring(voiceStart));
                                    if (matcher.matches()) {
                                        String voice = matcher.group(1);
                                        voice.getClass();
                                        style.voice = voice;
                                    }
                                    selector = selector.substring(0, voiceStart);
                                }

                                String constant = Constants.VALUE;
                                // Example: span#intro.big.red splits into span#intro, big and red,
                                // giving tag span, id intro and classes big and red. The limit of
                                // -1 keeps trailing empty parts, so span. yields an empty class
                                // name.
                                String[] selectorParts = selector.split("\\.", -1);
                                String tagAndId = selectorParts[0];
                                // '#' separates the tag from the id
                                int idStart = tagAndId.indexOf(35);
                                if (idStart != -1) {
                                    style.tag = tagAndId.substring(0, idStart);
                                    style.id = tagAndId.substring(idStart + 1);
                                } else {
                                    style.tag = tagAndId;
                                }

                                if (selectorParts.length > 1) {
                                    int partCount = selectorParts.length;
                                    ArgChecks.checkArgument(partCount <= selectorParts.length);
                                    String[] classNames = Arrays.copyOfRange(selectorParts, 1, partCount);
                                    style.classes = new HashSet(Arrays.asList(classNames));
                                }
                            }

                            String lastToken = null;
                            boolean blockEnd = false;
                            // Reads declarations until } or end of input. Each one is peeked,
                            // rewound, then read as identifier, colon and value. A declaration
                            // without a name or colon is skipped.
                            while (!blockEnd) {
                                int declarationStart = styleReader.position;
                                lastToken = CssStyleParser.nextToken(styleReader, sb);
                                blockEnd = lastToken == null || "}".equals(lastToken);
                                if (blockEnd) {
                                    break;
                                }
                                styleReader.setPosition(declarationStart);
                                CssStyleParser.skipWhitespace(styleReader);
                                String property = CssStyleParser.readIdentifier(styleReader, sb);
                                if (!property.isEmpty() && ":".equals(CssStyleParser.nextToken(styleReader, sb))) {
                                    CssStyleParser.skipWhitespace(styleReader);
                                    StringBuilder valueBuilder = new StringBuilder();
                                    boolean valueEnd = false;
                                    String value = null;
                                    // Joins value tokens until ; or }, then rewinds so the
                                    // terminator check below sees that token. Running out of
                                    // tokens leaves value null, and the declaration is dropped.
                                    while (!valueEnd) {
                                        int valuePosition = styleReader.position;
                                        String part = CssStyleParser.nextToken(styleReader, sb);
                                        if (part == null) {
                                            break;
                                        }
                                        if ("}".equals(part) || ";".equals(part)) {
                                            styleReader.setPosition(valuePosition);
                                            valueEnd = true;
                                            value = valueBuilder.toString();
                                        } else {
                                            valueBuilder.append(part);
                                        }
                                    }
                                    if (value != null && !value.isEmpty()) {
                                        int terminatorPosition = styleReader.position;
                                        String terminator = CssStyleParser.nextToken(styleReader, sb);
                                        if (";".equals(terminator) || "}".equals(terminator)) {
                                            // A ; is consumed, but a } is left for the outer loop,
                                            // which needs it to close the rule.
                                            if (!";".equals(terminator)) {
                                                styleReader.setPosition(terminatorPosition);
                                            }
                                            // Unrecognised properties, and recognised ones with
                                            // unsupported values such as font-weight normal, leave
                                            // the style unchanged.
                                            if ("color".equals(property)) {
                                                style.textColor = ColorParser.parseCssColor(value, true);
                                                style.hasTextColor = true;
                                            } else if ("background-color".equals(property)) {
                                                style.backgroundColor = ColorParser.parseCssColor(value, true);
                                                style.hasBackgroundColor = true;
                                            } else if ("ruby-position".equals(property)) {
                                                if ("over".equals(value)) {
                                                    style.rubyPosition = 1;
                                                } else if ("under".equals(value)) {
                                                    style.rubyPosition = 2;
                                                }
                                            } else if ("text-combine-upright".equals(property)) {
                                                style.combineUpright = "all".equals(value) || value.startsWith("digits");
                                            } else if ("text-decoration".equals(property)) {
                                                if ("underline".equals(value)) {
                                                    style.textDecoration = 1;
                                                }
                                            } else if ("font-family".equals(property)) {
                                                style.fontFamily = CssUtils.lowerCase(value);
                                            } else if ("font-weight".equals(property)) {
                                                if ("bold".equals(value)) {
                                                    style.fontWeight = 1;
                                                }
                                            } else if ("font-style".equals(property)) {
                                                if ("italic".equals(value)) {
                                                    style.fontStyle = 1;
                                                }
                                            } else if ("font-size".equals(property)) {
                                                // The value is lower-cased before matching.
                                                // FONT_SIZE_PATTERN's first group is the number and
                                                // its second the unit: groups 120 and % give
                                                // fontSizeUnit 3 and fontSize 120.0.
                                                Matcher fontSizeMatcher = CssStyleParser.FONT_SIZE_PATTERN.matcher(CssUtils.lowerCase(value));
                                                if (!fontSizeMatcher.matches()) {
                                                    Logger3.warn("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                                                } else {
                                                    String unit = fontSizeMatcher.group(2);
                                                    unit.getClass();

                                                    switch (unit) {
                                                        case "%":
                                                            style.fontSizeUnit = 3;
                                                            break;
                                                        case "em":
                                                            style.fontSizeUnit = 2;
                                                            break;
                                                        case "px":
                                                            style.fontSizeUnit = 1;
                                                            break;
                                                        default:
                                                            // A unit other than %, em or px throws
                                                            // IllegalStateException, which parse does not catch.
                                                            throw new IllegalStateException();
                                                    }
                                                    String size = fontSizeMatcher.group(1);
                                                    size.getClass();
                                                    style.fontSize = Float.parseFloat(size);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // A rule cut off by end of input, with no closing }, is discarded.
                            if ("}".equals(lastToken)) {
                                parsedStyles.add(style);
                            }
                        }
                        styles.addAll(parsedStyles);
                    } else if (blockType == 3) {
                        Pattern pattern = CueHeaderParser.CUE_PATTERN;
                        Charset charset = StandardCharsets.UTF_8;
                        String firstLine = byteReader.readLine(charset);
                        CueBuilder cueBuilder;

                        if (firstLine == null) {
                            cueBuilder = null;
                        } else {
                            Pattern cuePattern = CueHeaderParser.CUE_PATTERN;
                            Matcher headerMatcher = cuePattern.matcher(firstLine);
                            if (headerMatcher.matches()) {
                                cueBuilder = CueHeaderParser.parseCue(null, headerMatcher, byteReader, styles);
                            } else {
                                cueBuilder = null;
                                // the first line may be a cue identifier followed by the timing line
                                String secondLine = byteReader.readLine(charset);
                                if (secondLine != null) {
                                    Matcher secondMatcher = cuePattern.matcher(secondLine);
                                    if (secondMatcher.matches()) {
                                        cueBuilder = CueHeaderParser.parseCue(firstLine.trim(), secondMatcher, byteReader, styles);
                                    }
                                }
                            }
                        }

                        // cueBuilder stays null when neither the first nor the second line matched
                        // CUE_PATTERN; those lines stay consumed and the loop moves on.
                        if (cueBuilder != null) {
                            cues.add(cueBuilder);
                        }
                    }
                } else {
                    // NOTE blocks are read and discarded through the next empty line or to end of
                    // input.
                    do {
                    } while (!TextUtils.isEmpty(byteReader.readLine(StandardCharsets.UTF_8)));
                }
            } else {
                // Cues are handed on only here, at end of input; nothing is emitted if an
                // exception ends parsing earlier.
                CueOutputHelper.emit(new CueList(cues), outputSettings, cueSink);
                return;
            }
        }
    }
}
