package garuda.photoeditor.scooty.util;

/**
 * Names shared by the save, share and creations screens; folderName is appName, so the folder
 * TiltShiftActivity saves into is the one MyCreationActivity lists.
 */
public class AppConstants {
    public static String appName = "Scooty Photo Editor";
    /**
     * Set once when the class loads, so folderName holds appName's starting value, not later
     * assignments to it.
     */
    public static String folderName = appName;
    public static String storeUrlPrefix = "https://play.google.com/store/apps/details?id=";
    public static String shareText = "Made with " + appName + ".";
}
