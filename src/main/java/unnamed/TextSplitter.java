/*
 * Splits character sequences using a SplitStrategy. create wraps a CharacterMatcher in a
 * MatcherSplitStrategy.
 */
package unnamed;

import java.util.Objects;

public final class TextSplitter {
    public final SplitStrategy tokenizer;

    public TextSplitter(SplitStrategy strategy) {
        this.tokenizer = strategy;
    }

    public static TextSplitter create(CharacterMatcher matcher) {
        return new TextSplitter(new MatcherSplitStrategy(matcher));
    }

    /**
     * Null input fails here, at the call, rather than later; the returned SplitIterable keeps this
     * splitter and the sequence.
     */
    public final Iterable<String> split(CharSequence charSequence) {
        Objects.requireNonNull(charSequence);
        return new SplitIterable(this, charSequence);
    }
}
