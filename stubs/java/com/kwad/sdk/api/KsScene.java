// Stand-in for the Kuaishou ad SDK (an ad service, not rebuilt): an ad's position.
package com.kwad.sdk.api;

public class KsScene {
    public static class Builder {
        public Builder(long posId) {
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
