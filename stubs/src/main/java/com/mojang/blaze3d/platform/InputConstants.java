// Stand-in for Minecraft's InputConstants: input kinds and keys (GLFW codes) for key mappings.
package com.mojang.blaze3d.platform;

import java.util.Objects;

public final class InputConstants {
    private InputConstants() {
    }

    public enum Type {
        KEYSYM("key.keyboard"),
        SCANCODE("scancode"),
        MOUSE("key.mouse");

        private final String defaultPrefix;

        Type(String defaultPrefix) {
            this.defaultPrefix = defaultPrefix;
        }

        /**
         * Makes a new Key on each call, while the game caches one Key per code, so compare keys
         * here with equals.
         */
        public Key m_84895_(int code) {
            return new Key(this, code);
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key k && k.type == type && k.value == value;
        }

        @Override
        public int hashCode() {
            return Objects.hash(type, value);
        }

        @Override
        public String toString() {
            return type.defaultPrefix + "." + value;
        }
    }
}
