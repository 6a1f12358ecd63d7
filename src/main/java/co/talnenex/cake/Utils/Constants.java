/*
 * Holds the id used for the app's foreground notification.
 */
package co.talnenex.cake.Utils;

public interface Constants{

    public static final int FOREGROUND_NOTIFICATION_ID = 1;
}
