/*
 * Holds three one-element string arrays: a locale code and two display strings. final fixes the
 * array references, but their elements can still be replaced.
 */
package app.resources;

public abstract class LocalizedLabels {

 	public static final String[] locales = {
 		"fa_IR",
	};   

 	public static final String[] labels = {
 		"تاکسی نمونه",
   	};   

 	public static final String[] serviceLabels = {
 		"درخواست سرویس",
 	};   

}
