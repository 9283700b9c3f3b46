/*
 * Builds VersionRequirement messages. bitField marks which fields are set: 1 major, 2 minor, 4
 * level, 8 errorCode, 16 sinceStamp and 32 kind. create sets level ERROR and kind
 * LANGUAGE_VERSION. buildPartial copies every field plus the set bits. mergeFrom copies only the
 * fields whose bits are set in the other message, so the bits survive a build-and-merge round
 * trip.
 */
package com.callevex.android.inner;

public final class VersionRequirementBuilder extends AbstractMessage implements VersionRequirementOrBuilder {
   public int bitField;
   public int major;
   public int minor;
   public VersionRequirementLevel level;
   public int errorCode;
   public int sinceStamp;
   public VersionRequirementKind kind;

   public static VersionRequirementBuilder create() {
      VersionRequirementBuilder result = new VersionRequirementBuilder();
      result.level = VersionRequirementLevel.ERROR;
      result.kind = VersionRequirementKind.LANGUAGE_VERSION;

      return result;
   }

   @Override
public ProtoMessage build() {
      VersionRequirement result = this.buildPartial();
      result.isInitialized();
      return result;
   }

   @Override
public Object clone() {
      // clone builds a snapshot and merges it into a fresh builder, so only fields marked set are
      // carried over.
      VersionRequirementBuilder result = create();
      result.mergeFrom(this.buildPartial());
      return result;
   }

   @Override
public AbstractMessage mergeFromMessage(ParsedMessage other) {
      this.mergeFrom((VersionRequirement)other);
      return this;
   }

   public VersionRequirement buildPartial() {
      // Example: bitField 5 (major and level) gives a message with bitField 5, although all six
      // fields are copied.
      VersionRequirement result = new VersionRequirement(this);
      int from_bitField = this.bitField;
      int to_bitField = 0;
      if ((from_bitField & 1) == 1) {
         to_bitField = 1;
      }

      result.major = this.major;
      if ((from_bitField & 2) == 2) {
         to_bitField |= 2;
      }

      result.minor = this.minor;
      if ((from_bitField & 4) == 4) {
         to_bitField |= 4;
      }

      result.level = this.level;
      if ((from_bitField & 8) == 8) {
         to_bitField |= 8;
      }

      result.errorCode = this.errorCode;
      if ((from_bitField & 16) == 16) {
         to_bitField |= 16;
      }

      result.sinceStamp = this.sinceStamp;
      if ((from_bitField & 32) == 32) {
         to_bitField |= 32;
      }

      result.kind = this.kind;
      result.bitField = to_bitField;
      return result;
   }

   public void mergeFrom( VersionRequirement other) {
      // Merging the shared default instance changes nothing, not even unknown fields.
      if (other == VersionRequirement.DEFAULT_INSTANCE) {
         return;
      } else {
         if ((other.bitField & 1) == 1) {
            int major = other.major;
            this.bitField |= 1;
            this.major = major;
         }

         if ((other.bitField & 2) == 2) {
            int minor = other.minor;
            this.bitField |= 2;
            this.minor = minor;
         }

         if ((other.bitField & 4) == 4) {
            VersionRequirementLevel level = other.level;
            // Throws NullPointerException if a level is marked set but is null.
            level.getClass();
            this.bitField |= 4;
            this.level = level;
         }

         if ((other.bitField & 8) == 8) {
            int errorCode = other.errorCode;
            this.bitField |= 8;
            this.errorCode = errorCode;
         }

         if ((other.bitField & 16) == 16) {
            int sinceStamp = other.sinceStamp;
            this.bitField |= 16;
            this.sinceStamp = sinceStamp;
         }

         if ((other.bitField & 32) == 32) {
            VersionRequirementKind kind = other.kind;
            kind.getClass();
            this.bitField |= 32;
            this.kind = kind;
         }

         // Appends the other message's unknown fields after the ones already held.
         this.unknownFields = this.unknownFields.concat(other.unknownFields);
      }
   }

   @Override
public AbstractMessage mergeFrom(CodedInput input, ExtensionRegistry extensionRegistry) throws ProtoParseException {
      VersionRequirement parsedMessage = null;

      try {
         VersionRequirement.PARSER.getClass();
         // Parses the whole message from the stream before merging.
         parsedMessage = new VersionRequirement(input);
      } catch (ProtoParseException e) {
         // On a parse error, the finally block still merges the partly parsed message, and then
         // the error is rethrown.
         parsedMessage = (VersionRequirement)e.unfinishedMessage;
         throw e;
      } finally {
         if (parsedMessage != null) {
            this.mergeFrom(parsedMessage);
         }

      }

      return this;
   }
}
