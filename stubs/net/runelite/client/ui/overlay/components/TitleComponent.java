package net.runelite.client.ui.overlay.components;

import java.awt.Color;

/**
 * Stand-in for the host's overlays, not the real one: a centred title in one colour.
 */
public record TitleComponent(String text, Color color) {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String text;
        /**
         * Stays null unless set, whereas RuneLite's title builder defaults to white.
         */
        private Color color;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder color(Color color) {
            this.color = color;
            return this;
        }

        public TitleComponent build() {
            return new TitleComponent(text, color);
        }
    }
}
