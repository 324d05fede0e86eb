/*
 * Static player settings shared across the app, plus a model check that sets supportedFlag when
 * the device model appears in supportedModels.
 */
package app.util2;

public class PlayerConfig {
    public static int modelCode;
    public static String[] supportedModels = {"EVPAD-PLUS"};
    public static int supportedFlag = 0;
    public static int defaultFlag = 1;
    public static int playType = 3;
    public static int streamType = 0;
    public static int decoderType = 0;
    public static int lastClassifyId;

    /**
     * Sets the flag to 1 on an exact, case-sensitive match. No match leaves the flag at its
     * previous value.
     */
    public static void checkModel(String model) {
        try {
            for (String supportedModel : supportedModels) {
                if (supportedModel.equals(model)) {
                    supportedFlag = 1;
                    return;
                }
            }
        } catch (Exception e) {
            supportedFlag = 0;
        }
    }

}
