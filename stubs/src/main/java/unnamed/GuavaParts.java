// Stand-in for Guava's Splitter internals under their renamed names (strategy, CharMatcher, splitting iterable) that TextSplitter uses.
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Decides which characters separate pieces.
 */
interface CharacterMatcher {
    boolean matches(char c);
}

/**
 * Turns text into its pieces.
 */
interface SplitStrategy {
    Iterator<String> iterator(CharSequence text);
}

/**
 * Splits at every character the matcher accepts; empty pieces are kept.
 */
final class MatcherSplitStrategy implements SplitStrategy {
    final CharacterMatcher matcher;

    MatcherSplitStrategy(CharacterMatcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public Iterator<String> iterator(CharSequence text) {
        List<String> pieces = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (matcher.matches(text.charAt(i))) {
                pieces.add(text.subSequence(start, i).toString());
                start = i + 1;
            }
        }
        pieces.add(text.subSequence(start, text.length()).toString());
        return pieces.iterator();
    }
}

/**
 * The pieces of one text, split anew on each iteration.
 */
final class SplitIterable implements Iterable<String> {
    final TextSplitter splitter;
    final CharSequence text;

    SplitIterable(TextSplitter splitter, CharSequence text) {
        this.splitter = splitter;
        this.text = text;
    }

    @Override
    public Iterator<String> iterator() {
        return splitter.tokenizer.iterator(text);
    }
}
