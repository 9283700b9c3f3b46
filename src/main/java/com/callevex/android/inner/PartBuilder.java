/*
 * Builds a PartMessage from major, minor, a Descriptor region, weight, a Descriptor color and
 * level, tracking the presence of each in bitField0. mergeFrom and mergeMessage fill the builder,
 * and buildPartial copies values and bits into a new message. build also requires isInitialized to
 * pass, or it throws WhenBranchException. Builder and message share one bit layout: 1 major, 2
 * minor, 4 region, 8 weight, 16 color, 32 level.
 */
package com.callevex.android.inner;

public final class PartBuilder extends AbstractMessageBuilder {
  public int bitField0;

  public int major;

  public int minor;

  public Descriptor region;

  public int weight;

  public Descriptor color;

  public int level;

  @Override
  public final MessageLite build() {
    PartMessage result = buildPartial();

    if (!result.isInitialized()) {
      throw new WhenBranchException();
    }

    return result;
  }

  @Override
  public final AbstractMessage mergeFrom(
      final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    PartMessage partialMessage = null;

    try {
      PartMessage.PARSER.getClass();
      partialMessage = new PartMessage(input, extensionRegistry);
    }
    catch (final InvalidProtocolBufferException exception) {
      partialMessage = (PartMessage) exception.unfinishedMessage;

      throw exception;
    }
    finally {
      // Whatever was parsed before an error is merged here, and the exception still propagates.
      if (partialMessage != null) {
        mergeMessage(partialMessage);
      }
    }
    return this;
  }

  @Override
  public final Object clone() {
    PartBuilder builder = new PartBuilder();

    // A bare PartBuilder leaves both Descriptor fields null; setting them to the default instance
    // first makes unset descriptors read as the default rather than null.
    builder.color = builder.region = Descriptor.DEFAULT_INSTANCE;

    builder.mergeMessage(buildPartial());
    return builder;
  }

  @Override
  public final AbstractMessage mergeFrom(JavaTypeFactory other) {
    mergeMessage((PartMessage) other);

    return this;
  }

  public final PartMessage buildPartial() {
    PartMessage result = new PartMessage(this);

    // Bits map one to one, so toBitset ends up as bitField0 limited to the six field bits; for
    // example, 45 (major, region, weight, level) stays 45.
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

    result.region = region;

    if ((fromBitset & 8) == 8) {
      toBitset |= 8;
    }

    result.weight = weight;

    if ((fromBitset & 16) == 16) {
      toBitset |= 16;
    }

    result.color = color;

    if ((fromBitset & 32) == 32) {
      toBitset |= 32;
    }

    result.level = level;

    result.bitField0 = toBitset;
    return result;
  }

  public final void mergeMessage(final PartMessage other) {
    // Merging the default instance is skipped entirely.
    if (other == PartMessage.DEFAULT_INSTANCE) {
      return;
    }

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
      Descriptor f = other.region;

      // A present region already held here that is not the default is merged field by field with
      // the incoming one; otherwise the incoming one replaces it. color follows the same rule.
      if ((bitField0 & 4) == 4) {
        final Descriptor existingDescriptor = region;
        if (existingDescriptor != Descriptor.DEFAULT_INSTANCE) {
          DescriptorBuilder builder = Descriptor.newBuilder(existingDescriptor);

          builder.mergeMessage(f);
          f = builder.buildPartial();
        }
      }

      region = f;
      bitField0 |= 4;
    }
    if ((other.bitField0 & 8) == 8) {
      int n = other.weight;

      bitField0 |= 8;
      weight = n;
    }
    if ((other.bitField0 & 16) == 16) {
      Descriptor descriptor = other.color;

      if ((bitField0 & 16) == 16) {
        final Descriptor existingDescriptor = color;
        if (existingDescriptor != Descriptor.DEFAULT_INSTANCE) {
          DescriptorBuilder builder = Descriptor.newBuilder(existingDescriptor);

          builder.mergeMessage(descriptor);
          descriptor = builder.buildPartial();
        }
      }

      color = descriptor;
      bitField0 |= 16;
    }
    if ((other.bitField0 & 32) == 32) {
      int n = other.level;

      bitField0 |= 32;
      level = n;
    }

    // Unknown fields from the other message are carried over after all known fields.
    mergeUnknownFields(other);
    unknownFields = unknownFields.concat(other.unknownFields);
  }
}
