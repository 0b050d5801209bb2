/*
 * One process-wide static field that any class can read or overwrite.
 */
package solnenor.resize.Splash_Data.global;

public class Globals {
    // Path of the last file that Asha_MainActivity.savePhoto wrote.
    public static String url;
}
