package net.runelite.client.ui.overlay.components;

/**
 * Stand-in for the host's overlays, not the real one: a line with a left and a right text.
 */
public record LineComponent(String left, String right) {
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String left;
        private String right;

        public Builder left(String left) {
            this.left = left;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }

        public LineComponent build() {
            return new LineComponent(left, right);
        }
    }
}
