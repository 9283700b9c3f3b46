/*
 * Accumulates the fields of a ContentMessage in mutable form and turns them into a message, in the
 * manner of a protobuf-lite builder. bitField0 records which scalar and sub-message fields are
 * present. For the six list fields, it also records whether the builder owns a private ArrayList
 * it may append to. mergeMessage and mergeFrom feed values in, and buildPartial copies them into a
 * new ContentMessage with the presence bits remapped to the message's layout. build adds the
 * isInitialized check; start from create so sub-messages and lists hold default instances and
 * empty lists instead of null.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContentBuilder extends AbstractMessageBuilder {
  /**
   * Builder bit layout: 1 major, 2 minor, 4 patch, 8 format, 16 flags, 64 extension, 128 depth,
   * 2048 options and 8192 styleSetting mark presence, while 32, 256, 512, 1024, 4096 and 16384
   * mark that items, entries, details, annotations, tags and spans are builder-owned ArrayLists.
   */
  public int bitField0;

  public int major;

  public int minor;

  public int patch;

  public Descriptor format;

  public int flags;

  public List items;

  public Descriptor extension;

  public int depth;

  public List entries;

  public List details;

  public List annotations;

  public Options options;

  public List tags;

  public VariantAMessage styleSetting;

  public List spans;

  /**
   * Starts major and minor at 6 but leaves their presence bits clear, so buildPartial copies the 6
   * while the message marks them absent. All lists start as the shared immutable empty list, which
   * mergeMessage replaces or copies before any append.
   */
  public static ContentBuilder create() {
    ContentBuilder builder = new ContentBuilder();
    builder.major = 6;
    builder.minor = 6;
    Descriptor descriptor = builder.format = Descriptor.DEFAULT_INSTANCE;
    List list = Collections.EMPTY_LIST;
    builder.items = list;
    builder.extension = descriptor;
    builder.entries = list;
    builder.details = list;
    builder.annotations = list;
    builder.options = Options.DEFAULT_INSTANCE;
    builder.tags = list;
    builder.styleSetting = VariantAMessage.DEFAULT_INSTANCE;
    builder.spans = list;
    return builder;
  }

  @Override
  public final MessageLite build() {
    ContentMessage result = buildPartial();

    // Same result as buildPartial, except that a message failing its isInitialized check is
    // rejected with WhenBranchException.
    if (!result.isInitialized()) {
      throw new WhenBranchException();
    }

    return result;
  }

  @Override
  public final AbstractMessage mergeFrom(
      final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    ContentMessage partialMessage = null;

    try {
      ContentMessage.PARSER.getClass();
      partialMessage = new ContentMessage(input, extensionRegistry);
    }
    catch (final InvalidProtocolBufferException exception) {
      partialMessage = (ContentMessage) exception.unfinishedMessage;

      throw exception;
    }
    finally {
      // On a parse error the partially read message is still merged here before the exception
      // propagates, so fields read before the error stay in the builder.
      if (partialMessage != null) {
        mergeMessage(partialMessage);
      }
    }
    return this;
  }

  @Override
  public final Object clone() {
    // create gives the copy default lists and sub-messages, and merging a buildPartial snapshot
    // then fills it. buildPartial also freezes this builder's owned lists, so afterwards both
    // builders copy a list before appending to it.
    ContentBuilder builder = create();
    builder.mergeMessage(buildPartial());

    return builder;
  }

  @Override
  public final AbstractMessage mergeFrom(JavaTypeFactory other) {
    mergeMessage((ContentMessage) other);

    return this;
  }

  public final ContentMessage buildPartial() {
    ContentMessage result = new ContentMessage(this);

    // Remaps builder bits to message bits: 1 to 16 keep their values, 64 becomes 32, 128 becomes
    // 64, 2048 becomes 128 and 8192 becomes 256. For example, bitField0 = 2112 (extension and
    // options set) yields toBitset = 160, and list ownership bits are never copied.
    int fromBitset = bitField0;
    int toBitset = 0;

    if ((fromBitset & 1) == 1) {
      toBitset |= 1;
    }

    result.major = major;

    if ((fromBitset & 2) == 2) {
      toBitset |= 2;
    }

    result.minor = minor;

    if ((fromBitset & 4) == 4) {
      toBitset |= 4;
    }

    result.patch = patch;

    if ((fromBitset & 8) == 8) {
      toBitset |= 8;
    }

    result.format = format;

    if ((fromBitset & 16) == 16) {
      toBitset |= 16;
    }

    result.flags = flags;

    if ((fromBitset & 32) == 32) {
      // Wraps the owned list read-only and clears its ownership bit, so the message and builder
      // share one view and the next append in mergeMessage copies it first instead of changing the
      // built message.
      items = Collections.unmodifiableList(items);
      bitField0 &= -33;
    }

    result.items = items;

    if ((fromBitset & 64) == 64) {
      toBitset |= 32;
    }

    result.extension = extension;

    if ((fromBitset & 128) == 128) {
      toBitset |= 64;
    }

    result.depth = depth;

    if ((bitField0 & 256) == 256) {
      entries = Collections.unmodifiableList(entries);
      bitField0 &= -257;
    }

    result.entries = entries;

    if ((bitField0 & 512) == 512) {
      details = Collections.unmodifiableList(details);
      bitField0 &= -513;
    }

    result.details = details;

    if ((bitField0 & 1024) == 1024) {
      annotations = Collections.unmodifiableList(annotations);
      bitField0 &= -1025;
    }

    result.annotations = annotations;

    if ((fromBitset & 0x800) == 2048) {
      toBitset |= 0x80;
    }

    result.options = options;

    if ((bitField0 & 4096) == 4096) {
      tags = Collections.unmodifiableList(tags);
      bitField0 &= -4097;
    }

    result.tags = tags;

    if ((fromBitset & 8192) == 8192) {
      toBitset |= 0x100;
    }

    result.styleSetting = styleSetting;

    if ((bitField0 & 16384) == 16384) {
      spans = Collections.unmodifiableList(spans);
      bitField0 &= -16385;
    }

    result.spans = spans;

    result.bitField0 = toBitset;
    return result;
  }

  public final void mergeMessage(final ContentMessage other) {
    // Merging the default instance is skipped entirely.
    if (other == ContentMessage.DEFAULT_INSTANCE) {
      return;
    }

    // Scalars are copied only when the other message marks them present, and then they overwrite
    // this builder's value.
    if ((other.bitField0 & 1) == 1) {
      int n = other.major;

      bitField0 |= 1;
      major = n;
    }
    if ((other.bitField0 & 2) == 2) {
      int n = other.minor;

      bitField0 |= 2;
      minor = n;
    }
    if ((other.bitField0 & 4) == 4) {
      int n = other.patch;

      bitField0 |= 4;
      patch = n;
    }
    if ((other.bitField0 & 8) == 8) {
      Descriptor e = other.format;

      // When both sides have a format and this one is not the default, the two are merged field by
      // field through a DescriptorBuilder; otherwise the incoming descriptor replaces it.
      // extension and options follow the same rule.
      if ((bitField0 & 8) == 8) {
        final Descriptor existing = format;
        if (existing != Descriptor.DEFAULT_INSTANCE) {
          DescriptorBuilder newFormatBuilder = Descriptor.newBuilder(existing);

          newFormatBuilder.mergeMessage(e);
          e = newFormatBuilder.buildPartial();
        }
      }

      format = e;
      bitField0 |= 8;
    }
    if ((other.bitField0 & 16) == 16) {
      int n = other.flags;

      bitField0 |= 16;
      flags = n;
    }
    // Lists are appended. An empty list here adopts the other message's list by reference, marked
    // not owned, while a non-empty one is first copied into an owned ArrayList if needed. For
    // example, items [a] not owned plus other [b] gives a new ArrayList [a, b] with bit 32 set;
    // the later lists do the same.
    if (!other.items.isEmpty()) {
      if (items.isEmpty()) {
        items = other.items;
        bitField0 &= -33;
      }
      else {
        if ((bitField0 & 32) != 32) {
          items = new ArrayList(items);
          bitField0 |= 32;
        }

        items.addAll(other.items);
      }
    }
    // Message bit 32 is extension, stored under builder bit 64. The same shift applies to depth
    // (64 to 128), options (128 to 2048) and styleSetting (256 to 8192).
    if ((other.bitField0 & 32) == 32) {
      Descriptor descriptor = other.extension;

      if ((bitField0 & 64) == 64) {
        final Descriptor existingDescriptor = extension;
        if (existingDescriptor != Descriptor.DEFAULT_INSTANCE) {
          DescriptorBuilder newBuilder = Descriptor.newBuilder(existingDescriptor);

          newBuilder.mergeMessage(descriptor);
          descriptor = newBuilder.buildPartial();
        }
      }

      extension = descriptor;
      bitField0 |= 64;
    }
    if ((other.bitField0 & 64) == 64) {
      int n = other.depth;
      bitField0 |= 128;
      depth = n;
    }
    if (!other.entries.isEmpty()) {
      if (entries.isEmpty()) {
        entries = other.entries;
        bitField0 &= -257;
      }
      else {
        if ((bitField0 & 256) != 256) {
          entries = new ArrayList(entries);
          bitField0 |= 256;
        }

        entries.addAll(other.entries);
      }
    }
    if (!other.details.isEmpty()) {
      if (details.isEmpty()) {
        details = other.details;
        bitField0 &= -513;
      }
      else {
        if ((bitField0 & 512) != 512) {
          details = new ArrayList(details);
          bitField0 |= 512;
        }

        details.addAll(other.details);
      }
    }
    if (!other.annotations.isEmpty()) {
      if (annotations.isEmpty()) {
        annotations = other.annotations;
        bitField0 &= -1025;
      }
      else {
        if ((bitField0 & 1024) != 1024) {
          annotations = new ArrayList(annotations);
          bitField0 |= 1024;
        }

        annotations.addAll(other.annotations);
      }
    }
    if ((other.bitField0 & 128) == 128) {
      Options p = other.options;

      if ((bitField0 & 2048) == 2048) {
        final Options existing = options;
        if (existing != Options.DEFAULT_INSTANCE) {
          OptionsBuilder builder = Options.newBuilder(existing);
          builder.mergeMessage(p);

          p = builder.buildPartial();
        }
      }

      options = p;
      bitField0 |= 2048;
    }
    if (!other.tags.isEmpty()) {
      if (tags.isEmpty()) {
        tags = other.tags;
        bitField0 &= -4097;
      }
      else {
        if ((bitField0 & 4096) != 4096) {
          tags = new ArrayList(tags);
          bitField0 |= 4096;
        }

        tags.addAll(other.tags);
      }
    }
    if ((other.bitField0 & 256) == 256) {
      VariantAMessage r = other.styleSetting;

      if ((bitField0 & 8192) == 8192) {
        final VariantAMessage existingStyleSetting = styleSetting;
        if (existingStyleSetting != VariantAMessage.DEFAULT_INSTANCE) {
          // styleSetting is merged through a fresh VariantBuilder given an empty items list,
          // taking the existing value first and the incoming one second.
          VariantBuilder builder = new VariantBuilder(0);
          builder.items = Collections.EMPTY_LIST;

          builder.mergeMessage(existingStyleSetting);
          builder.mergeMessage(r);

          r = builder.buildPartial();
        }
      }

      styleSetting = r;
      bitField0 |= 8192;
    }
    if (!other.spans.isEmpty()) {
      if (spans.isEmpty()) {
        spans = other.spans;
        bitField0 &= -16385;
      }
      else {
        if ((bitField0 & 16384) != 16384) {
          spans = new ArrayList(spans);
          bitField0 |= 16384;
        }

        spans.addAll(other.spans);
      }
    }

    // Unknown fields from the other message are carried over after all known fields.
    mergeUnknownFields(other);
    unknownFields = unknownFields.concat(other.unknownFields);
  }
}
