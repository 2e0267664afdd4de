/*
 * Holds one int identifier, ic_launcher_app, as a non-final static field.
 */
package app.resources;

public abstract class MipmapResources {

    public static int ic_launcher_app = 0x7f0f0000;
}
