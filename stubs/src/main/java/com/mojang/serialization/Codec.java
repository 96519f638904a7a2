// Stand-in for DataFixerUpper's Codec: turns a value into a plain NBT value and back.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
	Object encode(A value);

	A decode(Object encoded);

	static <A> Codec<A> of(Function<? super A, ?> encoder, Function<Object, ? extends A> decoder) {
		return new Codec<>() {
			@Override
			public Object encode(A value) {
				return encoder.apply(value);
			}

			@Override
			public A decode(Object encoded) {
				return decoder.apply(encoded);
			}
		};
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return of(value -> encode(from.apply(value)), encoded -> to.apply(decode(encoded)));
	}
}
