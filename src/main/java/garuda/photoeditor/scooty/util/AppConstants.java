// SKELETON
package garuda.photoeditor.scooty.util;

public class AppConstants {
    public static String folderName = "Scooty";
    public static String appName = "Scooty";
    public static String storeUrlPrefix = "";
    public static String shareText = "";
}
