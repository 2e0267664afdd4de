/*
 * Holds int identifiers for four menus as non-final static fields, with values 0x7f0e0000 through
 * 0x7f0e0003 in source order.
 */
package app.resources;

public abstract class MenuResources {

    public static int __picker_menu_picker = 0x7f0e0000;

    public static int __picker_menu_preview = 0x7f0e0001;

    public static int menu_schedule_without_change_date = 0x7f0e0002;

    public static int menu_scheduled_with_chanege_date = 0x7f0e0003;
}
