/*
 * Int constants for the menu kinds, numbered 1 to 4: anthology, subtitle, audio track and zoom.
 */
package common.player.core.view.menu;

public class MenuTypes {
    public static final int MenuType_Anthology = 1;
    public static final int MenuType_Subtitle = 2;
    public static final int MenuType_AudioTrack = 3;
    public static final int MenuType_Zoom = 4;
}
