/*
 * Stand-in for the playerbase player framework (not served): its render aspect ratios, under the
 * name the code uses.
 */
package common.player.core.view.render;

public enum AspectRatios {
    AspectRatio_16_9,
    AspectRatio_4_3,
    AspectRatio_MATCH_PARENT,
    AspectRatio_FILL_PARENT,
    AspectRatio_FIT_PARENT,
    AspectRatio_ORIGIN,
    AspectRatio_FILL_WIDTH,
    AspectRatio_FILL_HEIGHT
}
