/*
 * Component contract: inject fills a ChangeLanguageFragment's injected fields;
 * DaggerChangeLanguageComponent implements it.
 */
package app.changelanguage;

public interface LanguageInjector {

    void inject(ChangeLanguageFragment fragment);
}
