// Stand-in for the YD ad SDK's com.yd.saas.api.AdParams (not served): the request of one ad placement.
package com.yd.saas.api;

public class AdParams {
    private final String placementId;
    private final float expressWidth, expressHeight;
    private final boolean expressAutoHeight;
    private final int imageAcceptedHeight;

    private AdParams(Builder b) {
        placementId = b.placementId;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        expressAutoHeight = b.expressAutoHeight;
        imageAcceptedHeight = b.imageAcceptedHeight;
    }

    public String getPlacementId() { return placementId; }

    @Override
    public String toString() {
        return "AdParams{" + placementId + ", " + expressWidth + "x" + (expressAutoHeight ? "auto" : String.valueOf(expressHeight)) + " dp, image h " + imageAcceptedHeight + "}";
    }

    public static class Builder {
        private final String placementId;
        private float expressWidth, expressHeight;
        private boolean expressAutoHeight;
        private int imageAcceptedHeight;

        public Builder(String placementId) { this.placementId = placementId; }

        public Builder setExpressWidth(float dp) { expressWidth = dp; return this; }

        public Builder setExpressHeight(float dp) { expressHeight = dp; return this; }

        public Builder setExpressAutoHeight() { expressAutoHeight = true; return this; }

        public Builder setImageAcceptedHeight(int px) { imageAcceptedHeight = px; return this; }

        public AdParams build() { return new AdParams(this); }
    }
}
