/*
 * Request body whose payload is either a file streamed from disk or bytes held in memory, chosen
 * by kind. contentLength and writeTo switch on the same kind, and both kinds report the media type
 * given to the constructor.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Logger;

public final class FileOrBytesRequestBody extends RequestBody {

   /**
    * 0 means payload is a File; any other value means a ByteStringValue. A payload of the wrong
    * type fails with ClassCastException on first use.
    */
   public final int kind;

   public final MediaType mediaType;

   public final Object payload;

   public FileOrBytesRequestBody(MediaType mediaType, Object payload, int kind) {
      this.kind = kind;
      this.mediaType = mediaType;
      this.payload = payload;
   }

   @Override
   public final long contentLength() {
       switch (this.kind) {
           case 0:
               return ((File) this.payload).length();
           default:
               return ((ByteStringValue) this.payload).size();
       }
   }

   @Override
   public final MediaType contentType() {
       switch (this.kind) {
           case 0:
               return this.mediaType;
           default:
               return this.mediaType;
       }
   }

   @Override
   public final void writeTo(BufferedSink sink) {
       try {
           Intrinsics.checkNotNullParameter(sink, "sink");
           switch (this.kind) {
               case 0:
                   File file = (File) this.payload;
                   Logger logger = LoggerHolder.LOGGER;
                   Intrinsics.checkNotNullParameter(file, "<this>");
                   // The file is opened only here, so a missing file throws FileNotFoundException,
                   // which the outer catch rethrows unchanged.
                   StreamSource source = new StreamSource(new FileInputStream(file), Timeout.DEFAULT);
                   try {
                       sink.writeAll(source);
                   }
                   catch(Throwable error) {
                       // On a failed copy the source is closed through closeSuppressed before the
                       // error propagates; on success it is closed just after the switch case.
                       try {
                           throw error;
                       }
                       finally {
                           ComposeStateFactory.closeSuppressed(source, error);
                       }
                   }

                   source.close();
                   break;
               default:
                   sink.write((ByteStringValue) this.payload);
           }
       } catch (Throwable thrown) {
           throw sneakyThrow(thrown);
       }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
       // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
       // RuntimeException return type only lets callers write throw sneakyThrow(...).
       throw (T) thrown;
   }
}
