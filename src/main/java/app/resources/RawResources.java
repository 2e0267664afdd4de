/*
 * Holds int identifiers for eleven raw resources as non-final static fields. Values rise in source
 * order, with a gap between 0x7f110015 and 0x7f110018.
 */
package app.resources;

public abstract class RawResources {

    public static int default_search_taxi_gif = 0x7f110015;

    public static int notify_sound = 0x7f110018;

    public static int onesignal_default_sound = 0x7f110019;

    public static int slide_1 = 0x7f11001a;

    public static int slide_1_v = 0x7f11001b;

    public static int slide_2 = 0x7f11001c;

    public static int slide_3 = 0x7f11001d;

    public static int ssl_certificate = 0x7f11001e;

    public static int style = 0x7f11001f;

    public static int styles = 0x7f110020;

    /**
     * Shares its name with LayoutResources.welcome but holds a different value, so qualify it by
     * class.
     */
    public static int welcome = 0x7f110021;
}
