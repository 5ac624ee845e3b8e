// Stand-in for dueeeke's DKVideoPlayer PlayerConfig (not served by any registry): only the members this app calls.
package com.dueeeke.videoplayer.player;

/** Player options: looping, auto rotation, play-while-caching. */
public class PlayerConfig {
    public final boolean isLooping;
    public final boolean autoRotate;
    public final boolean enableCache;

    private PlayerConfig(Builder builder) {
        isLooping = builder.isLooping;
        autoRotate = builder.autoRotate;
        enableCache = builder.enableCache;
    }

    public static class Builder {
        private boolean isLooping;
        private boolean autoRotate;
        private boolean enableCache;

        public Builder setLooping() {
            isLooping = true;
            return this;
        }

        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        public Builder enableCache() {
            enableCache = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
