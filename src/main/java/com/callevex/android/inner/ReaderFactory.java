/*
 * A Function whose conversion is picked by a kind number fixed at construction. Kinds 0, 3, 8–10
 * and 13–15 delegate to ObjectReaderProvider. Kinds 4, 5, 7, 11 and 12 parse a String into JDK
 * objects. Kinds 1, 2 and 6 wrap arrays or a Boolean in atomic types. Kind 16 and up read parts of
 * a Field, ParameterizedType, StackTraceElement or Method. The input must be the type its kind
 * casts to, or ClassCastException is thrown.
 */
package com.callevex.android.inner;

import com.alibaba.fastjson2.reader.ObjectReaderProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLongArray;
import java.util.function.Function;
import java.util.regex.Pattern;

public final class ReaderFactory implements Function
{
	public final int kind;

	public ReaderFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object obj) {
		// kind is not range-checked; any value outside 0..25, negatives included, falls to the
		// default and reads a Method's parameter types.
		switch (kind) {
			case 0:
				return ObjectReaderProvider.s((String) obj);
			case 1:
				// The atomic array constructors copy the source array, so later writes to the
				// source array don't reach the result.
				return new AtomicIntegerArray((int[]) obj);
			case 2:
				return new AtomicLongArray((long[]) obj);
			case 3:
				return ObjectReaderProvider.p((String) obj);
			case 4:
				// An invalid pattern throws IllegalArgumentException.
				return new SimpleDateFormat((String) obj);
			case 5:
				// Expects ISO-8601 text such as "P1Y2M3D"; other text throws
				// DateTimeParseException.
				return Period.parse((String) obj);
			case 6:
				// A null input throws NullPointerException when unboxed.
				return new AtomicBoolean(((Boolean) obj).booleanValue());
			case 7:
				// Bad URI syntax throws IllegalArgumentException.
				return URI.create((String) obj);
			case 8:
				return ObjectReaderProvider.d((String) obj);
			case 9:
				return ObjectReaderProvider.i((String) obj);
			case 10:
				return ObjectReaderProvider.n((String) obj);
			case 11:
				// A malformed regex throws PatternSyntaxException.
				return Pattern.compile((String) obj);
			case 12:
				// Accepts forms such as "+02:00" or "Z"; anything else throws DateTimeException.
				return ZoneOffset.of((String) obj);
			case 13:
				return ObjectReaderProvider.r(obj);
			case 14:
				return ObjectReaderProvider.u(obj);
			case 15:
				return ObjectReaderProvider.k(obj);
			case 16:
				return ((Field) obj).getDeclaringClass();
			case 17:
				return ((Field) obj).getName();
			case 18:
				return ((ParameterizedType) obj).getActualTypeArguments();
			case 19:
				return ((StackTraceElement) obj).getFileName();
			case 20:
				return ((ParameterizedType) obj).getOwnerType();
			case 21:
				return ((ParameterizedType) obj).getRawType();
			case 22:
				return ((StackTraceElement) obj).getClassName();
			case 23:
				return ((StackTraceElement) obj).getMethodName();
			case 24:
				return ((Method) obj).getDeclaringClass();
			case 25:
				return ((Method) obj).getName();
			default:
				return ((Method) obj).getParameterTypes();
		}
	}
}
