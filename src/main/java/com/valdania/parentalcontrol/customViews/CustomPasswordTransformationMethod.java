/*
 * Replaces a password field's displayed text with a masked view of it: the view has the same
 * length as the typed text and shows an asterisk at every position, the latest character included.
 */
package com.valdania.parentalcontrol.customViews;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Masks every character at once, the last one typed included.
 */
public class CustomPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    private static class MaskedCharSequence implements CharSequence {
        private final CharSequence source;

        MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public int length() {
            // The length is read from the live source on each call, so the mask grows and shrinks
            // as the user types.
            return source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // A slice stays masked because it wraps the matching range of the source; a range of 2
            // to 5 gives three asterisks.
            return new MaskedCharSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            StringBuilder masked = new StringBuilder();
            for (int i = 0; i < length(); i++) {
                masked.append(charAt(i));
            }
            return masked.toString();
        }
    }
}
